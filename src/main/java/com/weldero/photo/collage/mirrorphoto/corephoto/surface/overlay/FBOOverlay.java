/*
 * Draws an OpenGLOverlay through the FBO fragment template and changes only the model matrix: y is
 * not flipped and the rotation adds a half turn. resetPos puts the overlay back at its starting
 * placement.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

/**
 * <h1>FBOOverlay.java</h1>
 * <p>Draw FBO texture to current FBO</p>
 */

public class FBOOverlay extends OpenGLOverlay {

    public FBOOverlay(String imagePath, int imgSrc, int displayWidth, int displayHeight, int textureId, int drawMode) {
        super(imagePath, imgSrc, displayWidth, displayHeight, textureId, drawMode);
    }

    @Override
    protected String getFragmentShader() {
        return  OpenGLESConstants.SHADER_FBO_FRAG_TEMPLATE;
    }

    /**
     * Reset position of FBOOverlay
     */
    public void resetPos() {
        // With firstLoad set, initPos places the quad at center 0,0 with scale 1 and angle 0.
        firstLoad = true;
        super.initPos();
    }

    /**
     * Update Transformation matrix of FBOOverlay
     */
    @Override
    protected void updateMVMatrix() {
        Matrix.setIdentityM(mTRSMatrix, 0);

        if (enableTranslate) {// Translation
            // Unlike the base class, centerY is not negated here; centerX = displayWidth/2 gives
            // 1.0, the right edge of clip space.
            Matrix.translateM(mTRSMatrix, 0, 2 * centerX / displayWidth, 2 * centerY / displayHeight, 0);
        }

        if (enableRotate) {// Rotation
            // The angle is converted from radians to degrees, and an angle of 0 gives a 180 degree
            // turn about -z.
            Matrix.setRotateM(mRotationMatrix, 0, (float) (180.0 - (180.0f * angle / Math.PI)), 0, 0, -1.0f);
            mTempMatrix = mTRSMatrix.clone();
            Matrix.multiplyMM(mTRSMatrix, 0, mTempMatrix, 0, mRotationMatrix, 0);
        }

        if (enableScale) {// Scale
            Matrix.scaleM(mTRSMatrix, 0, scaleX * widthRatio, scaleY * heightRatio, 1);
        }
    }
}
