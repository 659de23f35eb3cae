package com.android.business.adapter;

import com.android.business.callback.IMessageCallback;
import com.android.business.entity.ARSServerInfo;
import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.AdverVersionInfo;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmPlanInfo;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmStayNumberRuleInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmVideoUrlInfo;
import com.android.business.entity.AppVersionInfo;
import com.android.business.entity.BindDeviceInfo;
import com.android.business.entity.CallConnectInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ClientLoginInfo;
import com.android.business.entity.CommentInfo;
import com.android.business.entity.DeptGroupInfo;
import com.android.business.entity.DeptUserDetailedInfo;
import com.android.business.entity.DeptUserInfo;
import com.android.business.entity.DeptUserInfosCondition;
import com.android.business.entity.DeviceGatewayInfo;
import com.android.business.entity.DeviceHistoryInfo;
import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.DoorQueryAlarmInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FavChannelInfo;
import com.android.business.entity.FavOrgInfo;
import com.android.business.entity.FavShareUserInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.InviteVtCallInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.OnlineOfflineMessageInfo;
import com.android.business.entity.OrderInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltOrgUserInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.PowerInfo;
import com.android.business.entity.PowerStatisticsInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.SDCardStatusInfo;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.ShareStateInfo;
import com.android.business.entity.ShareVideoInfo;
import com.android.business.entity.SoundInfo;
import com.android.business.entity.StartVtCallInfo;
import com.android.business.entity.StartVtCallRespInfo;
import com.android.business.entity.SystemMessageInfo;
import com.android.business.entity.UpgradeInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.entity.VideoTalkLogInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQueryInfo;
import com.android.business.entity.WifiInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.entity.passenger.PassengerFlowInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Contract for the data layer that talks to the platform. Most methods declare BusinessException,
 * so callers must handle failures as checked exceptions. Methods without a throws clause cannot
 * throw a checked exception, so implementations must report failure through the return value or an
 * unchecked exception.
 */
public interface DataAdapterInterface {
	/**
	 * 创建代理
	 */
	public abstract void createDataAdapter(String gatewayAddrArray) throws BusinessException;
	
	/**
	 * 获取deviceToken
	 */
	String getDeviceToken();
	
	/**
	 * 设置deviceToken
	 * @param token
	 */
	void setDeviceToken(String token);
	
	/**
	 * 获取平台信息
	 * @return
	 * @throws BusinessException
	 */
	public PlatformInfo getPlatform() throws BusinessException;

	/**
	 * 系统登录
	 * @return
	 * @throws BusinessException
	 */
	public UserInfo login(String userID, String passwordString,
                          String platSessionID, String serviceID, int nForce) throws BusinessException;

	/**
	 * 第三方认证系统登录
	 * @param userID
	 * @param passwordString
	 * @throws BusinessException
	 */

	public UserInfo oauthLogin(String userID, String passwordString,
			String platSessionID, String serviceID, String ip, String port) throws BusinessException;


	// ---------------------------------------------------------------------资源相关的接口adapter
	/**
	 * 查询分组信息
	 * @return
	 * @throws BusinessException
	 */
	public List<GroupInfo> queryGroup(String groupName)
			throws BusinessException;

	/**
	 * 获取当前登录用户的摄像头分页
	 * @param cameraTypes
	 * @param showPtz
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList queryDeviceList(ArrayList<String> cameraTypes, boolean showPtz) throws BusinessException;
	
	/**
	 * 获取摄像头分页
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList getDeviceList() throws BusinessException;

	/**
	 * 获取摄像头分页
	 * 
	 * @param cameraTypes
	 * 			需要查询的通道类型
	 * @param showPtz
	 * 			是否返回PTZ控制信息
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList getDeviceList(ArrayList<String> cameraTypes, 
			boolean showPtz, String devpupulateVersion, int deptVersion, int userVersion, String websiteVersion) throws BusinessException;
	
	/**
	 * 获取摄像头分页
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList getDeviceList(List<String> groupIds) throws BusinessException;

	/**
	 * 获取摄像头分页
	 *
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList getDeviceListByChannelList(List<String> channelIds) throws BusinessException;

	/**
	 * 获取分组详细信息
	 *
	 * @param group
	 * 			需要查询的分组
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList queryGroupDevices(String group, List<String>displayMode) throws BusinessException;

	/**
	 * 获取分组分页信息
	 *
	 * @param group
	 * 			需要查询的分组
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList queryGroupWithDeviceEx(String group, int pageIn, int pageSize, String resultScope)
			throws BusinessException;

	/**
	 * 获取分组信息
	 *
	 * @param group
	 * 			需要查询的分组id
	 * @return
	 * @throws BusinessException
	 */
	public GroupInfo queryGroupInfo(String group)
			throws BusinessException;

	/**
	 * 获取预览播放地址
	 * 
	 * @param resId
	 *            ，资源编号 iPlayerType，播放协议类型
	 * @return 预览播放地址
	 * @throws BusinessException
	 */
	public String getRealVideoPlayAddress(String resId, String streamType,
                                          int iPlayerType, int mediaPriority) throws BusinessException;

	/**
	 * 获取录像播放地址
	 * 
	 * @param resId
	 *            ，资源编号 iPlayerType，播放协议类型
	 * @return 录像播放地址
	 * @throws BusinessException
	 */
	public String getRecordPlayAddress(String resId, String streamType,
                                       int iPlayerType) throws BusinessException;

	/**
	 *获取历史录像播放地址
	 * @param resId
	 * @param streamType
	 * @param startTime
	 * @param endTime
	 * @param iPlayerType
	 * @return
	 * @throws BusinessException
	 */
	public String getRecordPlayAddress(String resId, String streamType,
									   long startTime, long endTime, int iPlayerType) throws BusinessException;
	
	/**
	 * 获取对讲地址
	 * 
	 * @param deviceID
	 *            ，设备对对讲通道ID
	 * @param iPlayerType
	 *            ，播放协议类型
	 * @return
	 */
	public String getTalkPlayAddress(String deviceID, int iPlayerType) throws BusinessException;

	/**
	 * 查询录像记录
	 * 
	 * @param devID
	 *            设备id
	 * @param channelID
	 *            通道id
	 * @param startTime
	 *            开始时间：UTC毫秒数
	 * @param endTime
	 *            结束时间：UTC毫秒数
	 * @param recordEvent
	 *            录像类型
	 * @return 录像记录列表
	 * @throws BusinessException
	 */
	public ArrayList<RecordInfo> queryRecord(String devID, String channelID,
                                             long startTime, long endTime, int recordEvent, int recordFlag) throws BusinessException;
	
	/**
	 * 查询远程录像文件
	 * 
	 * @param devID
	 *            设备ID
	 * @param channelID
	 *            通道ID
	 * @param type
	 *            事件类型
	 * @param startTime
	 *            起始时间
	 * @param endTime
	 *            结束时间
	 * @param recordType
	 *            录像类型
	 * @return 录像文件列表
	 * @throws BusinessException
	 */
	
	public ArrayList<RecordInfo> queryRecord(String devID, String channelID,
                                             String type, long startTime, long endTime, RecordInfo.RecordEventType currentLocalReordEvent, int recordType,
											 int devCameraType) throws BusinessException;

