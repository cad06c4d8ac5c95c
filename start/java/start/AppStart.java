/*
 * Runs one app start-up end to end inside a Robolectric JVM test. A local StubServer is started
 * and both SDK base URLs are pointed at it. Each activity is then built from the Intent the
 * previous one asked for, so the chain SplashActivity2, JuYSplashActivity, MainActivity follows
 * the app's own navigation. The privacy dialog is passed by clicking its agree button, SDK init is
 * detected through its log tag, and the Lua login answer is read back from the bridge's results
 * map. waitFor drains the main looper because several of the shown stubs deliver their answers by
 * posting to it.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.el.sdk.constant.Constants;
import com.el.sdk.utils.V_findUtils;
import com.el.sdk.view.JuYSplashActivity;
import com.el.sdk.web.SplashActivity2;
import com.meldelia.wuhujiang.SDKInterface;
import com.meldelia.wuhujiang.youai.MainActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.server.StubServer;

/**
 * The start: launches the app under Robolectric as Android would (SplashActivity2, then the
 * privacy dialog until it is agreed, then MainActivity), against the stub servers on loopback,
 * and plays the Lua side once by asking for the SDK login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = new StubServer();
		server.start();
		// Both constants are set before any activity is built, so code that reads them afterwards
		// gets the loopback address of the stub server.
		Constants.BASE_DEBUG_URL = server.url();
		Constants.BASE_URL = server.url();
		System.out.println("[start] stub servers at " + server.url());

		Activity splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
		// Robolectric only records a started Intent and does not launch it, so each next activity
		// is built by hand from the recorded Intent.
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("[start] SplashActivity2 opens " + next.getComponent().getClassName());

		Activity juy = Robolectric.buildActivity(JuYSplashActivity.class, next).setup().get();
		AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
		// find__id resolves the view id by name against juy; getRootView climbs from the button to
		// the dialog's whole view tree so texts can print all of its labels.
		View dialogView = privacy.findViewById(V_findUtils.find__id(juy, "but_ok")).getRootView();
		System.out.println("[start] JuYSplashActivity shows the privacy dialog: " + texts(dialogView));
		dialogView.findViewById(V_findUtils.find__id(juy, "but_ok")).performClick();
		next = shadowOf(juy).getNextStartedActivity();
		System.out.println("[start] agree opens " + next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("[start] MainActivity is up: " + main.getText(com.meldelia.wuhujiang.R.string.app_name));
		// The SDK log line can arrive after setup returns, so the test keeps draining the main
		// looper until one message with tag elang_init exists.
		waitFor(() -> !ShadowLog.getLogsForTag("elang_init").isEmpty());
		System.out.println("[start] SDK initialised: " + ShadowLog.getLogsForTag("elang_init").get(0).msg);

		// The number is used as the Lua callback key; the bridge stores the answer under the same
		// key, which the following wait polls for.
		int luaLogin = 1;
		SDKInterface.gotoSDKLogIn(luaLogin);
		waitFor(() -> Cocos2dxLuaJavaBridge.results.containsKey(luaLogin));
		System.out.println("[start] Lua login callback receives " + Cocos2dxLuaJavaBridge.results.get(luaLogin));
		server.stop();
	}

	/**
	 * Depth-first walk that joins each non-empty TextView text in brackets; for example a label
	 * Privacy followed by a button Agree gives [Privacy][Agree]. Empty texts and views that are
	 * neither TextView nor ViewGroup add nothing.
	 */
	private static String texts(View v) {
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			return text.length() == 0 ? "" : "[" + text + "]";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				sb.append(texts(g.getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/**
	 * Checks up to 200 rounds, each draining the main looper and then sleeping 50 ms, so about 10
	 * seconds in all. The sleep gives background threads such as HTTP requests time to post their
	 * results. A final check after the loop throws if the condition is still false.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		if (!done.getAsBoolean()) {
			throw new IllegalStateException("the app did not answer in time");
		}
	}
}
