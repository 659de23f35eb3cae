/*
 * Sends a DMS.Ptz.GetPresetPoints POST built from the channel in data, and maps the reply into a
 * channel ID plus that channel's preset point codes and names.
 */
package com.telberen.client.api.DMS.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DMSPtzGetPresetPoints extends CivilApiRequest{
	public static class RequestData{
		public String channelId;
	  	public String optional;
	}
	public RequestData data = new RequestData();

	//the following fomate is convertted from json to java bean object.
	public static class ResponseData{
	    public String channelId;
	    public static class PresetPointsElement{
	        public String presetPointCode;
	        public String presetPointName;
	    }
	    /**
	     * Gson builds ResponseData through its no-arg constructor, so a reply without presetPoints
	     * leaves this an empty list, not null.
	     */
	    public List<PresetPointsElement> presetPoints = new ArrayList<PresetPointsElement>();
	}

	public static class Response extends CivilApiResponse{
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				// If the JSON does not parse, the stack trace is printed and data stays null, so
				// callers should check it before reading.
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
		// Gson leaves null fields out of the JSON body by default. optional is sent both in that
		// body and as the first argument.
		return buildCivilApi(this.data.optional, "POST", "DMS.Ptz.GetPresetPoints", gson.toJson(data));
	}

}
