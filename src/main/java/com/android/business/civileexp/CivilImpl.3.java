package com.android.business.civileexp;

import com.android.business.client.civileexp.CivilClient;
import com.android.business.exception.BusinessException;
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

import java.util.List;
import java.util.Map;

/**
 * Every method follows the same order: build a fresh request object, set its uri, fill its fields,
 * attach the headers, then send it through the shared CivilClient instance with the caller's
 * timeout. A new request object is built per call, so no state is shared between calls on this
 * class.
 */
public class CivilImpl implements CivilInterface {

    /**
     * The uri is supplied by the caller on every call rather than fixed in this class, so the
     * caller decides which server path is hit.
     */
    @Override
    public ExpressMapGetGisChannel.Response expressMapGetGisChannel(String uri, int channelNum, String deviceCode, String clientType, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressMapGetGisChannel expressMapGetGisChannel = new ExpressMapGetGisChannel();
        expressMapGetGisChannel.setUri(uri);
        // These three values go into urlParam, so they are sent as URL query parameters, not in a
        // request body.
        expressMapGetGisChannel.urlParam.channelNum = channelNum;
        expressMapGetGisChannel.urlParam.deviceCode = deviceCode;
        expressMapGetGisChannel.urlParam.clientType = clientType;
        // Headers are attached last, after all fields are set; the map is handed over as given, so
        // any change the caller makes to it before the request is sent may show up in it.
        expressMapGetGisChannel.setHttpHeaderPropertyMap(headers);
        // The cast is tied to the request type just sent; the client is expected to return that
        // request's own Response type, and a mismatch would surface here as a ClassCastException
        // rather than a BusinessException.
        return (ExpressMapGetGisChannel.Response) CivilClient.instance().requestWithTimeOut(expressMapGetGisChannel, timeout);
    }

    @Override
    public ExpressPeopleCountCountByChannel.Response expressPeopleCountCountByChannel(String uri, String countType, String date, List<String> channelIds, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPeopleCountCountByChannel expressPeopleCountCountByChannel = new ExpressPeopleCountCountByChannel();
        expressPeopleCountCountByChannel.setUri(uri);
        // Count type and date are passed through as strings with no parsing or range check here;
        // any format rule is up to the server.
        expressPeopleCountCountByChannel.data.countType = countType;
        expressPeopleCountCountByChannel.data.date = date;
        // The list reference is stored as is; an empty or null list reaches the request unchanged.
        expressPeopleCountCountByChannel.data.channelIds = channelIds;
        expressPeopleCountCountByChannel.setHttpHeaderPropertyMap(headers);
        return (ExpressPeopleCountCountByChannel.Response) CivilClient.instance().requestWithTimeOut(expressPeopleCountCountByChannel, timeout);
    }

    @Override
    public ExpressPeopleCountCountByRule.Response expressPeopleCountCountByRule(String uri, String countType, String date, int ruleId, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPeopleCountCountByRule expressPeopleCountCountByRule = new ExpressPeopleCountCountByRule();
        expressPeopleCountCountByRule.setUri(uri);
        expressPeopleCountCountByRule.data.countType = countType;
        expressPeopleCountCountByRule.data.date = date;
        // ruleId is a primitive int, so it can never be null here; an unset id arrives as whatever
        // number the caller passes, such as zero.
        expressPeopleCountCountByRule.data.ruleId = ruleId;
        expressPeopleCountCountByRule.setHttpHeaderPropertyMap(headers);
        return (ExpressPeopleCountCountByRule.Response) CivilClient.instance().requestWithTimeOut(expressPeopleCountCountByRule, timeout);
    }

    @Override
    public ExpressPeopleCountGetRules.Response expressPeopleCountGetRules(String uri, int page, int pageSize, String keyword, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPeopleCountGetRules expressPeopleCountGetRules = new ExpressPeopleCountGetRules();
        expressPeopleCountGetRules.setUri(uri);
        // Paging values are ints in this request but strings in the visitor list requests below,
        // so callers must convert differently for each.
        expressPeopleCountGetRules.urlParam.page = page;
        expressPeopleCountGetRules.urlParam.pageSize = pageSize;
        expressPeopleCountGetRules.urlParam.keyword = keyword;
        expressPeopleCountGetRules.setHttpHeaderPropertyMap(headers);
        return (ExpressPeopleCountGetRules.Response) CivilClient.instance().requestWithTimeOut(expressPeopleCountGetRules, timeout);
    }

