package com.android.business.adapter.doorexp;

import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.DoorQueryAlarmInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * describe :门禁模块
 */
public interface DoorAdapterInterface {
    /**
     * 查询报警信息
     * @param starDate 开始时间
     * @param endDate 结束时间
     * @param pageNo 页码
     * @param pageSize 每页码多少条
     * @throws BusinessException
     */
    public List<DoorQueryAlarmInfo> queryDoorAlarm(String channelId, List<String> alarmType, List<String> handleStatus, long starDate, long endDate, int pageNo, int pageSize) throws BusinessException;
    /**
     * 处理报警信息
     * @param alarmId 报警ID
     * @param mailReceivers 报警邮箱
     * @param handleUser 处理人
     * @param handleStatus 处理状态
     * @param handleMessage 处理消息
     * @throws BusinessException
     */
    public boolean handleDoorAlarm(String alarmId, String mailReceivers, int handleStatus, String handleUser, List<String> handleMessage) throws BusinessException;
    /**
     * 获取门禁部门信息
     * @param parentId 父ID
     */
    public List<DoorDepartmentInfo> getDoorDepartment(String parentId) throws BusinessException;
    /**
     * 人员信息列表
     *
     */
    public List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize) throws BusinessException;
    /**
     * 删除人员信息
     * @param idList 要删除的人员id列表
     */
    public boolean deleteDoorPeople(List<String> idList) throws BusinessException;
    /**
     * 获取人员详细信息
     */
    public DoorPersonDetailInfo getDoorPeopleDetail(String id) throws BusinessException;
    /**
     * 获取门禁人员头像
     * @param pageNo 页码
     * @param pageSize 页大小
     * @throws BusinessException
     */
    public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageNo, int pageSize,List<String> personIdList) throws BusinessException;

    /**
     * 门禁呼梯
     */
    public boolean callElevator(String elevatorId) throws BusinessException;
    /**
     * 获取全局开关状态
     * @throws BusinessException
     */
    public String getGloblalOpen() throws BusinessException;
    /**
     * 获取全部通道ID
     * @throws BusinessException
     */
    public List<String> getGloblalChannels() throws BusinessException;
    /**
     * 设置全局的打开或者关闭
     * @param channelIds channelIds===null 不设置只请求
     * @throws BusinessException
     */
    public void setGlobalOpen(List<String> channelIds,String commands) throws BusinessException;
    /**
     * 获取门禁联动的视频通道ID列表
     *
     */
    public List<String> getVideoIds(String id) throws BusinessException;
    /**
     * 门禁点控制
     * @param channelId 门禁ID
     * @param cmd       操作
     *
     */
    public boolean setDoorCmd(String channelId, int cmd, long openTime, long closeTime) throws BusinessException;

    /**
     * 查询门禁访问记录
     */
    List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize,List<String> channelId, List<String> alarmCode, String beginTime, String endTime, String eventType,
                                              String eventSubtype, String inOut, String firstName, String lastName,
                                              String cardNum, String personID) throws BusinessException;
    /**
     * 开关门控制
     * @param onOrOff 开关门命令
     * @throws BusinessException
     */
    boolean onDoorOpen(String id, String onOrOff) throws BusinessException;
}
