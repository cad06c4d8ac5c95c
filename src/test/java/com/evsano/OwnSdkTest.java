/*
 * Tests the own-SDK switch that sits beside the channel SDK. callOwnSdk init asks the stub server
 * for a status whose ownType decides whether own login is open (types 1 and 2) or closed (0 and
 * 3). Login, role recording and pay then take the own path or the channel path to match. Init
 * results are read back from the lines printed to System.err, which is teed into a buffer before
 * each test and restored after it. Own login with saved roles goes through role selection, binding
 * and the result screen, each reached by popping the intent the previous screen started.
 */
package com.evsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsano.middleware.EvsaNoHelper;
import com.evsano.utils.BindActivity;
import com.evsano.utils.ResultActivity;
import com.evsano.utils.RoleInfo;
import com.evsano.utils.RoleLoader;
import com.evsano.utils.SelectRolesActivity;
import com.meldelia.wuhujiang.AppTestBase;
import com.meldelia.wuhujiang.SDKInterface;
import com.meldelia.wuhujiang.youai.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class OwnSdkTest extends AppTestBase {
	/**
	 * Collects everything written to System.err during the test; initCodes rescans it from the
	 * start on every call.
	 */
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private PrintStream oldErr;
	private MainActivity main;

	@Before
	public void captureInitListener() throws Exception {
		// Kept equal to the appkey that callInit sends.
		server.appKey = "k1";
		oldErr = System.err;
		// Each byte goes both to the buffer and to the old stream, so output stays visible;
		// autoflush with UTF-8 keeps the Chinese callback lines decodable by initCodes.
		System.setErr(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				err.write(b);
				oldErr.write(b);
			}
		}, true, "UTF-8"));
	}

	@After
	public void restoreErr() {
		System.setErr(oldErr);
	}

	private List<Integer> initCodes() {
		List<Integer> codes = new ArrayList<>();
		// Returns every printed code in print order, so two init callbacks printing code:1 and
		// then code:2 give [1, 2].
		Matcher m = Pattern.compile("初始化回调：code:(\\d+)").matcher(new String(err.toByteArray(), StandardCharsets.UTF_8));
		while (m.find()) {
			codes.add(Integer.valueOf(m.group(1)));
		}
		return codes;
	}

	private void callInit(String baseUrl, String yasdk2) throws Exception {
		SDKInterface.callOwnSdk(new JSONObject().put("mtype", "init").put("appid", "a1").put("appkey", "k1")
				.put("channel", "c1").put("baseUrl", baseUrl).put("isYASDK2", yasdk2).toString());
	}

	/**
	 * Sets the server's ownType first, notes how many codes exist, and waits for one more; index n
	 * is then the first code after this call, so with two earlier codes it returns
	 * initCodes().get(2).
	 */
	private int init(int type, String baseUrl, String yasdk2) throws Exception {
		server.ownType = type;
		int n = initCodes().size();
		callInit(baseUrl, yasdk2);
		waitFor(() -> initCodes().size() > n);
		return initCodes().get(n);
	}

	private int init(int type) throws Exception {
		return init(type, server.url(), "false");
	}

	private void record(String openid) throws Exception {
		SDKInterface.callOwnSdk(new JSONObject().put("mtype", "record").put("openid", openid).put("serverId", "s1")
				.put("roleId", "r1").put("roleName", "n1").put("roleLevel", "7").toString());
		// Drains the looper so the record is handled before a following init changes the open
		// state.
		idle();
	}

	private static long logs(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(msg)).count();
	}

	/**
	 * Several steps start activities from asynchronous replies, so this waits until an intent has
	 * been started and then pops it.
	 */
	private static Intent next(Activity a) throws InterruptedException {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Checking the target class before building makes a wrong next screen fail here instead of as
	 * a cast error.
	 */
	private static <T extends Activity> T open(Class<T> cls, Intent i) {
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static String other(String lua) throws Exception {
		return new JSONObject(lua).getString("other");
	}

	@Test
	public void statusTypeOpensOwnLoginAndBadStatusFailsInit() throws Exception {
		startMain();
		// Each pair is the server ownType and the expected open state. switchAccount should log a
		// channel logout only while own login is closed, so the expected count is logouts + 1 -
		// open: one more for type 3, none more for type 1.
		int[][] cases = { { 1, 1 }, { 2, 1 }, { 3, 0 }, { 0, 0 } };
		for (int[] c : cases) {
			assertEquals(EvsaNoHelper.INIT_SUC_CODE, init(c[0]));
			long logouts = logs("ElSdk", "注销成功");
			SDKInterface.switchAccount();
			idle();
			assertEquals(c[1] == 1, SDKInterface.getOwnSdkOpenState());
			assertEquals(logouts + 1 - c[1], logs("ElSdk", "注销成功"));
		}
		// Both a malformed status body and a path the server does not serve must yield the failure
		// code.
		server.ownBadJson = true;
		assertEquals(EvsaNoHelper.INIT_FAIL_CODE, init(1));
		assertEquals(EvsaNoHelper.INIT_FAIL_CODE, init(1, server.url() + "/gone", "false"));
	}

	@Test
	public void statusTimeoutWhilePendingReportsTimeout() throws Exception {
		startMain();
		// The reply is delayed 11 seconds, longer than waitFor's limit of 300 rounds of 20 ms
		// (about 6 s), so a 20-second loop polls instead; exactly one code, the timeout code, must
		// appear.
		server.ownDelayMs = 11000;
		callInit(server.url(), "false");
		for (long end = System.currentTimeMillis() + 20000; initCodes().isEmpty() && System.currentTimeMillis() < end;) {
			idle();
			Thread.sleep(20);
		}
		idle();
		assertEquals(Arrays.asList(EvsaNoHelper.INIT_TIMEOUT_CODE), initCodes());
	}

	@Test
	public void recordSavesRoleOnlyWhileOwnLoginClosed() throws Exception {
		main = startMain().get();
		// o1 is recorded while own login is closed (type 0) and o2 while it is open (type 2); only
		// o1 is saved, under the package name plus _o1_OWNSDK with user type 9.
		init(0);
		record("o1");
		init(2);
		record("o2");
		List<RoleInfo> roles = new RoleLoader().loadRoles(main);
		assertEquals(1, roles.size());
		RoleInfo r = roles.get(0);
		assertEquals(Arrays.asList(main.getPackageName() + "_o1_OWNSDK", "9", "s1", "r1", "n1", "7"),
				Arrays.asList(r.getUserId(), r.getUserType(), r.getServerId(), r.getRoleId(), r.getRoleName(), r.getRoleLevel()));
	}

	@Test
	public void ownLoginSendsTaggedOpenIdToLua() throws Exception {
		startMain();
		init(2);
		SDKInterface.gotoSDKLogIn(11);
		JSONObject a = new JSONObject(lua(11));
		assertEquals("9", a.getString("sdktype"));
		assertFalse(a.getString("token").isEmpty());
		assertTrue(a.getString("timestamp").matches("\\d+"));
		assertTrue(a.getString("other").matches("ev\\d+_YASDK"));

		// With isYASDK2 true the other tag ends in _YASDK2. Firing the finish-login listener
		// directly with an open_id must then forward that open_id unchanged as other, as a fresh
		// reply under 12.
		init(1, server.url(), "true");
		SDKInterface.gotoSDKLogIn(12);
		assertTrue(other(lua(12)).matches("ev\\d+_YASDK2"));
		Cocos2dxLuaJavaBridge.results.clear();
		EvsaNoHelper.finishLoginListener.onEventDispatch(EvsaNoHelper.LOGIN_ACTION_CODE,
				new Intent().putExtra("open_id", "p_u1_OWNSDK").putExtra("token", "t").putExtra("timestamp", "1"));
		assertEquals("p_u1_OWNSDK", other(lua(12)));

		// Back on type 0 the channel login answers, with a QuickSDK openid and no other field.
		init(0);
		SDKInterface.gotoSDKLogIn(13);
		JSONObject c = new JSONObject(lua(13));
		assertTrue(c.getString("openid").startsWith("u_qs"));
		assertFalse(c.has("other"));
	}

	/**
	 * A role saved while own login is closed, then init with own login open and ownMsg as the
	 * server's notice; clearing earlier intents makes next() return the one that login 21 starts.
	 */
	private SelectRolesActivity selectRoles(String ownMsg) throws Exception {
		main = startMain().get();
		init(0);
		record("o1");
		server.ownMsg = ownMsg;
		init(1);
		shadowOf(main).clearNextStartedActivities();
		SDKInterface.gotoSDKLogIn(21);
		Intent i = next(main);
		assertEquals(ownMsg, i.getStringExtra("ownermsg"));
		return open(SelectRolesActivity.class, i);
	}

	/**
	 * Clicks the first row by asking the adapter for its view and returns the intent the click
	 * starts; the selection screen must finish itself.
	 */
	private static Intent clickRole(SelectRolesActivity sel) throws InterruptedException {
		ListView list = find(sel, "enter_role_listview");
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent i = next(sel);
		assertTrue(sel.isFinishing());
		return i;
	}

	private static <V extends View> V find(Activity a, String id) {
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	private static TextView view(Activity a, String id) {
		return find(a, id);
	}

	private static String text(Activity a, String id) {
		return view(a, id).getText().toString();
	}

	@Test
	public void boundRoleShowsResultAndEntersGame() throws Exception {
		SelectRolesActivity sel = selectRoles("notice");
		assertEquals("notice", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		String userId = main.getPackageName() + "_o1_OWNSDK";
		// Listing the user id as bound on the server gives bindResultCode 2 and stores suc under
		// that id in the bindsucid preferences; the result button then enters the game through Lua
		// callback 21.
		server.boundLinkIds.add(userId);
		Intent r = clickRole(sel);
		assertEquals("2", r.getStringExtra("bindResultCode"));
		assertEquals("suc", sel.getSharedPreferences("bindsucid", 0).getString(userId, null));
		ResultActivity res = open(ResultActivity.class, r);
		assertEquals("该角色已绑定账号", text(res, "result_title"));
		assertEquals("进入游戏", text(res, "result_bt"));
		view(res, "result_bt").performClick();
		assertTrue(other(lua(21)).matches("ev\\d+_YASDK"));
		assertTrue(res.isFinishing());
	}

	@Test
	public void unboundRoleRegistersAccountThenEntersGame() throws Exception {
		SelectRolesActivity sel = selectRoles("");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Intent b = clickRole(sel);
		assertEquals("9", b.getStringExtra("usertype"));
		BindActivity bind = open(BindActivity.class, b);
		// Only an account is entered at first: the failure text comes from the server's reply, the
		// result screen closes without any Lua reply, and the bind screen stays open for another
		// try.
		view(bind, "ed_id").setText("acc1");
		view(bind, "account_ensure").performClick();
		ResultActivity res = open(ResultActivity.class, next(bind));
		assertEquals("绑定失败：username and password must not be empty",
				text(res, "result_title"));
		view(res, "result_bt").performClick();
		idle();
		assertTrue(res.isFinishing());
		assertFalse(Cocos2dxLuaJavaBridge.results.containsKey(21));
		assertFalse(bind.isFinishing());

		// With a password added the bind succeeds with code 1, the bind screen finishes, and the
		// result title shows both the account and the password.
		view(bind, "ed_key").setText("pw1");
		view(bind, "account_ensure").performClick();
		Intent ok = next(bind);
		assertEquals("1", ok.getStringExtra("bindResultCode"));
		assertTrue(bind.isFinishing());
		res = open(ResultActivity.class, ok);
		String title = text(res, "result_title");
		assertTrue(title, title.contains("acc1") && title.contains("pw1"));
		view(res, "result_bt").performClick();
		assertTrue(other(lua(21)).matches("ev\\d+_YASDK"));

		// Reopening the bind screen from the same intent checks that its back button finishes it.
		BindActivity back = open(BindActivity.class, b);
		view(back, "account_back").performClick();
		assertTrue(back.isFinishing());
	}

	@Test
	public void ownPayBypassesChannelPay() throws Exception {
		startMain();
		String pay = new JSONObject().put("serverId", "s1").put("serverName", "S1").put("roleId", "r1").put("roleName", "n1")
				.put("roleLevel", "7").put("roleVipLevel", "0").put("payId", "g1").put("payCode", "p1").put("amount", "6").toString();
		// With own login open (type 2), pay goes to ChangeUserSdk and is logged once with code
		// 1001. With it closed (type 0), pay takes the channel path, which refuses for lack of a
		// role report, so the own pay count stays at 1.
		init(2);
		SDKInterface.gotoSDKPay(pay, 31);
		waitFor(() -> logs("ChangeUserSdk", "code:1001") == 1);
		init(0);
		SDKInterface.gotoSDKPay(pay, 32);
		waitFor(() -> logs("ElSdk", "请先角色上报") > 0);
		assertEquals(1, logs("ElSdk", "请先角色上报"));
		assertEquals(1, logs("ChangeUserSdk", "code:1001"));
	}
}
