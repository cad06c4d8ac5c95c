/*
 * Sends the user on to one of two activities whose class names are stored in this activity's
 * manifest meta-data. A stored flag picks the target: "jy_class" on the first launch and
 * "sp_class" on every later launch. Before the first redirect the flag is written as false, so
 * from then on the other branch is taken.
 */
package com.el.sdk.web;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SplashActivity2 extends Activity{
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("guideActivity",MODE_PRIVATE);
		//取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		boolean isFirstIn = preferences.getBoolean("firstStart", true);
		if (!isFirstIn) {
			try {
				ActivityInfo activityInfo=getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
				String name=activityInfo.metaData.getString("sp_class");
				Class<?> mainClass=Class.forName(name);
				Intent intent=new Intent(SplashActivity2.this,mainClass );
				startActivity(intent);
				finish();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// commit() writes synchronously and runs before the meta-data lookup. If that
				// lookup or the class load then fails, the flag is still stored, and the next
				// launch goes to the sp_class target.
				editor = preferences.edit();
				editor.putBoolean("firstStart", false);
				editor.commit();
				ActivityInfo activityInfo=getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
				String name=activityInfo.metaData.getString("jy_class");
				Class<?> mainClass=Class.forName(name);
				Intent intent=new Intent(SplashActivity2.this,mainClass );
				startActivity(intent);
				finish();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
