/*
 * Marker contract for sticker operations, adding nothing to IOperation.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.sticker;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public abstract interface ISticker extends IOperation {

}
