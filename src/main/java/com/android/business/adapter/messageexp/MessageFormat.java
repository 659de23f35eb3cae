/*
 * Turns server push notifications, given as JSON text, into the app's own command JSON, each
 * tagged under the key "cmd" with a value taken from PushMessageCode. format parses the text,
 * reads the "method" name and the "info" object, and hands "info" to the one converter whose
 * constant matches. A converter does one of three things: it adds "cmd" to the info object itself,
 * it copies chosen fields into a new object under new key names, or it sends "cmd" alone. Three
 * batch converters join several command objects with SPLIT_ARRAY_SYMBOL. A static flag, set
 * through setSubscribeAlarm and shared by every call, decides whether alarm and door notifications
 * give any output. A null result means there is nothing to deliver.
 */
package com.android.business.adapter.messageexp;

import android.text.TextUtils;

import com.android.business.common.PushMessageCode;

import util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息转换类
 */

public class MessageFormat {
    private static final int CMD_BASE = 100000;
    private static final int GROUP_BASE_LENGTH = 3;
    /**
     * Placed only between consecutive objects and never after the last, so a batch of n objects
     * holds n-1 separators; two deleted orgs give {...}|***|{...}. The characters | and * are
     * regex metacharacters, so any regex-based split on this value must quote it.
     */
    public final static String SPLIT_ARRAY_SYMBOL = "|***|";
    /**
     * Key under which every converter stores its PushMessageCode value in the output object.
     */
    private static final String JSON_CMD = "cmd";

    /**
     * Each method-name constant in this class is compared with the notification's "method" field
     * in format, and each selects one converter.
     */
    public final static String NOTIFY_ALARM_MESSAGE = "vms.alarm.msg";
    public static final String NOTIFY_ALARM_PICTURE = "vms.notifyAlarmPicture";
    public static final String NOTIFY_DEVICE_MEDIA_VK =  "vms.notifyMediaVK";
    public static final String NOTIFY_LICENSE_EXPIRED ="vms.notifyLicenseExpired";
    public static final String NOTIFY_notifyChannelVisibleArea = "vms.notifyChannelVisibleArea";
    public static final String NOTIFY_notifyDevLocation = "vms.notifyDevLocation";
    public static final String NOTIFY_addOrg = "vms.addOrg";
    public static final String NOTIFY_modifyOrg = "vms.modifyOrg";
    public static final String NOTIFY_deleteOrg = "vms.deleteOrg";
    public static final String NOTIFY_moveOrg = "vms.moveOrg";
    public static final String NOTIFY_notifyDeviceStatus = "vms.notifyDeviceStatus";
    public static final String NOTIFY_addDev = "vms.addDev";
    public static final String NOTIFY_modifyDev = "vms.modifyDev";
    public static final String NOTIFY_deleteDev = "vms.deleteDev";
    public static final String NOTIFY_moveDev = "vms.moveDev";
    public static final String NOTIFY_notifyDevChannelStatus = "vms.notifyDevChannelStatus";
    public static final String NOTIFY_notifyPTZLockStatus = "vms.notifyPTZLockStatus";
    public static final String NOTIFY_notifyLockUser = "vms.notifyLockUser";
    public static final String NOTIFY_deleteUser = "vms.deleteUser";
    public static final String NOTIFY_notifyUserPassword = "vms.notifyUserPassword";
    public static final String NOTIFY_notifyUserState = "vms.notifyUserState";
    public static final String NOTIFY_notifyUserOverDate = "vms.notifyUserOverDate";

