/*
 * Shows one weekday entry passed in the launching intent: a title, then one name/value row per map
 * entry. The extras must hold a WeekDayItem under "fields". A "pageTitle" string, if present,
 * becomes the action bar title. Pressing the up button finishes the activity.
 */
package com.velsatia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.velsatia.helper.WeekDayItem;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeekdaysDetail extends SherlockFragmentActivity {

	private Bundle bundle;
	private WeekDayItem weekDayItem;
	private LinkedHashMap<String, String> fieldsMap;

	private TextView txtTitle;
	private LinearLayout layoutWeekDays;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekdays_detail_layout);
		
		bundle = getIntent().getExtras();
		
		// The extras must be present and "fields" must be a WeekDayItem, or this line throws.
		weekDayItem = (WeekDayItem) bundle.getSerializable("fields");
		
		if(bundle.containsKey("pageTitle")) {
		getSupportActionBar().setTitle(bundle.getString("pageTitle"));
		}
		initUi();
		setUpViews();

	}

	private void initUi() {
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		layoutWeekDays = (LinearLayout) findViewById(R.id.weekDaysLayout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private void setUpViews() {
		txtTitle.setText(weekDayItem.title);
		Log.i("chekc instance", bundle.getSerializable("fields").getClass().getName());
		fieldsMap = weekDayItem.fieldsMap;

		// With a LinkedHashMap the rows appear in insertion order. An empty map leaves only the
		// title.
		for (Map.Entry<String, String> entry : fieldsMap.entrySet()) {
			// Passing the parent with attachToRoot false gives the row the parent's layout params.
			// The row is attached by addView below.
			View view = getLayoutInflater().inflate(
					R.layout.weekday_field_layout, layoutWeekDays, false);
			TextView txtFieldName = (TextView) view
					.findViewById(R.id.txtFieldName);
			txtFieldName.setText(entry.getKey());

			TextView txtFieldValue = (TextView) view
					.findViewById(R.id.txtFieldValue);
			txtFieldValue.setText(entry.getValue());
			layoutWeekDays.addView(view);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
