/*
 * Places an EvsaNoHelper layer in front of a channel SDK for one activity. The constructor stores
 * the activity, the SDK type as a string and the channel info, then registers the listeners at
 * once, so the info object must already be filled in. Login events build a map of token, timestamp
 * and a tagged open id and pass it to the parent SDKAbstract for the stored Lua callback; pay
 * events do nothing. doLogin, doPay and doSwitchAccount ask getOpenState on every call to pick
 * between EvsaNoHelper and the caller's callback, and doRecord reports role data under a key built
 * from the package name and channel uid.
 */
package com.meldelia.wuhujiang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.meldelia.wuhujiang.platform.SDKAbstract;
import com.evsano.EvsaNoEventsListener;
import com.evsano.EvsaNoInitListener;
import com.evsano.middleware.EvsaNoHelper;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Wraps EvsaNoHelper. While its panel is open, login and pay go through it; otherwise the caller's
 * channel SDK callback runs. Login results are sent to Lua.
 */
public class MOwnerSDKHelper {

	/**
	 * Ends every key id from getLoginKeyId, and an open id whose last underscore part equals it is
	 * passed on without a type tag.
	 */
	private final String TAG1 = "OWNSDK";
	private final String TAG2 = "YASDK";
	private final String TAG3 = "YASDK2";
	/**
	 * Lua function id that receives login data; doLogin replaces it on every call, with 0 when the
	 * bundle has no luaCallbackFunction key.
	 */
	private int loginInfoHanderLuaFunction = 0;
	private String m_ChannelUid = "";
	private String m_KeyId = "";
	private String m_OwnSdkOpenId = "";
	private EvsaNoSDKChannelInfo ownerSDKChannelInfo = null;

	private SDKAbstract mParentInstance;
	private Activity mActivityInstance;
	private String mSdkType;

	/**
	 * Static, so it holds the last value any instance read through getOpenState.
	 */
	public static boolean isOpen = false;
	
	/**
	 * 
	 * @param parentInstance
	 *            SDKAbstract的实例
	 * @param activityInstance
	 *            mActivityInstance
	 * @param sdkType
	 *            sdk渠道类型
	 * @param ys
	 *            欲初始化自有sdk的信息(appid,appkey,channel,baseurl,isyasdk2)
	 */
	public MOwnerSDKHelper(SDKAbstract parentInstance,
			Activity activityInstance, int sdkType,
			EvsaNoSDKChannelInfo ys) {
		mActivityInstance = activityInstance;
		mSdkType = String.valueOf(sdkType);
		mParentInstance = parentInstance;
		ownerSDKChannelInfo = ys;
		// init needs ownerSDKChannelInfo, so a null ys fails here when its fields are read.
		init();
	}

	/**
	 * 初始化
	 */
	public void init() {

		EvsaNoHelper.init(mActivityInstance, ownerSDKChannelInfo.m_Appid,
				ownerSDKChannelInfo.m_Appkey, ownerSDKChannelInfo.m_Channel, ownerSDKChannelInfo.m_BaseUrl,
				new EvsaNoEventsListener() {
					@Override
					public void onEventDispatch(int code, Intent data) {
						Log.i("ChangeUserSdk", "code:" + code + "data:"
								+ data.toString());
						// 判断事件code进行区分
						// 登录事件code值判断
						if (code == EvsaNoHelper.LOGIN_ACTION_CODE) {
							// 登录业务逻辑
							System.err.println(data.getStringExtra("open_id"));
							System.err.println(data.getStringExtra("token"));
							System.err
									.println(data.getStringExtra("timestamp"));
							loginAction(data);
						} else {// 支付事件code值判断
							// Codes other than login and pay are only logged.
							if (code == EvsaNoHelper.PAY_ACTION_CODE) {
								// 支付业务逻辑
								payAction(data);
							}
						}
					}
				}, new EvsaNoInitListener() {
					@Override
					public void onFinish(int code, String content) {
						System.err.println("初始化回调：code:" + code + ",content:"
								+ content);
					}
				});
	}

	public interface OwnerSdkSwitchAccountCallBack{
	       public void callChannelSdkSwitchAccount();
    }
    
    public interface OwnerSdkLoginCallBack{
           public void callChannelSdkLogin();
    }
    
    public interface OwnerSdkPayCallBack{
        public void callChannelSdkPay();
    }

	
	public void doSwitchAccount( OwnerSdkSwitchAccountCallBack callBack) {	    
		// When the EvsaNoHelper panel is open nothing happens and the callback is not run.
		if( !getOpenState()  ){
		    callBack.callChannelSdkSwitchAccount();
	    }
	}
	
	/**
	 * 打开自有sdk业务
	 * 
	 * @param bundle
	 *            传递参数mBundle
	 */
	public void doLogin( Bundle bundle ,OwnerSdkLoginCallBack callBack) {
		// Stored before the branch, so on both paths the next login event reports to this call's
		// Lua function.
		loginInfoHanderLuaFunction = bundle.getInt("luaCallbackFunction", 0);	
		if (getOpenState()) {
			EvsaNoHelper.showNewsC();
		} else {
		    callBack.callChannelSdkLogin();
		}
	}

