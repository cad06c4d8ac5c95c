package com.meldelia.wuhujiang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.el.sdk.constant.Constants;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.management.ElManager;
import com.el.sdk.schlimpl.SDKSCHLImpl;
import com.el.sdk.view.ElNoticeActivity;
import com.el.sdk.view.SDKMoneyActivity;
import com.el.sdk.view.SDKProhibitActivity;
import com.evsano.middleware.EvsaNoHelper;
import com.game.platform.SDKUtil;
import com.meldelia.wuhujiang.audiorecord.AudioRecordManager;
import com.meldelia.wuhujiang.video.VideoPlayer;
import com.meldelia.wuhujiang.youai.MainActivity;
import com.quicksdk.Payment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubs.server.StubServer;

/**
 * Runs the app as the start does: stub servers on loopback, the SDK pointed at them, and the
 * process-wide singletons of the app cleared so that each test starts like a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StubServer server;

	@Before
	public void startServers() throws Exception {
		server = new StubServer();
		server.start();
		Constants.BASE_DEBUG_URL = server.url();
		Constants.BASE_URL = server.url();
		for (Class<?> c : new Class<?>[] { SDKManagementImpl.class, SDKSCHLImpl.class, ElManager.class, VideoPlayer.class,
				SDKProhibitActivity.class, SDKMoneyActivity.class, ElNoticeActivity.class }) {
			setStatic(c, "instance", null);
		}
		setStatic(SDKUtil.class, "platformSDK", null);
		setStatic(AudioRecordManager.class, "audioRecordManager", null);
		setStatic(AudioRecordManager.class, "RECODE_STATE", 0);
		SDKManagementImpl.isInit = false;
		setStatic(EvsaNoHelper.class, "initPending", true);
		setStatic(EvsaNoHelper.class, "newsCEnabled", false);
		setStatic(EvsaNoHelper.class, "newsPEnabled", false);
		setStatic(EvsaNoHelper.class, "newsType", 0);
		MOwnerSDKHelper.isOpen = false;
		Cocos2dxLuaJavaBridge.results.clear();
		Cocos2dxLuaJavaBridge.released.clear();
		Cocos2dxGLSurfaceView.engineCalls.clear();
		Payment.getInstance().setPaid(false);
	}

	@After
	public void stopServers() {
		server.stop();
	}

	/** Launches MainActivity and waits until the channel SDK has reported its init. */
	protected ActivityController<MainActivity> startMain() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> !ShadowLog.getLogsForTag("elang_init").isEmpty());
		return controller;
	}

	/** What Lua receives for the callback id, once it has arrived. */
	protected String lua(int callbackId) throws InterruptedException {
		waitFor(() -> Cocos2dxLuaJavaBridge.results.containsKey(callbackId));
		return Cocos2dxLuaJavaBridge.results.get(callbackId);
	}

	/** Runs the main looper until the condition holds, while worker threads talk to the servers. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		assertTrue("condition not reached in time", done.getAsBoolean());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
