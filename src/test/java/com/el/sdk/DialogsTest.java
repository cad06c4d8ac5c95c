/*
 * Opens the notice, money and prohibit dialogs through their gotoGMStore calls on a plain Activity
 * and checks what they show.
 */
package com.el.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.widget.TextView;

import com.el.sdk.utils.V_findUtils;
import com.el.sdk.view.ElNoticeActivity;
import com.el.sdk.view.SDKMoneyActivity;
import com.el.sdk.view.SDKProhibitActivity;
import com.meldelia.wuhujiang.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DialogsTest extends AppTestBase {

	@Test
	public void gmStoreDialogsShow() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ElNoticeActivity.gotoGMStore(a);
		SDKMoneyActivity.gotoGMStore(a);
		SDKProhibitActivity.gotoGMStore(a);
		idle();
		// AppTestBase clears each class's static instance, so newInstance here is expected to
		// return the dialog gotoGMStore just showed, not a new one.
		DialogFragment notice = ElNoticeActivity.newInstance();
		DialogFragment money = SDKMoneyActivity.newInstance();
		assertTrue(notice.getDialog().isShowing() && money.getDialog().isShowing());
		assertTrue(SDKProhibitActivity.newInstance().getDialog().isShowing());
		TextView text = money.getView().findViewById(V_findUtils.find__id(a, "monery"));
		assertEquals("该礼包调整中，后续开放", text.getText().toString());
		// The notice dialog's submit button dismisses it, so after the looper drains the fragment
		// is no longer added.
		notice.getView().findViewById(V_findUtils.find__id(a, "login_btn_submit")).performClick();
		idle();
		assertFalse(notice.isAdded());
	}
}
