/*
 * Lists one row per country from Constants.passNames, each with its flag drawable on the left, and
 * opens LicenseActivity for the tapped row. The boolean "flag" extra read at start decides whether
 * that row's template id comes from Constants.lincense or Constants.passports. The flags and both
 * template arrays are indexed by the same row position as passNames, so all four must stay in the
 * same order.
 */
package com.elvilin.logic.fake.id.card.generator;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvilin.constants.Constants;

public class PassPortListActivity extends ListActivity {

	Boolean isLicense;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_port_list);
		// Without the extra this is false, so the rows lead to passport templates.
		isLicense = getIntent().getBooleanExtra("flag", false);

		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, Constants.passNames) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				// The base adapter already fills the text, and only the left drawable is set here,
				// so a recycled row gets the flag of its new position.
				row.setCompoundDrawablesWithIntrinsicBounds(Constants.flags[position], 0, 0, 0);
				return row;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this, LicenseActivity.class);
		i.putExtra("passport", isLicense ? Constants.lincense[position] : Constants.passports[position]);
		startActivity(i);
	}
}
