/*
 * Records microphone audio to a file as AMR narrowband at 8000 Hz through one MediaRecorder per
 * instance. Call start once, then stop; because stop releases the recorder, each instance records
 * only once.
 */
package com.meldelia.wuhujiang.audiorecord;

import android.media.MediaRecorder;

import java.io.IOException;

public class AudioRecorder {
	private static int SAMPLE_RATE_IN_HZ = 8000;
	final MediaRecorder recorder = new MediaRecorder();

	public AudioRecorder() {
		
	}

	public void start(String name) throws IOException {
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioSamplingRate(SAMPLE_RATE_IN_HZ);
		recorder.setOutputFile(name);
		recorder.prepare();

		recorder.start();

	}

	public void stop() throws IOException {
		try {
			recorder.stop();
		} finally {
			// The release sits in finally, so the recorder is freed even when stop throws.
			recorder.release();
		}
	}

	public double getAmplitude() {
		if (recorder != null) {
			return (recorder.getMaxAmplitude());
		} else {
			return 0;
		}
	}
}
