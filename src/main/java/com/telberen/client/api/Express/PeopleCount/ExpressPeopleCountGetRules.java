/*
 * Builds a GET request that lists people-count rules a page at a time, and parses the paged
 * result. Unlike the two count calls, the parameters travel in the query string. getUrlParam reads
 * keyword, page and pageSize from urlParam by reflection and URL-encodes each value. build() still
 * serializes data, which here holds only the placeholder fields, and passes everything to
 * buildExpressApi under "Express.PeopleCount.GetRules". The reply is parsed into a nested tree:
 * pages of rules, each rule's channel rules, and each channel's device rules.
 */
package com.telberen.client.api.Express.PeopleCount;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ExpressPeopleCountGetRules extends OSExpressApiRequest {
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
		return this.buildExpressApi("GET", this.getUrlParam(),this.getUrlPathParam(), "Express.PeopleCount.GetRules", str);
	}
	
	
	public String getUrlParam() {
		Field[] urlParams = this.urlParam.getClass().getFields();
		String str = "";
		for(Field f : urlParams)
		{
			String fName = f.getName();
			if (isDefauleField(fName))
				continue;
			try {
				// keyword is omitted while null, but page and pageSize are primitives and are
				// always sent, as 0 when not set.
				Object o = f.get(this.urlParam);
				if (o == null)
					continue;
				
				String val;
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
				// Only values are encoded, not names. For example, keyword "a b", page 1 and
				// pageSize 10 give "keyword=a+b&page=1&pageSize=10", in reflection order. The
				// checked encoding exception from URLEncoder lands in the catch below.
				val = URLEncoder.encode(val, "UTF-8");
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
		// urlPathParam holds only placeholders, so this returns "" and the call adds no path
		// segments.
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
		return new ExpressPeopleCountGetRules.Response();
	}

	/**
	 * With only placeholder fields, Gson's default serialization still writes them, so the body is
	 * the JSON form of _nouse and hasFieldOf_nouse.
	 */
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	
	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	
	public static class UrlParam {
		/**
		 * Sent URL-encoded, so spaces or "&" in the keyword stay inside its value.
		 */
		public String keyword;
		/**
		 * Paging values are sent as decimal text through the non-String branch of getUrlParam.
		 */
		public int page;
		public int pageSize;
		
		public UrlParam() {
		
		}
	}
	
	public static class Response extends OSExpressApiResponse {

		public ResponseData data;

		@Override
		public void parseData(String data) {
			Gson gson = new Gson();
			try {
				// On malformed JSON the stack trace is printed and this.data is not assigned.
				this.data = gson.fromJson(data, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * nextPage and totalCount are kept as strings exactly as the reply gives them. pageData is
		 * preset empty so a reply without it parses to an empty list.
		 */
		public List<PageDataElement> pageData;
		public String nextPage;
		public String totalCount;
		
		public ResponseData() {
			this.pageData = new ArrayList<PageDataElement>(); 
		}
		
		public static class PageDataElement {
			public int ruleId;
			public String remark;
			public String ruleName;
			public List<ChannelRulesElement> channelRules;
			
			/**
			 * Presetting channelRules lets a rule with no channel array parse to an empty list
			 * instead of null.
			 */
			public PageDataElement() {
				this.channelRules = new ArrayList<ChannelRulesElement>();
			}
			
			public static class ChannelRulesElement {
				public String channelId;
				public String channelName;
				public List<DeviceRulesElement> deviceRules;
				
				/**
				 * deviceRules is preset empty for the same reason: Gson builds each element
				 * through this constructor.
				 */
				public ChannelRulesElement() {
					this.deviceRules = new ArrayList<DeviceRulesElement>();
				}
				
				/**
				 * Leaf level of the tree: each device rule carries its code, numeric id and name.
				 */
				public static class DeviceRulesElement {
					public String deviceRuleCode;
					public int deviceRuleId;
					public String deviceRuleName;
				}
			}
		}
		
	}

}
