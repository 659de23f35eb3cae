/*
 * Issues a POST to the Express.accessdoor.controlElevator API with a floor number and decodes the
 * reply into ResponseData. build assembles a query string from urlParam and a path suffix from
 * urlPathParam by reflection, turns data into JSON and delegates to the inherited buildExpressApi.
 * The reply side works through createResponse, whose Response parses the JSON text it is given.
 * The parameter holders contain only placeholder fields, and those are skipped, so no query or
 * path text is produced.
 */
package com.telberen.client.api.Express.accessdoor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressaccessdoorcontrolElevator extends OSExpressApiRequest {

	public RequestData data = new RequestData ();

	public static class RequestData {
		/**
		 * Sent as a JSON string, so "12" gives {"floorNum":"12"}. If it is null, Gson drops the
		 * key and the body is {}.
		 */
		public String floorNum;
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
	 * Compares by name only, so a field with one of these names is skipped in any holder, whatever
	 * its type.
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

		return super.buildExpressApi(
				"POST",
				getUrlParam(),
				getUrlPathParam(),
				"Express.accessdoor.controlElevator",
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
				// Primitive fields come back boxed and are never null, so they are always emitted;
				// only null object fields are dropped.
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
							// A comma follows every element, so a one-item list "a" becomes "a,".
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
                            // Appends the raw object, which equals paramValue because this branch
                            // runs only for String fields.
                            urlPathParamStr += "/" + obj;
                        }
					}
					else if (type.equals("java.util.List<java.lang.String>"))
					{
						List<String> paramList = (List)obj;
						for (String v : paramList)
						{
							// A null entry would throw here and come out as the RuntimeException
							// below. Empty entries are skipped, so no "//" appears.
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
				this.data = gson.fromJson(data, ExpressaccessdoorcontrolElevator.ResponseData.class);
			} catch (JsonParseException e) {
				// Parse errors are printed rather than thrown, so callers see data unchanged,
				// which is null if parseData never succeeded.
				e.printStackTrace();
			}
		}
		public ExpressaccessdoorcontrolElevator.ResponseData data;
	}

	public static class ResponseData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

}
