/*
 * Drives BirthdayMainActivity as a user reaches it. openHub opens the home screen, clicks its
 * birthday button, and opens the intent that click started with extra values merged in. Every
 * activity is opened through the Screens rule, so each one is torn down after the test. The tests
 * check the empty and filled upcoming list, that the frames tile passes a reminder's extras on to
 * DownloadFrameActivity, and that the cards screen loads a served card and shares it as a file.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.weldero.photo.collage.ChooserActivity;
import com.weldero.photo.collage.DownloadFrameActivity;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.Screens;
import com.weldero.photo.collage.birthdays.Constants;
import com.weldero.photo.collage.birthdays.model.Birthday;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The birthday hub, opened from the home screen: its upcoming list and the tiles that hand things on.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayHubTest {

    @Rule
    public final Screens screens = new Screens();
    private final Application app = RuntimeEnvironment.getApplication();

    private BirthdayMainActivity openHub(Intent extras) {
        ChooserActivity home = screens.open(ChooserActivity.class, new Intent());
        home.findViewById(R.id.btnBirthday).performClick();
        // getNextStartedActivity returns and removes the intent that the click recorded; putExtras
        // copies the given intent's extras onto it, so a plain new Intent adds nothing.
        return screens.open(BirthdayMainActivity.class, shadowOf(home).getNextStartedActivity().putExtras(extras));
    }

    /**
     * Now shifted by the given number of days in the default time zone, keeping the time of day;
     * negative values go back.
     */
    private static Date inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return day.getTime();
    }

    @Test
    public void hubListsTheUpcomingBirthdaysNearestFirstOrSaysThereAreNone() throws Exception {
        BirthdayMainActivity empty = openHub(new Intent());
        // The first hub is opened before anything is stored, so it must show its empty text.
        Screens.waitFor(() -> empty.findViewById(R.id.tvEmpty).isShown());

        // Zoe is stored second but is 3 days away against Ada's 20, so nearest-first puts Zoe at
        // the head.
        Birthday.saveBirthdays(app, Arrays.asList(new Birthday("Ada", inDays(20), false), new Birthday("Zoe", inDays(3), true)));
        BirthdayMainActivity hub = openHub(new Intent());
        // birthdaysList is a static field of the activity class; the wait runs the looper until it
        // holds both entries.
        Screens.waitFor(() -> BirthdayMainActivity.birthdaysList.size() == 2);
        assertEquals(Arrays.asList("Zoe", "Ada"), BirthdaysTest.names(BirthdayMainActivity.birthdaysList));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) hub.findViewById(R.id.rvBirthdays)).getAdapter().getItemCount());
        assertFalse(hub.findViewById(R.id.tvEmpty).isShown());
    }

    @Test
    public void framesTileOfAReminderCarriesTheMessageToTheFrames() {
        BirthdayMainActivity hub = openHub(new Intent().putExtra(Constants.INTENT_FROM_NOTIFICATION_KEY, true)
                .putExtra(Constants.NOTIFICATION_MSG, "Anna's birthday is today"));
        hub.findViewById(R.id.llBirthdayFrames).performClick();

        Intent frames = shadowOf(hub).getNextStartedActivity();
        assertEquals(DownloadFrameActivity.class.getName(), frames.getComponent().getClassName());
        assertTrue(frames.getBooleanExtra(Constants.INTENT_FROM_NOTIFICATION_KEY, false));
        assertEquals("Anna's birthday is today", frames.getStringExtra(Constants.NOTIFICATION_MSG));
    }

    @Test
    public void servedCardIsShownAndSharedAsAnImageFile() throws Exception {
        BirthdayMainActivity hub = openHub(new Intent());
        hub.findViewById(R.id.llBirthdayCards).performClick();
        BirthdayCardsActivity cards = screens.open(BirthdayCardsActivity.class, shadowOf(hub).getNextStartedActivity());
        ImageView card = (ImageView) cards.findViewById(R.id.ivMainCard);
        Screens.waitFor(() -> card.getDrawable() != null);
        // The literal address pins the host, port and path of the first love card that was loaded
        // into the view.
        assertEquals("http://127.0.0.1:8765/birthday/full/love/1.jpg", card.getTag());

        cards.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(cards).getNextStartedActivity();
        // The chooser wraps the send intent under EXTRA_INTENT, and that intent's EXTRA_STREAM Uri
        // must name a file that exists on disk.
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).isFile());
    }
}
