/*
 * Shows a blocking, non-cancelable dialog whose one button closes the game: it calls the SDK's
 * exit with the host activity and then ends the process. The dialog reuses one lazily created
 * instance through newInstance, which gotoGMStore adds under the tag "TurntableView" unless it is
 * already added. onCreateView inflates the "sdk_prohibit_activity" layout and wires the button,
 * and onStart sets the window width from the display width.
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

import com.el.sdk.utils.V_findUtils;
import com.quicksdk.Sdk;

public class SDKProhibitActivity extends DialogFragment {

    /**
     * Created on the first newInstance call; every later call returns this same fragment.
     */
    private static SDKProhibitActivity instance;
    Button mBtn;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent before the layout is shown, and onStart sets
        // it again each time the dialog starts.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(V_findUtils.find_layout_id(getActivity(), "sdk_prohibit_activity"), container, false);
        }
        // Back presses and outside taps cannot close the dialog, so the exit button is the way out
        // of it.
        setCancelable(false);

        initView(rootView);
        return rootView;

    }


    private void initView(View mView) {
        mBtn = (Button) mView.findViewById(V_findUtils.find__id(getActivity(), "login_btn_submit"));
        mBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The SDK exit call has to come first, because System.exit(0) ends the process at
                // once with status 0 and nothing after it runs.
                Sdk.getInstance().exit(getActivity()); //先关闭QKSDK，再关闭游戏进程
                System.exit(0);
            }
        });
    }


    public static void gotoGMStore(Activity activity) {
        SDKProhibitActivity storeView = newInstance();
        // isAdded stops the attached shared instance from being added again while it is showing.
        if (!storeView.isAdded()) {
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(storeView, "TurntableView").commit();
        }
    }


    public static SDKProhibitActivity newInstance() {
        if (instance == null) {
            synchronized (SDKProhibitActivity.class) {
                if (instance == null) {
                    instance = new SDKProhibitActivity();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog width is taken from the display's full width, not from the dialog's content.
        Window window = getDialog().getWindow();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams p = window.getAttributes();
            // On a display 1080 pixels wide, the width is 864 when V_findUtils.Configuration
            // returns true and 540 otherwise.
            if (V_findUtils.Configuration(getActivity())) {
                p.width = (int) (d.getWidth() * 0.8);
            } else {
                p.width = (int) (d.getWidth() * 0.5);
            }
            window.setAttributes(p);
        }
    }

}
