/*
 * Emits a GLSL snippet that shows four copies along t. The camera branch maps every quarter of
 * coordY into the band from 0.5 to 0.75, flipping some of them, and the picture branch repeats s
 * modulo 0.25. With halfEffect set, the first and third quarters go through effect.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatV4 extends AbstractMirror {
  public RepeatV4() {
    super(1, 4);
    thumbFileName = "repeatv4";
  }

  @Override public String getShaderContent() {
    if (isCamera) {
      // Worked mapping: 0.9 and 0.4 both become 0.6 flipped, 0.6 stays, and 0.1 shifts to 0.6
      // unflipped.
      return "float s= coordX;\n"
          + "float t= coordY;\n"
          + "if(t>0.75){t=1.5-t;}\n"
          + "else if(t>0.5){}\n"
          + "else if(t>0.25){t=1.0-t;}\n"
          + "else{t=0.5+t;}\n"
          + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
          + (halfEffect ? "if(coordY<0.25|| (coordY>0.5&&coordY<0.75)){texel=effect(texel);}\n" : "");
    }
    return "float s=textureCoordinate.s;\n"
        + "float t=textureCoordinate.t;\n"
        + "s=mod(s,0.25);\n"
        + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
        + (halfEffect ? "if(textureCoordinate.s<0.25||(textureCoordinate.s>0.5&&textureCoordinate.s<0.75)){texel=effect(texel);}\n" : "");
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
