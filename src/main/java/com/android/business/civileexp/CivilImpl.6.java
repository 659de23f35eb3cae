package com.android.business.civileexp;

import com.android.business.client.civileexp.CivilClient;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Account.User.AccountUserFirstLogin;
import com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmProcedures;
import com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmStayNumberRuleInfo;
import com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmTypes;
import com.telberen.client.api.BRM.Device.BRMDeviceGetCurrentMediaVK;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonDeletePerson;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonGetPerson;
import com.telberen.client.api.BRM.FacePersonType.BRMFacePersonTypeGetPersonType;
import com.telberen.client.api.BRM.User.BRMUserGetMenuRights;
import com.telberen.client.api.BRM.User.BRMUserGetRightUsers;
import com.telberen.client.api.DMS.Ptz.DMSPtzGetPresetPoints;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionBatchDelete;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsDelete;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionOrganizationsAddSingle;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionShare;
import com.telberen.client.api.Express.App.ExpressAppSubscribeMessage;
import com.telberen.client.api.Express.Map.ExpressMapGetGisChannel;
import com.telberen.client.api.Express.PeopleCount.ExpressPeopleCountCountByChannel;
import com.telberen.client.api.Express.PeopleCount.ExpressPeopleCountCountByRule;
import com.telberen.client.api.Express.PeopleCount.ExpressPeopleCountGetRules;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetHumans;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetNonVehicles;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetVehicles;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorcontrolDoor;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetPersonPicList;
import com.telberen.client.api.Express.device.Expressdevicedictionary;
import com.telberen.client.api.Express.vtalkCallLog.ExpressvtalkCallLoggetCallNumbers;
import com.telberen.client.api.SS.Record.SSRecordGetAlarmRecords;

import java.util.List;
import java.util.Map;

/**
 * Interface methods that each build a specific API request, fill in its data
 * fields, attach the headers, and send it through the shared client.
 */
public class CivilImpl  implements CivilInterface {

     /**
      * Every method in this class follows one order: create the request, set the URI from
      * pathParamUri, fill the request fields, attach headers, then send and cast. Only the send
      * step can throw BusinessException, and it passes straight to the caller.
      */
     @Override
     public BRMAlarmGetAlarmProcedures.Response bRMAlarmGetAlarmProcedures(
         String pathParamUri,
         String optional,
         String alarmCode,
         Map<String,String> headers)
         throws BusinessException{
        // A new request object is built on every call and never stored, so values from one call
        // cannot leak into the next. Keep it local; sharing one instance across threads would mix
        // their data fields and headers.
        BRMAlarmGetAlarmProcedures client = new BRMAlarmGetAlarmProcedures();
        client.setUri(pathParamUri);
        client.data.optional=optional;
        client.data.alarmCode=alarmCode;
        // Headers are attached just before sending, so the caller's map is what the request goes
        // out with. The map is handed over as is, not copied here.
        client.setHttpHeaderPropertyMap(headers);
        // The cast depends on CivilClient.instance().request returning the Response type that
        // belongs to the request object it was given. If another type comes back, this line throws
        // ClassCastException, which is not a BusinessException and so is not covered by the throws
        // clause. Every method below relies on the same pairing.
        return( (BRMAlarmGetAlarmProcedures.Response) CivilClient.instance().request(client) );
    }

