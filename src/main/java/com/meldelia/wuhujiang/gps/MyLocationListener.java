package com.meldelia.wuhujiang.gps;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.meldelia.wuhujiang.GameActivity;

/**
 * Takes one location: logs it, stops the client and lets DeviceHandler start a new detection.
 */
public class MyLocationListener implements BDLocationListener {
	private LocationClient client;

	public MyLocationListener(LocationClient client) {
		this.client = client;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		Log.i("MyLocationListener", "latitude=" + location.getLatitude() + " longitude=" + location.getLongitude());
		client.stop();
		GameActivity.getGameActivity().getHandler().setGettingGPSInfo(false);
	}
}
