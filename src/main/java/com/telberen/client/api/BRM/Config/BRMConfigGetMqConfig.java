/*
 * Sends BRM.Config.GetMqConfig as a POST and maps the reply onto ResponseData, which holds the
 * address, the user name and password, and two flags. The request body is the Gson JSON of data,
 * whose only field is optional, so an unset optional yields {}.
 */
package com.telberen.client.api.BRM.Config;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMConfigGetMqConfig extends CivilApiRequest{


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        com.google.gson.Gson gsonObj = new com.google.gson.Gson();

        return buildCivilApi( this.data.optional
                ,"POST"
                ,"BRM.Config.GetMqConfig"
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
        public String addr; // 地址
        public String userName;
        public String password;
        /**
         * Both flags stay Strings exactly as the server sends them. Nothing here converts them to
         * booleans, and a missing key leaves null.
         */
        public String enableTls; // 0-否 1-是
        public String mqtt; // 是否仅使用mqtt(认证中心使用)
    }

    public static class RequestData {

        public String optional;

    }
}
