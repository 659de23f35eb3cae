/*
 * Describes a GET to Express.vtalkPhone.getUserSubscribeStatus and decodes a subscribeStatus
 * string from the reply. build() assembles the call from three public holders: urlParam becomes a
 * query string, urlPathParam a slash path suffix and data a JSON body, all passed to
 * buildExpressApi with the method and endpoint name. Every holder here declares only _nouse and
 * hasFieldOf_nouse, which the URL builders skip, so both URL parts come out empty. createResponse
 * provides the Response whose parseData decodes ResponseData.
 */
package com.telberen.client.api.Express.vtalkPhone;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressvtalkPhonegetUserSubscribeStatus extends OSExpressApiRequest {

    /**
     * Still serialized as a JSON body for this GET, carrying its _nouse and hasFieldOf_nouse
     * values.
     */
    public RequestData data = new RequestData();

    public ExpressvtalkPhonegetUserSubscribeStatus.UrlPathParam urlPathParam = new ExpressvtalkPhonegetUserSubscribeStatus.UrlPathParam();

    public ExpressvtalkPhonegetUserSubscribeStatus.UrlParam urlParam = new ExpressvtalkPhonegetUserSubscribeStatus.UrlParam();

    public static class RequestData {

        public boolean hasFieldOf_nouse;

        public int _nouse;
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

        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.vtalkPhone.getUserSubscribeStatus", gson.toJson(data));
    }


    public String getUrlParam() {
        // Starts empty and stays empty when no field qualifies, which is the case for the current
        // UrlParam.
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
                // Any reflection failure is rethrown as an unchecked RuntimeException with a fixed
                // message.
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
                // Fallback for types other than String and List: the value's string form is used,
                // so an int 5 becomes "5" and a boolean false becomes "false".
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
        // Segments are concatenated in the order getFields returns the fields. Each segment is
        // prefixed with '/' and none carries a trailing slash.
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

            if (obj == null)
                continue;

            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
                if (!((String) obj).equals(""))
                    urlString += "/" + obj;
            } else if (type.equals("java.util.List<java.lang.String>")) {
                // The unchecked cast is reached only when the declared type text is exactly
                // java.util.List<java.lang.String>.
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
         * Decoded from the reply key of the same name; a missing key leaves it null.
         */
        public String subscribeStatus;
    }

    public static class Response extends OSExpressApiResponse {
        public ExpressvtalkPhonegetUserSubscribeStatus.ResponseData data;

        @Override
        public void parseData(String data) {
            Gson gson = new Gson();
            try {
                // Parse failures are printed and swallowed, so callers must null-check data before
                // reading subscribeStatus.
                this.data = gson.fromJson(data, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isDefauleField(String fieldName) {
        if (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"))
            return true;
        else
            return false;
    }

}
