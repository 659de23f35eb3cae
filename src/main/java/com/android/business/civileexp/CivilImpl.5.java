package com.android.business.civileexp;

import com.android.business.client.civileexp.CivilClient;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Account.User.AccountUserDeleteSession;
import com.telberen.client.api.Account.User.AccountUserUpdateSession;
import com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmFaceRecognitionInfo;
import com.telberen.client.api.BRM.Config.BRMConfigGetEmapInfo;
import com.telberen.client.api.BRM.Config.BRMConfigGetMqConfig;
import com.telberen.client.api.BRM.User.BRMUserGetUsers;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsAdd;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionOrganizationsQuery;
import com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRule;
import com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRules;
import com.telberen.client.api.Express.App.ExpressAppGetMessageSubscribeStatus;
import com.telberen.client.api.Express.Map.ExpressMapGetBitMapInfos;
import com.telberen.client.api.Express.Visitor.ExpressVisitorClearOverdueVisitors;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGenerateQRCode;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetAppUserVisitorRecords;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetVisitor;
import com.telberen.client.api.Express.Visitor.ExpressVisitorQueryVisitorConfig;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorconfigGlobalControlDoor;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorcontrolElevator;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorgetGlobalControlConfig;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorgetGlobalControlStatus;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorglobalControlDoor;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersonbatchDeletePerson;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetDepartmentTree;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetPerson;
import com.telberen.client.api.Express.config.ExpressconfiggetFtpConfigInfo;
import com.telberen.client.api.Express.resource.ExpressresourcegetVideoRealation;
import com.telberen.client.api.Express.server.ExpressservergetService;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonecheckUpdate;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonegenerate;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonegetUserSubscribeStatus;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonesetUserSubscribeStatus;
import com.telberen.client.api.SS.Record.SSRecordQueryRecords;
import com.telberen.client.api.VSL.Version.VSLVersionGetVersion;

import java.util.List;
import java.util.Map;

/**
 * Implements each call of CivilInterface the same way. It builds the generated request object,
 * points it at the URI passed in as tag, copies the arguments into the request's body, query or
 * path fields, attaches the caller's headers, and sends it through the shared CivilClient
 * instance. Each method casts the result to its own Response type, so a request class and its
 * Response class must stay paired. Failures reach the caller as BusinessException; no method here
 * catches, retries or checks arguments.
 */
public class CivilImpl implements CivilInterface {

    /**
     * Only this method and the three-argument vSLVersionGetVersion pass a timeout, and they use
     * requestWithTimeOut. Every other method uses request with the client's default timeout. The
     * eleven query fields are copied in the order given and passed on unchanged, including nulls.
     * startIndex and endIndex stay strings, so paging bounds are not checked or converted here.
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
        // Headers are attached after all fields are set and just before sending. This matches
        // every other method, so the map given is the one sent with this request.
        request.setHttpHeaderPropertyMap(headers);
        return ((SSRecordQueryRecords.Response)CivilClient.instance().requestWithTimeOut(request, timeOut));
    }

    /**
     * This overload differs from the two-argument vSLVersionGetVersion only in sending through
     * requestWithTimeOut with the caller's timeout. Callers that need the default timeout should
     * use the other overload.
     */
    @Override
    public VSLVersionGetVersion.Response vSLVersionGetVersion(String tag, Map<String, String> headers, int timeout) throws BusinessException {
        VSLVersionGetVersion request = new VSLVersionGetVersion();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return ((VSLVersionGetVersion.Response)CivilClient.instance().requestWithTimeOut(request, timeout));
    }

    @Override
    public DevicesManagerCollectionOrganizationsQuery.Response devicesManagerCollectionOrganizationsQuery(String tag, Map<String, String> headers) throws BusinessException {
        DevicesManagerCollectionOrganizationsQuery request = new DevicesManagerCollectionOrganizationsQuery();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (DevicesManagerCollectionOrganizationsQuery.Response)CivilClient.instance().request(request);
    }

