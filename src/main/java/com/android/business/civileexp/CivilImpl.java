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

import java.util.List;
import java.util.Map;

/**
 * civilEXP implementations
 */

public class CivilImpl implements CivilInterface {

    /**
     * Every method in this class follows one pattern. It builds a new request object, sets its
     * URI, copies each argument into the request's data fields, attaches the caller's header map
     * and sends the request through the shared CivilClient instance with the given timeout. No
     * argument is checked or changed here, so a null or empty value is stored and sent exactly as
     * passed. Checking values is left to the caller and the server.
     */
    @Override
    public AccountUserDeleteSession.Response accountUserDeleteSession(String uri, String userName, String token, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        // A fresh request object is created on each call, so no request state is shared between
        // calls or threads. Only the CivilClient singleton is shared.
        AccountUserDeleteSession request = new AccountUserDeleteSession();
        request.setUri(uri);
        request.data.userName = userName;
        request.data.token = token;
        // The header map is handed over as the same object, not a copy. If the caller changes the
        // map before the request is sent, the change goes out with it. Passing one map to several
        // calls means they all share it.
        request.setHttpHeaderPropertyMap(headPropertyMap);
        // The cast assumes requestWithTimeOut returns the Response type that belongs to this
        // request class. If the client ever returned another type, this line would throw
        // ClassCastException rather than BusinessException, so callers that only catch
        // BusinessException would not handle it. The same holds for every return statement below.
        return  (AccountUserDeleteSession.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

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

    @Override
    public AccountUserUpdateSession.Response accountUserUpdateSession(String uri, String signature, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        AccountUserUpdateSession request = new AccountUserUpdateSession();
        request.setUri(uri);
        request.data.signature = signature;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (AccountUserUpdateSession.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    @Override
    public BRMAlarmGetAlarmFaceRecognitionInfo.Response bRMAlarmGetAlarmFaceRecognitionInfo(String uri, String optional, String alarmCode, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmGetAlarmFaceRecognitionInfo request = new BRMAlarmGetAlarmFaceRecognitionInfo();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmGetAlarmFaceRecognitionInfo.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    @Override
    public BRMAlarmGetAlarmProcedures.Response bRMAlarmGetAlarmProcedures(String uri, String optional, String alarmCode, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmGetAlarmProcedures request = new BRMAlarmGetAlarmProcedures();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmGetAlarmProcedures.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    @Override
    public BRMAlarmGetAlarmStayNumberRuleInfo.Response bRMAlarmGetAlarmStayNumberRuleInfo(String uri, String optional, String alarmCode, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmGetAlarmStayNumberRuleInfo request = new BRMAlarmGetAlarmStayNumberRuleInfo();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.alarmCode = alarmCode;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmGetAlarmStayNumberRuleInfo.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    @Override
    public BRMAlarmGetAlarmTypes.Response bRMAlarmGetAlarmTypes(String uri, String optional, String locale, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMAlarmGetAlarmTypes request = new BRMAlarmGetAlarmTypes();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMAlarmGetAlarmTypes.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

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

    @Override
    public BRMConfigGetEmapInfo.Response bRMConfigGetEmapInfo(String uri, String optional, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMConfigGetEmapInfo request = new BRMConfigGetEmapInfo();
        request.setUri(uri);
        request.data.optional = optional;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMConfigGetEmapInfo.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    @Override
    public BRMConfigGetMqConfig.Response bRMConfigGetMqConfig(String uri, String optional, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMConfigGetMqConfig request = new BRMConfigGetMqConfig();
        request.setUri(uri);
        request.data.optional = optional;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMConfigGetMqConfig.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    @Override
    public BRMDeviceGetCurrentMediaVK.Response bRMDeviceGetCurrentMediaVK(String uri, String optional, String deviceCode, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMDeviceGetCurrentMediaVK request = new BRMDeviceGetCurrentMediaVK();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.deviceCode = deviceCode;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMDeviceGetCurrentMediaVK.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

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

    @Override
    public BRMFacePersonDeletePerson.Response bRMFacePersonDeletePerson(String uri, String optional, String locale, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFacePersonDeletePerson request = new BRMFacePersonDeletePerson();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFacePersonDeletePerson.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

    @Override
    public BRMFacePersonGetPerson.Response bRMFacePersonGetPerson(String uri, String optional, String locale, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFacePersonGetPerson request = new BRMFacePersonGetPerson();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFacePersonGetPerson.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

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

    @Override
    public BRMFacePersonTypeGetPersonType.Response bRMFacePersonTypeGetPersonType(String uri, String optional, String locale, Map<String, String> headPropertyMap, int timeOut) throws BusinessException {
        BRMFacePersonTypeGetPersonType request = new BRMFacePersonTypeGetPersonType();
        request.setUri(uri);
        request.data.optional = optional;
        request.data.locale = locale;
        request.setHttpHeaderPropertyMap(headPropertyMap);
        return  (BRMFacePersonTypeGetPersonType.Response) CivilClient.instance().requestWithTimeOut(request, timeOut);
    }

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

}
