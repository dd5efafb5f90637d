/*
 * Extends IOperation with camera and half-effect flags that change the generated shader text.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IBlender extends IOperation {

    void setCamera(boolean camera);

    void setHalfEffect(boolean halfEffect);

    /**
     * This field hides IOperation.THUMB_PATH, so blender thumbnails resolve under
     * "thumbs/blenders/".
     */
    String THUMB_PATH = IOperation.THUMB_PATH + "blenders/";

}