    public static final String NOTIFY_notifyUserRole = "vms.notifyUserRole";
    public static final String NOTIFY_notifySyncTime = "vms.notifySyncTime";
    public static final String NOTIFY_addUser = "vms.addUser";
    public static final String NOTIFY_notifyUserOnlineStatus = "vms.notifyUserOnlineStatus";
    public static final String NOTIFY_DOOR_ACCESSRECORD = "vms.doorAccessRecord";
    public static final String NOTIFY_DOOR_ACCESSSTATUS = "vms.doorAccessStatus";
    public static final String NOTIFY_DOOR_GLOBAL_CONTROL_STATUS = "vms.doorGlobalControlStatus";
    public static final String NOTIFY_UPDATE_GLOBAL_CONTROL_CONFIG = "vms.updateGlobalControlConfig";
    public static final String NOTIFY_notifyBitmapInfo = "vms.notifyBitmapInfo";
    public static final String NOTIFY_notifyChnLocationDetail = "vms.notifyChnLocationDetail";
    public static final String NOTIFY_updateCustomAlarmType = "vms.updateCustomAlarmType";
    public static final String NOTIFY_updatePersonType = "vms.updatePersonType";
    public static final String NOTIFY_FAV_DATA_UPDATE = "vms.collection.update";
    public static final String NOTIFY_FAV_DELETE = "vms.collection.delete";
    public static final String NOTIFY_FAV_SHARE = "vms.collection.share";
    public static final String NOTIFY_addCallLog = "vms.addCallLog";
    public static final String NOTIFY_FACE_INFO = "vms.notifyFaceInfo";
    public static final String NOTIFY_deleteStayNumberRules="vms.deleteStayNumberRules";
    public static final String NOTIFY_addStayNumberRule="vms.addStayNumberRule";
    public static final String NOTIFY_updateStayNumberRule="vms.updateStayNumberRule";
    public static final String NOTIFY_addPeopleFlowRule="vms.addPeopleFlowRule";
    public static final String NOTIFY_deletePeopleFlowRule="vms.deletePeopleFlowRule";
    public static final String NOTIFY_updatePeopleFlowRule="vms.updatePeopleFlowRule";
    public static final String NOTIFY_notifyUserReuseStatus="vms.notifyUserReuseStatus";
    public static final String NOTIFY_notifySwitchCenterStatus="vms.notifySwitchCenterStatus";
    public static final String NOTIFY_ALARM_HANDLE="vms.handleAlarm";
    public static final String ALARM_SUBSCRIBE_STATUS_CHANGE="vms.updateAppMsgSubscribeStatus";

    /**
     * Static, so it holds for every caller of format, and it starts true. While it is false,
     * format returns null for the alarm message, alarm picture, door access record and door access
     * status methods.
     */
    private static boolean isSubscribeAlarmNotify = true;

    /**
     * Only later format calls see the new value; strings already converted are not affected.
     */
    public static void setSubscribeAlarm(boolean isRecive){
        isSubscribeAlarmNotify = isRecive;
    }

