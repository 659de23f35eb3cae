package com.android.business.adapter.videotalkexp;

import com.android.business.entity.VideoTalkInfo;
import com.android.business.entity.VideoTalkLogInfo;
import com.android.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * 可视对讲相关的接口
 */
public interface VideoTalkAdapterInterface {

    String checkVtTalkUpdate() throws BusinessException;

    List<VideoTalkLogInfo> expressloggetVideoTalkLog(int pageNo, int pageSize, String devCode, String userId, String startTime, String endTime, String ss, String mode) throws BusinessException;

    List<VideoTalkInfo> getCallLogList(String startTime, String endTime, String mode_s, String talkId, List<String> remoteId) throws BusinessException;

    String getServiceStatus() throws BusinessException;

    String getVtTalkUserSubscribeStatus() throws BusinessException;

    /**
     * One map is keyed by both device codes and user ids, each mapped to its call number.
     */
    Map<String, String> queryVtCallNumbersByCodes(List<String> devCodes, List<String> userIds) throws BusinessException;

    void setVtTalkUserDeviceToken(String resourceId, String resourceType, String tokenId) throws BusinessException;

    void setVtTalkUserSubscribeStatus(String userId) throws BusinessException;

    /**
     * VideoTalkAdapterImpl returns the sipId taken from the registration reply.
     */
    String vtTalkUserRegister(String userName, String type, String resource) throws BusinessException;
}
