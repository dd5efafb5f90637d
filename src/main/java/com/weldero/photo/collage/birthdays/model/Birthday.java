/*
 * Models one birthday (name, date and whether the year is known) and the calculations on it: the
 * next occurrence, the days until it, the reminder time and message, and the sort order by
 * nearness. The static loadBirthdays and saveBirthdays read and write the whole list as one JSON
 * file, and every save also passes the list to NotificationBuilderReceiver.setAlarms, so storage
 * and reminders change together.
 */
package com.weldero.photo.collage.birthdays.model;

import android.content.Context;

import com.weldero.photo.collage.birthdays.Constants;
import com.weldero.photo.collage.birthdays.Utils;
import com.weldero.photo.collage.birthdays.recievers.NotificationBuilderReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A person's birthday. Kept in Constants.FILENAME in the app's files as a JSON array of
 * {"name", "date"}, the date as "yyyy-MM-dd", or as "--MM-dd" when the year is not known (the contacts' form).
 */
public class Birthday implements Comparable<Birthday> {

    private static final String NAME = "name";
    private static final String DATE = "date";
    private static final int REMINDER_HOUR = 9;

    private String name;
    private Date date;
    private boolean includeYear;

    public Birthday(String name, Date date, boolean includeYear) {
        this.name = name;
        this.date = date;
        this.includeYear = includeYear;
    }

    public Birthday(String name, String dateString) {
        // A leading "--" marks a date without a year; anything else counts as having one.
        this(name, Utils.stringToDate(dateString), !dateString.startsWith("--"));
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public boolean isIncludeYear() {
        return includeYear;
    }

    public String getDateString() {
        // This decides the stored form: with includeYear false the Date's year is simply not
        // written.
        return new SimpleDateFormat(includeYear ? "yyyy-MM-dd" : "--MM-dd").format(date);
    }

    //e.g. "5th March 1990", or "5th March" without the year
    public String getReadableDate() {
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(date);
        int day = birthday.get(Calendar.DAY_OF_MONTH);
        return day + Utils.getDateSuffix(day) + " " + new SimpleDateFormat(includeYear ? "MMMM yyyy" : "MMMM").format(date);
    }

    //the next birthday from today on (today included), at midnight
    public Calendar getNextBirthday() {
        Calendar today = startOfToday();
        Calendar next = Calendar.getInstance();
        next.setTime(date);
        // Moves the birthday into this year at midnight. Calendar is lenient by default, so a 29
        // February birthday in a non-leap year becomes 1 March.
        next.set(today.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A birthday earlier this year moves to next year; one falling today equals today rather
        // than being before it, so it stays and gives 0 days.
        if (next.before(today)) {
            next.add(Calendar.YEAR, 1);
        }
        return next;
    }

    public int getDaysUntil() {
        // Both times are midnights, so the difference is whole days except across a
        // daylight-saving change, and rounding absorbs that: a 23-hour day is 82800000 ms, 0.958
        // days, rounded to 1.
        return Math.round((getNextBirthday().getTimeInMillis() - startOfToday().getTimeInMillis()) / 86400000f);
    }

    //the time of the next reminder: the morning of the next birthday still to come
    public long getNextReminderTime() {
        Calendar reminder = getNextBirthday();
        reminder.set(Calendar.HOUR_OF_DAY, REMINDER_HOUR);
        // If today is the birthday and 09:00 has already passed, today's reminder is over, so next
        // year's is used.
        if (reminder.getTimeInMillis() <= System.currentTimeMillis()) {
            reminder.add(Calendar.YEAR, 1);
        }
        return reminder.getTimeInMillis();
    }

    //e.g. "Anna's 30th birthday is today"; the frames screen takes the name before "'s"
    public String getReminderMessage() {
        String age = "";
        if (includeYear) {
            Calendar birthday = Calendar.getInstance();
            birthday.setTime(date);
            // The age reached on the next birthday: born 30 years before that birthday's year
            // gives 30.
            int years = getNextBirthday().get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
            age = years + Utils.getDateSuffix(years) + " ";
        }
        return name + "'s " + age + "birthday is today";
    }

    @Override
    public int compareTo(Birthday another) {
        // Days until lie between 0 and 366, so the subtraction cannot overflow; Collections.sort
        // is stable, so birthdays on the same day keep their list order.
        return getDaysUntil() - another.getDaysUntil();
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put(NAME, name).put(DATE, getDateString());
    }

    public static Birthday fromJSON(JSONObject json) throws JSONException {
        return new Birthday(json.getString(NAME), json.getString(DATE));
    }

    public static ArrayList<Birthday> loadBirthdays(Context context) {
        ArrayList<Birthday> birthdays = new ArrayList<>();
        File file = new File(context.getFilesDir(), Constants.FILENAME);
        // With no file yet the result is an empty list, not null.
        if (!file.exists()) {
            return birthdays;
        }
        try {
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(bytes);
            } finally {
                in.close();
            }
            JSONArray array = new JSONArray(new String(bytes, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                birthdays.add(fromJSON(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            com.weldero.photo.collage.effect.utils.Utils.printLogException(e);
        }
        return birthdays;
    }

    //stores the birthdays and sets their reminders
    public static void saveBirthdays(Context context, List<Birthday> birthdays) {
        try {
            JSONArray array = new JSONArray();
            for (Birthday birthday : birthdays) {
                array.put(birthday.toJSON());
            }
            // MODE_PRIVATE replaces the file's content, so the file holds exactly the given list.
            FileOutputStream out = context.openFileOutput(Constants.FILENAME, Context.MODE_PRIVATE);
            try {
                out.write(array.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException | JSONException e) {
            com.weldero.photo.collage.effect.utils.Utils.printLogException(e);
        }
        // Runs even when writing failed, so the alarms follow the list in memory.
        NotificationBuilderReceiver.setAlarms(context, birthdays);
    }

    private static Calendar startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
