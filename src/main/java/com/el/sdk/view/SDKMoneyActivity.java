/*
 * Shows a non-cancelable dialog with no title bar. It sets a fixed message in the monery text view
 * and has one button that only dismisses it. gotoGMStore gets a lazily created shared instance and
 * adds it under the tag "TurntableView" when it is not already added. onCreateView inflates the
 * "sdk_prohibit_activity" layout and wires the button, and onStart sets the window width from the
 * display width.
 */
package com.el.sdk.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.el.sdk.utils.V_findUtils;

public class SDKMoneyActivity extends DialogFragment {

    /**
     * Filled on the first newInstance call and reused by every later gotoGMStore call.
     */
    private static SDKMoneyActivity instance;
    Button mBtn;
    private View rootView;
    TextView  monery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The background is made transparent here for the first layout, and onStart sets it again
        // on each start.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(V_findUtils.find_layout_id(getActivity(), "sdk_prohibit_activity"), container, false);
        }
        // With cancel turned off, back presses and outside taps do not close the dialog; only the
        // button's dismiss does.
        setCancelable(false);

        initView(rootView);
        return rootView;

    }


    private void initView(View mView) {
        mBtn = (Button) mView.findViewById(V_findUtils.find__id(getActivity(), "login_btn_submit"));
        monery = (TextView) mView.findViewById(V_findUtils.find__id(getActivity(), "monery"));
        // Replaces whatever text the layout gives monery with a fixed Chinese message.
        monery.setText("该礼包调整中，后续开放");
        mBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing removes the fragment, so a later gotoGMStore call finds isAdded false
                // and shows the same instance again.
                dismiss();
            }
        });
    }


    public static void gotoGMStore(Activity activity) {
        SDKMoneyActivity storeView = newInstance();
        // A second call made while the dialog is still attached does nothing, because isAdded is
        // true.
        if (!storeView.isAdded()) {
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(storeView, "TurntableView").commit();
        }
    }


    public static SDKMoneyActivity newInstance() {
        if (instance == null) {
            synchronized (SDKMoneyActivity.class) {
                if (instance == null) {
                    instance = new SDKMoneyActivity();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams p = window.getAttributes();
            // For a display 720 pixels wide, this gives 576 when V_findUtils.Configuration returns
            // true and 360 otherwise.
            if (V_findUtils.Configuration(getActivity())) {
                p.width = (int) (d.getWidth() * 0.8);
            } else {
                p.width = (int) (d.getWidth() * 0.5);
            }
            window.setAttributes(p);
        }
    }

}