    @Override
    public ExpressPtzGetPTZMaxZoom.Response expressPtzGetPTZMaxZoom(String uri, String clientType, String clientMac, String clientPushId, String project, String method, ExpressPtzGetPTZMaxZoom.RequestData.Data data, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressPtzGetPTZMaxZoom expressPtzGetPTZMaxZoom = new ExpressPtzGetPTZMaxZoom();
        expressPtzGetPTZMaxZoom.setUri(uri);
        // The four PTZ methods share one envelope: client identity, project and method name sit
        // beside a nested data object that carries the operation's own arguments.
        expressPtzGetPTZMaxZoom.data.clientType = clientType;
        expressPtzGetPTZMaxZoom.data.clientMac = clientMac;
        expressPtzGetPTZMaxZoom.data.clientPushId = clientPushId;
        expressPtzGetPTZMaxZoom.data.project = project;
        expressPtzGetPTZMaxZoom.data.method = method;
        // The nested data object is stored by reference, so the caller should not reuse and change
        // it while a request is in flight.
        expressPtzGetPTZMaxZoom.data.data = data;
        expressPtzGetPTZMaxZoom.setHttpHeaderPropertyMap(headers);
        return (ExpressPtzGetPTZMaxZoom.Response) CivilClient.instance().requestWithTimeOut(expressPtzGetPTZMaxZoom, timeout);
    }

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

    @Override
    public ExpressVideoAnalyseGetHumans.Response expressVideoAnalyseGetHumans(String uri, String locale, ExpressVideoAnalyseGetHumans.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetHumans.RequestData.PageInfo pageInfo, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVideoAnalyseGetHumans expressVideoAnalyseGetHumans = new ExpressVideoAnalyseGetHumans();
        expressVideoAnalyseGetHumans.setUri(uri);
        // The three video analysis methods are identical apart from their request type; locale,
        // search criteria and paging all go in the body.
        expressVideoAnalyseGetHumans.data.locale = locale;
        expressVideoAnalyseGetHumans.data.searchInfo = searchInfo;
        // pageInfo is passed straight through; this class sets no default page or size when it is
        // null.
        expressVideoAnalyseGetHumans.data.pageInfo = pageInfo;
        expressVideoAnalyseGetHumans.setHttpHeaderPropertyMap(headers);
        return (ExpressVideoAnalyseGetHumans.Response) CivilClient.instance().requestWithTimeOut(expressVideoAnalyseGetHumans, timeout);
    }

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

