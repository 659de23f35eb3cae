/*
 * Turns recording queries into requests on the shared CivilInterface client and converts the
 * replies into RecordInfo objects. There are three queries: alarm records from a raw request body,
 * the month's recording-day status for a camera, and records for a camera over a time range. The
 * range query encodes its enum filters as numeric strings, decodes each returned record through
 * convertRecordResultToBean and sorts the list by start time. Every query throws
 * BusinessException(1) when there is no response or the code is not 200.
 */
package com.android.business.adapter.recordexp;

import android.text.TextUtils;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.SS.Record.SSRecordGetAlarmRecords;
import com.telberen.client.api.SS.Record.SSRecordGetChannelMonthRecordStatus;
import com.telberen.client.api.SS.Record.SSRecordQueryRecords;

import util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecordAdapterImpl implements RecordAdapterInterface {

    private final String URI_QUERY_RECORD = "/admin/API/SS/Record/QueryRecords";
    private final String URI_QUERY_RECORD_MASK = "/admin/API/SS/Record/GetChannelMonthRecordStatus";
    private final String URI_QUERY_ALARM_RECORD=  "/admin/API/SS/Record/GetAlarmRecords";
    private CivilInterface civil = CivilImpl.getInstance();

    /**
     * Holder class for the lazily created single instance, returned by getInstance.
     */
    public static class Instance {
        static RecordAdapterImpl instance = new RecordAdapterImpl();
    }

    public static RecordAdapterInterface getInstance() {
        return Instance.instance;
    }


    @Override
    public List<RecordInfo> QueryAlarmRecord(String json)throws BusinessException {
        // The request body is the caller's json, passed through unchanged. Every numeric string in
        // a returned record is parsed below, so a non-numeric value throws NumberFormatException
        // and aborts the whole list.
        SSRecordGetAlarmRecords.Response response=civil.sSRecordGetAlarmRecords(URI_QUERY_ALARM_RECORD,URI_QUERY_ALARM_RECORD,json,null);

        if (response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }

        List<RecordInfo> list = new ArrayList<RecordInfo>();
        List<SSRecordGetAlarmRecords.ResponseData.RecordsElement>recordses=response.data.records;

        for(SSRecordGetAlarmRecords.ResponseData.RecordsElement record:recordses)
        {
            RecordInfo recordInfo = new RecordInfo();
            recordInfo.setStartTime(Long.parseLong(record.startTime));
            recordInfo.setEndTime(Long.parseLong(record.endTime));
            recordInfo.setFileName(record.recordName);
            recordInfo.setFileLength(Long.parseLong(record.fileLength));
            RecordInfo.RecordEventType eventType= RecordInfo.RecordEventType.All;
            RecordInfo.RecordResource recordResource= RecordInfo.RecordResource.All;
            RecordInfo.StreamType streamType= RecordInfo.StreamType.All_Type;
            // Source code 2 maps to Device and 3 to Platform. Code 1 and any unknown code leave
            // the default All.
            int recordType=Integer.valueOf(record.recordSource);
            switch (recordType){
                case 1:
                    break;
                case 2:
                    recordResource= RecordInfo.RecordResource.Device;
                    break;
                case 3:
                    recordResource= RecordInfo.RecordResource.Platform;
                    break;
            }
            recordInfo.setRecordResource(recordResource);

            // Type codes 1 to 7 map one-to-one onto event types. Any other code, including 8,
            // stays All here, while convertRecordResultToBean maps 8 to File_Transform.
            recordType=Integer.valueOf(record.recordType);
            switch (recordType){
                case 1:
                    eventType= RecordInfo.RecordEventType.Manual;
                    break;
                case 2:
                    eventType= RecordInfo.RecordEventType.Alarm;
                    break;
                case 3:
                    eventType= RecordInfo.RecordEventType.Motion_Detect;
                    break;
                case 4:
                    eventType= RecordInfo.RecordEventType.Video_Lost;
                    break;
                case 5:
                    eventType= RecordInfo.RecordEventType.Video_Shelter;
                    break;
                case 6:
                    eventType= RecordInfo.RecordEventType.Timer;
                    break;
                case 7:
                    eventType= RecordInfo.RecordEventType.All_Day;
                    break;
            }
            recordInfo.setEventType(eventType);

            // Stream id 1 gives Main_Type and 2 gives Assist_Type. Zero and any other value stay
            // All_Type.
            recordType=Integer.valueOf(record.streamId);
            switch (recordType)
            {
                case 0:
                    break;
                case 1:
                    streamType= RecordInfo.StreamType.Main_Type;
                    break;
                case 2:
                    streamType= RecordInfo.StreamType.Assist_Type;
                    break;
            }
            recordInfo.setStreamType(streamType);

           recordInfo.setSsId(record.ssId);
            recordInfo.setDiskId(record.diskId);
            // The file handle is set from the stream id number, just as convertRecordResultToBean
            // does for range queries.
            recordInfo.setFileHandle(Integer.valueOf(record.streamId));
            recordInfo.setStreamType(streamType);
            recordInfo.setCameraId(record.channelId);
            list.add(recordInfo);
        }
        return list;


    }
    @Override
    public String QueryRecordDate(String cameraId,
                                  RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType type, long days)
            throws BusinessException {
        // The mask uses the same source codes as queryRecord: 1 for All or any other value, 2 for
        // Device, 3 for Platform.
        String recordMask="1";
        if (recordResource == RecordInfo.RecordResource.Device) {
            recordMask="2";
        }
        if (recordResource == RecordInfo.RecordResource.Platform) {
            recordMask="3";
        }

        // The argument is read as seconds since the epoch and multiplied by 1000 to get the
        // milliseconds Date expects. For example, 86400 becomes 86400000 ms.
        String beginDate = DateFormatUtil.formatDate(new java.util.Date(days*1000L), DateFormatUtil.DEFAULT_PATTERN);
        beginDate = beginDate.replace("-", "");
        // Dashes are removed and only the first six characters are kept as the month value for the
        // request. The pattern must therefore produce at least six characters once dashes are
        // removed, or substring throws.
        beginDate = beginDate.substring(0, 6);
        SSRecordGetChannelMonthRecordStatus.Response response = civil.sSRecordGetChannelMonthRecordStatus(URI_QUERY_RECORD_MASK,URI_QUERY_RECORD_MASK,recordMask,cameraId,beginDate,null);
        if (response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }

        // The server's days string is returned unchanged, and the caller decodes it.
        return response.data.days;
    }

    @Override
    public List<RecordInfo> queryRecord(String cameraId,
                                        RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType eventType,long beginTime,
                                        long endTime,RecordInfo.StreamType type) throws BusinessException {
        // Stream filter codes: 0 for all streams, 1 for main, 2 for assist, and an empty string
        // for any other enum value. Switching on a null enum throws NullPointerException, so type,
        // recordResource and eventType must all be non-null.
        String recordType="0";
        switch (type){
            case All_Type:
                recordType="0";
                break;
            case Main_Type:
                recordType="1";
                break;
            case Assist_Type:
                recordType="2";
                break;
            default:
                recordType="";
                break;
        }


        // There is no default branch, so a resource other than the three listed is sent as an
        // empty string.
        String sourceType="";
        switch (recordResource){
            case All:
                sourceType="1";
                break;
            case Device:
                sourceType="2";
                break;
            case Platform:
                sourceType="3";
                break;
        }

        // Normal is sent as 7, which the decoders read back as All_Day. Event types not listed
        // here, such as Video_Lost, are sent as an empty string.
        String eventTypeStr="0";
        switch (eventType){
            case All:
                eventTypeStr="0";
                break;
            case Manual:
                eventTypeStr="1";
                break;
            case Alarm:
                eventTypeStr="2";
                break;
            case Motion_Detect:
                eventTypeStr="3";
                break;
            case Normal:
                eventTypeStr="7";
                break;
            default:
                eventTypeStr="";
                break;
        }

        // Arguments are positional: the begin and end times go out as decimal strings of the given
        // longs, the blank strings fill the unused filters, and the last argument is null.
        SSRecordQueryRecords.Response response=civil.sSRecordQueryRecords(URI_QUERY_RECORD,URI_QUERY_RECORD,
               cameraId,beginTime+"",endTime+"", sourceType,eventTypeStr,"","",recordType,"","",null);

        if (response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }

        List<RecordInfo> list = new ArrayList<RecordInfo>();
        List<SSRecordQueryRecords.ResponseData.RecordsElement> records=response.data.records;
        for(SSRecordQueryRecords.ResponseData.RecordsElement  element: records)
        {
            // The length passed here is a 0 placeholder; the next step overwrites it with the
            // parsed fileLength.
            RecordInfo recordBean=convertRecordResultToBean(element.startTime,element.endTime,
                    element.recordName, 0,element.recordSource,element.recordType
                    , element.streamId, cameraId,element.diskId,element.ssId);
            recordBean.setFileLength(Long.parseLong(element.fileLength));
            list.add(recordBean);
        }

        // Records come back in server order and are sorted here into ascending start time.
        Collections.sort(list, new MyRecordComparator());
        return list;
    }

    /**
     * Builds a RecordInfo from one record's string fields. Source and event type codes not matched
     * below stay All.
     */
    private RecordInfo convertRecordResultToBean(String startTime,
                                                 String endTime, String fileName, int length,
                                                 String recordSource, String recordType, String streamId, String cameraId,String diskId,String ssId) {
        RecordInfo ri = new RecordInfo();
        ri.setStartTime(Long.parseLong(startTime));
        ri.setEndTime(Long.parseLong(endTime));
        ri.setFileName(fileName);
        ri.setCameraId(cameraId);
        ri.setFileLength(length);

        RecordInfo.RecordResource recordResource= RecordInfo.RecordResource.All;
        // TextUtils.equals accepts null, so a missing source or type code falls through to the All
        // default instead of throwing.
        if(TextUtils.equals(recordSource, "2")) {
            recordResource= RecordInfo.RecordResource.Device;
        } else if(TextUtils.equals(recordSource, "3")) {
            recordResource= RecordInfo.RecordResource.Platform;
        }
        ri.setRecordResource(recordResource);


        RecordInfo.RecordEventType eventType= RecordInfo.RecordEventType.All;
        if(TextUtils.equals(recordType, "1")) {
            eventType= RecordInfo.RecordEventType.Manual;
        } else if(TextUtils.equals(recordType, "2")) {
            eventType= RecordInfo.RecordEventType.Alarm;
        } else if(TextUtils.equals(recordType, "3")) {
            eventType= RecordInfo.RecordEventType.Motion_Detect;
        } else if(TextUtils.equals(recordType, "4")) {
            eventType= RecordInfo.RecordEventType.Video_Lost;
        } else if(TextUtils.equals(recordType, "5")) {
            eventType= RecordInfo.RecordEventType.Video_Shelter;
        } else if (TextUtils.equals(recordType, "6")) {
            eventType= RecordInfo.RecordEventType.Timer;
        } else if(TextUtils.equals(recordType, "7")) {
            eventType= RecordInfo.RecordEventType.All_Day;
        }else if(TextUtils.equals(recordType, "8")) {
            eventType= RecordInfo.RecordEventType.File_Transform;
        }
        ri.setEventType(eventType);

        // The stream id becomes the file handle; a null or non-numeric id throws
        // NumberFormatException.
        int handler=Integer.valueOf(streamId);
        ri.setFileHandle(handler);
        ri.setDiskId(diskId);
        ri.setSsId(ssId);

        return ri;
    }

    /**
     * Orders records by start time, earlier first, using the sign of the difference. For example,
     * starts of 100 and 40 give 60, so the method returns 1 and the first record sorts after the
     * second. If either record is null it returns -1.
     */
    public class MyRecordComparator implements Comparator<RecordInfo> {

        @Override
        public int compare(RecordInfo lhs, RecordInfo rhs) {
            if (null == lhs || null == rhs) {
                return -1;
            }
            long value = lhs.getStartTime() - rhs.getStartTime();
            if (value == 0) {
                return 0;
            } else if (value > 0) {
                return 1;
            }
            return -1;
        }

    }
}
