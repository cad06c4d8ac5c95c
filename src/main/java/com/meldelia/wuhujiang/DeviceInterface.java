/*
 * Static entry points for the game side that turn device requests into work on the running
 * GameActivity. Many of them pack their arguments into a Message, or into a Bundle, and post it to
 * the activity's DeviceHandler, so the request runs on that handler's thread. The others go
 * through NUtil.handleMsg with the same handler. Storage helpers build head and voice cache
 * folders under the external cache dir. TraversalAllFilesFromDir reports each cached file to
 * native code through safeFileInfo and then calls loadFileEnd. Recording and playback calls are
 * passed to the AudioRecordManager singleton.
 */
package com.meldelia.wuhujiang;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meldelia.wuhujiang.audiorecord.AudioRecordManager;
import com.meldelia.wuhujiang.dialogs.CloseDialog;
import com.meldelia.wuhujiang.message.DeviceHandler;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DeviceInterface {
	private final static String tag = "DeviceInterface";
	/**
	 * Builds a Message whose what is the DeviceHandler constant and attaches the bundle only if
	 * one is given. It returns without sending when getHandler finds no handler, so a request made
	 * while no GameActivity exists is dropped, not queued.
	 */
	private static void handleMsg(int type, Bundle data) {
		Handler handler = getHandler();
		if (handler == null) {
			return;
		}
		Message msg = new Message();
		msg.what = type;
		if (data != null) {
			msg.setData(data);
		}
		handler.sendMessage(msg);
	}
	
	// 记录头像图片添加
	public static native void loadFileEnd();
	public static native void safeFileInfo(int playerid, String filename, String timestamp);  //filename = no suffixes
	/**
	 * Returns null when no GameActivity is registered, and the callers of handleMsg treat that as
	 * "skip the request".
	 */
	private static Handler getHandler(){
		GameActivity ga = GameActivity.getGameActivity();
		if (ga == null) {
			return null;
		}
		return ga.getHandler();
	}
	
	/**
	 * posX and posY are stored under the keys "width" and "height", not under position keys.
	 */
	public static void showWebView(String url, int posX, int posY){
		Bundle bundle = new Bundle();
		bundle.putString("URL", url);
		bundle.putInt("width", posX);
		bundle.putInt("height", posY);
		handleMsg(DeviceHandler.OPEN_NOTICE_WEB, bundle);
	}
	
	public static void showBrowser(String url){
		Log.i(tag, "接收到调用DeviceHandler.Show_Browser");
		NUtil.handleMsg(DeviceHandler.Show_Browser, url, 0, getHandler());
	}
	
	public static void removeWebView(){
		handleMsg(DeviceHandler.CLOSE_NOTICE_WEB, null);
	}
	
	public static void showUpdateWebView(String url){
		NUtil.handleMsg(DeviceHandler.OPEN_UPDATE_WEB, url, 0, getHandler());
	}
	
	public static void updateAppApk(String url){
		Log.i(tag, "接收到调用DeviceHandler.UPDATE_APK");
		NUtil.handleMsg(DeviceHandler.UPDATE_APK, url, 0, getHandler());
	}
	
	public static void updateApp(String url) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		// This posts the same UPDATE_APK as updateAppApk, but the url goes in a Bundle under "url".
		handleMsg(DeviceHandler.UPDATE_APK, bundle);
	}
	
	public static void goToSetting(){
		handleMsg(DeviceHandler.OPEN_SETTING, null);
	}
	
	public static void pickLocalPic(int serverId, int roleInstId){
		Bundle bundle = new Bundle();
		bundle.putInt("serverId", serverId);
		bundle.putInt("playerId", roleInstId);
		handleMsg(DeviceHandler.OPEN_LOCALPIC, bundle);
	}
	
	/**
	 * When external storage is not mounted, this opens an exit dialog and returns "". Otherwise it
	 * returns the playerVoice folder with a trailing slash. If the folder is missing it is created
	 * with mkdir, which adds only the last level.
	 */
	public static String getVoicePathRoot() {// 语音文件夹路径
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			final GameActivity activity = GameActivity.getGameActivity();
			CloseDialog.createExitDialog(activity, activity.getText(
					R.string.SureToExitTitle).toString(), activity.getText(
					R.string.NoSdCard).toString());
			return "";
		}
		final String DIR2 = "/playerVoice/";
		File mDir = new File(GameActivity.getGameActivity().getExternalCacheDir().getAbsolutePath() + DIR2);
		if (!mDir.exists()) {
			mDir.mkdir();
		}
		return mDir.getAbsolutePath() + "/";
	}
	
	/**
	 * Works the same way as getVoicePathRoot for the playerHead folder. The surrounding catch also
	 * turns any exception, such as a missing cache dir, into "".
	 */
	public static String getHeadPath() {// 获取目录
		try {
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				final GameActivity activity = GameActivity.getGameActivity();
				CloseDialog.createExitDialog(activity, activity.getText(
						R.string.SureToExitTitle).toString(), activity.getText(
						R.string.NoSdCard).toString());
				Log.i("getHeadPath----------------------",
						"CloseDialog.createExitDialog(activity,"
								+ "activity.getText(R.string.SureToExitTitle).toString(),"
								+ "activity.getText(R.string.NoSdCard).toString());");
				return "";
			}
			final String DIR = "/playerHead/";
			File mDir = new File(GameActivity.getGameActivity()
					.getExternalCacheDir().getAbsolutePath()
					+ DIR);
			if (!mDir.exists()) {
				mDir.mkdir();
			}
			System.out.println("===> getHeadPath = " + mDir.getAbsolutePath()
					+ "/");
			Log.i("mDir.getAbsolutePath()", mDir.getAbsolutePath() + "/");
			return mDir.getAbsolutePath() + "/";
		} catch (Exception e) {
			return "";
		}
	}

	public static String checkFileExist(String fileName, int type) {
		// type 0 selects playerHead and type 1 selects playerVoice; any other value keeps this
		// playerHead default. The full path is returned only if the file exists, otherwise null.
		String DIR = "/playerHead/";
		if (type == 0) // 利用type区分语音，图片
			DIR = "/playerHead/";
		else if (type == 1) // 0 file is headImg // 1 file is voice
			DIR = "/playerVoice/";
		String path = GameActivity.getGameActivity().getExternalCacheDir().getAbsolutePath() + DIR + fileName;
		File f = new File(path);
		if (f.exists())
			return path;
		else
			return null;
	}

	/**
	 * 遍历语音和头像文件夹下所有文件
	 */
	public static void TraversalAllFilesFromDir(String headpath, String voicepath) {
		// An empty path skips its folder. A voice file counts when its name contains "diy" and
		// "amr". The player id is the text between the first and last underscore, and the
		// timestamp is the text between the last underscore and ".amr". For example,
		// diy_1024_1500.amr gives id 1024, timestamp 1500 and name diy_1024_1500.
		if (!voicepath.isEmpty()) {
			File dirVoice = new File(voicepath);
			File[] vList = dirVoice.listFiles();
			for (int i = 0; i < vList.length; i++) {
				if (!vList[i].isDirectory()) {
					System.out.println(vList[i].getAbsolutePath());
					String fileName = vList[i].getName();
					if (fileName.contains("diy") && fileName.contains("amr")) {
						String playerId = fileName.substring(fileName.indexOf("_") + 1, fileName.lastIndexOf("_"));
						String timeStamp = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.lastIndexOf(".amr"));
						String fullName = fileName.substring(0, fileName.lastIndexOf(".amr"));
						
						System.out.println("fullName = " + fullName + " playerId = " + playerId + " timeStamp = " + timeStamp);
						safeFileInfo(Integer.parseInt(playerId), fullName, timeStamp);
					}
				}
			}
		}

		if (!headpath.isEmpty()) {
			File dir = new File(headpath);
			File[] fList = dir.listFiles();
			for (int i = 0; i < fList.length; i++) {
				if (!fList[i].isDirectory()) {
					System.out.println(fList[i].getAbsolutePath());

					String fileName = fList[i].getName();
					if (fileName.contains("diy") && fileName.contains(".png")) {
						// High-definition names are split on underscores instead. For example,
						// diy_1024_1500_hd.png gives the parts diy, 1024, 1500 and hd, so the id
						// is part 1 and the timestamp is part 2. The name that is passed on keeps
						// the _hd ending.
						if (fileName.contains("_hd")) // High-definition
						{
							String[] spliteStr = fileName.split("_");
							String playerId = spliteStr[1];
							String timeStamp = spliteStr[2];
							String fullName = fileName.substring(0, fileName.lastIndexOf(".png"));
							safeFileInfo(Integer.parseInt(playerId), fullName, timeStamp);
						} else {
							// Here diy_1024_1500.png gives id 1024 and timestamp 1500, using the
							// same first and last underscore rule as voice files.
							String playerId = fileName.substring(fileName.indexOf("_") + 1, fileName.lastIndexOf("_"));
							String timeStamp = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.lastIndexOf(".png"));
							String fullName = fileName.substring(0, fileName.lastIndexOf(".png"));
							System.out.println("fullName = " + fullName + " playerId = " + playerId + " timeStamp = " + timeStamp);
							// 切割字符串将字符串放入数组由于数字代表的是id 则将数组转换成int类型，传递给本地化函数
							safeFileInfo(Integer.parseInt(playerId), fullName, timeStamp); // filename = no suffixes
						}
					}
				}
			}
		}
		// Runs once after both folders are handled, even when both paths are empty, so native code
		// always gets the end signal.
		loadFileEnd();
	}

	public static void exitApp(){
		handleMsg(DeviceHandler.Exit_App, null);
	}
	
	public static void recording() {
		AudioRecordManager.getInstance().recording();
	}
	
	public static String getVoiceFilePath() {
		return AudioRecordManager.getInstance().getVoicePath();
	}
	
	public static void stopRec() {
		AudioRecordManager.getInstance().stopRecord();
	}
	
	public static void startRec(String filePathName) {
		AudioRecordManager.getInstance().startRecord(filePathName);
	}
	
	/**
	 * 语音时长
	 * @param filePathName
	 * @return
	 */
	public static int getVoiceDuration(String filePathName) {
		return AudioRecordManager.getInstance().getVoiceDuration(filePathName);
	}
	
	/**
	 * 播放本地音频
	 * @param filePathName
	 */
	public static int playVoiceWithFile(String filePathName) {
		return AudioRecordManager.getInstance().playVoice(filePathName);
	}
	
	public static void stopPlayVoice(){
		AudioRecordManager.getInstance().stopPlayVoice();
	}
	
	//开启GPS探测
	public static void startDetactGPS() {
		GameActivity ga = GameActivity.getGameActivity();
		if (ga == null) {
			return;
		}
		// Does the same as handleMsg with START_DETACT_GPS and no data.
		DeviceHandler handler = ga.getHandler();
		if (handler == null) {
			return;
		}
		Message msg = new Message();
		msg.what = DeviceHandler.START_DETACT_GPS;
		handler.sendMessage(msg);
	}

	/**
	 * NUtil.parseParams turns data into a Bundle. Multi-touch is switched on only when "isOpen"
	 * reads "true" (ignoring case), because Boolean.valueOf gives false for any other value, null
	 * included.
	 */
	public static void setOpenMultipleTouch(String data) {
		Bundle bundle = NUtil.parseParams(data);
		Cocos2dxGLSurfaceView.getInstance().setMultipleTouch(Boolean.valueOf(bundle.getString("isOpen")));
	}
	
	//设备ID
	public static String getImei(){
		return "";
	}
}
