/*
 * Turns typed Java calls into remote API requests: each API method creates a fresh request object
 * of the matching telberen client API class, gives it the caller's URI, copies the arguments into
 * that object's body (data), query (urlParam) or path (urlPathParam) fields, attaches the caller's
 * header map and hands the object to the shared CivilClient instance. Many operations appear
 * twice, once with a trailing int timeout that is passed to requestWithTimeOut and once without it
 * that goes through request, and both copies fill the same fields. The result is cast to the
 * operation's own Response type and returned, and any BusinessException from the client reaches
 * the caller unchanged because nothing here catches it. The class keeps no instance fields, so the
 * single object handed out by getInstance carries no state from one call to the next.
 */
package com.android.business.civileexp;

import com.android.business.client.civileexp.CivilClient;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Account.User.AccountUserDeleteSession;
import com.telberen.client.api.Account.User.AccountUserFirstLogin;
import com.telberen.client.api.Account.User.AccountUserSecondLogin;
import com.telberen.client.api.Account.User.AccountUserUpdateSession;
import com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmFaceRecognitionInfo;
import com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmProcedures;
import com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmStayNumberRuleInfo;
import com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmTypes;
import com.telberen.client.api.BRM.Alarm.BRMAlarmHandleAlarm;
import com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms;
import com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms;
import com.telberen.client.api.BRM.Config.BRMConfigGetEmapInfo;
import com.telberen.client.api.BRM.Config.BRMConfigGetMqConfig;
import com.telberen.client.api.BRM.Device.BRMDeviceGetCurrentMediaVK;
import com.telberen.client.api.BRM.Device.BRMDeviceGetMediaVKs;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonAddPerson;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonDeletePerson;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonGetPerson;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonGetPersons;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonUpdatePerson;
import com.telberen.client.api.BRM.FacePersonType.BRMFacePersonTypeGetPersonType;
import com.telberen.client.api.BRM.FaceRecord.BRMFaceRecordGetByFeature;
import com.telberen.client.api.BRM.FaceRecord.BRMFaceRecordGetByPicture;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetByFeature;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetByPicture;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetRepositorys;
import com.telberen.client.api.BRM.User.BRMUserGetMenuRights;
import com.telberen.client.api.BRM.User.BRMUserGetRightUsers;
import com.telberen.client.api.BRM.User.BRMUserGetUsers;
import com.telberen.client.api.DMS.Ptz.DMSPtzGetPresetPoints;
import com.telberen.client.api.DMS.Ptz.DMSPtzOperateCamera;
import com.telberen.client.api.DMS.Ptz.DMSPtzOperateDirect;
import com.telberen.client.api.DMS.Ptz.DMSPtzOperatePresetPoint;
import com.telberen.client.api.DMS.Ptz.DMSPtzSitPosition;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionBatchDelete;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsAdd;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsDelete;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsQuery;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionOrganizationsAddSingle;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionOrganizationsQuery;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionShare;
import com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRule;
import com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRules;
import com.telberen.client.api.Express.App.ExpressAppGetMessageSubscribeStatus;
import com.telberen.client.api.Express.App.ExpressAppRegisterDevice;
import com.telberen.client.api.Express.App.ExpressAppSubscribeMessage;
import com.telberen.client.api.Express.Map.ExpressMapGetAllChannelsCount;
import com.telberen.client.api.Express.Map.ExpressMapGetAllGisChannels;
import com.telberen.client.api.Express.Map.ExpressMapGetBitChannels;
import com.telberen.client.api.Express.Map.ExpressMapGetBitMapInfos;
import com.telberen.client.api.Express.Map.ExpressMapGetGisChannel;
import com.telberen.client.api.Express.PeopleCount.ExpressPeopleCountCountByChannel;
import com.telberen.client.api.Express.PeopleCount.ExpressPeopleCountCountByRule;
import com.telberen.client.api.Express.PeopleCount.ExpressPeopleCountGetRules;
import com.telberen.client.api.Express.Ptz.ExpressPtzGetPTZMaxZoom;
import com.telberen.client.api.Express.Ptz.ExpressPtzGetPosition;
import com.telberen.client.api.Express.Ptz.ExpressPtzPtzCapture;
import com.telberen.client.api.Express.Ptz.ExpressPtzSetPtzAngleMultiple;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetHumans;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetNonVehicles;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetVehicles;
import com.telberen.client.api.Express.Visitor.ExpressVisitorAddVisitor;
import com.telberen.client.api.Express.Visitor.ExpressVisitorClearOverdueVisitors;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGenerateQRCode;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetAppUserVisitorRecords;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetHistoryRecords;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetVisitor;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetVisitors;
import com.telberen.client.api.Express.Visitor.ExpressVisitorQueryVisitorConfig;
import com.telberen.client.api.Express.Visitor.ExpressVisitorUpdateVisitor;
import com.telberen.client.api.Express.Visitor.ExpressVisitorUpdateVisitorConfig;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorconfigGlobalControlDoor;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorcontrolDoor;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorcontrolElevator;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorgetGlobalControlConfig;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorgetGlobalControlStatus;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorglobalControlDoor;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersonbatchDeletePerson;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetDepartmentTree;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetPerson;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetPersonList;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetPersonPicList;
import com.telberen.client.api.Express.config.ExpressconfiggetFtpConfigInfo;
import com.telberen.client.api.Express.device.Expressdevicedictionary;
import com.telberen.client.api.Express.log.ExpressloggetAccessControlLog;
import com.telberen.client.api.Express.log.ExpressloggetVTalkAppAlarmLog;
import com.telberen.client.api.Express.resource.ExpressresourcegetVideoRealation;
import com.telberen.client.api.Express.server.ExpressservergetService;
import com.telberen.client.api.Express.vtalkCallLog.ExpressvtalkCallLoggetCallLogList;
import com.telberen.client.api.Express.vtalkCallLog.ExpressvtalkCallLoggetCallNumbers;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonecheckUpdate;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonegenerate;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonegetUserSubscribeStatus;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhoneregister;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonesetUserDeviceToken;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonesetUserSubscribeStatus;
import com.telberen.client.api.Resource.Tree.ResourceTreeGetDeviceOrg;
import com.telberen.client.api.Resource.Tree.ResourceTreeGetDevices;
import com.telberen.client.api.SS.Record.SSRecordGetAlarmRecords;
import com.telberen.client.api.SS.Record.SSRecordGetChannelMonthRecordStatus;
import com.telberen.client.api.SS.Record.SSRecordQueryRecords;
import com.telberen.client.api.VSL.Version.VSLVersionGetVersion;
import java.util.List;
import java.util.Map;

/**
 * civilEXP implementations
 */

public class CivilImpl implements CivilInterface {

