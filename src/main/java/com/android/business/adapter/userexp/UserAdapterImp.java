/*
 * Runs a user session against the platform's REST API: a two-step challenge login that also
 * negotiates an AES key and IV, a heartbeat that watches the session, and logout. It also looks up
 * the platform version, the map server, menu rights and the users authorized for a resource. A
 * single shared instance holds the state these calls have in common: the login details, the
 * platform name, the menu rights and the login-success flag. getMapServerInfo picks its map
 * adapter by the platform name, so it depends on getPlatform having run first. hasMenuRight only
 * checks anything once getUserGetMenuRights has loaded the rights.
 */
package com.android.business.adapter.userexp;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.adapter.mapexp.MapDataAdapterImp;
import com.android.business.adapter.mapexp.MapDataAdapterWebImpl;
import com.android.business.adapter.messageexp.RSAUtils;
import com.android.business.callback.IMessageCallback;
import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.client.civileexp.CivilClient;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.expressSDK.SigUtils;
import com.android.business.expressSDK.entity.LoginInfo;
import com.google.gson.JsonObject;
import com.telberen.client.api.Account.User.AccountUserFirstLogin;
import com.telberen.client.api.Account.User.AccountUserSecondLogin;
import com.telberen.client.api.BRM.Config.BRMConfigGetEmapInfo;
import com.telberen.client.api.BRM.User.BRMUserGetMenuRights;
import com.telberen.client.api.BRM.User.BRMUserGetRightUsers;
import com.telberen.client.api.VSL.Version.VSLVersionGetVersion;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;
import java.util.Map;

/**
 * Reached only through getInstance, because the constructor is private, so every caller shares the
 * same session state.
 */
public class UserAdapterImp implements UserAdapterInterface{
	private CivilInterface civil;
	private static final String URI_LOGIN_URI = "/admin/API/accounts/authorize";
	private static final String URI_LOGOUT = "/admin/API/accounts/unauthorize";
	private static final String URI_GET_MQTT_CONFIG = "/admin/API/BRM/Config/GetMqConfig";
	private static final String URI_GET_EMAP_CONFIG = "/admin/API/BRM/Config/GetEmapInfo";
	private static final String URI_GET_MENU_RIGHT = "/admin/API/BRM/User/GetMenuRights";
	private static final String URI_GET_VERSION = "/videoService/version";
	/**
	 * 获取授权用户接口
	 */
	private static final String URI_GET_Right_Users = "/admin/API/BRM/User/GetRightUsers";

	/**
	 * Stays null until login runs; getCallNumber and getReusedStatus return "" while it is null.
	 */
	private LoginInfo mLoginInfo;
	/**
	 * Replaced on every getUserGetMenuRights call; while null, hasMenuRight allows every module.
	 */
	private MenuRightInfo mMenuRight;
	private IMessageCallback mMessageObserver = null;
	/**
	 * Set by getPlatform and compared in getMapServerInfo; while null, the map lookup takes the
	 * non-probing branch.
	 */
	private String mPlatForm = null;
	private int mWebPort = 80;
	private  String mAESKey;//加密秘钥
	private  String mAESKeyIV;//密钥的偏移向量
	/**
	 * Set at the end of a successful login and cleared by logout and by a heartbeat disconnect, so
	 * it gates the disconnect message.
	 */
	private boolean isLoginSus = false;
	/**
	 * Holder class whose static field is created when the class is first loaded, giving the one
	 * shared instance.
	 */
	public static class Instance{
		static UserAdapterImp instance = new UserAdapterImp();
	}
	/**
	 * Maps a module ability class name to the menu-right codes that unlock it; hasMenuRight reads
	 * the first code, or either of the two codes for the door module.
	 */
	private ArrayMap<String, String[]> moduleKeyMap = new ArrayMap<String, String[]>();
	public static UserAdapterInterface getInstance(){
		return Instance.instance;
	}
	
