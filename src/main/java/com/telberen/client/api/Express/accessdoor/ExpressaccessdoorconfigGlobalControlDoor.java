/*
 * Builds a POST call to the Express.accessdoor.configGlobalControlDoor API that carries a list of
 * channel ids, and decodes its reply. The caller fills data and then calls build. build turns
 * urlParam into a query string, urlPathParam into a path suffix and data into JSON, and passes all
 * three, with the method and API name, to the inherited buildExpressApi. createResponse hands back
 * a Response whose parseData maps the reply JSON onto ResponseData. Both parameter holders here
 * carry only the two placeholder fields that isDefauleField filters out, so the query and path
 * strings come out empty.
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

public class ExpressaccessdoorconfigGlobalControlDoor extends OSExpressApiRequest {

	public RequestData data = new RequestData ();

	public static class RequestData {
		/**
		 * Gson writes this as a JSON array: ids "1" and "2" give {"channelId":["1","2"]}, and a
		 * list left untouched is sent as an empty array.
		 */
		public List<String> channelId = new ArrayList<String>();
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
	 * Matches the two placeholder names that the parameter classes carry, so the reflective
	 * builders below skip those fields.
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

		// Both strings are computed when build runs, so fields changed after this call do not
		// reach buildExpressApi.
		return super.buildExpressApi(
				"POST",
				getUrlParam(),
				getUrlPathParam(),
				"Express.accessdoor.configGlobalControlDoor",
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
					// The declared type is matched by its printed form: "class java.lang.String"
					// for a plain String and "java.util.List<java.lang.String>" for a string list.
					// Any other type is concatenated, so an int 5 becomes "5".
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
							// Every element gets a trailing comma, so "a" and "b" become "a,b,".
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
				this.data = gson.fromJson(data, ExpressaccessdoorconfigGlobalControlDoor.ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		public ExpressaccessdoorconfigGlobalControlDoor.ResponseData data;
	}

	public static class ResponseData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

}
