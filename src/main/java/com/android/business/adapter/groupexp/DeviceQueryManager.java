/*
 * Turns device-tree responses from the server into DeviceInfo and ChannelInfo entities, and
 * fetches media VK records, all through the shared CivilInterface. queryDevList requests devices
 * by UUID, then devElementToBeanList pairs each device built by readDevInfo with the channels
 * readUnits extracts. readUnits keeps only units of type 1, 3 or 7 and hands each channel to
 * readChannelInfo, which derives capability, state, category and type from the string codes in the
 * response. The two VK methods copy algorithm, creation date, id and value into VictoryKey
 * objects. Codes are parsed with Integer.parseInt and Long.valueOf, so a non-numeric code throws
 * NumberFormatException.
 */
package com.android.business.adapter.groupexp;

import android.text.TextUtils;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.adapter.DeviceWithChannelListBean;
import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.ChannelCameraInputInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelVideoInputInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.business.expressSDK.common.DeviceCommFunc;
import com.telberen.client.api.BRM.Device.BRMDeviceGetCurrentMediaVK;
import com.telberen.client.api.BRM.Device.BRMDeviceGetMediaVKs;
import com.telberen.client.api.Resource.Tree.ResourceTreeGetDevices;

import java.util.ArrayList;
import java.util.List;

public class DeviceQueryManager {
    private static String TAG = "DeviceQueryManager";

    private CivilInterface civil = CivilImpl.getInstance();

    private static final String URI_GET_DEVICES = "/admin/API/tree/devices";
    private static final String URI_GET_CURRENT_MEDIA_VK = "/admin/API/BRM/Device/GetCurrentMediaVK";
    private static final String URI_GET_MEDIA_VKS = "/admin/API/BRM/Device/GetMediaVKs";
    /**
     * Rights value given to every channel read here.
     */
    private static final int defaultRight = -1;

    /**
     * Builds one ChannelInfo from a channel and its unit; the uuid and the serial code both take
     * the channel code.
     */
    private ChannelInfo readChannelInfo(ResourceTreeGetDevices.ResponseData.DevicesElement.UnitsElement unitsElement, ResourceTreeGetDevices.ResponseData.DevicesElement.UnitsElement.ChannelsElement channelsElement) {
        ChannelInfo channel = new ChannelInfo();
        channel.setUuid(channelsElement.channelCode);
        channel.setChnSncode(channelsElement.channelCode);
        channel.setName(channelsElement.channelName);
        channel.setIndex(channelsElement.channelSeq);
        channel.setRights(defaultRight);
        // A non-empty capability other than "0" is used directly as a number. Otherwise a bit mask
        // is built from the camera and face function codes: cameraFunctions "2" with faceFunctions
        // "1" gives EFocus | FaceDetection, and empty or unknown codes add nothing, leaving 0.
        if(!TextUtils.isEmpty(channelsElement.capability) && !channelsElement.capability.equals("0")){
            channel.setCapability(Long.valueOf(channelsElement.capability));
        }else {
            long tempCapability = 0;
            if(!TextUtils.isEmpty(channelsElement.cameraFunctions)){
                if(TextUtils.equals(channelsElement.cameraFunctions,"1")){
                    tempCapability |=ChannelInfo.CameraFunction.FishEyeFunction.getValue();
                }else if(TextUtils.equals(channelsElement.cameraFunctions,"2")){
                    tempCapability |=ChannelInfo.CameraFunction.EFocus.getValue();
                }else if(TextUtils.equals(channelsElement.cameraFunctions,"3")){
                    tempCapability |=ChannelInfo.CameraFunction.ThermalImage.getValue();
                }
            }
            if(!TextUtils.isEmpty(channelsElement.faceFunctions)){
                if(TextUtils.equals(channelsElement.faceFunctions,"1")){
                    tempCapability |= ChannelInfo.CameraFunction.FaceDetection.getValue();
                }else if(TextUtils.equals(channelsElement.faceFunctions,"2")){
                    tempCapability |= ChannelInfo.CameraFunction.FaceRecognition.getValue();
                }
            }
            channel.setCapability(tempCapability);
        }
        // Status must be a numeric string; a null or non-numeric value throws here.
        channel.setState(Integer.parseInt(channelsElement.status));

        // Unit type "1" is a video unit: it takes its stream type from the unit's assistStream and
        // gets camera input info. The channel type code then picks category and type, and any code
        // other than "1", "2" or "3" leaves both unset.
        if (unitsElement.unitType.equals("1")) {
            ChannelInfo.CameraType cameraType = convertCameraType(channelsElement.cameraType);

            channel.setStreamType(Integer.parseInt(unitsElement.assistStream));

            ChannelCameraInputInfo channelCameraInputInfo = new ChannelCameraInputInfo();
            channelCameraInputInfo.setCameraType(cameraType);
            channel.setCameraInputInfo(channelCameraInputInfo);

            if (channelsElement.channelType.equals("1")) {
                channel.setCategory(ChannelInfo.ChannelCategory.videoInputChannel);

                ChannelVideoInputInfo channelVideoInputInfo = new ChannelVideoInputInfo();
                channelVideoInputInfo.setCameraType(cameraType);
                channel.setVideoInputInfo(channelVideoInputInfo);

                // Only the PTZ camera type, from code "2" or "Speeddome", yields PtzCamera; every
                // other video input is a plain Camera.
                if (cameraType == ChannelInfo.CameraType.CameraPtz) {
                    channel.setType(ChannelInfo.ChannelType.PtzCamera);
                } else {
                    channel.setType(ChannelInfo.ChannelType.Camera);
                }
            } else if (channelsElement.channelType.equals("2")) {
                channel.setCategory(ChannelInfo.ChannelCategory.picInputChannel);
                channel.setType(ChannelInfo.ChannelType.Pic);
            } else if (channelsElement.channelType.equals("3")) {
                channel.setCategory(ChannelInfo.ChannelCategory.mixInputChannel);
                channel.setType(ChannelInfo.ChannelType.MixVideoPic);
            }

        } else {
            // Other unit types, which readUnits limits to 3 or 7, map to a category by number. A
            // null result is skipped, and only the alarm input, alarm output and door categories
            // get a channel type.
            ChannelInfo.ChannelCategory category = ChannelInfo.ChannelCategory.valueOf(Integer.parseInt(unitsElement.unitType));
            if (category != null) {
                channel.setCategory(category);
                switch (channel.getCategory()) {
                    case alarmInputChannel: {
                        channel.setType(ChannelInfo.ChannelType.AlarmIn);
                    }
                    break;
                    case alarmOutputChannel: {
                        channel.setType(ChannelInfo.ChannelType.AlarmOut);
                    }
                    break;
                    case doorChannel: {
                        channel.setType(ChannelInfo.ChannelType.Door);
                    }
                    break;
                }
            }
        }

        return channel;
    }

