/*
 * Handles the reply to a bind request made from a BindActivity. Both outcomes first hide the
 * progress bar. The activity's parseResult then chooses which extras go to ResultActivity, built
 * from the activity's username, password, openId and resultMsg. A network failure only shows a
 * toast with the returned content.
 */
package com.evsano.utils;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evsano.net.ResponseCallback;

/**
 * Shows the register/bind answer on the result screen; the bind screen closes only on success.
 */
final class BindCallback extends ResponseCallback {
    private final BindActivity activity;

    BindCallback(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, String response) {
        this.activity.progressBar.setVisibility(View.GONE);

        Intent intent = new Intent(this.activity, ResultActivity.class);
        if (this.activity.parseResult(response)) {
            // The result code is put as the text "1" or "0", not as an int, so it arrives as a
            // String extra.
            intent.putExtra("bindResultCode", "1");
            intent.putExtra("username", this.activity.username);
            intent.putExtra("password", this.activity.password);
            intent.putExtra("openid", this.activity.openId);
            intent.putExtra("loginmsg", this.activity.resultMsg);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            intent.putExtra("bindResultCode", "0");
            intent.putExtra("bindResultErrorMsg", this.activity.resultMsg);
            this.activity.startActivity(intent);
        }
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        this.activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.activity, "网络连接错误：" + content, Toast.LENGTH_SHORT).show();
    }
}
