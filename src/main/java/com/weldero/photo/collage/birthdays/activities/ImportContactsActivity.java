/*
 * Merges the contacts' birthdays into the stored list without a layout of its own. onCreate either
 * imports at once, when READ_CONTACTS is already granted, or asks for it and waits for
 * onRequestPermissionsResult. importBirthdays reads the stored list, appends contacts whose names
 * are new, saves (which re-arms the alarms), reports the count and hands over to
 * BirthdayListActivity.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.Constants;
import com.weldero.photo.collage.birthdays.model.Birthday;
import com.weldero.photo.collage.effect.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Adds the birthdays of the device's contacts (READ_CONTACTS) that are not in the list yet, then shows the list.
 */
public class ImportContactsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            importBirthdays();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, Constants.CONTACT_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted, so the length is checked
        // before reading the first entry; anything but a grant ends the activity with a toast.
        if (requestCode == Constants.CONTACT_PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            importBirthdays();
        } else {
            Toast.makeText(this, R.string.birthday_contacts_denied, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void importBirthdays() {
        ArrayList<Birthday> birthdays = Birthday.loadBirthdays(this);
        // Seeded with the stored names, so matching is by name only: a contact whose name is
        // already listed is skipped even if its date differs.
        HashSet<String> names = new HashSet<>();
        for (Birthday birthday : birthdays) {
            names.add(birthday.getName());
        }
        int added = 0;
        // Selects rows of the contacts Data table whose mimetype is an event and whose event type
        // is birthday; START_DATE is passed on as stored, so a "--MM-dd" value becomes a Birthday
        // without a year.
        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Event.START_DATE},
                ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.CommonDataKinds.Event.TYPE + "=?",
                new String[]{ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                        String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String date = cursor.getString(1);
                // The null check runs first, so a row without a date does not reserve its name;
                // names.add returning false also drops a second row with the same name. Example:
                // stored {Ann}, rows Ann, Ben, Ben give added = 1.
                if (date != null && names.add(name)) {
                    birthdays.add(new Birthday(name, date));
                    added++;
                }
            }
            cursor.close();
        }
        Birthday.saveBirthdays(this, birthdays);
        Toast.makeText(this, getString(R.string.birthday_contacts_imported, added), Toast.LENGTH_SHORT).show();
        Utils.trackEvent("BirthdayActivity", "CONTACTS_IMPORTED");
        startActivity(new Intent(this, BirthdayListActivity.class));
        // Finishing after starting the list keeps this screen out of the back stack.
        finish();
    }
}
