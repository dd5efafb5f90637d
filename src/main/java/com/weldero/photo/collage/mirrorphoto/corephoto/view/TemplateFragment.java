/*
 * Lists collage templates of one type as a grid of thumbnails and opens the matching collage
 * screen when one is tapped. The type comes from the fragment arguments: 1 loads grid layouts, and
 * 2 loads curve layouts capped by a stored texture limit. The host TemplateActivity picks the
 * activity class for the tapped layout, and the intent carries a new output file, the template
 * index and one empty slot per layout part.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.TemplateActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.TemplateGenerator;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.ILayout;

import java.io.File;
import java.util.List;

public class TemplateFragment extends Fragment implements AdapterView.OnItemClickListener {

	private List ops;
	private int curType;

	public void onCreate(Bundle b) {
		super.onCreate(b);
	}

	public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle b) {
		View v = inf.inflate(R.layout.frag_template, container, false);

		// Devices with few textures get a smaller number of curve templates
		int maxTX = CfManager.getInstantce().getPrefValue("PREF_MAX_NUM_OF_TEXTURE", 0);
		int maxIN = 10;
		// The preference defaults to 0 when unset, so an unknown limit also gets 4 curve
		// templates; a stored 16 gives 10.
		if (maxTX <= 8) {
			maxIN = 4;
		}

		curType = getArguments().getInt("INTENT_TEMPLATE_TYPE");
		// Any other type leaves ops null, and getCount then reports an empty grid.
		switch( curType ){
		case 1:
			ops = TemplateGenerator.loadAllGrids();
			break;
		case 2:
			ops = TemplateGenerator.loadAllCurves(maxIN);
			break;
		}

		GridView gv = (GridView) v.findViewById(R.id.ops_gv);
		gv.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return ops == null ? 0 : ops.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int p, View v, ViewGroup parent) {
				// Recycled item views are reused, and only their thumbnail is replaced.
				if (v == null) {
					LayoutInflater infal = (LayoutInflater) getActivity()
							.getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);

					v = infal.inflate(R.layout.part_operation, null);
				}

				IOperation op = (IOperation) ops.get(p);
				((ImageView)v.findViewById(R.id.operation_iv)).setImageBitmap( op.getThumb() );

				return v;
			}
		});
		gv.setOnItemClickListener(this);

		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int position, long id) {
			// Every item in ops must implement ILayout as well as IOperation, and the host
			// activity must be a TemplateActivity, or these casts throw.
			ILayout l = (ILayout) ops.get(position);
			Intent i = new Intent(getActivity(), ((TemplateActivity) getActivity())
					.getCollageActivity(l));
	
			i.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(),
					AppUtils.getTimeStamp() + ".jpg" ) );
			
			i.putExtra("INTENT_TEMPLATE_INDEX", l.getIndex() );
			// An array of nulls sized to the layout's part count; for example, a three-part layout
			// gets new File[3].
			i.putExtra("INTENT_FILES", new File[l.getPartCount()]);
			startActivity(i);
	
	}
}
