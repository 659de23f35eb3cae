package com.lorreno.opensdk.login;

import android.text.TextUtils;

import com.lorreno.common.business.BusinessManager;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.INetsdkLogin;
import com.lorreno.common.login.LoginManager;
import com.lorreno.common.login.ReportManager;
import com.lorreno.opensdk.LCOpenSDK_RestApiParameter;
import com.lorreno.opensdk.api.RestApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login {
    /**
     * volatile makes sure another thread never sees a half-built instance under the double-checked
     * locking in getInstance.
     */
    private static volatile Login sInstance = null;
    private static final String TAG = "LCOpenSDK Login";
    private LoginManager mLoginMgr;
    private ReportManager mReporterMgr;

    /**
     * This flag is written from the initWithoutSrv thread but is not volatile, unlike
     * isInitReportMgr.
     */
    private boolean isInitLoginMgr = false;
    private volatile boolean isInitReportMgr = false;
    
    private BusinessManager mBusiness;
    
    private Login() {
        mLoginMgr  = LoginManager.getInstance();
        mReporterMgr = ReportManager.getInstance();        
        mBusiness = new BusinessManager();
        // A fresh BusinessManager is started for the singleton. getInstance keeps returning this
        // same object after uninit, so uninit starts a new one in place of the one it destroys.
        mBusiness.startBusiness("");
    }
    
    public static Login getInstance() {
        if (sInstance == null) {
            synchronized (Login.class) {
                if (sInstance == null) {
                    sInstance = new Login();
                }
            }
        } 
        
        return sInstance;
    }

    /**************************************************************************
     * @description: Get netsdk handle of device
     * @param deviceId 设备序列号
     * @param user 用户名
     * @param pwd 密码
     * @param channelId 通道号
     * @param playStep 播放时间戳
     * @return netsdk handle
     **************************************************************************/    
    public long getNetSDKHandler(String deviceId, String user, String pwd, int channelId, long playStep) {
        // Until one of initLoginMgr, initP2PSeverAfterSDK or initNetSDK succeeds, this returns 0
        // and never reaches the login manager.
        if( !isInitLoginMgr ) {
            Logger.d(TAG,"loginMgr has not been initialized yet.");
            return 0;
        }

        // The begin and end lines share the playStep value, so the time taken by a single request
        // can be matched up in the log.
        Logger.d(TAG, "LOG_PLAY_STEP" + playStep + "_NETSDK_GetUrlBegin_" + System.currentTimeMillis());

        StringBuilder jsonString = new StringBuilder();
        // JSONObject.quote escapes quotes and backslashes, so serial numbers and passwords cannot
        // break the request JSON.
        jsonString.append("{\"Sn\":" + JSONObject.quote(deviceId) + ",");
        jsonString.append("\"Type\":0,");
        jsonString.append("\"Port\":0,");
        jsonString.append("\"User\":" + JSONObject.quote(user) + ",");
        jsonString.append("\"Pwd\":" + JSONObject.quote(pwd) + "}");
        // the request carries the password, so only the device is logged
        Logger.d(TAG, "getNetSDKHandler" + deviceId);

        long netsdkHandle = mLoginMgr.getNetSDKHandler(jsonString.toString(), false, channelId);
        Logger.d(TAG, "LOG_PLAY_STEP" + playStep + "_NETSDK_GetUrlEnd_" + System.currentTimeMillis());

        return netsdkHandle;
    }
    
    /**************************************************************************
     * @description: Get netsdk handle
     * @param channelId 通道号
     * @return netsdk handle
     **************************************************************************/    
    public long getNetSDKHandler(String deviceId , boolean bRelay, int channelId) {
        if( !isInitLoginMgr ) {
            Logger.e(TAG,"loginMgr not init yet!");
            return 0;
        }
        Logger.d(TAG, "getNetSDKHandler");
        return mLoginMgr.getNetSDKHandler(deviceId, bRelay, channelId);
    }    
    
    
    
    /**************************************************************************
     * @description: Notify Internet connect status change
     **************************************************************************/
    public void notifyConnectionChange() {
        mLoginMgr.notifyConnectionChange();
    }
    
    /**************************************************************************
     * @description: Get Device P2P port， config(json)
     * @param channelId 通道号
     * @return 端口号
     **************************************************************************/
    public int getP2PPort(String devnum , int channelId) {
        if( !isInitLoginMgr ) return 0;
        return mLoginMgr.getP2PPort(devnum, channelId);
    }
    
    /**************************************************************************
     * @description: Get Device P2P port
     * @param devnum  设备序列号
     * @param channelId 通道号
     * @param playStep 播放时间戳
     * @return 端口号
     **************************************************************************/
    public int getP2PPort(String devnum , int channelId, long playStep) {
        if( !isInitLoginMgr ) return 0; 
        Logger.d(TAG, "LOG_PLAY_STEP" + playStep + "_P2P_GetUrlBegin_" + System.currentTimeMillis());

        StringBuilder jsonString = new StringBuilder();
        // Unlike the netsdk request, devnum goes in unquoted and unescaped. Type 1 with an empty
        // user and password asks for a P2P port instead of a netsdk login.
        jsonString.append("{\"Sn\":\"" + devnum + "\",");
        jsonString.append("\"Type\":1,");
        jsonString.append("\"Port\":0,");
        jsonString.append("\"User\":\"" + "" + "\",");
        jsonString.append("\"Pwd\":\"" + "" + "\"}");
        Logger.d(TAG, "getP2pPort" + jsonString.toString());

        int p2pPort = mLoginMgr.getP2PPort(jsonString.toString(), channelId);
        Logger.d(TAG, "LOG_PLAY_STEP" + playStep + "_P2P_GetUrlEnd_" + System.currentTimeMillis());

        return p2pPort;
    }
    
    /**************************************************************************
     * @description: Get Device P2P port
     * @param channelId 通道号
     * @return 端口号
     **************************************************************************/
    public int getP2PPort(String handle , int channelId, int playStep) {
        if( !isInitLoginMgr ) return 0;
        Logger.d(TAG, "getP2pPort" + handle);
        return mLoginMgr.getP2PPort(handle, channelId, playStep);
    }
    
    /**************************************************************************
     * @description: Get Device stream transfer mode
     * @param devnum  设备序列号
     * @param channelid 通道号
     * @return 码流类型
     **************************************************************************/
    public int getStreamMode(String devnum, int channelid, int set) {
        // The first call only starts the background setup and returns -1 at once. Callers must
        // expect -1 until that thread has set isInitReportMgr.
        if( !isInitReportMgr ) {
        	initReporterMgr();
            return -1;
        }
        // The value is passed to ReportManager as an Integer object.
        Integer streamMode = new Integer(-1);
        ReportManager.getInstance().getStreamMode(devnum, channelid, set, streamMode);
        Logger.d(TAG, "getStreamMode"+streamMode);
        return streamMode;
    }
    

    /**************************************************************************
     * @description: Get Device state
     * @param devnum  设备序列号
     **************************************************************************/
    public int getDevState(String devnum, boolean bStream, byte[] devState, int[] code) {
        return mLoginMgr.getDevState(devnum, bStream, devState, code);
    }
    
    
    /**************************************************************************
     * @description:Init ReporterMgr
     * @param serverIp
     * @param serverPort
     * @param set
     * @param timeout
     * @return 0: success;-1：fail
     **************************************************************************/
    public int initReporterMgr(String serverIp, int serverPort, int set, int timeout) {
        Logger.d(TAG, "init ReporterMgr");
        
        // A bad server leaves any manager that is already running untouched and returns before the
        // uninit below.
        if(TextUtils.isEmpty(serverIp) || serverPort <= 0) {           
            Logger.e(TAG, "init ReporterMgr failed, param illegal");
            return -1;
        }
        
        // Calling this again tears down the running report manager before starting it with the new
        // server, so a second call replaces the first configuration.
        if( isInitReportMgr ){
            mReporterMgr.uninit();
        }

        // The port is narrowed to a 16-bit char, so only values from 1 to 65535 pass through
        // unchanged; 65536 would arrive as 0 and 70000 as 4464.
        mReporterMgr.init(serverIp, (char)serverPort, set, timeout); 

        isInitReportMgr = true;
        return 0;
    }
    
    /**************************************************************************
     * @description:Init ReporterMgr with the server config fetched from the rest api
     **************************************************************************/    
    public void initReporterMgr() {
        Logger.d(TAG, "initReporterMgr");
        
        new Thread (
                new Runnable()
                {
                    public void run()
                    { 
                        RestApiConfig apiConfig = LCOpenSDK_RestApiParameter.getConfig();
                        mBusiness.setupRestApi(apiConfig);
                        
                        ServerInfo server = mBusiness.fetchServerConfig(2, "");
                        // A report manager that was already set up, for example by
                        // initReporterMgr(String, int, int, int) while this fetch was running, is
                        // kept and not replaced. The result only counts when the code is "OK" and
                        // pssHost is non-empty, and the manager is then started with the pss host
                        // and port.
                        if( server!=null && server.code.equals("OK") && !server.pssHost.isEmpty() && !isInitReportMgr) {
                            Logger.d(TAG, "Login initReporterMgr" + server.pssHost + server.pssPort);         
                            // The same 16-bit char narrowing applies as in the explicit init: a
                            // server port above 65535 wraps around.
                            mReporterMgr.init(server.pssHost, (char)server.pssPort, 1, 3000);
                            isInitReportMgr = true;
                        } else{
                            Logger.e(TAG, "initReporterMgr failed");
                        }         
                    }
                }
                ).start();   
        
    }
    
    /**************************************************************************
     * @description:Add devices
     * @param deviceJson
     * @return 
     **************************************************************************/
    public boolean addDevices(String deviceJson){
        if( !isInitLoginMgr ) return false;
        
        boolean ret = mLoginMgr.addDevices(deviceJson);
        // Devices are always added to the login manager first. The report manager only hears of
        // them if it was already set up; devices added earlier are not sent again later.
        if( isInitReportMgr ) {
            mReporterMgr.addDevices(createReporterDeviceJson(deviceJson));  //report device snlist
        }
        
        return ret;
    }
    
    /**************************************************************************
     * @description:Create ReporterDeviceJson
     * @param deviceJson
     * @return 
     **************************************************************************/    
    private String createReporterDeviceJson(String deviceJson){
        // A null input gives null here, and that null is what goes on to ReportManager.addDevices.
        if (null == deviceJson) {
            Logger.d(TAG, "create ReporterDeviceJson error ");
            return null;
        }
        
        StringBuilder jsonString = new StringBuilder();
        JSONArray devices;

        jsonString.append("[");
        try {
            devices = new JSONArray(deviceJson);
            for ( int deviceIndex = 0; deviceIndex < devices.length(); deviceIndex++ ) {
                JSONObject device = devices.optJSONObject(deviceIndex);
                // The serial number is written between plain quotes without escaping, so a quote
                // inside "Sn" ends up as-is in the output.
                jsonString.append("\"" + device.optString("Sn") + "\",");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This removes the comma left after the last serial number, so "[\"A\",\"B\",]" becomes
        // "[\"A\",\"B\"]". With no devices there is no comma and the result stays "[]".
        int dotIndex = jsonString.lastIndexOf(",");
        if ( -1 != dotIndex) {
            jsonString.deleteCharAt(dotIndex);
        }
        jsonString.append("]");
        
        Logger.d(TAG, "create ReporterDeviceJson " + jsonString.toString());
        
        return jsonString.toString();
    }

    /**************************************************************************
     * @description:Clear all deviceinfo
     **************************************************************************/
    public void delAllDevices(){
        if( !isInitLoginMgr ) return;
    
        mLoginMgr.delAllDevices();
    }

    /**************************************************************************
     * @description:Clear deviceinfo
     * @param devnum 设备序列号字符串
     * @return 
     **************************************************************************/
    public boolean delDevices(String devnum){
        if( !isInitLoginMgr ) return false;
        return mLoginMgr.delDevices(devnum);
    }
    

    /**************************************************************************
     * @description: Uninitialize login and report managers
     **************************************************************************/  
    public void uninit() {
        // The init flags are reset first, then the login manager is shut down before the reporter
        // and the rest api, and the listener singleton is replaced last.
        isInitLoginMgr = false;
        isInitReportMgr = false;
        uninitLoginMgr();        
        uninitReporterMgr();
        mBusiness.teardownRestApi();
        mBusiness.destroy();
        mBusiness = new BusinessManager();
        mBusiness.startBusiness("");
        
        // After this, LoginListener.getInstance returns a new listener without observers, which a
        // later initLoginMgr registers.
        LoginListener.clearInstance();
    }
    
    private void uninitLoginMgr(){
        mLoginMgr.uninit();
    }
    
    private void uninitReporterMgr(){
    	mReporterMgr.uninit();
    }
    
    /**************************************************************************
     * @description: Init LoginManager
     * @param ip
     * @param port
     * @param user
     * @param pwd
     * @param bRelay true  false
     * @return 0: success;-1：fail
     **************************************************************************/
    public int initLoginMgr(String ip, int port, String user, String pwd, boolean bRelay){
        Logger.d(TAG, "init loginMgr");
        if( !mLoginMgr.initLoginMgr(ip, port, user, pwd, bRelay)){
            Logger.d(TAG, "init loginMgr failed");
            return -1;
        }
        
        // The listener is only attached after a successful init, so no callbacks arrive from a
        // failed attempt.
        mLoginMgr.setLoginListener(LoginListener.getInstance());
        isInitLoginMgr = true;
        return 0;
    }
    
    /**************************************************************************
     * @description: Fetch the server config and init with it
     * @param username
     * @param pwd
     * @param isRelay  true  false
     **************************************************************************/
    public void initWithoutSrv(String username, String pwd, boolean isRelay){
        new Thread (
                new Runnable() {
                    public void run() { 
                        RestApiConfig apiConfig = LCOpenSDK_RestApiParameter.getConfig();
                        mBusiness.setupRestApi(apiConfig);
                        
                        String pssHost = "";
                        int pssPort = 0;
                        String p2pHost = "";
                        int p2pPort = 0;
                        
                        // This fetch blocks on the network, which is why it runs on its own
                        // thread. This method therefore returns before either manager has been set
                        // up.
                        ServerInfo server = mBusiness.fetchServerConfig(0, "");
                        if( server!=null && server.code.equals("OK")) {
                            pssHost = server.pssHost;
                             pssPort = server.pssPort;
                             p2pHost = server.p2pHost;
                             p2pPort = server.p2pPort;
                             
                        } else{
                            Logger.d(TAG, "GetServerConfig failed");
                        }
                        
                        // init runs even when the config fetch failed, with empty hosts and zero
                        // ports. In that case initReporterMgr rejects its parameters and returns
                        // -1, and initLoginMgr gets an empty ip and port 0.
                        Login.this.init(p2pHost, p2pPort, pssHost, pssPort, username, pwd, isRelay);
                        
                    }

                }
                ).start();    
    }
    
    /**************************************************************************
     * @description: Init LoginManager and ReporterMgr
     * @param p2pSrvIp
     * @param p2pSrvPort
     * @param reportSrvIp
     * @param reportSrvPort
     * @param handle
     * @param pwd
     * @param bRelay true  false
     **************************************************************************/    
    public void init(String p2pSrvIp, int p2pSrvPort, String reportSrvIp, int reportSrvPort, String handle, String pwd, boolean bRelay) {
        initLoginMgr( p2pSrvIp, p2pSrvPort, handle, pwd, bRelay);        
        initReporterMgr(reportSrvIp, reportSrvPort, 0, 3000);    
    }
    
    /**************************************************************************
     * @description: Add P2P Server
     * @param ip 
     * @param port
     * @param handle 
     * @param pwd
     * @param isP2p
     * @return 0: success;-1：fail
     **************************************************************************/
    public int addP2pSvr(String ip, int port, String handle, String pwd, boolean isP2p) {
        Logger.d(TAG, "init loginMgr");
        // The log tag above says "init loginMgr", but this method needs an already set-up login
        // manager and returns -1 without one.
        if( !isInitLoginMgr ) return -1;
        
        if(!mLoginMgr.addP2pSvr(ip, port, handle, pwd, isP2p)){
            Logger.d(TAG, "addP2pSvr loginMgr failed");
            return -1;
        }
        
        return 0;
    }
    
    /**************************************************************************
     * @description: Notify Login Result 
     * @param result 登陆结果
     * @return 
     **************************************************************************/
    public void notifyLoginResult(String result){
        mLoginMgr.notifyLoginResult(result);
    }
    
    /**************************************************************************
     * @description: Report push stream for puller 
     * @param token 设备token
     * @param chn  通道号
     * @param bStream 0：主码流 1：辅码流
     * @param pull_type 
     * @return true: success;false：fail
     **************************************************************************/    
    public boolean reportPullStream(String token, String uuid, int chn, int bStream, Integer pull_type){
        // Reporting is skipped and false is returned while the report manager is not set up, so
        // callers cannot tell this case apart from a failed report.
        if( !isInitReportMgr ) return false;
        
        Logger.d(TAG, "reportPullStream"+token+uuid+chn+bStream+pull_type);
        return mReporterMgr.reportPullStream(token, uuid, chn, bStream, pull_type);
    }
    
    /**************************************************************************
     * @description: Report pull off stream.
     * @param handle 
     * @param uuid
     * @param chn
     * @param bStream 0：主码流 1：辅码流
     * @return true: success;false：fail
     **************************************************************************/
    public boolean reportStopPullStream(String handle, String uuid, int chn, int bStream){
        if( !isInitReportMgr ) return false;
        
        Logger.d(TAG, "reportStopPullStream");
        return mReporterMgr.reportStopPullStream(handle, uuid, chn, bStream);
    }
    
    
    /**************************************************************************
     * @description: destroy NetSDK handle by oz
     * 根据ozP2P句柄销毁句柄（有句柄才可以销毁）
     * @param  ozP2PHandle 
     * @return 
     **************************************************************************/
    public boolean destroyNetSDKHandleByOZ(String ozP2PHandle){
        return mLoginMgr.destroyNetSDKHandleByOZ(ozP2PHandle);
    }

    
    /**************************************************************************
     * @description: 设置oz的nvr最大通道数
     * @param nvrMaxChannel （nvrMaxChannel不可小于1）
     * @return 
     **************************************************************************/
    public void setMaxDeviceNum(int nvrMaxChannel){
        if( !isInitLoginMgr ) return;
        mLoginMgr.setMaxDeviceNum(nvrMaxChannel);
    }
    
    /**************************************************************************
     * @description: Get error number of handle
     * @param handle
     **************************************************************************/
    public int getErrNo(String handle){
        return mLoginMgr.getErrNo(handle);
    }
    
    /**************************************************************************
     * @description: Disconnect all devices
     **************************************************************************/   
    public boolean disConnectAll(){
        if( !isInitLoginMgr ) return false;
        return mLoginMgr.disConnectAll();
    }
    
    /**************************************************************************
     * @description: Disconnect device
     * @param deviceId
     **************************************************************************/   
    public boolean disConnectByDeviceId(String deviceId){
        // Unlike disConnectAll, this calls the login manager even before init.
        return mLoginMgr.disConnectByDeviceId(deviceId);
    }
    
    /**************************************************************************
     * @description: Reconnect all devices
     **************************************************************************/   
    public boolean reConnectAll(){
        if( !isInitLoginMgr ) return false;
        return mLoginMgr.reConnectAll();
    }
    
    /**************************************************************************
     * @description: 设置TUTK Log的存储路径
     * @param path
     * @param size
     **************************************************************************/  
    public void setTUTKP2PLogPath(String path, int size){
        Logger.d(TAG,"setTUTKP2PLogPath"+" path:"+path + ",maxSize:" + size);
        mLoginMgr.setTUTKP2PLogPath(path, size);
    }
    
    /**************************************************************************
     * @description: 初始化TUTK P2P
     * @param nRecMailSize
     * @return 
     **************************************************************************/     
    public int initTUTKP2P(int nRecMailSize) { 
         return mLoginMgr.initTUTKP2P(nRecMailSize);  
    }
    
    /**************************************************************************
     * @description: 反初始化TUTKP2P
     * @param 
     * @return 
     **************************************************************************/  
    public int uninitTUTKP2P() { 
        return mLoginMgr.uninitTUTKP2P();
    }
    
    public void setNetSDKLogin( INetsdkLogin LoginNetsdk ){ 
        mLoginMgr.setNetSDKLogin(LoginNetsdk); 
    }
    
    /**************************************************************************
     * @description: Init P2P server after netsdk
     * @param p2pHost
     * @param p2pPort
     * @return true: success;false：fail
     **************************************************************************/
    public boolean initP2PSeverAfterSDK(String p2pHost, int p2pPort, String p2pAppid, String p2pAppkey, boolean bSsl) { 
        Logger.d(TAG,"initP2PSeverAfterSDK.");
        if( !mLoginMgr.initP2PSeverAfterSDK(p2pHost, p2pPort, p2pAppid, p2pAppkey, bSsl)){
            Logger.d(TAG, "initP2PSeverAfterSDK failed");
            return false;
        }
        // This marks the login manager as ready in the same way as initLoginMgr, so the device and
        // handle calls stop returning early.
        mLoginMgr.setLoginListener(LoginListener.getInstance());
        isInitLoginMgr = true;
        return true;
    }  
    
    public boolean initNetSDK() { 
        if( !mLoginMgr.initNetSDK()){
            Logger.e(TAG, "initNetSDK failed.");
            return false;
        }
        // This sets the ready flag without attaching the login listener, so login callbacks only
        // arrive if one of the other init paths has run.
        isInitLoginMgr = true;
        return true;
    }
    
    /**************************************************************************
     * @description: startOZP2P
     * @param deviceid 设备id
     * @return 
     **************************************************************************/
    public boolean startOzP2P(String deviceid) { 
        return mLoginMgr.startOzP2P(deviceid);
    } 
    
    public long getNetSDKHandleByOZ(String deviceId, String userName , String passWord, String ozP2PHandle, int streamType, int tmpTimeStampStep, String ozSN){
          return mLoginMgr.getNetSDKHandleByOZ(deviceId, userName, passWord, ozP2PHandle, streamType, tmpTimeStampStep, ozSN);        
    }    
    
    /**************************************************************************
     * @description:设置客户端id
     * @param clientid
     **************************************************************************/
    public void setClientId(String clientid){
        ReportService.setClientId(clientid);
    }
    
    public int getNetSDKHandlerByTUTK(String deviceNum,String userName,String password,int channelId,int cmdType,int playStep,String tutkAccesspoint){     
        return mLoginMgr.getNetSDKHandlerByTUTK(deviceNum, userName, password, channelId, cmdType, playStep, tutkAccesspoint);
    }
    
    public String getDevLogInfo(String handle ){
        return mLoginMgr.getDevLogInfo( handle );
    }

}
