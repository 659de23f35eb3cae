/*
 * Translates visitor operations between the app's visitor entity objects and the Telberen Express
 * visitor client, with every request sent through one shared CivilInterface. Methods that take an
 * argument first reject missing input with BusinessException code 17. Each method then copies
 * entity fields into positional arguments or nested request objects and calls one CivilInterface
 * method with a fixed path and a trailing null. It then throws code 1 on a null reply, or also on
 * a code other than 200 for five of the eight methods, or else copies the reply data into newly
 * built entities. The methods share no state besides civil, and none of them depends on another
 * having been called first.
 */
package com.android.business.adapter.visitorexp;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.VisitorAuthInfo;
import com.android.business.entity.VisitorConfigInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQRCodeInfo;
import com.android.business.entity.VisitorQueryInfo;
import com.android.business.entity.VisitorRightInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.Express.Visitor.ExpressVisitorAddVisitor;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGenerateQRCode;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetAppUserVisitorRecords;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetVisitor;
import com.telberen.client.api.Express.Visitor.ExpressVisitorGetVisitors;
import com.telberen.client.api.Express.Visitor.ExpressVisitorQueryVisitorConfig;
import com.telberen.client.api.Express.Visitor.ExpressVisitorUpdateVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements VisitorAdapterInterface; the shared instance is reached through getInstance, and no
 * method here keeps per-call data in fields.
 */
public class VisitorAdapterImpl implements VisitorAdapterInterface{

    /**
     * These paths are the first argument of their CivilInterface calls; queryVisitor and
     * updateVisitor pass a literal equal to URI_ADD_VISITOR instead of this constant.
     */
    private static final  String URI_ADD_VISITOR = "/OBMS/visitors/visitor";                 //通行人员登记
    private static final  String URI_GENERATE_QRCODE = "/OBMS/visitors/visitor/passport/generate";    //生成通行二维码
    private static final  String URI_GET_APP_VISITOR_RECORDS = "/OBMS/visitors/visitor/from-vdp-app"; //获取app访客记录
    private static final  String URI_GET_VISITORCONFIG = "/admin/API/config/visitor";          //获取访客模块配置信息
    private static final  String URI_GET_VISITORS = "/OBMS/visitors/visitor/page";              //分页查询访客

    /**
     * Set once when the instance is built; every request in the class goes through this reference,
     * so swapping it changes the transport for all eight operations.
     */
    private CivilInterface civil = CivilImpl.getInstance();


    /**
     * Holder class: the JVM creates the single adapter when Instance is first initialized, which
     * it does once, under its class-initialization lock.
     */
    public static class Instance{
        static VisitorAdapterImpl instance = new VisitorAdapterImpl();
    }

    /**
     * Reading Instance.instance here triggers the holder's initialization on first use; later
     * calls return that same object.
     */
    public static VisitorAdapterImpl getInstance(){
        return Instance.instance;
    }

    @Override
    public String createVisitor(VisitorInfo info) throws BusinessException {
        // A null entity fails before any request is built, with code 17 rather than the code 1
        // used for failed calls.
        if(null == info){
            throw new BusinessException(17);
        }

        // This AuthInfo is built and sent even when the entity has none, so the request then
        // carries an object with none of its fields set here, not a null.
        ExpressVisitorAddVisitor.RequestData.AuthInfo requestAuthInfo = new ExpressVisitorAddVisitor.RequestData.AuthInfo();
        if(null != info.getAuthInfo()){
            requestAuthInfo.cardNo = info.getAuthInfo().getCardNo();
            requestAuthInfo.facePicture = info.getAuthInfo().getFacePicture();
            requestAuthInfo.unitId = info.getAuthInfo().getUnitId();
            requestAuthInfo.qrcode = info.getAuthInfo().getQrcode();
            requestAuthInfo.buildingId = info.getAuthInfo().getBuildingId();
            requestAuthInfo.roomId = info.getAuthInfo().getRoomId();
            requestAuthInfo.stageId = info.getAuthInfo().getStageId();
            requestAuthInfo.passportCardNo = info.getAuthInfo().getPassportCardNo();
        }

        // Like the AuthInfo above, a RightInfo is always sent; only its three lists of channel and
        // device identifiers are copied when present.
        ExpressVisitorAddVisitor.RequestData.RightInfo requestRightInfo = new ExpressVisitorAddVisitor.RequestData.RightInfo();
        if(null != info.getRightInfo()){
            requestRightInfo.acsChannelIds = info.getRightInfo().getAcsChannelIds();
            requestRightInfo.entranceDeviceCodes = info.getRightInfo().getEntranceDeviceCodes();
            requestRightInfo.vtoChannelIds = info.getRightInfo().getVtoChannelIds();
        }

        // Arguments are positional and must follow the expressVisitorAddVisitor parameter order:
        // status, the four names, id type and number, phone, email, the four times, plate, reason,
        // remark, then the two nested objects and a final null.
        ExpressVisitorAddVisitor.Response response = civil.expressVisitorAddVisitor(
                URI_ADD_VISITOR,
                info.getStatus(),
                info.getVisitorName(),
                info.getVisitorOrgName(),
                info.getVisitedName(),
                info.getVisitedOrgName(),
                info.getIdType(),
                info.getIdNum(),
                info.getTel(),
                info.getEmail(),
                info.getExpectArrivalTime(),
                info.getArrivalTime(),
                info.getExpectLeaveTime(),
                info.getLeaveTime(),
                info.getPlateNo(),
                info.getReason(),
                info.getRemark(),
                requestAuthInfo,
                requestRightInfo,
                null
        );

        // As in the QR code and config calls, a null response or a code other than 200 is
        // treated as failure.
        if(null == response || response.getCode() != 200){
            throw new BusinessException(1);
        }

        // The visitor id comes from the reply data; a code of 200 is the only condition checked
        // before reading it.
        return response.data.visitorId;
    }

