/*
 * Fetches the handling history of one alarm, identified by alarmCode, through
 * BRM.Alarm.GetAlarmProcedures. build serializes data with Gson and hands it to buildCivilApi. The
 * Response returned by createResponse maps the reply into ResponseData, whose procedures list
 * holds one ProceduresElement per item of the reply's procedures array.
 */
package com.telberen.client.api.BRM.Alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMAlarmGetAlarmProcedures extends CivilApiRequest {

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
        return buildCivilApi(this.data.optional, "POST", "BRM.Alarm.GetAlarmProcedures", gson.toJson(this.data));
    }

    /**
     * ************************* parse response data ***************************
     */

    public static class ResponseData {
        public static class ProceduresElement {
            public String handleMessage;
            public String handleStatus;
            public String handleUser;
            public String handleDate;
        }

        /**
         * Starts empty, so a reply without a procedures key still gives an empty list; Gson keeps
         * initializer values for absent keys.
         */
        public List<ProceduresElement> procedures = new ArrayList<>();
        public String alarmCode;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonResponse) {
            //using google gson parse JsonObject string
            Gson gson = new Gson();
            try {
                // Malformed JSON raises JsonParseException, which is only printed, leaving data
                // null; callers need a null check before reading procedures.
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
