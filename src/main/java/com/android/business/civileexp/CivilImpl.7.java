package com.android.business.civileexp;

import com.android.business.client.civileexp.CivilClient;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.BRM.Alarm.BRMAlarmHandleAlarm;
import com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms;
import com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms;
import com.telberen.client.api.BRM.Device.BRMDeviceGetMediaVKs;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonGetPersons;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetByPicture;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetRepositorys;
import com.telberen.client.api.DMS.Ptz.DMSPtzOperateCamera;
import com.telberen.client.api.DMS.Ptz.DMSPtzOperateDirect;
import com.telberen.client.api.DMS.Ptz.DMSPtzOperatePresetPoint;
import com.telberen.client.api.DMS.Ptz.DMSPtzSitPosition;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsQuery;
import com.telberen.client.api.Express.App.ExpressAppRegisterDevice;
import com.telberen.client.api.Express.Map.ExpressMapGetBitChannels;
import com.telberen.client.api.Express.Ptz.ExpressPtzGetPTZMaxZoom;
import com.telberen.client.api.Express.Ptz.ExpressPtzGetPosition;
import com.telberen.client.api.Express.Ptz.ExpressPtzPtzCapture;
import com.telberen.client.api.Express.Ptz.ExpressPtzSetPtzAngleMultiple;
import com.telberen.client.api.Express.vtalkCallLog.ExpressvtalkCallLoggetCallLogList;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhoneregister;
import com.telberen.client.api.Express.vtalkPhone.ExpressvtalkPhonesetUserDeviceToken;
import com.telberen.client.api.Resource.Tree.ResourceTreeGetDeviceOrg;
import com.telberen.client.api.Resource.Tree.ResourceTreeGetDevices;
import com.telberen.client.api.SS.Record.SSRecordGetChannelMonthRecordStatus;

import java.util.List;
import java.util.Map;

// Each method builds a request for one remote API, fills in its fields, sets the headers
// and sends it through CivilClient.
public class CivilImpl implements CivilInterface {

