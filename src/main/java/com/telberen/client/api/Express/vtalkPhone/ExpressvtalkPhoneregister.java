/*
 * Describes a POST to Express.vtalkPhone.register that sends password, userName and uuid in a JSON
 * body and reads back a sipId. build() combines the query string from urlParam, the path suffix
 * from urlPathParam and the Gson-serialized data, then delegates to buildExpressApi. Both URL
 * holders contain only fields the builders skip, so only the body carries values. The reply is
 * decoded by Response.parseData into ResponseData.
 */
package com.telberen.client.api.Express.vtalkPhone;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressvtalkPhoneregister extends OSExpressApiRequest {

    public RequestData data = new RequestData();

    public ExpressvtalkPhoneregister.UrlPathParam urlPathParam = new ExpressvtalkPhoneregister.UrlPathParam();

    public ExpressvtalkPhoneregister.UrlParam urlParam = new ExpressvtalkPhoneregister.UrlParam();

    /**
     * Gson omits null fields by default, so a partly filled RequestData sends only the keys that
     * were set.
     */
    public static class RequestData {

        public String password;

        public String userName;

        public String uuid;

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

        // The three argument builders run left to right before the call. Any reflection error in
        // them surfaces as a RuntimeException from build() itself.
        return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.vtalkPhone.register", gson.toJson(data));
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
            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
                objString = (String) obj;
            } else if (type.equals("java.util.List<java.lang.String>")) {
                List<String> objList = (List<String>) obj;
                for (String string : objList) {
                    // Joining ["x","y","z"] gives "x,y,z,", with a comma after every element.
                    objString = objString + string + ",";
                }
            } else {
                objString += obj;
            }

            if (!urlString.equals("")) {
                urlString += String.format("&%s=%s", fieldName, objString);
            } else {
                // The first qualifying field sets the string outright; later ones append
                // "&name=value".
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

            if (obj == null)
                continue;

            // Only String and List<String> field types produce path segments. Any other type falls
            // through both branches and adds nothing.
            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
                if (!((String) obj).equals(""))
                    urlString += "/" + obj;
            } else if (type.equals("java.util.List<java.lang.String>")) {
                List<String> objList = (List<String>) obj;
                for (String string : objList) {
                    // Empty elements are dropped, so ["","id"] yields "/id" rather than "//id".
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
         * Filled from the reply key sipId; it stays null if the key is absent.
         */
        public String sipId;
    }

    public static class Response extends OSExpressApiResponse {
        public ExpressvtalkPhoneregister.ResponseData data;

        @Override
        public void parseData(String data) {
            Gson gson = new Gson();
            try {
                // A JsonParseException here is printed and not rethrown, so a bad reply leaves
                // data unset instead of failing the call.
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
        // Matches exact names only, so a field named "nouse" would still be emitted.
        if (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"))
            return true;
        else
            return false;
    }

}
