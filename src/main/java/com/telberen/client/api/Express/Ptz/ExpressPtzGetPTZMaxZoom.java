/*
 * Prepares a POST call to the Express.Ptz.GetPTZMaxZoom method and parses a reply whose nested
 * Data carries channelId and maxZoom. Callers fill the public data, urlParam and urlPathParam
 * objects. build() then turns the two URL holders into a query string and a path suffix by
 * reflection, serializes data to JSON with Gson, and hands all of it to the inherited
 * buildExpressApi. createResponse() supplies the matching Response, whose parseData maps the reply
 * onto ResponseData.
 */
package com.telberen.client.api.Express.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressPtzGetPTZMaxZoom extends OSExpressApiRequest {

    public RequestData data;
    public UrlPathParam urlPathParam;
    public UrlParam urlParam;

    /**
     * All three holders are created here so callers can assign fields directly and the reflective
     * builders never call getClass on null.
     */
    public ExpressPtzGetPTZMaxZoom(){
        urlPathParam = new UrlPathParam();
        data =new RequestData();
        urlParam = new UrlParam();
    }

    private boolean isDefauleField(String fieldName){
        boolean isDefaule = false;
        //"_nouse", 原因见下
        if(fieldName.equals("_nouse")||fieldName.equals("hasFieldOf_nouse")){
            isDefaule = true;
        }
        return isDefaule;
    }

    public static class UrlParam {
        //占位字段，拼接参数时会被忽略
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class UrlPathParam {
        //占位字段，拼接参数时会被忽略
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    @Override
    public boolean build(){
        Gson gson =new Gson();
        return buildExpressApi("POST",getUrlParam(),getUrlPathParam(),"Express.Ptz.GetPTZMaxZoom",gson.toJson(data));
    }

    /**
     * Builds name=value pairs joined by '&' from the public fields of urlParam, with values
     * inserted without URL encoding. A plain UrlParam has only the two placeholder fields, so it
     * yields the empty string.
     */
    public String getUrlParam(){
        String ret = "";
        Field[] fields =urlParam.getClass().getFields();
        for(Field field:fields){
            String fieldName = field.getName();
            if(isDefauleField(fieldName)){
                continue;
            }
            try{
                Object obj =field.get(urlParam);
                if(obj == null){
                    continue;
                }
                String fieldValue="";
                String fieldType =field.getGenericType().toString();
                if(fieldType.equals("class java.lang.String")){
                    fieldValue =(String)obj;
                }else if(fieldType.equals("java.util.List<java.lang.String>")){
                    // Lists are matched by the text of their declared generic type. Each element
                    // gets a trailing comma, so ["a","b"] becomes "a,b," and a null element
                    // becomes "null,".
                    List<String> strs =(List<String>)obj;
                    for(String str:strs){
                        fieldValue+=str+",";
                    }
                }else{
                    fieldValue+=obj;
                }
                // Only pairs after the first get a leading '&': x="1" followed by y=2 gives
                // "x=1&y=2".
                if(!ret.equals("")){
                    ret+=String.format("&%s=%s",fieldName,fieldValue);
                }else{
                    ret+=String.format("%s=%s",fieldName,fieldValue);
                }
            }catch(Exception e){
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return ret;
    }

    /**
     * Appends each non-empty String field, and each non-empty element of a List<String> field,
     * after a '/'. For example, id="7" and parts=["a","","b"] give "/7/a/b". Fields of other types
     * add nothing, and segment order follows Class.getFields, which guarantees no order.
     */
    public String getUrlPathParam(){

        String ret="";
        Field[] fields= urlPathParam.getClass().getFields();
        for(Field field: fields ){
            String fieldName =field.getName();
            if(isDefauleField(fieldName)){
                continue;
            }
            try {
                Object obj = field.get(urlPathParam);
                if (obj == null) {
                    continue;
                }

                String fieldType = field.getGenericType().toString();
                if (fieldType.equals("class java.lang.String")) {
                    String item = (String) obj;
                    if (!item.equals("")) {
                        ret += "/" + obj;
                    }
                } else if (fieldType.equals("java.util.List<java.lang.String>")) {
                    List<String> items = (List<String>) obj;
                    for (String item : items) {
                        if (item.equals("")) {
                            continue;
                        }
                        ret += "/" + item;
                    }
                }
            }catch (Exception e){
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }
        return ret;
    }

    public static class ResponseData{
        public static class Data{

            public String channelId;
            public String maxZoom;
        }

        public String code;

        public String desc;

        public Data data;
        /**
         * Gson uses this no-argument constructor, so a reply that lacks a data member still leaves
         * data as an empty Data rather than null.
         */
        public ResponseData(){
            data = new Data();
        }

    }

    public static class RequestData {
        public static class Data{

            public String optional;
            public String channelId;
        }
        public String project;
        public String clientMac;
        public String clientPushId;
        public String clientType;
        public String method;

        public Data data;
        public RequestData(){
            data= new Data();
        }
    }

    public static class Response extends OSExpressApiResponse{
        public ResponseData data;
        @Override
        public void parseData(String dataString){
            // Malformed JSON only prints a stack trace and leaves data at its prior value, which
            // is null for a fresh Response.
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataString, ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }

}
