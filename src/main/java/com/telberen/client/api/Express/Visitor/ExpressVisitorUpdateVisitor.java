/*
 * Builds a PUT request that updates one visitor and parses the ids returned. The caller sets
 * urlPathParam.visitorId, which becomes the "/id" path segment, and fills data, which Gson
 * serializes as the body. build() joins the empty query string and the path and body through
 * buildExpressApi. createResponse supplies the Response that maps the reply into personId and
 * visitorId.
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

public class ExpressVisitorUpdateVisitor extends OSExpressApiRequest{
    
    public ExpressVisitorUpdateVisitor() {
    }

    /**
     * Sent as the JSON body. With default Gson settings, null String fields are left out and the
     * nested objects are always written. The rightInfo lists appear as [] when empty.
     */
    public static class RequestData {
        public static class RightInfo {
            public List<String> entranceDeviceCodes = new ArrayList<String>();
            public List<String> vtoChannelIds = new ArrayList<String>();
            public List<String> acsChannelIds = new ArrayList<String>();
        }
        public RightInfo rightInfo = new RightInfo();
        public static class AuthInfo {
            public String qrcode;
            public String facePicture;
            public String cardNo;
            public String passportCardNo;
            public String stageId;
            public String buildingId;
            public String unitId;
            public String roomId;
        }
        public AuthInfo authInfo = new AuthInfo();

        public String visitorName;
        public String idType;
        public String idNum;
        public String visitedName;
        public String reason;
        public String visitorOrgName;
        public String visitedOrgName;
        public String arrivalTime;
        public String leaveTime;
        public String email;
        public String tel;
        public String plateNo;
        public String remark;
        public String status;
        /**
         * Separate from urlPathParam.visitorId: build reads the path from that field and the body
         * from this one, so setting one leaves the other unchanged.
         */
        public String visitorId;
        public String expectArrivalTime;
        public String expectLeaveTime;
    }

    public RequestData data = new RequestData();


    public static class UrlPathParam {
        /**
         * A non-empty value v makes the path "/v"; null or "" makes it empty.
         */
        public String visitorId;
    }

    public UrlPathParam urlPathParam = new UrlPathParam();


    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public UrlParam urlParam = new UrlParam();

    /**
     * Excludes only the placeholder names, so UrlParam contributes nothing and the query string is
     * "".
     */
    private boolean isDefauleField(String fieldName)
    {
        return (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"));
    }
    @Override 
    public boolean build() {
        Gson gson = new Gson();
        // Reflection over both holders happens before buildExpressApi, so a failure there throws
        // RuntimeException instead of returning false.
        return buildExpressApi("PUT", getUrlParam(), getUrlPathParam(), "Express.Visitor.UpdateVisitor", gson.toJson(data));
    }

    /**
     * Emits key=value pairs joined by &, in getFields order. Null fields are skipped, and values
     * are not encoded.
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
                        // Elements each get a trailing comma, so ["a","b"] yields "a,b,".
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
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return urlParam;
    }

    /**
     * Concatenates "/" plus each non-empty String value or List<String> element. For visitorId
     * "v1" the result is "/v1".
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
                        // Empty elements are skipped; a null element throws here and is rethrown
                        // below as RuntimeException.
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
            // Replaces data with the mapped reply. On malformed JSON it prints the stack trace and
            // keeps the prior value.
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonData, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }    
    
    /**
     * Both stay null when the reply leaves them out.
     */
    public static class ResponseData {
        public String personId;
        public String visitorId;
    }   
    
    /**
     * Returns a new, empty Response each time.
     */
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
