// Stands in for QuickSDK sign-in: login answers a made-up user (no real account), logout answers
// the logout notifier afterwards, the last reported role is kept.
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class User {

	private static final User instance = new User();

	private final AtomicInteger counter = new AtomicInteger();
	private volatile GameRoleInfo gameRoleInfo;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		int n = counter.incrementAndGet();
		UserInfo userInfo = new UserInfo();
		userInfo.setUID("qs" + n);
		userInfo.setUserName("player" + n);
		userInfo.setToken(UUID.randomUUID().toString().replace("-", ""));
		QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
	}

	public void logout(Activity activity) {
		// Like a channel that shows its own screen first, the answer comes later on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				QuickSDK.getInstance().getLogoutNotifier().onSuccess();
			}
		});
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		gameRoleInfo = roleInfo;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}
}
