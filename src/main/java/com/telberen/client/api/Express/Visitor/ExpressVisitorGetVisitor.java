/*
 * Builds a GET request that fetches one visitor by id and parses the reply into typed fields. The
 * caller sets urlPathParam.visitorId and then calls build(). build() turns the query and path
 * holders into strings by reflecting over their public fields, serializes data with Gson, and
 * passes everything to buildExpressApi. createResponse supplies the Response whose parseData fills
 * ResponseData from the reply JSON.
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

public class ExpressVisitorGetVisitor extends OSExpressApiRequest{
    
    public ExpressVisitorGetVisitor() {
    }

    /**
     * Carries no real input, but build still serializes it, so the body is
     * {"_nouse":0,"hasFieldOf_nouse":false}. Gson writes primitive fields, and isDefauleField is
     * not applied to the body.
     */
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public RequestData data = new RequestData();


    public static class UrlPathParam {
        /**
         * The only path input. A non-empty value v becomes "/v". A null or "" value leaves the
         * path empty.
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
     * Marks the placeholder fields that both string builders skip, so a holder with only these
     * fields yields "".
     */
    private boolean isDefauleField(String fieldName)
    {
        return (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"));
    }
    @Override 
    public boolean build() {
        Gson gson = new Gson();
        // Both string builders run before buildExpressApi, so a reflection failure throws first.
        // The query string here is always "" because UrlParam holds only placeholders.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Visitor.GetVisitor", gson.toJson(data));
    }

    /**
     * Joins each non-placeholder, non-null public field as key=value, separated by &, in the order
     * getFields returns them; the JDK does not fix that order. Values go in as-is, without URL
     * encoding.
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
                // The declared type text selects the branch. "class java.lang.String" is copied
                // as-is, "java.util.List<java.lang.String>" is joined, and anything else, such as
                // int, goes through string concatenation.
                String jsonType =  f.getGenericType().toString();

                String value = "";
                if (jsonType.equals("class java.lang.String")) {
                    value = (String) obj;
                }
                else if (jsonType.equals("java.util.List<java.lang.String>")) {
                    for (String list_value : (List<String>) obj) {
                        // Every element gets a trailing comma, so ["a","b"] gives "a,b,". An empty
                        // list still emits "key=".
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
                // Any failure in the loop, including IllegalAccessException or ClassCastException,
                // is rethrown unchecked without its cause.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return urlParam;
    }

    /**
     * Appends "/" plus each non-empty String field, or each non-empty element of a List<String>
     * field. Fields of other types add nothing.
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
                        // A null element throws NullPointerException here, which the catch below
                        // rethrows as RuntimeException.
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

        /**
         * Replaces data with Gson's mapping of jsonData. On malformed JSON it prints the stack
         * trace, and data keeps its prior value, which is null for a new Response.
         */
        @Override
        public void parseData(String jsonData) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonData, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }    
    
    /**
     * Gson builds this through its no-argument constructor. When the reply omits rightInfo or
     * authInfo, they stay as empty objects rather than null.
     */
    public static class ResponseData {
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

        public String visitorId;
        public String personId;
        public String visitorName;
        public String idType;
        public String idNum;
        public String visitedName;
        public String reason;
        public String visitorOrgName;
        public String visitedOrgName;
        public String arrivalTime;
        public String createTime;
        public String leaveTime;
        public String email;
        public String tel;
        public String plateNo;
        public String remark;
        public String source;
        public String status;
        public String expectArrivalTime;
        public String expectLeaveTime;
    }   
    
    /**
     * A new Response per call; its data stays null until parseData runs.
     */
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
