/*
 * Device-setup helpers built on the INetSDK network library: a password check by logging in and
 * out, account initialisation of a device by MAC or by MAC plus IP, and a device search that
 * reports one device's init status. The search stores the target serial, clears a found flag,
 * starts INetSDK searching with the mCb callback, polls the flag, stops the search and returns the
 * shared mDeviceInitInfo that the callback filled. The usual instance comes from getInstance, and
 * constructing it also initialises LoginManager.
 */
package com.lorreno.opensdk;

import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.media.DeviceInitInfo;

public class LCOpenSDK_DeviceInit {
	private static final String TAG = "LCOpenSDK_DeviceInit";

	private String mCurSearchDeviceId;
	/**
	 * Set by mCb once a result matching mCurSearchDeviceId arrives; read by the polling loop in
	 * searchDeviceInitInfo.
	 */
	private boolean mIsCurDeviceSearched;		//当前设备是否已被搜索到

	/**
	 * One result object reused by every search and returned by reference, so a result a caller
	 * already holds changes on the next search.
	 */
	private DeviceInitInfo mDeviceInitInfo = new DeviceInitInfo();

	CB_fSearchDevicesCB mCb = new CB_fSearchDevicesCB() {
		@Override
		public void invoke(DEVICE_NET_INFO_EX pDevNetInfo) {
			// Only the first mCurSearchDeviceId.length() bytes of the reported serial are
			// compared, so a reported serial that starts with the target ID also matches.
			byte[] bDeviceSerialId = new byte[mCurSearchDeviceId.length()];
			System.arraycopy(pDevNetInfo.szSerialNo, 0, bDeviceSerialId, 0, mCurSearchDeviceId.length());
			String deviceSerialId = new String(bDeviceSerialId);
			byte[] bDeivceIP = new byte[pDevNetInfo.szIP.length];
			System.arraycopy(pDevNetInfo.szIP, 0, bDeivceIP, 0, pDevNetInfo.szIP.length);
			// trim() strips the trailing NUL bytes of the fixed-size buffer, which would otherwise
			// make the anchored pattern fail.
			String deivceIP = new String(bDeivceIP).trim();
			if (mCurSearchDeviceId.equals(deviceSerialId) && checkIPv4Address(deivceIP)) {
			    // Keeps just the low two bits of the init-status byte, giving a value from 0 to 3.
			    mDeviceInitInfo.mStatus = pDevNetInfo.byInitStatus & 0x03;
                byte[] mac = new byte[pDevNetInfo.szMac.length];
                System.arraycopy(pDevNetInfo.szMac, 0, mac, 0, pDevNetInfo.szMac.length);
                mDeviceInitInfo.mMac = new String(mac).trim();
			    byte[] ip = new byte[pDevNetInfo.szIP.length];
			    System.arraycopy(pDevNetInfo.szIP, 0, ip, 0, pDevNetInfo.szIP.length);
			    mDeviceInitInfo.mIp = new String(ip).trim();
			    mDeviceInitInfo.mPort = pDevNetInfo.nPort;
                mIsCurDeviceSearched = true;		//当前设备已被搜索到
			}
		}
	};

