/*
 * Blends sources in one fragment shader, in one of two modes fixed by the constructor. Camera mode
 * samples an external camera texture using coordinate lines chosen for the front or back camera,
 * and feeds deltaV and deltaH. Edit mode loads two bitmaps into texture units 0 and 7 and works
 * out, for each, a centred crop matching the display's aspect ratio. It then passes splitV, blurV
 * and both crops as uniforms. In edit mode, load must run before drawing so the textures and crops
 * exist; in camera mode, load does nothing.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class BlenderOverlay extends OpenGLOverlay
{
    private static final String SHADER_PART_FOR_BACK_CAMERA = "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\nfloat coordX= sY+ (textureCoordinate.t+diffV)*fH;\n";
    private static final String SHADER_PART_FOR_FRONT_CAMERA = "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\nfloat   coordX= 1.0 - sY - (textureCoordinate.t+diffV)*fH;\n";
    private static final String TAG = "BlenderOverlay";
    /**
     * Edit template: s1,t1 and s2,t2 map the quad's 0..1 coordinates into each image's crop
     * window. In each sampleCoord, x,y is the origin and z,w the size. inputImageTexture7 is not
     * declared in this literal itself.
     */
    private static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n varying vec2 textureCoordinate;\n uniform sampler2D inputImageTexture;\n uniform float splitV;\n uniform float blurV;\n uniform vec4 sampleCoord1;\n uniform vec4 sampleCoord2;\n" + OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER + " vec3 blurPixel(){return texel;}\n" + "void main() { \n" + "float s=textureCoordinate.x;\n" + "float t=textureCoordinate.y;\n" + "float s1=sampleCoord1.x + s*sampleCoord1.z;\n" + "float t1=sampleCoord1.y + t*sampleCoord1.w;\n" + "float s2=sampleCoord2.x + s*sampleCoord2.z;\n" + "float t2=sampleCoord2.y + t*sampleCoord2.w;\n" + "vec3 srcTexel=texture2D(inputImageTexture, vec2(s1,t1)).rgb; \n" + "vec3 desTexel=texture2D(inputImageTexture7, vec2(s2,t2)).rgb; \n" + OpenGLESConstants.SHADER_BODY_PLACER + " gl_FragColor= vec4(texel, 1.0); \n}\n";
    /**
     * Camera template: reads a samplerExternalOES, and its coordinate lines come from replacing
     * SHADER_PART_PLACER in getFragmentShader.
     */
    private static String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n precision highp float;\n precision highp int;\n varying vec2 textureCoordinate;\n uniform samplerExternalOES inputImageTexture;\n const highp float C=0.00390625; //1/256 \n uniform highp float deltaV;\n uniform highp float deltaH;\n float kernel[5];\n float channelR;\n" + OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER + OpenGLESConstants.SHADER_PART_METHOD_BLUR + "void main() { \n" + OpenGLESConstants.SHADER_PART_PLACER + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" + OpenGLESConstants.SHADER_BODY_PLACER + " gl_FragColor= vec4(texel, alpha); \n}\n";
    private float blurV;
    private float deltaH;
    private float deltaV;
    private String image1Path;
    private String image2Path;
    private float splitV;
    private boolean isCamera;
    /**
     * Crop windows stored as {originX, originY, width, height} in texture space. The default
     * covers the whole texture and stays in use if a bitmap fails to load.
     */
    private float[] sampleCoord1 = new float[]{0, 0, 1, 1}; // topX, topY, x
    // size, y size
    private float[] sampleCoord2 = new float[]{0, 0, 1, 1}; // topX, topY, x
    // size, y size

    public BlenderOverlay()
    {
        super("", 2, 0, 0);
        // isCamera picks the shader template, whether load does anything, and which uniforms
        // updateParams sets.
        this.isCamera = true;
        this.enableTranslate = false;
        this.enableRotate = false;
        this.enableScale = false;
    }

    public BlenderOverlay(int screenW, int screenH)
    {
        super(null, screenW, screenH, 0);
        this.isCamera = false;
        this.enableTranslate = false;
        this.enableRotate = false;
        this.enableScale = false;
    }

    /**
     * Finds the largest region of the image that has the display's aspect ratio and returns it
     * centred, in texture units. Example: a 1080x1920 display with a 1000x1000 image. Since
     * 1920/1080 >= 1, effH = 1000 and effW = 1080*1000/1920 = 562.5. That gives fW = 0.5625, fH =
     * 1, sX = 0.21875 and sY = 0.
     */
    private float[] computeFillRatio(float videoW, float videoH)
    {
        float effW;
        float effH;

        // Portrait or square displays compare height/width ratios, landscape ones width/height.
        // Either way, the dimension in which the image is relatively shorter is kept whole and the
        // other one is cut.
        if (this.displayHeight >= this.displayWidth)
        {
            if (this.displayHeight / this.displayWidth >= videoH / videoW)
            {
                //  trans display to big
                effH = videoH;
                effW = this.displayWidth * effH / this.displayHeight;
            }
            else
            {
                //  trans video to big
                effW = videoW;
                effH = this.displayHeight * effW / this.displayWidth;
            }
        }
        else
        {
            if (this.displayWidth / this.displayHeight >= videoW / videoH)
            {
                //  trans video to big
                effW = videoW;
                effH = this.displayHeight * effW / this.displayWidth;
            }
            else
            {
                //  trans display to big
                effH = videoH;
                effW = this.displayWidth * effH / this.displayHeight;
            }
        }

        float fW = effW / videoW;
        float fH = effH / videoH;
        // Half of the cut goes on each side, which keeps the crop centred.
        float sX = (1.0f - fW) / 2.0f;
        float sY = (1.0f - fH) / 2.0f;

        Utils.printLog(TAG, "sX:" + sX + " sY:" + sY + " fW:" + fW + " fH:" + fH);
        return new float[]{sX, sY, fW, fH};
    }

    /**
     * Left empty; in edit mode the crop windows come from computeFillRatio during load.
     */
    protected void computeRatio()
    {
    }

    protected String getFragmentShader()
    {
        String temp = "";
        if (this.isCamera)
        {
            // Camera id 1 selects the front-camera lines, where coordX is flipped as 1 - sY - ....
            // In both variants, coordY comes from s and coordX from t, and both placeholders are
            // replaced.
            if (CfManager.getInstantce().getCameraId() == 1)
            {
                temp = SHADER_CAMERA_FRAG_TEMPLATE.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA).replace(OpenGLESConstants.SHADER_PART_PLACER2, "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\nfloat   coordX= 1.0 - sY - (textureCoordinate.t+diffV)*fH;\n");
            }
            else
            {
                temp = SHADER_CAMERA_FRAG_TEMPLATE.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA).replace(OpenGLESConstants.SHADER_PART_PLACER2, "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\nfloat coordX= sY+ (textureCoordinate.t+diffV)*fH;\n");
            }
        }
        else
        {
            temp = SHADER_EDIT_FRAG_TEMPLATE;
        }
        return temp;
    }

    public void load()
    {
        if (!this.isCamera)
        {

            // Image 1 goes to unit 0 and image 2 to unit 7, matching inputImageTexture and
            // inputImageTexture7 in the edit template. Each bitmap is recycled right after the
            // upload call and not used again.
            Bitmap bm = AppUtils.readFileBitmap(image1Path, (int) displayWidth, (int) displayHeight);
            // A null bitmap skips the upload and leaves that crop window unchanged.
            if (bm != null)
            {
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0, bm);
                sampleCoord1 = computeFillRatio(bm.getWidth(), bm.getHeight());
                bm.recycle();
            }

            bm = AppUtils.readFileBitmap(image2Path, (int) displayWidth, (int) displayHeight);
            if (bm != null)
            {
                sampleCoord2 = computeFillRatio(bm.getWidth(), bm.getHeight());
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE7, bm);
                bm.recycle();
            }

            // initPos runs only after both images have been handled.
            this.initPos();
        }
    }

    public void setBlurV(float blurV)
    {
        this.blurV = blurV;
    }

    public void setDeltaH(float deltaH)
    {
        this.deltaH = deltaH;
    }

    public void setDeltaV(float deltaV)
    {
        this.deltaV = deltaV;
    }

    public void setImagePaths(String image1Path, String image2Path)
    {
        this.image1Path = image1Path;
        this.image2Path = image2Path;

    }

    public void setSplitV(float splitV)
    {
        this.splitV = splitV;
    }

    protected void updateParams()
    {
        super.updateParams();
        // Each branch sets only the uniforms declared in its own template.
        if (this.isCamera)
        {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "deltaV"), this.deltaV);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "deltaH"), this.deltaH);
        }
        else
        {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "splitV"), this.splitV);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "blurV"), blurV);
            GLES20.glUniform4f(GLES20.glGetUniformLocation(this.mProgram, "sampleCoord1"), sampleCoord1[0], sampleCoord1[1], sampleCoord1[2], sampleCoord1[3]);
            GLES20.glUniform4f(GLES20.glGetUniformLocation(this.mProgram, "sampleCoord2"), sampleCoord2[0], sampleCoord2[1], sampleCoord2[2], sampleCoord2[3]);
        }
    }
}
