/*
 * Fetches an XML feed from a fixed URL, parses its items into WeekDayItem objects and shows them
 * in a list, with a loading pane or an error pane in place of the list while no data is shown.
 * onCreate builds the AQuery helper, onCreateView binds the views, and onActivityCreated starts
 * loadPage. The AJAX callback hands the response text to parseData and switches panes through
 * displayInfo. Tapping the error text reruns loadPage, and tapping a row opens WeekdaysDetail with
 * that item and a page title.
 */
package com.velsatia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.velsatia.R;
import com.velsatia.WeekdaysDetail;
import com.velsatia.helper.DataHolder;
import com.velsatia.helper.WeekDayItem;
import com.velsatia.widget.adapters.WeekDaysListAdapter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ShabbatFragment extends SherlockFragment {
	private ArrayList<WeekDayItem> weekDayList;
	private WeekDaysListAdapter weekDaysListAdapter;
	private AQuery aq;

	private WeekDayItem weekDayItem;
	private LinkedHashMap<String, String> weekDayFields;

	private XmlPullParserFactory factory;
	private XmlPullParser parser;

	private ListView dataListView;
	private LinearLayout layoutLoading;
	private LinearLayout layoutErrorLoading;
	private TextView txtErrorLoading;

	/**
	 * Values of the item being parsed; they are not cleared between items, so an item without its
	 * own id, week or title tag keeps the previous item's value.
	 */
	private String id, title, week;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		aq = new AQuery(getSherlockActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.shabbat_fragment_layout, null);

		layoutLoading = (LinearLayout) view.findViewById(R.id.layoutLoading);
		layoutErrorLoading = (LinearLayout) view
				.findViewById(R.id.layoutErrorLoading);
		dataListView = (ListView) view.findViewById(R.id.dataListView);
		dataListView.setOnItemClickListener(onWeekDayItemClickListener);
		txtErrorLoading = (TextView) view.findViewById(R.id.txtErrorLoading);
		txtErrorLoading.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadPage();
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs here rather than in onCreate because loadPage uses the views bound in onCreateView.
		loadPage();

	}

	private void loadPage() {
		displayInfo(DataHolder.DISPLAY_LOADING);
		weekDayList = new ArrayList<WeekDayItem>();
		weekDaysListAdapter = new WeekDaysListAdapter(getActivity(),
				R.id.txtListTitle, weekDayList);
		dataListView.setAdapter(weekDaysListAdapter);
		String URL = "http://feeds.example/app/xml/shab_xml.php";
		Log.i("EventsFragment", URL);
		aq.ajax(URL, String.class, getWeekDaysCallback());

	}

	private AjaxCallback<String> getWeekDaysCallback() {
		return new AjaxCallback<String>() {

			@Override
			public void callback(String url, String object, AjaxStatus status) {

				if (object == null) {
					Log.i("even", "object is null" + status.getCode() + "::"
							+ status.getMessage());

				} else {
					if (object.length() == 0) {
						Log.i("asdf", "is zero");
					}
				}

				if (object != null && object.length() > 0) {
					try {
						// The receiver is evaluated before the argument, so the items go into the
						// list the adapter was built with, while parseData leaves the field
						// pointing at its own list with the same items; the size check below reads
						// that list.
						weekDayList.addAll(parseData(object));
						// The list is shown even when empty; then only the toast tells the user
						// nothing was found.
						displayInfo(DataHolder.DISPLAY_DATA);
						if (weekDayList.size() == 0) {
							Toast.makeText(getSherlockActivity(),
									"No event found", Toast.LENGTH_SHORT)
									.show();
						} else {
							weekDaysListAdapter.notifyDataSetChanged();
						}
					} catch (XmlPullParserException e) {
						e.printStackTrace();
						displayInfo(DataHolder.DISPLAY_ERROR_LOADING);
					} catch (IOException e) {
						e.printStackTrace();
						displayInfo(DataHolder.DISPLAY_ERROR_LOADING);
					}
					Log.i("Events", object);
				} else {
					Log.e("Events", "null");
					displayInfo(DataHolder.DISPLAY_ERROR_LOADING);
				}

			}

		};
	}

	private ArrayList<WeekDayItem> parseData(String xmlString)
			throws XmlPullParserException, IOException {
		String weekDayFieldTitle = null;
		String weekDayFieldValue = null;
		factory = XmlPullParserFactory.newInstance();
		parser = factory.newPullParser();
		parser.setInput(new StringReader(xmlString));
		int eventType = parser.getEventType();
		boolean done = false;
		boolean itemTitleAdded = false;
		weekDayList = new ArrayList<WeekDayItem>();

		// Stops at the end of the document or at the first closing channel tag; getName is null
		// for events that are not tags, so name is only used in the two tag cases.
		while (eventType != XmlPullParser.END_DOCUMENT && done == false) {

			String name = parser.getName();
			switch (eventType) {

			case XmlPullParser.START_TAG:

				if (name.equals("item")) {

					weekDayItem = new WeekDayItem();
					weekDayFields = new LinkedHashMap<String, String>();
					itemTitleAdded = false;
				}

				if (name.equals("id")) {
					// nextText leaves the parser on this element's closing tag, so the next() call
					// at the end of the loop moves past it and these closing tags never reach the
					// END_TAG case.
					id = parser.nextText();
				}
				if (name.equals("week")) {
					week = parser.nextText();
				}

				// The first title in an item is the item's own title; later ones name its fields
				if (name.equals("title")) {					
					if (!itemTitleAdded) {
						title = parser.nextText();
						itemTitleAdded = true;
					} else {
						weekDayFieldTitle = parser.nextText();
					}
				}
				if (name.equals("value")) {
					weekDayFieldValue = parser.nextText();
				}

				break;
			case XmlPullParser.END_TAG:
				if (name.equals("channel")) {
					done = true;
				} else if (name.equals("item")) {
					// For
					// <item><id>3</id><title>T</title><field><title>A</title><value>1</value></field></item>
					// this builds id 3, title T and fields {A=1}.
					weekDayItem = new WeekDayItem(id, title, week,
							weekDayFields);

					weekDayList.add(weekDayItem);
				} else if (name.equals("feild") || name.equals("field")) {
					// Field title and value are not reset, so a field missing one of them reuses
					// the previous one; a repeated title overwrites its entry but keeps its first
					// position in the LinkedHashMap.
					weekDayFields.put(weekDayFieldTitle, weekDayFieldValue);
				}
				break;

			}

			eventType = parser.next();
		}

		return weekDayList;
	}

	// 0 = loading, 1 = load error, 2 = no network, 3 = show list
	private void displayInfo(int type) {
		// Each known state shows exactly one of the loading pane, the error pane and the list;
		// both error states share the retry pane and differ only in its text.
		switch (type) {
		case DataHolder.DISPLAY_LOADING:
			layoutLoading.setVisibility(View.VISIBLE);
			layoutErrorLoading.setVisibility(View.GONE);
			dataListView.setVisibility(View.GONE);
			break;

		case DataHolder.DISPLAY_ERROR_LOADING:
			txtErrorLoading.setText("Error Loading data\nTap to retry");
			layoutLoading.setVisibility(View.GONE);
			layoutErrorLoading.setVisibility(View.VISIBLE);
			dataListView.setVisibility(View.GONE);
			break;

		case DataHolder.DISPLAY_NETWORK_ERROR:
			txtErrorLoading.setText("No network connection\nTap to retry");
			layoutLoading.setVisibility(View.GONE);
			layoutErrorLoading.setVisibility(View.VISIBLE);
			dataListView.setVisibility(View.GONE);
			break;

		case DataHolder.DISPLAY_DATA:
			layoutLoading.setVisibility(View.GONE);
			layoutErrorLoading.setVisibility(View.GONE);
			dataListView.setVisibility(View.VISIBLE);
			break;
		}

	}

	private AdapterView.OnItemClickListener onWeekDayItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			// The adapter's item at the tapped row is passed whole as the serializable fields
			// extra.
			WeekDayItem itemClicked = (WeekDayItem) parent
					.getItemAtPosition(position);
			Bundle extras = new Bundle();
			extras.putString("pageTitle", "Shabbat");
			Intent intent = new Intent(getSherlockActivity(),
					WeekdaysDetail.class);
			extras.putSerializable("fields", itemClicked);
			intent.putExtras(extras);
			startActivity(intent);

		}
	};
}
