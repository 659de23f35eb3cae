/*
 * Builds a POST request for "Express.log.getAccessControlLog", sending its filters as a JSON body
 * and decoding the reply into a list of access-control records. The query and path holders contain
 * only placeholder fields, so getUrlParam and getUrlPathParam both yield "" and all filtering
 * travels in RequestData. build() serializes data with Gson and hands method, query, path, API
 * name and body to buildExpressApi. createResponse() supplies the Response whose parseData fills
 * ResponseData.
 */
package com.telberen.client.api.Express.log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpressloggetAccessControlLog extends OSExpressApiRequest {
	// fix field
	public static class RequestData {
		/**
		 * page and pageSize are strings like the other scalar filters, so they serialize quoted,
		 * e.g. "page":"1".
		 */
		public List<String> deviceCodes;
		public List<String> channelIds;
		public String eventType;
		public String beginTime;
		public String endTime;
		public String page;
		public String pageSize;
		public String cardNum;
		public String personName;
		public String departmentId;
		public String queryType;
		public String eventSubtype;
		public String personId;

		/**
		 * The lists start empty so they serialize as [] instead of being dropped, while unset
		 * string filters stay null and Gson leaves them out of the body.
		 */
		public RequestData() {
			deviceCodes = new ArrayList<String>();
			channelIds = new ArrayList<String>();
		}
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
		public static class RecordsElement {
			public String cardNum;
			public String personId;
			public String firstName;
			public String lastName;
			public String deviceName;
			public String channelName;
			public String buildingId;
			public String stageId;
			public String roomId;
			public String unitId;
			public String eventType;
			public String channelId;
			public String inOut;
			public String eventSubtype;
			public String alarmCode;
			public String time;
		}

		/**
		 * Gson keeps this empty list when the reply has no records key, because it creates
		 * ResponseData through the no-argument constructor.
		 */
		public List<RecordsElement> records = new ArrayList<RecordsElement>();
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

	public ExpressloggetAccessControlLog() {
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
		// Here the method is POST and the filters ride in the body, so adding a filter means
		// adding a field to RequestData, not to UrlParam.
		return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.log.getAccessControlLog", gson.toJson(data));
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
		// Non-empty String fields become "/value" segments and List<String> fields contribute one
		// segment per non-empty item, e.g. ["x","","y"] gives "/x/y"; fields of other types are
		// ignored.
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
				// Any failure while reading a field, including a ClassCastException from a list
				// holding non-strings, is rethrown as an unchecked exception with a fixed message.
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
