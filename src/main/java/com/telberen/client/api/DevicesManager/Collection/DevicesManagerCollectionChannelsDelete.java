/*
 * Sends a DevicesManager.Collection.ChannelsDelete DELETE that names the channel in the URL path
 * and its org codes in the query string. getUrlPathParam and getUrlParam read urlPathParam and
 * urlParam by reflection. build calls both, serializes data as the body, and passes everything to
 * buildExpressApi.
 */
package com.telberen.client.api.DevicesManager.Collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class DevicesManagerCollectionChannelsDelete extends OSExpressApiRequest{

	public static class RequestData{
	    /**
	     * Gson still writes these two fields, so the body is
	     * {"_nouse":0,"hasFieldOf_nouse":false}.
	     */
	    public int _nouse ;
	    public boolean hasFieldOf_nouse;
	}
	public RequestData data = new RequestData();

	//the following fomate is convertted from json to java bean object.
	public static class ResponseData{
	    public int _nouse ;
	    public boolean hasFieldOf_nouse;
	}

	public static class Response extends OSExpressApiResponse{
		public ResponseData data;

		@Override
		public void parseData(String responseData) {
			Gson gson = new Gson();
			try {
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
		/**
		 * channelCode becomes the only path segment. For "C01" the suffix is "/C01", while null or
		 * "" leaves the suffix empty.
		 */
		public String channelCode;
	}
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public static class UrlParam{ 
		/**
		 * orgCodes is a single String, not a list, so its text is sent as it is: "A,B" becomes
		 * orgCodes=A,B.
		 */
		public String orgCodes;
	}
	public UrlParam urlParam = new UrlParam();
	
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
					// Each accepted value is appended with a leading "/", so the suffix is either
					// empty or starts with a slash.
					ret = ret + "/" + obj;
				}else if(field.getGenericType().toString().equals("java.util.List<java.lang.String>") )
				{
					for(String subObj : (List <String>)obj ){
						if(subObj.equals("") ) continue;
						ret = ret + "/" + subObj;
					}
				}
			} catch (Exception ex){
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
				// A null orgCodes is left out entirely, which makes the query "" when it is unset.
				// An empty string still gives "orgCodes=".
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
				// Any error while reading a field surfaces as a RuntimeException carrying only
				// this message.
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return urlparam; 
	};
	
	@Override
	public boolean build() {
		String operationID = "DevicesManager.Collection.ChannelsDelete";
		String urlparam = getUrlParam();
		Gson gson = new Gson();
		String requestbody = gson.toJson(data);
		// The method is DELETE, yet the body built from data is still handed to buildExpressApi.
		String httpMethod = "DELETE";
		String urlPathParam = getUrlPathParam();
		return buildExpressApi( httpMethod,  urlparam,  urlPathParam,  operationID, requestbody);
	}

}
