/*
 * Reads a JSON response body into the inherited result fields: parse handles a successful reply,
 * taking code and desc and then passing the whole body to the subclass's parseData, while
 * parseApiCode handles a failed reply, taking message and a code that may be a string or an
 * integer.
 */
package com.telberen.client;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExpressApiResponse extends TelberenResponse {
	private BaseLogger logger = TelberenClientEnvironment.getLogger();
	
	@Override
	public void parse() {
		if ( getBody() != null ) {
			try {
				JSONObject json = new JSONObject(getBody());

				// Missing keys default to "200" and "success", so a body without them reads as a
				// success.
				strApiRetCode = json.optString("code", "200");
				apiRetDesc = json.optString("desc", "success");
				parseData(getBody());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void parseApiCode() {
		if ( getBody() != null && getBody().contains("code")) {
			try {
				JSONObject json = new JSONObject(getBody());
				apiRetDesc = json.optString("message", apiRetDesc);
				Object obj = json.opt("code");

				if(obj instanceof String)
				{
					strApiRetCode = (String) obj;
				}
				else if (obj instanceof Integer)
				{
					apiRetCode = (Integer)obj;
					strApiRetCode = apiRetCode + "";
				}

			} catch (JSONException e) {
				e.printStackTrace();
				logger.e("CivilApiResponse parse ApiCode fail.");
			}
		}
	}

	public abstract void parseData(String json);

	@Override
	public String getDateHeader()
	{
		return "x-hs-date";
	}
}
