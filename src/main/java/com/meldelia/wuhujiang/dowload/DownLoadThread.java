/*
 * Downloads a file over HTTP GET on its own thread into the external storage root, under the name
 * DeviceHandler.ApkPosition, and reports percentages to the game activity's handler as
 * UPDATE_PROGRESS_BAR messages. On success it posts an install intent for that file to the
 * handler's thread. On a protocol or I/O error it sends progress -1 instead.
 */
package com.meldelia.wuhujiang.dowload;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.message.DeviceHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownLoadThread extends Thread {

	private String downLoadUrl="";
	/**
	 * Fetched once, when the thread object is constructed. run() exits without sending any message
	 * when this handler or the URL is missing.
	 */
	DeviceHandler handler=GameActivity.getGameActivity().getHandler();
	public DownLoadThread(String url)
	{
		downLoadUrl=url;
	}
	
	@Override
	public void run() {
		if(downLoadUrl==null || downLoadUrl.isEmpty() || handler==null)
		{
			return;
		}
		
		HttpClient httpClient=new DefaultHttpClient();
		HttpGet request=new HttpGet(downLoadUrl);
		try 
		{
			HttpResponse response=httpClient.execute(request);
			HttpEntity entity=response.getEntity();
			
			long length=entity.getContentLength();
			InputStream is=entity.getContent();
			FileOutputStream fileOutputStream=null;
			if(is!=null)
			{
				// FileOutputStream opened without append replaces any earlier file of the same
				// name.
				File file=new File(Environment.getExternalStorageDirectory(),DeviceHandler.ApkPosition);
				fileOutputStream=new FileOutputStream(file);
				byte[] buf=new byte[1024];
				int len=-1;
				int count=0;
				int progress=0;
				int lastProgress=0;
				while((len=is.read(buf))!=-1)
				{
					fileOutputStream.write(buf,0,len);
					// Example: with a 2048-byte body, the first 1024-byte read gives count 1024
					// and progress (1024/2048)*100 = 50.
					count+=len;
					
					// an unknown length (-1) stays at 0 until the download ends
					progress=length>0 ? (int) (((float)count/length)*100) : 0;
					// only report when the percentage changes
					if(progress!=lastProgress)
					{
						Message msg=new Message();
						msg.arg1=progress;
						msg.what=DeviceHandler.UPDATE_PROGRESS_BAR;
						handler.sendMessage(msg);
						lastProgress=progress;
					}
				}
				is.close();
				// Guarantees a final 100, even when the length was unknown and progress never
				// moved from 0.
				if(lastProgress!=100)
				{
					Message msg=new Message();
					msg.arg1=100;
					msg.what=DeviceHandler.UPDATE_PROGRESS_BAR;
					handler.sendMessage(msg);
				}
			}
			fileOutputStream.flush();
			if(fileOutputStream!=null)
			{
				fileOutputStream.close();
			}

			// Reached only when no exception was thrown, so the install step follows the final
			// progress message.
			down();
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
			Message msg=new Message();
			// DeviceHandler treats a negative arg1 as the failure signal.
			msg.arg1=-1;
			msg.what=DeviceHandler.UPDATE_PROGRESS_BAR;
			handler.sendMessage(msg);

		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			Message msg=new Message();
			msg.arg1=-1;
			msg.what=DeviceHandler.UPDATE_PROGRESS_BAR;
			handler.sendMessage(msg);

		}		
	}

	void down() 
	{
		// Posting moves startActivity onto the handler's looper thread instead of this download
		// thread.
		handler.post(new Runnable(){
			public void run() {
				update();
			}});
	}
	void update() 
	{

		Intent intent=new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),DeviceHandler.ApkPosition)),
				"application/vnd.android.package-archive");
		GameActivity.getGameActivity().startActivity(intent);
	}
	
}
