/*
 * Middle layer that turns game requests into server calls and channel actions. Role reports and
 * payments read the saved user token from shared preferences and send the request fields as a
 * sorted map to the server on a new background thread. They then route on the reply's status and
 * type: a type of 0 opens SDKProhibitActivity through gotoGMStore, and otherwise SDKSCHLImpl is
 * told the outcome or asked to pay. Results and parse failures go back to the game through
 * SDKManagementImpl.sdkCpInterface, so SDKinit must have set it first. Init, login, logout, exit
 * and channel queries forward straight to SDKSCHLImpl.
 */
package com.el.sdk.schl;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.constant.Constants;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.schlimpl.SDKSCHLImpl;
import com.el.sdk.utils.LogUtils;
import com.el.sdk.utils.NetworkUtil;
import com.el.sdk.utils.SharedPreferencesUtils;
import com.el.sdk.view.SDKProhibitActivity;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ElangManagement {
    public static ElangManagement instance;
    private static Context mContext;

    /**
     * Nothing in this class assigns instance, so while it is null each call returns a new object;
     * shared state lives in the static mContext instead.
     */
    public static ElangManagement getInstace() {
        if (instance == null) {
            return new ElangManagement();
        }
        return instance;
    }

    public void SDKInit(Activity mActivity){
        // Kept in a static field so it outlives the fresh objects getInstace returns.
        mContext = mActivity;
        SDKSCHLImpl.getInstace().SDKinit(mActivity, 0);

    }

    public void Notice(Activity mActivity){

    }

    public void SDKLogin(Activity mActivity){
        SDKSCHLImpl.getInstace().SDKlogin(mActivity);
    }

    public void SDKReleUp(final Activity mActivity, final SdkRoleBean bean){
        // Token saved in the "user" preferences file, sent along with the role fields.
        final String token = SharedPreferencesUtils.getString(mActivity,"user","token");
        // TreeMap keeps the request keys sorted by name.
        final TreeMap<String, Object> map = new TreeMap<String,Object>();
        map.put("token", token);
        map.put("vip_level", bean.getVip_level());
        map.put("role_id", bean.getRole_id());
        map.put("role_level",bean.getRole_level());
        map.put("role_name", bean.getRole_name());
        map.put("server_id", bean.getServer_id());
        map.put("sname", bean.getSname());
        map.put("power", bean.getPower());
        map.put("type", bean.getType());
        map.put("party_name", bean.getParty_name());
        map.put("last_login_time", bean.getLast_login_time());

        // The network call runs off the caller's thread, so the game callback and the SDKSCHLImpl
        // calls below run on this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = NetworkUtil.doPost(Constants.SDK_RELE, map, mActivity);
                try {
                    JSONObject jsonStr = new JSONObject(data);
                    // Type is checked first: a reply of {"type":0,...} opens SDKProhibitActivity
                    // whatever its status, while {"type":1,"status":1} reports the role to the
                    // channel with 1 and any other status with 0.
                    if (jsonStr.getInt("type") == 0) {
                        SDKProhibitActivity.gotoGMStore(mActivity);
                    } else {
                        if (jsonStr.getInt("status") == 1) {
                            SDKSCHLImpl.getInstace().SDKupRoleInfo(mActivity, bean, 1);
                        } else {
                            SDKSCHLImpl.getInstace().SDKupRoleInfo(mActivity, bean, 0);
                        }

                    }
                } catch (Exception e) {
                    // A missing or malformed reply is reported to the game as a failed role report.
                    SDKManagementImpl.sdkCpInterface.sdk_releOnsuccess(1);
                }
                // Logged after the branch, including when parsing failed.
                LogUtils.log(data);
            }
        }).start();

    }

    public void callMethod(String metName, int eventType,
                           int status, String msg) {
        // Channel events and queries here forward unchanged to SDKSCHLImpl with no server request.
        SDKSCHLImpl.getInstace().callMethod(metName, eventType, status, msg);

    }

    public String getQuickChannelCallFunction(Activity mActivity) {
        return SDKSCHLImpl.getInstace().getQuickChannelCallFunction(mActivity);
    }
    public String getQuickChannelFunctionSupported(Activity mActivity) {
        return SDKSCHLImpl.getInstace().getQuickChannelFunctionSupported(mActivity);
    }
    public boolean isFunctionSupported(int funcType) {
        return SDKSCHLImpl.getInstace().isFunctionSupported(funcType);
    }
    public void callFunctionWithParams(Activity mActivity, int funcType, String schemeUrl) {
        SDKSCHLImpl.getInstace().callFunctionWithParams(mActivity, funcType, schemeUrl);

    }

    public  String getCustChannelid() {
        return SDKSCHLImpl.getInstace().getCustChannelid();
    }
    public void SDKLoginout(Activity mActivity){
        SDKSCHLImpl.getInstace().SDKloguot(mActivity);

    }
    public void SDKpay(final Activity activity, final SDKpayBean paybean){
        // The guid from the same preferences file is sent as chl_uid next to the token.
        String token = SharedPreferencesUtils.getString(activity,"user","token");
        String cuid = SharedPreferencesUtils.getString(activity,"user","guid");
        final TreeMap<String, Object> map = new TreeMap<String,Object>();
        map.put("token", token);
        map.put("vip_level", paybean.getVip_level());
        map.put("role_id", paybean.getRole_id());
        map.put("role_level", paybean.getRole_level());
        map.put("role_name", paybean.getRole_name());
        map.put("server_id",paybean.getServer_id());
        map.put("chl_uid",cuid);
        map.put("sname", paybean.getSname());
        map.put("cp_ext", paybean.getCp_ext());
        map.put("cp_order_no", paybean.getCp_order_no());
        map.put("product_id", paybean.getProduct_id());
        map.put("product_num",paybean.getProduct_num());
        map.put("product_name", paybean.getProduct_name());
        map.put("product_dest", paybean.getProduct_dest());
        map.put("is_h5_pay", true);
        map.put("money",paybean.getMoney());

        // As with role reports, the request runs on a new thread, and the status-0 callback and
        // the prohibit screen are reached from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strdata = NetworkUtil.doPost(Constants.SDK_PAY, map, activity);
                try {
                    final JSONObject jsonObject = new JSONObject(strdata);

                    Message message = new Message();
                    // status is checked before type, so a status of 0 never opens
                    // SDKProhibitActivity or starts channel payment; the game is told the pay failed.
                    if (jsonObject.getInt("status") == 0) {
                        message.what = 2;
                        SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
                    } else if (jsonObject.getInt("type") == 0) {
                        SDKProhibitActivity.gotoGMStore(activity);
                    } else {
                        // Channel payment is posted to the UI thread with the reply's "data"
                        // string and an empty second string; for example
                        // {"status":1,"type":1,"data":"x"} ends in SDKSCHLImpl.SDKpay(activity,
                        // paybean, "x", "").
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // getString throws if "data" is missing; that is reported to
                                    // the game as a failed pay.
                                    SDKSCHLImpl.getInstace().SDKpay(activity, paybean, jsonObject.getString("data"), "");
                                } catch (JSONException e) {
                                    SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
                                }
                            }
                        });


                    }
                } catch (Exception e) {
                    // A missing or malformed reply is reported to the game as a failed pay.
                    SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
                }
                // The raw reply is logged whichever branch ran, possibly before the UI-thread
                // payment has started.
                LogUtils.log(strdata);
            }
        }).start();

    }
    public void SDKExit(Activity mActivity){
        // Exit goes straight to the channel layer with no server call.
        SDKSCHLImpl.getInstace().SDKexit(mActivity);
    }
}
