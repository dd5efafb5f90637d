/*
 * Describes the slots of a photo collage and turns each slot into pixel margins. A slot is either
 * a grid cell or a mask slot, and the constructor used sets mType to tell them apart. A grid
 * cell's four sides are integer references to split lines or to the frame edge. A mask slot is
 * four floats plus a mask bitmap. getImagesForSimpleGrid builds the list of grid cells for one of
 * 63 numbered layouts, and calcRealMargins is then called on a cell with the drawing size, the
 * border fraction and the current vertical and horizontal line lists; it fills fLeftM, fTopM,
 * fRightM and fBottomM as distances inward from each side and reports whether the cell keeps a
 * non-negative width and height.
 */
package com.weldero.photo.collage.classes;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * One collage slot. Grid cells keep their side references in iLeft to iBottom and get their
 * margins from calcRealMargins; mask slots keep fLeft to fBottom and bitmapMask instead.
 */
public class ImageDescription {
    // Non-negative values are indexes of split lines.
    // -1 means it is near side of screen.
    // Values below -1 add (-value) units of 1/20 of W or H to the border.
    public int iLeft = 0;
    /**
     * For example, iTop = -4 puts the top side 4/20 = 0.2 of H below the frame edge, on top of the
     * border, as worked out in calcRealMargins.
     */
    public int iTop = 0;
    public int iRight = 0;
    public int iBottom = 0;

    /**
     * Set only by the mask constructor; calcRealMargins does not read them.
     */
    public float fLeft = 0;
    public float fTop = 0;
    public float fRight = 0;
    public float fBottom = 0;

    /**
     * Given only by the mask constructor; it stays null for grid cells.
     */
    public Bitmap bitmapMask;
    /**
     * Margins in pixels, measured inward from the top, left, right and bottom of the fW by fH
     * area. calcRealMargins writes them for grid cells only, so mask slots keep whatever was last
     * assigned, 0 by default.
     */
    public float fTopM = 0;
    public float fLeftM = 0;
    public float fRightM = 0;
    public float fBottomM = 0;

    /**
     * 0 for a grid cell, 1 for a mask slot; it decides whether calcRealMargins derives margins
     * from the side references.
     */
    int mType = 0;

    /**
     * Grid cell: the arguments come in left, top, right, bottom order, each using the encoding
     * described above iLeft.
     */
    public ImageDescription(int l, int t, int r, int b) {
        iLeft = l;
        iTop = t;
        iRight = r;
        iBottom = b;
        mType = 0;
    }
    /**
     * Mask slot: stores the four floats and the bitmap as given, and leaves the int side
     * references at 0.
     */
    public ImageDescription(float left, float top, float right, float bottom, Bitmap bM) {
        fLeft = left;
        fTop = top;
        fRight = right;
        fBottom = bottom;
        bitmapMask = bM;
        mType = 1;
    }

