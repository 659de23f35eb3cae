/*
 * Asks for a visitor QR code with the GET call named Express.Visitor.GenerateQRCode. No caller
 * input exists: the query and path holders declare only placeholders, so both strings built by
 * reflection are empty. The request data holds placeholders as well. The reply is parsed by Gson
 * into ResponseData, whose two strings carry the QR code and the pass card number.
 */
package com.telberen.client.api.Express.Visitor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class ExpressVisitorGenerateQRCode extends OSExpressApiRequest {
    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    /**
     * Names of the two placeholder fields, which both reflection loops skip.
     */
    private boolean isDefauleField(String fieldName)
    {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }
    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        // A JSON body is handed to buildExpressApi even for this GET call. Because Gson writes
        // primitives at their defaults, that body is {"_nouse":0,"hasFieldOf_nouse":false}.
        return (buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Visitor.GenerateQRCode", gson.toJson(data)));
    }
    public String getUrlParam()
    {
        String retStr = new String();
        String key;
        String value;
        Class aClass = this.urlParam.getClass();
        // getFields gives public fields, inherited ones included, in no guaranteed order.
        Field[] declaredFields = aClass.getFields();
        for(Field field : declaredFields)
        {
            key = field.getName();
            if(isDefauleField(key))
            {
                continue;
            }
            try {
                // Null fields add no pair, yet an empty string still adds "key=".
                if (field.get(this.urlParam) == null) {
                    continue;
                }
                String typeName = field.getGenericType().toString();
                if (typeName.equals("class java.lang.String")) {
                    value = (String) field.get(this.urlParam);
                } else if (typeName.equals("java.util.List<java.lang.String>")) {
                    // A List<String> is joined with a trailing comma per element, so [x] gives
                    // "x,". A field of any other declared type goes to the else branch.
                    value = new String();
                    Iterator iter = ((List) field.get(this.urlParam)).iterator();
                    while (iter.hasNext())
                    {
                        value += (iter.next() + ",");
                    }
                } else {
                    value = new String() + field.get(this.urlParam);
                }
                // The first pair has no prefix and each later one starts with &.
                if (!retStr.equals("")) {
                    retStr += String.format("&%s=%s", key, value);
                } else {
                    retStr = String.format("%s=%s", key, value);
                }
            }
            catch (Exception e)
            {
                // Failures in reading or casting a field are rethrown unchecked with only this
                // message.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return  retStr;
    }
    public String getUrlPathParam()
    {
        String retStr = new String();
        Class aClass = this.urlPathParam.getClass();
        Field[] declaredFields = aClass.getFields();
        for(Field field : declaredFields)
        {
            if(isDefauleField(field.getName()))
            {
                continue;
            }
            try {
                if (field.get(this.urlPathParam) == null) {
                    continue;
                }
                String typeName = field.getGenericType().toString();
                if (typeName.equals("class java.lang.String")) {
                    // Empty strings add no segment; a value "v" adds "/v", and list elements add
                    // one segment each.
                    if(!((String) field.get(this.urlPathParam)).equals(""))
                    {
                        retStr += ("/" + (String) field.get(this.urlPathParam));
                    }
                } else if (typeName.equals("java.util.List<java.lang.String>")) {
                    Iterator iter = ((List) field.get(this.urlPathParam)).iterator();
                    while (iter.hasNext())
                    {
                        String value =  (String) iter.next();
                        if(value.equals(""))
                        {
                            continue;
                        }
                        retStr += ("/" + value);
                    }
                }
            }
            catch (Exception e)
            {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }
        return  retStr;
    }
    @Override
    public TelberenResponse createResponse() {
       return new Response();
    }


    /**
     * Placeholder-only query holder, so the query string is always empty.
     */
    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    /**
     * Keys missing from the reply leave these strings null.
     */
    public static class ResponseData {
        public String qrcode; // 二维码
        public String passportCardNo; // 通行证卡号
    }

    public static class Response extends OSExpressApiResponse{
        public ResponseData data;
        @Override
        public void parseData(String jsonString)
        {
            Gson gson = new Gson();
            try {
                // Parse errors are printed and swallowed, leaving data null on a fresh Response.
                this.data = gson.fromJson(jsonString, ResponseData.class);
            } catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
