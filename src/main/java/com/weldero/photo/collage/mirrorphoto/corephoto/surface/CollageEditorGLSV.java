/*
 * Lays out a rectangular photo collage on an OpenGL surface, with one PartOverlay per grid cell.
 * curLayout gives each part index a rectangle in surface fractions, used as (x offset, y offset,
 * width, height). The rectangle for index i sizes overlay i, sets its GL viewport in drawFrame and
 * maps touches back to an index. Overlay loading and texture work are queued onto the GL thread
 * with queueEvent. The unit numbers picked in onSurfaceCreated must exist before addOverlays runs.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.controller.MultiTouchController;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.GeneralFC;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.BorderOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.MaskOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.PartOverlay;

import java.io.File;
import java.util.Collections;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorGLSV extends EditorBaseGLSV
{
	
	/**
	 * Border width and corner radius are fractions of the surface size, read from preferences with
	 * 0.02 as the default.
	 */
	protected float borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.02f);
	protected float borderRadius = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_RADIUS", 0.02f);
	
	protected MaskOverlay maskOverlay;
	protected BackgroundOverlay photoBgOverlay;
	
	/**
	 * Starts as a one-part grid until setLayout replaces it.
	 */
	protected ILayout curLayout = new GeneralFC(new int[]{1});
	
	/**
	 * Index of the touched collage part, or -1 when none is selected; it controls the selection
	 * border in drawFrame.
	 */
	protected int curIndex;
	
	public CollageEditorGLSV(Context context) 
	{
		this(context, null);
	}
	
	public CollageEditorGLSV(Context context, GLSVListener listener) 
	{
		super(context,listener);
		patterns=HelperUtils.loadPatterns(0);
		curIndex = -1;
	}
	
	@Override
	public void addOverlays(final File[] files) 
	{
		
		// Queued so the overlays are created on the GL thread.
		queueEvent(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				if(files==null)
			 		return;
				for (int i=0;i<files.length;i++) 
				{
					String path=null;
					if(files[i]!=null)
						path=files[i].getAbsolutePath();
					// Photo texture units start after the ones reserved in onSurfaceCreated, so
					// file i uses unit startTextureId + i.
					int textureId=i+startTextureId;
					RectF viewPort=curLayout.getViewPort(i);
					// Each overlay is sized to its own cell in pixels; for example, a cell 0.5
					// wide on a 1000-pixel surface gives a width of 500.
					PartOverlay ao=new PartOverlay(path,(int)(surWidth*viewPort.right),(int)(surHeight*viewPort.bottom),textureId);
					overlays.add(ao);
					curOverlay=(OpenGLOverlay) overlays.get(0);
				}
			}
		});
	}
	
	@Override
	public void drawFrame()
	{
		
		GLES20.glViewport(0,0,(int)surWidth, (int)surHeight);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		
		surfaceBgOverlay.draw();
		
		for (int i = 0; i < overlays.size(); i++) 
		{
			PartOverlay partOverlay = (PartOverlay) overlays.get(i);
			
			RectF viewPort = curLayout.getViewPort(i);
			float w = surWidth * viewPort.right;
			float h = surHeight * viewPort.bottom;
			
			if (w > 0 && h > 0) 
			{
				GLES20.glViewport((int) (surWidth * viewPort.left),(int) (surHeight * viewPort.top),(int) w, (int) h);
				photoBgOverlay.setColor(partOverlay.getBgColor());
				photoBgOverlay.draw();
				partOverlay.draw();
				// Scales the mask along the longer side so its shape follows the cell's aspect
				// ratio; for example, w=400 and h=200 gives setWH(0.5, 1).
				if (w > h) 
				{
					maskOverlay.setWH(h / w, 1);
				} 
				else 
				{
					maskOverlay.setWH(1, w / h);
				}

				// Divides by the cell width so the on-screen radius stays a fixed share of the
				// surface width; for example, 0.02 * 1000 / 500 gives 0.04.
				maskOverlay.setRadius(borderRadius * surWidth / w);
				maskOverlay.draw();
			}
		}
		
		// The selection border is drawn only when the frame is not being captured.
		if (requestToCapture) 
		{
		} else {
			if (curIndex >= 0) 
			{

				RectF viewPort = curLayout.getViewPort(curIndex);
				float w = surWidth * viewPort.right;
				float h = surHeight * viewPort.bottom;
				
				if (w > 0 && h > 0) 
				{
					// Grows the viewport by 10 pixels on each side so the 9-pixel border falls
					// just outside the photo cell.
					GLES20.glViewport((int) (surWidth * viewPort.left) - 10,(int) (surHeight * viewPort.top) - 10, (int) w + 20,(int) h + 20);

					int borderThickness = 9;
					borderOverlay.setDisplayHeight(surHeight);
					borderOverlay.setDisplayWidth(surWidth);
					borderOverlay.setImageWidth(w);
					borderOverlay.setImageHeight(h);
					borderOverlay.setCenterX(0);
					borderOverlay.setCenterY(0);
					borderOverlay.setScaleX(1);
					borderOverlay.setScaleY(1);
					borderOverlay.setAngle(0);
					borderOverlay.setWidthRatio(1);
					borderOverlay.setHeightRatio(1);
					((BorderOverlay) borderOverlay).setBorderThickness(borderThickness);
					borderOverlay.draw();
				}
			}
		}
	}
	
	public void fillImageForEmptyOverlays(final String[] paths) 
	{
		queueEvent(new Runnable() 
		{
			@Override
			public void run() 
			{
				// Hands the paths, in order, to overlays that have no image; extra paths are
				// ignored, and overlays left over stay empty.
				int i = 0;
				for (Overlay overlay : overlays) 
				{
					if (overlay.getImagePath() == null && i < paths.length) 
					{
						overlay.setImagePath(paths[i++]);
						overlay.load();
					}
				}
			}
		});
	}
	
	public float getBorderRadius() 
	{
		return borderRadius;
	}
	
	public float getBorderWidth() 
	{
		return borderWidth;
	}
	
	@Override
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) 
	{
		// Reset first so curIndex is -1 whenever a text or sticker, or nothing at all, is hit.
		curIndex = -1;
		Overlay foundoOverlay=textManager.getDraggableObjectAtPoint(touchPoint);
		if(foundoOverlay==null&&stickerManager!=null)
			foundoOverlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
		if(foundoOverlay==null)
		{
			// Converts the touch to surface fractions, because the layout works in fractions.
			float x = touchPoint.getX() / surWidth;
			float y = touchPoint.getY() / surHeight;
			curIndex = curLayout.getIndex(x, y);
			if (curIndex >= 0)
				foundoOverlay = overlays.get(curIndex);
		}
		
		// The listener is told and a render is requested only when the selection changes.
		if(foundoOverlay!=selectedOverlay)
		{
			selectedOverlay=foundoOverlay;
			if(foundoOverlay instanceof PartOverlay)
			{
				((PartOverlay)foundoOverlay).setCurIndex(curIndex);
			}
			listener.onOverlaySelect(selectedOverlay);
			requestRender();
		}
		return selectedOverlay;
	}
	
	public int getNumOfEmptyOverlays() 
	{
		int num=0;
		for (Overlay overlay : overlays)
		{
			if(overlay.getImagePath()==null)
				num++;
		}
		return num;
	}
	
	public boolean isScreenEmpty() 
	{
		// Also true when there are no overlays, since 0 equals 0.
		return getNumOfEmptyOverlays() == overlays.size();
	}
	
	@Override
	public void loadOverlays() 
	{
		queueEvent(new Runnable() 
		{
			@Override
			public void run() 
			{
				int i = 0;
				for (Overlay overlay : overlays)
				{
					// Resizes each overlay to its current cell before loading it, so the textures
					// match the layout after a swap or a layout change.
					RectF viewport = curLayout.getViewPort(i++);
					overlay.updateWH((int) (surWidth * viewport.right),
							(int) (surHeight * viewport.bottom));
					overlay.load();
				}
				
				// Called once all overlays have loaded, on the GL thread.
				listener.onImagesLoaded();
			}
		});
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		int texturesMax[] = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, texturesMax, 0);//max_texture_unit;
		maxNumOfText = texturesMax[0];
		// Unit 1 is for text, and unit 2 is for stickers only when the device has more than 8
		// units; photos start at the next free unit.
		textTextureId = 1;
		if (maxNumOfText > 8) 
		{
			stickerTextureId = 2;
			startTextureId = 3;
		} 
		else 
		{
			startTextureId = 2;
		}
		
		// Created here because they need a live GL context; drawFrame relies on them.
		maskOverlay=new MaskOverlay();
		photoBgOverlay=new BackgroundOverlay();
		
		super.onSurfaceCreated(gl, config);
	}
	
	public void resetPos() 
	{
		if (overlays != null) 
		{
			for (Overlay overlay : overlays)
			{
				((PartOverlay) overlay).resetPos();
			}
		}
	}
	
	@Override
	public void selectObject(Overlay selObject, MultiTouchController.PointInfo touchPoint) 
	{
		// do nothing here
	}
	
	public void setBorderRadius(float radius) 
	{
		this.borderRadius = radius;
	}
	
	public void setBorderWidth(float width) 
	{
		this.borderWidth = width;
		// Makes the grid recompute its part rectangles; the overlay sizes only change when
		// updateOverlays or loadOverlays runs.
		curLayout.setBorderWidth(width);
		curLayout.updateParts();
	}
	
	public void setCurIndex(int index) 
	{
		this.curIndex=index;
	}
	
	public void setLayout(IOperation layout) 
	{
		// The layout must be an AbstractGrid, or the cast throws.
		this.curLayout = (AbstractGrid) layout;
		this.curLayout.setBorderWidth(borderWidth);
		this.curLayout.updateParts();
	}
	
	@Override
	public void swapOverlays(int i, int j) 
	{
        Collections.swap(overlays, i, j);
		// Reloads so each swapped overlay is resized to the cell it now occupies.
		loadOverlays();
	}
	
	@Override
	public void updateBackground(final int color) 
	{
		// The top byte selects the mode: 0 applies the value as a colour, and 1 uses the low 24
		// bits as a pattern index; for example, 0x01000003 selects pattern 3. Any other mode is
		// ignored.
		int mode=(color>>24)&0xFF;
		if(mode==0)
		{
			surfaceBgOverlay.setColor(color);
			maskOverlay.setColor(color);
			requestRender();
		}
		else if(mode==1)
		{
			// Queued because setting the operations touches GL state; a lookup error such as a bad
			// index is swallowed and leaves the background unchanged.
			queueEvent(new Runnable()
			{
				@Override
				public void run() {
					try
					{
						surfaceBgOverlay.setOperations(new IOperation[]{(IOperation) patterns.get(color&0x00FFFFFF)});
						maskOverlay.setOperations(new IOperation[]{(IOperation) patterns.get(color&0x00FFFFFF)});
						requestRender();
					}
					catch(Exception e){}
				}
			});
		}
	}
	
	public void updateCurrentOverlay(final File file) 
	{
		// The index is checked before queueing, so the image goes to the part selected at call
		// time.
		if(curIndex >=0&& curIndex<overlays.size())
		{
			queueEvent(new Runnable() 
			{
				@Override
				public void run() {
					Overlay curOverlay=overlays.get(curIndex);
					if(curOverlay!=null)
					{
						curOverlay.setImagePath(file.getAbsolutePath());
						curOverlay.load();
					}
				}
			});
		}
	}
	
	public void updateOverlays() 
	{
		// Works only when there is one overlay per layout part, and it runs on the calling thread
		// rather than being queued.
		if (overlays == null || overlays.size() != curLayout.getPartCount()) 
			return;
		RectF viewPort;
		for (int i = 0; i < curLayout.getPartCount(); i++) 
		{
			viewPort = curLayout.getViewPort(i);
			overlays.get(i).updateWH((int) (surWidth * viewPort.right),(int) (surHeight * viewPort.bottom));
		}
	}
}
