/*
 * Dialog-sized activity where the user types an account and password to bind to the user type and
 * open id passed in the intent. onCreate inflates the layout by name, wires the back and confirm
 * listeners, opens the "bindsucid" preferences and fills the labels from StringResources.
 * ConfirmClickListener reads and writes the package-private fields to send the register request,
 * and parseResult turns the server reply into a success flag plus resultMsg.
 */
package com.evsano.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BindActivity extends Activity {
    /**
     * Left package-private so that the listener and callback classes in this package can set and
     * read these fields directly.
     */
    String username;
    String password;
    String userType;
    String openId;
    String resultMsg;
    EditText accountInput;
    EditText passwordInput;
    private TextView backButton;
    private TextView ensureButton;
    ProgressBar progressBar;
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private RoleLoader roleLoader = new RoleLoader();

    /**
     * Built with this during field initialization, before onCreate has run.
     */
    private BindHelper bindHelper = new BindHelper(this);
    private TextView titleView;
    private TextView infoView;
    private TextView noteView;
    private TextView hintView;

    /**
     * Success means the JSON "code" equals 1. "msg" is read first, so a reply without it throws
     * JSONException and returns false even when code is 1.
     */
    final boolean parseResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            try {
                // Encoding the string to UTF-8 and decoding it as UTF-8 gives back the same text.
                this.resultMsg = new String(json.getString("msg").getBytes("UTF-8"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return json.getInt("code") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name in the running app's package instead of through R
        // constants.
        setContentView(getResources().getIdentifier("fanyou_bind", "layout", getPackageName()));

        setFinishOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        // These change the window attributes in place. Example: a 1080x1920 display gives a
        // 972x1536 window.
        layoutParams.width = (int) (display.getWidth() * 0.9);
        layoutParams.height = (int) (display.getHeight() * 0.8);

        // RoleBindCallback supplies these extras for a role that is not yet bound; they become
        // user_type and link_id in the signed register request.
        this.userType = getIntent().getStringExtra("usertype");
        this.openId = getIntent().getStringExtra("openid");

        this.accountInput = ((EditText)findViewById(getResources().getIdentifier("ed_id", "id", getPackageName())));
        this.passwordInput = ((EditText)findViewById(getResources().getIdentifier("ed_key", "id", getPackageName())));

        this.backButton = ((TextView)findViewById(getResources().getIdentifier("account_back", "id", getPackageName())));
        this.ensureButton = ((TextView)findViewById(getResources().getIdentifier("account_ensure", "id", getPackageName())));
        this.progressBar = ((ProgressBar)findViewById(getResources().getIdentifier("progressBar", "id", getPackageName())));

        this.backButton.setOnClickListener(new BackClickListener(this));
        this.ensureButton.setOnClickListener(new ConfirmClickListener(this));

        // This is the same preferences file where RoleBindCallback records bound user ids with the
        // value "suc".
        this.prefs = getSharedPreferences("bindsucid", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();


        this.titleView = ((TextView) findViewById(getResources().getIdentifier("textView_bt", "id", getPackageName())));
        this.titleView.setText(StringResources.get("bt"));
        this.infoView = ((TextView) findViewById(getResources().getIdentifier("textView_bi", "id", getPackageName())));
        this.infoView.setText(StringResources.get("bi1") + "\n" + StringResources.get("bi2") + "\n\n" + StringResources.get("bi3"));
        this.noteView = ((TextView) findViewById(getResources().getIdentifier("textView_bz", "id", getPackageName())));
        this.noteView.setText(StringResources.get("bz"));
        this.hintView = ((TextView) findViewById(getResources().getIdentifier("textView_bm", "id", getPackageName())));
        this.hintView.setText(StringResources.get("bm"));
        this.backButton.setText(StringResources.get("fh"));
        this.ensureButton.setText(StringResources.get("qr"));
        
    }
}
