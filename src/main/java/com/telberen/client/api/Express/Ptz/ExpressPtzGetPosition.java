/*
 * Prepares a POST call to the Express.Ptz.GetPosition method and parses the reply, whose nested
 * Data carries channelId, pointX, pointY and pointZ as strings. The request body is the Gson JSON
 * of data. urlParam and urlPathParam are read by reflection into a query string and a path suffix.
 * build() passes these with the method name to the inherited buildExpressApi, and createResponse()
 * gives the base class the Response type that decodes the reply.
 */
package com.telberen.client.api.Express.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressPtzGetPosition extends OSExpressApiRequest {

    public RequestData data;
    public UrlPathParam urlPathParam;
    public UrlParam urlParam;

    public ExpressPtzGetPosition(){
        urlPathParam = new UrlPathParam();
        data =new RequestData();
        urlParam = new UrlParam();
    }

    /**
     * True only for the two placeholder names found in both URL holders. Both builders skip those
     * fields, so they never appear in the URL.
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

    /**
     * Java evaluates arguments left to right, so a failure in either URL builder throws before
     * data is serialized. The return value is whatever buildExpressApi reports.
     */
    @Override
    public boolean build(){
        Gson gson =new Gson();
        return buildExpressApi("POST",getUrlParam(),getUrlPathParam(),"Express.Ptz.GetPosition",gson.toJson(data));
    }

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
                // Primitive fields come back boxed and are never null, so only unset reference
                // fields are skipped here.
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
                    fieldValue+=obj;
                }
                if(!ret.equals("")){
                    ret+=String.format("&%s=%s",fieldName,fieldValue);
                }else{
                    ret+=String.format("%s=%s",fieldName,fieldValue);
                }
            }catch(Exception e){
                // Any reflection or cast failure, such as a list holding non-String elements,
                // becomes a RuntimeException carrying only this fixed message.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return ret;
    }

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
                        // A null list element throws on this call and surfaces as the
                        // RuntimeException below.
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
     * Filled by Gson in Response.parseData. Reply members bind only to fields with exactly the
     * same name.
     */
    public static class ResponseData{
        public static class Data{

            public String channelId;
            public String pointX;
            public String pointZ;
            public String pointY;
        }

        public String code;

        public String desc;

        public Data data;
        public ResponseData(){
            data = new Data();
        }

    }

    /**
     * Serialized as the whole POST body. Gson omits null fields by default, so members left unset
     * are absent from the JSON.
     */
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
         * Creating the nested Data up front lets callers set data.data.channelId without a null
         * check.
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
                data = gson.fromJson(dataString, ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the base request create a Response of this call's type, so the reply lands in this
     * file's ResponseData.
     */
    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }

}
