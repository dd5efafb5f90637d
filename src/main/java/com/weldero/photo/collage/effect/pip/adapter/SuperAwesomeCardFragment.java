/*
 * Shows one category's images in a grid. The category and a position arrive in the arguments
 * bundle and are read in onCreate, and onCreateView hands the category to a fresh
 * CustomGridAdapter.
 */
package com.weldero.photo.collage.effect.pip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.pip.model.PIPCategory;

public class SuperAwesomeCardFragment extends Fragment {

    private static final String PIP_CATEGORY = "pipCateogry";
    private static final String ARG_POSITION = "position";
    private int position;
    private PIPCategory pipCategory;
    private ImageSize imageSize;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, so all
     * input comes through the arguments.
     */
    public SuperAwesomeCardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set with both keys before the fragment is created, or getArguments
        // returns null and this throws.
        pipCategory = (PIPCategory) getArguments().getSerializable(PIP_CATEGORY);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.grid_item_pip, container, false);

        GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        gridView.setAdapter(new CustomGridAdapter(getActivity(), pipCategory));
        return rootView;
    }
}
