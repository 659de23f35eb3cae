/*
 * Prepares an Express.VideoAnalyse.GetVehicles POST request and decodes the reply into pages of
 * motor-vehicle captures with plate, brand, colour and box data. The caller populates data with
 * paging and list filters, such as plate and carBrand, and optionally urlParam and urlPathParam,
 * then calls build. build reflects over the two parameter objects to produce a query string and a
 * path suffix, serializes data with Gson, and passes everything to buildExpressApi. createResponse
 * provides a Response that parses the reply through Gson into ResponseData. With the parameter
 * classes as declared, only the JSON body carries criteria.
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
 * 获取机动车数据
 */
public class ExpressVideoAnalyseGetVehicles extends OSExpressApiRequest { 

    /**
     * Identifies the placeholder members so that reflection never turns them into URL parameters
     * or path segments.
     */
    private boolean isDefauleField(String fieldName) {
        return (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"));
    }
    
    /**
     * Delegates to buildExpressApi after both URL parts are built. A reflection error in either
     * throws instead of returning false.
     */
    @Override
    public boolean build() {
        
        Gson gson = new Gson();
        // Gson omits unset String fields but writes the initially empty filter lists, such as
        // plate and carBrand, as [].
        return super.buildExpressApi("POST", this.getUrlParam(),this.getUrlPathParam(),"Express.VideoAnalyse.GetVehicles", gson.toJson(this.data));
    }
    
    /**
     * 将字段组装成UrlParam
     * @return
     */
    public String getUrlParam() {
        
        // Grows by string formatting, one name=value pair per accepted field.
        String query = "";
        
        Class cls = this.urlParam.getClass();
        // Only public fields, inherited ones included, are seen, and their order is not guaranteed
        // by the JDK.
        Field[] fieldList = cls.getFields();
               
        for (Field field : fieldList)
        {
            String fieldName = field.getName();
            // 忽略一些默认字段
            if (!this.isDefauleField(fieldName)) {
                try {
                    Object obj = field.get(this.urlParam);
                
                    // Null values are skipped, so an unset field adds nothing.
                    if (null != obj) {
                        String s = ""; // 将字段的数据转换为字符串
                        // Exact type text decides the conversion. A field declared as
                        // ArrayList<String> would not match the List<String> text and would be
                        // sent via toString.
                        String typeName = field.getGenericType().toString();
                        if (typeName.equals("class java.lang.String"))
                            s = (String)obj; 
                        else if (typeName.equals("java.util.List<java.lang.String>"))
                        {
                            // Every element gets a trailing comma: ["A", "B"] becomes "A,B,".
                            for(String it : (List<String>)obj)
                                s = s + it + ",";
                        }
                        else
                            s += obj;
                    
                        // Separates pairs with "&" once the query is non-empty, giving
                        // "k1=v1&k2=v2" for two fields.
                        if(!query.equals("")){
                            query = String.format("%s&%s=%s", query,fieldName, s);
                        }else{
                            query = String.format("%s=%s", fieldName, s); 
                        }
                    }
                } catch (Exception e) {
                    // Wraps any reflection or cast failure in an unchecked exception with a fixed
                    // message, aborting build.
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
        
        // Empty means no extra path. Otherwise each segment is prefixed by "/".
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
                        // Only String and List<String> fields are turned into segments. Others are
                        // silently ignored.
                        String typeName = field.getGenericType().toString();
                        if(typeName.equals("class java.lang.String")){
                            // Empty strings are dropped, so an unset-but-empty value does not add
                            // "//".
                            if(!((String)obj).equals(""))
                                pathQuery =String.format("%s/%s", pathQuery,obj);
                        }else if(typeName.equals("java.util.List<java.lang.String>")){
                            for (String it : (List<String>)obj){
                                // Skips blank list elements, so ["p", "", "q"] adds "/p/q". A null
                                // element throws and is reported through the catch below.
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
     * Returns a Response bound to this endpoint's ResponseData shape.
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
         * Placeholders only. Both are filtered out, leaving the path empty as declared.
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
         * Placeholders only, so the query string is empty as declared.
         */
        public boolean hasFieldOf_nouse;
    }
    
    /**
     * 请求的报文，Json中的data字段
     *
     */
    public static class RequestData {
        
        /**
         * Both paging values are JSON strings and are left out while null.
         */
        public static class PageInfo{
        public String pageNo;
        public String pageSize;
        } // end of PageInfo struct define

        /**
         * Always present as an object in the body because it is created with the request.
         */
        public PageInfo pageInfo = new PageInfo();
        
        public static class SearchInfo{
        /**
         * Like the other list filters below, starts empty and is sent as [] if untouched.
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
         * 车牌号码
         */
        public List<String> plate = new ArrayList<String>();
        /**
         * 车牌颜色
         */
        public List<String> plateColor = new ArrayList<String>();
        /**
         * 车辆品牌
         */
        public List<String> carBrand = new ArrayList<String>();
        
        } // end of SearchInfo struct define

        /**
         * Created eagerly, so callers can add filters directly without creating it first.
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
         * Starts empty. Each element is one vehicle capture with all attributes, box edges
         * included, typed as String.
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
             * 通道ID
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
             * 车辆品牌
             */
            public String carBrand;
            /**
             * 车辆品牌名称
             */
            public String carBrandName;
            /**
             * 车牌号码
             */
            public String plate;
            
            /**
             * 车牌颜色
             */
            public String plateColor;
            
            /**
             * 车牌颜色名称
             */
            public String plateColorName;
            
            
            /**
             * 车牌图片url地址
             */
            public String plateImageUrl;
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
        } // end of PageDataElement struct define
        
      
        
    } // end of ResponseData struct define

    
    
    /**
     * 响应信息
     *
     */
    public static class Response extends OSExpressApiResponse {
        
        
        /**
         * Null until a successful parseData.
         */
        public ResponseData data;
        
        @Override
        public void parseData(String jsondata) {
            Gson gson = new Gson();
            try {
                // Decodes the reply into ResponseData. Keys without a matching field are ignored.
                this.data = gson.fromJson(jsondata, ResponseData.class);
            } catch (JsonParseException e) {
                // The exception is printed and not propagated, so a null data is the only sign of
                // a failed parse.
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
    
} // end of GetVehicles class
