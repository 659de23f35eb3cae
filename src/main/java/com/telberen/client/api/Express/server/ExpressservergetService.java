/*
 * Builds a GET request for "Express.server.getService" and parses a service name and port from the
 * reply. build() reads urlParam and urlPathParam by reflection into a query string and a path,
 * serializes data to JSON with Gson, and hands these, the method and the API name to
 * buildExpressApi from the superclass. The _nouse and hasFieldOf_nouse fields exist only as
 * placeholders and both walks skip them, so the query comes out empty here. Assign serviceName
 * before build(); createResponse supplies the Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.Express.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressservergetService extends OSExpressApiRequest {
	
	private boolean isDefauleField(String name) {
		if (name.equals("_nouse")) 
			return true;
		if (name.equals("hasFieldOf_nouse")) 
			return true;
		return false;
	}

	public boolean build() { 		
		Gson gson = new Gson();
		return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.server.getService", gson.toJson(data));
	}
	
	/////////////////////////////////////////////////////////
	//
	//        URL-PATH-PARAM
	//
	//////////////////////////////////////////////////////////
	
								
	public String getUrlPathParam() {
		Class cl = urlPathParam.getClass();
		// getFields returns public fields in an order Java does not specify; that order sets the
		// segment order when several fields contribute.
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
					// A List<String> field adds one segment per non-empty element, so ["a","","b"]
					// gives "/a/b".
					for (String s : objs) {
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
		public String serviceName;

	}
	public ExpressservergetService.UrlPathParam urlPathParam = new ExpressservergetService.UrlPathParam();
	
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
					// Any other type, such as an int or boolean, is turned into text by
					// concatenation, so 0 becomes "0".
					strParam = "" + obj;
				}

				if (!param.equals("")) {
					// The first pair gets no leading "&"; fields a=1 then b=2 give "a=1&b=2".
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
	public ExpressservergetService.UrlParam urlParam = new ExpressservergetService.UrlParam();
	
	/////////////////////////////////////////////////////////
	//
	//        DATA
	//
	//////////////////////////////////////////////////////////
	
	public static class RequestData {

		public int _nouse;
		public boolean hasFieldOf_nouse;

	}
	public RequestData data = new RequestData();
	
	
	
	
	/////////////////////////////////////////////////////////
	//
	//        RESPONSE
	//
	//////////////////////////////////////////////////////////

	public static class ResponseData  {
		
		public String serviceName;
						
		public String servicePort;

	}
	
	public static class Response extends OSExpressApiResponse {
	
		public ResponseData data;							
		
		@Override
		public void parseData(String body) {
			
			Gson gson = new Gson(); 
			try {
				data = gson.fromJson(body, ResponseData.class);							
			} catch (JsonParseException e) {
				// Parse failures are not rethrown; the caller sees data still null on a Response
				// fresh from createResponse.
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
