/*
 * Emits a GLSL snippet that repeats the source by reducing t modulo 0.5 and s modulo 0.33, giving
 * a grid of copies. When halfEffect is set, effect runs on one side of t 0.5.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class Repeat62 extends AbstractMirror {
  public Repeat62() {
    super(2, 3);
    thumbFileName = "repeat62";
  }

  @Override public String getShaderContent() {
    // The camera branch doubles both reduced coordinates, so coordX 0.4 becomes 0.07 and samples
    // at 0.14. The picture branch uses the reduced values directly.
    if (isCamera) {
      return "float s=coordX;\n"
          + "float t=coordY;\n"
          + "t=mod(t,0.5);\n"
          + "s=mod(s,0.33);\n"
          + "texel = texture2D(inputImageTexture, vec2(s*2.0,t*2.0)).rgb;\n"
          + (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "");
    }
    return "float s= textureCoordinate.x;\n"
        + "float t= textureCoordinate.y;\n"
        + "t=mod(t,0.5);\n"
        + "s=mod(s,0.33);\n"
        + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
        + (halfEffect ? "if(textureCoordinate.t<0.5){texel=effect(texel);}\n" : "");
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
