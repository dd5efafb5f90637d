package it.sephiroth.android.library.tooltip;

/**
 * Stand-in for the target-tooltip library's overlay drawable, which no registry serves:
 * the app only uses its log tag.
 */
public class TooltipOverlayDrawable {
    public static final String TAG = "TooltipOverlay";
}
