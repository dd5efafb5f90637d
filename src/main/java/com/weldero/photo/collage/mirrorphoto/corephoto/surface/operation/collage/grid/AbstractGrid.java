/*
 * Base for collage layouts that divide a unit square into rectangular parts, each RectF holding
 * left, top, width and height, as drawThumb and getIndex add right and bottom to the origin.
 * Subclasses fill parts in updateParts, which the sized constructors call after setting
 * borderWidth to 0.02 and padding. The parts then serve thumbnail drawing, hit testing of
 * normalized points and per-part viewports.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.ILayout;

public abstract class AbstractGrid implements ILayout {
    /**
     * Leaves parts null and both sizes at zero, so a subclass using it must set borderWidth and
     * parts and then call updateParts itself.
     */
    public AbstractGrid() {

    }

    public AbstractGrid(int partNum) {
        this(partNum, 0.2f);
    }

    public AbstractGrid(int partNum, float padding) {
        borderWidth = .02f;
        this.padding = padding;
        parts = new RectF[partNum];
        // Runs before any subclass constructor body, so an override may only read the fields set
        // above.
        updateParts();
    }

    @Override
    public void drawThumb(Canvas canvas, int width, int height) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff009bd9);
        canvas.drawPaint(paint);
        paint.setColor(0xff000000);
        for (RectF p : parts) {
            // Example: part (0.02, 0.02, 0.96, 0.76) on a 120 by 120 canvas covers 2.4, 2.4 to
            // 117.6, 93.6.
            canvas.drawRect(width * p.left, height * p.top, width * (p.left + p.right), height * (p.top + p.bottom), paint);
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getIndex(float x, float y) {
        // Input y runs opposite to the parts' y axis, so y 0.1 is tested as 0.9.
        y = 1 - y;
        int index = -1;
        // No break, so the last matching part wins; points on an edge or in a border give -1.
        for (int i = 0; i < parts.length; i++) {
            RectF part = parts[i];
            if (part.left < x && part.left + part.right > x && part.top < y && part.top + part.bottom > y)
                index = i;
        }
        return index;
    }

    @Override
    public String getName() {
        return parts.length + " - " + index;
    }

    @Override
    public int getPartCount() {
        return parts.length;
    }

    @Override
    public String getShaderContent() {
        // Negative splitMode samples inputImageTextureSplit, zero leaves texel as it is, and
        // positive blends it 40 percent with 0.6 grey.
        return "" +
                "if(splitMode<0){\n" +
                "\t\ttexel = texture2D(inputImageTextureSplit, textureCoordinate).rgb;\n" +
                "}else if(splitMode==0){\n" +
                "\t//render camera\n" +
                "}else{\n" +
                "\ttexel=texel*0.4+ vec3(0.6,0.6,0.6);\n" +
                "}\n";
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public Bitmap getThumb() {
        int w = 120;
        int h = 120;
        Bitmap thumb = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        drawThumb(new Canvas(thumb), w, h);
        return AppUtils.flipBitmap(thumb, 1);
    }

    @Override
    public String getThumbPath() {
        return null;
    }

    @Override
    public RectF getViewPort(int i) {
        // Returns the stored RectF itself, so changes to it alter the layout.
        return parts[i];
    }

    @Override
    public void setBorderWidth(float borderWidth) {
        // Parts are not recomputed here; they change only when updateParts runs again.
        this.borderWidth = borderWidth;
    }

    @Override
    public abstract void updateParts();

    protected float borderWidth;
    protected float padding;
    protected RectF[] parts;
    private int index;
}
