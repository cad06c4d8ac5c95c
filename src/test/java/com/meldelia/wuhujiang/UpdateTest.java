/*
 * Tests the app update. DeviceInterface.updateAppApk takes a JSON url, shows a ProgressDialog and
 * a progress notification, downloads to Wuhujiang.apk in external storage and starts an install
 * intent. start() mounts storage, starts MainActivity and issues the call. notifText() reads the
 * text view out of notification 0's RemoteViews. The downloads finish asynchronously, so the tests
 * wait on a started activity or on the dialog closing.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class UpdateTest extends AppTestBase {
	private Activity main;

	private Activity start(String lua) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main = startMain().get();
		DeviceInterface.updateAppApk(lua);
		idle();
		return main;
	}

	private String notifText() {
		Notification n = shadowOf(main.getSystemService(NotificationManager.class)).getNotification(0);
		// The RemoteViews are inflated with apply so that the R.id.text view can be read.
		return ((TextView) n.contentView.apply(main, null).findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void updateDownloadsThenInstalls() throws Exception {
		// The server sends a 20 KiB body of known length, and the saved file must be exactly that
		// size.
		server.downloadSize = 20 * 1024;
		start("{\"url\":\"" + server.url() + "/download/game.apk\"}");
		ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		File apk = new File(Environment.getExternalStorageDirectory(), "Wuhujiang.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals(20 * 1024, apk.length());
		assertFalse(bar.isShowing());
		assertEquals(100, bar.getProgress());
		assertEquals(main.getString(R.string.UpdateText) + "100%\n" + main.getString(R.string.UpdateTextEnd), notifText());

		// updateApp with a plain url string downloads and installs again, to the same file Uri.
		DeviceInterface.updateApp(server.url() + "/download/game.apk");
		idle();
		assertEquals(install.getData(), shadowOf(main).getNextStartedActivity().getData());
	}

	@Test
	public void downloadOfUnknownLengthEndsAtHundredAndInstalls() throws Exception {
		// A chunked response has no length, yet progress still ends at 100 and the text reads
		// 100%.
		server.downloadChunked = true;
		start("{\"url\":\"" + server.url() + "/download/game.apk\"}");
		ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(100, bar.getProgress());
		assertFalse(bar.isShowing());
		assertEquals(main.getString(R.string.UpdateText) + "100%\n" + main.getString(R.string.UpdateTextEnd), notifText());
	}

	@Test
	public void unreachableServerShowsDownLoadError() throws Exception {
		// Binding port 0 and then closing it leaves a local port with nothing listening, so the
		// download fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		start("{\"url\":\"http://127.0.0.1:" + closed.getLocalPort() + "/download/game.apk\"}");
		ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> !bar.isShowing());
		assertEquals(main.getString(R.string.DownLoadError), notifText());
		assertNull(shadowOf(main).getNextStartedActivity());

		// After the failure a new updateApp still downloads and installs.
		DeviceInterface.updateApp(server.url() + "/download/game.apk");
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
	}
}
