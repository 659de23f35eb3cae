/*
 * Builds and sends the request for the channel people-count call, then parses its reply. build()
 * turns data into a JSON body with Gson and hands it to buildExpressApi as a POST named
 * "Express.PeopleCount.CountByChannel", along with the query string from getUrlParam and the path
 * suffix from getUrlPathParam. Both helpers read public fields by reflection and skip the _nouse
 * placeholders. Here the holders declare only placeholders, so both strings come out empty. Set
 * the fields of data before build(), since the body is serialized there, and createResponse
 * supplies the Response that maps the reply JSON into ResponseData.
 */
package com.telberen.client.api.Express.PeopleCount;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpressPeopleCountCountByChannel extends OSExpressApiRequest {
	public RequestData data = new RequestData(); // 请求对象
	
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public UrlParam urlParam = new UrlParam();
	
	/**
	 * Matches the two placeholder field names declared by every holder class, so the reflective
	 * loops never emit them.
	 */
	private boolean isDefauleField(String item){
		return item.equals("_nouse")||item.equals("hasFieldOf_nouse");
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String str = gson.toJson(data);
		return this.buildExpressApi("POST", this.getUrlParam(),this.getUrlPathParam(), "Express.PeopleCount.CountByChannel", str);
	}
	
	
	public String getUrlParam() {
		// getFields returns only public fields, and reflection gives no fixed order, so the order
		// of parameters follows whatever the JVM reports.
		Field[] urlParams = this.urlParam.getClass().getFields();
		String str = "";
		for(Field f : urlParams)
		{
			String fName = f.getName();
			if (isDefauleField(fName))
				continue;
			try {
				Object o = f.get(this.urlParam);
				// A null reference field is left out entirely; primitive fields come back boxed,
				// so they are never null and are always emitted.
				if (o == null)
					continue;
				
				String val;
				// The type is matched on its generic string form: "class java.lang.String" for a
				// String field and "java.util.List<java.lang.String>" for a List<String> field.
				String type = f.getGenericType().toString();
				if(type.equals("class java.lang.String")) {
					val = (String)o;
				} else if (type.equals("java.util.List<java.lang.String>")) {
					List<String> lst = (List<String>)o;
					 val = "";
					for(String item : lst) {
						val += item + ",";
					}
				} else {
					// Any other type is rendered by string concatenation, so an int field holding
					// 2 becomes "2".
					String v = "" + o;
					val = v;
				}
				// The first pair is written bare and later pairs get a leading "&", so fields
				// a="x" and b=2 give "a=x&b=2".
				if (!str.equals(""))
				{
					str += String.format("&%s=%s",fName, val);
				} else {
					str = String.format("%s=%s",fName, val);
				}
				
			} catch (Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		
		return str;
	}
	
	public String getUrlPathParam() {
		// Each non-empty String field, and each non-empty item of a List<String> field, adds
		// "/value". For example, "a" and ["b", ""] give "/a/b". Fields of other types are ignored.
		Field[] urlParams = this.urlPathParam.getClass().getFields();
		String str = "";
		for(Field f : urlParams)
		{
			String fName = f.getName();
			if (isDefauleField(fName))
				continue;
			try {
				Object o = f.get(this.urlPathParam);
				if (o == null)
					continue;
				
				String val = null;
				String type = f.getGenericType().toString();
				if(type.equals("class java.lang.String")) {
					val = (String)o;
					if (!val.equals(""))
					{
						str += "/" + val;
					} 
				} else if (type.equals("java.util.List<java.lang.String>")) {
					List<String> lst = (List<String>)o;
					for(String item : lst) {
						if (item.equals("")) continue;
						str += "/" + item;
					}
				}
									
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		
		return str;
	}

	@Override
	public TelberenResponse createResponse() {
		return new ExpressPeopleCountCountByChannel.Response();
	}

	/**
	 * Serialized whole by Gson in build(). channelIds starts as an empty list, so callers can add
	 * ids at once and Gson writes [] instead of omitting it. Null countType or date is dropped
	 * under Gson's default settings.
	 */
	public static class RequestData {
		public List<String> channelIds;
		public String countType;
		public String date;
		
		public RequestData() {
			this.channelIds = new ArrayList<String>();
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
	
	public static class Response extends OSExpressApiResponse {

		public ResponseData data;

		@Override
		public void parseData(String data) {
			Gson gson = new Gson();
			try {
				// If the JSON is malformed, the exception is printed and this.data is not
				// assigned, so it stays null on a first parse.
				this.data = gson.fromJson(data, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String enteredTotal;
		public String exitedTotal; // 离场人数合计
		public List<String> recordDateList; // 渠道名称数据对应的日期
		public List<String> exitedSubtotalList; // 日离场人数小计
		public List<String> channelNames; // 渠道名称
		public List<String> holdTotalList; // 日在场人数合计
		public List<String> dateList; // 日期数据
		public List<String> enteredSubtotalList; // 日进场人数小计
		
		/**
		 * Gson builds the object through this no-arg constructor, so any list absent from the
		 * reply stays empty rather than null.
		 */
		public ResponseData() {
			this.recordDateList = new ArrayList<String>(); 
			
			this.exitedSubtotalList = new ArrayList<String>(); 
			
			this.channelNames = new ArrayList<String>(); 
			
			this.holdTotalList= new ArrayList<String>(); 
			
			this.dateList = new ArrayList<String>(); 
			
			this.enteredSubtotalList = new ArrayList<String>(); 
			 
		}
		
	}

}
