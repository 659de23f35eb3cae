/*
 * Queries visitor history with the GET call named Express.Visitor.GetHistoryRecords. Unlike the
 * other visitor requests, UrlParam holds real filters and paging values. getUrlParam turns every
 * non-null filter into a URL-encoded key=value pair joined by &, and build() passes that string to
 * buildExpressApi. The path string stays empty and the body holds only placeholders. The reply is
 * parsed into a list of records, each with a pre-created authInfo.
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
import java.util.Iterator;
import java.util.List;

//获取访客历史记录
public class ExpressVisitorGetHistoryRecords extends OSExpressApiRequest {
    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    /**
     * Matches the placeholder names so they are left out of the query and the path.
     */
    private boolean isDefauleField(String fieldName)
    {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }
    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        // The body is the placeholder-only RequestData, which Gson writes as
        // {"_nouse":0,"hasFieldOf_nouse":false}.
        return (buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Visitor.GetHistoryRecords", gson.toJson(data)));
    }
    public String getUrlParam()
    {
        String retStr = new String();
        String key;
        String value;
        Class aClass = this.urlParam.getClass();
        // getFields returns fields in no guaranteed order, so the filters may appear in any order
        // in the query.
        Field[] declaredFields = aClass.getFields();
        for(Field field : declaredFields)
        {
            key = field.getName();
            if(isDefauleField(key))
            {
                continue;
            }
            try {
                // Unset filters stay null and are left out, whereas an empty string still sends
                // "key=".
                if (field.get(this.urlParam) == null) {
                    continue;
                }
                String typeName = field.getGenericType().toString();
                if (typeName.equals("class java.lang.String")) {
                    value = (String) field.get(this.urlParam);
                } else if (typeName.equals("java.util.List<java.lang.String>")) {
                    // A List<String> would be joined with a trailing comma per element before
                    // encoding.
                    value = new String();
                    Iterator iter = ((List) field.get(this.urlParam)).iterator();
                    while (iter.hasNext())
                    {
                        value += (iter.next() + ",");
                    }
                } else {
                    // Any other type is made into text by concatenation, e.g. an int 3 gives "3".
                    value = new String() + field.get(this.urlParam);
                }
                // Values are URL-encoded so "&" or "=" in a name stays inside its value.
                value = URLEncoder.encode(value, "UTF-8");
                // Only values are encoded, keys are not. For example, "Li Lei" becomes "Li+Lei"
                // and a joined list "a,b," becomes "a%2Cb%2C", so visitorName="Li Lei" with
                // page="1" gives "visitorName=Li+Lei&page=1" in field order.
                if (!retStr.equals("")) {
                    retStr += String.format("&%s=%s", key, value);
                } else {
                    retStr = String.format("%s=%s", key, value);
                }
            }
            catch (Exception e)
            {
                // The checked encoding exception and any reflection error both surface here as an
                // unchecked exception with a fixed message.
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
                    // Only non-empty strings and non-empty list elements add "/value" segments;
                    // since the path holder declares only placeholders, the result is empty.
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
     * Every filter is a String, so each one is sent as typed, after encoding, and any filter left
     * null is omitted.
     */
    public static class UrlParam {
        public String visitorName;
        public String visitedName;
        public String visitedOrgName;
        public String tel;
        public String email;
        public String idNum;
        public String startTime;
        public String endTime;
        public String status;
        public String cardNo;
        /**
         * page and pagesize are plain strings, so their values are sent as given, e.g. "2" and
         * "20" give page=2&pagesize=20.
         */
        public String page;
        public String pagesize; //一页显示多少条数据
    }

    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    /**
     * Placeholder-only body; filters go in the query string instead.
     */
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    public static class ResponseData {
        /**
         * Stays an empty list if the reply has no results key, because Gson runs the constructor
         * below before filling fields.
         */
        public List<ResultsElement> results;

        /**
         * One history record; authInfo here carries only the card number and the face picture.
         */
        public static class ResultsElement {
            /// 访客Id
            public String visitorId;

            /// 人员ID
            public String personId;

            /// 访客真实名字
            public String visitorName;

            /// 用户真实名字
            public String visitedName;

            /// 用户部门
            public String visitedOrgName;

            /// 用户号码
            public String tel;

            /// 用户邮箱
            public String email;

            /// 客户部门
            public String visitorOrgName;

            /// 到来时间
            public String arrivalTime;

            /// 预计到来时间
            public String expectArrivalTime;

            /// 离开拜访时间
            public String leaveTime;

            /// 预计离开拜访时间
            public String expectLeaveTime;

            /// 拜访理由
            public String reason;

            /// 证件类型
            public String idType;

            /// 证件号码
            public String idNum;

            /// 备注
            public String remark;

            /// 拜访状态
            public String status;

            /// 认证信息
            public AuthInfo authInfo;


            public static class AuthInfo {
                /// 卡号
                public String cardNo;

                /// 人脸信息
                public String facePicture;
            }

            public ResultsElement()
            {
                // Created up front so authInfo is non-null when the reply omits it.
                authInfo = new AuthInfo();
            }
        }

        public ResponseData()
        {
            results = new ArrayList<>();
        }
    }

    public static class Response extends OSExpressApiResponse{
        public ResponseData data;
        @Override
        public void parseData(String jsonString)
        {
            Gson gson = new Gson();
            try {
                // Parse errors are printed and swallowed, leaving data null on a fresh Response;
                // callers must check it.
                this.data = gson.fromJson(jsonString, ResponseData.class);
            } catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
