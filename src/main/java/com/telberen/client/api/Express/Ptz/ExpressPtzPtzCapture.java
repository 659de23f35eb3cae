/*
 * Prepares a POST call to the Express.Ptz.PtzCapture method and parses a reply whose nested Data
 * holds channelId and picPath. The caller sets fields on data, urlParam and urlPathParam before
 * build(). build() turns the URL holders into a query string and a path suffix by reflection, and
 * turns the request body into JSON with Gson. The reply is decoded by the Response that
 * createResponse() supplies.
 */
package com.telberen.client.api.Express.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressPtzPtzCapture extends OSExpressApiRequest {

    public RequestData data;
    public UrlPathParam urlPathParam;
    public UrlParam urlParam;

    /**
     * The builders read these holders through getClass, so they must stay non-null; the
     * constructor guarantees that for a new request.
     */
    public ExpressPtzPtzCapture(){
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
        return buildExpressApi("POST",getUrlParam(),getUrlPathParam(),"Express.Ptz.PtzCapture",gson.toJson(data));
    }

    /**
     * Reads the public fields of urlParam, including inherited ones, in the unspecified order
     * Class.getFields returns. It formats each non-placeholder, non-null value, and values are not
     * URL-encoded.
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
                    List<String> strs =(List<String>)obj;
                    for(String str:strs){
                        fieldValue+=str+",";
                    }
                }else{
                    // Numbers, booleans and any other values that are neither String nor
                    // List<String> use their string form, so an int count of 3 gives count=3.
                    fieldValue+=obj;
                }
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
     * Produces a path suffix of '/'-prefixed segments from urlPathParam. With only the placeholder
     * fields of a plain UrlPathParam, it returns the empty string.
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
                // Empty strings are dropped, so no empty segment such as "//" appears; a value of
                // "cam1" adds "/cam1".
                if (fieldType.equals("class java.lang.String")) {
                    String item = (String) obj;
                    if (!item.equals("")) {
                        ret += "/" + obj;
                    }
                } else if (fieldType.equals("java.util.List<java.lang.String>")) {
                    List<String> items = (List<String>) obj;
                    for (String item : items) {
                        // Empty list elements are skipped the same way, while a null element
                        // throws and becomes the RuntimeException below.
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
            public String picPath;
        }

        public String code;

        public String desc;

        public Data data;
        /**
         * Gson calls this constructor before binding, so the nested Data exists even when the
         * reply has no data member.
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
        /**
         * Gives callers a ready nested Data for channelId and optional; Gson writes its members
         * under the JSON key data.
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
                // Replaces data with the decoded reply. On a JsonParseException it prints the
                // trace and leaves data as it was, which is null if nothing was ever parsed.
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
