/*
 * Fetches the visitor records tied to one user with the GET call named
 * Express.Visitor.GetAppUserVisitorRecords. build() passes buildExpressApi an empty query string
 * and an empty path string, because both holders declare only placeholders. It also passes a
 * placeholder-only JSON body. The reply is parsed into a list of records, each with visitor
 * details, channel lists and authentication data. Constructors pre-fill every nested object, and
 * Gson runs a class's no-argument constructor when it builds one, so parts missing from the reply
 * come out empty rather than null.
 */
package com.telberen.client.api.Express.Visitor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//获取某用户Id的访客记录
public class ExpressVisitorGetAppUserVisitorRecords extends OSExpressApiRequest {
    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    /**
     * True for the two placeholder field names, which never reach the query or the path.
     */
    private boolean isDefauleField(String fieldName)
    {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }
    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        // Gson writes primitives at their defaults, so the body sent is
        // {"_nouse":0,"hasFieldOf_nouse":false}.
        return (buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Visitor.GetAppUserVisitorRecords", gson.toJson(data)));
    }
    public String getUrlParam()
    {
        String retStr = new String();
        String key;
        String value;
        Class aClass = this.urlParam.getClass();
        // Public fields, inherited ones included, come back in no guaranteed order.
        Field[] declaredFields = aClass.getFields();
        for(Field field : declaredFields)
        {
            key = field.getName();
            if(isDefauleField(key))
            {
                continue;
            }
            try {
                // Null fields produce no pair; an empty string yields "key=".
                if (field.get(this.urlParam) == null) {
                    continue;
                }
                String typeName = field.getGenericType().toString();
                if (typeName.equals("class java.lang.String")) {
                    value = (String) field.get(this.urlParam);
                } else if (typeName.equals("java.util.List<java.lang.String>")) {
                    // For a field declared exactly as List<String>, every element is followed by a
                    // comma, e.g. [a, b] gives "a,b,".
                    value = new String();
                    Iterator iter = ((List) field.get(this.urlParam)).iterator();
                    while (iter.hasNext())
                    {
                        value += (iter.next() + ",");
                    }
                } else {
                    // Other types become text through concatenation, e.g. an int 7 gives "7".
                    value = new String() + field.get(this.urlParam);
                }
                // Pairs after the first are joined with &.
                if (!retStr.equals("")) {
                    retStr += String.format("&%s=%s", key, value);
                } else {
                    retStr = String.format("%s=%s", key, value);
                }
            }
            catch (Exception e)
            {
                // Reflection or cast errors are rethrown unchecked with this fixed text only.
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
                    // Only non-empty strings add a segment, e.g. "a" then ["b",""] gives "/a/b".
                    // Other field types are ignored.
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
     * Placeholder-only query holder, so getUrlParam returns an empty string.
     */
    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    /**
     * Carries no caller data; only the placeholders are serialized.
     */
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    public static class ResponseData {
        /**
         * Holds the parsed records. It stays an empty list when the reply has no results key,
         * because Gson runs the constructor below first.
         */
        public List<ResultsElement> results;

        /**
         * One visitor record. It mirrors the add-visitor fields and adds visitorId, personId,
         * source and createTime.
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

            /// 车牌号
            public String plateNo;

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

            /// 来源
            public String source;

            //创建时间
            public String createTime;

            /// 授权信息
            public RightInfo rightInfo;

            /// 认证信息
            public AuthInfo authInfo;


            public static class RightInfo {
                /// 进门门禁通道
                public List<String> entranceDeviceCodes;

                /// 可见VTO通道
                public List<String> vtoChannelIds;

                /// ACS硬件通道ID
                public List<String> acsChannelIds;
                /**
                 * Lists start empty, so a record whose reply lacks a channel key still gives an
                 * empty list to iterate.
                 */
                public RightInfo()
                {
                    entranceDeviceCodes = new ArrayList<>();
                    vtoChannelIds = new ArrayList<>();
                    acsChannelIds = new ArrayList<>();
                }
            }


            public static class AuthInfo {
                /// 二维码
                public String qrcode;

                /// 通行证卡号
                public String passportCardNo;

                /// 卡号
                public String cardNo;

                /// 人脸信息
                public String facePicture;

                /// 期数
                public String stageId;

                /// 楼栋
                public String buildingId;

                /// 单元
                public String unitId;

                /// 房间号
                public String roomId;
            }

            public ResultsElement()
            {
                // Gson calls this for every record, so rightInfo and authInfo are non-null unless
                // the reply sets them to null.
                rightInfo = new RightInfo();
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
                // On a JsonParseException the trace is printed and data stays null on a fresh
                // Response. A reply without results still yields a ResponseData with an empty
                // list.
                this.data = gson.fromJson(jsonString, ResponseData.class);
            } catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
