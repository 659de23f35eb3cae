/*
 * Reads the JSON envelope of a response body into apiRetCode and apiRetDesc, maps code 200 to
 * API_SUCCESS, then passes the "data" object, or the whole body when there is none, to parseData.
 */
package com.telberen.client;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OSExpressApiResponse extends ExpressApiResponse{
	private BaseLogger logger = TelberenClientEnvironment.getLogger();

	public OSExpressApiResponse() {
	}
	
	@Override
	public void parse() {
		
		String body = getBody();
		if (null != body) {
			try {
				
				JSONObject json = new JSONObject(body);
				int retCode = json.optInt("code", 200);
				String desc = json.optString("desc", "no desc");
				apiRetCode = retCode;
				apiRetDesc = desc;
				
				//屏蔽不同底层命令返回的结果的差异
				if (retCode == 200) {
					apiRetCode = API_SUCCESS;
				}
				
				JSONObject jsonData = json.optJSONObject("data");
				if (null != jsonData) {
					this.parseData(jsonData.toString());
				} else {
					this.parseData(getBody());
				}

			} catch (JSONException e) {
				// On invalid JSON nothing is set, so a fresh response keeps apiRetCode 0 and
				// parseData is never called.
				e.printStackTrace();
				return;
			}
		}
	}
}