    /**
     * Puts userName and token into the request body and sends it with the caller's timeOut through
     * requestWithTimeOut. Both strings are assigned as given, so a null or empty value is carried
     * into the request instead of being rejected here, and the int timeOut is passed on with no
     * range check.
     */
    @Override
    public AccountUserDeleteSession.Response accountUserDeleteSession(String uri, String userName, String token, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        AccountUserDeleteSession request = new AccountUserDeleteSession();
        request.setUri(uri);
        request.data.userName = userName;
        request.data.token = token;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        // The cast narrows the client's result to this operation's Response type: a result of any
        // other class would raise ClassCastException at this point, while a null result would
        // simply be returned as null. Every API method in the class ends with this same kind of
        // cast on its own Response type.
        return  (AccountUserDeleteSession.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Sends only userName, clientType and ipAddress in the body. No signature, random key or
     * public key field is set, in contrast to accountUserSecondLogin, which carries those values,
     * so this request holds nothing beyond the identity and client details plus the uri and
     * headers.
     */
    @Override
    public AccountUserFirstLogin.Response accountUserFirstLogin(String uri, String userName, String clientType, String ipAddress, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        AccountUserFirstLogin request = new AccountUserFirstLogin();
        request.setUri(uri);
        request.data.userName = userName;
        request.data.clientType = clientType;
        request.data.ipAddress = ipAddress;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (AccountUserFirstLogin.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Copies nine arguments, userName through publicKey, into body fields of the same names.
     * signature, randomKey and encryptType are stored exactly as passed; nothing in this method
     * computes a signature or encrypts anything, so a caller has to prepare those values before
     * calling and any mismatch among them is sent as is.
     */
    @Override
    public AccountUserSecondLogin.Response accountUserSecondLogin(String uri, String userName, String userType, String signature, String randomKey, String encryptType, String clientType, String ipAddress, String mac, String publicKey, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        AccountUserSecondLogin request = new AccountUserSecondLogin();
        request.setUri(uri);
        request.data.userName = userName;
        request.data.userType = userType;
        request.data.signature = signature;
        request.data.randomKey = randomKey;
        request.data.encryptType = encryptType;
        request.data.clientType = clientType;
        request.data.ipAddress = ipAddress;
        request.data.mac = mac;
        request.data.publicKey = publicKey;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (AccountUserSecondLogin.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Fills just the signature body field; apart from it, the only caller data carried by the
     * request are the uri and the header map, so no user name or token travels in the body of this
     * call.
     */
    @Override
    public AccountUserUpdateSession.Response accountUserUpdateSession(String uri, String signature, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        AccountUserUpdateSession request = new AccountUserUpdateSession();
        request.setUri(uri);
        request.data.signature = signature;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (AccountUserUpdateSession.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Sends the optional value and an alarmCode in the body. The procedures and stay-number rule
     * lookups that follow build the same two fields on different request classes, so which request
     * class is used, and which Response type comes back from the cast, depends only on which of
     * the three methods is called.
     */
    @Override
    public BRMAlarmGetAlarmFaceRecognitionInfo.Response bRMAlarmGetAlarmFaceRecognitionInfo(String uri, String optional, String alarmCode, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmGetAlarmFaceRecognitionInfo request = new BRMAlarmGetAlarmFaceRecognitionInfo();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmGetAlarmFaceRecognitionInfo.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Same field mapping as the face recognition info lookup, optional and alarmCode in the body;
     * only the request class differs, and with it the Response type the result is cast to. A null
     * alarmCode is assigned without complaint.
     */
    @Override
    public BRMAlarmGetAlarmProcedures.Response bRMAlarmGetAlarmProcedures(String uri, String optional, String alarmCode, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmGetAlarmProcedures request = new BRMAlarmGetAlarmProcedures();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmGetAlarmProcedures.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Another optional plus alarmCode request on its own request class; neither string is trimmed,
     * parsed or checked here, so whatever the caller passes, including null, becomes the body
     * field value.
     */
    @Override
    public BRMAlarmGetAlarmStayNumberRuleInfo.Response bRMAlarmGetAlarmStayNumberRuleInfo(String uri, String optional, String alarmCode, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmGetAlarmStayNumberRuleInfo request = new BRMAlarmGetAlarmStayNumberRuleInfo();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmGetAlarmStayNumberRuleInfo.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Carries locale where the neighbouring alarm lookups carry alarmCode, so the caller's only
     * inputs are that locale, the optional value, the uri and the headers; no alarm identifier is
     * part of this request.
     */
    @Override
    public BRMAlarmGetAlarmTypes.Response bRMAlarmGetAlarmTypes(String uri, String optional, String locale, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmGetAlarmTypes request = new BRMAlarmGetAlarmTypes();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmGetAlarmTypes.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Fills seven body fields describing how an alarm was handled. mailReceivers is assigned by
     * reference, so the request holds the caller's own List object rather than a copy, and both an
     * empty list and null are passed on exactly as they are.
     */
    @Override
    public BRMAlarmHandleAlarm.Response bRMAlarmHandleAlarm(String uri, String optional, String alarmCode, String handleUser, String handleStatus, String handleMessage, List<String> mailReceivers, String comment, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmHandleAlarm request = new BRMAlarmHandleAlarm();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.alarmCode = alarmCode;
        request.data.handleUser = handleUser;
        request.data.handleStatus = handleStatus;
        request.data.handleMessage = handleMessage;
        request.data.mailReceivers = mailReceivers;
        request.data.comment = comment;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmHandleAlarm.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * searchInfo, pageInfo and orderInfo are objects of types nested in
     * BRMAlarmQueryAlarms.RequestData and are assigned directly, so null for any of them leaves
     * that body field null and the caller's objects end up shared with the request rather than
     * copied.
     */
    @Override
    public BRMAlarmQueryAlarms.Response bRMAlarmQueryAlarms(String uri, String optional, BRMAlarmQueryAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryAlarms.RequestData.OrderInfo orderInfo, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmQueryAlarms request = new BRMAlarmQueryAlarms();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.searchInfo = searchInfo;
        request.data.pageInfo = pageInfo;
        request.data.orderInfo = orderInfo;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmQueryAlarms.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Same search, page and order layout as bRMAlarmQueryAlarms, but the three parameter types are
     * nested in BRMAlarmQueryFaceAlarms.RequestData; being distinct Java types, objects built for
     * the other alarm query will not compile here and have to be created for this class.
     */
    @Override
    public BRMAlarmQueryFaceAlarms.Response bRMAlarmQueryFaceAlarms(String uri, String optional, BRMAlarmQueryFaceAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryFaceAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryFaceAlarms.RequestData.OrderInfo orderInfo, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmQueryFaceAlarms request = new BRMAlarmQueryFaceAlarms();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.searchInfo = searchInfo;
        request.data.pageInfo = pageInfo;
        request.data.orderInfo = orderInfo;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmQueryFaceAlarms.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Sends the optional value as the only body field. The timeout-free overload of this name
     * fills the same field from a parameter called version, so both versions end up writing the
     * optional field.
     */
    @Override
    public BRMConfigGetEmapInfo.Response bRMConfigGetEmapInfo(String uri, String optional, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMConfigGetEmapInfo request = new BRMConfigGetEmapInfo();
        request.setUri(uri);
        request.data.optional = optional;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMConfigGetEmapInfo.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Same single-field shape as bRMConfigGetEmapInfo, with optional as the whole body; the two
     * differ only in request class and in the Response type returned by the cast.
     */
    @Override
    public BRMConfigGetMqConfig.Response bRMConfigGetMqConfig(String uri, String optional, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMConfigGetMqConfig request = new BRMConfigGetMqConfig();
        request.setUri(uri);
        request.data.optional = optional;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMConfigGetMqConfig.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Identifies the target by deviceCode in the body, next to the optional value; unlike
     * bRMDeviceGetMediaVKs it sends no start or end date, so it carries exactly two body fields.
     */
    @Override
    public BRMDeviceGetCurrentMediaVK.Response bRMDeviceGetCurrentMediaVK(String uri, String optional, String deviceCode, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMDeviceGetCurrentMediaVK request = new BRMDeviceGetCurrentMediaVK();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.deviceCode = deviceCode;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMDeviceGetCurrentMediaVK.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Adds startDate and endDate strings to the deviceCode lookup. The dates are neither parsed
     * nor compared here, so a range whose end precedes its start, or a date in any text format, is
     * sent on exactly as given.
     */
    @Override
    public BRMDeviceGetMediaVKs.Response bRMDeviceGetMediaVKs(String uri, String optional, String deviceCode, String startDate, String endDate, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMDeviceGetMediaVKs request = new BRMDeviceGetMediaVKs();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.deviceCode = deviceCode;
        request.data.startDate = startDate;
        request.data.endDate = endDate;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMDeviceGetMediaVKs.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Copies eleven arguments into body fields of the same names. faceImageData is a plain String
     * that is neither encoded nor checked in this method, so it must already be in whatever form
     * the request expects when it is passed in.
     */
    @Override
    public BRMFacePersonAddPerson.Response bRMFacePersonAddPerson(String uri, String optional, String locale, String name, String personId, String gender, String birthday, String nationality, String faceImageData, String personTypeId, String memo, String repositoryId, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFacePersonAddPerson request = new BRMFacePersonAddPerson();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.data.name = name;
        request.data.personId = personId;
        request.data.gender = gender;
        request.data.birthday = birthday;
        request.data.nationality = nationality;
        request.data.faceImageData = faceImageData;
        request.data.personTypeId = personTypeId;
        request.data.memo = memo;
        request.data.repositoryId = repositoryId;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFacePersonAddPerson.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Sets only optional and locale; no person identifier appears among the body fields, so the
     * request carries nothing else from the caller beyond the uri string and the header map.
     */
    @Override
    public BRMFacePersonDeletePerson.Response bRMFacePersonDeletePerson(String uri, String optional, String locale, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFacePersonDeletePerson request = new BRMFacePersonDeletePerson();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFacePersonDeletePerson.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Same optional and locale body as bRMFacePersonDeletePerson; only the request class and the
     * Response type of the cast differ, so the two calls are told apart solely by which method is
     * invoked.
     */
    @Override
    public BRMFacePersonGetPerson.Response bRMFacePersonGetPerson(String uri, String optional, String locale, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFacePersonGetPerson request = new BRMFacePersonGetPerson();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFacePersonGetPerson.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Combines optional and locale with the search, page and order objects nested in
     * BRMFacePersonGetPersons.RequestData; each object is assigned by reference, so later changes
     * by the caller to those objects are visible through the request.
     */
    @Override
    public BRMFacePersonGetPersons.Response bRMFacePersonGetPersons(String uri, String optional, String locale, BRMFacePersonGetPersons.RequestData.SearchInfo searchInfo, BRMFacePersonGetPersons.RequestData.PageInfo pageInfo, BRMFacePersonGetPersons.RequestData.OrderInfo orderInfo, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFacePersonGetPersons request = new BRMFacePersonGetPersons();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.data.searchInfo = searchInfo;
        request.data.pageInfo = pageInfo;
        request.data.orderInfo = orderInfo;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFacePersonGetPersons.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Fetches by optional and locale alone, the same two-field body as the single-person get and
     * delete calls, on the person-type request class.
     */
    @Override
    public BRMFacePersonTypeGetPersonType.Response bRMFacePersonTypeGetPersonType(String uri, String optional, String locale, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFacePersonTypeGetPersonType request = new BRMFacePersonTypeGetPersonType();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFacePersonTypeGetPersonType.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Mirrors bRMFacePersonAddPerson field for field and adds id, the one extra body field, giving
     * twelve in all. id and personId are separate arguments and nothing here ties one to the
     * other, so inconsistent values are sent as given.
     */
    @Override
    public BRMFacePersonUpdatePerson.Response bRMFacePersonUpdatePerson(String uri, String optional, String locale, String id, String name, String personId, String gender, String birthday, String nationality, String faceImageData, String personTypeId, String memo, String repositoryId, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFacePersonUpdatePerson request = new BRMFacePersonUpdatePerson();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.data.id = id;
        request.data.name = name;
        request.data.personId = personId;
        request.data.gender = gender;
        request.data.birthday = birthday;
        request.data.nationality = nationality;
        request.data.faceImageData = faceImageData;
        request.data.personTypeId = personTypeId;
        request.data.memo = memo;
        request.data.repositoryId = repositoryId;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFacePersonUpdatePerson.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Every filter is a string except the channelIds list. An age range such as beginAge "20" and
     * endAge "30" is stored as those two strings, with no parsing and no check that the first is
     * not above the second; beginTime, endTime, page and pageSize are handled the same way.
     */
    @Override
    public BRMFaceRecordGetByFeature.Response bRMFaceRecordGetByFeature(String uri, String optional, String locale, List<String> channelIds, String beginTime, String endTime, String beginAge, String endAge, String gender, String glasses, String emotion, String page, String pageSize, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFaceRecordGetByFeature request = new BRMFaceRecordGetByFeature();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.data.channelIds = channelIds;
        request.data.beginTime = beginTime;
        request.data.endTime = endTime;
        request.data.beginAge = beginAge;
        request.data.endAge = endAge;
        request.data.gender = gender;
        request.data.glasses = glasses;
        request.data.emotion = emotion;
        request.data.page = page;
        request.data.pageSize = pageSize;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFaceRecordGetByFeature.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Searches by a picture: imageData and similarity are strings stored unchanged, together with
     * a time window, string paging and the orderType and direction pair; channelIds is the
     * caller's own List, shared rather than copied into the body.
     */
    @Override
    public BRMFaceRecordGetByPicture.Response bRMFaceRecordGetByPicture(String uri, String optional, String locale, List<String> channelIds, String imageData, String similarity, String beginTime, String endTime, String page, String pageSize, String orderType, String direction, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFaceRecordGetByPicture request = new BRMFaceRecordGetByPicture();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.data.channelIds = channelIds;
        request.data.imageData = imageData;
        request.data.similarity = similarity;
        request.data.beginTime = beginTime;
        request.data.endTime = endTime;
        request.data.page = page;
        request.data.pageSize = pageSize;
        request.data.orderType = orderType;
        request.data.direction = direction;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFaceRecordGetByPicture.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    /**
     * Searches a repository by person attributes across eleven body fields; personTypeIds is the
     * only list, and every other filter, including the age bounds and the paging values, is a
     * string assigned exactly as given.
     */
    @Override
    public BRMFaceRepositoryGetByFeature.Response bRMFaceRepositoryGetByFeature(String uri, String optional, String locale, String repositoryId, List<String> personTypeIds, String personName, String personId, String beginAge, String endAge, String gender, String page, String pageSize, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFaceRepositoryGetByFeature request = new BRMFaceRepositoryGetByFeature();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.data.repositoryId = repositoryId;
        request.data.personTypeIds = personTypeIds;
        request.data.personName = personName;
        request.data.personId = personId;
        request.data.beginAge = beginAge;
        request.data.endAge = endAge;
        request.data.gender = gender;
        request.data.page = page;
        request.data.pageSize = pageSize;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFaceRepositoryGetByFeature.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

	/**
	 * The parameter names spell out where each argument goes: UrlUri becomes the request URI, each
	 * RequestData_ argument fills the body field after the prefix, and requestHeadMap becomes the
	 * headers. Seven body fields are set before the timeout call.
	 */
	@Override
	public BRMFaceRepositoryGetByPicture.Response bRMFaceRepositoryGetByPicture(
		String UrlUri,
		String RequestData_optional,
		String RequestData_locale,
		String RequestData_repositoryId,
		String RequestData_imageData,
		String RequestData_similarity,
		String RequestData_page,
		String RequestData_pageSize,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMFaceRepositoryGetByPicture request = new BRMFaceRepositoryGetByPicture();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.locale=RequestData_locale;
		request.data.repositoryId=RequestData_repositoryId;
		request.data.imageData=RequestData_imageData;
		request.data.similarity=RequestData_similarity;
		request.data.page=RequestData_page;
		request.data.pageSize=RequestData_pageSize;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (BRMFaceRepositoryGetByPicture.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Sends optional, locale and the nested searchInfo and pageInfo objects; unlike the alarm and
	 * face-person queries, this request has no order object, so sorting cannot be passed through
	 * this method.
	 */
	@Override
	public BRMFaceRepositoryGetRepositorys.Response bRMFaceRepositoryGetRepositorys(
		String UrlUri,
		String RequestData_optional,
		String RequestData_locale,
		BRMFaceRepositoryGetRepositorys.RequestData.SearchInfo RequestData_searchInfo,
		BRMFaceRepositoryGetRepositorys.RequestData.PageInfo RequestData_pageInfo,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMFaceRepositoryGetRepositorys request = new BRMFaceRepositoryGetRepositorys();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.locale=RequestData_locale;
		request.data.searchInfo=RequestData_searchInfo;
		request.data.pageInfo=RequestData_pageInfo;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (BRMFaceRepositoryGetRepositorys.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Body holds optional and menuType; menuType is a free string that is not checked against any
	 * fixed set of values here, so an unknown value still reaches the request.
	 */
	@Override
	public BRMUserGetMenuRights.Response bRMUserGetMenuRights(
		String UrlUri,
		String RequestData_optional,
		String RequestData_menuType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMUserGetMenuRights request = new BRMUserGetMenuRights();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.menuType=RequestData_menuType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (BRMUserGetMenuRights.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Sends optional with a resourceId in the body; the timeout-free twin receives the same value
	 * through a parameter spelled resoureIdParam and writes it to the same resourceId field.
	 */
	@Override
	public BRMUserGetRightUsers.Response bRMUserGetRightUsers(
		String UrlUri,
		String RequestData_optional,
		String RequestData_resourceId,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMUserGetRightUsers request = new BRMUserGetRightUsers();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.resourceId=RequestData_resourceId;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (BRMUserGetRightUsers.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Builds a request whose only body field is optional; the uri and header map are the remaining
	 * caller inputs.
	 */
	@Override
	public BRMUserGetUsers.Response bRMUserGetUsers(
		String UrlUri,
		String RequestData_optional,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMUserGetUsers request = new BRMUserGetUsers();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (BRMUserGetUsers.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Requests by channelId plus optional; the four other DMSPtz operations in this class also
	 * carry channelId in their bodies, so the same channel identifier string serves across them.
	 */
	@Override
	public DMSPtzGetPresetPoints.Response dMSPtzGetPresetPoints(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzGetPresetPoints request = new DMSPtzGetPresetPoints();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzGetPresetPoints.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Seven body fields drive the camera operation. operateType, command, direct and step are all
	 * strings stored exactly as given, so a numeric step such as 4 has to be passed as the text
	 * "4".
	 */
	@Override
	public DMSPtzOperateCamera.Response dMSPtzOperateCamera(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		String RequestData_operateType,
		String RequestData_command,
		String RequestData_direct,
		String RequestData_step,
		String RequestData_extend,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzOperateCamera request = new DMSPtzOperateCamera();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		request.data.operateType=RequestData_operateType;
		request.data.command=RequestData_command;
		request.data.direct=RequestData_direct;
		request.data.step=RequestData_step;
		request.data.extend=RequestData_extend;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzOperateCamera.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Differs from dMSPtzOperateCamera by splitting step into stepX and stepY and dropping
	 * operateType; all seven values remain strings and none is parsed or range-checked in this
	 * method.
	 */
	@Override
	public DMSPtzOperateDirect.Response dMSPtzOperateDirect(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		String RequestData_command,
		String RequestData_direct,
		String RequestData_stepX,
		String RequestData_stepY,
		String RequestData_extend,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzOperateDirect request = new DMSPtzOperateDirect();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		request.data.command=RequestData_command;
		request.data.direct=RequestData_direct;
		request.data.stepX=RequestData_stepX;
		request.data.stepY=RequestData_stepY;
		request.data.extend=RequestData_extend;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzOperateDirect.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Carries operateType with the preset point's code and name plus a startTime and endTime pair;
	 * every one of the seven fields is a string assigned without validation, so empty or null
	 * entries pass through.
	 */
	@Override
	public DMSPtzOperatePresetPoint.Response dMSPtzOperatePresetPoint(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		String RequestData_operateType,
		String RequestData_presetPointCode,
		String RequestData_presetPointName,
		String RequestData_startTime,
		String RequestData_endTime,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzOperatePresetPoint request = new DMSPtzOperatePresetPoint();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		request.data.operateType=RequestData_operateType;
		request.data.presetPointCode=RequestData_presetPointCode;
		request.data.presetPointName=RequestData_presetPointName;
		request.data.startTime=RequestData_startTime;
		request.data.endTime=RequestData_endTime;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzOperatePresetPoint.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Sends a position as the three strings pointX, pointY and pointZ plus extend; the coordinates
	 * are not parsed, so a value like "12.5" stays text inside the request body.
	 */
	@Override
	public DMSPtzSitPosition.Response dMSPtzSitPosition(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		String RequestData_pointX,
		String RequestData_pointY,
		String RequestData_pointZ,
		String RequestData_extend,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzSitPosition request = new DMSPtzSitPosition();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		request.data.pointX=RequestData_pointX;
		request.data.pointY=RequestData_pointY;
		request.data.pointZ=RequestData_pointZ;
		request.data.extend=RequestData_extend;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzSitPosition.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Both lists use element types nested in DevicesManagerCollectionBatchDelete.RequestData;
	 * either list may be empty or null and is placed in the body by reference as given.
	 */
	@Override
	public DevicesManagerCollectionBatchDelete.Response devicesManagerCollectionBatchDelete(
		String UrlUri,
		List<DevicesManagerCollectionBatchDelete.RequestData.OrgsElement> RequestData_orgs,
		List<DevicesManagerCollectionBatchDelete.RequestData.ChannelsElement> RequestData_channels,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionBatchDelete request = new DevicesManagerCollectionBatchDelete();
		request.setUri(UrlUri);
		request.data.orgs=RequestData_orgs;
		request.data.channels=RequestData_channels;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionBatchDelete.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * The whole list goes into request.data.data, a body field that is itself named data; the list
	 * is stored by reference, so it is the caller's object that the client receives.
	 */
	@Override
	public DevicesManagerCollectionChannelsAdd.Response devicesManagerCollectionChannelsAdd(
		String UrlUri,
		List<DevicesManagerCollectionChannelsAdd.RequestData.DataElement> RequestData_data,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionChannelsAdd request = new DevicesManagerCollectionChannelsAdd();
		request.setUri(UrlUri);
		request.data.data=RequestData_data;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionChannelsAdd.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Splits its inputs between two places: channelCode goes into the path parameters and orgCodes
	 * into the query parameters. orgCodes is one String rather than a list, so several codes can
	 * only travel inside that single string.
	 */
	@Override
	public DevicesManagerCollectionChannelsDelete.Response devicesManagerCollectionChannelsDelete(
		String UrlUri,
		String UrlPathParamchannelCode,
		String UrlParamorgCodes,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionChannelsDelete request = new DevicesManagerCollectionChannelsDelete();
		request.setUri(UrlUri);
		request.urlPathParam.channelCode=UrlPathParamchannelCode;
		request.urlParam.orgCodes=UrlParamorgCodes;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionChannelsDelete.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * All filters are query parameters. nodeType is an int and so can never be null, while
	 * keyWord, nodeCodes, page and pageSize are strings that may be null or empty and are sent as
	 * such.
	 */
	@Override
	public DevicesManagerCollectionChannelsQuery.Response devicesManagerCollectionChannelsQuery(
		String UrlUri,
		String UrlParamkeyWord,
		int UrlParamnodeType,
		String UrlParamnodeCodes,
		String UrlParampage,
		String UrlParampageSize,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionChannelsQuery request = new DevicesManagerCollectionChannelsQuery();
		request.setUri(UrlUri);
		request.urlParam.keyWord=UrlParamkeyWord;
		request.urlParam.nodeType=UrlParamnodeType;
		request.urlParam.nodeCodes=UrlParamnodeCodes;
		request.urlParam.page=UrlParampage;
		request.urlParam.pageSize=UrlParampageSize;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionChannelsQuery.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Mixes a body field and a path parameter: the nested orgInfo object becomes the body's
	 * orgInfo, while orgCode fills the path parameter; the two are independent arguments and are
	 * not compared here.
	 */
	@Override
	public DevicesManagerCollectionOrganizationsAddSingle.Response devicesManagerCollectionOrganizationsAddSingle(
		String UrlUri,
		DevicesManagerCollectionOrganizationsAddSingle.RequestData.OrgInfo RequestData_orgInfo,
		String UrlPathParamorgCode,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionOrganizationsAddSingle request = new DevicesManagerCollectionOrganizationsAddSingle();
		request.setUri(UrlUri);
		request.data.orgInfo=RequestData_orgInfo;
		request.urlPathParam.orgCode=UrlPathParamorgCode;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionOrganizationsAddSingle.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * No request fields are filled; the uri and header map are the only inputs, and the timeout
	 * goes to requestWithTimeOut.
	 */
	@Override
	public DevicesManagerCollectionOrganizationsQuery.Response devicesManagerCollectionOrganizationsQuery(
		String UrlUri,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionOrganizationsQuery request = new DevicesManagerCollectionOrganizationsQuery();
		request.setUri(UrlUri);
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionOrganizationsQuery.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Sends three lists: orgs and channels with element types nested in
	 * DevicesManagerCollectionShare.RequestData, and userIds as plain strings. Those element types
	 * are distinct from the batch-delete ones, so lists built for one call cannot be passed to the
	 * other.
	 */
	@Override
	public DevicesManagerCollectionShare.Response devicesManagerCollectionShare(
		String UrlUri,
		List<DevicesManagerCollectionShare.RequestData.OrgsElement> RequestData_orgs,
		List<DevicesManagerCollectionShare.RequestData.ChannelsElement> RequestData_channels,
		List<String> RequestData_userIds,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionShare request = new DevicesManagerCollectionShare();
		request.setUri(UrlUri);
		request.data.orgs=RequestData_orgs;
		request.data.channels=RequestData_channels;
		request.data.userIds=RequestData_userIds;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionShare.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * The rule id goes into the path parameters rather than the body, and it is a String here even
	 * though expressPeopleCountCountByRule takes its rule id as an int.
	 */
	@Override
	public ExpressAlarmRuleGetStayNumberRule.Response expressAlarmRuleGetStayNumberRule(
		String UrlUri,
		String UrlPathParamid,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressAlarmRuleGetStayNumberRule request = new ExpressAlarmRuleGetStayNumberRule();
		request.setUri(UrlUri);
		request.urlPathParam.id=UrlPathParamid;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAlarmRuleGetStayNumberRule.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Sends a request with no fields of its own; only the uri, headers and timeout vary between
	 * calls.
	 */
	@Override
	public ExpressAlarmRuleGetStayNumberRules.Response expressAlarmRuleGetStayNumberRules(
		String UrlUri,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressAlarmRuleGetStayNumberRules request = new ExpressAlarmRuleGetStayNumberRules();
		request.setUri(UrlUri);
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAlarmRuleGetStayNumberRules.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * msgType is sent as a query parameter; expressAppSubscribeMessage carries a field of the same
	 * name in its body instead, so the location differs between the two calls.
	 */
	@Override
	public ExpressAppGetMessageSubscribeStatus.Response expressAppGetMessageSubscribeStatus(
		String UrlUri,
		String UrlParammsgType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressAppGetMessageSubscribeStatus request = new ExpressAppGetMessageSubscribeStatus();
		request.setUri(UrlUri);
		request.urlParam.msgType=UrlParammsgType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAppGetMessageSubscribeStatus.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Registers by mac, deviceType, deviceToken and locale in the body;
	 * expressvtalkPhonesetUserDeviceToken sends a similar set of four strings but names the first
	 * field macAddress.
	 */
	@Override
	public ExpressAppRegisterDevice.Response expressAppRegisterDevice(
		String UrlUri,
		String RequestData_mac,
		String RequestData_deviceType,
		String RequestData_deviceToken,
		String RequestData_locale,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressAppRegisterDevice request = new ExpressAppRegisterDevice();
		request.setUri(UrlUri);
		request.data.mac=RequestData_mac;
		request.data.deviceType=RequestData_deviceType;
		request.data.deviceToken=RequestData_deviceToken;
		request.data.locale=RequestData_locale;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAppRegisterDevice.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Body carries status, msgType and msgData as strings; msgData is passed through untouched, so
	 * any structure inside it has to be built by the caller before the call.
	 */
	@Override
	public ExpressAppSubscribeMessage.Response expressAppSubscribeMessage(
		String UrlUri,
		String RequestData_status,
		String RequestData_msgType,
		String RequestData_msgData,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressAppSubscribeMessage request = new ExpressAppSubscribeMessage();
		request.setUri(UrlUri);
		request.data.status=RequestData_status;
		request.data.msgType=RequestData_msgType;
		request.data.msgData=RequestData_msgData;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAppSubscribeMessage.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Eleven query parameters of mixed types: the four map bounds are doubles, isIgnoreMapInfo a
	 * boolean and currentPage an int, while pageSize stays a String. A box with minMapX 100.0,
	 * maxMapX 120.0, minMapY 30.0 and maxMapY 40.0 is stored as those four doubles, with no check
	 * that each minimum is below its maximum.
	 */
	@Override
	public ExpressMapGetAllChannelsCount.Response expressMapGetAllChannelsCount(
		String UrlUri,
		String UrlParamorgType,
		double UrlParamminMapY,
		double UrlParamminMapX,
		double UrlParammaxMapY,
		double UrlParammaxMapX,
		String UrlParamuserId,
		String UrlParampageSize,
		boolean UrlParamisIgnoreMapInfo,
		int UrlParamcurrentPage,
		String UrlParamtype,
		String UrlParamclientType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressMapGetAllChannelsCount request = new ExpressMapGetAllChannelsCount();
		request.setUri(UrlUri);
		request.urlParam.orgType=UrlParamorgType;
		request.urlParam.minMapY=UrlParamminMapY;
		request.urlParam.minMapX=UrlParamminMapX;
		request.urlParam.maxMapY=UrlParammaxMapY;
		request.urlParam.maxMapX=UrlParammaxMapX;
		request.urlParam.userId=UrlParamuserId;
		request.urlParam.pageSize=UrlParampageSize;
		request.urlParam.isIgnoreMapInfo=UrlParamisIgnoreMapInfo;
		request.urlParam.currentPage=UrlParamcurrentPage;
		request.urlParam.type=UrlParamtype;
		request.urlParam.clientType=UrlParamclientType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressMapGetAllChannelsCount.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Takes the same eleven query parameters as expressMapGetAllChannelsCount and fills them
	 * identically; only the request class and Response type differ, so the primitive bounds, flag
	 * and page number again cannot be null.
	 */
	@Override
	public ExpressMapGetAllGisChannels.Response expressMapGetAllGisChannels(
		String UrlUri,
		String UrlParamorgType,
		double UrlParamminMapY,
		double UrlParamminMapX,
		double UrlParammaxMapY,
		double UrlParammaxMapX,
		String UrlParamuserId,
		String UrlParampageSize,
		boolean UrlParamisIgnoreMapInfo,
		int UrlParamcurrentPage,
		String UrlParamtype,
		String UrlParamclientType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressMapGetAllGisChannels request = new ExpressMapGetAllGisChannels();
		request.setUri(UrlUri);
		request.urlParam.orgType=UrlParamorgType;
		request.urlParam.minMapY=UrlParamminMapY;
		request.urlParam.minMapX=UrlParamminMapX;
		request.urlParam.maxMapY=UrlParammaxMapY;
		request.urlParam.maxMapX=UrlParammaxMapX;
		request.urlParam.userId=UrlParamuserId;
		request.urlParam.pageSize=UrlParampageSize;
		request.urlParam.isIgnoreMapInfo=UrlParamisIgnoreMapInfo;
		request.urlParam.currentPage=UrlParamcurrentPage;
		request.urlParam.type=UrlParamtype;
		request.urlParam.clientType=UrlParamclientType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressMapGetAllGisChannels.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Uses mapId in place of the coordinate bounds and drops pageSize, keeping isIgnoreMapInfo and
	 * currentPage as primitives alongside four query strings.
	 */
	@Override
	public ExpressMapGetBitChannels.Response expressMapGetBitChannels(
		String UrlUri,
		String UrlParamorgType,
		String UrlParamuserId,
		String UrlParammapId,
		boolean UrlParamisIgnoreMapInfo,
		int UrlParamcurrentPage,
		String UrlParamtype,
		String UrlParamclientType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressMapGetBitChannels request = new ExpressMapGetBitChannels();
		request.setUri(UrlUri);
		request.urlParam.orgType=UrlParamorgType;
		request.urlParam.userId=UrlParamuserId;
		request.urlParam.mapId=UrlParammapId;
		request.urlParam.isIgnoreMapInfo=UrlParamisIgnoreMapInfo;
		request.urlParam.currentPage=UrlParamcurrentPage;
		request.urlParam.type=UrlParamtype;
		request.urlParam.clientType=UrlParamclientType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressMapGetBitChannels.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	/**
	 * Sends clientType as the only query parameter; the timeout-free twin fills that same field
	 * from an argument named platform.
	 */
	@Override
	public ExpressMapGetBitMapInfos.Response expressMapGetBitMapInfos(
		String UrlUri,
		String UrlParamclientType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressMapGetBitMapInfos request = new ExpressMapGetBitMapInfos();
		request.setUri(UrlUri);
		request.urlParam.clientType=UrlParamclientType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressMapGetBitMapInfos.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}

    /**
     * The local variable is named after the request class; channelNum is an int query parameter,
     * so it always has a value, next to the deviceCode and clientType strings.
     */
    @Override
    public ExpressMapGetGisChannel.Response expressMapGetGisChannel(String uri, int channelNum, String deviceCode, String clientType, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressMapGetGisChannel expressMapGetGisChannel = new ExpressMapGetGisChannel();
        expressMapGetGisChannel.setUri(uri);
        expressMapGetGisChannel.urlParam.channelNum = channelNum;
        expressMapGetGisChannel.urlParam.deviceCode = deviceCode;
        expressMapGetGisChannel.urlParam.clientType = clientType;
        expressMapGetGisChannel.setHttpHeaderPropertyMap(headers);
        return (ExpressMapGetGisChannel.Response) CivilClient.instance().requestWithTimeOut(expressMapGetGisChannel, timeout);
    }

    /**
     * countType and date are strings and channelIds a list, all in the body; the rule-based
     * variant that follows swaps the list for an int ruleId while keeping countType and date.
     */
    @Override
    public ExpressPeopleCountCountByChannel.Response expressPeopleCountCountByChannel(String uri, String countType, String date, List<String> channelIds, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPeopleCountCountByChannel expressPeopleCountCountByChannel = new ExpressPeopleCountCountByChannel();
        expressPeopleCountCountByChannel.setUri(uri);
        expressPeopleCountCountByChannel.data.countType = countType;
        expressPeopleCountCountByChannel.data.date = date;
        expressPeopleCountCountByChannel.data.channelIds = channelIds;
        expressPeopleCountCountByChannel.setHttpHeaderPropertyMap(headers);
        return (ExpressPeopleCountCountByChannel.Response) CivilClient.instance().requestWithTimeOut(expressPeopleCountCountByChannel, timeout);
    }

    /**
     * ruleId is an int, so a caller must always supply a number. A call shaped (uri, type, day, 7,
     * headers, 3000) resolves to this timeout overload and sends ruleId 7, while dropping the
     * trailing 3000 selects the overload sent through request.
     */
    @Override
    public ExpressPeopleCountCountByRule.Response expressPeopleCountCountByRule(String uri, String countType, String date, int ruleId, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPeopleCountCountByRule expressPeopleCountCountByRule = new ExpressPeopleCountCountByRule();
        expressPeopleCountCountByRule.setUri(uri);
        expressPeopleCountCountByRule.data.countType = countType;
        expressPeopleCountCountByRule.data.date = date;
        expressPeopleCountCountByRule.data.ruleId = ruleId;
        expressPeopleCountCountByRule.setHttpHeaderPropertyMap(headers);
        return (ExpressPeopleCountCountByRule.Response) CivilClient.instance().requestWithTimeOut(expressPeopleCountCountByRule, timeout);
    }

    /**
     * page and pageSize are ints here, unlike the string page values of calls such as
     * expressVisitorGetVisitors. expressPeopleCountGetRules(uri, 1, 20, "gate", headers, 5000)
     * puts page 1, pageSize 20 and keyword "gate" into the query parameters and passes 5000 on as
     * the timeout.
     */
    @Override
    public ExpressPeopleCountGetRules.Response expressPeopleCountGetRules(String uri, int page, int pageSize, String keyword, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPeopleCountGetRules expressPeopleCountGetRules = new ExpressPeopleCountGetRules();
        expressPeopleCountGetRules.setUri(uri);
        expressPeopleCountGetRules.urlParam.page = page;
        expressPeopleCountGetRules.urlParam.pageSize = pageSize;
        expressPeopleCountGetRules.urlParam.keyword = keyword;
        expressPeopleCountGetRules.setHttpHeaderPropertyMap(headers);
        return (ExpressPeopleCountGetRules.Response) CivilClient.instance().requestWithTimeOut(expressPeopleCountGetRules, timeout);
    }

    /**
     * Sends five strings, clientType, clientMac, clientPushId, project and method, plus a nested
     * Data object stored in the body field data.data; the three other ExpressPtz requests use this
     * same six-field layout.
     */
    @Override
    public ExpressPtzGetPTZMaxZoom.Response expressPtzGetPTZMaxZoom(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzGetPTZMaxZoom.RequestData.Data data, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPtzGetPTZMaxZoom expressPtzGetPTZMaxZoom = new ExpressPtzGetPTZMaxZoom();
        expressPtzGetPTZMaxZoom.setUri(uri);
        expressPtzGetPTZMaxZoom.data.clientType = clientType;
        expressPtzGetPTZMaxZoom.data.clientMac = clientMac;
        expressPtzGetPTZMaxZoom.data.clientPushId = clientPushId;
        expressPtzGetPTZMaxZoom.data.project = project;
        expressPtzGetPTZMaxZoom.data.method = method;
        expressPtzGetPTZMaxZoom.data.data = data;
        expressPtzGetPTZMaxZoom.setHttpHeaderPropertyMap(headers);
        return (ExpressPtzGetPTZMaxZoom.Response) CivilClient.instance().requestWithTimeOut(expressPtzGetPTZMaxZoom, timeout);
    }

    /**
     * Same layout as expressPtzGetPTZMaxZoom, but the nested Data type belongs to
     * ExpressPtzGetPosition.RequestData, so a Data object made for another ExpressPtz request
     * cannot be passed here.
     */
    @Override
    public ExpressPtzGetPosition.Response expressPtzGetPosition(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzGetPosition.RequestData.Data data, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPtzGetPosition expressPtzGetPosition = new ExpressPtzGetPosition();
        expressPtzGetPosition.setUri(uri);
        expressPtzGetPosition.data.clientType = clientType;
        expressPtzGetPosition.data.clientMac = clientMac;
        expressPtzGetPosition.data.clientPushId = clientPushId;
        expressPtzGetPosition.data.project = project;
        expressPtzGetPosition.data.method = method;
        expressPtzGetPosition.data.data = data;
        expressPtzGetPosition.setHttpHeaderPropertyMap(headers);
        return (ExpressPtzGetPosition.Response) CivilClient.instance().requestWithTimeOut(expressPtzGetPosition, timeout);
    }

    /**
     * Same six body fields as the other ExpressPtz calls; the method string is stored as the
     * caller gives it and is not derived from the request class, so a mismatched value is sent
     * unchanged.
     */
    @Override
    public ExpressPtzPtzCapture.Response expressPtzPtzCapture(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzPtzCapture.RequestData.Data data, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPtzPtzCapture expressPtzPtzCapture = new ExpressPtzPtzCapture();
        expressPtzPtzCapture.setUri(uri);
        expressPtzPtzCapture.data.clientType = clientType;
        expressPtzPtzCapture.data.clientMac = clientMac;
        expressPtzPtzCapture.data.clientPushId = clientPushId;
        expressPtzPtzCapture.data.project = project;
        expressPtzPtzCapture.data.method = method;
        expressPtzPtzCapture.data.data = data;
        expressPtzPtzCapture.setHttpHeaderPropertyMap(headers);
        return (ExpressPtzPtzCapture.Response) CivilClient.instance().requestWithTimeOut(expressPtzPtzCapture, timeout);
    }

    /**
     * The last of the four ExpressPtz requests sharing this layout; the caller's Data object is
     * stored by reference as the inner data.data field, with null assigned as null.
     */
    @Override
    public ExpressPtzSetPtzAngleMultiple.Response expressPtzSetPtzAngleMultiple(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzSetPtzAngleMultiple.RequestData.Data data, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPtzSetPtzAngleMultiple expressPtzSetPtzAngleMultiple = new ExpressPtzSetPtzAngleMultiple();
        expressPtzSetPtzAngleMultiple.setUri(uri);
        expressPtzSetPtzAngleMultiple.data.clientType = clientType;
        expressPtzSetPtzAngleMultiple.data.clientMac = clientMac;
        expressPtzSetPtzAngleMultiple.data.clientPushId = clientPushId;
        expressPtzSetPtzAngleMultiple.data.project = project;
        expressPtzSetPtzAngleMultiple.data.method = method;
        expressPtzSetPtzAngleMultiple.data.data = data;
        expressPtzSetPtzAngleMultiple.setHttpHeaderPropertyMap(headers);
        return (ExpressPtzSetPtzAngleMultiple.Response) CivilClient.instance().requestWithTimeOut(expressPtzSetPtzAngleMultiple, timeout);
    }

    /**
     * Sends locale with nested searchInfo and pageInfo objects; the humans, non-vehicles and
     * vehicles searches share this shape but each uses types nested in its own request class.
     */
    @Override
    public ExpressVideoAnalyseGetHumans.Response expressVideoAnalyseGetHumans(String uri, String locale, ExpressVideoAnalyseGetHumans.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetHumans.RequestData.PageInfo pageInfo, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVideoAnalyseGetHumans expressVideoAnalyseGetHumans = new ExpressVideoAnalyseGetHumans();
        expressVideoAnalyseGetHumans.setUri(uri);
        expressVideoAnalyseGetHumans.data.locale = locale;
        expressVideoAnalyseGetHumans.data.searchInfo = searchInfo;
        expressVideoAnalyseGetHumans.data.pageInfo = pageInfo;
        expressVideoAnalyseGetHumans.setHttpHeaderPropertyMap(headers);
        return (ExpressVideoAnalyseGetHumans.Response) CivilClient.instance().requestWithTimeOut(expressVideoAnalyseGetHumans, timeout);
    }

    /**
     * Same layout as expressVideoAnalyseGetHumans, with its search and page types nested in
     * ExpressVideoAnalyseGetNonVehicles.RequestData; there is no order object in any of the three
     * searches.
     */
    @Override
    public ExpressVideoAnalyseGetNonVehicles.Response expressVideoAnalyseGetNonVehicles(String uri, String locale, ExpressVideoAnalyseGetNonVehicles.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetNonVehicles.RequestData.PageInfo pageInfo, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVideoAnalyseGetNonVehicles expressVideoAnalyseGetNonVehicles = new ExpressVideoAnalyseGetNonVehicles();
        expressVideoAnalyseGetNonVehicles.setUri(uri);
        expressVideoAnalyseGetNonVehicles.data.locale = locale;
        expressVideoAnalyseGetNonVehicles.data.searchInfo = searchInfo;
        expressVideoAnalyseGetNonVehicles.data.pageInfo = pageInfo;
        expressVideoAnalyseGetNonVehicles.setHttpHeaderPropertyMap(headers);
        return (ExpressVideoAnalyseGetNonVehicles.Response) CivilClient.instance().requestWithTimeOut(expressVideoAnalyseGetNonVehicles, timeout);
    }

    /**
     * Same layout again, for ExpressVideoAnalyseGetVehicles; a null searchInfo or pageInfo is
     * assigned as null, since nothing here substitutes a default object.
     */
    @Override
    public ExpressVideoAnalyseGetVehicles.Response expressVideoAnalyseGetVehicles(String uri, String locale, ExpressVideoAnalyseGetVehicles.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetVehicles.RequestData.PageInfo pageInfo, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVideoAnalyseGetVehicles expressVideoAnalyseGetVehicles = new ExpressVideoAnalyseGetVehicles();
        expressVideoAnalyseGetVehicles.setUri(uri);
        expressVideoAnalyseGetVehicles.data.locale = locale;
        expressVideoAnalyseGetVehicles.data.searchInfo = searchInfo;
        expressVideoAnalyseGetVehicles.data.pageInfo = pageInfo;
        expressVideoAnalyseGetVehicles.setHttpHeaderPropertyMap(headers);
        return (ExpressVideoAnalyseGetVehicles.Response) CivilClient.instance().requestWithTimeOut(expressVideoAnalyseGetVehicles, timeout);
    }

    /**
     * Copies eighteen arguments into the body: sixteen strings from status to remark, then the
     * nested authInfo and rightInfo objects. Times such as expectArrivalTime and leaveTime are
     * strings taken as given, with no check that arrival comes before leaving.
     */
    @Override
    public ExpressVisitorAddVisitor.Response expressVisitorAddVisitor(String uri, String status, String visitorName, String visitorOrgName, String visitedName, String visitedOrgName, String idType, String idNum, String tel, String email, String expectArrivalTime, String arrivalTime, String expectLeaveTime, String leaveTime, String plateNo, String reason, String remark, ExpressVisitorAddVisitor.RequestData.AuthInfo authInfo, ExpressVisitorAddVisitor.RequestData.RightInfo rightInfo, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorAddVisitor expressVisitorAddVisitor = new ExpressVisitorAddVisitor();
        expressVisitorAddVisitor.setUri(uri);
        expressVisitorAddVisitor.data.status = status;
        expressVisitorAddVisitor.data.visitorName = visitorName;
        expressVisitorAddVisitor.data.visitorOrgName = visitorOrgName;
        expressVisitorAddVisitor.data.visitedName = visitedName;
        expressVisitorAddVisitor.data.visitedOrgName = visitedOrgName;
        expressVisitorAddVisitor.data.idType = idType;
        expressVisitorAddVisitor.data.idNum = idNum;
        expressVisitorAddVisitor.data.tel = tel;
        expressVisitorAddVisitor.data.email = email;
        expressVisitorAddVisitor.data.expectArrivalTime = expectArrivalTime;
        expressVisitorAddVisitor.data.arrivalTime = arrivalTime;
        expressVisitorAddVisitor.data.expectLeaveTime = expectLeaveTime;
        expressVisitorAddVisitor.data.leaveTime = leaveTime;
        expressVisitorAddVisitor.data.plateNo = plateNo;
        expressVisitorAddVisitor.data.reason = reason;
        expressVisitorAddVisitor.data.remark = remark;
        expressVisitorAddVisitor.data.authInfo = authInfo;
        expressVisitorAddVisitor.data.rightInfo = rightInfo;
        expressVisitorAddVisitor.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorAddVisitor.Response) CivilClient.instance().requestWithTimeOut(expressVisitorAddVisitor, timeout);
    }

    /**
     * Sends no fields beyond uri and headers; the QR code, app-user records and visitor config
     * requests that follow have the same field-less shape.
     */
    @Override
    public ExpressVisitorClearOverdueVisitors.Response expressVisitorClearOverdueVisitors(String uri, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorClearOverdueVisitors expressVisitorClearOverdueVisitors = new ExpressVisitorClearOverdueVisitors();
        expressVisitorClearOverdueVisitors.setUri(uri);
        expressVisitorClearOverdueVisitors.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorClearOverdueVisitors.Response) CivilClient.instance().requestWithTimeOut(expressVisitorClearOverdueVisitors, timeout);
    }

    /**
     * Field-less request; only the uri, headers and timeout differ between calls, and the response
     * is cast to ExpressVisitorGenerateQRCode.Response.
     */
    @Override
    public ExpressVisitorGenerateQRCode.Response expressVisitorGenerateQRCode(String uri, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorGenerateQRCode expressVisitorGenerateQRCode = new ExpressVisitorGenerateQRCode();
        expressVisitorGenerateQRCode.setUri(uri);
        expressVisitorGenerateQRCode.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGenerateQRCode.Response) CivilClient.instance().requestWithTimeOut(expressVisitorGenerateQRCode, timeout);
    }

    /**
     * Field-less request; nothing in the body or query identifies the app user, so the uri string
     * and header map are the only caller-supplied inputs.
     */
    @Override
    public ExpressVisitorGetAppUserVisitorRecords.Response expressVisitorGetAppUserVisitorRecords(String uri, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorGetAppUserVisitorRecords expressVisitorGetAppUserVisitorRecords = new ExpressVisitorGetAppUserVisitorRecords();
        expressVisitorGetAppUserVisitorRecords.setUri(uri);
        expressVisitorGetAppUserVisitorRecords.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGetAppUserVisitorRecords.Response) CivilClient.instance().requestWithTimeOut(expressVisitorGetAppUserVisitorRecords, timeout);
    }

    /**
     * Twelve query parameters, all strings, including a field spelled pagesize in lower case; an
     * unused filter is sent as whatever the caller passed for it, whether null or an empty string.
     */
    @Override
    public ExpressVisitorGetHistoryRecords.Response expressVisitorGetHistoryRecords(String uri, String page, String pagesize, String visitorName, String tel, String email, String cardNo, String idNum, String visitedName, String visitedOrgName, String startTime, String endTime, String status, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorGetHistoryRecords expressVisitorGetHistoryRecords = new ExpressVisitorGetHistoryRecords();
        expressVisitorGetHistoryRecords.setUri(uri);
        expressVisitorGetHistoryRecords.urlParam.page = page;
        expressVisitorGetHistoryRecords.urlParam.pagesize = pagesize;
        expressVisitorGetHistoryRecords.urlParam.visitorName = visitorName;
        expressVisitorGetHistoryRecords.urlParam.tel = tel;
        expressVisitorGetHistoryRecords.urlParam.email = email;
        expressVisitorGetHistoryRecords.urlParam.cardNo = cardNo;
        expressVisitorGetHistoryRecords.urlParam.idNum = idNum;
        expressVisitorGetHistoryRecords.urlParam.visitedName = visitedName;
        expressVisitorGetHistoryRecords.urlParam.visitedOrgName = visitedOrgName;
        expressVisitorGetHistoryRecords.urlParam.startTime = startTime;
        expressVisitorGetHistoryRecords.urlParam.endTime = endTime;
        expressVisitorGetHistoryRecords.urlParam.status = status;
        expressVisitorGetHistoryRecords.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGetHistoryRecords.Response) CivilClient.instance().requestWithTimeOut(expressVisitorGetHistoryRecords, timeout);
    }

    /**
     * visitorId fills a path parameter rather than a body or query field; the timeout-free twin
     * takes the same value through a parameter named id.
     */
    @Override
    public ExpressVisitorGetVisitor.Response expressVisitorGetVisitor(String uri, String visitorId, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorGetVisitor expressVisitorGetVisitor = new ExpressVisitorGetVisitor();
        expressVisitorGetVisitor.setUri(uri);
        expressVisitorGetVisitor.urlPathParam.visitorId = visitorId;
        expressVisitorGetVisitor.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGetVisitor.Response) CivilClient.instance().requestWithTimeOut(expressVisitorGetVisitor, timeout);
    }

    /**
     * Nine string query parameters covering paging, a start and end time with timeType, status,
     * key, and orderType with direction; none is parsed here.
     */
    @Override
    public ExpressVisitorGetVisitors.Response expressVisitorGetVisitors(String uri, String page, String pagesize, String startTime, String endTime, String timeType, String status, String key, String orderType, String direction, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorGetVisitors expressVisitorGetVisitors = new ExpressVisitorGetVisitors();
        expressVisitorGetVisitors.setUri(uri);
        expressVisitorGetVisitors.urlParam.page = page;
        expressVisitorGetVisitors.urlParam.pagesize = pagesize;
        expressVisitorGetVisitors.urlParam.startTime = startTime;
        expressVisitorGetVisitors.urlParam.endTime = endTime;
        expressVisitorGetVisitors.urlParam.timeType = timeType;
        expressVisitorGetVisitors.urlParam.status = status;
        expressVisitorGetVisitors.urlParam.key = key;
        expressVisitorGetVisitors.urlParam.orderType = orderType;
        expressVisitorGetVisitors.urlParam.direction = direction;
        expressVisitorGetVisitors.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGetVisitors.Response) CivilClient.instance().requestWithTimeOut(expressVisitorGetVisitors, timeout);
    }

    /**
     * Field-less query of the visitor configuration; expressVisitorUpdateVisitorConfig is the call
     * that sends the configuration fields themselves.
     */
    @Override
    public ExpressVisitorQueryVisitorConfig.Response expressVisitorQueryVisitorConfig(String uri, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorQueryVisitorConfig expressVisitorQueryVisitorConfig = new ExpressVisitorQueryVisitorConfig();
        expressVisitorQueryVisitorConfig.setUri(uri);
        expressVisitorQueryVisitorConfig.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorQueryVisitorConfig.Response) CivilClient.instance().requestWithTimeOut(expressVisitorQueryVisitorConfig, timeout);
    }

    /**
     * Takes the visitor id twice: visitorId goes into the body and urlVisitorId into the path
     * parameters. They are separate arguments and nothing here compares them, so different values
     * are both sent exactly as given.
     */
    @Override
    public ExpressVisitorUpdateVisitor.Response expressVisitorUpdateVisitor(String uri, String visitorId, String status, String visitorName, String visitorOrgName, String visitedName, String visitedOrgName, String idType, String idNum, String tel, String email, String expectArrivalTime, String arrivalTime, String expectLeaveTime, String leaveTime, String plateNo, String reason, String remark, ExpressVisitorUpdateVisitor.RequestData.AuthInfo authInfo, ExpressVisitorUpdateVisitor.RequestData.RightInfo rightInfo, String urlVisitorId, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorUpdateVisitor expressVisitorUpdateVisitor = new ExpressVisitorUpdateVisitor();
        expressVisitorUpdateVisitor.setUri(uri);
        expressVisitorUpdateVisitor.data.visitorId = visitorId;
        expressVisitorUpdateVisitor.data.status = status;
        expressVisitorUpdateVisitor.data.visitorName = visitorName;
        expressVisitorUpdateVisitor.data.visitorOrgName = visitorOrgName;
        expressVisitorUpdateVisitor.data.visitedName = visitedName;
        expressVisitorUpdateVisitor.data.visitedOrgName = visitedOrgName;
        expressVisitorUpdateVisitor.data.idType = idType;
        expressVisitorUpdateVisitor.data.idNum = idNum;
        expressVisitorUpdateVisitor.data.tel = tel;
        expressVisitorUpdateVisitor.data.email = email;
        expressVisitorUpdateVisitor.data.expectArrivalTime = expectArrivalTime;
        expressVisitorUpdateVisitor.data.arrivalTime = arrivalTime;
        expressVisitorUpdateVisitor.data.expectLeaveTime = expectLeaveTime;
        expressVisitorUpdateVisitor.data.leaveTime = leaveTime;
        expressVisitorUpdateVisitor.data.plateNo = plateNo;
        expressVisitorUpdateVisitor.data.reason = reason;
        expressVisitorUpdateVisitor.data.remark = remark;
        expressVisitorUpdateVisitor.data.authInfo = authInfo;
        expressVisitorUpdateVisitor.data.rightInfo = rightInfo;
        expressVisitorUpdateVisitor.urlPathParam.visitorId = urlVisitorId;
        expressVisitorUpdateVisitor.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorUpdateVisitor.Response) CivilClient.instance().requestWithTimeOut(expressVisitorUpdateVisitor, timeout);
    }

    /**
     * Seven settings are strings, including the enable flags, so a value like "true" or "1" passes
     * through unchanged; the three id lists, acsChannelIds, vtoChannelIds and entranceDeviceCodes,
     * are stored by reference.
     */
    @Override
    public ExpressVisitorUpdateVisitorConfig.Response expressVisitorUpdateVisitorConfig(String uri, String enableAutoVisit, String autoVisitMode, String enableAutoLeave, String autoLeaveMode, String enableRegularClear, String regularClearTime, String enableDefaultRight, List<String> acsChannelIds, List<String> vtoChannelIds, List<String> entranceDeviceCodes, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorUpdateVisitorConfig expressVisitorUpdateVisitorConfig = new ExpressVisitorUpdateVisitorConfig();
        expressVisitorUpdateVisitorConfig.setUri(uri);
        expressVisitorUpdateVisitorConfig.data.enableAutoVisit = enableAutoVisit;
        expressVisitorUpdateVisitorConfig.data.autoVisitMode = autoVisitMode;
        expressVisitorUpdateVisitorConfig.data.enableAutoLeave = enableAutoLeave;
        expressVisitorUpdateVisitorConfig.data.autoLeaveMode = autoLeaveMode;
        expressVisitorUpdateVisitorConfig.data.enableRegularClear = enableRegularClear;
        expressVisitorUpdateVisitorConfig.data.regularClearTime = regularClearTime;
        expressVisitorUpdateVisitorConfig.data.enableDefaultRight = enableDefaultRight;
        expressVisitorUpdateVisitorConfig.data.acsChannelIds = acsChannelIds;
        expressVisitorUpdateVisitorConfig.data.vtoChannelIds = vtoChannelIds;
        expressVisitorUpdateVisitorConfig.data.entranceDeviceCodes = entranceDeviceCodes;
        expressVisitorUpdateVisitorConfig.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorUpdateVisitorConfig.Response) CivilClient.instance().requestWithTimeOut(expressVisitorUpdateVisitorConfig, timeout);
    }

    /**
     * channelId is a List of strings despite its singular name, and the whole list goes into the
     * body field of that name.
     */
    @Override
    public ExpressaccessdoorconfigGlobalControlDoor.Response expressaccessdoorconfigGlobalControlDoor(String uri, List<String> channelId, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressaccessdoorconfigGlobalControlDoor expressaccessdoorconfigGlobalControlDoor = new ExpressaccessdoorconfigGlobalControlDoor();
        expressaccessdoorconfigGlobalControlDoor.setUri(uri);
        expressaccessdoorconfigGlobalControlDoor.data.channelId = channelId;
        expressaccessdoorconfigGlobalControlDoor.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorconfigGlobalControlDoor.Response) CivilClient.instance().requestWithTimeOut(expressaccessdoorconfigGlobalControlDoor, timeout);
    }

    /**
     * Body holds a single channelId string and a status; compare
     * expressaccessdoorconfigGlobalControlDoor, whose body field of the same name is a list.
     */
    @Override
    public ExpressaccessdoorcontrolDoor.Response expressaccessdoorcontrolDoor(String uri,
            String channelId, String status, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccessdoorcontrolDoor request = new ExpressaccessdoorcontrolDoor();
        request.setUri(uri);
        request.data.channelId = channelId;
        request.data.status = status;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccessdoorcontrolDoor.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * floorNum is a String, so the floor reaches the body exactly as typed, with no numeric
     * conversion or range check.
     */
    @Override
    public ExpressaccessdoorcontrolElevator.Response expressaccessdoorcontrolElevator(String uri,
            String floorNum, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccessdoorcontrolElevator request = new ExpressaccessdoorcontrolElevator();
        request.setUri(uri);
        request.data.floorNum = floorNum;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccessdoorcontrolElevator.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * No fields; only the uri, headers and timeout are passed, and the result is cast to the
     * global control config Response.
     */
    @Override
    public ExpressaccessdoorgetGlobalControlConfig.Response expressaccessdoorgetGlobalControlConfig(
            String uri, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccessdoorgetGlobalControlConfig request = new ExpressaccessdoorgetGlobalControlConfig();
        request.setUri(uri);
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccessdoorgetGlobalControlConfig.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * No fields, like the global control config request above; the two differ only in request
     * class and Response type.
     */
    @Override
    public ExpressaccessdoorgetGlobalControlStatus.Response expressaccessdoorgetGlobalControlStatus(
            String uri, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccessdoorgetGlobalControlStatus request = new ExpressaccessdoorgetGlobalControlStatus();
        request.setUri(uri);
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccessdoorgetGlobalControlStatus.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Sends status alone in the body; the timeout-free twin receives it through a parameter named
     * controlColse and writes the same status field.
     */
    @Override
    public ExpressaccessdoorglobalControlDoor.Response expressaccessdoorglobalControlDoor(
            String uri, String status, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccessdoorglobalControlDoor request = new ExpressaccessdoorglobalControlDoor();
        request.setUri(uri);
        request.data.status = status;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccessdoorglobalControlDoor.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * personIds is one String placed in the query parameters, not a list, so several ids can only
     * travel inside that single string as the caller formats it.
     */
    @Override
    public ExpressaccesspersonbatchDeletePerson.Response expressaccesspersonbatchDeletePerson(
            String uri, String personIds, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccesspersonbatchDeletePerson request = new ExpressaccesspersonbatchDeletePerson();
        request.setUri(uri);
        request.urlParam.personIds = personIds;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccesspersonbatchDeletePerson.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * keyWord is the only query parameter; the timeout-free twin fills it from an argument named
     * type.
     */
    @Override
    public ExpressaccesspersongetDepartmentTree.Response expressaccesspersongetDepartmentTree(
            String uri, String keyWord, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccesspersongetDepartmentTree request = new ExpressaccesspersongetDepartmentTree();
        request.setUri(uri);
        request.urlParam.keyWord = keyWord;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccesspersongetDepartmentTree.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * personId fills a path parameter; no body or query fields are set.
     */
    @Override
    public ExpressaccesspersongetPerson.Response expressaccesspersongetPerson(String uri,
            String personId, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccesspersongetPerson request = new ExpressaccesspersongetPerson();
        request.setUri(uri);
        request.urlPathParam.personId = personId;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccesspersongetPerson.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Nine query parameters, all strings; deparmentId is the field's own spelling, and needCardNum
     * is a string flag assigned as given.
     */
    @Override
    public ExpressaccesspersongetPersonList.Response expressaccesspersongetPersonList(String uri,
            String page, String pagesize, String orderType, String direction, String needCardNum,
            String deparmentId, String key, String channelId, String personType,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressaccesspersongetPersonList request = new ExpressaccesspersongetPersonList();
        request.setUri(uri);
        request.urlParam.page = page;
        request.urlParam.pagesize = pagesize;
        request.urlParam.orderType = orderType;
        request.urlParam.direction = direction;
        request.urlParam.needCardNum = needCardNum;
        request.urlParam.deparmentId = deparmentId;
        request.urlParam.key = key;
        request.urlParam.channelId = channelId;
        request.urlParam.personType = personType;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccesspersongetPersonList.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Unlike the person list call, this one sends page and pagesize in the body rather than the
     * query, with personId as a list of ids.
     */
    @Override
    public ExpressaccesspersongetPersonPicList.Response expressaccesspersongetPersonPicList(
            String uri, String page, String pagesize, List<String> personId,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressaccesspersongetPersonPicList request = new ExpressaccesspersongetPersonPicList();
        request.setUri(uri);
        request.data.page = page;
        request.data.pagesize = pagesize;
        request.data.personId = personId;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccesspersongetPersonPicList.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * No fields; the uri and headers are all that reach the request.
     */
    @Override
    public ExpressconfiggetFtpConfigInfo.Response expressconfiggetFtpConfigInfo(String uri,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressconfiggetFtpConfigInfo request = new ExpressconfiggetFtpConfigInfo();
        request.setUri(uri);
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressconfiggetFtpConfigInfo.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Mixes locations: optional goes into the body while types and locale go into the query
     * parameters, so one request carries both kinds of field.
     */
    @Override
    public Expressdevicedictionary.Response expressdevicedictionary(String uri, String optional,
            String types, String locale, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        Expressdevicedictionary request = new Expressdevicedictionary();
        request.setUri(uri);
        request.data.optional = optional;
        request.urlParam.types = types;
        request.urlParam.locale = locale;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (Expressdevicedictionary.Response)
                CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Thirteen body fields; channelIds and deviceCodes are lists, and every other filter,
     * including paging and the begin and end times, is a string.
     */
    @Override
    public ExpressloggetAccessControlLog.Response expressloggetAccessControlLog(String uri,
            String page, String pageSize, List<String> channelIds, List<String> deviceCodes,
            String eventType, String eventSubtype, String cardNum, String personId,
            String queryType, String personName, String departmentId, String beginTime,
            String endTime, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressloggetAccessControlLog request = new ExpressloggetAccessControlLog();
        request.setUri(uri);
        request.data.page = page;
        request.data.pageSize = pageSize;
        request.data.channelIds = channelIds;
        request.data.deviceCodes = deviceCodes;
        request.data.eventType = eventType;
        request.data.eventSubtype = eventSubtype;
        request.data.cardNum = cardNum;
        request.data.personId = personId;
        request.data.queryType = queryType;
        request.data.personName = personName;
        request.data.departmentId = departmentId;
        request.data.beginTime = beginTime;
        request.data.endTime = endTime;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressloggetAccessControlLog.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * All eight filters are query strings, and channelIds here is one String, whereas the access
     * control log takes channelIds as a list in the body.
     */
    @Override
    public ExpressloggetVTalkAppAlarmLog.Response expressloggetVTalkAppAlarmLog(String uri,
            String page, String pagesize, String keyWord, String channelIds, String eventType,
            String subeventType, String beginTime, String endTime,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressloggetVTalkAppAlarmLog request = new ExpressloggetVTalkAppAlarmLog();
        request.setUri(uri);
        request.urlParam.page = page;
        request.urlParam.pagesize = pagesize;
        request.urlParam.keyWord = keyWord;
        request.urlParam.channelIds = channelIds;
        request.urlParam.eventType = eventType;
        request.urlParam.subeventType = subeventType;
        request.urlParam.beginTime = beginTime;
        request.urlParam.endTime = endTime;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressloggetVTalkAppAlarmLog.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * The source id goes into the path parameter field spelled soureceId; the argument name
     * matches that field's spelling.
     */
    @Override
    public ExpressresourcegetVideoRealation.Response expressresourcegetVideoRealation(String uri,
            String soureceId, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressresourcegetVideoRealation request = new ExpressresourcegetVideoRealation();
        request.setUri(uri);
        request.urlPathParam.soureceId = soureceId;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressresourcegetVideoRealation.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * serviceName fills a path parameter and is the only request field.
     */
    @Override
    public ExpressservergetService.Response expressservergetService(String uri,
            String serviceName, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressservergetService request = new ExpressservergetService();
        request.setUri(uri);
        request.urlPathParam.serviceName = serviceName;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressservergetService.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Body carries the deviceCodes list, a callStartTime and callEndTime pair and string paging
     * with pagesize in lower case.
     */
    @Override
    public ExpressvtalkCallLoggetCallLogList.Response expressvtalkCallLoggetCallLogList(String uri,
            List<String> deviceCodes, String callStartTime, String callEndTime, String page,
            String pagesize, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressvtalkCallLoggetCallLogList request = new ExpressvtalkCallLoggetCallLogList();
        request.setUri(uri);
        request.data.deviceCodes = deviceCodes;
        request.data.callStartTime = callStartTime;
        request.data.callEndTime = callEndTime;
        request.data.page = page;
        request.data.pagesize = pagesize;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkCallLoggetCallLogList.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Two lists, deviceCodes and userIds, make up the whole body; either may be empty or null and
     * is assigned by reference.
     */
    @Override
    public ExpressvtalkCallLoggetCallNumbers.Response expressvtalkCallLoggetCallNumbers(
            String uri, List<String> deviceCodes, List<String> userIds,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressvtalkCallLoggetCallNumbers request = new ExpressvtalkCallLoggetCallNumbers();
        request.setUri(uri);
        request.data.deviceCodes = deviceCodes;
        request.data.userIds = userIds;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkCallLoggetCallNumbers.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * No request fields; the result is cast to ExpressvtalkPhonecheckUpdate.Response.
     */
    @Override
    public ExpressvtalkPhonecheckUpdate.Response expressvtalkPhonecheckUpdate(String uri,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressvtalkPhonecheckUpdate request = new ExpressvtalkPhonecheckUpdate();
        request.setUri(uri);
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonecheckUpdate.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * publicKey is the only body field and is stored as the caller's string, with no conversion or
     * format check here.
     */
    @Override
    public ExpressvtalkPhonegenerate.Response expressvtalkPhonegenerate(String uri,
            String publicKey, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressvtalkPhonegenerate request = new ExpressvtalkPhonegenerate();
        request.setUri(uri);
        request.data.publicKey = publicKey;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonegenerate.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * No request fields; setting the status is done by expressvtalkPhonesetUserSubscribeStatus.
     */
    @Override
    public ExpressvtalkPhonegetUserSubscribeStatus.Response expressvtalkPhonegetUserSubscribeStatus(
            String uri, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressvtalkPhonegetUserSubscribeStatus request = new ExpressvtalkPhonegetUserSubscribeStatus();
        request.setUri(uri);
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonegetUserSubscribeStatus.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * userName, password and uuid are placed in the body as plain strings; nothing in this method
     * hashes or otherwise transforms the password before the request goes to CivilClient.
     */
    @Override
    public ExpressvtalkPhoneregister.Response expressvtalkPhoneregister(String uri,
            String userName, String password, String uuid, Map<String, String> httpHeaderPropertyMap,
            int timeout) throws BusinessException {
        ExpressvtalkPhoneregister request = new ExpressvtalkPhoneregister();
        request.setUri(uri);
        request.data.userName = userName;
        request.data.password = password;
        request.data.uuid = uuid;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhoneregister.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Four body strings; the MAC value goes into a field named macAddress, where
     * expressAppRegisterDevice uses mac for the same role.
     */
    @Override
    public ExpressvtalkPhonesetUserDeviceToken.Response expressvtalkPhonesetUserDeviceToken(
            String uri, String macAddress, String deviceType, String deviceToken, String locale,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressvtalkPhonesetUserDeviceToken request = new ExpressvtalkPhonesetUserDeviceToken();
        request.setUri(uri);
        request.data.macAddress = macAddress;
        request.data.deviceType = deviceType;
        request.data.deviceToken = deviceToken;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonesetUserDeviceToken.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * subscribeStatus is the only body field, and any string, including null, is sent unchanged.
     */
    @Override
    public ExpressvtalkPhonesetUserSubscribeStatus.Response expressvtalkPhonesetUserSubscribeStatus(
            String uri, String subscribeStatus, Map<String, String> httpHeaderPropertyMap,
            int timeout) throws BusinessException {
        ExpressvtalkPhonesetUserSubscribeStatus request = new ExpressvtalkPhonesetUserSubscribeStatus();
        request.setUri(uri);
        request.data.subscribeStatus = subscribeStatus;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonesetUserSubscribeStatus.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * orgCode, channelTypes and sort are query parameters; channelTypes is a List held in the
     * query-parameter object rather than a single string.
     */
    @Override
    public ResourceTreeGetDeviceOrg.Response  resourceTreeGetDeviceOrg(String uri, String orgCode,
            List<String> channelTypes, String sort, Map<String, String> httpHeaderPropertyMap,
            int timeout) throws BusinessException {
        ResourceTreeGetDeviceOrg request = new ResourceTreeGetDeviceOrg();
        request.setUri(uri);
        request.urlParam.orgCode = orgCode;
        request.urlParam.channelTypes = channelTypes;
        request.urlParam.sort = sort;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ResourceTreeGetDeviceOrg.Response)
                CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Unlike resourceTreeGetDeviceOrg, these values go into the body: orgCode plus the deviceCodes
     * and categories lists.
     */
    @Override
    public ResourceTreeGetDevices.Response  resourceTreeGetDevices(String uri, String orgCode,
            List<String> deviceCodes, List<String> categories,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ResourceTreeGetDevices request = new ResourceTreeGetDevices();
        request.setUri(uri);
        request.data.orgCode = orgCode;
        request.data.deviceCodes = deviceCodes;
        request.data.categories = categories;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ResourceTreeGetDevices.Response)
                CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * optional and alarmCode in the body, the same pair the BRMAlarm lookups use, but on an
     * SSRecord request class with its own Response type.
     */
    @Override
    public SSRecordGetAlarmRecords.Response  sSRecordGetAlarmRecords(String uri, String optional,
            String alarmCode, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        SSRecordGetAlarmRecords request = new SSRecordGetAlarmRecords();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (SSRecordGetAlarmRecords.Response)
                CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * Sends recordSource, channelId and month as strings together with optional; month is not
     * parsed, so its format is up to the caller.
     */
    @Override
    public SSRecordGetChannelMonthRecordStatus.Response  sSRecordGetChannelMonthRecordStatus(
            String uri, String optional, String recordSource, String channelId, String month,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        SSRecordGetChannelMonthRecordStatus request = new SSRecordGetChannelMonthRecordStatus();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.recordSource = recordSource;
        request.data.channelId = channelId;
        request.data.month = month;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (SSRecordGetChannelMonthRecordStatus.Response)
                CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    /**
     * The first argument, named tag, is the URI. Eleven body fields follow; startIndex and
     * endIndex are strings and are not compared, so an end below the start is passed on as is.
     */
    @Override
    public SSRecordQueryRecords.Response sSRecordQueryRecords(String tag, String optional, String channelId,
                                                              String startTime, String endTime, String recordSource,
                                                              String recordType, String cardNo, String diskPath,
                                                              String streamType, String startIndex, String endIndex, Map<String, String> headers, int timeOut) throws BusinessException {
        SSRecordQueryRecords request = new SSRecordQueryRecords();
        request.setUri(tag);
        request.data.optional = optional;
        request.data.channelId = channelId;
        request.data.startTime = startTime;
        request.data.endTime = endTime;
        request.data.recordSource = recordSource;
        request.data.recordType = recordType;
        request.data.cardNo = cardNo;
        request.data.diskPath = diskPath;
        request.data.streamType = streamType;
        request.data.startIndex = startIndex;
        request.data.endIndex = endIndex;
        request.setHttpHeaderPropertyMap(headers);
        return ((SSRecordQueryRecords.Response)CivilClient.instance().requestWithTimeOut(request, timeOut));
    }

    /**
     * Only the uri, named tag here, and the headers go into the request; there are no body or
     * query fields.
     */
    @Override
    public VSLVersionGetVersion.Response vSLVersionGetVersion(String tag, Map<String, String> headers, int timeout) throws BusinessException {
        VSLVersionGetVersion request = new VSLVersionGetVersion();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return ((VSLVersionGetVersion.Response)CivilClient.instance().requestWithTimeOut(request, timeout));
    }

    /**
     * From here on the same operations appear without the int timeout and call CivilClient.request
     * instead of requestWithTimeOut. Overload resolution picks by that trailing int: (tag,
     * headers, 3000) selects the earlier method, (tag, headers) this one.
     */
    @Override
    public DevicesManagerCollectionOrganizationsQuery.Response devicesManagerCollectionOrganizationsQuery(String tag, Map<String, String> headers) throws BusinessException {
        DevicesManagerCollectionOrganizationsQuery request = new DevicesManagerCollectionOrganizationsQuery();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        // No timeout value is passed from here, so any limit on how long the call may take is left
        // to CivilClient.request.
        return (DevicesManagerCollectionOrganizationsQuery.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free twin of expressAlarmRuleGetStayNumberRules; only the tag as URI and the headers
     * go into the request.
     */
    @Override
    public ExpressAlarmRuleGetStayNumberRules.Response expressAlarmRuleGetStayNumberRules(String tag, Map<String, String> headers) throws BusinessException {
        ExpressAlarmRuleGetStayNumberRules request = new ExpressAlarmRuleGetStayNumberRules();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressAlarmRuleGetStayNumberRules.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free overdue-visitor clear call; the request carries only tag and headers, and a
     * BusinessException from request propagates unchanged.
     */
    @Override
    public ExpressVisitorClearOverdueVisitors.Response expressVisitorClearOverdueVisitors(String tag, Map<String, String> headers) throws BusinessException {
        ExpressVisitorClearOverdueVisitors request = new ExpressVisitorClearOverdueVisitors();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorClearOverdueVisitors.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free QR code request with no fields; a call with only (tag, headers) resolves to
     * this overload.
     */
    @Override
    public ExpressVisitorGenerateQRCode.Response expressVisitorGenerateQRCode(String tag, Map<String, String> headers) throws BusinessException {
        ExpressVisitorGenerateQRCode request = new ExpressVisitorGenerateQRCode();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGenerateQRCode.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free app-user visitor records request; no body, query or path fields are set.
     */
    @Override
    public ExpressVisitorGetAppUserVisitorRecords.Response expressVisitorGetAppUserVisitorRecords(String tag, Map<String, String> headers) throws BusinessException {
        ExpressVisitorGetAppUserVisitorRecords request = new ExpressVisitorGetAppUserVisitorRecords();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGetAppUserVisitorRecords.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free visitor configuration query; field-less like its timeout twin.
     */
    @Override
    public ExpressVisitorQueryVisitorConfig.Response expressVisitorQueryVisitorConfig(String tag, Map<String, String> headers) throws BusinessException {
        ExpressVisitorQueryVisitorConfig request = new ExpressVisitorQueryVisitorConfig();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorQueryVisitorConfig.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free read of the global control config, sending only tag and headers.
     */
    @Override
    public ExpressaccessdoorgetGlobalControlConfig.Response expressaccessdoorgetGlobalControlConfig(String tag, Map<String, String> headers) throws BusinessException {
        ExpressaccessdoorgetGlobalControlConfig request = new ExpressaccessdoorgetGlobalControlConfig();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorgetGlobalControlConfig.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free global control status request, as field-less as its timeout twin.
     */
    @Override
    public ExpressaccessdoorgetGlobalControlStatus.Response expressaccessdoorgetGlobalControlStatus(String tag, Map<String, String> headers) throws BusinessException {
        ExpressaccessdoorgetGlobalControlStatus request = new ExpressaccessdoorgetGlobalControlStatus();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorgetGlobalControlStatus.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free Ftp config request with no fields; the result is cast to
     * ExpressconfiggetFtpConfigInfo.Response.
     */
    @Override
    public ExpressconfiggetFtpConfigInfo.Response expressconfiggetFtpConfigInfo(String tag, Map<String, String> headers) throws BusinessException {
        ExpressconfiggetFtpConfigInfo request = new ExpressconfiggetFtpConfigInfo();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressconfiggetFtpConfigInfo.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free check-update request; no fields are set on it.
     */
    @Override
    public ExpressvtalkPhonecheckUpdate.Response expressvtalkPhonecheckUpdate(String tag, Map<String, String> headers) throws BusinessException {
        ExpressvtalkPhonecheckUpdate request = new ExpressvtalkPhonecheckUpdate();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressvtalkPhonecheckUpdate.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free subscribe-status read with no fields; the counterpart setter appears further
     * down.
     */
    @Override
    public ExpressvtalkPhonegetUserSubscribeStatus.Response expressvtalkPhonegetUserSubscribeStatus(String tag, Map<String, String> headers) throws BusinessException {
        ExpressvtalkPhonegetUserSubscribeStatus request = new ExpressvtalkPhonegetUserSubscribeStatus();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressvtalkPhonegetUserSubscribeStatus.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free version request; the extra parentheses around the cast do not change the
     * result.
     */
    @Override
    public VSLVersionGetVersion.Response vSLVersionGetVersion(String tag, Map<String, String> headers) throws BusinessException {
        VSLVersionGetVersion request = new VSLVersionGetVersion();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return ((VSLVersionGetVersion.Response)CivilClient.instance().request(request));
    }

    /**
     * Timeout-free session update; signature is the only body field, as in the timeout overload.
     */
    @Override
    public AccountUserUpdateSession.Response accountUserUpdateSession(String tag, String signature, Map<String, String> headers) throws BusinessException {
        AccountUserUpdateSession request = new AccountUserUpdateSession();
        request.setUri(tag);
        request.data.signature = signature;
        request.setHttpHeaderPropertyMap(headers);
        return (AccountUserUpdateSession.Response)CivilClient.instance().request(request);
    }

    @Override
    public BRMConfigGetEmapInfo.Response bRMConfigGetEmapInfo(String tag, String version, Map<String, String> headers) throws BusinessException {
        BRMConfigGetEmapInfo request = new BRMConfigGetEmapInfo();
        request.setUri(tag);
        // The version argument is written into the optional body field; the timeout overload fills
        // the same field from a parameter called optional.
        request.data.optional = version;
        request.setHttpHeaderPropertyMap(headers);
        return (BRMConfigGetEmapInfo.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free config request whose only body field is optional.
     */
    @Override
    public BRMConfigGetMqConfig.Response bRMConfigGetMqConfig(String tag, String optional, Map<String, String> headers) throws BusinessException {
        BRMConfigGetMqConfig request = new BRMConfigGetMqConfig();
        request.setUri(tag);
        request.data.optional = optional;
        request.setHttpHeaderPropertyMap(headers);
        return (BRMConfigGetMqConfig.Response)CivilClient.instance().request(request);
    }

    /**
     * Timeout-free user list request carrying only the optional body field.
     */
    @Override
    public BRMUserGetUsers.Response bRMUserGetUsers(String tag, String optional, Map<String, String> headers) throws BusinessException {
        BRMUserGetUsers request = new BRMUserGetUsers();
        request.setUri(tag);
        request.data.optional = optional;
        request.setHttpHeaderPropertyMap(headers);
        return (BRMUserGetUsers.Response)CivilClient.instance().request(request);
    }

    /**
     * dataElementList becomes request.data.data by reference, the same mapping as the timeout
     * overload.
     */
    @Override
    public DevicesManagerCollectionChannelsAdd.Response devicesManagerCollectionChannelsAdd(String tag, List<DevicesManagerCollectionChannelsAdd.RequestData.DataElement> dataElementList, Map<String, String> headers) throws BusinessException {
        DevicesManagerCollectionChannelsAdd request = new DevicesManagerCollectionChannelsAdd();
        request.setUri(tag);
        request.data.data = dataElementList;
        request.setHttpHeaderPropertyMap(headers);
        return (DevicesManagerCollectionChannelsAdd.Response)CivilClient.instance().request(request);
    }

    /**
     * id fills the path parameter, as in the timeout overload, and is a String.
     */
    @Override
    public ExpressAlarmRuleGetStayNumberRule.Response expressAlarmRuleGetStayNumberRule(String tag, String id, Map<String, String> headers) throws BusinessException {
        ExpressAlarmRuleGetStayNumberRule request = new ExpressAlarmRuleGetStayNumberRule();
        request.setUri(tag);
        request.urlPathParam.id = id;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressAlarmRuleGetStayNumberRule.Response)CivilClient.instance().request(request);
    }

    /**
     * msgType goes into the query parameters; no timeout is passed.
     */
    @Override
    public ExpressAppGetMessageSubscribeStatus.Response expressAppGetMessageSubscribeStatus(String tag, String msgType, Map<String, String> headers) throws BusinessException {
        ExpressAppGetMessageSubscribeStatus request = new ExpressAppGetMessageSubscribeStatus();
        request.setUri(tag);
        request.urlParam.msgType = msgType;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressAppGetMessageSubscribeStatus.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressMapGetBitMapInfos.Response expressMapGetBitMapInfos(String tag, String platform, Map<String, String> headers) throws BusinessException {
        ExpressMapGetBitMapInfos request = new ExpressMapGetBitMapInfos();
        request.setUri(tag);
        // The platform argument is written to the clientType query field; the field keeps its own
        // name whatever the argument is called.
        request.urlParam.clientType = platform;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressMapGetBitMapInfos.Response)CivilClient.instance().request(request);
    }

    /**
     * id fills the visitorId path parameter; no body or query fields are set.
     */
    @Override
    public ExpressVisitorGetVisitor.Response expressVisitorGetVisitor(String tag, String id, Map<String, String> headers) throws BusinessException {
        ExpressVisitorGetVisitor request = new ExpressVisitorGetVisitor();
        request.setUri(tag);
        request.urlPathParam.visitorId = id;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGetVisitor.Response)CivilClient.instance().request(request);
    }

    /**
     * The channelId list goes into the body by reference; no timeout is passed.
     */
    @Override
    public ExpressaccessdoorconfigGlobalControlDoor.Response expressaccessdoorconfigGlobalControlDoor(String tag, List<String> channelId, Map<String, String> headers) throws BusinessException {
        ExpressaccessdoorconfigGlobalControlDoor request = new ExpressaccessdoorconfigGlobalControlDoor();
        request.setUri(tag);
        request.data.channelId = channelId;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorconfigGlobalControlDoor.Response)CivilClient.instance().request(request);
    }

    /**
     * floorNum goes into the body as a string, exactly as typed.
     */
    @Override
    public ExpressaccessdoorcontrolElevator.Response expressaccessdoorcontrolElevator(String tag, String floorNum, Map<String, String> headers) throws BusinessException {
        ExpressaccessdoorcontrolElevator request = new ExpressaccessdoorcontrolElevator();
        request.setUri(tag);
        request.data.floorNum = floorNum;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorcontrolElevator.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressaccessdoorglobalControlDoor.Response expressaccessdoorglobalControlDoor(String tag, String controlColse, Map<String, String> headers) throws BusinessException {
        ExpressaccessdoorglobalControlDoor request = new ExpressaccessdoorglobalControlDoor();
        request.setUri(tag);
        // controlColse supplies the status body field, the same field the timeout overload fills
        // from status.
        request.data.status = controlColse;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorglobalControlDoor.Response)CivilClient.instance().request(request);
    }

    /**
     * personIds travels as a single query String, as in the timeout overload.
     */
    @Override
    public ExpressaccesspersonbatchDeletePerson.Response expressaccesspersonbatchDeletePerson(String tag, String personIds, Map<String, String> headers) throws BusinessException {
        ExpressaccesspersonbatchDeletePerson request = new ExpressaccesspersonbatchDeletePerson();
        request.setUri(tag);
        request.urlParam.personIds = personIds;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccesspersonbatchDeletePerson.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressaccesspersongetDepartmentTree.Response expressaccesspersongetDepartmentTree(String tag, String type, Map<String, String> headers) throws BusinessException {
        ExpressaccesspersongetDepartmentTree request = new ExpressaccesspersongetDepartmentTree();
        request.setUri(tag);
        // The type argument fills the keyWord query parameter; nothing else is set.
        request.urlParam.keyWord = type;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccesspersongetDepartmentTree.Response)CivilClient.instance().request(request);
    }

    /**
     * personId fills the path parameter; no timeout is passed.
     */
    @Override
    public ExpressaccesspersongetPerson.Response expressaccesspersongetPerson(String tag, String personId, Map<String, String> headers) throws BusinessException {
        ExpressaccesspersongetPerson request = new ExpressaccesspersongetPerson();
        request.setUri(tag);
        request.urlPathParam.personId = personId;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccesspersongetPerson.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressresourcegetVideoRealation.Response expressresourcegetVideoRealation(String tag, String sourceId, Map<String, String> headers) throws BusinessException {
        ExpressresourcegetVideoRealation request = new ExpressresourcegetVideoRealation();
        request.setUri(tag);
        // sourceId is written to the path field spelled soureceId, the same target as the timeout
        // overload.
        request.urlPathParam.soureceId = sourceId;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressresourcegetVideoRealation.Response)CivilClient.instance().request(request);
    }

    /**
     * serviceName fills the path parameter, with no other fields set.
     */
    @Override
    public ExpressservergetService.Response expressservergetService(String tag, String serviceName, Map<String, String> headers) throws BusinessException {
        ExpressservergetService request = new ExpressservergetService();
        request.setUri(tag);
        request.urlPathParam.serviceName = serviceName;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressservergetService.Response)CivilClient.instance().request(request);
    }

    /**
     * publicKey is the single body field; no timeout is passed.
     */
    @Override
    public ExpressvtalkPhonegenerate.Response expressvtalkPhonegenerate(String tag, String publicKey, Map<String, String> headers) throws BusinessException {
        ExpressvtalkPhonegenerate request = new ExpressvtalkPhonegenerate();
        request.setUri(tag);
        request.data.publicKey = publicKey;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressvtalkPhonegenerate.Response)CivilClient.instance().request(request);
    }

    /**
     * subscribeStatus is the single body field, sent through request.
     */
    @Override
    public ExpressvtalkPhonesetUserSubscribeStatus.Response expressvtalkPhonesetUserSubscribeStatus(String tag, String subscribeStatus, Map<String, String> headers) throws BusinessException {
        ExpressvtalkPhonesetUserSubscribeStatus request = new ExpressvtalkPhonesetUserSubscribeStatus();
        request.setUri(tag);
        request.data.subscribeStatus = subscribeStatus;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressvtalkPhonesetUserSubscribeStatus.Response)CivilClient.instance().request(request);
    }

    @Override
    public AccountUserDeleteSession.Response accountUserDeleteSession(String tag, String userName, String userId, Map<String, String> headers) throws BusinessException {
        AccountUserDeleteSession request = new AccountUserDeleteSession();
        request.setUri(tag);
        request.data.userName = userName;
        // The third argument, named userId, is stored in the token body field; the timeout
        // overload fills that field from a parameter named token.
        request.data.token = userId;
        request.setHttpHeaderPropertyMap(headers);
        return (AccountUserDeleteSession.Response)CivilClient.instance().request(request);
    }

    @Override
    public BRMAlarmGetAlarmFaceRecognitionInfo.Response bRMAlarmGetAlarmFaceRecognitionInfo(String tag, String version, String alarmCode, Map<String, String> headers) throws BusinessException {
        BRMAlarmGetAlarmFaceRecognitionInfo request = new BRMAlarmGetAlarmFaceRecognitionInfo();
        request.setUri(tag);
        // version fills the optional body field, with alarmCode beside it, as the timeout overload
        // does with its optional parameter.
        request.data.optional = version;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(headers);
        return (BRMAlarmGetAlarmFaceRecognitionInfo.Response)CivilClient.instance().request(request);
    }

    /**
     * Interface methods that each build a specific API request, fill in its data
     * fields, attach the headers, and send it through the shared client.
     */
     @Override
     public BRMAlarmGetAlarmProcedures.Response bRMAlarmGetAlarmProcedures(
         String pathParamUri,
         String optional,
         String alarmCode,
         Map<String,String> headers)
         throws BusinessException{
        // The local named client holds the request object, not a CivilClient; pathParamUri is the
        // whole URI passed to setUri, and optional and alarmCode fill the body as in the timeout
        // overload.
        BRMAlarmGetAlarmProcedures client = new BRMAlarmGetAlarmProcedures();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        client.data.alarmCode=alarmCode;
        client.setHttpHeaderPropertyMap(headers);
        return( (BRMAlarmGetAlarmProcedures.Response) CivilClient.instance().request(client) );
    }

     @Override
     public BRMAlarmGetAlarmStayNumberRuleInfo.Response bRMAlarmGetAlarmStayNumberRuleInfo(
         String pathParamUri,
         String optional,
         String alarmCode,
         Map<String,String> headers)
         throws BusinessException{
        // Timeout-free stay-number rule info lookup; optional and alarmCode go into the body of
        // this request class.
        BRMAlarmGetAlarmStayNumberRuleInfo client = new BRMAlarmGetAlarmStayNumberRuleInfo();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        client.data.alarmCode=alarmCode;
        client.setHttpHeaderPropertyMap(headers);
        return( (BRMAlarmGetAlarmStayNumberRuleInfo.Response) CivilClient.instance().request(client) );
    }

     @Override
     public BRMAlarmGetAlarmTypes.Response bRMAlarmGetAlarmTypes(
         String pathParamUri,
         String optional,
         String locale,
         Map<String,String> headers)
         throws BusinessException{
        // Timeout-free alarm types lookup; optional and locale form the whole body.
        BRMAlarmGetAlarmTypes client = new BRMAlarmGetAlarmTypes();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        client.data.locale=locale;
        client.setHttpHeaderPropertyMap(headers);
        return( (BRMAlarmGetAlarmTypes.Response) CivilClient.instance().request(client) );
    }

     @Override
     public BRMDeviceGetCurrentMediaVK.Response bRMDeviceGetCurrentMediaVK(
         String pathParamUri,
         String optional,
         String deviceCode,
         Map<String,String> headers)
         throws BusinessException{
        // deviceCode and optional go into the body; there are no date fields, unlike
        // bRMDeviceGetMediaVKs.
        BRMDeviceGetCurrentMediaVK client = new BRMDeviceGetCurrentMediaVK();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        client.data.deviceCode=deviceCode;
        client.setHttpHeaderPropertyMap(headers);
        return( (BRMDeviceGetCurrentMediaVK.Response) CivilClient.instance().request(client) );
    }

     @Override
     public BRMFacePersonDeletePerson.Response bRMFacePersonDeletePerson(
         String pathParamUri,
         String optional,
         String locale,
         Map<String,String> headers)
         throws BusinessException{
        // Only optional and locale are set, so no person identifier is in the body here either.
        BRMFacePersonDeletePerson client = new BRMFacePersonDeletePerson();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        client.data.locale=locale;
        client.setHttpHeaderPropertyMap(headers);
        return( (BRMFacePersonDeletePerson.Response) CivilClient.instance().request(client) );
    }

     @Override
     public BRMFacePersonGetPerson.Response bRMFacePersonGetPerson(
         String pathParamUri,
         String optional,
         String locale,
         Map<String,String> headers)
         throws BusinessException{
        // Same optional and locale pair as the delete call, on the get-person request class.
        BRMFacePersonGetPerson client = new BRMFacePersonGetPerson();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        client.data.locale=locale;
        client.setHttpHeaderPropertyMap(headers);
        return( (BRMFacePersonGetPerson.Response) CivilClient.instance().request(client) );
    }

     @Override
     public BRMFacePersonTypeGetPersonType.Response bRMFacePersonTypeGetPersonType(
         String pathParamUri,
         String optional,
         String locale,
         Map<String,String> headers)
         throws BusinessException{
        // optional and locale only, on the person-type request class.
        BRMFacePersonTypeGetPersonType client = new BRMFacePersonTypeGetPersonType();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        client.data.locale=locale;
        client.setHttpHeaderPropertyMap(headers);
        return( (BRMFacePersonTypeGetPersonType.Response) CivilClient.instance().request(client) );
    }

     @Override
     public BRMUserGetMenuRights.Response bRMUserGetMenuRights(
         String pathParamUri,
         String optional,
         String menuTypeParam,
         Map<String,String> headers)
         throws BusinessException{
        BRMUserGetMenuRights client = new BRMUserGetMenuRights();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        // menuTypeParam is written to the menuType body field.
        client.data.menuType=menuTypeParam;
        client.setHttpHeaderPropertyMap(headers);
        return( (BRMUserGetMenuRights.Response) CivilClient.instance().request(client) );
    }

     @Override
     public BRMUserGetRightUsers.Response bRMUserGetRightUsers(
         String pathParamUri,
         String optional,
         String resoureIdParam,
         Map<String,String> headers)
         throws BusinessException{
        BRMUserGetRightUsers client = new BRMUserGetRightUsers();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        // resoureIdParam is written to the resourceId body field, matching the timeout overload's
        // mapping.
        client.data.resourceId=resoureIdParam;
        client.setHttpHeaderPropertyMap(headers);
        return( (BRMUserGetRightUsers.Response) CivilClient.instance().request(client) );
    }

     @Override
     public DMSPtzGetPresetPoints.Response dMSPtzGetPresetPoints(
         String pathParamUri,
         String optional,
         String channelId,
         Map<String,String> headers)
         throws BusinessException{
        // channelId and optional into the body; no timeout is passed.
        DMSPtzGetPresetPoints client = new DMSPtzGetPresetPoints();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        client.data.channelId=channelId;
        client.setHttpHeaderPropertyMap(headers);
        return( (DMSPtzGetPresetPoints.Response) CivilClient.instance().request(client) );
    }

     @Override
     public DevicesManagerCollectionBatchDelete.Response devicesManagerCollectionBatchDelete(
         String pathParamUri,
         List<DevicesManagerCollectionBatchDelete.RequestData.OrgsElement> orgs,
         List<DevicesManagerCollectionBatchDelete.RequestData.ChannelsElement> channels,
         Map<String,String> headers)
         throws BusinessException{
        // Both lists are assigned by reference; either may be empty or null.
        DevicesManagerCollectionBatchDelete client = new DevicesManagerCollectionBatchDelete();
        client.setUri(pathParamUri);
        client.data.orgs=orgs;
        client.data.channels=channels;
        client.setHttpHeaderPropertyMap(headers);
        return( (DevicesManagerCollectionBatchDelete.Response) CivilClient.instance().request(client) );
    }

     @Override
     public DevicesManagerCollectionChannelsDelete.Response devicesManagerCollectionChannelsDelete(
         String pathParamUri,
         String channelCodePathParam,
         String orgCodesUriParam,
         Map<String,String> headers)
         throws BusinessException{
        DevicesManagerCollectionChannelsDelete client = new DevicesManagerCollectionChannelsDelete();
        client.setUri(pathParamUri);
        // channelCodePathParam goes into the path parameters, while orgCodesUriParam goes into the
        // query parameters on the next line.
        client.urlPathParam.channelCode=channelCodePathParam;
        client.urlParam.orgCodes=orgCodesUriParam;
        client.setHttpHeaderPropertyMap(headers);
        return( (DevicesManagerCollectionChannelsDelete.Response) CivilClient.instance().request(client) );
    }

     @Override
     public DevicesManagerCollectionOrganizationsAddSingle.Response devicesManagerCollectionOrganizationsAddSingle(
         String pathParamUri,
         DevicesManagerCollectionOrganizationsAddSingle.RequestData.OrgInfo orgInfo,
         String orgCode,
         Map<String,String> headers)
         throws BusinessException{
        // orgInfo fills the body and orgCode the path parameter, the same split as the timeout
        // overload.
        DevicesManagerCollectionOrganizationsAddSingle client = new DevicesManagerCollectionOrganizationsAddSingle();
        client.setUri(pathParamUri);
        client.data.orgInfo=orgInfo;
        client.urlPathParam.orgCode=orgCode;
        client.setHttpHeaderPropertyMap(headers);
        return( (DevicesManagerCollectionOrganizationsAddSingle.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressaccessdoorcontrolDoor.Response expressaccessdoorcontrolDoor(
         String pathParamUri,
         String channelId,
         String status,
         Map<String,String> headers)
         throws BusinessException{
        // channelId and status go into the body as single strings.
        ExpressaccessdoorcontrolDoor client = new ExpressaccessdoorcontrolDoor();
        client.setUri(pathParamUri);
        client.data.channelId=channelId;
        client.data.status=status;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressaccessdoorcontrolDoor.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressvtalkCallLoggetCallNumbers.Response expressvtalkCallLoggetCallNumbers(
         String pathParamUri,
         List<String> deviceCodes,
         List<String> userIds,
         Map<String,String> headers)
         throws BusinessException{
        // Two lists, deviceCodes and userIds, form the body, assigned by reference.
        ExpressvtalkCallLoggetCallNumbers client = new ExpressvtalkCallLoggetCallNumbers();
        client.setUri(pathParamUri);
        client.data.deviceCodes=deviceCodes;
        client.data.userIds=userIds;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressvtalkCallLoggetCallNumbers.Response) CivilClient.instance().request(client) );
    }

     @Override
     public SSRecordGetAlarmRecords.Response sSRecordGetAlarmRecords(
         String pathParamUri,
         String optionalUri,
         String alarmCode,
         Map<String,String> headers)
         throws BusinessException{
        SSRecordGetAlarmRecords client = new SSRecordGetAlarmRecords();
        client.setUri(pathParamUri);
        // optionalUri fills the optional body field, not the URI; the URI comes only from
        // pathParamUri.
        client.data.optional=optionalUri;
        client.data.alarmCode=alarmCode;
        client.setHttpHeaderPropertyMap(headers);
        return( (SSRecordGetAlarmRecords.Response) CivilClient.instance().request(client) );
    }

     @Override
     public AccountUserFirstLogin.Response accountUserFirstLogin(
         String pathParamUri,
         String userName,
         String clientType,
         String ipAddress,
         Map<String,String> headers)
         throws BusinessException{
        // Timeout-free first login; userName, clientType and ipAddress form the body, with no
        // signature or key fields.
        AccountUserFirstLogin client = new AccountUserFirstLogin();
        client.setUri(pathParamUri);
        client.data.userName=userName;
        client.data.clientType=clientType;
        client.data.ipAddress=ipAddress;
        client.setHttpHeaderPropertyMap(headers);
        return( (AccountUserFirstLogin.Response) CivilClient.instance().request(client) );
    }

     @Override
     public DevicesManagerCollectionShare.Response devicesManagerCollectionShare(
         String pathParamUri,
         List<DevicesManagerCollectionShare.RequestData.OrgsElement> orgs,
         List<DevicesManagerCollectionShare.RequestData.ChannelsElement> channels,
         List<String> userIds,
         Map<String,String> headers)
         throws BusinessException{
        // Three lists form the body, each assigned by reference; no timeout is passed.
        DevicesManagerCollectionShare client = new DevicesManagerCollectionShare();
        client.setUri(pathParamUri);
        client.data.orgs=orgs;
        client.data.channels=channels;
        client.data.userIds=userIds;
        client.setHttpHeaderPropertyMap(headers);
        return( (DevicesManagerCollectionShare.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressAppSubscribeMessage.Response expressAppSubscribeMessage(
         String pathParamUri,
         String statusParam,
         String msgTypeParam,
         String msgDataParam,
         Map<String,String> headers)
         throws BusinessException{
        // The Param-suffixed arguments fill status, msgType and msgData in the body.
        ExpressAppSubscribeMessage client = new ExpressAppSubscribeMessage();
        client.setUri(pathParamUri);
        client.data.status=statusParam;
        client.data.msgType=msgTypeParam;
        client.data.msgData=msgDataParam;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressAppSubscribeMessage.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressMapGetGisChannel.Response expressMapGetGisChannel(
         String pathParamUri,
         int channelNumParam,
         String deviceCode,
         String clientType,
         Map<String,String> headers)
         throws BusinessException{
        ExpressMapGetGisChannel client = new ExpressMapGetGisChannel();
        client.setUri(pathParamUri);
        // channelNumParam is an int, so the channelNum query field always gets a number.
        client.urlParam.channelNum=channelNumParam;
        client.urlParam.deviceCode=deviceCode;
        client.urlParam.clientType=clientType;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressMapGetGisChannel.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressPeopleCountCountByChannel.Response expressPeopleCountCountByChannel(
         String pathParamUri,
         String countType,
         String date,
         List<String> channelIds,
         Map<String,String> headers)
         throws BusinessException{
        // countType, date and the channelIds list go into the body, as in the timeout overload.
        ExpressPeopleCountCountByChannel client = new ExpressPeopleCountCountByChannel();
        client.setUri(pathParamUri);
        client.data.countType=countType;
        client.data.date=date;
        client.data.channelIds=channelIds;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressPeopleCountCountByChannel.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressPeopleCountCountByRule.Response expressPeopleCountCountByRule(
         String pathParamUri,
         String countType,
         String date,
         int ruleId,
         Map<String,String> headers)
         throws BusinessException{
        // ruleId is an int body field; a call without a trailing timeout int resolves here.
        ExpressPeopleCountCountByRule client = new ExpressPeopleCountCountByRule();
        client.setUri(pathParamUri);
        client.data.countType=countType;
        client.data.date=date;
        client.data.ruleId=ruleId;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressPeopleCountCountByRule.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressPeopleCountGetRules.Response expressPeopleCountGetRules(
         String pathParamUri,
         int pageParam,
         int pageSizeParam,
         String keywordParam,
         Map<String,String> headers)
         throws BusinessException{
        // page and pageSize are int query parameters here; keywordParam is the one string.
        ExpressPeopleCountGetRules client = new ExpressPeopleCountGetRules();
        client.setUri(pathParamUri);
        client.urlParam.page=pageParam;
        client.urlParam.pageSize=pageSizeParam;
        client.urlParam.keyword=keywordParam;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressPeopleCountGetRules.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressVideoAnalyseGetHumans.Response expressVideoAnalyseGetHumans(
         String pathParamUri,
         String localeParam,
         ExpressVideoAnalyseGetHumans.RequestData.SearchInfo searchInfo,
         ExpressVideoAnalyseGetHumans.RequestData.PageInfo pageInfo,
         Map<String,String> headers)
         throws BusinessException{
        // localeParam and the nested search and page objects form the body.
        ExpressVideoAnalyseGetHumans client = new ExpressVideoAnalyseGetHumans();
        client.setUri(pathParamUri);
        client.data.locale=localeParam;
        client.data.searchInfo=searchInfo;
        client.data.pageInfo=pageInfo;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressVideoAnalyseGetHumans.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressVideoAnalyseGetNonVehicles.Response expressVideoAnalyseGetNonVehicles(
         String pathParamUri,
         String localeParam,
         ExpressVideoAnalyseGetNonVehicles.RequestData.SearchInfo searchInfo,
         ExpressVideoAnalyseGetNonVehicles.RequestData.PageInfo pageInfo,
         Map<String,String> headers)
         throws BusinessException{
        // Same body layout as the humans search, with types nested in
        // ExpressVideoAnalyseGetNonVehicles.RequestData.
        ExpressVideoAnalyseGetNonVehicles client = new ExpressVideoAnalyseGetNonVehicles();
        client.setUri(pathParamUri);
        client.data.locale=localeParam;
        client.data.searchInfo=searchInfo;
        client.data.pageInfo=pageInfo;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressVideoAnalyseGetNonVehicles.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressVideoAnalyseGetVehicles.Response expressVideoAnalyseGetVehicles(
         String pathParamUri,
         String localeParam,
         ExpressVideoAnalyseGetVehicles.RequestData.SearchInfo searchInfo,
         ExpressVideoAnalyseGetVehicles.RequestData.PageInfo pageInfo,
         Map<String,String> headers)
         throws BusinessException{
        // Same body layout again, with types nested in ExpressVideoAnalyseGetVehicles.RequestData.
        ExpressVideoAnalyseGetVehicles client = new ExpressVideoAnalyseGetVehicles();
        client.setUri(pathParamUri);
        client.data.locale=localeParam;
        client.data.searchInfo=searchInfo;
        client.data.pageInfo=pageInfo;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressVideoAnalyseGetVehicles.Response) CivilClient.instance().request(client) );
    }

     @Override
     public ExpressaccesspersongetPersonPicList.Response expressaccesspersongetPersonPicList(
         String pathParamUri,
         String pageParam,
         String pagesizeParam,
         List<String> personIdParam,
         Map<String,String> headers)
         throws BusinessException{
        // pageParam and pagesizeParam go into the body, not the query, together with the personId
        // list.
        ExpressaccesspersongetPersonPicList client = new ExpressaccesspersongetPersonPicList();
        client.setUri(pathParamUri);
        client.data.page=pageParam;
        client.data.pagesize=pagesizeParam;
        client.data.personId=personIdParam;
        client.setHttpHeaderPropertyMap(headers);
        return( (ExpressaccesspersongetPersonPicList.Response) CivilClient.instance().request(client) );
    }

     @Override
     public Expressdevicedictionary.Response expressdevicedictionary(
         String pathParamUri,
         String optionalParam,
         String typesParam,
         String localeParam,
         Map<String,String> headers)
         throws BusinessException{
        // optionalParam fills the body, while typesParam and localeParam fill query parameters.
        Expressdevicedictionary client = new Expressdevicedictionary();
        client.setUri(pathParamUri);
        client.data.optional=optionalParam;
        client.urlParam.types=typesParam;
        client.urlParam.locale=localeParam;
        client.setHttpHeaderPropertyMap(headers);
        return( (Expressdevicedictionary.Response) CivilClient.instance().request(client) );
    }

    // Each method builds a request for one remote API, fills in its fields, sets the headers
    // and sends it through CivilClient.
    @Override
    public ExpressvtalkPhoneregister.Response expressvtalkPhoneregister(String uri, String userName, String password, String uuid, Map<String, String> header) throws BusinessException {

        ExpressvtalkPhoneregister request = new ExpressvtalkPhoneregister();
        request.setUri(uri);
        // data refers to request.data itself, not a copy, so the assignments below fill the
        // request that is sent.
        ExpressvtalkPhoneregister.RequestData data = request.data;

        data.userName = userName;
        data.password = password;
        data.uuid = uuid;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressvtalkPhoneregister.Response) CivilClient.instance().request(request);
    }

    @Override
    public ResourceTreeGetDeviceOrg.Response resourceTreeGetDeviceOrg(String uri, String orgCode, List<String> channelTypes, String sort, Map<String, String> header) throws BusinessException {

        ResourceTreeGetDeviceOrg request = new ResourceTreeGetDeviceOrg();
        request.setUri(uri);
        // urlParam refers to the request's own query-parameter object, so setting fields on it
        // changes the request.
        ResourceTreeGetDeviceOrg.UrlParam urlParam = request.urlParam;

        urlParam.orgCode = orgCode;
        urlParam.channelTypes = channelTypes;
        urlParam.sort = sort;

        request.setHttpHeaderPropertyMap(header);
        return (ResourceTreeGetDeviceOrg.Response) CivilClient.instance().request(request);
    }

    @Override
    public ResourceTreeGetDevices.Response resourceTreeGetDevices(String uri, String orgCode, List<String> deviceCodes, List<String> categories, Map<String, String> header) throws BusinessException {

        ResourceTreeGetDevices request = new ResourceTreeGetDevices();
        request.setUri(uri);
        // data refers to the request's body object; orgCode and both lists go there, unlike the
        // query-parameter layout of resourceTreeGetDeviceOrg.
        ResourceTreeGetDevices.RequestData data = request.data;

        data.orgCode = orgCode;
        data.deviceCodes = deviceCodes;
        data.categories = categories;

        request.setHttpHeaderPropertyMap(header);
        return (ResourceTreeGetDevices.Response) CivilClient.instance().request(request);
    }

    @Override
    public BRMAlarmQueryAlarms.Response bRMAlarmQueryAlarms(String uri, String optional, BRMAlarmQueryAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryAlarms.RequestData.OrderInfo orderInfo, Map<String, String> header) throws BusinessException {

        BRMAlarmQueryAlarms request = new BRMAlarmQueryAlarms();
        request.setUri(uri);
        // The local data refers to the request's own body object, so the three nested objects
        // below are stored in the request by reference.
        BRMAlarmQueryAlarms.RequestData data = request.data;

        data.optional = optional;
        data.searchInfo = searchInfo;
        data.pageInfo = pageInfo;
        data.orderInfo = orderInfo;

        request.setHttpHeaderPropertyMap(header);
        return (BRMAlarmQueryAlarms.Response) CivilClient.instance().request(request);
    }

    @Override
    public BRMAlarmQueryFaceAlarms.Response bRMAlarmQueryFaceAlarms(String uri, String optional, BRMAlarmQueryFaceAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryFaceAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryFaceAlarms.RequestData.OrderInfo orderInfo, Map<String, String> header) throws BusinessException {

        BRMAlarmQueryFaceAlarms request = new BRMAlarmQueryFaceAlarms();
        request.setUri(uri);
        // Same aliasing as bRMAlarmQueryAlarms, with the face-alarm nested types.
        BRMAlarmQueryFaceAlarms.RequestData data = request.data;

        data.optional = optional;
        data.searchInfo = searchInfo;
        data.pageInfo = pageInfo;
        data.orderInfo = orderInfo;

        request.setHttpHeaderPropertyMap(header);
        return (BRMAlarmQueryFaceAlarms.Response) CivilClient.instance().request(request);
    }

    @Override
    public BRMDeviceGetMediaVKs.Response bRMDeviceGetMediaVKs(String uri, String optional, String deviceCode, String startDate, String endDate, Map<String, String> header) throws BusinessException {

        BRMDeviceGetMediaVKs request = new BRMDeviceGetMediaVKs();
        request.setUri(uri);
        // The dates are stored as given strings through the body reference, not parsed or
        // compared.
        BRMDeviceGetMediaVKs.RequestData data = request.data;

        data.optional = optional;
        data.deviceCode = deviceCode;
        data.startDate = startDate;
        data.endDate = endDate;

        request.setHttpHeaderPropertyMap(header);
        return (BRMDeviceGetMediaVKs.Response) CivilClient.instance().request(request);
    }

    @Override
    public BRMFaceRepositoryGetRepositorys.Response bRMFaceRepositoryGetRepositorys(String uri, String optional, String locale, BRMFaceRepositoryGetRepositorys.RequestData.SearchInfo searchInfo, BRMFaceRepositoryGetRepositorys.RequestData.PageInfo pageInfo, Map<String, String> header) throws BusinessException {

        BRMFaceRepositoryGetRepositorys request = new BRMFaceRepositoryGetRepositorys();
        request.setUri(uri);
        // No order object exists for this request; only search and page are set through the body
        // reference.
        BRMFaceRepositoryGetRepositorys.RequestData data = request.data;

        data.optional = optional;
        data.locale = locale;
        data.searchInfo = searchInfo;
        data.pageInfo = pageInfo;

        request.setHttpHeaderPropertyMap(header);
        return (BRMFaceRepositoryGetRepositorys.Response) CivilClient.instance().request(request);
    }

    @Override
    public ExpressAppRegisterDevice.Response expressAppRegisterDevice(String uri, String mac, String deviceType, String deviceToken, String locale, Map<String, String> header) throws BusinessException {

        ExpressAppRegisterDevice request = new ExpressAppRegisterDevice();
        request.setUri(uri);
        // mac, deviceType, deviceToken and locale are written through the body reference.
        ExpressAppRegisterDevice.RequestData data = request.data;

        data.mac = mac;
        data.deviceType = deviceType;
        data.deviceToken = deviceToken;
        data.locale = locale;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressAppRegisterDevice.Response) CivilClient.instance().request(request);
    }

    @Override
    public ExpressvtalkPhonesetUserDeviceToken.Response expressvtalkPhonesetUserDeviceToken(String uri, String macAddress, String deviceType, String deviceToken, String locale, Map<String, String> header) throws BusinessException {

        ExpressvtalkPhonesetUserDeviceToken request = new ExpressvtalkPhonesetUserDeviceToken();
        request.setUri(uri);
        // macAddress, not mac, is the field name this request uses for the same kind of value.
        ExpressvtalkPhonesetUserDeviceToken.RequestData data = request.data;

        data.macAddress = macAddress;
        data.deviceType = deviceType;
        data.deviceToken = deviceToken;
        data.locale = locale;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressvtalkPhonesetUserDeviceToken.Response) CivilClient.instance().request(request);
    }

    @Override
    public SSRecordGetChannelMonthRecordStatus.Response sSRecordGetChannelMonthRecordStatus(String uri, String optional, String recordSource, String channelId, String month, Map<String, String> header) throws BusinessException {

        SSRecordGetChannelMonthRecordStatus request = new SSRecordGetChannelMonthRecordStatus();
        request.setUri(uri);
        // month is stored as a string through the body reference and is not parsed here.
        SSRecordGetChannelMonthRecordStatus.RequestData data = request.data;

        data.optional = optional;
        data.recordSource = recordSource;
        data.channelId = channelId;
        data.month = month;

        request.setHttpHeaderPropertyMap(header);
        return (SSRecordGetChannelMonthRecordStatus.Response) CivilClient.instance().request(request);
    }

    @Override
    public BRMFacePersonGetPersons.Response bRMFacePersonGetPersons(String uri, String optional, String locale, BRMFacePersonGetPersons.RequestData.SearchInfo searchInfo, BRMFacePersonGetPersons.RequestData.PageInfo pageInfo, BRMFacePersonGetPersons.RequestData.OrderInfo orderInfo, Map<String, String> header) throws BusinessException {

        BRMFacePersonGetPersons request = new BRMFacePersonGetPersons();
        request.setUri(uri);
        // The three nested objects are stored by reference through the body alias.
        BRMFacePersonGetPersons.RequestData data = request.data;

        data.optional = optional;
        data.locale = locale;
        data.searchInfo = searchInfo;
        data.pageInfo = pageInfo;
        data.orderInfo = orderInfo;

        request.setHttpHeaderPropertyMap(header);
        return (BRMFacePersonGetPersons.Response) CivilClient.instance().request(request);
    }

    @Override
    public DevicesManagerCollectionChannelsQuery.Response devicesManagerCollectionChannelsQuery(String uri, String keyWord, int nodeType, String nodeCodes, String page, String pageSize, Map<String, String> header) throws BusinessException {

        DevicesManagerCollectionChannelsQuery request = new DevicesManagerCollectionChannelsQuery();
        request.setUri(uri);
        // All five values go into the query parameters; nodeType is an int and cannot be null.
        DevicesManagerCollectionChannelsQuery.UrlParam urlParam = request.urlParam;

        urlParam.keyWord = keyWord;
        urlParam.nodeType = nodeType;
        urlParam.nodeCodes = nodeCodes;
        urlParam.page = page;
        urlParam.pageSize = pageSize;

        request.setHttpHeaderPropertyMap(header);
        return (DevicesManagerCollectionChannelsQuery.Response) CivilClient.instance().request(request);
    }

    @Override
    public ExpressvtalkCallLoggetCallLogList.Response expressvtalkCallLoggetCallLogList(String uri, List<String> deviceCodes, String callStartTime, String callEndTime, String page, String pagesize, Map<String, String> header) throws BusinessException {

        ExpressvtalkCallLoggetCallLogList request = new ExpressvtalkCallLoggetCallLogList();
        request.setUri(uri);
        // The deviceCodes list and the string window and paging values are written through the
        // body reference.
        ExpressvtalkCallLoggetCallLogList.RequestData data = request.data;

        data.deviceCodes = deviceCodes;
        data.callStartTime = callStartTime;
        data.callEndTime = callEndTime;
        data.page = page;
        data.pagesize = pagesize;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressvtalkCallLoggetCallLogList.Response) CivilClient.instance().request(request);
    }

    @Override
    public DMSPtzSitPosition.Response dMSPtzSitPosition(String uri, String optional, String channelId, String pointX, String pointY, String pointZ, String extend, Map<String, String> header) throws BusinessException {

        DMSPtzSitPosition request = new DMSPtzSitPosition();
        request.setUri(uri);
        // The three coordinate strings and extend are written through the body reference without
        // parsing.
        DMSPtzSitPosition.RequestData data = request.data;

        data.optional = optional;
        data.channelId = channelId;
        data.pointX = pointX;
        data.pointY = pointY;
        data.pointZ = pointZ;
        data.extend = extend;

        request.setHttpHeaderPropertyMap(header);
        return (DMSPtzSitPosition.Response) CivilClient.instance().request(request);
    }

    @Override
    public ExpressPtzGetPTZMaxZoom.Response expressPtzGetPTZMaxZoom(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzGetPTZMaxZoom.RequestData.Data innerData, Map<String, String> header) throws BusinessException {

        ExpressPtzGetPTZMaxZoom request = new ExpressPtzGetPTZMaxZoom();
        request.setUri(uri);
        // The local is named data while the nested argument is innerData, because the body itself
        // has a field named data that receives it.
        ExpressPtzGetPTZMaxZoom.RequestData data = request.data;

        data.clientType = clientType;
        data.clientMac = clientMac;
        data.clientPushId = clientPushId;
        data.project = project;
        data.method = method;
        data.data = innerData;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressPtzGetPTZMaxZoom.Response) CivilClient.instance().request(request);
    }

    @Override
    public ExpressPtzGetPosition.Response expressPtzGetPosition(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzGetPosition.RequestData.Data innerData, Map<String, String> header) throws BusinessException {

        ExpressPtzGetPosition request = new ExpressPtzGetPosition();
        request.setUri(uri);
        // Same naming as expressPtzGetPTZMaxZoom: innerData ends up in the body field data.data.
        ExpressPtzGetPosition.RequestData data = request.data;

        data.clientType = clientType;
        data.clientMac = clientMac;
        data.clientPushId = clientPushId;
        data.project = project;
        data.method = method;
        data.data = innerData;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressPtzGetPosition.Response) CivilClient.instance().request(request);
    }

    @Override
    public ExpressPtzPtzCapture.Response expressPtzPtzCapture(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzPtzCapture.RequestData.Data innerData, Map<String, String> header) throws BusinessException {

        ExpressPtzPtzCapture request = new ExpressPtzPtzCapture();
        request.setUri(uri);
        // innerData is stored by reference as the body's inner data field.
        ExpressPtzPtzCapture.RequestData data = request.data;

        data.clientType = clientType;
        data.clientMac = clientMac;
        data.clientPushId = clientPushId;
        data.project = project;
        data.method = method;
        data.data = innerData;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressPtzPtzCapture.Response) CivilClient.instance().request(request);
    }

    @Override
    public ExpressPtzSetPtzAngleMultiple.Response expressPtzSetPtzAngleMultiple(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzSetPtzAngleMultiple.RequestData.Data innerData, Map<String, String> header) throws BusinessException {

        ExpressPtzSetPtzAngleMultiple request = new ExpressPtzSetPtzAngleMultiple();
        request.setUri(uri);
        // Same six-field body as the other ExpressPtz requests, filled through the body alias.
        ExpressPtzSetPtzAngleMultiple.RequestData data = request.data;

        data.clientType = clientType;
        data.clientMac = clientMac;
        data.clientPushId = clientPushId;
        data.project = project;
        data.method = method;
        data.data = innerData;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressPtzSetPtzAngleMultiple.Response) CivilClient.instance().request(request);
    }

    @Override
    public BRMAlarmHandleAlarm.Response bRMAlarmHandleAlarm(String uri, String optional, String alarmCode, String handleUser, String handleStatus, String handleMessage, List<String> mailReceivers, String comment, Map<String, String> header) throws BusinessException {

        BRMAlarmHandleAlarm request = new BRMAlarmHandleAlarm();
        request.setUri(uri);
        // mailReceivers is stored by reference through the body alias, so an empty list and null
        // are sent as given.
        BRMAlarmHandleAlarm.RequestData data = request.data;

        data.optional = optional;
        data.alarmCode = alarmCode;
        data.handleUser = handleUser;
        data.handleStatus = handleStatus;
        data.handleMessage = handleMessage;
        data.mailReceivers = mailReceivers;
        data.comment = comment;

        request.setHttpHeaderPropertyMap(header);
        return (BRMAlarmHandleAlarm.Response) CivilClient.instance().request(request);
    }

    @Override
    public BRMFaceRepositoryGetByPicture.Response bRMFaceRepositoryGetByPicture(String uri, String optional, String locale, String repositoryId, String imageData, String similarity, String page, String pageSize, Map<String, String> header) throws BusinessException {

        BRMFaceRepositoryGetByPicture request = new BRMFaceRepositoryGetByPicture();
        request.setUri(uri);
        // Seven body fields are written through the alias; similarity and the paging values stay
        // strings.
        BRMFaceRepositoryGetByPicture.RequestData data = request.data;

        data.optional = optional;
        data.locale = locale;
        data.repositoryId = repositoryId;
        data.imageData = imageData;
        data.similarity = similarity;
        data.page = page;
        data.pageSize = pageSize;

        request.setHttpHeaderPropertyMap(header);
        return (BRMFaceRepositoryGetByPicture.Response) CivilClient.instance().request(request);
    }

    @Override
    public DMSPtzOperateCamera.Response dMSPtzOperateCamera(String uri, String optional, String channelId, String operateType, String command, String direct, String step, String extend, Map<String, String> header) throws BusinessException {

        DMSPtzOperateCamera request = new DMSPtzOperateCamera();
        request.setUri(uri);
        // The camera command fields are strings written through the body alias exactly as passed.
        DMSPtzOperateCamera.RequestData data = request.data;

        data.optional = optional;
        data.channelId = channelId;
        data.operateType = operateType;
        data.command = command;
        data.direct = direct;
        data.step = step;
        data.extend = extend;

        request.setHttpHeaderPropertyMap(header);
        return (DMSPtzOperateCamera.Response) CivilClient.instance().request(request);
    }

    @Override
    public DMSPtzOperateDirect.Response dMSPtzOperateDirect(String uri, String optional, String channelId, String command, String direct, String stepX, String stepY, String extend, Map<String, String> header) throws BusinessException {

        DMSPtzOperateDirect request = new DMSPtzOperateDirect();
        request.setUri(uri);
        // stepX and stepY are separate strings, written through the body alias without parsing.
        DMSPtzOperateDirect.RequestData data = request.data;

        data.optional = optional;
        data.channelId = channelId;
        data.command = command;
        data.direct = direct;
        data.stepX = stepX;
        data.stepY = stepY;
        data.extend = extend;

        request.setHttpHeaderPropertyMap(header);
        return (DMSPtzOperateDirect.Response) CivilClient.instance().request(request);
    }

    @Override
    public DMSPtzOperatePresetPoint.Response dMSPtzOperatePresetPoint(String uri, String optional, String channelId, String operateType, String presetPointCode, String presetPointName, String startTime, String endTime, Map<String, String> header) throws BusinessException {

        DMSPtzOperatePresetPoint request = new DMSPtzOperatePresetPoint();
        request.setUri(uri);
        // The preset code, name and time window go into the body through the alias.
        DMSPtzOperatePresetPoint.RequestData data = request.data;

        data.optional = optional;
        data.channelId = channelId;
        data.operateType = operateType;
        data.presetPointCode = presetPointCode;
        data.presetPointName = presetPointName;
        data.startTime = startTime;
        data.endTime = endTime;

        request.setHttpHeaderPropertyMap(header);
        return (DMSPtzOperatePresetPoint.Response) CivilClient.instance().request(request);
    }

    @Override
    public ExpressMapGetBitChannels.Response expressMapGetBitChannels(String uri, String orgType, String userId, String mapId, boolean isIgnoreMapInfo, int currentPage, String type, String clientType, Map<String, String> header) throws BusinessException {

        ExpressMapGetBitChannels request = new ExpressMapGetBitChannels();
        request.setUri(uri);
        // Seven query values are written through the query-parameter alias; isIgnoreMapInfo and
        // currentPage are primitives.
        ExpressMapGetBitChannels.UrlParam urlParam = request.urlParam;

        urlParam.orgType = orgType;
        urlParam.userId = userId;
        urlParam.mapId = mapId;
        urlParam.isIgnoreMapInfo = isIgnoreMapInfo;
        urlParam.currentPage = currentPage;
        urlParam.type = type;
        urlParam.clientType = clientType;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressMapGetBitChannels.Response) CivilClient.instance().request(request);
    }

    @Override
    public ExpressloggetVTalkAppAlarmLog.Response expressloggetVTalkAppAlarmLog(String uri, String page, String pagesize, String keyWord, String channelIds, String eventType, String subeventType, String beginTime, String endTime, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free alarm log query; all eight filters are query strings, with channelIds as a
        // single String.
        ExpressloggetVTalkAppAlarmLog expressloggetVTalkAppAlarmLog = new ExpressloggetVTalkAppAlarmLog();
        expressloggetVTalkAppAlarmLog.setUri(uri);
        expressloggetVTalkAppAlarmLog.urlParam.page = page;
        expressloggetVTalkAppAlarmLog.urlParam.pagesize = pagesize;
        expressloggetVTalkAppAlarmLog.urlParam.keyWord = keyWord;
        expressloggetVTalkAppAlarmLog.urlParam.channelIds = channelIds;
        expressloggetVTalkAppAlarmLog.urlParam.eventType = eventType;
        expressloggetVTalkAppAlarmLog.urlParam.subeventType = subeventType;
        expressloggetVTalkAppAlarmLog.urlParam.beginTime = beginTime;
        expressloggetVTalkAppAlarmLog.urlParam.endTime = endTime;
        expressloggetVTalkAppAlarmLog.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressloggetVTalkAppAlarmLog.Response) CivilClient.instance().request(expressloggetVTalkAppAlarmLog);
    }

    @Override
    public AccountUserSecondLogin.Response accountUserSecondLogin(String uri, String userName, String userType, String signature, String randomKey, String encryptType, String clientType, String ipAddress, String mac, String publicKey, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free second login; the nine body fields are copied exactly as the caller
        // prepared them, with nothing computed here.
        AccountUserSecondLogin accountUserSecondLogin = new AccountUserSecondLogin();
        accountUserSecondLogin.setUri(uri);
        accountUserSecondLogin.data.userName = userName;
        accountUserSecondLogin.data.userType = userType;
        accountUserSecondLogin.data.signature = signature;
        accountUserSecondLogin.data.randomKey = randomKey;
        accountUserSecondLogin.data.encryptType = encryptType;
        accountUserSecondLogin.data.clientType = clientType;
        accountUserSecondLogin.data.ipAddress = ipAddress;
        accountUserSecondLogin.data.mac = mac;
        accountUserSecondLogin.data.publicKey = publicKey;
        accountUserSecondLogin.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (AccountUserSecondLogin.Response) CivilClient.instance().request(accountUserSecondLogin);
    }

    @Override
    public ExpressVisitorGetVisitors.Response expressVisitorGetVisitors(String uri, String page, String pagesize, String startTime, String endTime, String timeType, String status, String key, String orderType, String direction, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free visitor list query with nine string query parameters.
        ExpressVisitorGetVisitors expressVisitorGetVisitors = new ExpressVisitorGetVisitors();
        expressVisitorGetVisitors.setUri(uri);
        expressVisitorGetVisitors.urlParam.page = page;
        expressVisitorGetVisitors.urlParam.pagesize = pagesize;
        expressVisitorGetVisitors.urlParam.startTime = startTime;
        expressVisitorGetVisitors.urlParam.endTime = endTime;
        expressVisitorGetVisitors.urlParam.timeType = timeType;
        expressVisitorGetVisitors.urlParam.status = status;
        expressVisitorGetVisitors.urlParam.key = key;
        expressVisitorGetVisitors.urlParam.orderType = orderType;
        expressVisitorGetVisitors.urlParam.direction = direction;
        expressVisitorGetVisitors.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressVisitorGetVisitors.Response) CivilClient.instance().request(expressVisitorGetVisitors);
    }

    @Override
    public ExpressaccesspersongetPersonList.Response expressaccesspersongetPersonList(String uri, String page, String pagesize, String orderType, String direction, String needCardNum, String deparmentId, String key, String channelId, String personType, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free person list query; deparmentId keeps the field's own spelling.
        ExpressaccesspersongetPersonList expressaccesspersongetPersonList = new ExpressaccesspersongetPersonList();
        expressaccesspersongetPersonList.setUri(uri);
        expressaccesspersongetPersonList.urlParam.page = page;
        expressaccesspersongetPersonList.urlParam.pagesize = pagesize;
        expressaccesspersongetPersonList.urlParam.orderType = orderType;
        expressaccesspersongetPersonList.urlParam.direction = direction;
        expressaccesspersongetPersonList.urlParam.needCardNum = needCardNum;
        expressaccesspersongetPersonList.urlParam.deparmentId = deparmentId;
        expressaccesspersongetPersonList.urlParam.key = key;
        expressaccesspersongetPersonList.urlParam.channelId = channelId;
        expressaccesspersongetPersonList.urlParam.personType = personType;
        expressaccesspersongetPersonList.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccesspersongetPersonList.Response) CivilClient.instance().request(expressaccesspersongetPersonList);
    }

    @Override
    public ExpressVisitorUpdateVisitorConfig.Response expressVisitorUpdateVisitorConfig(String uri, String enableAutoVisit, String autoVisitMode, String enableAutoLeave, String autoLeaveMode, String enableRegularClear, String regularClearTime, String enableDefaultRight, List<String> acsChannelIds, List<String> vtoChannelIds, List<String> entranceDeviceCodes, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free configuration update; the enable flags stay strings and the three lists are
        // stored by reference.
        ExpressVisitorUpdateVisitorConfig expressVisitorUpdateVisitorConfig = new ExpressVisitorUpdateVisitorConfig();
        expressVisitorUpdateVisitorConfig.setUri(uri);
        expressVisitorUpdateVisitorConfig.data.enableAutoVisit = enableAutoVisit;
        expressVisitorUpdateVisitorConfig.data.autoVisitMode = autoVisitMode;
        expressVisitorUpdateVisitorConfig.data.enableAutoLeave = enableAutoLeave;
        expressVisitorUpdateVisitorConfig.data.autoLeaveMode = autoLeaveMode;
        expressVisitorUpdateVisitorConfig.data.enableRegularClear = enableRegularClear;
        expressVisitorUpdateVisitorConfig.data.regularClearTime = regularClearTime;
        expressVisitorUpdateVisitorConfig.data.enableDefaultRight = enableDefaultRight;
        expressVisitorUpdateVisitorConfig.data.acsChannelIds = acsChannelIds;
        expressVisitorUpdateVisitorConfig.data.vtoChannelIds = vtoChannelIds;
        expressVisitorUpdateVisitorConfig.data.entranceDeviceCodes = entranceDeviceCodes;
        expressVisitorUpdateVisitorConfig.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressVisitorUpdateVisitorConfig.Response) CivilClient.instance().request(expressVisitorUpdateVisitorConfig);
    }

    @Override
    public BRMFacePersonAddPerson.Response bRMFacePersonAddPerson(String uri, String optional, String locale, String name, String personId, String gender, String birthday, String nationality, String faceImageData, String personTypeId, String memo, String repositoryId, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free add person; faceImageData is passed on as the caller's string without
        // encoding.
        BRMFacePersonAddPerson bRMFacePersonAddPerson = new BRMFacePersonAddPerson();
        bRMFacePersonAddPerson.setUri(uri);
        bRMFacePersonAddPerson.data.optional = optional;
        bRMFacePersonAddPerson.data.locale = locale;
        bRMFacePersonAddPerson.data.name = name;
        bRMFacePersonAddPerson.data.personId = personId;
        bRMFacePersonAddPerson.data.gender = gender;
        bRMFacePersonAddPerson.data.birthday = birthday;
        bRMFacePersonAddPerson.data.nationality = nationality;
        bRMFacePersonAddPerson.data.faceImageData = faceImageData;
        bRMFacePersonAddPerson.data.personTypeId = personTypeId;
        bRMFacePersonAddPerson.data.memo = memo;
        bRMFacePersonAddPerson.data.repositoryId = repositoryId;
        bRMFacePersonAddPerson.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (BRMFacePersonAddPerson.Response) CivilClient.instance().request(bRMFacePersonAddPerson);
    }

    @Override
    public BRMFaceRecordGetByPicture.Response bRMFaceRecordGetByPicture(String uri, String optional, String locale, List<String> channelIds, String imageData, String similarity, String beginTime, String endTime, String page, String pageSize, String orderType, String direction, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free picture search; channelIds is shared by reference and similarity stays a
        // string.
        BRMFaceRecordGetByPicture bRMFaceRecordGetByPicture = new BRMFaceRecordGetByPicture();
        bRMFaceRecordGetByPicture.setUri(uri);
        bRMFaceRecordGetByPicture.data.optional = optional;
        bRMFaceRecordGetByPicture.data.locale = locale;
        bRMFaceRecordGetByPicture.data.channelIds = channelIds;
        bRMFaceRecordGetByPicture.data.imageData = imageData;
        bRMFaceRecordGetByPicture.data.similarity = similarity;
        bRMFaceRecordGetByPicture.data.beginTime = beginTime;
        bRMFaceRecordGetByPicture.data.endTime = endTime;
        bRMFaceRecordGetByPicture.data.page = page;
        bRMFaceRecordGetByPicture.data.pageSize = pageSize;
        bRMFaceRecordGetByPicture.data.orderType = orderType;
        bRMFaceRecordGetByPicture.data.direction = direction;
        bRMFaceRecordGetByPicture.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (BRMFaceRecordGetByPicture.Response) CivilClient.instance().request(bRMFaceRecordGetByPicture);
    }

    @Override
    public BRMFaceRepositoryGetByFeature.Response bRMFaceRepositoryGetByFeature(String uri, String optional, String locale, String repositoryId, List<String> personTypeIds, String personName, String personId, String beginAge, String endAge, String gender, String page, String pageSize, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free repository search; personTypeIds is the only list among eleven body fields.
        BRMFaceRepositoryGetByFeature bRMFaceRepositoryGetByFeature = new BRMFaceRepositoryGetByFeature();
        bRMFaceRepositoryGetByFeature.setUri(uri);
        bRMFaceRepositoryGetByFeature.data.optional = optional;
        bRMFaceRepositoryGetByFeature.data.locale = locale;
        bRMFaceRepositoryGetByFeature.data.repositoryId = repositoryId;
        bRMFaceRepositoryGetByFeature.data.personTypeIds = personTypeIds;
        bRMFaceRepositoryGetByFeature.data.personName = personName;
        bRMFaceRepositoryGetByFeature.data.personId = personId;
        bRMFaceRepositoryGetByFeature.data.beginAge = beginAge;
        bRMFaceRepositoryGetByFeature.data.endAge = endAge;
        bRMFaceRepositoryGetByFeature.data.gender = gender;
        bRMFaceRepositoryGetByFeature.data.page = page;
        bRMFaceRepositoryGetByFeature.data.pageSize = pageSize;
        bRMFaceRepositoryGetByFeature.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (BRMFaceRepositoryGetByFeature.Response) CivilClient.instance().request(bRMFaceRepositoryGetByFeature);
    }

    @Override
    public ExpressMapGetAllChannelsCount.Response expressMapGetAllChannelsCount(String uri, String orgType, double minMapY, double minMapX, double maxMapY, double maxMapX, String userId, String pageSize, boolean isIgnoreMapInfo, int currentPage, String type, String clientType, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free channel count; the four double bounds are stored without a check that each
        // minimum is below its maximum.
        ExpressMapGetAllChannelsCount expressMapGetAllChannelsCount = new ExpressMapGetAllChannelsCount();
        expressMapGetAllChannelsCount.setUri(uri);
        expressMapGetAllChannelsCount.urlParam.orgType = orgType;
        expressMapGetAllChannelsCount.urlParam.minMapY = minMapY;
        expressMapGetAllChannelsCount.urlParam.minMapX = minMapX;
        expressMapGetAllChannelsCount.urlParam.maxMapY = maxMapY;
        expressMapGetAllChannelsCount.urlParam.maxMapX = maxMapX;
        expressMapGetAllChannelsCount.urlParam.userId = userId;
        expressMapGetAllChannelsCount.urlParam.pageSize = pageSize;
        expressMapGetAllChannelsCount.urlParam.isIgnoreMapInfo = isIgnoreMapInfo;
        expressMapGetAllChannelsCount.urlParam.currentPage = currentPage;
        expressMapGetAllChannelsCount.urlParam.type = type;
        expressMapGetAllChannelsCount.urlParam.clientType = clientType;
        expressMapGetAllChannelsCount.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressMapGetAllChannelsCount.Response) CivilClient.instance().request(expressMapGetAllChannelsCount);
    }

    @Override
    public ExpressMapGetAllGisChannels.Response expressMapGetAllGisChannels(String uri, String orgType, double minMapY, double minMapX, double maxMapY, double maxMapX, String userId, String pageSize, boolean isIgnoreMapInfo, int currentPage, String type, String clientType, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Same eleven query parameters as the channel count call, sent through request.
        ExpressMapGetAllGisChannels expressMapGetAllGisChannels = new ExpressMapGetAllGisChannels();
        expressMapGetAllGisChannels.setUri(uri);
        expressMapGetAllGisChannels.urlParam.orgType = orgType;
        expressMapGetAllGisChannels.urlParam.minMapY = minMapY;
        expressMapGetAllGisChannels.urlParam.minMapX = minMapX;
        expressMapGetAllGisChannels.urlParam.maxMapY = maxMapY;
        expressMapGetAllGisChannels.urlParam.maxMapX = maxMapX;
        expressMapGetAllGisChannels.urlParam.userId = userId;
        expressMapGetAllGisChannels.urlParam.pageSize = pageSize;
        expressMapGetAllGisChannels.urlParam.isIgnoreMapInfo = isIgnoreMapInfo;
        expressMapGetAllGisChannels.urlParam.currentPage = currentPage;
        expressMapGetAllGisChannels.urlParam.type = type;
        expressMapGetAllGisChannels.urlParam.clientType = clientType;
        expressMapGetAllGisChannels.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressMapGetAllGisChannels.Response) CivilClient.instance().request(expressMapGetAllGisChannels);
    }

    @Override
    public SSRecordQueryRecords.Response sSRecordQueryRecords(String uri, String optional, String channelId, String startTime, String endTime, String recordSource, String recordType, String cardNo, String diskPath, String streamType, String startIndex, String endIndex, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free record query; startIndex and endIndex are strings and are not compared.
        SSRecordQueryRecords sSRecordQueryRecords = new SSRecordQueryRecords();
        sSRecordQueryRecords.setUri(uri);
        sSRecordQueryRecords.data.optional = optional;
        sSRecordQueryRecords.data.channelId = channelId;
        sSRecordQueryRecords.data.startTime = startTime;
        sSRecordQueryRecords.data.endTime = endTime;
        sSRecordQueryRecords.data.recordSource = recordSource;
        sSRecordQueryRecords.data.recordType = recordType;
        sSRecordQueryRecords.data.cardNo = cardNo;
        sSRecordQueryRecords.data.diskPath = diskPath;
        sSRecordQueryRecords.data.streamType = streamType;
        sSRecordQueryRecords.data.startIndex = startIndex;
        sSRecordQueryRecords.data.endIndex = endIndex;
        sSRecordQueryRecords.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (SSRecordQueryRecords.Response) CivilClient.instance().request(sSRecordQueryRecords);
    }

    @Override
    public BRMFacePersonUpdatePerson.Response bRMFacePersonUpdatePerson(String uri, String optional, String locale, String id, String name, String personId, String gender, String birthday, String nationality, String faceImageData, String personTypeId, String memo, String repositoryId, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free update person; id and personId are independent body fields.
        BRMFacePersonUpdatePerson bRMFacePersonUpdatePerson = new BRMFacePersonUpdatePerson();
        bRMFacePersonUpdatePerson.setUri(uri);
        bRMFacePersonUpdatePerson.data.optional = optional;
        bRMFacePersonUpdatePerson.data.locale = locale;
        bRMFacePersonUpdatePerson.data.id = id;
        bRMFacePersonUpdatePerson.data.name = name;
        bRMFacePersonUpdatePerson.data.personId = personId;
        bRMFacePersonUpdatePerson.data.gender = gender;
        bRMFacePersonUpdatePerson.data.birthday = birthday;
        bRMFacePersonUpdatePerson.data.nationality = nationality;
        bRMFacePersonUpdatePerson.data.faceImageData = faceImageData;
        bRMFacePersonUpdatePerson.data.personTypeId = personTypeId;
        bRMFacePersonUpdatePerson.data.memo = memo;
        bRMFacePersonUpdatePerson.data.repositoryId = repositoryId;
        bRMFacePersonUpdatePerson.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (BRMFacePersonUpdatePerson.Response) CivilClient.instance().request(bRMFacePersonUpdatePerson);
    }

    @Override
    public BRMFaceRecordGetByFeature.Response bRMFaceRecordGetByFeature(String uri, String optional, String locale, List<String> channelIds, String beginTime, String endTime, String beginAge, String endAge, String gender, String glasses, String emotion, String page, String pageSize, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free feature search; age and paging bounds are strings with no order check
        // between them.
        BRMFaceRecordGetByFeature bRMFaceRecordGetByFeature = new BRMFaceRecordGetByFeature();
        bRMFaceRecordGetByFeature.setUri(uri);
        bRMFaceRecordGetByFeature.data.optional = optional;
        bRMFaceRecordGetByFeature.data.locale = locale;
        bRMFaceRecordGetByFeature.data.channelIds = channelIds;
        bRMFaceRecordGetByFeature.data.beginTime = beginTime;
        bRMFaceRecordGetByFeature.data.endTime = endTime;
        bRMFaceRecordGetByFeature.data.beginAge = beginAge;
        bRMFaceRecordGetByFeature.data.endAge = endAge;
        bRMFaceRecordGetByFeature.data.gender = gender;
        bRMFaceRecordGetByFeature.data.glasses = glasses;
        bRMFaceRecordGetByFeature.data.emotion = emotion;
        bRMFaceRecordGetByFeature.data.page = page;
        bRMFaceRecordGetByFeature.data.pageSize = pageSize;
        bRMFaceRecordGetByFeature.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (BRMFaceRecordGetByFeature.Response) CivilClient.instance().request(bRMFaceRecordGetByFeature);
    }

    @Override
    public ExpressVisitorGetHistoryRecords.Response expressVisitorGetHistoryRecords(String uri, String page, String pagesize, String visitorName, String tel, String email, String cardNo, String idNum, String visitedName, String visitedOrgName, String startTime, String endTime, String status, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free history records query with twelve string query parameters, including
        // lower-case pagesize.
        ExpressVisitorGetHistoryRecords expressVisitorGetHistoryRecords = new ExpressVisitorGetHistoryRecords();
        expressVisitorGetHistoryRecords.setUri(uri);
        expressVisitorGetHistoryRecords.urlParam.page = page;
        expressVisitorGetHistoryRecords.urlParam.pagesize = pagesize;
        expressVisitorGetHistoryRecords.urlParam.visitorName = visitorName;
        expressVisitorGetHistoryRecords.urlParam.tel = tel;
        expressVisitorGetHistoryRecords.urlParam.email = email;
        expressVisitorGetHistoryRecords.urlParam.cardNo = cardNo;
        expressVisitorGetHistoryRecords.urlParam.idNum = idNum;
        expressVisitorGetHistoryRecords.urlParam.visitedName = visitedName;
        expressVisitorGetHistoryRecords.urlParam.visitedOrgName = visitedOrgName;
        expressVisitorGetHistoryRecords.urlParam.startTime = startTime;
        expressVisitorGetHistoryRecords.urlParam.endTime = endTime;
        expressVisitorGetHistoryRecords.urlParam.status = status;
        expressVisitorGetHistoryRecords.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressVisitorGetHistoryRecords.Response) CivilClient.instance().request(expressVisitorGetHistoryRecords);
    }

    @Override
    public ExpressloggetAccessControlLog.Response expressloggetAccessControlLog(String uri, String page, String pageSize, List<String> channelIds, List<String> deviceCodes, String eventType, String eventSubtype, String cardNum, String personId, String queryType, String personName, String departmentId, String beginTime, String endTime, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free access control log query; channelIds and deviceCodes are lists, the other
        // eleven fields strings.
        ExpressloggetAccessControlLog expressloggetAccessControlLog = new ExpressloggetAccessControlLog();
        expressloggetAccessControlLog.setUri(uri);
        expressloggetAccessControlLog.data.page = page;
        expressloggetAccessControlLog.data.pageSize = pageSize;
        expressloggetAccessControlLog.data.channelIds = channelIds;
        expressloggetAccessControlLog.data.deviceCodes = deviceCodes;
        expressloggetAccessControlLog.data.eventType = eventType;
        expressloggetAccessControlLog.data.eventSubtype = eventSubtype;
        expressloggetAccessControlLog.data.cardNum = cardNum;
        expressloggetAccessControlLog.data.personId = personId;
        expressloggetAccessControlLog.data.queryType = queryType;
        expressloggetAccessControlLog.data.personName = personName;
        expressloggetAccessControlLog.data.departmentId = departmentId;
        expressloggetAccessControlLog.data.beginTime = beginTime;
        expressloggetAccessControlLog.data.endTime = endTime;
        expressloggetAccessControlLog.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressloggetAccessControlLog.Response) CivilClient.instance().request(expressloggetAccessControlLog);
    }

    @Override
    public ExpressVisitorAddVisitor.Response expressVisitorAddVisitor(String uri, String status, String visitorName, String visitorOrgName, String visitedName, String visitedOrgName, String idType, String idNum, String tel, String email, String expectArrivalTime, String arrivalTime, String expectLeaveTime, String leaveTime, String plateNo, String reason, String remark, ExpressVisitorAddVisitor.RequestData.AuthInfo authInfo, ExpressVisitorAddVisitor.RequestData.RightInfo rightInfo, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free add visitor; sixteen strings and the two nested objects fill the body.
        ExpressVisitorAddVisitor expressVisitorAddVisitor = new ExpressVisitorAddVisitor();
        expressVisitorAddVisitor.setUri(uri);
        expressVisitorAddVisitor.data.status = status;
        expressVisitorAddVisitor.data.visitorName = visitorName;
        expressVisitorAddVisitor.data.visitorOrgName = visitorOrgName;
        expressVisitorAddVisitor.data.visitedName = visitedName;
        expressVisitorAddVisitor.data.visitedOrgName = visitedOrgName;
        expressVisitorAddVisitor.data.idType = idType;
        expressVisitorAddVisitor.data.idNum = idNum;
        expressVisitorAddVisitor.data.tel = tel;
        expressVisitorAddVisitor.data.email = email;
        expressVisitorAddVisitor.data.expectArrivalTime = expectArrivalTime;
        expressVisitorAddVisitor.data.arrivalTime = arrivalTime;
        expressVisitorAddVisitor.data.expectLeaveTime = expectLeaveTime;
        expressVisitorAddVisitor.data.leaveTime = leaveTime;
        expressVisitorAddVisitor.data.plateNo = plateNo;
        expressVisitorAddVisitor.data.reason = reason;
        expressVisitorAddVisitor.data.remark = remark;
        expressVisitorAddVisitor.data.authInfo = authInfo;
        expressVisitorAddVisitor.data.rightInfo = rightInfo;
        expressVisitorAddVisitor.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressVisitorAddVisitor.Response) CivilClient.instance().request(expressVisitorAddVisitor);
    }

    @Override
    public ExpressVisitorUpdateVisitor.Response expressVisitorUpdateVisitor(String uri, String visitorId, String status, String visitorName, String visitorOrgName, String visitedName, String visitedOrgName, String idType, String idNum, String tel, String email, String expectArrivalTime, String arrivalTime, String expectLeaveTime, String leaveTime, String plateNo, String reason, String remark, ExpressVisitorUpdateVisitor.RequestData.AuthInfo authInfo, ExpressVisitorUpdateVisitor.RequestData.RightInfo rightInfo, String pathVisitorId, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
        // Timeout-free update visitor; visitorId fills the body and pathVisitorId the path, and
        // nothing here checks that they match.
        ExpressVisitorUpdateVisitor expressVisitorUpdateVisitor = new ExpressVisitorUpdateVisitor();
        expressVisitorUpdateVisitor.setUri(uri);
        expressVisitorUpdateVisitor.data.visitorId = visitorId;
        expressVisitorUpdateVisitor.data.status = status;
        expressVisitorUpdateVisitor.data.visitorName = visitorName;
        expressVisitorUpdateVisitor.data.visitorOrgName = visitorOrgName;
        expressVisitorUpdateVisitor.data.visitedName = visitedName;
        expressVisitorUpdateVisitor.data.visitedOrgName = visitedOrgName;
        expressVisitorUpdateVisitor.data.idType = idType;
        expressVisitorUpdateVisitor.data.idNum = idNum;
        expressVisitorUpdateVisitor.data.tel = tel;
        expressVisitorUpdateVisitor.data.email = email;
        expressVisitorUpdateVisitor.data.expectArrivalTime = expectArrivalTime;
        expressVisitorUpdateVisitor.data.arrivalTime = arrivalTime;
        expressVisitorUpdateVisitor.data.expectLeaveTime = expectLeaveTime;
        expressVisitorUpdateVisitor.data.leaveTime = leaveTime;
        expressVisitorUpdateVisitor.data.plateNo = plateNo;
        expressVisitorUpdateVisitor.data.reason = reason;
        expressVisitorUpdateVisitor.data.remark = remark;
        expressVisitorUpdateVisitor.data.authInfo = authInfo;
        expressVisitorUpdateVisitor.data.rightInfo = rightInfo;
        expressVisitorUpdateVisitor.urlPathParam.visitorId = pathVisitorId;
        expressVisitorUpdateVisitor.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressVisitorUpdateVisitor.Response) CivilClient.instance().request(expressVisitorUpdateVisitor);
    }

    /**
     * Reading Instance.instance is what first initializes the holder class, so the CivilImpl is
     * built on the first getInstance call, and the JVM's class-initialization rules run that
     * creation once even when several threads call at the same moment.
     */
    public static CivilInterface getInstance() {
        return Instance.instance;
    }

    // Holder for the lazily created singleton.
    public static class Instance {
        /**
         * Created during class initialization of Instance and typed as CivilInterface, so callers
         * see only the interface methods; it is static, so every getInstance call returns this
         * same object.
         */
        static CivilInterface instance = new CivilImpl();

        /**
         * Private constructor, so no Instance objects are ever created; only the static field is
         * used.
         */
        private Instance() {
        }
    }
}
