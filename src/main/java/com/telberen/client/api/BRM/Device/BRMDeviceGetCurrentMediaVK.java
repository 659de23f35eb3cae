/*
 * Asks BRM.Device.GetCurrentMediaVK, by POST, about the device named in data.deviceCode. It maps
 * the reply onto one ResponseData with the key id, algorithm, value and creation time.
 */
package com.telberen.client.api.BRM.Device;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMDeviceGetCurrentMediaVK extends CivilApiRequest{


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        com.google.gson.Gson gsonObj = new com.google.gson.Gson();

        // deviceCode is sent only inside the Gson body, and Gson drops it when null, so an unset
        // code produces {} or just the optional key.
        return buildCivilApi( this.data.optional
                ,"POST"
                ,"BRM.Device.GetCurrentMediaVK"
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
        public String vkId; // 密钥ID
        public String algorithm; // 算法
        public String vkValue; // 密钥值
        /**
         * createDate is kept as the raw text. No date parsing happens here, so a bad format goes
         * undetected.
         */
        public String createDate; // 创建时间 yyyy-MM-dd hh:mm:ss
    }

    public static class RequestData {

        public String deviceCode;

        public String optional;

    }
}
