/*
 * Prepares a GET call to the Express.accessdoor.getGlobalControlStatus API and reads back a single
 * status string. build derives the query string and path suffix by reflecting over urlParam and
 * urlPathParam, and serializes data. It hands all of these, with the method and API name, to the
 * inherited buildExpressApi. Every holder on the request side has only the placeholder fields, so
 * both derived strings are empty.
 */
package com.telberen.client.api.Express.accessdoor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressaccessdoorgetGlobalControlStatus extends OSExpressApiRequest {

	public RequestData data = new RequestData ();

	public static class RequestData {
		/**
		 * Serializes to {"_nouse":0,"hasFieldOf_nouse":false} by default, since Gson writes
		 * primitive fields even when they are zero.
		 */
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

		return super.buildExpressApi(
				"GET",
				getUrlParam(),
				getUrlPathParam(),
				"Express.accessdoor.getGlobalControlStatus",
				gson.toJson(this.data));
	}

	public String getUrlParam() {
        String urlParamStr = "";
        Field[] dataFields = this.urlParam.getClass().getFields();
        // Field order follows Class.getFields, which the platform leaves unspecified.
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
					// The & separator goes only between pairs, so a=x followed by b=y gives
					// a=x&b=y.
					if (!urlParamStr.equals("")) {
                        urlParamStr += String.format("&%s=%s", name, paramValue);
                    } else {
                        urlParamStr += String.format("%s=%s", name, paramValue);
                    }
                }
            } catch (Exception e) {
                // Any reflection or cast failure escapes build as this unchecked exception.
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
					// Matching on the printed generic type keeps List<String> apart from other
					// lists, which this method then ignores.
					if (type.equals("class java.lang.String"))
					{
						String paramValue = (String)obj;
						if (!paramValue.equals(""))
						{
                            // A value "7" appends "/7", and several fields chain as "/7/8".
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
		// Each call returns a fresh Response, so parsed data is not shared between calls.
		return new Response ();
	}


	public  static class Response extends OSExpressApiResponse
	{
		@Override
		public void parseData(String data) {
			Gson gson = new Gson ();
			try {
				// If Gson throws on malformed JSON, the error is printed and data keeps its
				// earlier value. A reply without a status key leaves status null.
				this.data = gson.fromJson(data, ExpressaccessdoorgetGlobalControlStatus.ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		public ExpressaccessdoorgetGlobalControlStatus.ResponseData data;
	}

	public static class ResponseData {
		/**
		 * Null until a reply containing a status key is parsed.
		 */
		public String status;
	}

}
