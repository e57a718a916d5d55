/*
 * Shows each Home as a text row with its icon at the start; ArrayAdapter builds or reuses the
 * TextView before the name and icon replace its content.
 */
package com.rendavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendavel.model.Home;

import java.util.ArrayList;

/**
 * A row per menu entry: its icon beside its name.
 */
public class SubAdapter extends ArrayAdapter<Home> {
	public SubAdapter(Context context, ArrayList<Home> homes, ListView lst) {
		super(context, android.R.layout.simple_list_item_1, homes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		Home home = getItem(position);
		row.setText(home.name);
		// The zeros leave the other sides empty; the icon is the id stored under the entry's own
		// name, so a map lacking that key unboxes null and throws.
		row.setCompoundDrawablesWithIntrinsicBounds(home.image.get(home.name), 0, 0, 0);
		return row;
	}
}
