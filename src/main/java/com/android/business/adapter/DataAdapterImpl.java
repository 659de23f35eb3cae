/*
 * Routes the application's data-access calls to one backing DataAdapterInterface implementation,
 * chosen at run time by class name. Callers first take the shared object from getInstance, then
 * call createDataAdapter once with the fully qualified name of a class that offers a public static
 * no-argument getInstance. After that, every interface method other than createDataAdapter hands
 * its arguments to that loaded object and returns its result, or lets its exception out,
 * unchanged. The single field mDataAdapterInterface is the only state, and all calls share it. It
 * must be set before any forwarding method runs, because each one dereferences it without a null
 * check.
 */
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

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the interface itself, so callers can hold it as a DataAdapterInterface while the work
 * happens in the delegate. The class is not abstract, so every method added to the interface needs
 * a matching forwarding method here or the class stops compiling.
 */
public class DataAdapterImpl implements DataAdapterInterface {
    /**
     * The delegate that receives each forwarded call. It is null until the reflective load in
     * initPlatformSDK returns an object, and it is reassigned each time that load returns. It is
     * package-private, so other classes in this package can read or overwrite it directly.
     */
    DataAdapterInterface mDataAdapterInterface;
    private static final String TAG = "DataAdapterImpl";

    /**
     * Returns the one shared object, typed as the interface, by reading the holder's static field.
     * The JVM initializes the holder class on first access, so the object is built lazily and only
     * once, even if several threads make the first call at the same time.
     */
    public static DataAdapterInterface getInstance() {
        return Instance.instance;
    }

    /**
     * Holder class whose static field initializer creates the single DataAdapterImpl. The class is
     * public and its field package-private, so code in the same package can also reach the object
     * as Instance.instance, typed as DataAdapterImpl rather than as the interface.
     */
    public static class Instance {
        /**
         * The private constructor can be called here because the holder is nested inside
         * DataAdapterImpl.
         */
        static DataAdapterImpl instance = new DataAdapterImpl();
    }

    // Loads the platform adapter class by name and takes its singleton via reflection.
    private void initPlatformSDK(String str) throws BusinessException {
        // Declared outside the first try block so that the loaded class is still in scope for the
        // reflective lookup in the second block.
        Class<?> cls;
        try {
            // Class.forName loads and initializes the class through the class loader of this
            // class. The argument must be a fully qualified binary name; a short or misspelt name
            // ends in ClassNotFoundException.
            cls = Class.forName(str);
        } catch (ClassNotFoundException e) {
            // A missing class becomes a BusinessException with code 14. The caught exception is
            // not passed to it, so its message and stack trace are dropped.
            throw new BusinessException(14);
        }
        try {
            // Looks up a public method named getInstance with no parameters (the null parameter
            // array counts as empty) and invokes it with a null receiver, which works only for a
            // static method. The result is cast to the interface, so a class whose getInstance
            // returns another type fails here with a ClassCastException. That exception is
            // unchecked and is not caught by the handlers below.
            mDataAdapterInterface = (DataAdapterInterface) cls.getMethod("getInstance",
                    (Class[]) null).invoke(null, (Object[]) null);
        } catch (IllegalAccessException e) {
            // Reflection failures are only printed to the standard error stream. Control then
            // falls through to the null check below instead of returning.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            // Raised when the class has no public getInstance taking no arguments; getMethod also
            // searches public methods inherited from superclasses before giving up.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever getInstance itself threw. The wrapped cause
            // is printed but not rethrown.
            e.printStackTrace();
        }
        // If the field is still null at this point, either because the lookup failed or because
        // getInstance returned null, the same code 14 is thrown as for a missing class. Callers
        // therefore cannot tell these cases apart by code alone.
        if (mDataAdapterInterface == null) {
            throw new BusinessException(14);
        }
    }

    /**
     * This is the only public way to run the reflective load, and it must finish without an
     * exception before any other method is used. Every forwarding method below dereferences the
     * field, and while the field is null that call throws NullPointerException. Calling it again
     * with another class name switches all later calls to the newly loaded adapter.
     */
    @Override
    public void createDataAdapter(String str) throws BusinessException {
        initPlatformSDK(str);
    }

    /**
     * Private, so the holder's field is the only place an instance is created. It sets nothing,
     * which leaves the delegate null until createDataAdapter runs.
     */
    private DataAdapterImpl() {
    }
    /**
     * Reports the platform type of the loaded adapter, not of this forwarding class. It is
     * declared without BusinessException, so only unchecked exceptions can escape from the
     * delegate.
     */
    @Override
    public int getPlatformType() {
        return mDataAdapterInterface.getPlatformType();
    }

    /**
     * Returns the UserInfo built by the adapter. The URL, key, secret, version and platform number
     * are passed on in the same order, with no validation here.
     */
    @Override
    public UserInfo login(String mainUrl, String appKey, String appSecrect,
            String appVersion, int platform) throws BusinessException {
        return mDataAdapterInterface.login(mainUrl, appKey, appSecrect, appVersion, platform);
    }

    /**
     * Same forwarding as login, with a provider string and a token in place of login's platform
     * number. Null values are passed on as given.
     */
    @Override
    public UserInfo oauthLogin(String mainUrl, String appKey, String appSecrect, String appVersion,
            String provider, String token) throws BusinessException {
        return mDataAdapterInterface.oauthLogin(mainUrl, appKey, appSecrect, appVersion, provider,
                token);
    }

    /**
     * Returns the adapter's success flag. The field is not cleared, so after logout the same
     * adapter keeps serving calls and a later login needs no new createDataAdapter.
     */
    @Override
    public boolean logout() throws BusinessException {
        return mDataAdapterInterface.logout();
    }

    /**
     * Passes the device id and upgrade URL to the adapter. It returns nothing, so failures reach
     * the caller only as a BusinessException.
     */
    @Override
    public void upgrade(String deviceId, String upgradeURL) throws BusinessException {
        mDataAdapterInterface.upgrade(deviceId, upgradeURL);
    }

    /**
     * Returns the adapter's UpgradeInfo for the given device id as is. This class keeps no record
     * of upgrades started through upgrade.
     */
    @Override
    public UpgradeInfo getUpgradeProgress(String deviceId) throws BusinessException {
        return mDataAdapterInterface.getUpgradeProgress(deviceId);
    }

    /**
     * Hands the EnvironmentInfo object itself to the adapter. This class keeps no reference to it,
     * so later configuration lives only in the adapter.
     */
    @Override
    public void initEnvironmentInfo(EnvironmentInfo environmentInfo) throws BusinessException {
        mDataAdapterInterface.initEnvironmentInfo(environmentInfo);
    }

    /**
     * Passes the integer step to the adapter without range checks. Any negative or out-of-range
     * value is left for the adapter to reject.
     */
    @Override
    public void setStep(int step) throws BusinessException {
        mDataAdapterInterface.setStep(step);
    }

    /**
     * Returns the adapter's current UserInfo. No user state is cached here, so each call asks the
     * adapter again.
     */
    @Override
    public UserInfo getUserInfo() throws BusinessException {
        return mDataAdapterInterface.getUserInfo();
    }

    /**
     * Answers the menu-right query through the adapter. It is declared without checked exceptions,
     * so an adapter failure can surface here only as an unchecked exception.
     */
    @Override
    public boolean hasMenuRight(String menuId) {
        return mDataAdapterInterface.hasMenuRight(menuId);
    }

    /**
     * The returned list is the adapter's own object; this method makes no copy of it.
     */
    @Override
    public List<UserInfo> getUsersTree() throws BusinessException {
        return mDataAdapterInterface.getUsersTree();
    }

    @Override
    public PltOrgUserInfo getUserOrg() throws BusinessException {
        return mDataAdapterInterface.getUserOrg();
    }

    @Override
    public String getReusedStatus() throws BusinessException {
        return mDataAdapterInterface.getReusedStatus();
    }

