/*
 * Shows a long Toast on the game activity for each of four recording error codes; other codes are
 * ignored.
 */
package com.meldelia.wuhujiang.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.R;

public class ErrorMsgHandler extends Handler{
	/**
	 * Codes are compared for exact equality, not as bit flags. ENDRECERROR is 0x3000, which
	 * combines the bits of 0x1000 and 0x2000, yet it is its own case.
	 */
	public static final int STARTRECERROR          = 0x0001 << 12;	
	public static final int RECORDINGERROR         = 0x0001 << 13;
	public static final int ENDRECERROR            = 0x0003 << 12;
	public static final int ENDRECTIMEERROR        = 0x0001 << 14;
	

	
	public void handleMessage(Message msg) 
	{	
		GameActivity mainActivity = GameActivity.getGameActivity();		
		switch (msg.what) 
		{
		case ErrorMsgHandler.STARTRECERROR:
			Toast.makeText(mainActivity,
					"now is Recording,please wait till next time",
					Toast.LENGTH_LONG).show();
			break;
		case ErrorMsgHandler.RECORDINGERROR:
			Toast.makeText(mainActivity,
					"recording but no instance of AudioRecorder -_-!",
					Toast.LENGTH_LONG).show();
			break;
		case ErrorMsgHandler.ENDRECERROR:
			Toast.makeText(mainActivity,
					"record ended but no instance of AudioRecorder -_-!",
					Toast.LENGTH_LONG).show();
			break;
		case ErrorMsgHandler.ENDRECTIMEERROR:
			// Only this message comes from string resources; the other three are fixed text.
			Toast.makeText(mainActivity, mainActivity.getText(R.string.rectoolong).toString(),
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}	
}
