package com.weldero.photo.collage.mirrorphoto.corephoto.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.weldero.photo.collage.R;

/**
 * Progress bar whose indeterminate drawable is built using
 * {@link com.weldero.photo.collage.mirrorphoto.corephoto.view.NexusRotationCrossDrawable}
 *
 */
public class GoogleProgressBar extends ProgressBar {
    public GoogleProgressBar(Context context) {
        this(context, null);
    }

    public GoogleProgressBar(Context context, AttributeSet attrs) {
        // This defaults to the platform progressBarStyle attribute, so every constructor ends in
        // the same three-argument setup.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    /**
     * The {@link com.weldero.photo.collage.mirrorphoto.corephoto.view.NexusRotationCrossDrawable.Builder} is used
     * to create a new {@link com.weldero.photo.collage.mirrorphoto.corephoto.view.NexusRotationCrossDrawable} that
     * will serve as indeterminate drawable, used whenever {@link ProgressBar#setIndeterminate(boolean)} is
     * called with parameter {@code true}.
     *
     * @param context     to access resource
     * @param attrs       the custom attributes of this view
     * @param defStyle    the style to be applied to this view
     */
	
    public GoogleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Colours come from R.array.google_colors. This runs after super() so that getResources()
        // is available.
        Drawable d = new NexusRotationCrossDrawable.Builder(context)
                .colors(getResources().getIntArray(R.array.google_colors)).build();

        // The indeterminate drawable is replaced only when build() returns one. Otherwise the
        // style's default drawable stays.
        if (d != null)
            setIndeterminateDrawable(d);
    }
}
