/*
 * Describes the SS.Record.GetAlarmRecords call. build() serializes RequestData with Gson and
 * passes it to buildCivilApi together with data.optional and the POST method. createResponse
 * supplies a Response whose parseData maps the returned JSON object onto a list of record
 * segments.
 */
package com.telberen.client.api.SS.Record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询报警关联的录像信息
 */
public class SSRecordGetAlarmRecords extends CivilApiRequest {
	
	public RequestData data;		/* construction parameters */
	public static class Response extends CivilApiResponse {
		public ResponseData data;	/* response parameters  */
		
		@Override
		public void parseData(JSONObject dataJsonObject) {
			Gson gson = new Gson();
			try { 
				// The JSONObject is turned back into text for Gson; a parse error prints its stack
				// trace and leaves data as it was.
				data = gson.fromJson(dataJsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) { 
				e.printStackTrace();
			}
		}
	}
	
	/* construction parameters */
	static public class RequestData {
		
		/**  报警编码 */
		public String alarmCode;
				
		/**  可选字段 */
		public String optional;
	}
	
	/* response parameters  */
	static public class ResponseData {
		/**  录像段信息 */
		public List<RecordsElement> records;
		/**
		 * Gson creates ResponseData through this constructor, so a reply without records yields an
		 * empty list, not null.
		 */
		public ResponseData() {
			records = new ArrayList<RecordsElement>();
		}
		
		static public class RecordsElement {
			/**  平台设备的ID */
			public String channelId;
			/**  索引 */
			public String streamId;
			/**  开始时间 */
			public String startTime;
			/**  结束时间 */
			public String endTime;
			/**
			 * Gson's String handling also accepts JSON numbers and booleans into these fields as
			 * text, so sizes and flags arrive as strings to be parsed by the caller.
			 */
			public String planId;
			/**  录像类型 */
			public String recordType;
			/**  文件总大小 */
			public String fileLength;
			/**  是否被遗忘 */
			public String forgotten;
			/**  存储服务ID */
			public String ssId;
			/**  存储卷ID */
			public String diskId;
			public String recordName;
			public String recordSource;
		}
	}
	
	public SSRecordGetAlarmRecords() {
		data = new RequestData();
	}
	
	
	public boolean build() {
		Gson gson = new Gson();
		// optional is passed on its own and also stays in the body when set; Gson omits null
		// fields, so with only alarmCode set the body holds just alarmCode.
		return buildCivilApi(data.optional, "POST", "SS.Record.GetAlarmRecords", gson.toJson(data));
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

}
