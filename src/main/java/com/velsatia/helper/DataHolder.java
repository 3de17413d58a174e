/*
 * Shared constants with no instance state: four integer display-state codes and four XML feed
 * addresses, all read statically.
 */
package com.velsatia.helper;

public class DataHolder {
	
	/**
	 * The display codes are distinct values from 0 to 3, so each can select a single display
	 * state.
	 */
	public static final int DISPLAY_LOADING 		= 0;
	public static final int DISPLAY_ERROR_LOADING 	= 1;
	public static final int DISPLAY_NETWORK_ERROR 	= 2;
	public static final int DISPLAY_DATA			= 3;
	
	/**
	 * All four feeds sit on the same host and path; only the final script name differs.
	 */
	public static final String sabbathUrl 		= "http://dev.studio.example/congregation/xml/shab_xml.php";
	public static final String holidaysUrl 		= "http://dev.studio.example/congregation/xml/holiday_xml.php";
	public static final String weekdaysUrl 		= "http://dev.studio.example/congregation/xml/week_xml.php";
	public static final String eventsUrl 		= "http://dev.studio.example/congregation/xml/events_xml.php";

	public DataHolder(){}
}
