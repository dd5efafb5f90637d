/*
 * Hosts the hub's upcoming-birthdays RecyclerView. The adapter and the empty-message view are kept
 * in static fields so static methods can reach them without a fragment instance. onCreateView
 * wraps BirthdayMainActivity.birthdaysList in a new adapter and only then asks the host to start
 * loading, so the data arrives after the view exists.
 */
package com.weldero.photo.collage.birthdays.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.activities.BirthdayMainActivity;
import com.weldero.photo.collage.birthdays.adapter.BirthdayViewAdapter;

/**
 * The hub's list of upcoming birthdays (BirthdayMainActivity.birthdaysList), or a message when there is none.
 */
public class RecyclerListFragment extends Fragment {

    public static BirthdayViewAdapter mAdapter;
    static TextView tvEmpty;

    public static RecyclerListFragment newInstance() {
        return new RecyclerListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.birthday_recycler_list_fragment, container, false);
        RecyclerView rvBirthdays = (RecyclerView) view.findViewById(R.id.rvBirthdays);
        rvBirthdays.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BirthdayViewAdapter(BirthdayMainActivity.birthdaysList);
        rvBirthdays.setAdapter(mAdapter);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        ((BirthdayMainActivity) getActivity()).launchLoadBirthdaysTask();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so showEmptyMessageIfRequired does nothing while there is no view, instead of
        // touching a detached TextView.
        tvEmpty = null;
    }

    public static void showEmptyMessageIfRequired() {
        if (tvEmpty != null) {
            tvEmpty.setVisibility(BirthdayMainActivity.birthdaysList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
