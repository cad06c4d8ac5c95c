package com.game.platform;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meldelia.wuhujiang.platform.SDKAbstract;
import com.meldelia.wuhujiang.youai.platform.BasePlatform;

public class SDKUtil {

	private static SDKAbstract platformSDK = null;

	/**
	 * The first call makes the platform named by the application meta-data "platform_class"
	 * (BasePlatform when none is named) and runs its initSDK; later calls return that same object.
	 */
	public static SDKAbstract getPlatformSDK(Activity activity) {
		if (platformSDK == null) {
			String name = null;
			try {
				ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
				if (appInfo.metaData != null) {
					name = appInfo.metaData.getString("platform_class");
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (name == null) {
				name = BasePlatform.class.getName();
			}
			try {
				platformSDK = (SDKAbstract) Class.forName(name).newInstance();
			} catch (Exception e) {
				throw new RuntimeException("cannot create platform " + name, e);
			}
			platformSDK.initSDK(activity);
		}
		return platformSDK;
	}
}
