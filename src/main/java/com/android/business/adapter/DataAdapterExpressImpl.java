/*
 * Serves as the one object behind DataAdapterInterface for this platform. Each method either hands
 * its arguments to one of the feature adapters held in the fields or returns a fixed value (null,
 * false, 0 or an empty array) without sending anything. The intended call order is
 * initEnvironmentInfo, then initServer, then login. initEnvironmentInfo stores the environment and
 * builds the CivilClient, and initServer gives that client its host. login then uses the stored
 * environment to sign in, optionally starts the message service, caches FTP details and passes the
 * user's functions to the group adapter. State shared between methods is the environment, the
 * cached FTP info, the message-queue flag and the map adapter, which can be swapped.
 */
package com.android.business.adapter;

import com.android.business.adapter.alarmexp.AlarmDataAdapterImpl;
import com.android.business.adapter.alarmexp.AlarmDataAdapterInterface;
import com.android.business.adapter.dictionary.DictionaryQueryImpl;
import com.android.business.adapter.dictionary.DictionaryQueryInterface;
import com.android.business.adapter.doorexp.DoorAdapterInterface;
import com.android.business.adapter.doorexp.DoorDataAdapterImpl;
import com.android.business.adapter.faceexp.FaceDataAdaperImpl;
import com.android.business.adapter.faceexp.FaceDataAdapterInterface;
import com.android.business.adapter.favoriteexp.FavQueryAdapterImpl;
import com.android.business.adapter.favoriteexp.FavQueryAdapterInterface;
import com.android.business.adapter.groupexp.GroupDataAdapterImp;
import com.android.business.adapter.groupexp.GroupDataAdapterInterface;
import com.android.business.adapter.mapexp.MapDataAdapterImp;
import com.android.business.adapter.mapexp.MapDataAdapterInterface;
import com.android.business.adapter.messageexp.MessageAdapter;
import com.android.business.adapter.passengerflow.PassengerFlowImpl;
import com.android.business.adapter.passengerflow.PassengerFlowInterface;
import com.android.business.adapter.ptzexp.PtzAdapterImpl;
import com.android.business.adapter.ptzexp.PtzAdapterInterface;
import com.android.business.adapter.pushexp.PushAdapterImp;
import com.android.business.adapter.pushexp.PushAdapterInterface;
import com.android.business.adapter.recordexp.RecordAdapterImpl;
import com.android.business.adapter.recordexp.RecordAdapterInterface;
import com.android.business.adapter.userexp.HeartBeatImp;
import com.android.business.adapter.userexp.UserAdapterImp;
import com.android.business.adapter.userexp.UserAdapterInterface;
import com.android.business.adapter.vaexp.VdoAnlysDataAdapterImpl;
import com.android.business.adapter.vaexp.VdoAnlysDataAdapterInterface;
import com.android.business.adapter.videotalkexp.VideoTalkAdapterImpl;
import com.android.business.adapter.videotalkexp.VideoTalkAdapterInterface;
import com.android.business.adapter.visitorexp.VisitorAdapterImpl;
import com.android.business.adapter.visitorexp.VisitorAdapterInterface;
import com.android.business.callback.IMessageCallback;
import com.android.business.client.civileexp.CivilClient;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class keeps no data of its own beyond four values: the environment, the FTP cache, the
 * message-queue flag and the map adapter reference. Every other result comes from a sub-adapter
 * call made when the method runs.
 */
public class DataAdapterExpressImpl implements DataAdapterInterface{
    private static final String TAG = "DataAdapterExpressImpl";
    /**
     * Filled only inside login from alarm.getFtpServerInfo(). It stays null until a login fetches
     * it, and it keeps its previous value when that fetch throws. queryAlarmImageFtpInfo returns
     * it as it stands.
     */
    private FtpServerInfo ftpServerInfo = null;
    /**
     * Set only by initEnvironmentInfo. login reads the client type from it and hands it to the
     * message service, so it must be set before login is called.
     */
    private EnvironmentInfo mEnvInfo =null;
    /**
     * Defaults to true and is read only inside login. A change made through setMQEnable therefore
     * affects the next login only, not a service that has already started.
     */
    private boolean mqEnable = true;

    /**
     * These sub-adapter references are taken once, when the single instance is built on the first
     * getInstance call. Each holds whatever that adapter's getInstance returned at that moment.
     */
    private UserAdapterInterface user = UserAdapterImp.getInstance();
    private GroupDataAdapterInterface group = GroupDataAdapterImp.getInstance();
    private PtzAdapterInterface ptz = PtzAdapterImpl.getInstance();
    private RecordAdapterInterface record = RecordAdapterImpl.getInstance();
    private DoorAdapterInterface door = DoorDataAdapterImpl.getInstance();
    private AlarmDataAdapterInterface alarm = AlarmDataAdapterImpl.getInstance();
    /**
     * The only adapter reference that can change after construction: setMapAdapterImpl replaces
     * it. Every map-backed method reads this field when it is called, so a replacement applies to
     * all later calls.
     */
    private MapDataAdapterInterface map = MapDataAdapterImp.getInstance();
    private VdoAnlysDataAdapterInterface vdoAnlyse = VdoAnlysDataAdapterImpl.getInstance();
    private DictionaryQueryInterface dictionaryQueryInterface = DictionaryQueryImpl.getInstance();
    private FaceDataAdapterInterface face = FaceDataAdaperImpl.getInstance();
    private FavQueryAdapterInterface favQueryAdapterInterface = FavQueryAdapterImpl.getInstance();
    private VideoTalkAdapterInterface videoTalkAdapterInterface = VideoTalkAdapterImpl.getInstance();
    private PassengerFlowInterface passengerFlowInterface = PassengerFlowImpl.getInstance();
    private VisitorAdapterInterface visitorInterface=VisitorAdapterImpl.getInstance();
    private PushAdapterInterface pushAdapterInterface = PushAdapterImp.getInstance();



