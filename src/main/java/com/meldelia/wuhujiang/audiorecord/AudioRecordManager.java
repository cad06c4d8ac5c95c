package com.meldelia.wuhujiang.audiorecord;

import android.media.MediaPlayer;
import android.os.Message;

import com.meldelia.wuhujiang.DeviceInterface;
import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.message.ErrorMsgHandler;

import java.io.File;
import java.io.IOException;

/**
 * A single shared instance obtained through getInstance. It tracks one recording and one playback
 * at a time, and RECODE_STATE is static, so that state is shared across the class.
 */
public class AudioRecordManager {
	private final int LIMITEDTIME = 20;
	String recordFileName = "";
	AudioRecorder recorder = null;
	private MediaPlayer mediaPlayer = null;
	float recordTime = 0.0f;
	long startRecTime = 0;
	boolean playState = false;

	private static AudioRecordManager audioRecordManager = null;

	private static int RECORD_ING = 1;
	private static int RECODE_ED = 2;
	private static int RECODE_STATE = 0;
	
	private String playerId = null;

	public AudioRecordManager() {

	}

	public static AudioRecordManager getInstance() {
		if (audioRecordManager == null) {
			audioRecordManager = new AudioRecordManager();
		}
		return audioRecordManager;
	}
	
	
	/**
	 * Any playback is stopped first. Each recording is written to the path of its voiceID, the
	 * same path getVoicePath builds.
	 */
	public void startRecord(String voiceID) {
		playerId = voiceID;
		stopPlayVoice();
		String recordFilePath = DeviceInterface.getVoicePathRoot();
		recordFileName = recordFilePath + voiceID + ".amr";

		System.out.println("recordFileName = " + recordFileName);
		File file = new File(recordFileName);
		// An existing file is removed so the recorder always starts a fresh file.
		if (file.exists()) {
			file.delete();
		}

		// Only one recorder may exist at a time. If one is already active, a STARTRECERROR message is
		// sent instead.
		if (recorder == null) {
			recorder = new AudioRecorder();
			try {

				RECODE_STATE = RECORD_ING;
				recordTime = 0.0f;
				startRecTime = System.currentTimeMillis();
				recorder.start(recordFileName);
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
				// A recorder that failed to start is dropped, so the next start can try again.
				RECODE_STATE = RECODE_ED;
				recorder = null;
			}
		} 
		else {
			Message m = new Message();
			m.what = ErrorMsgHandler.STARTRECERROR;
			GameActivity.getGameActivity().getErrorMsgHandler().sendMessage(m);
		}
	}

	public String getVoicePath() {
		if(playerId!=null){
			return DeviceInterface.getVoicePathRoot() + playerId + ".amr";
		} else {
			return "";
		}
	}

	/**
	 * Meant to be called repeatedly while recording. recordTime is elapsed milliseconds, and once
	 * it passes 20 * 1000 = 20000 ms the recording is stopped. The ENDRECTIMEERROR message is sent
	 * only once, because stopRecord leaves the state as RECODE_ED.
	 */
	public void recording() {
		recordTime = System.currentTimeMillis() - startRecTime;

		if (recordTime > LIMITEDTIME * 1000) {
			if (RECODE_STATE == RECORD_ING) {
				this.stopRecord();

				Message m = new Message();
				m.what = ErrorMsgHandler.ENDRECTIMEERROR;
				GameActivity.getGameActivity().getErrorMsgHandler()
						.sendMessage(m);

			}
			return;
		}

		if (RECODE_STATE != RECORD_ING) {
			return;
		}

		if (recorder != null) {
			RECODE_STATE = RECORD_ING;
		} else {
			Message m = new Message();
			m.what = ErrorMsgHandler.RECORDINGERROR;
			GameActivity.getGameActivity().getErrorMsgHandler().sendMessage(m);
		}

	}

	/**
	 * Does nothing unless a recording is in progress. recorder is cleared afterwards so the next
	 * startRecord creates a new recorder, since a stopped AudioRecorder cannot be reused.
	 */
	public void stopRecord() {
		if (RECODE_STATE != RECORD_ING) {
			return;
		}
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (IOException | RuntimeException e) {

				e.printStackTrace();
			}
			RECODE_STATE = RECODE_ED;
			recordTime = 0.0f;
			recorder = null;
		} else {
			Message m = new Message();
			m.what = ErrorMsgHandler.ENDRECERROR;
			GameActivity.getGameActivity().getErrorMsgHandler().sendMessage(m);
		}
	}

	// 播放语音
	public int playVoice(String name) {
		int duration = 0;
		File fp = new File(name);
		System.out.println("playVoice file name = " + name);
		if (!fp.exists()) {
			return duration;
		}
		if (!playState) {
			String playPath = "file://" + name;

			try {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(playPath);
				mediaPlayer.prepare();
				mediaPlayer.start();
				duration = mediaPlayer.getDuration() / 1000;
				playState = true;
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
								if (playState) {
									playState = false;
									mediaPlayer = null;
								}
							}

						});
			} catch (IllegalArgumentException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalStateException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			// A player that could not start is released.
			if (!playState && mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		return duration;
	}
	
	/**
	 * Failures during prepare are only printed. The duration is still read and the player is still
	 * released.
	 */
	public int getVoiceDuration(String name)
	{
		int durationTime = 0;
		MediaPlayer mp = new MediaPlayer();
		try 
		{
			mp.setDataSource(name);
			mp.prepare();
		} catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
		} catch (SecurityException e) 
		{
			e.printStackTrace();
		} catch (IllegalStateException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		durationTime = mp.getDuration()/1000;
		mp.release();
		return durationTime;
	}

	/**
	 * Stops playback and releases the player.
	 */
	public void stopPlayVoice() {
		if (mediaPlayer != null && playState) {

			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				playState = false;

			} else {
				playState = false;
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
