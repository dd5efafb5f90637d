package com.weldero.photo.collage.mirrorphoto.corephoto.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldero.photo.collage.R;

import java.util.ArrayList;

/**
 * Photos of a grid (the picker's device photos, the gallery's saved ones), each with a mark shown while
 * it is picked.
 */
public class GalleryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();
	private ImageLoader imageLoader;
	private boolean isActionMultiplePick;

	public static class CustomGallery {
		public String sdcardPath;
		public boolean isSeleted;
	}

	public GalleryAdapter(Context c, ImageLoader imageLoader) {
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CustomGallery getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as id, so ids move when addAll replaces the data.
		return position;
	}

	public void setMultiplePick(boolean isMultiplePick) {
		this.isActionMultiplePick = isMultiplePick;
	}

	public ArrayList<CustomGallery> getSelected() {
		ArrayList<CustomGallery> selected = new ArrayList<CustomGallery>();
		for (CustomGallery item : data) {
			if (item.isSeleted) {
				selected.add(item);
			}
		}
		return selected;
	}

	/** Shows these photos in place of the ones shown */
	public void addAll(ArrayList<CustomGallery> files) {
		// Replaces rather than appends: the list is cleared first, then the grid redraws.
		data.clear();
		data.addAll(files);
		notifyDataSetChanged();
	}

	public boolean isSelected(int position) {
		return data.get(position).isSeleted;
	}

	/**
	 * v must come from getView, since its tag is cast to ViewHolder; the mark updates without a
	 * full refresh.
	 */
	public void changeSelection(View v, int position) {
		CustomGallery item = data.get(position);
		item.isSeleted = !item.isSeleted;
		((ViewHolder) v.getTag()).checkIv.setSelected(item.isSeleted);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gallery, parent, false);
			holder = new ViewHolder();
			holder.photoIv = (ImageView) convertView.findViewById(R.id.gallery_item_iv);
			holder.checkIv = (ImageView) convertView.findViewById(R.id.gallery_item_check_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomGallery item = data.get(position);
		// Recycled views keep the previous item's mark, so visibility and selection are set on
		// every bind.
		holder.checkIv.setVisibility(isActionMultiplePick ? View.VISIBLE : View.GONE);
		holder.checkIv.setSelected(item.isSeleted);
		imageLoader.displayImage("file://" + item.sdcardPath, holder.photoIv);
		return convertView;
	}

	private static class ViewHolder {
		ImageView photoIv;
		ImageView checkIv;
	}
}
