/*
 * Hosts the Cocos2d-x game and forwards each lifecycle, permission, new-intent, key and
 * activity-result event to the object returned by SDKGameManager.getSDK(). onCreate publishes the
 * instance through a static field and builds the device, SDK and error message handlers that other
 * code reaches through the getters. Back and menu keys go to the renderer, and if the SDK does not
 * take them a CLOSE_APP message goes to the DeviceHandler. A picked local image is resized,
 * written as a PNG into the external cache and passed to the GL view with the ids from userData.
 * deallocInstance destroys the SDK, runs onDestroy and ends the process.
 */
package com.meldelia.wuhujiang;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.meldelia.wuhujiang.message.DeviceHandler;
import com.meldelia.wuhujiang.message.ErrorMsgHandler;
import com.meldelia.wuhujiang.message.SDKHelper;
import com.meldelia.wuhujiang.message.SDKMsgHandler;
import com.meldelia.wuhujiang.notification.NotifyReceiver;
import com.meldelia.wuhujiang.platform.PlatformType;
import com.meldelia.wuhujiang.platform.SDKGameManager;
import com.meldelia.wuhujiang.video.VideoPlayer;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity {

	static {
		// Runs once, when the class is first loaded, so the native library is loaded before any
		// instance is created.
		System.loadLibrary("game");
	}

	/**
	 * Set in onCreate and cleared in deallocInstance; getGameActivity returns it, so it is null
	 * before the first onCreate and after tear-down.
	 */
	public static GameActivity myGameScene = null;
	private boolean isNeedPush = true;
	private boolean isNeedFreeCardPush = false;
	private DeviceHandler handler;
	private SDKMsgHandler sdkHandler;
	private ErrorMsgHandler errorHandler;

	public DeviceHandler getHandler() {
		return this.handler;
	}

	public SDKMsgHandler getSDKHandler() {
		return this.sdkHandler;
	}
	
	public ErrorMsgHandler getErrorMsgHandler() {
		return this.errorHandler;
	}

	public static GameActivity getGameActivity() {
		if (myGameScene == null)
			return null;
		return myGameScene;
	}
	

	@Override
	public void onStop() {
		super.onStop();
		SDKGameManager.getSDK().stop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SDKGameManager.getSDK().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		super.onWindowAttributesChanged(params);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Permission results go only to the SDK; the base class implementation is not called.
		SDKGameManager.getSDK().onRequestPermissionsResult(requestCode,
				permissions, grantResults);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("=========================================onCreate!!!!!!!!!!!!!!");
		// The static reference and the three handlers are set before SDKGameManager and
		// VideoPlayer receive the activity, so the getters return them from that point on.
		myGameScene = this;
		this.errorHandler = new ErrorMsgHandler();
		this.handler = new DeviceHandler(this);
		this.sdkHandler = new SDKMsgHandler();
		SDKGameManager.setActivity(this);
		VideoPlayer.initVideoData(this);

		System.out.println(this.getText(R.string.app_name).toString());
		Window window = this.getWindow();
		// Keeps the screen from dimming or locking while this window is visible.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onResume() {
		super.onResume();
		SDKGameManager.getSDK().resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		SDKGameManager.getSDK().pause();
	}

	@Override
	public void onStart() {
		super.onStart();
		SDKGameManager.getSDK().start();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		SDKGameManager.getSDK().restart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKGameManager.getSDK().onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back and menu are intercepted, and both return true so the base class never handles
		// them; the one exception is a missing DeviceHandler, where the key goes to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView()
					.getCocos2dxRenderer().handleKeyDown(keyCode);
			Log.d("Cocos2dxGLSurfaceView", "KEYCODE_MENU");

			// When the SDK returns false it did not take the key, so CLOSE_APP is posted with
			// CLOSEDIALOGWITHOUTKEYEVENT. onAskToExitGame posts it with CLOSEDIALOGWITHKEYEVENT.
			if (!SDKGameManager.getSDK().onKeyDown(keyCode, event)) {
				DeviceHandler dh = getGameActivity().getHandler();
				if (dh == null)
					return super.onKeyDown(keyCode, event);

				Message message = new Message();
				message.what = DeviceHandler.CLOSE_APP;
				message.arg1 = DeviceHandler.CLOSEDIALOGWITHOUTKEYEVENT;
				dh.sendMessage(message);
				return true;
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The SDK receives every result first, including the image pick handled below.
		SDKGameManager.getSDK().onActivityResult(requestCode, resultCode, data);
		
		// Request code OPEN_LOCALPIC with RESULT_OK and data is handled as an image pick. Any other
		// result cancels the pending head upload.
		if (requestCode == DeviceHandler.OPEN_LOCALPIC && resultCode == RESULT_OK && data != null) {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };    
	
			Uri selectedImage = data.getData();
			if (selectedImage == null) {
				System.out.println("=============== Error: selectedImage");
				Toast.makeText(this, this.getText(R.string.imageisnotrightformedtips).toString(), Toast.LENGTH_SHORT).show();
				return;
			}
			
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			if (cursor == null) {
				System.out.println("=============== Error: cursor");
				Toast.makeText(this, this.getText(R.string.imageisnotrightformedtips).toString(), Toast.LENGTH_SHORT).show();
	            return;
	        }
	        
			// The file path is read from the DATA column of the first row; with no row or no such
			// column it is null, and decoding it fails below.
			boolean hasRow = cursor.moveToFirst();
			
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
	        cursor.close();
	        
	        System.out.println("picture Path = " + picturePath);
	        // The suffix is only logged. It runs from the last dot to the end, so "a.b.png" gives
	        // ".png", and a path with no dot gives "".
	        int dot = picturePath == null ? -1 : picturePath.lastIndexOf(".");
	        String surfix = dot < 0 ? "" : picturePath.substring(dot, picturePath.length()); 
	        System.out.println("surfix = " + surfix);
		        
			Bitmap bmp = BitmapFactory.decodeFile(picturePath);
			System.out.println("decodeFile Done");
			if (bmp == null) {
				try {
					// Waits 100 ms on the calling thread before showing the format toast.
					Thread.sleep(100);
					System.out.println("image is not in right form");
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Toast.makeText(this, this.getText(R.string.imageisnotrightformedtips).toString(), Toast.LENGTH_SHORT).show();
				return;
			}
			
	        int width = bmp.getWidth(); 
	        int height = bmp.getHeight();
	                		        
			Bitmap newbmp = bmp;
	        // 缩放图片用到的缩放比例
	        float scaleWidth = 0;
	        float scaleHeight = 0;
			int sizeLimit = 640;
			// Width and height are scaled separately, so any image with a side over 640 becomes
			// exactly 640 by 640: 1280x960 gives factors 0.5 and about 0.667, and 1280x320 gives
			// 0.5 and 2. A 640x480 image keeps its size and newbmp stays the same object as bmp.
			if(width > sizeLimit || height > sizeLimit ) {
				scaleWidth = (float)sizeLimit / width;
				scaleHeight = (float)sizeLimit / height;
		        	 
				 Matrix matrix = new Matrix(); 
		         matrix.setScale(scaleWidth, scaleHeight);
		         newbmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
			}
			// mkdir creates only the last directory level, and its result is ignored, so an
			// existing playerHead directory is reused.
			File cacheDir = new File(getGameActivity().getExternalCacheDir().getAbsolutePath() + "/playerHead/");
			cacheDir.mkdir();
			
			// The name comes from the playerId field, so player 42 writes playerHead/head42.png;
			// FileOutputStream truncates any earlier file of that name.
			String cachePath = cacheDir.getAbsolutePath() + "/head" + playerId + ".png";
			System.out.println("cachePath = " + cachePath);
			File cacheFile = new File(cachePath);
			try {		 
				cacheFile.createNewFile();
				FileOutputStream out = new FileOutputStream(cacheFile);
			
				// The view is updated only after a successful PNG write.
				// userData must be set by then, since serverId and playerId are read from it.
				if(newbmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
					out.flush();
					out.close();
					
					// From here to the end of the block these locals hide the playerId field, so
					// the view gets the ids from userData even if setPlayerId has set the field to
					// another value.
					int serverId = userData.getInt("serverId");
					int playerId = userData.getInt("playerId");
					System.out.println("???? select image  sid=" + serverId + " pid=" + playerId);
					Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().updateHead(cachePath, serverId, playerId);
				} else {
					out.close();
					System.out.println("can't compress bmp");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally { //释放空间
				// Both bitmaps are recycled whatever the outcome; when no scaling took place they
				// are the same object, and the second check keeps it from being recycled twice.
				if(newbmp != null) newbmp.recycle();
				if(newbmp != bmp && bmp != null) bmp.recycle();
			}

		} else {
			// Activity results arrive before onResume, so the cancel is queued with
			// SDKHelper.runAfterResume.
			SDKHelper.runAfterResume(new Runnable() {
				@Override
				public void run() {
					Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().cancelUploadHead();
				}
			});
		}
	}
		
	/**
	 * Set through setPlayerId or setUserData and used only to name the cached head file.
	 */
	private int playerId = 0;
	public int getPlayerId() {
		return playerId;
	}
	/**
	 * Affects only the file name of later cached heads; the ids passed to the view still come from
	 * userData.
	 */
	public void setPlayerId(int pid) {
		playerId = pid;
	}
	
	private Bundle userData = null;
	/**
	 * Keeps the Bundle itself and copies its playerId into the field; a Bundle without these keys
	 * gives 0 for both, since getInt defaults to 0.
	 */
	public void setUserData(Bundle data) {
		System.out.println(String.format("GameActivity setUserData serverId=%d,playerId=%d", data.getInt("serverId"),data.getInt("playerId")));
		userData = data;
		playerId = data.getInt("playerId");
	}
		
	/**
	 * Returns without posting when no DeviceHandler is available.
	 */
	public void onAskToExitGame() {
		GameActivity ga = getGameActivity();
		DeviceHandler dh = ga.getHandler();
		if (ga == null || dh == null)
			return;

		Message message = new Message();
		message.what = DeviceHandler.CLOSE_APP;
		message.arg1 = DeviceHandler.CLOSEDIALOGWITHKEYEVENT;
		dh.sendMessage(message);

	}

	/**
	 * When the static instance is set, each SDK type is destroyed once on this path: three types
	 * by onDestroy and all others here. After that the handler is released and the process is
	 * killed, so nothing further runs.
	 */
	public void deallocInstance() {

		// these SDK types are destroyed in onDestroy instead
		if (SDKGameManager.getSDK().getSDKType() != PlatformType.Linyouhudong_youxigongchang
				&& SDKGameManager.getSDK().getSDKType() != PlatformType.baofeng_linyouhudong
				&& SDKGameManager.getSDK().getSDKType() != PlatformType.MoFeng_baofeng) {
			SDKGameManager.getSDK().destroy();
		}
		GameActivity myGameActivity = GameActivity.myGameScene;

		if (myGameActivity != null) {
			// onDestroy is called directly here; the process ends right after, at killProcess.
			myGameActivity.onDestroy();
			myGameScene = null;
		} else
			System.out.println("myGameScene      null");

		this.handler.deallocMyHandler();
		this.handler = null;

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onDestroy() {
		// The SDK is destroyed before super.onDestroy, and only for these three types.
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.Linyouhudong_youxigongchang
				|| SDKGameManager.getSDK().getSDKType() == PlatformType.baofeng_linyouhudong
				|| SDKGameManager.getSDK().getSDKType() == PlatformType.MoFeng_baofeng) {
			SDKGameManager.getSDK().destroy();
		}
		super.onDestroy();
	}

	private void cancleAllAlarms() {
		Intent intent = new Intent(this, NotifyReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);

		PendingIntent pi2 = PendingIntent.getBroadcast(this, 2, intent, 0);
		PendingIntent pi3 = PendingIntent.getBroadcast(this, 3, intent, 0);
		PendingIntent pi4 = PendingIntent.getBroadcast(this, 1, intent, 0);
		PendingIntent pi5 = PendingIntent.getBroadcast(this, 4, intent, 0);

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

		am.cancel(pi);
		am.cancel(pi2);
		am.cancel(pi3);
		am.cancel(pi4);
		am.cancel(pi5);

		NotificationManager nf = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nf.cancel(0);
		nf.cancel(2);
		nf.cancel(3);
		nf.cancel(1);
		nf.cancel(4);
	}
}
