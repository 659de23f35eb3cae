/*
 * Fetches paged video-analysis capture records for humans, non-vehicles and vehicles and turns
 * them into entity beans. Each public search method copies filter fields from the caller's search
 * object into a request and converts the caller's zero-based page number into a one-based page
 * string. It then sends the request through the shared civil client with the current session id
 * and a fixed endpoint path. The matching private converter walks the response's pageData, parsing
 * numeric strings into ints or longs and copying text fields as they are. One shared adapter is
 * reached through getInstance.
 */
package com.android.business.adapter.vaexp;

import android.text.TextUtils;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetHumans;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetNonVehicles;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetVehicles;

import util.CollectionUtils;
import util.SessionHelper;

import java.util.ArrayList;
import java.util.List;

public class VdoAnlysDataAdapterImpl implements VdoAnlysDataAdapterInterface{

    /**
     * Endpoint paths passed as the first argument of the matching civil client call; each search
     * method uses exactly one of them.
     */
    private static final String URI_GET_HUMAN_LIST = "/admin/API/video-analyse/human/record/page";
    private static final String URI_GET_NONVEHICLE_LIST = "/admin/API/video-analyse/non-vehicle/record/page";
    private static final String URI_GET_VEHICLE_LIST = "/admin/API/video-analyse/vehicle/record/page";
    /**
     * Client looked up once, when this adapter is constructed; all three searches send their
     * requests through it.
     */
    CivilInterface civilInterface = CivilImpl.getInstance();

    /**
     * Holder whose static field builds the adapter when the holder class is first initialized,
     * which normally happens on the first getInstance call.
     */
    public static class Instance {
        static VdoAnlysDataAdapterImpl instance = new VdoAnlysDataAdapterImpl();
    }

    /**
     * Returns the same shared adapter on every call.
     */
    public static VdoAnlysDataAdapterInterface getInstance() {
        return VdoAnlysDataAdapterImpl.Instance.instance;
    }



    /**
     * Maps one page of human captures to beans; returns an empty list, never null, when data or
     * pageData is missing or empty. A non-numeric or null bag or trousers value leaves that
     * field at its default.
     */
    private List<VAHumanInfo> rspDataToHumanBean(ExpressVideoAnalyseGetHumans.Response response){
        // Unlike the non-vehicle and vehicle converters, which return null here, a missing page
        // yields an empty list, so callers of the human search need no null check.
        if(response.data == null || CollectionUtils.isEmpty(response.data.pageData)){
            return new ArrayList<>();
        }
        List<VAHumanInfo> beans = new ArrayList<>();
        for(ExpressVideoAnalyseGetHumans.ResponseData.PageDataElement element : response.data.pageData){
            VAHumanInfo item = new VAHumanInfo();
            item.humanImageUrl = element.humanImageUrl;
            // Each try block stands alone, so a bad value only affects the fields in its own
            // block; parseInt throws NumberFormatException for null as well, so null strings land
            // in these catches too.
            try {
                item.bag = Integer.parseInt(element.bag);
            } catch (NumberFormatException ex){}
            try {
                item.trousers = Integer.parseInt(element.trousers);
            } catch (NumberFormatException ex){}
            // Parsing inside one block stops at the first failure: if humanImageTop is "12" and
            // humanImageRight is "x", top becomes 12 while right, bottom and left keep their
            // defaults.
            try {
                item.humanImageTop = Integer.parseInt(element.humanImageTop);
                item.humanImageRight = Integer.parseInt(element.humanImageRight);
                item.humanImageBottom = Integer.parseInt(element.humanImageBottom);
                item.humanImageLeft = Integer.parseInt(element.humanImageLeft);
            } catch (NumberFormatException ex){}
            try {
                item.faceImageTop = Integer.parseInt(element.faceImageTop);
                item.faceImageBottom = Integer.parseInt(element.faceImageBottom);
                item.faceImageLeft = Integer.parseInt(element.faceImageLeft);
                item.faceImageRight = Integer.parseInt(element.faceImageRight);
            } catch (NumberFormatException ex){}
            // Order matters in this block: a bad trousersColor also skips captureTime, hat, gender
            // and every attribute after it, even if those values are valid.
            try{
                item.trousersColor = Integer.parseInt(element.trousersColor);
                item.captureTime = Long.parseLong(element.captureTime);
                item.hat = Integer.parseInt(element.hat);
                item.gender = Integer.parseInt(element.gender);
                item.age = Integer.parseInt(element.age);
                item.mask = Integer.parseInt(element.mask);
                item.coat = Integer.parseInt(element.coat);
                item.beard = Integer.parseInt(element.beard);
                item.glasses = Integer.parseInt(element.glasses);
            } catch (NumberFormatException ex){}
            // Emotion is the only field with a fallback value: a missing or non-numeric emotion
            // prints the stack trace and stores 11 instead of keeping the default.
            try {
                item.emotion = Integer.parseInt(element.emotion);
            } catch (NumberFormatException ex){
                ex.printStackTrace();
                item.emotion = 11;
            }
            // Text fields are copied without parsing; coatColor is copied as is, whereas
            // trousersColor above is parsed to an int.
            item.faceImageUrl = element.faceImageUrl;
            item.coatColorName = element.coatColorName;
            item.id = element.id;
            item.trousersColorName = element.trousersColorName;
            item.pictureUrl = element.pictureUrl;
            item.channelId = element.channelId;
            item.coatColor = element.coatColor;

            beans.add(item);
        }

        return beans;
    }