	/**
	 * 设备心跳
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public boolean checkDeviceOnline(String devUUId) throws BusinessException;

	/**
	 * 设备绑定状态
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public boolean checkDevcieBind(String devUUId) throws BusinessException;

	/**
	 * 设置是否压缩设备树XML数据
	 * 
	 * @throws BusinessException
	 */
	public void setCompressDeviceTreeXMLData(boolean compressedData)
			throws BusinessException;
	
	/**
	 * 释放
	 * @throws BusinessException
	 */
	public void stopSCS() throws BusinessException;

	/**
	 * Returns the handle as a long so it can hold a native pointer-sized value. It may throw, so
	 * callers must not assume a handle exists before the adapter is set up.
	 */
	public long getDPSDKEntityHandle() throws BusinessException;

	/**
	 * Declares no checked exception, so an implementation can only store the port and SSL flag or
	 * fail unchecked. It does not report a connection error here.
	 */
	public void setSubscribeMsg(int port, boolean ssl);

	/**
	 * 分享设备
	 * 
	 * @throws BusinessException
	 */
	public void shareDevice(String devID, int channelID, ShareInfo item)
			throws BusinessException;

	/**
	 * <获取当前账户下的所有被分享用户列表>
	 * 
	 * @return ArrayList<ShareInfo> 被分享用户列表
	 */
	public ArrayList<ShareInfo> getShareUserList(String devID, int channelID)
			throws BusinessException;

	/**
	 * <分享设备给多个用户>
	 */
	public void shareDevice(String devID, int channelID, List<ShareInfo> items)
			throws BusinessException;

	/**
	 * <获取当前账户下所有被分享用户的权限列表>
	 * 
	 * @return List<ShareInfo> 权限列表
	 */
	public List<ShareInfo> getAuthorityUserList(String devID, int channelID)
			throws BusinessException;

	/**
	 * <取消授权>
	 */
	public void deleteSharedDevice(String shareID, int shareDevType)
			throws BusinessException;

	/**
	 * 授权设备给多个用户，比如组织来授权
	 * 
	 * @param devID
	 *            需要授权的设备ID或组织ID
	 * @param channelID
	 *            需要授权的通道ID
	 * @param items
	 *            授权用户的信息
	 * @throws BusinessException
	 */
	public void authorizeDevice(String devID, int channelID,
                                List<ShareInfo> items) throws BusinessException;

	/**
	 * 获取最近通话记录
	 * 
	 * @return 通话记录列表
	 * @throws BusinessException
	 */
	public List<VideoTalkInfo> getCallLogList(String account, String id, String lastNumber, String sort, List<String> displayMode) throws BusinessException;

	/**
	 * <登出>
	 * 
	 * @throws BusinessException
	 */
	public boolean logout() throws BusinessException;

	/**
	 * sdk获得电话号码调用接口
	 */
	public String getCallNumber() throws BusinessException;

	/**
	 * 启动透传消息SCS
	 * 
	 * @param user
	 * @param password
	 */
	public int connectSCS(String user, String password, int port, String interval) throws BusinessException;

	/**
	 * 设置注册成功后返回的推送通道
	 * 
	 * @param user
	 * @param deviceToken
	 * @param token
	 */
	public void setUserDeviceToken(String user, String deviceToken,
			String token) throws BusinessException;

	/**
	 * 获取设备验证码
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public boolean getValidCode(String deviceUuid) throws BusinessException;

	/**
	 * 注册
	 * 
	 * @return
	 */
	public boolean registered(String userId, String vaildCode,
                              String registerType, String deviceid, String username)
			throws BusinessException;

	/**
	 * 取消绑定
	 * 
	 * @param isDelete
	 * @param devUUId
	 * @return
	 * @throws BusinessException
	 */
	public boolean delDevice(boolean isDelete, String devUUId)
			throws BusinessException;

	/**
	 * 修改设备名称
	 */
	public boolean setName(String newName, String deviceId, String devLocalCode, String channelId) throws BusinessException;


	/**
	 * The result is only a boolean, so callers learn success or failure and nothing about the list
	 * contents.
	 */
	public boolean getNewsList() throws BusinessException;

	/**
	 * 获取服务地址
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public String getServerAddress(String serverCode) throws BusinessException;

	/**
	 * Returns the current user as the platform reports it. It can fail with BusinessException, for
	 * example when no session exists.
	 */
	public UserInfo getUserInfo() throws BusinessException;

	/**
	 * 注册设备
	 * 
	 * @throws BusinessException
	 */
	public void registerDevice(String domainCode, String deviceCode)
			throws BusinessException;

	/**
	 * 扫面二维码
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public BindDeviceInfo addDevice(String deverCode, String deverVerifyCode,
                                    String userName) throws BusinessException;


	/**
	 * 连接wifi
	 * @throws BusinessException
	 */
	public String ConnectResultWifi(String mac, String ssid, List<WifiInfo> wifiInfos) throws BusinessException;
	
	/**
	 * 初始化环境信息
	 * @throws BusinessException
	 */
	public void initEnvironmentInfo(EnvironmentInfo environ) throws BusinessException;

	/**
	 * 更新用戶頭像
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public String updateUserIcon(byte[] img) throws BusinessException;
	
	/**
	 * 获取使用权限的action
	 *@param domainCode 编号
	 * @throws BusinessException
	 */
	
	public List<MenuItem> getMenuAuths(String domainCode) throws BusinessException;
	/** 绑定二级Domain
	 * @param subdomainCode 二级domain编号
	 * @throws BusinessException
	 */
	public void initServer(String subdomainCode,int branchLevel) throws BusinessException;//只用于二级平台
	
	/**
	 * 获取用户下的组织信息
	 */
	public PltOrgUserInfo getUserOrg() throws BusinessException;
	
	/** 获取设备上的服务，配合服务地址，实现三级平台设备通道增删改操作
	 * @throws BusinessException
	 */
	public String getServiceStatus() throws BusinessException;//只用于二级平台
	
	/**
	 * 轮询告警
	 * @param minId 最新的告警id
	 * @param maxId 最大告警id
	 * @param alarmTypes 告警类型
	 * @return 告警
	 * @throws BusinessException
	 */
	List<AlarmMessageInfo> queryAlarm(String deviceId, int channelId, int channelType, long minId, long maxId, List<Integer> alarmTypes,
                                      List<Integer> alarmSubTypes, int isConfirmed, int alarmState)throws BusinessException;
	/**
	 * 联网告警
	 * @param subscribeMsg 订阅报文
	 * @param msgType 消息类型
	 * @throws BusinessException
	 */
	int sendAlarmToServer(String subscribeMsg,int msgType,int channelType,long alarmTime,String serverAddr) throws BusinessException;
	/**
	 *报警订阅
	 *@param   UUID
	 * @param   subscribeStatus 订阅状态
	 * @throws BusinessException
	 */
	void setAlarmSubscribeStatus(String UUID,String serverAddress,String subscribeStatus)throws BusinessException;
	/**
	 * 广告版本
	 * @return
	 */
	public AdverVersionInfo getAdverVersionInfo() throws BusinessException;
	/**
	 *获取订阅状态
	 * @return
	 * @throws BusinessException
	 */
	AlarmSubscribeStatus getAlarmSubscribeStatus(String serverAddr)throws BusinessException;
	/**
	 * 获取完整告警文件名
	 * @return
	 * @throws BusinessException
	 */
	public String getSourceIdByAlarmType(String deviceId,int channelId,int channelType,int alarmId,AlarmSrcType alarmSrcTypeEntity)
			throws BusinessException;
	/**
	 * 获取应用服务地址
	 * @return
	 */
	public String getMapServerAddress();
	
