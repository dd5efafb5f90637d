/*
 * Emits a GLSL snippet that tiles the source four across and four down, sixteen copies. When
 * halfEffect is set, effect runs on every tile in the middle row or column band.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class Repeat16 extends AbstractMirror {
  public Repeat16() {
    super(1, 1);
    thumbFileName = "repeat16";
  }

  @Override public String getShaderContent() {
    // The camera branch keeps mod 0.25 without rescaling, so coordX 0.6 samples at 0.1.
    if (isCamera) {
      return "float s=coordX;\n"
          + "float t=coordY;\n"
          + "s=mod(s,0.25);\n"
          + "t=mod(t,0.25);\n"
          + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
          + (halfEffect ? "if((coordX>0.25&&coordX<0.75)||(coordY>0.25&&coordY<0.75)){texel=effect(texel);}\n" : "");
    }
    // fract of the coordinate times 4 gives the position inside its tile, so 0.6 becomes 0.4.
    return "vec2 nCoord=fract(textureCoordinate*4.0);\n"
        + "float s=nCoord.s;\n"
        + "float t=nCoord.t;\n"
        + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
        + (halfEffect ? "if((textureCoordinate.s>0.25&&textureCoordinate.s<0.75)||(textureCoordinate.t>0.25&&textureCoordinate.t<0.75)){texel=effect(texel);}\n" : "");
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
