/*
 * Loads a mask bitmap from an Android resource id and stores placement values for it: a center and
 * size as fractions, four stretch values and a stretch mode. Each constructor decodes the bitmap
 * at once through WorkSpace.workLayer's resources, so that object must be set up before any mask
 * is built. The constructors differ only in which defaults they override.
 */
package com.weldero.photo.collage.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weldero.photo.collage.WorkSpace;

public class ScalableMask {
	public static final int STRETCH_SHORT = 0;
	public static final int STRETCH_BOTH = 1;
	public int maskId=0;
	/**
	 * Only the constructors that take stretch_type change this, and any int is stored unchecked.
	 */
	public int stretchType = STRETCH_BOTH;
	public float centerx=0.5f;//masked bmp should be scaled at center of img
	public float centery=0.5f;
	public float sizew=1.0f;//from 0 to 1.0f
	public float sizeh=1.0f;//from 0 to 1.0f
	public float srLeft=1.0f;//stretch top,right,bottom from [0%;100%]
	public float srTop=1.0f;
	public float srRight=-1.0f;
	public float srBottom=-1.0f;
	
	public Bitmap maskBmp = null;
	public ScalableMask(int pic_id){
		maskId = pic_id;
		// BitmapFactory.decodeResource returns null when the resource cannot be decoded, so
		// maskBmp can be null after any constructor.
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), maskId);	
	}
	public ScalableMask(int pic_id, float cx, float cy, float szw, float szh){
		maskId = pic_id;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), maskId);	
		centerx=cx;
		centery=cy;
		sizew=szw;
		sizeh=szh;	
	}
	
	public ScalableMask(int pic_id, float cx, float cy, float szw, float szh, float ltp, float rtp, float rbp, float lbp){
		maskId = pic_id;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), maskId);	
		centerx=cx;
		centery=cy;
		sizew=szw;
		sizeh=szh;
		// Arguments are assigned by position, whatever their names: the sixth goes to srLeft, the
		// seventh to srTop, the eighth to srRight and the ninth to srBottom.
		srLeft = ltp;
		srTop = rtp;
		srRight = rbp;
		srBottom = lbp;
	}	
	public ScalableMask(int pic_id, float cx, float cy, float szw, float szh, float ltp, float rtp, float rbp, float lbp, int stretch_type){
		maskId = pic_id;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), maskId);	
		centerx=cx;
		centery=cy;
		sizew=szw;
		sizeh=szh;
		srLeft = ltp;
		srTop = rtp;
		srRight = rbp;
		srBottom = lbp;
		
		stretchType = stretch_type;
	}	
	public ScalableMask(int pic_id, float cx, float cy, float szw, float szh, int stretch_type){
		maskId = pic_id;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), maskId);	
		centerx=cx;
		centery=cy;
		sizew=szw;
		sizeh=szh;		
		stretchType = stretch_type;
	}	
}
