/*
 * Connects the game's SDK calls to the QuickSDK channel library and reports every outcome back to
 * the game through SDKManagementImpl.sdkCpInterface. SDKinit registers the QuickSDK notifiers and
 * then starts the channel init on the UI thread. After a channel login, channelLogin posts the
 * channel uid and token to the server on a worker thread and hands the returned account to the
 * game. SDKupRoleInfo stores the role in quickBean, and SDKpay depends on it, so the role must be
 * reported before any payment. Network or JSON failures post message 1080 to mHandler, which shows
 * a busy toast, and the lifecycle methods forward to the QuickSDK Sdk instance.
 */
package com.el.sdk.schlimpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.el.sdk.bean.CpuserDao;
import com.el.sdk.bean.SDKInitDao;
import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.constant.Constants;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.utils.LogUtils;
import com.el.sdk.utils.NetworkUtil;
import com.el.sdk.utils.SharedPreferencesUtils;
import com.el.sdk.utils.Util;
import com.el.sdk.view.SDKProhibitActivity;
import com.el.sdk.view.SDKWEBPayView;
import com.google.gson.Gson;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Date;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道封装实现类
 */

public class SDKSCHLImpl {


	/**
	 * The constructor publishes itself as the shared instance, so getInstace returns this same
	 * object on every later call.
	 */
	protected SDKSCHLImpl() {
		instance = this;
	}

	private Activity mActivity;

	/**
	 * Builds an instance only while none exists; the constructor assigns instance, so the second
	 * and later calls return the first object.
	 */
	public static SDKSCHLImpl getInstace() {

		if (instance == null)
			return new SDKSCHLImpl();
		return instance;

	}


