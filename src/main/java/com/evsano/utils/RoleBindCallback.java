package com.evsano.utils;

import android.content.Intent;
import android.widget.Toast;

import com.evsano.net.ResponseCallback;

final class RoleBindCallback extends ResponseCallback {
	private final int roleIndex;
	private RoleClickListener activityRef;

	RoleBindCallback(RoleClickListener activityRef, int roleIndex) {
		this.activityRef = activityRef;
		this.roleIndex = roleIndex;
	}

	@Override
	public final void onSuccess(int statusCode, String responseText) {
		System.err.println(responseText);
		if (statusCode == 200) {
			if (SelectRolesActivity.isBindSuccess(responseText)) {
				Intent intent = new Intent(this.activityRef.activity,
						ResultActivity.class);
				intent.putExtra("bindResultCode", "2");
				intent.putExtra(
						"openid",
						((RoleInfo) this.activityRef.activity.roles
								.get(this.roleIndex)).getUserId());
				this.activityRef.activity.startActivity(intent);

				this.activityRef.activity.prefsEditor
						.putString(
								((RoleInfo) this.activityRef.activity.roles
										.get(this.roleIndex)).getUserId(), "suc");
				this.activityRef.activity.prefsEditor.commit();
			} else {
				Intent intent = new Intent(this.activityRef.activity,
						BindActivity.class);
				intent.putExtra("usertype",
						((RoleInfo) this.activityRef.activity.roles
								.get(this.roleIndex)).getUserType());
				intent.putExtra(
						"openid",
						((RoleInfo) this.activityRef.activity.roles
								.get(this.roleIndex)).getUserId());
				this.activityRef.activity.startActivity(intent);
			}
		}
		this.activityRef.activity.finish();
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		Toast.makeText(this.activityRef.activity, "网络连接错误：" + content,
				Toast.LENGTH_SHORT).show();
	}
}
