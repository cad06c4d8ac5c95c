/*
 * Drives the head picture flow. DeviceInterface.pickLocalPic starts a pick intent for a result,
 * and the test answers with a content Uri served by the nested Gallery provider. The activity then
 * loads the image, saves it under playerHead, and reports it in the engine call log. pick() holds
 * the shared steps. Each test registers Gallery under test.gallery after starting the activity.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import com.meldelia.wuhujiang.youai.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

public class HeadPictureTest extends AppTestBase {

	/** The gallery: answers the DATA column with the path in the Uri. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * The path /none returns an empty cursor, letting a test make the lookup find no row.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (!u.getPath().equals("/none")) {
				c.addRow(new Object[] { u.getPath() });
			}
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private MainActivity a;

	private void pick(File image, int result) {
		// The arguments 3 and 42 come back as "updateHead <path> 3 42", and 42 names the saved
		// file head42.png.
		DeviceInterface.pickLocalPic(3, 42);
		idle();
		IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
		// receiveResult delivers the result for this intent and request code 9 back to the
		// activity.
		assertEquals(9, asked.requestCode);
		// The Uri path is the file's absolute path, which Gallery hands back as the DATA column.
		Intent data = new Intent().setData(Uri.parse("content://test.gallery" + image));
		shadowOf(a).receiveResult(asked.intent, result, data);
		idle();
	}

	@Test
	public void pickedImageIsScaledSavedAndSentToEngine() throws Exception {
		a = startMain().get();
		Robolectric.setupContentProvider(Gallery.class, "test.gallery");
		File big = new File(a.getCacheDir(), "big.png");
		try (FileOutputStream out = new FileOutputStream(big)) {
			Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		pick(big, Activity.RESULT_OK);
		// The second space-separated field of the latest engine call is the saved file's path.
		String call = Cocos2dxGLSurfaceView.engineCalls.get(Cocos2dxGLSurfaceView.engineCalls.size() - 1);
		File saved = new File(call.split(" ")[1]);
		assertEquals("updateHead " + saved + " 3 42", call);
		assertEquals(new File(a.getExternalCacheDir(), "playerHead"), saved.getParentFile());
		assertEquals("head42.png", saved.getName());
		Bitmap head = BitmapFactory.decodeFile(saved.getPath());
		// A 1280 by 960 source is saved as 640 by 640.
		assertEquals(640, head.getWidth());
		assertEquals(640, head.getHeight());
	}

	@Test
	public void badImageToastsAndCancelTellsEngine() throws Exception {
		a = startMain().get();
		Robolectric.setupContentProvider(Gallery.class, "test.gallery");
		File bad = new File(a.getCacheDir(), "bad.png");
		Files.write(bad.toPath(), "not an image".getBytes());
		// With invalid data disallowed, the text file decodes to no bitmap, which leads to the
		// format tip toast.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		String tip = a.getText(R.string.imageisnotrightformedtips).toString();
		pick(bad, Activity.RESULT_OK);
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// An empty cursor gives the same tip, and no updateHead is sent for either failure.
		pick(new File("/none"), Activity.RESULT_OK);
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
		assertFalse(Cocos2dxGLSurfaceView.engineCalls.toString().contains("updateHead"));
		// A temp file with no extension but real PNG bytes is still accepted, as the updateHead
		// call shows.
		File plain = Files.createTempFile("photo", "").toFile();
		assertFalse(plain.getPath().contains("."));
		Files.copy(new File("src/main/assets/res/ui/icon.png").toPath(), plain.toPath(), StandardCopyOption.REPLACE_EXISTING);
		pick(plain, Activity.RESULT_OK);
		assertTrue(Cocos2dxGLSurfaceView.engineCalls.toString().contains("updateHead"));

		// A cancelled result sends cancelUploadHead.
		pick(bad, Activity.RESULT_CANCELED);
		assertTrue(Cocos2dxGLSurfaceView.engineCalls.contains("cancelUploadHead"));
	}
}
