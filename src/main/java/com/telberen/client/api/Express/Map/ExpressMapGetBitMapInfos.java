/*
 * Builds a GET request for the operation "Express.Map.GetBitMapInfos" and parses the answer into a
 * list of map entries with id, parent id, path, name and coordinates. build() combines a query
 * string reflected from urlParam, a path suffix reflected from urlPathParam and a JSON body from
 * data, and passes them to buildExpressApi. createResponse returns the Response whose parseData
 * fills ResponseData from the JSON text. The only query input is clientType, which must be set
 * before build() is called.
 */
package com.telberen.client.api.Express.Map;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ExpressMapGetBitMapInfos API request
 * 获取地图信息
 * Method: GET
 * ApiOperationId: Express.Map.GetBitMapInfos
 */
public class ExpressMapGetBitMapInfos extends OSExpressApiRequest {

    /**
     * Placeholder-only body; serialized as {"_nouse":0,"hasFieldOf_nouse":false}.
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
                // Gson fills fields whose names match the JSON keys; an empty string makes
                // fromJson return null.
                this.data = gson.fromJson(data,ResponseData.class);
            }
            catch (JsonParseException e){
                // Parse errors are printed and ignored, leaving data at its previous value, null
                // for a fresh Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        //接口返回的数据
        public List<ResultElement>result = new ArrayList<>();

        /**
         * Coordinates are Strings here, unlike the channel entries, so Gson keeps them as text; id
         * and pid are longs.
         */
        public static class ResultElement{
            /**
             * 地图ID
             */
            public long id;

            /**
             * 地图路径
             */
            public String path;

            /**
             * 父地图ID
             */
            public long pid;

            /**
             * 地图y坐标
             */
            public String mapY;

            /**
             * 地图x坐标
             */
            public String mapX;

            /**
             * 地图名称
             */
            public String name;
        }

    }

    /**
     * Keeps the placeholder names out of the generated URL parts.
     */
    private boolean isDefauleField(String name)
    {
        return (name.equals("_nouse") || name.equals("hasFieldOf_nouse"));
    }
    //request api
    public RequestData data = new RequestData();
    public boolean build() {
        Gson gson = new Gson();
        // Reads urlParam and urlPathParam at this point, so clientType set later is not sent.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Map.GetBitMapInfos", gson.toJson(data));
    }

    /**
     * With a single String field the query is either empty (clientType null) or exactly one pair,
     * e.g. "clientType=1".
     */
    public static class UrlParam
    {
        public String clientType;
    }
    public UrlParam urlParam = new UrlParam();
    public String getUrlParam()
    {
        String strUrl = "";
        // Public fields are looked up at run time, so any public field added here is sent
        // automatically without touching getUrlParam.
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
                // A null clientType is skipped entirely, giving an empty query string.
                if(value != null)
                {
                    String type = field.getGenericType().toString();
                    String value1 = "";
                    if(type.equals("class java.lang.String"))
                    {
                        // The value is used verbatim, so an empty clientType still yields
                        // "clientType=".
                        value1 = (String)value;
                    }
                    else if(type.equals("java.util.List<java.lang.String>")) {
                        Iterator iter = ((List<String>)value).iterator();
                        while (iter.hasNext()) {
                            // Each list element is followed by a comma, including the last.
                            value1 += (String) iter.next() + ",";
                        }
                    }
                    else
                    {
                        // Non-String, non-list values are turned into text through toString.
                        value1 = value + "";
                    }
                    if(!strUrl.equals(""))
                    {
                        // Separates later pairs with an ampersand; with only clientType this
                        // branch is not reached.
                        strUrl += String.format("&%s=%s",name, value1);
                    }
                    else
                    {
                        strUrl = String.format("%s=%s",name, value1);
                    }
                }
            }catch (Exception exception)
            {
                // The underlying exception is replaced, not wrapped, so its details are lost.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return strUrl;
    }

    /**
     * Both fields are placeholders that the filter skips, so the path suffix is always empty.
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
                    String type = field.getGenericType().toString();
                    if(type.equals("class java.lang.String"))
                    {
                        String value1 = (String)value;
                        if(!value1.equals(""))
                        {
                            // Adds one "/value" segment for each non-empty String field.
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
                            // Empty elements are skipped, so ["", "a"] gives "/a".
                            strPathUrl +=  "/" + value1;
                        }
                    }
                }
            }catch (Exception exception)
            {
                // Any failure here is rethrown unchecked without its cause.
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }
        return strPathUrl;
    }
    //request resource
    public TelberenResponse createResponse() {
        // Returned with data null until parseData fills it.
        return new Response();
    }
}
