/*
 * Filled from one JSON object by loadJson, which requires every key and throws JSONException on a
 * missing or wrongly typed one. Fields read before the failing key keep their new values.
 * versionCodeList is cleared just before it is refilled, so loading twice does not add to it.
 */
package com.meldelia.wuhujiang.notification.notifyObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One server notification entry. "time" is the post time in epoch milliseconds, as a string.
 */
public class NotifyObject {
	private int id;
	private String title;
	private String message;
	private String url;
	private String time;
	private List<Integer> versionCodeList = new ArrayList<Integer>();

	public void loadJson(JSONObject json) throws JSONException {
		id = json.getInt("id");
		title = json.getString("title");
		message = json.getString("message");
		url = json.getString("url");
		time = json.getString("time");
		JSONArray codes = json.getJSONArray("versionCodeList");
		versionCodeList.clear();
		for (int i = 0; i < codes.length(); i++) {
			versionCodeList.add(codes.getInt(i));
		}
	}

	public boolean isVersionInVersionCodeList(int versionCode) {
		// contains boxes the int, and Integer compares by value, so 3 matches a stored 3.
		return versionCodeList.contains(versionCode);
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}

	public String getTime() {
		return time;
	}
}
