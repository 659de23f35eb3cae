/*
 * Builds a POST request for "Express.vtalkCallLog.getCallNumbers" that sends user ids and device
 * codes and reads back call numbers. The path and query holders contain only the _nouse
 * placeholders, so getUrlPathParam and getUrlParam both return "" and the JSON of data is the only
 * input build() forwards to buildExpressApi. Add ids to data.userIds or data.deviceCodes before
 * build(). createResponse returns a Response whose parseData maps the reply into two lists, one
 * pairing device codes with numbers and one pairing user ids with numbers.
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

public class ExpressvtalkCallLoggetCallNumbers extends OSExpressApiRequest {
	
	private boolean isDefauleField(String name) {
		if (name.equals("_nouse")) 
			return true;
		if (name.equals("hasFieldOf_nouse")) 
			return true;
		return false;
	}

	public boolean build() { 		
		Gson gson = new Gson();
		// With nothing added the body is {"userIds":[],"deviceCodes":[]}, since both lists start
		// empty and Gson writes empty lists as empty arrays.
		return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.vtalkCallLog.getCallNumbers", gson.toJson(data));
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
				// Null fields are passed over before the type check, so an unset String neither
				// adds a segment nor reaches the cast.
				if (obj==null)
					continue;
				String typeName = field.getGenericType().toString();
				if (typeName.equals("class java.lang.String")) {
					if (!((String)obj).equals(""))
						url = url + "/" + obj;
				}else if(typeName.equals("java.util.List<java.lang.String>")){
					List<String> objs = (List<String>) obj;	
					for (String s : objs) {
						// Empty elements are skipped so no "//" appears in the path.
						if (s.equals("")) continue;
						url = url + "/" + s;
					}
				}
			} catch (Exception e) {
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
						tmp = tmp + s + ",";
					}
					strParam = tmp;
				}else{
					strParam = "" + obj;
				}

				// Pairs are joined with "&" in field order and values go in as they are, so name
				// "k" with value "x y" gives "k=x y".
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
		 * Both request lists start empty, never null, so callers can add to them without creating
		 * them first.
		 */
		public List<String> userIds = new ArrayList<String>();
						
		public List<String> deviceCodes = new ArrayList<String>();
		
	}
	public RequestData data = new RequestData();
	
	
	
	
	/////////////////////////////////////////////////////////
	//
	//        RESPONSE
	//
	//////////////////////////////////////////////////////////

	public static class ResponseData  {
		
		public static class DeviceCallNumbersElement {
			
			public  String callNumber;
									public  String deviceCode;

		}
		/**
		 * Each element pairs a deviceCode with a callNumber; the list stays empty if the reply
		 * omits it, because Gson keeps field initializers when it constructs ResponseData through
		 * its no-argument constructor.
		 */
		public List<DeviceCallNumbersElement> deviceCallNumbers = new ArrayList<DeviceCallNumbersElement>();
						
		public static class UserCallNumbersElement {
			
			public  String callNumber;
									public  String userId;

		}
		/**
		 * Same for userCallNumbers, where each element pairs a userId with a callNumber.
		 */
		public List<UserCallNumbersElement> userCallNumbers = new ArrayList<UserCallNumbersElement>();

	}
	
	public static class Response extends OSExpressApiResponse {
	
		public ResponseData data;							
		
		@Override
		public void parseData(String body) {
			
			Gson gson = new Gson(); 
			try {
				data = gson.fromJson(body, ResponseData.class);							
			} catch (JsonParseException e) {
				// On JsonParseException the error is only printed; data keeps its earlier value,
				// which is null for a Response fresh from createResponse.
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
