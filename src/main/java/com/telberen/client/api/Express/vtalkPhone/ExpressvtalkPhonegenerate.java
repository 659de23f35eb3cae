/*
 * Describes a POST to the Express.vtalkPhone.generate endpoint that sends a publicKey and receives
 * secretKey and secretVector strings. build() derives the query string from urlParam and the path
 * suffix from urlPathParam, both empty with their current fields. It then serializes data to JSON
 * and hands everything to buildExpressApi. The reply is decoded by the Response returned from
 * createResponse, whose parseData fills ResponseData through Gson.
 */
package com.telberen.client.api.Express.vtalkPhone;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressvtalkPhonegenerate extends OSExpressApiRequest {

    public RequestData data = new RequestData();

    public ExpressvtalkPhonegenerate.UrlPathParam urlPathParam = new ExpressvtalkPhonegenerate.UrlPathParam();

    public ExpressvtalkPhonegenerate.UrlParam urlParam = new ExpressvtalkPhonegenerate.UrlParam();

    public static class RequestData {
        /**
         * The only value in the body. If it is left null, Gson omits the key, since it skips nulls
         * by default.
         */
        public String publicKey;

    }

    public static class UrlParam {

        public boolean hasFieldOf_nouse;

        public int _nouse;
    }

    public static class UrlPathParam {

        public boolean hasFieldOf_nouse;

        public int _nouse;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();

        // The method string and endpoint name are fixed here; the boolean result comes straight
        // from buildExpressApi.
        return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.vtalkPhone.generate", gson.toJson(data));
    }


    public String getUrlParam() {
        String urlString = "";
        Field[] fields = urlParam.getClass().getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            if (isDefauleField(fieldName)) {
                continue;
            }
            Object obj = null;
            try {
                obj = field.get(urlParam);
            } catch (Exception e) {
                throw new RuntimeException("getUrlParam invocation has error");
            }

            if (obj == null)
                continue;

            String objString = "";
            // Branches on the declared type's text. A String field reads "class java.lang.String",
            // a List<String> field reads "java.util.List<java.lang.String>", and every other type,
            // primitives included, is appended through string conversion.
            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
                objString = (String) obj;
            } else if (type.equals("java.util.List<java.lang.String>")) {
                List<String> objList = (List<String>) obj;
                for (String string : objList) {
                    objString = objString + string + ",";
                }
            } else {
                objString += obj;
            }

            // Pairs after the first get a leading '&', so fields x=1 and y=2 produce "x=1&y=2"
            // with no '?' prefix.
            if (!urlString.equals("")) {
                urlString += String.format("&%s=%s", fieldName, objString);
            } else {
                urlString = String.format("%s=%s", fieldName, objString);
            }
        }
        return urlString;
    }

    public String getUrlPathParam() {
        String urlString = "";
        Field[] fields = urlPathParam.getClass().getFields();
        for (Field field : fields) {
            if (isDefauleField(field.getName())) {
                continue;
            }
            Object obj = null;
            try {
                obj = field.get(urlPathParam);
            } catch (Exception e) {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }

            // Null references are skipped; primitive fields come back boxed from Field.get and so
            // always pass this check.
            if (obj == null)
                continue;

            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
                // An empty String contributes no segment, which keeps "//" out of the path.
                if (!((String) obj).equals(""))
                    urlString += "/" + obj;
            } else if (type.equals("java.util.List<java.lang.String>")) {
                List<String> objList = (List<String>) obj;
                for (String string : objList) {
                    if (string.equals("")) {
                        continue;
                    }
                    urlString += "/" + string;
                }
            }
        }
        return urlString;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String secretKey;
        public String secretVector;
    }

    public static class Response extends OSExpressApiResponse {
        /**
         * Null until parseData assigns a decoded value.
         */
        public ExpressvtalkPhonegenerate.ResponseData data;

        @Override
        public void parseData(String data) {
            Gson gson = new Gson();
            try {
                // Gson returns null for an empty or null body. A JsonParseException is printed
                // rather than rethrown, leaving data unchanged.
                this.data = gson.fromJson(data, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * check default field
     */
    private boolean isDefauleField(String fieldName) {
        if (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"))
            return true;
        else
            return false;
    }

}