    /**
     * Returns null, not an empty list, when data or pageData is null; an empty pageData gives an
     * empty list. Numeric fields use two styles: some are guarded by TextUtils.isEmpty and parsed
     * outside any try, others are parsed inside try blocks that swallow NumberFormatException.
     */
    private List<VANonVehicleInfo> rspDataToNonVehicleBeans(ExpressVideoAnalyseGetNonVehicles.Response response){
        if(response.data == null || response.data.pageData == null){
            return null;
        }
        List<VANonVehicleInfo> beans = new ArrayList<>();
        for(ExpressVideoAnalyseGetNonVehicles.ResponseData.PageDataElement element : response.data.pageData){
            VANonVehicleInfo item = new VANonVehicleInfo();
            item.pictureUrl = element.pictureUrl;
            item.id = element.id;
            item.carTypeName = element.carTypeName;
            item.carColorName = element.carColorName;
            // Only null or empty strings are skipped here; any other text goes to parseInt with no
            // surrounding catch, so its NumberFormatException propagates out of this method. The
            // same pattern covers carType, captureTime and riderNum below.
            if(!TextUtils.isEmpty(element.carColor)){
                item.carColor = Integer.parseInt(element.carColor);
            }
            // faceInfos is set to a non-null list for every element, empty when the record has no
            // faces, so callers can iterate it directly.
            item.faceInfos = new ArrayList<>();
            if(element.faceInfos != null){
                for(ExpressVideoAnalyseGetNonVehicles.ResponseData.PageDataElement.FaceInfosElement ele : element.faceInfos){
                    VANonVehicleInfo.RiderFaceInfo info = new VANonVehicleInfo.RiderFaceInfo();
                    // Complexion is parsed on its own; glass, mask, mouth and sex share one block,
                    // so a bad glass value leaves the other three at their defaults.
                    try {
                        info.complexion = Integer.parseInt(ele.complexion);
                    } catch (NumberFormatException ex){}
                    info.faceUrl = ele.faceUrl;
                    try {
                        info.glass = Integer.parseInt(ele.glass);
                        info.mask = Integer.parseInt(ele.mask);
                        info.mouth = Integer.parseInt(ele.mouth);
                        info.sex = Integer.parseInt(ele.sex);
                    } catch (NumberFormatException ex){}
                    item.faceInfos.add(info);
                }
            }
            item.carImageUrl = element.carImageUrl;
            // Same first-failure rule as the human boxes: a bad carImageRight keeps top but leaves
            // right, bottom and left unset.
            try {
                item.carImageTop = Integer.parseInt(element.carImageTop);
                item.carImageRight = Integer.parseInt(element.carImageRight);
                item.carImageBottom = Integer.parseInt(element.carImageBottom);
                item.carImageLeft = Integer.parseInt(element.carImageLeft);
            } catch (NumberFormatException ex){}
            if(!TextUtils.isEmpty(element.carType)){
                item.carType = Integer.parseInt(element.carType);
            }
            item.channelId = element.channelId;
            // Parsed as a long, unlike the other numeric fields.
            if(!TextUtils.isEmpty(element.captureTime)){
                item.captureTime = Long.parseLong(element.captureTime);
            }
            if(!TextUtils.isEmpty(element.riderNum)){
                item.riderNum = Integer.parseInt(element.riderNum);
            }

            beans.add(item);
        }

        return beans;
    }

