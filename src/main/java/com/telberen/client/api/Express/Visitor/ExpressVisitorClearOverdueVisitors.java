/*
 * Sends the POST request named Express.Visitor.ClearOverdueVisitors, which takes no caller input.
 * The request data, query holder and path holder declare only the two placeholder fields. As a
 * result, build() hands buildExpressApi an empty query string, an empty path string and a
 * placeholder-only JSON body. The reply is parsed into a ResponseData that likewise has only
 * placeholders.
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

//删除过期访客属性
public class ExpressVisitorClearOverdueVisitors extends OSExpressApiRequest {
    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    /**
     * Recognizes the two placeholder names so the reflection loops leave them out of the query and
     * the path.
     */
    private boolean isDefauleField(String fieldName)
    {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }
    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        // Gson writes primitive fields even at their defaults, so the body is
        // {"_nouse":0,"hasFieldOf_nouse":false} rather than {}.
        return (buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.Visitor.ClearOverdueVisitors", gson.toJson(data)));
    }
    public String getUrlParam()
    {
        String retStr = new String();
        String key;
        String value;
        Class aClass = this.urlParam.getClass();
        // Public fields, inherited ones included, come back in no guaranteed order, which fixes
        // neither the pair order nor the segment order.
        Field[] declaredFields = aClass.getFields();
        for(Field field : declaredFields)
        {
            key = field.getName();
            if(isDefauleField(key))
            {
                continue;
            }
            try {
                // Null fields are dropped, but an empty string still yields "key=".
                if (field.get(this.urlParam) == null) {
                    continue;
                }
                String typeName = field.getGenericType().toString();
                if (typeName.equals("class java.lang.String")) {
                    value = (String) field.get(this.urlParam);
                } else if (typeName.equals("java.util.List<java.lang.String>")) {
                    // A List<String> value is joined with a comma after every element, e.g. [x, y]
                    // gives "x,y,".
                    value = new String();
                    Iterator iter = ((List) field.get(this.urlParam)).iterator();
                    while (iter.hasNext())
                    {
                        value += (iter.next() + ",");
                    }
                } else {
                    value = new String() + field.get(this.urlParam);
                }
                // Pairs after the first are prefixed with &, e.g. "a=1&b=2".
                if (!retStr.equals("")) {
                    retStr += String.format("&%s=%s", key, value);
                } else {
                    retStr = String.format("%s=%s", key, value);
                }
            }
            catch (Exception e)
            {
                // Any reflection or cast error becomes an unchecked exception with only this fixed
                // text.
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
                // Each non-empty string adds "/value" and each non-empty list element adds one
                // more segment. Types other than String and List<String> add nothing.
                if (typeName.equals("class java.lang.String")) {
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


    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    /**
     * Placeholder-only body, so nothing the caller sets changes the request.
     */
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    /**
     * Gson ignores reply keys with no matching field, so after parsing only the two placeholders,
     * which default to 0 and false, can be set.
     */
    public static class ResponseData {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    public static class Response extends OSExpressApiResponse{
        public ResponseData data;
        @Override
        public void parseData(String jsonString)
        {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null on a fresh
                // Response.
                this.data = gson.fromJson(jsonString, ResponseData.class);
            } catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
