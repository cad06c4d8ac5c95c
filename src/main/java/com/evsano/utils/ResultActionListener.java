package com.evsano.utils;

import android.view.View;

import com.evsano.middleware.EvsaNoHelper;

/**
 * resultCode 1 (already bound) or 2 (just made): log in through the own SDK and close;
 * 3 (failed): close, back to the bind screen.
 */
final class ResultActionListener implements View.OnClickListener {
    private ResultActivity activity;

    ResultActionListener(ResultActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.activity.resultCode) {
            case 1:
            case 2:
                EvsaNoHelper.login();
                this.activity.finish();
                break;
            case 3:
                this.activity.finish();
                break;
        }
    }
}