    /**
     * Returns null when data or pageData is null. A missing or non-numeric captureTime leaves
     * that field at its default.
     */
    private List<VAVehicleInfo> rspDataToVehicleBeans(ExpressVideoAnalyseGetVehicles.Response response){
        if(response.data == null || response.data.pageData == null){
            return null;
        }

        List<VAVehicleInfo> vehicleInfos = new ArrayList<>();
        for(ExpressVideoAnalyseGetVehicles.ResponseData.PageDataElement element : response.data.pageData){
            VAVehicleInfo vehicleInfo = new VAVehicleInfo();
            // Coordinates are parsed in left, top, bottom, right order, so if top fails, left is
            // already set while top, bottom and right stay at defaults.
            try {
                vehicleInfo.carImageLeft = Integer.parseInt(element.carImageLeft);
                vehicleInfo.carImageTop = Integer.parseInt(element.carImageTop);
                vehicleInfo.carImageBottom = Integer.parseInt(element.carImageBottom);
                vehicleInfo.carImageRight = Integer.parseInt(element.carImageRight);
            } catch (NumberFormatException ex){
            }
            // A bad carColor also skips carType, plateColor and carBrand; captureTime has its own
            // block so a bad attribute does not cost the timestamp.
            try{
                vehicleInfo.carColor = Integer.parseInt(element.carColor);
                vehicleInfo.carType = Integer.parseInt(element.carType);
                vehicleInfo.plateColor = Integer.parseInt(element.plateColor);
                vehicleInfo.carBrand = Integer.parseInt(element.carBrand);
            } catch (NumberFormatException ex){}
            try {
                vehicleInfo.captureTime = Long.parseLong(element.captureTime);
            } catch (NumberFormatException ex){}
            vehicleInfo.plate = element.plate;
            vehicleInfo.id = element.id;
            vehicleInfo.carTypeName = element.carTypeName;
            vehicleInfo.plateColorName = element.plateColorName;
            vehicleInfo.pictureUrl = element.pictureUrl;
            vehicleInfo.plateImageUrl = element.plateImageUrl;
            vehicleInfo.carColorName = element.carColorName;
            vehicleInfo.channelId = element.channelId;
            vehicleInfo.carBrandName = element.carBrandName;
            vehicleInfos.add(vehicleInfo);
        }
        return vehicleInfos;
    }

    @Override
    public List<VANonVehicleInfo> searchNonVehicleCaptureList(int pageNum, int pageSize,
            NonVehicleSearchInfo searchInfo) throws BusinessException {
        // Filter values are assigned by reference, including the channelIds list; startTime and
        // endTime become strings by concatenation with an empty string.
        ExpressVideoAnalyseGetNonVehicles.RequestData.SearchInfo reqInfo = new ExpressVideoAnalyseGetNonVehicles.RequestData.SearchInfo();
        reqInfo.carColor = searchInfo.carColor;
        reqInfo.carType = searchInfo.carType;
        reqInfo.channelIds = searchInfo.channelIds;
        reqInfo.startTime = ""+searchInfo.startTime;
        reqInfo.endTime = ""+searchInfo.endTime;
        reqInfo.riderNum = searchInfo.riderNum;

        ExpressVideoAnalyseGetNonVehicles.RequestData.PageInfo pageInfo = new ExpressVideoAnalyseGetNonVehicles.RequestData.PageInfo();
        // Caller pages are zero-based and the server's are one-based: pageNum 0 with pageSize 20
        // sends pageNo "1" and pageSize "20".
        pageInfo.pageNo = String.format("%s", pageNum+1);
        pageInfo.pageSize = ""+pageSize;
        // The session id is read at call time, so each request carries whatever session is
        // current; the last argument is passed as null.
        ExpressVideoAnalyseGetNonVehicles.Response rsp = civilInterface.expressVideoAnalyseGetNonVehicles(URI_GET_NONVEHICLE_LIST, SessionHelper.getSessionId(), reqInfo, pageInfo, null);
        // Can be null when the response lacks data or pageData, following the converter.
        List<VANonVehicleInfo> beans = rspDataToNonVehicleBeans(rsp);
        return beans;
    }

