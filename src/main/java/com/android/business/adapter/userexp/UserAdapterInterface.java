package com.android.business.adapter.userexp;

import com.android.business.callback.IMessageCallback;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Login, session and menu-right access for one platform user. Members that read login data (AES
 * key and IV, call number, reused status) return null or empty values until a login has succeeded.
 * hasMenuRight returns true until menu rights have been fetched.
 */
public interface UserAdapterInterface {
	/**
	 * 登录
	 * @param userName
	 * @param pwd
	 * @param macString
	 * @param hostIp
	 * @return
	 * @throws BusinessException
	 */
	UserInfo login(String userName, String pwd, String macString, String hostIp)throws BusinessException;

	/**
	 * 注销
	 * @return
	 * @throws BusinessException
	 */
	boolean logout ()throws BusinessException;
	
	/**
	 * Valid only after login has run.
	 */
	String getUserName();

	/**
	 * 获取地图服务器地址
	 * @return
	 */
	MapServerInfo getMapServerInfo(boolean isHttps)throws BusinessException;



	/**
	 * 获取用户权限列表
	 * MenuRights : ["001", "002"]
	 * @return
	 * @throws BusinessException
	 */
	MenuRightInfo getUserGetMenuRights()throws BusinessException;
	/**
	 * 判断菜单权限
	 * @return
	 */
	 boolean hasMenuRight(String key) ;
	
	/**
	 * 设置对外WEB端口
	 * @param port
	 */
	 void setWebPort(int port);
	
	/**
	 * 获取呼叫号码
	 * @return
	 * @throws BusinessException
	 */
	 String getCallNumber() throws BusinessException;

	/**
	 *获取功能码列表
	 */
	List<String> getUserFunction() throws BusinessException;

	/**
	 * 获取授权用户
	 * @return
	 * @throws BusinessException
	 */
	List<String> getUsersByResourceId(String resourceId)throws BusinessException;
	
	/**
	 * 获取能否被重复登录
	 * @return
	 * @throws BusinessException
	 */
	 String getReusedStatus() throws BusinessException;

	/**
	 * 异常回调
	 * @param exceptionCallback
	 */
	void setCallback(IMessageCallback exceptionCallback);

	//获得得到的客户端AES加密秘钥
	String getAESKey();
	//获得得到的客户端AES解密偏移向量
	String getAESKeyIV();

	/**
	 * 获取用户的加密密码
	 * @return
	 */
	String getEncryptPswd();
	/**
	 * 获取平台信息
	 * @return
	 * @throws BusinessException
	 */
	PlatformInfo getPlatform()throws BusinessException;
}
