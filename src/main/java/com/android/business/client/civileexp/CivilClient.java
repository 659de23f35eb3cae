/*
 * Wraps TelberenClient as one shared instance that configures the platform environment, sends
 * requests and turns every failure into a BusinessException carrying an app-level error code.
 * build must run first: it validates the EnvironmentInfo, pushes client identity, push id,
 * project, HTTPS flag and host into TelberenClientEnvironment, and restores saved credentials from
 * preferences. Every public request method goes through requestOnce, which maps I/O exceptions to
 * codes and then hands the response to filtration. filtration returns normally only for HTTP 200
 * with a business code of 0 or SUCCESS. The nested HttpCode and RestErrorCode constants are the
 * values filtration compares against.
 */
package com.android.business.client.civileexp;

import android.text.TextUtils;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.TelberenClient;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

import com.telberen.utils.Utils;
import prefs.PreferenceUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 对外提供和平台通信方法
 */

public class CivilClient extends TelberenClient {

	/**
	 * Created lazily by instance(); volatile so a thread that sees it non-null outside the lock
	 * also sees a fully constructed object.
	 */
	private static volatile CivilClient _CivilClient;
	/**
	 * Monitor used only by instance() for the locked second null check; the empty array serves
	 * purely as a lock object.
	 */
	private static byte[] _CivilClientLock = new byte[]{};
	/**
	 * Set only by build and null until then, so authPassword and setAuthName throw
	 * NullPointerException if called before build.
	 */
	private EnvironmentInfo envInfo;
	
	/**
	 * Default timeout passed to super.request by both request overloads; requestWithTimeOut
	 * replaces it with the caller's value.
	 */
	private final int TIME_OUT = 10000;

	public static final String TAG = "CivilClient";

	/**
	 * Preference keys: build reads USER_NAME_HELP and USER_PSW_HELP to restore credentials, and
	 * authPassword and setAuthName read the saved password under USER_PSW_HELP. HOST_HELP is not
	 * read anywhere in this class.
	 */
	public static final String USER_PSW_HELP = "USER_PSW_HELP";
	public static final String USER_NAME_HELP = "USER_NAME_HELP";
	public static final String HOST_HELP = "HOST_HELP";
	
	/**
	 * Private so that instance() is the only way to obtain a client.
	 */
	private CivilClient() {
		super();
	}

