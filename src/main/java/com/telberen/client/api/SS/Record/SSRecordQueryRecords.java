/*
 * Describes the SS.Record.QueryRecords call. RequestData holds the search filters: channel, time
 * window, index range, stream and record type, card number and disk path. build() serializes them
 * with Gson and posts them through buildCivilApi, passing data.optional alongside.
 * Response.parseData maps the returned JSON object onto a list of record segments.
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
 * 查询存储服务录像列表信息
 */
public class SSRecordQueryRecords extends CivilApiRequest {
	
	public RequestData data;		/* construction parameters */
	public static class Response extends CivilApiResponse {
		public ResponseData data;	/* response parameters  */
		
		@Override
		public void parseData(JSONObject dataJsonObject) {
			Gson gson = new Gson();
			try { 
				// Re-serializes the JSONObject and lets Gson map it; a parse failure prints a
				// stack trace and leaves data as it was.
				data = gson.fromJson(dataJsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) { 
				e.printStackTrace();
			}
		}
	}
	
	/* construction parameters */
	static public class RequestData {
		
		/**  通道ID */
		public String channelId;
		
		/**  开始时间 2016-11-06T02:04:39 */
		public String startTime;
		
		/**  结束时间 */
		public String endTime;
		
		/**  开始位置 */
		public String startIndex;
		
		/**  结束位置 */
		public String endIndex;
		
		/**  码流类型 */
		public String streamType;
		
		/**  录像类型 */
		public String recordType;
				
		/**  可选字段 */
		public String optional;
		
		/**  卡号 */
		public String cardNo;
		
		/**  文件路径（磁盘录像路径）*/
		public String diskPath;
		
		/**  0 或不要 远程, 1 录像服务器 */
		public String recordSource;
	}
	
	/* response parameters  */
	static public class ResponseData {
		/**  录像段信息 */
		public List<RecordsElement> records;
		/**
		 * The no-argument constructor gives Gson an empty records list, so a reply lacking the key
		 * is read as zero segments.
		 */
		public ResponseData() {
			records = new ArrayList<RecordsElement>();
		}
		
		static public class RecordsElement {
			/**  平台设备的ID */
			public String channelId;
			/**  索引 */
			public String streamId;
			/**
			 * Every field here is a String; Gson's String handling stores JSON numbers as their
			 * text, so values such as fileLength need parsing before arithmetic.
			 */
			public String streamType;
			/**  开始时间 2016-11-05T16:19:14格式 */
			public String startTime;
			/**  结束时间 2016-11-05T16:19:14格式 */
			public String endTime;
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
	
	public SSRecordQueryRecords() {
		data = new RequestData();
	}
	
	
	public boolean build() {
		Gson gson = new Gson();
		// Only fields the caller sets reach the body, since Gson leaves out nulls; for example
		// setting just channelId, startTime and endTime sends those three keys.
		return buildCivilApi(data.optional, "POST", "SS.Record.QueryRecords", gson.toJson(data));
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

}
