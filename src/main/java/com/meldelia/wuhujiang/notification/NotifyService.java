/*
 * Turns start requests carrying a notifyType extra into status-bar notifications, posting now or
 * arming AlarmManager broadcasts to NotifyReceiver, which starts the service again when they fire.
 * While the app's launch activity is the root of the top task, only PostNetNotification requests
 * are kept and pushed back an hour; all other types are dropped. Otherwise, non-PostNotification
 * types go through a Handler that posts now or waits until 8:00. PostNotification starts a thread
 * that downloads a JSON list from the "postNotifyURL" preference and schedules one alarm per new,
 * version-matching entry, recording each in default SharedPreferences.
 */
package com.meldelia.wuhujiang.notification;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;

import com.meldelia.wuhujiang.R;
import com.meldelia.wuhujiang.notification.notifyObject.NotifyObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;


public class NotifyService extends Service 
{
	/**
	 * These notification type codes are read from the "notifyType" extra. They also serve as
	 * notification ids in createNotify, so a newer notification of a type replaces the one still
	 * shown. They are also used as alarm request codes when the Handler defers a type.
	 */
	public static final int PostNotification = 0;
	public static final int PostTiLiNeiLiFullNotification = 1;
	public static final int PostCanGetFreeCardNotification = 2;
	public static final int PostMijiCombinedNotification = 3;
	public static final int PostTowNoLoginNotification = 4;
	public static final int PostNextDayNotification = 5;
	public static final int PostNetNotification = 6;
	
	public static final int PostTGNotification = 12;
	
	/**
	 * Both periods are 60 * 60 * 1000 = 3,600,000 ms, one hour.
	 */
	public static final int  notifyPeroid = 60*60*1000;
	
	public static final int  oneHourTime = 60*60*1000;
	
	private static final Random random = new Random(System.currentTimeMillis());
	
