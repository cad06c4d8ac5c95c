/*
 * Checks the exit paths of MainActivity on the fallback platform: the ask-to-exit prompt, the
 * back-key prompt and DeviceInterface.exitApp. Before each test the platform_class meta-data is
 * removed from the package info, and only then is the activity built.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import com.meldelia.wuhujiang.youai.MainActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The fallback platform: no "platform_class" meta-data, so SDKUtil makes BasePlatform. */
public class ExitTest extends AppTestBase {

	private MainActivity a;

	@Before
	public void startOnBasePlatform() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// The mutable package info is what the app reads, so the key must be removed before
		// buildActivity runs.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove("platform_class");
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static AlertDialog dialog() {
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void loginAnswersAtOnceAndExitPromptCancelReturnsToLogin() throws Exception {
		// The fallback platform reports type 0. Login answers Lua callback 5 straight away with
		// sdktype 0.
		assertEquals(0, SDKInterface.getPlatformType());
		SDKInterface.gotoSDKLogIn(5);
		assertEquals("{\"sdktype\":\"0\"}", lua(5));
		// The results are cleared so that the later check proves the cancel button sent the login
		// answer again.
		Cocos2dxLuaJavaBridge.results.clear();

		a.onAskToExitGame();
		AlertDialog d = dialog();
		// The ask-to-exit dialog cannot be dismissed by cancel. Its negative button re-sends the
		// login answer and leaves this activity as the game activity.
		assertFalse(shadowOf(d).isCancelable());
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals("{\"sdktype\":\"0\"}", lua(5));
		assertSame(a, GameActivity.getGameActivity());
	}

	@Test
	public void backKeyPromptConfirmAndExitAppReleaseTheGame() {
		// The back key is consumed, and it opens a cancelable dialog titled 确定退出. Its positive
		// button clears the game activity and the handler.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog d = dialog();
		assertTrue(shadowOf(d).isCancelable());
		assertEquals("确定退出", shadowOf(d).getTitle());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(GameActivity.getGameActivity());
		assertNull(a.getHandler());

		// A fresh activity is built because the first was released. exitApp, with no dialog, ends
		// in the same cleared state.
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		DeviceInterface.exitApp();
		idle();
		assertNull(GameActivity.getGameActivity());
		assertNull(a.getHandler());
	}
}
