/*
 * Gives each Fixture one text row of the platform's one-line list layout. ArrayAdapter builds or
 * reuses the TextView, then describe's string replaces its text, so a subclass such as
 * TableAdapter changes rows by overriding describe alone.
 */
package com.rendavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendavel.model.Fixture;

import java.util.ArrayList;

/**
 * A row per match: time, first team, score, second team.
 */
public class FixtureAdapter extends ArrayAdapter<Fixture> {
	public FixtureAdapter(Context context, ArrayList<Fixture> fixtures, ListView lst) {
		super(context, android.R.layout.simple_list_item_1, fixtures);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(describe(getItem(position)));
		return row;
	}

	/**
	 * Package-private so subclasses here can override it; time "19:00", teams A and B and score "1
	 * - 0" give "19:00   A  1 - 0  B".
	 */
	String describe(Fixture fix) {
		return fix.time + "   " + fix.firstname + "  " + fix.score + "  " + fix.secondname;
	}
}
