package com.android.business.civileexp;

import com.android.business.client.civileexp.CivilClient;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Account.User.AccountUserSecondLogin;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonAddPerson;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonUpdatePerson;
import com.telberen.client.api.BRM.FaceRecord.BRMFaceRecordGetByFeature;
import com.telberen.client.api.BRM.FaceRecord.BRMFaceRecordGetByPicture;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetByFeature;
import com.telberen.client.api.Express.Map.ExpressMapGetAllChannelsCount;
import com.telberen.client.api.Express.Map.ExpressMapGetAllGisChannels;
import com.telberen.client.api.Express.Visitor.ExpressVisitorAddVisitor;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetHistoryRecords;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetVisitors;
import com.telberen.client.api.Express.Visitor.ExpressVisitorUpdateVisitor;
import com.telberen.client.api.Express.Visitor.ExpressVisitorUpdateVisitorConfig;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetPersonList;
import com.telberen.client.api.Express.log.ExpressloggetAccessControlLog;
import com.telberen.client.api.Express.log.ExpressloggetVTalkAppAlarmLog;
import com.telberen.client.api.SS.Record.SSRecordQueryRecords;

import java.util.List;
import java.util.Map;

/**
 * Thin adapter from the CivilInterface calls to CivilClient requests. Every method follows one
 * pattern: build a new request object, copy each argument into it unchanged, attach the caller's
 * header map, then hand the object to the shared CivilClient instance. Nothing is validated,
 * trimmed, defaulted or converted on the way, so null and empty values reach the request exactly
 * as given. Because each call builds its own request object, no request state is shared between
 * calls or threads in this class.
 */
public class CivilImpl implements CivilInterface {
    @Override
    public ExpressloggetVTalkAppAlarmLog.Response expressloggetVTalkAppAlarmLog(String uri, String page, String pagesize, String keyWord, String channelIds, String eventType, String subeventType, String beginTime, String endTime, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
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
        // The header map is attached as the same object, not a copy. A map the caller reuses or
        // changes concurrently is seen as it stands when the request is made.
        expressloggetVTalkAppAlarmLog.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        // The cast relies on request returning the Response type that matches the request passed
        // in. If it returns any other type, the cast throws ClassCastException rather than
        // BusinessException. The same holds for every method below.
        return (ExpressloggetVTalkAppAlarmLog.Response) CivilClient.instance().request(expressloggetVTalkAppAlarmLog);
    }

    @Override
    public AccountUserSecondLogin.Response accountUserSecondLogin(String uri, String userName, String userType, String signature, String randomKey, String encryptType, String clientType, String ipAddress, String mac, String publicKey, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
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
        ExpressVisitorUpdateVisitorConfig expressVisitorUpdateVisitorConfig = new ExpressVisitorUpdateVisitorConfig();
        expressVisitorUpdateVisitorConfig.setUri(uri);
        expressVisitorUpdateVisitorConfig.data.enableAutoVisit = enableAutoVisit;
        expressVisitorUpdateVisitorConfig.data.autoVisitMode = autoVisitMode;
        expressVisitorUpdateVisitorConfig.data.enableAutoLeave = enableAutoLeave;
        expressVisitorUpdateVisitorConfig.data.autoLeaveMode = autoLeaveMode;
        expressVisitorUpdateVisitorConfig.data.enableRegularClear = enableRegularClear;
        expressVisitorUpdateVisitorConfig.data.regularClearTime = regularClearTime;
        expressVisitorUpdateVisitorConfig.data.enableDefaultRight = enableDefaultRight;
        // Same list object the caller holds; any later changes to it before the request is made
        // will be seen by the request.
        expressVisitorUpdateVisitorConfig.data.acsChannelIds = acsChannelIds;
        expressVisitorUpdateVisitorConfig.data.vtoChannelIds = vtoChannelIds;
        expressVisitorUpdateVisitorConfig.data.entranceDeviceCodes = entranceDeviceCodes;
        expressVisitorUpdateVisitorConfig.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressVisitorUpdateVisitorConfig.Response) CivilClient.instance().request(expressVisitorUpdateVisitorConfig);
    }

    @Override
    public BRMFacePersonAddPerson.Response bRMFacePersonAddPerson(String uri, String optional, String locale, String name, String personId, String gender, String birthday, String nationality, String faceImageData, String personTypeId, String memo, String repositoryId, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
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
        ExpressMapGetAllChannelsCount expressMapGetAllChannelsCount = new ExpressMapGetAllChannelsCount();
        expressMapGetAllChannelsCount.setUri(uri);
        expressMapGetAllChannelsCount.urlParam.orgType = orgType;
        // The bounds are copied in min-Y, min-X, max-Y, max-X order. Nothing here checks that the
        // minimum values are below the maximum values.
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

    /**
     * Takes two visitor ids: visitorId goes into data, and pathVisitorId goes into urlPathParam
     * near the end. The authInfo and rightInfo objects are stored by reference, not copied.
     * Changing them after this returns does not affect a request that has already been made.
     */
    @Override
    public ExpressVisitorUpdateVisitor.Response expressVisitorUpdateVisitor(String uri, String visitorId, String status, String visitorName, String visitorOrgName, String visitedName, String visitedOrgName, String idType, String idNum, String tel, String email, String expectArrivalTime, String arrivalTime, String expectLeaveTime, String leaveTime, String plateNo, String reason, String remark, ExpressVisitorUpdateVisitor.RequestData.AuthInfo authInfo, ExpressVisitorUpdateVisitor.RequestData.RightInfo rightInfo, String pathVisitorId, Map<String, String> httpHeaderPropertyMap) throws BusinessException {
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
        // The path visitorId comes from pathVisitorId, not from the visitorId copied into the body
        // above. The two are set independently and never compared, so a caller changing one must
        // keep the other consistent itself.
        expressVisitorUpdateVisitor.urlPathParam.visitorId = pathVisitorId;
        expressVisitorUpdateVisitor.setHttpHeaderPropertyMap(httpHeaderPropertyMap);
        return (ExpressVisitorUpdateVisitor.Response) CivilClient.instance().request(expressVisitorUpdateVisitor);
    }

    /**
     * Returns the single shared CivilImpl. The holder class below is only loaded and initialised
     * on the first call here, so the instance is created lazily. The JVM's class initialisation
     * rules also make that creation happen once, even when several threads call this at the same
     * time.
     */
    public static CivilInterface getInstance() {
        return Instance.instance;
    }

    // Holder for the lazily created singleton.
    public static class Instance {
        /**
         * This field is neither private nor final, so other code in the same package could replace
         * the shared instance after startup. getInstance would then return the replacement from
         * that point on.
         */
        static CivilInterface instance = new CivilImpl();

        /**
         * The private constructor keeps the holder from being instantiated; it only exists to
         * carry the static field.
         */
        private Instance() {
        }
    }

}
