/*
 * Sends a POST to the Express.accessdoor.globalControlDoor API carrying one status value, and
 * decodes the reply. build collects a query string from urlParam and a path suffix from
 * urlPathParam by reflection, and serializes data with Gson. It forwards these, with the method
 * and API name, to the inherited buildExpressApi and returns what that call returns. The Response
 * from createResponse maps the reply JSON onto ResponseData, which holds only placeholder fields.
 */
package com.telberen.client.api.Express.accessdoor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressaccessdoorglobalControlDoor extends OSExpressApiRequest {

	public RequestData data = new RequestData ();

	public static class RequestData {
		/**
		 * Dropped from the JSON when null, which gives a body of {}; any set value is sent as a
		 * string.
		 */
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

	/**
	 * Returning true removes the field from both the query and the path, whatever its value.
	 */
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

		// getUrlParam runs before getUrlPathParam. Either can throw the RuntimeExceptions below,
		// and then build throws instead of returning.
		return super.buildExpressApi(
				"POST",
				getUrlParam(),
				getUrlPathParam(),
				"Express.accessdoor.globalControlDoor",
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
				if (null != obj) {
					String type = dataField.getGenericType().toString();
					// Rebuilt for each field, so a list field's commas never carry over into the
					// next pair.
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
							// Each element is followed by a comma, so "1", "2" becomes "1,2,".
							paramValue += v;
							paramValue += ",";
						}

					}
					else
					{
						paramValue += obj;
					}
					// The result is empty only before the first pair, so & appears only between
					// pairs.
					if (!urlParamStr.equals("")) {
                        urlParamStr += String.format("&%s=%s", name, paramValue);
                    } else {
                        urlParamStr += String.format("%s=%s", name, paramValue);
                    }
                }
            } catch (Exception e) {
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
						// An empty string adds nothing, so no "//" appears, while "7" appends
						// "/7".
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
							// A null element would throw on equals and surface as the exception
							// below.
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
				// Only JSON keys named _nouse or hasFieldOf_nouse fill fields, and other keys are
				// ignored. Malformed input is printed, and data is left as it was.
				this.data = gson.fromJson(data, ExpressaccessdoorglobalControlDoor.ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		public ExpressaccessdoorglobalControlDoor.ResponseData data;
	}

	public static class ResponseData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

}
