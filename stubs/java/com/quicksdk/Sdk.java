// Stands in for the QuickSDK entry point: init answers the init notifier, lifecycle calls are
// recorded in lifecycle, exit answers the exit notifier.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import com.quicksdk.notifier.ExitNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sdk {

	private static final Sdk instance = new Sdk();

	public final List<String> lifecycle = Collections.synchronizedList(new ArrayList<String>());

	public static Sdk getInstance() {
		return instance;
	}

	/**
	 * Reports success to the init notifier at once, ignoring activity, productCode and productKey.
	 */
	public void init(Activity activity, String productCode, String productKey) {
		QuickSDK.getInstance().getInitNotifier().onSuccess();
	}

	public void exit(Activity activity) {
		ExitNotifier notifier = QuickSDK.getInstance().getExitNotifier();
		if (notifier != null) {
			notifier.onSuccess();
		}
	}

	public void onCreate(Activity activity) {
		lifecycle.add("onCreate");
	}

	public void onStart(Activity activity) {
		lifecycle.add("onStart");
	}

	public void onRestart(Activity activity) {
		lifecycle.add("onRestart");
	}

	public void onResume(Activity activity) {
		lifecycle.add("onResume");
	}

	public void onPause(Activity activity) {
		lifecycle.add("onPause");
	}

	public void onStop(Activity activity) {
		lifecycle.add("onStop");
	}

	public void onDestroy(Activity activity) {
		lifecycle.add("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		lifecycle.add("onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		lifecycle.add("onActivityResult");
	}
}