	/**
	 * Set to this service in onStart; the Handler and the fetch thread use it after onStart
	 * returns.
	 */
	private Context context=null;
	private  NotificationManager notificationManager;
	/**
	 * Builds a Notification with default lights, sound and vibration that clears itself when
	 * tapped and opens the app's launch intent. notifyTypeId is used as the notification id. If
	 * the package lookup throws NameNotFoundException, the trace is printed and nothing is posted.
	 */
	public void createNotify(Context context, int notifyTypeId, String title, String contentString)
	{	
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		notification.tickerText = contentString;
		String packageNames;
		try {
			packageNames = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
			System.out.println("packageNames = "+packageNames);
         Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageNames);
         notification.setLatestEventInfo(context, title, contentString,PendingIntent.getActivity(context, 0, launchIntent, 0));
         System.out.println("===================createNotify notifyTypeId = "+notifyTypeId);
         notificationManager.notify(notifyTypeId, notification);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(intent==null){
			System.out.println("intent is null in notifyservice");
			return;
		}
		
		context = this;
		
		String packageNames;
		try {
			packageNames = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
			System.out.println("packageNames = "+packageNames);
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE); 
	    // getRunningTasks(1) returns the most recent task. Its baseActivity equals the launch
	    // component when the app's launch activity is the root of that task, which is taken to
	    // mean the app is in front.
	    List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1); 
	    ComponentName topComponent=runningTaskInfo.get(0).baseActivity; 
	    System.out.println("ComponentName cn = "+topComponent.getClassName());
	    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageNames);  
        ComponentName launchComponent = launchIntent.getComponent();
        System.out.println("ComponentName cn1 = "+launchComponent.getClassName());
        if (topComponent.equals(launchComponent)) {
            System.out.println("activity is running delay notify for one hour");
            Calendar calendar = Calendar.getInstance();
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Bundle data = intent.getExtras();
            if (data == null) {
            	System.out.println("bundle is null");
            	stopService(intent);
            	return;
            }
            int notifyType = data.getInt("notifyType");
            // While the app is in front, only PostNetNotification survives; every other type is
            // discarded here.
            if(notifyType!=PostNetNotification){
            	 stopService(intent);
            	return; 
            }
            Intent postIntent = new Intent(this, NotifyReceiver.class);
            postIntent.putExtras(data);
            postIntent.setAction("POST_NOTIFICATION_wuhujiang");
            // Re-broadcasts the same extras to NotifyReceiver. When the alarm fires, the service
            // runs again and repeats the foreground check, so the notification keeps moving back
            // while the app stays in front.
            PendingIntent pi = PendingIntent.getBroadcast(this, 1, postIntent, 0);
            // Fires oneHourTime + 100 ms = 3,600,100 ms from now.
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + oneHourTime + 100, pi);
            stopService(intent);
            return;
        }
		} catch (Exception e) {
			e.printStackTrace();
			stopService(intent);
			return;
		}
		
		// The Handler binds to the Looper of the thread running onStart, so the message sent below
		// is handled only after onStart has returned.
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Calendar calendar = Calendar.getInstance();
				// delayHour is the number of whole hours until 8:00 when the current hour is below
				// 8, and 0 otherwise. At 05:40, nowHour is 5 and delayHour is 3, so a deferred
				// alarm fires at 08:40, keeping the minutes.
				int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
				int delayHour = 0;
				if(nowHour<8){
					delayHour = 8-nowHour;
				}
				switch (msg.what) {
				case PostNextDayNotification:
					createNotify(context, msg.what, msg.getData().getString("title"), msg.getData().getString("content"));
					break;
				case PostNetNotification:
					if(msg.getData().getString("title").equals("")){
					String title = context.getText(R.string.app_name).toString();
					}
					createNotify(context, msg.what, msg.getData().getString("title"), msg.getData().getString("content"));
					break;
				case PostTiLiNeiLiFullNotification:
				case PostCanGetFreeCardNotification:
				case PostMijiCombinedNotification:
				case PostTowNoLoginNotification:
				    // Before 8:00, these types are re-broadcast to NotifyReceiver with request
				    // code msg.what, so each type has its own alarm and a newer one replaces the
				    // older. The restarted service then normally finds delayHour 0 and posts.
				    if (delayHour > 0) {
					    System.out.println("delayHour is grater than zero");
						Intent intent = new Intent(context, NotifyReceiver.class);
						intent.putExtras(msg.getData());
						intent.setAction("POST_NOTIFICATION_wuhujiang");
						PendingIntent pendingIntent = PendingIntent.getBroadcast(context, msg.what, intent, 0);
						AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
						// The delay is at most 8 hours, or 28,800,000 ms, so the int product fits.
						am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + (delayHour * 60 * 60 * 1000), pendingIntent);
						
						break;
						
					}else
					{
						createNotify(context, msg.what, msg.getData().getString("title"), msg.getData().getString("content"));
					}
					break;
				case PostNotification:
					// Defers like the case above but with request code 0. When posting now, it
					// also arms a broadcast with no extras notifyPeroid later.
					if (delayHour > 0) {
					System.out.println("PostNotification and delayHour>0");
						Intent intent = new Intent(context, NotifyReceiver.class);
						intent.putExtras(msg.getData());
						intent.setAction("POST_NOTIFICATION_wuhujiang");
						PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
						AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() +  (delayHour * oneHourTime), pendingIntent);
						break;
					} else {
					System.out.println("PostNotification");
						createNotify(context, msg.what, msg.getData().getString("title"), msg.getData().getString("content"));
						Intent intent = new Intent(context, NotifyReceiver.class);
						intent.setAction("POST_NOTIFICATION_wuhujiang");
						PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
						AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() +  notifyPeroid , pendingIntent);
					}
					break;
				default:
					createNotify(context, msg.what, msg.getData().getString("title"), msg.getData().getString("content"));
					break;
				}
				
				
			};
			
		};
		Bundle data = intent.getExtras();
		// getInt returns 0 when the key is absent, so a bundle without notifyType takes the
		// PostNotification fetch path.
		int notifyType = data.getInt("notifyType");
		if(notifyType != PostNotification)
		{
			Message msg = new Message();
			msg.what = notifyType;
			System.out.println("notifyType = "+msg.what);
			msg.setData(data);
			handler.sendMessage(msg);
			stopService(intent);
		}
		else
		{
			// Network and JSON work run on a new thread, off the thread that runs onStart;
			// stopService below does not wait for it.
			new Thread()
			{
				public void run() {
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor=sp.edit();
					try {
						// With no stored URL, constructing the URL fails, and the catch below ends
						// the thread without scheduling anything.
						String postNotifyURL = sp.getString("postNotifyURL", "");
						URL url = new URL(postNotifyURL);
						HttpURLConnection conn = (HttpURLConnection) url.openConnection(); 
						InputStreamReader isr = new InputStreamReader(conn.getInputStream());
			            BufferedReader br = new BufferedReader(isr);
			            String s = "";
			            String data = "";
			            // readLine drops line endings, so each line is rejoined with "\n" before
			            // parsing.
			            while ((s = br.readLine()) != null) {
				            data = data + s + "\n";
			            }
			            isr.close();
			            conn.disconnect();
			            
			            // The body must be a top-level JSON array of objects. A parse failure or a
			            // non-object element jumps to the catch, and nothing is scheduled in this
			            // run.
			            JSONArray nfos = new JSONArray(data.toString());
			            ArrayList<NotifyObject> notifyInfos = new ArrayList<NotifyObject>();
						for(int i = 0 ; i < nfos.length(); i++ )
						{
							JSONObject nfo = (JSONObject)nfos.opt(i);				
							NotifyObject notifyInfo  = new NotifyObject();
							notifyInfo.loadJson(nfo);
				            notifyInfos.add(notifyInfo);
						}
						
							int versionCode = sp.getInt("versionCode", 0);
							System.out.println("versionCode = "+versionCode);
							for(int i = 0; i < notifyInfos.size(); i++){
								NotifyObject notifyObject = notifyInfos.get(i);
								// An entry is scheduled only if its "id"+id preference is still 0
								// and the stored versionCode (default 0) passes
								// isVersionInVersionCodeList. Scheduling then stores the id under
								// that key, so later fetches skip the entry.
								int state = sp.getInt("id"+notifyObject.getId(), 0);
								boolean isVisible = notifyObject.isVersionInVersionCodeList(versionCode);
								if(state == 0 && isVisible){
									// The mark is committed before the alarm is armed. An
									// exception later in this iteration therefore leaves the entry
									// marked, and the catch ends the loop.
									editor.putInt("id" + notifyObject.getId(), notifyObject.getId());
						            editor.commit();
									
									Bundle notificationData = new Bundle();
									notificationData.putInt("notifyType", PostNetNotification);
									// A null or empty title falls back to the app_name string.
									if(notifyObject.getTitle() == null || notifyObject.getTitle().equals("")){
										notificationData.putString("title", context.getText(R.string.app_name).toString());
									}else{
										notificationData.putString("title", notifyObject.getTitle());
									}
						            notificationData.putString("content", notifyObject.getMessage());
						            notificationData.putString("url", notifyObject.getUrl());
						            notificationData.putString("time", notifyObject.getTime());
										Intent intent = new Intent(context, NotifyReceiver.class);
										intent.putExtras(notificationData);
										intent.setAction("POST_NOTIFICATION_wuhujiang");
										// The entry id is the request code, which gives each entry
										// its own PendingIntent and alarm.
										PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyObject.getId(), intent, 0);
										AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
										// time is parsed as epoch milliseconds and used directly
										// as the RTC_WAKEUP trigger; AlarmManager fires a time
										// already past right away.
										long time = Long.parseLong(notifyObject.getTime());
										am.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
								}	
							}
						

						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				};
			}.start();
			stopService(intent);
		}	
	}
	@Override
	public IBinder onBind(Intent intent) 
	{
		// Returns null, so the service cannot be bound and works only through start requests.
		return null;
	}
	
	
}
