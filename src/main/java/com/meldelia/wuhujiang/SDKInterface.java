/*
 * Static entry points that pass requests to the platform SDK layer: most methods turn a call into
 * a message id from SDKMsgHandler, an optional string of parameters and a callback value, and give
 * them to NUtil.handleMsg along with the SDK handler of the current GameActivity. The yes-or-no
 * queries and getPlatformType skip the handler and ask the SDK object from SDKGameManager.getSDK()
 * directly, on the calling thread. openBrowser is the one method that acts on its own, starting an
 * activity itself. The class keeps two static callback values, which later calls overwrite.
 */
package com.meldelia.wuhujiang;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.meldelia.wuhujiang.message.SDKMsgHandler;
import com.meldelia.wuhujiang.platform.SDKGameManager;

public class SDKInterface {
	private static final String tag = "SDKInterface";
	/**
	 * Written by both gotoSDKLogIn and showChannelCenterSprite, so it holds the callback of
	 * whichever of the two ran last.
	 */
	public static int         loginCallback;
	/**
	 * Written only by setSwitchAccountCallback.
	 */
	public static int         switchCallback;
	
	public static void test(String strPrams) {
		System.out.println(strPrams);
	}
	
	/**
	 * Returns null while no GameActivity exists, and every forwarding method below passes that
	 * null to NUtil.handleMsg as it is.
	 */
	private static Handler getHandler() {
		GameActivity activity = GameActivity.getGameActivity();
		if (activity == null) {
			return null;
		} else {
			return activity.getSDKHandler();
		}
	}
	
	
	public static void gotoSDKLogIn(int nCallback) {
		// The callback is kept here and also sent with the message, so the value stays readable
		// after the request has been dispatched.
		loginCallback = nCallback;
		NUtil.handleMsg(SDKMsgHandler.OPEN_PLATFORM_LOGIN_PANEL, null, nCallback, getHandler());
	}
	
	public static void gotoSDKAccountCenter() {
		NUtil.handleMsg(SDKMsgHandler.OPEN_PLATFORM_ACCOUNT_CENTER, null, 0, getHandler());
	}
	
	public static void showChannelCenterSprite(int nCallback){
		System.out.println("static showChannelCenterSprite");
		// Shares loginCallback with gotoSDKLogIn, so a call here replaces the callback stored by
		// an earlier login request.
		loginCallback = nCallback;
		NUtil.handleMsg(SDKMsgHandler.Show_Channel_Center_Sprite, null, nCallback, getHandler());
	}
	
	public static void setSDKParams(String strPrams) {
		Log.i(tag, String.format("接收到调用setSDKParams.SET_SDKPARAMS,prams:%s", strPrams));
		NUtil.handleMsg(SDKMsgHandler.SET_SDKPARAMS, strPrams, 0, getHandler());
	}
	
	public static void loginServer(String strPrams) {
		Log.i(tag, "接收到调用SDKMsgHandler.LOGIN_SERVER");
		NUtil.handleMsg(SDKMsgHandler.LOGIN_SERVER, strPrams, 0, getHandler());
	}
	
	public static void chooseServer(String strPrams) {
		Log.i(tag, "接收到调用SDKMsgHandler.CHOOSE_SERVER");
		NUtil.handleMsg(SDKMsgHandler.CHOOSE_SERVER, strPrams, 0, getHandler());
	}
	
	public static void switchAccount() {
		NUtil.handleMsg(SDKMsgHandler.Switch_Account, null, 0, getHandler());
	}
	
	public static void enterChannelCenter(int nCallback) {
		// Unlike the login methods, this passes the callback with the message but does not store
		// it in a static field.
		NUtil.handleMsg(SDKMsgHandler.Enter_Channel_Center, null, nCallback, getHandler());
	}
	
	public static void enterChannelHomePage() {
		NUtil.handleMsg(SDKMsgHandler.Enter_Channel_HomePage, null, 0, getHandler());
	}
	
