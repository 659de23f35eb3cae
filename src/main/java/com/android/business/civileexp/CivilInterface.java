package com.android.business.civileexp;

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
 * 平台网关对外公共接口定义
 */
public interface CivilInterface {
    /**
     * 获取平台版本
     */
    VSLVersionGetVersion.Response vSLVersionGetVersion(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 获取平台版本
     */
    VSLVersionGetVersion.Response vSLVersionGetVersion(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 用户登陆第一步
     */
    AccountUserFirstLogin.Response accountUserFirstLogin(String base_uri, String user_name, String client_type, String session, Map<String,String> headers)throws BusinessException;
    /**
     * 用户登陆第一步
     */
    AccountUserFirstLogin.Response accountUserFirstLogin(String base_uri, String user_name, String client_type, String session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 用户登陆第二步
     */
    AccountUserSecondLogin.Response accountUserSecondLogin(String base_uri, String signature, String session, String key, String user_name, String client_type, String client_mac, String client_ip, String isBase64, String contentType, Map<String,String> headers)throws BusinessException;
    /**
     * 用户登陆第二步
     */
    AccountUserSecondLogin.Response accountUserSecondLogin(String base_uri, String signature, String session, String key, String user_name, String client_type, String client_mac, String client_ip, String isBase64, String contentType, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 用户注销
     */
    AccountUserDeleteSession.Response accountUserDeleteSession(String base_uri, String contentType, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 用户注销
     */
    AccountUserDeleteSession.Response accountUserDeleteSession(String base_uri, String contentType, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 用户更新会话
     */
    AccountUserUpdateSession.Response accountUserUpdateSession(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 用户更新会话
     */
    AccountUserUpdateSession.Response accountUserUpdateSession(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取指定报警布控比对报警人脸识别信息
     */
    BRMAlarmGetAlarmFaceRecognitionInfo.Response bRMAlarmGetAlarmFaceRecognitionInfo(String base_uri, String $User_Session, String id, Map<String,String> headers)throws BusinessException;
    /**
     * 获取指定报警布控比对报警人脸识别信息
     */
    BRMAlarmGetAlarmFaceRecognitionInfo.Response bRMAlarmGetAlarmFaceRecognitionInfo(String base_uri, String $User_Session, String id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取指定报警处理流程信息
     */
    BRMAlarmGetAlarmProcedures.Response bRMAlarmGetAlarmProcedures(String base_uri, String $User_Session, String id, Map<String,String> headers)throws BusinessException;
    /**
     * 获取指定报警处理流程信息
     */
    BRMAlarmGetAlarmProcedures.Response bRMAlarmGetAlarmProcedures(String base_uri, String $User_Session, String id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取指定报警报警人员逗留规则信息
     */
    BRMAlarmGetAlarmStayNumberRuleInfo.Response bRMAlarmGetAlarmStayNumberRuleInfo(String base_uri, String $User_Session, String id, Map<String,String> headers)throws BusinessException;
    /**
     * 获取指定报警报警人员逗留规则信息
     */
    BRMAlarmGetAlarmStayNumberRuleInfo.Response bRMAlarmGetAlarmStayNumberRuleInfo(String base_uri, String $User_Session, String id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取平台内置事件报警类型
     */
    BRMAlarmGetAlarmTypes.Response bRMAlarmGetAlarmTypes(String base_uri, String $User_Session, String contentType, Map<String,String> headers)throws BusinessException;
    /**
     * 获取平台内置事件报警类型
     */
    BRMAlarmGetAlarmTypes.Response bRMAlarmGetAlarmTypes(String base_uri, String $User_Session, String contentType, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 处理报警（包括布控和逻辑处理）
     */
    BRMAlarmHandleAlarm.Response bRMAlarmHandleAlarm(String base_uri, String id, String remark, String handledType, String handleTime, String $User_Session, List<String> handler, String contentType, Map<String,String> headers)throws BusinessException;
    /**
     * 处理报警（包括布控和逻辑处理）
     */
    BRMAlarmHandleAlarm.Response bRMAlarmHandleAlarm(String base_uri, String id, String remark, String handledType, String handleTime, String $User_Session, List<String> handler, String contentType, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 查询所有报警信息
     */
    BRMAlarmQueryAlarms.Response bRMAlarmQueryAlarms(String base_uri, String $User_Session, BRMAlarmQueryAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryAlarms.RequestData.OrderInfo orderInfo, Map<String,String> headers)throws BusinessException;
    /**
     * 查询所有报警信息
     */
    BRMAlarmQueryAlarms.Response bRMAlarmQueryAlarms(String base_uri, String $User_Session, BRMAlarmQueryAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryAlarms.RequestData.OrderInfo orderInfo, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 查询人脸报警信息
     */
    BRMAlarmQueryFaceAlarms.Response bRMAlarmQueryFaceAlarms(String base_uri, String $User_Session, BRMAlarmQueryFaceAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryFaceAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryFaceAlarms.RequestData.OrderInfo orderInfo, Map<String,String> headers)throws BusinessException;
    /**
     * 查询人脸报警信息
     */
    BRMAlarmQueryFaceAlarms.Response bRMAlarmQueryFaceAlarms(String base_uri, String $User_Session, BRMAlarmQueryFaceAlarms.RequestData.SearchInfo searchInfo, BRMAlarmQueryFaceAlarms.RequestData.PageInfo pageInfo, BRMAlarmQueryFaceAlarms.RequestData.OrderInfo orderInfo, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取Emap服务配置
     */
    BRMConfigGetEmapInfo.Response bRMConfigGetEmapInfo(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取Emap服务配置
     */
    BRMConfigGetEmapInfo.Response bRMConfigGetEmapInfo(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取消息队列配置
     */
    BRMConfigGetMqConfig.Response bRMConfigGetMqConfig(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取消息队列配置
     */
    BRMConfigGetMqConfig.Response bRMConfigGetMqConfig(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取当前调用关联的媒体节点
     */
    BRMDeviceGetCurrentMediaVK.Response bRMDeviceGetCurrentMediaVK(String base_uri, String $User_Session, String id, Map<String,String> headers)throws BusinessException;
    /**
     * 获取当前调用关联的媒体节点
     */
    BRMDeviceGetCurrentMediaVK.Response bRMDeviceGetCurrentMediaVK(String base_uri, String $User_Session, String id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取媒体节点视频流
     */
    BRMDeviceGetMediaVKs.Response bRMDeviceGetMediaVKs(String base_uri, String $User_Session, String stream_type, String original_stream, String id, Map<String,String> headers)throws BusinessException;
    /**
     * 获取媒体节点视频流
     */
    BRMDeviceGetMediaVKs.Response bRMDeviceGetMediaVKs(String base_uri, String $User_Session, String stream_type, String original_stream, String id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 新增人员
     */
    BRMFacePersonAddPerson.Response bRMFacePersonAddPerson(String base_uri, String Certificate_Type, String Gender, String $User_Session, String Certificate_No, String Picture, String Name, String Remark, String Repository_ID, String Birthday, String Address, String Phone, Map<String,String> headers)throws BusinessException;
    /**
     * 新增人员
     */
    BRMFacePersonAddPerson.Response bRMFacePersonAddPerson(String base_uri, String Certificate_Type, String Gender, String $User_Session, String Certificate_No, String Picture, String Name, String Remark, String Repository_ID, String Birthday, String Address, String Phone, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 删除人员
     */
    BRMFacePersonDeletePerson.Response bRMFacePersonDeletePerson(String base_uri, String $User_Session, String id, Map<String,String> headers)throws BusinessException;
    /**
     * 删除人员
     */
    BRMFacePersonDeletePerson.Response bRMFacePersonDeletePerson(String base_uri, String $User_Session, String id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取人员信息
     */
    BRMFacePersonGetPerson.Response bRMFacePersonGetPerson(String base_uri, String $User_Session, String id, Map<String,String> headers)throws BusinessException;
    /**
     * 获取人员信息
     */
    BRMFacePersonGetPerson.Response bRMFacePersonGetPerson(String base_uri, String $User_Session, String id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取人员列表信息
     */
    BRMFacePersonGetPersons.Response bRMFacePersonGetPersons(String base_uri, String $User_Session, String language, BRMFacePersonGetPersons.RequestData.SearchInfo searchInfo, BRMFacePersonGetPersons.RequestData.PageInfo pageInfo, BRMFacePersonGetPersons.RequestData.OrderInfo orderInfo, Map<String,String> headers)throws BusinessException;
    /**
     * 获取人员列表信息
     */
    BRMFacePersonGetPersons.Response bRMFacePersonGetPersons(String base_uri, String $User_Session, String language, BRMFacePersonGetPersons.RequestData.SearchInfo searchInfo, BRMFacePersonGetPersons.RequestData.PageInfo pageInfo, BRMFacePersonGetPersons.RequestData.OrderInfo orderInfo, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 更新人员
     */
    BRMFacePersonUpdatePerson.Response bRMFacePersonUpdatePerson(String base_uri, String Certificate_Type, String Birthday, String Gender, String $User_Session, String Certificate_No, String ID, String Name, String Remark, String Address, String Phone, String Picture, String Person_Type, Map<String,String> headers)throws BusinessException;
    /**
     * 更新人员
     */
    BRMFacePersonUpdatePerson.Response bRMFacePersonUpdatePerson(String base_uri, String Certificate_Type, String Birthday, String Gender, String $User_Session, String Certificate_No, String ID, String Name, String Remark, String Address, String Phone, String Picture, String Person_Type, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取人员类型列表
     */
    BRMFacePersonTypeGetPersonType.Response bRMFacePersonTypeGetPersonType(String base_uri, String $User_Session, String language, Map<String,String> headers)throws BusinessException;
    /**
     * 获取人员类型列表
     */
    BRMFacePersonTypeGetPersonType.Response bRMFacePersonTypeGetPersonType(String base_uri, String $User_Session, String language, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 根据人脸特征信息检索人脸抓拍记录
     */
    BRMFaceRecordGetByFeature.Response bRMFaceRecordGetByFeature(String base_uri, String Gender, String $User_Session, List<String> Channel, String Stop_Time, String Features, String Glasses, String Page_No, String Start_Time, String Repository_ID, String Age, String Page_Size, String Similarity, Map<String,String> headers)throws BusinessException;
    /**
     * 根据人脸特征信息检索人脸抓拍记录
     */
    BRMFaceRecordGetByFeature.Response bRMFaceRecordGetByFeature(String base_uri, String Gender, String $User_Session, List<String> Channel, String Stop_Time, String Features, String Glasses, String Page_No, String Start_Time, String Repository_ID, String Age, String Page_Size, String Similarity, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 根据人脸图像检索人脸抓拍记录
     */
    BRMFaceRecordGetByPicture.Response bRMFaceRecordGetByPicture(String base_uri, String Gender, String $User_Session, List<String> Pictures, String Channel, String Glasses, String Stop_Time, String Repository_ID, String contentType, String Start_Time, String Age, String Similarity, Map<String,String> headers)throws BusinessException;
    /**
     * 根据人脸图像检索人脸抓拍记录
     */
    BRMFaceRecordGetByPicture.Response bRMFaceRecordGetByPicture(String base_uri, String Gender, String $User_Session, List<String> Pictures, String Channel, String Glasses, String Stop_Time, String Repository_ID, String contentType, String Start_Time, String Age, String Similarity, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 根据人脸特征信息检索指定人员及其指定人脸库绑定的人脸
     */
    BRMFaceRepositoryGetByFeature.Response bRMFaceRepositoryGetByFeature(String base_uri, String Gender, String $User_Session, String Stop_Time, List<String> Features, String Glasses, String Page_No, String Start_Time, String Repository_ID, String Age, String Page_Size, String Similarity, Map<String,String> headers)throws BusinessException;
    /**
     * 根据人脸特征信息检索指定人员及其指定人脸库绑定的人脸
     */
    BRMFaceRepositoryGetByFeature.Response bRMFaceRepositoryGetByFeature(String base_uri, String Gender, String $User_Session, String Stop_Time, List<String> Features, String Glasses, String Page_No, String Start_Time, String Repository_ID, String Age, String Page_Size, String Similarity, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 根据人脸图像检索指定人脸库及指定人员的绑定人脸
     */
    BRMFaceRepositoryGetByPicture.Response bRMFaceRepositoryGetByPicture(String base_uri, String Gender, String $User_Session, String Glasses, String Repository_ID, String Age, String Similarity, String Image, Map<String,String> headers)throws BusinessException;
    /**
     * 根据人脸图像检索指定人脸库及指定人员的绑定人脸
     */
    BRMFaceRepositoryGetByPicture.Response bRMFaceRepositoryGetByPicture(String base_uri, String Gender, String $User_Session, String Glasses, String Repository_ID, String Age, String Similarity, String Image, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取人脸库列表
     */
    BRMFaceRepositoryGetRepositorys.Response bRMFaceRepositoryGetRepositorys(String base_uri, String $User_Session, String language, BRMFaceRepositoryGetRepositorys.RequestData.SearchInfo searchInfo, BRMFaceRepositoryGetRepositorys.RequestData.PageInfo pageInfo, Map<String,String> headers)throws BusinessException;
    /**
     * 获取人脸库列表
     */
    BRMFaceRepositoryGetRepositorys.Response bRMFaceRepositoryGetRepositorys(String base_uri, String $User_Session, String language, BRMFaceRepositoryGetRepositorys.RequestData.SearchInfo searchInfo, BRMFaceRepositoryGetRepositorys.RequestData.PageInfo pageInfo, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取菜单权限
     */
    BRMUserGetMenuRights.Response bRMUserGetMenuRights(String base_uri, String id, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取菜单权限
     */
    BRMUserGetMenuRights.Response bRMUserGetMenuRights(String base_uri, String id, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取指定权限的用户信息
     */
    BRMUserGetRightUsers.Response bRMUserGetRightUsers(String base_uri, String id, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取指定权限的用户信息
     */
    BRMUserGetRightUsers.Response bRMUserGetRightUsers(String base_uri, String id, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取所有用户信息
     */
    BRMUserGetUsers.Response bRMUserGetUsers(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取所有用户信息
     */
    BRMUserGetUsers.Response bRMUserGetUsers(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取设备预制点
     */
    DMSPtzGetPresetPoints.Response dMSPtzGetPresetPoints(String base_uri, String $User_Session, String device, Map<String,String> headers)throws BusinessException;
    /**
     * 获取设备预制点
     */
    DMSPtzGetPresetPoints.Response dMSPtzGetPresetPoints(String base_uri, String $User_Session, String device, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 操作云台调节焦距
     */
    DMSPtzOperateCamera.Response dMSPtzOperateCamera(String base_uri, String device, String action, String Channel, String Code_Stream, String $User_Session, String contentType, String preset_id, Map<String,String> headers)throws BusinessException;
    /**
     * 操作云台调节焦距
     */
    DMSPtzOperateCamera.Response dMSPtzOperateCamera(String base_uri, String device, String action, String Channel, String Code_Stream, String $User_Session, String contentType, String preset_id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 控制云台方向
     */
    DMSPtzOperateDirect.Response dMSPtzOperateDirect(String base_uri, String device, String action, String Channel, String Code_Stream, String $User_Session, String contentType, String preset_id, Map<String,String> headers)throws BusinessException;
    /**
     * 控制云台方向
     */
    DMSPtzOperateDirect.Response dMSPtzOperateDirect(String base_uri, String device, String action, String Channel, String Code_Stream, String $User_Session, String contentType, String preset_id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 操作预制点
     */
    DMSPtzOperatePresetPoint.Response dMSPtzOperatePresetPoint(String base_uri, String device, String action, String Channel, String Code_Stream, String $User_Session, String contentType, String preset_id, Map<String,String> headers)throws BusinessException;
    /**
     * 操作预制点
     */
    DMSPtzOperatePresetPoint.Response dMSPtzOperatePresetPoint(String base_uri, String device, String action, String Channel, String Code_Stream, String $User_Session, String contentType, String preset_id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 快速定位
     */
    DMSPtzSitPosition.Response dMSPtzSitPosition(String base_uri, String device, String Innercode, String Zoom, String $User_Session, String X, String Y, Map<String,String> headers)throws BusinessException;
    /**
     * 快速定位
     */
    DMSPtzSitPosition.Response dMSPtzSitPosition(String base_uri, String device, String Innercode, String Zoom, String $User_Session, String X, String Y, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 部门，通道批量删除接口
     */
    DevicesManagerCollectionBatchDelete.Response devicesManagerCollectionBatchDelete(String base_uri, List<DevicesManagerCollectionBatchDelete.RequestData.OrgsElement> orgs, List<DevicesManagerCollectionBatchDelete.RequestData.ChannelsElement> channels, Map<String,String> headers)throws BusinessException;
    /**
     * 部门，通道批量删除接口
     */
    DevicesManagerCollectionBatchDelete.Response devicesManagerCollectionBatchDelete(String base_uri, List<DevicesManagerCollectionBatchDelete.RequestData.OrgsElement> orgs, List<DevicesManagerCollectionBatchDelete.RequestData.ChannelsElement> channels, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 采集批量添加通道
     */
    DevicesManagerCollectionChannelsAdd.Response devicesManagerCollectionChannelsAdd(String base_uri, List<DevicesManagerCollectionChannelsAdd.RequestData.DataElement> data, Map<String,String> headers)throws BusinessException;
    /**
     * 采集批量添加通道
     */
    DevicesManagerCollectionChannelsAdd.Response devicesManagerCollectionChannelsAdd(String base_uri, List<DevicesManagerCollectionChannelsAdd.RequestData.DataElement> data, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 采集批量删除通道
     */
    DevicesManagerCollectionChannelsDelete.Response devicesManagerCollectionChannelsDelete(String base_uri, String $User_Session, String collection_id, Map<String,String> headers)throws BusinessException;
    /**
     * 采集批量删除通道
     */
    DevicesManagerCollectionChannelsDelete.Response devicesManagerCollectionChannelsDelete(String base_uri, String $User_Session, String collection_id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 采集查询通道
     */
    DevicesManagerCollectionChannelsQuery.Response devicesManagerCollectionChannelsQuery(String base_uri, String $User_Session, int page_size, String Collection_ID, String page_no, String KeyWord, Map<String,String> headers)throws BusinessException;
    /**
     * 采集查询通道
     */
    DevicesManagerCollectionChannelsQuery.Response devicesManagerCollectionChannelsQuery(String base_uri, String $User_Session, int page_size, String Collection_ID, String page_no, String KeyWord, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 单条添加部门
     */
    DevicesManagerCollectionOrganizationsAddSingle.Response devicesManagerCollectionOrganizationsAddSingle(String base_uri, DevicesManagerCollectionOrganizationsAddSingle.RequestData.OrgInfo orgInfo, String parentid, Map<String,String> headers)throws BusinessException;
    /**
     * 单条添加部门
     */
    DevicesManagerCollectionOrganizationsAddSingle.Response devicesManagerCollectionOrganizationsAddSingle(String base_uri, DevicesManagerCollectionOrganizationsAddSingle.RequestData.OrgInfo orgInfo, String parentid, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 查询用户所有组织
     */
    DevicesManagerCollectionOrganizationsQuery.Response devicesManagerCollectionOrganizationsQuery(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 查询用户所有组织
     */
    DevicesManagerCollectionOrganizationsQuery.Response devicesManagerCollectionOrganizationsQuery(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 分享用户，同时可共享用户部门和集合通道
     */
    DevicesManagerCollectionShare.Response devicesManagerCollectionShare(String base_uri, List<DevicesManagerCollectionShare.RequestData.OrgsElement> orgs, List<DevicesManagerCollectionShare.RequestData.ChannelsElement> channels, List<String> users, Map<String,String> headers)throws BusinessException;
    /**
     * 分享用户，同时可共享用户部门和集合通道
     */
    DevicesManagerCollectionShare.Response devicesManagerCollectionShare(String base_uri, List<DevicesManagerCollectionShare.RequestData.OrgsElement> orgs, List<DevicesManagerCollectionShare.RequestData.ChannelsElement> channels, List<String> users, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取人员驻留规则
     */
    ExpressAlarmRuleGetStayNumberRule.Response expressAlarmRuleGetStayNumberRule(String base_uri, String token, Map<String,String> headers)throws BusinessException;
    /**
     * 获取人员驻留规则
     */
    ExpressAlarmRuleGetStayNumberRule.Response expressAlarmRuleGetStayNumberRule(String base_uri, String token, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取人员驻留规则列表
     */
    ExpressAlarmRuleGetStayNumberRules.Response expressAlarmRuleGetStayNumberRules(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 获取人员驻留规则列表
     */
    ExpressAlarmRuleGetStayNumberRules.Response expressAlarmRuleGetStayNumberRules(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取消息推送状态
     */
    ExpressAppGetMessageSubscribeStatus.Response expressAppGetMessageSubscribeStatus(String base_uri, String Cookie, Map<String,String> headers)throws BusinessException;
    /**
     * 获取消息推送状态
     */
    ExpressAppGetMessageSubscribeStatus.Response expressAppGetMessageSubscribeStatus(String base_uri, String Cookie, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 注册设备
     */
    ExpressAppRegisterDevice.Response expressAppRegisterDevice(String base_uri, String platform, String userId, String deviceToken, String Authorization, Map<String,String> headers)throws BusinessException;
    /**
     * 注册设备
     */
    ExpressAppRegisterDevice.Response expressAppRegisterDevice(String base_uri, String platform, String userId, String deviceToken, String Authorization, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 订阅消息
     */
    ExpressAppSubscribeMessage.Response expressAppSubscribeMessage(String base_uri, String platform, String messageType, String Authorization, Map<String,String> headers)throws BusinessException;
    /**
     * 订阅消息
     */
    ExpressAppSubscribeMessage.Response expressAppSubscribeMessage(String base_uri, String platform, String messageType, String Authorization, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取通道数量
     */
    ExpressMapGetAllChannelsCount.Response expressMapGetAllChannelsCount(String base_uri, String Authorization, double langitude, double longitude, double radius, double zoom, String path, String keyword, boolean includeSub, int isGis, String pointType, String Cookie, Map<String,String> headers)throws BusinessException;
    /**
     * 获取通道数量
     */
    ExpressMapGetAllChannelsCount.Response expressMapGetAllChannelsCount(String base_uri, String Authorization, double langitude, double longitude, double radius, double zoom, String path, String keyword, boolean includeSub, int isGis, String pointType, String Cookie, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取所有GIS通道
     */
    ExpressMapGetAllGisChannels.Response expressMapGetAllGisChannels(String base_uri, String Authorization, double langitude, double longitude, double radius, double zoom, String path, String keyword, boolean includeSub, int isGis, String pointType, String Cookie, Map<String,String> headers)throws BusinessException;
    /**
     * 获取所有GIS通道
     */
    ExpressMapGetAllGisChannels.Response expressMapGetAllGisChannels(String base_uri, String Authorization, double langitude, double longitude, double radius, double zoom, String path, String keyword, boolean includeSub, int isGis, String pointType, String Cookie, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取视图坐标信息
     */
    ExpressMapGetBitChannels.Response expressMapGetBitChannels(String base_uri, String id, String mapId, String Authorization, boolean includeSub, int isGis, String keyword, String pointType, Map<String,String> headers)throws BusinessException;
    /**
     * 获取视图坐标信息
     */
    ExpressMapGetBitChannels.Response expressMapGetBitChannels(String base_uri, String id, String mapId, String Authorization, boolean includeSub, int isGis, String keyword, String pointType, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取地图信息
     */
    ExpressMapGetBitMapInfos.Response expressMapGetBitMapInfos(String base_uri, String Cookie, Map<String,String> headers)throws BusinessException;
    /**
     * 获取地图信息
     */
    ExpressMapGetBitMapInfos.Response expressMapGetBitMapInfos(String base_uri, String Cookie, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取视图坐标信息
     */
    ExpressMapGetGisChannel.Response expressMapGetGisChannel(String base_uri, int mapType, String Authorization, String keyword, Map<String,String> headers)throws BusinessException;
    /**
     * 获取视图坐标信息
     */
    ExpressMapGetGisChannel.Response expressMapGetGisChannel(String base_uri, int mapType, String Authorization, String keyword, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取点位客流统计数据
     */
    ExpressPeopleCountCountByChannel.Response expressPeopleCountCountByChannel(String base_uri, String end_time, String Cookie, List<String> channel_ids, Map<String,String> headers)throws BusinessException;
    /**
     * 获取点位客流统计数据
     */
    ExpressPeopleCountCountByChannel.Response expressPeopleCountCountByChannel(String base_uri, String end_time, String Cookie, List<String> channel_ids, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 根据客流规则获取结果
     */
    ExpressPeopleCountCountByRule.Response expressPeopleCountCountByRule(String base_uri, String end_time, String Cookie, int rule_type, Map<String,String> headers)throws BusinessException;
    /**
     * 根据客流规则获取结果
     */
    ExpressPeopleCountCountByRule.Response expressPeopleCountCountByRule(String base_uri, String end_time, String Cookie, int rule_type, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取客流统计规则列表
     */
    ExpressPeopleCountGetRules.Response expressPeopleCountGetRules(String base_uri, int page_size, int page_no, String search_text, Map<String,String> headers)throws BusinessException;
    /**
     * 获取客流统计规则列表
     */
    ExpressPeopleCountGetRules.Response expressPeopleCountGetRules(String base_uri, int page_size, int page_no, String search_text, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取变倍Z轴最大值。
     */
    ExpressPtzGetPTZMaxZoom.Response expressPtzGetPTZMaxZoom(String base_uri, String user_id, String $User_Session, String token, String channel_id, String device_id, ExpressPtzGetPTZMaxZoom.RequestData.Data data, Map<String,String> headers)throws BusinessException;
    /**
     * 获取变倍Z轴最大值。
     */
    ExpressPtzGetPTZMaxZoom.Response expressPtzGetPTZMaxZoom(String base_uri, String user_id, String $User_Session, String token, String channel_id, String device_id, ExpressPtzGetPTZMaxZoom.RequestData.Data data, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取设备通道云台位置
     */
    ExpressPtzGetPosition.Response expressPtzGetPosition(String base_uri, String user_id, String $User_Session, String token, String channel_id, String device_id, ExpressPtzGetPosition.RequestData.Data data, Map<String,String> headers)throws BusinessException;
    /**
     * 获取设备通道云台位置
     */
    ExpressPtzGetPosition.Response expressPtzGetPosition(String base_uri, String user_id, String $User_Session, String token, String channel_id, String device_id, ExpressPtzGetPosition.RequestData.Data data, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 云台抓图
     */
    ExpressPtzPtzCapture.Response expressPtzPtzCapture(String base_uri, String user_id, String $User_Session, String token, String channel_id, String device_id, ExpressPtzPtzCapture.RequestData.Data data, Map<String,String> headers)throws BusinessException;
    /**
     * 云台抓图
     */
    ExpressPtzPtzCapture.Response expressPtzPtzCapture(String base_uri, String user_id, String $User_Session, String token, String channel_id, String device_id, ExpressPtzPtzCapture.RequestData.Data data, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 摄像机转向到制定点位
     */
    ExpressPtzSetPtzAngleMultiple.Response expressPtzSetPtzAngleMultiple(String base_uri, String user_id, String $User_Session, String token, String channel_id, String device_id, ExpressPtzSetPtzAngleMultiple.RequestData.Data data, Map<String,String> headers)throws BusinessException;
    /**
     * 摄像机转向到制定点位
     */
    ExpressPtzSetPtzAngleMultiple.Response expressPtzSetPtzAngleMultiple(String base_uri, String user_id, String $User_Session, String token, String channel_id, String device_id, ExpressPtzSetPtzAngleMultiple.RequestData.Data data, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取视图库人体库
     */
    ExpressVideoAnalyseGetHumans.Response expressVideoAnalyseGetHumans(String base_uri, String $User_Session, ExpressVideoAnalyseGetHumans.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetHumans.RequestData.PageInfo pageInfo, Map<String,String> headers)throws BusinessException;
    /**
     * 获取视图库人体库
     */
    ExpressVideoAnalyseGetHumans.Response expressVideoAnalyseGetHumans(String base_uri, String $User_Session, ExpressVideoAnalyseGetHumans.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetHumans.RequestData.PageInfo pageInfo, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取视图库非机动车库
     */
    ExpressVideoAnalyseGetNonVehicles.Response expressVideoAnalyseGetNonVehicles(String base_uri, String $User_Session, ExpressVideoAnalyseGetNonVehicles.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetNonVehicles.RequestData.PageInfo pageInfo, Map<String,String> headers)throws BusinessException;
    /**
     * 获取视图库非机动车库
     */
    ExpressVideoAnalyseGetNonVehicles.Response expressVideoAnalyseGetNonVehicles(String base_uri, String $User_Session, ExpressVideoAnalyseGetNonVehicles.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetNonVehicles.RequestData.PageInfo pageInfo, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取视图库机动车库
     */
    ExpressVideoAnalyseGetVehicles.Response expressVideoAnalyseGetVehicles(String base_uri, String $User_Session, ExpressVideoAnalyseGetVehicles.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetVehicles.RequestData.PageInfo pageInfo, Map<String,String> headers)throws BusinessException;
    /**
     * 获取视图库机动车库
     */
    ExpressVideoAnalyseGetVehicles.Response expressVideoAnalyseGetVehicles(String base_uri, String $User_Session, ExpressVideoAnalyseGetVehicles.RequestData.SearchInfo searchInfo, ExpressVideoAnalyseGetVehicles.RequestData.PageInfo pageInfo, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 新增访客
     */
    ExpressVisitorAddVisitor.Response expressVisitorAddVisitor(String base_uri, String $User_Session, String content_Type, String name, String gender, String id_type, String id_no, String mobile, String company, String visit_reason, String start_time, String end_time, String remark, String picture, String car_num, String visited_person, String visitor_num, ExpressVisitorAddVisitor.RequestData.AuthInfo authInfo, ExpressVisitorAddVisitor.RequestData.RightInfo rightInfo, Map<String,String> headers)throws BusinessException;
    /**
     * 新增访客
     */
    ExpressVisitorAddVisitor.Response expressVisitorAddVisitor(String base_uri, String $User_Session, String content_Type, String name, String gender, String id_type, String id_no, String mobile, String company, String visit_reason, String start_time, String end_time, String remark, String picture, String car_num, String visited_person, String visitor_num, ExpressVisitorAddVisitor.RequestData.AuthInfo authInfo, ExpressVisitorAddVisitor.RequestData.RightInfo rightInfo, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 清除过期访客
     */
    ExpressVisitorClearOverdueVisitors.Response expressVisitorClearOverdueVisitors(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 清除过期访客
     */
    ExpressVisitorClearOverdueVisitors.Response expressVisitorClearOverdueVisitors(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 重新生成访客二维码
     */
    ExpressVisitorGenerateQRCode.Response expressVisitorGenerateQRCode(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 重新生成访客二维码
     */
    ExpressVisitorGenerateQRCode.Response expressVisitorGenerateQRCode(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取当前APP用户登记的访客记录
     */
    ExpressVisitorGetAppUserVisitorRecords.Response expressVisitorGetAppUserVisitorRecords(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 获取当前APP用户登记的访客记录
     */
    ExpressVisitorGetAppUserVisitorRecords.Response expressVisitorGetAppUserVisitorRecords(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取访客历史记录
     */
    ExpressVisitorGetHistoryRecords.Response expressVisitorGetHistoryRecords(String base_uri, String $User_Session, String page_size, String name, String start_time, String visit_reason, String id_no, String end_time, String gender, String company, String mobile, String page_no, String id_type, Map<String,String> headers)throws BusinessException;
    /**
     * 获取访客历史记录
     */
    ExpressVisitorGetHistoryRecords.Response expressVisitorGetHistoryRecords(String base_uri, String $User_Session, String page_size, String name, String start_time, String visit_reason, String id_no, String end_time, String gender, String company, String mobile, String page_no, String id_type, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取访客记录
     */
    ExpressVisitorGetVisitor.Response expressVisitorGetVisitor(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取访客记录
     */
    ExpressVisitorGetVisitor.Response expressVisitorGetVisitor(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取当前用户登记的访客
     */
    ExpressVisitorGetVisitors.Response expressVisitorGetVisitors(String base_uri, String $User_Session, String name, String start_time, String visit_reason, String id_no, String end_time, String gender, String company, String mobile, Map<String,String> headers)throws BusinessException;
    /**
     * 获取当前用户登记的访客
     */
    ExpressVisitorGetVisitors.Response expressVisitorGetVisitors(String base_uri, String $User_Session, String name, String start_time, String visit_reason, String id_no, String end_time, String gender, String company, String mobile, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 查询访客配置列表
     */
    ExpressVisitorQueryVisitorConfig.Response expressVisitorQueryVisitorConfig(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 查询访客配置列表
     */
    ExpressVisitorQueryVisitorConfig.Response expressVisitorQueryVisitorConfig(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 更新访客
     */
    ExpressVisitorUpdateVisitor.Response expressVisitorUpdateVisitor(String base_uri, String $User_Session, String content_Type, String id, String name, String gender, String id_type, String id_no, String mobile, String company, String visit_reason, String start_time, String end_time, String remark, String picture, String car_num, String visited_person, String visitor_num, ExpressVisitorUpdateVisitor.RequestData.AuthInfo authInfo, ExpressVisitorUpdateVisitor.RequestData.RightInfo rightInfo, String status, Map<String,String> headers)throws BusinessException;
    /**
     * 更新访客
     */
    ExpressVisitorUpdateVisitor.Response expressVisitorUpdateVisitor(String base_uri, String $User_Session, String content_Type, String id, String name, String gender, String id_type, String id_no, String mobile, String company, String visit_reason, String start_time, String end_time, String remark, String picture, String car_num, String visited_person, String visitor_num, ExpressVisitorUpdateVisitor.RequestData.AuthInfo authInfo, ExpressVisitorUpdateVisitor.RequestData.RightInfo rightInfo, String status, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 更新访客配置
     */
    ExpressVisitorUpdateVisitorConfig.Response expressVisitorUpdateVisitorConfig(String base_uri, String $User_Session, String content_Type, String config_id, String start_time, String end_time, String remark, String status, List<String> config_delete, List<String> channels_delete, List<String> users_delete, Map<String,String> headers)throws BusinessException;
    /**
     * 更新访客配置
     */
    ExpressVisitorUpdateVisitorConfig.Response expressVisitorUpdateVisitorConfig(String base_uri, String $User_Session, String content_Type, String config_id, String start_time, String end_time, String remark, String status, List<String> config_delete, List<String> channels_delete, List<String> users_delete, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 配置门禁全局控制的门
     */
    ExpressaccessdoorconfigGlobalControlDoor.Response expressaccessdoorconfigGlobalControlDoor(String base_uri, List<String> doorIds, Map<String,String> headers)throws BusinessException;
    /**
     * 配置门禁全局控制的门
     */
    ExpressaccessdoorconfigGlobalControlDoor.Response expressaccessdoorconfigGlobalControlDoor(String base_uri, List<String> doorIds, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 单个门控制
     */
    ExpressaccessdoorcontrolDoor.Response expressaccessdoorcontrolDoor(String base_uri, String type, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 单个门控制
     */
    ExpressaccessdoorcontrolDoor.Response expressaccessdoorcontrolDoor(String base_uri, String type, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 操作梯控主机抽象接口
     */
    ExpressaccessdoorcontrolElevator.Response expressaccessdoorcontrolElevator(String base_uri, String ea_type, Map<String,String> headers)throws BusinessException;
    /**
     * 操作梯控主机抽象接口
     */
    ExpressaccessdoorcontrolElevator.Response expressaccessdoorcontrolElevator(String base_uri, String ea_type, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取门禁全局联动配置
     */
    ExpressaccessdoorgetGlobalControlConfig.Response expressaccessdoorgetGlobalControlConfig(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 获取门禁全局联动配置
     */
    ExpressaccessdoorgetGlobalControlConfig.Response expressaccessdoorgetGlobalControlConfig(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取门禁全局控制状态
     */
    ExpressaccessdoorgetGlobalControlStatus.Response expressaccessdoorgetGlobalControlStatus(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 获取门禁全局控制状态
     */
    ExpressaccessdoorgetGlobalControlStatus.Response expressaccessdoorgetGlobalControlStatus(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 门禁全局控制
     */
    ExpressaccessdoorglobalControlDoor.Response expressaccessdoorglobalControlDoor(String base_uri, String type, Map<String,String> headers)throws BusinessException;
    /**
     * 门禁全局控制
     */
    ExpressaccessdoorglobalControlDoor.Response expressaccessdoorglobalControlDoor(String base_uri, String type, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 批量删除门禁人员
     */
    ExpressaccesspersonbatchDeletePerson.Response expressaccesspersonbatchDeletePerson(String base_uri, String personIds, Map<String,String> headers)throws BusinessException;
    /**
     * 批量删除门禁人员
     */
    ExpressaccesspersonbatchDeletePerson.Response expressaccesspersonbatchDeletePerson(String base_uri, String personIds, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取部门树
     */
    ExpressaccesspersongetDepartmentTree.Response expressaccesspersongetDepartmentTree(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取部门树
     */
    ExpressaccesspersongetDepartmentTree.Response expressaccesspersongetDepartmentTree(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取门禁人员
     */
    ExpressaccesspersongetPerson.Response expressaccesspersongetPerson(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取门禁人员
     */
    ExpressaccesspersongetPerson.Response expressaccesspersongetPerson(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取人员列表
     */
    ExpressaccesspersongetPersonList.Response expressaccesspersongetPersonList(String base_uri, String $User_Session, String page_size, String name, String start_time, String department_id, String end_time, String card_no, String page_no, String sex, Map<String,String> headers)throws BusinessException;
    /**
     * 获取人员列表
     */
    ExpressaccesspersongetPersonList.Response expressaccesspersongetPersonList(String base_uri, String $User_Session, String page_size, String name, String start_time, String department_id, String end_time, String card_no, String page_no, String sex, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取人员图片列表
     */
    ExpressaccesspersongetPersonPicList.Response expressaccesspersongetPersonPicList(String base_uri, String person_id, String $User_Session, List<String> person_pic_ids, Map<String,String> headers)throws BusinessException;
    /**
     * 获取人员图片列表
     */
    ExpressaccesspersongetPersonPicList.Response expressaccesspersongetPersonPicList(String base_uri, String person_id, String $User_Session, List<String> person_pic_ids, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取ftp配置信息
     */
    ExpressconfiggetFtpConfigInfo.Response expressconfiggetFtpConfigInfo(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 获取ftp配置信息
     */
    ExpressconfiggetFtpConfigInfo.Response expressconfiggetFtpConfigInfo(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 控制台门禁、通道列表
     */
    Expressdevicedictionary.Response expressdevicedictionary(String base_uri, String $User_Session, String domain_id, String support_platform, Map<String,String> headers)throws BusinessException;
    /**
     * 控制台门禁、通道列表
     */
    Expressdevicedictionary.Response expressdevicedictionary(String base_uri, String $User_Session, String domain_id, String support_platform, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取门禁日志列表
     */
    ExpressloggetAccessControlLog.Response expressloggetAccessControlLog(String base_uri, String start_time, String name, List<String> event_type, List<String> channel_id, String $User_Session, String page_size, String card_no, String end_time, String page_no, String person_id, String department_id, String order_type, String contentType, Map<String,String> headers)throws BusinessException;
    /**
     * 获取门禁日志列表
     */
    ExpressloggetAccessControlLog.Response expressloggetAccessControlLog(String base_uri, String start_time, String name, List<String> event_type, List<String> channel_id, String $User_Session, String page_size, String card_no, String end_time, String page_no, String person_id, String department_id, String order_type, String contentType, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 可视对讲APP报警日志
     */
    ExpressloggetVTalkAppAlarmLog.Response expressloggetVTalkAppAlarmLog(String base_uri, String contentType, String $User_Session, String channelId, String deviceId, String startTime, String endTime, String alarmType, String pageNo, Map<String,String> headers)throws BusinessException;
    /**
     * 可视对讲APP报警日志
     */
    ExpressloggetVTalkAppAlarmLog.Response expressloggetVTalkAppAlarmLog(String base_uri, String contentType, String $User_Session, String channelId, String deviceId, String startTime, String endTime, String alarmType, String pageNo, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取视频关联关系
     */
    ExpressresourcegetVideoRealation.Response expressresourcegetVideoRealation(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取视频关联关系
     */
    ExpressresourcegetVideoRealation.Response expressresourcegetVideoRealation(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取服务列表
     */
    ExpressservergetService.Response expressservergetService(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 获取服务列表
     */
    ExpressservergetService.Response expressservergetService(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取通话日志列表
     */
    ExpressvtalkCallLoggetCallLogList.Response expressvtalkCallLoggetCallLogList(String base_uri, List<String> userIds, String endTime, String pageNo, String startTime, String pageSize, Map<String,String> headers)throws BusinessException;
    /**
     * 获取通话日志列表
     */
    ExpressvtalkCallLoggetCallLogList.Response expressvtalkCallLoggetCallLogList(String base_uri, List<String> userIds, String endTime, String pageNo, String startTime, String pageSize, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取视频通话次数列表
     */
    ExpressvtalkCallLoggetCallNumbers.Response expressvtalkCallLoggetCallNumbers(String base_uri, List<String> deviceIds, List<String> userIds, Map<String,String> headers)throws BusinessException;
    /**
     * 获取视频通话次数列表
     */
    ExpressvtalkCallLoggetCallNumbers.Response expressvtalkCallLoggetCallNumbers(String base_uri, List<String> deviceIds, List<String> userIds, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 检查版本更新
     */
    ExpressvtalkPhonecheckUpdate.Response expressvtalkPhonecheckUpdate(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 检查版本更新
     */
    ExpressvtalkPhonecheckUpdate.Response expressvtalkPhonecheckUpdate(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 生成手机号码二维码图片
     */
    ExpressvtalkPhonegenerate.Response expressvtalkPhonegenerate(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 生成手机号码二维码图片
     */
    ExpressvtalkPhonegenerate.Response expressvtalkPhonegenerate(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取推送消息用户订阅状态
     */
    ExpressvtalkPhonegetUserSubscribeStatus.Response expressvtalkPhonegetUserSubscribeStatus(String base_uri, Map<String,String> headers)throws BusinessException;
    /**
     * 获取推送消息用户订阅状态
     */
    ExpressvtalkPhonegetUserSubscribeStatus.Response expressvtalkPhonegetUserSubscribeStatus(String base_uri, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 注册
     */
    ExpressvtalkPhoneregister.Response expressvtalkPhoneregister(String base_uri, String phone, String deviceId, String deviceToken, Map<String,String> headers)throws BusinessException;
    /**
     * 注册
     */
    ExpressvtalkPhoneregister.Response expressvtalkPhoneregister(String base_uri, String phone, String deviceId, String deviceToken, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 更新用户及设备信息
     */
    ExpressvtalkPhonesetUserDeviceToken.Response expressvtalkPhonesetUserDeviceToken(String base_uri, String userId, String deviceId, String deviceToken, String platform, Map<String,String> headers)throws BusinessException;
    /**
     * 更新用户及设备信息
     */
    ExpressvtalkPhonesetUserDeviceToken.Response expressvtalkPhonesetUserDeviceToken(String base_uri, String userId, String deviceId, String deviceToken, String platform, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 设置消息推送用户订阅状态
     */
    ExpressvtalkPhonesetUserSubscribeStatus.Response expressvtalkPhonesetUserSubscribeStatus(String base_uri, String $User_Session, Map<String,String> headers)throws BusinessException;
    /**
     * 设置消息推送用户订阅状态
     */
    ExpressvtalkPhonesetUserSubscribeStatus.Response expressvtalkPhonesetUserSubscribeStatus(String base_uri, String $User_Session, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取指定组织下的设备
     */
    ResourceTreeGetDeviceOrg.Response resourceTreeGetDeviceOrg(String base_uri, String $User_Session, List<String> OrgIDs, String keyword, Map<String,String> headers)throws BusinessException;
    /**
     * 获取指定组织下的设备
     */
    ResourceTreeGetDeviceOrg.Response resourceTreeGetDeviceOrg(String base_uri, String $User_Session, List<String> OrgIDs, String keyword, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取设备信息列表
     */
    ResourceTreeGetDevices.Response resourceTreeGetDevices(String base_uri, String $User_Session, List<String> orgIDs, List<String> $devices, Map<String,String> headers)throws BusinessException;
    /**
     * 获取设备信息列表
     */
    ResourceTreeGetDevices.Response resourceTreeGetDevices(String base_uri, String $User_Session, List<String> orgIDs, List<String> $devices, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取报警录像列表
     */
    SSRecordGetAlarmRecords.Response sSRecordGetAlarmRecords(String base_uri, String $User_Session, String device_id, Map<String,String> headers)throws BusinessException;
    /**
     * 获取报警录像列表
     */
    SSRecordGetAlarmRecords.Response sSRecordGetAlarmRecords(String base_uri, String $User_Session, String device_id, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 获取月的所有录像点
     */
    SSRecordGetChannelMonthRecordStatus.Response sSRecordGetChannelMonthRecordStatus(String base_uri, String $User_Session, String channelId, String month, String deviceId, Map<String,String> headers)throws BusinessException;
    /**
     * 获取月的所有录像点
     */
    SSRecordGetChannelMonthRecordStatus.Response sSRecordGetChannelMonthRecordStatus(String base_uri, String $User_Session, String channelId, String month, String deviceId, Map<String,String> headers,int timeout)throws BusinessException;
    /**
     * 视频录像查询
     */
    SSRecordQueryRecords.Response sSRecordQueryRecords(String base_uri, String $User_Session, String stream_index, String channel_id, String end_time, String start_time, String device_id, String streaming_mode, String page_size, String record_type, String order_type, String page_no, Map<String,String> headers)throws BusinessException;
    /**
     * 视频录像查询
     */
    SSRecordQueryRecords.Response sSRecordQueryRecords(String base_uri, String $User_Session, String stream_index, String channel_id, String end_time, String start_time, String device_id, String streaming_mode, String page_size, String record_type, String order_type, String page_no, Map<String,String> headers,int timeout)throws BusinessException;
}
