/*
 * Click handler that finishes the BindActivity it was built with.
 */
package com.evsano.utils;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private BindActivity activity;

    BackClickListener(BindActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
