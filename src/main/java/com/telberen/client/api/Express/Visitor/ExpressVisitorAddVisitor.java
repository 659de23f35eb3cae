/*
 * Builds the POST request that adds one visitor. The caller fills the public data object, and
 * build() serializes it with Gson as the body. build() then passes that body to buildExpressApi
 * under the name Express.Visitor.AddVisitor, together with query and path strings made by
 * reflection over urlParam and urlPathParam. Both holders carry only the two placeholder fields,
 * so those strings come out empty. createResponse supplies a Response whose parseData reads the
 * reply into the new visitor and person ids. build() reads data when it is called, so set all
 * fields before calling it.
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

//新增访客
public class ExpressVisitorAddVisitor extends OSExpressApiRequest {
    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    /**
     * True for the two placeholder names every holder class here declares; both reflection loops
     * skip them so they never appear in the query or the path.
     */
    private boolean isDefauleField(String fieldName)
    {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }
    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        // Gson leaves out null fields, so unset strings are absent from the body. rightInfo and
        // authInfo always exist, so setting only visitorName gives
        // {"visitorName":"x","rightInfo":{"entranceDeviceCodes":[],"vtoChannelIds":[],"acsChannelIds":[]},"authInfo":{}}.
        return (buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.Visitor.AddVisitor", gson.toJson(data)));
    }
    public String getUrlParam()
    {
        String retStr = new String();
        String key;
        String value;
        Class aClass = this.urlParam.getClass();
        // getFields returns public fields, inherited ones included, in no guaranteed order, so the
        // order of the query pairs is not fixed.
        Field[] declaredFields = aClass.getFields();
        for(Field field : declaredFields)
        {
            key = field.getName();
            if(isDefauleField(key))
            {
                continue;
            }
            try {
                // A null field produces no pair at all, while an empty string still produces one
                // such as "key=".
                if (field.get(this.urlParam) == null) {
                    continue;
                }
                String typeName = field.getGenericType().toString();
                if (typeName.equals("class java.lang.String")) {
                    value = (String) field.get(this.urlParam);
                } else if (typeName.equals("java.util.List<java.lang.String>")) {
                    // This branch matches only a field declared exactly as List<String>. Each
                    // element gets a trailing comma, so [a, b] becomes "a,b," and an empty list
                    // gives an empty value.
                    value = new String();
                    Iterator iter = ((List) field.get(this.urlParam)).iterator();
                    while (iter.hasNext())
                    {
                        value += (iter.next() + ",");
                    }
                } else {
                    // Any other type is turned into text by string concatenation, e.g. an int 5
                    // gives "5".
                    value = new String() + field.get(this.urlParam);
                }
                // The first pair has no separator and later ones are prefixed with &, giving e.g.
                // "a=1&b=2".
                if (!retStr.equals("")) {
                    retStr += String.format("&%s=%s", key, value);
                } else {
                    retStr = String.format("%s=%s", key, value);
                }
            }
            catch (Exception e)
            {
                // Reflection and cast failures surface as an unchecked exception that carries only
                // this fixed message.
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
                // Only String and List<String> fields contribute, one segment per non-empty value.
                // For example, "a" followed by ["b","","c"] gives "/a/b/c". Fields of other types
                // are ignored here.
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
       // Supplies the object whose parseData receives the reply JSON for this request.
       return new Response();
    }


    /**
     * Query holder with only placeholder fields, so getUrlParam returns an empty string.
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
     * Serialized whole as the request body. The constructor creates rightInfo and authInfo, so
     * callers can set their fields without creating them first.
     */
    public static class RequestData {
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
            public RightInfo()
            {
                // Each list starts empty and is sent as [] unless the caller adds codes or ids.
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

        public RequestData()
        {
            rightInfo = new RightInfo();
            authInfo = new AuthInfo();
        }
    }

    public static class ResponseData {
        public String visitorId;
        public String personId;
    }

    public static class Response extends OSExpressApiResponse{
        public ResponseData data;
        @Override
        public void parseData(String jsonString)
        {
            Gson gson = new Gson();
            try {
                // Malformed JSON is printed and swallowed, so data keeps its earlier value, which
                // is null on a fresh Response. Callers must check it before use.
                this.data = gson.fromJson(jsonString, ResponseData.class);
            } catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
