/*
 * Describes the Resource.Tree.GetDeviceOrg call. A caller fills urlParam, then build() does three
 * things: it turns urlParam into a query string by reflection, it turns urlPathParam into a path
 * suffix, and it serializes data with Gson. All of it goes to buildExpressApi with GET.
 * createResponse supplies the Response whose parseData maps the returned JSON text onto
 * ResponseData, a list of organization nodes that each carry device and channel lists. RequestData
 * and UrlPathParam hold only the _nouse and hasFieldOf_nouse pair, so only urlParam shapes the
 * URL.
 */
package com.telberen.client.api.Resource.Tree;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ResourceTreeGetDeviceOrg extends OSExpressApiRequest {
	
	public RequestData data;		/* construction parameters */
	public UrlPathParam urlPathParam;	/* request url path  parameters */
	public UrlParam urlParam;		/* request url parameters */
	public static class Response extends OSExpressApiResponse {
		public ResponseData data;	/* response parameters  */
		
		/**
		 * Replaces data with a fresh ResponseData; on a JsonParseException the stack trace is
		 * printed and data keeps its earlier value, null on a new Response.
		 */
		@Override
		public void parseData(String dataJsonString) {
			Gson gson = new Gson();
			try { 
				data = gson.fromJson(dataJsonString, ResponseData.class);
			} catch (JsonParseException e) { 
				e.printStackTrace();
			}
		}
	}
	
	/* construction parameters */
	static public class RequestData {
		
		/**
		 * isDefauleField names both placeholder fields, so the URL builders skip them, but Gson
		 * still writes them into the body, e.g. {"_nouse":0,"hasFieldOf_nouse":false}.
		 */
		public int _nouse;
		
		public boolean hasFieldOf_nouse;
	}
	
	/* response parameters  */
	static public class ResponseData {
		/**  组织信息 */
		public List<DepartmentsElement> departments;
		/**
		 * Gson builds the object through this no-argument constructor, so a reply without a
		 * departments key leaves an empty list rather than null.
		 */
		public ResponseData() {
			departments = new ArrayList<DepartmentsElement>();
		}
		
		static public class DepartmentsElement {
			/**  组织编码 */
			public String code;
			/**  区域名称 */
			public String name;
			/**  基础排序值，通过该值可确定组织结构的上下级关系 */
			public String sort;
			/**  父节点编码 */
			public String parentCode;
			/**  组织类型, 0：本地，1：分组 */
			public String orgType;
			/**  下应具有的子区域个数 */
			public String deparmentsCount;
			/**  行政域代码 */
			public String domainId;
			/**  内部排序值 */
			public String sn;
			/**  修改时间 */
			public String modifyTime;
			/**  设备列表 */
			public List<DeviceElement> device;
			/**  通道列表 */
			public List<ChannelElement> channel;
			/**
			 * Same reasoning: device and channel stay empty lists when a node omits them.
			 */
			public DepartmentsElement() {
				device = new ArrayList<DeviceElement>();
				channel = new ArrayList<ChannelElement>();
			}
			
			static public class DeviceElement {
				public String sort;
				public String id;
			}
			
			static public class ChannelElement {
				public String sort;
				public String id;
			}
		}
	}
	
	/* request url parameters */
	static public class UrlParam {
		
		/**
		 * getUrlParam joins this into one value with a comma after each item, so ["1","2"] becomes
		 * channelTypes=1,2, and an empty list gives channelTypes= with no value.
		 */
		public List<String> channelTypes;
		public UrlParam() {
			channelTypes = new ArrayList<String>();
		}
		
		/**  区域编码 */
		public String orgCode;
		/**  基础排序值，通过该值可确定组织结构的上下级关系 */
		public String sort;
		
		
	}
	
	/* request url path  parameters */
	static public class UrlPathParam {
		
		public int _nouse;
		
		public boolean hasFieldOf_nouse;
	}
	
	public ResourceTreeGetDeviceOrg() {
		data = new RequestData();
		urlPathParam = new UrlPathParam();
		urlParam = new UrlParam();
	}
	
	/**
	 * Exact name match; only these two placeholder names are excluded from the URL.
	 */
	private boolean isDefauleField(String field) {
		if (field.equals("_nouse") || field.equals("hasFieldOf_nouse")) {
			return true;
        }
		return false;
	}
	
	/**
	 * Both URL pieces are computed before buildExpressApi runs, so a reflective failure throws
	 * first; the boolean from buildExpressApi is returned unchanged.
	 */
	public boolean build() {
		Gson gson = new Gson();
		return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Resource.Tree.GetDeviceOrg", gson.toJson(data));
	}
		
	public String getUrlParam() {
		// getFields returns public fields in an order Java does not fix, so query parameter order
		// follows whatever reflection yields.
		Field fields[] = urlParam.getClass().getFields();
		String retUrlParam = "";
		for (Field field : fields) {
			String fieldName  = field.getName();
			if (isDefauleField(fieldName)) {
				continue;
			}
			try {
				Object value = field.get(urlParam);
				// Null fields are left out entirely, but an empty string still produces name= in
				// the query.
				if (value != null) {
					String fieldValue = "";
					// Matched on the generic type text: String values are used as is, List<String>
					// values are comma-joined, and any other type is turned into text by
					// concatenation, e.g. an int 5 gives "5".
					String fieldType = field.getGenericType().toString();
					if (fieldType.equals("class java.lang.String")) {
						fieldValue = (String) value;
					} else if (fieldType.equals("java.util.List<java.lang.String>")) {
						fieldValue = "";
						for (String item : (List<String>) value) {
							fieldValue += item + ",";
						}
					} else {
						fieldValue += value;
					}
						// Only the first pair goes without a leading ampersand, e.g. orgCode=001
						// then sort=2 gives orgCode=001&sort=2; values are inserted as given.
						if (!retUrlParam.equals("")) {
											retUrlParam += String.format("&%s=%s", fieldName, fieldValue);
									} else {
											retUrlParam  = String.format("%s=%s", fieldName, fieldValue);
									}
					}	
			} catch (Exception e) {
				// Any failure reading or casting a field is rethrown unchecked with this fixed
				// message.
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return retUrlParam;
	}
	
	public String getUrlPathParam() {
		// Each non-empty String value adds one /segment and each non-empty List<String> item adds
		// another; fields of other types are ignored, so with only placeholders here the result is
		// the empty string.
		Field fields[] = urlPathParam.getClass().getFields();
		String retPathUrlParam = "";
		for (Field field : fields) {
			String fieldName  = field.getName();
			if (isDefauleField(fieldName)) {
				continue;
			}
			try {
				Object value = field.get(urlPathParam);
				if (value != null) {
					String fieldType = field.getGenericType().toString();
					if (fieldType.equals("class java.lang.String")) {
						if (!((String)value).equals("")) {
							retPathUrlParam += "/" + (String) value;
						}
					} else if (fieldType.equals("java.util.List<java.lang.String>")) {
						for (String item : (List<String>) value) {
							if (item.equals("")) {
								continue;
							}
							retPathUrlParam += "/" + item;
						}
					} 
				}
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return retPathUrlParam;
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

}
