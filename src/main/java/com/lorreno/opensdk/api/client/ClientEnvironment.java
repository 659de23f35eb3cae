/*
 * Keeps process-wide client settings in static fields, which callers read through static getters:
 * app credentials, the URI prefix, version strings, CA options and proxy details. Explicit setters
 * fill most values, while init fills the context, the MAC, a model-release string and a safe code.
 * The safe code is the package name plus the uppercase hex SHA-1 of the first signing certificate.
 * All state is static, so every caller in the process shares it and the last write wins. Because
 * init overwrites the safe code, setClientSafeCode must run after init for its value to remain.
 */
package com.lorreno.opensdk.api.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.URLEncoder;
import java.security.MessageDigest;

public abstract class ClientEnvironment {
	private static String prefixUri = "/openapi/";
	private static String appId = "";
	private static String appSecret = "";
	private static String clientType = "0";

	private static String sdkVersion = "";
	private static String apiVersion = "";
	private static String proVersion = "";
	private static Context context = null;
	private static String clientMac = "";
	private static String clientVersion = "";
	private static String clientSafeCode = "";
	
	private static String sCaPath = "";
	/**
	 * Stays 1 until setCaInfo replaces it together with the CA path.
	 */
	private static int   iSwitch = 1;
	
	/**
	 * Proxy settings stay null until set, so readers must handle a null host and a null Integer
	 * port.
	 */
	private static String proxyHost = null;
	private static Integer proxyPort = null;
	private static String proxyUser = null;
	private static String proxyPassword = null;
	public static String getApiVersion() {
		return apiVersion;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppSecret() {
		return appSecret;
	}
	
	public static String getCaPath() {
		return sCaPath;
	}
	
	public static int getCaSwitch() {
		return iSwitch;
	}
	
	public static String getClientMac() {
		return clientMac;
	}

	public static String getClientSafeCode() {
		return clientSafeCode;
	}

	public static String getClientType() {
		return clientType;
	}

	public static String getClientVersion() {
		return clientVersion;
	}

	public static Context getContext() {
		return context;
	}

	public static String getPrefixUri() {
		return prefixUri;
	}

	public static String getProxyPassword() {
		return proxyPassword;
	}

	public static Integer getProxyPort() {
		return proxyPort;
	}

	public static String getProxyUser() {
		return proxyUser;
	}

	public static String getSdkVersion() {
		return sdkVersion;
	}

	public static String getSysVersion() {
		return proVersion;
	}

	public static String getproxyHost() {
		return proxyHost;
	}

	/**
	 * Any exception is caught and printed, so fields assigned before the failing step keep their
	 * new values and later ones keep their previous values.
	 */
	public static void init() {
		try {
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			context = (Context) activityThread.getMethod("currentApplication", new Class[0]).invoke((Object) null, new Object[0]);
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			clientMac = wifiInfo.getMacAddress();
			// Gives the MAC a fixed fallback when Wi-Fi reports none.
			if (clientMac == null) clientMac = "ff:ff:ff:ff:ff:ff"; 
			
			clientVersion = android.os.Build.MODEL + "-"+ android.os.Build.VERSION.RELEASE;
			clientSafeCode = context.getPackageName();

			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			// Only the first signature is used, and an empty array throws into the catch below,
			// leaving the safe code as the bare package name.
			Signature sign = signs[0];

			byte[] input = sign.toByteArray();

			MessageDigest mdg = MessageDigest.getInstance("SHA1");
			byte[] digest = mdg.digest(input);
			char[] exDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',  'B', 'C', 'D', 'E', 'F' };

			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (int j = 0; j < digest.length; ++j) {
				// Each byte yields two hex characters, high nibble first: 0x3C gives (0x3C & 240)
				// >> 4 = 3, so '3', then 0x3C & 15 = 12, so 'C'. Masking before the shift keeps
				// negative bytes in the range 0 to 15.
				int off = (digest[j] & 240) >> 4;
				sb.append(exDigits[off]);
				off = digest[j] & 15;
				sb.append(exDigits[off]);
			}
			String str = sb.toString();
			
			clientSafeCode = clientSafeCode + str;
			// The 20-byte digest adds 40 characters after the package name, and the result is
			// URL-encoded as UTF-8.
			clientSafeCode = URLEncoder.encode(clientSafeCode, "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setCaInfo(int iSwitch, String sCaPath){
		ClientEnvironment.iSwitch = iSwitch;
		ClientEnvironment.sCaPath = sCaPath;
	}

	public static void setClientSafeCode(String clientSafeCode) {
		ClientEnvironment.clientSafeCode = clientSafeCode;
	}

	/**
	 * The third argument is stored as proVersion and is returned by getSysVersion.
	 */
	public static void setLCVersion(String apiversion, String sdkversion,
			String sysversion) {
		ClientEnvironment.apiVersion = apiversion;
		ClientEnvironment.sdkVersion = sdkversion;
		ClientEnvironment.proVersion = sysversion;
	}

	public static void setPrefixUri(String prefixUri) {
		ClientEnvironment.prefixUri = prefixUri;
	}

	/**
	 * All four proxy fields are replaced at once, so passing null clears any of them.
	 */
	public static void setProxy(String hostname, Integer port, String user,
			String password) {
		proxyHost = hostname;
		proxyPort = port;
		proxyUser = user;
		proxyPassword = password;
	}

	public static void setProxyPassword(String proxyPassword) {
		ClientEnvironment.proxyPassword = proxyPassword;
	}

	public static void setProxyPort(Integer proxyPort) {
		ClientEnvironment.proxyPort = proxyPort;
	}

	public static void setProxyUser(String proxyUser) {
		ClientEnvironment.proxyUser = proxyUser;
	}

	public static void setSystem(String appId, String appSecret) {
		ClientEnvironment.appId = appId;
		ClientEnvironment.appSecret = appSecret;
	}

	public static void setproxyHost(String proxyHost) {
		ClientEnvironment.proxyHost = proxyHost;
	}
}
