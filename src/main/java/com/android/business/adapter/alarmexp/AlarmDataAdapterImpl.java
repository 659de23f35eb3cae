/*
 * Turns the alarm server's endpoints into the app's entity types. Each public method builds
 * request objects, sends them through the CivilImpl singleton with one of the path constants, and
 * maps the reply into AlarmMessageInfo, AlarmHandleInfo, FtpServerInfo, rule or alarm-type
 * entities. Every alarm-list method ends in queryAlarmsInner, which picks the face or plain
 * endpoint by a flag and applies the same field mapping to each element. Handle states use two
 * encodings: powers of two on the client, small integers on the server. They are turned into
 * server values with a base-2 logarithm and back with powers of two. Depending on the method, a
 * missing reply raises BusinessException(1), returns null or returns a partial result, and one
 * shared instance is served through the nested holder class.
 */
package com.android.business.adapter.alarmexp;

import android.text.TextUtils;

import com.android.business.civileexp.CivilImpl;
import com.android.business.client.civileexp.CivilClient;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmStayNumberRuleInfo;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.passenger.DeviceChannelRuleInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmStayNumberRuleInfo;

import util.CollectionUtils;
import util.AddressSimilarity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Summary 告警信息
 */
public class AlarmDataAdapterImpl implements AlarmDataAdapterInterface {

    //=======================================================ExpressCAS===================================
    /**
     * 获取FTP配置信息GET_FTP_CONFIG
     */
    static final String URI_GET_FTP_CONFIG = "/admin/API/config/FTP";
    /**
     * 查询告警规则-列表管理
     */
    static final String URI_GET_ALARM_RULES = "/admin/API/alarm/rule/stay-number/list";
    /**
     * 获取告警规则详情
     */
    static final String URI_GET_ALARM_RULE_DETAIL = "/admin/API/alarm/rule/stay-number";

    //========================================================ExpressBRM===============================
    /**
     * 处理告警
     */
    static final String URI_HANDLE_ALARM = "/admin/API/BRM/Alarm/HandleAlarm";
    /**
     * 获取告警信息
     */
    static final String URI_QUERY_ALARMS = "/admin/API/BRM/Alarm/QueryAlarms";
    /**
     * 获取人脸信息
     */
    static final String URI_GET_FACE_ALARMS = "/admin/API/BRM/Alarm/Face/QueryAlarms";
    /**
     * 获取告警流程
     */
    static final String URI_GET_ALARM_PROCEDURES = "/admin/API/BRM/Alarm/GetAlarmProcedures";
    /**
     * 获取已配置告警信息
     */
    static final String URI_GET_ALARM_TYPES = "/admin/API/BRM/Alarm/GetAlarmTypes";
    /**
     * 获取人脸告警的具体信息URI_GET_FACE_ALARM_DETAIL
     */
    static final String URI_GET_FACE_ALARM_DETAIL = "/admin/API/BRM/Alarm/GetAlarmFaceRecognitionInfo";
    /**
     * 根据告警ID获取告警规则详情
     */
    static final String URI_GET_ALARM_STAY_NUMBER_RULE_DETAIL = "/admin/API/BRM/Alarm/GetAlarmStayNumberRuleInfo";

    /**
     * 处理告警 请参考 {@link #URI_HANDLE_ALARM}
     *
     * @param handleInfo
     * @return 0
     * @throws BusinessException
     */
    @Override
    public int dealAlarm(AlarmConfirmInfo handleInfo) throws BusinessException {
        // Turns the client handle state, a power of two, into the server's status number as log2
        // plus one. For example dealWith 2 gives 1.0 + 1.0 = 2, which is sent as the string "2".
        int handlestatus = (int) (Math.log(handleInfo.dealWith) / Math.log(2.0) + 1.0);
        String alarmid = handleInfo.alarmId;
        String dealStatu = handlestatus + "";
        // The outgoing text is built only when a dispatch user is set. Without one, the server
        // gets an empty message even if alarmMessage holds text.
        StringBuilder sb = new StringBuilder();
        //转发需要dispatchUser字段
        if (!TextUtils.isEmpty(handleInfo.dispatchUser)) {
            // If the handling user dispatches to themselves, the text goes as it is. Otherwise it
            // is prefixed with the target user and "$forward$": target "op2" and text "check"
            // become "op2$forward$check", which is the form getAlarmProcedures splits apart again.
            if (TextUtils.equals(handleInfo.handleUser, handleInfo.dispatchUser)) {
                sb.append(handleInfo.alarmMessage);
            } else {
                //形式：zhangsan$forward$this is rec message
                sb.append(handleInfo.dispatchUser).append("$forward$").append(handleInfo.alarmMessage);
            }
        }
        String message = sb.toString();
        if (TextUtils.isEmpty(message)) {
            message = "";
        }


        // Caps the message at 255 UTF-16 units as counted by String.length. A 300-character
        // message keeps its first 255 characters.
        if (message.length() > 255) {
            message = message.substring(0, 255);
        }

        // Sends the alarm id, handling user, numeric status, built message, mail receivers and
        // comment. The method returns 0 whenever this call returns, so callers cannot read the
        // outcome from the return value.
        CivilImpl.getInstance().bRMAlarmHandleAlarm(URI_HANDLE_ALARM, URI_HANDLE_ALARM, alarmid, handleInfo.handleUser
                , dealStatu, message, handleInfo.mailReceivers, handleInfo.comment, null);
        return 0;
    }

