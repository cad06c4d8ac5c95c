// Stands in for QuickSDK billing: every order stays unpaid unless a test calls setPaid(true).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class Payment {

	private static final Payment instance = new Payment();

	private final AtomicInteger counter = new AtomicInteger();
	private volatile boolean paid = false;

	public static Payment getInstance() {
		return instance;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/**
	 * Answers at once, ignoring roleInfo; QuickSDK itself opens the channel's pay screen first.
	 */
	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		if (paid) {
			QuickSDK.getInstance().getPayNotifier().onSuccess("qs_order_" + counter.incrementAndGet(),
					orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		} else {
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
		}
	}
}
