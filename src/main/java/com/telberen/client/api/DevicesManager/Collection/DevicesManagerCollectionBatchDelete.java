/*
 * Sends a DevicesManager.Collection.BatchDelete POST whose JSON body lists channels, each by org
 * and channel code, and whole orgs by org code. build collects three parts: a query string from
 * urlParam, a path suffix from urlPathParam and the body from data. It then passes them, with the
 * method, to buildExpressApi. Both parameter objects hold only _nouse and hasFieldOf_nouse, which
 * isDefauleField makes both builders skip, so here the query and the path both come out empty.
 */
package com.telberen.client.api.DevicesManager.Collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DevicesManagerCollectionBatchDelete extends OSExpressApiRequest{

	public static class RequestData{
	    public static class ChannelsElement{
	        public String orgCode;
	        public String channelCode;
	    }
	    /**
	     * Both lists start empty, and Gson writes an empty list as [] rather than omitting it.
	     */
	    public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
	    public static class OrgsElement{
	        public String orgCode;
	    }
	    public List<OrgsElement> orgs = new ArrayList<OrgsElement>();
	}
	public RequestData data = new RequestData();

	//the following fomate is convertted from json to java bean object.
	public static class ResponseData{
	    /**
	     * ResponseData holds only _nouse and hasFieldOf_nouse. Gson ignores other reply keys, so a
	     * parsed data carries just 0 and false unless the reply names these two keys.
	     */
	    public int _nouse ;
	    public boolean hasFieldOf_nouse;
	}

	public static class Response extends OSExpressApiResponse{
		public ResponseData data;

		@Override
		public void parseData(String responseData) {
			Gson gson = new Gson();
			try {
				// parseData takes the raw reply string. A JsonParseException is printed and data
				// stays null.
				this.data = gson.fromJson(responseData,ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}			
		}

	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	
	
	public static class UrlPathParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public static class UrlParam{ 
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public UrlParam urlParam = new UrlParam();
	
	/**
	 * Builds a path suffix by reflecting over the public fields of urlPathParam. Each non-empty
	 * String adds "/value", and each non-empty element of a List<String> adds its own segment.
	 * Fields of any other type are passed over, so here the result is "".
	 */
	public String getUrlPathParam(){
		String ret = "";
		
		Field[] fields = urlPathParam.getClass().getFields();
		
		for(Field field : fields)
		{
			String fieldName = field.getName();
			if(isDefauleField(fieldName)) continue;
			
			try
			{
				Object obj = field.get(urlPathParam);
				if(obj == null) continue;
				if(field.getGenericType().toString().equals("class java.lang.String"))
				{
					if(((String) obj).equals("") ) continue;
					ret = ret + "/" + obj;
				}else if(field.getGenericType().toString().equals("java.util.List<java.lang.String>") )
				{
					for(String subObj : (List <String>)obj ){
						if(subObj.equals("") ) continue;
						ret = ret + "/" + subObj;
					}
				}
			} catch (Exception ex){
				// Any reflection or cast failure is rethrown as an unchecked exception that does
				// not carry the original cause.
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}

		return ret; 
	};
	
	private boolean isDefauleField(String fieldName){
		if(fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse") )			
		{
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Joins the public fields of urlParam as name=value pairs separated by &. Null fields are
	 * skipped, but an empty string still yields "name=", and a list ["a","b"] becomes "a,b,".
	 */
	public String getUrlParam(){
		String urlparam = "";
		Field[] fields = urlParam.getClass().getFields();
		
		for(Field field : fields)
		{
			String fieldName = field.getName();
			if(isDefauleField(fieldName)) continue;
			
			try
			{
				Object obj = field.get(urlParam);
				if(obj == null) continue;
				String objStr = "";
				if(field.getGenericType().toString().equals("class java.lang.String"))
				{
					objStr = (String) obj;
				} else if(field.getGenericType().toString().equals("java.util.List<java.lang.String>"))
				{
					for(String obj1 : (List <String>)obj )
					{
						objStr = objStr + obj1 + ",";
					}
				}else
				{
					objStr = obj + "";
				}
				if(!urlparam.equals(""))
				{
					urlparam += String.format("&%s=%s", fieldName, objStr);	
				}else
				{
					urlparam += String.format("%s=%s", fieldName, objStr);
				}
			} catch (Exception ex){
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return urlparam; 
	};
	
	@Override
	public boolean build() {
		String operationID = "DevicesManager.Collection.BatchDelete";
		String urlparam = getUrlParam();
		Gson gson = new Gson();
		// The body is built even when both lists are empty, giving {"channels":[],"orgs":[]}.
		String requestbody = gson.toJson(data);
		String httpMethod = "POST";
		String urlPathParam = getUrlPathParam();
		return buildExpressApi( httpMethod,  urlparam,  urlPathParam,  operationID, requestbody);
	}

}
