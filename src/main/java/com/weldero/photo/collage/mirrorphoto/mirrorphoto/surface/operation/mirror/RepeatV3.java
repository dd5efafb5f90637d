/*
 * Emits a GLSL snippet that shows three copies stacked along t. The camera branch reflects the
 * outer thirds of coordY into the middle band, while the picture branch repeats s modulo 0.333.
 * With halfEffect set, the middle third goes through effect.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatV3 extends AbstractMirror {
  public RepeatV3() {
    super(1, 3);
    thumbFileName = "lmrmirror";
  }

  @Override public String getShaderContent() {
    if (isCamera) {
      // coordY 0.9 becomes 1.32-0.9=0.42 and coordY 0.1 becomes 0.56. Both land in the middle band
      // from 0.33 to 0.66, mirrored about its edges.
      return "float s=coordX;\n"
          + "float t=coordY;\n"
          + "if(t>0.66){t=1.32-t;}\n"
          + "else if(t<0.33){t=0.66-t;}\n"
          + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
          + (halfEffect ? "if(coordY>0.33&&coordY<0.66){texel=effect(texel);}\n" : "");
    }
    return "float s=textureCoordinate.s;\n"
        + "float t=textureCoordinate.t;\n"
        + " s=mod(s,0.333);\n"
        + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
        + (halfEffect ? "if(textureCoordinate.s>0.333&&textureCoordinate.s<0.666){texel=effect(texel);}\n" : "");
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