    /**
     * Forwards to the adapter's getUserGetMenuRights and returns the MenuRightInfo reference
     * unchanged.
     */
    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        return mDataAdapterInterface.getUserGetMenuRights();
    }

    @Override
    public String getServiceStatus() throws BusinessException {
        return mDataAdapterInterface.getServiceStatus();
    }

    /**
     * The status string goes to the adapter unchanged, and getUserSubscribeStatus below reads it
     * back through the same adapter. This class stores neither value.
     */
    @Override
    public void setUserSubscribeStatus(String status) throws BusinessException {
        mDataAdapterInterface.setUserSubscribeStatus(status);
    }

    @Override
    public String getUserSubscribeStatus() throws BusinessException {
        return mDataAdapterInterface.getUserSubscribeStatus();
    }

    /**
     * Requests a validation code for the phone number through the adapter and returns its flag.
     * The number is not formatted or checked here.
     */
    @Override
    public boolean getValidCode(String phone) throws BusinessException {
        return mDataAdapterInterface.getValidCode(phone);
    }

    /**
     * Pairs with getValidCode: the same phone string plus the received code are passed on, and the
     * adapter's boolean is returned.
     */
    @Override
    public boolean verifyValidCode(String phone, String code) throws BusinessException {
        return mDataAdapterInterface.verifyValidCode(phone, code);
    }

    /**
     * Forwards all five registration fields in the order name, password, verification code, phone,
     * email. Swapping the String arguments at a call site compiles without error, so the order
     * matters.
     */
    @Override
    public boolean registered(String name, String loginPwd, String verifyCode, String phone,
            String email) throws BusinessException {
        return mDataAdapterInterface.registered(name, loginPwd, verifyCode, phone, email);
    }

    /**
     * The icon bytes are handed on as the same array reference, without a copy. The adapter's
     * returned string comes back unchanged.
     */
    @Override
    public String updateUserIcon(byte[] iconData) throws BusinessException {
        return mDataAdapterInterface.updateUserIcon(iconData);
    }

    /**
     * Passes the login name, new password and identity-card string to the adapter in that order,
     * and returns its flag.
     */
    @Override
    public boolean resetPassword(String loginName, String pwdNew, String idCard)
            throws BusinessException {
        return mDataAdapterInterface.resetPassword(loginName, pwdNew, idCard);
    }

    /**
     * Unlike resetPassword, this takes the old password as well. The three strings go to the
     * adapter unchanged.
     */
    @Override
    public boolean updatePassword(String loginId, String pwdOld, String pwdNew)
            throws BusinessException {
        return mDataAdapterInterface.updatePassword(loginId, pwdOld, pwdNew);
    }

    /**
     * The password, verification code and new phone number are forwarded in that order. The
     * boolean result is the adapter's.
     */
    @Override
    public boolean updatePhone(String loginPwd, String verifyCode, String phone)
            throws BusinessException {
        return mDataAdapterInterface.updatePhone(loginPwd, verifyCode, phone);
    }

    /**
     * Forwards the page size without bounds checks. A zero or negative size reaches the adapter as
     * given.
     */
    @Override
    public List<ClientLoginInfo> getClientLoginInfo(int pageSize) throws BusinessException {
        return mDataAdapterInterface.getClientLoginInfo(pageSize);
    }

    /**
     * seq and size are forwarded as given. How the sequence number pages through messages is
     * decided by the adapter, not here.
     */
    @Override
    public List<SystemMessageInfo> getSystemMessages(long seq, int size) throws BusinessException {
        return mDataAdapterInterface.getSystemMessages(seq, size);
    }

    /**
     * Removes a session through the adapter. There is no return value, so errors show only as a
     * thrown BusinessException.
     */
    @Override
    public void delUserSession(String operator, String sessionId) throws BusinessException {
        mDataAdapterInterface.delUserSession(operator, sessionId);
    }

    /**
     * Sends the description text to the adapter and returns its flag. An empty or null string is
     * not filtered here.
     */
    @Override
    public boolean feedback(String des) throws BusinessException {
        return mDataAdapterInterface.feedback(des);
    }

    /**
     * Forwards the enable flag for one device. This class keeps no Wi-Fi state between calls.
     */
    @Override
    public void setWifiEnable(String deviceId, boolean enable) throws BusinessException {
        mDataAdapterInterface.setWifiEnable(deviceId, enable);
    }

    /**
     * The return type is the concrete ArrayList the interface declares, and the adapter's object
     * is passed back without copying.
     */
    @Override
    public ArrayList<WifiInfo> getWifiList(String deviceId) throws BusinessException {
        return mDataAdapterInterface.getWifiList(deviceId);
    }

    @Override
    public WifiInfo getConnectedWifi(String deviceId) throws BusinessException {
        return mDataAdapterInterface.getConnectedWifi(deviceId);
    }

    /**
     * Hands the device id, SSID and list to the adapter. The list is the caller's own object, so
     * changes the adapter makes to it are visible to the caller.
     */
    @Override
    public String ConnectResultWifi(String deviceId, String wifiSSID, List<WifiInfo> wifiList)
            throws BusinessException {
        return mDataAdapterInterface.ConnectResultWifi(deviceId, wifiSSID, wifiList);
    }

    /**
     * Returns the adapter's SDCardStatusInfo for the device and channel number. The channel number
     * is not range-checked here.
     */
    @Override
    public SDCardStatusInfo QuerySDCardStatus(String deviceId, int channelNo)
            throws BusinessException {
        return mDataAdapterInterface.QuerySDCardStatus(deviceId, channelNo);
    }

    /**
     * Forwards device id and channel number in the same order as QuerySDCardStatus and returns the
     * adapter's flag.
     */
    @Override
    public boolean initSdcard(String deviceId, int channelNo) throws BusinessException {
        return mDataAdapterInterface.initSdcard(deviceId, channelNo);
    }

    /**
     * This is the no-argument overload of getDeviceList. Two other overloads further down take a
     * serial number list or paging arguments, and each forwards to the matching delegate overload.
     */
    @Override
    public DeviceWithChannelList getDeviceList() throws BusinessException {
        return mDataAdapterInterface.getDeviceList();
    }

    @Override
    public boolean isExist(String deviceId) throws BusinessException {
        return mDataAdapterInterface.isExist(deviceId);
    }

    /**
     * The licence, device code and verification code are forwarded in that order. The returned
     * BindDeviceInfo is the adapter's object.
     */
    @Override
    public BindDeviceInfo addDevice(String licence, String devCode, String verifyCode)
            throws BusinessException {
        return mDataAdapterInterface.addDevice(licence, devCode, verifyCode);
    }

    /**
     * The multy flag and the devs string go to the adapter as given. Any splitting of devs into
     * several devices happens in the adapter.
     */
    @Override
    public boolean delDevice(boolean multy, String devs) throws BusinessException {
        return mDataAdapterInterface.delDevice(multy, devs);
    }

    /**
     * The category list is passed by reference; this class keeps no copy of it.
     */
    @Override
    public void setDevCategories(List<String> categories) throws BusinessException {
        mDataAdapterInterface.setDevCategories(categories);
    }

    /**
     * Forwards the compression flag for device-tree data. The setting is held by the adapter, not
     * by this class.
     */
    @Override
    public void setCompressDeviceTreeXMLData(boolean isCompress) throws BusinessException {
        mDataAdapterInterface.setCompressDeviceTreeXMLData(isCompress);
    }

    /**
     * Deletes one channel of one device through the adapter. Both ids are strings here, unlike the
     * integer channel numbers used by the SD card methods.
     */
    @Override
    public boolean deleteSingleChannel(String deviceId, String channelId) throws BusinessException {
        return mDataAdapterInterface.deleteSingleChannel(deviceId, channelId);
    }

    /**
     * The four strings are passed on in the order type, key, value, serial. All four are Strings,
     * so a mix-up at the call site is not caught by the compiler.
     */
    @Override
    public boolean setName(String type, String key, String value, String serial)
            throws BusinessException {
        return mDataAdapterInterface.setName(type, key, value, serial);
    }

    /**
     * Returns the adapter's address string for the device and channel number unchanged.
     */
    @Override
    public String getTalkPlayAddress(String deviceId, int channelNo) throws BusinessException {
        return mDataAdapterInterface.getTalkPlayAddress(deviceId, channelNo);
    }

    /**
     * Forwards the device id and the site code. It returns nothing, so success is shown only by
     * the absence of an exception.
     */
    @Override
    public void registerDevice(String deviceId, String siTeCode) throws BusinessException {
        mDataAdapterInterface.registerDevice(deviceId, siTeCode);
    }

    /**
     * The token is read from the adapter on each call. Neither this getter nor setDeviceToken
     * stores it in this class.
     */
    @Override
    public String getDeviceToken() {
        return mDataAdapterInterface.getDeviceToken();
    }

    /**
     * Declared without checked exceptions; the token string is handed to the adapter unchanged.
     */
    @Override
    public void setDeviceToken(String dToken) {
        mDataAdapterInterface.setDeviceToken(dToken);
    }

    /**
     * Unlike setDeviceToken, this takes a login id and push-service name, and it can throw
     * BusinessException from the adapter.
     */
    @Override
    public void setUserDeviceToken(String loginId, String dToken, String pushService)
            throws BusinessException {
        mDataAdapterInterface.setUserDeviceToken(loginId, dToken, pushService);
    }

    /**
     * The param string is forwarded unchanged, and the adapter's list of SoundInfo is returned as
     * is.
     */
    @Override
    public List<SoundInfo> getDeviceVolume(String deviceId, String param)
            throws BusinessException {
        return mDataAdapterInterface.getDeviceVolume(deviceId, param);
    }

    /**
     * The data argument is a raw Map, so the compiler does not check the types of its keys and
     * values. They go to the adapter exactly as the caller built them.
     */
    @Override
    public boolean setDeviceVolume(String deviceId, String deviceType, Map data)
            throws BusinessException {
        return mDataAdapterInterface.setDeviceVolume(deviceId, deviceType, data);
    }

    @Override
    public String getCallNumber() throws BusinessException {
        return mDataAdapterInterface.getCallNumber();
    }

    /**
     * Forwards the three registration strings and returns the adapter's string result.
     */
    @Override
    public String vtTalkUserRegister(String vtDeviceId, String vtDeviceToken, String cType)
            throws BusinessException {
        return mDataAdapterInterface.vtTalkUserRegister(vtDeviceId, vtDeviceToken, cType);
    }

    @Override
    public String checkVtTalkUpdate() throws BusinessException {
        return mDataAdapterInterface.checkVtTalkUpdate();
    }

    /**
     * The StartVtCallInfo object itself is passed on, and the adapter's response object is
     * returned without being inspected.
     */
    @Override
    public StartVtCallRespInfo startVtCall(StartVtCallInfo info) throws BusinessException {
        return mDataAdapterInterface.startVtCall(info);
    }

    /**
     * Forwards six call-control values in order; callId here is a long. The int result is the
     * adapter's own code.
     */
    @Override
    public int stopVtCall(String callerCode, int callType, int videoType, int dialogId,
            int reason, long callId) throws BusinessException {
        return mDataAdapterInterface.stopVtCall(callerCode, callType, videoType, dialogId, reason,
                callId);
    }

    /**
     * Same forwarding pattern as stopVtCall with fewer arguments; callId is again a long.
     */
    @Override
    public int byeVtCall(String callerCode, int callType, int videoType, long callId)
            throws BusinessException {
        return mDataAdapterInterface.byeVtCall(callerCode, callType, videoType, callId);
    }

    /**
     * Here callId is an int, unlike the long used by stopVtCall and byeVtCall, so a caller holding
     * a long id must narrow it to call this method. The reason code is forwarded last.
     */
    @Override
    public int cancelVtCall(String callerCode, int callType, int videoType, int callId,
            int reason) throws BusinessException {
        return mDataAdapterInterface.cancelVtCall(callerCode, callType, videoType, callId, reason);
    }

    /**
     * Also takes an int callId. The four arguments keep their order when passed to the adapter.
     */
    @Override
    public int rejectVtCall(String callerCode, int callType, int videoType, int callId)
            throws BusinessException {
        return mDataAdapterInterface.rejectVtCall(callerCode, callType, videoType, callId);
    }

    /**
     * Both code lists are forwarded together, and the adapter's map is returned without a copy.
     */
    @Override
    public Map<String, String> queryVtCallNumbersByCodes(List<String> deviceCodes, List<String> channelCodes)
            throws BusinessException {
        return mDataAdapterInterface.queryVtCallNumbersByCodes(deviceCodes, channelCodes);
    }

    /**
     * The device id list, channel number string and time strings are forwarded unchanged. Time
     * strings are not parsed or checked here.
     */
    @Override
    public DeviceHistoryInfo getDeviceHistoryInfo(
            List<String> deviceIds,
            String channelNo,
            String startTime, String endTime) throws BusinessException {
        return mDataAdapterInterface
                .getDeviceHistoryInfo(deviceIds, channelNo, startTime, endTime);
    }

    /**
     * Returns the adapter's result using the FormatSdcardResult type nested in ChannelInfo.
     */
    @Override
    public ChannelInfo.FormatSdcardResult recoverSdcard(String deviceId, int channelNo)
            throws BusinessException {
        return mDataAdapterInterface.recoverSdcard(deviceId, channelNo);
    }

    /**
     * Passes eight values in the order shown; the int positions and windage values are not
     * range-checked. This is a separate interface method from operateSitPostion further down,
     * which takes string coordinates.
     */
    @Override
    public void operateSitPosition(String sn, int position, int sitState, int sitStart, int sitEnd,
            int ballWindage, int meterWindage, String loginId) throws BusinessException {
        mDataAdapterInterface.operateSitPosition(sn, position, sitState, sitStart, sitEnd, ballWindage, meterWindage, loginId);
    }

    /**
     * Declared without checked exceptions; the address string comes straight from the adapter.
     */
    @Override
    public String getMapServerAddress() {
        return mDataAdapterInterface.getMapServerAddress();
    }

    /**
     * The flag goes to the adapter. Because no checked exception is declared, only unchecked
     * errors can come back from this call.
     */
    @Override
    public void setMQEnable(boolean isStart) {
        mDataAdapterInterface.setMQEnable(isStart);
    }

    /**
     * Returns the adapter's count as is. It is not cached, so each call asks the adapter again.
     */
    @Override
    public int getUnreadAlarmMessageNumber() throws BusinessException {
        return mDataAdapterInterface.getUnreadAlarmMessageNumber();
    }

    /**
     * The map is handed to the adapter by reference. getCacheChannelPointsMap further down returns
     * the adapter's map, which this class never holds.
     */
    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> cameraMap) {
        mDataAdapterInterface.setChannelPointsMapOutSide(cameraMap);
    }

    /**
     * Forwards the comment text, share id and type string in that order.
     */
    @Override
    public void addComment(String comment, String shareId, String type) throws BusinessException {
        mDataAdapterInterface.addComment(comment, shareId, type);
    }

    /**
     * The ids arrive as a single string and are passed on without being split here.
     */
    @Override
    public void delShortVideo(String videoIds) throws BusinessException {
        mDataAdapterInterface.delShortVideo(videoIds);
    }

    /**
     * The share object, sequence number and page size are forwarded. The share object is the
     * caller's own, not a copy.
     */
    @Override
    public List<CommentInfo> getComments(VideoShareInfo share, long seq, int size)
            throws BusinessException {
        return mDataAdapterInterface.getComments(share, seq, size);
    }

    /**
     * The videoType and conditions arrays are passed by reference, and null arrays are not
     * replaced. Paging values reach the adapter unchecked.
     */
    @Override
    public List<VideoShareInfo> getVideoShareInfos(int pageNO, int pageSize, VideoShareInfo.VideoType[] videoType,
                                                   VideoShareInfo.CategoryType categoryType, VideoShareInfo.QueryCondition[] conditions)
            throws BusinessException {
        return mDataAdapterInterface.getVideoShareInfos(pageNO, pageSize, videoType, categoryType, conditions);
    }

    /**
     * Returns the adapter's VideoShareInfo, which may or may not be the same object as the share
     * passed in. This method does not compare them.
     */
    @Override
    public VideoShareInfo getVideoShareDetail(VideoShareInfo share, int page, int pageSize,
            String type) throws BusinessException {
        return mDataAdapterInterface.getVideoShareDetail(share, page, pageSize, type);
    }

    /**
     * Forwards the name and auth type and returns the adapter's ShareStateInfo.
     */
    @Override
    public ShareStateInfo isShowedToVideoSquare(String name, int authType)
            throws BusinessException {
        return mDataAdapterInterface.isShowedToVideoSquare(name, authType);
    }

    /**
     * This overload returns nothing, so any URL it produces can reach the caller only through the
     * passed-in share object. The other overload, further down, takes a long id and returns a
     * String.
     */
    @Override
    public void getVideoShowUrl(VideoShareInfo share) throws BusinessException {
        mDataAdapterInterface.getVideoShowUrl(share);
    }

    /**
     * This overload takes a single int record type. A second overload further down adds begin and
     * end times as longs.
     */
    @Override
    public String getRecordPlayAddress(String recordSource, String recordId, int recordType)
            throws BusinessException {
        return mDataAdapterInterface.getRecordPlayAddress(recordSource, recordId, recordType);
    }

    /**
     * id and du are longs and dis and newRemark are strings; all are passed in the same order. The
     * returned map is the adapter's object.
     */
    @Override
    public Map<String, String> addVideoShare(VideoShareInfo info, long id, long du, String dis,
            String newRemark) throws BusinessException {
        return mDataAdapterInterface.addVideoShare(info, id, du, dis, newRemark);
    }

    /**
     * Forwards the share id and the user list by reference. It returns nothing.
     */
    @Override
    public void setShareVideo(long shareId, List<String> users) throws BusinessException {
        mDataAdapterInterface.setShareVideo(shareId, users);
    }

    /**
     * Unlike setShareVideo, this takes the whole ShareVideoInfo rather than an id.
     */
    @Override
    public void cancelShareVideo(ShareVideoInfo info, List<String> users)
            throws BusinessException {
        mDataAdapterInterface.cancelShareVideo(info, users);
    }

    @Override
    public List<ShareVideoInfo> getMineShareVideoInfo(ShareVideoInfo.ShareType shareType)
            throws BusinessException {
        return mDataAdapterInterface.getMineShareVideoInfo(shareType);
    }

    @Override
    public List<ShareVideoInfo> getUserShareVideoInfo(UserInfo userInfo,
            ShareVideoInfo.ShareType shareType) throws BusinessException {
        return mDataAdapterInterface.getUserShareVideoInfo(userInfo, shareType);
    }

    /**
     * Returns the adapter's long result unchanged.
     */
    @Override
    public long saveShareVideoInfo(ShareVideoInfo info) throws BusinessException {
        return mDataAdapterInterface.saveShareVideoInfo(info);
    }

    @Override
    public void updateShareCover(String shareId, String coverImg, String remark)
            throws BusinessException {
        mDataAdapterInterface.updateShareCover(shareId, coverImg, remark);
    }

    @Override
    public List<String> getVideoIds(String mainId) throws BusinessException {
        return mDataAdapterInterface.getVideoIds(mainId);
    }

    /**
     * Forwards the stop request; connectSCS further down is the matching call that takes address
     * and port.
     */
    @Override
    public void stopSCS() throws BusinessException {
        mDataAdapterInterface.stopSCS();
    }

    /**
     * Passes the device id, channel number and start flag; getFrameParameters below reads a
     * boolean back through the same adapter.
     */
    @Override
    public void setFrameParameters(String deviceId, int channelNo, boolean start)
            throws BusinessException {
        mDataAdapterInterface.setFrameParameters(deviceId, channelNo, start);
    }

    @Override
    public boolean getFrameParameters(String deviceId, int channelNo) throws BusinessException {
        return mDataAdapterInterface.getFrameParameters(deviceId, channelNo);
    }

    /**
     * Forwards the serial number, channel number and ShareInfo list by reference.
     */
    @Override
    public void authorizeDevice(String serialno, int channelno, List<ShareInfo> shareInfo)
            throws BusinessException {
        mDataAdapterInterface.authorizeDevice(serialno, channelno, shareInfo);
    }

    @Override
    public List<ShareInfo> getAuthorityUserList(String serialno, int channelno)
            throws BusinessException {
        return mDataAdapterInterface.getAuthorityUserList(serialno, channelno);
    }

    /**
     * The channel is an int here; both values pass to the adapter in the same order.
     */
    @Override
    public void deleteSharedDevice(String deviceId, int channelId) throws BusinessException {
        mDataAdapterInterface.deleteSharedDevice(deviceId,channelId);
    }

    /**
     * Returns the adapter's long handle unchanged. This class does not manage it or release it.
     */
    @Override
    public long getDPSDKEntityHandle() throws BusinessException {
        return mDataAdapterInterface.getDPSDKEntityHandle();
    }

    /**
     * Forwards the code, IP, port and key; the port is an int and is not range-checked here. The
     * int result is the adapter's.
     */
    @Override
    public int connectSCS(String gbcode, String ip, int port, String key)
            throws BusinessException {
        return mDataAdapterInterface.connectSCS(gbcode, ip, port, key);
    }

    @Override
    public String getServerAddress(String key) throws BusinessException {
        return mDataAdapterInterface.getServerAddress(key);
    }

    /**
     * The long value is forwarded as is and the adapter's int result is returned.
     */
    @Override
    public int setRecvAudioCallBack(long proc) throws BusinessException {
        return mDataAdapterInterface.setRecvAudioCallBack(proc);
    }

    /**
     * The VisitorInfo object is passed on and the adapter's returned string comes back unchanged.
     */
    @Override
    public String createVisitor(VisitorInfo visitorInfo) throws BusinessException {
        return mDataAdapterInterface.createVisitor(visitorInfo);
    }

    @Override
    public List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException {
        return mDataAdapterInterface.queryAppUserVisitorRecords();
    }

    @Override
    public String updateVisitor(VisitorInfo visitorInfo) throws BusinessException {
        return mDataAdapterInterface.updateVisitor(visitorInfo);
    }

    @Override
    public VisitorInfo queryVisitor(String visitorId) throws BusinessException {
        return mDataAdapterInterface.queryVisitor(visitorId);
    }

    /**
     * Forwards the whole query object; filtering is done by the adapter.
     */
    @Override
    public List<VisitorInfo> queryVisitors(VisitorQueryInfo visitorQueryInfo)
            throws BusinessException {
        return mDataAdapterInterface.queryVisitors(visitorQueryInfo);
    }

    /**
     * Forwards the push id list and login id. getGloblalOpen further down reads through the same
     * adapter.
     */
    @Override
    public void setGlobalOpen(List<String> pushIds, String loginId) throws BusinessException {
        mDataAdapterInterface.setGlobalOpen(pushIds, loginId);
    }

    /**
     * Eight values are forwarded, starting with pageNo and pageSize and followed by six strings.
     * The date strings are not parsed here.
     */
    @Override
    public List<VideoTalkLogInfo> expressloggetVideoTalkLog(int pageNo, int pageSize,
            String startTime, String endTime, String clientName, String deviceName,
            String logSource, String loginId) throws BusinessException {
        return mDataAdapterInterface.expressloggetVideoTalkLog(pageNo, pageSize, startTime,
                endTime, clientName, deviceName, logSource, loginId);
    }

    /**
     * Separate from operateSitPosition above: the direction and start coordinates arrive as
     * strings and are forwarded unchanged.
     */
    @Override
    public void operateSitPostion(String code, String direction, String startX, String startY,
            String loginId) throws BusinessException {
        mDataAdapterInterface.operateSitPostion(code, direction, startX, startY, loginId);
    }

    /**
     * Thirteen arguments are forwarded in declaration order. Their many consecutive String
     * parameters mean a swapped argument at the call site would still compile.
     */
    @Override
    public List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize,
            List<String> channelCodes, List<String> personCodes, String startTime, String endTime,
            String clientName, String deviceName, String banfenIcCard, String banfenPerson,
            String banfenface, String banfenFinger, String loginId) throws BusinessException {
        return mDataAdapterInterface.expressloggetAccessControlLog(pageNo, pageSize, channelCodes, personCodes, startTime, endTime, clientName,
               deviceName, banfenIcCard, banfenPerson, banfenface, banfenFinger, loginId);
    }

    @Override
    public EMapConfigInfo getEMapConfigInfo() throws BusinessException {
        return mDataAdapterInterface.getEMapConfigInfo();
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String mapId) throws BusinessException {
        return mDataAdapterInterface.queryClusterChannels(mapId);
    }

    /**
     * Declared without checked exceptions, unlike queryClusterChannels above. The adapter's list
     * is returned without copying.
     */
    @Override
    public List<EMapPoint> queryGratingChannels(String mapId) {
        return mDataAdapterInterface.queryGratingChannels(mapId);
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException {
        return mDataAdapterInterface.queryChannelCounts(queryEntity);
    }

    /**
     * Requires an ArrayList rather than any List, matching the interface. The refresh flag goes to
     * the adapter unchanged.
     */
    @Override
    public DeviceWithChannelList queryDeviceList(ArrayList<String> deviceIds, boolean refresh)
            throws BusinessException {
        return mDataAdapterInterface.queryDeviceList(deviceIds, refresh);
    }

    @Override
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelIds)
            throws BusinessException {
        return mDataAdapterInterface.getDeviceListByChannelList(channelIds);
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity eMapQueryEntity)
            throws BusinessException {
        return mDataAdapterInterface.queryRegionsPoints(eMapQueryEntity);
    }

    /**
     * Declared without checked exceptions; the int and the GratingMap are passed through.
     */
    @Override
    public void modifyGratingMap(int random, GratingMap map) {
        mDataAdapterInterface.modifyGratingMap(random, map);
    }

    /**
     * The list is handed to the adapter by reference and no checked exception is declared.
     */
    @Override
    public void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> alarmTypes) {
        mDataAdapterInterface.initAlarmTypesFromConfig(alarmTypes);
    }

    /**
     * One of four queryRecord overloads. The compiler picks an overload from the argument types,
     * and each one forwards to the delegate overload with the same signature. This one takes six
     * arguments ending in a StreamType.
     */
    @Override
    public List<RecordInfo> queryRecord(String queryId, RecordInfo.RecordResource recordRes,
            RecordInfo.RecordEventType recordType, long startTime, long endTime,
            RecordInfo.StreamType streamType) throws BusinessException {
        return mDataAdapterInterface.queryRecord(queryId, recordRes, recordType, startTime, endTime, streamType);
    }

    /**
     * Returns the adapter's record list for the alarm index string unchanged.
     */
    @Override
    public List<RecordInfo> queryAlarmRecord(String alarmIndex) throws BusinessException {
        return mDataAdapterInterface.queryAlarmRecord(alarmIndex);
    }

    @Override
    public AlarmMessageInfo getAlarmDetailByCode(String code) throws BusinessException {
        return mDataAdapterInterface.getAlarmDetailByCode(code);
    }

    @Override
    public boolean getNewsList() throws BusinessException {
        return mDataAdapterInterface.getNewsList();
    }

    /**
     * Forwards the time range strings, id list, ReadType and barcode in that order. A null id list
     * is passed on as given.
     */
    @Override
    public boolean delAlarmMessages(String startSendTime, String endSendTime, List<Long> alarmIds,
            AlarmMessageInfo.ReadType allDelFlag, String barcode) throws BusinessException {
        return mDataAdapterInterface.delAlarmMessages(startSendTime, endSendTime, alarmIds, allDelFlag, barcode);
    }

    /**
     * Same first three arguments as delAlarmMessages, but the ReadType comes last and there is no
     * barcode.
     */
    @Override
    public boolean markAlarmMessages(String startSendTime, String endSendTime, List<Long> alarmIds,
            AlarmMessageInfo.ReadType readType) throws BusinessException {
        return mDataAdapterInterface.markAlarmMessages(startSendTime, endSendTime, alarmIds, readType);
    }

    /**
     * Forwards the time range strings, sendTime, ReadType, filter and flags unchanged. The flags
     * int is not decoded here.
     */
    @Override
    public List<AlarmMessageInfo> getAlarmMessages(String startSendTime, String endSendTime,
            long sendTime, AlarmMessageInfo.ReadType msgCounts, String filter, int flags)
            throws BusinessException {
        return mDataAdapterInterface.getAlarmMessages(startSendTime, endSendTime, sendTime, msgCounts, filter, flags);
    }

    /**
     * Here the id list comes first and the time strings after it, the reverse of delAlarmMessages.
     */
    @Override
    public boolean delOnlineOfflineMessages(List<Long> msgIds, String startSendTime, String endSendTime)
            throws BusinessException {
        return mDataAdapterInterface.delOnlineOfflineMessages(msgIds, startSendTime, endSendTime);
    }

    @Override
    public List<OnlineOfflineMessageInfo> getOnlineOfflineMessages(long seq, int count, String startTime, String endTime)
            throws BusinessException {
        return mDataAdapterInterface.getOnlineOfflineMessages(seq, count, startTime, endTime);
    }

    /**
     * Returns the adapter's favourite-organisation list unchanged.
     */
    @Override
    public List<FavOrgInfo> loadFavOrgs() throws BusinessException {
        return mDataAdapterInterface.loadFavOrgs();
    }


    @Override
    public List<FavChannelInfo> loadFavChannels(String id) throws BusinessException {
        return mDataAdapterInterface.loadFavChannels(id);
    }

    /**
     * Forwards the time string, code and userRight value and returns the adapter's FavOrgInfo.
     */
    @Override
    public FavOrgInfo addFavOrg(String addTime, String code, int userRight)
            throws BusinessException {
        return mDataAdapterInterface.addFavOrg(addTime, code, userRight);
    }

    @Override
    public boolean renameFavOrg(FavOrgInfo ids, String orgId) throws BusinessException {
        return mDataAdapterInterface.renameFavOrg(ids, orgId);
    }

    @Override
    public boolean addChannelsToFavOrg(String codes, List<ChannelInfo> devCode)
            throws BusinessException {
        return mDataAdapterInterface.addChannelsToFavOrg(codes, devCode);
    }

    /**
     * Passes two lists of different element types, FavOrgInfo and FavChannelInfo, in that order.
     */
    @Override
    public boolean batchDeleteFavData(List<FavOrgInfo> channelCode,
            List<FavChannelInfo> currentUserInfo) throws BusinessException {
        return mDataAdapterInterface.batchDeleteFavData(channelCode, currentUserInfo);
    }

    @Override
    public FacePersonInfo getFacePersonDetail(String repositoryCode, String personCode)
            throws BusinessException {
        return mDataAdapterInterface.getFacePersonDetail(repositoryCode, personCode);
    }

    /**
     * Forwards three lists in the order shown; two are string lists and one holds FavChannelInfo.
     */
    @Override
    public boolean shareFavData(List<String> endTime, List<String> orgCodes,
            List<FavChannelInfo> devs) throws BusinessException {
        return mDataAdapterInterface.shareFavData(endTime, orgCodes, devs);
    }

    @Override
    public List<FavShareUserInfo> getFavShareUsers() throws BusinessException {
        return mDataAdapterInterface.getFavShareUsers();
    }

    /**
     * Forwards the repository code, person id and FacePersonInfo in that order, and returns the
     * adapter's string.
     */
    @Override
    public String addFacePerson(String repositoryCode, String personId, FacePersonInfo personInfo)
            throws BusinessException {
        return mDataAdapterInterface.addFacePerson(repositoryCode, personId, personInfo);
    }

    @Override
    public String updateFacePerson(String repositoryCode, String personId, FacePersonInfo personInfo)
            throws BusinessException {
        return mDataAdapterInterface.updateFacePerson(repositoryCode, personId, personInfo);
    }

    /**
     * The third argument is a string and is forwarded unchanged along with the two codes.
     */
    @Override
    public boolean deleteFacePerson(String repositoryCode, String personId, String face)
            throws BusinessException {
        return mDataAdapterInterface.deleteFacePerson(repositoryCode, personId, face);
    }

    @Override
    public List<FacePersonType> getFacePersonTypes(String repositoryCode) throws BusinessException {
        return mDataAdapterInterface.getFacePersonTypes(repositoryCode);
    }

    /**
     * Six strings are forwarded, including base64 picture data and threshold and offset as
     * strings. None of them are decoded or converted here.
     */
    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String repositoryCode, String personId,
            String data, String pictureBase64Data, String threshold, String offset)
            throws BusinessException {
        return mDataAdapterInterface.queryFacePersonsByPicture(repositoryCode, personId, data, pictureBase64Data, threshold, offset);
    }

    /**
     * The ten arguments keep their order; minAge is a list while maxAge is a string, as the
     * interface declares.
     */
    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String repositoryCode, String personId,
            List<String> minAge, String maxAge, String feature, String finger, String iris,
            String threshold, String offset, String keyword) throws BusinessException {
        return mDataAdapterInterface.queryFacePersonsByFeature(repositoryCode, personId, minAge, maxAge, feature, finger, iris, threshold, offset, keyword);
    }

    /**
     * This overload takes a single ShareInfo. Another overload further down takes a list, and the
     * argument's static type selects between them.
     */
    @Override
    public void shareDevice(String serialno, int shareType, ShareInfo shareInfo)
            throws BusinessException {
        mDataAdapterInterface.shareDevice(serialno, shareType, shareInfo);
    }

    /**
     * Returns the ArrayList produced by the adapter without copying.
     */
    @Override
    public ArrayList<ShareInfo> getShareUserList(String serialno, int channelno)
            throws BusinessException {
        return mDataAdapterInterface.getShareUserList(serialno, channelno);
    }

    @Override
    public List<UserRoleInfo> queryUserRole() throws BusinessException {
        return mDataAdapterInterface.queryUserRole();
    }

    /**
     * The page argument is a string here and is passed on without parsing.
     */
    @Override
    public DeviceWithChannelList queryGroupDevices(String currentPage, List<String> groupCode)
            throws BusinessException {
        return mDataAdapterInterface.queryGroupDevices(currentPage, groupCode);
    }

    /**
     * The logging flag goes to the adapter and no checked exception is declared; this class itself
     * does not log.
     */
    @Override
    public void setLogEnable(boolean isLogcat) {
        mDataAdapterInterface.setLogEnable(isLogcat);
    }

    /**
     * Forwards the operation, code, speed and flag. The int result is the adapter's own code.
     */
    @Override
    public int operatePTZ(ChannelInfo.PtzOperation operation, String code, int speed, boolean flags)
            throws BusinessException {
        return mDataAdapterInterface.operatePTZ(operation, code, speed, flags);
    }

    /**
     * Differs from operatePTZ by taking a channel number, an id and a device id; the boolean
     * result comes from the adapter.
     */
    @Override
    public boolean controlPTZ(
            ChannelInfo.PtzOperation command,
            int channelNo,
            int id, int speed, String deviceId) throws BusinessException {
        return mDataAdapterInterface.controlPTZ(command, channelNo, id, speed, deviceId);
    }

    @Override
    public String getChannelPartStatus(String deviceId, int channelNo) throws BusinessException {
        return mDataAdapterInterface.getChannelPartStatus(deviceId, channelNo);
    }

    /**
     * The argument order is channelNo as String, then deviceId as int, then part name and device
     * code. They are passed on exactly so.
     */
    @Override
    public void renameChannelPart(String channelNo, int deviceId, String partName,
            String deviceCode) throws BusinessException {
        mDataAdapterInterface.renameChannelPart(channelNo, deviceId, partName, deviceCode);
    }

    /**
     * Same String-then-int leading arguments as renameChannelPart; the two trailing strings are
     * forwarded unchanged.
     */
    @Override
    public boolean setOnceChannelPartPlan(String deviceId, int deviceCode, String isLocal,
            String needUp) throws BusinessException {
        return mDataAdapterInterface.setOnceChannelPartPlan(deviceId, deviceCode, isLocal, needUp);
    }

    /**
     * Six strings are passed in order, and the adapter's boolean is returned.
     */
    @Override
    public boolean addChannelPart(String deviceId, String partName, String param, String iscloud,
            String vodUuid, String loginId) throws BusinessException {
        return mDataAdapterInterface.addChannelPart(deviceId, partName, param, iscloud, vodUuid, loginId);
    }

    @Override
    public void delChannelPart(String channelNo, int deviceId, String deviceCode)
            throws BusinessException {
        mDataAdapterInterface.delChannelPart(channelNo, deviceId, deviceCode);
    }

    @Override
    public ChannelInfo searchPartChannel(String channelNo, String name) throws BusinessException {
        return mDataAdapterInterface.searchPartChannel(channelNo, name);
    }

    @Override
    public boolean checkDeviceOnline(String deviceId) throws BusinessException {
        return mDataAdapterInterface.checkDeviceOnline(deviceId);
    }

    /**
     * Both condition objects and the page values are forwarded. Paging values are not
     * bounds-checked here.
     */
    @Override
    public List<DeptUserInfo> getDeptUserInfos(DeptUserInfosCondition deptCondition,
            DeptUserInfosCondition userCondition, int pageNumber, int pageSize)
            throws BusinessException {
        return mDataAdapterInterface.getDeptUserInfos(deptCondition, userCondition, pageNumber, pageSize);
    }

    @Override
    public List<DeptGroupInfo> getDeptInfos(String parentCode) throws BusinessException {
        return mDataAdapterInterface.getDeptInfos(parentCode);
    }

    @Override
    public DeptGroupInfo getDeptDetailedInfo(String code) throws BusinessException {
        return mDataAdapterInterface.getDeptDetailedInfo(code);
    }

    /**
     * The login id list is passed by reference and the adapter's list is returned.
     */
    @Override
    public List<DeptUserDetailedInfo> getUserDetailedInfos(List<String> loginIds)
            throws BusinessException {
        return mDataAdapterInterface.getUserDetailedInfos(loginIds);
    }

    @Override
    public List<PltmDictionaryInfo> queryDictionary(String code, String name)
            throws BusinessException {
        return mDataAdapterInterface.queryDictionary(code, name);
    }

    /**
     * Returns the adapter's int result for the scheme id; saveScheme further down is the matching
     * write call.
     */
    @Override
    public int delScheme(int id) throws BusinessException {
        return mDataAdapterInterface.delScheme(id);
    }

    @Override
    public List<SchemeBaseInfo> getSchemeList() throws BusinessException {
        return mDataAdapterInterface.getSchemeList();
    }

    @Override
    public AlarmSchemeDetail getSchemeDetail(int schemeType) throws BusinessException {
        return mDataAdapterInterface.getSchemeDetail(schemeType);
    }

    /**
     * Forwards the device id, channel id and token strings in that order.
     */
    @Override
    public List<AlarmPlanInfo> getAlarmPlanFromService(String deviceId, String channelId,
            String token) throws BusinessException {
        return mDataAdapterInterface.getAlarmPlanFromService(deviceId, channelId, token);
    }

    /**
     * Passes the string list, the parameter string and the plan list by reference.
     */
    @Override
    public boolean setAlarmPlanToService(List<String> arrays, String param,
            List<AlarmPlanInfo> list) throws BusinessException {
        return mDataAdapterInterface.setAlarmPlanToService(arrays, param, list);
    }

    /**
     * The long type value is forwarded unchanged and the list returned as is.
     */
    @Override
    public List<AlarmVideoUrlInfo> getAlarmVideoUrl(long type) throws BusinessException {
        return mDataAdapterInterface.getAlarmVideoUrl(type);
    }

    @Override
    public List<AlarmHandleInfo> getAlarmProcedures(String barcode) throws BusinessException {
        return mDataAdapterInterface.getAlarmProcedures(barcode);
    }

    /**
     * Forwards the device id and the channels string and returns the adapter's int.
     */
    @Override
    public int getBreathingLight(String deviceId, String channels) throws BusinessException {
        return mDataAdapterInterface.getBreathingLight(deviceId, channels);
    }

    /**
     * setBreathingLight takes a single channel string and an int status; the adapter's flag is
     * returned.
     */
    @Override
    public boolean setBreathingLight(String deviceId, String channel, int status)
            throws BusinessException {
        return mDataAdapterInterface.setBreathingLight(deviceId, channel, status);
    }

    /**
     * A separate interface method from getBreathingLight with the same parameter list; each one
     * forwards to its own delegate method.
     */
    @Override
    public int getBreathingLightByDahua3(String deviceId, String channels) throws BusinessException {
        return mDataAdapterInterface.getBreathingLightByDahua3(deviceId, channels);
    }

    /**
     * Mirrors setBreathingLight but calls the adapter's setBreathingLightByDahua3.
     */
    @Override
    public boolean setBreathingLightByDahua3(String deviceId, String channel, int status)
            throws BusinessException {
        return mDataAdapterInterface.setBreathingLightByDahua3(deviceId, channel, status);
    }

    @Override
    public List<PassengerRuleInfo> queryAlarmRules() throws BusinessException {
        return mDataAdapterInterface.queryAlarmRules();
    }

    /**
     * Forwards the code, address code and flags; the flags int is passed without interpretation.
     */
    @Override
    public PassengerFlowInfo getCountsDataByRule(String code, String addrCode, int flags)
            throws BusinessException {
        return mDataAdapterInterface.getCountsDataByRule(code, addrCode, flags);
    }

    @Override
    public PassengerRuleInfo queryAlarmRuleDetailById(int id) throws BusinessException {
        return mDataAdapterInterface.queryAlarmRuleDetailById(id);
    }

    /**
     * The two strings and the rule id list go to the adapter in the order shown.
     */
    @Override
    public PassengerFlowInfo getCountsDataByChannels(String sunrise, String startDate,
            List<String> ruleIds) throws BusinessException {
        return mDataAdapterInterface.getCountsDataByChannels(sunrise, startDate, ruleIds);
    }

    @Override
    public ARSServerInfo getARServerInfo(String busiCode) throws BusinessException {
        return mDataAdapterInterface.getARServerInfo(busiCode);
    }

    /**
     * The final modifier on videoPath only prevents reassignment inside this method and does not
     * affect the caller.
     */
    @Override
    public VictoryKey getCurrentMediaVK(final String videoPath) throws BusinessException {
        return mDataAdapterInterface.getCurrentMediaVK(videoPath);
    }

    /**
     * The key and two long values are forwarded unchanged; final again only blocks reassignment
     * here.
     */
    @Override
    public List<VictoryKey> getMediaVKs(
            final String key,
            final long playBackSeqNum, final long playBackDBID) throws BusinessException {
        return mDataAdapterInterface.getMediaVKs(key, playBackSeqNum, playBackDBID);
    }

    @Override
    public boolean setSubscribeMessageState(boolean seqences) throws BusinessException {
        return mDataAdapterInterface.setSubscribeMessageState(seqences);
    }

    /**
     * The getDeviceList overload that takes a list of serial numbers.
     */
    @Override
    public DeviceWithChannelList getDeviceList(List<String> serialnoList)
            throws BusinessException {
        return mDataAdapterInterface.getDeviceList(serialnoList);
    }

    /**
     * The paging overload of getDeviceList. Start and count are ints and are not bounds-checked,
     * and sort and order strings pass through unchanged.
     */
    @Override
    public DeviceWithChannelList getDeviceList(ArrayList<String> requestSource,
                                               boolean onlineDevFilter, String sort,
                                               int start,
                                               int count, String order) throws BusinessException {
        return mDataAdapterInterface.getDeviceList(requestSource, onlineDevFilter, sort, start, count, order);
    }

    /**
     * The second getRecordPlayAddress overload. Begin and end are longs and type is an int; the
     * call is forwarded as is.
     */
    @Override
    public String getRecordPlayAddress(String mediaSource, String key, long begin,long end,int type) throws BusinessException {
        return mDataAdapterInterface.getRecordPlayAddress(mediaSource, key, begin, end, type);
    }

    /**
     * The long-id overload of getVideoShowUrl; unlike the VideoShareInfo overload, it returns the
     * adapter's string.
     */
    @Override
    public String getVideoShowUrl(long shareId) throws BusinessException {
        return mDataAdapterInterface.getVideoShowUrl(shareId);
    }

    /**
     * The two-argument overload, taking a string and a boolean; the one-argument overload appears
     * further down.
     */
    @Override
    public boolean checkDevcieBind(String mediaSource, boolean loginId) throws BusinessException {
        return mDataAdapterInterface.checkDevcieBind(mediaSource, loginId);
    }

    /**
     * Forwards key, group id and the search object and returns the adapter's list.
     */
    @Override
    public List<VAHumanInfo> queryVdoAysHumanList(int key, int groupId,HumanSearchInfo searchInfo) throws BusinessException {
        return mDataAdapterInterface.queryVdoAysHumanList(key, groupId, searchInfo);
    }

    /**
     * Same argument pattern as queryVdoAysHumanList with a NonVehicleSearchInfo.
     */
    @Override
    public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int key, int groupId, NonVehicleSearchInfo searchInfo) throws BusinessException {
        return mDataAdapterInterface.queryVdoAysNonVehicleList(key, groupId, searchInfo);
    }

    /**
     * Same argument pattern again with a VehicleSearchInfo.
     */
    @Override
    public List<VAVehicleInfo> queryVdoAysVehicleList(int key, int groupId, VehicleSearchInfo searchInfo) throws BusinessException {
        return mDataAdapterInterface.queryVdoAysVehicleList(key, groupId, searchInfo);
    }

    @Override
    public String getGloblalOpen() throws BusinessException {
        return mDataAdapterInterface.getGloblalOpen();
    }

    @Override
    public boolean callElevator(String modleType) throws BusinessException {
        return mDataAdapterInterface.callElevator(modleType);
    }

    /**
     * Forwards the status, token and state strings; getAlarmSubscribeStatus below reads through
     * the same adapter.
     */
    @Override
    public void setAlarmSubscribeStatus(String status, String iDeviceToken, String state)
            throws BusinessException {
        mDataAdapterInterface.setAlarmSubscribeStatus(status, iDeviceToken, state);
    }

    @Override
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String iDeviceToken) throws BusinessException {
        return mDataAdapterInterface.getAlarmSubscribeStatus(iDeviceToken);
    }

    @Override
    public AlarmMessageInfo getLastAlarmBySourceId(String iDeviceToken) throws BusinessException {
        return mDataAdapterInterface.getLastAlarmBySourceId(iDeviceToken);
    }

    /**
     * The int handleType and two strings go to the adapter; getAlarmEffect below returns an int
     * through the same adapter.
     */
    @Override
    public void setAlarmEffect(int handleType, String iDeviceToken, String state)
            throws BusinessException {
        mDataAdapterInterface.setAlarmEffect(handleType, iDeviceToken, state);
    }

    @Override
    public int getAlarmEffect(String iDeviceToken, String state) throws BusinessException {
        return mDataAdapterInterface.getAlarmEffect(iDeviceToken, state);
    }

    /**
     * Passes day as a string, then month, year and month1 as ints, then the source type, in that
     * order. The final modifier on month has no effect outside this method.
     */
    @Override
    public String getSourceIdByAlarmType(
            String day,
            final int month,
            int year, int month1,
            AlarmSrcType alarmSrcType) throws BusinessException {
        return mDataAdapterInterface.getSourceIdByAlarmType(day, month, year, month1, alarmSrcType);
    }

    @Override
    public String getAlarmModeConfig(String iDeviceToken, String state, String alarmType)
            throws BusinessException {
        return mDataAdapterInterface.getAlarmModeConfig(iDeviceToken, state, alarmType);
    }

    /**
     * The fourth string is forwarded unchanged after the three that getAlarmModeConfig also takes.
     */
    @Override
    public boolean setAlarmModeConfig(String iDeviceToken, String state, String alarmType, String param4) throws BusinessException {
        return mDataAdapterInterface.setAlarmModeConfig(iDeviceToken, state, alarmType, param4);
    }

    /**
     * The confirmation object is passed on, and the adapter's int result is returned.
     */
    @Override
    public int dealAlarm(AlarmConfirmInfo alarmConfirmInfo)
            throws BusinessException {
        return mDataAdapterInterface.dealAlarm(alarmConfirmInfo);
    }

    @Override
    public List<OrderInfo> getAllStorageOrder() throws BusinessException {
        return mDataAdapterInterface.getAllStorageOrder();
    }

    @Override
    public OrderInfo getStorageOrder(String serviceNumber, String code)
            throws BusinessException {
        return mDataAdapterInterface.getStorageOrder(serviceNumber, code);
    }

    /**
     * Forwards two strings and a long threshold in that order.
     */
    @Override
    public boolean setStorageOrder(String serviceNumber, String storageRight,
            long storageThreshold) throws BusinessException {
        return mDataAdapterInterface.setStorageOrder(serviceNumber, storageRight, storageThreshold);
    }

    /**
     * Nine arguments, including two Integer lists and paging values, are forwarded in declaration
     * order.
     */
    @Override
    public List<AlarmMessageInfo> queryAlarm(String serial, int alarmType,
            int channel, long startTime, long endTime, List<Integer> typeList, List<Integer> subType, int pageNo, int pageSize) throws BusinessException {
        return mDataAdapterInterface.queryAlarm(serial, alarmType, channel, startTime, endTime, typeList, subType, pageNo, pageSize);
    }

    /**
     * Forwards the month int and the date string list and returns the adapter's list.
     */
    @Override
    public List<PowerInfo> getMonthPowerConsumption(int month, List<String> startDate)
            throws BusinessException {
        return mDataAdapterInterface.getMonthPowerConsumption(month, startDate);
    }

    @Override
    public PowerStatisticsInfo getPowerConsumption(List<String> deviceIds)
            throws BusinessException {
        return mDataAdapterInterface.getPowerConsumption(deviceIds);
    }

    @Override
    public List<GroupInfo> queryGroup(String folderId) throws BusinessException {
        return mDataAdapterInterface.queryGroup(folderId);
    }

    /**
     * Forwards the key, page number, page size and parameter string in that order.
     */
    @Override
    public DeviceWithChannelList queryGroupWithDeviceEx(String key, int pageNo, int pageSize,
            String param)
            throws BusinessException {
        return mDataAdapterInterface.queryGroupWithDeviceEx(key, pageNo, pageSize, param);
    }

    @Override
    public GroupInfo queryGroupInfo(String jobId) throws BusinessException {
        return mDataAdapterInterface.queryGroupInfo(jobId);
    }

    /**
     * The invitation object is passed on and the adapter's CallConnectInfo is returned.
     */
    @Override
    public CallConnectInfo inviteVtCall(InviteVtCallInfo inviteVtCallInfo) throws BusinessException{
        return mDataAdapterInterface.inviteVtCall(inviteVtCallInfo);
    }

    /**
     * Returns the adapter's map without copying. This class holds no cache of its own.
     */
    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        return mDataAdapterInterface.getCacheChannelPointsMap();
    }

    /**
     * No checked exception is declared, so adapter errors can only arrive as unchecked exceptions.
     * The type int is forwarded unchanged.
     */
    @Override
    public List<EMapPoint> getHistoryGisinfo(String deviceCode, String beginTime, String endTime,
            int type) {
        return mDataAdapterInterface.getHistoryGisinfo(deviceCode,beginTime,endTime,type);
    }

    /**
     * Forwards the operation enum, code, index, pre-point string and name in that order.
     */
    @Override
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation ptzPrePointInfo,
            String code, int index, String prePoint, String name) throws BusinessException{
        return mDataAdapterInterface.operatePtzPrePoint(ptzPrePointInfo,code,index,prePoint,name);
    }

    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String prePoint) throws BusinessException {
        return mDataAdapterInterface.queryPtzPrePoints(prePoint);
    }

    @Override
    public AdverVersionInfo getAdverVersionInfo() throws BusinessException {
        return mDataAdapterInterface.getAdverVersionInfo();
    }

    /**
     * The one-argument overload; the compiler chooses it when only a device id string is supplied.
     */
    @Override
    public boolean checkDevcieBind(String deviceId) throws BusinessException {
        return mDataAdapterInterface.checkDevcieBind(deviceId);
    }

    /**
     * The queryRecord overload with device and channel ids, a source string, a time range, an
     * event type and start and count; it returns an ArrayList.
     */
    @Override
    public ArrayList<RecordInfo> queryRecord(String deviceId, String channelId, String recordSource,
            long startTime, long endTime, RecordInfo.RecordEventType eventType, int start, int count)
            throws BusinessException {
        return mDataAdapterInterface.queryRecord(deviceId, channelId, recordSource, startTime, endTime, eventType, start, count);
    }

    /**
     * The list overload of shareDevice; a List argument selects it over the single-ShareInfo
     * version.
     */
    @Override
    public void shareDevice(String serialno, int shareType, List<ShareInfo> shareInfos)
            throws BusinessException {
        mDataAdapterInterface.shareDevice(serialno, shareType, shareInfos);
    }

    /**
     * Same as the six-argument queryRecord overload above with an extra int queryType forwarded
     * last.
     */
    @Override
    public List<RecordInfo> queryRecord(String queryId, RecordInfo.RecordResource recordRes,
            RecordInfo.RecordEventType recordType, long startTime, long endTime,
            RecordInfo.StreamType streamType, int queryType) throws BusinessException {
        return mDataAdapterInterface.queryRecord(queryId, recordRes, recordType, startTime, endTime, streamType, queryType);
    }

    /**
     * The shortest queryRecord overload: ids, time range, start and count.
     */
    @Override
    public ArrayList<RecordInfo> queryRecord(String deviceId, String channelId, long startTime,
            long endTime, int start, int count) throws BusinessException {
        return mDataAdapterInterface.queryRecord(deviceId, channelId, startTime, endTime, start, count);
    }

    /**
     * Forwards the user and channel lists by reference along with the validity type and time
     * strings.
     */
    @Override
    public List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> users,
            List<VideoShareChannelInfo> channels, int validType, String startTime, String endTime)
            throws BusinessException {
        return mDataAdapterInterface.accessVideoShareAdd(users, channels, validType, startTime, endTime);
    }

    @Override
    public void accessVideoShareCancel(int shareId) throws BusinessException {
        mDataAdapterInterface.accessVideoShareCancel(shareId);
    }

    /**
     * Seven values are forwarded, and the int status and shareType are not validated here.
     */
    @Override
    public List<VideoShareDataInfo> accessVideoShareList(int pageNo, int pageSize, String keyword,
            int status, int shareType, String startTime, String endTime) throws BusinessException {
        return mDataAdapterInterface.accessVideoShareList(pageNo, pageSize, keyword, status, shareType, startTime, endTime);
    }

    @Override
    public boolean deleteDoorPeople(List<String> personIds) throws BusinessException {
        return mDataAdapterInterface.deleteDoorPeople(personIds);
    }

    @Override
    public AppVersionInfo getAppVersionInfo() throws BusinessException {
        return mDataAdapterInterface.getAppVersionInfo();
    }

    /**
     * The types list is passed on as given, along with the caller and called codes and time
     * strings.
     */
    @Override
    public List<VideoTalkInfo> getCallLogList(String callerCode, String calledCode, String startTime,
            String endTime, List<String> types) throws BusinessException {
        return mDataAdapterInterface.getCallLogList(callerCode, calledCode, startTime, endTime, types);
    }

    @Override
    public List<DoorDepartmentInfo> getDoorDepartment(String parentCode) throws BusinessException {
        return mDataAdapterInterface.getDoorDepartment(parentCode);
    }

    @Override
    public DoorPersonDetailInfo getDoorPeopleDetail(String personId) throws BusinessException {
        return mDataAdapterInterface.getDoorPeopleDetail(personId);
    }

    @Override
    public List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize) throws BusinessException {
        return mDataAdapterInterface.getDoorPeopleList(pageNo, pageSize);
    }

    /**
     * Forwards paging values and the person id list and returns the adapter's list.
     */
    @Override
    public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageNo, int pageSize, List<String> personIds)
            throws BusinessException {
        return mDataAdapterInterface.getDoorPersonPicList(pageNo, pageSize, personIds);
    }

    @Override
    public DeviceGatewayInfo getGatewayInfo(String deviceId) throws BusinessException {
        return mDataAdapterInterface.getGatewayInfo(deviceId);
    }

    @Override
    public List<String> getGloblalChannels() throws BusinessException {
        return mDataAdapterInterface.getGloblalChannels();
    }

    /**
     * The refresh flag goes to the adapter, which decides whether to fetch again; this class
     * caches nothing.
     */
    @Override
    public MapServerInfo getMapServerInfo(boolean refresh) throws BusinessException {
        return mDataAdapterInterface.getMapServerInfo(refresh);
    }

    @Override
    public List<MenuItem> getMenuAuths(String loginId) throws BusinessException {
        return mDataAdapterInterface.getMenuAuths(loginId);
    }

    @Override
    public PlatformInfo getPlatform() throws BusinessException {
        return mDataAdapterInterface.getPlatform();
    }

    @Override
    public int getPowerPercent(String deviceId, String channelId) throws BusinessException {
        return mDataAdapterInterface.getPowerPercent(deviceId, channelId);
    }

    /**
     * Forwards the two ids with the int stream and media types.
     */
    @Override
    public String getRealVideoPlayAddress(String deviceId, String channelId, int streamType,
            int mediaType) throws BusinessException {
        return mDataAdapterInterface.getRealVideoPlayAddress(deviceId, channelId, streamType, mediaType);
    }

    @Override
    public List<PassengerRuleInfo> getRuleList(int pageNo, int pageSize, String keyword)
            throws BusinessException {
        return mDataAdapterInterface.getRuleList(pageNo, pageSize, keyword);
    }

    @Override
    public String getUUIdByDevId(String deviceId) throws BusinessException {
        return mDataAdapterInterface.getUUIdByDevId(deviceId);
    }

    @Override
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
        return mDataAdapterInterface.getUsersByResourceId(resourceId);
    }

    /**
     * Forwards the alarm code, user, int status, message and picture list in that order.
     */
    @Override
    public boolean handleDoorAlarm(String alarmCode, String handleUser, int handleStatus,
            String message, List<String> pictures) throws BusinessException {
        return mDataAdapterInterface.handleDoorAlarm(alarmCode, handleUser, handleStatus, message, pictures);
    }

    /**
     * Forwards the IP and port; the port is not range-checked here.
     */
    @Override
    public void initServer(String ip, int port) throws BusinessException {
        mDataAdapterInterface.initServer(ip, port);
    }

    @Override
    public FtpServerInfo queryAlarmImageFtpInfo() throws BusinessException {
        return mDataAdapterInterface.queryAlarmImageFtpInfo();
    }

    @Override
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String ruleId) throws BusinessException {
        return mDataAdapterInterface.queryAlarmStayNumberRuleInfo(ruleId);
    }

    @Override
    public List<AlarmTypeGroupInfo> queryAlarmTyps(String deviceId) throws BusinessException {
        return mDataAdapterInterface.queryAlarmTyps(deviceId);
    }

    @Override
    public int queryChannelStatus(String deviceId, int channelNo) throws BusinessException {
        return mDataAdapterInterface.queryChannelStatus(deviceId, channelNo);
    }

    /**
     * Same shape as the eight-argument queryRecord without the source string, forwarded to the
     * adapter's queryCloudRecord.
     */
    @Override
    public ArrayList<RecordInfo> queryCloudRecord(String deviceId, String channelId, long startTime,
            long endTime, RecordInfo.RecordEventType eventType, int start, int count)
            throws BusinessException {
        return mDataAdapterInterface.queryCloudRecord(deviceId, channelId, startTime, endTime, eventType, start, count);
    }

    /**
     * Returns the adapter's boolean array as is. Its length is set by the adapter for the given
     * year and month, not by this method.
     */
    @Override
    public boolean[] queryCloudRecordMask(String deviceId, String channelId, int year, int month)
            throws BusinessException {
        return mDataAdapterInterface.queryCloudRecordMask(deviceId, channelId, year, month);
    }

    /**
     * Forwards the keyword, two string lists, a long time range and paging values.
     */
    @Override
    public List<DoorQueryAlarmInfo> queryDoorAlarm(String keyword, List<String> channelIds,
            List<String> alarmTypes, long startTime, long endTime, int pageNo, int pageSize)
            throws BusinessException {
        return mDataAdapterInterface.queryDoorAlarm(keyword, channelIds, alarmTypes, startTime, endTime, pageNo, pageSize);
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String channelId, boolean refresh) throws BusinessException {
        return mDataAdapterInterface.queryEMapChannel(channelId, refresh);
    }

    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmCode) throws BusinessException {
        return mDataAdapterInterface.queryFaceAlarmDetailInfo(alarmCode);
    }

    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String name, String type, int pageNo,
            int pageSize) throws BusinessException {
        return mDataAdapterInterface.queryFaceRepositories(name, type, pageNo, pageSize);
    }

    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryCode, String keyword,
            String personType, int pageNo, int pageSize) throws BusinessException {
        return mDataAdapterInterface.queryFaceRepositoryPersons(repositoryCode, keyword, personType, pageNo, pageSize);
    }

    /**
     * Declared without checked exceptions; the map id is forwarded and the list returned.
     */
    @Override
    public List<GratingMap> queryGratingChildMaps(String mapId) {
        return mDataAdapterInterface.queryGratingChildMaps(mapId);
    }

    /**
     * Also free of checked exceptions; the refresh flag goes to the adapter.
     */
    @Override
    public List<GratingMap> queryGratingMaps(boolean refresh) {
        return mDataAdapterInterface.queryGratingMaps(refresh);
    }

    /**
     * Eleven arguments, ending with the ascending flag, are passed on in declaration order.
     */
    @Override
    public List<AlarmMessageInfo> queryMulSrcAlarm(List<String> sourceIds, List<String> alarmCodes,
            long startTime, long endTime, List<Integer> alarmTypes, List<Integer> alarmGrades,
            List<Integer> handleStatus, String keyword, int pageNo, int pageSize, boolean ascending)
            throws BusinessException {
        return mDataAdapterInterface.queryMulSrcAlarm(sourceIds, alarmCodes, startTime, endTime, alarmTypes, alarmGrades, handleStatus, keyword, pageNo, pageSize, ascending);
    }

    /**
     * The month argument is a long here and the stream type an int, unlike the StreamType enum
     * used by queryRecord.
     */
    @Override
    public String queryRecordDate(String queryId, RecordInfo.RecordResource recordRes,
            RecordInfo.RecordEventType recordType, long month, int streamType) throws BusinessException {
        return mDataAdapterInterface.queryRecordDate(queryId, recordRes, recordType, month, streamType);
    }

    /**
     * Same year and month inputs as queryCloudRecordMask, forwarded to the adapter's
     * queryRecordMask.
     */
    @Override
    public boolean[] queryRecordMask(String deviceId, String channelId, int year, int month)
            throws BusinessException {
        return mDataAdapterInterface.queryRecordMask(deviceId, channelId, year, month);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException {
        return mDataAdapterInterface.querySnapFacePersonsByFeature(searchInfo);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo) throws BusinessException {
        return mDataAdapterInterface.querySnapFacePersonsByPicture(searchInfo);
    }

    /**
     * The callback is handed to the adapter loaded at call time. This class keeps no reference to
     * it, so it is not re-registered if createDataAdapter later loads another adapter.
     */
    @Override
    public void registerAlarmMessageCallback(IMessageCallback callback) throws BusinessException {
        mDataAdapterInterface.registerAlarmMessageCallback(callback);
    }

    /**
     * Same rule as registerAlarmMessageCallback: the registration lives only in the adapter that
     * was current when the call was made.
     */
    @Override
    public void registerMessageCallback(IMessageCallback callback) throws BusinessException {
        mDataAdapterInterface.registerMessageCallback(callback);
    }

    /**
     * Forwards id, name, type, enable flag and time strings, with enable as an int, and returns
     * the adapter's int.
     */
    @Override
    public int saveScheme(int id, String name, int type, int enable, String startTime, String endTime)
            throws BusinessException {
        return mDataAdapterInterface.saveScheme(id, name, type, enable, startTime, endTime);
    }

    /**
     * Forwards the alarm data, with alarmTime as a long, and returns the adapter's int.
     */
    @Override
    public int sendAlarmToServer(String deviceId, int channelNo, int alarmType, long alarmTime,
            String message) throws BusinessException {
        return mDataAdapterInterface.sendAlarmToServer(deviceId, channelNo, alarmType, alarmTime, message);
    }

    /**
     * The JSONObject body is passed by reference and the method and timeout ints are forwarded
     * without checks. The adapter's response string comes back unchanged.
     */
    @Override
    public String sendGeneralJsonReq(String url, JSONObject body, int method, int timeout)
            throws BusinessException {
        return mDataAdapterInterface.sendGeneralJsonReq(url, body, method, timeout);
    }

    /**
     * The image bytes are passed as the same array reference, without copying.
     */
    @Override
    public String setBackgroundImg(String deviceId, int channelNo, byte[] imageData) throws BusinessException {
        return mDataAdapterInterface.setBackgroundImg(deviceId, channelNo, imageData);
    }

    /**
     * Forwards the channel id, the int command and a long time range.
     */
    @Override
    public boolean setDoorCmd(String channelId, int cmd, long startTime, long endTime) throws BusinessException {
        return mDataAdapterInterface.setDoorCmd(channelId, cmd, startTime, endTime);
    }

    @Override
    public void setSchemeEnable(String schemeId) throws BusinessException {
        mDataAdapterInterface.setSchemeEnable(schemeId);
    }

    /**
     * Declared without checked exceptions; the type int and the flag go to the adapter.
     */
    @Override
    public void setSubscribeMsg(int type, boolean subscribe) {
        mDataAdapterInterface.setSubscribeMsg(type, subscribe);
    }

    /**
     * Pairs with unSubscribeZBDeviceDiscovery below, which takes the same device and gateway ids.
     */
    @Override
    public boolean subscribeZBDeviceDiscovery(String deviceId, String gatewayId) throws BusinessException {
        return mDataAdapterInterface.subscribeZBDeviceDiscovery(deviceId, gatewayId);
    }

    /**
     * Forwards the device and channel ids, the int state and the login id.
     */
    @Override
    public boolean switchZBDevice(String deviceId, String channelId, int state, String loginId)
            throws BusinessException {
        return mDataAdapterInterface.switchZBDevice(deviceId, channelId, state, loginId);
    }

    @Override
    public void unSubscribeZBDeviceDiscovery(String deviceId, String gatewayId) throws BusinessException {
        mDataAdapterInterface.unSubscribeZBDeviceDiscovery(deviceId, gatewayId);
    }

    @Override
    public int updatePrize(String shareId, int prize) throws BusinessException {
        return mDataAdapterInterface.updatePrize(shareId, prize);
    }

    @Override
    public int updateWFRnouse(String deviceId, String state) throws BusinessException {
        return mDataAdapterInterface.updateWFRnouse(deviceId, state);
    }

    /**
     * The URL list is passed by reference along with the device and login ids, and the adapter's
     * string is returned.
     */
    @Override
    public String uploadWfrPortalURL(String deviceId, List<String> urls, String loginId)
            throws BusinessException {
        return mDataAdapterInterface.uploadWfrPortalURL(deviceId, urls, loginId);
    }
}
