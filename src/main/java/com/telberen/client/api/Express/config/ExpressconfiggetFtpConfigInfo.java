/*
 * Builds a GET request for "Express.config.getFtpConfigInfo" and decodes its reply into four
 * strings: user name, password, LAN path and WAN path. The constructor fills the three parameter
 * holders. build() turns them into a query string, a path suffix and a JSON body and hands all
 * three to buildExpressApi, and createResponse() supplies the Response whose parseData fills
 * ResponseData. Every holder here carries only the placeholder fields, so the query and path come
 * out empty and the body is {"_nouse":0,"hasFieldOf_nouse":false}.
 */
package com.telberen.client.api.Express.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class ExpressconfiggetFtpConfigInfo extends OSExpressApiRequest {
	// fix field
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class UrlParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class ResponseData {
		/** 用户名 **/
		public String userName;
		/** 密码 **/
		public String password;
		/** 内网路径 **/
		public String lanPath;
		/** 远程路径 **/
		public String wanPath;
	}

	public static class Response extends OSExpressApiResponse {
		public ResponseData data;

		/**
		 * Decodes the reply body with Gson; on malformed JSON only the stack trace is printed and
		 * data keeps its earlier value, which is null on a fresh Response.
		 */
		@Override
		public void parseData(String str) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(str, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data;
	public UrlPathParam urlPathParam;
	public UrlParam urlParam;

	/**
	 * All three holders must exist before build(), since getUrlParam and getUrlPathParam call
	 * getClass() on them and would throw NullPointerException on null.
	 */
	public ExpressconfiggetFtpConfigInfo() {
		data = new RequestData();
		urlPathParam = new UrlPathParam();
		urlParam = new UrlParam();
	}

	/**
	 * Matches by name only, so any field called _nouse or hasFieldOf_nouse is left out of both the
	 * query and the path.
	 */
	private boolean isDefauleField(String fieldName) {
		return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.config.getFtpConfigInfo", gson.toJson(data));
	}

	public String getUrlParam() {
		Field fieldlist[] = urlParam.getClass().getFields();
		String urlParamstr = "";

		for (Field field : fieldlist) {
			String fieldName = field.getName();

			if (isDefauleField(fieldName))
				continue;
			try {
				Object fieldObj = field.get(urlParam);
				if (fieldObj != null) {
					String fieldType = field.getGenericType().toString();
					String tempstr;
					if (fieldType.equals("class java.lang.String")) {
						tempstr = (String) fieldObj;
					} else if (fieldType.equals("java.util.List<java.lang.String>")) {
						tempstr = "";
						Iterator<String> iter = ((List<String>) fieldObj).iterator();
						while (iter.hasNext()) {
							String t = iter.next();
							tempstr += t + ",";
						}
					} else {
						tempstr = "" + fieldObj;
					}

					// The first pair is written without a leading "&" and later pairs get one,
					// e.g. a=1 then b=2 gives "a=1&b=2".
					if (!urlParamstr.equals("")) {
						urlParamstr += String.format("&%s=%s", fieldName, tempstr);
					} else {
						urlParamstr = String.format("%s=%s", fieldName, tempstr);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}

		return urlParamstr;
	}

	public String getUrlPathParam() {
		Field fieldlist[] = urlPathParam.getClass().getFields();
		String urlPathParamstr = "";

		for (Field field : fieldlist) {
			String fieldName = field.getName();
			if (isDefauleField(fieldName))
				continue;

			try {
				Object fieldObj = field.get(urlPathParam);
				if (fieldObj != null) {
					String fieldType = field.getGenericType().toString();

					if (fieldType.equals("class java.lang.String")) {
						if (!((String) fieldObj).equals("")) {
							urlPathParamstr += "/";
							urlPathParamstr += fieldObj;
						}
					} else if (fieldType.equals("java.util.List<java.lang.String>")) {
						Iterator<String> iter = ((List<String>) fieldObj).iterator();
						while (iter.hasNext()) {
							String t = iter.next();
							if (t.equals("")) {
								continue;
							}
							urlPathParamstr += "/";
							urlPathParamstr += t;
						}
					}
				}
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}

		return urlPathParamstr;
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