    /**
     * 请参考 {@link #URI_QUERY_ALARMS}
     *
     * @param alarmCode
     * @return
     * @throws BusinessException
     */
    @Override
    public AlarmMessageInfo getAlarmDetailByCode(String alarmCode) throws BusinessException {
        // Looks the alarm up by its code on page 1 with page size 1, so only the first match the
        // server returns is read.
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.OrderInfo orderInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.OrderInfo();
        orderInfo.orderType = "1";//按照何种方式排序
        orderInfo.direction = "1";//升序 降序
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.PageInfo pageInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.PageInfo();
        pageInfo.pageNo = String.valueOf(1);
        pageInfo.pageSize = String.valueOf(1);
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.SearchInfo searchInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.SearchInfo();
        searchInfo.alarmCode = alarmCode;
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.Response response = CivilImpl.getInstance().bRMAlarmQueryAlarms(URI_QUERY_ALARMS, URI_QUERY_ALARMS, searchInfo, pageInfo, orderInfo, null);

        // A null reply or any code other than 200 becomes BusinessException(1) before the data is
        // touched.
        if (response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.ResponseData.AlarmsElement alarmsElement;
        // Wrapping get(0) means that an empty alarm list, or a missing data or alarms object,
        // comes out as BusinessException(1) instead of an unchecked exception.
        try {
            alarmsElement = response.data.alarms.get(0);
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new BusinessException(1);
        }
        //如果是人脸信息 则获取人脸信息 根据告警ID查询人脸 告警信息
        AlarmMessageInfo alarm = new AlarmMessageInfo();
        // Numeric fields arrive as strings and are parsed here. A non-numeric alarmDate,
        // alarmGrade, alarmStatus or alarmType throws NumberFormatException out of the method. The
        // alarm is marked as read.
        alarm.setAlarmId(alarmsElement.alarmCode);
        alarm.setTime(Long.parseLong(alarmsElement.alarmDate));
        alarm.setLevel(Integer.parseInt(alarmsElement.alarmGrade));
        alarm.setEventType(AlarmEventType.getValue(Integer.parseInt(alarmsElement.alarmStatus)));
        alarm.setAlarmType(Integer.parseInt(alarmsElement.alarmType));
        alarm.setChannelId(alarmsElement.channelId);
        alarm.setMessage(alarmsElement.handleMessage);
        alarm.setHandleUser(alarmsElement.handleUser);
        alarm.setHandleDate(alarmsElement.handleDate);
        // The channel takes precedence. Only when channelId is empty do the device code and device
        // name identify the source, and the name choice below follows the same rule.
        alarm.setAlarmSourceId(TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceCode : alarmsElement.channelId);
        alarm.setReadType(AlarmMessageInfo.ReadType.Readed);
        String name = TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceName : alarmsElement.channelName;
        alarm.setName(name);
        // The server status is remapped before the power of two is taken. 0 becomes 5, so dealWith
        // is 16; 5 becomes 1, so dealWith is 1; 2 stays and gives 2; 3 gives 4. The same mapping
        // is repeated in every alarm loop below and must be kept in step.
        int handleStatus = Integer.parseInt(alarmsElement.handleStatus);
        if (handleStatus == 0) {
            handleStatus = 5;
        } else if (handleStatus == 5) {
            handleStatus = 1;
        }
        int dealWith = (int) Math.pow(2, handleStatus - 1);
        alarm.setDealWith(AlarmDealwithType.getValue(dealWith));
        //图片放在String类型的ArrayList<String>中，以";"分隔
        if (!TextUtils.isEmpty(alarmsElement.picture)) {
            // Picture URLs arrive joined by ";", so "a.jpg;b.jpg" adds two entries. String.split
            // drops trailing empty pieces, so "a.jpg;" adds one, but an empty middle piece such as
            // in "a;;b" is added as "".
            String[] paths = alarmsElement.picture.split(";");
            for (String str : paths) {
                alarm.getPicurlArray().add(str);
            }
        }

        //再根据告警ID查找告警信息
        final com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.OrderInfo orderInfo1 = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.OrderInfo();
        orderInfo1.orderType = "1";//按照何种方式排序
        orderInfo1.direction = "1";//升序 降序
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.PageInfo pageInfo1 = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.PageInfo();
        pageInfo1.pageNo = String.valueOf(1);
        pageInfo1.pageSize = String.valueOf(1);
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.SearchInfo searchInfo1 = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.SearchInfo();
        // A second request, sent to the face endpoint with the same alarm code on page 1 with size
        // 1, looks for face recognition data for this alarm.
        searchInfo1.alarmCode = alarmCode;
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.Response bRMAlarmQueryFaceAlarmsRsp =
                CivilImpl.getInstance().bRMAlarmQueryFaceAlarms(URI_GET_FACE_ALARMS, URI_GET_FACE_ALARMS, searchInfo1, pageInfo1, orderInfo1, null);

        // A failed face query, or one with no alarms, is not an error. The plain alarm is then
        // returned without face info.
        if (bRMAlarmQueryFaceAlarmsRsp != null && bRMAlarmQueryFaceAlarmsRsp.getCode() == 200) {
            if (bRMAlarmQueryFaceAlarmsRsp.data.alarms.size() == 0) return alarm;
            com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.ResponseData.AlarmsElement alarmElement = bRMAlarmQueryFaceAlarmsRsp.data.alarms.get(0);
            //如果是人脸告警 为true，初始化人脸信息
            com.android.business.entity.AlarmMessageInfo.FaceInfo faceInfo = new AlarmMessageInfo.FaceInfo();
            faceInfo.setRepositoryName(alarmElement.faceRecognition.repositoryName);
            // An empty similarity is stored as "0". The face info time is copied from the plain
            // alarm's time, not taken from the face reply.
            faceInfo.setSimilarity(TextUtils.isEmpty(alarmElement.faceRecognition.similarity) ? "0" : alarmElement.faceRecognition.similarity);
            faceInfo.setGender(alarmElement.faceRecognition.gender);
            faceInfo.setTime(String.valueOf(alarm.getTime()));
            faceInfo.setPersonId(alarmElement.faceRecognition.personId);
            faceInfo.setPersonTypeName(alarmElement.faceRecognition.personTypeName);
            faceInfo.setBirthday(alarmElement.faceRecognition.birthday);
            faceInfo.setHousePhotoUrl(alarmElement.faceRecognition.repositoryImageUrl);
            faceInfo.setFaceImageUrl(alarmElement.faceRecognition.detectionImageUrl);
            faceInfo.setName(alarmElement.faceRecognition.name);
            faceInfo.setNationality(alarmElement.faceRecognition.nationality);
            alarm.setFaceInfo(faceInfo);

            return alarm;
        }
        return alarm;
    }

    /**
     * 请参考 {@link #URI_GET_ALARM_PROCEDURES}
     *
     * @param alarmCode
     * @return
     * @throws BusinessException
     */
    @Override
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmCode) throws BusinessException {
        // Only a null reply raises BusinessException(1) here. The reply's status code is not
        // examined.
        com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmProcedures.Response response = CivilImpl.getInstance().bRMAlarmGetAlarmProcedures(URI_GET_ALARM_PROCEDURES, URI_GET_ALARM_PROCEDURES, alarmCode, null);
        if (response == null) {
            throw new BusinessException(1);
        }
        List<AlarmHandleInfo> handleInfoList = new ArrayList<AlarmHandleInfo>();
        com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmProcedures.ResponseData procedures = response.data;
        // When data is null, the method returns an empty list instead of failing.
        if (procedures != null) {
            for (com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmProcedures.ResponseData.ProceduresElement procedure : procedures.procedures) {
                AlarmHandleInfo handleInfo = new AlarmHandleInfo();
                handleInfo.setHandleDate(procedure.handleDate);
                String message = procedure.handleMessage;
                // A message with "$" is read as sender, marker and text: "op2$forward$check" gives
                // dispatch user "op2" and message "check". The text keeps only what follows the
                // last "$", so any "$" inside the text cuts off everything before it. A leading
                // "$" leaves the sender empty, and the handling user is used instead.
                if (!TextUtils.isEmpty(message) && message.contains("$")) {
                    //处理转发信息 --- 形如 转发人$forward$消息
                    String forwardPerson = message.substring(0, message.indexOf("$"));
                    if (TextUtils.isEmpty(forwardPerson)) {
                        forwardPerson = procedure.handleUser;
                    }
                    handleInfo.setDispatchUser(forwardPerson);
                    // The text after the last "$" becomes the message. A trailing "$" leaves an
                    // empty message, because the substring starts at the end of the string.
                    if (message.lastIndexOf("$") == message.length()) {
                        message = "";
                    } else {
                        message = message.substring(message.lastIndexOf("$") + 1);
                    }
                } else {
                    // Without any "$", the dispatch user is the same as the handling user.
                    handleInfo.setDispatchUser(procedure.handleUser);
                }
                handleInfo.setHandleMessage(message);
                // The status becomes 2^(status-1) directly, without the 0/5 remapping used for
                // alarm lists. Status "3" gives 4, and status "0" gives 0.5, which the cast turns
                // into 0. A non-numeric status throws NumberFormatException.
                handleInfo.setHandleStatus((int) Math.pow(2, Integer.valueOf(procedure.handleStatus) - 1));
                handleInfo.setHandleUser(procedure.handleUser);
                handleInfo.setAlarmCode(alarmCode);
                handleInfoList.add(handleInfo);
            }
        }
        // The list is reversed before it is returned, so entries come out in the opposite of the
        // order the server sent them.
        Collections.reverse(handleInfoList);
        return handleInfoList;
    }