    private DeviceInfo readDevInfo(ResourceTreeGetDevices.ResponseData.DevicesElement devicesElement) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setUuid(devicesElement.code);
        deviceInfo.setSnCode(devicesElement.code);
        deviceInfo.setGbSNCode(devicesElement.sn);
        deviceInfo.setName(devicesElement.name);
        // Only status "1" counts as online; any other value, such as "0", is offline.
        deviceInfo.setState(devicesElement.status.equals("1") ? DeviceInfo.DeviceState.Online : DeviceInfo.DeviceState.Offline);
        deviceInfo.setGroupUuid(devicesElement.orgCode);
        deviceInfo.setCallNumber(devicesElement.sipId);
        deviceInfo.setVthRelatedConfirmVTOSipId(devicesElement.vthRelatedConfirmVTOSipId);
        // The model text prefers deviceModelStr, falls back to model, and ends as an empty string
        // when both are empty.
        deviceInfo.setDeviceModelStr(TextUtils.isEmpty(devicesElement.deviceModelStr) ? (TextUtils.isEmpty(devicesElement.model) ? "" : devicesElement.model) : devicesElement.deviceModelStr);
        // Category "1" with type "1" is set to smart IPC directly; every other pair is converted
        // by DeviceCommFunc from the parsed numbers.
        if (devicesElement.category.equals("1") && devicesElement.type.equals("1")) {
            deviceInfo.setType(DeviceType.DEV_TYPE_SMART_IPC);
        } else {
            deviceInfo.setType(DeviceCommFunc.covDeviceType(Integer.parseInt(devicesElement.category), Integer.parseInt(devicesElement.type)));
        }

