/*
 * Emits a GLSL snippet that shows three copies side by side. The camera branch maps every coordX
 * into the middle third, while the picture branch repeats along t modulo 0.333. When halfEffect is
 * set, the middle third goes through effect.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatH3 extends AbstractMirror {
  public RepeatH3() {
    super(3, 1);
    thumbFileName = "umdmirror";
  }

  @Override public String getShaderContent() {
    if (isCamera) {
      // The outer thirds shift into the middle without flipping: coordX 0.8 becomes 0.467 and
      // coordX 0.1 becomes 0.433.
      return "float s=coordX;\n"
          + "float t=coordY;\n"
          + "if(s>0.666){s=s-0.333;}\n"
          + "else if(s<0.333){s=0.333+s;}\n"
          + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
          + (halfEffect ? "if(coordX>0.333&&coordX<0.666){texel=effect(texel);}\n" : "");
    }
    return "float s=textureCoordinate.s;\n"
        + "float t=textureCoordinate.t;\n"
        + "t=mod(t,0.333);\n"
        + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
        + (halfEffect ? "if(textureCoordinate.t>0.333&&textureCoordinate.t<0.666){texel=effect(texel);}\n" : "");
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