	/**
	 * Double-checked locking: the unsynchronized check avoids taking the lock once the client
	 * exists, and the second check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static CivilClient instance() {
		if (_CivilClient == null)
			synchronized (_CivilClientLock) {
				if (_CivilClient == null) {
					_CivilClient = new CivilClient();
				}
			}
		return _CivilClient;
	}

	/**
	 * check status code & business code if we get an error, throw exception if
	 * we get OK, do nothing
	 * 
	 * @param response
	 * @throws BusinessException
	 */
	private void filtration(TelberenResponse response) throws BusinessException {
		// platform codes are mapped to the app's own error codes
		int errorCode;
		// A null response maps to code 10, and the thrown message is then built from the code
		// because there is no body to use.
		if (response == null) {
			errorCode = 10;
		} else if (response.getCode() == HttpCode.SC_OK) {
			// business code
			int apiRetCode = response.getApiRetCode();
			// Both 0 and RestErrorCode.SUCCESS (1000) count as success, and this return is the
			// only way out of filtration without an exception. Example: HTTP 200 with apiRetCode
			// 2001 matches User_PWD_Error and throws with code 2011, while 2002 (User_Locked)
			// throws with 2008.
			if (apiRetCode == 0 || apiRetCode == RestErrorCode.SUCCESS) {
				return;
			} else if (apiRetCode == RestErrorCode.User_PWD_Error) {
				errorCode = 2011;
			} else if (apiRetCode == RestErrorCode.User_Locked) {
				errorCode = 2008;
			} else if (apiRetCode == RestErrorCode.User_Disabled) {
				errorCode = 2009;
			} else if (apiRetCode == RestErrorCode.User_Logged_In) {
				errorCode = 2019;
			} else if (apiRetCode == RestErrorCode.User_Date_Over) {
				errorCode = 2020;
			} else if (apiRetCode == RestErrorCode.User_Time_Over) {
				errorCode = 2021;
			} else if (apiRetCode == RestErrorCode.Face_Repository_Not_Enable) {
				//人脸库未开启
				errorCode = 2218;
			} else if (apiRetCode == RestErrorCode.User_Name_repeat) {
				errorCode = 17002;
			} else if (apiRetCode == RestErrorCode.Room_User_limited) {
				errorCode = 17001;
			} else if (apiRetCode == RestErrorCode.Unlicense_system_limit) {
				errorCode = 17005;
			} else if (apiRetCode == RestErrorCode.Room_ID_Not_Matched) {
				errorCode = 17003;
			} else if (apiRetCode == RestErrorCode.Vth_User_Not_Exist) {
				errorCode = 17004;
			} else if (apiRetCode == RestErrorCode.License_expried) {
				errorCode = 2027;
			} else if (apiRetCode == RestErrorCode.License_Limit) {
				errorCode = 2026;
			} else if (apiRetCode == RestErrorCode.Inputing_parameter_illegal) {
				errorCode = 17006;
			} else if (apiRetCode == RestErrorCode.Person_Group_Has_Person) {
				errorCode = 11001;
			} else if (apiRetCode == RestErrorCode.User_Person_Id_Exist) {
				errorCode = 2216;
			} else if (apiRetCode == RestErrorCode.Data_Not_Exist) {
				// 数据不存在
				errorCode = 2217;
			} else {
				// Any business code not listed above falls back to the generic code 1, as does an
				// unlisted HTTP status below.
				errorCode = 1;
			}
		} else {
			// Non-200 path: the HTTP status is mapped first, and a business code may then override
			// the result.
			int httpCode = response.getCode();
			if (httpCode == HttpCode.Bad_Request) {
				errorCode = 2;
			} else if (httpCode == HttpCode.Unauthorized) {
				errorCode = 3;
			} else if (httpCode == HttpCode.AuthorizFail) {
				// 401 and 402 both map to 3, so callers cannot tell them apart by error code.
				errorCode = 3;
			} else if (httpCode == HttpCode.Forbidden) {
				errorCode = 4;
			} else if (httpCode == HttpCode.Not_Found) {
				errorCode = 5;
			} else if (httpCode == HttpCode.Method_Not_Allow) {
				errorCode = 25;
			} else if (httpCode == HttpCode.No_Visit_Priviledge) {
				errorCode = 16;
			} else if (httpCode == HttpCode.Precondition_Failed) {
				errorCode = 6;
			} else if (httpCode == HttpCode.Internal_Server_Error) {
				errorCode = 7;
			} else if (httpCode == HttpCode.GetWay_Server_Error) {
				errorCode = 9;
			} else if (httpCode == HttpCode.Service_Unavailable) {
				errorCode = 8;
			} else {
				errorCode = 1;
			}
			// A Password_Eroor business code (101504) overrides whatever the status mapped to.
			// Example: status 404 gives 5, but with apiRetCode 101504 the thrown code becomes
			// 2011; any other non-zero business code leaves 5 unchanged.
			if (response.getApiRetCode() != 0) {
				if (response.getApiRetCode() == RestErrorCode.Password_Eroor) {
					errorCode = 2011;
				}
			}
		}

		// Reached for every non-success case. The message is response.getBody() when a response
		// exists, otherwise a fixed text ending in the code, for example "CivilClient filtration
		// error 10".
		throw new BusinessException(errorCode, response == null ? ("CivilClient filtration error " + String.valueOf
				(errorCode)) : response.getBody());
	}

