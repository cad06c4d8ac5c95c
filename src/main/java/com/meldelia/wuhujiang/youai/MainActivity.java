/*
 * Hosts the game activity: on creation it starts the El SDK, the crash handler and the platform
 * SDK, and keeps a static reference for static callers. Alarm data arrives through setAlamsData as
 * one string plus a server time and the current season, and is turned into wake-up alarms only in
 * onDestroy. getAlarmTime reads the server's current hour and minute from the stored server time
 * aged by the time elapsed since setAlamsData, then adds the wait to the next matching hour and
 * minute, within the required season if one is set. Alarms use request code id + 200, which
 * cancleAlarmNotification reuses to cancel them.
 */
package com.meldelia.wuhujiang.youai;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.el.sdk.management.ElManager;
import com.game.platform.SDKUtil;
import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.crashlog.CrashHandler;
import com.meldelia.wuhujiang.notification.NotifyReceiver;
import com.meldelia.wuhujiang.platform.SDKGameManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.cocos2dx.youai.YouAiExtend;

public class MainActivity extends GameActivity {

	/**
	 * Device time in ms when setAlamsData ran; getAlarmTime subtracts it from now to age
	 * systemTime.
	 */
	public static Long startAppTime;
	/**
	 * Server time in epoch milliseconds as a decimal string, parsed with Long.parseLong.
	 */
	public static String systemTime;
	/**
	 * Groups split by <group>, each holding id, season, hour, minute and text split by <team>,
	 * e.g. 3<team>2<team>20<team>30<team>text.
	 */
	public static String alarmsStr;
	/**
	 * Season in force when setAlamsData ran, compared with each alarm's season in getAlarmTime.
	 */
	public static int currSeason;

	public static MainActivity mainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**********************************************************************************
		 * E龙初始化接口调用
		 **********************************************************************************/
		YouAiExtend.setAssetManager(getAssets());
		ElManager.getInstance().onCreate(MainActivity.this);

