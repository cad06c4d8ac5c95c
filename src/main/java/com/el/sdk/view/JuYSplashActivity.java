/*
 * Splash screen that shows a privacy consent dialog on first launch and starts the game activity
 * named in this activity's manifest meta-data. A FIRST_START flag in the NB_FIRST_START
 * preferences records consent: it reads as true until the OK button sets it false, so later
 * launches skip the dialog and go straight to goMain2. Declining closes the splash without
 * starting the game and leaves the flag as it was, so the dialog comes back on the next launch.
 * The back key is consumed the whole time.
 */
package com.el.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.el.sdk.utils.V_findUtils;

public class JuYSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is looked up at runtime by the resource name "sdk_wlactivity".
        setContentView(V_findUtils.find_layout_id(this, "sdk_wlactivity"));
        isFirstStart(); //是否第一次启动
    }


    //判断是否第一次启动
    public void isFirstStart() {
        // A missing key reads as true, so a new install or cleared app data shows the dialog.
        final SharedPreferences preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("FIRST_START", true);
        if (isFirst) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(V_findUtils.find_layout_id(this, "dialog_privacy_show"), null);
            builder.setView(view);
            final TextView but_ok = (TextView) view.findViewById(V_findUtils.find__id(this, "but_ok"));
            final TextView but_return = (TextView) view.findViewById(V_findUtils.find__id(this, "but_return"));
            final TextView YongHu = (TextView) view.findViewById(V_findUtils.find__id(this, "YongHu"));
            // setFlags replaces all of the paint's flags with underline alone, so the next line
            // turns anti-aliasing back on.
            YongHu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            YongHu.getPaint().setAntiAlias(true);//抗锯齿
            final TextView YinSi = (TextView) view.findViewById(V_findUtils.find__id(this, "YinSi"));
            YinSi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            YinSi.getPaint().setAntiAlias(true);//抗锯齿
            builder.setCancelable(false);//设置弹出框失去焦点是否隐藏,即是否可以用“返回键”取消
            // The result of create() is discarded; show() builds and shows the dialog that the
            // click handlers later dismiss.
            builder.create();
            final AlertDialog dialog = builder.show();
            // Clearing the decor view's background leaves only the inflated layout's own
            // background visible.
            dialog.getWindow().getDecorView().setBackground(null);
            but_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written before the game starts, so later launches go straight to
                    // goMain2 without the dialog.
                    preferences.edit().putBoolean("FIRST_START", false).apply();
                    dialog.dismiss();
                    goMain2();
                    finish();


                }
            });
            but_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining leaves FIRST_START unchanged and closes the splash without
                    // starting any game activity.
                    dialog.dismiss();
                    finish();
                }
            });
            YongHu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the user agreement page in whichever app handles ACTION_VIEW for that
                    // URI.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("http://terms.example/independent/user-agreement.html"));//设置一个URI
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            });
            YinSi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the privacy policy page the same way as the user agreement link above.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("http://privacy.example/pa/713/713-2.html"));//设置一个URI
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            });


        }
        else {
            goMain2();
        }
    }

    /**
     * Swallows the back key so the splash cannot be left that way; every other key goes to the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Starts SDKWebView directly and closes the splash.
     */
    private void goMain() {
        Intent intent = new Intent(this, SDKWebView.class);
        startActivity(intent);
        finish();
    }

    //初始化进入游戏activity

    private void goMain2() {
        //这里通过ActivityInfo类获取到在manifest文件中activity标签下的meta-data数据
        ActivityInfo actInfo = null;
        try {
            // Reads this activity's own manifest entry with its meta-data; the "mainClass" value
            // must be a fully qualified class name for Class.forName to load it.
            actInfo = getPackageManager().getActivityInfo(
                getComponentName(),
                PackageManager.GET_META_DATA);
            //获取到主activity类名
            String mainClass = actInfo.metaData.getString("mainClass");
            //通过反射加载
            Class<?> aClass = Class.forName(mainClass);
            Intent intent = new Intent(this,aClass);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so leaving the game activity does
            // not return here.
            finish();
        } catch (PackageManager.NameNotFoundException e) {
            // On either failure the error is only printed and no game activity starts; this method
            // then does not call finish, but the OK handler still closes the splash after it.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