    /**
     * Returns null when JsonUtil.parse gives null, when no constant matches the method, or when
     * the chosen converter returns null. For example,
     * {"method":"vms.addOrg","info":{"orgCode":"A1","parentCode":"A"}} goes to addOrg and gives
     * {"cmd":<ADD_ORG value>,"group":"A1","parentGroup":"A"}.
     */
    public static String format(String message) {
        JSONObject notify = JsonUtil.parse(message);
        if (notify == null)
            return null;
        // optString gives "" when "method" is absent. No constant in this class is empty, so such
        // a message ends at the final return null.
        String method = notify.optString("method");
        // Only some converters test jsonInfo for null first: the alarm, alarm picture, door
        // record, door status and media VK paths do.
        JSONObject jsonInfo = JsonUtil.getObject(notify, "info");

        // When the subscribe flag is false, this condition fails and the chain keeps going. The
        // later branches compare other method names, so the message ends at return null and is not
        // handled anywhere else.
        if (TextUtils.equals(method, NOTIFY_ALARM_MESSAGE) && isSubscribeAlarmNotify) {
            return getAlarmString(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_ALARM_PICTURE) && isSubscribeAlarmNotify) {
            return getAlarmPictureString(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyChannelVisibleArea)) {
            return notifyChannelVisibleArea(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyDevLocation)) {
            return notifyDevLocation(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_addOrg)) {
            return addOrg(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_modifyOrg)) {
            return modifyOrg(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_deleteOrg)) {
            return deleteOrg(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_moveOrg)) {
            return moveOrg(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyDeviceStatus)) {
            return notifyDeviceStatus(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_addDev)) {
            return addDev(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_modifyDev)) {
            return modifyDev(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_deleteDev)) {
            return deleteDev(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_moveDev)) {
            return moveDev(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyDevChannelStatus)) {
            return notifyDevChannelStatus(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyPTZLockStatus)) {
            return notifyPTZLockStatus(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_deleteUser)) {
            return deleteUser(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyUserPassword)) {
            return notifyUserPassword(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyUserOverDate)) {
            return notifyUserOverDate(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyUserState)) {
            return notifyUserState(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyUserRole)) {
            return notifyUserRole(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifySyncTime)) {
            return notifySyncTime(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_addUser)) {
            return addUser(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyUserOnlineStatus)) {
            return notifyUserOnlineStatus(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_DOOR_ACCESSRECORD) && isSubscribeAlarmNotify) {
            return getDoorAlarmString(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_DOOR_ACCESSSTATUS) && isSubscribeAlarmNotify) {
            return notifyDoorAccessStatus(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_DEVICE_MEDIA_VK)) {
            return getDeviceMediaVKString(jsonInfo);
        } else if(TextUtils.equals(method, NOTIFY_LICENSE_EXPIRED)){
            return notifyLicenseExpired();
        } else if(TextUtils.equals(method, NOTIFY_ALARM_HANDLE)) {
            return notifyAlarmHandle(jsonInfo);
        } else if (TextUtils.equals(method, NOTIFY_notifyLockUser)) {
            return notifyLockUser(jsonInfo);
        } else if(TextUtils.equals(method, NOTIFY_DOOR_GLOBAL_CONTROL_STATUS)){
            return notifyDoorGlobalControlStatus();
        } else if(TextUtils.equals(method, NOTIFY_UPDATE_GLOBAL_CONTROL_CONFIG)){
            return notifyUpdateGlobalControlConfig();
        } else if(TextUtils.equals(method, NOTIFY_notifyBitmapInfo)) {
            return notifyUpdateBitmapInfo(jsonInfo);
        } else if(TextUtils.equals(method, NOTIFY_notifyChnLocationDetail)){
            return notifyUpdateMapChannelInfo(jsonInfo);
        } else if(TextUtils.equals(method, NOTIFY_updateCustomAlarmType)){
            return notifyUpdateAlarmTypeChange(jsonInfo);
        } else if(TextUtils.equals(method, NOTIFY_updatePersonType)){
            return notifyUpdatePersonType(jsonInfo);
        }  else if(TextUtils.equals(method, NOTIFY_FAV_DATA_UPDATE)){
            return notifyCollectionUpdate(jsonInfo, PushMessageCode.CMD_COLLECTION_DATA_UPDATE);
        } else if(TextUtils.equals(method, NOTIFY_FAV_DELETE)){
            return notifyCollectionUpdate(jsonInfo, PushMessageCode.CMD_COLLECTION_DELETE);
        } else if(TextUtils.equals(method, NOTIFY_FAV_SHARE)){
            return notifyCollectionUpdate(jsonInfo, PushMessageCode.CMD_COLLECTION_SHARE);
        } else if(TextUtils.equals(method, NOTIFY_addCallLog)){
            return notifyCallLog(jsonInfo, PushMessageCode.CMD_VIDEOTALK_MESSAGE);
        } else if(TextUtils.equals(method, NOTIFY_FACE_INFO)){
            return notifyFaceInfo(jsonInfo);
        } else if(TextUtils.equals(method, NOTIFY_deleteStayNumberRules)){
            return notifyDeleteStayNumberRules(jsonInfo);
        }else if(TextUtils.equals(method, NOTIFY_addStayNumberRule)){
            return notifyAddStayNumberRule(jsonInfo);
        } else if(TextUtils.equals(method, NOTIFY_updateStayNumberRule)){
            return notifyUpdateStayNumberRule(jsonInfo);
        }  else if(TextUtils.equals(method, NOTIFY_addPeopleFlowRule)){
            return notifyAddPeopleFlowRule(jsonInfo);
        }  else if(TextUtils.equals(method, NOTIFY_deletePeopleFlowRule)){
            return notifyDeletePeopleFlowRule(jsonInfo);
        }  else if(TextUtils.equals(method, NOTIFY_updatePeopleFlowRule)) {
            return notifyUpdatePeopleFlowRule(jsonInfo);
        }else if(TextUtils.equals(method,NOTIFY_notifyUserReuseStatus)){
            return notifyUserReuseStatus(jsonInfo);
        } else if(TextUtils.equals(method,NOTIFY_notifySwitchCenterStatus)){
            return notifySwitchCenterStatus(jsonInfo);
        } else if(TextUtils.equals(method,ALARM_SUBSCRIBE_STATUS_CHANGE)){
            return notifyUpdateAlarmSubscribe(jsonInfo);
        }
        // Reached when the method matches no branch, or when a gated alarm or door method arrives
        // while the subscribe flag is false.
        return null;
    }

