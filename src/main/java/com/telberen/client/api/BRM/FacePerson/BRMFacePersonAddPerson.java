/*
 * Adds a person by POSTing data to BRM.FacePerson.AddPerson and maps the reply onto ResponseData
 * with the new id and face image URL. Every request field is a String passed on unchecked. The
 * fields marked =* are not enforced here, so leaving one null simply drops its key from the Gson
 * body.
 */
package com.telberen.client.api.BRM.FacePerson;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMFacePersonAddPerson extends CivilApiRequest{


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        com.google.gson.Gson gsonObj = new com.google.gson.Gson();

        return buildCivilApi( this.data.optional
                ,"POST"
                ,"BRM.FacePerson.AddPerson"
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
                // If the reply fails to parse, id and faceUrl are unavailable because data stays
                // null.
                ex.printStackTrace();
            }

        }
    }

    public static class ResponseData{
        public String faceUrl; // 人员人脸图片URL
        public String id; // 人员ID
    }

    public static class RequestData {

        public String name; // =* 人员名称

        public String repositoryId; // =* 名单库ID

        public String personTypeId; // =* 分类ID

        public String personId; // =* 人员信息自定义唯一id 给用户扩展使用

        public String birthday; // yyyy-MM-DD 出生日期

        public String gender; // 性别 0-男 1-女

        public String memo; // 备注

        public String nationality; // 国籍

        /**
         * The picture travels as one base64 string inside the JSON text, so the whole encoded
         * image is held in memory during serialization.
         */
        public String faceImageData; // =* 人员base64格式的图片数据

        public String locale;

        public String optional;

    }
}
