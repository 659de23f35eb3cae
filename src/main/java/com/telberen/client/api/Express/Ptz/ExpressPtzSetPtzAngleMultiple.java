/*
 * Prepares a POST call to the Express.Ptz.SetPtzAngleMultiple method, whose JSON body carries
 * channelId and the PTZPan, PTZTilt and PTZZoom values, and parses a reply of channelId and
 * message. Callers fill data and, if needed, the URL holders. build() derives the query string and
 * path suffix from those holders by reflection and hands them, with the method name and the Gson
 * body, to buildExpressApi.
 */
package com.telberen.client.api.Express.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressPtzSetPtzAngleMultiple extends OSExpressApiRequest {

    public RequestData data;
    public UrlPathParam urlPathParam;
    public UrlParam urlParam;

    public ExpressPtzSetPtzAngleMultiple(){
        urlPathParam = new UrlPathParam();
        data =new RequestData();
        urlParam = new UrlParam();
    }

    /**
     * Matches only the exact names of the two placeholders; a placeholder under any other name
     * would appear in the query string, for example "_other=0".
     */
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
        return buildExpressApi("POST",getUrlParam(),getUrlPathParam(),"Express.Ptz.SetPtzAngleMultiple",gson.toJson(data));
    }

    /**
     * Each non-null, non-placeholder field becomes name=value. Strings go in unchanged, so a value
     * containing '&' or '=' is not escaped.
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
                    // A List<String> such as ["1","2"] becomes "1,2," with a trailing comma, and
                    // an empty list gives an empty value, for example "ids=".
                    List<String> strs =(List<String>)obj;
                    for(String str:strs){
                        fieldValue+=str+",";
                    }
                }else{
                    fieldValue+=obj;
                }
                // ret is empty only before the first pair, so that pair alone gets no leading '&'.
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
     * Concatenates '/'-prefixed segments from urlPathParam. Only String and List<String> fields
     * contribute, and fields of other types are dropped silently.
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
                        // Empty elements are skipped, so ["a","","b"] yields "/a/b".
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

    /**
     * Populated by Gson from the reply: code and desc sit at the top level, and channelId and
     * message sit inside data.
     */
    public static class ResponseData{
        public static class Data{

            public String channelId;
            public String message;
        }

        public String code;

        public String desc;

        public Data data;
        public ResponseData(){
            data = new Data();
        }

    }

    /**
     * Gson writes field names as JSON keys unchanged, so the body has keys like "PTZPan". The
     * angle values are Strings and are sent as quoted text, for example "45".
     */
    public static class RequestData {
        public static class Data{

            public String PTZPan;
            public String PTZTilt;
            public String PTZZoom;
            public String optional;
            public String channelId;
        }
        public String project;
        public String clientMac;
        public String clientPushId;
        public String clientType;
        public String method;

        public Data data;
        /**
         * Building the nested Data up front lets callers set data.data.PTZPan and the other fields
         * without a null check.
         */
        public RequestData(){
            data= new Data();
        }
    }

    public static class Response extends OSExpressApiResponse{
        public ResponseData data;
        @Override
        public void parseData(String dataString){
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed, so data stays at its previous value, which
                // is null for a new Response.
                data = gson.fromJson(dataString, ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Pairs this request with its own Response type, so the reply is parsed into this file's
     * ResponseData.
     */
    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }

}
