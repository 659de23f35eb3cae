/*
 * Builds a GET request for "Express.log.getVTalkAppAlarmLog", putting every filter in the query
 * string, and decodes one page of alarm entries with a total count and a next-page marker. build()
 * serializes the placeholder-only request body, reads urlParam and urlPathParam by reflection into
 * a URL-encoded query and a path suffix, and passes these with the API name to buildExpressApi.
 * createResponse() supplies the Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.Express.log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpressloggetVTalkAppAlarmLog extends OSExpressApiRequest {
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
		/**
		 * channelIds is a single String, so several ids must be joined by the caller; after
		 * encoding, "c1,c2" is sent as "c1%2Cc2".
		 */
		public String channelIds;
		public String eventType;
		public String subeventType;
		public String beginTime;
		public String endTime;
		public String keyWord;
		/**
		 * The query key is the field name as written, so the lower-case "pagesize" is what is
		 * sent.
		 */
		public String page;
		public String pagesize;
	}

	public static class ResponseData {
		public static class PageDataElement {
			public String channelId;
			public String channelName;
			public String time;
			public String eventType;
			public String subeventType;
			public String deviceName;
			public String alarmCode;
		}

		public String totalCount;
		public String nextPage;
		/**
		 * Stays an empty list when the reply has no pageData key, since Gson builds ResponseData
		 * through its no-argument constructor.
		 */
		public List<PageDataElement> pageData = new ArrayList<PageDataElement>();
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

	public ExpressloggetVTalkAppAlarmLog() {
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
		return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.log.getVTalkAppAlarmLog", gson.toJson(data));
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
				// Null filters are skipped entirely rather than sent as empty values, so only set
				// fields appear in the query.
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

					// URLEncoder applies UTF-8 form encoding, so a space becomes "+" and ":"
					// becomes "%3A", e.g. "10:00 am" is sent as "10%3A00+am". Only the value is
					// encoded; field names go in unchanged.
					tempstr = URLEncoder.encode(tempstr, "UTF-8");
					if (!urlParamstr.equals("")) {
						// Values such as beginTime or keyWord are URL-encoded, so spaces or
						// "&" cannot split the query.
						urlParamstr += String.format("&%s=%s", fieldName, tempstr);
					} else {
						urlParamstr = String.format("%s=%s", fieldName, tempstr);
					}
				}
			} catch (Exception e) {
				// An UnsupportedEncodingException from the encoder, like any reflection failure,
				// is rethrown here as an unchecked exception with a fixed message.
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}

		return urlParamstr;
	}

	public String getUrlPathParam() {
		// The path holder has only placeholder fields, so this returns "" for this request.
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