    @Override
    public List<VAHumanInfo> searchVAHumanCaptureList(int pageNum, int pageSize,
            HumanSearchInfo searchInfo) throws BusinessException {
        // Only the human search validates its input: a null search object or a null or empty
        // channel list fails with BusinessException code 17 before any request is built.
        if(searchInfo == null || CollectionUtils.isEmpty(searchInfo.channelIds)){
            throw new BusinessException(17);
        }
        ExpressVideoAnalyseGetHumans.RequestData.SearchInfo reqInfo = new ExpressVideoAnalyseGetHumans.RequestData.SearchInfo();
        reqInfo.hat = searchInfo.hat;
        reqInfo.trousers = searchInfo.trousers;
        reqInfo.startTime = ""+searchInfo.startTime;
        reqInfo.endTime = ""+searchInfo.endTime;
        reqInfo.gender = searchInfo.gender;
        reqInfo.bag = searchInfo.bag;
        // Channel ids are copied into the request's own list with addAll rather than assigned, so
        // the caller's list is not shared with the request.
        reqInfo.channelIds.addAll(searchInfo.channelIds);
        reqInfo.coat = searchInfo.coat;
        // Null colour lists are skipped because addAll throws on null; the request lists then stay
        // as the request class created them.
        if(searchInfo.coatColor != null){
            reqInfo.coatColor.addAll(searchInfo.coatColor);
        }
        if(searchInfo.trousersColor != null){
            reqInfo.trousersColor.addAll(searchInfo.trousersColor);
        }

        ExpressVideoAnalyseGetHumans.RequestData.PageInfo pageInfo = new ExpressVideoAnalyseGetHumans.RequestData.PageInfo();
        pageInfo.pageNo = String.format("%s", pageNum+1);
        pageInfo.pageSize = ""+pageSize;
        ExpressVideoAnalyseGetHumans.Response rsp = civilInterface.expressVideoAnalyseGetHumans(URI_GET_HUMAN_LIST, SessionHelper.getSessionId(), reqInfo, pageInfo, null);
        // Never null: a missing or empty page comes back as an empty list.
        List<VAHumanInfo> beans = rspDataToHumanBean(rsp);
        return beans;
    }

    @Override
    public List<VAVehicleInfo> searchVehicleCaptureList(int pageNum, int pageSize,
            VehicleSearchInfo searchInfo) throws BusinessException {
        // Same mapping as the non-vehicle search, with plate, plateColor and carBrand as extra
        // filters; channelIds and other values are assigned by reference.
        ExpressVideoAnalyseGetVehicles.RequestData.SearchInfo reqInfo = new ExpressVideoAnalyseGetVehicles.RequestData.SearchInfo();
        reqInfo.carBrand = searchInfo.carBrand;
        reqInfo.carColor = searchInfo.carColor;
        reqInfo.carType = searchInfo.carType;
        reqInfo.channelIds = searchInfo.channelIds;
        reqInfo.endTime = ""+searchInfo.endTime;
        reqInfo.startTime = ""+searchInfo.startTime;
        reqInfo.plate = searchInfo.plate;
        reqInfo.plateColor = searchInfo.plateColor;

        ExpressVideoAnalyseGetVehicles.RequestData.PageInfo pageInfo = new ExpressVideoAnalyseGetVehicles.RequestData.PageInfo();
        pageInfo.pageNo = String.format("%s", pageNum+1);
        pageInfo.pageSize = ""+pageSize;
        ExpressVideoAnalyseGetVehicles.Response rsp = civilInterface.expressVideoAnalyseGetVehicles(URI_GET_VEHICLE_LIST, SessionHelper.getSessionId(), reqInfo, pageInfo, null);
        // Can be null when the response lacks data or pageData.
        List<VAVehicleInfo> vehicleInfos = rspDataToVehicleBeans(rsp);
        return vehicleInfos;
    }
}