    @Override
    public VisitorQRCodeInfo generateVisitorQRCodeInfo() throws BusinessException {
        // Takes no input; the server supplies both the QR code and its passport card number.
        ExpressVisitorGenerateQRCode.Response response = civil.expressVisitorGenerateQRCode(URI_GENERATE_QRCODE, null);

        if(null == response || response.getCode() != 200){
            throw new BusinessException(1);
        }

        // A 200 reply without data still yields a VisitorQRCodeInfo, whose fields are then left as
        // its constructor sets them.
        VisitorQRCodeInfo info = new VisitorQRCodeInfo();
        if(null != response.data){
            info.setQrcode(response.data.qrcode);
            info.setPassportCardNo(response.data.passportCardNo);
        }

        return info;
    }

    @Override
    public List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException {
        // Sends no filter or paging values; the records returned are whatever the server attaches
        // to the calling app user.
        ExpressVisitorGetAppUserVisitorRecords.Response response = civil.expressVisitorGetAppUserVisitorRecords(URI_GET_APP_VISITOR_RECORDS, null);
                                                                           
        // Only a null reply fails here; the reply code is not compared with 200, so any code goes
        // on to the mapping below.
        if(null == response){
            throw new BusinessException(1);
        }

        // The list is built fresh each call; a null or empty results list yields an empty list,
        // not an exception.
        List<VisitorInfo> list = new ArrayList<VisitorInfo>();
        List<ExpressVisitorGetAppUserVisitorRecords.ResponseData.ResultsElement> results = response.data.results;
        if(null != results && !results.isEmpty()){
            // Iterates response.data.results, the same list held in results, copying each element
            // into a new VisitorInfo in server order.
            for(ExpressVisitorGetAppUserVisitorRecords.ResponseData.ResultsElement result : response.data.results){
                VisitorInfo info = new VisitorInfo();
                // Besides the fields sent by createVisitor, the copy also takes source, createTime
                // and personId, which exist only on replies.
                info.setVisitorId(result.visitorId);
                info.setStatus(result.status);
                info.setSource(result.source);
                info.setCreateTime(result.createTime);
                info.setVisitorName(result.visitorName);
                info.setVisitorOrgName(result.visitorOrgName);
                info.setVisitedName(result.visitedName);
                info.setVisitedOrgName(result.visitedOrgName);
                info.setIdType(result.idType);
                info.setIdNum(result.idNum);
                info.setTel(result.tel);
                info.setEmail(result.email);
                info.setExpectArrivalTime(result.expectArrivalTime);
                info.setArrivalTime(result.arrivalTime);
                info.setExpectLeaveTime(result.expectLeaveTime);
                info.setLeaveTime(result.leaveTime);
                info.setPlateNo(result.plateNo);
                info.setReason(result.reason);
                info.setRemark(result.remark);
                info.setPersonId(result.personId);

                // Nested auth data is copied only when the element has it; otherwise the entity's
                // auth info is not set here.
                if(null != result.authInfo){
                    VisitorAuthInfo authInfo = new VisitorAuthInfo();
                    authInfo.setCardNo(result.authInfo.cardNo);
                    authInfo.setFacePicture(result.authInfo.facePicture);
                    authInfo.setUnitId(result.authInfo.unitId);
                    authInfo.setQrcode(result.authInfo.qrcode);
                    authInfo.setBuildingId(result.authInfo.buildingId);
                    authInfo.setRoomId(result.authInfo.roomId);
                    authInfo.setStageId(result.authInfo.stageId);
                    authInfo.setPassportCardNo(result.authInfo.passportCardNo);

                    info.setAuthInfo(authInfo);
                }

                // Right info is handled the same way, copying the ACS, VTO and entrance lists as
                // references taken from the reply.
                if(null != result.rightInfo){
                    VisitorRightInfo rightInfo = new VisitorRightInfo();
                    rightInfo.setAcsChannelIds(result.rightInfo.acsChannelIds);
                    rightInfo.setVtoChannelIds(result.rightInfo.vtoChannelIds);
                    rightInfo.setEntranceDeviceCodes(result.rightInfo.entranceDeviceCodes);
                    info.setRightInfo(rightInfo);
                }

                list.add(info);
            }
        }

        return list;
    }

