/*
 * Public entry object for the game: it implements SDKinterfaces and forwards each call to the
 * SDKManagementImpl singleton, doing work of its own only in SDKinit, which hands the activity to
 * Util first. Initialization checks, server calls and channel work all happen below it. The order
 * the game must follow, SDKinit before login, pay, role report or exit, is enforced in
 * SDKManagementImpl, while lifecycle and channel query calls pass through with no check.
 */
package com.el.sdk.management;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.interfaces.SDKinterfaces;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.utils.Util;

public class ElManager implements SDKinterfaces {

	public static ElManager instance;
	protected ElManager() {
		instance = this;
	}
	/**
	 * Same lazy pattern as SDKManagementImpl: the constructor records itself in instance, so only
	 * the first call creates an object.
	 */
	public static ElManager getInstance() {
		if(instance == null) {
			return new ElManager();
		}
		return instance;
	}

	// init
	@Override
	public void SDKinit(Activity mActivity, boolean isBug, SDKDockingInterface sdkDockingInterface) {
		// Util gets the activity as its context before the rest of initialization runs, so it is
		// set even if the later steps fail.
		Util.setContext(mActivity);
		SDKManagementImpl.getInstace().SDKinit(mActivity,isBug,sdkDockingInterface);
	}

	// login
	@Override
	public void SDKlogin(Activity mActivity) {
		// Without a prior SDKinit this only shows a toast in SDKManagementImpl; the same holds for
		// logout, pay, role report and exit.
		SDKManagementImpl.getInstace().SDKlogin(mActivity);
	}

	// loguot
	@Override
	public void SDKloguot(Activity mActivity) {
		SDKManagementImpl.getInstace().SDKloguot(mActivity);
	}

	// pay
	@Override
	public void SDKpay(Activity mActivity, SDKpayBean payBean) {
		SDKManagementImpl.getInstace().SDKpay(mActivity,payBean);
	}
	// callMethod
	@Override
	public void callMethod(String metName, int eventType,
						   int status, String msg) {
		// Passes a channel event through both management layers down to SDKSCHLImpl, with no init
		// check.
		SDKManagementImpl.getInstace().callMethod(metName, eventType, status, msg);
	}



	@Override
	public String getQuickChannelFunctionSupported(Activity mActivity) {
		// The four channel query and call methods below return or act on whatever the channel
		// layer gives, without an init check.
		return SDKManagementImpl.getInstace().getQuickChannelFunctionSupported(mActivity);
	}

	@Override
	public String getQuickChannelCallFunction(Activity mActivity) {
		return SDKManagementImpl.getInstace().getQuickChannelCallFunction(mActivity);
	}

	@Override
	public boolean isFunctionSupported(int funcType) {
		return SDKManagementImpl.getInstace().isFunctionSupported(funcType);
	}

	@Override
	public void callFunctionWithParams(Activity mActivity, int funcType,
									  String schemeUrl) {
		SDKManagementImpl.getInstace().callFunctionWithParams(mActivity,funcType,schemeUrl);
	}

	@Override
	public String getCustChannelid() {
		return SDKManagementImpl.getInstace().getCustChannelid();
	}

	// upRoleInfo
	@Override
	public void SDKupRoleInfo(Activity mActivity,SdkRoleBean bean) {
		SDKManagementImpl.getInstace().SDKupRoleInfo(mActivity,bean);
	}
	// exit
	@Override
	public void SDKexit(Activity mActivity) {
		SDKManagementImpl.getInstace().SDKexit(mActivity);
	}


	// 转盘抽奖function
	@Override
	public void SDKturntableGift(Activity mActivity) {
		SDKManagementImpl.getInstace().SDKturntableGift(mActivity);
	}

	// 领取礼包功能
	@Override
	public void SDKgiftPackage(Activity mActivity) {
		SDKManagementImpl.getInstace().SDKgiftPackage(mActivity);
	}

	/**
	 * Lifecycle callbacks reach SDKSCHLImpl through SDKManagementImpl without an init check, so
	 * the game can forward them whether or not SDKinit has run.
	 */
	@Override
	public void onRestart(Activity mActivity){
		SDKManagementImpl.getInstace().onRestart(mActivity);
	}

	@Override
	public void onCreate(Activity mActivity){
		SDKManagementImpl.getInstace().onCreate(mActivity);
	}

	@Override
	public	void onResume(Activity mActivity){
		SDKManagementImpl.getInstace().onResume(mActivity);
	}

	@Override
	public	void onStart(Activity mActivity){
		SDKManagementImpl.getInstace().onStart(mActivity);
	}

	@Override
	public	void onStop(Activity mActivity){
		SDKManagementImpl.getInstace().onStop(mActivity);
	}

	@Override
	public	void onPause(Activity mActivity){
		SDKManagementImpl.getInstace().onPause(mActivity);
	}
	@Override
	public	void onDestroy(Activity mActivity){
		SDKManagementImpl.getInstace().onDestroy(mActivity);
	}
	@Override
	public	 void onNewIntent(Activity mActivity, Intent intent){
		SDKManagementImpl.getInstace().onNewIntent(mActivity,intent);
	}

	@Override
	public void onActivityResult(Activity mActivity,int requestCode, int resultCode, Intent data) {
		SDKManagementImpl.getInstace().onActivityResult(mActivity,requestCode,resultCode,data);
	}
	@Override
	public void onRequestPermissionsResult(Activity mActivity,int requestCode, String[] permissions, int[] grantResults) {
		SDKManagementImpl.getInstace().onRequestPermissionsResult(mActivity,requestCode,permissions,grantResults);
	}

	@Override
	public void onConfigurationChanged(Activity mActivity,Configuration newConfig) {
		SDKManagementImpl.getInstace().onConfigurationChanged(mActivity,newConfig);
	}
}
