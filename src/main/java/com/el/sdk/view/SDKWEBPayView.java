package com.el.sdk.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.utils.V_findUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Non-cancelable web pay dialog: loads "pay_url" of the pay configuration and shows the order's
 * money. A new instance is used for each order.
 */
public class SDKWEBPayView extends DialogFragment {

    private SDKpayBean payBean;
    private String payConfig;
    Button mBtn;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(V_findUtils.find_layout_id(getActivity(), "sdk_web_pay"), container, false);
        }
        // Only login_btn_submit closes it.
        setCancelable(false);

        initView(rootView);
        return rootView;

    }


    private void initView(View mView) {
        WebView webView = (WebView) mView.findViewById(V_findUtils.find__id(getActivity(), "pay_webview"));
        TextView monery = (TextView) mView.findViewById(V_findUtils.find__id(getActivity(), "pay_show_monery"));
        mBtn = (Button) mView.findViewById(V_findUtils.find__id(getActivity(), "login_btn_submit"));
        monery.setText(payBean.getMoney());
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages opened from the pay page stay inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        try {
            webView.loadUrl(new JSONObject(payConfig).getString("pay_url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Keeps the order and the pay configuration JSON on this fragment and shows it. May be called
     * from any thread: the add is posted to the UI thread. pkg is not used.
     */
    public void gotoGMStore(final Activity activity, SDKpayBean bean, String payConfigJson, String pkg) {
        payBean = bean;
        payConfig = payConfigJson;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getFragmentManager().beginTransaction().add(SDKWEBPayView.this, "TurntableView").commit();
            }
        });
    }

    /**
     * 80% of display width when Configuration() is true (portrait), otherwise 50%.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams p = window.getAttributes();
            if (V_findUtils.Configuration(getActivity())) {
                p.width = (int) (d.getWidth() * 0.8);
            } else {
                p.width = (int) (d.getWidth() * 0.5);
            }
            window.setAttributes(p);
        }
    }

}