	private UserAdapterImp(){
		civil = CivilImpl.getInstance();
		moduleKeyMap.put("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayOnline",new String[]{"002001"});
		moduleKeyMap.put("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayBack",new String[]{"002002"});
		moduleKeyMap.put("com.android.dahua.map.ability.MapModuleAbility$Map",new String[]{"002003"});
		moduleKeyMap.put("com.dahuatech.messagecomponent.ability.MessageComponentAbility$Message",new String[]{"002006"});
		//门禁门禁报警
		moduleKeyMap.put("com.mm.dss.accesscontrol.ability.AccessComponentAbility$Door",new String[]{"002012","002025"});
		moduleKeyMap.put("com.dahuatech.videoanalysecomponent.ability.VideoAnalyseComponentAbility$VideoAnalyse",new String[]{"002027"});
		moduleKeyMap.put("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouse",new String[]{"002018"});
		//对讲
		moduleKeyMap.put("com.dahuatech.videotalkcomponent.ability.VideoTalkComponentAbility$VideoTalk",new String[]{"002026"});
		//客流
		moduleKeyMap.put("com.dahuatech.passengerflowcomponent.ability.PassengerFlowComponentAbility$PassengerFlow",new String[]{"002010"});
	}

    /**
     * Sets the heartbeat interval as a fraction of the session duration the server reported, so a
     * beat falls inside each session period.
     */
    private void startHeartBeatThread(String token, int duration) {
        int tempDuration = 0;
        // With integer math, 60 becomes 45 and 20 becomes 10; a duration of 1 or 0 gives 0.
        if (duration > 20) {
            tempDuration = duration * 3 / 4;
        } else {
            tempDuration = duration / 2;
        }
        HeartBeatImp.getInstance().setDuration(tempDuration);
        HeartBeatImp.getInstance().setToken(token);
        HeartBeatImp.getInstance().setObserver(new HeartBeatInterface.KeepLiveNotifyObserver() {
            @Override
            public void disconnectNotify() {
                // Sends the disconnect message only when a login is active and a callback is set.
                if (isLoginSus && null != mMessageObserver) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("cmd", "100011");
                    //心跳断开，单独发送一条失败的返回
                    mMessageObserver.callback(jsonObject.toString());
                }
                // Clearing the flag means repeated disconnect notices produce at most one message
                // until the next login.
                isLoginSus = false;
            }
        });
        HeartBeatImp.getInstance().start();
    }

	//获取呼叫号码
	@Override
	public String getCallNumber() throws BusinessException {
		return mLoginInfo== null?"":mLoginInfo.sipNum;
	}
	@Override
	public List<String> getUserFunction() throws BusinessException {
		
		return null;
	}
	@Override
	public String getReusedStatus() throws BusinessException {
		return mLoginInfo==null?"":mLoginInfo.reused;
	}

	//获取地图服务器地址
	@Override
	@SuppressWarnings("deprecation")
	public MapServerInfo getMapServerInfo(boolean paramBoolean) throws BusinessException {
		// The same URI is passed twice to the client call, and the response address is read as
		// host:port.
		BRMConfigGetEmapInfo.Response response = civil.bRMConfigGetEmapInfo(URI_GET_EMAP_CONFIG, URI_GET_EMAP_CONFIG, null);

		 MapServerInfo mapServerInfo = new MapServerInfo();
		
		if(response!=null){
			if(response.data!=null){
				String addr = response.data.addr;
				// Splits at the first colon, so "maphost:8314" gives ip "maphost" and port "8314".
				// An empty address or one with no colon returns an empty MapServerInfo and leaves
				// the map adapter unchanged.
				if(!TextUtils.isEmpty(addr) && addr.contains(":")){
					mapServerInfo.setIp(addr.substring(0, addr.indexOf(":")));
					mapServerInfo.setPort(addr.substring(addr.indexOf(":")+1));
					String url = mapServerInfo.getIp()+":"+mapServerInfo.getPort();
				    DataAdapterExpressImpl dataAdapter = (DataAdapterExpressImpl)DataAdapterExpressImpl.getInstance();
					/** 
					 * 首先进行判断是否是DSSPro
					 * */
					if(!TextUtils.equals(mPlatForm, "DSS Pro")){
						// paramBoolean only chooses between the https and http scheme prefixes on
						// the address.
						dataAdapter.setMapAdapterImpl(MapDataAdapterImp.getInstance());
						MapDataAdapterImp.getInstance().setMapServerAddress(paramBoolean?("https://"+url):("http://"+url));
					} else {
						/** 
						 * 首先请求接口判断是否可以获取地图列表，若成功则使用SDK的离线地图接口获取地图信息
						 * 若返回错误码25则使用SDK的在线地图接口获取地图信息
						 * */
						dataAdapter.setMapAdapterImpl(MapDataAdapterImp.getInstance());
						MapDataAdapterImp.getInstance().setMapServerAddress(paramBoolean?("https://"+url):("http://"+url));
						// Probes the map server with a fixed channel query; on success the adapter
						// set just above stays in place.
						try {
							dataAdapter.queryEMapChannel("1000000"+"$"+1+"$"+"0"+"$"+"0",false);
						} catch (BusinessException e){
							// Only error code 25 switches to the web map adapter; any other
							// BusinessException is swallowed and the first adapter stays.
							if(e.errorCode==25){
								dataAdapter.setMapAdapterImpl(MapDataAdapterWebImpl.getInstance());
								MapDataAdapterWebImpl.getInstance().setMapServerAddress(paramBoolean?("https://"+url):("http://"+url));
							}
						}
					}

				}
			}
		}

		return mapServerInfo;
	}

	@Override
	public String getAESKey() {
		return mAESKey;
	}

	@Override
	public String getAESKeyIV(){
		return mAESKeyIV;
	}

	public int getWebPort() {
		return 80;
	}
	@SuppressWarnings("deprecation")
	@Override
	public PlatformInfo getPlatform() throws BusinessException {
		VSLVersionGetVersion.Response response = civil.vSLVersionGetVersion(URI_GET_VERSION, null);
		PlatformInfo platformInfo = new PlatformInfo();
		
		if(response!=null){
			if(response.data!=null){
				platformInfo.setPlatform(response.data.platform);
				platformInfo.setSoftwareVersion(response.data.softwareVersion);
				int protocolVersion = 0;
				if(!TextUtils.isEmpty(response.data.protocolVersion)){
					try {
						// Dots are removed before parsing, so "1.2.3" becomes 123. A value that
						// cannot be parsed leaves the version at 0.
						protocolVersion = Integer.valueOf(response.data.protocolVersion.replace(".", ""));
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				platformInfo.setProtocolVersion(protocolVersion);
				// Recorded here so that a later getMapServerInfo can choose its adapter.
				mPlatForm = response.data.platform;
			}
		}
		return platformInfo;
	}

	@Override
	public MenuRightInfo getUserGetMenuRights() throws BusinessException {
		BRMUserGetMenuRights.Response response = civil.bRMUserGetMenuRights(URI_GET_MENU_RIGHT, URI_GET_MENU_RIGHT, "", null);
		mMenuRight = new MenuRightInfo();
		if(response!=null){
			if(response.data!=null){
				mMenuRight.setMenuRights(response.data.menuRights);
				mMenuRight.setMenuForbiden(response.data.forbiddenMenus);
			}
		}
		return mMenuRight;
	}

	@Override
	public String getUserName() {
		return mLoginInfo.userName;
	}


	/**
	 * 通过资源ID获取资源授权人员id
	 * @param resourceId
	 * @return 用户id集合
	 */
	@Override
	public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
		BRMUserGetRightUsers.Response response = civil.bRMUserGetRightUsers(URI_GET_Right_Users,URI_GET_Right_Users,resourceId,null);
		return response.data.users;
	}

	@Override
	public boolean hasMenuRight(String moduleKey){
		//保证获取菜单权限失败时，可以使用旧界面该功能
		String[] rightKeys = moduleKeyMap.get(moduleKey);
		// If rights were never loaded or the module has no mapping, access is allowed.
		if(mMenuRight== null || rightKeys == null){
			return true;
		}
		//门禁管理门禁报警的模块key，拥有其中任一权限即可
        if (TextUtils.equals("com.mm.dss.accesscontrol.ability.AccessComponentAbility$Door", moduleKey)) {
            // The door module passes when the user holds either of its two codes; every other
            // module needs its single code.
            if(!mMenuRight.getMenuRights().contains(rightKeys[0]) &&
                    !mMenuRight.getMenuRights().contains(rightKeys[1])){
                return false;
            }
        }else {
            if (!mMenuRight.getMenuRights().contains(rightKeys[0])){
                return false;
            }
        }
		return true;
	}

	@Override
	public UserInfo login(String userName, String pwd, String macString, String hostIp) throws BusinessException {
		// 在2次登陆前需要设置userName和pwd,这个Auth和Token是公用的
		CivilClient.instance().setAuthWithMd5(userName, pwd);
		// Clears the shared client token before the first request, so a token from an earlier
		// session is not sent.
		updateToken("");
		mLoginInfo = new LoginInfo();
		mLoginInfo.userName = userName;
		mLoginInfo.password = pwd;
		String realmData="";
		try {
			// The first step is expected to fail with error code 3; the error description carries
			// the realm and random key that the second step needs.
			civil.accountUserFirstLogin(URI_LOGIN_URI, userName, hostIp, "", null);
		}catch (BusinessException ex){
			if (ex.errorCode == 3){
				//authentication required Response
				realmData = ex.errorDescription;
			} else {
				throw ex;
			}
		}

		//未获取到认证信息
		if (TextUtils.isEmpty(realmData)){
			// Any other outcome without realm data ends the login with error code 1.
			throw new BusinessException(1);
		}
		AccountUserFirstLogin.Response realm = new AccountUserFirstLogin.Response();
		realm.parseData(realmData);
		// Signs with the server's random key and realm together with the user name and password
		// stored in mLoginInfo.
		String sigCode = SigUtils.sign(realm.data.randomKey, realm.data.realm, mLoginInfo);
		//公钥、私钥
		String publicKey="";
		String privateKey="";
		// A fresh key pair is made for each login: the public half goes to the server, and the
		// private half decrypts the returned key and IV.
		Map<String, String> keyPair = RSAUtils.createKeys(1024);
		if (keyPair!=null){
			publicKey = keyPair.get("publicKey");
			privateKey = keyPair.get("privateKey");
		}
		// If key generation returned null, empty key strings are sent and decryption below uses an
		// empty private key.
		AccountUserSecondLogin.Response response = civil.accountUserSecondLogin(
				URI_LOGIN_URI,
				userName,
				"",
				sigCode,
				realm.data.randomKey,
				realm.data.encryptType,
				hostIp,"",
				macString,
				publicKey,
				null);
		//公钥加密过的AES密钥
		if (!TextUtils.isEmpty(response.data.secretKey)){
			// Decryption failures are only printed, so mAESKey keeps its previous value.
			try {
				mAESKey = RSAUtils.privateDecrypt(response.data.secretKey,
						RSAUtils.getPrivateKey(privateKey));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (InvalidKeySpecException e) {
				e.printStackTrace();
			}
		}
		//公钥加密过的AES偏移向量
		if (!TextUtils.isEmpty(response.data.secretVector)){
			try {
				mAESKeyIV = RSAUtils.privateDecrypt(response.data.secretVector,
						RSAUtils.getPrivateKey(privateKey));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (InvalidKeySpecException e) {
				e.printStackTrace();
			}
		}
		// The new token replaces the cleared one in the shared client and is also handed to the
		// heartbeat.
		updateToken(response.data.token);
		UserInfo userInfo = new UserInfo();
		userInfo.setName(userName);
		userInfo.setUserId(response.data.userId);
		userInfo.setExtandAttributeValue("mapUrl", response.data.emapUrl);
		userInfo.setExtandAttributeValue("token", response.data.token);

		mLoginInfo.userId = response.data.userId;
		mLoginInfo.sipNum = response.data.sipNum;
		// When the server sends no reused value, "1" is stored.
		mLoginInfo.reused = response.data.reused==null?"1":response.data.reused;
		isLoginSus = true;
		// Started only after the success flag is set, so a disconnect reported by the heartbeat is
		// forwarded to the callback.
		startHeartBeatThread(response.data.token, response.data.duration);

		return userInfo;
	}

	@Override
	public boolean logout() throws BusinessException {
		// The flag is cleared before the heartbeat stops, so any disconnect notice that arrives
		// afterwards sends no message.
		isLoginSus = false;
		stopHeartBeatThread();
		try {
			// The session-delete request uses the client's current token, and any failure is
			// swallowed, so logout returns true either way.
			civil.accountUserDeleteSession(URI_LOGOUT, mLoginInfo.userName,
					CivilClient.instance().getToken(), null);
		}catch (Exception e){
			e.printStackTrace();
		}
		return true;
	}

    private void stopHeartBeatThread() {
        HeartBeatImp.getInstance().stop();
    }

	/**
	 * The token lives in the shared client instance, so every later request made through it
	 * carries this value.
	 */
	private void updateToken(String token){
		CivilClient.instance().setToken(token);
	}

	@Override
	public void setWebPort(int port) {
		mWebPort = port;
	}

	@Override
	 public void setCallback(IMessageCallback callback) {
        mMessageObserver = callback;
    }

	@Override
	public String getEncryptPswd() {
		return mLoginInfo.encryptPswd;
	}
}
