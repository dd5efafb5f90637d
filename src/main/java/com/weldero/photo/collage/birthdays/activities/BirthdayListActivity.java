/*
 * Shows the stored birthdays in a ListView and lets the user add, edit or delete them through
 * AlertDialogs. The list is loaded once in onCreate, sorted by days until the next birthday, and
 * handed to an ArrayAdapter that wraps that same ArrayList, so list positions and adapter
 * positions always match. Every change goes through birthdaysChanged, which re-sorts, refreshes
 * the view and saves the whole list, and saving re-arms the reminder alarms.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.model.Birthday;
import com.weldero.photo.collage.effect.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * The list of birthdays, nearest first: add one, tap one to edit it, long-press one to delete it.
 * Every change is stored (Constants.FILENAME) and the reminders are set again.
 */
public class BirthdayListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    ListView lvBirthdays;
    /**
     * Shared by reference with the adapter and only ever changed in place, never replaced, so the
     * adapter keeps showing it.
     */
    ArrayList<Birthday> birthdays;
    ArrayAdapter<Birthday> birthdaysAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_list_activity);
        lvBirthdays = (ListView) findViewById(R.id.lvBirthdays);
        lvBirthdays.setEmptyView(findViewById(R.id.tvEmpty));
        findViewById(R.id.btnAddBirthday).setOnClickListener(this);

        birthdays = Birthday.loadBirthdays(this);
        // Sorted before the adapter is built so the first draw is already nearest-first; compareTo
        // orders by days until the next birthday.
        Collections.sort(birthdays);
        // android.R.id.text1 is only the field ArrayAdapter fills with toString; getView then
        // overwrites it with the name and writes the readable date into text2.
        birthdaysAdapter = new ArrayAdapter<Birthday>(this, android.R.layout.simple_list_item_2, android.R.id.text1, birthdays) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getReadableDate());
                return view;
            }
        };
        lvBirthdays.setAdapter(birthdaysAdapter);
        lvBirthdays.setOnItemClickListener(this);
        lvBirthdays.setOnItemLongClickListener(this);
        Utils.trackEvent("BirthdayActivity", "LIST_OPEN");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAddBirthday) {
            // -1 tells showBirthdayDialog to start with empty fields and to append on save.
            showBirthdayDialog(-1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showBirthdayDialog(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // position is the index in the sorted list at the moment of the long press; the list only
        // changes through these dialogs, so it still points at the same birthday when Yes is
        // tapped.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.birthday_delete, birthdays.get(position).getName()))
                .setPositiveButton(R.string.lbl_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        birthdays.remove(position);
                        birthdaysChanged();
                    }
                })
                .setNegativeButton(R.string.lbl_no, null)
                .show();
        // Returning true consumes the long press, so onItemClick is not also fired for it.
        return true;
    }

    //adds a birthday (position -1) or edits the one at position
    private void showBirthdayDialog(final int position) {
        View dialogView = getLayoutInflater().inflate(R.layout.birthday_edit_dialog, null);
        final EditText etName = (EditText) dialogView.findViewById(R.id.etName);
        final DatePicker dpDate = (DatePicker) dialogView.findViewById(R.id.dpDate);
        final CheckBox cbIncludeYear = (CheckBox) dialogView.findViewById(R.id.cbIncludeYear);
        if (position >= 0) {
            Birthday birthday = birthdays.get(position);
            Calendar date = Calendar.getInstance();
            date.setTime(birthday.getDate());
            etName.setText(birthday.getName());
            // DatePicker months are 0-based like Calendar.MONTH, so the values pass straight
            // through.
            dpDate.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            cbIncludeYear.setChecked(birthday.isIncludeYear());
        }
        new AlertDialog.Builder(this)
                .setTitle(position >= 0 ? R.string.birthday_edit : R.string.birthday_add)
                .setView(dialogView)
                .setPositiveButton(R.string.birthday_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = etName.getText().toString().trim();
                        // A blank name only shows a toast; the dialog still closes and nothing is
                        // added or saved.
                        if (name.isEmpty()) {
                            Toast.makeText(BirthdayListActivity.this, R.string.birthday_name_missing, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Calendar date = Calendar.getInstance();
                        // getInstance keeps the current time of day and only year, month and day
                        // are replaced. With the year box unchecked the picker's year still goes
                        // into the Date, but getDateString writes "--MM-dd", so the year is
                        // dropped on save.
                        date.set(dpDate.getYear(), dpDate.getMonth(), dpDate.getDayOfMonth());
                        Birthday birthday = new Birthday(name, date.getTime(), cbIncludeYear.isChecked());
                        if (position >= 0) {
                            // Editing replaces the object at its index instead of changing it, and
                            // the re-sort then moves it to its new place.
                            birthdays.set(position, birthday);
                        } else {
                            birthdays.add(birthday);
                        }
                        birthdaysChanged();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void birthdaysChanged() {
        // Sorting comes first so saveBirthdays sees the final order, which matters because the
        // reminder alarms are keyed by list position.
        Collections.sort(birthdays);
        birthdaysAdapter.notifyDataSetChanged();
        Birthday.saveBirthdays(this, birthdays);
    }
}
