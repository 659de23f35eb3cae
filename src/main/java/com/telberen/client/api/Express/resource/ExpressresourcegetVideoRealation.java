/*
 * Builds a GET request for the "Express.resource.getVideoRealation" API and decodes its JSON
 * reply. build() turns the public fields of urlParam into a query string, those of urlPathParam
 * into path segments and data into a JSON body, then passes all three with the method and API name
 * to the inherited buildExpressApi. Fields named _nouse and hasFieldOf_nouse are placeholders that
 * both reflection walks skip. Set soureceId on urlPathParam before calling build(), since the path
 * is read at that moment; the Response made by createResponse fills ResponseData from the reply
 * body.
 */
package com.telberen.client.api.Express.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpressresourcegetVideoRealation extends OSExpressApiRequest {
	
	/**
	 * Returns true only for the two placeholder names, so a class holding nothing else yields an
	 * empty query or path.
	 */
	private boolean isDefauleField(String name) {
		if (name.equals("_nouse")) 
			return true;
		if (name.equals("hasFieldOf_nouse")) 
			return true;
		return false;
	}

	public boolean build() { 		
		Gson gson = new Gson();
		// Gson still serializes the placeholder fields of data, so the body is
		// {"_nouse":0,"hasFieldOf_nouse":false} even for this GET.
		return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.resource.getVideoRealation", gson.toJson(data));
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
				// Only a String field or a List<String> field contributes; the type is matched by
				// its reflected name, so a field of any other type is passed over without error.
				String typeName = field.getGenericType().toString();
				if (typeName.equals("class java.lang.String")) {
					// Null and empty values add nothing, so soureceId "v1" gives "/v1" while ""
					// gives "".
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
				// Any reflection or cast failure is rethrown carrying only this fixed message.
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return url;
	}
			
	public static class UrlPathParam {
		public String soureceId;

	}
	public ExpressresourcegetVideoRealation.UrlPathParam urlPathParam = new ExpressresourcegetVideoRealation.UrlPathParam();
	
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
	public ExpressresourcegetVideoRealation.UrlParam urlParam = new ExpressresourcegetVideoRealation.UrlParam();
	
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
		
		public String soureceId;
										
		public static class RealationsElement {
			
			public String deviceId;

		}
		/**
		 * Starts empty so a reply lacking realations leaves an empty list, because Gson builds
		 * ResponseData through its no-argument constructor and keeps field initializers.
		 */
		public List<RealationsElement> realations = new ArrayList<RealationsElement>();
		
	}
	
	public static class Response extends OSExpressApiResponse {
	
		public ResponseData data;							
		
		@Override
		public void parseData(String body) {
			
			Gson gson = new Gson(); 
			try {
				data = gson.fromJson(body, ResponseData.class);							
			} catch (JsonParseException e) {
				// On malformed JSON the trace is printed and data keeps its earlier value, null on
				// a fresh Response.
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
