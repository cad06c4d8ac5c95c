/*
 * Dialog-sized list of locally saved roles, opened by EvsaNoHelper.showNewsC for type 1. It shows
 * ownerMsg in an alert when that text is not empty, fills a ListView through RoleAdapter and hands
 * taps to RoleClickListener. RoleBindCallback later reads roles and prefsEditor from this
 * activity, and isBindSuccess is the code-equals-1 test it uses.
 */
package com.evsano.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectRolesActivity extends Activity
{
	/**
	 * Left package-private so that RoleBindCallback can index it by the tapped position.
	 */
	List<RoleInfo> roles;
	private RoleLoader roleLoader;
	private RoleAdapter roleAdapter;
	private ListView roleListView;
	private TextView stTitle;
	private TextView siInfo;

	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private String ownerMsg;
	
	public SelectRolesActivity()
	{
		this.roleLoader = new RoleLoader();
	}

	/**
	 * Returns true only when "code" is 1. Invalid JSON or a missing code returns false, and so
	 * does {"code":0}.
	 */
	static boolean isBindSuccess(String message) {
		try {
			JSONObject json = new JSONObject(message);
			if (json.getInt("code") == 1)
				return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("fanyou_select_roles","layout", getPackageName()));
		
		setFinishOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        layoutParams.width = (int) (display.getWidth() * 0.9);
        layoutParams.height = (int) (display.getHeight() * 0.8);
        
        this.ownerMsg = getIntent().getStringExtra("ownermsg");
        
        // The "ownermsg" extra must be present, since equals on null throws; showNewsC always
        // supplies it.
        if (!this.ownerMsg.equals("")) {
        	new AlertDialog.Builder(this) 
        	.setMessage(this.ownerMsg) 
        	.setPositiveButton("确定", null) 
        	.show(); 
        }

		// This is the same file that BindActivity opens, and RoleBindCallback writes to it through
		// prefsEditor.
		this.prefs = getSharedPreferences("bindsucid", MODE_PRIVATE);
		this.prefsEditor = this.prefs.edit();

		this.roleListView = (ListView) findViewById(getResources().getIdentifier("enter_role_listview","id", getPackageName()));

		// Loaded again here with this activity; showNewsC checked for a non-empty list using
		// EvsaNoHelper.context.
		this.roles = this.roleLoader.loadRoles(this);
		this.roleAdapter = new RoleAdapter(this, this.roles);
		this.roleListView.setAdapter(this.roleAdapter);
		this.roleAdapter.notifyDataSetChanged();

		this.roleListView
				.setOnItemClickListener(new RoleClickListener(this));

		this.stTitle = ((TextView) findViewById(getResources().getIdentifier("textView_st","id", getPackageName())));
		this.stTitle.setText(StringResources.get("st"));
		this.siInfo = ((TextView) findViewById(getResources().getIdentifier("textView_si","id", getPackageName())));
		this.siInfo.setText(StringResources.get("si1") + "\n" + StringResources.get("si2"));
	}

}
