/*
 * Renders one image as a textured quad whose fragment shader is built at runtime. setOperations
 * splices each IOperation's shader header and body into the fragment template, uploads the
 * operation's extra textures and links the program. draw then binds those textures through
 * updateParams, uploads the matrix from updateMVMatrix and draws two triangles. load puts the main
 * image on texture unit textureId and sizes the quad through computeRatio and initPos. Every
 * method issues GL ES calls, so each needs a current GL context on the calling thread.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class OpenGLOverlay extends Overlay {

    private static final String TAG = "OpenGLOverlay";
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    protected int mProgram;
    private int mPositionHandle;
    private int mMVPMatrixHandle;
    protected int textureId;
    /**
     * Ids of the textures uploaded by setOperations, in operation order and then path order;
     * tIndex counts how many slots are in use, out of 50.
     */
    private int[] texturesIds;
    private int tIndex;
    protected IOperation[] operations;
    // number of coordinates per vertex in this array
    private static final int COORDS_PER_VERTEX = 2;
    /**
     * A quad covering all of clip space, -1..1 on both axes; the MVP matrix scales and moves it
     * into place.
     */
    private static float squareVertices[] = {
            -1.0f, 1.0f,   // 0.left - top
            -1.0f, -1.0f, // 1.left - bottom
            1.0f, -1.0f, // 2.right - bottom
            1.0f, 1.0f,  // 3.right - top
    };
    // order to draw vertices
    private final short drawOrder[] = {0, 1, 2, 0, 2, 3};
    /**
     * Consecutive vertices are 8 bytes apart, two floats each.
     */
    private final int vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per float

    public OpenGLOverlay(String imagePath, int imgSrc, int displayWidth, int displayHeight, int textureId, int drawMode) {
        super(imagePath, imgSrc, displayWidth, displayHeight, drawMode);
        this.textureId = textureId;
        this.texturesIds = new int[50];
        // Builds the buffers and compiles the first program; operations is still null here, so the
        // fragment template gets an empty head and body.
        initOpenGL();
    }

    public OpenGLOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        this(imagePath, IMAGE_FROM_FILE, displayWidth, displayHeight, textureId, DRAW_MODE_FULL);
    }

    @Override
    public void draw() {
        try {
            GLES20.glUseProgram(mProgram);
            OpenGLUtils.checkGlError("OpenGLOverlay->draw() Start");
            updateParams();

            mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
            GLES20.glEnableVertexAttribArray(mPositionHandle);
            GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
            mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
            updateMVMatrix();
            GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mTRSMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
            GLES20.glDisableVertexAttribArray(mPositionHandle);

            OpenGLUtils.checkGlError("OpenGLOverlay->draw() End");
            GLES20.glUseProgram(0);
        } catch (Exception e) {
            Utils.printLogException(e);
        }
    }

    protected String getFragmentShader() {
        return OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE;
    }

    public void  initOpenGL() {
        // GL reads these client arrays directly, so both buffers are direct and in native byte
        // order, with 4 bytes per float and 2 per short.
        ByteBuffer bb = ByteBuffer.allocateDirect(squareVertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(squareVertices);
        vertexBuffer.position(0);

        ByteBuffer dlb = ByteBuffer.allocateDirect(drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);

        this.setOperations(operations);
    }

    @Override
    public void load() {
        Bitmap bm = null;
        if (imagePath != null && !"".equals(imagePath)) {
            if (imgSrc == IMAGE_FROM_FILE) {
                bm = AppUtils.readFileBitmap(imagePath,(int) displayWidth, (int) displayHeight);
            } else if (imgSrc == IMAGE_FROM_ASSET) {
                bm = AppUtils.getInstantce().readAssetBitmap(imagePath);
            }
            if (bm != null) {
                imageWidth = bm.getWidth();
                imageHeight = bm.getHeight();
                // The texture goes to unit GL_TEXTURE0 + textureId, matching the inputImageTexture
                // sampler set in updateParams; the returned id is not kept.
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bm);
                bm.recycle();
            }
        }

        // Runs even when no bitmap was loaded; with a zero image size, computeRatio falls back to
        // ratios of 1.
        computeRatio();
        initPos();
    }

    public void setOperations(IOperation operations[]) {
        this.operations = operations;
        String shadersHead = "";
        String shadersBody = "";
        // Deletes the textures from the previous call before tIndex is reset, so texturesIds is
        // refilled from slot 0.
        unload();
        tIndex = 0;
        if (operations != null) {
            for (IOperation operation : operations) {
                if (operation.getShaderHeader() != null) {
                    shadersHead += operation.getShaderHeader();
                }
                if (operation.getShaderContent() != null) {
                    shadersBody += operation.getShaderContent();
                }
                if (operation.getTexturePaths() != null) {
                    int i = 0;
                    int textId = operation.getStartTextId();
                    for (String path : operation.getTexturePaths()) {
                        Bitmap bm;
                        // The source is chosen by the operation's thumbnail path rather than by
                        // each texture path. If the thumbnail path contains http, every path of
                        // that operation is loaded through ImageLoader; otherwise all of them are
                        // read from assets.
                        if (operation.getThumbPath().contains("http")) {
                            bm = ImageLoader.getInstance().loadImageSync(path);
                        } else {
                            bm = AppUtils.getInstantce().readAssetBitmap(path);
                        }

                        // Operation textures go to units starting at getStartTextId. updateParams
                        // binds them again on the same units in the same order, so the two loops
                        // must stay in step.
                        int textIdLoad = OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + (textId + i), bm);
                        if (textIdLoad == -1) {
                            // On a failed upload the method returns before the shader is rebuilt,
                            // leaving mProgram as it was and tIndex counting only the textures
                            // loaded so far.
                            return;
                        }

                        texturesIds[tIndex ++] = textIdLoad;
                        bm.recycle();
                        i++;
                    }
                }
            }
        }
        // With operations A then B, the head is A's header followed by B's, and the body is built
        // the same way; each is substituted at its placeholder.
        String shaders = getFragmentShader().replace(OpenGLESConstants.SHADER_HEAD_PLACER, shadersHead).replace(OpenGLESConstants.SHADER_BODY_PLACER, shadersBody);

        int vertexShader = OpenGLUtils.loadShader(GLES20.GL_VERTEX_SHADER, OpenGLESConstants.SHADER_EDIT_VERT);
        int fragmentShader = OpenGLUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, shaders);

        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);
        GLES20.glLinkProgram(mProgram);

        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Linking Error\n\tLog: " + GLES20.glGetProgramInfoLog(mProgram));
            GLES20.glDeleteProgram(mProgram);
            // Zero marks the failed link, and glUseProgram(0) in draw then leaves no program
            // bound.
            mProgram = 0;
        }
    }

    @Override
    public void unload() {
        // Deletes only the first tIndex entries of texturesIds; the main image texture is not
        // among them.
        GLES20.glDeleteTextures(tIndex, texturesIds, 0);
    }

    protected void updateParams() {
        int i = 0;
        if (operations != null) {
            for (IOperation operation : operations) {
                if (operation.getTexturePaths() != null) {
                    int j = 0;
                    int textId = operation.getStartTextId();
                    for (String path : operation.getTexturePaths()) {
                        // Index i walks texturesIds in the order setOperations filled it, while
                        // each operation's textures go back to units starting at getStartTextId.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + (textId + j));
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturesIds[i++]);
                        j++;
                    }
                }
            }
        }

        // The main image sampler reads unit textureId, and samplers 1 to 7 are tied to units 1 to
        // 7, so an operation texture is visible to inputImageTextureN only when its unit is N.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture1"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture2"), 2);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture3"), 3);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture4"), 4);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture5"), 5);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture6"), 6);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture7"), 7);
        // These values come from Overlay and default to 0, 0, 1 and 1. A uniform the shader does
        // not declare gets location -1, which glUniform ignores.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sX"), sX);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sY"), sY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fW"), fW);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fH"), fH);
    }
}
