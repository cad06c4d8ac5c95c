/*
 * Handles two broadcasts. When connectivity changes and a network is available, it arms a wake-up
 * alarm that later broadcasts POST_NOTIFICATION_wuhujiang back to this receiver with notifyType
 * PostNotification. On that action, it copies the extras into a "getNotification_wuhujiang" intent
 * and starts the package's service for that action. The two fields only hold values from the
 * latest connectivity event.
 */
package com.meldelia.wuhujiang.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.meldelia.wuhujiang.R;

import java.util.Calendar;

public class NotifyReceiver extends BroadcastReceiver {
	private ConnectivityManager connectivityManager;

	private NetworkInfo info;

	@Override
	public void onReceive(Context context, Intent intent) {
		Calendar calendar;
		Log.e("NotifyReceiver", "NotifyReceiver.onReceive");
		String action = intent.getAction();
	

		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				System.out.println("action.equals(ConnectivityManager.CONNECTIVITY_ACTION)===========&&info != null && info.isAvailable()");
					calendar = Calendar.getInstance();
					Intent settingIntent = new Intent(context, NotifyReceiver.class);
					settingIntent.putExtra("notifyType", NotifyService.PostNotification);
					settingIntent.putExtra("title", context.getText(R.string.app_name).toString());
					settingIntent.putExtra("content", "contentString");
					settingIntent.setAction("POST_NOTIFICATION_wuhujiang");
					// Request code 0 with the same action and component yields the same
					// PendingIntent each time, and AlarmManager.set replaces any alarm already
					// armed for it. So each connectivity change pushes the alarm back to 10
					// minutes from then.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, settingIntent, 0);
					AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					// 10 * 60 * 1000 = 600,000 ms after the current wall-clock time.
					am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + (10 * 60 * 1000), pendingIntent);
			}
		} else if (action.equals("POST_NOTIFICATION_wuhujiang")) {
				Bundle data = intent.getExtras();
				Intent serviceIntent = new Intent("getNotification_wuhujiang");
				// Without extras, no service is started.
				if(data != null){
					System.out.println("notifyType in broacastReceiver="+data.getInt("notifyType"));
					System.out.println("notifyType in broacastReceiver="+data.getString("title"));
					System.out.println("notifyType in broacastReceiver="+data.getString("content"));
					serviceIntent.putExtras(data);
					// setPackage confines the action-based service intent to this app, which newer
					// Android releases require for starting a service by action.
					serviceIntent.setPackage(context.getPackageName());
					Log.e("NotifyReceiver", "NotifyReceiver.packageName" + context.getPackageName());
					context.startService(serviceIntent);
				}
		}
	}
}
