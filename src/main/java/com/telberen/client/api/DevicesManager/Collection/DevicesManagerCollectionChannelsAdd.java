/*
 * Sends a DevicesManager.Collection.ChannelsAdd PUT whose body is a list of channel entries. Each
 * entry has channel, device and org codes, an old org code and an int unitType. build assembles
 * the query from urlParam, the path suffix from urlPathParam and the JSON body from data, then
 * passes them with the method to buildExpressApi. Both parameter objects contain only _nouse and
 * hasFieldOf_nouse, so the query and path strings are empty.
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

public class DevicesManagerCollectionChannelsAdd extends OSExpressApiRequest{

	public static class RequestData{
	    public static class DataElement{
	        public String channelCode;
	        public String deviceCode;
	        /**
	         * unitType is a primitive, so an entry whose unitType is never set is still serialized
	         * as 0.
	         */
	        public int unitType;
	        public String orgCode;
	        public String oldOrgCode;
	    }
	    /**
	     * The list is serialized under the key data, so the body reads {"data":[...]}, and an
	     * empty list gives {"data":[]}.
	     */
	    public List<DataElement> data = new ArrayList<DataElement>();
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
				// Unknown reply keys are ignored. On a parse error, the trace is printed and data
				// is left null.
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
	
	public String getUrlPathParam(){
		String ret = "";
		
		Field[] fields = urlPathParam.getClass().getFields();
		
		for(Field field : fields)
		{
			String fieldName = field.getName();
			// isDefauleField matches only _nouse and hasFieldOf_nouse. Any other public field
			// added to UrlPathParam would contribute to the path.
			if(isDefauleField(fieldName)) continue;
			
			try
			{
				Object obj = field.get(urlPathParam);
				if(obj == null) continue;
				// Only the exact generic types String and List<String> are turned into segments.
				// An empty string or an empty list element is skipped, so "" never yields "//".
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
				// Strings are used as they are, each List<String> element gets a trailing comma,
				// and anything else, such as an int, is turned to text by string concatenation.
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
				// The & is inserted only when urlparam already has content, so the first pair has
				// no leading separator.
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
		String operationID = "DevicesManager.Collection.ChannelsAdd";
		String urlparam = getUrlParam();
		Gson gson = new Gson();
		String requestbody = gson.toJson(data);
		String httpMethod = "PUT";
		String urlPathParam = getUrlPathParam();
		return buildExpressApi( httpMethod,  urlparam,  urlPathParam,  operationID, requestbody);
	}

}
