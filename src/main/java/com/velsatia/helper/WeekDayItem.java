/*
 * Serializable record of one week-day entry: three strings plus an insertion-ordered map of extra
 * fields, filled by the four-argument constructor or left null by the empty one.
 */
package com.velsatia.helper;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class WeekDayItem implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String title;
	public String week;
	/**
	 * The constructor stores the caller's map reference directly, so later changes to that map
	 * show here.
	 */
	public LinkedHashMap<String, String> fieldsMap;
	
	public WeekDayItem(String id, String title, String week, LinkedHashMap<String, String> fieldsMap){
		this.id = id;
		this.title = title;
		this.week = week;
		this.fieldsMap = fieldsMap;
	}
	
	public WeekDayItem(){}
}
