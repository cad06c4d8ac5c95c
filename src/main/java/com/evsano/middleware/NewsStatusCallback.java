/*
 * Handles the channel status response requested by EvsaNoHelper.checkNewsStatus. It parses "msg"
 * and "type" into EvsaNoHelper's static fields and reports the outcome to the init listener with
 * INIT_SUC_CODE, INIT_FAIL_CODE or INIT_TIMEOUT_CODE.
 */
package com.evsano.middleware;

import com.evsano.EvsaNoInitListener;
import com.evsano.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class NewsStatusCallback extends ResponseCallback {

    private final EvsaNoInitListener listener;
    

    NewsStatusCallback(EvsaNoInitListener initListener) {
        this.listener = initListener;
    }

    @Override
    public final void onTimeout() {
        // A timeout leaves initPending unchanged, so it is reported only if no success or failure
        // has cleared the flag first.
        if (EvsaNoHelper.initPending && this.listener != null) {
            this.listener.onFinish(EvsaNoHelper.INIT_TIMEOUT_CODE, "链接服务器超时，TYPE为0");
        }
        super.onTimeout();
    }

    @Override
    public final void onSuccess(int statusCode, String response) {
        // Cleared before parsing, so a later timeout is not reported even when the JSON turns out
        // to be malformed.
        EvsaNoHelper.initPending = false;

        try {
            JSONObject jsonObject = new JSONObject(response);
            EvsaNoHelper.ownerMsg = jsonObject.getString("msg");
            EvsaNoHelper.newsType = jsonObject.getInt("type");
            // Type 3 sets newsPEnabled; other types leave its current value untouched.
            EvsaNoHelper.newsCEnabled = EvsaNoHelper.newsType ==1 || EvsaNoHelper.newsType ==2;
            if(EvsaNoHelper.newsType==3)
            {
            	EvsaNoHelper.newsPEnabled = true;
            }

            if (this.listener != null && response != null) {
                // On success the listener receives the raw response body as its message.
                this.listener.onFinish(EvsaNoHelper.INIT_SUC_CODE, response);
            }
        } catch (JSONException e) {
            // Fields assigned before the throw keep their new values. For example, a reply with
            // "msg" but no "type" updates ownerMsg and leaves newsType as it was.
            e.printStackTrace();

            if (this.listener != null && response != null)
                this.listener.onFinish(EvsaNoHelper.INIT_FAIL_CODE, "服务器返回json格式有误，TYPE为0，content：" + response + "，JSONException：" + e);
        }
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        EvsaNoHelper.initPending = false;
        if (this.listener != null && content != null) {
            this.listener.onFinish(EvsaNoHelper.INIT_FAIL_CODE, "连接服务器失败，TYPE为0，error：" + error.toString() + "，content：" + content);
        }
    }
}
