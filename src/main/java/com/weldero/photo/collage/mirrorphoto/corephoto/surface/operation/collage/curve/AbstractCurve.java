/*
 * Base for shape layouts that work in two steps. A subclass's initPaths calls super to record the
 * canvas size and reset the background alpha, then fills paths with Path objects built by the
 * helpers here from coordinates given as fractions of width and height. drawPaths renders those
 * paths as a mask whose alpha encodes each part's number, and getPartCount reports how many paths
 * exist. getThumb rebuilds the paths at 120×120 to draw a preview, then rebuilds them at the
 * previous size.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public abstract class AbstractCurve implements ICurve {

    /**
     * One closed outline per part, in pixel coordinates; null until initPaths runs, so
     * getPartCount and the draw methods need initPaths called first.
     */
    protected Path[] paths;
    /**
     * Border thickness as a fraction of width; drawPaths multiplies it by width.
     */
    protected float strokeWidth;
    protected Paint paint;
    protected int width, height;
    /**
     * Alpha value (0–255) written to the background and the borders; initPaths resets it to 0.
     */
    protected int bgColor = 0;
    private int index;

    public AbstractCurve() {
        this.paint = new Paint();
        // SRC mode makes each draw replace the destination pixel, alpha included, so drawPaths
        // leaves exact alpha values instead of blending them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setAntiAlias(true);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Strokes one part's outline at 15 px with alpha 10; index must lie within paths.
        Path path = paths[index];
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15);
        paint.setAlpha(10);
        canvas.drawPath(path, paint);
    }

    protected Path drawCircle(float cx, float cy, float r) {
        Path path = new Path();
        // The radius scales with width only, so the circle stays round on a non-square canvas.
        path.addCircle(cx * width, cy * height, r * width, Path.Direction.CW);
        return path;
    }

    /**
     * Moves to the first point, draws straight lines through the middle points, then a cubic curve
     * to the last point with control points (cx[0],cy[0]) and (cx[1],cy[1]), and closes; cx and cy
     * need at least two entries.
     */
    protected Path drawCurve(float x[], float y[], float cx[], float cy[]) {
        Path path = new Path();
        path.moveTo(x[0] * width, y[0] * height);
        int size = x.length;
        for (int i = 1; i < size - 1; i++) {
            path.lineTo(x[i] * width, y[i] * height);
        }
        path.cubicTo(cx[0] * width, cy[0] * height, cx[1] * width, cy[1] * height, x[size - 1] * width, y[size - 1] * height);
        path.close();
        return path;
    }

    /**
     * Closed polygon through normalized vertices; px and py must be non-empty and of equal length.
     */
    protected Path drawPath(float[] px, float py[]) {
        Path path = new Path();
        path.moveTo(px[0] * width, py[0] * height);
        int size = px.length;
        for (int i = 1; i < size; i++) {
            path.lineTo(px[i] * width, py[i] * height);
        }
        path.close();
        return path;
    }

    @Override
    public void drawPaths(Canvas canvas) {
        // Floods the whole canvas with alpha bgColor before any part is drawn.
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(bgColor);
        canvas.drawPaint(paint);
        // Starting at 1 keeps every part distinct from the alpha-0 background: with three paths
        // the parts get alpha 1, 2 and 3.
        for (int i = 1; i <= paths.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(i);
            canvas.drawPath(paths[i - 1], paint);
            // The stroke comes after the fill, so the border overwrites the part's edge.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth * width);
            paint.setAlpha(bgColor);
            canvas.drawPath(paths[i - 1], paint);
        }
        paint.setAlpha(bgColor);
        // The frame stroke is centred on the canvas edge, so doubling it leaves strokeWidth·width
        // inside, the same thickness as a shared edge stroked by two parts.
        paint.setStrokeWidth(strokeWidth * 2 * width);
        canvas.drawRect(0, 0, width, height, paint);
    }

    protected Path drawPentagon(float x, float y, float side) {
        // Six vertices, each at distance side from (x, y): top and bottom at y ± side, the other
        // four at x ± √3·side/2, y ± side/2. The coordinates stay normalized and drawPath scales
        // them.
        float a = (float) (Math.sqrt(3) * side / 2);
        float b = side / 2;

        float[] px = {x - a, x, x + a, x + a, x, x - a};
        float[] py = {y - b, y - 2 * b, y - b, y + b, y + 2 * b, y + b};

        return drawPath(px, py);
    }

    /**
     * Side is scaled by width horizontally and by height vertically, so the result is square only
     * when w equals h.
     */
    protected Path drawSquare(float x, float y, float side) {
        Path path = new Path();
        path.moveTo(x * width, y * height);
        path.lineTo((x + side) * width, y * height);
        path.lineTo((x + side) * width, (y + side) * height);
        path.lineTo(x * width, (y + side) * height);
        path.close();
        return path;
    }

    /**
     * Draw star
     *
     * @param cx     Center of x
     * @param cy     Center of y
     * @param r0     Radius of the outer points
     * @param r1     Radius of the inner points
     * @param corner Number of points
     */
    protected Path drawStar(float cx, float cy, float r0, float r1, int corner) {
        Path path = new Path();
        // The centre is scaled per axis, but both radii are scaled by width, as in drawCircle.
        cx *= width;
        cy *= height;
        r0 *= width;
        r1 *= width;
        double rad = 2 * Math.PI / corner;

        // The first outer point lies at angle 0, right of centre, and each inner point lies half a
        // step after its outer point. For corner 5 the step is 72°, so the inner points fall at
        // 36°, 108° and so on.
        path.moveTo((float) (cx + r0 * Math.cos(0)), (float) (cy + r0
                * Math.sin(0)));
        path.lineTo((float) (cx + r1 * Math.cos(0 + rad / 2)),
                (float) (cy + r1 * Math.sin(0 + rad / 2)));
        for (int i = 1; i < corner; i++) {
            path.lineTo((float) (cx + r0 * Math.cos(rad * i)),
                    (float) (cy + r0 * Math.sin(rad * i)));
            path.lineTo((float) (cx + r1 * Math.cos(rad * i + rad / 2)),
                    (float) (cy + r1 * Math.sin(rad * i + rad / 2)));
        }
        path.close();
        return path;
    }

    @Override
    public void drawThumb(Canvas canvas, int width, int height) {

    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getIndex(float x, float y) {
        // No hit-testing: every point maps to part 0.
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getPartCount() {
        return paths.length;
    }


    @Override
    public String getShaderContent() {
        return null;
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
        // strokeWidth 0.041666668 times the 120 px width gives a 5 px border.
        int w = 120, h = 120;
        Bitmap thumb = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumb);
        int oldW = width;
        int oldH = height;
        float old = strokeWidth;
        // The paths hold pixel coordinates, so they are rebuilt at thumbnail size. The later
        // initPaths with the old size restores them and, in subclasses that call super.initPaths,
        // resets bgColor to 0.
        initPaths(w, h);
        strokeWidth = 0.041666668f;
        paint.setColor(THUMB_BORDER_COLOR);
        // Full alpha for the background and borders in the preview.
        bgColor = 0xFF;
        drawPaths(canvas);
        initPaths(oldW, oldH);
        strokeWidth = old;
        return thumb;
    }

    @Override
    public String getThumbPath() {
        return null;
    }

    @Override
    public RectF getViewPort(int index) {
        return null;
    }

    @Override
    public void initPaths(int w, int h) {
        width = w;
        height = h;
        bgColor = 0x00;
    }

    @Override
    public void setBorderWidth(float w) {
        strokeWidth = w;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }


    @Override
    public void updateParts() {

    }

}
