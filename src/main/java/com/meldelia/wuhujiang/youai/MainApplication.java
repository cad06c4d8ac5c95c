/*
 * Application class that only defers to the El SDK base class's onCreate.
 */
package com.meldelia.wuhujiang.youai;

import com.el.sdk.application.Eapplicition;

public class MainApplication extends Eapplicition {
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
