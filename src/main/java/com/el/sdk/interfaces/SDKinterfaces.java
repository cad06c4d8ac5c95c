package com.el.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;

/**
 * Most calls take the Activity of the game as their first argument, so an implementation works
 * against whichever screen makes the call.
 */
public interface SDKinterfaces  {
        /***
         * 初始化
         * @param tag
         * @param dockingInterface
         */
        void  SDKinit(Activity activity,boolean tag,SDKDockingInterface dockingInterface);

        /**
         * 注册登录.
         * @param activity
         */
         void  SDKlogin(Activity activity);

        /**
         * 游戏支付
         * @param activity
         */
         void   SDKpay(Activity activity, SDKpayBean payBean);

        /**
         * 退出控制
         * @param activity
         */
         void   SDKexit(Activity activity);

        /**
         * 账号切换
         * @param activity
         */
         void   SDKloguot(Activity activity);

        /***
         * 游戏上传角色信息
         * @param activity
         */
         void   SDKupRoleInfo(Activity activity,SdkRoleBean sdkRoleBean);


        /**
         * 大转盘
         * @param activity
         */
         void   SDKturntableGift(Activity activity);

        /**
         * 礼包领取
         * @param activity
         */
         void   SDKgiftPackage(Activity activity);




        /**
         * 一句代码 替所有的生命周期
         * @param methodName
         * @param type
         * @param id
         * @param parameterBeans
         */
        void    callMethod(String methodName,int type,int id,String parameterBeans);

        /**
         * 静默参数
         * @param activity
         * @param funcType
         * @param schemeUrl
         */
        void    callFunctionWithParams(Activity activity,int funcType,String schemeUrl);

        String  getCustChannelid();

        // 生命周期
        void onConfigurationChanged(Activity activity, Configuration newConfig);
        /**
         * Each hook matches the Activity callback of the same name with the Activity added first.
         * Call it from inside that callback so create, start, resume, pause, stop and destroy
         * arrive in order.
         */
        void onCreate(Activity activity);
        void onStart(Activity activity);
        void onRestart(Activity activity);
        void onResume(Activity activity);
        void onPause(Activity activity);
        void onStop(Activity activity);
        void onDestroy(Activity activity);
        /**
         * Pass requestCode, resultCode and data on unchanged, so each result can be matched to its
         * request.
         */
        void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
        void onNewIntent(Activity activity, Intent intent);
        /**
         * As on Android, grantResults[i] is the outcome for permissions[i].
         */
        void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

        /**
         * 是否支持指定的方法
         * @param functionID
         */
         boolean isFunctionSupported(int functionID);

        /**
         * 所有方法
         * @param activity
         */
        String getQuickChannelCallFunction(Activity activity);

        /**
         *  不所有都实现的方法
         * @param activity
         */
        String getQuickChannelFunctionSupported(Activity activity);





}
