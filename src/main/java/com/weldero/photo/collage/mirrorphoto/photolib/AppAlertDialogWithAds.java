/*
 * Two-button alert dialog that reports the pressed button through a Message. Both buttons use this
 * class as listener, and a click writes the button code into arg1, sends the Message to its target
 * Handler and dismisses the dialog.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

public class AppAlertDialogWithAds extends AlertDialog implements DialogInterface.OnClickListener {
    private Message mResponse;

    public AppAlertDialogWithAds(Context context, int iconId, int titleId,
                                 int negativeButtonId, int positiveButtonId, Message response) {
        super(context);

        setTitle(titleId);
        setButton(DialogInterface.BUTTON_NEGATIVE, context
                .getString(negativeButtonId), this);
        setButton(DialogInterface.BUTTON_POSITIVE, context
                .getString(positiveButtonId), this);
        Context dialogContext = getContext();
        float density = dialogContext.getResources().getDisplayMetrics().density;
        mResponse = response;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, so the receiving Handler
        // tells the buttons apart by arg1; response must be non-null and have a target Handler.
        mResponse.arg1 = which;
        mResponse.sendToTarget();
        dismiss();
    }
}
