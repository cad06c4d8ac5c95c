/*
 * Drives the channel SDK path end to end. Each test starts MainActivity against the stub server,
 * sets the server's status and type fields to choose its reply, and calls the static SDKInterface
 * entry points the game uses. It then checks where the result lands: Lua callback results,
 * QuickSDK's current role, fragments tagged TurntableView, toasts, dialogs or ElSdk log lines.
 * Replies come from background work, so assertions wait through waitFor or lua instead of reading
 * state at once. Server fields must be set before the call they are meant to steer.
 */
package com.el.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.management.ElManager;
import com.el.sdk.utils.V_findUtils;
import com.el.sdk.view.SDKProhibitActivity;
import com.el.sdk.view.SDKWEBPayView;
import com.meldelia.wuhujiang.AppTestBase;
import com.meldelia.wuhujiang.SDKInterface;
import com.meldelia.wuhujiang.youai.MainActivity;
import com.quicksdk.Extend;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ChannelSdkTest extends AppTestBase {
	/**
	 * Pay request shared by the pay tests; its amount of 6 is what webPaySwitchShowsServerPayPage
	 * expects to see on the pay page.
	 */
	private static final String PAY = "{\"amount\":\"6\",\"payId\":\"p1\",\"serverId\":\"s1\",\"serverName\":\"S1\","
			+ "\"roleId\":\"r\",\"roleName\":\"n\",\"roleLevel\":\"5\",\"roleVipLevel\":\"2\"}";

	/**
	 * Builds a role report for serverId s1 with the role name derived from the id, so
	 * role("enterServer", "r1") yields roleName n_r1, which roleReportsReachQuickSdk checks.
	 */
	private static String role(String type, String id) {
		return "{\"type\":\"" + type + "\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"" + id
				+ "\",\"roleName\":\"n_" + id + "\",\"roleLevel\":\"5\",\"roleVipLevel\":\"2\",\"roleJuntuan\":\"g\"}";
	}

	/**
	 * Matches by prefix on the ElSdk tag only, so logged("支付") counts messages that start with
	 * that word, not ones that contain it further in.
	 */
	private static boolean logged(String start) {
		return ShadowLog.getLogsForTag("ElSdk").stream().anyMatch(l -> l.msg.startsWith(start));
	}

	/**
	 * Waits until QuickSDK's user holds a role with exactly this id, so an earlier report with
	 * another id does not end the wait.
	 */
	private static GameRoleInfo quickRole(String id) throws InterruptedException {
		waitFor(() -> User.getInstance().getGameRoleInfo() != null && id.equals(User.getInstance().getGameRoleInfo().getGameRoleID()));
		return User.getInstance().getGameRoleInfo();
	}

	/**
	 * Every dialog these tests look for is added under the tag TurntableView, whatever its class;
	 * callers check the class to tell which one opened.
	 */
	private static Fragment dialog(Activity a) throws InterruptedException {
		waitFor(() -> a.getFragmentManager().findFragmentByTag("TurntableView") != null);
		return a.getFragmentManager().findFragmentByTag("TurntableView");
	}

	/**
	 * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
	 * would throw NoSuchFieldException.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void luaLoginReceivesChannelUser() throws Exception {
		startMain();
		// 7 is the Lua callback id, and lua(7) waits for the reply delivered under it; the
		// sdktype, openid and token prefixes come from the stub server's login reply.
		SDKInterface.gotoSDKLogIn(7);
		JSONObject answer = new JSONObject(lua(7));
		assertEquals("9", answer.getString("sdktype"));
		assertTrue(answer.getString("openid").startsWith("u_qs"));
		assertTrue(answer.getString("token").startsWith("srv_"));
	}

	@Test
	public void refusedInitReportsCodeOne() throws Exception {
		// Even with the server refusing init, the first elang_init line is expected to begin with
		// code 1.
		server.initStatus = 0;
		startMain();
		assertEquals("1---初始化成功", ShadowLog.getLogsForTag("elang_init").get(0).msg);
	}

	@Test
	public void initWithoutReplyShowsBusyToastAndReportsFailure() throws Exception {
		// With the server stopped before launch, init gets no answer; the busy toast and the
		// elang_init line are awaited one after the other, and the second wait also passes if its
		// event came first.
		server.stop();
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> "网络繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> !ShadowLog.getLogsForTag("elang_init").isEmpty());
		assertEquals("1---初始化成功", ShadowLog.getLogsForTag("elang_init").get(0).msg);
	}

	@Test
	public void loginAskedBeforeInitStartsOnceInitAnswers() throws Exception {
		// The one-second init delay keeps init open while login is requested; the empty elang_init
		// log after idle shows init had not answered yet, and the later Lua reply shows login ran
		// once it did.
		server.initDelayMs = 1000;
		Robolectric.buildActivity(MainActivity.class).setup();
		SDKInterface.gotoSDKLogIn(4);
		idle();
		assertTrue(ShadowLog.getLogsForTag("elang_init").isEmpty());
		assertTrue(new JSONObject(lua(4)).getString("openid").startsWith("u_qs"));
	}

	@Test
	public void prohibitedLoginOpensProhibitDialog() throws Exception {
		// loginType 0 makes the server refuse the login: the prohibit dialog must open and no Lua
		// callback may be delivered.
		server.loginType = 0;
		Activity a = startMain().get();
		SDKInterface.gotoSDKLogIn(7);
		assertTrue(dialog(a) instanceof SDKProhibitActivity);
		assertTrue(Cocos2dxLuaJavaBridge.results.isEmpty());
	}

	@Test
	public void roleReportsReachQuickSdk() throws Exception {
		startMain();
		// A createRole report is expected to reach QuickSDK with level 1, VIP 0 and party 无
		// instead of the 5, 2 and g in the JSON, while the enterServer report below carries the
		// JSON values through.
		SDKInterface.notifyRoleCreate(role("createRole", "c1"));
		GameRoleInfo created = quickRole("c1");
		assertEquals("1", field(created, "gameUserLevel"));
		assertEquals("0", field(created, "vipLevel"));
		assertEquals("无", field(created, "partyName"));
		SDKInterface.loginServer(role("enterServer", "r1"));
		GameRoleInfo r = quickRole("r1");
		assertEquals("n_r1", r.getGameRoleName());
		assertEquals("s1", r.getServerID());
		assertEquals("S1", r.getServerName());
		assertEquals("5", field(r, "gameUserLevel"));
		assertEquals("g", field(r, "partyName"));
		assertTrue(logged("上报角色---0"));
	}

	@Test
	public void prohibitedRoleIsNotHandedToQuickSdk() throws Exception {
		// roleType 0 makes the server reject the role, so QuickSDK must not receive x9 and no
		// report line may be logged; the null check covers QuickSDK holding no role at all.
		server.roleType = 0;
		Activity a = startMain().get();
		SDKInterface.loginServer(role("enterServer", "x9"));
		assertTrue(dialog(a) instanceof SDKProhibitActivity);
		GameRoleInfo r = User.getInstance().getGameRoleInfo();
		assertNotEquals("x9", r == null ? null : r.getGameRoleID());
		assertFalse(logged("上报角色"));
	}

	@Test
	public void payAfterRoleReportGoesToQuickSdkPayment() throws Exception {
		startMain();
		SDKInterface.loginServer(role("enterServer", "p1"));
		// Waiting for the role prevents the pay call from racing the report; AppTestBase leaves
		// the QuickSDK payment unpaid, so the flow ends with the 支付失败：unpaid line.
		quickRole("p1");
		SDKInterface.gotoSDKPay(PAY, 9);
		waitFor(() -> logged("支付失败：unpaid"));
	}

	@Test
	public void payIsStoppedWithoutRoleAndByServer() throws Exception {
		Activity a = startMain().get();
		// Three refusals in turn: no role yet, then payStatus 0, seen as a logged JSON reply
		// starting with status 0, then payType 0, which opens the prohibit dialog. No line
		// starting with 支付 may appear.
		SDKInterface.gotoSDKPay(PAY, 9);
		waitFor(() -> logged("请先角色上报！"));
		SDKInterface.loginServer(role("enterServer", "p2"));
		quickRole("p2");
		server.payStatus = 0;
		SDKInterface.gotoSDKPay(PAY, 9);
		waitFor(() -> logged("{\"status\":0"));
		// Drains the main looper so the status-0 reply is fully handled before the server fields
		// change for the next attempt.
		idle();
		server.payStatus = 1;
		server.payType = 0;
		SDKInterface.gotoSDKPay(PAY, 9);
		assertTrue(dialog(a) instanceof SDKProhibitActivity);
		assertFalse(logged("支付"));
	}

	@Test
	public void failedRoleAndPayRepliesReachGameAsFailures() throws Exception {
		startMain();
		List<String> calls = new CopyOnWriteArrayList<String>();
		// Replaces the game-side callback with a proxy that records each call as its name plus
		// Arrays.toString of its arguments, so arguments 0, "" and "" give sdk_payOnsuccess[0, ,
		// ]; the copy-on-write list tolerates appends while waitFor streams over it.
		SDKManagementImpl.sdkCpInterface = (SDKDockingInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SDKDockingInterface.class }, (p, m, args) -> {
					calls.add(m.getName() + Arrays.toString(args));
					return null;
				});
		server.payStatus = 0;
		SDKInterface.gotoSDKPay(PAY, 9);
		waitFor(() -> calls.contains("sdk_payOnsuccess[0, , ]"));
		// With the server gone, the role report is expected back as sdk_releOnsuccess[1] and the
		// next pay as a second failed pay callback, hence the count of 2.
		server.stop();
		SDKInterface.loginServer(role("enterServer", "f1"));
		waitFor(() -> calls.contains("sdk_releOnsuccess[1]"));
		SDKInterface.gotoSDKPay(PAY, 9);
		waitFor(() -> calls.stream().filter("sdk_payOnsuccess[0, , ]"::equals).count() == 2);
	}

	@Test
	public void webPaySwitchShowsServerPayPage() throws Exception {
		// channelPaySwitch 1 sends pay to a web page instead of QuickSDK payment; the page URL
		// must sit under the stub server's /pay/page path with an order parameter.
		server.channelPaySwitch = 1;
		Activity a = startMain().get();
		SDKInterface.loginServer(role("enterServer", "w1"));
		quickRole("w1");
		SDKInterface.gotoSDKPay(PAY, 9);
		Fragment f = dialog(a);
		assertTrue(f instanceof SDKWEBPayView);
		WebView web = f.getView().findViewById(V_findUtils.find__id(a, "pay_webview"));
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/pay/page?order="));
		assertEquals("6", ((TextView) f.getView().findViewById(V_findUtils.find__id(a, "pay_show_monery"))).getText().toString());
	}

	@Test
	public void switchAccountLogsOutAndTellsCallbackRegisteredAgain() throws Exception {
		startMain();
		// Callback 5 is replaced by 6 before the logout reply arrives; only the id registered last
		// may receive the empty JSON object.
		SDKInterface.setSwitchAccountCallback(5);
		SDKInterface.switchAccount();
		SDKInterface.setSwitchAccountCallback(6);
		assertEquals("{}", lua(6));
		assertTrue(logged("注销成功"));
		assertFalse(Cocos2dxLuaJavaBridge.results.containsKey(5));
	}

	@Test
	public void backKeyShowsExitDialogThatCancelCloses() throws Exception {
		MainActivity a = startMain().get();
		// onKeyDown must consume the back key and also pass it to the engine, which records
		// handleKeyDown with the KEYCODE_BACK value.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(Cocos2dxGLSurfaceView.engineCalls.contains("handleKeyDown " + KeyEvent.KEYCODE_BACK));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(d).getTitle().toString());
		assertEquals("是否退出游戏?", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(d.isShowing());
	}

	@Test
	public void platformQueriesAndChannelCalls() throws Exception {
		// On a plain Activity before any init, each gift call is expected to answer only with a
		// toast, the last one reading 请先初始化.
		Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
		ElManager.getInstance().SDKturntableGift(plain);
		ElManager.getInstance().SDKgiftPackage(plain);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("请先初始化", ShadowToast.getTextOfLatestToast());

		Activity a = startMain().get();
		// Capability flags expected for platform type 9: login server, switch account and
		// role-create notices on; channel center, amount input and account manager off.
		assertEquals(9, SDKInterface.getPlatformType());
		assertTrue(SDKInterface.NeedLoginServer() && SDKInterface.HasSwitchAccount() && SDKInterface.HasNotifyRoleCreate());
		assertFalse(SDKInterface.hasChannelCenter() || SDKInterface.IsShowInputAmount() || SDKInterface.ShowAccountManager());
		// The second call has neither key, so the log is expected to print null for both instead
		// of keeping c7 and p7.
		SDKInterface.setSDKParams("{\"channelCode\":\"c7\",\"channelProperty1\":\"p7\"}");
		SDKInterface.setSDKParams("{}");
		idle();
		assertTrue(ShadowLog.getLogsForTag("ChannelYouaiPlatform").stream().anyMatch(l -> l.msg.endsWith("channelCode:c7 channelProperty1:p7")));
		assertTrue(ShadowLog.getLogsForTag("ChannelYouaiPlatform").stream().anyMatch(l -> l.msg.endsWith("channelCode:null channelProperty1:null")));

		ElManager el = ElManager.getInstance();
		// Clearing the recorded Extend calls means only the four ElManager calls below count;
		// together they must leave exactly the two entries checked at the end, in that order.
		Extend.getInstance().calls.clear();
		assertNull(el.getCustChannelid());
		assertFalse(el.isFunctionSupported(1728));
		assertEquals("0", el.getQuickChannelFunctionSupported(a));
		assertEquals("0", el.getQuickChannelCallFunction(a));
		el.callFunctionWithParams(a, 5, "scheme://x");
		assertEquals("[callFunction 1728, callFunctionWithParams 5 scheme://x]", Extend.getInstance().calls.toString());
	}
}
