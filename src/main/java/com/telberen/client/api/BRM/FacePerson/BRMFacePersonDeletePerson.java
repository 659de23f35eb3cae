/*
 * Issues BRM.FacePerson.DeletePerson with the DELETE method, sending the Gson JSON of data, which
 * holds only locale and optional. The reply is bound to ResponseData, whose two fields are
 * primitives.
 */
package com.telberen.client.api.BRM.FacePerson;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMFacePersonDeletePerson extends CivilApiRequest{


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        com.google.gson.Gson gsonObj = new com.google.gson.Gson();

        // With locale "en" and optional unset, the body becomes {"locale":"en"}.
        return buildCivilApi( this.data.optional
                ,"DELETE"
                ,"BRM.FacePerson.DeletePerson"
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
         * These are primitives, so keys absent from the reply leave false and 0 rather than null.
         * data itself is still null when parsing fails.
         */
        public boolean hasFieldOf_nouse;
        public int _nouse;
    }

    public static class RequestData {

        public String locale;

        public String optional;

    }
}