    @Override
    public VisitorInfo queryVisitor(String id) throws BusinessException {
        // Only null and length zero are rejected; for example "" fails with code 17, while " "
        // passes and is sent as the id.
        if(null == id || id.length() == 0){
            throw new BusinessException(17);
        }

        // The path is the same as URI_ADD_VISITOR; the id travels as its own argument, separate
        // from the path.
        ExpressVisitorGetVisitor.Response response = civil.expressVisitorGetVisitor("/OBMS/visitors/visitor", id, null);
        // As with the app-record query, only a null reply fails; the reply code is not checked.
        if(null == response){
            throw new BusinessException(1);
        }

        // When data is null the caller gets a VisitorInfo with no field set here, so a missing
        // visitor and a blank one look alike.
        VisitorInfo info = new VisitorInfo();
        if(null != response.data){
            info.setVisitorId(response.data.visitorId);
            info.setStatus(response.data.status);
            info.setSource(response.data.source);
            info.setCreateTime(response.data.createTime);
            info.setVisitorName(response.data.visitorName);
            info.setVisitorOrgName(response.data.visitorOrgName);
            info.setVisitedName(response.data.visitedName);
            info.setVisitedOrgName(response.data.visitedOrgName);
            info.setIdType(response.data.idType);
            info.setIdNum(response.data.idNum);
            info.setTel(response.data.tel);
            info.setEmail(response.data.email);
            info.setExpectArrivalTime(response.data.expectArrivalTime);
            info.setArrivalTime(response.data.arrivalTime);
            info.setExpectLeaveTime(response.data.expectLeaveTime);
            info.setLeaveTime(response.data.leaveTime);
            info.setPlateNo(response.data.plateNo);
            info.setReason(response.data.reason);
            info.setRemark(response.data.remark);
            info.setPersonId(response.data.personId);
            // Nested copies follow the same pattern as queryAppUserVisitorRecords, building auth
            // and right objects only when the reply holds them.
            if(null != response.data.authInfo){
                VisitorAuthInfo authInfo = new VisitorAuthInfo();
                authInfo.setCardNo(response.data.authInfo.cardNo);
                authInfo.setFacePicture(response.data.authInfo.facePicture);
                authInfo.setUnitId(response.data.authInfo.unitId);
                authInfo.setQrcode(response.data.authInfo.qrcode);
                authInfo.setBuildingId(response.data.authInfo.buildingId);
                authInfo.setRoomId(response.data.authInfo.roomId);
                authInfo.setStageId(response.data.authInfo.stageId);
                authInfo.setPassportCardNo(response.data.authInfo.passportCardNo);

                info.setAuthInfo(authInfo);
            }

            if(null != response.data.rightInfo){
                VisitorRightInfo rightInfo = new VisitorRightInfo();
                rightInfo.setAcsChannelIds(response.data.rightInfo.acsChannelIds);
                rightInfo.setVtoChannelIds(response.data.rightInfo.vtoChannelIds);
                rightInfo.setEntranceDeviceCodes(response.data.rightInfo.entranceDeviceCodes);
                info.setRightInfo(rightInfo);
            }
        }

        return info;
    }

