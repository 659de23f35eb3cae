/*
 * Queries BRM.Device.GetMediaVKs by POST for the key records of one device between a start and an
 * end time, and maps the reply onto a list of VksElement entries. data is serialized whole by
 * Gson. Response.parseData turns the org.json reply into text before Gson binds it to
 * ResponseData.
 */
package com.telberen.client.api.BRM.Device;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMDeviceGetMediaVKs extends CivilApiRequest{


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        com.google.gson.Gson gsonObj = new com.google.gson.Gson();

        // For example, deviceCode "D1" with both dates and optional unset gives the body
        // {"deviceCode":"D1"}, since Gson omits null fields.
        return buildCivilApi( this.data.optional
                ,"POST"
                ,"BRM.Device.GetMediaVKs"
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
         * Gson builds ResponseData through its no-argument constructor, so a reply without a vks
         * key leaves this list empty rather than null.
         */
        public List<VksElement> vks = new ArrayList<VksElement>(); // 密钥列表

        public static class VksElement{
            public String vkId; // 密钥ID
            public String algorithm; // 算法
            public String vkValue; // 密钥值
            public String createDate; // 创建时间 yyyy-MM-dd hh:mm:ss
        }
    }

    public static class RequestData {

        public String startDate; // 开始时间 yyyy-MM-dd hh:mm:ss

        public String endDate; // 结束时间 yyyy-MM-dd hh:mm:ss

        public String deviceCode;

        public String optional;

    }
}