    /* Returns the images of the given grid layout, or null for an unknown grid number.
    ** Line indexes refer to the vertical lines for left/right
    ** and to the horizontal lines for top/bottom.
     */
    public static List<ImageDescription> getImagesForSimpleGrid(int gridNum) {
        // A new list is built on each call, so the caller may change it without affecting later
        // calls. Each case needs the line lists given later to calcRealMargins to hold one more
        // entry than the highest index it uses; case 62, for example, needs six vertical lines and
        // two horizontal lines.
        List<ImageDescription> iD = new ArrayList<ImageDescription>();

        // Numbers 0 to 62 are recognised. Each case adds its cells with arguments in left, top,
        // right, bottom order.
        switch (gridNum) {
            // One cell filling the whole area inside the border.
            case 0:
                iD.add(new ImageDescription( -1, -1, -1, -1));
                break;
            case 1:
                iD.add(new ImageDescription( -1,-1, 0,-1));
                iD.add(new ImageDescription( 0,-1, -1,-1));
                break;
            case 2:
                iD.add(new ImageDescription( -1, -1, -1, 0));
                iD.add(new ImageDescription( -1,0, -1,-1));
                break;
            case 3:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription( -1, 0, 0,-1));
                iD.add(new ImageDescription( 0, -1, -1, -1));
                break;
            case 4:
                iD.add(new ImageDescription( -1, -1, 0,-1));
                iD.add(new ImageDescription( 0,  -1, -1, 0));
                iD.add(new ImageDescription( 0,0, -1,-1));
                break;
            case 5:
                iD.add(new ImageDescription( -1,  -1, -1, 0));
                iD.add(new ImageDescription( -1, 0,  0,-1));
                iD.add(new ImageDescription( 0,  0,-1, -1));
                break;
            case 6:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription( 0,  -1, -1, 0));
                iD.add(new ImageDescription( -1, 0,  -1,-1));
                break;
            case 7:
                iD.add(new ImageDescription( -1,  -1, 0,-1));
                iD.add(new ImageDescription( 0,  -1, 1, -1));
                iD.add(new ImageDescription( 1,  -1, -1,-1));
                break;
            case 8:
                iD.add(new ImageDescription( -1,  -1, -1, 0));
                iD.add(new ImageDescription( -1, 0,  -1, 1));
                iD.add(new ImageDescription( -1, 1,  -1,-1));
                break;
            case 9:
                iD.add(new ImageDescription( -1,  -1,0,-1));
                iD.add(new ImageDescription( 0,  -1, 1, -1));
                iD.add(new ImageDescription( 1,  -1, 2, -1));
                iD.add(new ImageDescription( 2,  -1, -1,-1));
                break;
            case 10:
                iD.add(new ImageDescription( -1,  -1,-1, 0));
                iD.add(new ImageDescription( -1, 0,  -1, 1));
                iD.add(new ImageDescription(-1,1,  -1, 2));
                iD.add(new ImageDescription( -1,2,  -1,-1));
                break;
            // The top and bottom rows are split at different vertical lines, 0 and 1, so the two
            // splits can move apart.
            case 11:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription( 0,  -1, -1, 0));
                iD.add(new ImageDescription( -1, 0,  1,-1));
                iD.add(new ImageDescription( 1,0,  -1,-1));
                break;
            case 12:
                iD.add(new ImageDescription( -1,  -1, 0, -1));
                iD.add(new ImageDescription(0,-1,  1, 0));
                iD.add(new ImageDescription( 0,0,  1,-1));
                iD.add(new ImageDescription( 1,  -1, -1,-1));
                break;
            case 13:
                iD.add(new ImageDescription( -1,  -1, -1, 0));
                iD.add(new ImageDescription(  -1,0,  0, 1));
                iD.add(new ImageDescription( 0,0,  -1, 1));
                iD.add(new ImageDescription( -1, 1, -1,-1));
                break;
            case 14:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription(-1,0,  0, -1));
                iD.add(new ImageDescription( 0,-1,  1, -1));
                iD.add(new ImageDescription(1,-1,  -1, 1));
                iD.add(new ImageDescription( 1, 1, -1,-1));
                break;
            case 15:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription(0,-1,  -1, 0));
                iD.add(new ImageDescription( -1,0,  -1, 1));
                iD.add(new ImageDescription( -1, 1, 1,-1));
                iD.add(new ImageDescription( 1, 1, -1,-1));
                break;
            case 16:
                iD.add(new ImageDescription( -1,  -1, 0, -1));
                iD.add(new ImageDescription(0,-1,  -1, 0));
                iD.add(new ImageDescription( 0,0,  -1, 1));
                iD.add(new ImageDescription(0,  1, -1,-1));
                break;
            case 17:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription(-1,0,  0, 1));
                iD.add(new ImageDescription( -1,1, 0, -1));
                iD.add(new ImageDescription(0,  -1, -1,-1));
                break;
            case 18:
                iD.add(new ImageDescription( -1,  -1, -1, 0));
                iD.add(new ImageDescription(-1,0,  0, -1));
                iD.add(new ImageDescription( 0,0,  1, -1));
                iD.add(new ImageDescription(1,  0, -1,-1));
                break;
            // Three cells on top over a full-width bottom cell.
            case 19:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription(0,-1,  1, 0));
                iD.add(new ImageDescription( 1,-1, -1, 0));
                iD.add(new ImageDescription(-1,  0,  -1,-1));
                break;
            case 20:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription(-1,0,0, -1));
                iD.add(new ImageDescription( 0,-1,  -1, 1));
                iD.add(new ImageDescription( 0,1,  -1,2));
                iD.add(new ImageDescription( 0, 2,-1, -1));
                break;
            case 21:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription(-1,0,0, 1));
                iD.add(new ImageDescription( -1,1,  0, -1));
                iD.add(new ImageDescription( 0,-1,  -1,2));
                iD.add(new ImageDescription( 0, 2,-1, -1));
                break;
            case 22:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription(0,-1,  -1, 0));
                iD.add(new ImageDescription( -1,0,  1, -1));
                iD.add(new ImageDescription(1,0,  2, -1));
                iD.add(new ImageDescription( 2,0,-1, -1));
                break;
            case 23:
                iD.add(new ImageDescription( -1,  -1, 0, 0));
                iD.add(new ImageDescription(0,-1,  1,0));
                iD.add(new ImageDescription( 1,-1, -1,0));
                iD.add(new ImageDescription( -1,0,2, -1));
                iD.add(new ImageDescription( 2,0,-1, -1));
                break;
            case 24:
                iD.add(new ImageDescription( -1,  -1, 0, -1));
                iD.add(new ImageDescription(0,  -1, 1, 0));
                iD.add(new ImageDescription( 0,  0, 1, -1));
                iD.add(new ImageDescription( 1, -1, -1,1));
                iD.add(new ImageDescription( 1,  1,-1,-1));
                break;
            case 25:
                iD.add(new ImageDescription( -1,  -1,  0, 0));
                iD.add(new ImageDescription( -1, 0, 0, -1));
                iD.add(new ImageDescription( 0, -1,  1, 1));
                iD.add(new ImageDescription( 0,  1, 1,-1));
                iD.add(new ImageDescription( 1,  -1,-1, -1));
                break;
            case 26:
                iD.add(new ImageDescription( -1,  -1,-1, 0));
                iD.add(new ImageDescription( -1, 0, 0, 1));
                iD.add(new ImageDescription( 0, 0,-1,1));
                iD.add(new ImageDescription( -1,  1, 1,-1));
                iD.add(new ImageDescription( 1,  1,-1,-1));
                break;
            case 27:
                iD.add(new ImageDescription( -1,  -1,  0, 0));
                iD.add(new ImageDescription( 0, -1,-1,0));
                iD.add(new ImageDescription( -1, 0, 1, 1));
                iD.add(new ImageDescription( 1,  0, -1,1));
                iD.add(new ImageDescription( -1,  1,-1, -1));
                break;
            // Three columns whose top and bottom sides use -4, so each is inset by 4/20 of H. With
            // H = 1000 that is 200 pixels plus the border at each end, leaving a horizontal strip.
            case 28:
                iD.add(new ImageDescription( -1,  -4,  0, -4));
                iD.add(new ImageDescription( 0, -4, 1, -4));
                iD.add(new ImageDescription( 1,  -4, -1,-4));
                break;
            // Like case 28 but with three rows, each inset by 4/20 of W on the left and right.
            case 29:
                iD.add(new ImageDescription( -4, -1,  -4, 0));
                iD.add(new ImageDescription( -4, 0, -4, 1));
                iD.add(new ImageDescription( -4, 1,  -4,-1));
                break;
            // Staggered columns. The left cell loses 3/20 of H at the bottom, the right cell 3/20
            // at the top, and the middle cell 2/20 at both ends.
            case 30:
                iD.add(new ImageDescription( -1,-1,  0, -3));
                iD.add(new ImageDescription(0,-2,  1, -2));
                iD.add(new ImageDescription( 1,-3,  -1,  -1));
                break;
            // The same staggering for three rows, using left and right insets.
            case 31:
                iD.add(new ImageDescription( -1,-1,  -3, 0));
                iD.add(new ImageDescription(-2,0,  -2, 1));
                iD.add(new ImageDescription( -3,1,  -1,  -1));
                break;
            // Two columns inset by 4/20 of H at top and bottom.
            case 32:
                iD.add(new ImageDescription( -1,-4,  0, -4));
                iD.add(new ImageDescription(0,-4,  -1,-4));
                break;
            // Two rows inset by 4/20 of W at left and right.
            case 33:
                iD.add(new ImageDescription( -4,-1,  -4,0));
                iD.add(new ImageDescription( -4,0,  -4,-1));
                break;
            case 34:
                iD.add(new ImageDescription( -1,  -1, 0, -1));
                iD.add(new ImageDescription(0,-1,  1, -1));
                iD.add(new ImageDescription( 1,-1,  -1,  0));
                iD.add(new ImageDescription(1,0,-1, 1));
                iD.add(new ImageDescription(1,1, -1, -1));
                break;
            case 35:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(-1,0, 0, 1));
                iD.add(new ImageDescription( -1,1,  0,-1));
                iD.add(new ImageDescription( 0,-1, 1, -1));
                iD.add(new ImageDescription(1,-1, -1, -1));
                break;
            case 36:
                iD.add(new ImageDescription( -1, -1, -1, 0));
                iD.add(new ImageDescription(-1,0, -1, 1));
                iD.add(new ImageDescription( -1,1,  0,-1));
                iD.add(new ImageDescription( 0,1, 1, -1));
                iD.add(new ImageDescription(1,1, -1, -1));
                break;
            case 37:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(0,-1, 1, 0));
                iD.add(new ImageDescription( 1,-1,  -1,0));
                iD.add(new ImageDescription( -1,0, -1, 1));
                iD.add(new ImageDescription(-1,1, -1, -1));
                break;
            case 38:
                iD.add(new ImageDescription( -1, -1, 0, -1));
                iD.add(new ImageDescription(0,-1, -1, 0));
                iD.add(new ImageDescription( 0,0,  -1,1));
                iD.add(new ImageDescription( 0,1, -1,2));
                iD.add(new ImageDescription( 0, 2, -1,-1));
                break;
            // Four stacked cells beside a full-height right cell.
            case 39:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(-1,0, 0, 1));
                iD.add(new ImageDescription( -1,1,  0,2));
                iD.add(new ImageDescription( -1,2,  0,-1));
                iD.add(new ImageDescription(0,-1, -1, -1));
                break;
            case 40:
                iD.add(new ImageDescription( -1, -1, -1, 0));
                iD.add(new ImageDescription(-1,0, 0, -1));
                iD.add(new ImageDescription( 0,0,  1,-1));
                iD.add(new ImageDescription( 1,0,  2,-1));
                iD.add(new ImageDescription( 2, 0, -1,-1));
                break;
            // Four cells on top over a full-width bottom cell.
            case 41:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(0,-1, 1, 0));
                iD.add(new ImageDescription( 1,-1,  2,0));
                iD.add(new ImageDescription( 2,-1,  -1,0));
                iD.add(new ImageDescription(-1,0, -1, -1));
                break;
            case 42:
                iD.add(new ImageDescription( -1, -1, 0, -1));
                iD.add(new ImageDescription(0,-1, 1, 0));
                iD.add(new ImageDescription( 0,0,  1,1));
                iD.add(new ImageDescription( 0,1,  1,-1));
                iD.add(new ImageDescription( 1, -1, -1,-1));
                break;
            case 43:
                iD.add(new ImageDescription( -1, -1, -1, 0));
                iD.add(new ImageDescription(-1,0, 0, 1));
                iD.add(new ImageDescription( 0,0,  1,1));
                iD.add(new ImageDescription( 1,0,  -1,1));
                iD.add(new ImageDescription(-1,1,  -1,-1));
                break;
            // Three columns, each split in two at its own horizontal line: 0, 1 and 2.
            case 44:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(-1,0, 0, -1));
                iD.add(new ImageDescription( 0,-1,  1,1));
                iD.add(new ImageDescription( 0,1,  1,-1));
                iD.add(new ImageDescription( 1,-1,  -1,2));
                iD.add(new ImageDescription( 1,2,  -1,-1));
                break;
            // Three rows, each split in two at its own vertical line: 0, 1 and 2.
            case 45:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(0,-1, -1, 0));
                iD.add(new ImageDescription( -1,0,  1,1));
                iD.add(new ImageDescription( 1,0,  -1,1));
                iD.add(new ImageDescription(-1,1, 2,-1));
                iD.add(new ImageDescription( 2,1, -1, -1));
                break;
            case 46:
                iD.add(new ImageDescription( -1, -1, 0, -1));
                iD.add(new ImageDescription(0,-1, 1, 0));
                iD.add(new ImageDescription( 0,0, 1,-1));
                iD.add(new ImageDescription( 1,-1, -1,1));
                iD.add(new ImageDescription(1,1, -1, 2));
                iD.add(new ImageDescription( 1,2, -1,-1));
                break;
            case 47:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(-1,0,0, 1));
                iD.add(new ImageDescription( -1,1, 0,-1));
                iD.add(new ImageDescription( 0,-1, 1, 2));
                iD.add(new ImageDescription(0,2, 1,-1));
                iD.add(new ImageDescription( 1,-1, -1, -1));
                break;
            case 48:
                iD.add(new ImageDescription( -1, -1, -1, 0));
                iD.add(new ImageDescription(-1,0, 0, 1));
                iD.add(new ImageDescription( 0,0, -1, 1));
                iD.add(new ImageDescription(-1,1,  1,-1));
                iD.add(new ImageDescription( 1,1, 2,-1));
                iD.add(new ImageDescription( 2,1, -1,-1));
                break;
            case 49:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(0,-1,  1,0));
                iD.add(new ImageDescription( 1,-1,  -1,0));
                iD.add(new ImageDescription(-1,0, 2,1));
                iD.add(new ImageDescription( 2,0,  -1,1));
                iD.add(new ImageDescription( -1,1,  -1,-1));
                break;
            case 50:
                iD.add(new ImageDescription( -1, -1, 0, 1));
                iD.add(new ImageDescription(0,-1, -1, 0));
                iD.add(new ImageDescription( 0,0, -1,1));
                iD.add(new ImageDescription(-1,1,  1,-1));
                iD.add(new ImageDescription( 1,1, 2,-1));
                iD.add(new ImageDescription( 2,1, -1,-1));
                break;
            case 51:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(-1,0, 0, 1));
                iD.add(new ImageDescription( 0,-1, -1,1));
                iD.add(new ImageDescription(-1,1,  1,-1));
                iD.add(new ImageDescription( 1,1, 2,-1));
                iD.add(new ImageDescription( 2,1, -1,-1));
                break;
            case 52:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription(0,-1, 1, 0));
                iD.add(new ImageDescription( -1, 0,  1, -1));
                iD.add(new ImageDescription(1,  -1, -1,1));
                iD.add(new ImageDescription( 1,1,-1, 2));
                iD.add(new ImageDescription( 1,  2,-1,-1));
                break;
            case 53:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription( -1, 0, 0, 1));
                iD.add(new ImageDescription( -1,  1,  0, -1));
                iD.add(new ImageDescription(0,  -1, 1,2));
                iD.add(new ImageDescription( 1,  -1, -1, 2));
                iD.add(new ImageDescription( 0,  2, -1, -1));
                break;
            case 54:
                iD.add(new ImageDescription( -1, -1, -1, 0));
                iD.add(new ImageDescription( -1, 0, -1, 1));
                iD.add(new ImageDescription(-1,  1, -1, 2));
                iD.add(new ImageDescription( -1,  2, -1,3));
                iD.add(new ImageDescription( -1, 3, -1, -1));
                break;
            case 55:
                iD.add(new ImageDescription( -1, -1, 0, -1));
                iD.add(new ImageDescription(0, -1, 1, -1));
                iD.add(new ImageDescription( 1, -1, 2, -1));
                iD.add(new ImageDescription(2, -1, 3, -1));
                iD.add(new ImageDescription( 3, -1, -1,-1));
                break;
            // Four columns, each split in two at its own horizontal line, 0 to 3.
            case 56:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription( -1, 0,  0,-1));
                iD.add(new ImageDescription( 0, -1,  1,1));
                iD.add(new ImageDescription(0, 1, 1, -1));
                iD.add(new ImageDescription( 1, -1,  2,2));
                iD.add(new ImageDescription( 1, 2,  2, -1));
                iD.add(new ImageDescription( 2, -1,  -1,3));
                iD.add(new ImageDescription(2,  3, -1, -1));
                break;
            // Four rows, each split in two at its own vertical line, 0 to 3.
            case 57:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription( 0, -1,-1, 0));
                iD.add(new ImageDescription( -1, 0, 1,1));
                iD.add(new ImageDescription(1, 0, -1, 1));
                iD.add(new ImageDescription( -1, 1, 2, 2));
                iD.add(new ImageDescription( 2, 1, -1, 2));
                iD.add(new ImageDescription( -1, 2, 3,-1));
                iD.add(new ImageDescription(3, 2, -1, -1));
                break;
            case 58:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription( 0, -1,-1, 0));
                iD.add(new ImageDescription( -1, 0, 1,1));
                iD.add(new ImageDescription(-1, 1, 1, -1));
                iD.add(new ImageDescription( 1, 0, 2, 2));
                iD.add(new ImageDescription( 1, 2, 2, -1));
                iD.add(new ImageDescription( 2, 0, 3, 3));
                iD.add(new ImageDescription(2,  3,  3,  -1));
                iD.add(new ImageDescription( 3, 0, -1, 4));
                iD.add(new ImageDescription( 3, 4, -1, -1));
                break;
            case 59:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription( -1, 0, 0, 4));
                iD.add(new ImageDescription(0, -1, 1, 1));
                iD.add(new ImageDescription( 0, 1, 1, 4));
                iD.add(new ImageDescription( 1, -1, 2, 2));
                iD.add(new ImageDescription( 1, 2, 2, 4));
                iD.add(new ImageDescription( 2, -1, -1, 3));
                iD.add(new ImageDescription(2,  3,  -1, 4));
                iD.add(new ImageDescription(-1, 4, 3, -1));
                iD.add(new ImageDescription( 3, 4, -1, -1));
                break;
            case 60:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription( -1, 0, 0,-1));
                iD.add(new ImageDescription(0, -1, 1, 1));
                iD.add(new ImageDescription( 1, -1, -1, 1));
                iD.add(new ImageDescription( 0, 1, 2, 2));
                iD.add(new ImageDescription( 2, 1, -1, 2));
                iD.add(new ImageDescription( 0, 2, 3, 3));
                iD.add(new ImageDescription(3,  2,  -1, 3));
                iD.add(new ImageDescription( 0, 3, 4, -1));
                iD.add(new ImageDescription( 4, 3, -1, -1));
                break;
            case 61:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription( 0, -1, 4, 0));
                iD.add(new ImageDescription( -1, 0, 1, 1));
                iD.add(new ImageDescription( 1, 0, 4, 1));
                iD.add(new ImageDescription( -1, 1, 2, 2));
                iD.add(new ImageDescription( 2, 1, 4, 2));
                iD.add(new ImageDescription( -1, 2, 3, -1));
                iD.add(new ImageDescription(3,  2,  4, -1));
                iD.add(new ImageDescription( 4, -1, -1, 3));
                iD.add(new ImageDescription( 4, 3, -1, -1));
                break;
            case 62:
                iD.add(new ImageDescription( -1, -1, 0, 0));
                iD.add(new ImageDescription( 0, -1, 1, 0));
                iD.add(new ImageDescription( 1, -1, -1, 0));
                iD.add(new ImageDescription( -1, 0, 2, 1));
                iD.add(new ImageDescription( 2, 0, 3, 1));
                iD.add(new ImageDescription( 3, 0, -1, 1));
                iD.add(new ImageDescription( -1, 1, 4, -1));
                iD.add(new ImageDescription(4,  1,  5, -1));
                iD.add(new ImageDescription( 5, 1, -1, -1));
                break;
            default:
                // Any other number, negatives included, gives null rather than an empty list, so
                // callers must check the result.
                iD = null;
        }
        return iD;
    }

    // Fill f...M margins from iLeft etc and
    // from list of values of lines
    public Boolean calcRealMargins(float fW, float fH, float fBorderWidth,
                                   List<LineDescription> lineXlist, List<LineDescription> lineYlist) {
        // Border thickness in pixels, taken from the larger side so it is the same on both axes:
        // fW = 1000, fH = 800 and fBorderWidth = 0.01 give 10. Outer sides get all of it and sides
        // on a split line get half, so two cells meeting at a line end up 10 pixels apart.
        float fMinIn = Math.max(fW, fH);
        fMinIn = fMinIn * fBorderWidth;

        // Mask slots (mType 1) skip this block. Their margins are not touched here, and only the
        // size test below runs on their current values.
        if (mType == 0) {
            // TOP
            if (iTop >= 0) {
                // Checked only when assertions are enabled; otherwise a null list or an
                // out-of-range index throws at the get call.
                assert (lineYlist != null && iTop < lineYlist.size());
                // varp is scaled by fH here, so it is read as a fraction of the height: varp 0.5
                // with fH = 800 and a border of 10 gives 400 + 5 = 405.
                fTopM = (lineYlist.get(iTop).varp * fH) + (fMinIn / 2.0f);
            } else if (iTop == -1) {
                // A side of -1 lies on the frame edge and gets the full border. Values below -1
                // take the next branch, so iTop = -4 gives 10 - 40 * (-4) = 170, which is the
                // border plus 4/20 of fH = 800.
                fTopM = fMinIn;
            } else
                fTopM = fMinIn - (fH * 0.05f) * iTop;

            // BOTTOM
            if (iBottom >= 0) {
                assert (lineYlist != null && iBottom < lineYlist.size());
                // Measured from the bottom, hence 1 - varp. The same line at 0.5 gives 0.5 * 800 +
                // 5 = 405, so the cell above ends at 395 and the cell below starts at 405.
                fBottomM = ((1.0f - lineYlist.get(iBottom).varp) * fH) + (fMinIn / 2.0f);
            } else if (iBottom == -1) {
                // Same rules as the top side, with any extra inset scaled by fH.
                fBottomM = fMinIn;
            } else
                fBottomM = fMinIn - (fH * 0.05f) * iBottom;

            // LEFT
            if (iLeft >= 0) {
                assert (lineXlist != null && iLeft < lineXlist.size());
                // Left and right sides use fW and the vertical list: varp 0.25 with fW = 1000
                // gives 250 + 5 = 255.
                fLeftM = (lineXlist.get(iLeft).varp * fW) + (fMinIn / 2.0f);
            } else if (iLeft == -1) {
                fLeftM = fMinIn;
            } else
                fLeftM = fMinIn - (fW * 0.05f) * iLeft;

            // RIGHT
            if (iRight >= 0) {
                assert (lineXlist != null && iRight < lineXlist.size());
                // With that line as the right side, 0.75 * 1000 + 5 = 755 from the right edge,
                // which leaves 1000 - 10 - 755 = 235 pixels of width for a cell starting at the
                // frame.
                fRightM = ((1.0f - lineXlist.get(iRight).varp) * fW) + (fMinIn / 2.0f);
            } else if (iRight == -1) {
                fRightM = fMinIn;
            } else
                fRightM = fMinIn - (fW * 0.05f) * iRight;
        }
        // Too small width or height for the image
        if (fW - fLeftM - fRightM < 0 || fH - fTopM - fBottomM < 0) {
            // Reached for both slot types. It is false when the margins leave a negative width or
            // height: on fH = 800, iTop = iBottom = -10 give 410 each, and 800 - 820 is below
            // zero. A width or height of exactly zero still returns true.
            return false;
        } else
            return true;
    }
}
