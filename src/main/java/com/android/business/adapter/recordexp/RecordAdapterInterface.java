package com.android.business.adapter.recordexp;

import android.text.TextUtils;
import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.SS.Record.SSRecordGetAlarmRecords;
import com.telberen.client.api.SS.Record.SSRecordGetChannelMonthRecordStatus;
import com.telberen.client.api.SS.Record.SSRecordQueryRecords;
import util.RegexUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 录像查询相关的接口
 */
public interface RecordAdapterInterface {

    /**
     * Takes the whole query as one JSON string, unlike queryRecord, which takes typed arguments
     * for camera, source, event, time range and stream.
     */
    List<RecordInfo> QueryAlarmRecord(String json)throws BusinessException;

    String QueryRecordDate(String cameraId, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType type, long days) throws BusinessException;

    List<RecordInfo> queryRecord(String cameraId, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType eventType,long beginTime, long endTime,RecordInfo.StreamType type) throws BusinessException;
}
