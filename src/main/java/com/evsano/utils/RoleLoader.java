/*
 * saveRole reads the whole list through loadRoles, replaces or appends one role, then writes the
 * full array back with a synchronous commit. loadRoles never returns null: a missing key gives an
 * empty list, and a broken array gives the entries read before the error.
 */
package com.evsano.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the reported roles on the device as one JSON array in the preferences "owner_sdk_roles".
 * A role with the same userId, serverId and roleId replaces the saved entry.
 */
public class RoleLoader {
	private static final String PREFS_NAME = "owner_sdk_roles";
	private static final String KEY_ROLES = "roles";

	public void saveRole(Context context, RoleInfo role) {
		// Matching uses TextUtils.equals, which counts two nulls as equal, so roles whose ids are
		// null match one another.
		List<RoleInfo> roles = loadRoles(context);
		boolean replaced = false;
		for (int i = 0; i < roles.size(); i++) {
			RoleInfo old = roles.get(i);
			if (TextUtils.equals(old.getUserId(), role.getUserId())
					&& TextUtils.equals(old.getServerId(), role.getServerId())
					&& TextUtils.equals(old.getRoleId(), role.getRoleId())) {
				roles.set(i, role);
				replaced = true;
				// Stops at the first match, so only that entry is replaced.
				break;
			}
		}
		if (!replaced) {
			// A new role goes to the end, so the list keeps the order of first saves. For example,
			// saving r1, then r2, then r1 again gives [r1, r2], with r1 updated in place.
			roles.add(role);
		}

		JSONArray array = new JSONArray();
		try {
			for (RoleInfo item : roles) {
				JSONObject json = new JSONObject();
				// put with a null value leaves the key out; on load, optString(key, null) then
				// gives null back, so null fields survive the round trip.
				json.put("userId", item.getUserId());
				json.put("userType", item.getUserType());
				json.put("userName", item.getUserName());
				json.put("serverId", item.getServerId());
				json.put("serverName", item.getServerName());
				json.put("roleId", item.getRoleId());
				json.put("roleName", item.getRoleName());
				json.put("roleLevel", item.getRoleLevel());
				array.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_ROLES, array.toString()).commit();
	}

	public List<RoleInfo> loadRoles(Context context) {
		List<RoleInfo> roles = new ArrayList<RoleInfo>();
		// The null default tells a list that was never saved apart from stored text.
		String saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ROLES, null);
		if (saved == null) {
			return roles;
		}
		try {
			JSONArray array = new JSONArray(saved);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				RoleInfo role = new RoleInfo();
				// optString returns a value that is not a string as text, so a stored number 5
				// comes back as "5".
				role.setUserId(json.optString("userId", null));
				role.setUserType(json.optString("userType", null));
				role.setUserName(json.optString("userName", null));
				role.setServerId(json.optString("serverId", null));
				role.setServerName(json.optString("serverName", null));
				role.setRoleId(json.optString("roleId", null));
				role.setRoleName(json.optString("roleName", null));
				role.setRoleLevel(json.optString("roleLevel", null));
				roles.add(role);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return roles;
	}
}
