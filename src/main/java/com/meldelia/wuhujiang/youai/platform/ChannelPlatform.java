/*
 * Connects the game's Lua layer to the ElManager channel SDK for SDK type 9. initSDK stores the
 * activity in the static M_INSTANCE and registers a single callback object. Every later SDK call
 * and lifecycle forward passes M_INSTANCE, so initSDK has to run first. Lua callback ids captured
 * by showLoginScene and setSwitchCallback are kept in fields and used when the SDK reports login
 * or logout. Role reports from loginServer and onRoleCreate, and pay requests from showPayScene,
 * copy bundle strings into SDK beans.
 */
package com.meldelia.wuhujiang.youai.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.el.sdk.bean.CpuserDao;
import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.management.ElManager;
import com.el.sdk.utils.LogUtils;
import com.meldelia.wuhujiang.platform.SDKAbstract;
import com.meldelia.wuhujiang.youai.MainActivity;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ChannelPlatform extends SDKAbstract {
    private String channelCode = "";
    private String channelProperty1 = "";
    /**
     * Lua callback id taken from the last showLoginScene. handleLoginAction sends the login result
     * to it; 0 when the bundle had none.
     */
    private int loginInfoHanderLuaFunction = 0;
    private int payInfoHandlerLuaFunction = 0;
    /**
     * Set by setSwitchCallback and reset to 0 by switchAccount. sdk_loginoutOnsuccess notifies Lua
     * only while this is nonzero.
     */
    private int switchHanderLuaFunction = 0;
    /**
     * Static, so it is null until initSDK runs. It is shared by every SDK and lifecycle call in
     * this class.
     */
    public static Activity M_INSTANCE;
    private Bundle saveBundle;
    private boolean isRelogin = false;
    /**
     * Marks a login requested before init finished; sdk_initOnSuccess clears it.
     */
    private boolean isLogin = false;
    private boolean isInit = false;

    @Override
    public int getSDKType() {
        return 9;
    }

    @Override
    public void initSDK(Context context) {
        // The context must be a MainActivity, or this cast throws ClassCastException.
        M_INSTANCE = (MainActivity)context;
        SDKDockingInterface sdkCallback = new SDKDockingInterface() {
            @Override
            public void sdk_releOnsuccess(int code) {
                LogUtils.log("上报角色---" + code);
            }

            @Override
            public void sdk_initOnSuccess(int code) {
                Log.e("elang_init",code+"---初始化成功");
                // Until this is set, showLoginScene does not call SDKlogin. A login it was asked for
                // before starts now.
                isInit = true;
                if (isLogin) {
                    isLogin = false;
                    ElManager.getInstance().SDKlogin(M_INSTANCE);
                }
            }

            @Override
            public void sdk_payOnsuccess(int code, String orderId, String msg) {

            }

            @Override
            public void sdk_loginOnSuccess(CpuserDao user) {
                LogUtils.log(user.getUname() + "---" + user.getUid());
                LogUtils.log(user.getToken() + "---登录成功+++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                // Token and uid are forwarded to the Lua login callback through handleLoginAction.
                handleLoginAction(user);
            }

            @Override
            public void sdk_loginoutOnsuccess(int code) {
                // switchAccount zeroes the switch callback before logging out. So a logout it
                // starts reaches Lua only if setSwitchCallback runs again before the SDK reports
                // back.
                LogUtils.log("退出登录 切换账号---" + code);
                //账号切换成功回调

                if(switchHanderLuaFunction!=0)
                {
                    HashMap<String, String> params = new HashMap<String, String>();
                    ChannelPlatform.this.sendDataToLua((Cocos2dxActivity) ChannelPlatform.M_INSTANCE, ChannelPlatform.this.switchHanderLuaFunction, params);
                }

            }
        };
        ElManager.getInstance().SDKinit(M_INSTANCE, true, sdkCallback);
    }

    @Override
    public void loginServer(Bundle bundle) {

        submitRoleData(bundle);

    }

    /**
     * Builds an SdkRoleBean from the bundle and reports it to the SDK. For type "createRole",
     * party, level and VIP are fixed at "无", 1 and 0. Any other type reads "roleJuntuan",
     * "roleLevel" and "roleVipLevel" from the bundle.
     */
    public void submitRoleData(Bundle bundle){

        String type = bundle.getString("type");
        String serverId = bundle.getString("serverId");
        String roleName = bundle.getString("roleName");
        String roleId = bundle.getString("roleId");
        String serverName = bundle.getString("serverName");
        String partyName="";
        String roleLevel="";
        String roleVipLevel="";

        System.out.println("登录失败  == "+type);

        if ("createRole".equals(type)){
            partyName = "无";
            roleLevel = "1";
            roleVipLevel="0";
        }else {
            System.out.println("登录成功  == "+bundle);
            partyName = bundle.getString("roleJuntuan");
            roleLevel = bundle.getString("roleLevel");
            roleVipLevel=bundle
                    .getString("roleVipLevel");
        }
        SdkRoleBean role = new SdkRoleBean();
        // The type string maps to an SDK role type: "createRole" gives 1, "upLevel" gives 3, and
        // anything else, including null, gives 2. For example, type "enter" with roleLevel "35"
        // reports type 2 at level 35.
        if ("createRole".equals(type)){
            role.setType(1); //创建角色
        }else if ("upLevel".equals(type)){
            role.setType(3); //角色升级
        }else {
            role.setType(2); //角色进入游戏
        }
        role.setRole_id(roleId);   //角色id
        // roleLevel must be a decimal integer string. A null or non-numeric value throws
        // NumberFormatException, so nothing is reported.
        role.setRole_level(Integer.parseInt(roleLevel));//角色等级
        role.setServer_id(serverId);    //服务器id
        role.setRole_name(roleName); //角色名称
        role.setSname(serverName);    //服务器名称
        role.setParty_name(partyName);  //帮派信息
        role.setPower(0);      //角色战斗力
        // Current time in whole seconds, narrowed to int.
        role.setLast_login_time((int)(System.currentTimeMillis()/1000));     //最后登录时间
        // Same parse rule as the level: "roleVipLevel" must be numeric.
        role.setVip_level(Integer.parseInt(roleVipLevel));              //vip等级
        ElManager.getInstance().SDKupRoleInfo(ChannelPlatform.M_INSTANCE, role);

    }



    @Override
    public void setSDKParams(Bundle bundle) {
        // Both values are only logged here. The whole bundle is also kept in saveBundle.
        this.channelCode = bundle.getString("channelCode");
        this.channelProperty1 = bundle.getString("channelProperty1");
        this.saveBundle = bundle;
        Log.i("ChannelYouaiPlatform", String.format("setSdkPrams: channelCode:%s channelProperty1:%s", channelCode, channelProperty1));
    }

    @Override
    public void loginGame(Bundle bundle) {

    }

    @Override
    public void showLoginScene(Bundle bundle) {
        Log.i("ChannelYouaiPlatform", String.format("showLoginScene: channelProperty1:%s", channelProperty1));
        this.loginInfoHanderLuaFunction = bundle.getInt("luaCallbackFunction", 0);
        // Login starts only after sdk_initOnSuccess has fired. Before that, isLogin is set and
        // sdk_initOnSuccess starts it.
        if(isInit){
            // The SDK reports the result through sdk_loginOnSuccess, which answers the callback id
            // stored just above.
            ElManager.getInstance().SDKlogin(M_INSTANCE);
        }else{
            isLogin = true;
        }
    }

    @Override
    public void showPayScene(Bundle bundle) {

        // The amount is passed to the SDK unchanged, as the string Lua sent.
        String money = bundle.getString("amount");
        String roleId=bundle.getString("roleId");
        Log.e("serverId:"+ bundle.getString("serverId")+"roleId:"+ bundle.getString("roleId")+"payid:"+ bundle.getString("payId"),"1111111111111111111111111111111");
        SDKpayBean payBean=new SDKpayBean();
        payBean.setServer_id( bundle.getString("serverId"));     //服务器id
        payBean.setMoney(money);      //支付金额
        payBean.setSname( bundle.getString("serverName"));        //服务器名称
        payBean.setRole_id( bundle.getString("roleId"));        //角色id
        payBean.setRole_name( bundle.getString("roleName"));      //角色名称
        // Product description, name and count are fixed ("金币", quantity "1"). Only the product id
        // comes from "payId".
        payBean.setProduct_dest("金币");                         //商品描述
        payBean.setProduct_id(bundle.getString("payId"));                                        //商品id
        payBean.setProduct_name("金币");                           //商品名称
        payBean.setProduct_num("1");                             //商品数量
        // The game's order number is the current time in milliseconds, written as a decimal
        // string.
        payBean.setCp_order_no(String.valueOf(System.currentTimeMillis()));                 //游戏订单号
        payBean.setRole_level(bundle.getString("roleLevel"));     //玩家等级
        payBean.setVip_level(bundle.getString("roleVipLevel"));      //vip等级

        ElManager.getInstance().SDKpay(ChannelPlatform.M_INSTANCE,payBean);

    }

    /**
     * Fixed answers for this channel: a server login step and role-creation notice are wanted.
     * Account switching is offered, but input-amount and account-manager screens are not.
     */
    @Override
    public boolean NeedLoginServer(){
        return true;
    }

    @Override
    public boolean HasNotifyRoleCreate(){
        return true;
    }

    @Override
    public void enterChannelCenter(Bundle bundle){

    }

    @Override
    public boolean IsShowInputAmount(){
        return false;
    }

    @Override
    public boolean ShowAccountManager() {
        return false;
    }

    /**
     * Sends sdktype "9", the SDK token and the uid (as "openid") to the Lua callback saved by
     * showLoginScene.
     */
    private void handleLoginAction(CpuserDao user) {
        System.out.println("........login ok..........");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sdktype", ""+this.getSDKType());
        params.put("token", user.getToken());
        params.put("openid", user.getUid());

        this.sendDataToLua((Cocos2dxActivity) M_INSTANCE, this.loginInfoHanderLuaFunction, params);
    }

    @Override
    public boolean HasSwitchAccount() {
        return true;
    }

    @Override
    public void switchAccount(Bundle bundle) {
        isRelogin = true;
        switchHanderLuaFunction = 0;
        // Starts an SDK logout; its completion arrives in sdk_loginoutOnsuccess.
        ElManager.getInstance().SDKloguot(M_INSTANCE);
    }
    @Override
    public void setSwitchCallback(Bundle bundle) {
        // A missing key stores 0, which turns switch notifications off.
        this.switchHanderLuaFunction = bundle.getInt("luaCallbackFunction", 0);
    }
    @Override
    public void start() {
        // This and the following lifecycle hooks each forward the same event to ElManager for
        // M_INSTANCE.
        ElManager.getInstance().onStart(M_INSTANCE);
    }

    @Override
    public void stop() {
        ElManager.getInstance().onStop(M_INSTANCE);

    }

    @Override
    public void resume() {
        ElManager.getInstance().onResume(M_INSTANCE);
    }

    @Override
    public void pause() {
        ElManager.getInstance().onPause(M_INSTANCE);
    }

    @Override
    public void restart() {
        ElManager.getInstance().onRestart(M_INSTANCE);
    }

    @Override
    public void destroy() {
        ElManager.getInstance().onDestroy(M_INSTANCE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        ElManager.getInstance().onNewIntent(M_INSTANCE, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ElManager.getInstance().onActivityResult(M_INSTANCE, requestCode, resultCode, data);
    }

    @Override
    public void onRoleCreate(Bundle bundle) {
        submitRoleData(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the result first, then the SDK sees it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ElManager.getInstance().onRequestPermissionsResult(M_INSTANCE,requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ElManager.getInstance().onConfigurationChanged(M_INSTANCE,newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, whatever keyCode is, opens the SDK exit flow. Returning true reports the
        // event as handled.
        ElManager.getInstance().SDKexit(M_INSTANCE);
        return true;
    }
}