    /**
     * Sends the register call. The credentials and uuid go in the request data as given, so
     * nothing here checks them or encodes them. Any null or empty check has to happen in the
     * caller or in CivilClient.
     */
    @Override
    public ExpressvtalkPhoneregister.Response expressvtalkPhoneregister(String uri, String userName, String password, String uuid, Map<String, String> header) throws BusinessException {

        ExpressvtalkPhoneregister request = new ExpressvtalkPhoneregister();
        request.setUri(uri);
        ExpressvtalkPhoneregister.RequestData data = request.data;

        data.userName = userName;
        data.password = password;
        data.uuid = uuid;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressvtalkPhoneregister.Response) CivilClient.instance().request(request);
    }

    /**
     * Unlike the data-based calls, this one writes its arguments into request.urlParam. That means
     * orgCode, channelTypes and sort are carried as URL parameters and not as a body, so changing
     * one of them changes the request address.
     */
    @Override
    public ResourceTreeGetDeviceOrg.Response resourceTreeGetDeviceOrg(String uri, String orgCode, List<String> channelTypes, String sort, Map<String, String> header) throws BusinessException {

        ResourceTreeGetDeviceOrg request = new ResourceTreeGetDeviceOrg();
        request.setUri(uri);
        // urlParam is the request's own field, taken by reference. The assignments below change
        // the request directly, so each must run before CivilClient sends it.
        ResourceTreeGetDeviceOrg.UrlParam urlParam = request.urlParam;

        urlParam.orgCode = orgCode;
        urlParam.channelTypes = channelTypes;
        urlParam.sort = sort;

        // The header map is handed over as it is, after the fields are set. Every method keeps
        // this order so the request is complete before CivilClient.instance().request sends it.
        request.setHttpHeaderPropertyMap(header);
        // The cast assumes CivilClient returns the Response type that belongs to this request
        // class. If the client hands back something else, this line throws ClassCastException, not
        // BusinessException.
        return (ResourceTreeGetDeviceOrg.Response) CivilClient.instance().request(request);
    }

    @Override
    public ResourceTreeGetDevices.Response resourceTreeGetDevices(String uri, String orgCode, List<String> deviceCodes, List<String> categories, Map<String, String> header) throws BusinessException {

        ResourceTreeGetDevices request = new ResourceTreeGetDevices();
        request.setUri(uri);
        ResourceTreeGetDevices.RequestData data = request.data;

        data.orgCode = orgCode;
        data.deviceCodes = deviceCodes;
        data.categories = categories;

        request.setHttpHeaderPropertyMap(header);
        return (ResourceTreeGetDevices.Response) CivilClient.instance().request(request);
    }

    /**
     * searchInfo, pageInfo and orderInfo are stored as references, not copies. If the caller
     * changes those objects before the send finishes, the sent request changes too.
     */
    @Override
    public BRMAlarmQueryAlarms.Response bRMAlarmQueryAlarms(String uri, String optional, BRMAlarmQueryAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryAlarms.RequestData.OrderInfo orderInfo, Map<String, String> header) throws BusinessException {

        BRMAlarmQueryAlarms request = new BRMAlarmQueryAlarms();
        request.setUri(uri);
        BRMAlarmQueryAlarms.RequestData data = request.data;

        data.optional = optional;
        data.searchInfo = searchInfo;
        data.pageInfo = pageInfo;
        data.orderInfo = orderInfo;

        request.setHttpHeaderPropertyMap(header);
        return (BRMAlarmQueryAlarms.Response) CivilClient.instance().request(request);
    }

    /**
     * Same shape as bRMAlarmQueryAlarms, but built from the face-alarm request types. The nested
     * SearchInfo, PageInfo and OrderInfo classes belong to each request class and cannot be
     * swapped between the two.
     */
    @Override
    public BRMAlarmQueryFaceAlarms.Response bRMAlarmQueryFaceAlarms(String uri, String optional, BRMAlarmQueryFaceAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryFaceAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryFaceAlarms.RequestData.OrderInfo orderInfo, Map<String, String> header) throws BusinessException {

        BRMAlarmQueryFaceAlarms request = new BRMAlarmQueryFaceAlarms();
        request.setUri(uri);
        BRMAlarmQueryFaceAlarms.RequestData data = request.data;

        data.optional = optional;
        data.searchInfo = searchInfo;
        data.pageInfo = pageInfo;
        data.orderInfo = orderInfo;

        request.setHttpHeaderPropertyMap(header);
        return (BRMAlarmQueryFaceAlarms.Response) CivilClient.instance().request(request);
    }

    /**
     * startDate and endDate are passed through as Strings, with no check that the start comes
     * before the end.
     */
    @Override
    public BRMDeviceGetMediaVKs.Response bRMDeviceGetMediaVKs(String uri, String optional, String deviceCode, String startDate, String endDate, Map<String, String> header) throws BusinessException {

        BRMDeviceGetMediaVKs request = new BRMDeviceGetMediaVKs();
        request.setUri(uri);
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
        BRMFaceRepositoryGetRepositorys.RequestData data = request.data;

        data.optional = optional;
        data.locale = locale;
        data.searchInfo = searchInfo;
        data.pageInfo = pageInfo;

        request.setHttpHeaderPropertyMap(header);
        return (BRMFaceRepositoryGetRepositorys.Response) CivilClient.instance().request(request);
    }

    /**
     * Registers the device token with the Express App API. Compare
     * expressvtalkPhonesetUserDeviceToken, which names its address field macAddress instead of
     * mac.
     */
    @Override
    public ExpressAppRegisterDevice.Response expressAppRegisterDevice(String uri, String mac, String deviceType, String deviceToken, String locale, Map<String, String> header) throws BusinessException {

        ExpressAppRegisterDevice request = new ExpressAppRegisterDevice();
        request.setUri(uri);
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
        ExpressvtalkPhonesetUserDeviceToken.RequestData data = request.data;

        data.macAddress = macAddress;
        data.deviceType = deviceType;
        data.deviceToken = deviceToken;
        data.locale = locale;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressvtalkPhonesetUserDeviceToken.Response) CivilClient.instance().request(request);
    }

    /**
     * month is sent as a String in whatever form the caller gives. Its format is set by the remote
     * API.
     */
    @Override
    public SSRecordGetChannelMonthRecordStatus.Response sSRecordGetChannelMonthRecordStatus(String uri, String optional, String recordSource, String channelId, String month, Map<String, String> header) throws BusinessException {

        SSRecordGetChannelMonthRecordStatus request = new SSRecordGetChannelMonthRecordStatus();
        request.setUri(uri);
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
        BRMFacePersonGetPersons.RequestData data = request.data;

        data.optional = optional;
        data.locale = locale;
        data.searchInfo = searchInfo;
        data.pageInfo = pageInfo;
        data.orderInfo = orderInfo;

        request.setHttpHeaderPropertyMap(header);
        return (BRMFacePersonGetPersons.Response) CivilClient.instance().request(request);
    }

    /**
     * nodeType is an int, while page and pageSize are Strings. All of them go into urlParam, so
     * the caller has to give the page values already as text.
     */
    @Override
    public DevicesManagerCollectionChannelsQuery.Response devicesManagerCollectionChannelsQuery(String uri, String keyWord, int nodeType, String nodeCodes, String page, String pageSize, Map<String, String> header) throws BusinessException {

        DevicesManagerCollectionChannelsQuery request = new DevicesManagerCollectionChannelsQuery();
        request.setUri(uri);
        DevicesManagerCollectionChannelsQuery.UrlParam urlParam = request.urlParam;

        urlParam.keyWord = keyWord;
        urlParam.nodeType = nodeType;
        urlParam.nodeCodes = nodeCodes;
        urlParam.page = page;
        urlParam.pageSize = pageSize;

        request.setHttpHeaderPropertyMap(header);
        return (DevicesManagerCollectionChannelsQuery.Response) CivilClient.instance().request(request);
    }

    /**
     * The field name pagesize is lowercase here, which differs from pageSize in the other paged
     * calls. It matches the field on ExpressvtalkCallLoggetCallLogList.RequestData.
     */
    @Override
    public ExpressvtalkCallLoggetCallLogList.Response expressvtalkCallLoggetCallLogList(String uri, List<String> deviceCodes, String callStartTime, String callEndTime, String page, String pagesize, Map<String, String> header) throws BusinessException {

        ExpressvtalkCallLoggetCallLogList request = new ExpressvtalkCallLoggetCallLogList();
        request.setUri(uri);
        ExpressvtalkCallLoggetCallLogList.RequestData data = request.data;

        data.deviceCodes = deviceCodes;
        data.callStartTime = callStartTime;
        data.callEndTime = callEndTime;
        data.page = page;
        data.pagesize = pagesize;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressvtalkCallLoggetCallLogList.Response) CivilClient.instance().request(request);
    }

    /**
     * pointX, pointY and pointZ are Strings, so no numeric conversion or range check happens
     * before sending.
     */
    @Override
    public DMSPtzSitPosition.Response dMSPtzSitPosition(String uri, String optional, String channelId, String pointX, String pointY, String pointZ, String extend, Map<String, String> header) throws BusinessException {

        DMSPtzSitPosition request = new DMSPtzSitPosition();
        request.setUri(uri);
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

    /**
     * The four ExpressPtz calls share one envelope: clientType, clientMac, clientPushId, project
     * and method, with the call-specific payload in innerData. That payload is stored in
     * data.data.
     */
    @Override
    public ExpressPtzGetPTZMaxZoom.Response expressPtzGetPTZMaxZoom(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzGetPTZMaxZoom.RequestData.Data innerData, Map<String, String> header) throws BusinessException {

        ExpressPtzGetPTZMaxZoom request = new ExpressPtzGetPTZMaxZoom();
        request.setUri(uri);
        ExpressPtzGetPTZMaxZoom.RequestData data = request.data;

        data.clientType = clientType;
        data.clientMac = clientMac;
        data.clientPushId = clientPushId;
        data.project = project;
        data.method = method;
        // innerData has to be the nested Data type of this same request class. The parameter is
        // named innerData so it does not clash with the local variable data.
        data.data = innerData;

        request.setHttpHeaderPropertyMap(header);
        return (ExpressPtzGetPTZMaxZoom.Response) CivilClient.instance().request(request);
    }

    /**
     * Same envelope as expressPtzGetPTZMaxZoom, but sent as an ExpressPtzGetPosition request.
     */
    @Override
    public ExpressPtzGetPosition.Response expressPtzGetPosition(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzGetPosition.RequestData.Data innerData, Map<String, String> header) throws BusinessException {

        ExpressPtzGetPosition request = new ExpressPtzGetPosition();
        request.setUri(uri);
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

    /**
     * Same envelope as expressPtzGetPTZMaxZoom, but sent as an ExpressPtzPtzCapture request.
     */
    @Override
    public ExpressPtzPtzCapture.Response expressPtzPtzCapture(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzPtzCapture.RequestData.Data innerData, Map<String, String> header) throws BusinessException {

        ExpressPtzPtzCapture request = new ExpressPtzPtzCapture();
        request.setUri(uri);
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

    /**
     * Same envelope as expressPtzGetPTZMaxZoom, but sent as an ExpressPtzSetPtzAngleMultiple
     * request.
     */
    @Override
    public ExpressPtzSetPtzAngleMultiple.Response expressPtzSetPtzAngleMultiple(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzSetPtzAngleMultiple.RequestData.Data innerData, Map<String, String> header) throws BusinessException {

        ExpressPtzSetPtzAngleMultiple request = new ExpressPtzSetPtzAngleMultiple();
        request.setUri(uri);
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

    /**
     * mailReceivers is stored as the caller's list reference. An empty or null list is passed on
     * unchanged, and the server decides what it means.
     */
    @Override
    public BRMAlarmHandleAlarm.Response bRMAlarmHandleAlarm(String uri, String optional, String alarmCode, String handleUser, String handleStatus, String handleMessage, List<String> mailReceivers, String comment, Map<String, String> header) throws BusinessException {

        BRMAlarmHandleAlarm request = new BRMAlarmHandleAlarm();
        request.setUri(uri);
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

    /**
     * imageData goes into the request data as one String. Any encoding of the picture has to be
     * done by the caller. similarity, page and pageSize are Strings as well.
     */
    @Override
    public BRMFaceRepositoryGetByPicture.Response bRMFaceRepositoryGetByPicture(String uri, String optional, String locale, String repositoryId, String imageData, String similarity, String page, String pageSize, Map<String, String> header) throws BusinessException {

        BRMFaceRepositoryGetByPicture request = new BRMFaceRepositoryGetByPicture();
        request.setUri(uri);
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

    /**
     * Every value for the camera operation, including step, is passed as a String. This method
     * does no parsing or range checks.
     */
    @Override
    public DMSPtzOperateCamera.Response dMSPtzOperateCamera(String uri, String optional, String channelId, String operateType, String command, String direct, String step, String extend, Map<String, String> header) throws BusinessException {

        DMSPtzOperateCamera request = new DMSPtzOperateCamera();
        request.setUri(uri);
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

    /**
     * Moves the camera with separate stepX and stepY values instead of the single step used in
     * dMSPtzOperateCamera.
     */
    @Override
    public DMSPtzOperateDirect.Response dMSPtzOperateDirect(String uri, String optional, String channelId, String command, String direct, String stepX, String stepY, String extend, Map<String, String> header) throws BusinessException {

        DMSPtzOperateDirect request = new DMSPtzOperateDirect();
        request.setUri(uri);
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

    /**
     * startTime and endTime are passed through as Strings. Their format is set by the remote API,
     * not checked here.
     */
    @Override
    public DMSPtzOperatePresetPoint.Response dMSPtzOperatePresetPoint(String uri, String optional, String channelId, String operateType, String presetPointCode, String presetPointName, String startTime, String endTime, Map<String, String> header) throws BusinessException {

        DMSPtzOperatePresetPoint request = new DMSPtzOperatePresetPoint();
        request.setUri(uri);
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

    /**
     * isIgnoreMapInfo and currentPage are primitives, so they always carry a value: false and 0
     * when the caller uses the defaults. They cannot be left out the way a null String can.
     */
    @Override
    public ExpressMapGetBitChannels.Response expressMapGetBitChannels(String uri, String orgType, String userId, String mapId, boolean isIgnoreMapInfo, int currentPage, String type, String clientType, Map<String, String> header) throws BusinessException {

        ExpressMapGetBitChannels request = new ExpressMapGetBitChannels();
        request.setUri(uri);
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
}
