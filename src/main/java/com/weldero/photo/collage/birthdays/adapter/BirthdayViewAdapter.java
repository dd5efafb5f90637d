/*
 * Binds birthdays to rows of a RecyclerView, showing the name, the readable date and the days left
 * in the theme's highlight colour. The list lives in a static field set by the constructor, so the
 * static sortBirthdaysByDate and every instance work on whichever list was passed last.
 */
package com.weldero.photo.collage.birthdays.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.Utils;
import com.weldero.photo.collage.birthdays.model.Birthday;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The upcoming birthdays of the hub: name, date and the days left, in the theme's highlight colour.
 */
public class BirthdayViewAdapter extends RecyclerView.Adapter<BirthdayViewAdapter.MyViewHolder> {

    /**
     * Held by reference, so changes the caller makes to the list change what this adapter shows,
     * though a notify call is still needed to redraw.
     */
    private static ArrayList<Birthday> birthdays;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvDate, tvDaysLeft;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvDaysLeft = (TextView) view.findViewById(R.id.tvDaysLeft);
        }
    }

    public BirthdayViewAdapter(ArrayList<Birthday> birthdaysList) {
        birthdays = birthdaysList;
    }

    //orders the list by the next birthday, the nearest first
    public static void sortBirthdaysByDate() {
        // Sorts in place and does not notify, so the caller must refresh the adapter afterwards.
        Collections.sort(birthdays);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.birthday_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Birthday birthday = birthdays.get(position);
        Context context = holder.itemView.getContext();
        int daysLeft = birthday.getDaysUntil();
        holder.tvName.setText(birthday.getName());
        holder.tvDate.setText(birthday.getReadableDate());
        // daysLeft is 0 on the birthday itself and shows the "today" text; any other value picks
        // the plural form by count and also fills in the number.
        holder.tvDaysLeft.setText(daysLeft == 0 ? context.getString(R.string.birthday_today)
                : context.getResources().getQuantityString(R.plurals.birthday_days_left, daysLeft, daysLeft));
        // Read on every bind, so a theme change shows once the rows are bound again.
        holder.tvDaysLeft.setTextColor(ContextCompat.getColor(context, Utils.getHighlightColor(context)));
    }

    @Override
    public int getItemCount() {
        return birthdays.size();
    }
}
