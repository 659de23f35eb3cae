/*
 * Prepares a GET call to the Express.accessdoor.getGlobalControlConfig API and reads back a list
 * of channel ids. The request carries no real inputs: RequestData, UrlParam and UrlPathParam hold
 * only the placeholder fields. As a result, getUrlParam and getUrlPathParam return empty strings,
 * and only the placeholder JSON is passed as the data argument. build passes these, with the
 * method and API name, to the inherited buildExpressApi, and createResponse supplies the Response
 * that maps the reply onto ResponseData.
 */
package com.telberen.client.api.Express.accessdoor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpressaccessdoorgetGlobalControlConfig extends OSExpressApiRequest {

	public RequestData data = new RequestData ();

	/**
	 * Gson still writes the primitive placeholders, so this serializes to
	 * {"_nouse":0,"hasFieldOf_nouse":false}.
	 */
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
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

		// Uses GET, but still passes the JSON text of data as the last argument.
		return super.buildExpressApi(
				"GET",
				getUrlParam(),
				getUrlPathParam(),
				"Express.accessdoor.getGlobalControlConfig",
				gson.toJson(this.data));
	}

	public String getUrlParam() {
        String urlParamStr = "";
        Field[] dataFields = this.urlParam.getClass().getFields();
        for (Field dataField : dataFields) {
			String name = dataField.getName();
			if (isDefauleField(name))
				continue;
            try {
				Object obj = dataField.get(this.urlParam);
				// Only null values are dropped; primitive fields come back boxed and always
				// produce a pair.
				if (null != obj) {
					String type = dataField.getGenericType().toString();
					String paramValue = "";
					if (type.equals("class java.lang.String"))
					{
						paramValue = (String)obj;
					}
					else if (type.equals("java.util.List<java.lang.String>"))
					{
						// Each element gets a trailing comma, so "x", "y" becomes "x,y,", and an
						// empty list gives "name=".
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
					if (!urlParamStr.equals("")) {
                        urlParamStr += String.format("&%s=%s", name, paramValue);
                    } else {
                        urlParamStr += String.format("%s=%s", name, paramValue);
                    }
                }
            } catch (Exception e) {
                // Reflection or cast failures surface here as an unchecked exception with a fixed
                // message.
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
							// Blank entries are skipped, so "a", "", "b" yields "/a/b".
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
				// Gson fills ResponseData through its no-arg constructor, so if the reply has no
				// channelId key the list stays empty rather than null.
				this.data = gson.fromJson(data, ExpressaccessdoorgetGlobalControlConfig.ResponseData.class);
			} catch (JsonParseException e) {
				// Malformed JSON is only printed, and data keeps its previous value.
				e.printStackTrace();
			}
		}
		public ExpressaccessdoorgetGlobalControlConfig.ResponseData data;
	}

	public static class ResponseData {
		/**
		 * Each element of the reply becomes one entry, so {"channelId":["1","2"]} gives two ids.
		 */
		public List<String> channelId = new ArrayList<String>();
	}

}
