package com.lorreno.opensdk;

import android.os.Handler;

import com.lorreno.opensdk.common.configwifi.LCConfigWifi;

public class LCOpenSDK_ConfigWifi {
	
	/**
	 * 配置WIFI事件: 成功
	 */
	public static final int ConfigWifi_Event_Success = 1000;
	
	/**
	 * 配置WIFI事件: 未知错误
	 */
	public static final int ConfigWifi_Event_Unkown = 1001;
	
	/**
	 * 配置WIFI事件: socket错误
	 */
	public static final int ConfigWifi_Event_SockError = 1002;
	
	/**
	 * 配置WIFI事件: 音频错误
	 */
	public static final int ConfigWifi_Event_AudioError = 1003;
	
	/**
	 * 配置WIFI事件: 超时
	 */
	public static final int ConfigWifi_Event_Timeout = 1004;
 
	/** 配置wifi启动
	 *	@param ssid wifi名称
	 *  @param wifiPsd wifi密码
	 *  @param devId 设备id
	 *  @param destIp UDP地址
	 *  @param port 端口
	 *	@param HandlerThread 线程
	 *  @return void
	 */
	public static void configWifiStart(String ssid, String wifiPsd,
			String devId, String destIp, int port, Handler HandlerThread) {

		// The literal 1 is passed through unchanged as a fixed argument of LCConfigWifi.start.
		SingletonHolder.mLinkIPCProxy.start(ssid, wifiPsd, devId, destIp, port,
				1, HandlerThread);
	}

	/**
	 * 配置wifi结束
	 */
	public static void configWifiStop() {
		SingletonHolder.mLinkIPCProxy.stop();
	}

	/**
	 * The holder is loaded on first use, so Loader.init and LCConfigWifi creation happen lazily
	 * and once per class loader.
	 */
	public static class SingletonHolder {

		private SingletonHolder() {
		}

		private static LCConfigWifi mLinkIPCProxy = new LCConfigWifi();
		
		static {
			// Runs when the holder class initializes.
			Loader.init();
		}
	}

}
