/*
 * Downloads an XML feed of events, parses each item element into an EventItem, and lists them
 * under a header with call and email buttons. loadPage shows the loading view, installs an empty
 * list and adapter, and starts an asynchronous AQuery request. The callback parses the response,
 * then shows either the list or the error view. Tapping the error text runs loadPage again, so a
 * retry rebuilds the list and adapter. isPageLoaded turns true only after a response parses
 * without an exception.
 */
package com.velsatia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.velsatia.R;
import com.velsatia.helper.DataHolder;
import com.velsatia.helper.EventItem;
import com.velsatia.widget.adapters.EventListAdapter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EventsFragment extends SherlockFragment implements View.OnClickListener {

	private LinearLayout layoutLoading;
	private LinearLayout layoutErrorLoading;
	private ListView dataListView;
	private TextView txtErrorLoading;

	private EventListAdapter eventListAdapter;

	private AQuery aq;

	public boolean isPageLoaded;
	
	private XmlPullParserFactory factory;
	private XmlPullParser parser;

	private String id;
	private String content;
	private String title;

	public ArrayList<EventItem> eventsList;
	private EventItem event;
	
	private Button btnCall;
	private Button btnEmail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once in onCreate, before onActivityCreated starts the first load.
		aq = new AQuery(getSherlockActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.events_fragment_layout, null);
		layoutLoading = (LinearLayout) view.findViewById(R.id.layoutLoading);
		layoutErrorLoading = (LinearLayout) view
				.findViewById(R.id.layoutErrorLoading);
		dataListView = (ListView) view.findViewById(R.id.dataListView);
		txtErrorLoading = (TextView) view.findViewById(R.id.txtErrorLoading);
		txtErrorLoading.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadPage();
			}
		});
		
		// The header is added before loadPage sets an adapter; on older platform versions ListView
		// rejects a header added after its adapter.
		View headerView = inflater.inflate(R.layout.event_header_view, null);
		btnCall = (Button) headerView.findViewById(R.id.btnCall);
		btnEmail = (Button) headerView.findViewById(R.id.btnMail);
		btnCall.setOnClickListener(this);
		btnEmail.setOnClickListener(this);
		dataListView.addHeaderView(headerView);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadPage();
	}

	public void loadPage() {
		displayInfo(DataHolder.DISPLAY_LOADING);
		// The adapter keeps this list object, and the callback fills it in place so
		// notifyDataSetChanged can show the rows.
		eventsList = new ArrayList<EventItem>();
		eventListAdapter = new EventListAdapter(getActivity(),
				R.id.txtListTitle, eventsList);
		dataListView.setAdapter(eventListAdapter);
		String url = "http://dev.congregation.example/app/xml/events_xml.php";
		Log.i("EventsFragment", url);
		aq.ajax(url, String.class, getEventsCallback());

	}

	private AjaxCallback<String> getEventsCallback() {

		return new AjaxCallback<String>() {

			@Override
			public void callback(String url, String object, AjaxStatus status) {
				if (object == null)
					Log.i("even", "object is null" + status.getCode() + "::"
							+ status.getMessage());
				else if (object.length() == 0)
					Log.i("asdf", "is zero");
				if (object != null && object.length() > 0) {
					try {
						// Java evaluates the receiver before the argument. So addAll targets the
						// adapter's list even though parseData replaces the eventsList field with
						// a new list. Both lists then hold the same items, which is why the size
						// check below still sees them.
						eventsList.addAll(parseData(object));
						// The list view is shown even when empty. A feed with no item elements
						// gives the toast, not the error view.
						displayInfo(DataHolder.DISPLAY_DATA);
						if(eventsList.size() == 0) {
							Toast.makeText(EventsFragment.this.getSherlockActivity(),
									"No event found", Toast.LENGTH_SHORT).show();
						}
						else
							eventListAdapter.notifyDataSetChanged();
						isPageLoaded = true;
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

	/**
	 * Walks the pull-parser events until a closing channel tag or the end of the document. On
	 * their start tags, id, title and content are read with nextText into fields. A closing item
	 * tag builds an EventItem from those fields. The fields carry over between items, so an item
	 * lacking a title reuses the previous item's title. Example:
	 * <channel><item><id>7</id><title>A</title><content>B</content></item></channel> yields one
	 * EventItem built from "7", "A", "B", then stops at the closing channel tag.
	 */
	private ArrayList<EventItem> parseData(String xmlData)
			throws XmlPullParserException, IOException {
		factory = XmlPullParserFactory.newInstance();
		parser = factory.newPullParser();
		parser.setInput(new StringReader(xmlData));
		int eventType = parser.getEventType();
		boolean done = false;
		String name = "";
		eventsList = new ArrayList<EventItem>();
		while (eventType != XmlPullParser.END_DOCUMENT && !done) {
			 // getName is null for text and document events, but name is only compared in the two
			 // tag cases.
			 name = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				 if (name.equals("item")) {
					event = new EventItem();
				} 
				 if (name.equals("id")) {
					// nextText reads through the matching end tag, so the next() below moves past
					// it and the switch never sees a closing id tag.
					id= parser.nextText();
				} else if (name.equals("content")) {
					content = parser.nextText();
					
				} else if(name.equals("title")){
						title = parser.nextText();
						}
				break;
			case XmlPullParser.TEXT:
				break;
			case XmlPullParser.END_TAG:
				if (name.equals("channel")) {
					done = true;
				}
				
				else if (name.equals("item")) {
					event = new EventItem(id, title, content);
					eventsList.add(event);
				}
				break;
			}
			eventType = parser.next();
		}
		return eventsList;
	}

	// 0: loading, 1: error loading, 2: no network, 3: show data
	private void displayInfo(int action) {
		switch (action) {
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
		default:
			break;

		}
	}

	@Override
	public void onClick(View v) {
		// Only the two header buttons use this listener, so any click other than the call button
		// is the email button.
		if(v.getId() == R.id.btnCall) {
			// ACTION_CALL places the call without a dialer step, which the platform allows only
			// with the CALL_PHONE permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:555-010-0199"));
			startActivity(callIntent);
		}
		else {
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.fromParts("mailto", "info@congregation.example", null));
			// The chooser lets the user choose among the apps that handle a mailto send.
			startActivity(Intent.createChooser(emailIntent, "Send Email..."));
		}
	}

}
