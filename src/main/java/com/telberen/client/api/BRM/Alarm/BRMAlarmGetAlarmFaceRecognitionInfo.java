/*
 * Requests the face recognition details of a single alarm and maps the reply onto one flat object.
 * The caller fills data and calls build, which serializes it with Gson and passes it to
 * buildCivilApi under BRM.Alarm.GetAlarmFaceRecognitionInfo. The Response from createResponse then
 * maps the returned JSON onto ResponseData.
 */
package com.telberen.client.api.BRM.Alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMAlarmGetAlarmFaceRecognitionInfo extends CivilApiRequest {

    /**
     * ************************** build data *****************************
     */

    public static class RequestData {
        public String alarmCode;
        public String optional;
    }

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        // Gson drops null fields, so with only alarmCode set the body holds just that key.
        // optional is passed as the first argument and also appears in the body when set.
        return buildCivilApi(this.data.optional, "POST", "BRM.Alarm.GetAlarmFaceRecognitionInfo", gson.toJson(this.data));
    }

    /**
     * ************************* parse response data ***************************
     */

    public static class ResponseData {
        public String alarmCode;
        public String alarmTime;
        public String name;
        public String gender;
        public String birthday;
        public String nationality;
        public String personTypeName;
        public String similarity;
        public String repositoryName;
        public String personId;
        public String detectionImageUrl;
        public String repositoryImageUrl;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonResponse) {
            //using google gson parse JsonObject string
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, so data stays null on a fresh
                // Response. Keys missing from the reply leave their fields null.
                this.data = gson.fromJson(jsonResponse.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
