/*
 * Shows a two-button confirmation dialog built from string resource ids and reports the pressed
 * button by filling in and sending a caller-supplied Message to its handler.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

public class AppAlertDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private Message mResponse;

	public  AppAlertDialog(Context context,
				int title,
				int message,
				int cancel,
				int ok,
				Message response) {
		super(context);
		setTitle(title);
		setMessage(context.getString(message));
		setButton(BUTTON_NEGATIVE,
				context.getString(cancel),
				this);
		setButton(BUTTON_POSITIVE,
				context.getString(ok),
				this);

		mResponse = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is BUTTON_NEGATIVE or BUTTON_POSITIVE, since only those two buttons use this
		// listener; the target handler reads it from arg1.
		mResponse.arg1 = which;

		// Send the response
        mResponse.sendToTarget();
        this.dismiss();
	}
}
