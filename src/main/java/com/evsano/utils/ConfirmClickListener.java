/*
 * Confirm handler for BindActivity. It shows the progress bar, copies the typed account and
 * password into the activity, signs them with the stored user type and open id using
 * RequestSigner.buildLoginParams, and posts them to ServerUrls.registerUrl. BindCallback receives
 * the reply.
 */
package com.evsano.utils;

import android.view.View;

import com.evsano.middleware.RequestSigner;
import com.evsano.middleware.ServerUrls;
import com.evsano.net.HttpClient2;
import com.evsano.net.RequestParams;

final class ConfirmClickListener implements View.OnClickListener {
    private BindActivity activity;

    ConfirmClickListener(BindActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Made visible before the request is sent.
        this.activity.progressBar.setVisibility(View.VISIBLE);

        this.activity.username = this.activity.accountInput.getText().toString();
        this.activity.password = this.activity.passwordInput.getText().toString();

        HttpClient2 httpClient = new HttpClient2();
        // openId is sent as the link_id parameter.
        RequestParams requestParams = RequestSigner.buildLoginParams(this.activity.username, this.activity.password, this.activity.userType, this.activity.openId);
        httpClient.post(this.activity, ServerUrls.registerUrl, requestParams, new BindCallback(this.activity));
    }
}
