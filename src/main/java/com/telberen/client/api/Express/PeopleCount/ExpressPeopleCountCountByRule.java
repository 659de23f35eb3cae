/*
 * Builds and sends the request for the rule-based people-count call. It follows the same steps as
 * the channel variant: build() serializes data with Gson as the POST body named
 * "Express.PeopleCount.CountByRule", and reflective helpers produce the query and path strings
 * from urlParam and urlPathParam. Those two holders declare only the skipped placeholders, so both
 * strings are empty. The request body carries the rule id, count type and date. createResponse
 * returns a Response that parses the reply into the same shape of totals and per-day lists as the
 * channel call.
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

public class ExpressPeopleCountCountByRule extends OSExpressApiRequest {
	public RequestData data = new RequestData(); // 请求对象
	
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public UrlParam urlParam = new UrlParam();
	
	private boolean isDefauleField(String item){
		return item.equals("_nouse")||item.equals("hasFieldOf_nouse");
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String str = gson.toJson(data);
		return this.buildExpressApi("POST", this.getUrlParam(),this.getUrlPathParam(), "Express.PeopleCount.CountByRule", str);
	}
	
	
	public String getUrlParam() {
		// Only public fields are visited, in whatever order reflection reports them. Names
		// matching isDefauleField are skipped before their values are read.
		Field[] urlParams = this.urlParam.getClass().getFields();
		String str = "";
		for(Field f : urlParams)
		{
			String fName = f.getName();
			if (isDefauleField(fName))
				continue;
			try {
				Object o = f.get(this.urlParam);
				if (o == null)
					continue;
				
				String val;
				// The generic type string picks the branch: a String is used as is, a List<String>
				// is joined with commas, and anything else goes through string concatenation.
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
					String v = "" + o;
					val = v;
				}
				// Pairs are joined with "&", and only the first one has no separator.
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
		// Builds the path suffix by appending "/" plus each non-empty String value or list item.
		// Empty strings and nulls add nothing, so an all-empty holder yields "".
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
		return new ExpressPeopleCountCountByRule.Response();
	}

	/**
	 * ruleId is a primitive, so Gson always writes it, as 0 when unset, while null countType or
	 * date is omitted by default.
	 */
	public static class RequestData {
		public String countType;
		public String date;
		public int ruleId;
	}
	
	/**
	 * Holds only placeholders, so getUrlPathParam returns "" for this call.
	 */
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
				// A parse failure is printed and leaves this.data unassigned instead of
				// propagating.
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
		 * Presetting the lists means fields missing from the reply parse as empty lists, because
		 * Gson uses this constructor.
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
