package com.rendavel.adapter;

import android.content.Context;
import android.widget.ListView;

import com.rendavel.model.Fixture;

import java.util.ArrayList;

/**
 * A row per table line: its number, then the line's other fields.
 */
public class TableAdapter extends FixtureAdapter {
	public TableAdapter(Context context, ArrayList<Fixture> fixtures, ListView lst) {
		super(context, fixtures, lst);
	}

	@Override
	String describe(Fixture fix) {
		return fix.groupname + ".  " + super.describe(fix);
	}
}
