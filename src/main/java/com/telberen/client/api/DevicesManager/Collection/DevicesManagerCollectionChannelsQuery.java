/*
 * Sends a DevicesManager.Collection.ChannelsQuery GET that pages through channels matching a
 * keyword and node codes. build turns urlParam into a query string through getUrlParam, and passes
 * the serialized data as the body with an empty path suffix to buildExpressApi. parseData maps the
 * reply into a total count, a next page value and a list of channel records. Each record has
 * codes, a type, a state, a bitrate and GPS coordinates.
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

public class DevicesManagerCollectionChannelsQuery extends OSExpressApiRequest{

	public static class RequestData{
	    public int _nouse ;
	    public boolean hasFieldOf_nouse;
	}
	public RequestData data = new RequestData();

	//the following fomate is convertted from json to java bean object.
	public static class ResponseData{
	    /**
	     * Gson leaves totalCount and nextPage at 0 if the reply omits them, which reads the same
	     * as an explicit zero.
	     */
	    public int totalCount;
	    public int nextPage;
	    public static class ResultsElement{
	        public String channelCode;
	        public String channelName;
	        public String deviceCode;
	        public String orgCode;
	        public int unitType;
	        public String cameraType;
	        public String mapId;
	        public String channelType;
	        public int channelSeq;
	        public int state;
	        public int bitrate;
	        /**
	         * These are primitive doubles, so a coordinate missing from the reply parses as 0.0.
	         */
	        public double gpsX;
	        public double gpsY;
	        public String intelliState;
	    }
	    /**
	     * results stays an empty list when the reply has no results key.
	     */
	    public List<ResultsElement> results = new ArrayList<ResultsElement>();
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
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public static class UrlParam{ 
		public String keyWord;
		public String page;
		public String pageSize;
		public String nodeCodes;
		/**
		 * As an int, nodeType is never null, so getUrlParam always emits it, as nodeType=0 when it
		 * is unset.
		 */
		public int nodeType;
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

		// UrlPathParam has only _nouse and hasFieldOf_nouse, so this returns "".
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
				if(obj == null) continue;
				String objStr = "";
				if(field.getGenericType().toString().equals("class java.lang.String"))
				{
					objStr = (String) obj;
				} else if(field.getGenericType().toString().equals("java.util.List<java.lang.String>"))
				{
					for(String obj1 : (List <String>)obj )
					{
						// nodeCodes is declared as a plain String, so this list branch does not
						// apply to it and its text is sent as it is.
						objStr = objStr + obj1 + ",";
					}
				}else
				{
					objStr = obj + "";
				}
				// Example: page "1", pageSize "20", nodeType 0 and the rest null give
				// "page=1&pageSize=20&nodeType=0", in the order getFields returns the fields.
				if(!urlparam.equals(""))
				{
					urlparam += String.format("&%s=%s", fieldName, objStr);	
				}else
				{
					urlparam += String.format("%s=%s", fieldName, objStr);
				}
			} catch (Exception ex){
				// A failure while reading any field aborts the whole query build with this
				// unchecked exception.
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return urlparam; 
	};
	
	@Override
	public boolean build() {
		String operationID = "DevicesManager.Collection.ChannelsQuery";
		String urlparam = getUrlParam();
		Gson gson = new Gson();
		String requestbody = gson.toJson(data);
		// The query carries all the filters. data is still serialized and passed as the body for
		// this GET.
		String httpMethod = "GET";
		String urlPathParam = getUrlPathParam();
		return buildExpressApi( httpMethod,  urlparam,  urlPathParam,  operationID, requestbody);
	}

}
