package com.el.sdk.application;

import android.app.Application;

import com.el.sdk.utils.Util;

/**
 * Application base of the SDK layer: makes the application context available through Util.
 */
public class Eapplicition extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Util.setContext(this);
	}
}
