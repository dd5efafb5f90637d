/*
 * Emits a GLSL snippet that tiles the source three by three, nine copies. When halfEffect is set,
 * effect runs on every tile in the middle row or column, leaving only the four corner tiles plain.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class Repeat9 extends AbstractMirror {
  public Repeat9() {
    super(1, 1);
    thumbFileName = "repeat9";
  }

  @Override public String getShaderContent() {
    // The camera branch reduces each coordinate modulo 0.33 and multiplies by 3, so coordX 0.5
    // gives 0.17 and then 0.51. The picture branch takes fract of the coordinate times 3, which
    // gives 0.5 for the same input.
    if (isCamera) {
      return "float s=coordX;\n"
          + "float t=coordY;\n"
          + "s= mod(s,0.33);\n"
          + "t= mod(t,0.33);\n"
          + "texel = texture2D(inputImageTexture, vec2(s*3.0,t*3.0)).rgb;\n"
          + (halfEffect ? "if((coordX>0.333&&coordX<0.666)||(coordY>0.333&&coordY<0.666)){texel=effect(texel);}\n" : "");
    }
    return "vec2 nCoord=fract(textureCoordinate*3.0);\n"
        + "float s=nCoord.s;\n"
        + "float t=nCoord.t;\n"
        + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
        + (halfEffect ? "if((textureCoordinate.s>0.333&&textureCoordinate.s<0.666)||(textureCoordinate.t>0.333&&textureCoordinate.t<0.666)){texel=effect(texel);}\n" : "");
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
