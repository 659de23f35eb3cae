package com.telberen.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response of a civil API request: {"code", "desc", "data"}; the "data" object (or the whole body
 * when there is none) goes to parseData.
 */
public abstract class CivilApiResponse extends ExpressApiResponse {

	@Override
	public void parse() {
		String body = getBody();
		// A null body leaves apiRetCode and apiRetDesc as they were.
		if (body == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(body);
			// A missing code counts as 200, which the next step maps to API_SUCCESS.
			apiRetCode = json.optInt("code", 200);
			apiRetDesc = json.optString("desc", "no desc");
			if (apiRetCode == 200) {
				apiRetCode = API_SUCCESS;
			}
			JSONObject data = json.optJSONObject("data");
			// Without a data object the whole body is parsed, so parseData also sees code and
			// desc.
			parseData(data != null ? data : json);
		} catch (JSONException e) {
			// Malformed JSON is only logged; fields set before the failure keep their values.
			e.printStackTrace();
		}
	}

	@Override
	public void parseData(String json) {
		try {
			parseData(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public abstract void parseData(JSONObject data);
}