		/*** 初始化crash日志捕捉器 ***/
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());

		/**********************************************************************************
		 * 友爱定制化的 ***/
		mainActivity = this;
		SDKGameManager.setSDK(SDKUtil.getPlatformSDK(this));

	}

	/**
	 * Static entry point; needs onCreate to have set mainActivity first.
	 */
	public static void cancleAllAllarmsStatic() {
		mainActivity.cancleAllAlarms();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Alarms are scheduled only as the activity is destroyed; null or empty data schedules
		// none. Each group needs all five fields, or parseInt or the array index throws.
		if (alarmsStr != null && !alarmsStr.isEmpty()) {
			String[] alarmGroups = alarmsStr.split("<group>");
			for (int i = 0; i < alarmGroups.length; i++) {
				String alarmTeams = alarmGroups[i];
				String[] teams = alarmTeams.split("<team>");
				int id = Integer.parseInt(teams[0]);
				int season = Integer.parseInt(teams[1]);
				int hour = Integer.parseInt(teams[2]);
				int min = Integer.parseInt(teams[3]);
				String content = teams[4];
				// The 200 offset here must match cancleAlarmNotification, which cancels by key +
				// 200.
				createAlarmIntent(id + 200, getAlarmTime(hour, min, season), content);
			}
		}

		/**********************************************************************************************
		 * E龙 SDK 结束 生命周期友爱方法
		 **********************************************************************************************/
		SDKUtil.getPlatformSDK(this).destroy();
	}

	/**
	 * Returns a device epoch time in ms: now, plus diffTime to the next hour:min, plus whole days.
	 * With server time 9:00 and season 0, an alarm at 10:00 gives diffTime 1h, diffTeam 0 and
	 * diffDay 0, so now + 1h; an alarm at 8:00 gives diffTime 8 + 24 - 9 = 23h and diffTeam 1, and
	 * diffDay 1 becomes 0, so now + 23h.
	 */
	public Long getAlarmTime(int hour, int min, int season) {
		SimpleDateFormat sdHour = new SimpleDateFormat("HH");
		SimpleDateFormat sdMinute = new SimpleDateFormat("mm");
		Calendar calendar = Calendar.getInstance();
		Long nowTime = calendar.getTimeInMillis();
		Long startTime = startAppTime;
		Long elapsedTime = nowTime - startTime;
		// Server time now: the stored systemTime aged by the device time passed since
		// setAlamsData, so hour and minute follow the server clock, formatted in the default time
		// zone.
		Long date = Long.parseLong(systemTime) + elapsedTime;

		Date currDate = new Date(date);

		int currHour = Integer.parseInt(sdHour.format(currDate));
		int currMin = Integer.parseInt(sdMinute.format(currDate));

		Long alarmTotalM = (long) ((hour * 60 + min) * 60 * 1000);
		Long currTotalM = (long) ((currHour * 60 + currMin) * 60 * 1000);
		int diffDay = 0;
		Long diffTime = 0L;
		int diffTeam = 1;
		Long alarmTime = calendar.getTimeInMillis();
		// diffTeam is 1 when diffTime already wraps into the next day; it is taken off the day
		// count below so that day is not added twice.
		if (alarmTotalM >= currTotalM) {
			diffTime = alarmTotalM - currTotalM;
			diffTeam = 0;
		} else {
			diffTime = alarmTotalM + (1000 * 60 * 60 * 24) - currTotalM;
			diffTeam = 1;
		}
		if (season == 0) {
			// 任意季节：闹钟时间未到则当天提醒，否则次日提醒。
			if (alarmTotalM > currTotalM) {
				diffDay = 0;
			} else {
				diffDay = 1;
			}
		} else if (season >= 1 && season <= 4) {
			// 指定季节1，2，3，4季。判断当前季节和闹钟季节相差天数。
			if (season > currSeason) {
				diffDay = season - currSeason;
			} else if (season < currSeason) {
				// Seasons cycle from 1 to 4; e.g. current 3 and alarm 1 give 4 - 3 + 1 = 2 days.
				diffDay = 4 - currSeason + season;
			} else {
				if (alarmTotalM < currTotalM) {
					// Same season but the time has passed: a full cycle of 4 days, which after the
					// diffTeam step gives 3 days plus the wrapped diffTime.
					diffDay = 4;
				} else {
					diffDay = 0;// 季节相同，盘判断时间是否已经过了。
				}
			}
		} else {
			diffDay = 0;
		}

		diffDay = diffDay - diffTeam;
		// Days are multiplied in int arithmetic; 4 days is 345600000 ms, within int range.
		alarmTime = alarmTime + diffDay * 1000 * 60 * 60 * 24;
		alarmTime = alarmTime + diffTime;
		return alarmTime;
	}

	private void createAlarmIntent(int notifyType, long alarmTime, String content) {
		// -1 is taken to mean no alarm should be set.
		if (alarmTime == -1) {
			return;
		}
		ApplicationInfo appInfo = null;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException exception) {
			exception.printStackTrace();
		}
		// The notification title comes from the AlarmTitle meta-data entry in the app manifest.
		String title = String.valueOf(appInfo.metaData.get("AlarmTitle"));

		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		Calendar calendar = Calendar.getInstance();
		// 准备好 表示这个通知的 intent
		Intent intent = new Intent(this, NotifyReceiver.class);
		Bundle bundle = new Bundle();
		// The same id goes under both notifyType and key for the receiver.
		bundle.putInt("notifyType", notifyType);
		bundle.putInt("key", notifyType);
		bundle.putString("title", title);
		bundle.putString("content", content);
		intent.putExtras(bundle);
		// The action is part of PendingIntent matching, so cancleAlarmNotification sets the same
		// one to find this alarm.
		intent.setAction("POST_NOTIFICATION_wuhujiang");

		// The request code keeps each alarm separate. An existing matching PendingIntent is
		// reused with this call's extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notifyType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);

		Log.e("推送内容", content);
		Log.e("当前时间-----", "" + calendar.getTimeInMillis());
		Log.e("参数时间-----", "" + alarmTime);
	}

	/**
	 * Needs alarmsStr set by setAlamsData; only the id field of each group is read.
	 */
	private void cancleAllAlarms() {
		Intent intent = new Intent(this, NotifyReceiver.class);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		String[] alarmGroups = alarmsStr.split("<group>");
		for (int i = 0; i < alarmGroups.length; i++) {
			String alarmTeams = alarmGroups[i];
			String[] teams = alarmTeams.split("<team>");
			int id = Integer.parseInt(teams[0]);
			cancleAlarmNotification(id);
		}

		// Then removes every notification this app is showing.
		nm.cancelAll();

	}

	private void cancleAlarmNotification(int key) {
		Intent intent = new Intent(this, NotifyReceiver.class);
		intent.setAction("POST_NOTIFICATION_wuhujiang");
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Matches the alarm by component, action and request code key + 200; extras are not part
		// of the match, so a plain intent finds it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, key + 200, intent, 0);

		am.cancel(pendingIntent);
		nm.cancel(12);
	}

	/**
	 * Stores alarm data for onDestroy and records the device time now, which getAlarmTime uses to
	 * age systemTime.
	 */
	public static void setAlamsData(String alarmStr, String systemTime, int currSeason) {
		Calendar calendar = Calendar.getInstance();
		MainActivity.alarmsStr = alarmStr;
		MainActivity.systemTime = systemTime;
		MainActivity.startAppTime = calendar.getTimeInMillis();
		MainActivity.currSeason = currSeason;
	}

}
