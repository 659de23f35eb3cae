/*
 * Implements door access operations by sending each request through the CivilImpl client singleton
 * to a fixed endpoint path and mapping the response into app entities. Query methods throw
 * BusinessException code 1 on a null response and copy fields element by element, parsing numeric
 * strings along the way. Command methods send their request and return true. Several methods
 * reject empty or null input with code 10 before any request is made. No state is kept between
 * calls, and one shared instance is reached through getInstance.
 */
package com.android.business.adapter.doorexp;

import android.text.TextUtils;

import com.android.business.civileexp.CivilImpl;
import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.DoorQueryAlarmInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.BRM.Alarm.BRMAlarmQueryAlarms;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorgetGlobalControlConfig;
import com.telberen.client.api.Express.accessdoor.ExpressaccessdoorgetGlobalControlStatus;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetDepartmentTree;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetPerson;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetPersonList;
import com.telberen.client.api.Express.accessperson.ExpressaccesspersongetPersonPicList;
import com.telberen.client.api.Express.log.ExpressloggetAccessControlLog;
import com.telberen.client.api.Express.resource.ExpressresourcegetVideoRealation;

import java.util.ArrayList;
import java.util.List;

/**
 * describe :门禁数据获取
 */
public class DoorDataAdapterImpl implements DoorAdapterInterface {
    /**
     * 查询门禁部门树
     */
    static final String URI_GET_DOOR_DEPARTMENT = "/OBMS/accessControl/department/tree";
    /**
     * 查询门禁人员列表
     */
    static final String URI_GET_PERSON_LIST = "/OBMS/accessControl/personList";
    /**
     * 删除门禁人员
     */
    static final String URI_DELETE_PERSON = "/OBMS/accessControl/person";
    /**
     * 获取门禁人员详情
     */
    static final String URI_GET_PERSON_DETAIL = "/OBMS/accessControl/person";
    /**
     * 获取门禁人员图片
     */
    static final String URI_GET_DOOR_PERSON_PIC_LIST = "/OBMS/accessControl/personList/pic";
    /**
     * 全局配置
     */
    static final String URI_GLOBAL_CONFIG = "/OBMS/accessControl/door/globalControl/config";
    /**
     * 全局控制
     */
    static final String URI_GLOBAL_CONTROL = "/OBMS/accessControl/door/globalControl/control";
    /**
     * 门禁呼梯
     */
    static final String URI_CALL_ELEVATOR = "/OBMS/accessControl/elevator/call";
    /**
     * 获取门禁联动的视频通道ID
     */
    static final String URI_GET_VIDEO_CHANNELS = "/admin/API/resource/videoRealation/";
    /**
     * 门禁点控制
     */
    static final String URI_CTRL_DOOR = "/OBMS/accessControl/door/control";
    /**
     * 报警处理
     */
    static final String URI_HANDLE_DOOR_ALARM = "/admin/API/BRM/Alarm/HandleAlarm";
    /**
     * 查询报警信息
     */
    static final String URI_QUERY_DOOR_ALARM = "/admin/API/BRM/Alarm/QueryAlarms";
    /**
     * 查询门禁访问记录
     */
    static final String URI_QUERY_ACCESS_CONTROL_LOG = "/admin/API/log/accessControl";

    /**
     * Sends the on/off value directly to the door control endpoint for the given id. Unlike
     * setDoorCmd, it does no mapping or validation, and it returns true whenever the call returns
     * without throwing.
     */
    @Override
    public boolean onDoorOpen(String id, String onOrOff) throws BusinessException {

        CivilImpl.getInstance().expressaccessdoorcontrolDoor(URI_CTRL_DOOR, id, onOrOff, null);
        return true;
    }

