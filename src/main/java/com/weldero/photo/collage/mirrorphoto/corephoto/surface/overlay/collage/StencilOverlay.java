/*
 * Draws a bitmap only where its alpha clears a threshold set by setIValue, and discards the rest.
 * updateBitmap only stores the bitmap, and load uploads it to unit GL_TEXTURE0 + textureId, so a
 * new bitmap appears only after the next load. The bitmap is not recycled here. updateWH makes the
 * image size equal to the display size.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class StencilOverlay extends OpenGLOverlay {
    private static final String TAG = "StencilOverlay";

    private Bitmap bitmap;
    /**
     * The threshold is sent as the iValue uniform on each draw. Its default of 0 lets every
     * fragment through, because -alpha is never above the margin.
     */
    private float iValue;

    public StencilOverlay(int index) {
        super("", 0, 0, index);
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    @Override
    public void load() {
        if (bitmap != null) {
            OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bitmap);
        }
    }

    public void setIValue(float ivalue) {
        this.iValue = ivalue;
    }

    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        // A fragment survives when iValue minus alpha is below 0.00195. With iValue at 0.5, an
        // alpha of 0.6 is drawn and an alpha of 0.4 is discarded.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "iValue"), iValue);
    }

    @Override
    public void updateWH(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        imageWidth = width;
        imageHeight = height;
    }

    public static String SHADER_EDIT_FRAG_TEMPLATE = ""
            + "precision mediump float;\n"
            + " varying vec2 textureCoordinate;\n"
            + " uniform sampler2D inputImageTexture;\n"
            + " uniform float iValue;\n"
            + OpenGLESConstants.HEADERS
            + OpenGLESConstants.SHADER_HEAD_PLACER
            + "void main() { \n"
            + "\tfloat coordX= sX+ textureCoordinate.s*fW;\n"
            + "\tfloat coordY= sY+ textureCoordinate.t*fH;\n"
            + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
            + OpenGLESConstants.SHADER_BODY_PLACER
            + " if(iValue-alpha<0.00195){gl_FragColor= vec4(texel, alpha);}else{discard;} \n"
            + "}\n";
}
