/*
 * Passes an image received through edit or send to ChooserActivity, with the application's MEME
 * key set to an empty string. Edit intents supply a data URI that is rewritten via
 * Utils.getFilePath and parsed into a Uri. Send intents pass their EXTRA_STREAM URI straight
 * through. The activity finishes only once ChooserActivity has been started.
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

public class MemeGenerator extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.please_wait_screen);
		
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		try {
			if (Intent.ACTION_EDIT.equals(action)) {
				if (type != null) {
					if (type.startsWith("image/")) {
						Utils.trackEvent("INTENT", "MEME_EDIT");
						Intent chooserIntent = new Intent(this,
								ChooserActivity.class);
						Uri data = intent.getData();
						// If there is no data URI, nothing is launched and the activity is not
						// finished.
						if (null != data) {
							chooserIntent.putExtra(((CollegeApplication) getApplication()).MEME, "");
							chooserIntent.putExtra(Intent.EXTRA_STREAM,
								Uri
								.parse(Utils.getFilePath(this, (data))));
							startActivity(chooserIntent);
							finish();
						}
					}
				}
			} else if (Intent.ACTION_SEND.equals(action)) {
				if (type != null) {
					if (type.startsWith("image/")) {
						Utils.trackEvent("INTENT", "MEME_SEND");
						Intent chooserIntent = new Intent(this,
								ChooserActivity.class);
						Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
						// This is set ahead of the stream check, but with a null stream the intent
						// is never started.
						chooserIntent.putExtra(((CollegeApplication) getApplication()).MEME, "");
						if (null != stream) {
							chooserIntent.putExtra(Intent.EXTRA_STREAM, stream);
							startActivity(chooserIntent);
							finish();
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors are logged and swallowed, and the activity stays open.
			Utils.printLogException(e);
		}

	}
}
