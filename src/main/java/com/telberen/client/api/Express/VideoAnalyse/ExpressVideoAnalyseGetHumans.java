/*
 * Builds a POST request for the Express.VideoAnalyse.GetHumans call and turns the reply into typed
 * person records. The caller fills the public data, urlParam and urlPathParam fields before build
 * runs. build reflects over urlParam to make a query string and over urlPathParam to make a path
 * suffix, serializes data to JSON with Gson, and passes all three to the inherited
 * buildExpressApi. createResponse supplies a Response whose parseData maps the reply JSON onto
 * ResponseData, a page of PageDataElement entries. With the parameter classes as declared here,
 * both the query and the path come out empty, so only the JSON body carries search criteria.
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
 * 获取人体数据
 */
public class ExpressVideoAnalyseGetHumans extends OSExpressApiRequest { 

    /**
     * Matches the two placeholder members of UrlParam and UrlPathParam, so both reflection loops
     * skip them and they never reach the URL.
     */
    private boolean isDefauleField(String fieldName) {
        return (fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse"));
    }
    
    /**
     * Returns whatever buildExpressApi reports. Both parameter strings are computed first, left to
     * right, so a reflection failure in either throws before anything reaches the base class.
     */
    @Override
    public boolean build() {
        
        Gson gson = new Gson();
        // A default Gson leaves null fields, such as an unset gender, out of the body, while the
        // lists, which start empty, are always sent and appear as [] when nothing was added.
        return super.buildExpressApi("POST", this.getUrlParam(),this.getUrlPathParam(),"Express.VideoAnalyse.GetHumans", gson.toJson(this.data));
    }
    
    /**
     * 将字段组装成UrlParam
     * @return
     */
    public String getUrlParam() {
        
        // Stays empty until the first accepted field, so an empty result means no query parameters
        // at all.
        String query = "";
        
        Class cls = this.urlParam.getClass();
        // getFields returns only public fields, inherited ones included, in no guaranteed order,
        // so the order of pairs in the query is not fixed.
        Field[] fieldList = cls.getFields();
               
        for (Field field : fieldList)
        {
            String fieldName = field.getName();
            // 忽略一些默认字段
            if (!this.isDefauleField(fieldName)) {
                try {
                    // Reads from whatever object is currently assigned to urlParam.
                    Object obj = field.get(this.urlParam);
                
                    // Null fields are left out entirely rather than sent as an empty value.
                    if (null != obj) {
                        String s = ""; // 将字段的数据转换为字符串
                        // The generic type text tells a String from a List<String>. A List of
                        // another element type, or a raw List, falls through to the last branch.
                        String typeName = field.getGenericType().toString();
                        if (typeName.equals("class java.lang.String"))
                            s = (String)obj; 
                        else if (typeName.equals("java.util.List<java.lang.String>"))
                        {
                            // Each element is followed by a comma, so ["a", "b"] becomes "a,b,",
                            // an empty list becomes an empty value, and a null element is appended
                            // as the text null.
                            for(String it : (List<String>)obj)
                                s = s + it + ",";
                        }
                        else
                            s += obj;
                    
                        // The first pair is written bare and each later one is prefixed with an
                        // ampersand, so fields x=1 then y=2 give "x=1&y=2". Names and values are
                        // inserted verbatim.
                        if(!query.equals("")){
                            query = String.format("%s&%s=%s", query,fieldName, s);
                        }else{
                            query = String.format("%s=%s", fieldName, s); 
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as an inaccessible field or a value that does not fit the
                    // cast its type text implied, ends the build with an unchecked exception
                    // carrying only this message.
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
        
        // Collects path segments, each with a leading slash, so a non-empty result always starts
        // with "/".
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
                        // Only String and List<String> fields contribute. Fields of other types,
                        // numbers included, are ignored here even though getUrlParam would send
                        // them.
                        String typeName = field.getGenericType().toString();
                        if(typeName.equals("class java.lang.String")){
                            // Empty strings are dropped so no double slash appears. A String "a"
                            // followed by a list ["b", "", "c"] yields "/a/b/c".
                            if(!((String)obj).equals(""))
                                pathQuery =String.format("%s/%s", pathQuery,obj);
                        }else if(typeName.equals("java.util.List<java.lang.String>")){
                            for (String it : (List<String>)obj){
                                // A null list element makes this equals call throw, and the catch
                                // below turns that into the RuntimeException.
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
     * Hands the base class a Response bound to this endpoint, so the reply is parsed into this
     * class's ResponseData.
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
         * Placeholder pair only. isDefauleField filters out both, so the path stays empty until
         * public String or List<String> fields are added.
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
         * Same placeholders as UrlPathParam. Any new public field added here becomes a name=value
         * pair in the query.
         */
        public boolean hasFieldOf_nouse;
    }
    
    /**
     * 请求的报文，Json中的data字段
     *
     */
    public static class RequestData {
        
        /**
         * Paging values are strings, so Gson writes them as JSON strings, and an unset one is left
         * out of the body.
         */
        public static class PageInfo{
        public String pageNo;
        public String pageSize;
        } // end of PageInfo struct define

        /**
         * Created up front so that pageInfo and searchInfo always appear as objects in the
         * serialized body, even when none of their fields is set.
         */
        public PageInfo pageInfo = new PageInfo();
        
        public static class SearchInfo{
        /**
         * The list filters start empty, so they serialize as [] rather than being omitted.
         */
        public List<String> channelIds = new ArrayList<String>();
        public String startTime;
        public String endTime;
        /**
         * 性别
         */
        public String gender;
        
        /**
         * 上衣颜色
         */
        public List<String> coatColor = new ArrayList<String>();
        /**
         * 下衣颜色
         */
        public List<String> trousersColor = new ArrayList<String>();
        /**
         * 上衣类型
         */
        public String coat;
        /**
         * 下衣类型
         */
        public String trousers;
        /**
         * 携带背包
         */
        public String bag;
        /**
         * 帽子
         */
        public String hat;
        } // end of SearchInfo struct define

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
         * Every attribute of an entry, including the face and body box edges, is typed as String,
         * so callers convert coordinates themselves.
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
             * 大图
             */
            public String pictureUrl;
            /**
             * 人脸图
             */
            public String faceImageUrl;
            
            /**
             * 性别
             */
            public String gender;
            
            /**
             * 口罩
             */
            public String mask;
            /**
             * 年龄
             */
            public String age;
            /**
             * 情绪
             */
            public String emotion;
            /**
             * 胡子
             */
            public String beard;
            /**
             * 眼镜
             */
            public String glasses;
            
            /**
             * 人体大图
             */
            public String humanImageUrl;
                
            /**
             * 上衣颜色
             */
            public String coatColor;
            /**
             * 下衣颜色
             */
            public String trousersColor;
            /**
             * 上衣类型
             */
            public String coat;
            /**
             * 下衣类型
             */
            public String trousers;
            /**
             * 携带背包
             */
            public String bag;
            /**
             * 帽子
             */
            public String hat;
            /**
             * 下衣颜色描述
             */
            public String trousersColorName;
            /**
             * 上衣颜色描述
             */
            public String coatColorName;
            /**
             * 人脸left
             */
            public String faceImageLeft;
            /**
             * 人脸right
             */
            public String faceImageRight;
            /**
             * 人脸top
             */
            public String faceImageTop;
            /**
             * 人脸bottom
             */
            public String faceImageBottom;
            /**
             * 人体left
             */
            public String humanImageLeft;
            /**
             * 人体right
             */
            public String humanImageRight;
            /**
             * 人体top
             */
            public String humanImageTop;
            /**
             * 人体bottom
             */
            public String humanImageBottom;
            
            
        } // end of PageDataElement struct define
        
      
    } // end of ResponseData struct define

    
    
    /**
     * 响应信息
     *
     */
    public static class Response extends OSExpressApiResponse {
        
        
        /**
         * Remains null on a fresh Response until parseData succeeds.
         */
        public ResponseData data;
        
        @Override
        public void parseData(String jsondata) {
            Gson gson = new Gson();
            try {
                // Gson fills a new ResponseData from the reply text. Keys that have no matching
                // field are ignored.
                this.data = gson.fromJson(jsondata, ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed reply is only printed, not rethrown, so callers learn of it by
                // finding data still null.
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
    
} // end of GetHumans class
