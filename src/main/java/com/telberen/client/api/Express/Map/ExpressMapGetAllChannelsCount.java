/*
 * Builds a GET request for the operation "Express.Map.GetAllChannelsCount" and reads back a single
 * integer count. build() turns the public fields of urlParam into a query string and those of
 * urlPathParam into a path suffix, serializes data to JSON, and hands all of them to
 * buildExpressApi. createResponse supplies the Response whose parseData maps the returned JSON
 * onto ResponseData. The fields are read only when build() runs, so urlParam must be filled in
 * before that call.
 */
package com.telberen.client.api.Express.Map;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * ExpressMapGetAllChannelsCount API request
 * 获取所有通道点位数目
 * Method: GET
 * ApiOperationId: Express.Map.GetAllChannelsCount
 */
public class ExpressMapGetAllChannelsCount extends OSExpressApiRequest {

    /**
     * Carries only the two placeholder fields, so Gson serializes it with their default values as
     * {"_nouse":0,"hasFieldOf_nouse":false}.
     */
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    //SuccessResponse
    public static class Response extends OSExpressApiResponse {
        public ResponseData data;

        public void parseData(String data)
        {
            Gson gson = new Gson();
            try{
                // Gson maps JSON keys onto fields of the same name; for an empty string it returns
                // null, so data can end up null without any exception.
                this.data = gson.fromJson(data,ResponseData.class);
            }
            catch (JsonParseException e){
                // On malformed JSON the exception is only printed, and data keeps its earlier
                // value, which is null for a fresh Response.
                e.printStackTrace();
            }
        }
    }

    /**
     * An absent result key leaves result at 0, which cannot be told apart from a real count of
     * zero.
     */
    public static class ResponseData {
        //接口返回的数据

        public int result;



    }

    /**
     * Both URL builders skip these two names, so the placeholder fields never reach the query or
     * the path.
     */
    private boolean isDefauleField(String name)
    {
        return (name.equals("_nouse") || name.equals("hasFieldOf_nouse"));
    }
    //request api
    public RequestData data = new RequestData();
    public boolean build() {
        Gson gson = new Gson();
        // Query and path are computed at this moment from the current contents of urlParam and
        // urlPathParam.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Map.GetAllChannelsCount", gson.toJson(data));
    }

    /**
     * Primitive fields box to non-null values, so every double, boolean and int here is always
     * sent even when unset, e.g. "minMapX=0.0" or "isIgnoreMapInfo=false"; only String fields left
     * null are left out.
     */
    public static class UrlParam
    {
        public String type;
        public double minMapX;
        public double maxMapX;
        public double minMapY;
        public double maxMapY;
        public String pageSize;
        public String clientType;
        public boolean isIgnoreMapInfo;
        public int currentPage;
        public String userId;
        public String orgType;
    }
    public UrlParam urlParam = new UrlParam();
    public String getUrlParam()
    {
        String strUrl = "";
        // getFields returns public fields in no guaranteed order, so the parameter order in the
        // query need not match the declaration order.
        Field[] declaredFields = urlParam.getClass().getFields();
        for (Field field : declaredFields)
        {
            String name = field.getName();
            if(isDefauleField(name))
            {
                continue;
            }
            try{
                Object value = field.get(urlParam);
                if(value != null)
                {
                    // The type is matched on its string form: "class java.lang.String" for plain
                    // strings and the generic form for List<String>.
                    String type = field.getGenericType().toString();
                    String value1 = "";
                    if(type.equals("class java.lang.String"))
                    {
                        value1 = (String)value;
                    }
                    else if(type.equals("java.util.List<java.lang.String>")) {
                        Iterator iter = ((List<String>)value).iterator();
                        while (iter.hasNext()) {
                            // Each element is followed by a comma, so ["a","b"] becomes "a,b,"
                            // with a trailing comma.
                            value1 += (String) iter.next() + ",";
                        }
                    }
                    else
                    {
                        // Boxed primitives use their toString, e.g. currentPage 2 gives "2" and
                        // maxMapY 30.5 gives "30.5".
                        value1 = value + "";
                    }
                    // Only the first pair has no leading ampersand, e.g. type "1" then pageSize
                    // "20" yields "type=1&pageSize=20".
                    if(!strUrl.equals(""))
                    {
                        strUrl += String.format("&%s=%s",name, value1);
                    }
                    else
                    {
                        strUrl = String.format("%s=%s",name, value1);
                    }
                }
            }catch (Exception exception)
            {
                // Any failure, such as an inaccessible field or a failed cast, becomes a
                // RuntimeException, and the original exception is not attached as its cause.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return strUrl;
    }

    /**
     * Holds only the placeholder fields, which the filter skips, so getUrlPathParam returns an
     * empty string for this operation.
     */
    public static class UrlPathParam
    {
        public int _nouse;

        public boolean hasFieldOf_nouse;
    }
    public UrlPathParam urlPathParam = new UrlPathParam();
    public String getUrlPathParam()
    {
        String strPathUrl = "";
        Field[] declaredFields = urlPathParam.getClass().getFields();
        for (Field field : declaredFields)
        {
            String name = field.getName();
            if(isDefauleField(name))
            {
                continue;
            }
            try{
                Object value = field.get(urlPathParam);
                if(value != null)
                {
                    // Only String and List<String> fields are handled here; fields of any other
                    // type add nothing to the path.
                    String type = field.getGenericType().toString();
                    if(type.equals("class java.lang.String"))
                    {
                        String value1 = (String)value;
                        // Empty strings are dropped so that no double slash appears; each
                        // non-empty value is appended as "/value".
                        if(!value1.equals(""))
                        {
                            strPathUrl += "/" + value1;
                        }
                    }
                    else if(type.equals("java.util.List<java.lang.String>"))
                    {
                        Iterator iter = ((List<String>) value).iterator();
                        while (iter.hasNext()) {
                            String value1 = (String) iter.next();
                            if(value1.equals(""))
                            {
                                continue;
                            }
                            strPathUrl +=  "/" + value1;
                        }
                    }
                }
            }catch (Exception exception)
            {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }
        return strPathUrl;
    }
    //request resource
    public TelberenResponse createResponse() {
        // The Response starts with data unset; data is filled only when parseData is called on it.
        return new Response();
    }
}
