/*
 * Copies files bundled under the APK's "res" assets folder onto storage, and posts messages asking
 * the game activity's handler to open or close a notice web view. copyAssetsToResRoot stores the
 * target root in RES_ROOT, walks the asset tree, then hands each selected path to
 * createExternalStoragePrivateFile, which reads RES_ROOT. setAssetManager must therefore run
 * before any copy.
 */
package org.cocos2dx.youai;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.message.DeviceHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;

public class YouAiExtend {

	private static AssetManager assets;
	/**
	 * Set on each copy call and read by the file writer, so concurrent copies with different roots
	 * would share it.
	 */
	private static String RES_ROOT;

	/**
	 * 设置 AssetManager
	 */
	public static void setAssetManager(AssetManager res) {
		assets = res;
	}

	/**
	 * 拷贝 assets/res 目录下所有文件到 RES_ROOT 目录
	 */
	public static void copyAssetsToResRoot(String androidWithRes, String key,
			String childFolder) {
		try {
			RES_ROOT = androidWithRes.trim();
			String[] files;
			ArrayList<String> filePaths = new ArrayList<String>();
			LinkedList<String> dirPaths = new LinkedList<String>();
			// 提取所有文件与目录
			String assetsRoot = "res";
			// A null or blank childFolder copies from "res" itself.
			if (childFolder != null && !childFolder.trim().equals("")) {
				assetsRoot = "res/" + childFolder.trim();
			}

			files = assets.list(assetsRoot);
			for (int i = 0; i < files.length; i++) {
				// 名称含 "." 的视为文件，否则视为目录
				if (files[i].indexOf(".") > 0) {
					filePaths.add(assetsRoot + "/" + files[i]);
				} else {
					dirPaths.add(assetsRoot + "/" + files[i]);
				}
			}

			// 提取所有出文件
			String path;
			// Breadth-first walk: names without a dot are queued as directories. For example,
			// "res/ui" holding "a.png" and "fonts" yields file res/ui/a.png and queues
			// res/ui/fonts.
			while (!dirPaths.isEmpty()) {
				path = dirPaths.removeFirst();
				// A top-level name starting with "." was queued as a directory above, but here it
				// has a dot and is added as a file. Only the last name is looked at, so a dot in
				// childFolder does not count.
				if (path.substring(path.lastIndexOf("/") + 1).indexOf(".") < 0) {
					files = assets.list(path);
					if (files == null) {
						continue;
					}
					for (int i = 0; i < files.length; i++) {
						if (files[i].indexOf(".") < 0) {
							dirPaths.add(path + "/" + files[i]);
						} else {
							filePaths.add(path + "/" + files[i]);
						}
					}
				} else {
					filePaths.add(path);
				}
			}

			// 取指定类型文件
			key = key == null ? "" : key;
			key = key.trim();
			for (String name : filePaths) {
				// The key is matched as a path suffix, so ".png" copies res/ui/a.png but skips
				// a.plist; an empty key copies every file found.
				if (key.length() > 0) {
					if (name.endsWith(key)) {
						Log.i("cocos2dxNetwork", "copy to RES_ROOT files="
								+ name);
						createExternalStoragePrivateFile(assets, name);
					}
				} else {
					Log.i("cocos2dxNetwork", "copy to RES_ROOT files=" + name);
					createExternalStoragePrivateFile(assets, name);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.w("cocos2dxcopyAssetsToResRoot",
					"copyAssetsToResRoot Error writing ", e);
		}
	}

	/**
	 * 将assets中的文件写入到 RES_ROOT 目录
	 */
	private static void createExternalStoragePrivateFile(AssetManager myAssets,
			String filePath) {
		// 创建目录的文件
		File file = new File(RES_ROOT, filePath);
		// An existing target is never overwritten, so a changed asset reaches storage only after
		// the old file is removed.
		if(file.exists()){
			//存在，就忽略
			Log.i("cocos2d-x android info", "exists file=" + file.getAbsolutePath());
		}else{
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			try {
				InputStream is = myAssets.open(filePath);
				OutputStream os = new FileOutputStream(file);
				// The asset is streamed in 8 KB chunks rather than loaded whole.
				byte[] data = new byte[8192];
				int len;
				while ((len = is.read(data)) != -1) {
					os.write(data, 0, len);
				}
				is.close();
				os.close();
				Log.i("cocos2d-x android info", "copyed file=" + file.getAbsolutePath());
			} catch (IOException e) {
				Log.w("cocos2dxExternalStorage", "Error writing " + file, e);
				// A partial file would count as copied on the next run.
				file.delete();
			}
		}
		
	}

	// 通知 DeviceHandler 显示 WebView
	private static void showWebView(String url, int width, int height) {
		GameActivity ga = GameActivity.getGameActivity();
		DeviceHandler handler = ga != null ? ga.getHandler() : null;
		if (ga != null && handler != null) {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("URL", url);
			bundle.putInt("width", width);
			bundle.putInt("height", height);
			message.setData(bundle);
			// The handler tells the open request apart by this code; the bundle carries the URL,
			// width and height.
			message.what = DeviceHandler.OPEN_NOTICE_WEB;
			handler.sendMessage(message);
		}
	}

	// 通知 DeviceHandler 移除 WebView
	private static void removeWebView() {
		GameActivity ga = GameActivity.getGameActivity();
		DeviceHandler handler = ga != null ? ga.getHandler() : null;
		if (ga != null && handler != null) {
			Message message = new Message();
			// Closing needs only the message code, so no bundle is attached.
			message.what = DeviceHandler.CLOSE_NOTICE_WEB;
			handler.sendMessage(message);
		}
	}
}
