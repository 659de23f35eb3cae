/*
 * Prepares a GET call named "Express.accessperson.getPerson" that selects its target through the
 * path, not the query. build takes personId from urlPathParam and turns it into a "/value" suffix.
 * The query string comes out empty because urlParam holds only placeholders. These parts and a
 * placeholder JSON body go to buildExpressApi. The matching Response maps the reply into
 * ResponseData, which groups authentication items, access rights, base data, details and five
 * custom attributes into nested objects. Each of those nested objects is pre-created so that
 * absent sections are not null.
 */
package com.telberen.client.api.Express.accessperson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * OSExpressApi请求类 getPerson
 *
 */ 
public class ExpressaccesspersongetPerson extends OSExpressApiRequest  {

	
	/**
	 * True only for the two placeholder names; only fields that fail this test reach the URL
	 * builders.
	 */
	private boolean isDefauleField(String name)  {
		   return  name.equals("_nouse") || name.equals("hasFieldOf_nouse") ||
		   false;
	}

	@Override
	public boolean build() {
		// The path is computed at call time, so personId must be set first; with personId "123"
		// the path argument is "/123".
		Gson gson = new Gson();
		return super.buildExpressApi("GET",
		getUrlParam(),
		getUrlPathParam(),
		"Express.accessperson.getPerson",
		gson.toJson(data));
	}

	
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public RequestData data = new RequestData();
	
	public static class UrlPathParam {
		/**
		 * Placed as a path segment without encoding; a null or "" value adds nothing, leaving the
		 * path empty.
		 */
		public String personId;
	}

	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public static class UrlParam {
		public boolean hasFieldOf_nouse;
		public int _nouse;
	}

	public UrlParam urlParam = new UrlParam();
		

	@Override
	public TelberenResponse createResponse() {
		return new ExpressaccesspersongetPerson.Response();
	}
		 
	/**
	 * Gson fills these public fields by name from the reply, and fields missing from the reply
	 * keep their initial values.
	 */
	public static class ResponseData  {
			 
		public static class Authentication {
			/**
			* 成员数据都是字符串类型
			*
			*/
				 
			public static class CardsElement {
				public String cardNo;
				public String cardState;
				public String changeDate;
				public String duressFlag;
				public String issueDate;
				public String masterFlag;
			}
			 
			/**
			 * Pre-created lists and objects survive when the reply lacks the key, so callers can
			 * iterate without a null check unless the reply sends an explicit null.
			 */
			public List<CardsElement> cards = new ArrayList<CardsElement>();
			/**
			* 成员数据都是字符串类型
			*
			*/
				 
			public static class CarsElement {
				public String carGroup;
				public String carNo;
				public String carRight;
			}
			 
			public List<CarsElement> cars = new ArrayList<CarsElement>();
			/**
			* 成员数据都是字符串类型
			*
			*/
				 
			public static class FingerPrintsElement {
				public String fingerPrint;
				public String masterFlag;
				public String name;
				public String threadFlag;
			}
			 
			public List<FingerPrintsElement> fingerPrints = new ArrayList<FingerPrintsElement>();
	 		 
			public String carportAmount;
				 
			/**
			 * Holds plain strings, one per reply array entry, in reply order.
			 */
			public List<String> facePictures = new ArrayList<String>();
				 
			public List<String> infraredFaceCodes = new ArrayList<String>();
				 
			public String password;
			
		}
			 
		public static class AccessRight {
				 
			/**
			 * All four lists start empty and are only filled from matching reply arrays.
			 */
			public List<String> channelIds = new ArrayList<String>();
				 
			public List<String> departmentDoorGroupIds = new ArrayList<String>();
				 
			public List<String> doorGroupIds = new ArrayList<String>();
				 
			public List<String> entranceDeviceCodes = new ArrayList<String>();
			
		}
		
			 
		/**
		* 成员数据都是字符串类型
		*
		*/
			 
		public static class BaseInfo {
	 		 
			public String authority;
	 		 
			public String buildingId;
	 		 
			public String cardType;
	 		 
			public String departmentId;
	 		 
			public String firstName;
	 		 
			public String gender;
	 		 
			public String householder;
	 		 
			public String id;
	 		 
			public String lastName;
	 		 
			public String personId;
	 		 
			public String pictureData;
	 		 
			public String roomId;
	 		 
			public String stageId;
	 		 
			public String status;
	 		 
