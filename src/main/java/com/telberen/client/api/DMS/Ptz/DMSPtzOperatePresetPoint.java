/*
 * Sends a DMS.Ptz.OperatePresetPoint POST that names a preset point by code and name, with an
 * operation type and a start and end time, and parses a result and lock user from the reply.
 */
package com.telberen.client.api.DMS.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DMSPtzOperatePresetPoint extends CivilApiRequest{


	public static class RequestData{
	    public String channelId;
	    public String optional;
	    public String operateType;
	    public String presetPointCode;
	    public String presetPointName;
	    public String startTime;
	    public String endTime;
	}
	public RequestData data = new RequestData();

	//the following fomate is convertted from json to java bean object.
	public static class ResponseData{
	    public String result;
	    public static class LockUser{
	        public String lowerDomain;
	        public String userName;
	        public String userLevel;
	    }
	    /**
	     * This stays a non-null empty LockUser when the reply omits lockUser, because Gson
	     * instantiates ResponseData through its constructor.
	     */
	    public LockUser lockUser = new LockUser();
	}

	public static class Response extends CivilApiResponse{
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException, data remains null and only a stack trace is printed.
				this.data = gson.fromJson(jsonObject.toString(),ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}			
		}

	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// optional is both the first buildCivilApi argument and a field in the JSON body. Null
		// fields are not serialized.
		return buildCivilApi(this.data.optional, "POST", "DMS.Ptz.OperatePresetPoint", gson.toJson(data));
	}

}