	/**
	 * 自有sdk支付
	 * 
	 * @param bundle
	 */
	public void doPay(Bundle bundle, OwnerSdkPayCallBack callBack){
		if (getOpenState()) {
			String sid = bundle.getString("serverId");
			String roleName = bundle.getString("roleName");
			String customParam = bundle.getString("payCode");
			String amount = bundle.getString("amount");
			// Defaults to 10 when the amount is missing or empty; otherwise it is parsed as an
			// int, so "6" gives 6 and a non-numeric string throws NumberFormatException. The SDK
			// type is appended to the pay code, so "p1" with type 5 becomes "p1_5".
			int amountnum = 10;
			if (!"".equals(amount) && null != amount) {
				amountnum = Integer.parseInt(amount);
			}
			EvsaNoHelper.showNewsP(sid, roleName, amountnum, customParam + "_"
					+ mSdkType);
		} else {
		    callBack.callChannelSdkPay();
		}
	}

	/**
	 * 角色数据上传
	 * 
	 * @param bundle
	 */
	public void doRecord(Bundle bundle) {

		// The SDK type string is sent as the app id. The openid is stored before getLoginKeyId
		// runs, so the reported key contains it.
		String appId = mSdkType;
		setChannelUid( bundle.getString("openid") );
		String sid = bundle.getString("serverId");
		String roleId = bundle.getString("roleId");
		String roleName = bundle.getString("roleName");
		String roleLevel = bundle.getString("roleLevel");
		EvsaNoHelper.addReport(getLoginKeyId(), appId, "1", sid, "无",
				roleId, roleName, roleLevel);

	}

	/**
	 * 获取keyid
	 * 
	 * @return
	 */
	public String getLoginKeyId() {
	    // With package "a.b" and channel uid "u1" this gives "a.b_u1_OWNSDK"; a null uid puts
	    // "null" in the middle.
	    return mActivityInstance.getPackageName() + "_" + m_ChannelUid + "_" + TAG1;
	}
	/**
	 * 设置channeluid
	 * @param cuid
	 */
	public void setChannelUid(String cuid) {
		m_ChannelUid = cuid;
	}

	/**
	 * 设置回调方法
	 * 
	 * @param funcid
	 */
	public void setLoginInfoHanderLuaFunction(int funcid) {
		loginInfoHanderLuaFunction = funcid;
	}

	/**
	 * 登录结果数据处理
	 * 
	 * @param data
	 */
	public void loginAction(Intent data) {
		String token = data.getStringExtra("token");
		String timestamp = data.getStringExtra("timestamp");
		m_OwnSdkOpenId = data.getStringExtra("open_id");   
		 
		// The open id is split on underscores and tagged unless its last part is OWNSDK: "123"
		// becomes "123_YASDK", or "123_YASDK2" when m_isYASDK2 is set, while "a.b_u1_OWNSDK" stays
		// as it is.
		String arrays[] = m_OwnSdkOpenId.split("_");
		String typeTag = ownerSDKChannelInfo.m_isYASDK2 ? TAG3 : TAG2;
		if (!arrays[arrays.length-1].equals(TAG1)){
		    Log.d("TUDE","TUDE----------------进来了");
		    m_OwnSdkOpenId += "_"+typeTag;
		}
		
		Log.d("TUDE","TUDE----------------tag="+typeTag);
		
		// These four keys are what the Lua callback receives; "other" carries the tagged open id.
		HashMap<String, String> infoMap = new HashMap<String, String>();
		infoMap.put("sdktype", mSdkType);
		infoMap.put("token", token);
		infoMap.put("timestamp", timestamp);
		infoMap.put("other", m_OwnSdkOpenId);
		
		Log.d("TUDE","TUDE----------------loginAction="+infoMap.toString());
		Log.d("TUDE","TUDE----------------ownerSDKChannelInfo.m_isYASDK2="+ownerSDKChannelInfo.m_isYASDK2);
		Log.d("TUDE","TUDE----------------ownerSDKChannelInfo="+ownerSDKChannelInfo.m_Appid+"  "+ownerSDKChannelInfo.m_Channel);
		mParentInstance.sendDataToLua((Cocos2dxActivity) mActivityInstance,
				loginInfoHanderLuaFunction, infoMap);
	}

	/**
	 * 支付结果回调，不做处理
	 * 
	 * @param data
	 */
	public void payAction(Intent data) {
	}
	
    /**
     * Reads the state from EvsaNoHelper on every call and caches it in the static isOpen.
     */
    public boolean getOpenState(){
    	isOpen = EvsaNoHelper.isShowNewsC();
    	return isOpen;
    }

	/**
	 * 自有sdk数据封装
	 * 
	 */
	public static class EvsaNoSDKChannelInfo {
		public String m_Appid;
		public String m_Appkey;
		public String m_Channel;
		public String m_BaseUrl = "";
		public boolean m_isYASDK2 = false;

		public EvsaNoSDKChannelInfo(String appid, String appkey,
				String channel, String baseurl, boolean isyasdk2) {
			m_Appid = "";
			m_Appkey = "";
			m_Channel = "";
			m_BaseUrl = "";
			m_isYASDK2 = false;
			m_Appid = appid;
			m_Appkey = appkey;
			m_Channel = channel;
			m_BaseUrl = baseurl;
			m_isYASDK2 = isyasdk2;
		}
	}

}
