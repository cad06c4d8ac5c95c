// Stands in for QuickSDK channel extras: no extras config, no supported functions; calls are
// recorded in calls.
package com.quicksdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Extend {

	private static final Extend instance = new Extend();

	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static Extend getInstance() {
		return instance;
	}

	public String getExtrasConfig(String key) {
		return null;
	}

	public void callFunction(Activity activity, int funcType) {
		calls.add("callFunction " + funcType);
	}

	public void callFunctionWithParams(Activity activity, int funcType, String param) {
		calls.add("callFunctionWithParams " + funcType + " " + param);
	}

	public boolean isFunctionSupported(int funcType) {
		return false;
	}

	public int getChannelType() {
		return 0;
	}
}
