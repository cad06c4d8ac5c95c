/*
 * Tests the first-start agreement flow. SplashActivity2 always hands off to JuYSplashActivity,
 * which shows a non-cancelable agreement dialog until the user agrees once. Agreeing stores
 * FIRST_START false in the NB_FIRST_START preferences and starts MainActivity. Declining finishes
 * without starting anything and leaves the flag at its default, so the next start asks again. The
 * link buttons in the dialog open the agreement pages with ACTION_VIEW.
 */
package com.el.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.el.sdk.utils.V_findUtils;
import com.el.sdk.view.JuYSplashActivity;
import com.el.sdk.web.SplashActivity2;
import com.meldelia.wuhujiang.AppTestBase;
import com.meldelia.wuhujiang.youai.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTestBase {

	/**
	 * Pops the next started intent; a second call returns the one after it, or null when nothing
	 * more was started.
	 */
	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static void click(Activity a, Dialog d, String id) {
		d.findViewById(V_findUtils.find__id(a, id)).performClick();
	}

	private static Activity juy(Intent i) {
		return Robolectric.buildActivity(JuYSplashActivity.class, i).setup().get();
	}

	@Test
	public void firstStartAgreeOpensGameAndLaterStartsSkipDialog() {
		Activity splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
		Intent i = next(splash);
		assertEquals(JuYSplashActivity.class.getName(), i.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Activity juy = juy(i);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertFalse(shadowOf(d).isCancelable());
		click(juy, d, "but_ok");
		assertEquals(MainActivity.class.getName(), next(juy).getComponent().getClassName());
		assertTrue(juy.isFinishing());
		assertFalse(juy.getSharedPreferences("NB_FIRST_START", 0).getBoolean("FIRST_START", true));

		splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
		i = next(splash);
		assertEquals(JuYSplashActivity.class.getName(), i.getComponent().getClassName());
		juy = juy(i);
		// The latest dialog still being the first start's dialog shows that no new dialog was
		// created, and MainActivity is started directly.
		assertEquals(d, ShadowDialog.getLatestDialog());
		assertEquals(MainActivity.class.getName(), next(juy).getComponent().getClassName());
	}

	@Test
	public void linksOpenBrowserAndDeclineAsksAgainOnNextStart() {
		Activity juy = juy(next(Robolectric.buildActivity(SplashActivity2.class).setup().get()));
		Dialog d = ShadowDialog.getLatestDialog();
		click(juy, d, "YongHu");
		Intent link = next(juy);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://terms.example/independent/user-agreement.html", link.getDataString());
		click(juy, d, "YinSi");
		assertEquals("http://privacy.example/pa/713/713-2.html", next(juy).getDataString());

		// Declining must close the dialog and finish the screen without starting anything, and the
		// first-start flag must keep its default of true.
		click(juy, d, "but_return");
		assertFalse(d.isShowing());
		assertTrue(juy.isFinishing());
		assertNull(next(juy));
		assertTrue(juy.getSharedPreferences("NB_FIRST_START", 0).getBoolean("FIRST_START", true));

		Activity splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
		juy = juy(next(splash));
		// A different dialog that is showing means the decline did not record agreement; nothing
		// is started until the user answers again.
		assertNotSame(d, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(next(juy));
	}
}
