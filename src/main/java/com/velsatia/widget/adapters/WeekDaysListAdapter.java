/*
 * Shows week-day items in a list, one row per item, with the row's text view set to the item's
 * title. New rows are inflated and given a holder as their tag, and recycled rows reuse that
 * holder to skip the view lookup.
 */
package com.velsatia.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velsatia.R;
import com.velsatia.helper.WeekDayItem;

import java.util.ArrayList;

public class WeekDaysListAdapter extends ArrayAdapter<WeekDayItem>{

	private LayoutInflater mInflater;
	
	public WeekDaysListAdapter(Context context, int textViewResourceId, ArrayList<WeekDayItem> objects) {
		super(context, textViewResourceId, objects);
		
		// The inflater is resolved once at construction and reused for every row that must be
		// created.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		ViewHolder holder;
		
		if (v == null){
			// The false flag lets the parent's layout params apply without attaching the row,
			// which the list does itself.
			v = mInflater.inflate(R.layout.weekday_list_item, parent, false);
			
			holder = new ViewHolder();
			holder.txtTitle = (TextView) v.findViewById(R.id.txtListTitle);			
			v.setTag(holder);			
		}
			
		else 
			holder = (ViewHolder) v.getTag();

		// getItem reads the backing list given to the constructor, so the position must be within
		// its current size.
		WeekDayItem item = getItem(position);

		holder.txtTitle.setText(item.title);
		
		return v;
	}
	
	/**
	 * Holds the title view so a reused row skips findViewById.
	 */
	class ViewHolder{
		public TextView txtTitle;
	}

}
