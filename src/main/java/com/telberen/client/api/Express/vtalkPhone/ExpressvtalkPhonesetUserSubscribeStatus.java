/*
 * Describes a POST to Express.vtalkPhone.setUserSubscribeStatus that sends one subscribeStatus
 * string as a JSON body. build() reads the urlParam and urlPathParam holders by reflection into a
 * query string and a path suffix. It then serializes data with Gson and passes everything to
 * buildExpressApi. createResponse returns a Response whose parseData decodes the reply into a
 * ResponseData that declares only _nouse and hasFieldOf_nouse.
 */
package com.telberen.client.api.Express.vtalkPhone;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressvtalkPhonesetUserSubscribeStatus extends OSExpressApiRequest {

    public RequestData data = new RequestData();

    public ExpressvtalkPhonesetUserSubscribeStatus.UrlPathParam urlPathParam = new ExpressvtalkPhonesetUserSubscribeStatus.UrlPathParam();

    public ExpressvtalkPhonesetUserSubscribeStatus.UrlParam urlParam = new ExpressvtalkPhonesetUserSubscribeStatus.UrlParam();

    public static class RequestData {

        /**
         * The sole body value. A null here produces an empty JSON object "{}" under Gson's default
         * null handling.
         */
        public String subscribeStatus;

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

        // Both URL holders contain only skipped fields, so the query and path arguments are empty
        // strings and only the body varies.
        return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.vtalkPhone.setUserSubscribeStatus", gson.toJson(data));
    }


    public String getUrlParam() {
        String urlString = "";
        // getFields returns only public fields, including inherited ones, so new values must be
        // declared public to reach the query string.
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
                // Wraps any reflection failure in an unchecked exception, so build() needs no
                // throws clause.
                throw new RuntimeException("getUrlParam invocation has error");
            }

            if (obj == null)
                continue;

            String objString = "";
            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
                objString = (String) obj;
            } else if (type.equals("java.util.List<java.lang.String>")) {
                List<String> objList = (List<String>) obj;
                for (String string : objList) {
                    // For a list ["on"] this yields "on,"; the trailing comma is kept.
                    objString = objString + string + ",";
                }
            } else {
                objString += obj;
            }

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

            // Skipping nulls lets a caller leave a reference field unset to omit its segment.
            if (obj == null)
                continue;

            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
                if (!((String) obj).equals(""))
                    urlString += "/" + obj;
            } else if (type.equals("java.util.List<java.lang.String>")) {
                List<String> objList = (List<String>) obj;
                for (String string : objList) {
                    // Blank list entries are skipped so they cannot create empty path segments.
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

    /**
     * Only the two named fields are read from the reply; Gson drops any other keys.
     */
    public static class ResponseData {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    public static class Response extends OSExpressApiResponse {
        public ExpressvtalkPhonesetUserSubscribeStatus.ResponseData data;

        @Override
        public void parseData(String data) {
            Gson gson = new Gson();
            try {
                // On JsonParseException the trace is printed and data keeps its prior value.
                this.data = gson.fromJson(data, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exact, case-sensitive match on the two names both builders skip.
     */
    private boolean isDefauleField(String fieldName) {
        if (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"))
            return true;
        else
            return false;
    }

}
