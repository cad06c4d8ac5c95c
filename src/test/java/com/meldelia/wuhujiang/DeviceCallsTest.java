/*
 * Drives the static entry points of SDKInterface and DeviceInterface against a started
 * MainActivity and checks what each leaves in Robolectric shadows: the clipboard, the vibrator,
 * started intents, the engine call log, the notice WebView and log output. Each test starts the
 * activity, makes its calls, then runs idle() before it asserts. The GPS test sets a device
 * location on LocationClient and clears it to null in a finally block, so the fix does not carry
 * into other tests.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.webkit.WebView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.meldelia.wuhujiang.youai.MainActivity;
import java.lang.reflect.Method;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.youai.YouAiExtend;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class DeviceCallsTest extends AppTestBase {

	/**
	 * Takes the most recently started intent from the shadow and removes it, so repeated calls
	 * read intents in reverse start order.
	 */
	private static void assertView(MainActivity a, String url) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(url, i.getDataString());
	}

	@Test
	public void luaDeviceCallsReachClipboardVibratorIntentsAndEngine() throws Exception {
		MainActivity a = startMain().get();
		// Each call takes a JSON string, and the key differs per method: clipData, openUrl, url or
		// isOpen. isOpen is passed as the string "true", not a boolean.
		SDKInterface.setClipboardData("{\"clipData\":\"gift-123\"}");
		SDKInterface.notifyVibrate();
		SDKInterface.openBrowser("{\"openUrl\":\"http://a.example/1\"}");
		DeviceInterface.showBrowser("{\"url\":\"http://b.example/2\"}");
		DeviceInterface.showUpdateWebView("{\"url\":\"http://c.example/3\"}");
		DeviceInterface.goToSetting();
		DeviceInterface.setOpenMultipleTouch("{\"isOpen\":\"true\"}");
		idle();

		ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("gift-123", cm.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// Intents come out newest first. The settings intent from goToSetting is read before the
		// three browser views, which then follow in reverse call order: c, b, a.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
		assertView(a, "http://c.example/3");
		assertView(a, "http://b.example/2");
		assertView(a, "http://a.example/1");
		// The engine log holds plain strings, here the method name and argument separated by a
		// space.
		assertTrue(Cocos2dxGLSurfaceView.engineCalls.contains("setMultipleTouch true"));
		// In this setup getImei yields an empty string rather than null.
		assertEquals("", DeviceInterface.getImei());
	}

	@Test
	public void noticeWebViewShowsUrlAndHides() throws Exception {
		MainActivity a = startMain().get();
		DeviceInterface.showWebView("http://notice.example/n", 300, 200);
		idle();
		// The notice WebView is found by id 1000. Its layout params carry the width and height
		// passed to showWebView, 300 by 200.
		WebView w = (WebView) a.findViewById(1000);
		assertEquals("http://notice.example/n", shadowOf(w).getLastLoadedUrl());
		assertEquals(300, w.getLayoutParams().width);
		assertEquals(200, w.getLayoutParams().height);
		// The view is hidden, not detached, so the same instance w is checked for GONE afterwards.
		DeviceInterface.removeWebView();
		idle();
		assertEquals(android.view.View.GONE, w.getVisibility());

		// showWebView and removeWebView on YouAiExtend are not public, so reflection with
		// setAccessible reaches them. They are invoked with a null target because they are static.
		Method show = YouAiExtend.class.getDeclaredMethod("showWebView", String.class, int.class, int.class);
		Method remove = YouAiExtend.class.getDeclaredMethod("removeWebView");
		show.setAccessible(true);
		remove.setAccessible(true);
		show.invoke(null, "http://notice.example/m", 100, 50);
		idle();
		// This time the view is read from the handler's webView field rather than by id.
		w = a.getHandler().webView;
		assertEquals("http://notice.example/m", shadowOf(w).getLastLoadedUrl());
		remove.invoke(null);
		idle();
		assertEquals(android.view.View.GONE, w.getVisibility());
	}

	@Test
	public void gpsDetectionReportsLocationAndCanStartAgain() throws Exception {
		startMain();
		BDLocation here = new BDLocation();
		here.setLatitude(31.5);
		here.setLongitude(120.25);
		LocationClient.setDeviceLocation(here);
		try {
			DeviceInterface.startDetactGPS();
			idle();
			// Starting detection a second time must report again: two log lines appear under
			// MyLocationListener, and the first reads latitude=31.5 longitude=120.25.
			DeviceInterface.startDetactGPS();
			idle();
			assertEquals(2, ShadowLog.getLogsForTag("MyLocationListener").size());
			assertEquals("latitude=31.5 longitude=120.25", ShadowLog.getLogsForTag("MyLocationListener").get(0).msg);
		} finally {
			LocationClient.setDeviceLocation(null);
		}
	}
}
