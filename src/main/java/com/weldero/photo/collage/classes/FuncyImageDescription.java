/*
 * Builds, draws and hit-tests the cut-out shapes that make up each collage layout.
 * getFuncyImageDescriptions turns a layout code into a list of FuncyImageDescription objects, one
 * per region, each holding positions as fractions of the frame plus small offsets measured in
 * units of the border line thickness. drawMask paints a region's solid polygon and solid mask
 * bitmaps, then cuts its erase polygon and erase masks out of the canvas with DST_OUT. getRect
 * computes the region's pixel bounding box from the static WorkSpace size and line thickness and
 * caches it until one of those three values changes. isPointInThis renders the region into a
 * shared 200x200 bitmap through drawMask and tests the pixel under a touch point.
 */
package com.weldero.photo.collage.classes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.WorkSpace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One region of a layout: a shape made of an optional filled polygon and mask bitmaps, minus an
 * optional erase polygon and erase masks, all in coordinates relative to the frame so the same
 * description can be drawn at any size.
 */
public class FuncyImageDescription
{	
	/**
	 * ScalablePoint vertices of the filled outline, drawn in list order and closed back to the
	 * first point; null or empty means no polygon is drawn and none counts toward getRect.
	 */
	public List solidPolygon = null;
	/**
	 * ScalablePoint vertices of an outline removed from whatever this region has already drawn;
	 * drawMask moves these points against their offsets, so the hole is larger than the same
	 * outline would be as a solid shape.
	 */
	public List erasePolygon = null;
	/**
	 * ScalableMask bitmaps painted as part of the region after the solid polygon; together with
	 * solidPolygon they are the only members getRect looks at.
	 */
	public List solidMasks = null;
	
	/**
	 * ScalableMask bitmaps cut out of the region with DST_OUT after the erase polygon; they do not
	 * affect getRect.
	 */
	public List eraseMasks = null; 
	
	
	/**
	 * Cache keys for getRect: the line thickness, width and height last used to fill ret. Starting
	 * at -1 makes the first call always compute, as long as WorkSpace never reports -1.
	 */
	private float usedThick = -1;
	private int usedWidth = -1;
	private int usedHeight = -1;
	
	/**
	 * Bounding box returned by getRect; the same object is handed out on every call, so a caller
	 * that edits it also changes the cached value.
	 */
	private RectF ret = new RectF();

	/**
	 * Square roots shared by the layout table for offsets on slanted edges; root2 is held as a
	 * float and root5 as a double, so expressions mixing them are evaluated in different
	 * precisions.
	 */
	static float root2 = 0;
	static double root5 = 0;

	static {
		root2 = (float) Math.sqrt(2);
		root5 = Math.sqrt(5);
	}

	/**
	 * Stores the four lists as given, without copying, so the description shares them with the
	 * caller; any of them may be null.
	 */
	public FuncyImageDescription(List solidPolygon, List erasePolygon, List solidMasks, List eraseMasks) {
		this.solidPolygon = solidPolygon;
		this.erasePolygon = erasePolygon;
		this.solidMasks = solidMasks;
		this.eraseMasks = eraseMasks;
	}