    /**
     * Private, so the nested Instance holder is the only place that creates an object of this
     * class.
     */
    private DataAdapterExpressImpl(){

    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the instance, on the
     * first access to Instance.instance. Class initialisation runs once even when several threads
     * get here together.
     */
    public static class Instance{
        static DataAdapterExpressImpl instance = new DataAdapterExpressImpl();
    }

    /**
     * The declared return type is the interface, so a caller that needs setMapAdapterImpl, which
     * is not an override, has to cast the result to DataAdapterExpressImpl.
     */
    public static DataAdapterInterface getInstance() {
        return Instance.instance;
    }


    @Override
    public void initEnvironmentInfo(EnvironmentInfo envInfo) throws BusinessException {
    	// Assigned before the client is built, so the environment is kept even if build throws. A
    	// later login would then still find a non-null mEnvInfo.
    	mEnvInfo = envInfo;
		// Builds the shared CivilClient from the environment. initServer and setLogEnable then act
		// on that same client instance.
		CivilClient.instance().build(envInfo);
		// The heartbeat component receives the same environment object, so the client and the
		// heartbeat start from one configuration.
		HeartBeatImp.getInstance().initEnvironmentInfo(envInfo);
    }

    @Override
    public void initServer(String ip, int port) throws BusinessException {
		CivilClient.instance().setHost(ip + ":" + port);
        // The port alone is also passed to the user adapter, so the client and the user adapter
        // share the same port number.
        user.setWebPort(port);
    }

    @Override
    public UserInfo login(String account, String password,String verifyCode,String visualCode,int type) throws BusinessException {
        // Stays null on every failure path, because each catch branch ends by throwing. Code after
        // the try block therefore runs only with the result of a successful user.login.
        UserInfo userInfo = null;
		try {
			// verifyCode and type are not forwarded. The client type comes from mEnvInfo, so
			// calling this before initEnvironmentInfo dereferences a null field.
			userInfo = user.login(account, password,visualCode,mEnvInfo.getClientType());
		} catch (BusinessException e) {
			//用户多次尝试登陆错误，需要给予用户提示
				if (e.errorCode == 2008 || e.errorCode == 2011) {
					// For these two codes the exception's errorDescription is parsed as a JSON
					// body. Its "data" object supplies a value that replaces the description in a
					// new exception carrying the same code.
					JSONObject json;
					try {
						// If errorDescription is not valid JSON, the constructor throws
						// JSONException. The catch below then rethrows the original exception
						// unchanged.
						json = new JSONObject(e.errorDescription);
						// org.json's getJSONObject throws JSONException when "data" is missing or
						// is not an object, which also ends in the original exception being
						// rethrown.
						JSONObject data = json.getJSONObject("data");
						String unlockRemainTimeOrTimes = null;
						if (data != null) {

							if (e.errorCode == 2008) {
								// Example: code 2008 with the body
								// {"data":{"unlockRemainTime":"300"}} produces a new
								// BusinessException(2008, "300"). optString returns "" when the
								// key is absent, so the new description can be empty.
								unlockRemainTimeOrTimes = data.optString("unlockRemainTime");
								// Thrown inside the inner try, but that catch only matches
								// JSONException, so this exception leaves login directly and
								// replaces the original.
								throw new BusinessException(e.errorCode, unlockRemainTimeOrTimes);
							}  else {
								// Code 2011 reads the plural key "unlockRemainTimes" instead. A
								// body of {"data":{"unlockRemainTimes":"2"}} gives
								// BusinessException(2011, "2").
								unlockRemainTimeOrTimes = data.optString("unlockRemainTimes");
								throw new BusinessException(e.errorCode, unlockRemainTimeOrTimes);
							}

						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						// Parsing failed, so the caller receives the original exception with its
						// raw description and code.
						throw e;
					}
				}
				// Every other error code is passed to the caller as it was thrown.
				throw e;
		}

        // Runs only after a successful login. The message service is given the stored environment
        // and the returned userId, so userInfo must not be null here.
        if(mqEnable){
            MessageAdapter.getInstance().startMessageService(mEnvInfo, userInfo.userId);
        }
        try {
        	// A failure here is printed and swallowed, so login still succeeds. The assignment is
        	// skipped, and ftpServerInfo keeps whatever an earlier login stored, or null.
        	ftpServerInfo = alarm.getFtpServerInfo();

        } catch (Exception e) {
        	e.printStackTrace();
        }

        try {
            // The user's function list is fetched and passed to the group adapter. A
            // BusinessException from either call is ignored, so the group adapter keeps its
            // previous list and login still returns the user.
            List<String> userFunction = user.getUserFunction();
            group.setUserFunction(userFunction);
        } catch (BusinessException e) {
        }
        return userInfo;
    }

    @Override
	public DeviceWithChannelList getDeviceList(ArrayList<String> filter, boolean needChannel, String occurTime,
			int pageNo, int pageSize, String regionType) throws BusinessException {
        // Returns null for every filter and page. Callers must treat null as no device list; the
        // List<String> overload is the one that reaches the group adapter.
        return null;
    }



	@Override
    public String getRecordPlayAddress(String deviceId, String channelId,
                                       long startTime, long endTime, int streamType)
            throws BusinessException {
        // Returns null for any time range or stream type. No request is made, so callers get no
        // playback address from this overload.
        return null;
    }

    @Override
    public String getRecordPlayAddress(String deviceId, String channelId, int streamType)
            throws BusinessException {
        // Returns null. No address is produced for any device, channel or stream type.
        return null;
    }

    @Override
    public ArrayList<RecordInfo> queryCloudRecord(String deviceId,
                                                  String channelId, long timeStart, long timeEnd,
                                                  RecordInfo.RecordEventType type, int pageNumber, int pageSize)
            throws BusinessException {
        // Returns null rather than an empty list, so a caller that iterates the result must check
        // for null first.
        return null;
    }

    @Override
    public ArrayList<RecordInfo> queryRecord(String deviceId, String channelId,
                                             long timeStart, long timeEnd, int pageNumber, int pageSize)
            throws BusinessException {
        // Returns null. Among the queryRecord overloads, only the six-argument one with a
        // StreamType reaches the record adapter.
        return null;
    }

    @Override
    public void registerMessageCallback(IMessageCallback messageCallback)
            throws BusinessException {
        // The same callback is installed in two places: the message service and the user adapter.
        // Both then report through the one object.
        MessageAdapter.getInstance().setMessageCallback(messageCallback);
        // The user adapter keeps its own reference, so replacing the callback requires calling
        // this method again to update both holders.
        user.setCallback(messageCallback);
    }

    @Override
    public DeviceWithChannelList getDeviceList() throws BusinessException {
        // Returns null. The overload that takes occur times is the one that reaches the group
        // adapter.
        return null;
    }

    @Override
    public ArrayList<RecordInfo> queryRecord(String deviceId, String channelId, String recordSource, long timeStart, long timeEnd, RecordInfo.RecordEventType type, int queryType, int index) throws BusinessException {
        // Returns null whatever the source, type, query type or index.
        return null;
    }

    /**
     * Has an empty body: no sharing request is sent and no exception is thrown, so the call always
     * appears to succeed.
     */
    @Override
    public void shareDevice(String account, int resourceType, ShareInfo shareInfoist) throws BusinessException {

    }

	/**
	 * Leaves the passed VideoShareInfo exactly as it was, so any URL field on it is not filled by
	 * this call.
	 */
	@Override
	public void getVideoShowUrl(VideoShareInfo videoShare) throws BusinessException {
        
    }

    @Override
    public void shareDevice(String account, int resourceType, List<ShareInfo> shareInfoist) throws BusinessException {

    }

    @Override
    public DeviceWithChannelList getDeviceList(List<String> occurTimes) throws BusinessException {
        // Forwards to the group adapter, which produces the device and channel list for the given
        // occur times.
        return group.getDeviceList(occurTimes);
    }

    @Override
    public List<RecordInfo> queryRecord(String resId, RecordInfo.RecordResource source, RecordInfo.RecordEventType recordType, long begin, long end, RecordInfo.StreamType streamType, int queryType) throws BusinessException {
        // Returns null. This seven-argument form differs from the forwarding overload below only
        // by queryType.
        return null;
    }

    @Override
    public List<RecordInfo> queryRecord(String resId, RecordInfo.RecordResource source, RecordInfo.RecordEventType recordType, long begin, long end, RecordInfo.StreamType streamType) throws BusinessException {
        // The only record query here that reaches the record adapter. All six arguments are passed
        // through in the same order.
        return record.queryRecord(resId,source,recordType,begin,end,streamType);
    }

    @Override
    public String getVideoShowUrl(long shortVideoId) throws BusinessException {
        // Returns null for any short video id.
        return null;
    }

    @Override
    public String ConnectResultWifi(String ssid, String pwd, List<WifiInfo> info) throws BusinessException{
        // Returns null, and the supplied WifiInfo list is not read or changed.
        return null;
    }

    @Override
    public SDCardStatusInfo QuerySDCardStatus(String deviceId, int channelId) throws BusinessException {
        // Returns null, so callers must treat a null status as no SD card information.
        return null;
    }

    @Override
    public List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> shareUserInfos, List<VideoShareChannelInfo> shareChannelInfos, int shareType, String startTime, String endTime) throws BusinessException {
        // Returns null instead of a list of created shares.
        return null;
    }

    @Override
    public void accessVideoShareCancel(int shareId) throws BusinessException {

    }

    @Override
    public List<VideoShareDataInfo> accessVideoShareList(int i, int i1, String type, int dataType, int queryType, String timeType, String keyWord) throws BusinessException {
        // Returns null for every page, type and keyword combination.
        return null;
    }

    @Override
    public boolean addChannelPart(String deviceId, String orgName, String channelIdList, String works, String saveDay, String startTime) throws BusinessException {
        // Returns false for every input, with no request sent.
        return false;
    }

    @Override
    public boolean addChannelsToFavOrg(String parentOrgId, List<ChannelInfo> chls) throws BusinessException {
        // Forwards to the favourites adapter's addChannelListToFav. Its boolean result is returned
        // unchanged.
        return favQueryAdapterInterface.addChannelListToFav(parentOrgId,chls);
    }

    @Override
    public void addComment(String id, String type, String sourceType) throws BusinessException {

    }

    @Override
    public BindDeviceInfo addDevice(String code, String deviceName, String proto) throws BusinessException {
        // Returns null, so no BindDeviceInfo is produced for any code.
        return null;
    }


    @Override
    public String addFacePerson(String parentId, String name, FacePersonInfo info) throws BusinessException {
        // Forwards to the face adapter. The returned string is whatever that adapter returns for
        // the new person.
        return face.addFacePerson(parentId,name,info);
    }

    @Override
    public FavOrgInfo addFavOrg(String parentOrgId, String orgName, int index) throws BusinessException {
        // Forwards to the favourites adapter's createFavOrg, which receives the position index
        // along with the parent id and name.
        return favQueryAdapterInterface.createFavOrg(parentOrgId,orgName,index);
    }

    @Override
    public Map<String, String> addVideoShare(VideoShareInfo shareUserInfos, long addVideoShareList_startTime, long addVideoShareList_endTime, String addVideoShareList_title, String description) throws BusinessException {
        // Returns null instead of a map.
        return null;
    }

    @Override
    public void authorizeDevice(String account, int account_type, List<ShareInfo> shareInfoist) throws BusinessException {

    }

    @Override
    public boolean batchDeleteFavData(List<FavOrgInfo> orgList, List<FavChannelInfo> channelsList) throws BusinessException {
        // Both lists go to the favourites adapter's delFavOrgsChls in one call, so folders and
        // channels are deleted through a single request there.
        return favQueryAdapterInterface.delFavOrgsChls(orgList,channelsList);
    }

    @Override
    public int byeVtCall(String deviceId, int nChanneNO, int callType, long callId) throws BusinessException {
        // Returns 0 for any call id.
        return 0;
    }

    @Override
    public boolean callElevator(String elevatorId) throws BusinessException {
        // Forwards to the door adapter. Its boolean result is returned unchanged.
        return door.callElevator(elevatorId);
    }

    @Override
    public void cancelShareVideo(ShareVideoInfo shareVideoInfo, List<String> userIdsList) throws BusinessException {

    }

    @Override
    public int cancelVtCall(String deviceId, int nChanneNo, int callType, int callStatus, int callId) throws BusinessException {
        // Returns 0 whatever the call status.
        return 0;
    }

    @Override
    public boolean checkDeviceOnline(String deviceId) throws BusinessException {
        // Returns false, so every device reads as offline through this adapter.
        return false;
    }

    @Override
    public boolean checkDevcieBind(String code) throws BusinessException {
        // Returns false for any code. The two-argument overload below does the same.
        return false;
    }

    @Override
    public String checkVtTalkUpdate() throws BusinessException{
        // Forwards to the video-talk adapter with no arguments.
        return videoTalkAdapterInterface.checkVtTalkUpdate();
    }

    @Override
    public boolean checkDevcieBind(String code, boolean flag) throws BusinessException {
        return false;
    }

    @Override
    public int connectSCS(String remoteIp, String musicTalkId, int multiCallType, String sessionId) throws BusinessException {
        // Returns 0 without connecting.
        return 0;
    }

    @Override
    public boolean controlPTZ(ChannelInfo.PtzOperation ptzOperation,int type, int speed, int panId, String deviceId) throws BusinessException {
        // Returns false. PTZ movement goes through operatePTZ, which is the method that reaches
        // the PTZ adapter.
        return false;
    }

    @Override
    public void createDataAdapter(String uuid) throws BusinessException {

    }

	@Override
	public String createVisitor(VisitorInfo info) throws BusinessException {
		// Forwards the visitor record to the visitor adapter and returns the string it produces.
		return visitorInterface.createVisitor(info);
	}

	@Override
    public int dealAlarm(AlarmConfirmInfo alarmInfo) throws BusinessException {
        // Forwards the confirmation to the alarm adapter and returns its integer result.
        return alarm.dealAlarm(alarmInfo);
    }

    @Override
    public boolean delAlarmMessages(String tenantId, String messageId, List<Long> readType, AlarmMessageInfo.ReadType sourceId, String methodType) throws BusinessException {
        // Returns false. Nothing is deleted.
        return false;
    }

    @Override
    public void delChannelPart(String deviceId, int partId, String partKey) throws BusinessException {

    }

	@Override
	public boolean delDevice(boolean def, String account) throws BusinessException {
        return false;
	}

    @Override
    public boolean delOnlineOfflineMessages(List<Long> messageIds, String userId, String deviceId) throws BusinessException {
        // Returns false for any list of message ids.
        return false;
    }

    @Override
    public int delScheme(int schemeId) throws BusinessException {
        // Returns 0 for any scheme id.
        return 0;
    }

    @Override
    public void delShortVideo(String shortVideoId) throws BusinessException {

    }

    @Override
    public void delUserSession(String sessionId, String info) throws BusinessException {

    }

    @Override
    public boolean deleteDoorPeople(List<String> ids) throws BusinessException {
        // Forwards the id list to the door adapter, which decides the boolean result.
        return door.deleteDoorPeople(ids);
    }

    @Override
    public boolean deleteFacePerson(String libId, String personId, String faceIds) throws BusinessException {
        // Forwards the library id, person id and face ids to the face adapter in the same order.
        return face.deleteFacePerson(libId,personId,faceIds);
    }

    @Override
    public void deleteSharedDevice(String account, int type) throws BusinessException {

    }

    @Override
    public boolean deleteSingleChannel(String favId, String channelId) throws BusinessException {
        // Removes one channel from one favourites folder through the favourites adapter's
        // delSingleChannel.
        return favQueryAdapterInterface.delSingleChannel(favId,channelId);
    }

    @Override
    public List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize, List<String> doorIds,
                                                                    List<String> channelIds, String startTime, String endTime, String personName, String cardNo,
                                                                    String direction, String state, String tenantCode, String playMode, String sortType) throws BusinessException {
        // All thirteen filters and paging values go to the door adapter unchanged and in the same
        // order. The log list is whatever that adapter returns.
        return door.expressloggetAccessControlLog(pageNo, pageSize,doorIds,channelIds,startTime,endTime,
                personName,cardNo,direction,state,tenantCode,playMode,sortType);
    }

