/*
 * Routes Message objects from the game to the channel SDK returned by SDKGameManager.getSDK().
 * msg.what picks the action, and the message's Bundle carries its parameters. Most cases forward
 * the Bundle unchanged. Login, pay and switch-account first go through mOwnerSDKHelper when it
 * exists, handing it a callback that makes the channel call. That helper is created only when an
 * OwnSDK_MsgHandle message with mtype "init" reaches callOwnSdk, so whether those three flows pass
 * through it depends on that message arriving first. Clipboard and vibrate requests are served
 * directly by Android system services obtained from GameActivity.
 */
package com.meldelia.wuhujiang.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.ClipboardManager;

import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.MOwnerSDKHelper;
import com.meldelia.wuhujiang.platform.PlatformType;
import com.meldelia.wuhujiang.platform.SDKGameManager;

/**
 * With only the implicit no-argument constructor, the Handler binds to the Looper of the thread
 * that creates it, so every case below runs on that thread.
 */
public class SDKMsgHandler extends Handler{
	
	/**
	 * These are the message codes matched against msg.what, and each value must stay distinct,
	 * since a duplicate would make the switch in handleMessage fail to compile.
	 */
	public static final int OPEN_PLATFORM_LOGIN_PANEL = 0x0a;
	public static final int OPEN_SDK_PAY = 0x0b;
	public static final int END_LOGIN_PART = 0x0c;
	public static final int Enter_Channel_Center = 0x0d;
	public static final int Upgrad_Versions = 0x0f;
	public static final int CHOOSE_SERVER = 0x10;
	public static final int Enter_Channel_HomePage = 0x12;
	public static final int Enter_Channel_BBS_Url = 0x13;
	public static final int Notify_Role_LevelUp = 0x14;
	public static final int Notify_Role_Create = 0x15;
	public static final int Switch_Account = 0x16;
	public static final int OPEN_PLATFORM_ACCOUNT_CENTER = 0x17;
	public static final int LOGIN_SERVER = 0x18;
	public static final int SDK_FANKUI = 0x1a;
	public static final int Anti_Addicted_Message = 0x1b;
	public static final int Real_Name_Status = 0x1c;
	public static final int SET_SDKPARAMS=0x1d;
	public static final int Enter_Channel_SharePage=0x1e;
	
    public static final int Enter_Channel_SharePage_Chouka=0x1f;
	public static final int Show_Channel_Center_Sprite=0x20;
		
	public static final int SET_SWITCH_CALL_BACK=0x21;
	
	public static final int SET_CLIPBOARD_DATA = 0x22;
	
	public static final int Notify_Vibrate = 0x23;
		
	public static final int notifySdkByGameLogic = 0x24;
	
	public static final int Notify_Role_SaveUserInfo = 0x25;
	public static final int Enter_Channel_Obb = 0x27;
	
	
	public static final int NotifyFacebookShare = 0x26;
	public static final int Enter_Country = 0x28;
	public static final int Enter_Clan = 0x29;
	public static final int Bet_WAR = 0x2a;
	public static final int Enter_WAR = 0x2b;
	
	public static final int OwnSDK_MsgHandle = 0x2c;

	/**
	 * Stays null until callOwnSdk handles an "init" bundle for an SDK type other than
	 * XinMaTai_YinNi or UC. While it is null, login, pay and switch-account call the channel SDK
	 * directly and "record" requests are ignored. A later "init" replaces it.
	 */
	private MOwnerSDKHelper mOwnerSDKHelper;
	
	
	
	/**
	 * A what value with no matching case is ignored. Callbacks handed to mOwnerSDKHelper capture
	 * msg and read its Bundle only when the helper invokes them.
	 */
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case OPEN_PLATFORM_LOGIN_PANEL:
			
