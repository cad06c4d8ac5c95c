// Stands in for the Cocos2d-x GL surface view: a plain SurfaceView whose "GL thread" is the main
// looper; engine calls are printed and recorded in engineCalls.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxGLSurfaceView extends SurfaceView {

	public static final List<String> engineCalls = Collections.synchronizedList(new ArrayList<String>());

	private static volatile Cocos2dxGLSurfaceView instance;

	private final Cocos2dxRenderer renderer = new Cocos2dxRenderer();
	private final Handler glHandler = new Handler(Looper.getMainLooper());

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getCocos2dxGLSurfaceView() {
		return instance;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	public Cocos2dxRenderer getCocos2dxRenderer() {
		return renderer;
	}

	/**
	 * Posts the task to the main looper here, unlike GLSurfaceView, whose queueEvent runs it on
	 * its own render thread.
	 */
	public void queueEvent(Runnable r) {
		glHandler.post(r);
	}

	public void updateHead(String path, int serverId, int playerId) {
		record("updateHead " + path + " " + serverId + " " + playerId);
	}

	public void cancelUploadHead() {
		record("cancelUploadHead");
	}

	public void setMultipleTouch(boolean open) {
		record("setMultipleTouch " + open);
	}

	static void record(String call) {
		System.out.println("Cocos2dx " + call);
		engineCalls.add(call);
	}
}