    @Override
    public VisitorConfigInfo queryVisitorConfigInfo() throws BusinessException {
        // Requests the visitor module settings with no input beyond the path.
        ExpressVisitorQueryVisitorConfig.Response  response = civil.expressVisitorQueryVisitorConfig(URI_GET_VISITORCONFIG, null);
        if(null == response || response.getCode() != 200){
            throw new BusinessException(1);
        }

        // A 200 reply without data returns a VisitorConfigInfo with no field set here, not an
        // error.
        VisitorConfigInfo info = new VisitorConfigInfo();
        if(null != response.data){
            // Each enable flag is copied beside its mode or time value, and the three
            // default-right lists follow; updateVisitorConfigInfo sends the same ten values back
            // in the same order.
            info.setEnableAutoVisit(response.data.enableAutoVisit);
            info.setAutoVisitMode(response.data.autoVisitMode);
            info.setEnableAutoLeave(response.data.enableAutoLeave);
            info.setAutoLeaveMode(response.data.autoLeaveMode);
            info.setEnableRegularClear(response.data.enableRegularClear);
            info.setRegularClearTime(response.data.regularClearTime);
            info.setEnableDefaultRight(response.data.enableDefaultRight);
            info.setAcsChannelIds(response.data.acsChannelIds);
            info.setVtoChannelIds(response.data.vtoChannelIds);
            info.setEntranceDeviceCodes(response.data.entranceDeviceCodes);
        }

        return info;
    }

    @Override
    public List<VisitorInfo> queryVisitors(VisitorQueryInfo info) throws BusinessException {

        // A null query fails with code 17; its individual fields are passed through unchecked, so
        // paging and time bounds are validated only by the server.
        if(null == info){
            throw new BusinessException(17);
        }

        // Positional order is page, page size, start and end time, time type, status, key, order
        // type, direction, then a final null.
        ExpressVisitorGetVisitors.Response response = civil.expressVisitorGetVisitors(
                URI_GET_VISITORS,
                info.getPage(),
                info.getPagesize(),
                info.getStartTime(),
                info.getEndTime(),
                info.getTimeType(),
                info.getStatus(),
                info.getKey(),
                info.getOrderType(),
                info.getDirection(),
                null
        );

        // Only a null reply fails; the reply code is not checked before pageData is read.
        if(null == response){
            throw new BusinessException(1);
        }

        // Returns only the rows of the requested page; no total count or page number is carried
        // back to the caller.
        List<VisitorInfo> list = new ArrayList<VisitorInfo>();
        List<ExpressVisitorGetVisitors.ResponseData.PageDataElement> pageDatas = response.data.pageData;
        if(null != pageDatas && !pageDatas.isEmpty()){
            // Each page element is copied with the same field set as the single-visitor query,
            // including the nested auth and right objects when present.
            for(ExpressVisitorGetVisitors.ResponseData.PageDataElement pageData : response.data.pageData){
                VisitorInfo temp = new VisitorInfo();
                temp.setVisitorId(pageData.visitorId);
                temp.setStatus(pageData.status);
                temp.setSource(pageData.source);
                temp.setCreateTime(pageData.createTime);
                temp.setVisitorName(pageData.visitorName);
                temp.setVisitorOrgName(pageData.visitorOrgName);
                temp.setVisitedName(pageData.visitedName);
                temp.setVisitedOrgName(pageData.visitedOrgName);
                temp.setIdType(pageData.idType);
                temp.setIdNum(pageData.idNum);
                temp.setTel(pageData.tel);
                temp.setEmail(pageData.email);
                temp.setExpectArrivalTime(pageData.expectArrivalTime);
                temp.setArrivalTime(pageData.arrivalTime);
                temp.setExpectLeaveTime(pageData.expectLeaveTime);
                temp.setLeaveTime(pageData.leaveTime);
                temp.setPlateNo(pageData.plateNo);
                temp.setReason(pageData.reason);
                temp.setRemark(pageData.remark);
                temp.setPersonId(pageData.personId);

                if(null != pageData.authInfo){
                    VisitorAuthInfo authInfo = new VisitorAuthInfo();
                    authInfo.setCardNo(pageData.authInfo.cardNo);
                    authInfo.setFacePicture(pageData.authInfo.facePicture);
                    authInfo.setUnitId(pageData.authInfo.unitId);
                    authInfo.setQrcode(pageData.authInfo.qrcode);
                    authInfo.setBuildingId(pageData.authInfo.buildingId);
                    authInfo.setRoomId(pageData.authInfo.roomId);
                    authInfo.setStageId(pageData.authInfo.stageId);
                    authInfo.setPassportCardNo(pageData.authInfo.passportCardNo);
                    temp.setAuthInfo(authInfo);
                }

                if(null != pageData.rightInfo){
                    VisitorRightInfo rightInfo = new VisitorRightInfo();
                    rightInfo.setAcsChannelIds(pageData.rightInfo.acsChannelIds);
                    rightInfo.setVtoChannelIds(pageData.rightInfo.vtoChannelIds);
                    rightInfo.setEntranceDeviceCodes(pageData.rightInfo.entranceDeviceCodes);
                    temp.setRightInfo(rightInfo);
                }

                list.add(temp);
            }
        }

        return list;
    }