    /**
     * 请参考 {@link #URI_GET_FTP_CONFIG}
     *
     * @return
     * @throws BusinessException
     */
    @Override
    public FtpServerInfo getFtpServerInfo() throws BusinessException {
        // Stays null, and null is returned, when there is no reply or the reply has no data.
        FtpServerInfo info = null;
        com.telberen.client.api.Express.config.ExpressconfiggetFtpConfigInfo.Response response = CivilImpl.getInstance().expressconfiggetFtpConfigInfo(URI_GET_FTP_CONFIG, null);
        if (response != null && response.data != null) {
            info = new FtpServerInfo();
            info.password = response.data.password;
            info.userName = response.data.userName;
            // Chooses between the LAN and WAN paths by scoring each against the current
            // environment's server IP with AddressSimilarity. Only a strictly higher LAN score
            // picks the LAN path; a tie picks the WAN path.
            String baseUrl = CivilClient.instance().getEnvInfo().getServerIp();
            float likely1 = AddressSimilarity.similarity(response.data.lanPath, baseUrl);
            float likely2 = AddressSimilarity.similarity(response.data.wanPath, baseUrl);
            info.url = likely1 > likely2 ? response.data.lanPath : response.data.wanPath;
        }
        return info;
    }

    /**
     * 获取未处理的告警信息
     *
     * @param sourceId
     * @return
     */
    @Override
    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException {
        // Builds two matching request sets, one for plain alarms and one for face alarms. Both ask
        // for the same channel, page 1 with size 1, and status 0 or 1.
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.OrderInfo orderInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.OrderInfo();
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.OrderInfo faceOrderInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.OrderInfo();
        orderInfo.orderType = "1";
        faceOrderInfo.orderType = "1";
        orderInfo.direction = "1"; // 升序 降序
        faceOrderInfo.direction = "1";
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.PageInfo pageInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.PageInfo();
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.PageInfo faceInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.PageInfo();
        //选择第一页的数据
        pageInfo.pageNo = String.valueOf(1);
        faceInfo.pageNo = String.valueOf(1);
        //显示1条数据
        pageInfo.pageSize = String.valueOf(1);
        faceInfo.pageSize = String.valueOf(1);
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.SearchInfo searchInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.SearchInfo();
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.SearchInfo faceSearchInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.SearchInfo();
        //通道ID
        searchInfo.channelId = sourceId;
        faceSearchInfo.channelId = sourceId;
        //0->未处理 1->正在处理 2->已经处理
        List<String> handleStatus = new ArrayList<String>();
        handleStatus.add("0");
        handleStatus.add("1");
        searchInfo.handleStatus = handleStatus;
        faceSearchInfo.handleStatus = handleStatus;
        AlarmMessageInfo alarm = null;
        // A failed plain query leaves alarm null instead of throwing. The loop stops after the
        // first element, so at most one alarm is mapped.
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.Response response = CivilImpl.getInstance().bRMAlarmQueryAlarms(URI_QUERY_ALARMS, URI_QUERY_ALARMS, searchInfo, pageInfo, orderInfo, null);
        if (response != null && response.getCode() == 200) {
            for (com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.ResponseData.AlarmsElement alarmsElement : response.data.alarms) {
                alarm = new AlarmMessageInfo();
                alarm.setAlarmId(alarmsElement.alarmCode);
                alarm.setTime(Long.parseLong(alarmsElement.alarmDate));
                alarm.setLevel(Integer.parseInt(alarmsElement.alarmGrade));
                alarm.setEventType(AlarmEventType.getValue(Integer.parseInt(alarmsElement.alarmStatus)));
                alarm.setAlarmType(Integer.parseInt(alarmsElement.alarmType));
                alarm.setChannelId(alarmsElement.channelId);
                alarm.setMessage(alarmsElement.handleMessage);
                alarm.setHandleUser(alarmsElement.handleUser);
                alarm.setHandleDate(alarmsElement.handleDate);
                alarm.setAlarmSourceId(TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceCode : alarmsElement.channelId);
                alarm.setReadType(AlarmMessageInfo.ReadType.Readed);
                String name = TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceName : alarmsElement.channelName;
                alarm.setName(name);
                // Uses the same 0→5 and 5→1 remapping and the same power-of-two conversion as
                // getAlarmDetailByCode.
                int handleStatus1 = Integer.parseInt(alarmsElement.handleStatus);
                if (handleStatus1 == 0) {
                    handleStatus1 = 5;
                } else if (handleStatus1 == 5) {
                    handleStatus1 = 1;
                }
                int dealWith = (int) Math.pow(2, handleStatus1 - 1);
                alarm.setDealWith(AlarmDealwithType.getValue(dealWith));
                //图片放在String类型的ArrayList<String>中，以";"分隔
                if (!TextUtils.isEmpty(alarmsElement.picture)) {
                    String[] paths = alarmsElement.picture.split(";");
                    for (String str : paths) {
                        alarm.getPicurlArray().add(str);
                    }
                }
                break;
            }
        }

        // The face query is sent whatever the plain query returned. Both results are compared at
        // the end.
        com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.Response bRMAlarmQueryFaceAlarmsRsp = CivilImpl.getInstance().bRMAlarmQueryFaceAlarms(URI_GET_FACE_ALARMS, URI_GET_FACE_ALARMS, faceSearchInfo, faceInfo, faceOrderInfo, null);

        AlarmMessageInfo faceAlarm = null;
        // As in the plain branch, a failed face query just leaves faceAlarm null.
        if (bRMAlarmQueryFaceAlarmsRsp != null && bRMAlarmQueryFaceAlarmsRsp.getCode() == 200) {
            for (com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.ResponseData.AlarmsElement alarmsElement : bRMAlarmQueryFaceAlarmsRsp.data.alarms) {
                faceAlarm = new AlarmMessageInfo();
                faceAlarm.setAlarmId(alarmsElement.alarmCode);
                faceAlarm.setTime(Long.parseLong(alarmsElement.alarmDate));
                faceAlarm.setLevel(Integer.parseInt(alarmsElement.alarmGrade));
                faceAlarm.setEventType(AlarmEventType.getValue(Integer.parseInt(alarmsElement.alarmStatus)));
                faceAlarm.setAlarmType(Integer.parseInt(alarmsElement.alarmType));
                faceAlarm.setChannelId(alarmsElement.channelId);
                faceAlarm.setMessage(alarmsElement.handleMessage);
                faceAlarm.setHandleUser(alarmsElement.handleUser);
                faceAlarm.setHandleDate(alarmsElement.handleDate);
                faceAlarm.setAlarmSourceId(TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceCode : alarmsElement.channelId);
                faceAlarm.setReadType(AlarmMessageInfo.ReadType.Readed);
                String name = TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceName : alarmsElement.channelName;
                faceAlarm.setName(name);
                int handleStatus1 = Integer.parseInt(alarmsElement.handleStatus);
                if (handleStatus1 == 0) {
                    handleStatus1 = 5;
                } else if (handleStatus1 == 5) {
                    handleStatus1 = 1;
                }
                int dealWith = (int) Math.pow(2, handleStatus1 - 1);
                faceAlarm.setDealWith(AlarmDealwithType.getValue(dealWith));
                //图片放在String类型的ArrayList<String>中，以";"分隔
                if (!TextUtils.isEmpty(alarmsElement.picture)) {
                    String[] paths = alarmsElement.picture.split(";");
                    for (String str : paths) {
                        faceAlarm.getPicurlArray().add(str);
                    }
                }
                // Each face alarm gets its face info from its own faceRecognition block, with the
                // time copied from the face alarm just mapped.
                com.android.business.entity.AlarmMessageInfo.FaceInfo info = new AlarmMessageInfo.FaceInfo();
                info.setRepositoryName(alarmsElement.faceRecognition.repositoryName);
                info.setSimilarity(TextUtils.isEmpty(alarmsElement.faceRecognition.similarity) ? "0" : alarmsElement.faceRecognition.similarity);
                info.setGender(alarmsElement.faceRecognition.gender);
                info.setTime(String.valueOf(faceAlarm.getTime()));
                info.setPersonId(alarmsElement.faceRecognition.personId);
                info.setPersonTypeName(alarmsElement.faceRecognition.personTypeName);
                info.setBirthday(alarmsElement.faceRecognition.birthday);
                info.setHousePhotoUrl(alarmsElement.faceRecognition.repositoryImageUrl);
                info.setFaceImageUrl(alarmsElement.faceRecognition.detectionImageUrl);
                info.setName(alarmsElement.faceRecognition.name);
                info.setNationality(alarmsElement.faceRecognition.nationality);
                faceAlarm.setFaceInfo(info);
                break;
            }
        }
        // If one side is missing, the other is returned, and null if both are missing. When both
        // exist, the later time wins and equal times favour the face alarm: plain 200 against face
        // 150 returns the plain alarm.
        if (alarm == null) {
            return faceAlarm;
        }
        if (faceAlarm == null) {
            return alarm;
        }
        return alarm.getTime() > faceAlarm.getTime() ? alarm : faceAlarm;
    }

