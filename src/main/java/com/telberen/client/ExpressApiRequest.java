/*
 * Fills in a JSON request: it chooses the HTTP method, adds a relative path and an optional query
 * to the URI already set, and uses the given data as the body.
 */
package com.telberen.client;

import org.json.JSONObject;

public abstract class ExpressApiRequest extends TelberenRequest {  
	 
	public boolean buildExpressApi(String method, String query, String uri, String realbody, JSONObject reqBody) {
		String strData = "";
		// With no JSON object the body becomes "{}" rather than empty.
		if ( reqBody == null ) {
			reqBody = new JSONObject();
		}
		strData = reqBody.toString();
		return buildExpressApi(method, query, uri, realbody, strData);
	}

	public boolean buildExpressApi(String method, String query, String uri, String realbody, String strData) {

		// Matching is case-sensitive, so "get" or any unknown verb falls through to POST.
		String body =  strData;
		
		// http method
		if ( method.equals("GET") ) {
			setMethod(Method.GET);
		} else if (method.equals("PUT") ) {
			setMethod(Method.PUT);
		} else if (method.equals("DELETE") ) {
			setMethod(Method.DELETE);
		} else {
			setMethod(Method.POST);
		}

		// The path is appended to whatever URI was set before this call. With "/api", "/users" and
		// "id=1" the result is "/api/users?id=1", and a null or empty query adds no "?".
		String realuri = getUri() + uri;
		if (query != null && query.equals("")== false) {
			realuri = realuri + "?" + query;
		}
		
		setUri(realuri);
		setBody(body);

		setContentType("application/json;charset=UTF-8");

		return true;
	}
}