    @Override
    public List<VideoTalkLogInfo> expressloggetVideoTalkLog(int pageNo, int pageSize, String devCode, String userId, String startTime, String endTime, String ss, String mode) throws BusinessException {
        // The eight paging and filter arguments are forwarded in the same order to the video-talk
        // adapter's log query.
        return videoTalkAdapterInterface.expressloggetVideoTalkLog(pageNo, pageSize,devCode,userId,startTime,endTime,
                ss,mode);
    }

    @Override
    public boolean feedback(String content) throws BusinessException {
        // Returns false. The feedback content is not sent anywhere.
        return false;
    }

	@Override
	public ARSServerInfo getARServerInfo(String deviceId) throws BusinessException {
        // Returns null for any device id.
        return null;
	}

	@Override
	public AdverVersionInfo getAdverVersionInfo() throws BusinessException {
		return null;
	}

	@Override
	public AlarmMessageInfo getAlarmDetailByCode(String id) throws BusinessException {
		// Forwards to the alarm adapter to look up one alarm by its code.
		return alarm.getAlarmDetailByCode(id);
	}

	@Override
    public int getAlarmEffect(String scmId, String mainId) throws BusinessException {
        // Returns 0 for any scheme and main id.
        return 0;
    }

	@Override
	public List<AlarmMessageInfo> getAlarmMessages(String userId,String msgId, long timeRemoteStart,
	 AlarmMessageInfo.ReadType sortMethodIsDescent, String counts, int timeRemoteStop) throws BusinessException {
		// Returns null. The alarm lists that reach the alarm adapter come from queryAlarm and
		// queryMulSrcAlarm.
		return null;
	}

