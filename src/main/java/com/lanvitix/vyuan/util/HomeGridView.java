/*
 * Inflates home_grid once in the constructor and attaches an adapter to its GridView. The adapter
 * builds one TextView cell per entry of names, with the drawable at the same index of images above
 * the text.
 */
package com.lanvitix.vyuan.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvitix.vyuan.R;

/**
 * The home grid: one cell per name, its picture from the same index of images. getView returns
 * the same view on every call.
 */
public class HomeGridView {
	private String[] names;
	private TypedArray images;
	private LayoutInflater mInflater;
	private View view;

	public HomeGridView(Context context, String[] names, TypedArray images) {
		this.names = names;
		this.images = images;
		mInflater = LayoutInflater.from(context);
		view = mInflater.inflate(R.layout.home_grid, null);
		((GridView) view.findViewById(R.id.cs_gv)).setAdapter(new GridAdapter());
	}

	public View getView() {
		return view;
	}

	private final class GridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The cell count comes from names alone; images is read at the same positions.
			return names.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell when given one. The home_grid_item root must be a TextView
			// for the cast to hold.
			TextView cell = (TextView) (convertView == null ? mInflater.inflate(R.layout.home_grid_item, parent, false) : convertView);
			cell.setText(names[position]);
			// A zero in the other slots means no drawable there, and a missing resource falls back
			// to 0, giving no picture.
			cell.setCompoundDrawablesWithIntrinsicBounds(0, images.getResourceId(position, 0), 0, 0);
			return cell;
		}
	}
}
