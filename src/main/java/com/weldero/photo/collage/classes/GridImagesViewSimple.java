/*
 * Lays out a photo-collage grid whose cells are placed by margins derived from vertical and
 * horizontal divider lines, and lets the user drag those dividers, move stickers or forward
 * gestures to the touched image. Line positions are fractions of the shared WorkSpace width and
 * height, and every change flows through refreshMe, which recomputes each image's margins and
 * applies them as layout params. setGridNumber must run first, since it fills the description
 * lists and builds one CustomImageView per image at the same index. Touch state lives in
 * touchInWhat, touchInNum and mPrevMoveX/Y, which persist between events of one gesture.
 */
package com.weldero.photo.collage.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.weldero.photo.collage.StickerFragment;
import com.weldero.photo.collage.WorkSpace;

import java.util.ArrayList;
import java.util.List;

public class GridImagesViewSimple extends GridImagesView {

	/**
	 * ImageDescription entries, one per cell, index-aligned with _imageViews.
	 */
	List _images=null;
	/**
	 * LineDescription entries; a line's startp/endp index into the other list, and a negative
	 * value means the line runs to the view edge.
	 */
	List _vLines=null;
	List _hLines=null;
	
	List<CustomImageView> _imageViews=new ArrayList<CustomImageView>();

	public GridImagesViewSimple(Context context) {
		super(context);		
	}

