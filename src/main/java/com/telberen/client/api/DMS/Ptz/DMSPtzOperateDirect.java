/*
 * Sends a DMS.Ptz.OperateDirect POST with a direction command and separate stepX and stepY values,
 * and parses the reply into a result and lock user details.
 */
package com.telberen.client.api.DMS.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DMSPtzOperateDirect extends CivilApiRequest{

	public static class RequestData{
	    public String channelId;
	    public String optional;
	    public String command;
	    public String direct;
	    public String stepX;
	    public String stepY;
	    public String extend;
	}
	/**
	 * Every request field is a String, so each value, the steps included, is set as text and
	 * serialized as a JSON string.
	 */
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
	     * This starts as an empty LockUser, so it is non-null after parsing even when the reply
	     * omits lockUser.
	     */
	    public LockUser lockUser = new LockUser();
	}

	public static class Response extends CivilApiResponse{
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				// The reply goes through JSONObject.toString before Gson reads it. A parse failure
				// prints the trace and leaves data null.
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
		// The serialized data becomes the POST body, and unset fields are left out because Gson
		// skips nulls by default.
		return buildCivilApi(this.data.optional, "POST", "DMS.Ptz.OperateDirect", gson.toJson(data));
	}

}