     @Override
     public BRMAlarmGetAlarmStayNumberRuleInfo.Response bRMAlarmGetAlarmStayNumberRuleInfo(
         String pathParamUri,
         String optional,
         String alarmCode,
         Map<String,String> headers)
         throws BusinessException{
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
        // The parameter menuTypeParam fills the field menuType. Only the parameter carries the
        // suffix, so match on the field name when tracing the wire format.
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
        // The parameter is spelled resoureIdParam, while the field it fills is resourceId.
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
        DevicesManagerCollectionBatchDelete client = new DevicesManagerCollectionBatchDelete();
        client.setUri(pathParamUri);
        // The caller's lists are stored by reference, and no copy is made here. Either list may be
        // null or empty; this method passes them on without checking.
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
        // This request splits its inputs across three places. pathParamUri sets the base URI,
        // channelCode goes into urlPathParam, and orgCodes goes into urlParam. Moving a value to
        // data would change where the server looks for it.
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
        DevicesManagerCollectionOrganizationsAddSingle client = new DevicesManagerCollectionOrganizationsAddSingle();
        client.setUri(pathParamUri);
        client.data.orgInfo=orgInfo;
        // orgInfo travels in data, while orgCode goes into urlPathParam. The two parts are set
        // separately, so each one must be filled for its own location.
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
        ExpressaccessdoorcontrolDoor client = new ExpressaccessdoorcontrolDoor();
        client.setUri(pathParamUri);
        // channelId and status are sent as plain Strings in the body, and no value check is done
        // here.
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
        ExpressvtalkCallLoggetCallNumbers client = new ExpressvtalkCallLoggetCallNumbers();
        client.setUri(pathParamUri);
        // Both lists are stored by reference, without copying or checking for null.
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
        // The parameter name says "Uri", but the value goes into the data body field optional, not
        // into the path or query. Only pathParamUri sets the URI.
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
        AccountUserFirstLogin client = new AccountUserFirstLogin();
        client.setUri(pathParamUri);
        // All three login fields go into the body. ipAddress is whatever the caller supplies, and
        // nothing here derives or checks it.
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
        DevicesManagerCollectionShare client = new DevicesManagerCollectionShare();
        client.setUri(pathParamUri);
        // orgs, channels and userIds are all stored by reference, without copying or checking for
        // null.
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
        ExpressAppSubscribeMessage client = new ExpressAppSubscribeMessage();
        client.setUri(pathParamUri);
        // status, msgType and msgData are passed through as Strings, with no parsing or checking
        // here.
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
        // channelNum is a primitive int, so it can never be null here, and 0 is a real value
        // rather than "absent". The other two query values are Strings and may be null.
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
        ExpressPeopleCountCountByChannel client = new ExpressPeopleCountCountByChannel();
        client.setUri(pathParamUri);
        client.data.countType=countType;
        client.data.date=date;
        // channelIds is stored by reference. A null or empty list is passed on as is.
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
        ExpressPeopleCountCountByRule client = new ExpressPeopleCountCountByRule();
        client.setUri(pathParamUri);
        client.data.countType=countType;
        client.data.date=date;
        // ruleId is a primitive int, so it cannot be null. countType and date are Strings passed
        // without any format check.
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
        ExpressPeopleCountGetRules client = new ExpressPeopleCountGetRules();
        client.setUri(pathParamUri);
        // page and pageSize are ints and go into urlParam. The same concepts in
        // expressaccesspersongetPersonPicList are Strings placed in data, so the two paged calls
        // do not take the same argument types.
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
        ExpressVideoAnalyseGetHumans client = new ExpressVideoAnalyseGetHumans();
        client.setUri(pathParamUri);
        // locale, searchInfo and pageInfo all go into the request body. searchInfo and pageInfo
        // are the nested types of this specific request, so they cannot be swapped with those of
        // the NonVehicles or Vehicles calls.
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
        ExpressVideoAnalyseGetNonVehicles client = new ExpressVideoAnalyseGetNonVehicles();
        client.setUri(pathParamUri);
        // These use this request's own nested SearchInfo and PageInfo types, which are not
        // interchangeable with the sibling video analysis calls.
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
        ExpressVideoAnalyseGetVehicles client = new ExpressVideoAnalyseGetVehicles();
        client.setUri(pathParamUri);
        // These use this request's own nested SearchInfo and PageInfo types.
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
        ExpressaccesspersongetPersonPicList client = new ExpressaccesspersongetPersonPicList();
        client.setUri(pathParamUri);
        // page and pagesize are passed as Strings into the request body. Callers convert any
        // numbers themselves, and nothing here checks their format or range.
        client.data.page=pageParam;
        client.data.pagesize=pagesizeParam;
        // personId is a list despite its singular name. It is stored by reference.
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
        Expressdevicedictionary client = new Expressdevicedictionary();
        client.setUri(pathParamUri);
        // optional goes into the body, while types and locale go into urlParam. This request mixes
        // body and query fields, unlike the all-data alarm calls.
        client.data.optional=optionalParam;
        client.urlParam.types=typesParam;
        client.urlParam.locale=localeParam;
        client.setHttpHeaderPropertyMap(headers);
        return( (Expressdevicedictionary.Response) CivilClient.instance().request(client) );
    }

}
