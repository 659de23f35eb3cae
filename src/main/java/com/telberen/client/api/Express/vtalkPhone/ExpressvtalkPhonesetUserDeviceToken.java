/*
 * Describes a POST to Express.vtalkPhone.setUserDeviceToken that sends deviceToken, deviceType,
 * locale and macAddress as a JSON body. build() also derives a query string from urlParam and a
 * path suffix from urlPathParam by reflection, both empty with their current fields, and passes
 * all parts to buildExpressApi. The reply type ResponseData declares only _nouse and
 * hasFieldOf_nouse, so parseData yields nothing beyond those two values.
 */
package com.telberen.client.api.Express.vtalkPhone;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressvtalkPhonesetUserDeviceToken extends OSExpressApiRequest {

    public RequestData data = new RequestData();

    public ExpressvtalkPhonesetUserDeviceToken.UrlPathParam urlPathParam = new ExpressvtalkPhonesetUserDeviceToken.UrlPathParam();

    public ExpressvtalkPhonesetUserDeviceToken.UrlParam urlParam = new ExpressvtalkPhonesetUserDeviceToken.UrlParam();

    /**
     * Each of the four strings is sent only if it is non-null, because Gson skips null fields by
     * default.
     */
    public static class RequestData {

        public String deviceToken;

        public String deviceType;

        public String locale;

        public String macAddress;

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

        // The HTTP method and endpoint name are fixed literals; the boolean result is passed
        // through from buildExpressApi unchanged.
        return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.vtalkPhone.setUserDeviceToken", gson.toJson(data));
    }


    public String getUrlParam() {
        String urlString = "";
        Field[] fields = urlParam.getClass().getFields();
        // Each field is checked against the skip list, read, converted to a string according to
        // its type, then appended. Skipped or null fields leave no trace in the output.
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
            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
                objString = (String) obj;
            } else if (type.equals("java.util.List<java.lang.String>")) {
                List<String> objList = (List<String>) obj;
                for (String string : objList) {
                    objString = objString + string + ",";
                }
            } else {
                // Values of types other than String and List<String> reach this branch;
                // concatenating onto "" turns 42 into "42".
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

            // Null fields produce no segment at all, not even an empty one.
            if (obj == null)
                continue;

            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
                // The type-text check above guards this cast, so it applies only to fields
                // declared as String.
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

        /**
         * Gson fills these from reply keys with the same names and ignores all other keys. Absent
         * keys keep 0 and false.
         */
        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    public static class Response extends OSExpressApiResponse {
        public ExpressvtalkPhonesetUserDeviceToken.ResponseData data;

        @Override
        public void parseData(String data) {
            Gson gson = new Gson();
            try {
                // Parse errors are printed and swallowed. Gson returns null for an empty body, so
                // data may be null afterwards.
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
