/*
 * Interface for a layout operation that splits a canvas into numbered parts. It tracks a selected
 * index, maps a point to a part, reports the part count and each part's viewport, sets the border
 * width, and draws thumbnails.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public interface ILayout extends IOperation {

    String THUMB_PATH = "thumbs/splits/";
    int THUMB_BORDER_COLOR = 0xFF009BD9;
    int THUMB_BORDER_WIDTH = 5;

    void setIndex(int index);

    int getIndex();

    int getIndex(float x, float y);

    int getPartCount();

    RectF getViewPort(int index);

    void setBorderWidth(float percent);

    void drawThumb(Canvas canvas, int width, int height);

    void updateParts();
}
