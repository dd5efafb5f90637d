/*
 * Checks the GIF and message lists: the database is seeded with URLs under Gifs/<category> and
 * Messages/<category>, each pointing at a GIF the local content server serves, and the test counts
 * the items each list activity shows, opened directly or from the home screen buttons.
 */
package com.weldero.photo.collage.gif;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.weldero.photo.collage.ChooserActivity;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.Screens;
import com.weldero.photo.collage.quotes.MessagesActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GifActivityTest {

    @Test
    public void categoryShowsItsOwnListAndHomeButtonsShowAll() throws Exception {
        ContentServer.start(Screens.DATA);
        String gif = "http://127.0.0.1:" + ContentServer.PORT + "/gifs/birthday1.gif";
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // Clearing the root first means the counts see only the entries written below.
        root.setValue(null);
        // Love holds two entries and Funny one, three GIFs in all.
        root.child("Gifs").child("Love").setValue(Arrays.asList(gif, gif));
        root.child("Gifs").child("Funny").setValue(Collections.singletonList(gif));
        root.child("Messages").child("Love").setValue(Collections.singletonList(gif));

        Intent funny = new Intent().putExtra("category", "Funny");
        // The category extra limits the list to Funny's single entry.
        assertEquals(1, shownItems(Robolectric.buildActivity(GifActivity.class, funny).setup().get()));

        ChooserActivity home = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        home.findViewById(R.id.btnGifs).performClick();
        Intent gifs = shadowOf(home).getNextStartedActivity();
        assertEquals(GifActivity.class.getName(), gifs.getComponent().getClassName());
        // Opened from the home screen the GIF list shows all three, Love's two plus Funny's one.
        assertEquals(3, shownItems(Robolectric.buildActivity(GifActivity.class, gifs).setup().get()));

        home.findViewById(R.id.btnMessages).performClick();
        Intent messages = shadowOf(home).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), messages.getComponent().getClassName());
        // The messages list shows the one entry stored under Messages.
        assertEquals(1, shownItems(Robolectric.buildActivity(MessagesActivity.class, messages).setup().get()));
    }

    private static int shownItems(Activity activity) {
        // Idling lets database callbacks fill the adapter before its items are counted.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) activity.findViewById(R.id.rvGifList)).getAdapter().getItemCount();
    }
}
