/*
 * Plain holder of an id, a title and a content string; the empty constructor leaves all three
 * null.
 */
package com.velsatia.helper;

public class EventItem {

	public String id;
	public String title;
	public String content;

	public EventItem(String id, String title, String content) {
		this.id = id;
		this.title = title;
		this.content = content;
	}

	public EventItem() {}
}
