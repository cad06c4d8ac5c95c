/*
 * Shows the outcome of a bind attempt. onCreate reads the account, password, open id and
 * "bindResultCode" from the intent, maps the code to resultCode and sets the title and button
 * text; ResultActionListener then acts on that state. Preferences come from EvsaNoHelper.context
 * under "owner_sdk", so EvsaNoHelper.init must have run first.
 */
package com.evsano.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.evsano.SdkLogger;
import com.evsano.middleware.EvsaNoHelper;

public class ResultActivity extends Activity {
    private String username;
    private String password;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String openId;
    String loginMsg;
    /**
     * bindResultCode "2" maps to 1, "1" to 2 and "0" to 3; any other value leaves resultCode at 0
     * and the views unset.
     */
    int resultCode = 0;
    private TextView actionButton;
    private TextView titleView;

    private SdkLogger sdklog = new SdkLogger();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("fanyou_result", "layout", getPackageName()));
        setFinishOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Opened on the activity stored in EvsaNoHelper rather than on this one.
        this.prefs = EvsaNoHelper.context.getSharedPreferences("owner_sdk", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();


        this.username = getIntent().getStringExtra("username");
        this.password = getIntent().getStringExtra("password");
        this.openId = getIntent().getStringExtra("openid");

        this.titleView = ((TextView)findViewById(getResources().getIdentifier("result_title", "id", getPackageName())));
        this.actionButton = ((TextView)findViewById(getResources().getIdentifier("result_bt", "id", getPackageName())));
        this.actionButton.setOnClickListener(new ResultActionListener(this));

        // The extra must always be present: getStringExtra returns null when it is missing, and
        // calling equals on null throws. RoleBindCallback sends "2".
        if (getIntent().getStringExtra("bindResultCode").equals("2")) {
            this.resultCode = 1;
            this.titleView.setText(StringResources.get("ryb"));
            this.actionButton.setText(StringResources.get("jr"));
        } else if (getIntent().getStringExtra("bindResultCode").equals("1")) {
            this.resultCode = 2;
            // The "bz" and "bm" labels are reused here as prefixes for the username and password.
            this.titleView.setText(StringResources.get("rybi") + "\n\n" + StringResources.get("bz") + this.username + "\n" + StringResources.get("bm") + this.password);
            this.actionButton.setText(StringResources.get("jr"));
            // loginMsg is set only in this branch.
            this.loginMsg = getIntent().getStringExtra("loginmsg");
        } else if (getIntent().getStringExtra("bindResultCode").equals("0")) {
            this.resultCode = 3;
            // If the error extra is missing, string concatenation shows "null".
            this.titleView.setText(StringResources.get("rbsb") + getIntent().getStringExtra("bindResultErrorMsg"));
            this.actionButton.setText(StringResources.get("fh"));
        }
    }
}
