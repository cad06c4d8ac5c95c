/*
 * Builds the game's exit confirmation dialogs as AlertDialog builders. Each static factory returns
 * a builder that has not been shown, so callers must call show(), as the click handlers here do
 * when they chain to a second dialog. The two fixed-text factories pick their strings from the
 * current SDK platform type, and their confirm buttons branch on that same type. Most types
 * release GameActivity.myGameScene at once, while two types first open one of the SDK exit
 * dialogs, whose text comes from resources. Those SDK exit dialogs post a CLOSE_APP message to the
 * activity's DeviceHandler on a first back press, and their buttons release the scene.
 */
package com.meldelia.wuhujiang.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.R;
import com.meldelia.wuhujiang.SDKInterface;
import com.meldelia.wuhujiang.message.DeviceHandler;
import com.meldelia.wuhujiang.platform.PlatformType;
import com.meldelia.wuhujiang.platform.SDKGameManager;

/**
 * Adds no fields or overrides; the constructor passes the context straight to AlertDialog.Builder.
 */
public class CloseDialog extends AlertDialog.Builder{

	public CloseDialog(Context context) {
		super(context);
	}
	/**
	 * Builds a non-cancelable exit prompt whose cancel button sends the player to the SDK login
	 * flow rather than only closing the prompt.
	 */
	public static CloseDialog createNoDisMissDialog(Context c){
		// Every branch returns false, so no key is consumed here; because the dialog is also set
		// non-cancelable, the back key still leaves it open.
		DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {					
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK){
					if(event.getRepeatCount()==0){
						return false;
					}else
						return false;
				}else{
					return false;
				}
			}
		}; 
		
		// These defaults stay when the platform type matches none of the checks below; the blocks
		// run in order, so a later match would overwrite an earlier one.
		String title = "确定退出" ;
		String message = "战火四起，三方割据\n勇士，你就这样狠心的退出?" ;
		String strsure = "确定";
		String strcanel = "取消" ;
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.EFUN_TAIWEN){
			title = "ออกจากระบบ" ;
			message = "ยอดบุรุษ กำเนิดสามก๊ก\nผู้กล้า เจ้าแน่ใจหรือว่าจะออกจริงๆ?" ;
			strsure = "ยืนยัน";
			strcanel = "ยกเลิก" ;
		}
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.XinMaTai_YinNi){
			title = "Keluar" ;
			message = "Perang semakin menjadi-jadi \n Jendral, yakin pergi begitu saja?" ;
			strsure = "Yakin";
			strcanel = "Batal" ;
		}
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.YueNan){
			title = "Thoát game" ;
			message = "Chiến hỏa tứ khởi, tam phương \ncắt cứ dũng sỹ, thoát?" ;
			strsure = "OK";
			strcanel = "Thôi" ;
		}
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.XinMaTai_Korea){
			title = "게임 종료" ;
			message = "주공님!! \n게임을 종료하시겠습니까?" ;
			strsure = "확인";
			strcanel = "취소" ;
		}
		// baofeng_legame replaces the title, message and confirm label but keeps the default
		// cancel label.
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.baofeng_legame) {
			title = "確定退出" ;
			message = "戰火四起，三方割據\n勇士，你就這樣狠心的退出?" ;
			strsure = "確定";
		}
		
		// With cancelable set to false the back key cannot close this dialog; only its two buttons
		// do.
		CloseDialog cd = new CloseDialog(c);
		cd.setTitle(title)
		.setMessage(message)
		.setOnKeyListener(onKeyListener)
		.setCancelable(false)
		.setPositiveButton(strsure,new DialogInterface.OnClickListener(){@SuppressWarnings("unused")
            public void onClick(DialogInterface dialog,int whichButton){
				Log.i("Dialog", "DialogLog--------------------------------createNoDisMissDialog...SDKGameManager.getSDK().getSDKType() = "+SDKGameManager.getSDK().getSDKType());
				// The platform type is read again at click time rather than captured when the
				// dialog was built.
				switch(SDKGameManager.getSDK().getSDKType()){
				// QiTianAndroid and QiTian_baofeng do not shut down here. They open a second exit
				// dialog, and its buttons decide whether the scene is released.
				case PlatformType.QiTianAndroid:
				case PlatformType.QiTian_baofeng:{
					Log.i("Dialog", "DialogLog--------------------------------PlatformType.QiTianAndroidAndroid");
					// The second dialog is built on GameActivity.getGameActivity(), not on the
					// context passed to this factory.
					createSDKExitDialogAtLogIn(GameActivity.getGameActivity()).show();
					break;
				}
				case PlatformType.Chongchong_baofeng:{
					// Runs the SDK's close callback before the common shutdown below.
					SDKGameManager.getSDK().closeCallBack();			
				}
				// falls through to the common shutdown
				default:
					GameActivity.myGameScene.deallocInstance();
				}
			}	
		}).
		setNegativeButton(strcanel,new DialogInterface.OnClickListener(){@SuppressWarnings("unused")
            public void onClick(DialogInterface dialog,int whichButton){
				// Cancel does not just dismiss here: it restarts the SDK login with the shared
				// SDKInterface.loginCallback.
				SDKInterface.gotoSDKLogIn(SDKInterface.loginCallback);
                return;
            }
		});
		return cd;
	}
	/**
	 * Uses the same texts and confirm branching as createNoDisMissDialog, but sets no key listener
	 * and keeps the builder's default cancelable setting, so the back key can dismiss it and
	 * cancel only closes it.
	 */
	public static CloseDialog createDisMissDialog(Context c){
		String title = "确定退出" ;
		String message = "战火四起，三方割据\n勇士，你就这样狠心的退出?" ;
		String strsure = "确定";
		String strcanel = "取消" ;
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.EFUN_TAIWEN){
			title = "ออกจากระบบ" ;
			message = "ยอดบุรุษ กำเนิดสามก๊ก\nผู้กล้า เจ้าแน่ใจหรือว่าจะออกจริงๆ?" ;
			strsure = "ยืนยัน";
			strcanel = "ยกเลิก" ;
		}
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.XinMaTai_YinNi){
			title = "Keluar" ;
			message = "Perang semakin menjadi-jadi \n Jendral, yakin pergi begitu saja?" ;
			strsure = "Yakin";
			strcanel = "Batal" ;
		}
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.YueNan){
			title = "Thoát game" ;
			message = "Chiến hỏa tứ khởi, tam phương \ncắt cứ dũng sỹ, thoát?" ;
			strsure = "OK";
			strcanel = "Thôi" ;
		}
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.XinMaTai_Korea){
			title = "게임 종료" ;
			message = "주공님!! \n게임을 종료하시겠습니까?" ;
			strsure = "확인";
			strcanel = "취소" ;
		}
		if (SDKGameManager.getSDK().getSDKType() == PlatformType.baofeng_legame) {
			title = "確定退出" ;
			message = "戰火四起，三方割據\n勇士，你就這樣狠心的退出?" ;
			strsure = "確定";
		}
		CloseDialog cd = new CloseDialog(c);
		cd.setTitle(title)
		.setMessage(message)
		.setPositiveButton(strsure,new DialogInterface.OnClickListener(){@SuppressWarnings("unused")
			
            public void onClick(DialogInterface dialog,int whichButton){
				Log.i("Dialog", "DialogLog--------------------------------createDisMissDialog");
				switch(SDKGameManager.getSDK().getSDKType()){
				case PlatformType.QiTianAndroid:
				case PlatformType.QiTian_baofeng:{
					// Opens the exit dialog variant that tags its back-key message with
					// CLOSEDIALOGWITHOUTKEYEVENT.
					createSDKExitDialog(GameActivity.getGameActivity()).show();
					break;
				}
				case PlatformType.Chongchong_baofeng:{
					SDKGameManager.getSDK().closeCallBack();			
				}
				// falls through to the common shutdown
				default:
					GameActivity.myGameScene.deallocInstance();
				}
			}	
		}).
		setNegativeButton(strcanel,new DialogInterface.OnClickListener(){@SuppressWarnings("unused")
			@Override
            public void onClick(DialogInterface dialog,int whichButton){
				
                // Nothing else runs; clicking an AlertDialog button already dismisses the dialog.
                return;
            }
		});
		return cd;
	}
	/**
	 * Second-stage exit prompt with texts from string resources, reached from the confirm buttons
	 * of createNoDisMissDialog and createExitDialog for two platform types.
	 */
	public static CloseDialog createSDKExitDialogAtLogIn(Context c){
		DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {					
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				// Only the first back event, with repeat count 0, is acted on; held-key repeats
				// and other keys return false and go to default handling, which cannot close this
				// non-cancelable dialog.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					if(event.getRepeatCount()==0){
						GameActivity activity = GameActivity.getGameActivity();
						DeviceHandler handler = activity.getHandler();
						if(activity!=null && handler!=null){
							Message message = new Message();
							// A handler that finds it can post gets CLOSE_APP with
							// CLOSEDIALOGWITHKEYEVENT. The plain SDK exit dialog sends
							// CLOSEDIALOGWITHOUTKEYEVENT, the only difference between the two.
							message.what = DeviceHandler.CLOSE_APP;
							message.arg1 = DeviceHandler.CLOSEDIALOGWITHKEYEVENT;
							// Returning true after posting marks the key as consumed; the dialog
							// stays up, and the handler decides what happens next.
							handler.sendMessage(message);
							return true; 
						}
						// With no handler, nothing is posted and the key is not consumed.
						return false;
					}else
						return false;
				}else{
					return false;
				}
			}
		}; 
		CloseDialog cd = new CloseDialog(c);
		cd.setTitle(c.getText(R.string.GoToSDKExitTitle))
		.setMessage(c.getText(R.string.GOTOSDKExitMsg))
		.setOnKeyListener(onKeyListener)
		.setCancelable(false)
		.setPositiveButton(c.getText(R.string.YES),new DialogInterface.OnClickListener(){@SuppressWarnings("unused")
            public void onClick(DialogInterface dialog,int whichButton){
				Log.i("Dialog", "DialogLog--------------------------------createSDKExitDialogAtLogIn");
				// Only the two listed types act on confirm; for any other type this button just
				// dismisses the dialog without releasing the scene.
				switch(SDKGameManager.getSDK().getSDKType()){
				case PlatformType.QiTianAndroid:
				case PlatformType.QiTian_baofeng:{
					// Opens a fixed web address in an external viewer through SDKGameManager's
					// activity, then releases the scene.
					Intent intent = new Intent();
		        	intent.setAction(Intent.ACTION_VIEW);	        	
		        	Uri uri = Uri.parse("http://forum.example");	        		
		        	intent.setData(uri);
		        	SDKGameManager.getActivity().startActivity(intent);
					
					GameActivity.myGameScene.deallocInstance();
					break;
				}
				default:
					break;
				}
			}	
		}).
		setNegativeButton(c.getText(R.string.NO),new DialogInterface.OnClickListener(){@SuppressWarnings("unused")
			@Override
            public void onClick(DialogInterface dialog,int whichButton){
				// Declining releases the scene for every platform type, unlike the confirm button.
				GameActivity.myGameScene.deallocInstance();
				return;
            }
		});
		return cd;
	}
	/**
	 * Same as createSDKExitDialogAtLogIn except for the arg1 value posted on back; it is reached
	 * from createDisMissDialog.
	 */
	public static CloseDialog createSDKExitDialog(Context c){
		DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {					
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK){
					if(event.getRepeatCount()==0){
						GameActivity activity = GameActivity.getGameActivity();
						DeviceHandler handler = activity.getHandler();
						if(activity!=null && handler!=null){
							Message message = new Message();
							message.what = DeviceHandler.CLOSE_APP;
							message.arg1 = DeviceHandler.CLOSEDIALOGWITHOUTKEYEVENT;	
							handler.sendMessage(message);
							return true; 
						}
						return false;
					}else
						return false;
				}else{
					return false;
				}
			}
		}; 
		CloseDialog cd = new CloseDialog(c);
		cd.setTitle(c.getText(R.string.GoToSDKExitTitle))
		.setMessage(c.getText(R.string.GOTOSDKExitMsg))
		.setOnKeyListener(onKeyListener)
		.setCancelable(false)
		.setPositiveButton(c.getText(R.string.YES),new DialogInterface.OnClickListener(){@SuppressWarnings("unused")
            public void onClick(DialogInterface dialog,int whichButton){
				Log.i("Dialog", "DialogLog--------------------------------createSDKExitDialog");
				// As in the login variant, confirm does nothing beyond dismissal for types other
				// than the two listed.
				switch(SDKGameManager.getSDK().getSDKType()){
				case PlatformType.QiTianAndroid:
				case PlatformType.QiTian_baofeng:{
					Intent intent = new Intent();
		        	intent.setAction(Intent.ACTION_VIEW);	        	
		        	Uri uri = Uri.parse("http://forum.example");	        		
		        	intent.setData(uri);
		        	SDKGameManager.getActivity().startActivity(intent);
					
					GameActivity.myGameScene.deallocInstance();
					break;
				}
				default:
					break;
				}
			}	
		}).
		setNegativeButton(c.getText(R.string.NO),new DialogInterface.OnClickListener(){@SuppressWarnings("unused")
			@Override
            public void onClick(DialogInterface dialog,int whichButton){
				// Releases the scene whatever the platform type.
				GameActivity.myGameScene.deallocInstance();
				return;
            }
		});
		return cd;
	}
	
	/**
	 * Exit prompt with a caller-supplied title and message and a single confirm button labelled
	 * from R.string.Sure. It is non-cancelable and its key listener consumes no keys, so confirm
	 * is the only way to close it.
	 */
	public static CloseDialog createExitDialog(Context c,String title,String message){
		DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {					
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK){
					if(event.getRepeatCount()==0){
						return false;
					}else
						return false;
				}else{
					return false;
				}
			}
		}; 
		
		CloseDialog cd = new CloseDialog(c);
		cd.setTitle(title)
		.setMessage(message)
		.setOnKeyListener(onKeyListener)
		.setCancelable(false)
		.setPositiveButton(c.getText(R.string.Sure),new DialogInterface.OnClickListener(){@SuppressWarnings("unused")
            public void onClick(DialogInterface dialog,int whichButton){
				Log.i("Dialog", "DialogLog--------------------------------createExitDialog");
				// Two types chain to the login variant of the SDK exit dialog; every other type
				// releases the scene directly.
				switch(SDKGameManager.getSDK().getSDKType()){
					case PlatformType.QiTianAndroid:
					case PlatformType.QiTian_baofeng:{
						createSDKExitDialogAtLogIn(GameActivity.getGameActivity()).show();
						break;
					}
					default:
						GameActivity.myGameScene.deallocInstance();
				}
			}	
		});
		
		return cd;
	}
}
