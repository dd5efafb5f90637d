/*
 * Supplies a mirror operation whose GLSL snippet reflects one half of the frame through the centre
 * onto the other half by flipping both coordinates, with an optional effect on the reflected half;
 * the three catalogue getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class UlDr extends AbstractMirror {
    public UlDr(){
        super(2,1);
        thumbFileName ="uldr";
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getShaderContent() {
        // In the camera branch, coordX 0.8 and coordY 0.3 sample at (0.2, 0.7); the image branch
        // splits on t instead and maps s and t into the rectangle starting at sX, sY with size fW,
        // fH.
        return isCamera?
                "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(s>0.5){s=1.0-s; t=1.0-t;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"+ (halfEffect? "if(coordX>0.5){texel=effect(texel);}\n":"")
                :"float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "if(t>0.5){t=1.0-t; s=1.0-s;}\n" +
                "texel = texture2D(inputImageTexture, " +
                "vec2(sX+s*fW,sY+t*fH)).rgb;\n"+ (halfEffect? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n":"");
    }
}
