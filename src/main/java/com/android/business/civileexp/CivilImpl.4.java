package com.android.business.civileexp;

import com.android.business.client.civileexp.CivilClient;
import com.android.business.exception.BusinessException;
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

import java.util.List;
import java.util.Map;

/**
 * Implements CivilInterface as thin request builders. Each method creates a fresh request object,
 * fills it from its arguments, attaches the caller's header map and sends it through the shared
 * CivilClient instance with the given timeout. No method keeps state between calls, and none
 * checks or converts its arguments. Null, empty or malformed values go into the request exactly as
 * passed, and any error surfaces from the client as a BusinessException.
 */
public class CivilImpl implements CivilInterface{

    @Override
    public ExpressaccessdoorcontrolDoor.Response expressaccessdoorcontrolDoor(String uri,
            String channelId, String status, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccessdoorcontrolDoor request = new ExpressaccessdoorcontrolDoor();
        request.setUri(uri);
        request.data.channelId = channelId;
        request.data.status = status;
        // The header map is attached after the parameters are filled. Because the map is shared
        // rather than copied here, later changes by the caller can affect this request.
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        // Every method ends this way. The timeout value is passed unchanged to requestWithTimeOut,
        // and its unit and the meaning of zero or negative values are defined by CivilClient.
        return (ExpressaccessdoorcontrolDoor.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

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
     * This request takes only the uri and headers and carries no parameters. The same is true of
     * the other getters that have no extra arguments.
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

    @Override
    public ExpressaccessdoorgetGlobalControlStatus.Response expressaccessdoorgetGlobalControlStatus(
            String uri, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccessdoorgetGlobalControlStatus request = new ExpressaccessdoorgetGlobalControlStatus();
        request.setUri(uri);
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccessdoorgetGlobalControlStatus.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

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

    @Override
    public ExpressaccesspersonbatchDeletePerson.Response expressaccesspersonbatchDeletePerson(
            String uri, String personIds, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccesspersonbatchDeletePerson request = new ExpressaccesspersonbatchDeletePerson();
        request.setUri(uri);
        // personIds is a single String placed in the query parameters, not a list. Any joining of
        // several ids into one value is left to the caller.
        request.urlParam.personIds = personIds;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccesspersonbatchDeletePerson.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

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

    @Override
    public ExpressaccesspersongetPerson.Response expressaccesspersongetPerson(String uri,
            String personId, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressaccesspersongetPerson request = new ExpressaccesspersongetPerson();
        request.setUri(uri);
        // personId fills a path parameter, not a query or body field. It is presumably substituted
        // into the uri set above, so the uri has to carry the matching placeholder for this
        // request to be filled.
        request.urlPathParam.personId = personId;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccesspersongetPerson.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ExpressaccesspersongetPersonList.Response expressaccesspersongetPersonList(String uri,
            String page, String pagesize, String orderType, String direction, String needCardNum,
            String deparmentId, String key, String channelId, String personType,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressaccesspersongetPersonList request = new ExpressaccesspersongetPersonList();
        request.setUri(uri);
        // page and pagesize are Strings. No numeric range or default is applied here, so an empty
        // or non-numeric value is sent as is.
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

    @Override
    public ExpressaccesspersongetPersonPicList.Response expressaccesspersongetPersonPicList(
            String uri, String page, String pagesize, List<String> personId,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressaccesspersongetPersonPicList request = new ExpressaccesspersongetPersonPicList();
        request.setUri(uri);
        request.data.page = page;
        request.data.pagesize = pagesize;
        // The caller's List is assigned by reference and is not copied. Changing that list after
        // this call but before the request is serialized would change what is sent.
        request.data.personId = personId;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressaccesspersongetPersonPicList.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ExpressconfiggetFtpConfigInfo.Response expressconfiggetFtpConfigInfo(String uri,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressconfiggetFtpConfigInfo request = new ExpressconfiggetFtpConfigInfo();
        request.setUri(uri);
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressconfiggetFtpConfigInfo.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public Expressdevicedictionary.Response expressdevicedictionary(String uri, String optional,
            String types, String locale, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        // This request splits its inputs across two groups. optional goes into the data group,
        // while types and locale go into urlParam. Moving a value to the other group changes where
        // it travels in the request, so keep each field in the group it is written to here.
        Expressdevicedictionary request = new Expressdevicedictionary();
        request.setUri(uri);
        request.data.optional = optional;
        request.urlParam.types = types;
        request.urlParam.locale = locale;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        // The cast assumes requestWithTimeOut returns the Response type that belongs to this
        // request class. If the client hands back any other object, the cast throws
        // ClassCastException instead of BusinessException, so callers that only catch
        // BusinessException would not see it.
        return (Expressdevicedictionary.Response)
                CivilClient.instance().requestWithTimeOut(request, timeout);
    }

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
        // channelIds and deviceCodes are stored by reference like every List argument in this
        // class. The remaining filters are plain strings, and a null filter is passed through
        // unchanged rather than dropped here.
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
        // Unlike the access control log, channelIds here is a single String sent as a query
        // parameter, not a List in the body.
        request.urlParam.channelIds = channelIds;
        request.urlParam.eventType = eventType;
        request.urlParam.subeventType = subeventType;
        request.urlParam.beginTime = beginTime;
        request.urlParam.endTime = endTime;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressloggetVTalkAppAlarmLog.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ExpressresourcegetVideoRealation.Response expressresourcegetVideoRealation(String uri,
            String soureceId, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressresourcegetVideoRealation request = new ExpressresourcegetVideoRealation();
        request.setUri(uri);
        // soureceId is spelled as the request field names it. It is set on urlPathParam, so the
        // uri passed in has to match the path this request expects.
        request.urlPathParam.soureceId = soureceId;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressresourcegetVideoRealation.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ExpressservergetService.Response expressservergetService(String uri,
            String serviceName, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressservergetService request = new ExpressservergetService();
        request.setUri(uri);
        // serviceName is a path parameter like personId and soureceId, and it is subject to the
        // same dependence on the uri passed in.
        request.urlPathParam.serviceName = serviceName;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressservergetService.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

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

    @Override
    public ExpressvtalkPhonecheckUpdate.Response expressvtalkPhonecheckUpdate(String uri,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressvtalkPhonecheckUpdate request = new ExpressvtalkPhonecheckUpdate();
        request.setUri(uri);
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonecheckUpdate.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ExpressvtalkPhonegenerate.Response expressvtalkPhonegenerate(String uri,
            String publicKey, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressvtalkPhonegenerate request = new ExpressvtalkPhonegenerate();
        request.setUri(uri);
        // publicKey is passed through unchanged into the body. Its format is whatever the caller
        // supplies.
        request.data.publicKey = publicKey;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonegenerate.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ExpressvtalkPhonegetUserSubscribeStatus.Response expressvtalkPhonegetUserSubscribeStatus(
            String uri, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        ExpressvtalkPhonegetUserSubscribeStatus request = new ExpressvtalkPhonegetUserSubscribeStatus();
        request.setUri(uri);
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonegetUserSubscribeStatus.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ExpressvtalkPhoneregister.Response expressvtalkPhoneregister(String uri,
            String userName, String password, String uuid, Map<String, String> httpHeaderPropertyMap,
            int timeout) throws BusinessException {
        ExpressvtalkPhoneregister request = new ExpressvtalkPhoneregister();
        request.setUri(uri);
        request.data.userName = userName;
        // The password is copied as given into the request body. No hashing or encoding happens in
        // this method.
        request.data.password = password;
        request.data.uuid = uuid;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhoneregister.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ExpressvtalkPhonesetUserDeviceToken.Response expressvtalkPhonesetUserDeviceToken(
            String uri, String macAddress, String deviceType, String deviceToken, String locale,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        ExpressvtalkPhonesetUserDeviceToken request = new ExpressvtalkPhonesetUserDeviceToken();
        request.setUri(uri);
        request.data.macAddress = macAddress;
        request.data.deviceType = deviceType;
        // deviceToken, macAddress, deviceType and locale all go into the body. None of them is
        // validated here.
        request.data.deviceToken = deviceToken;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonesetUserDeviceToken.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ExpressvtalkPhonesetUserSubscribeStatus.Response expressvtalkPhonesetUserSubscribeStatus(
            String uri, String subscribeStatus, Map<String, String> httpHeaderPropertyMap,
            int timeout) throws BusinessException {
        ExpressvtalkPhonesetUserSubscribeStatus request = new ExpressvtalkPhonesetUserSubscribeStatus();
        request.setUri(uri);
        // subscribeStatus is a free String. The accepted values are defined by the server, not by
        // this method.
        request.data.subscribeStatus = subscribeStatus;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressvtalkPhonesetUserSubscribeStatus.Response) CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public ResourceTreeGetDeviceOrg.Response  resourceTreeGetDeviceOrg(String uri, String orgCode,
            List<String> channelTypes, String sort, Map<String, String> httpHeaderPropertyMap,
            int timeout) throws BusinessException {
        ResourceTreeGetDeviceOrg request = new ResourceTreeGetDeviceOrg();
        request.setUri(uri);
        request.urlParam.orgCode = orgCode;
        // channelTypes is a List placed in urlParam. How a list is encoded into the query string
        // is decided by the request class, not by this method.
        request.urlParam.channelTypes = channelTypes;
        request.urlParam.sort = sort;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ResourceTreeGetDeviceOrg.Response)
                CivilClient.instance().requestWithTimeOut(request, timeout);
    }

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

    @Override
    public SSRecordGetAlarmRecords.Response  sSRecordGetAlarmRecords(String uri, String optional,
            String alarmCode, Map<String, String> httpHeaderPropertyMap, int timeout)
            throws BusinessException {
        SSRecordGetAlarmRecords request = new SSRecordGetAlarmRecords();
        request.setUri(uri);
        // optional appears in several requests and is always set in the data group.
        request.data.optional = optional;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (SSRecordGetAlarmRecords.Response)
                CivilClient.instance().requestWithTimeOut(request, timeout);
    }

    @Override
    public SSRecordGetChannelMonthRecordStatus.Response  sSRecordGetChannelMonthRecordStatus(
            String uri, String optional, String recordSource, String channelId, String month,
            Map<String, String> httpHeaderPropertyMap, int timeout) throws BusinessException {
        SSRecordGetChannelMonthRecordStatus request = new SSRecordGetChannelMonthRecordStatus();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.recordSource = recordSource;
        request.data.channelId = channelId;
        // month is forwarded as a String with no format check. Its expected layout is set by the
        // server.
        request.data.month = month;
        request.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (SSRecordGetChannelMonthRecordStatus.Response)
                CivilClient.instance().requestWithTimeOut(request, timeout);
    }
}