    /**
     * Fetches one page of access-control log records and copies each record into an
     * AccessControlLogInfo, keeping the server's order.
     */
    @Override
    public List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize, List<String> channelId, List<String> alarmCode, String beginTime,
                                                                    String endTime, String eventType, String eventSubtype, String inOut, String firstName,
                                                                    String lastName, String cardNum, String personID) throws BusinessException {
        // Page values are sent as decimal strings, so pageNo 3 becomes "3". The filter lists and
        // strings are forwarded unchanged, and null is allowed.
        ExpressloggetAccessControlLog.Response response = CivilImpl.getInstance().expressloggetAccessControlLog(URI_QUERY_ACCESS_CONTROL_LOG, pageNo + "", pageSize + "", alarmCode, channelId, beginTime, endTime, eventType, eventSubtype, inOut, firstName, lastName, cardNum, personID, null);
        // A null response is reported as BusinessException code 1 rather than an empty list, so
        // callers can tell a failed request apart from a page with no records.
        if (response == null) {
            throw new BusinessException(1);
        } else {
            List<AccessControlLogInfo> datas = new ArrayList<AccessControlLogInfo>();
            // Each record yields exactly one entry, so the result size equals the number of
            // records on the page.
            for (ExpressloggetAccessControlLog.ResponseData.RecordsElement record : response.data.records) {
                // Fields are copied one-to-one with no parsing, with cardNum going to setCarNum
                // and eventSubtype going to setSubeventType.
                AccessControlLogInfo alarmInfo = new AccessControlLogInfo();
                alarmInfo.setAlarmCode(record.alarmCode);
                alarmInfo.setChannelId(record.channelId);
                alarmInfo.setChannelName(record.channelName);
                alarmInfo.setDeviceName(record.deviceName);
                alarmInfo.setTime(record.time);
                alarmInfo.setEventType(record.eventType);
                alarmInfo.setSubeventType(record.eventSubtype);
                alarmInfo.setFirstName(record.firstName);
                alarmInfo.setInOut(record.inOut);
                alarmInfo.setLastName(record.lastName);
                alarmInfo.setCarNum(record.cardNum);
                alarmInfo.setPersonId(record.personId);
                alarmInfo.setStageId(record.stageId);
                alarmInfo.setBuildingId(record.buildingId);
                alarmInfo.setUnitId(record.unitId);
                alarmInfo.setRoomId(record.roomId);
                datas.add(alarmInfo);
            }
            return datas;
        }
    }

    /**
     * Rejects an empty or null door id with code 10 before any request. Otherwise it forwards the
     * alarm code, status, message and message list to the handle-alarm endpoint and returns true.
     */
    @Override
    public boolean handleDoorAlarm(String doorId, String alarmCode, int HandleStatus, String HandleMessage, List<String> apiHandleMessage) throws BusinessException {
        if (TextUtils.isEmpty(doorId)) {
            throw new BusinessException(10);
        }
        // The integer status is sent as its decimal string, so 2 becomes "2". The endpoint path is
        // passed twice as the leading arguments.
        CivilImpl.getInstance().bRMAlarmHandleAlarm(URI_HANDLE_DOOR_ALARM, URI_HANDLE_DOOR_ALARM, doorId, alarmCode, HandleStatus + "", HandleMessage, apiHandleMessage, "", null);
        return true;
    }

    /**
     * Builds the order, paging and search blocks of an alarm query, sends it, and maps each
     * returned alarm into a DoorQueryAlarmInfo.
     */
    @Override
    public List<DoorQueryAlarmInfo> queryDoorAlarm(String channelId, List<String> alarmType, List<String> handleStatus, long starDate, long endDate, int pageNo, int pageSize) throws BusinessException {

        // Sorting is fixed on every call to orderType "1" and direction "0", and callers cannot
        // change it.
        BRMAlarmQueryAlarms.RequestData.OrderInfo orderInfo = new BRMAlarmQueryAlarms.RequestData.OrderInfo();
        orderInfo.orderType = 1 + "";
        orderInfo.direction = 0 + "";
        BRMAlarmQueryAlarms.RequestData.PageInfo pageInfo = new BRMAlarmQueryAlarms.RequestData.PageInfo();
        pageInfo.pageNo = pageNo + "";
        pageInfo.pageSize = pageSize + "";
        // The long dates are sent as decimal text without any unit conversion, so callers must
        // pass them in the unit the server expects.
        BRMAlarmQueryAlarms.RequestData.SearchInfo searchInfo = new BRMAlarmQueryAlarms.RequestData.SearchInfo();
        searchInfo.endAlarmDate = endDate + "";
        searchInfo.startAlarmDate = starDate + "";
        // The channel id and both filter lists are passed through as given, including null.
        searchInfo.channelId = channelId;
        searchInfo.handleStatus = handleStatus;
        searchInfo.alarmType = alarmType;

        BRMAlarmQueryAlarms.Response response = CivilImpl.getInstance().bRMAlarmQueryAlarms(URI_QUERY_DOOR_ALARM, URI_QUERY_DOOR_ALARM, searchInfo, pageInfo, orderInfo, null);
        if (response == null) {
            throw new BusinessException(1);
        } else {
            List<DoorQueryAlarmInfo> doorQueryAlarmInfoList = new ArrayList<>();
            for (BRMAlarmQueryAlarms.ResponseData.AlarmsElement element : response.data.alarms) {
                DoorQueryAlarmInfo doorQueryAlarmInfo = new DoorQueryAlarmInfo();
                doorQueryAlarmInfo.setDeviceName(element.deviceName);
                doorQueryAlarmInfo.setAlarmCode(element.alarmCode);
                // alarmDate, alarmGrade, alarmStatus and alarmType are parsed without an empty
                // check, so a null or non-numeric value throws NumberFormatException and ends the
                // whole query.
                doorQueryAlarmInfo.setAlarmDate(Long.parseLong(element.alarmDate));
                doorQueryAlarmInfo.setAlarmGrade(Integer.parseInt(element.alarmGrade));
                doorQueryAlarmInfo.setAlarmId(element.alarmId);
                doorQueryAlarmInfo.setAlarmStatus(Integer.parseInt(element.alarmStatus));
                doorQueryAlarmInfo.setAlarmType(Integer.parseInt(element.alarmType));
                doorQueryAlarmInfo.setChannelName(element.channelName);
                doorQueryAlarmInfo.setChannelId(element.channelId);
                doorQueryAlarmInfo.setDeviceCode(element.deviceCode);
                // Only handleDate is optional: null or "" becomes 0, while "1700" becomes 1700.
                doorQueryAlarmInfo.setHandleDate(TextUtils.isEmpty(element.handleDate) ? 0 : Long.parseLong(element.handleDate));
                doorQueryAlarmInfo.setHandleMessage(element.handleMessage);
                // Maps the strings "1" to "5" onto the enum. TextUtils.equals compares null
                // without throwing, and any other value, such as "0" or null, leaves the setter
                // uncalled.
                if (TextUtils.equals("1", element.handleStatus)) {
                    doorQueryAlarmInfo.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.Handling);
                } else if (TextUtils.equals("2", element.handleStatus)) {
                    doorQueryAlarmInfo.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.Handled);
                } else if (TextUtils.equals("3", element.handleStatus)) {
                    doorQueryAlarmInfo.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.Misinformation);
                } else if (TextUtils.equals("4", element.handleStatus)) {
                    doorQueryAlarmInfo.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.Ignore);
                } else if (TextUtils.equals("5", element.handleStatus)) {
                    doorQueryAlarmInfo.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.UnHandled);
                }
                doorQueryAlarmInfo.setHandleUser(element.handleUser);
                doorQueryAlarmInfo.setPicture(element.picture);
                doorQueryAlarmInfo.setPictureSize(element.pictureSize);
                doorQueryAlarmInfo.setMailReceivers(element.mailReceivers);
                doorQueryAlarmInfoList.add(doorQueryAlarmInfo);
            }
            return doorQueryAlarmInfoList;
        }

    }

    /**
     * Translates a command code into the status string the door control endpoint takes. cmd 5
     * sends "1" and cmd 6 sends "0". Any other code throws BusinessException code 2 before a
     * request is made.
     */
    @Override
    public boolean setDoorCmd(String channelId, int cmd, long openTime, long closeTime) throws BusinessException {
        // This initial value never reaches the request, because each case assigns Status and the
        // default branch throws.
        String Status = "0";
        switch (cmd) {
            case 5:
                Status = "1";
                break;
            case 6:
                Status = "0";
                break;
            default:
                throw new BusinessException(2);
        }
        CivilImpl.getInstance().expressaccessdoorcontrolDoor(URI_CTRL_DOOR, channelId, Status, null);
        return true;
    }

    /**
     * Returns the deviceId of every video relation linked to the given id, in response order.
     */
    @Override
    public List<String> getVideoIds(String id) throws BusinessException {
        ExpressresourcegetVideoRealation.Response response = CivilImpl.getInstance().expressresourcegetVideoRealation(URI_GET_VIDEO_CHANNELS, id, null);
        if (response == null) {
            throw new BusinessException(1);
        } else {
            ArrayList<String> datas = new ArrayList<>();
            for (ExpressresourcegetVideoRealation.ResponseData.RealationsElement realation : response.data.realations) {
                datas.add(realation.deviceId);
            }
            return datas;
        }
    }

    /**
     * A null or empty elevator id is rejected with code 10. Otherwise the call endpoint is invoked
     * and true is returned.
     */
    @Override
    public boolean callElevator(String elevatorId) throws BusinessException {
        if (TextUtils.isEmpty(elevatorId)) {
            throw new BusinessException(10);
        } else {
            CivilImpl.getInstance().expressaccessdoorcontrolElevator(URI_CALL_ELEVATOR, elevatorId, null);
            return true;
        }
    }

    /**
     * A null id list is rejected with code 10, while an empty list is still sent. Each returned
     * page entry becomes one DoorPersonPiclInfo.
     */
    @Override
    public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageNo, int pageSize, List<String> personIdList) throws BusinessException {
        if (personIdList == null) {
            throw new BusinessException(10);
        } else {
            ExpressaccesspersongetPersonPicList.Response response = CivilImpl.getInstance().expressaccesspersongetPersonPicList(URI_GET_DOOR_PERSON_PIC_LIST, pageNo + "", pageSize + "", personIdList, null);
            if (response == null) {
                throw new BusinessException(1);
            } else {
                List<DoorPersonPiclInfo> datas = new ArrayList<>();
                for (ExpressaccesspersongetPersonPicList.ResponseData.PageDataElement pageData : response.data.pageData) {
                    DoorPersonPiclInfo piclInfo = new DoorPersonPiclInfo();
                    piclInfo.setPersonId(pageData.personId);
                    // A null picture is stored as an empty string, so every entry in the result
                    // has a non-null pic.
                    String pic = pageData.pic;
                    if (pic == null) {
                        pic = "";
                    }
                    piclInfo.setPic(pic);
                    datas.add(piclInfo);
                }
                return datas;
            }
        }

    }

    /**
     * Reads the global control config and returns the response's channelId list itself.
     */
    @Override
    public List<String> getGloblalChannels() throws BusinessException {
        ExpressaccessdoorgetGlobalControlConfig.Response response = CivilImpl.getInstance().expressaccessdoorgetGlobalControlConfig(URI_GLOBAL_CONFIG, null);
        if (response == null) {
            throw new BusinessException(1);
        } else {
            return response.data.channelId;
        }
    }

    /**
     * Reads the global control status string from the control endpoint.
     */
    @Override
    public String getGloblalOpen() throws BusinessException {
        ExpressaccessdoorgetGlobalControlStatus.Response response = CivilImpl.getInstance().expressaccessdoorgetGlobalControlStatus(URI_GLOBAL_CONTROL, null);
        if (response == null) {
            throw new BusinessException(1);
        } else {
            return response.data.status;
        }
    }

    /**
     * When channelIds is non-null, the config request is sent before the command request. Null
     * skips the config step, and only the command is sent. The command string is forwarded
     * unchanged.
     */
    @Override
    public void setGlobalOpen(List<String> channelIds, String commands) throws BusinessException {

        if (channelIds != null)
            CivilImpl.getInstance().expressaccessdoorconfigGlobalControlDoor(URI_GLOBAL_CONFIG, channelIds, null);
        CivilImpl.getInstance().expressaccessdoorglobalControlDoor(URI_GLOBAL_CONTROL, commands, null);

    }

    /**
     * Lists the department nodes under parentId. childNum is parsed to an int, so a null or
     * non-numeric value throws NumberFormatException.
     */
    @Override
    public List<DoorDepartmentInfo> getDoorDepartment(String parentId) throws BusinessException {
        ExpressaccesspersongetDepartmentTree.Response response = CivilImpl.getInstance().expressaccesspersongetDepartmentTree(URI_GET_DOOR_DEPARTMENT, parentId, null);
        if (response == null) {
            throw new BusinessException(1);
        } else {
            List<DoorDepartmentInfo> datas = new ArrayList<>();
            for (ExpressaccesspersongetDepartmentTree.ResponseData.DepartmentNodesElement node : response.data.departmentNodes) {
                datas.add(new DoorDepartmentInfo(node.id, node.name, node.parentId, node.parentName, Integer.parseInt(node.childNum)));
            }
            return datas;
        }
    }

    /**
     * Rejects a null or empty id with code 10, fetches the person, and fills one
     * DoorPersonDetailInfo from the four sections of the response.
     */
    @Override
    public DoorPersonDetailInfo getDoorPeopleDetail(String id) throws BusinessException {
        if (TextUtils.isEmpty(id)) {
            throw new BusinessException(10);
        } else {
            ExpressaccesspersongetPerson.Response response = CivilImpl.getInstance().expressaccesspersongetPerson(URI_GET_PERSON_DETAIL, id, null);
            if (response == null) {
                throw new BusinessException(1);
            } else {
                // Any section may be null. A null section is skipped, and its fields keep whatever
                // the new DoorPersonDetailInfo starts with.
                ExpressaccesspersongetPerson.ResponseData data = response.data;
                ExpressaccesspersongetPerson.ResponseData.BaseInfo baseInfo = data.baseInfo;
                ExpressaccesspersongetPerson.ResponseData.Details details = data.details;
                ExpressaccesspersongetPerson.ResponseData.Authentication authentication = data.authentication;
                ExpressaccesspersongetPerson.ResponseData.AccessRight accessRight = data.accessRight;
                //操作数据
                DoorPersonDetailInfo detailInfo = new DoorPersonDetailInfo();
                if (baseInfo != null) {
                    detailInfo.setPersonId(baseInfo.personId);
                    detailInfo.setFirstName(baseInfo.firstName);
                    detailInfo.setLastName(baseInfo.lastName);
                    // Null or empty gender and card type become 0; otherwise the string is parsed,
                    // so "1" gives 1.
                    detailInfo.setGender(baseInfo.gender == null || TextUtils.isEmpty(baseInfo.gender) ? 0 : Integer.parseInt(baseInfo.gender));
                    detailInfo.setCardType(TextUtils.isEmpty(baseInfo.cardType) ? 0 : Integer.parseInt(baseInfo.cardType));
                    detailInfo.setDepartmentId(baseInfo.departmentId);
                }
                if (details != null) {
                    detailInfo.setEmail(details.email);
                    detailInfo.setTelNumber(details.tel);
                    // Empty or null times become 0; otherwise they are parsed as long.
                    detailInfo.setInitialTime(TextUtils.isEmpty(details.initialTime) ? 0 : Long.parseLong(details.initialTime));
                    detailInfo.setExpiredTime(TextUtils.isEmpty(details.expireTime) ? 0 : Long.parseLong(details.expireTime));
                }
                if (authentication != null) {
                    // Card number is set to 1 whenever a card list exists, even an empty one, and
                    // is left unset otherwise.
                    if (authentication.cards != null) {
                        detailInfo.setCardNum(1);
                    }
                    // Fingerprints store the list size, so three entries give 3. A null list
                    // leaves the count unset.
                    List<ExpressaccesspersongetPerson.ResponseData.Authentication.FingerPrintsElement> fingerPrints = authentication.fingerPrints;
                    if (fingerPrints != null)
                        detailInfo.setFingerPrints(fingerPrints.size());
                }
                if (accessRight != null) {
                    // Device codes are copied only when channelIds is non-null, so codes without
                    // channel ids leave both fields unset.
                    if (accessRight.channelIds != null) {
                        detailInfo.setDoorChannelIds(accessRight.channelIds);
                        detailInfo.setDoorDeviceCodes(accessRight.entranceDeviceCodes);
                    }
                }
                return detailInfo;
            }
        }
    }

    /**
     * Joins the ids with commas and sends them in a single batch delete request; a null list is
     * rejected with code 10.
     */
    @Override
    public boolean deleteDoorPeople(List<String> idList) throws BusinessException {
        if (idList == null) {
            throw new BusinessException(10);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // The last id gets no trailing comma. For example, [a, b, c] gives "a,b,c", one id
            // gives "a", and an empty list sends "".
            for (int i = 0; i < idList.size(); i++) {
                if (i == idList.size() - 1) {
                    stringBuilder.append(idList.get(idList.size() - 1));
                } else {
                    stringBuilder.append(idList.get(i));
                    stringBuilder.append(",");
                }
            }
            // Returns true once the request returns without throwing; nothing from the response is
            // read.
            CivilImpl.getInstance().expressaccesspersonbatchDeletePerson(URI_DELETE_PERSON, stringBuilder.toString(), null);
            return true;
        }
    }

    /**
     * Fetches one page of people and builds one DoorPersonInfo per returned entry.
     */
    @Override
    public List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize) throws BusinessException {
        // Only the page values vary; the remaining arguments are fixed literals plus a null last
        // argument, so this method offers no search filters.
        ExpressaccesspersongetPersonList.Response response = CivilImpl.getInstance().expressaccesspersongetPersonList(URI_GET_PERSON_LIST, pageNo + "", pageSize + "", "0", "0", "0", "001", "", "", "", null);
        if (response == null) {
            throw new BusinessException(1);
        } else {
            List<DoorPersonInfo> datas = new ArrayList<>();
            DoorPersonInfo personInfo = null;
            for (ExpressaccesspersongetPersonList.ResponseData.PageDataElement data : response.data.pageData) {
                // Null or empty card type and gender become 0; otherwise they are parsed as int,
                // and a non-numeric value throws NumberFormatException.
                personInfo = new DoorPersonInfo(data.personId, data.roomId, (data.cardType == null || TextUtils.isEmpty(data.cardType)) ? 0 : Integer.parseInt(data.cardType), data.firstName, data.lastName, data.departmentId, (data.gender == null || TextUtils.isEmpty(data.gender)) ? 0 : Integer.parseInt(data.gender), (data.cardType == null || TextUtils.isEmpty(data.cardType)) ? 0 : Integer.parseInt(data.cardType), data.cardNo, data.hasFinger);
                datas.add(personInfo);
            }
            return datas;
        }
    }

    /**
     * Returns the single shared instance held by Instance.
     */
    public static DoorDataAdapterImpl getInstance() {
        return Instance.instance;
    }

    /**
     * Holder whose static field is created during class initialization, the first time getInstance
     * touches it.
     */
    public static class Instance {
        static DoorDataAdapterImpl instance = new DoorDataAdapterImpl();
    }
}
