/*
 * Runs Runnables on the game's GL render thread through the surface view's event queue.
 */
package com.meldelia.wuhujiang.message;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SDKHelper {
	public static void runInGameThread(Runnable r) {
		Cocos2dxGLSurfaceView surf = Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView();
		surf.queueEvent(r);
	}
	//某些时候，需要渲染线程已经被启动后，才进行一些操作
	public static void runAfterResume(final Runnable func){
		// If the renderer is not resumed yet, a background thread polls every 100 ms and queues
		// func once it is.
		if(Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().getCocos2dxRenderer().isOnResumed()){
			runInGameThread(func);
			return;
		}

		Thread th = new Thread(new Runnable(){
			@Override
			public void run() {
				while(!Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().getCocos2dxRenderer().isOnResumed()){
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				runInGameThread(func);
			}
		});
		th.start();

	}	
}