    /**
     * Sends no parameters, only the URI and headers. The same holds for the other two-argument
     * methods that follow.
     */
    @Override
    public ExpressAlarmRuleGetStayNumberRules.Response expressAlarmRuleGetStayNumberRules(String tag, Map<String, String> headers) throws BusinessException {
        ExpressAlarmRuleGetStayNumberRules request = new ExpressAlarmRuleGetStayNumberRules();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressAlarmRuleGetStayNumberRules.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressVisitorClearOverdueVisitors.Response expressVisitorClearOverdueVisitors(String tag, Map<String, String> headers) throws BusinessException {
        ExpressVisitorClearOverdueVisitors request = new ExpressVisitorClearOverdueVisitors();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorClearOverdueVisitors.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressVisitorGenerateQRCode.Response expressVisitorGenerateQRCode(String tag, Map<String, String> headers) throws BusinessException {
        ExpressVisitorGenerateQRCode request = new ExpressVisitorGenerateQRCode();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGenerateQRCode.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressVisitorGetAppUserVisitorRecords.Response expressVisitorGetAppUserVisitorRecords(String tag, Map<String, String> headers) throws BusinessException {
        ExpressVisitorGetAppUserVisitorRecords request = new ExpressVisitorGetAppUserVisitorRecords();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGetAppUserVisitorRecords.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressVisitorQueryVisitorConfig.Response expressVisitorQueryVisitorConfig(String tag, Map<String, String> headers) throws BusinessException {
        ExpressVisitorQueryVisitorConfig request = new ExpressVisitorQueryVisitorConfig();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorQueryVisitorConfig.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressaccessdoorgetGlobalControlConfig.Response expressaccessdoorgetGlobalControlConfig(String tag, Map<String, String> headers) throws BusinessException {
        ExpressaccessdoorgetGlobalControlConfig request = new ExpressaccessdoorgetGlobalControlConfig();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorgetGlobalControlConfig.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressaccessdoorgetGlobalControlStatus.Response expressaccessdoorgetGlobalControlStatus(String tag, Map<String, String> headers) throws BusinessException {
        ExpressaccessdoorgetGlobalControlStatus request = new ExpressaccessdoorgetGlobalControlStatus();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorgetGlobalControlStatus.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressconfiggetFtpConfigInfo.Response expressconfiggetFtpConfigInfo(String tag, Map<String, String> headers) throws BusinessException {
        ExpressconfiggetFtpConfigInfo request = new ExpressconfiggetFtpConfigInfo();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressconfiggetFtpConfigInfo.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressvtalkPhonecheckUpdate.Response expressvtalkPhonecheckUpdate(String tag, Map<String, String> headers) throws BusinessException {
        ExpressvtalkPhonecheckUpdate request = new ExpressvtalkPhonecheckUpdate();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressvtalkPhonecheckUpdate.Response)CivilClient.instance().request(request);
    }

    @Override
    public ExpressvtalkPhonegetUserSubscribeStatus.Response expressvtalkPhonegetUserSubscribeStatus(String tag, Map<String, String> headers) throws BusinessException {
        ExpressvtalkPhonegetUserSubscribeStatus request = new ExpressvtalkPhonegetUserSubscribeStatus();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressvtalkPhonegetUserSubscribeStatus.Response)CivilClient.instance().request(request);
    }

    /**
     * Same request as the overload that takes a timeout, but sent with the client's default
     * timeout.
     */
    @Override
    public VSLVersionGetVersion.Response vSLVersionGetVersion(String tag, Map<String, String> headers) throws BusinessException {
        VSLVersionGetVersion request = new VSLVersionGetVersion();
        request.setUri(tag);
        request.setHttpHeaderPropertyMap(headers);
        return ((VSLVersionGetVersion.Response)CivilClient.instance().request(request));
    }

    /**
     * signature is the only body field set on this request.
     */
    @Override
    public AccountUserUpdateSession.Response accountUserUpdateSession(String tag, String signature, Map<String, String> headers) throws BusinessException {
        AccountUserUpdateSession request = new AccountUserUpdateSession();
        request.setUri(tag);
        request.data.signature = signature;
        request.setHttpHeaderPropertyMap(headers);
        return (AccountUserUpdateSession.Response)CivilClient.instance().request(request);
    }

    /**
     * The caller's version argument goes into the request's optional field. No field named version
     * is set, so whatever the server reads as optional is this value.
     */
    @Override
    public BRMConfigGetEmapInfo.Response bRMConfigGetEmapInfo(String tag, String version, Map<String, String> headers) throws BusinessException {
        BRMConfigGetEmapInfo request = new BRMConfigGetEmapInfo();
        request.setUri(tag);
        request.data.optional = version;
        request.setHttpHeaderPropertyMap(headers);
        return (BRMConfigGetEmapInfo.Response)CivilClient.instance().request(request);
    }

    /**
     * optional is copied into the body's optional field.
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
     * optional is copied into the body's optional field.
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
     * The caller's list becomes the body's data field as given. Changes the caller makes to the
     * list after this call but before sending would be sent too.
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
     * id is a path parameter here, not a body field. A null or empty id changes the URL that is
     * built from tag.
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
     * msgType is sent as a query parameter.
     */
    @Override
    public ExpressAppGetMessageSubscribeStatus.Response expressAppGetMessageSubscribeStatus(String tag, String msgType, Map<String, String> headers) throws BusinessException {
        ExpressAppGetMessageSubscribeStatus request = new ExpressAppGetMessageSubscribeStatus();
        request.setUri(tag);
        request.urlParam.msgType = msgType;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressAppGetMessageSubscribeStatus.Response)CivilClient.instance().request(request);
    }

    /**
     * The platform argument is sent as the clientType query parameter.
     */
    @Override
    public ExpressMapGetBitMapInfos.Response expressMapGetBitMapInfos(String tag, String platform, Map<String, String> headers) throws BusinessException {
        ExpressMapGetBitMapInfos request = new ExpressMapGetBitMapInfos();
        request.setUri(tag);
        request.urlParam.clientType = platform;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressMapGetBitMapInfos.Response)CivilClient.instance().request(request);
    }

    /**
     * The id argument fills the visitorId path parameter, so it becomes part of the resolved URL.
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
     * The channelId list becomes the body field as given. An empty or null list is passed on
     * without any check here.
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
     * floorNum stays a string and goes into the body unchanged.
     */
    @Override
    public ExpressaccessdoorcontrolElevator.Response expressaccessdoorcontrolElevator(String tag, String floorNum, Map<String, String> headers) throws BusinessException {
        ExpressaccessdoorcontrolElevator request = new ExpressaccessdoorcontrolElevator();
        request.setUri(tag);
        request.data.floorNum = floorNum;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorcontrolElevator.Response)CivilClient.instance().request(request);
    }

    /**
     * The controlColse argument becomes the body's status field and is passed on unchanged.
     */
    @Override
    public ExpressaccessdoorglobalControlDoor.Response expressaccessdoorglobalControlDoor(String tag, String controlColse, Map<String, String> headers) throws BusinessException {
        ExpressaccessdoorglobalControlDoor request = new ExpressaccessdoorglobalControlDoor();
        request.setUri(tag);
        request.data.status = controlColse;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorglobalControlDoor.Response)CivilClient.instance().request(request);
    }

    /**
     * personIds is passed as one string in the personIds query parameter. Any list format for
     * several ids has to be built by the caller.
     */
    @Override
    public ExpressaccesspersonbatchDeletePerson.Response expressaccesspersonbatchDeletePerson(String tag, String personIds, Map<String, String> headers) throws BusinessException {
        ExpressaccesspersonbatchDeletePerson request = new ExpressaccesspersonbatchDeletePerson();
        request.setUri(tag);
        request.urlParam.personIds = personIds;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccesspersonbatchDeletePerson.Response)CivilClient.instance().request(request);
    }

    /**
     * The type argument is sent as the keyWord query parameter.
     */
    @Override
    public ExpressaccesspersongetDepartmentTree.Response expressaccesspersongetDepartmentTree(String tag, String type, Map<String, String> headers) throws BusinessException {
        ExpressaccesspersongetDepartmentTree request = new ExpressaccesspersongetDepartmentTree();
        request.setUri(tag);
        request.urlParam.keyWord = type;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccesspersongetDepartmentTree.Response)CivilClient.instance().request(request);
    }