	/**
	 * Returns the index of the first horizontal line whose hit band strictly contains the point,
	 * or -1; here startX/endX hold the vertical band bounds and startY/endY the horizontal extent.
	 */
	private int getHLineNumberAtPoint(Point inPoint)
	{
		// The band is at least 2% of maxWorkWidhtHeight on each side, e.g. 1000 * max(0.01, 0.02)
		// = 20 px, so thin lines stay grabbable.
		final float realThiness=WorkSpace.maxWorkWidhtHeight*Math.max(WorkSpace.lineThinkness, 0.02f);
		
		if(_hLines!=null)
		{			
			for(int i=0; i<_hLines.size();++i)
			{
				LineDescription cLine=(LineDescription)_hLines.get(i);
				// A line at varp 0.5 with height 800 is hit between y 380 and 420 under the 20 px
				// example.
				int startX=(int)(cLine.varp*WorkSpace.height-realThiness);
				int startY=0;
				if(cLine.startp>=0)
				{
					startY=(int)(((LineDescription)_vLines.get(cLine.startp)).varp*WorkSpace.width);
				}
				
				int endX=(int)(cLine.varp*WorkSpace.height+realThiness);
				int endY=WorkSpace.width;
				if(cLine.endp>=0)
				{
					endY=(int)(((LineDescription)_vLines.get(cLine.endp)).varp*WorkSpace.width);
				}	
				if(inPoint.x>startY && inPoint.x<endY && inPoint.y>startX && inPoint.y<endX)
				{
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Mirror of getHLineNumberAtPoint with axes swapped: band around varp*width, extent bounded by
	 * horizontal lines or 0/height.
	 */
	private int getVLineNumberAtPoint(Point inPoint)
	{
		final float realThiness=WorkSpace.maxWorkWidhtHeight*Math.max(WorkSpace.lineThinkness, 0.02f);
		
		if(_vLines!=null)
		{			
			for(int i=0; i<_vLines.size();++i)
			{
				LineDescription cLine=(LineDescription)_vLines.get(i);
				int startX=(int)(cLine.varp*WorkSpace.width-realThiness);
				int startY=0;
				if(cLine.startp>=0)
				{
					startY=(int)(((LineDescription)_hLines.get(cLine.startp)).varp*WorkSpace.height);
				}
				
				int endX=(int)(cLine.varp*WorkSpace.width+realThiness);
				int endY=WorkSpace.height;
				if(cLine.endp>=0)
				{
					endY=(int)(((LineDescription)_hLines.get(cLine.endp)).varp*WorkSpace.height);
				}	
				if(inPoint.x>startX && inPoint.x<endX && inPoint.y>startY && inPoint.y<endY)
				{
					return i;
				}
			}
		}
		return -1;
	}	
	
	/**
	 * Moves the dragged horizontal line by the y distance since the last recorded touch, converted
	 * to a fraction, e.g. 40 px on height 800 adds 0.05.
	 */
	private void resetCurrHLine(float x, float y)
	{
		float oldP=((LineDescription)_hLines.get(this.touchInNum)).varp;
		float newP=oldP+(y-this.mPrevMoveY)/WorkSpace.height;
		((LineDescription)_hLines.get(this.touchInNum)).varp=newP;
		for(int i=0; i<_images.size();++i)
		{
			ImageDescription image=(ImageDescription) _images.get(i);			
			// If any cell cannot be laid out at the new position, the old fraction is restored and
			// the layout refreshed, so a drag stops at the first invalid position instead of
			// collapsing a cell.
			if(!image.calcRealMargins(WorkSpace.width, WorkSpace.height, WorkSpace.lineThinkness,_vLines,_hLines))
			{
				((LineDescription)_hLines.get(this.touchInNum)).varp=oldP;
				refreshMe();
				return;
			};
		}
		refreshMe();
	}
	
	/**
	 * Same as resetCurrHLine for a vertical line, using x and width.
	 */
	private void resetCurrVLine(float x, float y)
	{
		float oldP=((LineDescription)_vLines.get(this.touchInNum)).varp;
		float newP=oldP+(x-this.mPrevMoveX)/WorkSpace.width;
		((LineDescription)_vLines.get(this.touchInNum)).varp=newP;
		for(int i=0; i<_images.size();++i)
		{
			ImageDescription image=(ImageDescription) _images.get(i);			
			if(!image.calcRealMargins(WorkSpace.width, WorkSpace.height, WorkSpace.lineThinkness,_vLines,_hLines))
			{
				((LineDescription)_vLines.get(this.touchInNum)).varp=oldP;
				refreshMe();
				return;
			};
		}
		refreshMe();
	}
	
	/**
	 * Margins are distances from the view edges, so a point is inside a cell when strictly between
	 * left margin and width minus right margin, and likewise vertically; the first match in list
	 * order wins.
	 */
	@Override
	int getImageNumberAtPoint(Point p)
	{
		if(_images!=null)
		{			
			for(int i=0; i<_images.size();++i)
			{
				ImageDescription im=(ImageDescription) _images.get(i);
				if(p.x>im.fLeftM && p.x<WorkSpace.width-im.fRightM && p.y>im.fTopM && p.y<WorkSpace.height-im.fBottomM)
				{
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return super.onTouchEvent(event);
	};
	
	//touchInWhat: 0 - nothing, 1 - vLine, 2 - hLine, 3 - imageView, 4 - sticker
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Only reacts when no other editor is active or the sticker editor is; otherwise the event
		// is still consumed and ignored.
		if(WorkSpace.currentView==null || WorkSpace.currentView instanceof StickerFragment)
		{
			// The gesture detector gets the first look; events it consumes skip all grid handling.
			if (mDetector.onTouchEvent(event)) 
			{				
				return true;
			}
			int pointerCount=event.getPointerCount();
			int action = event.getAction();
			switch (action)
			{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
				case 261://pointer down of the second pointer
				{					
					WorkSpace.resetAllStickerActive();
					// Two pointers select image mode only when both fall on the same cell;
					// otherwise touchInWhat keeps its previous value.
					if(pointerCount>=2)
					{
						Point pLeft=new Point((int)event.getX(0), (int)event.getY(0));
						Point pRight=new Point((int)event.getX(1), (int)event.getY(1));
						int leftIndex = getImageNumberAtPoint(pLeft);
						int rightIndex = getImageNumberAtPoint(pRight);						
						if(leftIndex>=0 && leftIndex==rightIndex)
						{
							this.touchInWhat=3;
							this.touchInNum=leftIndex;							
						}
					}
					else
					{
						// Recording the position before hit testing makes the later line reset on
						// this down event see a zero delta, so it only re-lays out.
						mPrevMoveX=(int)event.getX();
						mPrevMoveY=(int)event.getY();
						Point p=new Point(mPrevMoveX, mPrevMoveY);
						// Hit priority is sticker, then vertical line, then horizontal line, then
						// image; a miss sets mode 0 with touchInNum -1.
						int currentIndex=getStickerNumberAtPoint(p);
						if(currentIndex>=0)
						{
							this.touchInWhat=4;
							this.touchInNum=currentIndex;
						}
						else
						{							
							currentIndex=getVLineNumberAtPoint(p);
							if(currentIndex>=0)
							{
								this.touchInWhat=1;
								this.touchInNum=currentIndex;
								refreshMe();
								for(CustomImageView civ:_imageViews)
								{
									civ.scaleImageToFitFrame();
								}
							}
							else
							{
								currentIndex=getHLineNumberAtPoint(p);
								if(currentIndex>=0)
								{
									this.touchInWhat=2;
									this.touchInNum=currentIndex;
									refreshMe();
									for(CustomImageView civ:_imageViews)
									{
										civ.scaleImageToFitFrame();
									}
								}
								else
								{
									currentIndex=getImageNumberAtPoint(p);
									if(currentIndex>=0)
									{
										this.touchInWhat=3;
										this.touchInNum=currentIndex;										
									}
									else
									{
										this.touchInWhat=0;
										this.touchInNum=currentIndex;										
									}
								}	
							}
						}
					}
					// The down event is first used to initialise the chosen target, then replayed
					// below as a move from the touched position.
					if(this.touchInWhat==3)
					{
						_imageViews.get(touchInNum).processTouchEvent(event);
					}
					else if(this.touchInWhat==1)
					{						
					}
					else if(this.touchInWhat==2)
					{						
					}
					else if(this.touchInWhat==4)
					{
						this.initMovingCurrSticker(event);
					}
					//then handled like a move from the touched position
					if(this.touchInWhat==3)
					{
						_imageViews.get(touchInNum).processTouchEvent(event);
					}
					else if(this.touchInWhat==1)
					{
						resetCurrVLine(event.getX(),event.getY());
						refreshMe();
						for(CustomImageView civ:_imageViews)
						{
							civ.scaleImageToFitFrame();
						}
					}
					else if(this.touchInWhat==2)
					{
						resetCurrHLine(event.getX(),event.getY());
						refreshMe();
						for(CustomImageView civ:_imageViews)
						{
							civ.scaleImageToFitFrame();
						}
					}
					else if(this.touchInWhat==4)
					{
						this.movingCurrSticker(event);
					}
					mPrevMoveX=(int)event.getX();
					mPrevMoveY=(int)event.getY();
					break;
				}
				// Dispatches by the mode chosen on down; the size check keeps a stale touchInNum
				// from indexing past a rebuilt view list.
				case MotionEvent.ACTION_MOVE:
				{
					if(this.touchInWhat==3)
					{
						if(_imageViews.size()>touchInNum)
						{
							_imageViews.get(touchInNum).processTouchEvent(event);
						}
					}
					else if(this.touchInWhat==1)
					{
						resetCurrVLine(event.getX(),event.getY());
						refreshMe();
						for(CustomImageView civ:_imageViews)
						{
							civ.scaleImageToFitFrame();
						}
					}
					else if(this.touchInWhat==2)
					{
						resetCurrHLine(event.getX(),event.getY());
						refreshMe();
						for(CustomImageView civ:_imageViews)
						{
							civ.scaleImageToFitFrame();
						}
					}
					else if(this.touchInWhat==4)
					{
						this.movingCurrSticker(event);
					}
					// Stored after handling so the next move measures its delta from this event.
					mPrevMoveX=(int)event.getX();
					mPrevMoveY=(int)event.getY();	
					break;
				}
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case 262://pointer up of the second pointer
				{
					if(this.touchInWhat==3)
					{
						if(_imageViews.size()>touchInNum)
						{
							_imageViews.get(touchInNum).processTouchEvent(event);
						}
					}
					else if(this.touchInWhat==1)
					{
						resetCurrVLine(event.getX(),event.getY());
						refreshMe();
						for(CustomImageView civ:_imageViews)
						{
							civ.scaleImageToFitFrame();
						}
					}
					else if(this.touchInWhat==2)
					{
						resetCurrHLine(event.getX(),event.getY());
						refreshMe();
						for(CustomImageView civ:_imageViews)
						{
							civ.scaleImageToFitFrame();
						}
					}
					else if(this.touchInWhat==4)
					{
						movingCurrSticker(event);
					}
					// Clears the mode after the final update so later moves do nothing until a new
					// down; touchInNum is left as is.
					this.touchInWhat=0;
					break;
				}
			}
		}
		return true;
	}
	
	/**
	 * Requires _images and _imageViews to be filled and equal in length, which setGridNumber
	 * ensures; each view is MATCH_PARENT shrunk by its cell margins.
	 */
	void refreshMe() {
		for(int i=0; i<_images.size();++i)
		{
			ImageDescription imDescr=(ImageDescription) _images.get(i);
			CustomImageView civ=_imageViews.get(i);
			imDescr.calcRealMargins(WorkSpace.width, WorkSpace.height, WorkSpace.lineThinkness,
					_vLines,_hLines);
			RelativeLayout.LayoutParams l=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);					
			l.setMargins((int)imDescr.fLeftM,(int)imDescr.fTopM,(int)imDescr.fRightM,(int)imDescr.fBottomM);
			civ.setLayoutParams(l);
		}
		// The shadow mask depends on the margins, so it is rebuilt whenever shadows are on.
		if(WorkSpace.shadowSize>0)
		{
			resetShadow();
		}
	}
	
	/**
	 * Draws every cell as a gray rounded rectangle on a transparent 200x200 mask, turns it into a
	 * shadow with WorkSpace.highlightImage and sets it as the shadow layer background, which
	 * stretches it to the view size.
	 */
	void resetShadow()
	{
		int tempSide=200;
		// Scale factors map view pixels to mask pixels, e.g. width 1000 gives 0.2, so a 50 px left
		// margin becomes 10.
		float multy1=(float)tempSide/WorkSpace.width;
		float multy2=(float)tempSide/WorkSpace.height;		
		Bitmap whiteBitmap=Bitmap.createBitmap(tempSide, tempSide, Bitmap.Config.ARGB_8888);
		Canvas whiteCanvas = new Canvas(whiteBitmap);
		Paint p=new Paint();
		p.setAntiAlias(true);
		whiteCanvas.drawARGB(0, 0, 0, 0);
		int clr=0xFF7C7C7C;
		p.setColor(clr); 
		p.setStyle(Paint.Style.FILL); 
		for(int i=0; i<_images.size();++i)
		{
			whiteCanvas.drawRoundRect(new RectF(multy1*((ImageDescription)_images.get(i)).fLeftM
					,multy2*((ImageDescription)_images.get(i)).fTopM
					,tempSide-((ImageDescription)_images.get(i)).fRightM*multy1
					,tempSide-((ImageDescription)_images.get(i)).fBottomM*multy2),
					WorkSpace.cornerRadius*multy1,WorkSpace.cornerRadius*multy2, p);
		}
		Bitmap shadowBitmap=WorkSpace.highlightImage(whiteBitmap,WorkSpace.shadowSize);
		this.layerShadow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), shadowBitmap));		
	}
	
	/**
	 * Stores the radius globally, pushes it to every image view and rebuilds the shadow, whose
	 * mask uses the same radius.
	 */
	@Override
	public void setCornerRadious(float rSize)
	{
		WorkSpace.cornerRadius=rSize;
		if(_imageViews!=null)
		{
			for(CustomImageView civ:_imageViews)
			{
				civ.setCornerRadius(WorkSpace.cornerRadius);
			}
		}
		if(WorkSpace.shadowSize>0)
		{
			resetShadow();
		}
	}
	
	/**
	 * Replaces all cell and line descriptions for the given layout and rebuilds the image views
	 * from WorkSpace.imageBitmaps, which needs at least as many entries as cells.
	 */
	@Override
	public void setGridNumber(int grNumber)
	{
		WorkSpace._gridNumber=grNumber;
		_images=ImageDescription.getImagesForSimpleGrid(WorkSpace._gridNumber);
		_vLines=LineDescription.getVLinesForSimpleGrid(WorkSpace._gridNumber);
		_hLines=LineDescription.getHLinesForGrid(WorkSpace._gridNumber);
		layerImages.removeAllViews();
		_imageViews.clear();
		for(int i=0; i<_images.size();++i)
		{
			CustomImageView civ=new CustomImageView(this.getContext());			
			civ.setImageBitmap(WorkSpace.imageBitmaps[i]);
			_imageViews.add(civ);
			layerImages.addView(civ);			
		}
		this.refreshMe();
		// Also rebuilds the shadow through setCornerRadious when shadows are on.
		setCornerRadious(WorkSpace.cornerRadius);
	}
	
	@Override
	public void setImageBitmap(Bitmap bm, int num) 
	{
		// Out-of-range slots are ignored; the bitmap is also kept in WorkSpace so a later
		// setGridNumber reuses it.
		if(num<_imageViews.size())
		{
			WorkSpace.imageBitmaps[num]=bm;
			_imageViews.get(num).setImageBitmap(bm);
		}
	}

	/**
	 * Thickness changes every cell's margins, so images are refit to their new frames after the
	 * layout refresh.
	 */
	@Override
	public void setLineThickness(float tSize) {
		WorkSpace.lineThinkness=tSize;
		refreshMe();
		for(CustomImageView civ:_imageViews)
		{
			civ.scaleImageToFitFrame();
		}
	}
	
	@Override
	public void setShadowSize(float sSize) {
		// Non-positive sizes are clamped to 0, which also makes refreshMe and setCornerRadious
		// skip shadow rebuilding.
		if(sSize<=0)
		{
			WorkSpace.shadowSize=0;
			this.layerShadow.setBackgroundDrawable(null);
		}
		else
		{
			WorkSpace.shadowSize=sSize;
			resetShadow();
		}		
	}	
	
	/**
	 * Centres the view in its parent and stores the size that all fraction-to-pixel conversions
	 * above use.
	 */
	@Override
	public void setSize(int width, int hight) {			
		RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(width, hight);
		p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		this.setLayoutParams(p);
		WorkSpace.width=width;
		WorkSpace.height=hight;
		refreshMe();
	}	
}
