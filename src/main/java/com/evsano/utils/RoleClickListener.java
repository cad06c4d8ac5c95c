/*
 * On a tap, takes the role at that position and posts its signed user parameters to
 * ServerUrls.bindCheckUrl. RoleBindCallback gets this listener and the position to handle the
 * reply.
 */
package com.evsano.utils;

import android.view.View;
import android.widget.AdapterView;

import com.evsano.middleware.RequestSigner;
import com.evsano.middleware.ServerUrls;
import com.evsano.net.HttpClient2;

final class RoleClickListener implements AdapterView.OnItemClickListener {
	SelectRolesActivity activity;

	RoleClickListener(SelectRolesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.roles directly, so that list must be in the same order as
		// the adapter's rows.
		RoleInfo role = this.activity.roles.get(position);
		new HttpClient2().post(this.activity, ServerUrls.bindCheckUrl, RequestSigner.buildUserParams(role), new RoleBindCallback(this, position));
	}
}
