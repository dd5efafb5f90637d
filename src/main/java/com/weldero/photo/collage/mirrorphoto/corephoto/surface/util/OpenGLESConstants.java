package com.weldero.photo.collage.mirrorphoto.corephoto.surface.util;

/**
 * Shader parts shared by the overlays' templates. An operation's header goes to SHADER_HEAD_PLACER (global
 * scope), its content to SHADER_BODY_PLACER (in main(), after texel and alpha were sampled). The placers are
 * comments, so one left unreplaced is harmless. The shared methods are guarded, so several operations may
 * bring the same one.
 */
public class OpenGLESConstants {

    /**
     * Placers are GLSL comments, so a placer left unreplaced does not break compilation.
     */
    public static final String SHADER_HEAD_PLACER = "//@HEAD\n";
    public static final String SHADER_BODY_PLACER = "//@BODY\n";
    /**
     * Only the camera template holds this placer, at the start of main(); the camera part there
     * defines coordX and coordY.
     */
    public static final String SHADER_PART_PLACER = "//@PART\n";
    public static final String SHADER_PART_PLACER2 = "//@PART2\n";

    // declarations every fragment template shares (templates declare inputImageTexture and their own uniforms)
    public static final String HEADERS = " uniform float sX, sY, fW, fH;\n"
            + " uniform sampler2D inputImageTexture1, inputImageTexture2, inputImageTexture3, inputImageTexture4,"
            + " inputImageTexture5, inputImageTexture6, inputImageTexture7;\n"
            + " vec3 texel;\n float alpha;\n";

    // camera frames arrive rotated: the sampling coordinates swap s and t (the front camera is also mirrored)
    public static final String SHADER_PART_FOR_FRONT_CAMERA = "float coordY= 1.0 - sX - textureCoordinate.s*fW;\nfloat coordX= 1.0 - sY - textureCoordinate.t*fH;\n";
    public static final String SHADER_PART_FOR_BACK_CAMERA = "float coordY= 1.0 - sX - textureCoordinate.s*fW;\nfloat coordX= sY+ textureCoordinate.t*fH;\n";

    /**
     * Maps clip space to texture space with y flipped: vertex (−1, 1) gives (0, 0) and (1, −1)
     * gives (1, 1).
     */
    public static final String SHADER_EDIT_VERT = "attribute vec4 vPosition;\n uniform mat4 uMVPMatrix;\n varying vec2 textureCoordinate;\n"
            + "void main() {\n gl_Position = uMVPMatrix * vPosition;\n"
            + " textureCoordinate = vec2((vPosition.x + 1.0) * 0.5, (1.0 - vPosition.y) * 0.5);\n}\n";

    /**
     * texel and alpha are sampled before BODY, so operation content can rewrite texel; alpha is
     * passed through unchanged.
     */
    private static final String SHADER_MAIN_TAIL = " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" + SHADER_BODY_PLACER
            + " gl_FragColor= vec4(texel, alpha); \n}\n";

    /**
     * HEAD comes after HEADERS, so operation functions can use sX and the samplers, and before
     * main() so they are global.
     */
    private static final String SHADER_2D_HEAD = "precision mediump float;\n varying vec2 textureCoordinate;\n"
            + " uniform sampler2D inputImageTexture;\n" + HEADERS + SHADER_HEAD_PLACER + "void main() { \n";

    /**
     * sX and sY offset the sampled region and fW and fH size it: sX 0.5 with fW 0.5 samples the
     * right half.
     */
    public static final String SHADER_EDIT_FRAG_TEMPLATE = SHADER_2D_HEAD
            + "\tfloat coordX= sX+ textureCoordinate.s*fW;\n\tfloat coordY= sY+ textureCoordinate.t*fH;\n" + SHADER_MAIN_TAIL;

    // FBOOverlay turns its quad by 180 degrees to undo the FBO's upside-down rows; s is flipped back here
    public static final String SHADER_FBO_FRAG_TEMPLATE = SHADER_2D_HEAD
            + "\tfloat coordX= sX+ (1.0 - textureCoordinate.s)*fW;\n\tfloat coordY= sY+ textureCoordinate.t*fH;\n" + SHADER_MAIN_TAIL;

    /**
     * The #extension directive must come before other code; camera frames need samplerExternalOES.
     */
    public static final String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n precision mediump float;\n"
            + " varying vec2 textureCoordinate;\n uniform samplerExternalOES inputImageTexture;\n" + HEADERS + SHADER_HEAD_PLACER
            + "void main() { \n" + SHADER_PART_PLACER + SHADER_MAIN_TAIL;

    /**
     * Brightness scales, saturation mixes from the luminance grey, and contrast mixes from 0.5, in
     * that order. Example: 0.4 at brightness 1.1, contrast 1.2 gives 0.44, then 0.428.
     */
    public static final String SHADER_PART_METHOD_CSB = "\n#ifndef METHOD_CSB\n#define METHOD_CSB\n"
            + "vec3 doContrastSaturationBrightness(vec3 color, float brt, float sat, float con) {\n"
            + " vec3 brtColor = color * brt;\n"
            + " vec3 satColor = mix(vec3(dot(brtColor, vec3(0.2125, 0.7154, 0.0721))), brtColor, sat);\n"
            + " return clamp(mix(vec3(0.5), satColor, con), 0.0, 1.0);\n}\n#endif\n";

    /**
     * Uses textureCoordinate, so the vignette follows the drawn quad and not the sampled region.
     * Distances under 0.3 stay untouched; 0.75 or more would take the full v.
     */
    public static final String SHADER_PART_METHOD_VIGNETTE = "\n#ifndef METHOD_VIGNETTE\n#define METHOD_VIGNETTE\n"
            + "vec3 doVignette(vec3 color, float v) {\n"
            + " return color * (1.0 - v * smoothstep(0.3, 0.75, distance(textureCoordinate, vec2(0.5))));\n}\n#endif\n";

    /**
     * Each shift is scaled by 0.3 and the result is clamped: r = 0.2 adds 0.06 to red.
     */
    public static final String SHADER_PART_METHOD_COLOR_BALANCE = "\n#ifndef METHOD_COLOR_BALANCE\n#define METHOD_COLOR_BALANCE\n"
            + "vec3 doColorBalance(vec3 color, float r, float g, float b) {\n"
            + " return clamp(color + vec3(r, g, b) * 0.3, 0.0, 1.0);\n}\n#endif\n";

    // 5x5 gaussian around the camera texel; BlenderOverlay puts the sampling coordinates (from diffH/diffV) at PLACER2
    public static final String SHADER_PART_METHOD_BLUR = "vec3 blurPixel() {\n"
            + " kernel[0] = 0.0625; kernel[1] = 0.25; kernel[2] = 0.375; kernel[3] = 0.25; kernel[4] = 0.0625;\n"
            + " vec3 sum = vec3(0.0);\n"
            + " for (int i = 0; i < 5; i++) {\n  for (int j = 0; j < 5; j++) {\n"
            + "   float diffH = float(i - 2) * deltaH;\n   float diffV = float(j - 2) * deltaV;\n"
            + SHADER_PART_PLACER2
            + "   sum += kernel[i] * kernel[j] * texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + "  }\n }\n return sum;\n}\n";
}
