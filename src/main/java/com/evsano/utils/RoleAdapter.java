/*
 * Backs the role list of SelectRolesActivity. The adapter keeps the list it is given by reference,
 * so changes to that list appear once the adapter is notified. Each row is a reused or newly
 * inflated view whose role_item text is set for its position, and the item id is just the
 * position.
 */
package com.evsano.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One "fanyou_item_role" row per saved role, showing server name, role name and level.
 */
final class RoleAdapter extends BaseAdapter {
	private SelectRolesActivity activity;
	private List<RoleInfo> roles;

	RoleAdapter(SelectRolesActivity activity, List<RoleInfo> roles) {
		this.activity = activity;
		this.roles = roles;
	}

	@Override
	public int getCount() {
		return this.roles.size();
	}

	@Override
	public Object getItem(int position) {
		return this.roles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// A reused convertView keeps its old text until it is set below. Inflating with parent
			// and false takes the parent's layout params without attaching the row.
			row = LayoutInflater.from(this.activity).inflate(this.activity.getResources().getIdentifier("fanyou_item_role", "layout", this.activity.getPackageName()), parent, false);
		}
		TextView roleText = (TextView) row.findViewById(this.activity.getResources().getIdentifier("role_item", "id", this.activity.getPackageName()));
		RoleInfo role = this.roles.get(position);
		// For example, server s1, role r1 and level 12 give "s1  r1  Lv.12", with two spaces
		// between parts; a null field shows as null.
		roleText.setText(role.getServerName() + "  " + role.getRoleName() + "  Lv." + role.getRoleLevel());
		return row;
	}
}
