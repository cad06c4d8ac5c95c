/*
 * Tests VideoPlayer.playVideo attaching a VideoView to the activity's decor view. When the video
 * ends or is skipped, it answers the Lua callback with {} and removes its views. play() sets every
 * media source to 3000 ms, starts the activity, notes the decor child count and starts the video.
 * The tests advance the main looper's clock to reach the end.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.meldelia.wuhujiang.video.VideoPlayer;
import com.meldelia.wuhujiang.video.VideoView;
import java.time.Duration;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class VideoTest extends AppTestBase {

	private ViewGroup decor;
	private int before;

	private VideoView play(String name) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		decor = (ViewGroup) startMain().get().getWindow().getDecorView();
		before = decor.getChildCount();
		VideoPlayer.playVideo(name, "mp4", 11);
		idle();
		VideoView v = VideoPlayer.getVideoPlayer().getVideoView();
		assertSame(decor, v.getParent());
		return v;
	}

	@Test
	public void introVideoPlaysToEndThenAnswersLua() throws Exception {
		// In landscape, two views are added, while skip() expects one in the default
		// configuration.
		RuntimeEnvironment.setQualifiers("land");
		play("video/logo");
		assertEquals(before + 2, decor.getChildCount());
		// At 2900 of 3000 ms there is no answer yet, and 200 ms more passes the end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(Cocos2dxLuaJavaBridge.results.containsKey(11));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("{}", lua(11));
		assertEquals(before, decor.getChildCount());
	}

	@Test
	public void touchOffersSkipAndSkipEndsVideo() throws Exception {
		skip(play("video/logo"));
	}

	@Test
	public void missingVideoCanStillBeSkipped() throws Exception {
		// The same skip flow holds for video/opening_cg.
		skip(play("video/opening_cg"));
	}

	@Test
	public void skipDialogOutlastingTheVideoThenPlayingAgain() throws Exception {
		VideoView v = play("video/logo");
		long t = SystemClock.uptimeMillis();
		// The touch opens the skip dialog, but the video ends first and answers 11. Confirming the
		// dialog afterwards must not disturb a new playVideo with callback 12.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals("{}", lua(11));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		VideoPlayer.playVideo("video/logo", "mp4", 12);
		idle();
		assertSame(decor, VideoPlayer.getVideoPlayer().getVideoView().getParent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals("{}", lua(12));
		assertEquals(before, decor.getChildCount());
	}

	private void skip(VideoView v) throws Exception {
		assertEquals(before + 1, decor.getChildCount());
		long t = SystemClock.uptimeMillis();
		// A down touch at (5, 5) raises the skip dialog. Lua is answered only when it is
		// confirmed, and confirming also detaches the view.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("跳过开场视频？", shadowOf(d).getMessage());
		assertFalse(Cocos2dxLuaJavaBridge.results.containsKey(11));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("{}", lua(11));
		assertNull(v.getParent());
		assertEquals(before, decor.getChildCount());
	}
}
