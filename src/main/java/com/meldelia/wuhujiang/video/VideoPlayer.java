/*
 * Plays a video from the app's assets full screen over a Cocos2d-x activity and reports its end
 * back to a Lua function. initVideoData must run first to set the shared static activity, decor
 * view and single instance. playVideo then stores the Lua handler and moves to the UI thread,
 * where play adds the video view and a skip button to the decor view. A touch on the video or a
 * tap on the skip button opens a confirm dialog, and isShowJump keeps it to one at a time. When
 * the view reports it has finished, onVideoFinish removes both views and sends an empty map to Lua
 * on the GL thread.
 */
package com.meldelia.wuhujiang.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.meldelia.wuhujiang.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class VideoPlayer implements VideoView.OnFinishListener, View.OnTouchListener, View.OnClickListener {
	VideoView videoView;
	static Cocos2dxActivity activity;
	static ViewGroup group;
	/**
	 * Lua function handle stored by playVideo and released after the one finish callback; 0 means
	 * no callback is made.
	 */
	static int luaCallBack;
	static VideoPlayer instance;
	RelativeLayout viewSkipBtn;

	/**
	 * Runs its body only on the first call; later calls keep the first activity even if a
	 * different one is passed.
	 */
	public static void initVideoData(Cocos2dxActivity activity) {
		if (instance == null) {
			VideoPlayer.activity = activity;
			instance = new VideoPlayer();
			instance.videoView = new VideoView(VideoPlayer.activity);
			// The window's decor view is the parent of the video and skip button, so both cover
			// the whole window.
			group = (ViewGroup) VideoPlayer.activity.getWindow().getDecorView();
		}
	}

	public static VideoPlayer getVideoPlayer() {
		return instance;
	}

	public VideoView getVideoView() {
		return instance.videoView;
	}

	private void play(String path) {
		// onVideoFinish drops the view, so each later play gets a new one.
		if (videoView == null) {
			videoView = new VideoView(activity);
		}
		videoView.setOnFinishListener(this);
		videoView.setOnTouchListener(this);
		
		try {
			// Opens the file from the APK assets; if opening fails the stack trace is printed and
			// the view is still added, with no video set.
			AssetFileDescriptor afd = activity.getAssets().openFd(path);
			videoView.setVideo(afd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		group.addView(videoView);
		videoView.setZOrderMediaOverlay(true);
		// Added after the video view, so the button layer sits above it in the decor view.
		initVideoSkipBtn();
	}
	
	@Override
	public void onClick(View v) {
		if(isShowJump)
			return;
		showShipVideoDialog();
	}
	
	//10秒之后跳过按钮出现
	private void initVideoSkipBtn(){
		WindowManager  wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// In portrait (width less than height) no skip button is built, so only a touch on the
		// video can open the dialog.
		if(width < height){
			return;
		}
		
		viewSkipBtn = new RelativeLayout(activity);
		RelativeLayout.LayoutParams rpLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		final Button btnSkip = new Button(activity);
		btnSkip.setBackgroundResource(R.drawable.img_tiaoguo_word);
		btnSkip.setOnClickListener(this);
		RelativeLayout.LayoutParams btnRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		btnRp.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		viewSkipBtn.addView(btnSkip,btnRp);
		
		// Starts invisible and disabled so it cannot be tapped before the delay below ends.
		btnSkip.setAlpha(0f);
		btnSkip.setEnabled(false);
		group.addView(viewSkipBtn,rpLp);
		
		// The Handler binds to the calling thread's looper, which is the UI thread when reached
		// through playVideo; after 10000 ms the button is shown and enabled.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				btnSkip.setAlpha(1f);
				btnSkip.setEnabled(true);
				
			}
		}, 10000);
	}
	
	/**
	 * True while the skip dialog is open; set in showShipVideoDialog and cleared by the 观看 button
	 * or by onVideoFinish.
	 */
	private boolean isShowJump=false;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While the dialog is open, touches are still consumed but open nothing.
		if(isShowJump)
			return true;
		// Only ACTION_DOWN opens the dialog, so one tap opens at most one; every touch is
		// consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			showShipVideoDialog();
		}
		return true;
	}
	
	public void showShipVideoDialog()
	{
		if(!isShowJump)
		{
			isShowJump = true;
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setMessage("跳过开场视频？");
			// Not cancelable, so the back key or an outside tap cannot close it and leave
			// isShowJump set.
			dialog.setCancelable(false);
			// The video this dialog was opened for; stopping it after it has ended does nothing.
			final VideoView shown = videoView;
			dialog.setPositiveButton("跳过", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					shown.stop();
				}
			});
			dialog.setNegativeButton("观看", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					isShowJump = false;
				}
			});
			dialog.show();
		}
	}

	public static void playVideo(final String fileName, final String ext, int luaCallBack) {
		// Stored even when instance is null, in which case nothing plays and no callback follows.
		VideoPlayer.luaCallBack = luaCallBack;
		System.out.println("name====================" + fileName);
		System.out.println("name====================" + ext);
		System.out.println("name====================" + luaCallBack);
		if (instance != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// The asset path is the name and extension joined with a dot, e.g. intro and
					// mp4 give intro.mp4.
					instance.play(fileName + "." + ext);
				}
			});
		}

	}

	@Override
	public void onVideoFinish() {
		// Views are removed before their references are cleared, since removeView needs the same
		// objects.
		group.removeView(videoView);
		if(viewSkipBtn!=null){
			group.removeView(viewSkipBtn);
			viewSkipBtn = null;
		}
		videoView = null;
		HashMap<String, String> map = new HashMap<String, String>();
		// The map is empty, so Lua receives the string {}.
		sendDataToLua(activity, luaCallBack, map);
		isShowJump=false;
	}

	private void sendDataToLua(Cocos2dxActivity activity, int handler,
			HashMap<String, String> properties) {
		// Builds a JSON-style object by hand; keys and values are written as is, e.g. key a with
		// value b gives {"a":"b"}.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (Map.Entry<String, String> entry : properties.entrySet()) {
			sb.append("\"");
			sb.append(entry.getKey());
			sb.append("\"");
			sb.append(":");
			sb.append("\"");
			sb.append(entry.getValue());
			sb.append("\"");
			sb.append(",");
		}
		// drop the trailing comma, if any entry was written
		if (!properties.isEmpty()) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
		final String data = sb.toString();
		Log.i("SDKAbstract", String.format("sendDatatoLua data=%s", data));
		// Handler 0 means there is no Lua function, so nothing is called.
		if (handler != 0) {
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// Runs on the Cocos2d-x GL thread, where Lua calls are made; the handle is
					// released right after this one call.
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, data);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
				}
			});
		}
	}
	
	static {
		// Loads the native library named game when this class is first initialized.
		System.loadLibrary("game");
	}

}
