/*
 * Declares the alarm data operations: listing alarm type groups and rules, paged alarm queries by
 * keyword, by handle state or by source channel and device, handling an alarm, and fetching a rule
 * by id, face alarm details, handling steps, the last alarm of a channel, stay rules and FTP
 * server info. Every method declares BusinessException, so callers must handle failure on each
 * call. The declarations impose no order of calls and keep no shared state.
 */
package com.android.business.adapter.alarmexp;

import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmStayNumberRuleInfo;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Paged queries take pageNo, and most also take pageSize; queryAlarmsByDealState takes no page
 * size. Times are long values. Alarm type and handle status filters are usually lists of integers,
 * but queryAlarmsByDealState takes alarm types as one String and a single Integer grade.
 * queryMulSrcAlarm can filter by channel ids and device ids together. Each list query also takes
 * an isNeedDetail flag.
 */
public interface AlarmDataAdapterInterface{

    /**
     * 获取报警类型分组
     * 
     * @param type
     *            分组类型
     * @return 报警类型分组
     */
    public List<AlarmTypeGroupInfo> queryAlarmTyps(String type) throws BusinessException;
    /**
     * 
     * 获取报警规则列表
     */
    public List<PassengerRuleInfo> queryAlarmRules() throws BusinessException;

    /**
     * 
     * 根据编号获取报警规则详情
     */
    public PassengerRuleInfo queryAlarmRuleDetailById(int ruleID) throws BusinessException;

    /**
     * 根据分页获取所有报警
     */
    public List<AlarmMessageInfo> queryAlarm(String keyWord, int pageNo, int pageSize, long startDate, long endDate,
                                             List<Integer> alarmType, List<Integer> handleStatus, int orderType,
                                             int direction, boolean isNeedDetail) throws BusinessException;
    
    /**
     * 报警处理
     */
    public int dealAlarm(AlarmConfirmInfo info) throws BusinessException;
    
    /**
     * 获取指定通道的滞留规则
     * 
     * @param channelId 通道编号
     */
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String channelId) throws BusinessException;

    /**
     * 
     * 按处理状态分页查询
     */
    public List<AlarmMessageInfo> queryAlarmsByDealState(long statTime, long endTime, List<Integer> handles,
                                                         String alarmTypes, Integer alarmGrade, int pageNo, boolean isNeedDetail)
            throws BusinessException;

    /**
     * FTP服务器信息
     */
    public FtpServerInfo getFtpServerInfo() throws BusinessException;

    /**
     * 
     * 按通道或设备查询报警消息
     */
    public List<AlarmMessageInfo> queryMulSrcAlarm(List<String> channelIds, List<String> deviceIds, long startTime, long endTime, List<Integer> alarmType, List<Integer> handleStatus, List<Integer> alarmLevel, String keywords, int pageNo, int pageSize, boolean isNeedDetail)throws BusinessException;

    /**
     * 
     * 获取人脸报警详细信息
     */
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmId) throws BusinessException;

    /**
     * 
     * 获取与alarmId对应的时间节点的具体处理过程
     */
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmId) throws BusinessException;

    /**
     * 
     * 获取指定通道的最后一条报警信息
     */
    public AlarmMessageInfo getLastAlarmBySourceId(String channelId) throws BusinessException;

    /**
     * 
     * 根据报警详情ID查询报警详情
     */
    public AlarmMessageInfo getAlarmDetailByCode(String alarmId) throws BusinessException;

}
