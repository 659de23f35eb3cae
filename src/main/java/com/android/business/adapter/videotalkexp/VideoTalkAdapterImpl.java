package com.android.business.adapter.videotalkexp;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.entity.VideoTalkLogInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Express.log.ExpressloggetVTalkAppAlarmLog;
import com.telberen.client.api.Express.server.ExpressservergetService;
import com.telberen.client.api.Express.vtalkCallLog.ExpressvtalkCallLoggetCallLogList;
import com.telberen.client.api.Express.vtalkCallLog.ExpressvtalkCallLoggetCallNumbers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可视对讲：每个方法发一个 Express 请求并把结果转成实体。路径按请求的 API 名排列（Express.log.getAccessControlLog
 * 对应 /admin/API/log/accessControl，其余同此）。
 */
public class VideoTalkAdapterImpl implements VideoTalkAdapterInterface {
    private static final String URI_CHECK_UPDATE = "/admin/API/vtalkPhone/checkUpdate";
    private static final String URI_APP_ALARM_LOG = "/admin/API/log/vtalkAppAlarm";
    private static final String URI_CALL_LOG_LIST = "/admin/API/vtalkCallLog/callLogList";
    private static final String URI_CALL_NUMBERS = "/admin/API/vtalkCallLog/callNumbers";
    private static final String URI_SERVICE = "/admin/API/server/service";
    private static final String URI_SUBSCRIBE_STATUS = "/admin/API/vtalkPhone/subscribeStatus";
    private static final String URI_DEVICE_TOKEN = "/admin/API/vtalkPhone/deviceToken";
    private static final String URI_REGISTER = "/admin/API/vtalkPhone/register";
    /** 对讲服务在平台上的服务名 */
    private static final String VTALK_SERVICE = "vtalk";

    private final CivilInterface civil = CivilImpl.getInstance();

    private VideoTalkAdapterImpl() {
    }

    public static class Instance {
        static VideoTalkAdapterImpl instance = new VideoTalkAdapterImpl();
    }

    public static VideoTalkAdapterInterface getInstance() {
        return Instance.instance;
    }

    @Override
    public String checkVtTalkUpdate() throws BusinessException {
        return civil.expressvtalkPhonecheckUpdate(URI_CHECK_UPDATE, null).data.newVersion;
    }

    @Override
    public List<VideoTalkLogInfo> expressloggetVideoTalkLog(int pageNo, int pageSize, String devCode, String userId, String startTime, String endTime, String ss, String mode) throws BusinessException {
        ExpressloggetVTalkAppAlarmLog.Response response = civil.expressloggetVTalkAppAlarmLog(URI_APP_ALARM_LOG,
                String.valueOf(pageNo), String.valueOf(pageSize), userId, devCode, mode, ss, startTime, endTime, null);
        List<VideoTalkLogInfo> list = new ArrayList<>();
        for (ExpressloggetVTalkAppAlarmLog.ResponseData.PageDataElement element : response.data.pageData) {
            VideoTalkLogInfo info = new VideoTalkLogInfo();
            info.channelId = element.channelId;
            info.channelName = element.channelName;
            info.time = element.time;
            info.eventType = element.eventType;
            info.subeventType = element.subeventType;
            info.deviceName = element.deviceName;
            info.alarmCode = element.alarmCode;
            list.add(info);
        }
        return list;
    }

    /**
     * 呼叫记录：remoteId 为对端设备编码；mode_s 和 talkId 在请求中没有对应字段
     */
    @Override
    public List<VideoTalkInfo> getCallLogList(String startTime, String endTime, String mode_s, String talkId, List<String> remoteId) throws BusinessException {
        ExpressvtalkCallLoggetCallLogList.Response response = civil.expressvtalkCallLoggetCallLogList(URI_CALL_LOG_LIST,
                remoteId, startTime, endTime, null, null, null);
        List<VideoTalkInfo> list = new ArrayList<>();
        for (ExpressvtalkCallLoggetCallLogList.ResponseData.PageDataElement element : response.data.pageData) {
            VideoTalkInfo info = new VideoTalkInfo();
            info.id = element.id;
            info.callNumber = element.callNumber;
            info.callTime = element.callTime;
            info.callType = element.callType;
            info.deviceName = element.deviceName;
            info.endState = element.endState;
            info.formatCallTime = element.formatCallTime;
            info.formatTalkTime = element.formatTalkTime;
            info.talkTime = element.talkTime;
            list.add(info);
        }
        return list;
    }

    @Override
    public String getServiceStatus() throws BusinessException {
        ExpressservergetService.Response response = civil.expressservergetService(URI_SERVICE, VTALK_SERVICE, null);
        return response.data.servicePort;
    }

    @Override
    public String getVtTalkUserSubscribeStatus() throws BusinessException {
        return civil.expressvtalkPhonegetUserSubscribeStatus(URI_SUBSCRIBE_STATUS, null).data.subscribeStatus;
    }

    @Override
    public Map<String, String> queryVtCallNumbersByCodes(List<String> devCodes, List<String> userIds) throws BusinessException {
        ExpressvtalkCallLoggetCallNumbers.Response response = civil.expressvtalkCallLoggetCallNumbers(URI_CALL_NUMBERS, devCodes, userIds, null);
        Map<String, String> numbers = new HashMap<>();
        for (ExpressvtalkCallLoggetCallNumbers.ResponseData.DeviceCallNumbersElement element : response.data.deviceCallNumbers) {
            numbers.put(element.deviceCode, element.callNumber);
        }
        for (ExpressvtalkCallLoggetCallNumbers.ResponseData.UserCallNumbersElement element : response.data.userCallNumbers) {
            numbers.put(element.userId, element.callNumber);
        }
        return numbers;
    }

    @Override
    public void setVtTalkUserDeviceToken(String resourceId, String resourceType, String tokenId) throws BusinessException {
        civil.expressvtalkPhonesetUserDeviceToken(URI_DEVICE_TOKEN, resourceId, resourceType, tokenId, null, null);
    }

    @Override
    public void setVtTalkUserSubscribeStatus(String userId) throws BusinessException {
        civil.expressvtalkPhonesetUserSubscribeStatus(URI_SUBSCRIBE_STATUS, userId, null);
    }

    @Override
    public String vtTalkUserRegister(String userName, String type, String resource) throws BusinessException {
        return civil.expressvtalkPhoneregister(URI_REGISTER, userName, type, resource, null).data.sipId;
    }
}
