/*
 * Handles the bind check for one saved role, found by roleIndex in the roles list that
 * SelectRolesActivity holds, reached through the click listener. A 200 reply with code 1 opens
 * ResultActivity with bindResultCode "2" and records the user id as "suc" in the bindsucid
 * preferences. Any other 200 reply opens BindActivity with the role's user type and id.
 */
package com.evsano.utils;

import android.content.Intent;
import android.widget.Toast;

import com.evsano.net.ResponseCallback;

final class RoleBindCallback extends ResponseCallback {
	private final int roleIndex;
	private RoleClickListener clickListener;

	RoleBindCallback(RoleClickListener clickListener, int roleIndex) {
		this.clickListener = clickListener;
		this.roleIndex = roleIndex;
	}

	@Override
	public final void onSuccess(int statusCode, String responseText) {
		System.err.println(responseText);
		// A status other than 200 opens nothing and only finishes the selection activity.
		if (statusCode == 200) {
			if (SelectRolesActivity.isBindSuccess(responseText)) {
				Intent intent = new Intent(this.clickListener.activity,
						ResultActivity.class);
				intent.putExtra("bindResultCode", "2");
				intent.putExtra(
						"openid",
						this.clickListener.activity.roles.get(this.roleIndex).getUserId());
				this.clickListener.activity.startActivity(intent);

				this.clickListener.activity.prefsEditor
						.putString(
								this.clickListener.activity.roles.get(this.roleIndex).getUserId(), "suc");
				// commit writes the preference synchronously before the activity finishes.
				this.clickListener.activity.prefsEditor.commit();
			} else {
				Intent intent = new Intent(this.clickListener.activity,
						BindActivity.class);
				intent.putExtra("usertype",
						this.clickListener.activity.roles.get(this.roleIndex).getUserType());
				intent.putExtra(
						"openid",
						this.clickListener.activity.roles.get(this.roleIndex).getUserId());
				this.clickListener.activity.startActivity(intent);
			}
		}
		// The selection screen closes after every success callback, whatever the status code.
		this.clickListener.activity.finish();
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		// The activity stays open on network failure, so the user can tap a role again.
		Toast.makeText(this.clickListener.activity, "网络连接错误：" + content,
				Toast.LENGTH_SHORT).show();
	}
}