    @Override
    public ExpressVisitorAddVisitor.Response expressVisitorAddVisitor(String uri, String status, String visitorName, String visitorOrgName, String visitedName, String visitedOrgName, String idType, String idNum, String tel, String email, String expectArrivalTime, String arrivalTime, String expectLeaveTime, String leaveTime, String plateNo, String reason, String remark, ExpressVisitorAddVisitor.RequestData.AuthInfo authInfo, ExpressVisitorAddVisitor.RequestData.RightInfo rightInfo, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorAddVisitor expressVisitorAddVisitor = new ExpressVisitorAddVisitor();
        expressVisitorAddVisitor.setUri(uri);
        // Every visitor field is a string, including times and status, so no date or enum format
        // is checked before sending.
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
        // authInfo and rightInfo are nested request types specific to this call and cannot be
        // swapped with the types of the update call.
        expressVisitorAddVisitor.data.authInfo = authInfo;
        expressVisitorAddVisitor.data.rightInfo = rightInfo;
        expressVisitorAddVisitor.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorAddVisitor.Response) CivilClient.instance().requestWithTimeOut(expressVisitorAddVisitor, timeout);
    }

    @Override
    public ExpressVisitorClearOverdueVisitors.Response expressVisitorClearOverdueVisitors(String uri, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorClearOverdueVisitors expressVisitorClearOverdueVisitors = new ExpressVisitorClearOverdueVisitors();
        // No fields are set for this request, so the uri and headers alone decide what the server
        // clears.
        expressVisitorClearOverdueVisitors.setUri(uri);
        expressVisitorClearOverdueVisitors.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorClearOverdueVisitors.Response) CivilClient.instance().requestWithTimeOut(expressVisitorClearOverdueVisitors, timeout);
    }

    @Override
    public ExpressVisitorGenerateQRCode.Response expressVisitorGenerateQRCode(String uri, Map<String, String> headers, int timeout) throws BusinessException {
        // Like the clear and config queries, this request carries only a uri and headers.
        ExpressVisitorGenerateQRCode expressVisitorGenerateQRCode = new ExpressVisitorGenerateQRCode();
        expressVisitorGenerateQRCode.setUri(uri);
        expressVisitorGenerateQRCode.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGenerateQRCode.Response) CivilClient.instance().requestWithTimeOut(expressVisitorGenerateQRCode, timeout);
    }

    @Override
    public ExpressVisitorGetAppUserVisitorRecords.Response expressVisitorGetAppUserVisitorRecords(String uri, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorGetAppUserVisitorRecords expressVisitorGetAppUserVisitorRecords = new ExpressVisitorGetAppUserVisitorRecords();
        expressVisitorGetAppUserVisitorRecords.setUri(uri);
        expressVisitorGetAppUserVisitorRecords.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGetAppUserVisitorRecords.Response) CivilClient.instance().requestWithTimeOut(expressVisitorGetAppUserVisitorRecords, timeout);
    }

    @Override
    public ExpressVisitorGetHistoryRecords.Response expressVisitorGetHistoryRecords(String uri, String page, String pagesize, String visitorName, String tel, String email, String cardNo, String idNum, String visitedName, String visitedOrgName, String startTime, String endTime, String status, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorGetHistoryRecords expressVisitorGetHistoryRecords = new ExpressVisitorGetHistoryRecords();
        expressVisitorGetHistoryRecords.setUri(uri);
        // All search filters here go in urlParam, so they travel in the query string; unset
        // filters stay at whatever default the request object has.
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

    @Override
    public ExpressVisitorGetVisitor.Response expressVisitorGetVisitor(String uri, String visitorId, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorGetVisitor expressVisitorGetVisitor = new ExpressVisitorGetVisitor();
        expressVisitorGetVisitor.setUri(uri);
        // Unlike the other visitor lookups, the id travels as a path parameter rather than a query
        // or body field, so the uri passed in must be the template this request expects to fill.
        expressVisitorGetVisitor.urlPathParam.visitorId = visitorId;
        expressVisitorGetVisitor.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorGetVisitor.Response) CivilClient.instance().requestWithTimeOut(expressVisitorGetVisitor, timeout);
    }

    @Override
    public ExpressVisitorGetVisitors.Response expressVisitorGetVisitors(String uri, String page, String pagesize, String startTime, String endTime, String timeType, String status, String key, String orderType, String direction, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorGetVisitors expressVisitorGetVisitors = new ExpressVisitorGetVisitors();
        expressVisitorGetVisitors.setUri(uri);
        // Page, page size and sort options are strings here and reach the server unchanged.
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

    @Override
    public ExpressVisitorQueryVisitorConfig.Response expressVisitorQueryVisitorConfig(String uri, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorQueryVisitorConfig expressVisitorQueryVisitorConfig = new ExpressVisitorQueryVisitorConfig();
        expressVisitorQueryVisitorConfig.setUri(uri);
        expressVisitorQueryVisitorConfig.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorQueryVisitorConfig.Response) CivilClient.instance().requestWithTimeOut(expressVisitorQueryVisitorConfig, timeout);
    }

    @Override
    public ExpressVisitorUpdateVisitor.Response expressVisitorUpdateVisitor(String uri, String visitorId, String status, String visitorName, String visitorOrgName, String visitedName, String visitedOrgName, String idType, String idNum, String tel, String email, String expectArrivalTime, String arrivalTime, String expectLeaveTime, String leaveTime, String plateNo, String reason, String remark, ExpressVisitorUpdateVisitor.RequestData.AuthInfo authInfo, ExpressVisitorUpdateVisitor.RequestData.RightInfo rightInfo, String urlVisitorId, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorUpdateVisitor expressVisitorUpdateVisitor = new ExpressVisitorUpdateVisitor();
        expressVisitorUpdateVisitor.setUri(uri);
        // This update sends the full set of visitor fields; a field passed as null is still set on
        // the request, replacing any default the request object held.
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
        // The same id is written twice: visitorId goes into the request body, urlVisitorId into
        // the URL path, and nothing here checks that they match, so callers must keep them
        // consistent themselves.
        expressVisitorUpdateVisitor.urlPathParam.visitorId = urlVisitorId;
        expressVisitorUpdateVisitor.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorUpdateVisitor.Response) CivilClient.instance().requestWithTimeOut(expressVisitorUpdateVisitor, timeout);
    }

    @Override
    public ExpressVisitorUpdateVisitorConfig.Response expressVisitorUpdateVisitorConfig(String uri, String enableAutoVisit, String autoVisitMode, String enableAutoLeave, String autoLeaveMode, String enableRegularClear, String regularClearTime, String enableDefaultRight, List<String> acsChannelIds, List<String> vtoChannelIds, List<String> entranceDeviceCodes, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressVisitorUpdateVisitorConfig expressVisitorUpdateVisitorConfig = new ExpressVisitorUpdateVisitorConfig();
        expressVisitorUpdateVisitorConfig.setUri(uri);
        // Enable flags and modes are strings, not booleans, so the accepted values are whatever
        // the server expects.
        expressVisitorUpdateVisitorConfig.data.enableAutoVisit = enableAutoVisit;
        expressVisitorUpdateVisitorConfig.data.autoVisitMode = autoVisitMode;
        expressVisitorUpdateVisitorConfig.data.enableAutoLeave = enableAutoLeave;
        expressVisitorUpdateVisitorConfig.data.autoLeaveMode = autoLeaveMode;
        expressVisitorUpdateVisitorConfig.data.enableRegularClear = enableRegularClear;
        expressVisitorUpdateVisitorConfig.data.regularClearTime = regularClearTime;
        expressVisitorUpdateVisitorConfig.data.enableDefaultRight = enableDefaultRight;
        // The three channel and device lists are stored by reference, the same as every other list
        // passed to this class.
        expressVisitorUpdateVisitorConfig.data.acsChannelIds = acsChannelIds;
        expressVisitorUpdateVisitorConfig.data.vtoChannelIds = vtoChannelIds;
        expressVisitorUpdateVisitorConfig.data.entranceDeviceCodes = entranceDeviceCodes;
        expressVisitorUpdateVisitorConfig.setHttpHeaderPropertyMap(headers);
        return (ExpressVisitorUpdateVisitorConfig.Response) CivilClient.instance().requestWithTimeOut(expressVisitorUpdateVisitorConfig, timeout);
    }

    @Override
    public ExpressaccessdoorconfigGlobalControlDoor.Response expressaccessdoorconfigGlobalControlDoor(String uri, List<String> channelId, Map<String, String> headers, int timeout) throws BusinessException {
        ExpressaccessdoorconfigGlobalControlDoor expressaccessdoorconfigGlobalControlDoor = new ExpressaccessdoorconfigGlobalControlDoor();
        expressaccessdoorconfigGlobalControlDoor.setUri(uri);
        // The field takes a list even though its name is singular, so several channels can be sent
        // in one call.
        expressaccessdoorconfigGlobalControlDoor.data.channelId = channelId;
        expressaccessdoorconfigGlobalControlDoor.setHttpHeaderPropertyMap(headers);
        return (ExpressaccessdoorconfigGlobalControlDoor.Response) CivilClient.instance().requestWithTimeOut(expressaccessdoorconfigGlobalControlDoor, timeout);
    }
}