	/**
	 * 删除指定告警
	 * @param deviceId
	 * @param unitId
	 * @param alarmIDs
	 * @return
	 * @throws BusinessException
	 */
	public boolean delAlarmMessages(String deviceId,String unitId,List<Long> alarmIDs, AlarmMessageInfo.ReadType type,String devConfirmMode)
			throws BusinessException;
	
	/**
	 * 标记已读
	 * @param deviceId
	 * @param unitId
	 * @param alarmIDs
	 * @return
	 * @throws BusinessException
	 */
	public boolean markAlarmMessages(String deviceId,String unitId,List<Long> alarmIDs, AlarmMessageInfo.ReadType type)
			throws BusinessException;

	/**
	 * readKey and alarmPageCount page through the results. Pass the key from the previous page to
	 * continue reading. alarmEncryptString is passed through as given.
	 */
	public List<AlarmMessageInfo> getAlarmMessages(String deviceId, String channelId, long readKey,
                                                   AlarmMessageInfo.ReadType type, String alarmEncryptString,int alarmPageCount) throws BusinessException;

	/**
	 * Reads the alarm type groups from the given server address. Compare initAlarmTypesFromConfig,
	 * which takes the groups from the caller instead.
	 */
	public List<AlarmTypeGroupInfo> queryAlarmTyps(String serverAddress)
			throws BusinessException;

	/**
	 * 获取告警处理程序配置
	 * @param deviceId
	 * @return
	 * @throws BusinessException
	 */
	public List<AlarmHandleInfo> getAlarmProcedures(String deviceId)
			throws BusinessException;

	/**
	 * 获取报警规则定义详情通过id
	 * @param id
	 * @return
	 * @throws BusinessException
	 */
	public PassengerRuleInfo queryAlarmRuleDetailById(int id)
			throws BusinessException;

	/**
	 * Returns a count, not a list. Callers must not treat it as an index into getAlarmMessages
	 * results.
	 */
	public int getUnreadAlarmMessageNumber() throws BusinessException;

	 /**
	  * Has package-style indentation but is still a public abstract interface method, like every
	  * other member here.
	  */
	 List<UserRoleInfo> queryUserRole() throws BusinessException;
	/**
	 * 获取报警规则定义
	 * @return
	 * @throws BusinessException
	 */
	public List<PassengerRuleInfo> queryAlarmRules()
			throws BusinessException;

	/**
	 * 根据报警类型获取报警联动策略
	 * @param ruleId
	 * @return
	 * @throws BusinessException
	 */
	public AlarmSchemeDetail getSchemeDetail(int ruleId)
			throws BusinessException;

	/**
	 * 保存报警联动定义
	 * @return
	 * @throws BusinessException
	 */
	public int saveScheme(int schemeId, String schemeName,
                          int alarmType, int ruleId, String alarmSystemJson, String instructJson)
			throws BusinessException;

	/**
	 * 获取所有方案列表
	 * @return
	 * @throws BusinessException
	 */
	public List<SchemeBaseInfo> getSchemeList()
            throws BusinessException;

	/**
	 * 删除方案
	 * @param configId
	 * @return
	 * @throws BusinessException
	 */
	public int delScheme(int configId)
            throws BusinessException;

	/**
	 * 保存报警联动定义
	 * @param deviceId
	 * @return
	 * @throws BusinessException
	 */
	public boolean setAlarmModeConfig(String deviceId, String unitId,String configId, String confirmMode)
            throws BusinessException;
	/**
	 * 获取报警联动定义
	 * @param deviceId
	 * @return
	 * @throws BusinessException
	 */
	public String getAlarmModeConfig(String deviceId, String unitId,String configId)
            throws BusinessException;

	/**
	 * 获取指定上级的组织列表
	 * @param informationIds
	 * @return
	 * @throws BusinessException
	 */
	public List<DeptGroupInfo> getDeptInfos(String informationIds)
			throws BusinessException;

	/**
	 * 获取指定组织编号的信息
	 * @param organizationId
	 * @return
	 * @throws BusinessException
	 */
	public DeptGroupInfo getDeptDetailedInfo(String organizationId)
			throws BusinessException;

	/**
	 * 获取用户信息列表
	 * @return
	 * @throws BusinessException
	 */
	public List<DeptUserInfo> getDeptUserInfos(DeptUserInfosCondition departmentId,
											   DeptUserInfosCondition pageIn, int pageSize,
                                               int changedTime)
			throws BusinessException;

	/**
	 * 获取用户详情
	 * @param satffIds
	 * @return
	 * @throws BusinessException
	 */
	public List<DeptUserDetailedInfo> getUserDetailedInfos(List<String> satffIds)
			throws BusinessException;
	/**
	 * 获取报警组的名称、id等信息
	 * @param deviceId
	 * @return
	 * @throws BusinessException
	 */
	public List<AlarmPlanInfo> getAlarmPlanFromService(String deviceId,
                                                       String alarmTypeCode, String organizationCode)
            throws BusinessException;
	/**
	 * 处理告警
	 * @param info
	 */
	int dealAlarm(AlarmConfirmInfo info) throws BusinessException;
	/**
	 * Registers a callback for alarm messages only. Use registerMessageCallback for the general
	 * message stream. The two registrations are separate.
	 */
	void registerAlarmMessageCallback(IMessageCallback iMessageCallback) throws BusinessException;
	/**
	 * Registers a callback for general messages, kept separate from the alarm callback above.
	 */
	void registerMessageCallback(IMessageCallback iMessageCallback) throws BusinessException;
	
	/**
	 * Looks up recordings linked to alarms on one device by its id.
	 */
	List<RecordInfo> queryAlarmRecord(String deviceId) throws BusinessException;
	/**
	 *鉴权
	 * @return
	 * @throws BusinessException
	 *
	 */
	boolean getFrameParameters(String smallCode,int interval)throws BusinessException;

	/**
	 * Setter paired with getFrameParameters. It takes the same smallCode and interval, plus the
	 * enable flag.
	 */
	void setFrameParameters(String smallCode,int interval,boolean isEnabled)throws BusinessException;
	
	/**
	 * actiontype chooses between marking the alarm valid or invalid. MessageCode and deviceid
	 * identify the alarm. Read the result back with getAlarmEffect.
	 */
	void setAlarmEffect(int actiontype, String MessageCode,String deviceid) throws BusinessException;//标记为有效/无效

	/**
	 * 删除短视频
	 */
	public void delShortVideo(String groupName) throws BusinessException;

	/**
	 * Reads back the value set by setAlarmEffect. Note that the parameter order differs: here the
	 * code comes first and then the device id.
	 */
	int getAlarmEffect(String MessageCode,String deviceId) throws BusinessException;
	/**
	 * 设置全局变量至数据层
	 */
	public void setGlobalOpen(List<String> devices, String alarmid) throws BusinessException;
	
	
	/**
	 * 获取全局变量至数据层
	 */

	public String getGloblalOpen()throws BusinessException;