    /**
     * 告警信息的查询，支持devicecode和channelid查询，具体参考{@link #URI_QUERY_ALARMS}
     *
     * @param sourceId       设备或者通道ID
     * @param ask            0->按照通道Id查询 其他->按照设备查询
     * @param pagerNum
     * @param startTime      开始时间
     * @param endTime        结束时间
     * @param alarmType      告警类型
     * @param handleStatuses 处理状态
     * @param pageIndex      用于计算页码 ----> pageIndex / pageSize + 1
     * @param pageSize       每页条数
     * @return
     * @throws BusinessException
     */
    @Override
    public List<AlarmMessageInfo> queryAlarm(String sourceId, int ask, int pagerNum, long startTime, long endTime,
                                             List<Integer> alarmType, List<Integer> handleStatuses, int pageIndex, int pageSize, boolean isFace) throws BusinessException {
        // The caller passes an item offset, which is turned into a 0-based page number. For
        // example, offset 40 with size 20 gives 2. queryAlarmsInner then adds one before
        // sending. pageSize 0 throws ArithmeticException.
        pageIndex = pageIndex / pageSize;
        // With ask 0 the single source id is sent as a channel filter. With any other value it is
        // sent as a device-code filter. The unused list stays null, so queryAlarmsInner adds no
        // filter for it.
        List<String> sources = null;
        List<String> channels = null;
        if (ask == 0) {
            // The anonymous ArrayList subclass fills itself in its initializer with the captured
            // sourceId, making a one-element list.
            channels = new ArrayList<String>() {{
                add(sourceId);
            }};
        } else {
            sources = new ArrayList<String>() {{
                add(sourceId);
            }};
        }
        // Passes an empty operator, so no handling-user filter, and no alarm-level filter. The
        // page index is the value already turned into a page number above.
        List<AlarmMessageInfo> messageInfos = queryAlarmsInner(sources, channels, handleStatuses
                , "", startTime, endTime, alarmType, null, pageIndex, pageSize, isFace);
        return messageInfos;
    }

    /**
     * {@link AlarmDataAdapterInterface#queryAlarmsByDealState} {@link #URI_QUERY_ALARMS}
     *
     * @param startTime
     * @param endTime
     * @param handleState
     * @param accountName
     * @param pageIndex
     * @param pageSizg
     * @return
     * @throws BusinessException
     */
    @Override
    public List<AlarmMessageInfo> queryAlarmsByDealState(long startTime, long endTime, List<Integer> handleState, String accountName, Integer pageIndex, int pageSizg, boolean isFace) throws BusinessException {
        // No device, channel, alarm-type or level filter is set, only time, handle state and
        // account. pageIndex is passed on as a 0-based page number without the division queryAlarm
        // applies. Because it is an Integer being unboxed, a null pageIndex throws
        // NullPointerException.
        List<String> deviceCodes = null;
        List<String> channelIds = null;
        return queryAlarmsInner(deviceCodes, channelIds, handleState, accountName, startTime, endTime, null, null, pageIndex, pageSizg, isFace);
    }

