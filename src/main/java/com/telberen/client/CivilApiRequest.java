package com.telberen.client;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CivilApiRequest extends TelberenRequest {
	
	/** 
	 * @param uri request path uri (不含http body)
	 * @param httpMethod http 的 method, 例子: "GET"; 未识别时使用 POST
	 * @param civilApiMethod 请求体中的 method 字段
	 * @param reqData 例子: new JSONObject()
	 */
	public boolean buildCivilApi(String uri, String httpMethod, String civilApiMethod, JSONObject reqData) {
		// A null reqData is sent as an empty object "{}".
		String strData = "";
		if ( reqData == null ) {
			reqData = new JSONObject();
		}
		strData = reqData.toString();
		return buildCivilApi(uri, httpMethod, civilApiMethod, strData);
	}

	/** 
	 * @see CivilApiRequest#buildCivilApi(String, String, String, JSONObject) 
	 */
	public boolean buildCivilApi(String uri, String httpMethod, String civilApiMethod, String strData) {

		// strData must be JSON object text, otherwise this returns false before method, uri or
		// body are set. Method names match exactly by case, so "get" or any unknown name becomes
		// POST.
		JSONObject reqBody = new JSONObject();

		try {
			// The client fields come from TelberenClientEnvironment when the request is built, so
			// they must be set beforehand.
			reqBody.put("clientType", TelberenClientEnvironment.getClientType());
			reqBody.put("clientMac", TelberenClientEnvironment.getClientMac());
			reqBody.put("clientPushId", TelberenClientEnvironment.getClientPushId());
			reqBody.put("project", TelberenClientEnvironment.getProject());
			reqBody.put("method", civilApiMethod);
			reqBody.put("data", new JSONObject(strData));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		
		// http method
		if ( httpMethod.equals("GET") ) {
			setMethod(TelberenRequest.Method.GET);
		} else if (httpMethod.equals("PUT") ) {
			setMethod(TelberenRequest.Method.PUT);
		} else if (httpMethod.equals("DELETE") ) {
			setMethod(TelberenRequest.Method.DELETE);
		} else {
			setMethod(TelberenRequest.Method.POST);
		}

		setUri(uri);
		setBody(reqBody.toString());
		setContentType("application/json;charset=UTF-8");

		return true;
	}
	
}
