/*
 * Gatekeeper between the public facade and the lower SDK layers: SDKinit stores the game's
 * callback object and debug flag in static fields, picks the server base URL, marks the SDK
 * initialized and starts ElangManagement initialization. Login, logout, pay, role report and exit
 * check the static isInit flag and show a toast instead of forwarding when init has not run. The
 * channel query and call methods forward to ElangManagement without that check, and Activity
 * lifecycle calls skip ElangManagement and go straight to SDKSCHLImpl.
 */
package com.el.sdk.mainchl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.constant.Constants;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.schl.ElangManagement;
import com.el.sdk.schlimpl.SDKSCHLImpl;

public class SDKManagementImpl {

	/**
	 * Static, so every caller shares the same debug, init and callback state no matter which
	 * object it holds.
	 */
	public static boolean isDebug = false;
	public static boolean isInit = false;
	public static SDKManagementImpl instance;
	/**
	 * Callback object supplied by the game in SDKinit; ElangManagement reports pay and role
	 * results through it, so it stays null until SDKinit runs.
	 */
	public static SDKDockingInterface sdkCpInterface;

	protected SDKManagementImpl() {
		instance = this;
	}

	/**
	 * The first call constructs an object whose constructor stores itself in instance, so later
	 * calls return that same object.
	 */
	public static SDKManagementImpl getInstace() {
		if (instance == null) {
			return new SDKManagementImpl();
		}
		return instance;
	}

	//sdk初始化
	public void SDKinit(Activity mActivity,boolean isBug, SDKDockingInterface sdkDockingInterface) {
		sdkCpInterface = sdkDockingInterface;
		isDebug = isBug;
		if(isBug) {
			// Debug mode replaces the shared base URL with the debug server's URL.
			Constants.BASE_URL = Constants.BASE_DEBUG_URL;
		} else {
			Constants.BASE_URL = Constants.BASE_URL;
		}
		// Set before the ElangManagement call below; this is the flag each guarded method in this
		// class checks.
		isInit = true;
		ElangManagement.getInstace().SDKInit(mActivity);
	}

	//sdk登录
	public void SDKlogin(Activity mActivity){
		if (isInit) {
			ElangManagement.getInstace().SDKLogin(mActivity);
		} else {
			toast(mActivity,"请先初始化");
		}

	}
	//sdk登出
	public void SDKloguot(Activity mActivity){
		if (isInit) {
			ElangManagement.getInstace().SDKLoginout(mActivity);
		} else {
			toast(mActivity,"请先初始化");
		}

	}

	/**
	 * The channel query and call methods below are not gated by isInit and pass on whatever
	 * ElangManagement returns.
	 */
	public String getQuickChannelCallFunction(Activity mActivity) {
		return ElangManagement.getInstace().getQuickChannelCallFunction(mActivity);
	}
	public String getQuickChannelFunctionSupported(Activity mActivity) {
		return ElangManagement.getInstace().getQuickChannelFunctionSupported(mActivity);
	}
	public boolean isFunctionSupported(int funcType) {
		return ElangManagement.getInstace().isFunctionSupported(funcType);
	}
	public void callFunctionWithParams(Activity mActivity, int funcType, String schemeUrl) {
		ElangManagement.getInstace().callFunctionWithParams(mActivity,funcType,schemeUrl);
	}

	public String getCustChannelid() {
		return ElangManagement.getInstace().getCustChannelid();
	}
	//支付
	public void SDKpay(Activity mActivity, SDKpayBean paybean){
		if (isInit) {
			ElangManagement.getInstace().SDKpay(mActivity,paybean);
		} else {
			toast(mActivity,"请先初始化");
		}

	}
	// 渠道的接口回调
	public void callMethod(String metName, int eventType, int status,
						   String msg) {
		ElangManagement.getInstace().callMethod(metName, eventType, status, msg);
	}

	//上报角色信息
	public void SDKupRoleInfo(Activity mActivity, SdkRoleBean bean){
		if (isInit) {
			ElangManagement.getInstace().SDKReleUp(mActivity,bean);
		} else {
			toast(mActivity,"请先初始化");
		}

	}
	//退出Sdk
	public void SDKexit(Activity mActivity){
		if (isInit) {
			ElangManagement.getInstace().SDKExit(mActivity);
		} else {
			toast(mActivity,"请先初始化");
		}

	}

	// 转盘抽奖function  备用功能
	public void SDKturntableGift(Activity mActivity) {
		if (isInit) {
		} else {
			toast(mActivity,"请先初始化");
		}
	}

	// 领取礼包功能  备用功能
	public void SDKgiftPackage(Activity mActivity) {
		if (isInit) {
		} else {
			toast(mActivity,"请先初始化");
		}

	}

	/**
	 * Lifecycle hooks go directly to SDKSCHLImpl, skipping ElangManagement and the isInit check.
	 */
	public void onCreate(Activity m){
		SDKSCHLImpl.getInstace().onCreate(m);
	}
	public void onRestart(Activity m){
		SDKSCHLImpl.getInstace().onRestart(m);
	}
	public 	void onResume(Activity m){
		SDKSCHLImpl.getInstace().onResume(m);
	}
	public 	void onStart(Activity m){
		SDKSCHLImpl.getInstace().onStart(m);
	}
	public 	void onStop(Activity m){
		SDKSCHLImpl.getInstace().onStop(m);
	}
	public 	void onPause(Activity m){
		SDKSCHLImpl.getInstace().onPause(m);
	}

	public 	void onDestroy(Activity m){
		SDKSCHLImpl.getInstace().onDestroy(m);
	}
	public 	 void onNewIntent(Activity m, Intent intent){
		SDKSCHLImpl.getInstace().onNewIntent(m,intent);
	}
	public void onActivityResult(Activity m,int requestCode, int resultCode, Intent data) {
		SDKSCHLImpl.getInstace().onActivityResult(m,requestCode,resultCode,data);
	}
	public void onRequestPermissionsResult(Activity m,int requestCode, String[] permissions, int[] grantResults) {
		SDKSCHLImpl.getInstace().onRequestPermissionsResult(m,requestCode,permissions,grantResults);
	}
	public void onConfigurationChanged(Activity m,Configuration newConfig) {
		SDKSCHLImpl.getInstace().onConfigurationChanged(m,newConfig);
	}

	/**
	 * Shown with LENGTH_LONG; Toast.makeText needs a thread with a Looper, so the guarded methods
	 * are meant to be called on the UI thread.
	 */
	private void toast(Activity activity,String msg) {
		Toast toast  = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
		toast.show();
	}
}