			public String unitId;
			
		}
		
			 
		/**
		* 成员数据都是字符串类型
		*
		*/
			 
		public static class Details {
	 		 
			public String address;
	 		 
			public String birthday;
	 		 
			public String companyName;
	 		 
			public String degree;
	 		 
			public String email;
	 		 
			public String expireTime;
	 		 
			public String idNum;
	 		 
			public String idType;
	 		 
			public String initialTime;
	 		 
			public String maritalStatus;
	 		 
			public String nationalityId;
	 		 
			public String nickName;
	 		 
			public String position;
	 		 
			public String remark;
	 		 
			public String tel;
	 		 
			public String useTimes;
			
		}
		
			 
		/**
		* 成员数据都是字符串类型
		*
		*/
			 
		public static class DefineAttribute {
	 		 
			public String attribute1;
	 		 
			public String attribute2;
	 		 
			public String attribute3;
	 		 
			public String attribute4;
	 		 
			public String attribute5;
			
		}

		/**
		 * The five section objects are created with each ResponseData, so a reply carrying only
		 * baseInfo still leaves the other four as empty objects.
		 */
		public Authentication authentication = new Authentication();
		public AccessRight accessRight = new AccessRight();
		public DefineAttribute defineAttribute = new DefineAttribute();
		public BaseInfo baseInfo = new BaseInfo();
		public Details details = new Details();
		
	}

	

	
	static public class Response extends OSExpressApiResponse {
		public ResponseData data;
		@Override
		public void parseData(String dataStr) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the trace is printed and data stays null on a fresh
				// Response; no exception reaches the caller.
				data = gson.fromJson(dataStr, ResponseData.class);
            } catch (JsonParseException e) {
				e.printStackTrace();
            }
		}
	}
	
		 
	/**
	* 在URI上以参数的方式提交
	*
	*	@return 构造好的urlParam
	*/
	public String getUrlParam() {
		
		String urlStr = "";
		Class<?> classType = urlParam.getClass();
		
		// getFields lists public fields only, in no guaranteed order.
		Field[] fieldArray = classType.getFields();
		
		for (Field field : fieldArray) {
			String fieldname = field.getName();
			
			if (isDefauleField(fieldname))
				continue;
			
			try {
				Object fieldValue = field.get(urlParam);		

				if(fieldValue == null)
					continue;
				
				String fieldStr = "";
				String type = field.getGenericType().toString();
				if (type.equals("class java.lang.String")) {
					fieldStr = (String)fieldValue;					
				}
				else if (type.equals("java.util.List<java.lang.String>")){
					fieldStr = "";
					
					List<String> strList = (List<String>)fieldValue;
					for (String str : strList) {
						// Elements are joined with a comma after each one, so ["a","b"] gives
						// "a,b,"; no List field is present in this UrlParam.
						fieldStr += str + ",";		
					}				
				} else {
					fieldStr = "" + fieldValue;
				}
				
				if (!urlStr.equals("")) {
					urlStr += String.format("&%s=%s", fieldname, fieldStr);
				} else {
					urlStr = String.format("%s=%s", fieldname, fieldStr);
				}
			} catch (Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}		
		
		return urlStr;		
	}
	
	/**
	* 在URI上以路径的方式提交
	*
	*	@return 构造好的urlPathParam
	*/
	public String getUrlPathParam() {
		
		String urlStr = "";
		Class<?> classType = urlPathParam.getClass();
		
		Field[] fieldArray = classType.getFields();
		
		for (Field field : fieldArray) {
			String fieldname = field.getName();
			
			if (isDefauleField(fieldname))
				continue;
			try {
				Object fieldValue = field.get(urlPathParam);		
				
				if(fieldValue == null)
					continue;
				
				String type = field.getGenericType().toString();
				if (type.equals("class java.lang.String")) {
					
					// An empty string adds no segment, so it cannot produce a doubled "//".
					if (!((String)fieldValue).equals("")) {
						urlStr +=  "/" + fieldValue;					
					}
					
				}else if (type.equals("java.util.List<java.lang.String>")){
					List<String> strList = (List<String>)fieldValue;
					// Each non-empty element adds its own segment, so ["a","","b"] gives "/a/b".
					for (String str : strList) {
						if ( str.equals("")) {
							continue;
						}
						urlStr +=  "/" +  str;		
					}				
				} 
						
			} catch (Exception e) {
				// Any reflection error surfaces as an unchecked exception with a fixed message.
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}		
		
		return urlStr;		
	} 
}
