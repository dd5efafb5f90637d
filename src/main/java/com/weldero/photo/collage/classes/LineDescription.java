/*
 * Holds line entries as three plain public values (two integer ends and a float fraction) and
 * builds fixed tables of them keyed by an integer count. getHLinesForGrid and
 * getVLinesForSimpleGrid each switch on the count, add a hard-coded set of new entries to a fresh
 * ArrayList in a fixed order, and return it. When the count has no case, they return null instead.
 * The two tables share no state and can be called in any order. For every count from 1 to 62 at
 * least one of them returns a list, while counts such as 2 or 7 are covered by only one. Nothing
 * here reads the fields back, so their meaning is set by the code that consumes the lists.
 */
package com.weldero.photo.collage.classes;

import java.util.ArrayList;
import java.util.List;

public class LineDescription {
	/**
	 * Starting end. -1 is the default and also the value at one or both ends of most table
	 * entries; the other values the tables use run from 0 to 4.
	 */
	public int startp=-1;
	/**
	 * Ending end, with the same range as startp. An entry with both ends at -1 is the plain form
	 * most counts use.
	 */
	public int endp=-1;
	/**
	 * Fraction strictly between 0 and 1. The tables use only 0.2, 0.25, 1/3, 0.4, 0.5, 0.6, 2/3,
	 * 0.75 and 0.8. 1f/3 is float division, giving about 0.33333334f, and 2f/3 gives about
	 * 0.6666667f.
	 */
	public float varp=0.5f;
	/**
	 * The only constructor, and it sets all three fields, so the initial values on the
	 * declarations above are always replaced. Arguments are stored as given, with no range check.
	 */
	public LineDescription(int _startp, int _endp, float _varp){
		startp = _startp;
		endp = _endp;
		varp = _varp; 
	}
	/**
	 * Returns a new list for cnt from the first table. The list is raw, so elements come back as
	 * Object and callers must cast them to LineDescription. Each call builds new objects, so a
	 * caller may change the returned list or its entries without affecting later calls.
	 */
	public static List getHLinesForGrid(int cnt){
		List _lines = null;
		
		// Allocated before the switch, so every matched case adds to a non-null list; only the
		// default branch sets it back to null.
		_lines = new ArrayList();
		// Counts 1, 7, 9, 28, 30, 32 and 55 have no case here, nor do 0, negative counts or
		// anything above 62. All of these reach the default and return null rather than an empty
		// list.
		switch(cnt){
		case 2:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 3:	
			_lines.add(new LineDescription(-1, 0, 0.5f));
			break;
		case 4:	
			_lines.add(new LineDescription(0,-1, 0.5f));
			break;
		case 5:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 6:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		// Two entries with both ends -1 at the equally spaced fractions 1/3 and 2/3. Counts 13,
		// 15, 26, 27, 29, 31, 36, 37, 43, 45, 48, 49 and 62 build the same pair.
		case 8:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 10:	
			_lines.add(new LineDescription(-1, -1, 0.25f));
			_lines.add(new LineDescription(-1, -1, 0.5f));
			_lines.add(new LineDescription(-1, -1, 0.75f));
			break;
		case 11:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 12:	
			_lines.add(new LineDescription(0, 1, 0.5f));
			break;
		case 13:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 14:	
			_lines.add(new LineDescription(-1,0, 0.5f));
			_lines.add(new LineDescription(1,-1, 0.5f));
			break;
		case 15:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 16:	
			_lines.add(new LineDescription(0,-1, 1f/3));
			_lines.add(new LineDescription(0,-1, 2f/3));
			break;
		case 17:	
			_lines.add(new LineDescription(-1,0,1f/3));
			_lines.add(new LineDescription(-1,0,2f/3));
			break;
		// 18 has no body and falls through to 19, so both get the same single entry. The pairs
		// 22/23, 26/27, 36/37, 40/41 and 48/49 share their bodies the same way.
		case 18:	
		case 19:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 20:	
			_lines.add(new LineDescription(-1,0,0.5f));
			_lines.add(new LineDescription(0,-1, 1f/3));
			_lines.add(new LineDescription(0,-1, 2f/3));
			break;
		case 21:	
			_lines.add(new LineDescription(-1,0,1f/3));
			_lines.add(new LineDescription(-1,0, 2f/3));			
			_lines.add(new LineDescription(0,-1, 0.5f));
			break;
		case 22:			
		case 23:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 24:	
			_lines.add(new LineDescription(0,1, 0.5f));	
			_lines.add(new LineDescription(1,-1, 0.5f));
			break;
		case 25:	
			_lines.add(new LineDescription(-1,0,0.5f));
			_lines.add(new LineDescription(0,1,0.5f));
			break;
		case 26:	
		case 27:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;		
		case 29:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 31:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 33:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 34:	
			_lines.add(new LineDescription(1,-1, 1f/3));
			_lines.add(new LineDescription(1,-1, 2f/3));
			break;
		case 35:	
			_lines.add(new LineDescription(-1,0,1f/3));
			_lines.add(new LineDescription(-1,0,2f/3));
			break;
		case 36:	
		case 37:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 38:	
			_lines.add(new LineDescription(0,-1, 0.25f));
			_lines.add(new LineDescription(0,-1, 0.5f));
			_lines.add(new LineDescription(0,-1, 0.75f));
			break;
		case 39:	
			_lines.add(new LineDescription(-1,0,0.25f));
			_lines.add(new LineDescription(-1,0, 0.5f));
			_lines.add(new LineDescription(-1,0,0.75f));
			break;
		case 40:
		case 41:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 42:	
			_lines.add(new LineDescription(0,1, 1f/3));
			_lines.add(new LineDescription(0,1, 2f/3));
			break;
		case 43:	
			_lines.add(new LineDescription(-1,-1,1f/3));
			_lines.add(new LineDescription(-1,-1,2f/3));
			break;
		case 44:	
			_lines.add(new LineDescription(-1,0,0.5f));
			_lines.add(new LineDescription(0,1,0.5f));
			_lines.add(new LineDescription(1,-1,0.5f));
			break;
		case 45:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 46:	
			_lines.add(new LineDescription(0,1, 0.5f));
			_lines.add(new LineDescription(1,-1, 1f/3));
			_lines.add(new LineDescription(1,-1, 2f/3));			
			break;
		case 47:	
			_lines.add(new LineDescription(-1,0,1f/3));
			_lines.add(new LineDescription(-1,0,2f/3));
			_lines.add(new LineDescription(0,1,0.5f));
			break;
		case 48:	
		case 49:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		// Mixes end forms: the 1/3 entry starts at 0, while the 2/3 entry has both ends -1. Case
		// 51 differs only in that its first entry runs from -1 to 0.
		case 50:	
			_lines.add(new LineDescription(0,-1, 1f/3));
			_lines.add(new LineDescription(-1,-1, 2f/3));
			break;
		case 51:	
			_lines.add(new LineDescription(-1,0, 1f/3));
			_lines.add(new LineDescription(-1,-1, 2f/3));
			break;
		case 52:	
			_lines.add(new LineDescription(-1,1, 1f/3));
			_lines.add(new LineDescription(1,-1, 1f/3));
			_lines.add(new LineDescription(1,-1, 2f/3));			
			break;
		case 53:	
			_lines.add(new LineDescription(-1,0,1f/3));
			_lines.add(new LineDescription(-1,0,2f/3));
			_lines.add(new LineDescription(0,-1,1f/3));
			break;
		case 54:	
			_lines.add(new LineDescription(-1,-1, 0.2f));
			_lines.add(new LineDescription(-1,-1, 0.4f));
			_lines.add(new LineDescription(-1,-1, 0.6f));
			_lines.add(new LineDescription(-1,-1, 0.8f));
			break;
		// Four entries at the same fraction 0.5 chain end to start (-1 to 0, 0 to 1, 1 to 2, 2 to
		// -1), so each entry's endp equals the next entry's startp.
		case 56:	
			_lines.add(new LineDescription(-1, 0, 0.5f));
			_lines.add(new LineDescription(0, 1, 0.5f));
			_lines.add(new LineDescription(1,2, 0.5f));
			_lines.add(new LineDescription(2,-1, 0.5f));
			break;
		case 57:	
			_lines.add(new LineDescription(-1, -1, 0.25f));
			_lines.add(new LineDescription(-1,-1, 0.5f));
			_lines.add(new LineDescription(-1,-1, 0.75f));
			break;
		// One entry with both ends -1 at 0.5, then a chain of four entries at 0.75 whose ends run
		// -1, 1, 2, 3, -1. The chain starts at index 1, not 0.
		case 58:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			_lines.add(new LineDescription(-1,1, 0.75f));
			_lines.add(new LineDescription(1,2, 0.75f));
			_lines.add(new LineDescription(2,3, 0.75f));
			_lines.add(new LineDescription(3,-1, 0.75f));
			break;
		// Here the chained entries come first and the both-ends -1 entry comes last, the reverse
		// of case 58's order. A caller that reads entries by position sees that difference.
		case 59:	
			_lines.add(new LineDescription(-1,0,0.25f));
			_lines.add(new LineDescription(0,1, 0.25f));
			_lines.add(new LineDescription(1,2, 0.25f));			
			_lines.add(new LineDescription(2,-1, 0.25f));			
			_lines.add(new LineDescription(-1,-1, 0.5f));	
			break;
		case 60:	
			_lines.add(new LineDescription(-1, 0, 0.5f));
			_lines.add(new LineDescription(0, -1, 0.25f));
			_lines.add(new LineDescription(0, -1, 0.50f));
			_lines.add(new LineDescription(0, -1, 0.75f));					
			break;
			
		// End index 4 is the largest index in either table. Three entries share ends -1 to 4 at
		// different fractions, and a fourth runs from 4 to -1.
		case 61:	
			_lines.add(new LineDescription(-1,4,0.25f));
			_lines.add(new LineDescription(-1,4, 0.50f));
			_lines.add(new LineDescription(-1,4,0.75f));			
			_lines.add(new LineDescription(4,-1, 0.50f));			
			
			break;
		case 62:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		// Any count without a case lands here. The list allocated above is dropped and null is
		// returned, so callers must check for null before iterating.
		default:	
			_lines = null;
		}
		return _lines;
	}
	/**
	 * Second table, built the same way as getHLinesForGrid: a fresh raw list per call, filled by a
	 * switch on cnt, or null when no case matches.
	 */
	public static List getVLinesForSimpleGrid(int cnt){
		List _lines = null;
		_lines = new ArrayList();
		// Counts 2, 8, 10, 29, 31, 33 and 54 have no case here; these are exactly the counts from
		// 1 to 62 that only the first table covers. Together with 0, negative counts and counts
		// above 62, they return null.
		switch(cnt){
		case 1:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 3:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 4:	
			_lines.add(new LineDescription(-1,-1, 0.5f));
			break;
		case 5:	
			_lines.add(new LineDescription(0, -1, 0.5f));
			break;
		case 6:	
			_lines.add(new LineDescription(-1,0, 0.5f));
			break;
		case 7:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 9:	
			_lines.add(new LineDescription(-1, -1, 0.25f));
			_lines.add(new LineDescription(-1, -1, 0.5f));
			_lines.add(new LineDescription(-1, -1, 0.75f));
			break;
		// Two entries at 0.5 meeting at index 0 (-1 to 0, then 0 to -1). Case 11 of the first
		// table has a single entry with both ends -1 instead.
		case 11:	
			_lines.add(new LineDescription(-1, 0, 0.50f));
			_lines.add(new LineDescription(0, -1, 0.50f));
			break;
		case 12:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 13:	
			_lines.add(new LineDescription(0, 1, 0.5f));
			break;
		case 14:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 15:	
			_lines.add(new LineDescription(-1,0, 0.5f));
			_lines.add(new LineDescription(1,-1, 0.5f));
			break;
		case 16:	
		case 17:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 18:	
			_lines.add(new LineDescription(0,-1, 1f/3));
			_lines.add(new LineDescription(0,-1, 2f/3));
			break;
		case 19:	
			_lines.add(new LineDescription(-1,0,1f/3));
			_lines.add(new LineDescription(-1,0,2f/3));
			break;
		case 20:	
		case 21:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 22:	
			_lines.add(new LineDescription(-1, 0, 0.5f));
			_lines.add(new LineDescription(0,-1, 1f/3));
			_lines.add(new LineDescription(0,-1, 2f/3));	
			break;
		case 23:	
			_lines.add(new LineDescription(-1,0, 1f/3));
			_lines.add(new LineDescription(-1,0, 2f/3));
			_lines.add(new LineDescription(0,-1, 0.5f));				
			break;
		case 24:	
		case 25:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 26:
			_lines.add(new LineDescription(0,1, 0.5f));
			_lines.add(new LineDescription(1,-1, 0.5f));
			break;
		case 27:
			_lines.add(new LineDescription(-1,0,0.5f));
			_lines.add(new LineDescription(0,1, 0.5f));
			break;
		case 28:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 30:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 32:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 34:	
		case 35:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 36:	
			_lines.add(new LineDescription(1, -1, 1f/3));
			_lines.add(new LineDescription(1, -1, 2f/3));
			break;
		case 37:	
			_lines.add(new LineDescription(-1, 0, 1f/3));
			_lines.add(new LineDescription(-1, 0, 2f/3));			
			break;
		case 38:	
		case 39:	
			_lines.add(new LineDescription(-1, -1, 0.5f));
			break;
		case 40:	
			_lines.add(new LineDescription(0,-1, 0.25f));
			_lines.add(new LineDescription(0,-1, 0.5f));
			_lines.add(new LineDescription(0,-1, 0.75f));
			break;
		case 41:	
			_lines.add(new LineDescription(-1,0,0.25f));
			_lines.add(new LineDescription(-1,0, 0.5f));
			_lines.add(new LineDescription(-1,0,0.75f));
			break;
		case 42:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 43:	
			_lines.add(new LineDescription(0,1, 1f/3));
			_lines.add(new LineDescription(0,1, 2f/3));
			break;
		case 44:	
			_lines.add(new LineDescription(-1,-1,1f/3));
			_lines.add(new LineDescription(-1,-1,2f/3));
			break;
		case 45:	
			_lines.add(new LineDescription(-1,0,0.5f));
			_lines.add(new LineDescription(0,1,0.5f));
			_lines.add(new LineDescription(1,-1,0.5f));
			break;
		case 46:	
		case 47:	
			_lines.add(new LineDescription(-1, -1, 1f/3));
			_lines.add(new LineDescription(-1, -1, 2f/3));
			break;
		case 48:	
			_lines.add(new LineDescription(0,1, 0.5f));
			_lines.add(new LineDescription(1,-1, 1f/3));
			_lines.add(new LineDescription(1,-1, 2f/3));			
			break;
		case 49:	
			_lines.add(new LineDescription(-1,0,1f/3));
			_lines.add(new LineDescription(-1,0,2f/3));
			_lines.add(new LineDescription(0,1,0.5f));
			break;
		case 50:	
			_lines.add(new LineDescription(-1,1, 2f/3));
			_lines.add(new LineDescription(1,-1, 1f/3));
			_lines.add(new LineDescription(1,-1, 2f/3));			
			break;
		case 51:	
			_lines.add(new LineDescription(-1,1, 1f/3));
			_lines.add(new LineDescription(1,-1, 1f/3));
			_lines.add(new LineDescription(1,-1, 2f/3));			
			break;
		case 52:	
			_lines.add(new LineDescription(-1,0,1f/3));
			_lines.add(new LineDescription(-1,-1,2f/3));			
			break;
		case 53:
			_lines.add(new LineDescription(-1,-1,1f/3));
			_lines.add(new LineDescription(-1,2,2f/3));			
			break;
		case 55:	
			_lines.add(new LineDescription(-1,-1, 0.2f));
			_lines.add(new LineDescription(-1,-1, 0.4f));
			_lines.add(new LineDescription(-1,-1, 0.6f));
			_lines.add(new LineDescription(-1,-1, 0.8f));
			break;
		case 56:	
			_lines.add(new LineDescription(-1,-1, 0.25f));
			_lines.add(new LineDescription(-1,-1, 0.5f));
			_lines.add(new LineDescription(-1,-1, 0.75f));
			break;
		case 57:
			_lines.add(new LineDescription(-1,0,0.5f));
			_lines.add(new LineDescription(0,1,0.5f));
			_lines.add(new LineDescription(1,2,0.5f));
			_lines.add(new LineDescription(2,-1,0.5f));
			break;
		case 58:
			_lines.add(new LineDescription(-1,0,0.5f));
			_lines.add(new LineDescription(0,-1,0.25f));
			_lines.add(new LineDescription(0,-1,0.5f));
			_lines.add(new LineDescription(0,-1,0.75f));
			break;
		case 59:
			_lines.add(new LineDescription(-1,4,0.25f));
			_lines.add(new LineDescription(-1,4,0.5f));
			_lines.add(new LineDescription(-1,4,0.75f));
			_lines.add(new LineDescription(4,-1,0.5f));
			break;
		// The same five entries as case 58 of the first table, in the same order. Likewise, 57,
		// 58, 59 and 61 here match 56, 60, 61 and 59 there.
		case 60:
			   _lines.add(new LineDescription(-1, -1, 0.5f));
		        _lines.add(new LineDescription(-1, 1, 0.75f));
		        _lines.add(new LineDescription(1, 2, 0.75f));
		        _lines.add(new LineDescription(2, 3, 0.75f));
		        _lines.add(new LineDescription(3, -1, 0.75f));
		        break;
		case 61:
			   _lines.add(new LineDescription(-1, 0, 0.25f));
	            _lines.add(new LineDescription(0, 1, 0.25f));
	            _lines.add(new LineDescription(1, 2, 0.25f));
	            _lines.add(new LineDescription(2, -1, 0.25f));
	            _lines.add(new LineDescription(-1, -1, 0.5f)); 
		        break;
		// Six entries in three pairs at 1/3 and 2/3, one pair for each span: -1 to 0, 0 to 1 and 1
		// to -1. This is the largest set in either table.
		case 62:	
			   _lines.add(new LineDescription(-1, 0, 1f/3));
		        _lines.add(new LineDescription(-1, 0, 2f/3));
		        _lines.add(new LineDescription(0, 1, 1f/3));
		        _lines.add(new LineDescription(0, 1, 2f/3));
		        _lines.add(new LineDescription(1, -1, 1f/3));
		        _lines.add(new LineDescription(1, -1, 2f/3));		
			break;
			
		// As in the first table, the default discards the allocated list and yields null.
		default:	
			_lines = null;
		}
		
		return _lines;
	}
}