	/**
	 * 检查IPV4地址的合理性
	 * @param ipV4Address
	 * @return true：合法 false：不合法
	 */
	private boolean checkIPv4Address(String ipV4Address) {
	    if (ipV4Address == null || ipV4Address.length() == 0) {
	   	return false; 
	    }
	   
	    String regexIP = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";

	    if (ipV4Address.matches(regexIP)) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	public static class Instance {
		/**
		 * Created when Instance is first used, that is on the first getInstance call, under the
		 * class-loading rules for nested classes.
		 */
		static LCOpenSDK_DeviceInit instance = new LCOpenSDK_DeviceInit();

		private Instance() {
		}
	}
	
	/**
	 * Each construction, including the one behind getInstance, calls LoginManager.init before any
	 * device method of that instance can run.
	 */
	public LCOpenSDK_DeviceInit() {
		//预先登录
		LoginManager.getInstance().init(
				"openapifunc.easy4ip.com", 12345, "asdfgh", "zxcvbn", false);
	}

	public static LCOpenSDK_DeviceInit getInstance() {
		return Instance.instance;
	}

    /**  验证设备密码是否正确（前提是设备已经给过密码）
     *  @param deviceSerial deviceSerial
     *  @param devicePublicIPAddr 设备公网IPAddr
     *  @param dstport 设备端口
     *  @return 0：成功  小于0：失败
     */
	public int checkPwdValidity(String deviceSerial, String devicePublicIPAddr, int dstport, String pwd) {
		// Returns -1 for any empty string or a port of 0 or less; -2 below means the login was
		// refused.
		if (devicePublicIPAddr.isEmpty() || pwd.isEmpty() || deviceSerial.isEmpty() || dstport <= 0) {
			Logger.e(TAG, "checkParamValidity failed, input param is empty");
			return -1;
		}

		// A nonzero login handle shows the password was accepted; the session is closed again at
		// once.
		long loginHandle = INetSDK.LoginEx2(devicePublicIPAddr, dstport, "admin", pwd, 0, null, null, new Integer(-1));
		if (0 == loginHandle) {
			Logger.e(TAG, "LoginEx2 failed," + INetSDK.GetLastError());
			return -2;
		}
		INetSDK.Logout(loginHandle);
		return 0;
	}
    
    /** 初始化设备的接口
     * @param mac 需要初始化的MAC地址
     * @param password 等待初始化的密码
     * @return 0：成功  小于0：失败
     */
	public int initDevice(String mac, String password) {
		int ret = 0;
        //1>输入参数检查
		if ((TextUtils.isEmpty(mac)) || (TextUtils.isEmpty(password))) {
			ret = -1;
	        Logger.e(TAG, "initDevice failed, input param is empty");
	        return ret;
		}

		NET_IN_INIT_DEVICE_ACCOUNT pInitAccountIn = new NET_IN_INIT_DEVICE_ACCOUNT();
		NET_OUT_INIT_DEVICE_ACCOUNT pInitAccountOut = new NET_OUT_INIT_DEVICE_ACCOUNT();

		//2>设置输入参数: MAC地址
		System.arraycopy(mac.getBytes(), 0, pInitAccountIn.szMac, 0, mac.getBytes().length);

		//3>设置输入参数: 用户名
		String strAdmin = "admin";
		System.arraycopy(strAdmin.getBytes(), 0, pInitAccountIn.szUserName, 0, strAdmin.getBytes().length);

		//4>设置输入参数: 密码
		System.arraycopy(password.getBytes(), 0, pInitAccountIn.szPwd, 0, password.getBytes().length);

		//5>调用接口
		if (!INetSDK.InitDevAccount(pInitAccountIn, pInitAccountOut, 15000, null)) {
		    ret = -2;
		    int dwError = INetSDK.GetLastError();
		    // Clears the sign bit so the logged error code is never negative.
		    dwError = 0x7fffffff & dwError;
		    Logger.e(TAG, "InitDevAccount error: " + dwError);
		    return ret;
		}

		return ret;
	}

    /**
     * 通过IP地址方式初始化设备
     * @param mac 设备mac
     * @param ip 设备ip
     * @param password 等待初始化的密码
     * @return 0：成功  小于0：失败
     */
	public int initDeviceByIP(String mac, String ip, String password) {
		int ret = 0;
        //1>输入参数检查
		if ((TextUtils.isEmpty(mac)) || (TextUtils.isEmpty(ip)) || (TextUtils.isEmpty(password))) {
			ret = -1;
	        Logger.e(TAG, "initDevice failed, input param is empty");
	        return ret;
		}

		NET_IN_INIT_DEVICE_ACCOUNT pInitAccountIn = new NET_IN_INIT_DEVICE_ACCOUNT();
		NET_OUT_INIT_DEVICE_ACCOUNT pInitAccountOut = new NET_OUT_INIT_DEVICE_ACCOUNT();

		//2>设置输入参数: MAC地址
		System.arraycopy(mac.getBytes(), 0, pInitAccountIn.szMac, 0, mac.getBytes().length);

		//3>设置输入参数: 用户名
		String strAdmin = "admin";
		System.arraycopy(strAdmin.getBytes(), 0, pInitAccountIn.szUserName, 0, strAdmin.getBytes().length);

		//4>设置输入参数: 密码
		System.arraycopy(password.getBytes(), 0, pInitAccountIn.szPwd, 0, password.getBytes().length);

		//5>调用接口
		if (!INetSDK.InitDevAccountByIP(pInitAccountIn, pInitAccountOut, 15000, null, ip)) {
		    ret = -2;
		    int dwError = INetSDK.GetLastError();
		    dwError = 0x7fffffff & dwError;
		    Logger.e(TAG, "InitDevAccountByIP error: " + dwError);
		    return ret;
		}
		
		return ret;
	}

	/**
	 * 广域网搜索局域网设备
	 * 通过该接口获取到的初始化状态没有实时性，可以用于界面展示。实际初始化设备建议使用initDevice接口初始化
	 * @param deviceId 设备ID
	 * @param timeout 超时时间
	 * @return 设备初始化信息，初始化状态不确定时返回-1
	 */
	public DeviceInitInfo searchDeviceInitInfo(String deviceId, int timeout) {
		// Preset to -1 so a search that times out without a match reports an unknown status; the
		// other fields keep values from any earlier search.
		mDeviceInitInfo.mStatus = -1; //默认返回无法确定的状态
		//1> 输入参数检查
		if (deviceId.isEmpty()) {
		    Logger.e(TAG, "searchDeviceInitInfo failed, input param is empty");
		    return null;
		}

		//2> 初始化成员变量参数
		mCurSearchDeviceId = deviceId;	//当前需要搜索的设备ID
		// Reset before searching so a hit from an earlier call cannot end this poll loop.
		mIsCurDeviceSearched = false;

		//3> 调用广域网搜索接口
		try {
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
		// Zero means the search did not start; otherwise ret is the handle later passed to
		// StopSearchDevices.
		long ret = INetSDK.StartSearchDevices(mCb);
        if (ret == 0) {
            int dwError = INetSDK.GetLastError();
            dwError = 0x7fffffff & dwError;
            String strErrorMsg = "StartSearchDevices failed,error:" + dwError;
            Logger.e(TAG, strErrorMsg);
            return null;
        }

		//4> 等待搜索结果返回
		int m = 0;
        // Polls every tenth of the timeout up to 10 times, about the timeout in all.
        do {
            try {
                // Example: a timeout of 5000 gives ten 500 ms sleeps, so the wait ends about 5 s
                // after the initial second, or sooner once the flag is set; a timeout under 10
                // makes each sleep 0 ms.
                Thread.sleep(timeout / 10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            m++;
            synchronized(this) {
                if (mIsCurDeviceSearched) {
                    Logger.d(TAG, "device searched");
                    break;
                }
            }
        } while (m < 10);

        // A failure to stop is only logged; the result gathered so far is still returned.
        if (!INetSDK.StopSearchDevices(ret)) {
            int dwError = INetSDK.GetLastError();
            dwError = 0x7fffffff & dwError;
            String strErrorMsg = "StopSearchDevices failed,error:" + dwError;
            Logger.e(TAG, strErrorMsg);
        }

		return mDeviceInitInfo;
	}

}
