/*
 * Sends an image received by edit or send to ChooserActivity as a string under the application's
 * OVERLAY key. One shared branch handles both actions: EXTRA_STREAM is checked first, and the
 * intent's data URI is used only when it is null.
 */
package com.weldero.photo.collage.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weldero.photo.collage.ChooserActivity;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

public class OverlayImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.please_wait_screen);
		
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		try {
			// An "image/webp" type passes the prefix test, while a missing type or any other
			// action leaves this screen open.
			if (Intent.ACTION_EDIT.equals(action) || Intent.ACTION_SEND.equals(action)) {
				if (type != null) {
					if (type.startsWith("image/")) {
						Utils.trackEvent("INTENT", "OVERLAY");
						Intent chooserIntent = new Intent(this, ChooserActivity.class);
						Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
						if (null != stream) {
							// If the URI text includes "file", its raw string goes through; all
							// other URIs are converted by Utils.getPath.
							if(stream.toString().contains("file"))
							{
								chooserIntent.putExtra(((CollegeApplication) getApplication()).OVERLAY, stream.toString());
							}
							else
							{
								chooserIntent.putExtra(((CollegeApplication) getApplication()).OVERLAY, Utils.getPath(this, stream));
							}
						} 
						else // handling action edit
						{
							Uri data = intent.getData();
							if(data != null)
							{
								if(data.toString().contains("file"))
								{
									chooserIntent.putExtra(((CollegeApplication) getApplication()).OVERLAY, data.toString());
								}
								else
								{
									chooserIntent.putExtra(((CollegeApplication) getApplication()).OVERLAY, Utils.getPath(this, data));
								}
							}
						}
						// This launches even if no URI was found, in which case OVERLAY is absent
						// from the intent.
						startActivity(chooserIntent);
						finish();
					}
				}
			}
		} catch (Exception e) {
			Utils.printLogException(e);
		}

	}
}
