// Stands in for the Cocos2d-x engine activity (org.cocos2dx.lib): hosts the surface view stand-in,
// no GL and no engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	protected Cocos2dxGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
		frame.addView(mGLSurfaceView);
		setContentView(frame);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLSurfaceView.getCocos2dxRenderer().setOnResumed(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLSurfaceView.getCocos2dxRenderer().setOnResumed(false);
	}

	public void runOnGLThread(Runnable r) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(r);
	}
}