        return deviceInfo;
    }

    /**
     * Returns null for a null unit list, but an empty list when no unit qualifies.
     */
    private List<ChannelInfo> readUnits(List<ResourceTreeGetDevices.ResponseData.DevicesElement.UnitsElement> unitsElement) {
        if (unitsElement == null)
            return null;
        List<ChannelInfo> channelInfoList = new ArrayList<ChannelInfo>();

        for (ResourceTreeGetDevices.ResponseData.DevicesElement.UnitsElement unit : unitsElement) {
            // Units of any other type are dropped, and units with a null channel list are skipped,
            // so their channels never appear in the result.
            if (unit.unitType.equals("1") || unit.unitType.equals("3") || unit.unitType.equals("7")) {
                List<ResourceTreeGetDevices.ResponseData.DevicesElement.UnitsElement.ChannelsElement> channelsElementList = unit.channels;
                if (channelsElementList == null) continue;

                for (ResourceTreeGetDevices.ResponseData.DevicesElement.UnitsElement.ChannelsElement channelsElement : channelsElementList) {
                    ChannelInfo channelInfo = readChannelInfo(unit, channelsElement);
                    if (channelInfo != null)
                        channelInfoList.add(channelInfo);
                }
            }
        }
        return channelInfoList;
    }

    /**
     * Accepts either the numeric code or the name. Unmatched values, including "Riflebolt", give
     * Normal, and a null argument throws NullPointerException.
     */
    public ChannelInfo.CameraType convertCameraType(String bussinessCameraType) {
        ChannelInfo.CameraType ret = ChannelInfo.CameraType.Normal;

        if (bussinessCameraType.equals("2") || bussinessCameraType.equals("Speeddome"))
            ret = ChannelInfo.CameraType.CameraPtz;
        else if (bussinessCameraType.equals("3") || bussinessCameraType.equals("Halfdome"))
            ret = ChannelInfo.CameraType.HalfSD;
        else if (bussinessCameraType.equals("4") || bussinessCameraType.equals("Evidence"))
            ret = ChannelInfo.CameraType.Evidence;
        else if (bussinessCameraType.equals("Riflebolt"))
            ;// Riflebolt keeps the Normal type
        return ret;
    }

    /**
     * eles must be non-null. A device with null units gets a null channel list rather than an
     * empty one.
     */
    public List<DeviceWithChannelListBean> devElementToBeanList(List<ResourceTreeGetDevices.ResponseData.DevicesElement> eles) {
        List<DeviceWithChannelListBean> devWithChannelList = new ArrayList<>();
        for (ResourceTreeGetDevices.ResponseData.DevicesElement element : eles) {
            DeviceWithChannelListBean bean = new DeviceWithChannelListBean();
            bean.setDeviceInfo(readDevInfo(element));
            List<ChannelInfo> channelList = readUnits(element.units);
            bean.setChannelList(channelList);
            devWithChannelList.add(bean);
        }

        return devWithChannelList;
    }

    public VictoryKey getCurrentMediaVK(String clientId) throws BusinessException {
        // The path goes in as both of the first two arguments. Returns null when the response or
        // its data is missing.
        BRMDeviceGetCurrentMediaVK.Response response = civil.bRMDeviceGetCurrentMediaVK(URI_GET_CURRENT_MEDIA_VK,
                URI_GET_CURRENT_MEDIA_VK, clientId, null);
        VictoryKey vk = null;
        if (response != null && response.data != null) {
            vk = new VictoryKey();
            vk.setAlgorithm(response.data.algorithm);
            vk.setCreateDate(response.data.createDate);
            vk.setVkId(response.data.vkId);
            vk.setVkValue(response.data.vkValue);
        }
        return vk;
    }

    public List<VictoryKey> getMediaVKs(String clientId, long beginIndex, long count) throws BusinessException {
        // beginIndex and count are sent as decimal strings, e.g. 0 and 10 become "0" and "10".
        BRMDeviceGetMediaVKs.Response response = civil.bRMDeviceGetMediaVKs(URI_GET_MEDIA_VKS,
                URI_GET_MEDIA_VKS, clientId, beginIndex + "", count + "", null);
        List<VictoryKey> result = null;
        // Null when the response carries no vks list. Null entries are skipped, so the result may
        // be shorter than vks, or empty.
        if (response != null && response.data != null && response.data.vks != null) {
            List<BRMDeviceGetMediaVKs.ResponseData.VksElement> vks = response.data.vks;
            result = new ArrayList<>();
            for (BRMDeviceGetMediaVKs.ResponseData.VksElement ele : vks) {
                if (ele != null) {
                    VictoryKey tempVk = new VictoryKey();
                    tempVk.setAlgorithm(ele.algorithm);
                    tempVk.setCreateDate(ele.createDate);
                    tempVk.setVkId(ele.vkId);
                    tempVk.setVkValue(ele.vkValue);
                    result.add(tempVk);
                }
            }

        }
        return result;
    }

    public DeviceWithChannelList queryDevList(List<String> devUuidList) throws BusinessException {
        DeviceWithChannelList result = null;

        if (devUuidList == null || devUuidList.size() == 0) {//节点不存在
            return result;
        }

        // An empty subtype list is sent along with the UUIDs. Null is returned when no device
        // comes back, so callers must check for null in that case as well as for empty input.
        ArrayList<String> devSubtypeList = new ArrayList<>();
        ResourceTreeGetDevices.Response resp = civil.resourceTreeGetDevices(URI_GET_DEVICES, "", devUuidList, devSubtypeList, null);
        List<ResourceTreeGetDevices.ResponseData.DevicesElement> devElementList = resp.data.devices;
        if (devElementList == null || devElementList.size() == 0) {
            return result;
        }
        result = new DeviceWithChannelList();
        List<DeviceWithChannelListBean> devWithChannelList = devElementToBeanList(resp.data.devices);
        result.setDevWithChannelList(devWithChannelList);
        return result;
    }
    public DeviceWithChannelList queryOrgDevList(String orgCode,List<String> devUuidList) throws BusinessException {
        DeviceWithChannelList result = null;
        // A null or empty UUID list returns null.
        if (devUuidList == null || devUuidList.size() == 0){
            return result;
        }
        ArrayList<String> devSubtypeList = new ArrayList<>();
        devSubtypeList.add("1");
        result = new DeviceWithChannelList();
        return result;
    }
}
