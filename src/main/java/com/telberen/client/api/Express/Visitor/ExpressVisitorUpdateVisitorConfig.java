/*
 * Builds a PUT request that saves the visitor configuration, sending the settings in data as the
 * JSON body. The query and path holders contain only placeholders, so build() passes empty strings
 * for both to buildExpressApi. createResponse supplies the Response, whose ResponseData has only
 * placeholder fields.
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

public class ExpressVisitorUpdateVisitorConfig extends OSExpressApiRequest{
    
    public ExpressVisitorUpdateVisitorConfig() {
    }

    /**
     * Serialized by Gson as the body. Empty lists go out as [], and null Strings are left out
     * under default Gson settings.
     */
    public static class RequestData {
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
     * Both URL builders use this filter; it does not affect the JSON body.
     */
    private boolean isDefauleField(String fieldName)
    {
        return (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"));
    }
    @Override 
    public boolean build() {
        Gson gson = new Gson();
        // The query and path are each "" here, so the request differs from the read call mainly by
        // method, operation name and body.
        return buildExpressApi("PUT", getUrlParam(), getUrlPathParam(), "Express.Visitor.UpdateVisitorConfig", gson.toJson(data));
    }

    /**
     * Emits non-placeholder, non-null fields as key=value joined by &. Because UrlParam has only
     * placeholders, the result is always "".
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
                        // A List<String> would become "a,b," for ["a","b"], with a trailing comma.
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
                // Rethrows any failure unchecked without keeping the original cause.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return urlParam;
    }

    /**
     * Adds "/" plus each non-empty String or list element. Other types add nothing, which leaves
     * "" for this holder.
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
                // On malformed JSON it prints the stack trace and keeps data as it was.
                this.data = gson.fromJson(jsonData, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }    
    
    /**
     * No settings come back; Gson fills only _nouse and hasFieldOf_nouse if the reply includes
     * them.
     */
    public static class ResponseData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }   
    
    /**
     * Returns a new Response per call, with null data until parsed.
     */
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
