/*
 * Callback that the AppAlertDialog dialogs call when the user confirms.
 */
package com.weldero.photo.collage.competition.Utils;

public interface InterfaceDialogClickListener {

    public void onDialogClick();

}
