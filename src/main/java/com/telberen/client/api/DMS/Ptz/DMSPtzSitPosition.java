/*
 * Sends a DMS.Ptz.SitPosition POST with X, Y and Z point values for a channel, and parses a result
 * and lock user from the reply.
 */
package com.telberen.client.api.DMS.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DMSPtzSitPosition extends CivilApiRequest{


	public static class RequestData{
	    public String channelId;
	    public String optional;
	    public String pointX;
	    public String pointY;
	    public String pointZ;
	    public String extend;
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
	     * This is left as an empty LockUser if the reply has no lockUser key.
	     */
	    public LockUser lockUser = new LockUser();
	}

	public static class Response extends CivilApiResponse{
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				// Parse failures are printed and swallowed, so data is null afterward.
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
		// pointX, pointY and pointZ go out as JSON strings, and any that are left null are dropped
		// from the body.
		return buildCivilApi(this.data.optional, "POST", "DMS.Ptz.SitPosition", gson.toJson(data));
	}

}
