/*
 * Holds a point (x, y) and two factors drx and dry, all public doubles that callers read and
 * change directly. getSpecialPoint builds one of 28 preset points whose coordinates are 0, 0.5 or
 * 1 and whose factors are 0, ±0.5, ±1, ±√2/2 or ±(1+√2/2). Any other index gets the same point as
 * index 0.
 */
package com.weldero.photo.collage.classes;

public class
		ScalablePoint
{
	public double x = 0,y = 0,drx = 1,dry = 1;
	
	public ScalablePoint(double _x,double _y,double _drx,double _dry)
	{
		x = _x;
		y = _y;
		drx = _drx;
		dry = _dry;
	}
	/**
	 * Calls with only int literals, such as presets 0 to 3 and the default, pick this float
	 * overload because int-to-float is the more specific widening; the values widen exactly to
	 * double when stored.
	 */
	public ScalablePoint(float _x,float _y,float _drx,float _dry)
	{
		x = _x;
		y = _y;
		drx = _drx;
		dry = _dry;
	}
	public static ScalablePoint getSpecialPoint(int index)
	{
		// Computed on every call; only presets 4 to 15 use it.
		double sqrt2 = Math.sqrt(2);
		switch (index)
		{
		case 0:	return new ScalablePoint(0,0,+1,+1);
		case 1:	return new ScalablePoint(1,0,-1,+1);
		case 2:	return new ScalablePoint(1,1,-1,-1);
		case 3:	return new ScalablePoint(0,1,+1,-1);
		case 4: return new ScalablePoint(0,0,+1+0.5*sqrt2,+1);
		case 5:	return new ScalablePoint(1,0,-1-0.5*sqrt2,+1);
		case 6:	return new ScalablePoint(0.5,0.5,0,-0.5*sqrt2);
		case 7:	return new ScalablePoint(1,0,-1,+1+0.5*sqrt2);
		case 8: return new ScalablePoint(1,1,-1,-1-0.5*sqrt2);
		case 9: return new ScalablePoint(0.5,0.5,0.5*sqrt2,0);
		case 10:return new ScalablePoint(1,1,-1-0.5*sqrt2,-1);
		case 11:return new ScalablePoint(0,1,+1+0.5*sqrt2,-1);
		case 12:return new ScalablePoint(0.5,0.5,0,+0.5*sqrt2);
		case 13:return new ScalablePoint(0,0,+1,+1+0.5*sqrt2);
		case 14:return new ScalablePoint(0,1,+1,-1-0.5*sqrt2);
		case 15:return new ScalablePoint(0.5,0.5,-0.5*sqrt2,0);
		case 16:return new ScalablePoint(0.5,0,-0.5,+1);
		case 17:return new ScalablePoint(0.5,0,+0.5,+1);
		case 18:return new ScalablePoint(1,0.5,-1,-0.5);
		case 19:return new ScalablePoint(1,0.5,-1,+0.5);
		case 20:return new ScalablePoint(0.5,1,+0.5,-1);
		case 21:return new ScalablePoint(0.5,1,-0.5,-1);
		case 22:return new ScalablePoint(0,0.5,+1,+0.5);
		case 23:return new ScalablePoint(0,0.5,+1,-0.5);
		case 24:return new ScalablePoint(0.5,0.5,-0.5,-0.5);
		case 25:return new ScalablePoint(0.5,0.5,+0.5,-0.5);
		case 26:return new ScalablePoint(0.5,0.5,+0.5,+0.5);
		case 27:return new ScalablePoint(0.5,0.5,-0.5,+0.5);
		default:return new ScalablePoint(0,0,+1,+1);
		}
	}
}
