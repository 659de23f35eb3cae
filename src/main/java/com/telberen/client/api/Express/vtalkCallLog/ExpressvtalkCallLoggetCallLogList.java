/*
 * Builds a POST request for "Express.vtalkCallLog.getCallLogList" whose filters travel in the JSON
 * body and reads back one page of call records. Both urlPathParam and urlParam hold only the
 * placeholder fields that isDefauleField excludes, so build() passes an empty path and an empty
 * query to buildExpressApi and all input comes from data. Fill data's device codes, time bounds
 * and paging strings before build(), since Gson serializes data during that call. The Response
 * from createResponse decodes the reply into ResponseData with a list of PageDataElement rows plus
 * count and next-page values.
 */
package com.telberen.client.api.Express.vtalkCallLog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpressvtalkCallLoggetCallLogList extends OSExpressApiRequest {
	
	private boolean isDefauleField(String name) {
		if (name.equals("_nouse")) 
			return true;
		if (name.equals("hasFieldOf_nouse")) 
			return true;
		return false;
	}

	public boolean build() { 		
		Gson gson = new Gson();
		// Gson leaves out null fields by default, so an unset callStartTime or page is absent from
		// the body, while deviceCodes always appears, as [] when nothing was added.
		return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.vtalkCallLog.getCallLogList", gson.toJson(data));
	}
	
	/////////////////////////////////////////////////////////
	//
	//        URL-PATH-PARAM
	//
	//////////////////////////////////////////////////////////
	
								
	public String getUrlPathParam() {
		Class cl = urlPathParam.getClass();
		Field[] fields = cl.getFields(); //获得所有public字段
		String url = "";		
		for (Field field : fields) {
			if (isDefauleField(field.getName()))
				continue;			
			try {
				Object obj = field.get(urlPathParam);
				if (obj==null)
					continue;
				String typeName = field.getGenericType().toString();
				if (typeName.equals("class java.lang.String")) {
					if (!((String)obj).equals(""))
						url = url + "/" + obj;
				}else if(typeName.equals("java.util.List<java.lang.String>")){
					List<String> objs = (List<String>) obj;	
					for (String s : objs) {
						if (s.equals("")) continue;
						url = url + "/" + s;
					}
				}
			} catch (Exception e) {
				// Any reflection or cast failure surfaces as a RuntimeException with only this
				// fixed message.
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return url;
	}
			
	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;

	}
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	/////////////////////////////////////////////////////////
	//
	//        URL-PARAM
	//
	//////////////////////////////////////////////////////////
											
	public String getUrlParam() {
		Class cl = urlParam.getClass();
		Field[] fields = cl.getFields(); //获得所有public字段
		String param = "";
		for (Field field : fields) {
			String name = field.getName();
			//如果是默认字段，不生成url参数
			if ( isDefauleField(name) )  
				continue;
			try {
				Object obj = field.get(urlParam);
				if (obj==null)
					continue;
				String strParam = "";
				String typeName = field.getGenericType().toString();
				if (typeName.equals("class java.lang.String")) {
					strParam = (String)obj;
				}else if(typeName.equals("java.util.List<java.lang.String>")){
					List<String> objs = (List<String>) obj;
					String tmp = "";
					for (String s : objs) {
						// Each element is followed by a comma, so ["a","b"] becomes "a,b," and an
						// empty list becomes "".
						tmp = tmp + s + ",";
					}
					strParam = tmp;
				}else{
					strParam = "" + obj;
				}

				if (!param.equals("")) {
					param=param+String.format("&%s=%s", name, strParam);
				}else{
					param = String.format("%s=%s", name,strParam);
				}
			} catch (Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return param;
	}	
	
	public static class UrlParam {
		
		public int _nouse;
		public boolean hasFieldOf_nouse;

		
	}
	public UrlParam urlParam = new UrlParam();
	
	/////////////////////////////////////////////////////////
	//
	//        DATA
	//
	//////////////////////////////////////////////////////////
	
	public static class RequestData {
		
		/**
		 * Starts as an empty list rather than null so callers can add codes directly.
		 */
		public List<String> deviceCodes = new ArrayList<String>();
						public  String callEndTime;
						public  String callStartTime;
						/**
						 * Page number and page size are declared as strings, so Gson writes them
						 * as JSON strings, not numbers.
						 */
						public  String page;
						public  String pagesize;
		
	}
	public RequestData data = new RequestData();
	
	
	
	
	/////////////////////////////////////////////////////////
	//
	//        RESPONSE
	//
	//////////////////////////////////////////////////////////

	public static class ResponseData  {
		
		public static class PageDataElement {
			
			public  String callNumber;
									public  String callTime;
									public  String callType;
									public  String deviceName;
									public  String endState;
									public  String formatCallTime;
									public  String formatTalkTime;
									public  String id;
									public  String talkTime;

		}
		/**
		 * Stays empty, not null, when the reply has no pageData, since Gson builds ResponseData
		 * through its no-argument constructor and keeps this initializer.
		 */
		public List<PageDataElement> pageData = new ArrayList<PageDataElement>();
						
		/**
		 * Total and next-page values are read as text, as the reply gives them.
		 */
		public String totalCount;
						
		public String nextPage;

	}
	
	public static class Response extends OSExpressApiResponse {
	
		public ResponseData data;							
		
		@Override
		public void parseData(String body) {
			
			Gson gson = new Gson(); 
			try {
				data = gson.fromJson(body, ResponseData.class);							
			} catch (JsonParseException e) {
				// On a malformed body only the trace is printed, and data stays null on a new
				// Response.
				e.printStackTrace();
			}
		}
	}	
	
	
	@Override
	public TelberenResponse createResponse() {
		Response res = new Response();
		return res;
	}
}