    /**
     * 多次 方法 {@link #queryAlarm} 实现的功能为 ---> {@link #URI_QUERY_ALARMS}
     *
     * @param deviceCodes
     * @param channelIds
     * @param startTime
     * @param endTime
     * @param alarmType
     * @param alarmLevel
     * @param handleStatuses
     * @param accountName
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws BusinessException
     */
    @Override
    public List<AlarmMessageInfo> queryMulSrcAlarm(List<String> deviceCodes, List<String> channelIds, long startTime, long endTime, List<Integer> alarmType
            , List<Integer> alarmLevel, List<Integer> handleStatuses, String accountName, int pageIndex, int pageSize, boolean isFace) throws BusinessException {
        // Forwards all filters unchanged. Here pageIndex is already a 0-based page number, not an
        // item offset.
        List<AlarmMessageInfo> messageInfos = queryAlarmsInner(deviceCodes, channelIds, handleStatuses
                , accountName, startTime, endTime, alarmType, alarmLevel, pageIndex, pageSize, isFace);
        return messageInfos;
    }

    /**
     * Builds one search request for either the face or the plain endpoint, sends it, and returns
     * one entity per returned element in server order. pageIndex is 0-based. A null reply or a
     * non-200 code raises BusinessException(1), and an empty result gives an empty list.
     */
    private List<AlarmMessageInfo> queryAlarmsInner(List<String> deviceCodes, List<String> channelIds, List<Integer> handleState, String operator, long startTime, long endTime
            , List<Integer> alarmType, List<Integer> alarmLevel, int pageIndex, int pageSize, boolean isFace) throws BusinessException {
        List<AlarmMessageInfo> alarmMessageInfos = new ArrayList<AlarmMessageInfo>();
        AlarmMessageInfo alarm;
        // The flag picks the endpoint and decides whether each element also gets a FaceInfo. The
        // two branches otherwise build the same filters.
        if (isFace) {
            //如果是人脸告警 则获取人脸信息
            final com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.OrderInfo orderInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.OrderInfo();
            orderInfo.orderType = "1";//按照何种方式排序
            orderInfo.direction = "1";//升序 降序
            com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.PageInfo pageInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.PageInfo();
            // The server counts pages from 1, so the 0-based index is raised by one: index 2 is
            // sent as "3".
            pageInfo.pageNo = String.valueOf(pageIndex + 1);
            pageInfo.pageSize = String.valueOf(pageSize);
            com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.SearchInfo faceSearchInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.RequestData.SearchInfo();
            // A time of zero or below is sent as "", leaving that end of the range open. Only
            // positive values bound the search.
            faceSearchInfo.endAlarmDate = endTime > 0 ? String.valueOf(endTime) : "";
            faceSearchInfo.startAlarmDate = startTime > 0 ? String.valueOf(startTime) : "";
            // Channel ids are joined with ";": ["c1","c2"] becomes "c1;c2". A null or empty list
            // leaves the field unset.
            if (!CollectionUtils.isEmpty(channelIds)) {
                StringBuilder stringBuilderChannel = new StringBuilder();
                for (String channel : channelIds) {
                    if (stringBuilderChannel.length() > 0) {
                        stringBuilderChannel.append(";");
                    }
                    stringBuilderChannel.append(channel);
                }
                faceSearchInfo.channelId = stringBuilderChannel.toString();
            }
            // Device codes are joined with ";" in the same way. A null or empty list leaves
            // deviceCode unset.
            if (!CollectionUtils.isEmpty(deviceCodes)) {
                StringBuilder stringBuilderChannel = new StringBuilder();
                for (String channel : deviceCodes) {
                    if (stringBuilderChannel.length() > 0) {
                        stringBuilderChannel.append(";");
                    }
                    stringBuilderChannel.append(channel);
                }
                faceSearchInfo.deviceCode = stringBuilderChannel.toString();
            }

            // The handle-state list is always sent, and is empty when no states are given. Type
            // and grade lists below follow the same rule.
            List<String> hs = new ArrayList<String>();
            if (!CollectionUtils.isEmpty(handleState)) {
                for (int state : handleState) {
                    //0->未处理 1->正在处理 2->已经处理 未处理需要进行特殊的处理
                    if (state == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)) {
                        hs.add("0");
                        continue;
                    }
                    //客户端处理状态为2的幂，转换为服务器端的状态值
                    int value = (int) (Math.log(state) / Math.log(2)) + 1;
                    hs.add(String.valueOf(value));
                }
            }
            faceSearchInfo.handleStatus = hs;

            // The operator string becomes the handling-user filter. queryAlarm passes "" here, and
            // queryAlarmsByDealState passes its account name.
            faceSearchInfo.handleUser = operator;

            List<String> alarmTypes = new ArrayList<String>();
            if (!CollectionUtils.isEmpty(alarmType)) {
                for (int state : alarmType) {
                    alarmTypes.add(String.valueOf(state));
                }
            }
            // Alarm types and grades are copied as decimal strings, so [3, 7] is sent as
            // ["3","7"].
            faceSearchInfo.alarmType = alarmTypes;

            List<String> alarmLevels = new ArrayList<String>();
            if (!CollectionUtils.isEmpty(alarmLevel)) {
                for (int state : alarmLevel) {
                    alarmLevels.add(String.valueOf(state));
                }
            }
            faceSearchInfo.alarmGrade = alarmLevels;
            com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.Response bRMAlarmQueryFaceAlarmsRsp =
                    CivilImpl.getInstance().bRMAlarmQueryFaceAlarms(URI_GET_FACE_ALARMS, URI_GET_FACE_ALARMS, faceSearchInfo, pageInfo, orderInfo, null);
            // Unlike getLastAlarbBySourceId, a failed list query is an error here and raises
            // BusinessException(1).
            if (bRMAlarmQueryFaceAlarmsRsp == null || bRMAlarmQueryFaceAlarmsRsp.getCode() != 200) {
                throw new BusinessException(1);
            }
            for (com.telberen.client.api.BRM.Alarm.BRMAlarmQueryFaceAlarms.ResponseData.AlarmsElement alarmsElement : bRMAlarmQueryFaceAlarmsRsp.data.alarms) {
                alarm = new AlarmMessageInfo();
                alarm.setAlarmId(alarmsElement.alarmCode);
                alarm.setTime(Long.parseLong(alarmsElement.alarmDate));
                alarm.setLevel(Integer.parseInt(alarmsElement.alarmGrade));
                alarm.setEventType(AlarmEventType.getValue(Integer.parseInt(alarmsElement.alarmStatus)));
                alarm.setAlarmType(Integer.parseInt(alarmsElement.alarmType));
                alarm.setChannelId(alarmsElement.channelId);
                alarm.setMessage(alarmsElement.handleMessage);
                alarm.setHandleUser(alarmsElement.handleUser);
                alarm.setHandleDate(alarmsElement.handleDate);
                alarm.setAlarmSourceId(TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceCode : alarmsElement.channelId);
                alarm.setReadType(AlarmMessageInfo.ReadType.Readed);
                String name = TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceName : alarmsElement.channelName;
                alarm.setName(name);
                // Uses the same 0→5 and 5→1 remapping before the power-of-two conversion, so
                // server "0" yields dealWith 16.
                int handleStatus = Integer.parseInt(alarmsElement.handleStatus);
                if (handleStatus == 0) {
                    handleStatus = 5;
                } else if (handleStatus == 5) {
                    handleStatus = 1;
                }
                int dealWith = (int) Math.pow(2, handleStatus - 1);
                alarm.setDealWith(AlarmDealwithType.getValue(dealWith));
                //图片放在String类型的ArrayList<String>中，以";"分隔
                if (!TextUtils.isEmpty(alarmsElement.picture)) {
                    String[] paths = alarmsElement.picture.split(";");
                    for (String str : paths) {
                        alarm.getPicurlArray().add(str);
                    }
                }
                //如果是人脸告警 为true，初始化人脸信息
                com.android.business.entity.AlarmMessageInfo.FaceInfo info = new AlarmMessageInfo.FaceInfo();
                info.setRepositoryName(alarmsElement.faceRecognition.repositoryName);
                info.setSimilarity(TextUtils.isEmpty(alarmsElement.faceRecognition.similarity) ? "0" : alarmsElement.faceRecognition.similarity);
                info.setGender(alarmsElement.faceRecognition.gender);
                info.setTime(String.valueOf(alarm.getTime()));
                info.setPersonId(alarmsElement.faceRecognition.personId);
                info.setPersonTypeName(alarmsElement.faceRecognition.personTypeName);
                info.setBirthday(alarmsElement.faceRecognition.birthday);
                info.setHousePhotoUrl(alarmsElement.faceRecognition.repositoryImageUrl);
                info.setFaceImageUrl(alarmsElement.faceRecognition.detectionImageUrl);
                info.setName(alarmsElement.faceRecognition.name);
                info.setNationality(alarmsElement.faceRecognition.nationality);
                alarm.setFaceInfo(info);
                alarmMessageInfos.add(alarm);
            }
        } else {
            // The plain branch builds the same filters as the face branch against the plain
            // endpoint, and its results carry no face info.
            com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.OrderInfo orderInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.OrderInfo();
            orderInfo.orderType = "1";
            orderInfo.direction = "1"; // 升序 降序
            com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.PageInfo pageInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.PageInfo();
            // The 0-based index is raised by one here too, so index 0 asks for page "1".
            pageInfo.pageNo = String.valueOf(pageIndex + 1);
            pageInfo.pageSize = String.valueOf(pageSize);
            com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.SearchInfo searchInfo = new com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.RequestData.SearchInfo();
            // Non-positive times are sent as "", leaving that end of the range unbounded.
            searchInfo.endAlarmDate = endTime > 0 ? String.valueOf(endTime) : "";
            searchInfo.startAlarmDate = startTime > 0 ? String.valueOf(startTime) : "";
            if (!CollectionUtils.isEmpty(channelIds)) {
                StringBuilder stringBuilderChannel = new StringBuilder();
                for (String channel : channelIds) {
                    if (stringBuilderChannel.length() > 0) {
                        stringBuilderChannel.append(";");
                    }
                    stringBuilderChannel.append(channel);
                }
                searchInfo.channelId = stringBuilderChannel.toString();
            }
            if (!CollectionUtils.isEmpty(deviceCodes)) {
                StringBuilder stringBuilderChannel = new StringBuilder();
                for (String channel : deviceCodes) {
                    if (stringBuilderChannel.length() > 0) {
                        stringBuilderChannel.append(";");
                    }
                    stringBuilderChannel.append(channel);
                }
                searchInfo.deviceCode = stringBuilderChannel.toString();
            }

            List<String> hs = new ArrayList<String>();
            if (!CollectionUtils.isEmpty(handleState)) {
                for (int state : handleState) {
                    //0->未处理 1->正在处理 2->已经处理 未处理需要进行特殊的处理
                    if (state == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)) {
                        hs.add("0");
                        continue;
                    }
                    //客户端处理状态为2的幂，转换为服务器端的状态值
                    int value = (int) (Math.log(state) / Math.log(2)) + 1;
                    hs.add(String.valueOf(value));
                }
            }
            searchInfo.handleStatus = hs;

