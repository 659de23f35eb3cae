/*
 * Builds a GET request that lists visitors by filter and paging values and parses a page of
 * results. The caller fills urlParam, and build() turns its non-null String fields into a
 * URL-encoded query string. The path is always empty and the body is the placeholder data as JSON.
 * createResponse supplies the Response that maps the reply into pageData, totalCount and nextPage.
 */
package com.telberen.client.api.Express.Visitor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ExpressVisitorGetVisitors extends OSExpressApiRequest{
    
    public ExpressVisitorGetVisitors() {
    }

    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    /**
     * Serialized by build as {"_nouse":0,"hasFieldOf_nouse":false}, because isDefauleField does
     * not filter the JSON body.
     */
    public RequestData data = new RequestData();


    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    /**
     * Holds only placeholders, so getUrlPathParam returns "" and the request has no path segments.
     */
    public UrlPathParam urlPathParam = new UrlPathParam();


    /**
     * All fields are String, so each non-null one takes the String branch and is sent unchanged
     * before encoding. With only page "2" and pagesize "20" set, the query contains page=2 and
     * pagesize=20 joined by &, in getFields order. Null fields are left out entirely.
     */
    public static class UrlParam {
        public String key;
        public String startTime;
        public String endTime;
        public String direction;
        public String pagesize;
        public String page;
        public String status;
        public String timeType;
        public String orderType;
    }

    public UrlParam urlParam = new UrlParam();

    /**
     * Skips the placeholder names so that only real filter fields reach the query string.
     */
    private boolean isDefauleField(String fieldName)
    {
        return (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"));
    }
    @Override 
    public boolean build() {
        Gson gson = new Gson();
        // The query is built before the path, and either builder can throw RuntimeException before
        // buildExpressApi is called.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Visitor.GetVisitors", gson.toJson(data));
    }

    /**
     * Produces key=value pairs joined by &. Only the value is encoded; the key is the field name
     * as written.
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
                    // Joins elements with a trailing comma, so ["a","b"] becomes "a,b," before
                    // encoding.
                    for (String list_value : (List<String>) obj) {
                        value += list_value+",";
                    }
                }
                else {
                    value = "" + obj;
                }

                // Encodes the value as UTF-8 form data, so "a b" becomes "a+b" and "x&y" becomes
                // "x%26y". This keeps a value from splitting into extra pairs. The checked
                // UnsupportedEncodingException would land in the catch below.
                value = URLEncoder.encode(value, "UTF-8");
                // The first pair has no leading &, so keys k1 and k2 give "k1=v1&k2=v2".
                if (!urlParam.equals("")) {
                    urlParam += String.format("&%s=%s", key, value);
                }
                else {
                    urlParam = String.format("%s=%s", key, value);
                }
                
            }
            catch (Exception e) {
                // Wraps any reflection, cast or encoding failure unchecked, dropping the original
                // exception.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return urlParam;
    }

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
                        // A null list element throws NullPointerException here; an empty one is
                        // skipped so no "//" appears.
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
                // On malformed JSON it prints the stack trace and leaves data unchanged.
                this.data = gson.fromJson(jsonData, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }    
    
    public static class ResponseData {
        /**
         * One visitor record per entry, with the same shape as the single-visitor reply.
         */
        public static class PageDataElement {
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
         * Starts as an empty list, so a reply without pageData yields zero elements rather than
         * null. totalCount and nextPage remain null when absent.
         */
        public List<PageDataElement> pageData = new ArrayList<PageDataElement>();
        public String totalCount;
        public String nextPage;
    }   
    
    /**
     * Each call returns a new Response whose data is filled only by parseData.
     */
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