	/**
	 * Declares no checked exception, so toggling logging never forces callers to handle
	 * BusinessException.
	 */
	public void setLogEnable(boolean isEnable);
	/**
	 * Checks by device id. It can throw, so a failed lookup is distinct from a false result.
	 */
	public boolean isExist(String deviceId) throws BusinessException;
	/**
	 * vr新增接口
	 * @param path
	 * @return
	 * @throws BusinessException
	 */
	public ARSServerInfo getARServerInfo(String path) throws BusinessException;
	
	/**
	 * vr 新增接口
	 * @param password
	 * @return
	 * @throws BusinessException
	 */
	public boolean verifyValidCode(String deviceId, String password) throws BusinessException;
	/** 获取当前媒体VK
	 * @param url
	 * @throws BusinessException
	 */
	public VictoryKey getCurrentMediaVK(String url) throws BusinessException;


	/**
	 * Looks up by mediaKey, the same kind of key that getVideoShowUrl(long) and getComments take.
	 */
	List<AlarmVideoUrlInfo> getAlarmVideoUrl(long mediaKey) throws BusinessException;

	/**
	 * Returns void, so any URL it obtains must come back through the VideoShareInfo argument.
	 * Compare the overload below that returns a String.
	 */
	public void getVideoShowUrl(VideoShareInfo videoShareInfo) throws BusinessException;

	/**
	 * 接口日志上报
	 * @param content
	 * @throws BusinessException
	 */
	public boolean feedback(String content) throws BusinessException;

	/**
	 * fiterMonth selects the month and deviceIds limits the devices. The result has one PowerInfo
	 * entry per item the implementation returns.
	 */
	public List<PowerInfo> getMonthPowerConsumption(int fiterMonth, List<String> deviceIds) throws BusinessException;

	/**
	 * Generic request path for calls that have no dedicated method. nMethod and nSendContentType
	 * are raw ints whose meaning is set by the implementation. The response body comes back as a
	 * String.
	 */
	String sendGeneralJsonReq(String uri, JSONObject jsonContent, int nMethod, int nSendContentType) throws BusinessException;

	/**
	 * 订阅联动消息
	 *
	 */
	public boolean setSubscribeMessageState(boolean isSubscribeMessage) throws BusinessException;
	
	/**
	 * 绑定用户udid和手机token
	 * @param serverAddr
	 * @throws BusinessException
	 */
	public void setUserSubscribeStatus(String serverAddr) throws BusinessException;
	/**
	 * 获取设备关联用户列表
	 * @param devCode
	 * @return
	 * @throws BusinessException
	 */
	public List<String> getUsersByResourceId(String devCode)
			throws BusinessException;
	/**
	 * 即将到期提醒开关
	 * @return
	 * @throws BusinessException
	 */
	public String getReusedStatus()throws BusinessException;
	/**
	 *激活得到ltd状态和过期时间
	 * @return
	 * @throws BusinessException
	 */
	public String getUserSubscribeStatus()throws BusinessException;

	/**
	 * 获取外网使用的监控点
	 * @return
	 * @throws BusinessException
	 */
	public List<String> getVideoIds(String serverAddress)
			throws BusinessException;
	/**
	 *查询设备硬件信息
	 * @return
	 * @throws BusinessException
	 */
	public DeviceGatewayInfo getGatewayInfo(String deviceId) throws BusinessException;

	/**
	 * Uploads the image bytes for the given group and id, and returns a String result from the
	 * server.
	 */
	public String setBackgroundImg(String group, int id, byte[] icon) throws BusinessException;

	/**
	 * Aggregate consumption for a device list. Compare getMonthPowerConsumption, which filters by
	 * month.
	 */
	public PowerStatisticsInfo getPowerConsumption(List<String> devices) throws BusinessException;

	/**
	 * isHcl chooses which map server info is requested.
	 */
	public MapServerInfo getMapServerInfo(boolean isHcl) throws BusinessException;

