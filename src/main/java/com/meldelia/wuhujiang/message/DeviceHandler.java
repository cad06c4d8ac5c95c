/*
 * Dispatches game requests by Message.what into Android UI actions: wireless settings, the photo
 * picker, an external browser, a closing dialog, an in-game notice WebView, location tracking, app
 * exit and an APK update. The update flow spans two cases. UPDATE_APK builds the notification and
 * progress dialog and starts a DownLoadThread, whose UPDATE_PROGRESS_BAR messages then drive the
 * same pBar, notif and manager fields. Progress messages are dropped while pBar is null, so
 * UPDATE_APK must come first. Cases that use activity need the Activity constructor, because the
 * Looper one leaves it null.
 */
package com.meldelia.wuhujiang.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.R;
import com.meldelia.wuhujiang.dialogs.CloseDialog;
import com.meldelia.wuhujiang.dowload.DownLoadThread;
import com.meldelia.wuhujiang.gps.MyLocationListener;
import com.meldelia.wuhujiang.platform.PlatformType;
import com.meldelia.wuhujiang.platform.SDKGameManager;

import java.io.File;

public class DeviceHandler extends Handler
{
	/**
	 * Holds the notice page between OPEN_NOTICE_WEB and CLOSE_NOTICE_WEB; null means none is
	 * shown.
	 */
	public WebView webView;
	
	//WEB
	public static final int CLOSE_NOTICE_WEB       = 2;    // 关闭公告页
	public static final int OPEN_NOTICE_WEB        = 1;   // 打开公告界面
	public static final int OPEN_UPDATE_WEB        = 4;   // 打开升级地址网页
	/**
	 * View id given to the notice WebView.
	 */
	private static final int webViewId=1000;
	public static final int Show_Browser=14;
	//ALBUM
	public static final int OPEN_LOCALPIC          = 9;   // 请求加载系统相册界面
	
	//WIRELESS
	public static final int OPEN_SETTING           = 8;

	//APK
	public static final String ApkPosition="Wuhujiang.apk";
	public static final int UPDATE_APK    		   = 5;
	public static final int CLOSE_APP              = 3; 
	public static final int Exit_App	           = 17; 
	
	/**
	 * These are values for arg1 of a CLOSE_APP message, not what codes, so sharing 2 with
	 * CLOSE_NOTICE_WEB does not clash.
	 */
	public static final int CLOSEDIALOGWITHKEYEVENT = 2;
	public static final int CLOSEDIALOGWITHOUTKEYEVENT = 1;
	
	//dowload DowloadThread int 6 update progress
	public static final int UPDATE_PROGRESS_BAR = 6;
	public static final int DownloadNotificationTag = 0;
	public static final int DownloadNotificationVeiwTag = 200;
	
	
	private NotificationManager manager;
	private Notification notif;
	private Activity activity;
	/**
	 * Non-null while a download is running or finished. It is reset to null only after a failed
	 * download.
	 */
	private ProgressDialog pBar;
	
	//GPS
	public static final int START_DETACT_GPS = 25;
	//开始检测gps了么
	private boolean isGettingGPSInfo = false;
	
	public DeviceHandler(Looper looper)
	{
		super(looper);
	}
	
