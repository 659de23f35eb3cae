/*
 * Wraps a native business object addressed by a long handle: the constructor obtains the handle,
 * and each public method passes its arguments plus that handle to a matching static native method.
 * A handle of 0 means no native object exists, either because creation failed or because destroy()
 * ran. Every forwarding method checks for 0 first, logs, and returns a fixed fallback (nothing,
 * null, an empty string or false) instead of calling native code.
 */
package com.lorreno.common.business;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.RestApiConfig;
import com.lorreno.opensdk.login.ServerInfo;

public class BusinessManager {
	public final String tag = "LCOpenSDK BusinessManager";
	/**
	 * Zero is the sentinel for no native object; it stays 0 if createObject fails, so the instance
	 * can still be used but every call then takes its fallback path.
	 */
	public long handle = 0;

	public BusinessManager() {
		Logger.d(tag, "BusinessManager()");
		handle = createObject();
		if (0 == handle)
			Logger.e(tag, "createObject failed");
	}

	static private native void createBusiness(String businessName, long handle);
	static private native long createObject();
	static private native void destroyObject(long handle);
	static private native ServerInfo getServerConfig(int configType, String configId, long handle);
	static private native boolean initRestApi(RestApiConfig config, long handle);
	static private native String prepare(String apiFamily, long handle);
	static private native boolean uninitRestApi(long handle);

	public void startBusiness(String businessName) {
		Logger.d(tag, "createBusiness()");
		if (0 == handle) {
			Logger.e(tag, "handle is null");
			return;
		}
		createBusiness(businessName, handle);
	}

	/**
	 * handle is reset to 0 after destroyObject, so a later call is refused by the 0 check.
	 */
	public void destroy() {
		Logger.d(tag, "destroyObject()");
		if (0 == handle) {
			Logger.e(tag, "handle is null");
			return;
		}
		destroyObject(handle);
		handle = 0;
	}

	public ServerInfo fetchServerConfig(int configType, String configId) {
		Logger.d(tag, "getServerConfig()");
		if (0 == handle) {
			Logger.e(tag, "handle is null");
			return null;
		}
		return getServerConfig(configType, configId, handle);
	}

	public boolean setupRestApi(RestApiConfig info) {
		Logger.d(tag, "initRestApi()");
		if (0 == handle) {
			Logger.e(tag, "handle is null");
			return false;
		}
		return initRestApi(info, handle);
	}

	public String prepareRequest(String apiFamily) {
		Logger.d(tag, "prepare()");
		if (0 == handle) {
			Logger.e(tag, "handle is null");
			return "";
		}
		return prepare(apiFamily, handle);
	}

	public boolean teardownRestApi() {
		Logger.d(tag, "uninitRestApi()");
		if (0 == handle) {
			Logger.e(tag, "handle is null");
			return false;
		}
		return uninitRestApi(handle);
	}
}
