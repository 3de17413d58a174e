/*
 * Shows event items in a list, one row per item, with the row's single text view set to the item's
 * content. New rows are inflated and tagged with a holder that caches the text view, and recycled
 * rows reuse that holder instead of searching again.
 */
package com.velsatia.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velsatia.R;
import com.velsatia.helper.EventItem;

import java.util.ArrayList;

public class EventListAdapter extends ArrayAdapter<EventItem>{

	private LayoutInflater mInflater;
	
	public EventListAdapter(Context context, int textViewResourceId, ArrayList<EventItem> objects) {
		super(context, textViewResourceId, objects);
		
		// The inflater is fetched once here, so getView does not look it up for every row.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		ViewHolder holder;
		
		if (v == null){
			// Passing false applies the parent's layout params but leaves attaching the row to the
			// list itself.
			v = mInflater.inflate(R.layout.event_list_item, parent, false);
			
			holder = new ViewHolder();
			holder.txtTitle = (TextView) v.findViewById(R.id.txtListTitle);			
			v.setTag(holder);			
		}
			
		else 
			holder = (ViewHolder) v.getTag();

		// A recycled row always carries a holder, because every row is tagged when it is first
		// inflated.
		EventItem item = getItem(position);

		holder.txtTitle.setText(item.content);
		
		return v;
	}
	
	/**
	 * Caches the title view so findViewById runs only once per inflated row.
	 */
	class ViewHolder{
		public TextView txtTitle;
	}

}
