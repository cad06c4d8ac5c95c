/*
 * Covers local notifications: the alarms MainActivity sets from Lua data, the day offsets of
 * getAlarmTime, the connectivity receiver that arms a POST alarm, and NotifyService re-arming,
 * deferring, posting or fetching entries from the test server. Clock-dependent cases pin local
 * time by changing the default TimeZone with clockAt, and restoreZone resets it after each test.
 * Alarms are read back through the AlarmManager shadow and the intents saved in their
 * PendingIntents.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.el.sdk.web.SplashActivity2;
import com.meldelia.wuhujiang.notification.NotifyService;
import com.meldelia.wuhujiang.youai.MainActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class NotificationTest extends AppTestBase {
	private static final long DAY = 86400000L, HOUR = 3600000L;
	private static final String POST = "POST_NOTIFICATION_wuhujiang";
	private final TimeZone zone = TimeZone.getDefault();
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Picks a zone in which the local time is between hour:00 and hour:01. */
	private static void clockAt(int hour) {
		// off is how far the zone must be ahead of UTC for local time to read hour:00. For
		// example, hour 12 at UTC time of day 09:30:20 gives 2:29:40, which rounds up to the whole
		// minute 2:30:00, so local time is 12:00:20. Offsets of twelve hours or more are taken as
		// negative: 20 h becomes -4 h, which gives the same time of day.
		long off = Math.floorMod(hour * HOUR - System.currentTimeMillis() % DAY, DAY);
		off = (off + 59999) / 60000 * 60000;
		TimeZone.setDefault(new SimpleTimeZone((int) (off >= DAY / 2 ? off - DAY : off), "T"));
	}

	/**
	 * Returns today's local hour:00 in the default zone, plus the given number of whole days.
	 */
	private static long at(int hour, int days) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() + days * DAY;
	}

	private static Intent saved(ScheduledAlarm a) {
		return shadowOf(a.operation).getSavedIntent();
	}

	private ScheduledAlarm next() {
		return shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
	}

	@Test
	public void alarmsSetOnDestroyAndCancelled() throws Exception {
		clockAt(12);
		ActivityController<MainActivity> c = startMain();
		// Entries split on <group> and fields on <team>. At noon, lunch is expected at 14:00 today
		// and sleep at 10:00 four days on, matching the season 0 and season 2 rows of
		// alarmTimeRules.
		MainActivity.setAlamsData("7<team>0<team>14<team>0<team>lunch<group>8<team>2<team>10<team>0<team>sleep",
				"" + System.currentTimeMillis(), 2);
		// The alarms are checked after destroy, the step in this sequence that sets them.
		c.pause().stop().destroy();
		AlarmManager am = c.get().getSystemService(AlarmManager.class);
		List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		assertEquals(2, alarms.size());
		String[] content = { "lunch", "sleep" };
		long[] time = { at(14, 0), at(10, 4) };
		for (int i = 0; i < 2; i++) {
			ScheduledAlarm a = alarms.get(i);
			assertEquals(207 + i, shadowOf(a.operation).getRequestCode());
			assertEquals(POST, saved(a).getAction());
			assertEquals(207 + i, saved(a).getIntExtra("notifyType", 0));
			assertEquals(content[i], saved(a).getStringExtra("content"));
			assertEquals(app.getString(R.string.app_name), saved(a).getStringExtra("title"));
			// Both sides are cut to the minute because clockAt leaves up to a minute of slack.
			assertEquals(time[i], a.triggerAtTime - a.triggerAtTime % 60000);
		}
		MainActivity.cancleAllAllarmsStatic();
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
	}

	@Test
	public void alarmTimeRules() {
		clockAt(12);
		MainActivity.setAlamsData("", "" + System.currentTimeMillis(), 2);
		MainActivity m = new MainActivity();
		// Each row is {season, hour, expected days ahead} at local noon. Season 0 puts 14:00 today
		// and 10:00, already past, tomorrow. Season 1 gives 3 days for both hours, and season 2
		// gives 0 days at 14 but 4 at 10.
		int[][] cases = { { 0, 14, 0 }, { 0, 10, 1 }, { 3, 14, 1 }, { 3, 10, 1 }, { 1, 14, 3 }, { 1, 10, 3 }, { 2, 14, 0 },
				{ 2, 10, 4 } };
		for (int[] k : cases) {
			long t = m.getAlarmTime(k[1], 0, k[0]);
			assertEquals("season " + k[0] + " at " + k[1], at(k[1], k[2]), t - t % 60000);
		}
	}

	@Test
	public void receiverArmsPostAndStartsService() throws Exception {
		long now = System.currentTimeMillis();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		ScheduledAlarm a = next();
		// The connectivity broadcast arms a POST alarm ten minutes ahead, within a 2 s tolerance.
		// Firing it starts the getNotification action with PostNotification.
		assertEquals(now + 10 * 60000, a.triggerAtTime, 2000);
		assertEquals(POST, saved(a).getAction());
		a.operation.send();
		idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("getNotification_wuhujiang", service.getAction());
		assertEquals(NotifyService.PostNotification, service.getIntExtra("notifyType", -1));
		assertEquals(app.getString(R.string.app_name), service.getStringExtra("title"));

		// With no active network, neither the connectivity broadcast nor the POST broadcast arms
		// an alarm or starts the service.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		app.sendBroadcast(new Intent(POST));
		idle();
		assertNull(next());
		assertNull(shadowOf(app).getNextStartedService());
	}

	/**
	 * Makes the single running task report cls as its base activity, which the service reads.
	 */
	private void baseActivity(String cls) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, cls);
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
	}

	/**
	 * Starts NotifyService with the given type, title "t" plus the type, and content "c".
	 */
	private void serve(int type) {
		Intent i = new Intent("getNotification_wuhujiang").putExtra("notifyType", type).putExtra("title", "t" + type)
				.putExtra("content", "c");
		Robolectric.buildService(NotifyService.class, i).create().startCommand(0, 1);
		idle();
	}

	@Test
	public void serviceRearmsDefersOrPosts() {
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		// With the splash activity as base, the next-day type arms nothing. The net type re-arms a
		// type 6 alarm one hour and 100 ms later, and nothing is posted.
		baseActivity(SplashActivity2.class.getName());
		serve(NotifyService.PostNextDayNotification);
		assertNull(next());
		long now = System.currentTimeMillis();
		serve(NotifyService.PostNetNotification);
		ScheduledAlarm a = next();
		assertEquals(now + HOUR + 100, a.triggerAtTime, 2000);
		assertEquals(6, saved(a).getIntExtra("notifyType", 0));
		assertEquals(0, shadowOf(nm).size());

		baseActivity("launcher.Home");
		// With a launcher base at 03:00, the full notification is deferred five hours instead of
		// posted. At noon it posts, and next-day posts too, under ids 1 and 5, whose titles t1 and
		// t5 match their types.
		clockAt(3);
		now = System.currentTimeMillis();
		serve(NotifyService.PostTiLiNeiLiFullNotification);
		assertEquals(now + 5 * HOUR, next().triggerAtTime, 2000);
		assertEquals(0, shadowOf(nm).size());
		clockAt(12);
		serve(NotifyService.PostTiLiNeiLiFullNotification);
		serve(NotifyService.PostNextDayNotification);
		assertEquals("t1", shadowOf(shadowOf(nm).getNotification(1)).getContentTitle());
		assertEquals("t5", shadowOf(shadowOf(nm).getNotification(5)).getContentTitle());
	}

	@Test
	public void serviceSchedulesNewVisibleEntries() throws Exception {
		baseActivity("launcher.Home");
		long t = System.currentTimeMillis() + HOUR;
		// There are three entries one hour ahead: 32 lists version 1, 33 is already stored as
		// id33, and 31 has an empty title. Only 31 matches versionCode 2 and is new, and its title
		// falls back to app_name.
		String e = "{\"id\":%d,\"title\":\"%s\",\"message\":\"m%1$d\",\"url\":\"u\",\"time\":\"%d\",\"versionCodeList\":[%d]}";
		server.notifyJson = "[" + String.format(e, 32, "x", t, 1) + "," + String.format(e, 33, "y", t, 2) + ","
				+ String.format(e, 31, "", t, 2) + "]";
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("postNotifyURL", server.url() + "/notify")
				.putInt("versionCode", 2).putInt("id33", 33).commit();
		serve(NotifyService.PostNotification);
		AlarmManager am = app.getSystemService(AlarmManager.class);
		// The fetch finishes asynchronously, so the test waits until an alarm appears.
		waitFor(() -> shadowOf(am).peekNextScheduledAlarm() != null);
		ScheduledAlarm a = next();
		assertEquals(t, a.triggerAtTime);
		assertEquals(31, shadowOf(a.operation).getRequestCode());
		assertEquals(6, saved(a).getIntExtra("notifyType", 0));
		assertEquals(app.getString(R.string.app_name), saved(a).getStringExtra("title"));
		assertEquals("m31", saved(a).getStringExtra("content"));
		assertNull(next());
		// A scheduled entry is remembered in preferences under "id" plus its id.
		assertEquals(31, PreferenceManager.getDefaultSharedPreferences(app).getInt("id31", 0));
	}
}
