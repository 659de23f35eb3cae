/*
 * Builds a GET request for the operation "Express.Map.GetGisChannel", identifying one channel by
 * device code and channel number, and parses the answer into a single channel entry. build()
 * assembles a query string from the public fields of urlParam, a path suffix from urlPathParam and
 * a JSON body from data, then passes them to buildExpressApi. createResponse returns the Response
 * whose parseData maps the reply onto ResponseData. urlParam is read only inside build(), so
 * deviceCode and channelNum have to be set first.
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
 * ExpressMapGetGisChannel API request
 * 获取单个通道点位
 * Method: GET
 * ApiOperationId: Express.Map.GetGisChannel
 */
public class ExpressMapGetGisChannel extends OSExpressApiRequest {

    /**
     * Placeholder fields only; Gson serializes them with their defaults.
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
                // JSON keys fill the matching field names; an empty string leads fromJson to
                // return null.
                this.data = gson.fromJson(data,ResponseData.class);
            }
            catch (JsonParseException e){
                // Malformed JSON is printed and otherwise ignored, so data keeps its previous
                // value, null for a new Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        //接口返回的数据
        public Result result = new Result();

        /**
         * Same fields as the list entries of the other channel requests, read as one object: mapX
         * and mapY as doubles, mapId as a long, codes as ints.
         */
        public static class Result{
            public String org;
            public String deviceCode;
            public String deviceName;
            public double mapX;
            public String deviceType;
            public String channelId;
            public long mapId;
            public int channelNum;
            public String orgName;
            public int state;
            public String devIp;
            public String manufacture;
            public int unitType;
            public int unitSeq;
            public int defenseLine;
            public int cameraFunctions;
            public int faultCause;
            public int belongedDeviceCategory;
            public String belongedDeviceType;
            public double mapY;
            public String name;
            public String type;
        }

    }

    /**
     * Both URL builders use this to drop the placeholder names.
     */
    private boolean isDefauleField(String name)
    {
        return (name.equals("_nouse") || name.equals("hasFieldOf_nouse"));
    }
    //request api
    public RequestData data = new RequestData();
    public boolean build() {
        Gson gson = new Gson();
        // The query and path are derived from urlParam and urlPathParam at this call.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Map.GetGisChannel", gson.toJson(data));
    }

    /**
     * deviceCode and clientType are omitted when null, but channelNum is a primitive and is always
     * sent, as "channelNum=0" if left unset.
     */
    public static class UrlParam
    {
        public String deviceCode;
        public String clientType;
        public int channelNum;
    }
    public UrlParam urlParam = new UrlParam();
    public String getUrlParam()
    {
        String strUrl = "";
        // getFields has no guaranteed order, so deviceCode, clientType and channelNum may appear
        // in any order.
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
                // Only the two String fields can be null here; channelNum always passes this
                // check.
                if(value != null)
                {
                    String type = field.getGenericType().toString();
                    String value1 = "";
                    if(type.equals("class java.lang.String"))
                    {
                        // Strings are inserted unchanged, so deviceCode "D1" becomes
                        // "deviceCode=D1".
                        value1 = (String)value;
                    }
                    else if(type.equals("java.util.List<java.lang.String>")) {
                        Iterator iter = ((List<String>)value).iterator();
                        while (iter.hasNext()) {
                            // List values get a comma after each element, so ["a","b"] yields
                            // "a,b,".
                            value1 += (String) iter.next() + ",";
                        }
                    }
                    else
                    {
                        // channelNum falls here and is written with toString, e.g. 3 becomes "3".
                        value1 = value + "";
                    }
                    if(!strUrl.equals(""))
                    {
                        // Later pairs are joined with an ampersand, e.g.
                        // "deviceCode=D1&channelNum=3".
                        strUrl += String.format("&%s=%s",name, value1);
                    }
                    else
                    {
                        strUrl = String.format("%s=%s",name, value1);
                    }
                }
            }catch (Exception exception)
            {
                // The original exception is discarded and only this message remains.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return strUrl;
    }

    /**
     * Both fields are filtered out, so this request never has a path suffix.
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
                            // Non-empty Strings add one "/value" segment each; empty ones add
                            // nothing.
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
                            // Each non-empty list element becomes its own segment.
                            strPathUrl +=  "/" + value1;
                        }
                    }
                }
            }catch (Exception exception)
            {
                // Rethrown unchecked, without the underlying cause.
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }
        return strPathUrl;
    }
    //request resource
    public TelberenResponse createResponse() {
        // The returned Response has null data until parseData is called.
        return new Response();
    }
}
