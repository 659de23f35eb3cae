/*
 * Describes a GET call to the Express.vtalkPhone.checkUpdate endpoint and decodes its reply. A
 * caller fills the public data, urlParam and urlPathParam holders. build() turns urlParam into a
 * query string, urlPathParam into a path suffix and data into a JSON body, then passes them with
 * the method and endpoint name to buildExpressApi. createResponse supplies a Response whose
 * parseData reads the reply into ResponseData, which carries newVersion.
 */
package com.telberen.client.api.Express.vtalkPhone;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressvtalkPhonecheckUpdate extends OSExpressApiRequest {

    /**
     * Gson serializes this as the request body even for this GET. With only _nouse and
     * hasFieldOf_nouse declared, the body holds just those two values.
     */
    public RequestData data = new RequestData();

    public ExpressvtalkPhonecheckUpdate.UrlPathParam urlPathParam = new ExpressvtalkPhonecheckUpdate.UrlPathParam();

    public ExpressvtalkPhonecheckUpdate.UrlParam urlParam = new ExpressvtalkPhonecheckUpdate.UrlParam();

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

        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.vtalkPhone.checkUpdate", gson.toJson(data));
    }


    /**
     * Reads each public field of urlParam by reflection and joins them as name=value pairs, the
     * first without a leading '&'. With the current UrlParam both fields are skipped, so the
     * result is the empty string.
     */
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
                    // Each element is followed by a comma, so ["a","b"] becomes "a,b," and an
                    // empty list gives just "name=".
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

    /**
     * Each non-empty String field adds "/value" and each non-empty List<String> element adds
     * "/element", so ["a","","b"] yields "/a/b". Fields of any other type add nothing.
     */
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

            String type = field.getGenericType().toString();

            if (type.equals("class java.lang.String")) {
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

        public String newVersion;
    }

    public static class Response extends OSExpressApiResponse {
        public ExpressvtalkPhonecheckUpdate.ResponseData data;

        /**
         * Replaces data with the Gson-decoded reply. A malformed body raises a JsonParseException
         * subtype that is only printed, so data keeps its previous value, which is null if it was
         * never set.
         */
        @Override
        public void parseData(String data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only for the two names that both URL builders skip.
     */
    private boolean isDefauleField(String fieldName) {
        if (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"))
            return true;
        else
            return false;
    }

}
