/*
 * Sends a POST to the Express.accessdoor.controlDoor API with a channel id and a status, and
 * decodes the reply. build reads urlParam and urlPathParam by reflection into a query string and a
 * path suffix, and serializes data with Gson. It passes all of these, with the method and API
 * name, to the inherited buildExpressApi and returns that call's result. Neither parameter holder
 * has fields other than the skipped placeholders, so both strings are empty for this request.
 */
package com.telberen.client.api.Express.accessdoor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressaccessdoorcontrolDoor extends OSExpressApiRequest {

	public RequestData data = new RequestData ();

	public static class RequestData {
		/**
		 * Gson leaves out fields that are null, so with channelId "3" and status unset the body is
		 * {"channelId":"3"}.
		 */
		public String channelId;
		public String status;
	}

	public UrlPathParam urlPathParam = new UrlPathParam ();

	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public UrlParam urlParam = new UrlParam ();

	public static class UrlParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	private boolean isDefauleField(String fieldName)
	{
		if (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"))
			return true;
		else
			return false;
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();

		return super.buildExpressApi(
				"POST",
				getUrlParam(),
				getUrlPathParam(),
				"Express.accessdoor.controlDoor",
				gson.toJson(this.data));
	}

	public String getUrlParam() {
        String urlParamStr = "";
        Field[] dataFields = this.urlParam.getClass().getFields();
        // Fields are visited in the order Class.getFields returns them, which the platform does
        // not fix, so the order of parameters in the query string is not guaranteed.
        for (Field dataField : dataFields) {
			String name = dataField.getName();
			if (isDefauleField(name))
				continue;
            try {
				Object obj = dataField.get(this.urlParam);
				if (null != obj) {
					String type = dataField.getGenericType().toString();
					String paramValue = "";
					if (type.equals("class java.lang.String"))
					{
						paramValue = (String)obj;
					}
					else if (type.equals("java.util.List<java.lang.String>"))
					{
						List<String> paramList = (List)obj;
						for (String v : paramList)
						{
							paramValue += v;
							paramValue += ",";
						}

					}
					else
					{
						paramValue += obj;
					}
					// The first pair goes in without a separator and later pairs get a leading &,
					// so a=x followed by b=2 gives a=x&b=2.
					if (!urlParamStr.equals("")) {
                        urlParamStr += String.format("&%s=%s", name, paramValue);
                    } else {
                        urlParamStr += String.format("%s=%s", name, paramValue);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading or casting a field surfaces as this unchecked
                // exception, which escapes build.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
		return urlParamStr;
	}

	public String getUrlPathParam()
	{
        String urlPathParamStr = "";
        Field[] urlPathParamFields = urlPathParam.getClass().getFields();
        for (Field urlPathParamField : urlPathParamFields) {
			String name = urlPathParamField.getName();
			if (isDefauleField(name))
				continue;
            try {
				Object obj = urlPathParamField.get(this.urlPathParam);
				if (null != obj) {
					String type = urlPathParamField.getGenericType().toString();
					if (type.equals("class java.lang.String"))
					{
						String paramValue = (String)obj;
						// An empty string adds nothing, and a value "7" appends "/7". Types other
						// than String and List<String> are ignored here, unlike in getUrlParam.
						if (!paramValue.equals(""))
						{
                            urlPathParamStr += "/" + obj;
                        }
					}
					else if (type.equals("java.util.List<java.lang.String>"))
					{
						List<String> paramList = (List)obj;
						for (String v : paramList)
						{
							if (v.equals(""))
								continue;
                            urlPathParamStr += "/" + v;
                        }

					}
				}
            } catch (Exception e) {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }

		return urlPathParamStr;
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response ();
	}


	public  static class Response extends OSExpressApiResponse
	{
		@Override
		public void parseData(String data) {
			Gson gson = new Gson ();
			try {
				// If the JSON is malformed, the stack trace is printed and data keeps its earlier
				// value, which is null on a fresh Response.
				this.data = gson.fromJson(data, ExpressaccessdoorcontrolDoor.ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		public ExpressaccessdoorcontrolDoor.ResponseData data;
	}

	public static class ResponseData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

}
