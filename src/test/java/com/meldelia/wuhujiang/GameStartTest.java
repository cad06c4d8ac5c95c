/*
 * Checks what starting MainActivity sets up: the game activity registration, its three handlers,
 * the ChannelPlatform SDK and the CrashHandler as default handler. It then checks that each
 * lifecycle callback reaches the Sdk instance's lifecycle list in order. A second test feeds an
 * exception to the installed handler and expects a crash file plus hand-off to the previous
 * handler. A third copies assets into cache roots with copyAssetsToResRoot under different
 * filters.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.*;

import com.meldelia.wuhujiang.crashlog.CrashHandler;
import com.meldelia.wuhujiang.platform.SDKGameManager;
import com.meldelia.wuhujiang.youai.MainActivity;
import com.meldelia.wuhujiang.youai.platform.ChannelPlatform;
import com.quicksdk.Sdk;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.cocos2dx.youai.YouAiExtend;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class GameStartTest extends AppTestBase {

	@Test
	public void startSetsUpGameAndForwardsLifecycleToQuickSdk() throws Exception {
		// The list belongs to the shared Sdk instance, so it is cleared before the activity
		// starts.
		List<String> life = Sdk.getInstance().lifecycle;
		life.clear();
		ActivityController<MainActivity> c = startMain();
		MainActivity a = c.get();
		assertSame(a, GameActivity.getGameActivity());
		assertNotNull(a.getHandler());
		assertNotNull(a.getSDKHandler());
		assertNotNull(a.getErrorMsgHandler());
		assertTrue(SDKGameManager.getSDK() instanceof ChannelPlatform);
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

		// restart yields onRestart, onStart and onResume. onActivityResult is called directly, so
		// it appears after onNewIntent.
		c.pause().stop().restart().resume();
		c.newIntent(new android.content.Intent());
		a.onActivityResult(5, -1, null);
		c.destroy();
		idle();
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
				"onStart", "onResume", "onNewIntent", "onActivityResult", "onDestroy"), life);
	}

	@Test
	public void crashIsWrittenToFileThenHandedOn() throws Exception {
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Throwable[] got = new Throwable[1];
		// The recording handler is installed before startMain, so the crash handler set during
		// startup hands exceptions on to it. The old default is restored in finally.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> got[0] = e);
		try {
			MainActivity a = startMain().get();
			RuntimeException boom = new RuntimeException("boom");
			Thread t = new Thread("worker-7");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, boom);
			assertSame(boom, got[0]);
			// Exactly one file is expected in filesDir/crash, holding the thread name, the
			// exception line and stack frames from this test class.
			File[] logs = new File(a.getFilesDir(), "crash").listFiles();
			assertEquals(1, logs.length);
			String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
			assertTrue(log.contains("thread: worker-7"));
			assertTrue(log.contains("java.lang.RuntimeException: boom"));
			assertTrue(log.contains("at " + getClass().getName()));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
	}

	@Test
	public void assetsCopyKeepsPathsFiltersAndKeepsExisting() throws Exception {
		MainActivity a = startMain().get();
		File all = new File(a.getCacheDir(), "all"), png = new File(a.getCacheDir(), "png"),
				ui = new File(a.getCacheDir(), "ui");
		File version = new File(all, "res/version.txt");
		// Spaces around the root path are tolerated. An empty filter with a null or empty
		// subfolder copies every asset.
		YouAiExtend.copyAssetsToResRoot(" " + all + " ", "", null);
		byte[] icon = Files.readAllBytes(new File("src/main/assets/res/ui/icon.png").toPath());
		assertArrayEquals(Files.readAllBytes(new File("src/main/assets/res/version.txt").toPath()),
				Files.readAllBytes(version.toPath()));
		assertArrayEquals(icon, Files.readAllBytes(new File(all, "res/ui/icon.png").toPath()));
		// version.txt is overwritten with "old" and the copy is run again, showing that existing
		// files are kept.
		Files.write(version.toPath(), "old".getBytes());
		YouAiExtend.copyAssetsToResRoot(all.getPath(), "", "");
		assertEquals("old", new String(Files.readAllBytes(version.toPath())));

		// A ".png" filter and a "ui" subfolder each copy only icon.png, keep its res/ui/ path, and
		// skip version.txt.
		YouAiExtend.copyAssetsToResRoot(png.getPath(), ".png", "");
		YouAiExtend.copyAssetsToResRoot(ui.getPath(), null, "ui");
		for (File root : new File[] { png, ui }) {
			assertArrayEquals(icon, Files.readAllBytes(new File(root, "res/ui/icon.png").toPath()));
			assertFalse(new File(root, "res/version.txt").exists());
		}
	}
}