	/**
	 * build with a client configure , use this before any other operation
	 * 
	 * @param config
	 * @throws BusinessException
	 */
	public void build(EnvironmentInfo config) throws BusinessException {
		// All checks run before any field or environment setting changes, so a rejected config
		// leaves the previous configuration in place.
		if (config == null) {
			throw new BusinessException("config is Null,can't do anything");
		}
		if (TextUtils.isEmpty(config.getClientType()))
			throw new BusinessException("clientType is Empty");
		if (TextUtils.isEmpty(config.getClientMac()))
			throw new BusinessException("clientMac is Empty");

		// Calling build again replaces envInfo and reconfigures the one shared instance for every
		// caller.
		this.envInfo = config;
		// These settings go through static calls on TelberenClientEnvironment rather than through
		// this instance.
		TelberenClientEnvironment.setClient(config.getClientType(), config.getClientMac());
		TelberenClientEnvironment.setClientPushId(config.getClientPushId());
		TelberenClientEnvironment.setProject(config.getProject());
		TelberenClientEnvironment.setUseHttps(config.isHttps());
		// Reads the public host field directly and goes through the overridden setHost, which only
		// delegates to TelberenClient.
		setHost(config.host);
		String user_name = (String) PreferenceUtils.get(config.application, USER_NAME_HELP, "");
		String user_psw = (String) PreferenceUtils.get(config.application, USER_PSW_HELP, "");
		// setAuthWithMd5 is called only when both saved values are non-empty; otherwise
		// authentication is left as TelberenClient already had it. The casts above assume the
		// stored values are Strings.
		if(!TextUtils.isEmpty(user_name) && !TextUtils.isEmpty(user_psw)){
			super.setAuthWithMd5(user_name, user_psw);
		}
	}

	/**
	 * request with the default host
	 * 
	 * @param request
	 * @return
	 * @throws BusinessException
	 */
	public <T extends TelberenResponse> T request(TelberenRequest request) throws BusinessException {
		// Passes null as host, leaving host selection to TelberenClient.request, and uses the
		// default TIME_OUT.
		return requestOnce(null, request, TIME_OUT);
	}

	/**
	 * request with given host
	 * 
	 * @param host
	 *            "http://127.0.0.1:8000"
	 * @param request
	 * @return
	 * @throws BusinessException
	 */
	public <T extends TelberenResponse> T request(String host, TelberenRequest request) throws BusinessException {
		return requestOnce(host, request, TIME_OUT);
	}

	/**
	 * Same as request(request) but with a timeout chosen by the caller instead of TIME_OUT.
	 */
	public <T extends TelberenResponse> T requestWithTimeOut(TelberenRequest request, int timeOut) throws BusinessException {
		return requestOnce(null, request, timeOut);
	}

