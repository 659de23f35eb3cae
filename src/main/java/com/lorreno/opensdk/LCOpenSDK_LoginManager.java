package com.lorreno.opensdk;

import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.listener.LoginListenerAdapter;
import com.lorreno.opensdk.listener.NetsdkLoginAdapt;
import com.lorreno.opensdk.login.Login;
import com.lorreno.opensdk.login.LoginListener;
import com.lorreno.opensdk.media.RunnableRest;
import com.lorreno.opensdk.utils.Utils;

/**
 * Singleton front for Login; most methods log their arguments and delegate unchanged.
 */
public class LCOpenSDK_LoginManager {

    public static final String TAG = "LCOpenSDK_LoginManager";
    private static volatile LCOpenSDK_LoginManager sInstance;

    /**
     * Holds the relay flag from the last addP2pSvr, initP2PSeverAfterSDK or initP2pSvrWithHost
     * call; it stays false until one of them runs.
     */
    private boolean mIsRelay = false;

    private Login mLogin = null;

    static{
        // Native libraries must be loaded before Login.getInstance is reached from the
        // constructor.
        Loader.init();
    }

    private LCOpenSDK_LoginManager() {
        Logger.d(TAG, "new LCOpenSDK_LoginManager");
        mLogin = Login.getInstance();
    }

    /**
     * After this the next getInstance builds a new manager with mIsRelay back to false; existing
     * references still point at the old one.
     */
    public static void clearInstance(){
        sInstance = null;
    }

