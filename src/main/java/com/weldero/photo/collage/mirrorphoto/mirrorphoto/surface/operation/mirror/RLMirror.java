/*
 * Builds a GLSL snippet that folds the image about its centre line, so both halves show the same
 * mirrored content. The camera branch folds along coordY and the picture branch folds along s.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RLMirror extends AbstractMirror {
  public RLMirror() {
    super(1, 2);
    thumbFileName = "rlmirror";
  }

  @Override public String getShaderContent() {
    // Worked fold: coordY 0.7 becomes t 0.2, and coordY 0.3 also becomes 0.2, so rows mirror
    // around 0.5. With halfEffect set, effect runs only above the fold.
    if (isCamera) {
      return "float s=coordX;\n"
          + "float t=coordY;\n"
          + "if(t>0.5){t=t-0.5;}\n"
          + "else{t=0.5-t;}\n"
          + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
          + (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "");
    }
    // On the s axis, 0.8 samples at 0.3 and 0.2 also samples at 0.3.
    return "float s=textureCoordinate.s;\n"
        + "float t=textureCoordinate.t;\n"
        + "if(s>0.5){s=s-0.5;}\n"
        + "else{s=0.5-s;}\n"
        + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
        + (halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");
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
