/*
 * Exercises DeviceInterface's file and voice functions inside the external cache directory, which
 * the @Before step mounts before starting MainActivity and then records. Voice files sit under
 * playerVoice/ and head pictures under playerHead/ in that directory. One test checks lookup by
 * kind and the listing printed to System.out. The other drives the recorder and player held by the
 * AudioRecordManager singleton, reaching its private MediaRecorder and MediaPlayer by reflection.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;

import com.meldelia.wuhujiang.audiorecord.AudioRecordManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

public class FilesTest extends AppTestBase {
	private String cache;

	@Before
	public void mount() throws Exception {
		// Storage is mounted first so that the external cache directory is available when the
		// paths are read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		cache = startMain().get().getExternalCacheDir().getAbsolutePath();
	}

	@Test
	public void diyFilesReportedToNative() throws Exception {
		String voice = DeviceInterface.getVoicePathRoot(), head = DeviceInterface.getHeadPath();
		assertEquals(cache + "/playerVoice/", voice);
		assertEquals(cache + "/playerHead/", head);
		// Five empty files are made: two voice and three head. Per the later checks, x_1_2.amr and
		// head42.png are not reported, only the diy_ names.
		for (String f : new String[] { voice + "diy_123_98765.amr", voice + "x_1_2.amr", head + "diy_5_777.png",
				head + "diy_5_777_hd.png", head + "head42.png" }) {
			new File(f).createNewFile();
		}
		// The second argument picks the directory: 0 looks among heads and 1 among voices. A name
		// that is absent from the chosen directory gives null.
		assertEquals(head + "diy_5_777.png", DeviceInterface.checkFileExist("diy_5_777.png", 0));
		assertEquals(voice + "diy_123_98765.amr", DeviceInterface.checkFileExist("diy_123_98765.amr", 1));
		assertNull(DeviceInterface.checkFileExist("diy_123_98765.amr", 0));

		// The traversal prints to System.out. Output goes into a buffer, and the real stream is
		// put back in finally even if the call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			DeviceInterface.TraversalAllFilesFromDir(head, voice);
		} finally {
			System.setOut(out);
		}
		String text = buf.toString();
		// There is one line per reported file, in the form "safeFileInfo <id> <name without
		// extension> <number>". For diy_5_777_hd the number is still 777, taken from the third
		// field. The listing ends with loadFileEnd.
		assertEquals(3, text.split("safeFileInfo").length - 1);
		assertTrue(text.contains("safeFileInfo 123 diy_123_98765 98765\n"));
		assertTrue(text.contains("safeFileInfo 5 diy_5_777 777\n"));
		assertTrue(text.contains("safeFileInfo 5 diy_5_777_hd 777\n"));
		assertTrue(text.endsWith("loadFileEnd\n"));
	}

	@Test
	public void recordLimitAndPlayback() throws Exception {
		// The name becomes playerVoice/<name>.amr, so diy_1_100 becomes
		// cache/playerVoice/diy_1_100.amr.
		DeviceInterface.startRec("diy_1_100");
		String path = cache + "/playerVoice/diy_1_100.amr";
		assertEquals(path, DeviceInterface.getVoiceFilePath());
		ShadowMediaRecorder rec = shadowOf(recorder());
		assertEquals(path, rec.getOutputPath());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());

		// A second start while recording shows a toast instead of restarting the recorder.
		DeviceInterface.startRec("diy_1_100");
		idle();
		assertEquals("now is Recording,please wait till next time", ShadowToast.getTextOfLatestToast());

		// The toast count is noted so the over-length warning can be counted as exactly one toast.
		int toasts = ShadowToast.shownToastCount();
		DeviceInterface.recording();
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
		// startRecTime is moved 21 seconds back so that recording() sees the limit as passed. The
		// first call, made before the move, keeps recording. The two later calls plus stopRec
		// release the recorder yet show the rectoolong toast once.
		Field start = AudioRecordManager.class.getDeclaredField("startRecTime");
		start.setAccessible(true);
		start.setLong(AudioRecordManager.getInstance(), System.currentTimeMillis() - 21000);
		DeviceInterface.recording();
		DeviceInterface.recording();
		DeviceInterface.stopRec();
		idle();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rectoolong), ShadowToast.getTextOfLatestToast());
		// After the limit a new start works and writes to the new path.
		DeviceInterface.startRec("diy_1_101");
		assertEquals(cache + "/playerVoice/diy_1_101.amr", shadowOf(recorder()).getOutputPath());
		DeviceInterface.stopRec();

		// Every source reports 3000 ms, so playVoiceWithFile returns 3, the length in seconds. A
		// missing file returns 0.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		new File(path).createNewFile();
		assertEquals(0, DeviceInterface.playVoiceWithFile(path + ".missing"));
		assertEquals(3, DeviceInterface.playVoiceWithFile(path));
		// Playing the same file while it is still playing returns 0. stopPlayVoice takes that
		// player to END.
		assertEquals(0, DeviceInterface.playVoiceWithFile(path));
		MediaPlayer stopped = player();
		DeviceInterface.stopPlayVoice();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
		assertEquals(3, DeviceInterface.playVoiceWithFile(path));
		MediaPlayer played = player();
		// Advancing 3100 ms passes the 3000 ms length, so the player completes and reaches END.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
		assertEquals(3, DeviceInterface.getVoiceDuration(path));
	}

	private static MediaPlayer player() throws Exception {
		Field mp = AudioRecordManager.class.getDeclaredField("mediaPlayer");
		mp.setAccessible(true);
		return (MediaPlayer) mp.get(AudioRecordManager.getInstance());
	}

	/**
	 * The manager's recorder field holds an object whose own recorder field is the MediaRecorder,
	 * so the lookup needs two levels of reflection.
	 */
	private static MediaRecorder recorder() throws Exception {
		Field manager = AudioRecordManager.class.getDeclaredField("recorder");
		manager.setAccessible(true);
		Object ar = manager.get(AudioRecordManager.getInstance());
		Field r = ar.getClass().getDeclaredField("recorder");
		r.setAccessible(true);
		return (MediaRecorder) r.get(ar);
	}
}
