// Stands in for the Cocos2d-x renderer: keeps the resumed flag and records key events.
package org.cocos2dx.lib;

public class Cocos2dxRenderer {

	private volatile boolean onResumed = false;

	public void handleKeyDown(int keyCode) {
		Cocos2dxGLSurfaceView.record("handleKeyDown " + keyCode);
	}

	public boolean isOnResumed() {
		return onResumed;
	}

	public void setOnResumed(boolean resumed) {
		onResumed = resumed;
	}
}
