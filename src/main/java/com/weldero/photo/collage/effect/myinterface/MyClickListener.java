/*
 * Callback that receives a clicked view and its list position.
 */
package com.weldero.photo.collage.effect.myinterface;

import android.view.View;

public interface MyClickListener {
	void onHorizontalListItemClick(View v, final int position);
}
