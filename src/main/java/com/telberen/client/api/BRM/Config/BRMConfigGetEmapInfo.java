/*
 * Sends BRM.Config.GetEmapInfo as a POST carrying data serialized by Gson, and maps the reply onto
 * ResponseData, which keeps only addr. The caller fills data before build, and createResponse
 * supplies the Response whose parseData is then given the reply JSON.
 */
package com.telberen.client.api.BRM.Config;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMConfigGetEmapInfo extends CivilApiRequest{


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        com.google.gson.Gson gsonObj = new com.google.gson.Gson();

        // Gson skips null fields, so an unset optional gives the body {}. A set optional goes both
        // as the first argument and inside the body.
        return buildCivilApi( this.data.optional
                ,"POST"
                ,"BRM.Config.GetEmapInfo"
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
        public String addr; // 地图地址(mapge\mapgedemo\shanxi2.mapg) 
    }

    public static class RequestData {

        public String optional;

    }
}