	public static SDKSCHLImpl instance;
	public static SDKDockingInterface sdkCpInterface;
	/**
	 * Holds the last role passed to SDKupRoleInfo; SDKpay refuses to run while it is null and
	 * copies server, role, level and party data from it.
	 */
	private SdkRoleBean quickBean;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object. Worker
	 * threads send what 1080 here so the long toast is shown on that thread; every other code is
	 * ignored.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1080:
					Toast.makeText(mActivity, "网络繁忙，请稍后再试", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
			}
		}

	};

	/**
	 * Passed with ProductCode to Sdk.init in SDKinit.
	 */
	private static String ProductKey = "YOUR_QUICKSDK_PRODUCT_KEY";
	private static String ProductCode = "YOUR_QUICKSDK_PRODUCT_CODE";
	/** 初始化 */
	public void SDKinit(final Activity activity, int taskID) {
		// quickNotifier reads manifest metadata through mActivity, so it must be set first.
		mActivity = activity;
		// The notifiers are registered before init is queued, so the init callback cannot fire
		// before a listener exists.
		quickNotifier();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Sdk.getInstance().init(activity, ProductCode, ProductKey);
			}
		});

	}

	/** 初始化Notifier */
	private void quickNotifier() {
		// Request body for the init post; app_key is read from the manifest metadata key
		// e_sdk_app_key.
		final TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("app_key", Util.getMetadata(mActivity, "e_sdk_app_key"));
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// The server check runs on a new thread so that the network call stays off the
				// thread that delivered the callback.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String stringjson = NetworkUtil.doPost(Constants.SDK_INIT, map, Util.getContext());
						try {
							JSONObject js = new JSONObject(stringjson);
							// Only status 1 counts as success: indulge_switch is stored as "0" and
							// the game gets code 0. Any other status gives code 1.
							if (js.getInt("status") == 1) {
								SDKInitDao sdkInitDao = new Gson().fromJson(stringjson, SDKInitDao.class);
								SharedPreferencesUtils.setString(mActivity, "user", "indulge_switch", "0");
								SDKManagementImpl.sdkCpInterface.sdk_initOnSuccess(0);
							} else {
								SDKManagementImpl.sdkCpInterface.sdk_initOnSuccess(1);
							}
						} catch (Exception e) {
							// A null, non-JSON or incomplete response lands here: the toast is
							// shown and the game is told that init failed.
							Message message = new Message();
							message.what = 1080;
							mHandler.sendMessage(message);
							SDKManagementImpl.sdkCpInterface.sdk_initOnSuccess(1);
						}
					}
				}).start();
			}

			@Override
			public void onFailed(String msg, String trace) {
				// A QuickSDK init failure reaches the game as code 1, the same code as a server
				// rejection.
				SDKManagementImpl.sdkCpInterface.sdk_initOnSuccess(1);
			}
		});


		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {

				// Only a successful login is forwarded. Failure and cancel are ignored, so in
				// those cases the game gets no login callback.
				channelLogin(userInfo.getUID(), userInfo.getToken(), userInfo.getUserName());

			}

			@Override
			public void onFailed(final String message, String trace) {

			}

			@Override
			public void onCancel() {

			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				LogUtils.log("注销成功");
				SDKManagementImpl.sdkCpInterface.sdk_loginoutOnsuccess(0);
			}

			@Override
			public void onFailed(String message, String trace) {
				LogUtils.log("注销失败");
			}
		});
		//切换账号
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// An account switch is reported to the game as a logout with code 0, and the new
				// UserInfo is not passed on.
				SDKManagementImpl.sdkCpInterface.sdk_loginoutOnsuccess(0);
			}
            @Override
            public void onFailed(String message, String trace) {
            }
            @Override
            public void onCancel() {
            }
        });


		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				// The pay callback uses 1 for success with the channel order id, and 0 with empty
				// strings for failure. Cancel reports nothing.
				SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(1, sdkOrderID, "");
				LogUtils.log("支付成功：" + sdkOrderID + "----" + cpOrderID + "---" + extrasParams);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				LogUtils.log("支付失败：" + message + "----" + cpOrderID + "---" + trace);
				SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
			}

			@Override
			public void onCancel(String cpOrderID) {

			}
		});
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess(){
				// When QuickSDK finishes its exit flow, the process is ended here.
				System.exit(0);
			}
			@Override
			public void onFailed(String s, String s1) {

			}
		});

	}


	/**
	 * 渠道登录成功后向服务器上报渠道用户ID和token
	 */
	private void channelLogin(final String uid, final String token, final String uname) {
		// The server reply is read in this order: type 0 opens SDKProhibitActivity.gotoGMStore and
		// stops; otherwise status 1 yields the account, and any other status gives no callback.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				TreeMap<String, Object> map = new TreeMap<String, Object>();
				map.put("cuid", uid);
				map.put("token", token);
				// customchl is read from the QuickSDK extras config.
				map.put("customchl", Extend.getInstance().getExtrasConfig("customchl"));
				String stringjson = NetworkUtil.doPost(Constants.SDK_CHANNELLOGIN, map, mActivity);
				try {
					JSONObject js = new JSONObject(stringjson);
					if (js.getInt("type") == 0) {
						SDKProhibitActivity.gotoGMStore(mActivity);
					} else {
						if (js.getInt("status") == 1) {
							// data holds a JSON string inside the reply, so it is parsed a second
							// time.
							JSONObject js2 = new JSONObject(js.getString("data"));
							// The server token is saved under prefs "user"/"token". CpuserDao
							// combines the server uid, uname and token with the channel uid and
							// user name.
							SharedPreferencesUtils.setString(mActivity, "user", "token", js2.getString("token"));
							CpuserDao cpuserDao = new CpuserDao();
							cpuserDao.setUid(js2.getString("uid"));
							cpuserDao.setUname(js2.getString("uname"));
							cpuserDao.setToken(js2.getString("token"));
							cpuserDao.setCuid(uid);
							cpuserDao.setCuname(uname);
							SDKManagementImpl.sdkCpInterface.sdk_loginOnSuccess(cpuserDao);
						}
					}

				} catch (Exception e) {
					// A null or malformed reply, or one missing a key, shows the busy toast, and
					// the game gets no login callback.
					Message message = new Message();
					message.what = 1080;
					mHandler.sendMessage(message);
				}
			}
		});
		thread.start();

	}


	/**
	 * 客户端交互对接接口，此渠道未实现
	 * metName：方法名
	 * eventType：消息类型
	 * status：状态
	 * data：额外参数
	 */
	public void callMethod(String metName, final int eventType, final int status, String data) {
	}


	/**
	 * 调用渠道扩展功能 1728，固定返回 "0"
	 */
	public String getQuickChannelCallFunction(Activity context) {
		// The returned "0" does not depend on the outcome of the call.
		Extend.getInstance().callFunction(context, 1728);
		return "0";

	}

	/**
	 * 渠道功能支持检测，固定返回 "0"
	 */
	public String getQuickChannelFunctionSupported(Activity activity) {
		String msg = "0";

		LogUtils.log("getQuickChannelFunctionSupported---" + msg);
		return msg;
	}

	/**
	 * 查询渠道是否支持该功能
	 * 具体参考 QuickFunctionState 或者咨询所对接的渠道
	 */
	public boolean isFunctionSupported(int type) {
		LogUtils.log("17284------");
		// Passes the type straight to QuickSDK, so the codes are QuickSDK's own function codes.
		return Extend.getInstance().isFunctionSupported(type);
	}

	/**
	 * 带参数调用渠道功能
	 * 具体参考 QuickFunctionState 或者咨询所对接的渠道
	 */

	public void callFunctionWithParams(Activity activity, int funcType, String schemeUrl) {

		LogUtils.log("17285------");
		Extend.getInstance().callFunctionWithParams(activity, funcType, schemeUrl);
	}

	/**
	 * 获取自定义渠道id
	 */
	public String getCustChannelid(){
		// Reads the extras key custchannid, which differs from the customchl key sent in
		// channelLogin.
		String custchannel_id = Extend.getInstance().getExtrasConfig("custchannid");
		LogUtils.log("渠道---" + custchannel_id);
		return custchannel_id;
	}
	/**
	 * 用户登录接口
	 *
	 * @param activity 当前Activity
	 */
	public void SDKlogin(final Activity activity) {
		mActivity = activity;
		LogUtils.log("登录");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The result arrives through the LoginNotifier, so SDKinit must have registered it
				// first.
				User.getInstance().login(activity);
			}
		});

	}

	public int getChannel() {
		return Extend.getInstance().getChannelType();
	}


	/**
	 * 当前用户注销接口
	 */
	public void SDKloguot(Activity mActivity) {
		this.mActivity = mActivity;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The result arrives through the LogoutNotifier set in quickNotifier.
				User.getInstance().logout(mActivity);
			}
		});
	}

	/**
	 * 支付接口
	 * payBean 游戏支付信息
	 * payConfig 支付配置JSON，channel_pay_switch 为 1 时走网页支付
	 */
	public void SDKpay(final Activity activity, final SDKpayBean payBean, String payConfig, String pkg) {
		mActivity = activity;
		// Without an earlier role report the call only logs and returns, and no pay callback is
		// sent.
		if (quickBean == null) {
			LogUtils.log("请先角色上报！");
			return;
		}
		try {
			JSONObject js = new JSONObject(payConfig);
			Integer gameid = Integer.parseInt(Util.getMetadata(mActivity, "e_sdk_game_id"));
			// When channel_pay_switch is 1 the raw payConfig goes to the web pay view; any other
			// value pays through QuickSDK. A missing key throws JSONException and shows the busy
			// toast.
			if (js.getInt("channel_pay_switch") == 1) {
				SDKWEBPayView sdkpay = new SDKWEBPayView();
				sdkpay.gotoGMStore(activity, payBean, payConfig, pkg);
			} else {
				final GameRoleInfo roleData = new GameRoleInfo();
				roleData.setServerID(quickBean.getServer_id());
				roleData.setServerName(quickBean.getSname());
				roleData.setGameRoleName(quickBean.getRole_name());
				roleData.setGameRoleID(quickBean.getRole_id());
				Date date = new Date();
				long time = date.getTime();
				// Seconds since the epoch; for example, 1700000000123 ms gives "1700000000".
				roleData.setRoleCreateTime(time / 1000 + "");
				roleData.setGameUserLevel(quickBean.getRole_level() + "");
				roleData.setVipLevel(quickBean.getVip_level() + "");
				roleData.setGameBalance("0");
				roleData.setPartyName(quickBean.getParty_name());
				final OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(payBean.getCp_order_no());
				orderInfo.setGoodsName(payBean.getProduct_name());
				orderInfo.setCount(Integer.valueOf(payBean.getProduct_num()));
				orderInfo.setAmount(Double.valueOf(payBean.getMoney()));

				// A product id of exactly "0" is sent as "q_0"; every other id is sent unchanged.
				if (TextUtils.equals(payBean.getProduct_id(), "0")){
				  orderInfo.setGoodsID("q_"+payBean.getProduct_id());
				}else{
					orderInfo.setGoodsID(payBean.getProduct_id());
				}

				orderInfo.setGoodsDesc(payBean.getProduct_dest());
				// Price and amount are both set from money, so the unit price equals the total
				// whatever the count is.
				orderInfo.setPrice(Double.valueOf(payBean.getMoney()));
				orderInfo.setExtrasParams(payBean.getCp_ext());
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The result comes back through the PayNotifier registered in
						// quickNotifier.
						Payment.getInstance().pay(activity, orderInfo, roleData);
					}
				});
			}
		} catch (JSONException e) {
			Message message = new Message();
			message.what = 1080;
			mHandler.sendMessage(message);
		}
	}

	public void showMenu(Activity activity) {
	}



	/**
	 * 用户角色上报接口
	 *
	 * @param activity 当前Activity
	 * @param bean     角色信息
	 */
	public void SDKupRoleInfo(final Activity activity, final SdkRoleBean bean, int taskID) {
		mActivity = activity;
		// Stored before anything else so that a later SDKpay can rebuild the role data.
		quickBean = bean;
		final GameRoleInfo roleData = new GameRoleInfo();
		roleData.setServerID(bean.getServer_id());
		roleData.setServerName(bean.getSname());
		roleData.setGameRoleName(bean.getRole_name());
		roleData.setGameRoleID(bean.getRole_id());
		// The balance is fixed at "5000" here, while SDKpay sends "0". The party id, gender, party
		// role and friend list below are fixed values, not taken from bean.
		roleData.setGameBalance("5000");
		roleData.setVipLevel(bean.getVip_level() + "");
		roleData.setGameUserLevel(bean.getRole_level() + "");
		roleData.setPartyName(bean.getParty_name());
		Date date = new Date();
		long time = date.getTime();
		LogUtils.log("时间戳----" + (time / 1000));
		//角色创建时间，以秒为单位的时间戳
		roleData.setRoleCreateTime(time / 1000 + "");
		//公会id，必须为字符串
		roleData.setPartyId("11");
		//用户的性别，必须为字符串
		roleData.setGameRoleGender("男");
		//游戏角色战力，必须为字符串
		roleData.setGameRolePower(bean.getPower() + "");
		//角色所属公会内的id，必须为字符串
		roleData.setPartyRoleId("11");
		//角色所属公会内的角色名，必须为字符串
		roleData.setPartyRoleName("帮主");
		// 角色职业id，必须为字符串
		roleData.setProfessionId(bean.getProfessionId() + "");
		// 角色职业名称，必须为字符串
		roleData.setProfession(bean.getProfession() + "");
		// 用户好友列表
		roleData.setFriendlist("无");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A bean type of 1 passes true to setGameRoleInfo; any other type passes false.
				if (bean.getType() == 1) {
					User.getInstance().setGameRoleInfo(activity, roleData, true);
				} else
					User.getInstance().setGameRoleInfo(activity, roleData, false);
			}
		});
		// Success is reported as soon as the UI-thread work is queued, before QuickSDK has
		// processed the role.
		SDKManagementImpl.sdkCpInterface.sdk_releOnsuccess(0);


	}

	/**
	 * 退出接口
	 */
	public void SDKexit(final Activity mActivity) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If QuickSDK shows its own exit dialog, exit is called directly and the
				// ExitNotifier ends the process. Otherwise a local confirm dialog calls exit and
				// then System.exit itself, and Cancel only closes the dialog.
				if (QuickSDK.getInstance().isShowExitDialog()) {
					Sdk.getInstance().exit(mActivity);
				} else {
					new AlertDialog.Builder(mActivity).setTitle("退出").setMessage("是否退出游戏?")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Sdk.getInstance().exit(mActivity);
									System.exit(0);
								}
							}).setNegativeButton("取消", null).show();
				}
			}
		});
		LogUtils.log("tyucgy");
	}

	/**
	 * 选择服务器
	 * gameServerId 服务器的id
	 * gameServerName 服务器的名称
	 */
	public void SDKselectServer(String gameServerId, String gameServerName) {

	}


	/**
	 * 以下生命周期函数转发给渠道SDK
	 */
	public void onCreate(Activity sender) {
		// Each lifecycle method here passes its call to the QuickSDK Sdk instance unchanged.
		Sdk.getInstance().onCreate(sender);
	}

	public void onRestart(Activity sender) {
		Sdk.getInstance().onRestart(sender);
	}


	public void onResume(Activity sender) {
		Sdk.getInstance().onResume(sender);
	}


	public void onStart(Activity sender) {
		Sdk.getInstance().onStart(sender);
	}


	public void onStop(Activity sender) {
		Sdk.getInstance().onStop(sender);
	}


	public void onPause(Activity sender) {
		Sdk.getInstance().onPause(sender);
	}


	public void onDestroy(Activity sender) {
		Sdk.getInstance().onDestroy(sender);
	}


	public void onNewIntent(Activity sender, Intent intent) {
		// Only the intent is forwarded; sender is not used.
		Sdk.getInstance().onNewIntent(intent);
	}


	public void onActivityResult(Activity sender, int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(sender, requestCode, resultCode, data);
	}

	/**
	 * 生命周期函数end
	 */

	private void toast(Activity context, String text) {
		// Shows a long toast on the given context.
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {

	}


}
