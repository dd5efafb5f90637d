/*
 * Builds the selectable filter list from an Android string-array resource, one comma-separated
 * entry per filter.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FilterHelper {
	
	private Context context;
	
	public FilterHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * The list always starts with a ReturnFilter, followed by one Filter per entry. Each entry
	 * needs nine fields: seven floats, then the thumb name and the display name. Fewer fields
	 * throw ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException. The
	 * last two fields are not trimmed.
	 */
	public List getFilters(int filterStringResourceId) {
		List filters = new ArrayList();
		String[] fs = context.getResources().getStringArray(filterStringResourceId);
		filters.add(new ReturnFilter());
		for (String f : fs) {
			String[] params = f.split(",");
			filters.add(new Filter(Float.parseFloat(params[0].trim()),
					Float.parseFloat(params[1].trim()),
					Float.parseFloat(params[2].trim()),
					Float.parseFloat(params[3].trim()),
					Float.parseFloat(params[4].trim()),
					Float.parseFloat(params[5].trim()),
					Float.parseFloat(params[6].trim()),
					params[7],
					params[8]));
		}
		return filters;
	}
}