	@Override
	public String getAlarmModeConfig(String userId, String tenantId, String s) throws BusinessException {
		return null;
	}

	@Override
    public List<AlarmPlanInfo> getAlarmPlanFromService(String deviceId, String channelNo, String occurTime)
            throws BusinessException {
        return null;
    }

    @Override
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmId) throws BusinessException {
        // Forwards to the alarm adapter for the handling steps of one alarm.
        return alarm.getAlarmProcedures(alarmId);
    }

    @Override
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String userId) throws BusinessException {
        // Forwards to the push adapter, which supplies the subscription status for the user id.
        return pushAdapterInterface.getAlarmSubscribeStatus(userId);
    }

    @Override
    public List<AlarmVideoUrlInfo> getAlarmVideoUrl(long alarmId) throws BusinessException {
        // Returns null for any alarm id.
        return null;
    }

    @Override
    public List<OrderInfo> getAllStorageOrder() throws BusinessException {
        return null;
    }


    @Override
    public AppVersionInfo getAppVersionInfo() throws BusinessException {
        return null;
    }

    @Override
    public List<ShareInfo> getAuthorityUserList(String account, int nAccountType) throws BusinessException {
        return null;
    }

    @Override
    public int getBreathingLight(String deviceId, String mainId) throws BusinessException {
        // Returns 0, and the variant below does the same for a channel id.
        return 0;
    }

    @Override
    public int getBreathingLightByDahua3(String deviceId, String channelId) throws BusinessException {
        return 0;
    }

    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        // Returns the map adapter's cached channel-point map. If setMapAdapterImpl replaced the
        // adapter, the replacement's cache is returned.
        return map.getCacheChannelPointsMap();
    }

    @Override
    public List<VideoTalkInfo> getCallLogList(String startTime, String endTime, String mode_s, String talkId, List<String> remoteId) throws BusinessException {
        // Forwards the time range, mode, talk id and remote ids to the video-talk adapter.
        return videoTalkAdapterInterface.getCallLogList(startTime, endTime,mode_s,talkId,remoteId);
    }

    @Override
    public String getCallNumber() throws BusinessException {
        // Forwards to the user adapter, so the call number comes from that adapter's state.
        return user.getCallNumber();
    }

    @Override
    public String getChannelPartStatus(String deviceId, int channelNo) throws BusinessException {
        return null;
    }

    @Override
    public List<ClientLoginInfo> getClientLoginInfo(int clientType) throws BusinessException {
        return null;
    }

    @Override
    public List<CommentInfo> getComments(VideoShareInfo shareVideoInfo, long userInfo, int pageSize) throws BusinessException {
        return null;
    }

    @Override
    public WifiInfo getConnectedWifi(String smartHomeId) throws BusinessException {
        return null;
    }

    @Override
    public PassengerFlowInfo getCountsDataByChannels(String startTime,String endTime,List<String> assList) throws BusinessException {
        // Forwards to the passenger-flow adapter, which counts over the given channels for the
        // time range.
        return passengerFlowInterface.getCountsDataByChannels(startTime, endTime,assList);
    }

    @Override
    public PassengerFlowInfo getCountsDataByRule(String startTime,String endTime,int ruleId) throws BusinessException {
        // Same count query as the channel-based one, but selected by a rule id instead of a
        // channel list.
        return passengerFlowInterface.getCountsDataByRule(startTime, endTime,ruleId);
    }

    @Override
    public VictoryKey getCurrentMediaVK(String channelId) throws BusinessException {
        // Forwards to the group adapter for the media key of the channel.
        return group.getCurrentMediaVK(channelId);
    }

    @Override
    public long getDPSDKEntityHandle() throws BusinessException {
        // Returns 0 as the handle value.
        return 0;
    }

    @Override
    public DeptGroupInfo getDeptDetailedInfo(String deptId) throws BusinessException {
        return null;
    }

    @Override
    public List<DeptGroupInfo> getDeptInfos(String deptId) throws BusinessException {
        return null;
    }

    @Override
    public List<DeptUserInfo> getDeptUserInfos(DeptUserInfosCondition deptId, DeptUserInfosCondition deptVo, int start, int sze) throws BusinessException {
        return null;
    }

    @Override
    public DeviceHistoryInfo getDeviceHistoryInfo(List<String> deviceList, String startTime, String endTime, String serial) throws BusinessException {
        return null;
    }

    @Override
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelList) throws BusinessException {
        // Forwards to the group adapter, which builds the device list for the given channels.
        return group.getDeviceListByChannelList(channelList);
    }

    @Override
    public String getDeviceToken() {
        // Does not declare BusinessException. The token is whatever the push adapter currently
        // holds, as set through setDeviceToken.
        return pushAdapterInterface.getDeviceToken();
    }

    @Override
    public List<SoundInfo> getDeviceVolume(String deviceId, String channelId) throws BusinessException {
        return null;
    }

    @Override
    public List<DoorDepartmentInfo> getDoorDepartment(String deptId) throws BusinessException {
        // Door department, detail, list and picture queries all forward to the door adapter with
        // their arguments unchanged.
        return door.getDoorDepartment(deptId);
    }

    @Override
    public DoorPersonDetailInfo getDoorPeopleDetail(String personId) throws BusinessException {
        return door.getDoorPeopleDetail(personId);
    }

    @Override
    public List<DoorPersonInfo> getDoorPeopleList(int personId, int deptId) throws BusinessException {
        return door.getDoorPeopleList(personId,deptId);
    }

    @Override
    public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageSize, int pageIndex, List<String> tagList) throws BusinessException {
        // The page size comes before the page index, both here and in the call to the door
        // adapter.
        return door.getDoorPersonPicList(pageSize,pageIndex,tagList);
    }

    @Override
    public EMapConfigInfo getEMapConfigInfo() throws BusinessException {
        // Uses the map adapter's queryMapConfig, reading the current map field.
        return map.queryMapConfig();
    }

    @Override
    public FacePersonInfo getFacePersonDetail(String libId, String personId) throws BusinessException {
        // Face person detail and type queries forward to the face adapter, keyed by library id.
        return face.getFacePersonDetail(libId,personId);
    }

    @Override
    public List<FacePersonType> getFacePersonTypes(String libId) throws BusinessException {
        return face.getFacePersonTypes(libId);
    }

    @Override
    public List<FavShareUserInfo> getFavShareUsers() throws BusinessException {
        // Forwards to the favourites adapter for the users that favourites can be shared with.
        return favQueryAdapterInterface.getFavShareUsers();
    }

    @Override
    public boolean getFrameParameters(String deviceId, int serialter) throws BusinessException {
        return false;
    }

    @Override
    public DeviceGatewayInfo getGatewayInfo(String gatewayId) throws BusinessException {
        return null;
    }

    @Override
    public List<String> getGloblalChannels() throws BusinessException {
        // The global channel list and global open state below both come from the door adapter.
        return door.getGloblalChannels();
    }

    @Override
    public String getGloblalOpen() throws BusinessException {
        return door.getGloblalOpen();
    }

    @Override
    public List<EMapPoint> getHistoryGisinfo(String path, String date, String animal, int guest) {
        // Returns null for any path or date.
        return null;
    }

    @Override
    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException {
        // Forwards to the alarm adapter for the latest alarm of one source.
        return alarm.getLastAlarmBySourceId(sourceId);
    }

    @Override
    public String getMapServerAddress() {
        // Does not declare BusinessException. It reads the address from the current map adapter.
        return map.getMapServerAddress();
    }

    @Override
    public MapServerInfo getMapServerInfo(boolean addAll) throws BusinessException {
        // The map server info comes from the user adapter, not the map adapter. The addAll flag is
        // passed through.
        return user.getMapServerInfo(addAll);
    }

    @Override
    public List<VictoryKey> getMediaVKs(String deviceId, long timestamp, long videoShareId) throws BusinessException {
        // Forwards the device id, timestamp and share id to the group adapter's media key query.
        return group.getMediaVKs(deviceId,timestamp,videoShareId);
    }

    @Override
    public List<MenuItem> getMenuAuths(String ID) throws BusinessException {
        return null;
    }

    @Override
    public List<ShareVideoInfo> getMineShareVideoInfo(ShareVideoInfo.ShareType shareType) throws BusinessException {
        return null;
    }

    @Override
    public List<PowerInfo> getMonthPowerConsumption(int month, List<String> gatewaySn) throws BusinessException {
        return null;
    }

    @Override
    public boolean getNewsList() throws BusinessException {
        return false;
    }

    @Override
    public List<OnlineOfflineMessageInfo> getOnlineOfflineMessages(long minId, int orderType, String scmId, String kwd) throws BusinessException {
        return null;
    }

    @Override
    public PlatformInfo getPlatform() throws BusinessException {
        // Forwards to the user adapter for the platform information.
        return user.getPlatform();
    }

    @Override
    public int getPlatformType() {
        // Returns the constant 2 for every call. No server value is consulted.
        return 2;
    }

    @Override
    public PowerStatisticsInfo getPowerConsumption(List<String> gatewaySn) throws BusinessException {
        return null;
    }

    @Override
    public int getPowerPercent(String deviceId, String type) throws BusinessException {
        return 0;
    }

    @Override
    public String getRealVideoPlayAddress(String deviceId, String channelId, int streamType,int type) throws BusinessException {
        return null;
    }

    @Override
    public String getReusedStatus() throws BusinessException {
        // Forwards to the user adapter for the reused status.
        return user.getReusedStatus();
    }

    @Override
    public List<PassengerRuleInfo> getRuleList(int pageNo, int pageSize, String name) throws BusinessException {
        // Forwards the paging and name filter to the passenger-flow adapter's rule list.
        return passengerFlowInterface.getRuleList(pageNo, pageSize,name);
    }

    @Override
    public AlarmSchemeDetail getSchemeDetail(int schemeId) throws BusinessException {
        return null;
    }

    @Override
    public List<SchemeBaseInfo> getSchemeList() throws BusinessException {
        return null;
    }

    @Override
    public String getServerAddress(String deviceId) throws BusinessException {
        return null;
    }

    @Override
    public String getServiceStatus() throws BusinessException {
        // The service status comes from the video-talk adapter.
        return videoTalkAdapterInterface.getServiceStatus();
    }

    @Override
    public ArrayList<ShareInfo> getShareUserList(String id, int projectArea) throws BusinessException {
        return null;
    }

    @Override
    public String getSourceIdByAlarmType(String id, int projectarea, int index, int remote_index, DataAdapterInterface.AlarmSrcType alarmSrcType) throws BusinessException {
        return null;
    }

    @Override
    public OrderInfo getStorageOrder(String userId,String account) throws BusinessException {
        return null;
    }

    @Override
    public List<SystemMessageInfo> getSystemMessages(long timeStart, int count) throws BusinessException {
        return null;
    }

    @Override
    public String getTalkPlayAddress(String account, int channelTpye) throws BusinessException {
        return null;
    }

    @Override
    public String getUUIdByDevId(String uuid) throws BusinessException {
        // Returns the argument unchanged, so the device id and UUID are treated as the same value
        // here.
        return uuid;
    }

    @Override
    public int getUnreadAlarmMessageNumber() throws BusinessException {
        // Returns 0 whatever the unread state.
        return 0;
    }

    @Override
    public UpgradeInfo getUpgradeProgress(String deviceId) throws BusinessException {
        return null;
    }

    @Override
    public List<DeptUserDetailedInfo> getUserDetailedInfos(List<String> datas) throws BusinessException {
        return null;
    }

    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        // Forwards to the user adapter for the menu rights.
        return user.getUserGetMenuRights();
    }

    @Override
    public UserInfo getUserInfo() throws BusinessException {
        // Returns null. The logged-in user is only returned by login.
        return null;
    }

    @Override
    public PltOrgUserInfo getUserOrg() throws BusinessException {
        return null;
    }

    @Override
    public List<ShareVideoInfo> getUserShareVideoInfo(UserInfo userInfo, ShareVideoInfo.ShareType shareVideoInfo) throws BusinessException {
        return null;
    }

    @Override
    public String getUserSubscribeStatus() throws BusinessException {
        // Reads the video-talk adapter's subscription status rather than the push adapter's.
        return videoTalkAdapterInterface.getVtTalkUserSubscribeStatus();
    }

    @Override
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
        // Forwards to the user adapter to list users bound to one resource.
        return user.getUsersByResourceId(resourceId);
    }

    @Override
    public List<UserInfo> getUsersTree() throws BusinessException {
        return null;
    }

    @Override
    public boolean getValidCode(String phone) throws BusinessException {
        return false;
    }

    @Override
    public List<String> getVideoIds(String activeId) throws BusinessException {
        // Forwards the id to the door adapter for the associated video ids.
        return door.getVideoIds(activeId);

    }

    @Override
    public VideoShareInfo getVideoShareDetail(VideoShareInfo sl, int videoStatus, int videoUrl, String createRytType) throws BusinessException {
        return null;
    }

    @Override
    public List<VideoShareInfo> getVideoShareInfos(int page, int shareIndex, VideoShareInfo.VideoType[] videoType, VideoShareInfo.CategoryType categoryType, VideoShareInfo.QueryCondition[] conditions) throws BusinessException {
        return null;
    }

    @Override
    public ArrayList<WifiInfo> getWifiList(String wifiChannelID) throws BusinessException {
        return null;
    }

    @Override
    public boolean handleDoorAlarm(String deviceId, String tokenId, int pageNo, String forceArmingStatus, List<String> startDate) throws BusinessException {
        // All five arguments go to the door adapter unchanged. The boolean result comes from that
        // adapter.
        return door.handleDoorAlarm(deviceId,tokenId,pageNo,forceArmingStatus,startDate);
    }

    @Override
    public boolean hasMenuRight(String id) {
        // Does not declare BusinessException. The answer comes from the user adapter's menu
        // rights.
        return user.hasMenuRight(id);
    }

    @Override
	public void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> alarmTypes) {

	}

    @Override
    public boolean initSdcard(String deviceId, int nChanneNO) throws BusinessException {
        return false;
    }

    @Override
    public CallConnectInfo inviteVtCall(InviteVtCallInfo callInfo) throws BusinessException {
        return null;
    }

    @Override
    public boolean isExist(String messageId) throws BusinessException {
        return false;
    }

    @Override
    public ShareStateInfo isShowedToVideoSquare(String videoUrl, int openIdentity) throws BusinessException {
        return null;
    }

    @Override
    public List<FavChannelInfo> loadFavChannels(String favId) throws BusinessException {
        // Uses getFavOrgChildChannelsDepth, so the channels returned are those the favourites
        // adapter collects under the folder.
        return favQueryAdapterInterface.getFavOrgChildChannelsDepth(favId);
    }

    @Override
    public List<FavOrgInfo> loadFavOrgs() throws BusinessException {
        // Uses the favourites adapter's getChildOrgList for the folder list.
        return favQueryAdapterInterface.getChildOrgList();
    }

    @Override
	public boolean logout() throws BusinessException {
		// Only the user adapter is called. The cached FTP info and the stored environment stay as
		// they are, and the next login overwrites the FTP cache.
		return user.logout();
	}

    @Override
    public boolean markAlarmMessages(String userId, String messageId, List<Long> type,AlarmMessageInfo.ReadType typeIndex) throws BusinessException {
        // Returns false. No message is marked.
        return false;
    }

    @Override
    public void modifyGratingMap(int mapId, GratingMap map) {
        // The parameter map hides the field of the same name, so this.map is needed to reach the
        // adapter.
        this.map.modifyGratingMap(mapId,map);

    }

    @Override
    public UserInfo oauthLogin(String code, String token, String access_token, String s2, String s4, String s1) throws BusinessException {
        // Returns null for any code or token.
        return null;
    }

	@Override
	public int operatePTZ(ChannelInfo.PtzOperation ptzOperation, String deviceId, int ptzspeed, boolean isstop) throws BusinessException{
        // The PTZ adapter takes the speed before the device id, so the arguments are reordered
        // here. Swapping them back would put the speed into the device slot.
        return ptz.operatePTZ(ptzOperation,ptzspeed,deviceId,isstop);
    }

    @Override
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation ptzPrePointOperation, String prePointId, int prePointDelay, String s, String mainstreamReserved) throws BusinessException {
        // All five preset-point arguments are forwarded unchanged.
        return ptz.operatePtzPrePoint(ptzPrePointOperation,prePointId,prePointDelay,s,mainstreamReserved);
    }

    @Override
    public void operateSitPosition(String deviceId, int json, int string, int channelNo, int url, int messageid, int accountId, String rlt) throws BusinessException {
        // All eight arguments are forwarded in the same order.
        ptz.operateSitPosition(deviceId,json,string,channelNo,url,messageid,accountId,rlt);
    }

    @Override
    public void operateSitPostion(String orgCode, String orgIndexCode, String privatePhone, String regionIndexCode, String x) throws BusinessException {
        // A separately spelled method with five string arguments. It forwards to the PTZ adapter's
        // method of the same spelling.
        ptz.operateSitPostion(orgCode,orgIndexCode,privatePhone,regionIndexCode,x);
    }


    @Override
    public List<AlarmMessageInfo> queryAlarm(String occurTime, int alarmType, int msgCount, long pageSize, long overAll,
                                             List<Integer> searchType, List<Integer> userId, int userPassword, int regionFlag) throws BusinessException {
        // Forwards the nine query values unchanged and appends false as a tenth argument.
        // queryMulSrcAlarm, by contrast, passes its caller's flag through.
        return alarm.queryAlarm(occurTime,alarmType,msgCount,pageSize,overAll,searchType,userId,
                userPassword,regionFlag,false);
    }

    @Override
    public FtpServerInfo queryAlarmImageFtpInfo() throws BusinessException {
        // Returns the value cached by the last login without any request. It is null if no login
        // has fetched it yet.
        return ftpServerInfo;
    }

    @Override
    public List<RecordInfo> queryAlarmRecord(String msgId) throws BusinessException {
        // Forwards to the record adapter's QueryAlarmRecord for one message id.
        return record.QueryAlarmRecord(msgId);
    }

    @Override
    public PassengerRuleInfo queryAlarmRuleDetailById(int iid) throws BusinessException {
        // The rule detail, rule list, stay-number rule and alarm type queries all forward to the
        // alarm adapter.
        return alarm.queryAlarmRuleDetailById(iid);
    }

    @Override
    public List<PassengerRuleInfo> queryAlarmRules() throws BusinessException {
        return alarm.queryAlarmRules();
    }

    @Override
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String userId) throws BusinessException {
        return alarm.queryAlarmStayNumberRuleInfo(userId);
    }

    @Override
    public List<AlarmTypeGroupInfo> queryAlarmTyps(String alarmId) throws BusinessException {
        return alarm.queryAlarmTyps(alarmId);
    }

    @Override
    public List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException {
        // Forwards to the visitor adapter with no arguments.
        return visitorInterface.queryAppUserVisitorRecords();
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity gisChannelInfo) throws BusinessException {
        // Forwards the query entity to the current map adapter for a channel count.
        return map.queryChannelCounts(gisChannelInfo);
    }

    @Override
    public int queryChannelStatus(String deviceId, int channelId) throws BusinessException {
        // Returns 0 for any channel.
        return 0;
    }

    @Override
    public boolean [] queryCloudRecordMask(String deviceId, String channelId, int beginOffset, int endOffset) throws BusinessException {
        // Returns a zero-length array, not null, so a caller can loop over it safely and finds no
        // marked entries.
        return  new boolean[0];
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String deviceId) throws BusinessException {
        // Forwards to the current map adapter for the cluster channels of a device.
        return map.queryClusterChannels(deviceId);
    }

    @Override
    public DeviceWithChannelList queryDeviceList(ArrayList<String> deviceId, boolean needChannel) throws BusinessException {
        // Returns null for any device id list.
        return null;
    }

    @Override
    public List<PltmDictionaryInfo> queryDictionary(String type, String subType) throws BusinessException {
        // Forwards the type and subtype to the dictionary adapter's queryExpressDictionary.
        return dictionaryQueryInterface.queryExpressDictionary(type, subType);
    }

    @Override
    public List<DoorQueryAlarmInfo> queryDoorAlarm(String deviceId, List<String> type, List<String> account, long startTime, long endTime, int page, int s) throws BusinessException {
        // The seven filter and paging values go to the door adapter unchanged.
        return door.queryDoorAlarm(deviceId,type,account,startTime,endTime,page,s);
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String deviceId, boolean needChannel) throws BusinessException {
        // Forwards to the current map adapter. needChannel is passed through.
        return map.queryEMapChannel(deviceId,needChannel);
    }

    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String token) throws BusinessException {
        // Forwards the token to the alarm adapter for the face detail of an alarm.
        return alarm.queryFaceAlarmDetailInfo(token);
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String tenantId, String facePersonName, List<String> idCardList, String idCard, String startDate, String endDate, String startDate1, String endDate1, String startDate2, String endDate2) throws BusinessException {
        // All ten search values go to the face adapter unchanged and in the same order.
        return face.queryFacePersonsByFeature(tenantId,facePersonName,idCardList,idCard,startDate,endDate,
                startDate1,endDate1,startDate2,endDate2);
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String userId, String picData, String tenantId, String faceIndexCode, String picFile, String simil) throws BusinessException {
        // The six picture-search values go to the face adapter unchanged.
        return face.queryFacePersonsByPicture(userId,picData,tenantId,faceIndexCode,picFile,simil);
    }

    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String facePersonName, String faceStatus, int faceName, int faceNames) throws BusinessException {
        // The repository query forwards its four arguments to the face adapter.
        return face.queryFaceRepositories(facePersonName,faceStatus,faceName,faceNames);
    }

    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String faceName, String recorrdTypeId, String tenantId, int faceIndexCode, int picFile) throws BusinessException {
        // The person query in a repository forwards its five arguments to the face adapter.
        return face.queryFaceRepositoryPersons(faceName,recorrdTypeId,tenantId,faceIndexCode,picFile);
    }

    @Override
    public List<EMapPoint> queryGratingChannels(String channel) {
        // The grating-map queries below do not declare BusinessException and read the current map
        // adapter.
        return map.queryGratingChannels(channel);
    }

    @Override
    public List<GratingMap> queryGratingChildMaps(String alarmId) {
        return map.queryGratingChildMaps(alarmId);
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean flag) {
        return map.queryGratingMaps(flag);
    }

    @Override
    public List<GroupInfo> queryGroup(String deviceId) throws BusinessException {
        // Uses the group adapter's queryGroupTree, so the list is that adapter's tree for the id.
        return group.queryGroupTree(deviceId);
    }

    @Override
    public DeviceWithChannelList queryGroupDevices(String occurTime, List<String> region) throws BusinessException {
        // Returns null for any time and region list.
        return null;
    }

    @Override
    public GroupInfo queryGroupInfo(String deviceId) throws BusinessException {
        // Forwards to the group adapter for a single group.
        return group.queryGroupInfo(deviceId);
    }

    @Override
    public DeviceWithChannelList queryGroupWithDeviceEx(String occurTime, int page, int dataCount, String needChannel) throws BusinessException {
        // Returns null for any page and size.
        return null;
    }

    @Override
    public List<AlarmMessageInfo> queryMulSrcAlarm(List<String> deviceId, List<String> regionId, long occurTime,
                                                   long alarmType, List<Integer> alarmLevel, List<Integer> msgType,
                                                   List<Integer> needUserInfo, String userName, int password, int isDeleted, boolean enable) throws BusinessException {
        // All eleven values, including the enable flag, go to the alarm adapter unchanged.
        return alarm.queryMulSrcAlarm(deviceId,regionId,occurTime,alarmType,alarmLevel,msgType,
                needUserInfo,userName,password,isDeleted,enable);
    }

    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String userNumber) throws BusinessException {
        // Forwards to the PTZ adapter for the preset points.
        return ptz.queryPtzPrePoints(userNumber);
    }

    @Override
    public String queryRecordDate(String deviceId, RecordInfo.RecordResource oauthRedirectUrl, RecordInfo.RecordEventType recordEventType, long beginTime, int messageId) throws BusinessException {
        // Only the first four arguments reach the record adapter's QueryRecordDate. messageId is
        // not forwarded.
        return record.QueryRecordDate(deviceId,oauthRedirectUrl,recordEventType,beginTime);
    }

    @Override
    public boolean [] queryRecordMask(String deviceId, String channelId, int beginOffset, int endOffset) throws BusinessException {
        // Returns a zero-length array, not null, like queryCloudRecordMask.
        return  new boolean[0];
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity info) throws BusinessException {
        // Forwards the query entity to the current map adapter for region points.
        return map.queryRegionsPoints(info);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException {
        // The snapshot face searches, by feature and by picture, both forward their search object
        // to the face adapter.
        return face.querySnapFacePersonsByFeature(searchInfo);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo search) throws BusinessException {
        return face.querySnapFacePersonsByPicture(search);
    }

    @Override
    public List<UserRoleInfo> queryUserRole() throws BusinessException {
        return null;
    }

    @Override
    public List<VAHumanInfo> queryVdoAysHumanList(int page, int pageNum, HumanSearchInfo info) throws BusinessException {
        // Human, non-vehicle and vehicle capture searches forward their paging and criteria to the
        // video-analysis adapter.
        return vdoAnlyse.searchVAHumanCaptureList(page,pageNum,info);
    }

    @Override
    public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int page, int pageNum, NonVehicleSearchInfo info) throws BusinessException {
        return vdoAnlyse.searchNonVehicleCaptureList(page, pageNum,info);
    }

    @Override
    public List<VAVehicleInfo> queryVdoAysVehicleList(int page, int pageNum,VehicleSearchInfo info) throws BusinessException {
        return vdoAnlyse.searchVehicleCaptureList(page,pageNum,info);
    }

    @Override
    public VisitorInfo queryVisitor(String visitorId) throws BusinessException {
        // Single visitor lookup and visitor search both forward to the visitor adapter.
        return visitorInterface.queryVisitor(visitorId);
    }

    @Override
    public List<VisitorInfo> queryVisitors(VisitorQueryInfo queryInfoReq) throws BusinessException {
        return visitorInterface.queryVisitors(queryInfoReq);
    }

    @Override
    public Map<String, String> queryVtCallNumbersByCodes(List<String> devCodes, List<String> userIds) throws BusinessException {
        // Forwards both lists to the video-talk adapter, which builds the returned map.
        return videoTalkAdapterInterface.queryVtCallNumbersByCodes(devCodes,userIds);
    }

	@Override
    public ChannelInfo.FormatSdcardResult recoverSdcard(String deviceId, int channelId) throws BusinessException {
        // Returns null for any device and channel.
        return null;
    }

    /**
     * Has an empty body and stores nothing. Only the callback given to registerMessageCallback is
     * handed to the message service and the user adapter.
     */
    @Override
    public void registerAlarmMessageCallback(IMessageCallback alarmCallback) throws BusinessException {
    }

    @Override
    public void registerDevice(String deviceId, String tokenId) throws BusinessException {
        // Forwards the device id and token to the push adapter.
        pushAdapterInterface.registerDevice(deviceId,tokenId);
    }

	@Override
	public boolean registered(String name, String password, String mobile, String captcha, String mail) throws BusinessException {
        // Returns false. No account is created.
        return false;
	}

    @Override
    public int rejectVtCall(String deviceId, int channelNo, int callType, int callStatus) throws BusinessException {
        return 0;
    }

    @Override
	public void renameChannelPart(String deviceId, int partId, String partKey, String newName)
			throws BusinessException {

	}

    @Override
    public boolean renameFavOrg(FavOrgInfo favOrgInfo, String orgName) throws BusinessException {
        // Forwards the folder and its new name to the favourites adapter.
        return favQueryAdapterInterface.renameFavOrg(favOrgInfo,orgName);
    }

    @Override
    public boolean resetPassword(String phone, String deviceId, String tenantCode) throws BusinessException {
        // Returns false for any phone number.
        return false;
    }

    @Override
    public int saveScheme(int type, String schemeId, int enabled, int beginTime, String schemeValue, String channels) throws BusinessException {
        // Returns 0. No scheme is stored.
        return 0;
    }

    @Override
    public long saveShareVideoInfo(ShareVideoInfo shareVideoInfo) throws BusinessException {
        // Returns 0 as the share id.
        return 0;
    }

    @Override
    public ChannelInfo searchPartChannel(String deviceId, String channelId) throws BusinessException {
        return null;
    }

    @Override
    public int sendAlarmToServer(String statusType, int deviceId, int channelNo, long streamType, String channelId) throws BusinessException {
        return 0;
    }

    @Override
    public String sendGeneralJsonReq(String requestUrl, JSONObject jsonObject, int timeout, int requestType) throws BusinessException {
        // Returns null. No request is sent for any URL, body or timeout.
        return null;
    }

    @Override
	public void setAlarmEffect(int scmId, String msgId ,String occurTime)
			throws BusinessException {

	}

    @Override
    public boolean setAlarmModeConfig(String id, String id1, String id3, String id5) throws BusinessException {
        // Returns false for any values.
        return false;
    }

    @Override
    public boolean setAlarmPlanToService(List<String> valueList, String period, List<AlarmPlanInfo> planInfo) throws BusinessException {
        return false;
    }

    @Override
    public void setAlarmSubscribeStatus(String userId, String channelId, String deviceId) throws BusinessException {
        // Forwards the user, channel and device ids to the push adapter.
        pushAdapterInterface.setAlarmSubscribeStatus(userId, channelId, deviceId);
    }

    @Override
    public String setBackgroundImg(String deviceId, int channelId, byte[] imgData) throws BusinessException{
        // Returns null, and the image bytes are not read.
        return null;
    }

    @Override
    public boolean setBreathingLight(String deviceId, String mainId, int value) throws BusinessException {
        return false;
    }

    @Override
    public boolean setBreathingLightByDahua3(String deviceId, String channelId, int status) throws BusinessException {
        return false;
    }

    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> map) {
        // The parameter map hides the field, so this.map targets the adapter. The map object is
        // handed to the adapter as it is.
        this.map.setChannelPointsMapOutSide(map);
    }

    @Override
	public void setCompressDeviceTreeXMLData(boolean isCompress)
			throws BusinessException {

	}

    @Override
    public void setDevCategories(List<String> cates) throws BusinessException {

    }

    @Override
    public void setDeviceToken(String deviceToken) {
        // Does not declare BusinessException. The token is stored in the push adapter, where
        // getDeviceToken reads it back.
        pushAdapterInterface.setDeviceToken(deviceToken);
    }

    @Override
    public boolean setDeviceVolume(String deviceId, String channelId, Map sound) throws BusinessException {
        // Returns false, and the sound map is not read.
        return false;
    }

    @Override
    public boolean setDoorCmd(String deviceId, int channelId, long startTime, long endTime) throws BusinessException {
        // Forwards the four arguments to the door adapter, which decides the boolean result.
        return door.setDoorCmd(deviceId,channelId,startTime,endTime);
    }

    @Override
    public void setFrameParameters(String deviceId, int num, boolean flag) throws BusinessException {

    }

    @Override
    public void setGlobalOpen(List<String> channelIds, String open) throws BusinessException {
        // Forwards the channel ids and open value to the door adapter. getGloblalOpen reads that
        // state back from the same adapter.
        door.setGlobalOpen(channelIds,open);
    }

    @Override
	public void setLogEnable(boolean toEnable) {
		// Acts on the CivilClient built by initEnvironmentInfo.
		CivilClient.instance().setLogEnalbe(toEnable);

	}

    @Override
    public void setMQEnable(boolean toEnable) {
        // Has no effect on a session already running. It is read only when login decides whether
        // to start the message service.
        mqEnable = toEnable;
    }

    public void setMapAdapterImpl(MapDataAdapterInterface mapAdapterImpl) {
        // Not part of the interface. Callers reach it by casting the getInstance result. Every
        // later map-backed call uses the new adapter, including the cached channel points.
        this.map = mapAdapterImpl;
    }

    @Override
    public boolean setName(String idType, String id, String idIndex, String visitorId) throws BusinessException {
        return false;
    }

    @Override
    public boolean setOnceChannelPartPlan(String deviceId, int channelNo, String channelIndex, String plan) throws BusinessException {
        return false;
    }

    @Override
    public int setRecvAudioCallBack(long fnRecordFileCb) throws BusinessException {
        return 0;
    }

    @Override
    public void setSchemeEnable(String schemeId) throws BusinessException {

    }

    @Override
    public void setShareVideo(long shareVideoId, List<String> uuidList) throws BusinessException {

    }

    @Override
    public void setStep(int framePlayTime) throws BusinessException {

    }

    @Override
    public boolean setStorageOrder(String userId, String orderID, long nValue) throws BusinessException {
        // Returns false for any order.
        return false;
    }

    @Override
    public boolean setSubscribeMessageState(boolean subscribe) throws BusinessException {
        // The subscription flag goes to the message service. The method then returns true
        // unconditionally, so the result does not show whether the change took effect.
        MessageAdapter.getInstance().setSubscribeAlarm(subscribe);
        return true;
    }

    @Override
    public void setSubscribeMsg(int token, boolean sign) {

    }

    @Override
    public void setUserDeviceToken(String resourceId, String resourceType, String tokenId) throws BusinessException {
        // The device token for video talk is stored in the video-talk adapter, not in the push
        // adapter used by setDeviceToken.
        videoTalkAdapterInterface.setVtTalkUserDeviceToken(resourceId, resourceType,tokenId);
    }

    @Override
    public void setUserSubscribeStatus(String userId) throws BusinessException {
        // Forwards to the video-talk adapter. getUserSubscribeStatus reads from the same adapter.
        videoTalkAdapterInterface.setVtTalkUserSubscribeStatus(userId);
    }

    @Override
    public void setWifiEnable(String smartHomeId, boolean sn) throws BusinessException {

    }

    @Override
    public boolean shareFavData(List<String> userList, List<String> str, List<FavChannelInfo> favChannelInfoList) throws BusinessException {
        // Forwards the user list, the second string list and the channels to the favourites
        // adapter's shareFavs.
        return favQueryAdapterInterface.shareFavs(userList,str,favChannelInfoList);
    }

    @Override
    public StartVtCallRespInfo startVtCall(StartVtCallInfo callInfoReq) throws BusinessException {
        // Returns null for any call request.
        return null;
    }

    @Override
    public void stopSCS() throws BusinessException {

    }

    @Override
    public int stopVtCall(String deviceId, int channelId, int index, int callType, int callStatus, long callId) throws BusinessException {
        return 0;
    }

    @Override
    public boolean subscribeZBDeviceDiscovery(String deviceId, String msgId) throws BusinessException {
        return false;
    }

    @Override
    public boolean switchZBDevice(String tenantId, String userId, int networkId, String boolean2) throws BusinessException {
        return false;
    }

    @Override
    public void unSubscribeZBDeviceDiscovery(String deviceId, String msgId) throws BusinessException {

    }

    @Override
    public String updateFacePerson(String repoId, String personId, FacePersonInfo facePersonInfo) throws BusinessException {
        // Forwards the repository id, person id and details to the face adapter and returns the
        // string it produces.
        return face.updateFacePerson(repoId,personId,facePersonInfo);
    }

    @Override
    public boolean updatePassword(String ssid, String ID, String pwd) throws BusinessException {
        // Returns false. No password is changed.
        return false;
    }

    @Override
    public boolean updatePhone(String phoneNum, String account, String pwd) throws BusinessException {
        return false;
    }

    @Override
    public int updatePrize(String userId, int msgId) throws BusinessException {
        return 0;
    }

    @Override
    public void updateShareCover(String shareId, String fileName, String coverUrl) throws BusinessException {

    }

    @Override
    public String updateUserIcon(byte[] iconData) throws BusinessException {
        // Returns null, and the icon bytes are not read.
        return null;
    }

    @Override
	public String updateVisitor(VisitorInfo info) throws BusinessException {
        // Forwards the visitor record to the visitor adapter and returns its string result.
        return visitorInterface.updateVisitor(info);
    }

    @Override
    public int updateWFRnouse(String ssid, String ssid1) throws BusinessException {
        return 0;
    }

    @Override
    public void upgrade(String version, String type) throws BusinessException {

    }

    @Override
    public String uploadWfrPortalURL(String ssid, List<String> ssidList, String url) throws BusinessException {
        // Returns null for any SSID list or URL.
        return null;
    }

    @Override
    public boolean verifyValidCode(String phone, String code) throws BusinessException {
        return false;
    }

    @Override
    public String vtTalkUserRegister(String userName, String type, String resource) throws BusinessException {
        // Forwards the user name, type and resource to the video-talk adapter and returns its
        // string result.
        return videoTalkAdapterInterface.vtTalkUserRegister(userName,type,resource);
    }



}