			try {
				// Blocks this handler's thread for 100 ms before the login flow starts; an
				// interrupt is only printed and the flow continues.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			if(mOwnerSDKHelper != null){
				// The helper decides whether and when to call callChannelSdkLogin; the channel
				// login scene opens only through that callback.
				mOwnerSDKHelper.doLogin(msg.getData() , new MOwnerSDKHelper.OwnerSdkLoginCallBack() {
					@Override
					public void callChannelSdkLogin() {
						SDKGameManager.getSDK().showLoginScene(msg.getData());
					}
				});
			}else{
				SDKGameManager.getSDK().showLoginScene(msg.getData());
			}
			
			
			break;
		case OPEN_SDK_PAY:
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}				
			
			if(mOwnerSDKHelper != null){
				// Same pattern as login: the channel pay scene opens only when the helper calls
				// callChannelSdkPay.
				mOwnerSDKHelper.doPay(msg.getData() , new MOwnerSDKHelper.OwnerSdkPayCallBack() {
					@Override
					public void callChannelSdkPay() {
						SDKGameManager.getSDK().showPayScene(msg.getData());
					}
				});
			}else{
				SDKGameManager.getSDK().showPayScene(msg.getData());
			}
		
			break;
		case CHOOSE_SERVER:
			SDKGameManager.getSDK().chooseServer(msg.getData());
			break;	
		case Upgrad_Versions:
			SDKGameManager.getSDK().upgradVersions(msg.getData());
			break;	
		case END_LOGIN_PART:
			SDKGameManager.getSDK().loginGame(msg.getData());
			break;
		case Enter_Channel_Center:
			SDKGameManager.getSDK().enterChannelCenter(msg.getData());
			break;	
		case Enter_Channel_HomePage:
			SDKGameManager.getSDK().enterChannelHomePage();
			break;	
		case Enter_Channel_BBS_Url:
			SDKGameManager.getSDK().enterChannelBBSUrl();
			break;	
		case Notify_Role_LevelUp:
			Bundle data = msg.getData();
			// The level arrives as a string and is parsed to an int, so "12" becomes 12. A missing
			// or non-numeric value makes parseInt throw NumberFormatException out of
			// handleMessage.
			String levelString = data.getString("level");
			int levelInt = Integer.parseInt(levelString);
			SDKGameManager.getSDK().onRoleLevelUp(levelInt);
			break;
		case Notify_Role_Create:
			SDKGameManager.getSDK().onRoleCreate(msg.getData());
			break;
		case Switch_Account:
			if(mOwnerSDKHelper != null){
				// Unlike login and pay, the Bundle is not passed to the helper; it is read only
				// inside the callback.
				mOwnerSDKHelper.doSwitchAccount(new MOwnerSDKHelper.OwnerSdkSwitchAccountCallBack() {
					@Override
					public void callChannelSdkSwitchAccount() {
						SDKGameManager.getSDK().switchAccount(msg.getData());
					}
				});
			}else{
				SDKGameManager.getSDK().switchAccount(msg.getData());
			}
			break;
		case OPEN_PLATFORM_ACCOUNT_CENTER:
			SDKGameManager.getSDK().enterChannelAccountCenter();
			break;
		case LOGIN_SERVER:
			SDKGameManager.getSDK().loginServer(msg.getData());
			break;
		case SDK_FANKUI:
			SDKGameManager.getSDK().enterSdkFanKui(msg.getData());
			break;
		case Anti_Addicted_Message:
			SDKGameManager.getSDK().checkAntiAddictedStatus(msg.getData());
			break;
		case Real_Name_Status:
			SDKGameManager.getSDK().gotoRealNameScene();
			break;
		case SET_SDKPARAMS:
			SDKGameManager.getSDK().setSDKParams(msg.getData());
			break;	
		case Enter_Channel_SharePage:
			SDKGameManager.getSDK().enterChannelSharePage();
			break;	
		case Enter_Channel_SharePage_Chouka:
			System.out.println("走到了这里");
			SDKGameManager.getSDK().enterChannelSharePage_Chouka(msg.getData());
			break;
		case Show_Channel_Center_Sprite:
			System.out.println("msg.what : Show_Channel_Center_Sprite");
			SDKGameManager.getSDK().showChannelCenterSprite(msg.getData());
			break;
		case SET_SWITCH_CALL_BACK:
			System.out.println("msg.what : SET_SWITCH_CALL_BACK");
			SDKGameManager.getSDK().setSwitchCallback(msg.getData());
			break;	
		case SET_CLIPBOARD_DATA:
			String string = msg.getData().getString("clipData");
			System.out.println("setClipboardData********"+string);
			// Uses the android.text ClipboardManager, whose setText replaces the clipboard
			// contents with the "clipData" string.
			ClipboardManager cmb = (ClipboardManager) GameActivity.getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(string);
			break;	
		case Notify_Vibrate:
			Vibrator vibrator = (Vibrator) GameActivity.getGameActivity().getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates once for 100 ms.
			vibrator.vibrate(100);
			break;	
		case SDKMsgHandler.notifySdkByGameLogic:
			SDKGameManager.getSDK().notifySdkByGameLogic(msg.getData());
			break;	
		case SDKMsgHandler.Notify_Role_SaveUserInfo:
			SDKGameManager.getSDK().saveUserInfoPath(msg.getData());
			break;		
		case SDKMsgHandler.NotifyFacebookShare:
			SDKGameManager.getSDK().notifyFacebookShare();
			break;	
		case SDKMsgHandler.Enter_Channel_Obb:
			SDKGameManager.getSDK().googleObb(msg.getData());		
			break;		
		case SDKMsgHandler.Enter_Country:
			SDKGameManager.getSDK().notifyEnterCountry(msg.getData());
			break;	
		case SDKMsgHandler.Enter_Clan:
			SDKGameManager.getSDK().notifyEnterClan(msg.getData());
			break;	
		case SDKMsgHandler.Bet_WAR:
			SDKGameManager.getSDK().notifyBetWAR(msg.getData());
			break;	
		case SDKMsgHandler.Enter_WAR:
			SDKGameManager.getSDK().notifyEnterWAR(msg.getData());
			break;
		case SDKMsgHandler.OwnSDK_MsgHandle:
			callOwnSdk(msg.getData());
			break;
		}
		
	}
	
	
	
	/**
	 * Dispatches on the "mtype" string: "init" builds the helper from the Bundle, "record"
	 * forwards the Bundle to an existing helper, and any other value does nothing. A missing
	 * "mtype" makes type.equals throw NullPointerException.
	 */
	public void callOwnSdk(Bundle data){
		String type = data.getString("mtype");
		if(type.equals("init")){
			String appId = data.getString("appid");
			String appKey = data.getString("appkey");
			String channel = data.getString("channel");
			String baseUrl = data.getString("baseUrl");
			String isYASDK2 = data.getString("isYASDK2");
			boolean flag = false;
			// Only the exact string "true" sets the flag, and any other value leaves it false. A
			// missing "isYASDK2" throws NullPointerException.
			if(isYASDK2.equals("true")){
				flag = true;
			}
		
			MOwnerSDKHelper.EvsaNoSDKChannelInfo info = new MOwnerSDKHelper.EvsaNoSDKChannelInfo(appId, appKey, channel, baseUrl,flag);
			// these SDK types do not use the own SDK helper
			if(SDKGameManager.getSDK().getSDKType() == PlatformType.XinMaTai_YinNi){
				return;
			}
			if(SDKGameManager.getSDK().getSDKType() == PlatformType.UC){
				return;
			}
			// The helper receives the current SDK object, the activity and the SDK type, so it is
			// tied to whatever getSDK() returns at init time.
			mOwnerSDKHelper = new MOwnerSDKHelper(SDKGameManager.getSDK(), 
					GameActivity.getGameActivity(), 
					SDKGameManager.getSDK().getSDKType(), info);
		}else if(type.equals("record")){
			if(mOwnerSDKHelper != null){
				mOwnerSDKHelper.doRecord(data);
			}
		}
	}

}
