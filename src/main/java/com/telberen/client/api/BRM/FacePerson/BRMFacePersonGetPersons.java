/*
 * Pages through people with a POST to BRM.FacePerson.GetPersons, sending sort, page and search
 * settings. It maps the reply onto a total and a list of PageDataElement records. data is
 * serialized whole by Gson and Response.parseData binds the reply back with Gson, so field names
 * here must match the JSON keys exactly.
 */
package com.telberen.client.api.BRM.FacePerson;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMFacePersonGetPersons extends CivilApiRequest{


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        com.google.gson.Gson gsonObj = new com.google.gson.Gson();

        // orderInfo, pageInfo and searchInfo start non-null, so they are always sent as objects.
        // With only pageNo "1" and pageSize "20" set, the body is
        // {"orderInfo":{},"pageInfo":{"pageNo":"1","pageSize":"20"},"searchInfo":{}}.
        return buildCivilApi( this.data.optional
                ,"POST"
                ,"BRM.FacePerson.GetPersons"
                ,gsonObj.toJson(this.data) );
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }


    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject responseData){
            com.google.gson.Gson gsonObj = new com.google.gson.Gson();
            try{
                data = gsonObj.fromJson( responseData.toString() , ResponseData.class );
            }
            catch( com.google.gson.JsonParseException ex ){
                ex.printStackTrace();
            }

        }
    }

    public static class ResponseData{
        /**
         * total arrives as a String, so counting pages needs an explicit parse. For example, total
         * "45" with pageSize "20" means three pages.
         */
        public String total; // 总条数
        /**
         * This stays an empty list when the reply has no pageData key, because Gson keeps the
         * field initializers run by the no-argument constructor.
         */
        public List<PageDataElement> pageData = new ArrayList<PageDataElement>(); // 人员信息列表

        public static class PageDataElement{
            public String name; // 人名
            public String repositoryName; // 名单库名称
            public String personTypeName; // 分类名称
            public String birthday; // 出生日期
            public String gender; // 性别
            public String memo; // 备注
            public String nationality; // 国籍
            public String id; // 人员ID
            public String repositoryId; // 名单库ID
            public String personTypeId; // 人员分类ID
            public String personId; // 人员自定义ID
            public String imageUrl; // 人员人脸图片URL
        }
    }

    public static class RequestData {

        public String locale;

        public String optional;

        public OrderInfo orderInfo = new OrderInfo();

        public static class OrderInfo{
            public String orderType; // =* 排序列名  name\repositoryId\personTypeId\gender\createDate
            public String direction; // =* 排序方向 asc\desc
        }

        public PageInfo pageInfo = new PageInfo();

        public static class PageInfo{
            public String pageNo;
            public String pageSize; // =* 每页条数
        }

        public SearchInfo searchInfo = new SearchInfo();

        public static class SearchInfo{
            public String searchKey; // 查询关键字 可选 如果无查询则为空
        }
    }
}
