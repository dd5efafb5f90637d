/*
 * Exercises the birthday feature against Robolectric shadows: the list screen's add, edit and
 * delete dialogs with the stored order and the alarm count, and contacts import from an SQLite
 * table behind a provider registered for ContactsContract. It also covers the reminder alarm and
 * its notification, rescheduling after a boot broadcast, and the settings screen's switch and
 * theme preferences. Tests click views and dialog buttons, then idle the main looper so posted
 * work runs before they check Birthday.loadBirthdays, the shadow alarm manager or shared
 * preferences. The alarm shadow is a field that several tests read.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.SwitchPreference;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.Constants;
import com.weldero.photo.collage.birthdays.Utils;
import com.weldero.photo.collage.birthdays.model.Birthday;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Birthday list, contacts import, reminders and settings, as the hub's tiles and the alarms reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdaysTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One shadow over the application's AlarmManager records what is set and cancelled, so the
     * counts below include every alarm the app scheduled during the test.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void listAddsEditsAndDeletesStoredBirthdaysNearestFirst() {
        // The activity is created but not made visible; the dialogs it opens are found through
        // ShadowDialog instead.
        BirthdayListActivity list = Robolectric.buildActivity(BirthdayListActivity.class).setup().get();
        // yesterday's birthday has passed: its next date is next year, after the one in ten days
        addBirthday(list, "Ada", -1, true);
        // Zoe is ten days ahead, the nearest, so she comes first both on screen and in storage.
        addBirthday(list, "Zoe", 10, false);

        ListView lvBirthdays = (ListView) list.findViewById(R.id.lvBirthdays);
        assertEquals("Zoe", ((Birthday) lvBirthdays.getItemAtPosition(0)).getName());
        ArrayList<Birthday> stored = Birthday.loadBirthdays(app);
        assertEquals(Arrays.asList("Zoe", "Ada"), names(stored));
        // getDaysUntil counts from today to the next occurrence; a birthday added ten days ahead
        // must give exactly 10.
        assertEquals(10, stored.get(0).getDaysUntil());
        assertFalse(stored.get(0).isIncludeYear());
        assertTrue(stored.get(1).isIncludeYear());
        // One alarm per stored birthday, so two adds leave two scheduled.
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Clicking row 0 opens the edit dialog for Zoe with her name already filled in.
        lvBirthdays.performItemClick(null, 0, 0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Zoe", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etName)).setText("Zoey");
        clickPositive(edit);
        // Renaming keeps the date, so Zoey stays ahead of Ada.
        assertEquals(Arrays.asList("Zoey", "Ada"), names(Birthday.loadBirthdays(app)));

        // The long-click listener is called directly with a null view; it opens a delete
        // confirmation whose positive button removes row 0.
        lvBirthdays.getOnItemLongClickListener().onItemLongClick(lvBirthdays, null, 0, 0);
        clickPositive((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(Collections.singletonList("Ada"), names(Birthday.loadBirthdays(app)));
        // Removing Zoe leaves only Ada's alarm scheduled.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void importAddsContactsWithABirthdayOnce() {
        // A null path gives an in-memory database; its columns carry the ContactsContract.Data
        // names, so the app's query can run on the table as it is.
        SQLiteDatabase contacts = SQLiteDatabase.create(null);
        contacts.execSQL("CREATE TABLE data (display_name TEXT, mimetype TEXT, data1 TEXT, data2 TEXT)");
        String event = ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE;
        // Four rows: a birthday with a year, one in the yearless --MM-DD form, a phone row and an
        // anniversary; only the two birthday events should be imported.
        contact(contacts, "Anna", event, "1990-05-04", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
        contact(contacts, "Carl", event, "--12-24", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
        contact(contacts, "Ben", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "555 0100", 2);
        contact(contacts, "Dan", event, "2010-06-01", ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY);
        // query reads this static at call time, so it must be set before the import screen
        // queries.
        ContactsProvider.db = contacts;
        // Registers the provider under ContactsContract.AUTHORITY, so resolver queries on contacts
        // Uris reach it.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);

        // without the permission it asks for it; refused, it adds nothing
        ImportContactsActivity refused = Robolectric.buildActivity(ImportContactsActivity.class).setup().get();
        // The shadow keeps the request the activity made on creation; its first permission must be
        // READ_CONTACTS.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand with the activity's own request code.
        refused.onRequestPermissionsResult(Constants.CONTACT_PERMISSION_CODE,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        assertTrue(Birthday.loadBirthdays(app).isEmpty());

        // Once the permission is granted, the import runs on creation.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Two runs over the same rows check duplicates: the second pass must not add Anna or Carl
        // again.
        for (int i = 0; i < 2; i++) {
            ImportContactsActivity importing = Robolectric.buildActivity(ImportContactsActivity.class).setup().get();
            assertEquals(BirthdayListActivity.class.getName(), shadowOf(importing).getNextStartedActivity().getComponent().getClassName());
        }
        List<Birthday> stored = Birthday.loadBirthdays(app);
        assertEquals(Arrays.asList("Anna", "Carl"), names(stored));
        // Anna's date string keeps its year, while Carl, whose date has no year, is stored with
        // includeYear false.
        assertEquals("1990-05-04", stored.get(0).getDateString());
        assertFalse(stored.get(1).isIncludeYear());
    }

    @Test
    public void reminderOpensTheHubWithTheBirthdayMessage() {
        // the clock can't be moved: a zone where it is now 06:00 sets today's 09:00 alarm, one where it is 12:00 on
        // the same day plays the alarm's time having come
        TimeZone zone = TimeZone.getDefault();
        // Milliseconds since UTC midnight, from 0 to 86399999.
        int sinceMidnightUtc = (int) (System.currentTimeMillis() % 86400000L);
        try {
            // An offset of six hours minus the time since midnight makes the local clock read
            // 06:00; at 14:30 UTC that is 21600000 − 52200000 = −30600000, minus 8.5 hours, and
            // 14:30 less 8:30 is 06:00.
            TimeZone.setDefault(new SimpleTimeZone(6 * 3600000 - sinceMidnightUtc, "at 06:00"));
            reminderOpensTheHub();
        } finally {
            // The default zone is shared by the whole JVM, so it is restored even when an
            // assertion throws; otherwise later tests would run in this zone.
            TimeZone.setDefault(zone);
        }
    }

    private void reminderOpensTheHub() {
        // Anna was born thirty years ago today, so her birthday is today and its alarm should come
        // at 09:00, after the local 06:00.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        Birthday.saveBirthdays(app, Collections.singletonList(new Birthday("Anna", born.getTime(), true)));
        // Peeking leaves the alarm queued, so it can be fired below.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        // The alarm's year is the birth year plus 30, this year, with the birth date's month and
        // day.
        assertEquals(born.get(Calendar.YEAR) + 30, at.get(Calendar.YEAR));
        assertEquals(born.get(Calendar.MONTH), at.get(Calendar.MONTH));
        assertEquals(born.get(Calendar.DAY_OF_MONTH), at.get(Calendar.DAY_OF_MONTH));

        // Six more hours on the raw offset move the local clock from 06:00 to 12:00 on the same
        // date, past the 09:00 trigger.
        TimeZone.setDefault(new SimpleTimeZone(TimeZone.getDefault().getRawOffset() + 6 * 3600000, "at 12:00"));
        // fireAlarm sends the alarm's PendingIntent; idling the looper then lets the receiver post
        // its notification.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // The content intent is a PendingIntent; its saved Intent must name the hub and carry the
        // reminder flag and a message built from the name and the age of 30.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("com.weldero.photo.collage.birthdays.activities.BirthdayMainActivity", opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra(Constants.INTENT_FROM_NOTIFICATION_KEY, false));
        assertEquals("Anna's 30th birthday is today", opens.getStringExtra(Constants.NOTIFICATION_MSG));
        // the next reminder is a year on
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis() + 300 * 86400000L);

        // a reboot clears the alarms; the receiver sets them again
        app.getSystemService(AlarmManager.class).cancel(alarms.getNextScheduledAlarm().operation);
        // getNextScheduledAlarm took the alarm off the shadow's list and cancel removed it from
        // the manager, so exactly one alarm after the broadcast must have come from the boot
        // receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void settingsStoreTheSwitchesAndThemeTheirReadersUse() {
        // The day-notification switch starts off in shared preferences; clicking its row must both
        // check the switch and write true.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String dayKey = app.getString(R.string.popular_day_notification_key);
        assertFalse(com.weldero.photo.collage.effect.utils.Utils.getBooleanSharePref(app, dayKey, false));
        clickPreference(settings, dayKey);
        assertTrue(((SwitchPreference) settings.findPreference(dayKey)).isChecked());
        assertTrue(com.weldero.photo.collage.effect.utils.Utils.getBooleanSharePref(app, dayKey, false));

        // The highlight colour starts as lime; choosing index 2 in the theme dialog must change it
        // to blue accent 700.
        assertEquals(R.color.material_lime_500, Utils.getHighlightColor(app));
        clickPreference(settings, app.getString(R.string.pref_theme_key));
        // clickOnItem picks from the list dialog the theme preference opened, and idling lets the
        // choice be stored before it is read back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.color.blue_accent_700, Utils.getHighlightColor(app));
    }

    /**
     * Fills the add dialog with a date daysFromToday from today but twenty years back, so the year
     * is past and the month and day decide how soon it comes; -1 gives yesterday twenty years ago,
     * whose next occurrence is about a year away.
     */
    private void addBirthday(BirthdayListActivity list, String name, int daysFromToday, boolean withYear) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, daysFromToday);
        date.add(Calendar.YEAR, -20);
        list.findViewById(R.id.btnAddBirthday).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        ((DatePicker) dialog.findViewById(R.id.dpDate)).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        ((CheckBox) dialog.findViewById(R.id.cbIncludeYear)).setChecked(withYear);
        // Confirming saves the birthday, which also schedules its alarm.
        clickPositive(dialog);
    }

    /**
     * Clicks the dialog's positive button and then runs the main looper, so work posted by the
     * click finishes before the caller asserts.
     */
    private void clickPositive(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the row whose adapter item is the very Preference object for the key, compared by
     * identity, and clicks it with a freshly built row view; a key that matches no row clicks
     * nothing, and the looper is idled either way.
     */
    private void clickPreference(SettingsActivity settings, String key) {
        ListView listView = settings.getListView();
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == settings.findPreference(key)) {
                listView.performItemClick(adapter.getView(i, null, listView), i, adapter.getItemId(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Names in list order, used by this class and BirthdayHubTest to compare stored order.
     */
    static List<String> names(List<Birthday> birthdays) {
        List<String> names = new ArrayList<>();
        for (Birthday birthday : birthdays) {
            names.add(birthday.getName());
        }
        return names;
    }

    private static void contact(SQLiteDatabase db, String name, String mimetype, String data1, int data2) {
        // All four values are bound as arguments; data2 is stored as its decimal text, matching
        // the TEXT column.
        db.execSQL("INSERT INTO data VALUES (?, ?, ?, ?)", new Object[]{name, mimetype, data1, String.valueOf(data2)});
    }

    /** The device's contacts: ContactsContract.Data rows in a table the query's selection runs on. */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Shared by every instance of the provider and read on each query, so the test assigns it
         * before the provider is registered.
         */
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Projection, selection, arguments and sort order pass straight to the table, so the
            // caller's selection runs as SQL on these rows.
            return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
