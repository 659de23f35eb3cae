/*
 * Reads the common JSON envelope of a response body and records its retcode and text. It hands the
 * body to parseData only when that code is 0.
 */
package com.telberen.client;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CMBApiResponse extends ExpressApiResponse {
	/**
	 * Picks up whichever logger the environment holds when this object is created, so a later
	 * setLogger doesn't affect it.
	 */
	private BaseLogger logger = TelberenClientEnvironment.getLogger();

	/**
	 * 成功
	 */
	public static final int CMB_API_RET_CODE_OK = 0;

	@Override
	public void parse() {
		if ( getBody() != null ) {
			try {
				JSONObject json = new JSONObject(getBody());
				// A body without "retcode" counts as success (0) and still reaches parseData,
				// while a missing "text" becomes "no desc".
				int code = json.optInt("retcode", CMB_API_RET_CODE_OK);
				String text = json.optString("text", "no desc");

				apiRetCode = code;
				apiRetDesc = text;
				if ( apiRetCode == CMB_API_RET_CODE_OK) {
					parseData(getBody());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