	public static void enterChannelBBSUrl() {
		NUtil.handleMsg(SDKMsgHandler.Enter_Channel_BBS_Url, null, 0, getHandler());
	}
	
	public static void enterChannelSharePage() {
		NUtil.handleMsg(SDKMsgHandler.Enter_Channel_SharePage, null, 0, getHandler());
	}
	
	public static void enterChannelSharePage_Chouka(String strPrams) {
		NUtil.handleMsg(SDKMsgHandler.Enter_Channel_SharePage_Chouka, strPrams, 0, getHandler());
	}
	/**
	 * 去SDK付费
	 */
	public static void gotoSDKPay(String strPrams, int nCallback) {
		Log.i(tag, "接收到调用SDKMsgHandler.OPEN_SDK_PAY");
		NUtil.handleMsg(SDKMsgHandler.OPEN_SDK_PAY, strPrams, nCallback, getHandler());
	}
	
	
	/**
	 * 获取平台id  
	 */
	public static int getPlatformType() {
		// Asked directly of the current SDK object instead of through the handler, so the result
		// is returned at once.
		return SDKGameManager.getSDK().getSDKType();
	}
	
	/**
	 * END_LOGIN_PART= 12
	 * 登录面板结束，进入游戏
	 */
	public static void notifyLoginGame(String strPrams) {
		Log.i(tag, "接收到调用SDKMsgHandler.END_LOGIN_PART");
		// Forwards the parameter string unchanged with a callback of 0, the same pattern as the
		// other notify methods that take no callback.
		NUtil.handleMsg(SDKMsgHandler.END_LOGIN_PART, strPrams, 0, getHandler());
	}
	
	public static void checkAntiaddictedStatus(int nCallback) {
		NUtil.handleMsg(SDKMsgHandler.Anti_Addicted_Message, null, nCallback, getHandler());
	}
	
	public static void gotoRealName() {
		NUtil.handleMsg(SDKMsgHandler.Real_Name_Status, null, 0, getHandler());
	}
	
	public static void upgradVersions(int nCallback) {
		NUtil.handleMsg(SDKMsgHandler.Upgrad_Versions, null, nCallback, getHandler());
	}
	
	public static void notifyRoleLevelUp(String strPrams) {
		Log.i(tag, "接收到调用SDKMsgHandler.Notify_Role_LevelUp");
		NUtil.handleMsg(SDKMsgHandler.Notify_Role_LevelUp, strPrams, 0, getHandler());
	}
	public static void saveUserInfoPath(String strPrams) {
		Log.i(tag, "接收到调用SDKMsgHandler.saveUserInfoPath");
		NUtil.handleMsg(SDKMsgHandler.Notify_Role_SaveUserInfo, strPrams, 0, getHandler());
	}
	
	public static void notifyRoleCreate(String strPrams) {
		Log.i(tag, "接收到调用SDKMsgHandler.Notify_Role_Create");
		NUtil.handleMsg(SDKMsgHandler.Notify_Role_Create, strPrams, 0, getHandler());
	}
	/**
	 * 进入反馈中心
	 * @param strPrams
	 */
	public static void enterFanKuiCenter(String strPrams) {
        Log.i(tag, "接收到调用SDKMsgHandler.SDK_FANKUI");
		NUtil.handleMsg(SDKMsgHandler.SDK_FANKUI, strPrams, 0, getHandler());
	}
	public static void setSwitchAccountCallback(int nCallback) {
		switchCallback = nCallback;
		// Kept in switchCallback and also sent with the message, the same as loginCallback in
		// gotoSDKLogIn.
		NUtil.handleMsg(SDKMsgHandler.SET_SWITCH_CALL_BACK, null, nCallback, getHandler());
	}
	//复制内容到剪切板
	public static void setClipboardData(String strPrams){
		System.out.println("sdkInterface 调用 setClipboardData");
		// Clipboard access happens wherever the message is handled; this method only forwards the
		// text.
		NUtil.handleMsg(SDKMsgHandler.SET_CLIPBOARD_DATA, strPrams, 0, getHandler());
	}
	public static void notifyVibrate(){
		NUtil.handleMsg(SDKMsgHandler.Notify_Vibrate, null, 0, getHandler());
	}
	
