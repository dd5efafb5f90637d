/*
 * Checks the two actions on a quote row of BirthdayQuotesActivity. Tapping the text puts it on the
 * clipboard, and the share icon starts a chooser around a plain-text send intent. The database
 * root is cleared and two quotes are written under BirthdayQuotes before the screen is built.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.weldero.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BirthdayQuotesActivityTest {

    @Test
    public void tappedQuoteIsCopiedAndSharedQuoteIsSent() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseDatabase.getInstance().getReference().child("BirthdayQuotes")
                .setValue(Arrays.asList("Many happy returns!", "Another year wiser."));

        BirthdayQuotesActivity activity = Robolectric.buildActivity(BirthdayQuotesActivity.class).setup().visible().get();
        // Runs the work the activity queued on the main looper during creation before the adapter
        // count is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvBirthdayQuotes);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is used so that a mix-up with position 0 would show up as the wrong text.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);

        second.itemView.findViewById(R.id.tvQuote).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read; its text must equal the tapped quote exactly.
        assertEquals("Another year wiser.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        second.itemView.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT parcelable.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Another year wiser.", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
