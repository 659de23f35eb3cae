/*
 * Sends a DMS.Ptz.OperateCamera POST carrying the camera operation fields in data, and reads back
 * a result string and the lock user details.
 */
package com.telberen.client.api.DMS.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DMSPtzOperateCamera extends CivilApiRequest{


	public static class RequestData{
	    public String channelId;
	    public String optional;
	    public String operateType;
	    public String command;
	    public String step;
	    public String extend;
	    public String direct;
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
	     * ResponseData is created by the no-arg constructor that Gson uses. A reply without
	     * lockUser therefore yields a LockUser with three null fields, not a null lockUser.
	     */
	    public LockUser lockUser = new LockUser();
	}

	public static class Response extends CivilApiResponse{
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is printed and swallowed, which leaves data null.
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
		// Gson drops null fields, so only the operation fields the caller set reach the body.
		// optional also goes to buildCivilApi on its own.
		return buildCivilApi(this.data.optional, "POST", "DMS.Ptz.OperateCamera", gson.toJson(data));
	}

}