	public static void notifySdkByGameLogic(String strPrams) {
		NUtil.handleMsg(SDKMsgHandler.notifySdkByGameLogic, strPrams, 0, getHandler());
	}
	
	public static void notifyFacebookShare() {
		NUtil.handleMsg(SDKMsgHandler.NotifyFacebookShare, null, 0, getHandler());
	}
	public static void googleObb(String strPrams, int nCallback) {
		// One of the few forwarding methods that takes both a parameter string and a callback, and
		// it stores neither.
		NUtil.handleMsg(SDKMsgHandler.Enter_Channel_Obb, strPrams, nCallback, getHandler());
	}
	public static void notifyEnterCountry(String strPrams){
		Log.i(tag, "接收到调用SDKMsgHandler.Enter_Country");
		NUtil.handleMsg(SDKMsgHandler.Enter_Country, strPrams, 0, getHandler());
	}
	public static void notifyEnterClan(String strPrams){
		Log.i(tag, "接收到调用SDKMsgHandler.Enter_Clan");
		NUtil.handleMsg(SDKMsgHandler.Enter_Clan, strPrams, 0, getHandler());
	}
	public static void notifyBetWAR(String strPrams){
		Log.i(tag, "接收到调用SDKMsgHandler.Bet_WAR");
		NUtil.handleMsg(SDKMsgHandler.Bet_WAR, strPrams, 0, getHandler());
	}
	public static void notifyEnterWAR(String strPrams){
		Log.i(tag, "接收到调用SDKMsgHandler.Enter_WAR");
		NUtil.handleMsg(SDKMsgHandler.Enter_WAR, strPrams, 0, getHandler());
	}
	
	/**
	 * 判断SDK是否有渠道中心
	 */
	public static boolean hasChannelCenter() {
		return SDKGameManager.getSDK().hasChannelCenter();
	}
	
	public static void callOwnSdk(String strPrams) {
		NUtil.handleMsg(SDKMsgHandler.OwnSDK_MsgHandle, strPrams, 0, getHandler());
	}
	public static void openBrowser(String strPrams)
	{
		// The parameter string is parsed by NUtil.parseParams and only its "openUrl" entry is
		// used. The intent names no component, so Android picks an app that can view that URI,
		// normally a browser for web addresses.
		Uri uri = Uri.parse(NUtil.parseParams(strPrams).getString("openUrl"));
		Intent it = new Intent();
		it.setAction(Intent.ACTION_VIEW);
		it.setData(uri);
		// Started directly from the calling thread instead of through the SDK handler.
		GameActivity.getGameActivity().startActivity(it);
	}
	public static boolean getOwnSdkOpenState() {
		// Reads the static flag in MOwnerSDKHelper at the moment of the call; no message is sent.
		return MOwnerSDKHelper.isOpen;
	}
	
	/**
	 * 是否显示充值页面是输入金额的
	 */
	public static boolean IsShowInputAmount()
	{
		// Like the other capability queries below, this returns whatever the SDK object from
		// SDKGameManager reports right now, so the answer can differ between SDK types.
		return SDKGameManager.getSDK().IsShowInputAmount();
	}
	
	/**
	 * 是否需要登录服务器
	 */
	public static boolean NeedLoginServer() 
	{
		return SDKGameManager.getSDK().NeedLoginServer();
	}
	
	/**
	 * 是否有切换账号功能
	 */
	public static boolean HasSwitchAccount()
	{
		return SDKGameManager.getSDK().HasSwitchAccount();
	}
	
	/**
	 * 创建角色成功时，是否需要调用Notify_Role_Create
	 */
	public static boolean HasNotifyRoleCreate()
	{
		return SDKGameManager.getSDK().HasNotifyRoleCreate();
	}

	/**
	 * 是否显示账号管理
	 */
	public static boolean ShowAccountManager()
	{
		return SDKGameManager.getSDK().ShowAccountManager();
	}
}
