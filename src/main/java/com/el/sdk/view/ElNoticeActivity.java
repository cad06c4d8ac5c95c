/*
 * Shows a non-cancelable notice dialog with no title bar, closed by its submit button. gotoGMStore
 * gets the one shared instance from newInstance and, unless it is already added, adds it to the
 * host activity's fragment manager under the tag "TurntableView". onCreateView then inflates the
 * layout and wires the button, and onStart sets the dialog width from the display width.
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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import com.el.sdk.utils.V_findUtils;

public class ElNoticeActivity extends DialogFragment implements View.OnClickListener {

    /**
     * Created on the first newInstance call and reused afterwards, so every gotoGMStore call works
     * with the same fragment object.
     */
    private static ElNoticeActivity instance = null;
    private Button login_btn_submit;
    private View rootView;
    private AnimationSet animationSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A layout is inflated only when the base class returns no view; its id is looked up at
        // runtime by the resource name "sdk_notice_activity".
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(V_findUtils.find_layout_id(getActivity(), "sdk_notice_activity"), container, false);
        }
        // Back presses and outside touches do not dismiss the dialog, so closing it is left to the
        // button handler.
        setCancelable(false);
        initView(rootView);
        return rootView;

    }

    private void initView(View view) {
        // The id is resolved by resource name through V_findUtils, and the cast expects the found
        // view to be a Button.
        login_btn_submit = (Button) view.findViewById(V_findUtils.find__id(getActivity(), "login_btn_submit"));
        login_btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The fragment is set as click listener only on login_btn_submit in initView, so this
        // identity check selects that button.
        if (view == login_btn_submit) {
            dismiss();
        }
    }

    public static void gotoGMStore(Activity activity) {
        ElNoticeActivity storeView = newInstance();
        // isAdded stops the same shared instance from being added a second time while it is still
        // attached to a fragment manager.
        if (!storeView.isAdded()) {
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(storeView, "TurntableView").commit();
        }
    }


    public static ElNoticeActivity newInstance() {
        if (instance == null) {
            synchronized (ElNoticeActivity.class) {
                if (instance == null) {
                    instance = new ElNoticeActivity();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The width is taken from the whole display, not from the dialog's content or the parent
        // view.
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        if (window != null) {
            // A transparent window, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams p = window.getAttributes();
            // On a display 1080 pixels wide, the width becomes 864 when V_findUtils.Configuration
            // returns true and 540 otherwise; the int cast drops any fraction.
            if (V_findUtils.Configuration(getActivity())) {
                p.width = (int) (d.getWidth() * 0.8);
            } else {
                p.width = (int) (d.getWidth() * 0.5);
            }
            window.setAttributes(p);
        }
    }

    /**
     * Builds an endlessly repeating, linear rotation from 0 to 359 degrees around the view's
     * center, one turn per second; this method stores it in animationSet but neither starts it nor
     * attaches it to a view.
     */
    private void loadIng() {
        animationSet = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setStartOffset(0);
        rotate.setDuration(1000);
        LinearInterpolator lir = new LinearInterpolator();
        animationSet.setInterpolator(lir);
        animationSet.addAnimation(rotate);
    }

}
