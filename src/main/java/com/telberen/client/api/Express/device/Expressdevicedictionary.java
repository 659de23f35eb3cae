/*
 * Builds a GET request for "Express.device.dictionary" that passes types and locale in the query
 * string and decodes the reply into a list of dictionary entries. build() serializes the request
 * body, reads the public fields of urlParam and urlPathParam by reflection to form the query and
 * path, and passes them to buildExpressApi. createResponse() supplies the Response whose parseData
 * fills ResponseData. The path holder has only placeholder fields, so the path part is always
 * empty.
 */
package com.telberen.client.api.Express.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Expressdevicedictionary extends OSExpressApiRequest {
	// fix field
	public static class RequestData {
		/**
		 * Gson leaves null fields out by default, so with optional unset the body is "{}".
		 */
		public String optional;
	}

	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class UrlParam {
		public String types;
		public String locale;
	}

	public static class ResponseData {
		public static class DictionariesElement {
			public String id;
			public String typeCode;
			public String code;
			public String name;
			public String i18nName;
			public String param1;
			public String param2;
			public String status;
			public String sort;
			public String memo;
			public String allowDelete;
			public String allowEdit;
		}

		/**
		 * Gson builds ResponseData through its no-argument constructor, so if the reply lacks a
		 * dictionaries key this stays an empty list rather than null.
		 */
		public List<DictionariesElement> dictionaries = new ArrayList<DictionariesElement>();
	}

	public static class Response extends OSExpressApiResponse {
		public ResponseData data;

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

	public Expressdevicedictionary() {
		data = new RequestData();
		urlPathParam = new UrlPathParam();
		urlParam = new UrlParam();
	}

	private boolean isDefauleField(String fieldName) {
		return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.device.dictionary", gson.toJson(data));
	}

	public String getUrlParam() {
		// Pairs follow the order getFields returns, which Java does not specify, so types and
		// locale may appear in either order.
		Field fieldlist[] = urlParam.getClass().getFields();
		String urlParamstr = "";

		for (Field field : fieldlist) {
			String fieldName = field.getName();

			if (isDefauleField(fieldName))
				continue;
			try {
				Object fieldObj = field.get(urlParam);
				// Unset parameters are skipped; e.g. types "A" with locale null gives "types=A",
				// and with locale "en" gives "types=A&locale=en" or the reverse. Values go in
				// as-is, without URL encoding.
				if (fieldObj != null) {
					String fieldType = field.getGenericType().toString();
					String tempstr;
					// The generic type string tells plain String fields from List<String> fields;
					// a list gets a comma after each item, so ["a","b"] becomes "a,b,", and any
					// other type uses its toString form.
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