    /**
     * personId is placed in the URL path of the request.
     */
    @Override
    public ExpressaccesspersongetPerson.Response expressaccesspersongetPerson(String tag, String personId, Map<String, String> headers) throws BusinessException {
        ExpressaccesspersongetPerson request = new ExpressaccesspersongetPerson();
        request.setUri(tag);
        request.urlPathParam.personId = personId;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressaccesspersongetPerson.Response)CivilClient.instance().request(request);
    }

    /**
     * sourceId fills the path parameter soureceId, with that spelling. The value becomes part of
     * the URL path rather than the body.
     */
    @Override
    public ExpressresourcegetVideoRealation.Response expressresourcegetVideoRealation(String tag, String sourceId, Map<String, String> headers) throws BusinessException {
        ExpressresourcegetVideoRealation request = new ExpressresourcegetVideoRealation();
        request.setUri(tag);
        request.urlPathParam.soureceId = sourceId;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressresourcegetVideoRealation.Response)CivilClient.instance().request(request);
    }

    /**
     * serviceName is placed in the URL path of the request.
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
     * The publicKey argument is placed in the request body unchanged.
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
     * subscribeStatus is sent as a string body field with no check on its value.
     */
    @Override
    public ExpressvtalkPhonesetUserSubscribeStatus.Response expressvtalkPhonesetUserSubscribeStatus(String tag, String subscribeStatus, Map<String, String> headers) throws BusinessException {
        ExpressvtalkPhonesetUserSubscribeStatus request = new ExpressvtalkPhonesetUserSubscribeStatus();
        request.setUri(tag);
        request.data.subscribeStatus = subscribeStatus;
        request.setHttpHeaderPropertyMap(headers);
        return (ExpressvtalkPhonesetUserSubscribeStatus.Response)CivilClient.instance().request(request);
    }

    /**
     * The userId argument is written to the request's token field, not to a user id field. Callers
     * must pass whatever value the token field expects under this parameter name.
     */
    @Override
    public AccountUserDeleteSession.Response accountUserDeleteSession(String tag, String userName, String userId, Map<String, String> headers) throws BusinessException {
        AccountUserDeleteSession request = new AccountUserDeleteSession();
        request.setUri(tag);
        request.data.userName = userName;
        request.data.token = userId;
        request.setHttpHeaderPropertyMap(headers);
        return (AccountUserDeleteSession.Response)CivilClient.instance().request(request);
    }

    /**
     * As in bRMConfigGetEmapInfo, version is written to the optional body field. alarmCode is the
     * only other field set.
     */
    @Override
    public BRMAlarmGetAlarmFaceRecognitionInfo.Response bRMAlarmGetAlarmFaceRecognitionInfo(String tag, String version, String alarmCode, Map<String, String> headers) throws BusinessException {
        BRMAlarmGetAlarmFaceRecognitionInfo request = new BRMAlarmGetAlarmFaceRecognitionInfo();
        request.setUri(tag);
        request.data.optional = version;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(headers);
        return (BRMAlarmGetAlarmFaceRecognitionInfo.Response)CivilClient.instance().request(request);
    }
}