	/**
	 * Returns the percentage as an int. The device is looked up at the given server address.
	 */
	int getPowerPercent(String deviceId, String serverAddress) throws BusinessException;
	/**
	 * 获取app最新版本号
	 * @return
	 * @throws BusinessException
	 */
	public AppVersionInfo getAppVersionInfo()
			throws BusinessException;
	/**
	 * The grating map methods from here to queryGratingChannels declare no checked exception, so
	 * implementations must handle errors internally or throw unchecked.
	 */
	public void modifyGratingMap(int id, GratingMap map) ;
	/**
	 * When isLoadGratingChannels is false, callers should not expect channel data to be loaded
	 * with the maps.
	 */
	public List<GratingMap> queryGratingMaps(boolean isLoadGratingChannels);
	/**
	 * Returns the child maps under the map or device identified by deviceId.
	 */
	public List<GratingMap> queryGratingChildMaps(String deviceId);
	/**
	 * Exposes the cached channel points map keyed by String. Callers that change the returned map
	 * affect whatever the implementation holds.
	 */
	public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();
	/**
	 * Replaces the cached channel points map with one built outside the adapter. It pairs with
	 * getCacheChannelPointsMap.
	 */
	public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsMap);
	/**
	 * Channels inside the region named by excludeRegionId are left out of the clustering result.
	 */
	public List<EMapChannelPoint> queryClusterChannels(String excludeRegionId) throws BusinessException;
	/**
	 * Same query entity type as queryChannelCounts, so one filter can drive both the points and
	 * the count.
	 */
	public List<EMapPoint> queryRegionsPoints(EMapQueryEntity eMapQueryEntity)throws BusinessException;
	/**
     * 查询通道数
     * @return
     */
	public int queryChannelCounts(EMapQueryEntity eMapQueryEntity)throws BusinessException;
	/**
	 * 电子地图配置信息
	 * @return
	 * @throws BusinessException
	 */
	public EMapConfigInfo getEMapConfigInfo() throws BusinessException;
	/**
     * 查询单个通道
     * @param guid
     * @return
     */
	public EMapChannelPoint queryEMapChannel(String guid, boolean refresh) throws BusinessException;

	/**
	 * The final modifier only stops the implementation from reassigning guid. It places no rule on
	 * callers.
	 */
	public List<EMapPoint> queryGratingChannels(final String guid);

	/**
     * 获取客户端登录信息
     * @return
     */
	public List<ClientLoginInfo> getClientLoginInfo(int pageSize) throws BusinessException;

	/**
	 * 根据驱动ID，获取云存储订购信息(容量及存储天数)
	 * @param drivedId
	 * @return
	 * @throws BusinessException
	 */
	public OrderInfo getStorageOrder(String devKey, String drivedId) throws BusinessException;


	/**
	 * 获取全局订购信息(容量及存储天数)
	 * @return
	 * @throws BusinessException
	 */
	public List<OrderInfo> getAllStorageOrder() throws BusinessException;


	/**
	 * The range runs from startIndex to endIndex. The arrays allow several video types and query
	 * conditions in one call.
	 */
	List<VideoShareInfo> getVideoShareInfos(int startIndex, int endIndex,
			VideoShareInfo.VideoType[] videoType, VideoShareInfo.CategoryType categoryType,
			VideoShareInfo.QueryCondition[] queryCond)throws BusinessException;

	/**
	 * type selects which kind of comments to load for the share and its mediaKey.
	 */
	List<CommentInfo> getComments(VideoShareInfo videoShareInfo,
                                  long mediaKey, int type) throws BusinessException;

	/**
	 * Lists the current user's shared videos for one share target type.
	 */
	List<ShareVideoInfo> getMineShareVideoInfo(
			ShareVideoInfo.ShareType shareType) throws BusinessException; //分享至微信，微博等

	/**
	 * Same as getMineShareVideoInfo, but for the given user.
	 */
	List<ShareVideoInfo> getUserShareVideoInfo(UserInfo userInfo,
			ShareVideoInfo.ShareType shareType) throws BusinessException; //分享至微信，微博等
	
	/**
	 * Returns a long id. Pass that id to setShareVideo as videoId.
	 */
	long saveShareVideoInfo(ShareVideoInfo fileInfo)
			throws BusinessException;

	/**
	 * Shares the saved video, using the id returned by saveShareVideoInfo, with each listed user.
	 */
	void setShareVideo(long videoId, List<String> toUserIds)
			throws BusinessException;

	/**
	 * Takes the file info, not the id, and removes sharing only for the listed users.
	 */
	void cancelShareVideo(ShareVideoInfo fileInfo,
			List<String> toUserIds) throws BusinessException;

	/**
	 * startIndex and endIndex page the detail results. orderSt sets the sort order as a string.
	 */
	VideoShareInfo getVideoShareDetail(VideoShareInfo videoShareInfo,
			int startIndex, int endIndex, String orderSt)throws BusinessException;

	/**
	 * Overload of checkDevcieBind(String). isUnbound changes what the check asks for.
	 */
	boolean checkDevcieBind(String smallCode, boolean isUnbound)throws BusinessException;

	/**
	 * Queries progress by devKey. Call it after upgrade to follow an upgrade.
	 */
	public UpgradeInfo getUpgradeProgress(String devKey)throws BusinessException;


	/**
	 * 获取连接的wifi信息
	 *
	 * @param mac		手机mac地址
	 * @return
	 * @throws BusinessException
	 */
	public WifiInfo getConnectedWifi(String mac) throws BusinessException;


	/**
	 * 获取wifi列表
	 *
	 * @param mac			手机mac地址
	 * @return
	 * @throws BusinessException
	 */
	public ArrayList<WifiInfo> getWifiList(String mac) throws BusinessException;

	/**
	 * Starts an upgrade from a local file path. It returns nothing, so poll getUpgradeProgress for
	 * the result.
	 */
	void upgrade(String deviceId, String filePath) throws BusinessException;

	/**
	 * 逻辑设备（通道）绑定信息删除
	 * 
	 * @param resId
	 *            逻辑设备（通道）编号
	 * @param serverAddr
	 *            地址
	 * @return
	 * @throws BusinessException
	 */
	public boolean deleteSingleChannel(String resId, String serverAddr)
			throws BusinessException;

	/**
	 * 设置推送语音
	 * 
	 * @param deviceId
	 *            设备编号
	 * @param deviceVolume
	 *            语音类型
	 * @return
	 * @throws BusinessException
	 */
	public boolean setDeviceVolume(String deviceId, String deviceVolume,
								   Map subTopics) throws BusinessException;

	/**
	 * 查询设备当前配置的语音
	 * 
	 * @param deviceId
	 *            设备编号
	 * @param serverAddr
	 *            地址
	 * @return
	 * @throws BusinessException
	 */
	public List<SoundInfo> getDeviceVolume(String deviceId, String serverAddr)
			throws BusinessException;

	/**
	 * 获取呼叫会议信息
	 *
	 * @param vtTalkAddr
	 *            对讲地址
	 * @param fromid
	 *            主叫地址
	 * @param fromPort
	 *            主叫端口
	 */
	String vtTalkUserRegister(String vtTalkAddr, String fromid, String fromPort)
			throws BusinessException;

	//检查对讲更新
	String checkVtTalkUpdate() throws BusinessException;

	/**
	 * 开门或关门
	 *
	 * @param devId		设备地址
	 * @param status	门状态
	 * @return
	 * @throws BusinessException
	 */
	public boolean setDoorCmd(String devId, int status, long nVpf, long nTimeout) throws BusinessException;

	/**
	 *电梯呼梯
	 */

	public boolean callElevator(String FLJson)throws BusinessException;

	//修改当前用户密码
	boolean updatePassword(String account, String oldPassword, String newPassword) throws BusinessException;

	//添加好友
	boolean addChannelPart(String deviceid, String userName, String deviceType, String audioUrl, String videoUrl, String iopId) throws BusinessException;
	
	

	//修改组呼成员
	boolean setOnceChannelPartPlan(String deviceId, int audioStatus, String deviceCode, String userName) throws BusinessException;
	//修改好友名称
	void renameChannelPart(String deviceId, int channelType, String deviceCode, String userName) throws BusinessException;
	//删除好友
	void delChannelPart(String deviceId, int channelType, String deviceCode) throws BusinessException;
	//从特定组中查找成员
	ChannelInfo searchPartChannel(String deviceId, String deviceCode) throws BusinessException;
	//搜索好友
	List<UserInfo> getUsersTree() throws BusinessException;
	//修改手机號
	boolean updatePhone(String account, String phoneCode, String valiCode) throws BusinessException;
	//重置密码
	boolean resetPassword(String account, String valiCode, String pass) throws BusinessException;

	/**
	 * Reads the breathing light status as an int. Note the argument order: code, then deviceId.
	 */
	int getBreathingLight(String code, String deviceId) throws BusinessException;
	/**
	 * Argument order is the reverse of the getter: deviceId, then code. Swapping them compiles
	 * silently because both are Strings.
	 */
	boolean setBreathingLight(String deviceId, String code, int status) throws BusinessException;

    /**
     * 查询机动车识别结果
     * @param pageIn
     * @param pageSize
     * @return
     * @throws BusinessException
     */
	List<VAVehicleInfo> queryVdoAysVehicleList(int pageIn, int pageSize, VehicleSearchInfo vehicleSearchInfo)throws BusinessException;

    /**
	 * 查询人体识别结果
	 * @param pageIn
	 * @param pageSize
	 * @return
     * @throws BusinessException
     */
	List<VAHumanInfo> queryVdoAysHumanList(int pageIn, int pageSize, HumanSearchInfo humanSearchInfo)throws BusinessException;

	/**
	 * 查询本非机动车识别结果
	 * @param pageIn
	 * @param pageSize
	 * @param nonVehicleSearchInfo
	 * @return
     * @throws BusinessException
     */
	List<VANonVehicleInfo> queryVdoAysNonVehicleList(int pageIn, int pageSize, NonVehicleSearchInfo nonVehicleSearchInfo)throws BusinessException;

	/**
	 * 开启对讲接口
	 * @param startVtCallInfo
	 * @return
	 * @throws BusinessException
     */
	StartVtCallRespInfo startVtCall(StartVtCallInfo startVtCallInfo)throws BusinessException;

	/**
	 * 邀请视频对讲
	 * @param inviteVtCallInfo
	 * @return
	 * @throws BusinessException
     */
    CallConnectInfo inviteVtCall(InviteVtCallInfo inviteVtCallInfo)throws BusinessException;

	/**
	 * 拒绝视频对讲
	 * @param devId
	 * @param areaId
	 * @param mediaKey
	 * @param reason
	 * @return
	 * @throws BusinessException
	 */
	public int rejectVtCall(String devId,
							int areaId,
							int mediaKey,
							int reason)throws BusinessException;

	/**
	 * 取消视频对讲
	 * @param devId
	 * @param areaId
	 * @param mediaKey
	 * @param callTer
	 * @param linkType
	 * @return
     * @throws BusinessException
     */
    public int cancelVtCall(String devId, int areaId, int mediaKey, int callTer, int linkType)throws BusinessException;
	/**
	 * 查询好友信息列表
	 * @param pageIn
	 * @param pageSize
	 * @return
	 * @throws BusinessException
	 */
	public List<DoorPersonInfo> getDoorPeopleList(int pageIn, int pageSize)throws BusinessException;
	/**
	 * 获取好友详情
	 * @param friendId
	 * @return
	 * @throws BusinessException
	 */
	public DoorPersonDetailInfo getDoorPeopleDetail(String friendId)throws BusinessException;

	/**
	 * Declares no checked exception. Coordinates and language are passed as Strings and inter as
	 * an int.
	 */
	List<EMapPoint> getHistoryGisinfo(String latI,String lngI, String lan, int inter);

	//获取部门列表
	public List<DoorDepartmentInfo> getDoorDepartment(String companyID) throws BusinessException;
    //删除好友
	boolean deleteDoorPeople(List<String> list) throws BusinessException;

	/**
	 * 获取设备状态
	 * @param deviceId
	 * @param channelId
	 * @return
	 * @throws BusinessException
	 */
	String getChannelPartStatus(String deviceId, int channelId)throws BusinessException;
	/**
	 * 批量获取设备状态
	 * @param deviceId
	 * @param channelId
	 * @return
	 * @throws BusinessException
	 */
	public int queryChannelStatus(String deviceId, int channelId)throws BusinessException;
	
	/**
	 * 查询语言台历史消息
	 * 
	 * @param pageIndex
	 * 			起始页号，从1算起
	 * @param pageSize
	 * 			每页记录数
	 * @param deviceCode
	 * 			设备UUID
	 * @return 与视频对讲记录
	 * @throws BusinessException
	 */
	public List<VideoTalkLogInfo> expressloggetVideoTalkLog(int pageIndex, int pageSize,
															String deviceCode, String ssrc, String bridgeId,
															String bridgeName, String creator, String caller)throws BusinessException;

	/**
	 * 查询门禁历史记录
	 * 
	 * @param pageIndex
	 * 			起始页号，从1算起
	 * @param pageSize
	 * 			每页记录数
	 * @param deviceCode
	 * 			设备编号列表
	 * @return 门禁记录
	 * @throws BusinessException
	 */
	public List<AccessControlLogInfo> expressloggetAccessControlLog(int pageIndex, int pageSize, List<String> deviceCode, List<String> channelCode,
			String alarmType, String alarmSubType, String parkingType, String unitID, String iopID, String unique, String source,
			String startTime, String endTime)throws BusinessException;

	/**
	 * 设置接收音频回调
	 * @return
	 * @throws BusinessException
     */
	public int setRecvAudioCallBack(long pageIn)throws BusinessException;

	/**
	 * 停止视频对讲
	 */
	public int stopVtCall(String devId,
						  int areaId,
						  int mediaKey,
						  int callTer,
						  int linkType,
						  long streamHandle)throws BusinessException;

	/**
	 * Returns the global channel list as ids. Compare getGloblalOpen, which returns a single
	 * String.
	 */
	public List<String> getGloblalChannels()throws BusinessException;

	/**
	 * Sets the step value used by the implementation.
	 */
	public void setStep(int secordStep)throws BusinessException;

	/**
	 * 上传栅格地图
	 * @param xmlStr		xml的存储格式
	 * @throws BusinessException
	 */
	public String uploadWfrPortalURL(String serverAddress, List<String> xmlStr, String serverIP)throws BusinessException;

	/**
	 * 更新保存的栅格数据
	 *
	 * @param wfrServerIP	渲染服务器IP地址
	 * @param mapCodes		需要更新的栅格数据mapCode
	 * @throws BusinessException
	 */
	public int updateWFRnouse(String wfrServerIP, String mapCodes) throws BusinessException;

    /**
     *获取态势地图进度
     * @param progress
     * @throws BusinessException
     */
    public int updatePrize(String graphicBindingCode, int progress)throws BusinessException;

	/**
	 * 预置点操作
	 * 
	 * @param devId
	 *            设备编号
	 * @param prePointId
	 *            预置点编号
	 * @return
	 * @throws BusinessException
	 */
	public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation,
								  String devId,
								  int prePointId,
								  String streamType,
								  String prePointName) throws BusinessException;

	/**
	 * 云台控制
	 * 
	 * @param deviceId
	 *            设备编号
	 * @return
	 * @throws BusinessException
	 */
	public boolean controlPTZ(ChannelInfo.PtzOperation ptzOptions, int p2, int p3, int action,
							  String deviceId) throws BusinessException;

	//SD卡恢复与初始化
	public ChannelInfo.FormatSdcardResult recoverSdcard(String deviceId, int storageId) throws BusinessException;
	/**
	 * Paired with recoverSdcard. This one returns only a boolean, not a FormatSdcardResult.
	 */
	public boolean initSdcard(String deviceId, int storageId) throws BusinessException;
	//查询SD卡状态信息
	public SDCardStatusInfo QuerySDCardStatus(String deviceID, int storagId) throws BusinessException;


	/**
	 * 按图片查询人脸库人员
	 * @return
	 * @throws BusinessException
     */
	public List<FacePersonInfo> queryFacePersonsByPicture(String faceRepositoryID,
														  String name,
														  String certificateID,
														  String startTimeInMillis,
														  String endTimeInMillis,
														  String personType)
			throws BusinessException;

	/**
	 * 按特征查询人脸库人员
	 * @return
	 * @throws BusinessException
	 */
	public List<FacePersonInfo> queryFacePersonsByFeature(String faceRepositoryID, String age, List<String> glasses, String beard, String name,
														  String sex, String startTimeInMillis, String endTimeInMillis, String personType,
														  String rate)
			throws BusinessException;

	/**
	 * 查询人脸库列表
	 * @param startTime
	 * @param endTime
	 * @param startIndex
	 * @param endIndex
	 * @return
	 * @throws BusinessException
	 */
	public List<FaceRepositoryInfo> queryFaceRepositories(String startTime, String endTime,
																  int startIndex, int endIndex)
			throws BusinessException;

	/**
	 * 查询人脸库人员
	 * @param startIndex
	 * @param endIndex
	 * @return
	 * @throws BusinessException
	 */
	public List<FacePersonInfo> queryFaceRepositoryPersons(String faceRepositoryID, String name, String certificateID, int startIndex,
														   int endIndex) throws BusinessException;

	/**
	 * 按图片查询抓拍人脸
	 * @return
	 * @throws BusinessException
	 */
	public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo recordSearchInfo)
			throws BusinessException;

	/**
	 * 按特征查询抓拍人脸
	 * @return
	 * @throws BusinessException
	 */
	public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo recordSearchInfo)
			throws BusinessException;

	/**
	 * 根据规则获取客流计次
	 * @param ruleName
	 * @param date
	 * @param duration
	 * @return
	 * @throws BusinessException
	 */
	public PassengerFlowInfo getCountsDataByRule(String ruleName, String date, int duration)
			throws BusinessException;

	/**
	 * 根据设备获取客流人次
	 * @param deviceCode
	 * @param channelCode
	 * @param ruleCodes
	 * @return
	 * @throws BusinessException
	 */
	public PassengerFlowInfo getCountsDataByChannels(String deviceCode, String channelCode,
													 List<String> ruleCodes) throws BusinessException;

	/**
	 * 获取客流人次规则
	 * @param startIndex
	 * @param endIndex
	 * @param alarmHandleCodes
	 * @return
	 * @throws BusinessException
	 */
	public List<PassengerRuleInfo> getRuleList(int startIndex, int endIndex, String alarmHandleCodes)
			throws BusinessException;

	/**
	 * 根据告警编号查询告警详情
	 * @param alarmCode
	 * @return
	 * @throws BusinessException
	 */
	public AlarmMessageInfo getAlarmDetailByCode(String alarmCode) throws BusinessException;

	/**
	 * 查询上下线消息
	 * 
	 * @param pageIn
	 * @return
	 * @throws BusinessException
	 */
	public List<OnlineOfflineMessageInfo> getOnlineOfflineMessages(
			long pageIn, int pageSize, String alarmType, String alarmSubType)
			throws BusinessException;

	/**
	 * 删除离线消息和信息化消息
	 * 
	 */
	public boolean delOnlineOfflineMessages(List<Long> msgCodes,
			String devCode, String phoneNumber) throws BusinessException;

	/**
	 * 重命名收藏夹
	 * @param piCode		收藏夹
	 * @param flag			新名称
	 */
	public boolean renameFavOrg(FavOrgInfo piCode, String flag)
			throws BusinessException;

	/**
	 * 添加收藏夹
	 *
	 * @param piOrgCode
	 * @param piOrgName
	 * @param iOrgType
	 * @return
	 * @throws BusinessException
	 */
	public FavOrgInfo addFavOrg(String piOrgCode, String piOrgName,
			int iOrgType)
			throws BusinessException;
	
	/**
	 * 加载收藏夹
	 * @return
	 * @throws BusinessException
	 */
	public List<FavOrgInfo> loadFavOrgs()
			throws BusinessException;

	/**
	 * 加载收藏通道
	 *
	 * @param iOrgCode
	 * @return
	 * @throws BusinessException
	 */
	public List<FavChannelInfo> loadFavChannels(String iOrgCode)
			throws BusinessException;
	
	/**
	 * 添加多个设备通道到收藏夹
	 * @param iOrgCode
	 * @param piChlCodes
	 * @return
	 * @throws BusinessException
	 */
	public boolean addChannelsToFavOrg(String iOrgCode,
			List<ChannelInfo> piChlCodes)
			throws BusinessException;

	/**
	 * 添加多个收藏夹或设备通道
	 * @param iOrgCodes
	 * @param iOrgType
	 * @param piChlCodes
	 * @return
	 * @throws BusinessException
	 */
	public boolean shareFavData(List<String> iOrgCodes, List<String> iOrgType,
			List<FavChannelInfo> piChlCodes)
			throws BusinessException;

	/**
	 * 批量删除收藏夹或收藏通道
	 * @param iOrgCodes
	 * @param iChlCodes
	 * @return
	 * @throws BusinessException
	 */
	public boolean batchDeleteFavData(List<FavOrgInfo> iOrgCodes,
			List<FavChannelInfo> iChlCodes)
			throws BusinessException;

	/**
	 * Variant of getBreathingLight keyed by server address instead of code.
	 */
	public int getBreathingLightByDahua3(String deviceId, String serverAddress)
            throws BusinessException;

	/**
	 * Variant of setBreathingLight that takes a streamType in place of code.
	 */
	public boolean setBreathingLightByDahua3(String deviceId, String streamType,
                                             int status) throws BusinessException;

	/**
	 * 获取好友视频分享
	 * @return
	 * @throws BusinessException
	 */
	public List<VideoShareDataInfo> accessVideoShareList(int pageIndex, int pageSize,
															String findContent, int sort,
															int order, String startTime, 
															String endTime)throws BusinessException;

    /**
     * 添加好友视频分享
     * @param userIds
     * @param cameraIds
     * @param validDay
     * @param startTime
     * @param endTime
     * @return
     * @throws BusinessException
     */
    List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> userIds, List<VideoShareChannelInfo> cameraIds, int validDay, String startTime, String endTime)
            throws BusinessException;


    /**
     * 删除好友视频分享
     * @param cameraId
     * @throws BusinessException
     */
    void accessVideoShareCancel(int cameraId)throws BusinessException;

	/**
	 * Adds a comment to a shared video as the given user.
	 */
	void addComment(String videoId, String userId, String content) throws BusinessException;

	/**
	 * Adds a person with an image from a local path and returns a String from the server.
	 */
	String addFacePerson(String faceRepositoryID, String imagePath, FacePersonInfo facePersonInfo) throws BusinessException;

	/**
	 * Returns a String-to-String map, whose keys are chosen by the implementation. The times are
	 * longs, like the other media time ranges here.
	 */
	Map<String, String> addVideoShare(VideoShareInfo videoShareInfo, long startTime, long endTime, String title,
			String description) throws BusinessException;

	/**
	 * Ends a call. The streamHandle comes from the call setup, as in stopVtCall.
	 */
	int byeVtCall(String devId, int areaId, int mediaKey, long streamHandle) throws BusinessException;

	/**
	 * Returns the created visitor's identifier as a String.
	 */
	String createVisitor(VisitorInfo visitorInfo) throws BusinessException;

	/**
	 * Removes one session of the user, identified by sessionId.
	 */
	void delUserSession(String userId, String sessionId) throws BusinessException;

	/**
	 * Both personId and certificateID are passed. The result tells whether the delete succeeded.
	 */
	boolean deleteFacePerson(String faceRepositoryID, String personId, String certificateID) throws BusinessException;

	/**
	 * Times are Strings here, unlike the long times used in the record queries.
	 */
	DeviceHistoryInfo getDeviceHistoryInfo(List<String> deviceIds, String startTime, String endTime, String type)
			throws BusinessException;

	/**
	 * Pages with pageIn and pageSize, limited to the given person ids.
	 */
	List<DoorPersonPiclInfo> getDoorPersonPicList(int pageIn, int pageSize, List<String> personIds)
			throws BusinessException;

	/**
	 * Looks up one person within one repository.
	 */
	FacePersonInfo getFacePersonDetail(String faceRepositoryID, String personId) throws BusinessException;

	/**
	 * Reads the person types from the given server address.
	 */
	List<FacePersonType> getFacePersonTypes(String serverAddress) throws BusinessException;

	/**
	 * Lists the users that favorites can be shared with.
	 */
	List<FavShareUserInfo> getFavShareUsers() throws BusinessException;

	/**
	 * Returns the most recent alarm for a source id.
	 */
	AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException;

	/**
	 * Lists keys for the channel within the start and end range.
	 */
	List<VictoryKey> getMediaVKs(String channelId, long startTime, long endTime) throws BusinessException;

	/**
	 * Returns a plain int type. It declares no exception, so it reads state that is already known.
	 */
	int getPlatformType();

	/**
	 * Pages by readKey, like getAlarmMessages.
	 */
	List<SystemMessageInfo> getSystemMessages(long readKey, int pageSize) throws BusinessException;

	/**
	 * Maps a device id to its UUID.
	 */
	String getUUIdByDevId(String deviceId) throws BusinessException;

	/**
	 * Reads the menu rights for the current user.
	 */
	MenuRightInfo getUserGetMenuRights() throws BusinessException;

	/**
	 * Overload keyed by mediaKey that returns the URL directly.
	 */
	String getVideoShowUrl(long mediaKey) throws BusinessException;

	/**
	 * attachments go with the handleState and handleMessage for the alarm.
	 */
	boolean handleDoorAlarm(String alarmCode, String channelId, int handleState, String handleMessage,
			List<String> attachments) throws BusinessException;

	/**
	 * Declares no exception, so it must answer from rights the adapter already holds, for example
	 * after getUserGetMenuRights.
	 */
	boolean hasMenuRight(String menuCode);

	/**
	 * Seeds alarm types from configuration the caller supplies, not from the server as
	 * queryAlarmTyps does.
	 */
	void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> alarmTypeGroups);

	/**
	 * Reports the share state of one channel.
	 */
	ShareStateInfo isShowedToVideoSquare(String deviceId, int channelId) throws BusinessException;

	/**
	 * When isStop is true, the given movement stops. The step value controls movement speed or
	 * size.
	 */
	int operatePTZ(ChannelInfo.PtzOperation operation, String channelId, int step, boolean isStop)
			throws BusinessException;

	/**
	 * Gives the selected rectangle in window pixels together with the window size, so the
	 * implementation can scale it to the video.
	 */
	void operateSitPosition(String channelId, int startX, int startY, int endX, int endY, int windowWidth,
			int windowHeight, String streamType) throws BusinessException;

	/**
	 * Spelled differently from operateSitPosition and takes coordinates as Strings. Both names are
	 * separate methods.
	 */
	void operateSitPostion(String channelId, String pointX, String pointY, String pointZ, String streamType)
			throws BusinessException;

	/**
	 * Returns the FTP server info used for alarm images.
	 */
	FtpServerInfo queryAlarmImageFtpInfo() throws BusinessException;

	/**
	 * Looks up the rule by its code.
	 */
	AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String ruleCode) throws BusinessException;

	/**
	 * Lists the visitor records for the app user.
	 */
	List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException;

	/**
	 * startIndex and endIndex page through the cloud records within the time range.
	 */
	ArrayList<RecordInfo> queryCloudRecord(String devID, String channelID, long startTime, long endTime,
			RecordInfo.RecordEventType recordEventType, int startIndex, int endIndex) throws BusinessException;

	//按月查询每天是否有云录像
	boolean[] queryCloudRecordMask(String devID, String channelID, int year, int month) throws BusinessException;

	/**
	 * parentCode narrows the dictionary entries to one parent.
	 */
	List<PltmDictionaryInfo> queryDictionary(String dictType, String parentCode) throws BusinessException;

	/**
	 * Times are long here. The results are paged with pageIndex and pageSize.
	 */
	List<DoorQueryAlarmInfo> queryDoorAlarm(String alarmType, List<String> deviceCodes, List<String> channelCodes,
			long startTime, long endTime, int pageIndex, int pageSize) throws BusinessException;

	/**
	 * Returns the nested FaceInfo type, not a whole AlarmMessageInfo.
	 */
	AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmCode) throws BusinessException;

	/**
	 * isDesc sets the sort direction. The lists act as filters.
	 */
	List<AlarmMessageInfo> queryMulSrcAlarm(List<String> deviceIds, List<String> channelIds, long startTime,
			long endTime, List<Integer> alarmTypes, List<Integer> alarmSubTypes, List<Integer> alarmGrades,
			String keyword, int pageIndex, int pageSize, boolean isDesc) throws BusinessException;

	/**
	 * Lists the preset points of a channel.
	 */
	List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException;

	/**
	 * Overload without recordType. Do not confuse it with the device and channel overloads above.
	 */
	List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource recordResource,
			RecordInfo.RecordEventType recordEventType, long startTime, long endTime,
			RecordInfo.StreamType streamType) throws BusinessException;

	/**
	 * Same as the previous overload, plus recordType.
	 */
	List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource recordResource,
			RecordInfo.RecordEventType recordEventType, long startTime, long endTime,
			RecordInfo.StreamType streamType, int recordType) throws BusinessException;

	/**
	 * queryType sets how time is used in the date query. The result is a String.
	 */
	String queryRecordDate(String channelId, RecordInfo.RecordResource recordResource,
			RecordInfo.RecordEventType recordEventType, long time, int queryType) throws BusinessException;

	//按月查询每天是否有录像
	boolean[] queryRecordMask(String devID, String channelID, int year, int month) throws BusinessException;

	/**
	 * Fetches one visitor by id.
	 */
	VisitorInfo queryVisitor(String visitorId) throws BusinessException;

	/**
	 * Queries visitors with the filters in queryInfo.
	 */
	List<VisitorInfo> queryVisitors(VisitorQueryInfo queryInfo) throws BusinessException;

	/**
	 * Maps each code to its call number. Both lists are passed together.
	 */
	Map<String, String> queryVtCallNumbersByCodes(List<String> deviceCodes, List<String> channelCodes)
			throws BusinessException;

	/**
	 * Applies the plans to every listed device for a single alarm type.
	 */
	boolean setAlarmPlanToService(List<String> deviceIds, String alarmTypeCode, List<AlarmPlanInfo> alarmPlans)
			throws BusinessException;

	/**
	 * Replaces the device categories used by the adapter.
	 */
	void setDevCategories(List<String> categories) throws BusinessException;

	/**
	 * Declares no exception, so it only toggles state.
	 */
	void setMQEnable(boolean isEnable);

	/**
	 * Enables the scheme with the given id.
	 */
	void setSchemeEnable(String schemeId) throws BusinessException;

	/**
	 * orderTime is a long that sets the order for the device and drive.
	 */
	boolean setStorageOrder(String devKey, String drivedId, long orderTime) throws BusinessException;

	/**
	 * Turns Wi-Fi on or off for the given MAC address.
	 */
	void setWifiEnable(String mac, boolean enable) throws BusinessException;

	/**
	 * Start discovery with this method and stop it with unSubscribeZBDeviceDiscovery on the same
	 * server.
	 */
	boolean subscribeZBDeviceDiscovery(String deviceId, String serverAddr) throws BusinessException;

	/**
	 * Switches a sub-device under the device to the given status.
	 */
	boolean switchZBDevice(String deviceId, String subDeviceId, int status, String serverAddr)
			throws BusinessException;

	/**
	 * Stops the discovery started by subscribeZBDeviceDiscovery.
	 */
	void unSubscribeZBDeviceDiscovery(String deviceId, String serverAddr) throws BusinessException;

	/**
	 * Same parameters as addFacePerson, but updates an existing person.
	 */
	String updateFacePerson(String faceRepositoryID, String imagePath, FacePersonInfo facePersonInfo)
			throws BusinessException;

	/**
	 * Sets the cover URL of a shared video.
	 */
	void updateShareCover(String videoId, String coverUrl, String serverAddr) throws BusinessException;

	/**
	 * Returns a String result for the updated visitor.
	 */
	String updateVisitor(VisitorInfo visitorInfo) throws BusinessException;

	/**
	 * 告警源类型
	 */
	class AlarmSrcType {
		// 告警源是否为通道
		public boolean bChannel;
	}

}
