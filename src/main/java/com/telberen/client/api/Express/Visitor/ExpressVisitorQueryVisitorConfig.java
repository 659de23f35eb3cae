/*
 * Builds a GET request that reads the visitor configuration and parses it into typed settings. No
 * input is needed: every holder has only placeholder fields, so build() sends an empty query
 * string, an empty path and the placeholder JSON body through buildExpressApi. createResponse
 * returns the Response whose parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.Express.Visitor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpressVisitorQueryVisitorConfig extends OSExpressApiRequest{
    
    public ExpressVisitorQueryVisitorConfig() {
    }

    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    /**
     * Nothing to set. build serializes it as {"_nouse":0,"hasFieldOf_nouse":false}, because the
     * placeholder filter applies only to the URL builders.
     */
    public RequestData data = new RequestData();


    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public UrlPathParam urlPathParam = new UrlPathParam();


    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public UrlParam urlParam = new UrlParam();

    /**
     * Shared filter for both URL builders; only these two names are excluded.
     */
    private boolean isDefauleField(String fieldName)
    {
        return (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"));
    }
    @Override 
    public boolean build() {
        Gson gson = new Gson();
        // The query and path are computed first; each is "" here, so only the method, operation
        // name and body differ from an empty request.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Visitor.QueryVisitorConfig", gson.toJson(data));
    }

    /**
     * Walks public fields in getFields order and emits key=value pairs joined by &. Null values
     * are skipped, and values are left unencoded.
     */
    public String getUrlParam() {
        Class cls = urlParam.getClass();
        Field[] ObjFiled = cls.getFields();
        String urlParam = "";

        for (Field f : ObjFiled) {
            String key = f.getName();
            if (isDefauleField(key))
                continue;

            try {
                Object obj = f.get(this.urlParam);
                if (obj == null)
                    continue;
                String jsonType =  f.getGenericType().toString();

                String value = "";
                if (jsonType.equals("class java.lang.String")) {
                    value = (String) obj;
                }
                else if (jsonType.equals("java.util.List<java.lang.String>")) {
                    for (String list_value : (List<String>) obj) {
                        // A List<String> becomes its elements each followed by a comma, e.g.
                        // ["a","b"] gives "a,b,".
                        value += list_value+",";
                    }
                }
                else {
                    value = "" + obj;
                }

                if (!urlParam.equals("")) {
                    urlParam += String.format("&%s=%s", key, value);
                }
                else {
                    urlParam = String.format("%s=%s", key, value);
                }
                
            }
            catch (Exception e) {
                // Any exception in the loop becomes a RuntimeException without its cause.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return urlParam;
    }

    /**
     * Appends "/" plus each non-empty String value or list element. Other field types and empty
     * strings add nothing, so this holder yields "".
     */
    public String getUrlPathParam() {
        Class cls = urlPathParam.getClass();
        Field[] ObjFiled = cls.getFields();
        String urlPathParam = "";

        for (Field f : ObjFiled) {
            String key = f.getName();
            if (isDefauleField(key))
                continue;

            try {
                Object obj = f.get(this.urlPathParam);
                if (obj == null)
                    continue;
                String jsonType =  f.getGenericType().toString();

                if (jsonType.equals("class java.lang.String")) {
                    if (!((String)obj).equals("")) {
                        urlPathParam += "/";
                        urlPathParam += obj;
                    }
                }
                else if (jsonType.equals("java.util.List<java.lang.String>")){
                    for (String list_value : (List<String>) obj) {
                        if (list_value.equals("")) {
                            continue;
                        }
                        urlPathParam += "/";
                        urlPathParam += list_value;
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }
        return urlPathParam;
    }

    public static class Response extends OSExpressApiResponse{

        public ResponseData data;

        @Override
        public void parseData(String jsonData) {
            Gson gson = new Gson();
            try {
                // On malformed JSON it prints the stack trace and keeps the previous data, which
                // is null for a new Response.
                this.data = gson.fromJson(jsonData, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }    
    
    /**
     * Gson creates this with its no-argument constructor, so the three lists start empty and stay
     * empty when the reply omits them. The String settings stay null when absent.
     */
    public static class ResponseData {
        public List<String> vtoChannelIds = new ArrayList<String>();
        public List<String> acsChannelIds = new ArrayList<String>();
        public List<String> entranceDeviceCodes = new ArrayList<String>();
        public String enableAutoVisit;
        public String enableRegularClear;
        public String autoVisitMode;
        public String regularClearTime;
        public String enableAutoLeave;
        public String autoLeaveMode;
        public String enableDefaultRight;
    }   
    
    /**
     * Returns a new Response for each request; it holds no data until parseData is called.
     */
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
