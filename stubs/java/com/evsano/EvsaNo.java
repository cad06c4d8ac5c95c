// Stands in for the own-account SDK core: login answers a made-up account (no real one), pay
// answers unpaid; both are dispatched to the listener on the main looper.
package com.evsano;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class EvsaNo {

	private static final AtomicInteger counter = new AtomicInteger();

	public static void init(String appId, String appKey, String s, Activity activity) {
	}

	public static void login(int requestCode, EvsaNoEventsListener listener, Activity activity) {
		Intent data = new Intent();
		data.putExtra("open_id", "ev" + counter.incrementAndGet());
		data.putExtra("token", UUID.randomUUID().toString().replace("-", ""));
		data.putExtra("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		dispatch(listener, 1000, data);
	}

	public static void pay(int requestCode, String orderNo, String itemName, int price, String attach,
			EvsaNoEventsListener listener, Activity activity) {
		Intent data = new Intent();
		data.putExtra("status", "0");
		data.putExtra("orderno", orderNo);
		data.putExtra("attach", attach);
		dispatch(listener, 1001, data);
	}

	private static void dispatch(final EvsaNoEventsListener listener, final int code, final Intent data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onEventDispatch(code, data);
			}
		});
	}
}
