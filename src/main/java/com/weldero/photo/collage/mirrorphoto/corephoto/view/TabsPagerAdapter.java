/*
 * Supplies a pager with two template pages, each a new TemplateFragment told which template family
 * to list through the INTENT_TEMPLATE_TYPE argument.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int index) {

        TemplateFragment fragment = new TemplateFragment();
        
        Bundle b = new Bundle();
        // Page 0 gets type 2 (curve templates) and page 1 gets type 1 (grid templates); getCount
        // keeps other indexes from being asked for.
        switch (index) {
        case 0:
        	b.putInt("INTENT_TEMPLATE_TYPE", 2);
        	break;
        case 1:
        	b.putInt("INTENT_TEMPLATE_TYPE", 1);
        	break;
        }
        
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
