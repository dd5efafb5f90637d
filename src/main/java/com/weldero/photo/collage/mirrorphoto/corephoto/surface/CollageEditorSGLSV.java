/*
 * Renders a collage whose parts have arbitrary shapes, using the stencil buffer. setCollage draws
 * the curve's part shapes into a one-byte-per-pixel bitmap. That bitmap is uploaded as the stencil
 * texture and also copied into bitmapBuffer, which hit testing reads. drawFrame first writes each
 * part's number, and an optional selection value of 10, into the stencil buffer, then draws each
 * photo only where the stencil matches its number. setCollage must run before drawBorderMark,
 * updateBorderWidth or touch lookups, because they use curCurve, collageCanvas and bitmapBuffer.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLES20;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.controller.MultiTouchController;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.PartSOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.StencilOverlay;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorSGLSV extends EditorBaseGLSV
{
	protected static final String TAG = "CollageSGLSV";
	
	/**
	 * Holds a copy of collageBitmap's pixels for touch lookups; it is filled only in setCollage.
	 */
	private ByteBuffer bitmapBuffer;
	private Bitmap collageBitmap;
	private Canvas collageCanvas;

	protected float borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.02f);
	
	protected StencilOverlay stencilOverlay;
	protected BackgroundOverlay photoBgOverlay;
	/**
	 * Fixed at unit 2 in onSurfaceCreated.
	 */
	protected int stencilTextureId;

	protected int curIndex;

	private ICurve curCurve;
	
	/**
	 * Number of parts in the current curve; drawFrame loops from 1 to this value.
	 */
	private int partCount;
	
	public CollageEditorSGLSV(Context context, GLSVListener listener) 
	{
		super(context, listener);
		patterns = HelperUtils.loadPatterns(0);
		curIndex = -1;
	}
	
	private void drawBorderMark()
	{		
		queueEvent(new Runnable() {
			
			@Override
			public void run() {
				int width = (int)surWidth;
				int height = (int)surHeight;
				
				Utils.printLog(TAG, "drawBorderMark-> width:"+width+" height:"+height);
				
				// Redraws the part shapes and, if a part is selected, its border. bitmapBuffer is
				// not refreshed here, so hit testing keeps the values copied in setCollage.
				curCurve.drawPaths(collageCanvas);
				if (curIndex != -1)
					curCurve.drawBorder(collageCanvas, curIndex);
				
				stencilOverlay.updateWH(width, height);
				stencilOverlay.updateBitmap(collageBitmap);
				stencilOverlay.load();
				
				requestRender();
			}
		});
	}
	
	@Override
	public void addOverlays(final File[] files) 
	{
		
		queueEvent(new Runnable() {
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
					int textureId= i + startTextureId;
					// Every part overlay covers the whole surface; the stencil test clips it to
					// its shape.
					PartSOverlay ao= new PartSOverlay(path, (int)surWidth, (int)surHeight,textureId);
					overlays.add(ao);
				}
			}
		});
	}
	
	public void clearBorderMark()
	{
		// Redraws only when a part was actually selected.
		if (curIndex != -1) {
			curIndex = -1;
			drawBorderMark();
		}
	}
	
	@Override
	protected void drawFrame()
	{
		GLES20.glViewport(0,0,(int)surWidth, (int)surHeight);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		
		surfaceBgOverlay.draw();

		GLES20.glEnable(GLES20.GL_STENCIL_TEST);
		GLES20.glClearStencil(0);
		GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
		// Colour and depth writes are off, so this pass changes only the stencil buffer.
		GLES20.glColorMask(false, false, false, false);
		GLES20.glDepthMask(false);
		
		// write each part's index into the stencil buffer
		for (int i = 1; i <= partCount; i++) {
			// Pass i stores the value i wherever the stencil overlay emits fragments when given
			// i/256 as its value.
			GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, 0xffffffff);
			GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
			stencilOverlay.setIValue(1.0f * i / 256);
			stencilOverlay.draw();
		}
		
		if (curIndex != -1) {
			if (requestToCapture) {
			} else {
				// The selected part's border mark gets the stencil value 0x0A, which is drawn in
				// red below.
				GLES20.glStencilFunc(GLES20.GL_ALWAYS, 0x0A, 0xffffffff);
				GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
				stencilOverlay.setIValue(0x0A / 256f);
				stencilOverlay.draw();
			}
		}

		GLES20.glColorMask(true, true, true, true);
		GLES20.glDepthMask(true);
		
		photoBgOverlay.setColor(Color.GRAY);
		for (int i = 1; i <= partCount; i++) {
			// Draws the background and photo of part i only where the stencil equals i. A missing
			// overlay or a null image path leaves only the background.
			GLES20.glStencilFunc(GLES20.GL_EQUAL, i, 0xffffffff);
			GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
			photoBgOverlay.draw();
			if( i - 1 < overlays.size()) {
				PartSOverlay overlay = (PartSOverlay)overlays.get(i-1);
				photoBgOverlay.setColor(overlay.getBgColor());
				photoBgOverlay.draw();
				if(overlay.getImagePath()!=null)
					overlay.draw();
			}
		}

		if (curIndex != -1) {
			if (requestToCapture) {
			} else {
				GLES20.glStencilFunc(GLES20.GL_EQUAL, 0x0A, 0xffffffff);
				GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
				photoBgOverlay.setColor(0xFFFF0000);
				photoBgOverlay.draw();
			}
		}

		// Turned off again so other drawing is not clipped.
		GLES20.glDisable(GLES20.GL_STENCIL_TEST);
	}
		
	public void fillImageForEmptyOverlays(final String[] paths)
	{
		queueEvent(new Runnable() {
			@Override
			public void run() {
				int i=0;
				for (Overlay overlay : overlays) {
					// Fills the empty overlays with the paths in order, ignoring any surplus
					// paths.
					if(overlay.getImagePath() == null && i < paths.length ) {
						overlay.setImagePath(paths[i++]);
						overlay.load();
					}
				}
			}
		});
		
	}
	
	public float getBorderWidth() {
		return borderWidth;
	}

	@Override
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) 
	{
		Overlay foundoOverlay=textManager.getDraggableObjectAtPoint(touchPoint);
		
		if(foundoOverlay==null&&stickerManager!=null)
			foundoOverlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
		
		// A text or sticker hit clears the part's border mark.
		if(foundoOverlay!=null)
		{
			if(curIndex != -1) 
			{
				curIndex=-1;
				drawBorderMark();
			}
		} 
		else 
		{
			int x = (int) touchPoint.getX();
			int y = (int) touchPoint.getY();
			// the collage bitmap holds one byte per pixel with the part number (1-based)
			int newIndex = (bitmapBuffer.get((int) surWidth * y + x) & 0xFF) - 1;
			if (newIndex >= 0 && newIndex < overlays.size()) 
			{
				foundoOverlay=overlays.get(newIndex);

				// The border is redrawn only when the selected part changes.
				if (curIndex != newIndex) 
				{
					curIndex = newIndex;
					drawBorderMark();
				}
			} 
			else if (curIndex != -1) 
			{
				curIndex = -1;
				drawBorderMark();
			}
		}
		
		if(foundoOverlay!=selectedOverlay)
		{
			selectedOverlay=foundoOverlay;
			if(foundoOverlay instanceof PartSOverlay)
			{
				((PartSOverlay)foundoOverlay).setCurIndex(curIndex);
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
		return getNumOfEmptyOverlays() == overlays.size();
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		int texturesMax[] = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, texturesMax, 0);//max_texture_unit;
		maxNumOfText = texturesMax[0];
		
		// Unit 1 is for text and unit 2 for the stencil; stickers get unit 4 only when more than 8
		// units exist, and photos start after that.
		textTextureId=1;
		stencilTextureId = 2;
		if (maxNumOfText > 8) 
		{
			stickerTextureId = 4;
			startTextureId = 5;
		} 
		else 
		{
			startTextureId = 4;
		}



		stencilOverlay=new StencilOverlay(stencilTextureId);
		photoBgOverlay=new BackgroundOverlay();
		
		super.onSurfaceCreated(gl, config);
	}

	public void setCollage(final ICurve collage) {
		this.curCurve = collage;
		queueEvent(new Runnable() {
			@Override
			public void run() {
				
				int width = (int)surWidth;
				int height = (int)surHeight;
				
				// ALPHA_8 stores one byte per pixel, so bitmapBuffer below needs width * height
				// bytes.
				collageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
				collageBitmap.setHasAlpha(true);
				collageCanvas = new Canvas(collageBitmap);
				
				collage.setBorderWidth(borderWidth);
				collage.initPaths(width, height);
				collage.drawPaths(collageCanvas);
				
				if (curIndex != -1) {					
					collage.drawBorder(collageCanvas, curIndex);
				}				

				stencilOverlay.updateWH(width, height);
				stencilOverlay.updateBitmap(collageBitmap);
				stencilOverlay.load();
				
				bitmapBuffer = ByteBuffer.allocate(width * height);
				collageBitmap.copyPixelsToBuffer(bitmapBuffer);
				
				// Set last, so drawFrame's loops use the new part count.
				partCount = collage.getPartCount() ;
			}
		});
	}

	@Override
	public void swapOverlays(int i, int j) 
	{
        // No reload is needed, because every part overlay already has the full surface size.
        Collections.swap(overlays, i, j);
	}
	
	public void updateBorderWidth(final float borderWidth) 
	{
		this.borderWidth = borderWidth;
		queueEvent(new Runnable() {
			@Override
			public void run() {
				int width = (int)surWidth;
				int height = (int)surHeight;
				
				// Redraws the shapes with the new width and re-uploads the stencil texture;
				// bitmapBuffer is not recopied.
				curCurve.setBorderWidth(borderWidth);
				curCurve.drawPaths(collageCanvas);
				stencilOverlay.updateWH(width, height);
				stencilOverlay.updateBitmap(collageBitmap);
				stencilOverlay.load();
				requestRender();
			}
		});
	}
	
	public void updateCurrentOverlay(final File file) {
		queueEvent(new Runnable() {

			@Override
			public void run() 
			{
				// The index is checked when the queued task runs, not when the call is made.
				if(curIndex >=0&& curIndex<overlays.size())
				{
					Overlay curOverlay=overlays.get(curIndex);
					if(curOverlay!=null)
					{
						curOverlay.setImagePath(file.getAbsolutePath());
						curOverlay.load();
					}
				}
			}
		});
	}
}