	/**
	 * The implicit no-argument Handler constructor binds to the calling thread's Looper, so this
	 * must be created on a thread that has one.
	 */
	public DeviceHandler(Activity aActivity)
	{
		activity = aActivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		switch(msg.what)
		{			
			case OPEN_SETTING:
			{				
				Intent intent=new Intent(Settings.ACTION_WIRELESS_SETTINGS);

				activity.startActivity(intent);
			}
			break;
			case CLOSE_NOTICE_WEB:
			{
				
				if(webView!=null)
				{
					webView.setVisibility(View.GONE);
					webView.clearFocus();
					webView.clearView();
					activity.findViewById(webViewId).requestFocus();
					// Removed, so that each open adds only its own WebView.
					((ViewGroup) webView.getParent()).removeView(webView);
					webView.destroy();

					webView=null;
				}
			}
			break;
			case UPDATE_APK:
			{
				String url=msg.getData().getString("url");
				System.out.println(url);
				// An existing dialog means an earlier request. The dialog is shown again, and once
				// progress has reached 100 the downloaded file goes straight to the installer
				// instead of being fetched again. Example: a second request at progress 100 opens
				// the installer, while one at 40 only re-shows the dialog.
				if(pBar!=null && pBar.getProgress()>=0 )
				{ 
					System.out.println("pBar.getProgress() = "+pBar.getProgress());
		        	pBar.show();
		        	if(pBar.getProgress()>=100)
		        	{
		        		Intent intent=new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),ApkPosition)),
								"application/vnd.android.package-archive");
						activity.startActivity(intent);		        		
		        	}
		        	return;
				}
				// The notification objects are built once and reused by every later download.
				if(manager==null)
				{					
					initNotification();
				}				
				if(pBar==null)
				{				
					pBar =new ProgressDialog(activity);
				}
				notif.contentView.setImageViewResource(R.id.imageView, R.drawable.icon);
				// The notification starts at 0%, before the first progress message arrives.
				notif.contentView.setTextViewText(R.id.text, ""+activity.getText(R.string.UpdateText)+0+"%");
				notif.contentView.setProgressBar(R.id.progress_horizontal,100 ,0, false);
				manager.notify(DownloadNotificationTag, notif);
				
				pBar.setTitle(activity.getText(R.string.UpdateTitle));
				pBar.setMessage(activity.getText(R.string.PleaseWait));
				pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pBar.setCancelable(false);
				pBar.show();
				DownLoadThread thread=new DownLoadThread(url);
				thread.start();			
			}
			break;		
			case CLOSE_APP:
			{
				AlertDialog.Builder builder=null;
				// arg1 picks the dialog variant; any value other than CLOSEDIALOGWITHKEYEVENT gets
				// the dismiss variant.
				if(msg.arg1==CLOSEDIALOGWITHKEYEVENT)
				{
					builder=CloseDialog.createNoDisMissDialog(activity);
				}
				else
				{
					builder=CloseDialog.createDisMissDialog(activity);
				}				
				builder.create().show();
			}
			break;
			case OPEN_LOCALPIC:
			{
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Intent loadPictureIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				Bundle data = msg.getData();
				((GameActivity)activity).setUserData(data);				
				activity.startActivityForResult(loadPictureIntent,OPEN_LOCALPIC);
			}
			break;
			case Exit_App:
			{
				GameActivity gameActivity=GameActivity.getGameActivity();
				if(gameActivity==null)
				{
					return ;
				}
				gameActivity.deallocInstance();
			}
			break;
			case UPDATE_PROGRESS_BAR:
			{		        
				int progress=msg.arg1;
				// Progress that arrives with no dialog, such as after a failure has cleared it, is
				// ignored.
				if(pBar==null)
				{
					System.out.println("pBar is null");
					return ;
				}
				// On failure the notification shows the error text and the dialog is dismissed and
				// cleared, so the next UPDATE_APK starts a fresh download.
				if(progress<=-1)
				{
					notif.contentView.setTextViewText(R.id.text, activity.getText(R.string.DownLoadError));
					notif.contentView.setProgressBar(R.id.progress_horizontal, 100, -1,false);
		        	manager.notify(DownloadNotificationTag, notif);
					pBar.setMessage(activity.getText(R.string.DownLoadError)+"\n"+activity.getText(R.string.PleaseCheckNet));
					pBar.dismiss();
					pBar=null;
					return ;
				}
				pBar.setProgress(progress);
				// The notification is refreshed only on multiples of 5, which limits notify calls.
				// For example, 37 updates just the dialog while 40 updates both. 100 is left to
				// the completion block below.
				if(progress%5==0 && progress!=100)
				{
				 	notif.contentView.setTextViewText(R.id.text,
		                		""+activity.getText(R.string.UpdateText)+progress+"%");
		                notif.contentView.setProgressBar(R.id.progress_horizontal,
		                		100, progress, false);
		                manager.notify(DownloadNotificationTag, notif);
				}
	            
		        if(progress>=100)
		        {
	        		Intent intent=new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),ApkPosition)),
							"application/vnd.android.package-archive");
					// Tapping the finished notification now opens the installer for the downloaded
					// file, replacing the initial intent that reopened the game.
					PendingIntent contentIntent=PendingIntent.getActivity(activity, 0, intent, 0);
					notif.contentIntent=contentIntent;
		        	                	
	            	notif.contentView.setTextViewText(R.id.text, ""+activity.getText(R.string.UpdateText)+progress+"%\n"+activity.getText(R.string.UpdateTextEnd));
	            	notif.contentView.setProgressBar(R.id.progress_horizontal,100, progress, false);
	            	// Auto-cancel removes the notification once it is tapped.
	            	notif.flags|=Notification.FLAG_AUTO_CANCEL;
	            	manager.notify(DownloadNotificationTag, notif);
					// Cancelling leaves pBar non-null at 100, which lets a later UPDATE_APK go
					// straight to the installer.
					pBar.cancel();					
				}
			}
			break;	
			case OPEN_NOTICE_WEB:
			{                            
			    // Reads the key "URL" in upper case, unlike the "url" key used by the other cases.
			    String url = msg.getData().getString("URL");
			    int width = msg.getData().getInt("width");
			    int height = msg.getData().getInt("height");
			    // An existing view is reused for the new URL, and this message's width and height
			    // are then ignored.
			    if (webView == null) 
			    {
					webView=new WebView(activity);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					webView.setWebViewClient(new WebViewClient(){

						public boolean shouldOverrideUrlLoading(WebView view, String url)
						{
							// Links load inside the WebView rather than being handed off to
							// another app.
							view.loadUrl(url);
							return true;
						}
					});
					webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
					  
					FrameLayout.LayoutParams params=
						new FrameLayout.LayoutParams
							(width,
							 height);
					params.gravity=Gravity.CENTER;
					webView.setLayoutParams(params);
					webView.setId(webViewId);
					activity.addContentView(webView, params);		                    
			    }
			    webView.requestFocus();
			    webView.loadUrl(url);				
			}
			break;
			case Show_Browser:
			{
				String url = msg.getData().getString("url");
				Uri uri = Uri.parse(url);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(uri);
				SDKGameManager.getActivity().startActivity(intent);
			}
			break;
			case OPEN_UPDATE_WEB:
			{
				String url = msg.getData().getString("url");
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW,uri);
				System.out.println("open url = "+url);
				SDKGameManager.getActivity().startActivity(it);
			}
			break;
			case START_DETACT_GPS:
			{
				// this SDK type skips location detection
				if (SDKGameManager.getSDK().getSDKType() == PlatformType.XinMaTai_YinNi) 
				{
					break;
				}
				System.out.println("START_DETACT_GPS=================");
				
				GameActivity gameActivity = GameActivity.getGameActivity();
				// The flag keeps a second client from starting; setGettingGPSInfo(false) allows a
				// new one.
				if(!isGettingGPSInfo)
				{
					LocationClient client=new LocationClient(gameActivity);	
					LocationClientOption option=new LocationClientOption();
					option.setOpenGps(false);
					option.setProdName(gameActivity.getText(R.string.app_name).toString());
					// Scan span of 3000 ms, with GPS itself left off.
					option.setScanSpan(3000);
					
					client.setLocOption(option);
					client.registerLocationListener(new MyLocationListener(client));
					client.start();
					client.requestLocation();
					isGettingGPSInfo = true;  
				}			
			}
			// START_DETACT_GPS falls through to here, which only breaks.
			default:
			break;
					
		}
	}
	
	/**
	 * Creates the notification manager and a notification with the custom layout. It must run
	 * before any case touches notif or manager. The notification's first content intent relaunches
	 * the game activity's own intent.
	 */
	private void initNotification()
	{
        GameActivity gameActivity=GameActivity.getGameActivity();
        manager = (NotificationManager)gameActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        
        CharSequence tickerText=gameActivity.getText(R.string.UpdateTitle);
        int icon=R.drawable.icon;
        long when = System.currentTimeMillis();
        
        notif = new Notification(icon,tickerText,when);
       
        notif.contentView = new RemoteViews(gameActivity.getPackageName(),R.layout.notification);        
        
        PendingIntent contentIntent=PendingIntent.getActivity(gameActivity, 0, gameActivity.getIntent(), 0);
        
        notif.contentIntent=contentIntent;
	}
	/**
	 * Cancels the download notification if one was ever created.
	 */
	public void deallocMyHandler() {
		if (manager!=null) {
			manager.cancel(DownloadNotificationTag);
		}
		
	}


	public void setGettingGPSInfo(boolean isGettingGPSInfo) {
		this.isGettingGPSInfo = isGettingGPSInfo;
	}	
}
