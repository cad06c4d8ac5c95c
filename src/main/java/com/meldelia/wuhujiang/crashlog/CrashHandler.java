/*
 * init installs the single instance as the default uncaught-exception handler and stores the
 * Context that saveCrashInfo needs to find filesDir, so init must come before any crash. On a
 * crash, the time, thread name and stack trace are built in memory and written as UTF-8 to a file
 * named after the crash time to the millisecond. The exception then goes on to the earlier
 * handler, if there was one.
 */
package com.meldelia.wuhujiang.crashlog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes each uncaught exception to its own file under filesDir/crash/ and then hands it on to
 * the handler that was the default before init.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init must not make this handler hand on to itself.
		if (current != this) {
			defaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(thread, ex);
		// With no earlier handler, the exception ends here once it has been saved.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) {
		Date now = new Date();
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		printWriter.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now));
		printWriter.println("thread: " + thread.getName());
		ex.printStackTrace(printWriter);
		printWriter.close();

		File dir = new File(context.getFilesDir() + "/crash/");
		// The mkdirs result is not checked; if the directory is missing, the open below fails and
		// only a log line remains.
		dir.mkdirs();
		// The yyyyMMdd-HHmmss-SSS pattern makes file names that sort by time as plain text.
		File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(now) + ".log");
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(writer.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			Log.e("CrashHandler", "cannot write crash file", e);
		}
	}
}
