/*
 * Emits a GLSL snippet that tiles the source in a two by two grid and can pass two of the four
 * tiles through effect.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class Repeat4 extends AbstractMirror {
  public Repeat4() {
    super(1, 1);
    thumbFileName = "repeat4";
  }

  @Override public String getShaderContent() {
    if (isCamera) {
      return "float s=coordX;\n"
          + "float t=coordY;\n"
          + "if(t>0.5){t=t-0.5;}\n"
          + "if(s>0.5){s=s-0.5;}\n"
          + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
          + (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "");
    }
    // fract of the coordinate times 2 maps 0.7 to 0.4. The halfEffect test (s-0.5)*(t-0.5)<0 is
    // negative only in one diagonal pair of tiles, so s 0.7 with t 0.2 gives -0.06.
    return "vec2 nCoord=fract(textureCoordinate*2.0);\n"
        + "float s=nCoord.s;\n"
        + "float t=nCoord.t;\n"
        + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
        + (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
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