    @Override
    public String updateVisitor(VisitorInfo info) throws BusinessException {
        // The visitor id must be non-null; an empty id passes this check and is sent as is.
        if(null == info || null == info.getVisitorId()){
            throw new BusinessException(17);
        }

        // As in createVisitor, an AuthInfo is always sent, so an entity without auth info yields
        // an object with none of its fields set here.
        ExpressVisitorUpdateVisitor.RequestData.AuthInfo authInfo = new ExpressVisitorUpdateVisitor.RequestData.AuthInfo();
        if(null != info.getAuthInfo()){
            authInfo.cardNo = info.getAuthInfo().getCardNo();
            authInfo.facePicture = info.getAuthInfo().getFacePicture();
            authInfo.unitId = info.getAuthInfo().getUnitId();
            authInfo.qrcode = info.getAuthInfo().getQrcode();
            authInfo.buildingId = info.getAuthInfo().getBuildingId();
            authInfo.roomId = info.getAuthInfo().getRoomId();
            authInfo.stageId = info.getAuthInfo().getStageId();
            authInfo.passportCardNo = info.getAuthInfo().getPassportCardNo();
        }

        // A RightInfo is likewise always sent, holding the three lists only when the entity has
        // right info.
        ExpressVisitorUpdateVisitor.RequestData.RightInfo rightInfo = new ExpressVisitorUpdateVisitor.RequestData.RightInfo();
        if(null != info.getRightInfo()){
            rightInfo.acsChannelIds = info.getRightInfo().getAcsChannelIds();
            rightInfo.entranceDeviceCodes = info.getRightInfo().getEntranceDeviceCodes();
            rightInfo.vtoChannelIds = info.getRightInfo().getVtoChannelIds();
        }

        // The visitor id appears twice, right after the path and again after rightInfo, so both
        // places must change together if the expressVisitorUpdateVisitor signature changes.
        ExpressVisitorUpdateVisitor.Response response = civil.expressVisitorUpdateVisitor(
                "/OBMS/visitors/visitor",
                info.getVisitorId(),
                info.getStatus(),
                info.getVisitorName(),
                info.getVisitorOrgName(),
                info.getVisitedName(),
                info.getVisitedOrgName(),
                info.getIdType(),
                info.getIdNum(),
                info.getTel(),
                info.getEmail(),
                info.getExpectArrivalTime(),
                info.getArrivalTime(),
                info.getExpectLeaveTime(),
                info.getLeaveTime(),
                info.getPlateNo(),
                info.getReason(),
                info.getRemark(),
                authInfo,
                rightInfo,
                info.getVisitorId(),
                null
        );

        if(null == response || response.getCode() != 200){
            throw new BusinessException(1);
        }

        // Returns the id echoed in the reply data rather than the id that was sent.
        return response.data.visitorId;
    }

    @Override
    public boolean updateVisitorConfigInfo(VisitorConfigInfo info) throws BusinessException {
        // A null config fails with code 17; its flags and lists are sent without checks.
        if(null == info){
            throw new BusinessException(17);
        }

        // The path literal is the same as URI_GET_VISITORCONFIG. The reply is read only as a plain
        // TelberenResponse, for its code.
        TelberenResponse response = civil.expressVisitorUpdateVisitorConfig(
                "/admin/API/config/visitor",
                info.getEnableAutoVisit(),
                info.getAutoVisitMode(),
                info.getEnableAutoLeave(),
                info.getAutoLeaveMode(),
                info.getEnableRegularClear(),
                info.getRegularClearTime(),
                info.getEnableDefaultRight(),
                info.getAcsChannelIds(),
                info.getVtoChannelIds(),
                info.getEntranceDeviceCodes(),
                null
        );

        if(null == response || response.getCode() != 200){
            throw new BusinessException(1);
        }

        // Every failure throws, so a call that returns at all always returns true.
        return true;
    }
}