	/**
	 * Returns the regions for one layout code, in the order each case adds them. A code with no
	 * matching case returns an empty list. Rectangles come from getSPListfromRect and masks from
	 * getSMFromRect, which pick the margin offsets from whether a side lies exactly on the frame
	 * edge. Other points are written by hand as ScalablePoint(x, y, drx, dry) or taken from
	 * ScalablePoint.getSpecialPoint. Every case builds new lists for each region, so no two
	 * descriptions share a list.
	 */
	public static List getFuncyImageDescriptions(int code)
	{
		List ret = new ArrayList();
		switch(code)
		{
		case 0:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(16));
			// A hand-written vertex whose x offset is -0.5 and whose y offset is -0.5*(root2-1),
			// about -0.207 margins, rather than the usual 0.5 or 1 steps.
			p.add(new ScalablePoint(.5, .5, -.5, -.5*(root2-1)));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(17));
			p.add(ScalablePoint.getSpecialPoint(1));			
			p.add(ScalablePoint.getSpecialPoint(8));
			p.add(new ScalablePoint(.5, .5, .5, -.5*(root2-1)));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(12));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(11));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
		}
		break;
		case 1:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(6));
			p.add(ScalablePoint.getSpecialPoint(4));			
			p.add(ScalablePoint.getSpecialPoint(5));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(21));
			p.add(ScalablePoint.getSpecialPoint(3));			
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(new ScalablePoint(.5, .5, -.5, .5*(root2-1)));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(ScalablePoint.getSpecialPoint(20));			
			p.add(new ScalablePoint(.5, .5, .5, .5*(root2-1)));
			p.add(ScalablePoint.getSpecialPoint(7));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
		}
		break;
		case 2:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(9));
			p.add(ScalablePoint.getSpecialPoint(7));			
			p.add(ScalablePoint.getSpecialPoint(8));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(23));
			p.add(ScalablePoint.getSpecialPoint(0));			
			p.add(ScalablePoint.getSpecialPoint(5));
			p.add(new ScalablePoint(.5, .5, -.5*(root2-1), -.5));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(ScalablePoint.getSpecialPoint(22));			
			p.add(new ScalablePoint(.5, .5, -.5*(root2-1), .5));
			p.add(ScalablePoint.getSpecialPoint(10));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
		}
		break;
		case 3:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(15));
			p.add(ScalablePoint.getSpecialPoint(13));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(19));
			p.add(ScalablePoint.getSpecialPoint(2));			
			p.add(ScalablePoint.getSpecialPoint(11));
			p.add(new ScalablePoint(.5, .5, .5*(root2-1), .5));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(ScalablePoint.getSpecialPoint(18));			
			p.add(new ScalablePoint(.5, .5, .5*(root2-1), -.5));
			p.add(ScalablePoint.getSpecialPoint(4));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
		}
		break;
		// Mixes a four-point polygon made of special points with triangles that each contain one
		// hand-written point at x offset ±(0.5+0.5*root2), about ±1.207 margins.
		case 4:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(1));			
			p.add(ScalablePoint.getSpecialPoint(18));
			p.add(ScalablePoint.getSpecialPoint(23));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(22));
			p.add(new ScalablePoint(.5, .5, -.5-.5*root2, .5));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5, .5, .5+.5*root2, .5));
			p.add(ScalablePoint.getSpecialPoint(19));			
			p.add(ScalablePoint.getSpecialPoint(8));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(12));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(11));
			
			ret.add(new FuncyImageDescription(p, null, null, null));			
		}
		break;
		case 5:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(4));
			p.add(ScalablePoint.getSpecialPoint(5));			
			p.add(ScalablePoint.getSpecialPoint(6));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(new ScalablePoint(.5, .5, -.5-.5*root2, -.5));			
			p.add(ScalablePoint.getSpecialPoint(23));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5, .5, .5+.5*root2, -.5));
			p.add(ScalablePoint.getSpecialPoint(7));			
			p.add(ScalablePoint.getSpecialPoint(18));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(22));
			p.add(ScalablePoint.getSpecialPoint(19));			
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(ScalablePoint.getSpecialPoint(3));
			
			ret.add(new FuncyImageDescription(p, null, null, null));	
		}
		break;
		// The two outer regions wrap around a centre rectangle from 0.2 to 0.8 across and 0.25 to
		// 0.75 down; their inner vertices step half a margin away from it, and the third region's
		// own vertices step half a margin inward, so adjacent edges end one full margin apart.
		case 6:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(16));			
			p.add(new ScalablePoint(.5, .25, -.5, -.5));
			p.add(new ScalablePoint(.2f, .25, -.5, -.5));
			p.add(new ScalablePoint(.2f, .75, -.5, .5));
			p.add(new ScalablePoint(.5, .75, -.5, .5));
			p.add(ScalablePoint.getSpecialPoint(21));
			p.add(ScalablePoint.getSpecialPoint(3));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(ScalablePoint.getSpecialPoint(20));			
			p.add(new ScalablePoint(.5, .75, .5, .5));
			p.add(new ScalablePoint(.8f, .75, .5, .5));
			p.add(new ScalablePoint(.8f, .25, .5, -.5));
			p.add(new ScalablePoint(.5, .25, .5, -.5));
			p.add(ScalablePoint.getSpecialPoint(17));
			p.add(ScalablePoint.getSpecialPoint(1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.2f, .25, .5, .5));
			p.add(new ScalablePoint(.8f, .25, -.5, .5));
			p.add(new ScalablePoint(.8f, .75, -.5, -.5));
			p.add(new ScalablePoint(.2f, .75, .5, -.5));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		// Same layout as case 6 built differently: two halves of the frame, each with the centre
		// rectangle erased, and the centre rectangle as a third region. The erase polygon is
		// pushed outward by half a margin while the solid centre is pulled inward by half a
		// margin, which leaves one full margin between them.
		case 7:
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, 1, 0.5f), getSPListfromRect(.2f, .25f, .8f, .75f), null, null));
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0.5f, 1, 1), getSPListfromRect(.2f, .25f, .8f, .75f), null, null));
			ret.add(new FuncyImageDescription(getSPListfromRect(.2f, .25f, .8f, .75f), null, null, null));
			break;
		// Left and right strips 0.2 wide, each widened at the top and bottom quarters by a bitmap
		// mask, plus a plain centre rectangle. getSMFromRect gives a side a full-margin inset only
		// when it lies exactly on 0 or 1, for example the first mask's left and top sides.
		case 8:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp8_1, 0, 0, .53f, .25f));
			m.add(getSMFromRect(R.drawable.mask_sp8_1, 0, .75f, .53f, 1));
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, .2f, 1), null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp8_2, .47f, 0, 1, .25f));
			m.add(getSMFromRect(R.drawable.mask_sp8_2, .47f, .75f, 1, 1));
			ret.add(new FuncyImageDescription(getSPListfromRect(.8f, 0, 1, 1), null, m, null));
			ret.add(new FuncyImageDescription(getSPListfromRect(.2f, .25f, .8f, .75f), null, null, null));
		}
			break;
		// Two halves of the frame, each with a centred circle erased by an eraseMasks entry, and a
		// third region that is the same circle as a solid mask. All circles use stretch type 0, so
		// they stay round on a frame that is not square.
		case 9:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, .5f, 1), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, 0, 1, 1), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		// Two triangles made of special points, each with the centred circle erased, and the
		// circle as a third region.
		case 10:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(3));
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(p, null, null, m));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(4));
			p.add(ScalablePoint.getSpecialPoint(1));			
			p.add(ScalablePoint.getSpecialPoint(8));
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(p, null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		// Splits the frame into left and right parts along a zigzag of five hand-written points.
		// The left region uses x offset -0.5 and the right region +0.5 at the same relative
		// points, so the two share one zigzag line with a full margin between them.
		case 11:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(16));			
			p.add(new ScalablePoint(.45, .1, -.5, .8));
			p.add(new ScalablePoint(.55, .3, -.5, .4));
			p.add(new ScalablePoint(.45, .5, -.5, 0));
			p.add(new ScalablePoint(.55, .7, -.5, -.4));
			p.add(new ScalablePoint(.45, .9, -.5, -.8));			
			p.add(ScalablePoint.getSpecialPoint(21));
			p.add(ScalablePoint.getSpecialPoint(3));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(ScalablePoint.getSpecialPoint(17));			
			p.add(new ScalablePoint(.45, .1, .5, .8));
			p.add(new ScalablePoint(.55, .3, .5, .4));
			p.add(new ScalablePoint(.45, .5, .5, 0));
			p.add(new ScalablePoint(.55, .7, .5, -.4));
			p.add(new ScalablePoint(.45, .9, .5, -.8));			
			p.add(ScalablePoint.getSpecialPoint(20));
			p.add(ScalablePoint.getSpecialPoint(2));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		// Case 11 turned on its side: top and bottom regions split by a horizontal zigzag, with y
		// offsets -0.5 and +0.5 on opposite sides of the shared line.
		case 12:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(23));			
			p.add(new ScalablePoint(.1, .55, .8, -.5));
			p.add(new ScalablePoint(.3, .45, .4, -.5));
			p.add(new ScalablePoint(.5, .55, 0, -.5));
			p.add(new ScalablePoint(.7, .45, -.4, -.5));
			p.add(new ScalablePoint(.9, .55, -.8, -.5));			
			p.add(ScalablePoint.getSpecialPoint(18));
			p.add(ScalablePoint.getSpecialPoint(1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(ScalablePoint.getSpecialPoint(22));			
			p.add(new ScalablePoint(.1, .55, .8, .5));
			p.add(new ScalablePoint(.3, .45, .4, .5));
			p.add(new ScalablePoint(.5, .55, 0, .5));
			p.add(new ScalablePoint(.7, .45, -.4, .5));
			p.add(new ScalablePoint(.9, .55, -.8, .5));			
			p.add(ScalablePoint.getSpecialPoint(19));
			p.add(ScalablePoint.getSpecialPoint(2));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		// Two full-height bitmap masks whose rectangles overlap between 0.4466667 and 0.56 across;
		// the bitmaps decide where each visible half ends.
		case 13:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp13_1, 0, 0, .56f, 1f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp13_2, .4466667f, 0, 1f, 1f));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		case 14:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp14_1, 0, 0, 1f, .56f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp14_2, 0, .4466667f, 1f, 1f));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		// Four six-point regions, each made of corner special points plus two hand-written points.
		// The hand-written points appear twice, once in each neighbouring region, with offsets of
		// opposite sign.
		case 15:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(16));			
			p.add(new ScalablePoint(.4, .25, -.5, .5));
			p.add(ScalablePoint.getSpecialPoint(24));
			p.add(new ScalablePoint(.25, .6, .5, -.5));
			p.add(ScalablePoint.getSpecialPoint(23));

			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(ScalablePoint.getSpecialPoint(18));			
			p.add(new ScalablePoint(.75, .4, -.5, -.5));
			p.add(ScalablePoint.getSpecialPoint(25));
			p.add(new ScalablePoint(.4, .25, .5, .5));
			p.add(ScalablePoint.getSpecialPoint(17));

			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(ScalablePoint.getSpecialPoint(20));			
			p.add(new ScalablePoint(.6, .75, .5, -.5));
			p.add(ScalablePoint.getSpecialPoint(26));
			p.add(new ScalablePoint(.75, .4, -.5, .5));
			p.add(ScalablePoint.getSpecialPoint(19));

			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(ScalablePoint.getSpecialPoint(22));			
			p.add(new ScalablePoint(.25, .6, .5, .5));
			p.add(ScalablePoint.getSpecialPoint(27));
			p.add(new ScalablePoint(.6, .75, -.5, -.5));
			p.add(ScalablePoint.getSpecialPoint(21));

			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		// Four mask regions, each covering a half of the frame and reaching 0.13 past the centre
		// line into its neighbour (0.5 to 0.63, or 0.37 to 0.5).
		case 16:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp16_1, 0, 0, .5f, .63f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp16_2, .37f, 0, 1f, .5f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp16_3, .5f, .37f, 1f, 1f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp16_4, 0, .5f, .63f, 1f));
			ret.add(new FuncyImageDescription(null, null, m, null));
		
		}
		break;
		case 17:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(6));
			p.add(ScalablePoint.getSpecialPoint(4));			
			p.add(ScalablePoint.getSpecialPoint(5));
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(p, null, null, m));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(9));
			p.add(ScalablePoint.getSpecialPoint(7));			
			p.add(ScalablePoint.getSpecialPoint(8));
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(p, null, null, m));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(12));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(11));
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(p, null, null, m));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(15));
			p.add(ScalablePoint.getSpecialPoint(13));			
			p.add(ScalablePoint.getSpecialPoint(14));
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(p, null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		// Four quarters of the frame, each with the centre square from 0.25 to 0.75 erased, and
		// that square as a fifth region; the erased hole and the solid square are each offset half
		// a margin in opposite directions.
		case 18:
		{
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, .5f, .5f), getSPListfromRect(.25f, .25f, .75f, .75f), null, null));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, 0, 1f, .5f), getSPListfromRect(.25f, .25f, .75f, .75f), null, null));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, .5f, 1f, 1f), getSPListfromRect(.25f, .25f, .75f, .75f), null, null));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(0, .5f, .5f, 1f), getSPListfromRect(.25f, .25f, .75f, .75f), null, null));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.25f, .25f, .75f, .75f), null, null, null));
		
		}
		break;
		// A diamond through the edge midpoints of the centre square is erased from both halves and
		// also used as a third solid region. Its offsets are 0.5 margins along the one axis where
		// each vertex sits on the square's edge, and 0 along the other.
		case 19:
		{
			List p = new ArrayList();
			p.add(new ScalablePoint(.5, .25, 0, .5));
			p.add(new ScalablePoint(.75, .5, -.5, 0));
			p.add(new ScalablePoint(.5, .75, 0, -.5));
			p.add(new ScalablePoint(.25, .5, .5, 0));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, .5f, 1f), p, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5, .25, 0, .5));
			p.add(new ScalablePoint(.75, .5, -.5, 0));
			p.add(new ScalablePoint(.5, .75, 0, -.5));
			p.add(new ScalablePoint(.25, .5, .5, 0));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, 0, 1f, 1f), p, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5, .25, 0, .5));
			p.add(new ScalablePoint(.75, .5, -.5, 0));
			p.add(new ScalablePoint(.5, .75, 0, -.5));
			p.add(new ScalablePoint(.25, .5, .5, 0));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			
		
		}
		break;
		// Like case 9 but with the pentagon bitmap spanning 0.2 to 0.8; that call uses the
		// five-argument getSMFromRect, so stretchType keeps whatever value the ScalableMask
		// constructor set.
		case 20:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_pentagon, .2f, .2f, .8f, .8f));
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, .5f, 1), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_pentagon, .2f, .2f, .8f, .8f));
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, 0, 1, 1), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_pentagon, .2f, .2f, .8f, .8f));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		// Four quarters each with the centred circle erased, plus the circle as a fifth region.
		case 21:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, .5f, .5f), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, 0, 1, .5f), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, .5f, 1, 1), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(getSPListfromRect(0, .5f, .5f, 1), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .25f, .25f, .75f, .75f, 0));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		case 22:
		{
			List p = new ArrayList();
			p.add(new ScalablePoint(.5, .25, 0, .5));
			p.add(new ScalablePoint(.75, .5, -.5, 0));
			p.add(new ScalablePoint(.5, .75, 0, -.5));
			p.add(new ScalablePoint(.25, .5, .5, 0));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, .5f, .5f), p, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5, .25, 0, .5));
			p.add(new ScalablePoint(.75, .5, -.5, 0));
			p.add(new ScalablePoint(.5, .75, 0, -.5));
			p.add(new ScalablePoint(.25, .5, .5, 0));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, 0, 1f, .5f), p, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5, .25, 0, .5));
			p.add(new ScalablePoint(.75, .5, -.5, 0));
			p.add(new ScalablePoint(.5, .75, 0, -.5));
			p.add(new ScalablePoint(.25, .5, .5, 0));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, .5f, 1f, 1f), p, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5, .25, 0, .5));
			p.add(new ScalablePoint(.75, .5, -.5, 0));
			p.add(new ScalablePoint(.5, .75, 0, -.5));
			p.add(new ScalablePoint(.25, .5, .5, 0));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(0, .5f, .5f, 1f), p, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5, .25, 0, .5));
			p.add(new ScalablePoint(.75, .5, -.5, 0));
			p.add(new ScalablePoint(.5, .75, 0, -.5));
			p.add(new ScalablePoint(.25, .5, .5, 0));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		// Four triangles from special points, each with the centre square erased, plus the centre
		// square as a fifth region.
		case 23:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(6));
			p.add(ScalablePoint.getSpecialPoint(4));			
			p.add(ScalablePoint.getSpecialPoint(5));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(.25f, .25f, .75f, .75f), null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(9));
			p.add(ScalablePoint.getSpecialPoint(7));			
			p.add(ScalablePoint.getSpecialPoint(8));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(.25f, .25f, .75f, .75f), null, null));
		
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(12));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(11));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(.25f, .25f, .75f, .75f), null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(15));
			p.add(ScalablePoint.getSpecialPoint(13));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(.25f, .25f, .75f, .75f), null, null));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.25f, .25f, .75f, .75f), null, null, null));
		}
		break;
		// Two large rectangles, each two thirds of the frame wide and high, each with a triangle
		// of special points erased, plus two small corner squares. Only sides exactly at 0 or 1
		// get full-margin offsets; 0.3333333f and 1f/3f*2f get half-margin offsets.
		case 24:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(4));
			p.add(ScalablePoint.getSpecialPoint(1));			
			p.add(ScalablePoint.getSpecialPoint(8));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(0, .3333333f, 1f/3f*2f, 1f), p, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(3));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.3333333f, 0, 1f, 1f/3f*2f), p, null, null));
		
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, .3333333f, .3333333f), null, null, null));
			ret.add(new FuncyImageDescription(getSPListfromRect(.66666666667f, .66666666667f, 1f, 1f), null, null, null));
		}
		break;
		// Mirror of case 24: the two large rectangles sit at the other diagonal, and the small
		// squares fill the remaining corners.
		case 25:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(11));
			p.add(ScalablePoint.getSpecialPoint(7));			
			p.add(ScalablePoint.getSpecialPoint(2));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, 1f/3f*2f, 1f/3f*2f), p, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(5));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.3333333f, .3333333f, 1f, 1f), p, null, null));
		
			ret.add(new FuncyImageDescription(getSPListfromRect(0, .66666666667f, .3333333f, 1f), null, null, null));
			ret.add(new FuncyImageDescription(getSPListfromRect(.66666666667f, 0, 1f, .3333333f), null, null, null));
		}
		break;
		// A full-frame rectangle with two circles erased, centred on two opposite corners, plus
		// each circle as its own region. The mask rectangles reach from -0.5 to 1.5, so half of
		// each bitmap falls outside the frame; drawMask's border strips then clear the outer
		// margin.
		case 26:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, -.5f, .5f, .5f, 1.5f, 0));
			m.add(getSMFromRect(R.drawable.mask_circle, .5f, -.5f, 1.5f, .5f, 0));
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, 1f, 1f), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, -.5f, .5f, .5f, 1.5f, 0));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .5f, -.5f, 1.5f, .5f, 0));
			ret.add(new FuncyImageDescription(null, null, m, null));
		
		}
		break;
		case 27:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(6));
			p.add(ScalablePoint.getSpecialPoint(4));			
			p.add(ScalablePoint.getSpecialPoint(5));

			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(9));
			p.add(ScalablePoint.getSpecialPoint(7));			
			p.add(ScalablePoint.getSpecialPoint(8));

			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(12));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(11));

			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(15));
			p.add(ScalablePoint.getSpecialPoint(13));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 28:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(5));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(7));
			p.add(ScalablePoint.getSpecialPoint(2));			
			p.add(ScalablePoint.getSpecialPoint(11));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 29:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(3));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(4));
			p.add(ScalablePoint.getSpecialPoint(1));			
			p.add(ScalablePoint.getSpecialPoint(8));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 30:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(4));
			p.add(ScalablePoint.getSpecialPoint(5));			
			p.add(ScalablePoint.getSpecialPoint(6));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(ScalablePoint.getSpecialPoint(14));			
			p.add(ScalablePoint.getSpecialPoint(15));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(7));
			p.add(ScalablePoint.getSpecialPoint(2));			
			p.add(ScalablePoint.getSpecialPoint(11));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 31:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(4));
			p.add(ScalablePoint.getSpecialPoint(5));			
			p.add(ScalablePoint.getSpecialPoint(6));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(7));
			p.add(ScalablePoint.getSpecialPoint(8));			
			p.add(ScalablePoint.getSpecialPoint(9));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(3));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 32:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(5));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(7));
			p.add(ScalablePoint.getSpecialPoint(8));			
			p.add(ScalablePoint.getSpecialPoint(9));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(10));
			p.add(ScalablePoint.getSpecialPoint(11));			
			p.add(ScalablePoint.getSpecialPoint(12));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 33:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(10));
			p.add(ScalablePoint.getSpecialPoint(11));			
			p.add(ScalablePoint.getSpecialPoint(12));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(ScalablePoint.getSpecialPoint(14));			
			p.add(ScalablePoint.getSpecialPoint(15));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(4));
			p.add(ScalablePoint.getSpecialPoint(1));			
			p.add(ScalablePoint.getSpecialPoint(8));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		// Cases 34 to 37 use the same pattern with a different quarter each time: two triangles,
		// each with one quarter of the frame erased, plus that quarter as a third region.
		case 34:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(5));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(.5f, 0, 1, .5f), null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(7));
			p.add(ScalablePoint.getSpecialPoint(2));			
			p.add(ScalablePoint.getSpecialPoint(11));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(.5f, 0, 1, .5f), null, null));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, 0, 1, .5f), null, null, null));
		}
		break;
		case 35:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(4));
			p.add(ScalablePoint.getSpecialPoint(1));			
			p.add(ScalablePoint.getSpecialPoint(8));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(0, 0, .5f, .5f), null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(3));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(0, 0, .5f, .5f), null, null));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, .5f, .5f), null, null, null));
		}
		break;
		case 36:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(5));			
			p.add(ScalablePoint.getSpecialPoint(14));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(0, .5f, .5f, 1), null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(7));
			p.add(ScalablePoint.getSpecialPoint(2));			
			p.add(ScalablePoint.getSpecialPoint(11));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(0, .5f, .5f, 1), null, null));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(0, .5f, .5f, 1), null, null, null));
		}
		break;
		case 37:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(4));
			p.add(ScalablePoint.getSpecialPoint(1));			
			p.add(ScalablePoint.getSpecialPoint(8));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(.5f, .5f, 1, 1), null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(13));
			p.add(ScalablePoint.getSpecialPoint(10));			
			p.add(ScalablePoint.getSpecialPoint(3));
			
			ret.add(new FuncyImageDescription(p, getSPListfromRect(.5f, .5f, 1, 1), null, null));
			
			ret.add(new FuncyImageDescription(getSPListfromRect(.5f, .5f, 1, 1), null, null, null));
		}
		break;
		// Three bands cut by two slanted lines. Points on a slanted edge carry offsets built from
		// root5 (root5/4 is about 0.559 and 1+root5/2 about 2.118) in place of the 0.5 or 1 used
		// on straight edges. Cases 39 to 42 are mirrored or rotated forms of the same layout.
		case 38:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(new ScalablePoint(0, .5f, 1, -root5/4.0));
			p.add(new ScalablePoint(1, 0, -(1+root5/2.0), 1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(0, .5f, 1, root5/4.0));
			p.add(new ScalablePoint(1, 0, -1, 1+root5/4.0));
			p.add(new ScalablePoint(1, .5f, -1, -root5/4.0));
			p.add(new ScalablePoint(0, 1, 1, -(1+root5/4.0)));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(new ScalablePoint(1, .5f, -1, root5/4.0));
			p.add(new ScalablePoint(0, 1, 1+root5/2.0, -1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 39:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(new ScalablePoint(1, .5f, -1, -root5/4.0));
			p.add(new ScalablePoint(0, 0, 1+root5/2.0, 1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(1, .5f, -1, root5/4.0));
			p.add(new ScalablePoint(0, 0, 1, 1+root5/4.0));
			p.add(new ScalablePoint(0, .5f, 1, -root5/4.0));
			p.add(new ScalablePoint(1, 1, -1, -(1+root5/4.0)));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(new ScalablePoint(0, .5f, 1, root5/4.0));
			p.add(new ScalablePoint(1, 1, -(1+root5/2.0), -1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 40:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(new ScalablePoint(.5f, 0, -root5/4.0, 1));
			p.add(new ScalablePoint(0, 1, 1, -(1+root5/2.0)));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5f, 0, root5/4.0, 1));
			p.add(new ScalablePoint(0, 1, 1+root5/4.0, -1));
			p.add(new ScalablePoint(.5f, 1, -root5/4.0, -1));
			p.add(new ScalablePoint(1, 0, -(1+root5/4.0), 1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(new ScalablePoint(.5f, 1, root5/4.0, -1));
			p.add(new ScalablePoint(1, 0, -1, 1+root5/2.0));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 41:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(new ScalablePoint(.5f, 1, -root5/4.0, -1));
			p.add(new ScalablePoint(0, 0, 1, 1+root5/2.0));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5f, 1, root5/4.0, -1));
			p.add(new ScalablePoint(0, 0, 1+root5/4.0, 1));
			p.add(new ScalablePoint(.5f, 0, -root5/4.0, 1));
			p.add(new ScalablePoint(1, 1, -(1+root5/4.0), -1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(new ScalablePoint(.5f, 0, root5/4.0, 1));
			p.add(new ScalablePoint(1, 1, -1, -(1+root5/2.0)));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 42:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(new ScalablePoint(.5f, 1, -root5/4.0, -1));
			p.add(new ScalablePoint(0, 0, 1, 1+root5/2.0));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(0, 0, 1+root5/4.0, 1));
			p.add(new ScalablePoint(1, 0, -(1+root5/4.0), 1));
			p.add(new ScalablePoint(.5f, 1, 0, -(1+root5/2.0)));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(new ScalablePoint(.5f, 1, root5/4.0, -1));
			p.add(new ScalablePoint(1, 0, -1, 1+root5/2.0));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		// Two corner triangles cut off by slanted lines through the edge midpoints, and a
		// six-sided middle band between them. The slanted vertices use (1+root2)/2, about 1.207,
		// on the triangle side and (root2-1)/2, about 0.207, on the band side.
		case 43:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(new ScalablePoint(.5, 0, -(1+root2)/2, 1));
			p.add(new ScalablePoint(0, .5, 1, -(1+root2)/2));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(new ScalablePoint(.5, 0, (root2-1)/2, 1));
			p.add(new ScalablePoint(0, .5, 1, (root2-1)/2));
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(new ScalablePoint(.5, 1, -(root2-1)/2, -1));
			p.add(new ScalablePoint(1, .5, -1, -(root2-1)/2));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(new ScalablePoint(.5, 1, (1+root2)/2, -1));
			p.add(new ScalablePoint(1, .5, -1, (1+root2)/2));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		// Four pinwheel quadrilaterals that share the centre point (0.5, 0.5). Each copy of that
		// point takes ±0.5 offsets that pull it into its own region, so the four copies never
		// touch. Case 45 is the mirror image.
		case 44:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(new ScalablePoint(.75f, 0, -.5, 1));
			p.add(new ScalablePoint(.5f, .5f, -.5, -.5));
			p.add(new ScalablePoint(0, .25f, 1, -.5));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(new ScalablePoint(1, .75f, -1, -.5));
			p.add(new ScalablePoint(.5f, .5f, .5, -.5));
			p.add(new ScalablePoint(.75f, 0, .5, 1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(new ScalablePoint(.25f, 1, .5, -1));
			p.add(new ScalablePoint(.5f, .5f, .5, .5));
			p.add(new ScalablePoint(1, .75f, -1, .5));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(new ScalablePoint(0, .25f, 1, .5));
			p.add(new ScalablePoint(.5f, .5f, -.5, .5));
			p.add(new ScalablePoint(.25f, 1, -.5, -1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 45:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(new ScalablePoint(.25f, 0, -.5, 1));
			p.add(new ScalablePoint(.5f, .5f, -.5, -.5));
			p.add(new ScalablePoint(0, .75f, 1, -.5));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(new ScalablePoint(1, .25f, -1, -.5));
			p.add(new ScalablePoint(.5f, .5f, .5, -.5));
			p.add(new ScalablePoint(.25f, 0, .5, 1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(new ScalablePoint(.75f, 1, .5, -1));
			p.add(new ScalablePoint(.5f, .5f, .5, .5));
			p.add(new ScalablePoint(1, .25f, -1, .5));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(new ScalablePoint(0, .75f, 1, .5));
			p.add(new ScalablePoint(.5f, .5f, -.5, .5));
			p.add(new ScalablePoint(.75f, 1, -.5, -1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		// Builds ScalableMask objects directly instead of through getSMFromRect, so srLeft to
		// srBottom and stretchType keep whatever values the constructor sets. Each region is a
		// circle of frame size centred on an edge midpoint, minus the circle centred on the next
		// midpoint in the list.
		case 46:
		{
			List m = new ArrayList();
			m.add(new ScalableMask(R.drawable.mask_circle, .5f, 0, 1, 1));
			List e = new ArrayList();
			e.add(new ScalableMask(R.drawable.mask_circle, 1, .5f, 1, 1));
			ret.add(new FuncyImageDescription(null, null, m, e));
			
			m = new ArrayList();
			m.add(new ScalableMask(R.drawable.mask_circle, 1, .5f, 1, 1));
			e = new ArrayList();
			e.add(new ScalableMask(R.drawable.mask_circle, .5f, 1, 1, 1));
			ret.add(new FuncyImageDescription(null, null, m, e));
			
			m = new ArrayList();
			m.add(new ScalableMask(R.drawable.mask_circle, .5f, 1, 1, 1));
			e = new ArrayList();
			e.add(new ScalableMask(R.drawable.mask_circle, 0, .5f, 1, 1));
			ret.add(new FuncyImageDescription(null, null, m, e));
			
			m = new ArrayList();
			m.add(new ScalableMask(R.drawable.mask_circle, 0, .5f, 1, 1));
			e = new ArrayList();
			e.add(new ScalableMask(R.drawable.mask_circle, .5f, 0, 1, 1));
			ret.add(new FuncyImageDescription(null, null, m, e));
		}
		break;
		// A full-frame rectangle with four corner circles erased, plus each circle as a separate
		// region. For the first circle, getSMFromRect(-0.5, -0.5, 0.5, 0.5) gives centre (0, 0)
		// and size 1x1; no side is exactly 0 or 1, so every inset is half a margin.
		case 47:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, -.5f, -.5f, .5f, .5f));
			m.add(getSMFromRect(R.drawable.mask_circle, .5f, -.5f, 1.5f, .5f));
			m.add(getSMFromRect(R.drawable.mask_circle, .5f, .5f, 1.5f, 1.5f));
			m.add(getSMFromRect(R.drawable.mask_circle, -.5f, .5f, .5f, 1.5f));
			ret.add(new FuncyImageDescription(getSPListfromRect(0, 0, 1f, 1f), null, null, m));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, -.5f, -.5f, .5f, .5f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .5f, -.5f, 1.5f, .5f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, .5f, .5f, 1.5f, 1.5f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, -.5f, .5f, .5f, 1.5f));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		case 48:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_heart, 0, 0, 1, 1));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		// Two overlapping hearts: one centred at (0.75, 0.75) and half the frame in size, and one
		// spanning 0 to 0.85.
		case 49:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_heart, .5f, .5f, 1, 1));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_heart, 0, 0, .85f, .85f));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		case 50:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_star, 0, 0, 1f, 1f));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		// Uses the mask constructor directly, with the values read as centre and size the way
		// getSMFromRect passes them. The first mask centred at 0.3233333 with width 0.6466666
		// spans about 0 to 0.6466666 across; the second, centred at 0.6766667, spans about
		// 0.3533334 to 1.
		case 51:
		{
			List m = new ArrayList();
			m.add(new ScalableMask(R.drawable.mask_sp51_1, .3233333f, .5f, .6466666f, 1f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(new ScalableMask(R.drawable.mask_sp51_2, .6766667f, .5f, .6466666f, 1f));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		case 52:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(new ScalablePoint(.5f, 0, -.5*root2, 1));
			p.add(new ScalablePoint(1/3f, .2f, -.5, -.5));	
			p.add(new ScalablePoint(0, .25f, 1, -.5));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(1/3f, .2f, -.5, .5));
			p.add(new ScalablePoint(0, .25f, 1, .5));	
			p.add(new ScalablePoint(0, .75f, 1, -.5));
			p.add(new ScalablePoint(1/3f, .8f, -.5, -.5));
			p.add(new ScalablePoint(.75f, .5f, -.5, 0));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(new ScalablePoint(0, .75f, 1, .5));	
			p.add(new ScalablePoint(1/3f, .8f, -.5, .5));
			p.add(new ScalablePoint(.5f, 1, -.5*root2, -1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(new ScalablePoint(.5f, 0, .5, 1));	
			p.add(new ScalablePoint(1/3f, .2f, .5, 0));
			p.add(new ScalablePoint(.75f, .5f, .5, -.5));
			p.add(ScalablePoint.getSpecialPoint(18));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));
			p.add(new ScalablePoint(.5f, 1, .5, -1));	
			p.add(new ScalablePoint(1/3f, .8f, .5, 0));
			p.add(new ScalablePoint(.75f, .5f, .5, .5));
			p.add(ScalablePoint.getSpecialPoint(19));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
		}
		break;
		// Four outer triangles that pinch in to the vertices of a tilted inner quadrilateral. The
		// outer vertices carry offsets of 1 and 2 margins, while the inner quadrilateral uses
		// offset 0 at every vertex, so only the triangles give up space for the border lines.
		case 53:
		{
			List p = new ArrayList();
			p.add(new ScalablePoint(0, 0, 2, 1));
			p.add(new ScalablePoint(1, 0, -2, 1));
			p.add(new ScalablePoint(.75, .35, 0, -1));			
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(1, 0, -1, 2));
			p.add(new ScalablePoint(1, 1, -1, -2));
			p.add(new ScalablePoint(.65, .75, 1, 0));			
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(1, 1, -2, -1));			
			p.add(new ScalablePoint(0, 1, 2, -1));
			p.add(new ScalablePoint(.25, .65, 0, 1));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(0, 0, 1, 2));			
			p.add(new ScalablePoint(0, 1, 1, -2));
			p.add(new ScalablePoint(.35, .25, -1, 0));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.35, .25, 0, 0));			
			p.add(new ScalablePoint(.75, .35, 0, 0));
			p.add(new ScalablePoint(.65, .75, 0, 0));
			p.add(new ScalablePoint(.25, .65, 0, 0));
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		
		}
		break;
		
		// Four corner pieces around a six-sided centre, whose vertices sit at 1/5 and 4/5 on the
		// vertical centre line and 1/3 and 2/3 on the sides. 1/5f and 4/5f are float division; an
		// integer division such as 4/5 would yield 0.
		case 54:
		{
			List p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(0));
			p.add(ScalablePoint.getSpecialPoint(16));
			p.add(new ScalablePoint(.5f, 1/5f, -.5, -.5));	
			p.add(new ScalablePoint(0, 1/3f, 1, -.5));			
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(1));
			p.add(ScalablePoint.getSpecialPoint(17));	
			p.add(new ScalablePoint(.5f, 1/5f, .5, -.5));
			p.add(new ScalablePoint(1, 1/3f, -1f, -.5));		
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(2));			
			p.add(ScalablePoint.getSpecialPoint(20));
			p.add(new ScalablePoint(.5f, 4/5f, .5, .5));
			p.add(new ScalablePoint(1, 2/3f, -1f, .5));			
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(ScalablePoint.getSpecialPoint(3));
			p.add(ScalablePoint.getSpecialPoint(21));			
			p.add(new ScalablePoint(.5f, 4/5f, -.5, .5));	
			p.add(new ScalablePoint(0, 2/3f, 1, .5));			
			
			ret.add(new FuncyImageDescription(p, null, null, null));
			
			p = new ArrayList();
			p.add(new ScalablePoint(.5f, 1/5f, 0, .5));
			p.add(new ScalablePoint(1, 1/3f, -1f, .5));		
			p.add(new ScalablePoint(1, 2/3f, -1f, -.5));
			p.add(new ScalablePoint(.5f, 4/5f, 0, -.5));		
			p.add(new ScalablePoint(0, 2/3f, 1f, -.5));			
			p.add(new ScalablePoint(0, 1/3f, 1, .5));	
			
			ret.add(new FuncyImageDescription(p, null, null, null));
		
		}
		break;
		// Two circle masks centred on opposite corners (0,0) and (1,1), each 2/root2, about 1.414,
		// of the frame in size, built with the nine-argument constructor and its four trailing
		// zeros.
		case 55:
		{
			List m = new ArrayList();
			m.add(new ScalableMask(R.drawable.mask_circle, 0, 0, 2/root2, 2/root2, 0, 0, 0, 0));

			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(new ScalableMask(R.drawable.mask_circle, 1, 1, 2/root2, 2/root2, 0, 0, 0, 0));
		
			ret.add(new FuncyImageDescription(null, null, m, null));
		
		}
		break;
		// Four quarter masks drawn from four separate bitmaps; the first and last reach into the
		// neighbouring quarter (to 0.66 and from 0.34).
		case 56:
		{
	        List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp56_1, 0, 0, .66f, .5f));			
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp56_2, .5f, 0, 1f, .5f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp56_3, 0, .5f, .5f, 1f ));			
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp56_4, .34f, .5f, 1f, 1f ));			
			ret.add(new FuncyImageDescription(null, null, m, null));
		
		}
		break;
		// Four quarters that reuse two bitmaps, each placed in two diagonally opposite quarters.
		case 57:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp57_1, 0, 0, .5f, .5f));			
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp57_2, .5f, 0, 1f, .5f));
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp57_1, .5f, .5f, 1f, 1f ));			
			ret.add(new FuncyImageDescription(null, null, m, null));
			
			m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_sp57_2, 0f, .5f, .5f, 1f ));			
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		case 58:
		{
			List m = new ArrayList();
			m.add(getSMFromRect(R.drawable.mask_circle, 0, 0, 1, 1));
			ret.add(new FuncyImageDescription(null, null, m, null));
		}
		break;
		// Cases 59 to 61 each return one polygon with vertices at 0.1 or 0.9 of the frame; every
		// offset of ±1 moves its coordinate one full margin toward the inside, and 0 leaves it
		// unchanged.
		case 59:
		{
			List p = new ArrayList();
			p.add(new ScalablePoint(.5f, .1f, 0, 1));
			p.add(new ScalablePoint(.1f, .9f, 1, -1));	
			p.add(new ScalablePoint(.9f, .9f, -1, -1));			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 60:
		{
			List p = new ArrayList();
			p.add(new ScalablePoint(.5f, .9f, 0, -1));
			p.add(new ScalablePoint(.1f, .1f, 1, 1));	
			p.add(new ScalablePoint(.9f, .1f, -1, 1));			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
		case 61:
		{
			List p = new ArrayList();
			p.add(new ScalablePoint(.5f, .1f, 0, 1));
			p.add(new ScalablePoint(.9f, .5f, -1, 0));			
			p.add(new ScalablePoint(.5f, .9f, 0, -1));
			p.add(new ScalablePoint(.1f, .5f, 1, 0));			
			ret.add(new FuncyImageDescription(p, null, null, null));
		}
		break;
// Cases 62 and 63 each draw one hexagon bitmap centred in the frame; the sizes 0.783 by 0.9 and
// 0.9 by 0.783 are swapped between the two.
case 62:
{
	List m = new ArrayList();
	m.add(new ScalableMask(R.drawable.mask_hexagonal_1,.5f, .5f, .783f, .9f, 0));    		    		
	ret.add(new FuncyImageDescription(null, null, m, null));
}
break;
case 63:
{
	List m = new ArrayList();
	
	m.add(new ScalableMask(R.drawable.mask_hexagonal_2,.5f, .5f, .9f, .783f, 0));    		    		
	ret.add(new FuncyImageDescription(null, null, m, null));
}
break;
		}
		// Empty when no case matched the code.
		return ret;
	}
	
	/**
	 * Converts a mask rectangle given by its relative corners into a ScalableMask with centre
	 * ((cx1+cx2)/2, (cy1+cy2)/2) and size (cx2-cx1, cy2-cy1), then sets the per-side inset factors
	 * that drawMask multiplies by the margin. For example (0, 0, 0.53, 0.25) gives centre (0.265,
	 * 0.125), size 0.53x0.25, srLeft 1, srTop 1, srRight -0.5 and srBottom -0.5. stretchType is
	 * not set here.
	 */
	public static ScalableMask getSMFromRect(int id, float cx1, float cy1, float cx2, float cy2) {
		ScalableMask m = new ScalableMask(id, (cx2 + cx1)/2, (cy2 + cy1)/2, cx2 - cx1, cy2 - cy1);
		float sLeft = .5f;
		float sTop = .5f;
		float sRight = -.5f;
		float sBottom = -.5f;
		
		// Only a side exactly equal to 0 or 1 counts as a frame edge and gets a full-margin inset;
		// any other side gets half a margin, because the neighbouring region on the other side of
		// the line gives up the other half. The exact float comparison means a value such as
		// 0.9999999 is treated as an inner edge.
		if (cx1 == 0)
			sLeft = 1;
		m.srLeft = sLeft;
		if (cy1 == 0)
			sTop = 1;
		m.srTop = sTop;
		if (cx2 == 1)
			sRight = -1;
		m.srRight = sRight;
		if (cy2 == 1)
			sBottom = -1;
		m.srBottom = sBottom;
		return m;
	}
	
	/**
	 * Same conversion as the five-argument overload, additionally storing stretchType; the layout
	 * table always passes 0, which drawMask and getRect treat as scaling the mask size by the
	 * shorter frame side.
	 */
	public static ScalableMask getSMFromRect(int id, float cx1, float cy1, float cx2, float cy2, int stretchType) {
		ScalableMask m = new ScalableMask(id, (cx2 + cx1)/2, (cy2 + cy1)/2, cx2 - cx1, cy2 - cy1);
		float sLeft = .5f;
		float sTop = .5f;
		float sRight = -.5f;
		float sBottom = -.5f;
		
		if (cx1 == 0)
			sLeft = 1;
		m.srLeft = sLeft;
		if (cy1 == 0)
			sTop = 1;
		m.srTop = sTop;
		if (cx2 == 1)
			sRight = -1;
		m.srRight = sRight;
		if (cy2 == 1)
			sBottom = -1;
		m.srBottom = sBottom;
		
		m.stretchType = stretchType;
		return m;
	}
	
	/**
	 * Returns the four corners of a relative rectangle as ScalablePoints in the order top-left,
	 * top-right, bottom-right, bottom-left, so drawMask traces them as one closed outline.
	 */
	public static List getSPListfromRect(float cx1, float cy1, float cx2, float cy2)
	{
		List ret = new ArrayList(); 
		// Offsets follow the same rule as the mask insets: 1 or -1 (a full margin inward) when the
		// side is exactly on 0 or 1, and 0.5 or -0.5 otherwise. For (0, 0, 0.5, 1) the top-right
		// corner becomes (0.5, 0) with offsets (-0.5, 1).
		ret.add(new ScalablePoint(cx1, cy1, (cx1 == 0 ? 1 : .5), (cy1 == 0 ? 1 : .5)));
		ret.add(new ScalablePoint(cx2, cy1, (cx2 == 1 ? -1 : -.5), (cy1 == 0 ? 1 : .5)));
		ret.add(new ScalablePoint(cx2, cy2, (cx2 == 1 ? -1 : -.5), (cy2 == 1 ? -1 : -.5)));
		ret.add(new ScalablePoint(cx1, cy2, (cx1 == 0 ? 1 : .5), (cy2 == 1 ? -1 : -.5)));
		return ret;
	}
	
	/**
	 * Draws this region into a canvas of loc's width and height, with its origin at the canvas
	 * origin; loc.left and loc.top are never read, so the caller must translate the canvas itself.
	 * Solid shapes are painted with pen as given, and the erase shapes are then painted with
	 * DST_OUT. pen's Xfermode is swapped during the call and put back before it returns.
	 */
	public void drawMask(Canvas canvas, RectF loc, Paint pen)
	{
		// Border width in pixels: WorkSpace.lineThinkness is a fraction of the longer side. With a
		// 400x300 loc and 0.02 the margin is 8; with a thickness of 0 every offset vanishes and
		// regions touch edge to edge.
		float margin = WorkSpace.lineThinkness*Math.max(loc.width(), loc.height());
		
		if (solidPolygon != null && solidPolygon.size() > 0)
		{
			Path p = new Path();
			// Each vertex sits at x*width + margin*drx. For a 400x400 loc and margin 8, the point
			// (0.5, 0) with offsets (-0.5, 1) lands at (196, 8), and the neighbouring region's
			// (0.5, 0, 0.5, 1) lands at (204, 8), leaving one margin between them.
			p.moveTo((float)(((ScalablePoint)solidPolygon.get(0)).x*loc.width()+margin*((ScalablePoint)solidPolygon.get(0)).drx), 
							(float)(((ScalablePoint)solidPolygon.get(0)).y*loc.height()+margin*((ScalablePoint)solidPolygon.get(0)).dry));
			for(int i = 1; i < solidPolygon.size(); i++)
			{
				p.lineTo((float)(((ScalablePoint)solidPolygon.get(i)).x*loc.width()+margin*((ScalablePoint)solidPolygon.get(i)).drx), 
						(float)(((ScalablePoint)solidPolygon.get(i)).y*loc.height()+margin*((ScalablePoint)solidPolygon.get(i)).dry));
			}
			// Explicitly repeats the first vertex to close the outline before it is filled.
			p.lineTo((float)(((ScalablePoint)solidPolygon.get(0)).x*loc.width()+margin*((ScalablePoint)solidPolygon.get(0)).drx), 
					(float)(((ScalablePoint)solidPolygon.get(0)).y*loc.height()+margin*((ScalablePoint)solidPolygon.get(0)).dry));
			canvas.drawPath(p, pen); 
		}
		
		// Masks are painted after the polygon and through the same pen, so in the rendered result
		// they add to the polygon's area.
		if (solidMasks != null && solidMasks.size() > 0)
		{
			for(Iterator i = solidMasks.iterator(); i.hasNext(); )
			{
				ScalableMask sm = (ScalableMask)i.next();
				RectF rdst = new RectF();    
				
				// The multipliers apply only to the mask size; the centre is always scaled by
				// width and height separately, so a stretch-type-0 mask stays square in pixels but
				// still moves with the frame's proportions.
				float wMul, hMul;
				
				// stretch type 0 scales the mask by the shorter side in both directions
				if (sm.stretchType == 0)
				{
					wMul = Math.min(loc.width(), loc.height());					
				}
				else
				{
					wMul = loc.width();					
				}
				if (sm.stretchType == 0)
				{
					hMul = Math.min(loc.width(), loc.height());					
				}
				else
				{
					hMul = loc.height();					
				}
				// Insets are added to the rectangle, so positive srLeft/srTop and negative
				// srRight/srBottom shrink it. For a 400x300 loc, margin 8 and a stretch-type-0
				// mask centred at (0.5, 0.5) with size 0.5 and insets ±0.5: left = 200-75+4 = 129,
				// right = 271, top = 79, bottom = 221.
				rdst.left = sm.centerx*loc.width()-sm.sizew/2*wMul+sm.srLeft*margin;
				rdst.top = sm.centery*loc.height()-sm.sizeh/2*hMul+sm.srTop*margin;
				rdst.right = sm.centerx*loc.width()+sm.sizew/2*wMul+sm.srRight*margin;
				rdst.bottom = sm.centery*loc.height()+sm.sizeh/2*hMul+sm.srBottom*margin;
				// The whole bitmap is scaled into rdst; maskBmp must already be loaded, since it
				// is dereferenced without a check.
				canvas.drawBitmap(sm.maskBmp, new Rect(0,0,sm.maskBmp.getWidth(), sm.maskBmp.getHeight()), rdst, pen);
			}
			// Runs only when there are solid masks; mask rectangles can extend past the frame (as
			// in the layouts with corner-centred circles), and these strips take the border back
			// out. The strips start at 0 and end at loc's width and height, which matches drawing
			// with the origin at the canvas origin.
			if(margin > 0)
		    {
			    // cut a border of the line thickness along all four edges
			    Xfermode old = pen.getXfermode();
			    pen.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			    Path p = new Path();
			    p.moveTo(0, 0);
			    p.lineTo(0, loc.height());
			    p.lineTo(margin, loc.height());
			    p.lineTo(margin, 0);
			    p.lineTo(0, 0);
			    canvas.drawPath(p, pen);
			    p = new Path();
			    p.moveTo(0, 0);
			    p.lineTo(loc.width(), 0);
			    p.lineTo(loc.width(), margin);
			    p.lineTo(0, margin);
			    p.lineTo(0, 0);
			    canvas.drawPath(p, pen);
			    p = new Path();
			    p.moveTo(loc.width(), 0);
			    p.lineTo(loc.width(), loc.height());
			    p.lineTo(loc.width() - margin, loc.height());
			    p.lineTo(loc.width() - margin, 0);
			    p.lineTo(loc.width(), 0);
			    canvas.drawPath(p, pen);
			    p = new Path();
			    p.moveTo(0, loc.height());
			    p.lineTo(loc.width(), loc.height());
			    p.lineTo(loc.width(), loc.height() - margin);
			    p.lineTo(0, loc.height() - margin);
			    p.lineTo(0, loc.height());
			    canvas.drawPath(p, pen);
			    pen.setXfermode(old);
			}
		}
		
		// The erase pass below covers both erase lists; any pixel drawn into where pen's alpha is
		// set is removed from the destination instead of painted.
		Xfermode old = pen.getXfermode();
		pen.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		if (erasePolygon != null && erasePolygon.size() > 0)
		{		
			Path p = new Path();
			// Offsets are subtracted here, the opposite of the solid polygon, so the hole grows by
			// the offset. For the centre rectangle 0.2 to 0.8 on a 400-wide loc with margin 8, the
			// hole's left edge is at 80-4 = 76, while the solid centre region starts at 80+4 = 84.
			p.moveTo((float)(((ScalablePoint)erasePolygon.get(0)).x*loc.width()-margin*((ScalablePoint)erasePolygon.get(0)).drx), 
							(float)(((ScalablePoint)erasePolygon.get(0)).y*loc.height()-margin*((ScalablePoint)erasePolygon.get(0)).dry));
			for(int i = 1; i < erasePolygon.size(); i++)
			{
				p.lineTo((float)(((ScalablePoint)erasePolygon.get(i)).x*loc.width()-margin*((ScalablePoint)erasePolygon.get(i)).drx), 
						(float)(((ScalablePoint)erasePolygon.get(i)).y*loc.height()-margin*((ScalablePoint)erasePolygon.get(i)).dry));
			}		
			p.lineTo((float)(((ScalablePoint)erasePolygon.get(0)).x*loc.width()-margin*((ScalablePoint)erasePolygon.get(0)).drx), 
					(float)(((ScalablePoint)erasePolygon.get(0)).y*loc.height()-margin*((ScalablePoint)erasePolygon.get(0)).dry));
			canvas.drawPath(p, pen); 
		}
		
		// Erase masks follow the same sizing as solid masks, with the insets subtracted so the
		// cut-out grows by the margin.
		if (eraseMasks != null && eraseMasks.size() > 0)
		{
			for(Iterator i = eraseMasks.iterator(); i.hasNext(); )
			{
				ScalableMask sm = (ScalableMask)i.next();
				RectF rdst = new RectF();    
				
				float wMul, hMul;
				
				if (sm.stretchType == 0)
				{
					wMul = Math.min(loc.width(), loc.height());					
				}
				else
				{
					wMul = loc.width();					
				}
				if (sm.stretchType == 0)
				{
					hMul = Math.min(loc.width(), loc.height());					
				}
				else
				{
					hMul = loc.height();					
				}
				// With the same example as the solid mask (400x300, margin 8), an erased circle
				// spans left 200-75-4 = 121 to right 279, 8 pixels wider than the solid one, so a
				// border line separates the two.
				rdst.left = sm.centerx*loc.width()-sm.sizew/2*wMul-sm.srLeft*margin;
				rdst.top = sm.centery*loc.height()-sm.sizeh/2*hMul-sm.srTop*margin;
				rdst.right = sm.centerx*loc.width()+sm.sizew/2*wMul-sm.srRight*margin;
				rdst.bottom = sm.centery*loc.height()+sm.sizeh/2*hMul-sm.srBottom*margin;
				canvas.drawBitmap(sm.maskBmp, new Rect(0,0,sm.maskBmp.getWidth(), sm.maskBmp.getHeight()), rdst, pen);
			}
		}
		
		// Puts back the Xfermode saved before the erase pass, so the caller's pen is left in the
		// mode it was passed in.
		pen.setXfermode(old);
	}
	
	/**
	 * Pixel bounding box of the solid parts in the full workspace, with the margin offsets
	 * applied. The erase lists are ignored, so a region with a hole still reports the outline's
	 * full extent. The result is cached in ret and recomputed only when WorkSpace.lineThinkness,
	 * width or height differ from the stored keys.
	 */
	public RectF getRect()
	{
		// The description lists are not part of the key; a list replaced or changed after a call
		// is not reflected until one of the three WorkSpace values changes.
		if (WorkSpace.lineThinkness == usedThick && 
				usedWidth == WorkSpace.width && usedHeight==WorkSpace.height)
			return ret;
		
		usedThick = WorkSpace.lineThinkness;
		usedWidth = WorkSpace.width;
		usedHeight = WorkSpace.height;
		
		// Starts with an inverted box (left at the full width, right at 0) so the first point
		// always wins the min and max comparisons. When both solid lists are null or empty, the
		// box stays inverted and, after clamping, left becomes width and right becomes 0.
		ret.left = (float)WorkSpace.width;
		ret.right = 0f;
		ret.top = (float)WorkSpace.height;
		ret.bottom = 0f;
		
		// Same margin formula as drawMask, but based on the workspace size, not on a drawing
		// rectangle. For an 800x600 workspace with thickness 0.01 it is 8, and the rectangle (0,
		// 0, 0.5, 1) yields the box (8, 8, 396, 592).
		float margin = WorkSpace.lineThinkness*Math.max(WorkSpace.width, WorkSpace.height);
		if (solidPolygon != null && solidPolygon.size() > 0)
		{
			for(Iterator i = solidPolygon.iterator(); i.hasNext(); )
			{
				ScalablePoint sp = (ScalablePoint)i.next();
				float left = (float) (sp.x*WorkSpace.width+margin*sp.drx);
				float top = (float) (sp.y*WorkSpace.height+margin*sp.dry);				
				ret.left = Math.min(ret.left, left);
				ret.top = Math.min(ret.top, top);
				ret.right = Math.max(ret.right, left);
				ret.bottom = Math.max(ret.bottom, top);
			}			
		}
		// Uses the same sizing rules as drawMask's solid masks, so the box matches what drawMask
		// paints at workspace size.
		if (solidMasks != null && solidMasks.size() > 0)
		{
			for(Iterator i = solidMasks.iterator(); i.hasNext(); )
			{
				ScalableMask sm = (ScalableMask)i.next();
				RectF rdst = new RectF();    
				float wMul, hMul;
				
				if (sm.stretchType == 0)
				{
					wMul = Math.min(WorkSpace.width, WorkSpace.height);					
				}
				else
				{
					wMul = WorkSpace.width;					
				}
				if (sm.stretchType == 0)
				{
					hMul = Math.min(WorkSpace.width, WorkSpace.height);					
				}
				else
				{
					hMul = WorkSpace.height;					
				}
				rdst.left = sm.centerx*WorkSpace.width-sm.sizew/2*wMul+sm.srLeft*margin;
				rdst.top = sm.centery*WorkSpace.height-sm.sizeh/2*hMul+sm.srTop*margin;
				rdst.right = sm.centerx*WorkSpace.width+sm.sizew/2*wMul+sm.srRight*margin;
				rdst.bottom = sm.centery*WorkSpace.height+sm.sizeh/2*hMul+sm.srBottom*margin;
				ret.left = Math.min(ret.left, rdst.left);
				ret.top = Math.min(ret.top, rdst.top);
				ret.right = Math.max(ret.right, rdst.right);
				ret.bottom = Math.max(ret.bottom, rdst.bottom);				
			}			
		}
		// Clamps to the workspace, since corner-centred masks produce rectangles from -0.5 to 1.5
		// of the frame.
		ret.left = Math.max(0, ret.left);
		ret.top = Math.max(0, ret.top);
		ret.right = Math.min((float)WorkSpace.width, ret.right);
		ret.bottom = Math.min((float)WorkSpace.height, ret.bottom);
		return ret;
	}
	
	/**
	 * Reports whether a point in workspace pixels falls on a painted pixel of this region, erase
	 * shapes included. Each call allocates a new 200x200 bitmap and stores it, its canvas and
	 * paint in static fields shared by every instance, so each call replaces the previous one's
	 * bitmap.
	 */
	public boolean isPointInThis(Point pt)
	{
		try
		{
			// render the mask into a small bitmap and test the pixel under the point
			int w = 200;
			int h = 200;
			// A new bitmap starts fully transparent, so any pixel that drawMask leaves untouched
			// reads back as 0.
			_bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			_canvas = new Canvas(_bitmap);
			_paint.setAntiAlias(true);
			_canvas.drawARGB(0, 0, 0, 0);
			_paint.setColor(Color.WHITE);
			
			// Drawn at 200x200, so the margin here is lineThinkness*200 rather than the workspace
			// margin.
			drawMask(_canvas, new RectF(0, 0, w, h), _paint);
			
			// Scales workspace pixels to the 200-pixel grid per axis, truncating toward zero. For
			// an 800x600 workspace the point (400, 150) becomes (100, 50).
			int x = (int)(pt.x*(w/(float)WorkSpace.width));
			int y = (int)(pt.y*(h/(float)WorkSpace.height));
						
			// Any nonzero ARGB value counts as a hit, so partially transparent anti-aliased edge
			// pixels are inside too. Coordinates equal to or beyond 200 return false without
			// calling getPixel.
			if (x < _bitmap.getWidth() && y < _bitmap.getHeight() && _bitmap.getPixel(x, y) != 0)
				return true;
			return false;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	 /**
	  * Scratch objects for isPointInThis, held statically and overwritten on every call; _paint is
	  * created once and reused, with its colour and anti-aliasing set again on each call.
	  */
	 static Bitmap _bitmap;
     static Canvas _canvas;
	 static Paint _paint = new Paint();
	 final static int vsz=200;
}
