/*
 * Fetches one person's record from BRM.FacePerson.GetPerson with the GET method and maps the reply
 * onto ResponseData, whose fields mirror one PageDataElement of the list call. The request is
 * built from the Gson JSON of data, which holds only locale and optional.
 */
package com.telberen.client.api.BRM.FacePerson;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMFacePersonGetPerson extends CivilApiRequest{


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        com.google.gson.Gson gsonObj = new com.google.gson.Gson();

        // The serialized data is handed over here just as for the other methods. With nothing set
        // it is {}.
        return buildCivilApi( this.data.optional
                ,"GET"
                ,"BRM.FacePerson.GetPerson"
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
                // Gson ignores reply keys not named in ResponseData, and each field missing from
                // the reply stays null. gender and birthday stay the raw strings sent.
                data = gsonObj.fromJson( responseData.toString() , ResponseData.class );
            }
            catch( com.google.gson.JsonParseException ex ){
                ex.printStackTrace();
            }

        }
    }

    public static class ResponseData{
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

    public static class RequestData {

        public String locale;

        public String optional;

    }
}
