/*
 * Sends an Express.VideoAnalyse.GetNonVehicles POST request and reads back pages of
 * non-motor-vehicle captures, each with its own list of face results. Callers set search filters
 * and paging on data, and may set urlParam and urlPathParam, before calling build. build turns
 * urlParam's public fields into a name=value query and urlPathParam's into slash-separated
 * segments, serializes data with Gson, and delegates to buildExpressApi. The Response returned by
 * createResponse decodes the reply into ResponseData. As declared, the two parameter classes hold
 * only skipped placeholders, so the query and path are empty.
 */
package com.telberen.client.api.Express.VideoAnalyse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取非机动车数据
 */
public class ExpressVideoAnalyseGetNonVehicles extends OSExpressApiRequest { 

    /**
     * Names the placeholder fields that both builders must skip. A field added to UrlParam or
     * UrlPathParam under either name would never be sent.
     */
    private boolean isDefauleField(String fieldName) {
        return (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"));
    }
    
    /**
     * The result comes straight from buildExpressApi. Any reflection error in either parameter
     * builder surfaces as an exception instead of a false return.
     */
    @Override
    public boolean build() {
        
        Gson gson = new Gson();
        // Lists such as carType and carColor default to empty and go out as []. Null strings such
        // as riderNum are omitted by the default Gson.
        return super.buildExpressApi("POST", this.getUrlParam(),this.getUrlPathParam(),"Express.VideoAnalyse.GetNonVehicles", gson.toJson(this.data));
    }
    
    /**
     * 将字段组装成UrlParam
     * @return
     */
    public String getUrlParam() {
        
        // The loop below builds the query by string formatting, so the pair order follows the
        // field order.
        String query = "";
        
        Class cls = this.urlParam.getClass();
        // Reflection lists public fields only, including inherited ones, in an order the JDK does
        // not guarantee.
        Field[] fieldList = cls.getFields();
               
        for (Field field : fieldList)
        {
            String fieldName = field.getName();
            // 忽略一些默认字段
            if (!this.isDefauleField(fieldName)) {
                try {
                    Object obj = field.get(this.urlParam);
                
                    // A null field produces no pair at all, not "name=".
                    if (null != obj) {
                        String s = ""; // 将字段的数据转换为字符串
                        // Chosen by the text of the declared generic type: exactly
                        // java.lang.String, exactly List<String>, or anything else.
                        String typeName = field.getGenericType().toString();
                        if (typeName.equals("class java.lang.String"))
                            s = (String)obj; 
                        else if (typeName.equals("java.util.List<java.lang.String>"))
                        {
                            // Joins with a trailing comma, so ["1", "2"] is sent as "1,2," and an
                            // empty list as an empty value.
                            for(String it : (List<String>)obj)
                                s = s + it + ",";
                        }
                        else
                            s += obj;
                    
                        // An ampersand is added only once a pair already exists. Two fields a=1
                        // and b=x give "a=1&b=x".
                        if(!query.equals("")){
                            query = String.format("%s&%s=%s", query,fieldName, s);
                        }else{
                            query = String.format("%s=%s", fieldName, s); 
                        }
                    }
                } catch (Exception e) {
                    // Access or cast failures on any field abort the whole query with this
                    // unchecked exception, and no partial string is returned.
                    throw new RuntimeException("getUrlParam invocation has error");
                }
            } 
        }
        
        return query;
    }
    
    /**
     * 将字段组装成UrlPathParam
     * @return
     */
    public String getUrlPathParam() {
        
        // Each accepted value adds "/" plus the value, so the base class receives either "" or a
        // string starting with a slash.
        String pathQuery = "";
        
        Class cls = this.urlPathParam.getClass();
        Field[] fieldList = cls.getFields();
               
        for (Field field : fieldList)
        {
            String fieldName = field.getName();
            // 忽略一些默认字段
            if (!this.isDefauleField(fieldName)) {
                try {
                    Object obj = field.get(this.urlPathParam);
                
                    if (null != obj) {
                        // Non-String, non-List fields never reach the path, which differs from
                        // getUrlParam, where they are sent as their toString text.
                        String typeName = field.getGenericType().toString();
                        if(typeName.equals("class java.lang.String")){
                            // Skips empty strings so that an unset value adds no empty segment.
                            if(!((String)obj).equals(""))
                                pathQuery =String.format("%s/%s", pathQuery,obj);
                        }else if(typeName.equals("java.util.List<java.lang.String>")){
                            for (String it : (List<String>)obj){
                                // Blank elements are skipped one by one, so ["x", "", "y"] adds
                                // "/x/y". A null element throws here and is reported through the
                                // catch below.
                                if(it.equals(""))
                                    continue;
                                pathQuery =String.format("%s/%s", pathQuery,it);
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException("getPathUrlParam invocation has error");
                }
            } 
        }
        
        return pathQuery;
    }
    
    /**
     * Supplies the Response type whose parseData decodes this endpoint's reply.
     */
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    
    /**
     * Url路径参数
     *
     */
    public static class UrlPathParam {
        /**
         * 占位对象
         */ 
        public int _nouse;
        /**
         * Both members are filtered by isDefauleField, so this class currently adds nothing to the
         * path.
         */
        public boolean hasFieldOf_nouse;
    }
    
    /**
     * Url 上请求参数
     */
    public static class UrlParam {
        /**
         * 占位对象
         */
        public int _nouse;
        /**
         * Likewise skipped, so the query string is empty until real public fields are declared.
         */
        public boolean hasFieldOf_nouse;
    }
    
    /**
     * 请求的报文，Json中的data字段
     *
     */
    public static class RequestData {
        
        /**
         * pageNo and pageSize are strings in the JSON body and are omitted when left null.
         */
        public static class PageInfo{
        public String pageNo;
        public String pageSize;
        } // end of PageInfo struct define

        /**
         * Always instantiated, so the body always contains a pageInfo object, possibly empty.
         */
        public PageInfo pageInfo = new PageInfo();
        
        public static class SearchInfo{
        /**
         * Each list filter starts empty and is serialized as [] when the caller adds nothing.
         */
        public List<String> channelIds = new ArrayList<String>();
        public String startTime;
        public String endTime;
        /**
         * 车辆类型
         */
        public List<String> carType = new ArrayList<String>();
        /**
         * 车辆颜色
         */
        public List<String> carColor = new ArrayList<String>();
        /**
         * 载人数
         */
        public String riderNum;
        } // end of SearchInfo struct define
        /**
         * Instantiated eagerly so callers can set filters without a null check.
         */
        public SearchInfo searchInfo = new SearchInfo();
        
        /**
         * 语言
         */
        public String locale;
    } // end of RequestData struct define
    
    /**
     * 响应报文，Json中的data字段
     *
     */
    public static class ResponseData {
        
       
        /**
         * Each entry carries its own faceInfos list, so the reply nests two levels of arrays:
         * pages of vehicles, then the faces on each.
         */
        public List<PageDataElement> pageData = new ArrayList<PageDataElement>(); 
        
           
        /**
        *
        * 这个类给出 pageData的定义
        *
        */    
        public static class PageDataElement{
            /**
             * ID
             */
            public String id;
            /**
             *  抓拍通道ID
             */
            public String channelId;
            /**
             * 抓拍时间
             */
            public String captureTime;
            /**
             * 抓拍大图url地址
             */
            public String pictureUrl;
            /**
             * 车辆类型
             */
            public String carType;
            
            /**
             * 车辆类型名称
             */
            public String carTypeName;
            
            /**
             * 车辆颜色
             */
            public String carColor;
            
            /**
             * 车辆颜色名称
             */
            public String carColorName;
    
            /**
             * 载人数
             */
            public String riderNum;
            /**
             * 车辆图片url地址
             */
            public String carImageUrl;
            /**
             * 车辆图片在大图的left信息
             */
            public String carImageLeft;
            /**
             * 车辆图片在大图的right信息
             */
            public String carImageRight;
            /**
             * 车辆图片在大图的top信息
             */
            public String carImageTop;
            /**
             * 车辆图片在大图的bottom信息
             */
            public String carImageBottom;
            /**
             * 人脸列表
             */
            public List<FaceInfosElement> faceInfos = new ArrayList<FaceInfosElement>();
            
            /**
            *
            * 这个类给出 data的faceInfos的定义
            *
            */     
            public static class FaceInfosElement{
            
                /**
                 * 人脸地址
                 **/ 
                public String faceUrl;
                /**
                 * 戴口罩
                 */
                public String mask;
                /**
                 * 情绪
                 */
                public String emotion;
                /**
                 * 嘴型
                 */
                public String mouth;
                /**
                 * 面色
                 */
                public String complexion;
                /**
                 * 戴眼镜
                 */
                public String glass;
                /**
                 * 性别
                 */
                public String sex;
            } // end of FaceInfosElement struct define

        } // end of PageDataElement struct define
        

    } // end of ResponseData struct define

    
    
    /**
     * 响应信息
     *
     */
    public static class Response extends OSExpressApiResponse {
        
        
        /**
         * Null until parseData completes without error.
         */
        public ResponseData data;
        
        @Override
        public void parseData(String jsondata) {
            Gson gson = new Gson();
            try {
                // Maps the reply JSON onto ResponseData, including the nested FaceInfosElement
                // lists. Unknown keys are ignored.
                this.data = gson.fromJson(jsondata, ResponseData.class);
            } catch (JsonParseException e) {
                // The parse error is printed and swallowed, leaving data unchanged, so a null data
                // signals a failed parse.
                e.printStackTrace();
            }
        }
    } // end of Response struct define
    
    /**
     * 请求数据
     */
    public RequestData data = new RequestData();
    /**
     * UrlPath参数
     */
    public UrlPathParam urlPathParam = new UrlPathParam();
    /**
     * Url上的通用参数
     */
    public UrlParam urlParam = new UrlParam();
    
}
