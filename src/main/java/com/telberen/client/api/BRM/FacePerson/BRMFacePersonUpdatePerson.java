/*
 * Updates a person by sending data with the PUT method to BRM.FacePerson.UpdatePerson, and maps
 * the reply onto the person's id and face image URL. The request carries the same fields as
 * AddPerson plus id. The =* marks are not enforced here.
 */
package com.telberen.client.api.BRM.FacePerson;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMFacePersonUpdatePerson extends CivilApiRequest{


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        com.google.gson.Gson gsonObj = new com.google.gson.Gson();

        // Gson omits null fields, so any field left unset, faceImageData included, is absent from
        // the body rather than sent as null.
        return buildCivilApi( this.data.optional
                ,"PUT"
                ,"BRM.FacePerson.UpdatePerson"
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
        public String faceUrl; // 人员人脸图片URL
        public String id; // 人员ID
    }

    public static class RequestData {

        public String name; // =* 人员名称

        public String repositoryId; // 名单库ID

        public String personTypeId; // =* 分类ID

        public String personId; // =* 人员信息自定义唯一id 给用户扩展使用

        public String birthday; // yyyy-MM-DD 出生日期

        public String gender; // 性别 0-男 1-女

        public String memo; // 备注

        public String nationality; // 国籍

        public String faceImageData; // base64格式的图片数据,如不存在，则不修改人脸图片

        /**
         * Of the person requests shown, only this one carries id in its body. It is a String and
         * is not checked before sending.
         */
        public String id;

        public String locale;

        public String optional;

    }
}
