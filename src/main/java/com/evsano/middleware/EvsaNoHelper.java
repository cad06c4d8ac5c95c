/*
 * Static entry point that wraps the EvsaNo SDK calls. init stores the activity and login listener,
 * builds the server URLs from baseUrl, appId and ppid, passes the credentials to EvsaNo and
 * RequestSigner, and finally requests the channel status file. NewsStatusCallback writes newsType,
 * ownerMsg and the two enabled flags into this class's static fields, and addReport, isShowNewsC,
 * isShowNewsP and showNewsC read those fields afterwards. init must run before any other method,
 * because context and finishLoginListener are only assigned there.
 */
package com.evsano.middleware;

import android.app.Activity;
import android.content.Intent;

import com.evsano.EvsaNo;
import com.evsano.EvsaNoEventsListener;
import com.evsano.EvsaNoInitListener;
import com.evsano.net.HttpClient2;
import com.evsano.utils.RoleInfo;
import com.evsano.utils.RoleLoader;
import com.evsano.utils.SelectRolesActivity;
import com.evsano.utils.StringResources;

public class EvsaNoHelper {

	public static Activity context;
	public static EvsaNoEventsListener finishLoginListener;
	public static int LOGIN_ACTION_CODE = 1000;
	public static int PAY_ACTION_CODE = 1001;
	public static int INIT_SUC_CODE = 0;
	public static int INIT_FAIL_CODE = 111;
	public static int INIT_TIMEOUT_CODE = 222;

	
	/**
	 * Stays true until the status request either succeeds or fails; NewsStatusCallback reports a
	 * timeout to the init listener only while it is still true.
	 */
	static boolean initPending = true;
	static String ownerMsg = "";
	static Boolean newsCEnabled = false;
	static Boolean newsPEnabled = false;
	/**
	 * Holds the "type" value from the channel JSON, and stays 0 until a response has been parsed.
	 */
	static int newsType = 0;//1、2 时 isShowNewsC 为 true，3 时 isShowNewsP 为 true

	
	private static RoleLoader roleLoader = new RoleLoader();
	 /**
     * 提交角色信息
     */
	public static void addReport(String userId, String userType, String userName, String serverId, String serverName, String roleId, String roleName, String roleLevel) {

		RoleInfo roleinfo = new RoleInfo();
		
		roleinfo.setUserId(userId);
		roleinfo.setUserType(userType);
		roleinfo.setUserName(userName);
		roleinfo.setServerId(serverId);
		roleinfo.setServerName(serverName);
		roleinfo.setRoleId(roleId);
		roleinfo.setRoleName(roleName);
		roleinfo.setRoleLevel(roleLevel);
		
		// Roles are saved locally only while newsCEnabled is false, which includes the time before
		// the status response arrives.
		if(!newsCEnabled)
		{
			roleLoader.saveRole(context, roleinfo);
		}
	 }
	
	
	public static void checkNewsStatus(EvsaNoInitListener listener)
	{
		HttpClient2 httpClient = new HttpClient2();
		httpClient.get(ServerUrls.channelUrl, new NewsStatusCallback(listener));
	}
	
	/**
     * SDK初始化接口
     */
	public static void init(Activity activity,String appId,String appkey,String ppid,String baseUrl
		,EvsaNoEventsListener loginListener,EvsaNoInitListener initListener) {
		

		context = activity;
		finishLoginListener = loginListener;
		
		StringResources.init(activity);
		
		ServerUrls.baseUrl = baseUrl;
        // Example: baseUrl "B", appId "a1" and ppid "p" give "B/static/account/a1/p.json".
        ServerUrls.channelUrl = baseUrl + "/static/account/" + appId + "/" + ppid + ".json";
        ServerUrls.bindCheckUrl = baseUrl + "/service/user/bind_check";
        ServerUrls.registerUrl = baseUrl + "/service/user/register";
        EvsaNo.init(appId, appkey, "", context);
        RequestSigner.setCredentials(appId,appkey);
        
        // Runs last because it reads channelUrl, which is assigned just above.
        checkNewsStatus(initListener);
    }
	
	/**
     * 服务器返回 type 为 1 或 2 时返回 true
     */
	public static Boolean isShowNewsC() {
		return newsCEnabled;
	}
	
	public static Boolean isShowNewsP() {
		return newsPEnabled;
	}
	
	
	/**
     * 登录
     */
	public static void login() {
		// Passes the listener and activity that init stored, so calling this before init passes
		// nulls.
		EvsaNo.login(1111, finishLoginListener, context);
	}

	
	
	/**
     * type 为 1 且有已保存的角色时打开角色选择界面，否则 type 为 1 或 2 时登录
     */
	public static void showNewsC() {
		
		// Type 1 with saved roles opens the selection screen and skips login. Type 1 with no saved
		// roles, and type 2, fall through to login. Any other type, including 0 before the status
		// arrives, does nothing.
		switch(newsType)
		{
			case 1:
				if(!roleLoader.loadRoles(context).isEmpty())
				{
					Intent intent = new Intent(context, SelectRolesActivity.class);
					// SelectRolesActivity shows this text in a dialog when it is not empty.
					intent.putExtra("ownermsg", ownerMsg);
		    		context.startActivity(intent);
		    		return;
				}
				break;
			case 2:
				break;
			default:
				return;
		}
		
		login();
	}
	
	/**
     * 发起充值
     */
	public static void showNewsP(String orderno,String itemname,int price,String attach) {
		// Payment reports to the same listener that login uses.
		EvsaNo.pay(1111, orderno, itemname, price, attach, finishLoginListener, context);
	}

}
