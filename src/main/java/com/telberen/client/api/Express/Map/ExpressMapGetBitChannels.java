/*
 * Builds a GET request for the operation "Express.Map.GetBitChannels", selecting channel entries
 * by a map id passed as a query parameter, and parses the answer into a list of channel entries.
 * build() turns the public fields of urlParam into a query string and those of urlPathParam into a
 * path suffix, serializes data as JSON, and passes all of them to buildExpressApi. createResponse
 * provides the Response whose parseData maps the returned JSON onto ResponseData. urlParam must be
 * filled before build() because it is read only inside that call.
 */
package com.telberen.client.api.Express.Map;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ExpressMapGetBitChannels API request
 * 通过地图id获取通道点位信息
 * Method: GET
 * ApiOperationId: Express.Map.GetBitChannels
 */
public class ExpressMapGetBitChannels extends OSExpressApiRequest {

    /**
     * Holds only placeholders; Gson still emits them with default values in the JSON body.
     */
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    //SuccessResponse
    public static class Response extends OSExpressApiResponse {
        public ResponseData data;

        public void parseData(String data)
        {
            Gson gson = new Gson();
            try{
                // Keys are matched to fields by name; if the string is empty Gson returns null and
                // data becomes null.
                this.data = gson.fromJson(data,ResponseData.class);
            }
            catch (JsonParseException e){
                // Malformed JSON is only printed; data is not reset, so a new Response keeps data
                // as null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        //接口返回的数据

        public List<ResultElement>result = new ArrayList<>();

        /**
         * The numeric fields are parsed by their declared types: mapX and mapY as doubles, mapId
         * as a long and the category codes as ints.
         */
        public static class ResultElement{
            /**
             * 设备组织ID
             */
            public String org;

            /**
             * 设备编号
             */
            public String deviceCode;

            /**
             * 设备名称
             */
            public String deviceName;

            /**
             * 地图x坐标
             */
            public double mapX;

            /**
             * 设备类型
             */
            public String deviceType;

            /**
             * 通道ID
             */
            public String channelId;

            /**
             * Declared long here although urlParam.mapId is a String, so the two are not directly
             * interchangeable without conversion.
             */
            public long mapId;

            /**
             * 通道号
             */
            public int channelNum;

            /**
             * 机构名称
             */
            public String orgName;

            /**
             * 状态
             */
            public int state;

            /**
             * 设备IP
             */
            public String devIp;

            /**
             * 设备厂商
             */
            public String manufacture;

            /**
             * 单位类型
             */
            public int unitType;

            /**
             * 单位序号
             */
            public int unitSeq;

            /**
             * 设防线
             */
            public int defenseLine;

            /**
             * 摄像机功能
             */
            public int cameraFunctions;

            /**
             * 故障原因
             */
            public int faultCause;

            /**
             * 所属设备类别
             */
            public int belongedDeviceCategory;

            /**
             * 所属设备类型
             */
            public String belongedDeviceType;

            /**
             * 地图y坐标
             */
            public double mapY;

            /**
             * 点位名称
             */
            public String name;

            public String type;
        }

    }

    /**
     * Keeps the placeholder fields out of both the query and the path.
     */
    private boolean isDefauleField(String name)
    {
        return (name.equals("_nouse") || name.equals("hasFieldOf_nouse"));
    }
    //request api
    public RequestData data = new RequestData();
    public boolean build() {
        Gson gson = new Gson();
        // Query and path are rebuilt from urlParam and urlPathParam on each call, so changes made
        // after one build() call take effect on the next.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.Map.GetBitChannels", gson.toJson(data));
    }

    /**
     * mapId is a String and is left out when null; isIgnoreMapInfo and currentPage are primitives
     * and so are always sent, as "isIgnoreMapInfo=false" and "currentPage=0" when unset.
     */
    public static class UrlParam
    {
        public String mapId;
        public String type;
        public boolean isIgnoreMapInfo;
        public String userId;
        public String clientType;
        public int currentPage;
        public String orgType;
    }
    public UrlParam urlParam = new UrlParam();
    public String getUrlParam()
    {
        String strUrl = "";
        // getFields gives no guaranteed order, so the position of mapId among the parameters is
        // not fixed.
        Field[] declaredFields = urlParam.getClass().getFields();
        for (Field field : declaredFields)
        {
            String name = field.getName();
            if(isDefauleField(name))
            {
                continue;
            }
            try{
                Object value = field.get(urlParam);
                // Only String fields can fail this check here, because boolean and int values are
                // boxed into non-null objects.
                if(value != null)
                {
                    String type = field.getGenericType().toString();
                    String value1 = "";
                    if(type.equals("class java.lang.String"))
                    {
                        // The string is copied in as it is, so mapId "3" becomes "mapId=3".
                        value1 = (String)value;
                    }
                    else if(type.equals("java.util.List<java.lang.String>")) {
                        Iterator iter = ((List<String>)value).iterator();
                        while (iter.hasNext()) {
                            // List elements each get a trailing comma, e.g. ["a","b"] turns into
                            // "a,b,".
                            value1 += (String) iter.next() + ",";
                        }
                    }
                    else
                    {
                        // Primitives fall through to toString, e.g. currentPage 1 gives "1".
                        value1 = value + "";
                    }
                    if(!strUrl.equals(""))
                    {
                        // Later pairs get a leading ampersand, e.g. "mapId=3&currentPage=1".
                        strUrl += String.format("&%s=%s",name, value1);
                    }
                    else
                    {
                        // The first non-null field starts the string without a separator; if every
                        // String is null the result still holds the primitive pairs.
                        strUrl = String.format("%s=%s",name, value1);
                    }
                }
            }catch (Exception exception)
            {
                // Reflection or cast errors surface as a RuntimeException without the original
                // cause.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return strUrl;
    }

    /**
     * Contains only filtered placeholders, so no path segments are produced for this request.
     */
    public static class UrlPathParam
    {
        public int _nouse;

        public boolean hasFieldOf_nouse;
    }
    public UrlPathParam urlPathParam = new UrlPathParam();
    public String getUrlPathParam()
    {
        String strPathUrl = "";
        Field[] declaredFields = urlPathParam.getClass().getFields();
        for (Field field : declaredFields)
        {
            String name = field.getName();
            if(isDefauleField(name))
            {
                continue;
            }
            try{
                Object value = field.get(urlPathParam);
                if(value != null)
                {
                    String type = field.getGenericType().toString();
                    // Only String and List<String> fields can contribute path segments; other
                    // types are ignored.
                    if(type.equals("class java.lang.String"))
                    {
                        String value1 = (String)value;
                        if(!value1.equals(""))
                        {
                            // Empty strings are skipped, so a value of "" never adds a bare slash.
                            strPathUrl += "/" + value1;
                        }
                    }
                    else if(type.equals("java.util.List<java.lang.String>"))
                    {
                        Iterator iter = ((List<String>) value).iterator();
                        while (iter.hasNext()) {
                            String value1 = (String) iter.next();
                            if(value1.equals(""))
                            {
                                continue;
                            }
                            // Each non-empty element adds its own segment, e.g. ["a","b"] gives
                            // "/a/b".
                            strPathUrl +=  "/" + value1;
                        }
                    }
                }
            }catch (Exception exception)
            {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }
        return strPathUrl;
    }
    //request resource
    public TelberenResponse createResponse() {
        // The Response has no data until parseData is called on it.
        return new Response();
    }
}