    /**
     * Adds "cmd" to the incoming info object itself, so the caller's object changes. If put
     * throws, control falls through to the second return, which sends the same object without
     * "cmd" instead of null.
     */
    private static String notifyAlarmHandle(JSONObject jsonInfo) {
        try {
            jsonInfo.put(JSON_CMD, PushMessageCode.CMD_ALARM_HANDLE_MESSAGE.getValue());
            return jsonInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonInfo.toString();
    }

    /**
     * Builds a new object holding only "cmd". It returns null only if put throws.
     */
    private static String notifyLicenseExpired(){
        try {
            JSONObject pushContent = new JSONObject();
            pushContent.put(JSON_CMD, PushMessageCode.CMD_LICENSE_EXPIRED.getValue());
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return null;
    }


    /**
     * Copies three fields under new names: alarmCode becomes alarmID, alarmDate becomes time, and
     * picture becomes message. A missing alarmDate becomes 0, and missing strings become "".
     */
    private static String getAlarmPictureString(JSONObject jsonInfo) {
        if (jsonInfo == null) {
            return null;
        }
        try {
            JSONObject pushContent = new JSONObject();

            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_REPORT_ALARM_PICTURE.getValue());
            pushContent.put("alarmID", jsonInfo.optString("alarmCode"));
            pushContent.put("time", jsonInfo.optLong("alarmDate"));
            pushContent.put("message", jsonInfo.optString("picture"));

            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Public. It adds "cmd" to the given object in place and returns that object serialized. If
     * put throws, it still returns the object, just without "cmd". Null input gives null.
     */
    public static String getAlarmString(JSONObject jsobj) {

        if (jsobj == null) {
            return null;
        }
        try {
            jsobj.put(JSON_CMD, PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }

    /**
     * Public. It builds a new object, so the input is not changed. alarmCode is written as
     * alarmId, and the integer fields cardType, inOut, eventType and deviceType become 0 when
     * absent. swipDate stays a string.
     */
    public static String getDoorAlarmString(JSONObject jsobj) {
        if (jsobj == null) {
            return null;
        }
        try {
            JSONObject pushContent = new JSONObject();
            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_PEC_DOOR_ACCESS_ALARM.getValue());
            pushContent.put("channelCode", jsobj.optString("channelCode"));
            pushContent.put("channelName", jsobj.optString("channelName"));

            pushContent.put("departmentCode", jsobj.optString("departmentCode"));
            pushContent.put("departmentName", jsobj.optString("departmentName"));


            pushContent.put("personName", jsobj.optString("personName"));
            pushContent.put("personId", jsobj.optString("personId"));

            pushContent.put("cardType", jsobj.optInt("cardType"));
            pushContent.put("inOut", jsobj.optInt("inOut"));
            pushContent.put("eventType", jsobj.optInt("eventType"));
            pushContent.put("deviceType", jsobj.optInt("deviceType"));
            pushContent.put("swipDate", jsobj.optString("swipDate"));
            pushContent.put("alarmId", jsobj.optString("alarmCode"));

            // picture1 .. picture4
            List<String> pics = new ArrayList<String>();
            // Always four entries, and a missing pictureN becomes "" so each slot keeps its place.
            // If only picture2 is present, pics is ["", url, "", ""].
            for (int i = 0; i < 4; i++) {
                pics.add(jsobj.optString("picture" + (i + 1)));
            }

            // The List is wrapped in a JSONArray so it serializes as a JSON array of strings.
            pushContent.put("pics", new JSONArray(pics));
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Public and works like getAlarmString: "cmd" is added in place, and the object is still
     * returned if put throws.
     */
    public static String getDeviceMediaVKString(JSONObject jsobj) {
        if (jsobj == null) {
            return null;
        }
        try {
            jsobj.put(JSON_CMD, PushMessageCode.DPSDK_CMD_GET_DEVICE_MDEIA_VK.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }

    /**
     * Returns null whatever the input, so format delivers nothing for this method.
     * notifyDevLocation, notifyPTZLockStatus, notifyUserState, notifySyncTime, addUser and
     * notifyUserOnlineStatus behave the same way.
     */
    private static String notifyChannelVisibleArea(JSONObject jsobj) {
        return null;
    }

    private static String notifyDevLocation(JSONObject jsobj) {
        return null;
    }

    /**
     * Renames orgCode to group and parentCode to parentGroup. Absent codes become "".
     */
    private static String addOrg(JSONObject obj) {


        try {
            JSONObject pushContent = new JSONObject();
            String groupId = obj.optString("orgCode");

            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_MESSAGE_ADD_ORG.getValue());
            pushContent.put("group", groupId);
            pushContent.put("parentGroup", obj.optString("parentCode"));
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Sends only the changed org's code, under group. No other org fields are carried.
     */
    private static String modifyOrg(JSONObject obj) {

        try {
            JSONObject pushContent = new JSONObject();
            String groupId = obj.optString("orgCode");
            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_ORG.getValue());

            pushContent.put("group", groupId);
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Makes one delete command for each element of the "orgs" array and joins them with
     * SPLIT_ARRAY_SYMBOL. An empty array gives "". If any element is not a JSON object,
     * getJSONObject throws and the whole call returns null, dropping the commands already built.
     */
    private static String deleteOrg(JSONObject obj) {
        String retValue = "";
        try {
            JSONArray orgs = obj.optJSONArray("orgs");
            for (int i = 0; i < orgs.length(); i++) {
                JSONObject jsobj = orgs.getJSONObject(i);
                JSONObject pushContent = new JSONObject();
                pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_MESSAGE_DELETE_ORG.getValue());
                pushContent.put("group", jsobj.optString("orgCode"));
                // Repeated string concatenation grows the result on every step. With orgs
                // [{orgCode:"A"},{orgCode:"B"}] it becomes
                // {"cmd":c,"group":"A"}|***|{"cmd":c,"group":"B"}.
                retValue = retValue + pushContent.toString();
                // The test is false for the last index, which is why no separator trails the
                // result.
                if (i < orgs.length() - 1) {
                    retValue = retValue + SPLIT_ARRAY_SYMBOL;
                }
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
        return retValue;
    }

    /**
     * Ignores the payload and sends a bare group-change command, with no org codes in it.
     */
    private static String moveOrg(JSONObject jsobj) {
        JSONObject pushContent = new JSONObject();

        try {
            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_GROUP_CHANGE.getValue());
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a device-status command. notifytype is always 1, and deviceCode is written as
     * deviceId.
     */
    private static String notifyDeviceStatus(JSONObject obj) {


        try {
            JSONObject pushContent = new JSONObject();
            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY.getValue());

            int status = obj.optInt("onlineStatus");


            // An online status of 1 stays 1, and every other value, including 0 from a missing
            // field, becomes 2. So 0 gives 2 and 3 gives 2.
            pushContent.put("status", (status == 1) ? 1 : 2);

            int notifytype = 1;
            pushContent.put("notifytype", notifytype);
            pushContent.put("deviceId", obj.optString("deviceCode"));
            // The input is read under the key syncChannelStauts and written out as
            // syncChannelStatus. The field is left out of the output when the input lacks it,
            // rather than written as 0.
            if (obj.has("syncChannelStauts")) {
                pushContent.put("syncChannelStatus", obj.optInt("syncChannelStauts"));
            }
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Renames orgCode to group and code to device.
     */
    private static String addDev(JSONObject obj) {


        try {
            JSONObject pushContent = new JSONObject();
            String groupId = obj.optString("orgCode");
            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_MESSAGE_ADD_DEVICE.getValue());

            pushContent.put("group", groupId);
            pushContent.put("device", obj.optString("code"));
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the device's new and old org codes and its code. When oldOrgCode is missing or empty,
     * the old code is set to the new one; orgCode "B" with no oldOrgCode gives newCodeId "B" and
     * oldCodeId "B".
     */
    private static String modifyDev(JSONObject obj) {


        try {
            JSONObject pushContent = new JSONObject();

            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_DEVICE.getValue());
            String newOrgCode = obj.optString("orgCode");
            pushContent.put("newCodeId", newOrgCode);
            String oldCode = obj.optString("oldOrgCode");
            if (TextUtils.isEmpty(oldCode)) {
                oldCode = newOrgCode;
            }
            pushContent.put("oldCodeId", oldCode);
            pushContent.put("deviceId", obj.optString("code"));
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Works like deleteOrg, but over the "devices" array, and each command carries both group
     * (orgCode) and device (deviceCode). An empty array gives "", and a non-object element makes
     * the whole result null.
     */
    private static String deleteDev(JSONObject obj) {
        String retValue = "";
        try {
            JSONArray orgs = obj.optJSONArray("devices");
            for (int i = 0; i < orgs.length(); i++) {
                JSONObject jsobj = orgs.getJSONObject(i);
                JSONObject pushContent = new JSONObject();
                pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_MESSAGE_DELETE_DEVICE.getValue());
                pushContent.put("group", jsobj.optString("orgCode"));
                pushContent.put("device", jsobj.optString("deviceCode"));
                retValue = retValue + pushContent.toString();
                if (i < orgs.length() - 1) {
                    retValue = retValue + SPLIT_ARRAY_SYMBOL;
                }
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
        return retValue;
    }

    /**
     * Sends one MODIFY_DEVICE command per entry in "devices", with the same keys as modifyDev, so
     * a move reaches receivers as a modify. Unlike modifyDev there is no fallback here: a missing
     * oldOrgCode is written as "".
     */
    private static String moveDev(JSONObject obj) {

        String retValue = "";
        try {
            JSONArray orgs = obj.optJSONArray("devices");
            for (int i = 0; i < orgs.length(); i++) {
                JSONObject jsobj = orgs.getJSONObject(i);
                JSONObject pushContent = new JSONObject();
                pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_DEVICE.getValue());
                pushContent.put("newCodeId", jsobj.optString("orgCode"));
                pushContent.put("oldCodeId", jsobj.optString("oldOrgCode"));

                pushContent.put("deviceId", jsobj.optString("deviceCode"));
                retValue = retValue + pushContent.toString();
                if (i < orgs.length() - 1) {
                    retValue = retValue + SPLIT_ARRAY_SYMBOL;
                }
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
        return retValue;

    }

    /**
     * channelId is written as id. The status uses the same mapping as notifyDeviceStatus: 1 stays
     * 1, and any other value, including a missing one, becomes 2.
     */
    private static String notifyDevChannelStatus(JSONObject obj) {


        try {
            JSONObject pushContent = new JSONObject();
            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_CHNL_STATUS_NOTIFY.getValue());
            pushContent.put("id", obj.optString("channelId"));
            int status = obj.optInt("onlineStatus");
            pushContent.put("status", (status == 1) ? 1 : 2);
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    private static String notifyPTZLockStatus(JSONObject jsobj) {
        return null;
    }

    /**
     * Ignores the payload and sends the user-password-change code. notifyUserPassword,
     * notifyUserOverDate and notifyUserReuseStatus send the same code, so receivers cannot tell
     * these four methods apart.
     */
    private static String notifyLockUser(JSONObject obj) {

        JSONObject pushContent = new JSONObject();

        try {
            pushContent.put(JSON_CMD, PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue());
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    private static String deleteUser(JSONObject jsobj) {


        JSONObject pushContent = null;
        try {
            // pushContent is the info object itself, not a copy. The whole info, with "cmd" added,
            // is what gets sent, and the caller's object is changed.
            pushContent = jsobj;
            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_DELETE_USER.getValue());
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    private static String notifyUserPassword(JSONObject jsobj) {


        JSONObject pushContent = new JSONObject();

        try {
            pushContent.put(JSON_CMD, PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue());

            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    private static String notifyUserState(JSONObject jsobj) {
        return null;
    }

    private static String notifyUserOverDate(JSONObject jsobj) {

        JSONObject pushContent = new JSONObject();

        try {
            pushContent.put(JSON_CMD, PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue());
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Sends only the role-changed code. The info payload is not read.
     */
    private static String notifyUserRole(JSONObject jsobj) {


        JSONObject pushContent = new JSONObject();

        try {
            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_MESSAGE_USER_ROLE_CHANGED.getValue());
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    private static String notifySyncTime(JSONObject jsobj) {
        return null;
    }

    private static String addUser(JSONObject jsobj) {
        return null;
    }

    private static String notifyUserOnlineStatus(JSONObject jsobj) {
        return null;
    }

    /**
     * Copies channelCode, doorStatus and swipDate into a new object. doorStatus becomes 0 when it
     * is absent.
     */
    private static String notifyDoorAccessStatus(JSONObject jsobj) {
        if (jsobj == null) {
            return null;
        }
        try {
            JSONObject pushContent = new JSONObject();
            pushContent.put(JSON_CMD, PushMessageCode.DPSDK_CMD_PEC_DOOR_ACCESS_STATUS.getValue());
            pushContent.put("channelCode", jsobj.optString("channelCode"));
            pushContent.put("doorStatus", jsobj.optInt("doorStatus"));
            pushContent.put("swipDate", jsobj.optString("swipDate"));
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Builds its output with no input at all, because format passes nothing for this method.
     */
    private static String notifyDoorGlobalControlStatus(){
        JSONObject json = new JSONObject();
        try {
            json.put(JSON_CMD, PushMessageCode.DPSDK_CMD_DOOR_GLOBAL_CONTROL_STATUS.getValue());
            return json.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Like the global control status converter: the output holds "cmd" only.
     */
    private static String notifyUpdateGlobalControlConfig(){
        JSONObject json = new JSONObject();
        try {
            json.put(JSON_CMD, PushMessageCode.DPSDK_CMD_UPDATE_GLOBAL_CONTROL_CONFIG.getValue());
            return json.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }
    /**
     * Adds "cmd" in place and sends the full info. Unlike getAlarmString, it returns null if put
     * throws.
     */
    private static String notifyUpdateBitmapInfo(JSONObject jsobj) {
        try {
            jsobj.put(JSON_CMD, PushMessageCode.DPSDK_CMD_UPDATE_BITMAP_INFO.getValue());
            return jsobj.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern as notifyUpdateBitmapInfo: "cmd" is added to the info object in place, and null
     * is returned if put throws.
     */
    private static String notifyUpdateMapChannelInfo(JSONObject jsobj) {
        try {
            jsobj.put(JSON_CMD, PushMessageCode.DPSDK_CMD_UPDATE_MAP_CHANNEL_INFO.getValue());
            return jsobj.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Sends only the alarm-type-change code. The payload is not read.
     */
    private static String notifyUpdateAlarmTypeChange(JSONObject jsobj) {

        JSONObject pushContent = new JSONObject();

        try {
            pushContent.put(JSON_CMD, PushMessageCode.CMD_ALARM_TYPE_CHANGE.getValue());

            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Sends only the person-type-change code. The payload is not read.
     */
    private static String notifyUpdatePersonType(JSONObject jsobj) {

        JSONObject pushContent = new JSONObject();

        try {
            pushContent.put(JSON_CMD, PushMessageCode.CMD_PERSON_TYPE_CHANGE.getValue());

            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Adds the code chosen by format to the info object in place. If put throws, it returns null.
     */
    private static String notifyCollectionUpdate(JSONObject jsobj, PushMessageCode msgCode) {
        try {
            jsobj.put(JSON_CMD, msgCode.getValue());
            return jsobj.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Leaves the info object unchanged and nests it under "content" as a JSON object, not a
     * string, next to "cmd".
     */
    private static String notifyCallLog(JSONObject jsobj, PushMessageCode msgCode) {
        try {
            JSONObject pushContent = new JSONObject();
            pushContent.put(JSON_CMD, msgCode.getValue());
            pushContent.put("content", jsobj);
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Adds "cmd" in place and always returns the info serialized, even when put throws and "cmd"
     * is missing. Every converter below does the same except notifyUserReuseStatus.
     */
    private static String notifyFaceInfo(JSONObject jsobj){
        try {
            jsobj.put(JSON_CMD, PushMessageCode.CMD_NOTIFY_FACE_INFO.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }
    /**
     * Tags the people-flow rule addition in place.
     */
    private static String notifyAddPeopleFlowRule(JSONObject jsobj){
        try {
            jsobj.put(JSON_CMD,PushMessageCode.CMD_ADD_PEOPLE_FLOW_RULE.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }
    /**
     * Tags the stay-number rule addition in place.
     */
    private static String notifyAddStayNumberRule(JSONObject jsobj){
        try {
            jsobj.put(JSON_CMD, PushMessageCode.CMD_ADD_STAY_NUMBER_RULE.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }
    /**
     * Tags the people-flow rule deletion in place.
     */
    private static String notifyDeletePeopleFlowRule(JSONObject jsobj){
        try {
            jsobj.put(JSON_CMD,PushMessageCode.CMD_DELETE_PEOPLE_FLOW_RULE.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }
    /**
     * Tags the stay-number rules deletion in place. The whole info payload is passed on unchanged.
     */
    private static String notifyDeleteStayNumberRules(JSONObject jsobj){
        try {
            jsobj.put(JSON_CMD, PushMessageCode.CMD_DELETE_STAY_NUMBER_RULES.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }
    /**
     * Tags the people-flow rule update in place.
     */
    private static String notifyUpdatePeopleFlowRule(JSONObject jsobj){
        try {
            jsobj.put(JSON_CMD,PushMessageCode.CMD_UPDATE_PEOPLE_FLOW_RULE.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }
    /**
     * Tags the stay-number rule update in place.
     */
    private static String notifyUpdateStayNumberRule(JSONObject jsobj){
        try {
            jsobj.put(JSON_CMD, PushMessageCode.CMD_UPDATE_STAY_NUMBER_RULE.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }
    /**
     * Builds a new object holding only the password-change code. The input is neither read nor
     * changed.
     */
    private static String notifyUserReuseStatus(JSONObject jsobj){
        JSONObject pushContent = new JSONObject();
        try {
            pushContent.put(JSON_CMD, PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue());
            return pushContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }
    /**
     * Tags the switch-center status in place and passes on the whole info.
     */
    private static String notifySwitchCenterStatus(JSONObject jsobj){
        try {
            jsobj.put(JSON_CMD, PushMessageCode.DPSDK_CMD_SCS_MESSAGE_NOTIFY.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }

    /**
     * Only forwards the subscribe-status change, with "cmd" added. It does not touch
     * isSubscribeAlarmNotify; only setSubscribeAlarm changes that flag.
     */
    private static String notifyUpdateAlarmSubscribe(JSONObject jsobj){
        try {
            jsobj.put(JSON_CMD, PushMessageCode.CMD_UPDATE_ALARM_SUBSCRIBE_STATUS.getValue());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsobj.toString();
    }


}