            // The handling-user filter is the operator string passed in by the caller.
            searchInfo.handleUser = operator;


            List<String> alarmTypes = new ArrayList<String>();
            if (!CollectionUtils.isEmpty(alarmType)) {
                for (int state : alarmType) {
                    alarmTypes.add(String.valueOf(state));
                }
            }
            searchInfo.alarmType = alarmTypes;

            List<String> alarmLevels = new ArrayList<String>();
            if (!CollectionUtils.isEmpty(alarmLevel)) {
                for (int state : alarmLevel) {
                    alarmLevels.add(String.valueOf(state));
                }
            }
            searchInfo.alarmGrade = alarmLevels;

            // A null reply or non-200 code raises BusinessException(1). Otherwise each element
            // below becomes one entry in server order.
            com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.Response response = CivilImpl.getInstance().bRMAlarmQueryAlarms(URI_QUERY_ALARMS, URI_QUERY_ALARMS, searchInfo, pageInfo, orderInfo, null);
            if (response == null || response.getCode() != 200) {
                throw new BusinessException(1);
            }
            for (com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms.ResponseData.AlarmsElement alarmsElement : response.data.alarms) {
                alarm = new AlarmMessageInfo();
                alarm.setAlarmId(alarmsElement.alarmCode);
                alarm.setTime(Long.parseLong(alarmsElement.alarmDate));
                alarm.setLevel(Integer.parseInt(alarmsElement.alarmGrade));
                alarm.setEventType(AlarmEventType.getValue(Integer.parseInt(alarmsElement.alarmStatus)));
                alarm.setAlarmType(Integer.parseInt(alarmsElement.alarmType));
                alarm.setChannelId(alarmsElement.channelId);
                alarm.setMessage(alarmsElement.handleMessage);
                alarm.setHandleUser(alarmsElement.handleUser);
                alarm.setHandleDate(alarmsElement.handleDate);
                alarm.setAlarmSourceId(TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceCode : alarmsElement.channelId);
                alarm.setReadType(AlarmMessageInfo.ReadType.Readed);
                String name = TextUtils.isEmpty(alarmsElement.channelId) ? alarmsElement.deviceName : alarmsElement.channelName;
                alarm.setName(name);
                // Server status 0 becomes 5 and 5 becomes 1 before dealWith is 2^(status-1). For
                // example "3" gives 4.
                int handleStatus = Integer.parseInt(alarmsElement.handleStatus);
                if (handleStatus == 0) {
                    handleStatus = 5;
                } else if (handleStatus == 5) {
                    handleStatus = 1;
                }
                int dealWith = (int) Math.pow(2, handleStatus - 1);
                alarm.setDealWith(AlarmDealwithType.getValue(dealWith));
                //图片放在String类型的ArrayList<String>中，以";"分隔
                if (!TextUtils.isEmpty(alarmsElement.picture)) {
                    String[] paths = alarmsElement.picture.split(";");
                    for (String str : paths) {
                        alarm.getPicurlArray().add(str);
                    }
                }
                alarmMessageInfos.add(alarm);
            }
        }

        return alarmMessageInfos;
    }

    //==========================================================================================
    private int covConfirmValue(int value) {
        // Gives log2 plus one, so value 8 gives 3 + 1 = 4.
        return log2(value) + 1;
    }

    /**
     * Computes floor(log2) by halving until 1 is reached: 8→4→2→1 gives 3, and 6→3→1 gives 2. The
     * value must be at least 1. For zero or a negative value the shift never reaches 1, the
     * recursion does not end and the stack overflows.
     */
    private int log2(int value) {
        if (value == 1) {
            return 0;
        }

        return log2(value >> 1) + 1;
    }

    /**
     * 根据告警Code获取人脸告警的具体信息---URI_GET_FACE_ALARM_DETAIL
     *
     * @param alarmCode
     */
    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmCode) throws BusinessException {
        // A null reply raises BusinessException(1). A reply without data returns null instead.
        com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmFaceRecognitionInfo.Response response =
                CivilImpl.getInstance().bRMAlarmGetAlarmFaceRecognitionInfo(URI_GET_FACE_ALARM_DETAIL, URI_GET_FACE_ALARM_DETAIL, alarmCode, null);
        if (response == null) {
            throw new BusinessException(1);
        }
        if (response.data != null) {
            AlarmMessageInfo.FaceInfo faceInfo = new AlarmMessageInfo.FaceInfo();
            faceInfo.setRepositoryName(response.data.repositoryName);
            // An empty similarity is stored as "0", the same as in the alarm-list mappings.
            faceInfo.setSimilarity(TextUtils.isEmpty(response.data.similarity) ? "0" : response.data.similarity);
            faceInfo.setGender(response.data.gender);
            // alarmTime is multiplied by 1000 before it is stored as a string: "12" becomes
            // "12000". An empty value leaves the time unset, and a non-numeric one throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(response.data.alarmTime)) {
                faceInfo.setTime(Long.parseLong(response.data.alarmTime) * 1000 + "");
            }
            faceInfo.setPersonId(response.data.personId);
            faceInfo.setPersonTypeName(response.data.personTypeName);
            faceInfo.setBirthday(response.data.birthday);
            faceInfo.setHousePhotoUrl(response.data.repositoryImageUrl);
            faceInfo.setFaceImageUrl(response.data.detectionImageUrl);
            faceInfo.setName(response.data.name);
            faceInfo.setNationality(response.data.nationality);
            return faceInfo;
        }
        return null;

    }

    /**
     * 查询告警规则详情 ---- URI_GET_ALARM_RULE_DETAIL
     *
     * @param ruleId
     * @return
     * @throws BusinessException
     */
    @Override
    public PassengerRuleInfo queryAlarmRuleDetailById(int ruleId) throws BusinessException {
        // The numeric rule id is sent as its decimal string. A null reply raises
        // BusinessException(1), and a reply without data returns null.
        com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRule.Response response = CivilImpl.getInstance()
                .expressAlarmRuleGetStayNumberRule(URI_GET_ALARM_RULE_DETAIL, String.valueOf(ruleId), null);
        if (response == null) {
            throw new BusinessException(1);
        }
        if (response.data != null) {
            PassengerRuleInfo info = new PassengerRuleInfo();
            info.setRuleName(response.data.ruleName);
            info.setRuleId(response.data.ruleId);
            info.setRuleThreshold(response.data.ruleThreshold);
            List<PassengerRuleInfo.ChannelRule> channelRuleList = new ArrayList<PassengerRuleInfo.ChannelRule>();
            // Each channel rule is marked abnormal only when abnormal equals 1. Each channel gets
            // its own list of device rules, copied code and name only.
            for (com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRule.ResponseData.ChannelRulesElement result : response.data.channelRules) {
                PassengerRuleInfo.ChannelRule channelRule = new PassengerRuleInfo.ChannelRule();
                channelRule.channelId = result.channelId;
                channelRule.channelName = result.channelName;
                channelRule.isAbnormal = result.abnormal == 1;
                List<DeviceChannelRuleInfo> deviceChannelRuleInfoList = new ArrayList<DeviceChannelRuleInfo>();
                for (com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRule.ResponseData.ChannelRulesElement.DeviceRulesElement d : result.deviceRules) {
                    DeviceChannelRuleInfo deviceInfo = new DeviceChannelRuleInfo();
                    deviceInfo.setDeviceRuleCode(d.deviceRuleCode);
                    deviceInfo.setDeviceRuleName(d.deviceRuleName);
                    deviceChannelRuleInfoList.add(deviceInfo);
                }
                channelRule.deviceRules = deviceChannelRuleInfoList;
                channelRuleList.add(channelRule);
            }
            info.setChannelRules(channelRuleList);
            return info;
        }
        return null;
    }

    /**
     * ----URI_GET_ALARM_RULES
     *
     * @return
     * @throws BusinessException
     */
    @Override
    public List<PassengerRuleInfo> queryAlarmRules() throws BusinessException {
        com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRules.Response response = CivilImpl.getInstance()
                .expressAlarmRuleGetStayNumberRules(URI_GET_ALARM_RULES, null);
        if (response == null) {
            throw new BusinessException(1);
        }
        // A missing data object or results list returns null. An empty results list gives an empty
        // list.
        if (response.data == null || response.data.results == null) {
            return null;
        }
        List<PassengerRuleInfo> passengerRuleInfoList = new ArrayList<PassengerRuleInfo>();
        // Only rule id and name are copied for the list view. Threshold and channel rules come
        // from queryAlarmRuleDetailById.
        for (com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRules.ResponseData.ResultsElement result : response.data.results) {
            PassengerRuleInfo info = new PassengerRuleInfo();
            info.setRuleId(result.ruleId);
            info.setRuleName(result.ruleName);
            passengerRuleInfoList.add(info);
        }
        return passengerRuleInfoList;
    }

    /**
     * 根据告警ID获取规则详情
     *
     * @param id 详见
     *           {@link #URI_GET_ALARM_STAY_NUMBER_RULE_DETAIL}
     * @return
     */
    @Override
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String id) throws BusinessException {
        // Unlike the other rule lookups, a missing data object is an error here, as well as a null
        // reply.
        BRMAlarmGetAlarmStayNumberRuleInfo.Response response = CivilImpl.getInstance()
                .bRMAlarmGetAlarmStayNumberRuleInfo(URI_GET_ALARM_STAY_NUMBER_RULE_DETAIL, URI_GET_ALARM_STAY_NUMBER_RULE_DETAIL, id, null);
        if (response == null || response.data == null) {
            throw new BusinessException(1);
        }
        AlarmStayNumberRuleInfo info = new AlarmStayNumberRuleInfo();
        // The alarm code stored is the id passed in, not a value read from the reply.
        info.setAlarmCode(id);
        info.setAlarmTime(response.data.alarmTime);
        info.setRuleId(response.data.ruleId);
        info.setRuleName(response.data.ruleName);
        info.setRuleThreshold(response.data.ruleThreshold);
        info.setStayNumber(response.data.stayNumber);
        // If channelRules is null, no channel rules are set on the result. If a channel's
        // deviceRules is null, that channel keeps whatever default deviceRules its type has.
        if (response.data.channelRules != null) {
            List<AlarmStayNumberRuleInfo.ChannelRule> channelRuleList = new ArrayList<AlarmStayNumberRuleInfo.ChannelRule>();
            for (BRMAlarmGetAlarmStayNumberRuleInfo.ResponseData.ChannelRulesElement channelRulesElement : response.data.channelRules) {
                AlarmStayNumberRuleInfo.ChannelRule channelRule = new AlarmStayNumberRuleInfo.ChannelRule();
                channelRule.channelId = channelRulesElement.channelId;
                channelRule.channelName = channelRulesElement.channelName;
                // abnormal equal to 1 means abnormal, and any other value means normal, as in
                // queryAlarmRuleDetailById.
                channelRule.isAbnormal = channelRulesElement.abnormal == 1;
                if (channelRulesElement.deviceRules != null) {
                    // The device rule list is built and assigned to
                    // channelRule.deviceRules.
                    List<DeviceChannelRuleInfo> deviceChannelRuleInfoList = new ArrayList<DeviceChannelRuleInfo>();
                    for (BRMAlarmGetAlarmStayNumberRuleInfo.ResponseData.ChannelRulesElement.DeviceRulesElement deviceRulesElement : channelRulesElement.deviceRules) {
                        DeviceChannelRuleInfo deviceChannelRuleInfo = new DeviceChannelRuleInfo();
                        deviceChannelRuleInfo.setDeviceRuleName(deviceRulesElement.deviceRuleName);
                        deviceChannelRuleInfo.setDeviceRuleCode(deviceRulesElement.deviceRuleCode);
                        deviceChannelRuleInfoList.add(deviceChannelRuleInfo);
                    }
                    channelRule.deviceRules = deviceChannelRuleInfoList;
                }
                channelRuleList.add(channelRule);
            }
            info.setChannelRules(channelRuleList);
        }
        return info;
    }

    /**
     * 获取已配置告警信息 --- URI_GET_ALARM_TYPES
     *
     * @return
     */
    @Override
    public List<AlarmTypeGroupInfo> queryAlarmTyps(String cgi) throws BusinessException {
        com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmTypes.Response response =
                CivilImpl.getInstance().bRMAlarmGetAlarmTypes(URI_GET_ALARM_TYPES, URI_GET_ALARM_TYPES, cgi, null);
        // A missing response or missing data is an error.
        if (response == null || response.data == null) {
            throw new BusinessException(1);
        }
        List<com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmTypes.ResponseData.GroupsElement> groupInfo = response.data.groups;
        // Null or empty groups return null, not an empty list.
        if (groupInfo == null || groupInfo.isEmpty()) {
            return null;
        }
        List<AlarmTypeGroupInfo> result = new ArrayList<AlarmTypeGroupInfo>();
        for (com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmTypes.ResponseData.GroupsElement info : response.data.groups) {
            AlarmTypeGroupInfo alarmTypeGroupInfo = new AlarmTypeGroupInfo();
            alarmTypeGroupInfo.setGroupName(info.groupName);
            alarmTypeGroupInfo.setGroupId(info.groupId);
            List<com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmTypes.ResponseData.GroupsElement.AlarmTypesElement> infoT = info.alarmTypes;
            // A group with no alarm types is skipped entirely and never added, so the result can
            // hold fewer groups than the reply.
            if (infoT == null || infoT.isEmpty()) {
                continue;
            }
            List<AlarmTypeInfo> lstAlarmTypeInfo = new ArrayList<AlarmTypeInfo>();
            for (com.telberen.client.api.BRM.Alarm.BRMAlarmGetAlarmTypes.ResponseData.GroupsElement.AlarmTypesElement inInfo : info.alarmTypes) {
                AlarmTypeInfo alarmTypeInfo = null;
                // An alarm type whose id is not a decimal integer is dropped without error, and
                // the rest of the group's types are kept.
                try {
                    alarmTypeInfo = new AlarmTypeInfo();
                    alarmTypeInfo.setAlarmTypeId(Integer.parseInt(inInfo.alarmTypeId));
                    alarmTypeInfo.setAlarmName(inInfo.alarmTypeName);
                    lstAlarmTypeInfo.add(alarmTypeInfo);
                } catch (NumberFormatException ex) {

                }
            }
            alarmTypeGroupInfo.setAlarmTypeInfoList(lstAlarmTypeInfo);
            result.add(alarmTypeGroupInfo);
        }
        return result;
    }

    /**
     * Returns the one instance held by the nested class. The JVM creates it once, safely across
     * threads, when Instance is first initialized.
     */
    public static AlarmDataAdapterImpl getInstance() {
        return Instance.instance;
    }

    public static class Instance {
        /**
         * Created while the holder class is initialized, so the first call to getInstance builds
         * it.
         */
        static AlarmDataAdapterImpl instance = new AlarmDataAdapterImpl();
    }
}