    /**
     * Double-checked locking; sInstance is volatile so no thread sees a half-built manager. The
     * lock is Login.class, shared with anything else that locks it.
     */
    public static LCOpenSDK_LoginManager getInstance() {
        if (sInstance == null) {
            synchronized (Login.class) {
                if (sInstance == null) {
                    sInstance = new LCOpenSDK_LoginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取P2P登录IP与端口信息
     *
     * @param serverConfig 请求账户所在地址服务器的配置
     * @param devJson      要查询的设备信息，已序列化后的文本（JSONObject序列化后的String），数据格式{ "devInfo":[{"xx":"xx"}] }
     * @return true：成功，false：失败
     */
    public boolean addDevices(String serverConfig, String devJson) {
        // Fails fast when the server config is rejected, without touching the device list.
        if(!RunnableRest.checkServerConfig(serverConfig))
        {
            Logger.e(TAG,"get serverConfig failed");
            return false;
        }

        // This overload adds through LoginManager, while the one-argument overload uses Login.
        return LoginManager.getInstance().addDevices(devJson);
    }

    /**
     * 获取P2P登录IP与端口信息
     *
     * @param devJson 要查询的设备信息，已序列化后的文本（JSONObject序列化后的String），数据格式{ "devInfo":[{"xx":"xx"}] }
     *
     * @return true：成功，false：失败，需要查看错误号，错误号存入内部类调用方式为LoginManager.getErrNo
     */
    public boolean addDevices(String devJson) {
        // A devJson rejected by Utils.checkNUll returns false before reaching Login.
        if (Utils.checkNUll(devJson)) {
            Logger.d(TAG, "addDevices error! param is null");
            return false;
        }

        return mLogin.addDevices(devJson);
    }

    /**
     * 添加P2P平台
     *
     * @param strIpV4 p2p svr ip
     * @param nPort   p2p svr port
     * @param strUser p2p svr user
     * @param strPwd  p2p svr pwd
     * @param isRelay p2p svr isRelay
     * @return 0:成功
     */
    public int addP2pSvr(String strIpV4, int nPort, String strUser, String strPwd, boolean isRelay) {
        Logger.d(TAG, "addP2pSvr host:" + strIpV4 + ",port:" + nPort + ",user:" + strUser + ",isRelay:" + isRelay);
        mIsRelay = isRelay;
        return mLogin.addP2pSvr(strIpV4, nPort, strUser, strPwd, isRelay);
    }

    /**
     * 删除所有设备
     */
    public void delAllDevices() {
        Logger.d(TAG, "delAllDevices");
        mLogin.delAllDevices();
    }

    /**
     * 删除指定设备
     *
     * @param delDevInfoJson 序列化后的删除设备信息字符串，数据格式{ "devInfo":[{"xx":"xx"}] }
     * @return true：成功，false：失败，需要查看错误号，错误号存入内部类调用方式为LoginManager.getErrNo
     */
    public boolean delDevices(String delDevInfoJson) {
        Logger.d(TAG, "delDevices");
        return mLogin.delDevices(delDevInfoJson);
    }

    /**
     * 销毁用来传输OZ命令的句柄
     *
     * @param deviceID 目标设备ID
     * @return true：成功，false: 失败
     */
    public boolean destroyNetSDKHandleByOZ(String deviceID) {
        Logger.d(TAG, "destroyNetSDKHandleByOZ deviceId:" + deviceID);
        return mLogin.destroyNetSDKHandleByOZ(deviceID);
    }

    /**
     * 断开所有设备
     *
     * @return true：成功，false 需要查看日志
     */
    public boolean disConnectAll() {
        Logger.d(TAG, "disConnectAll");
        return mLogin.disConnectAll();
    }

    /**
     * 断开某一设备连接
     *
     * @param sn 设备序列号
     * @return true：成功，false: 失败
     */
    public boolean disConnectByDeviceId(String sn) {
        Logger.d(TAG, "disConnectByDevice deviceId:" + sn);
        return mLogin.disConnectByDeviceId(sn);
    }

    /**
     * 获取失败设备的日志
     *
     * @param sn 失败设备的序列号
     * @return 失败设备的日志信息
     */
    public String getDevLogInfo(String sn) {
        Logger.d(TAG, "getDevLogInfo sn:" + sn);
        return mLogin.getDevLogInfo(sn);
    }

    /**
     * 设备错误号
     *
     * @param deviceID 目标设备ID
     * @return 设备错误号
     */
    public int getErrNo(String deviceID) {
        Logger.d(TAG, "getErrNo sn:" + deviceID);
        return mLogin.getErrNo(deviceID);
    }

    /**
     * 获取用来传输OZ命令的句柄
     *
     * @param deviceSeq       设备序号
     * @param deviceID     目标设备ID
     * @param username    目标设备账号
     * @param encryptToken    目标设备加密Token
     * @param port        设备端口
     * @param timeout     超时时间
     * @param deviceType  设备类型
     * @return 句柄
     */
    public long getNetSDKHandleByOZ(String deviceSeq, String deviceID, String username, String encryptToken, int port, int timeout, String deviceType) {
        // The encrypt token is passed on but left out of the log line.
        Logger.d(TAG, "getNetSDKHandleByOZ devSeq:" + deviceSeq + ",devId:" + deviceID + ",user:" + username + ",port:" + port + ",timeout:" + timeout);
        return mLogin.getNetSDKHandleByOZ(deviceSeq, deviceID, username, encryptToken, port, timeout, deviceType);
    }

    /**
     * 获取设备登录句柄
     *
     * @param deviceID        目标设备ID
     * @param isUseCache      是否使用缓存
     * @param timeout         登陆超时时间
     * @return 登录句柄
     */
    public long getNetSDKHandler(String deviceID, boolean isUseCache, int timeout) {
        // The full-width colon is written as an escape so the log text does not depend on the
        // source file encoding.
        Logger.d(TAG, "getNetSDKHandler, isUseCache\uff1a" + isUseCache);
        return mLogin.getNetSDKHandler(deviceID, isUseCache, timeout);
    }

    /**
     * 通过TUTK获取设备登录句柄
     *
     * @param deviceID 设备uid
     * @return 登录句柄
     */
    public long getNetSDKHandlerByTUTK(String deviceID, String username, String password, int localPort, int remotePort, int timeout, String deviceType) {
        // The password is passed on but left out of the log line.
        Logger.d(TAG, "getNetSDKHandlerByTUTK uid:" + deviceID + ",username:" + username + ",localPort:" + localPort + ",remotePort:" + remotePort + ",timeout:" + timeout);

        return mLogin.getNetSDKHandlerByTUTK(deviceID, username, password, localPort, remotePort, timeout, deviceType);
    }

    /**
     * @param strUser p2p svr user
     * @param strPwd  p2p svr pwd
     * @param isRelay p2p svr isRelay
     * @return 0
     */
    public int initComponentWithP2pUserName(String strUser, String strPwd, boolean isRelay) {
        Logger.d(TAG, "initComponentWithP2pUserName user:" + strUser + ",isRelay:" + isRelay);
        // Ignores whatever initWithoutSrv returns and always reports 0.
        mLogin.initWithoutSrv(strUser, strPwd, isRelay);
        return 0;
    }

    public boolean initNetSDK() {
        Logger.d(TAG, "initNetSDK");
        return mLogin.initNetSDK();
    }

    /**
     * sdk登陆成功后设置p2p服务器IP 端口用户名等信息
     *
     * @param ip
     * @param port
     * @param user
     * @param pwd
     * @param isRelay
     */
    public boolean initP2PSeverAfterSDK(String ip, int port, String user, String pwd, boolean isRelay) {
        // The password is left out of the log; the other fields are joined with no separators.
        Logger.d(TAG, "InitP2PSeverAfterSDK" + ip + port + user + isRelay);
        mIsRelay = isRelay;
        return mLogin.initP2PSeverAfterSDK(ip, port, user, pwd, isRelay);
    }

    /**
     * 设置P2P平台
     *
     * @param strIpV4 p2p svr ip
     * @param nPort   p2p svr port
     * @param strUser p2p svr user
     * @param strPwd  p2p svr pwd
     * @param isRelay p2p svr isRelay
     * @return 0:成功
     */
    public int initP2pSvrWithHost(String strIpV4, int nPort, String strUser, String strPwd, boolean isRelay) {
        Logger.d(TAG, "initP2pSvrWithHost host:" + strIpV4 + ",port:" + nPort + ",user:" + strUser + ",isRelay:" + isRelay);
        mIsRelay = isRelay;
        return mLogin.initLoginMgr(strIpV4, nPort, strUser, strPwd, isRelay);
    }

    /**
     * 初始化Reporter服务器
     *
     * @param strIpV4 reporter服务器ip
     * @param nPort   reporter服务器端口
     */
    public int initReporterSvrWithHost(String strIpV4, int nPort, int protocolType, int timeout) {
        Logger.d(TAG, "initReporterSvrWithHost host:" + strIpV4 + ",port:" + nPort + ",protocolType:" + protocolType + ",timeout:" + timeout);
        return mLogin.initReporterMgr(strIpV4, nPort, protocolType, timeout);
    }

    /**
     * 初始化TUTK P2P环境
     *
     * @param uiMaxConnectionAllowed 最大连接数
     * @return 初始化结果
     */
    public int initTUTKP2P(int uiMaxConnectionAllowed) {
        Logger.d(TAG, "initTUTKP2P maxConnectionAllowed:" + uiMaxConnectionAllowed);
        return mLogin.initTUTKP2P(uiMaxConnectionAllowed);
    }

    public boolean isRelay() {
        return mIsRelay;
    }

    /**
     * 通知网络状态发生变化
     */
    public void notifyConnectionChange() {
        Logger.d(TAG, "notifyConnectionChange");
        mLogin.notifyConnectionChange();
    }


    /**
     * 通知登录结果
     *
     * @param jsonResult 登录结果
     */
    public void notifyLoginResult(String jsonResult) {
        Logger.d(TAG, "notifyLoginResult result:" + jsonResult);
        mLogin.notifyLoginResult(jsonResult);
    }

    /**
     * 获取指定设备P2P登录端口及IP信息
     *
     * @param sn      目标设备ID
     * @param port    端口
     * @param timeout 超时时间
     */
    public int getP2PPort(String sn, int port, int timeout) {
        Logger.d(TAG, "getP2PPort sn:" + sn + ", port:" + port + ", timeout:" + timeout);
        return mLogin.getP2PPort(sn, port, timeout);
    }

    /**
     * 获取指定设备P2P登录端口及IP信息
     *
     * @param devJson 设备的Json串
     * @param timeout 超时时间
     */
    public int getP2PPort(String devJson, int timeout) {
        Logger.d(TAG, "getP2PPort devJson[], timeout:" + timeout);
        return mLogin.getP2PPort(devJson, timeout);
    }


    /**
     * 获取设备在线状态信息,从缓存获取状态
     *
     * @param sn          设备sn值
     * @param pDeviceInfo 获取结果
     * @param pErrno      获取结果
     */
    public int getDevState(String sn, byte[] pDeviceInfo, int[] pErrno) {
        Logger.d(TAG, "getDevState sn:" + sn);
        // Always asks for a non-cached state, despite the doc comment; use the four-argument
        // overload to read the cache.
        return mLogin.getDevState(sn, false, pDeviceInfo, pErrno);
    }

    /**
     * 获取设备在线状态信息
     *
     * @param sn          设备的sn值
     * @param isQueryCache 是否从缓存获取状态
     * @param pDeviceInfo 获取结果
     * @param pErrno      获取结果
     */
    public int getDevState(String sn, boolean isQueryCache, byte[] pDeviceInfo, int[] pErrno) {
        Logger.d(TAG, "getDevState sn:" + sn + ", isQueryCache:" + isQueryCache);
        return mLogin.getDevState(sn, isQueryCache, pDeviceInfo, pErrno);
    }

    /**
     * 登录重练所有设备
     */
    public boolean reConnectAll() {
        Logger.d(TAG, "reConnectAll");
        return mLogin.reConnectAll();
    }

    public void setClientId(String clientID) {
        Logger.d(TAG, "setClientId" + clientID);
        mLogin.setClientId(clientID);
    }

    /**
     * 登陆监听
     *
     * @param loginListener
     */
    public void setListener(LCOpenSDK_LoginListener loginListener) {
        Logger.d(TAG, "setListener");
        // Every call subscribes a new adapter and none is removed here, so repeated calls add
        // listeners.
        LoginListenerAdapter adapter = new LoginListenerAdapter(loginListener);
        LoginListener.getInstance().subscribe(adapter, "");
    }

    /**
     * 最大可登录设备数量
     *
     * @param maxDeviceNum 最大可登录设备数量
     */
    public void setMaxDeviceNum(int maxDeviceNum) {
        Logger.d(TAG, "setMaxDeviceNum:" + maxDeviceNum);
        mLogin.setMaxDeviceNum(maxDeviceNum);
    }

    /**
     * 设置netsdk登录回调
     *
     * @param netsdkLoginAdapt net登录回调
     */
    public void setNetSDKLogin(LCOpenSDK_NetsdkLogin netsdkLoginAdapt) {
        Logger.d(TAG, "setNetSDKLogin");
        NetsdkLoginAdapt adapt = new NetsdkLoginAdapt(netsdkLoginAdapt);
        mLogin.setNetSDKLogin(adapt);
    }

    /**
     * 设置日志文件路径及日志暂存最大量
     *
     * @param strPath 日志文件路径
     * @param maxSize  最大可暂存日志大小
     */
    public void setTUTKP2PLogPath(String strPath, int maxSize) {
        Logger.d(TAG, "setTUTKP2PLogPath path:" + strPath + ",maxSize:" + maxSize);
        mLogin.setTUTKP2PLogPath(strPath, maxSize);
    }

    /**
     * 开始ozp2p服务
     *
     * @param strJson 已序列化后的文本（JSONObject序列化后的String）
     * @return true：成功，false：失败
     */
    public boolean startOzP2P(String strJson) {
        // The whole JSON payload is logged.
        Logger.d(TAG, "startOzP2P path:" + strJson);
        return mLogin.startOzP2P(strJson);
    }

    /**
     * UNInit
     */
    public void unInit() {
        Logger.d(TAG, "unInit");
        mLogin.uninit();
    }

    /**
     * 销毁TUTK P2P环境(释放资源，承接 initTUTKP2P）
     *
     * @return 0 销毁TUTKSDK成功
     */
    public int uninitTUTKP2P() {
        Logger.d(TAG, "uninitTUTKP2P.");
        return mLogin.uninitTUTKP2P();
    }

}
