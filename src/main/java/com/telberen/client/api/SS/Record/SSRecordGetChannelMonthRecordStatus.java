/*
 * Describes the SS.Record.GetChannelMonthRecordStatus call: build() serializes the channel, month
 * and source fields and posts them through buildCivilApi with data.optional. The reply's data
 * object is parsed into a single days string.
 */
package com.telberen.client.api.SS.Record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 查询通道录像状态
 */
public class SSRecordGetChannelMonthRecordStatus extends CivilApiRequest {
	
	public RequestData data;		/* construction parameters */
	public static class Response extends CivilApiResponse {
		public ResponseData data;	/* response parameters  */
		
		@Override
		public void parseData(JSONObject dataJsonObject) {
			Gson gson = new Gson();
			try { 
				// The JSON object is re-serialized to text for Gson; on a JsonParseException the
				// stack trace is printed and data is left unchanged.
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
		
		/**  格式2016-11 */
		public String month;
		
		/**  0 或不要 远程, 1 录像服务器 */
		public String recordSource;
				
		/**  可选字段 */
		public String optional;
	}
	
	/* response parameters  */
	static public class ResponseData {
		
		/**  当月每天的录像状态 */
		public String days;
		
	}
	
	public SSRecordGetChannelMonthRecordStatus() {
		data = new RequestData();
	}
	
	
	public boolean build() {
		Gson gson = new Gson();
		// Unset fields are dropped from the body because Gson skips nulls by default, so omitting
		// recordSource sends no recordSource key at all.
		return buildCivilApi(data.optional, "POST", "SS.Record.GetChannelMonthRecordStatus", gson.toJson(data));
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

}
