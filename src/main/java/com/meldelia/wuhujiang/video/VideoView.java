package com.meldelia.wuhujiang.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video from an asset descriptor; the finish listener runs once, when the video ends
 * or stop is called, also when no video could be opened.
 */
public class VideoView extends SurfaceView {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private MediaPlayer player;
	private OnFinishListener onFinishListener;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(new SurfaceHolder.Callback() {
			public void surfaceCreated(SurfaceHolder holder) {
				if (player != null) {
					player.setDisplay(holder);
				}
			}

			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.onFinishListener = listener;
	}

	public void setVideo(AssetFileDescriptor afd) throws IOException {
		player = new MediaPlayer();
		player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				stop();
			}
		});
		player.prepare();
		player.start();
	}

	/**
	 * Releases the player, if one was opened, and calls the listener set for this play only once.
	 */
	public void stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		OnFinishListener listener = onFinishListener;
		onFinishListener = null;
		if (listener != null) {
			listener.onVideoFinish();
		}
	}
}
