package com.rendavel.costarica;

import android.os.Bundle;

import com.rendavel.network.NetworkManager;

/**
 * The cup's matches by date: DivisionFixtureActivity on the cup's page.
 */
public class CopaTableActivity extends DivisionFixtureActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("divison", NetworkManager.siteAddress() + "/copa.html")
				.putExtra("compe", "fixture");
		super.onCreate(savedInstanceState);
	}
}