	/**
	 * Shared path for all public request methods: send once with no retry, convert I/O failures,
	 * then validate the response with filtration. T is chosen by the caller and the cast is
	 * unchecked, so a wrong type fails with ClassCastException where the result is assigned, not
	 * inside this method.
	 */
	private <T extends TelberenResponse> T requestOnce(String host, TelberenRequest request, int timeOut) throws
			BusinessException {
		TelberenResponse response = null;
		try {
			response = super.request(host, request, timeOut);
		} catch (IOException e) {
			BusinessException bussinsExp = new BusinessException(e);
			// Code 13 covers connection timeouts, socket timeouts and unresolved host or service;
			// every other IOException gets the generic 1. Exceptions other than IOException are
			// not caught here and propagate unchanged.
			if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException || e instanceof
					UnknownHostException || e instanceof UnknownServiceException) {
				// network timeout
				bussinsExp.errorCode = 13;
			} else {
				bussinsExp.errorCode = 1;
			}
			throw bussinsExp;
		}
		// Throws for any non-success response, so a returned value has always passed the status
		// and business-code checks.
		filtration(response);
		return (T) response;
	}

	/**
	 * Compares the lowercase MD5 hex of the given password with the value saved under
	 * USER_PSW_HELP, so a match needs that value stored as lowercase hex. It reads envInfo, so
	 * build must have run first.
	 */
	public boolean authPassword(String password) {
		String _password = (String) PreferenceUtils.get(envInfo.getApplication(), USER_PSW_HELP, "");
		String md5Psw = Utils.md5hex(password).toLowerCase();
		return md5Psw.equals(_password);
	}

	/**
	 * Pairs the given user name with the password saved under USER_PSW_HELP and passes both to
	 * setAuthWithMd5; it needs build first because it reads envInfo.
	 */
	public void setAuthName(String userName) {
		super.setAuthWithMd5(userName, (String) PreferenceUtils.get(envInfo.getApplication(), USER_PSW_HELP, ""));
	}

	public void setAuthTokenWithMd5(String userName, String password, String token) {
	}

	/**
	 * This override and setHost below only delegate to TelberenClient.
	 */
	@Override
	public void setAuthWithMd5(String userName, String password) {
		super.setAuthWithMd5(userName, password);
	}

	@Override
	public void setHost(String host) {
		super.setHost(host);
	}

	/**
	 * Logging flag and token are held through TelberenClientEnvironment rather than this instance,
	 * so getToken returns whatever token was last set there.
	 */
	public void setLogEnalbe(boolean enable) {
		TelberenClientEnvironment.setLogEnalbe(enable);
	}

	public void setToken(String token) {
		TelberenClientEnvironment.setToken(token);
	}

	public String getToken() {
		return TelberenClientEnvironment.getToken();
	}

	/**
	 * Returns the config stored by build, or null if build has not run.
	 */
	public EnvironmentInfo getEnvInfo() {
		return this.envInfo;
	}

	/**
	 * HTTP statuses that filtration compares against; each listed status has its own branch there,
	 * and any other non-200 status falls through to code 1.
	 */
	public final class HttpCode {
		// 请求成功	
		public static final int SC_OK = 200;

		// 请求有语法问题，或不能满足请求
		public static final int Bad_Request = 400;

		// 未获得授权
		public static final int Unauthorized = 401;

		public static final int AuthorizFail = 402;

		// 需要有通过HTTP认证的认证信息
		public static final int Forbidden = 403;

		// 用户请求的资源不存在
		public static final int Not_Found = 404;

		// 用户在Request-Line字段定义的方法不允许
		public static final int Method_Not_Allow = 405;

		// 用户没有访问权限
		public static final int No_Visit_Priviledge = 406;

		public static final int Precondition_Failed = 412;

		// 服务器发生不可预期的错误
		public static final int Internal_Server_Error = 500;

		// 作为网关到另一个服务器时收到了一个无效响应
		public static final int GetWay_Server_Error = 502;

		// 由于临时等情况，服务器目前无法继续处理请求
		public static final int Service_Unavailable = 503;
	}

	/**
	 * Business codes the platform returns in apiRetCode. Values are not unique: Screen_Type_Null
	 * and Screen_Id_Null share 2146, and Screen_Type_Error and Screen_Id_Error share 2147, so
	 * those names cannot be told apart by value.
	 */
	public class RestErrorCode {
		/** 系统错误码（1000-1999）**/
		public static final int SUCCESS = 1000;
		public static final int Failed = 1001;
		public static final int Field_Data_Value_Null = 1002;

		public static final int Auth_Nonce_Illegal = 1101;
		public static final int Auth_Data_Not_Integrate = 1102;
		public static final int Auth_Data_Illegal = 1103;

		/** 用户板块错误码（2000-2999）**/
		public static final int User_PWD_Error = 2001;
		public static final int User_Locked = 2002;
		public static final int User_Disabled = 2003;
		public static final int User_Logged_In = 2004;
		public static final int User_Date_Over = 2005;
		public static final int User_Time_Over = 2006;

		public static final int File_Name_Null = 2007;
		public static final int Old_PWD_Null = 2008;
		public static final int New_PWD_Null = 2009;
		public static final int User_Not_Exist = 2010;
		public static final int User_PWD_Default = 2011;
		public static final int Share_Subject_Null = 2012;
		public static final int Share_Users_Null = 2013;
		public static final int Share_Videos_Null = 2014;
		public static final int Device_Code_Null = 2015;
		public static final int Device_Not_Exist = 2016;
		public static final int Chn_Ids_Null = 2017;
		public static final int Chn_Id_Error = 2018;

		// 可视对讲错误码
		public static final int License_Limit = 6118;

		public static final int No_VTO_device = 6119;

		//人证核身
		public static final int Vth_User_Not_Exist = 6140; //用户未找到

		public static final int Unlicense_system_limit = 6146; //接入工程未认证

		public static final int Subscribe_status_limit = 6147; //订阅未开启

		public static final int Token_devicetype_limit = 6148; //传入参数错误 设备类型不一致

		public static final int Room_User_limited = 6150;

		public static final int Room_ID_Not_Matched = 6151;

		public static final int End_Time_Error = 2029;
		public static final int Start_Time_Error = 2028;

		/**标签和书签 2020**/
		public static final int Tag_Time_Error = 2027;
		public static final int Tag_Subject_Null = 2026;
		public static final int Record_Source_Error = 2025;
		public static final int Tag_Id_Error = 2024;

		/**已用
		 * 一般用码
		 * **/
		public static final int Wall_Id_Error = 2019;
		public static final int Task_Id_Error = 2020;
		public static final int Task_Name_Null = 2021;
		public static final int Task_Not_Exist = 2022;
		public static final int Wall_Not_Exist = 2023;


		public static final int Cruise_Id_Error = 2030;
		public static final int Cruise_Data_Null = 2031;
		public static final int Cruise_Not_Exist = 2032;
		public static final int Talk_Caller_Null = 2033;
		public static final int Talk_Called_Null = 2034;
		public static final int Talk_Duration_Error = 2035;
		public static final int Talk_Status_Error = 2036;
		public static final int Talk_Time_Error = 2037;
		public static final int Operate_Type_Error = 2038;
		public static final int Operate_Time_Error = 2039;
		public static final int Service_Type_Error = 2040;
		public static final int Dev_or_Srv_Not_Exist = 2041;
		public static final int Talk_Type_Error = 2042;
		public static final int Talk_Type_Not_Support = 2043;
		public static final int Channel_Seq_Error = 2044;
		public static final int BDC_Channel_Null = 2045;
		public static final int Audio_Type_Error = 2046;
		public static final int Talk_Mode_Error = 2047;
		public static final int Audio_Bit_Error = 2048;
		public static final int Sample_Rate_Error = 2049;
		public static final int Record_Type_Error = 2050;
		public static final int Audio_Session_Null = 2051;
		public static final int Device_In_Talk = 2052;
		public static final int Talk_Wait_Response = 2053;
		public static final int Data_Type_Error = 2054;
		public static final int Data_Type_Not_Support = 2055;
		public static final int Stream_Type_Error = 2056;
		public static final int Stream_Type_Not_Support = 2057;
		public static final int Disk_Id_Null = 2058;
		public static final int Stream_Id_Error = 2059;
		public static final int Stream_Id_Not_Exist = 2060;
		public static final int Alarm_Id_Error = 2061;
		public static final int Alarm_Status_Error = 2062;
		public static final int Record_Month_Null = 2063;
		public static final int Record_Duration_Error = 2064;
		public static final int Alarm_Code_Null = 2065;
		public static final int Record_Source_Not_Support = 2066;
		public static final int Record_Type_Not_Support = 2067;
		public static final int Alarm_Not_Exist = 2068;
		public static final int User_Id_Error = 2069;
		public static final int Record_Channels_Null = 2070;
		public static final int Ids_Null = 2071;
		public static final int Id_Error = 2072;
		public static final int Record_Lock_Not_Exist = 2073;
		public static final int Operate_Type_Not_Support = 2074;
		public static final int Lock_Time_Error = 2075;
		public static final int Command_Error = 2076;
		public static final int Direct_Error = 2077;
		public static final int Point_X_Error = 2078;
		public static final int Point_Y_Error = 2079;
		public static final int Point_Z_Error = 2080;
		public static final int Step_X_Error = 2081;
		public static final int Step_Y_Error = 2082;
		public static final int Alarm_HandleUser_Null = 2083;
		public static final int User_No_Authorization = 2084;
		public static final int Ptz_Zoom_Error = 2085;
		public static final int Ptz_Focus_Error = 2086;
		public static final int Point_Code_Null = 2087;
		public static final int Point_Name_Null = 2088;
		public static final int Page_Value_Null = 2089;
		public static final int Field_PageSize_Value_Null = 2090;
		public static final int Order_Value_Null = 2091;
		public static final int Alarm_Status_Type_Error = 2092;
		public static final int Alarm_Type_Type_Error = 2093;
		public static final int Alarm_Grade_Type_Error = 2094;
		public static final int Handle_Status_Type_Error = 2095;
		public static final int Alarm_Start_Time_Error = 2096;
		public static final int Alarm_End_Time_Error = 2097;
		public static final int Handle_Start_Time_Error = 2098;
		public static final int Handle_End_Time_Error = 2099;
		public static final int Page_No_Type_Error = 2100;
		public static final int Page_Size_Type_Error = 2101;
		public static final int Order_Type_Type_Error = 2102;
		public static final int Handle_Status_Value_Null = 2103;
		public static final int Matrix_Id_Null = 2104;
		public static final int Operate_Type_Null = 2105;
		public static final int Tv_Index_Null = 2106;
		public static final int Tv_Index_Error = 2107;
		public static final int Screen_Index_Null = 2108;
		public static final int Screen_Index_Error = 2109;
		public static final int SubTv_Index_Null = 2110;
		public static final int SubTv_Index_Error = 2111;
		public static final int Split_Num_Null = 2112;
		public static final int Split_Num_Error = 2113;
		public static final int Tv_Wall_Id_Null = 2114;
		public static final int Tv_Wall_Id_Error = 2115;
		public static final int Position_Info_Null = 2116;
		public static final int Left_Null = 2117;
		public static final int Top_Null = 2118;
		public static final int Width_Null = 2119;
		public static final int Height_Null = 2120;
		public static final int Tv_Type_Null = 2121;
		public static final int Tv_Type_Error = 2122;
		public static final int Alarm_Level_Null = 2123;
		public static final int Alarm_Level_Error = 2124;
		public static final int Z_Order_Null = 2125;
		public static final int Z_Order_Error = 2126;
		public static final int Sub_WindNo_Null = 2127;
		public static final int Sub_WindNo_Error = 2128;
		public static final int Email_Error = 2129;
		public static final int Command_Not_Support = 2130;
		public static final int Alarm_Porcess_Not_Exist = 2131;
		public static final int User_Role_Not_Exist = 2132;
		public static final int User_Role_Chn_Not_Exist = 2133;
		public static final int User_Role_Dev_Not_Exist = 2134;
		public static final int Error_Mail_Recipient_Null = 2135;
		public static final int Error_Mail_Message_Null = 2136;
		public static final int Error_Mail_Over_Max = 2137;
		public static final int Function_Target_Error = 2138;
		public static final int Alarm_Source_Null = 2139;
		public static final int Alarm_Block_Duration_Error = 2140;
		public static final int Azimuth_Error = 2141;
		public static final int Data_Type_Null = 2142;
		public static final int Data_Name_Null = 2143;
		/**
		 * filtration maps this business code to app code 2217.
		 */
		public static final int Data_Not_Exist = 2144;
		public static final int Window_Info_Not_Exist = 2145;
		public static final int Screen_Type_Null = 2146;
		public static final int Screen_Type_Error = 2147;
		public static final int Screen_Id_Error = 2147;
		public static final int Screen_Id_Null = 2146;
		public static final int Left_Error = 2148;
		public static final int Top_Error = 2149;
		public static final int Width_Error = 2150;
		public static final int Height_Error = 2151;
		public static final int Window_Id_Error = 2153;
		public static final int Window_Id_Null = 2152;
		public static final int Input_Data_Null = 2154;
		public static final int User_Mac_Error = 2155;

		//可视对讲错误码
		public static final int AD_Login_Close = 2156;
		public static final int Alarm_Message_Too_Long = 2157;

		// 人脸库
		public static final int Person_Group_Has_Person = 8043;//人员组有人，不允许删除
		public static final int Inputing_parameter_illegal = 8044;//传入参数非法

		/**
		 * filtration maps this business code to app code 2218.
		 */
		public static final int Face_Repository_Not_Enable = 2179;

		//人脸审核
		public static final int User_Person_Id_Exist = 2216; // 人员ID已存在

		public static final int User_Name_repeat = 6004;// 用户名已存在
		

		/** 公共错误码（3000-3999）**/
		public static final int Communication_Error = 3000;
		public static final int MTS_Not_Ready = 3001;
		public static final int SS_Not_Ready = 3002;
		public static final int DMS_Not_Ready = 3003;
		public static final int VMS_Not_Ready = 3004;

		/** 服务内部错误码(3100-3199)**/
		public static final int Service_Work_Error = 3100;
		public static final int Service_Data_Error = 3101;

		/**
		 * filtration maps License_expried to 2027 and License_Limit to 2026.
		 */
		public static final int License_expried = 6133;

		public static final int Param_Null = 6001;

		/**
		 * Checked only on the non-200 path of filtration, where it overrides the status-derived
		 * code with 2011.
		 */
		public static final int Password_Eroor = 101504;
	}



}
