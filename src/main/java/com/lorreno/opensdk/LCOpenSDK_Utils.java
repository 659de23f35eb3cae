/*
 * Static helpers for the SDK: decrypting picture data with an MD5-derived key, passing log
 * settings on to Logger and LoginManager, and holding the stream-saving switch that LCOpenSDK_Talk
 * reads when it opens a talk.
 */
package com.lorreno.opensdk;

import android.os.Environment;

import com.lorreno.common.crypt.Decrypter;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;

public class LCOpenSDK_Utils {
	
	private static boolean 	saveStreamFlag = false;
	/**
	 * Directory under external storage, returned by getStreamSaveDirectory only while
	 * saveStreamFlag is true.
	 */
	private static String 	streamSaveDirectory = Environment.getExternalStorageDirectory() + "/data/";
	
	private static final String TAG = "LCOpenSDK_Utils";

	static {
		Loader.init();
	}

	public static int decryptPic(byte[] input, int size, String key, String threadKey, byte[] output, int[] realSize) {
		// A non-empty threadKey replaces key. The chosen key is hashed to lower-case MD5 and
		// passed to Decrypter in mode 0, and the decrypt result is returned unchanged.
		key = (threadKey != null && !threadKey.equals("")) ? threadKey : key;
		try {
			key = MD5Utils.getMD5(key).toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		Decrypter decrypter = new Decrypter();
		decrypter.setMode(0);
		return decrypter.decrypt(input, size, key, output, realSize);
	}

    public static boolean getSaveStreamFlag() {
	return saveStreamFlag;
    }
    
    public static String getStreamSaveDirectory() {
	if(saveStreamFlag) {
	    return streamSaveDirectory;
	}else {
	    return "";
	}	
    }
    
    public static void setMobileLogFile(String key, int maxlogCount, int maxFileSize) {
	Logger.setLogFile(key, maxlogCount, maxFileSize);	
    }  

    public static void setMobileLogLevel(int level, String path) {
	LoginManager.getInstance().setLogLevel(level);
	Logger.setLogLevel(level, path);
    }

    public static void setPlaysdkLogLevel(int level) {
	Logger.setPlaysdkLogLevel(level);      
    }
    
    public static void setSaveStreamFlag(boolean flag) {
	saveStreamFlag = flag;
    }
}
