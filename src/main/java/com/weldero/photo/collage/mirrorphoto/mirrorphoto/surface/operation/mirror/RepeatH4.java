/*
 * Emits a GLSL snippet that shows four copies. The camera branch maps each quarter of coordX into
 * the band from 0.5 to 0.75, and the picture branch repeats t modulo 0.25. With halfEffect set,
 * the first and third quarters go through effect.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatH4 extends AbstractMirror {
  public RepeatH4() {
    super(4, 1);
    thumbFileName = "repeath4";
  }

  @Override public String getShaderContent() {
    if (isCamera) {
      // Each quarter shifts into the third quarter without flipping: 0.9 becomes 0.65, 0.6 stays,
      // 0.4 becomes 0.65 and 0.1 becomes 0.6.
      return "float s= coordX;\n"
          + "float t= coordY;\n"
          + "if(s>0.75){s=s-0.25;}\n"
          + "else if(s>0.5){}\n"
          + "else if(s>0.25){s=0.25+s;}\n"
          + "else{s=0.5+s;}\n"
          + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
          + (halfEffect ? "if(coordX<0.25|| (coordX>0.5&&coordX<0.75)){texel=effect(texel);}\n" : "");
    }
    return "float s=textureCoordinate.s;\n"
        + "float t=textureCoordinate.t;\n"
        + "t=mod(t,0.25);\n"
        + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
        + (halfEffect ? "if(textureCoordinate.t<0.25||(textureCoordinate.t>0.5&&textureCoordinate.t<0.75)){texel=effect(texel);}\n" : "");
  }

  @Override public String getFullPath() {
    return null;
  }

  @Override public String getCategoryName() {
    return null;
  }

  @Override public String getCategoryImageUrl() {
    return null;
  }
}
