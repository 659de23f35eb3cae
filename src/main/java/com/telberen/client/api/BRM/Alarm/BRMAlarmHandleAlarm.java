/*
 * Submits a handling update for one alarm through BRM.Alarm.HandleAlarm. build serializes data
 * with Gson and passes it to buildCivilApi. The reply is mapped through the Response from
 * createResponse into a ResponseData with almost nothing to read.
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

public class BRMAlarmHandleAlarm extends CivilApiRequest {

    /**
     * ************************** build data *****************************
     */

    public static class RequestData {
        public String handleStatus;
        public String comment;
        /**
         * Initialized empty, so it is always sent as []. For example, with only alarmCode and
         * handleStatus set, the body holds those two keys plus "mailReceivers":[], while unset
         * strings are omitted.
         */
        public List<String> mailReceivers = new ArrayList<>();
        public String alarmCode;
        public String handleMessage;
        public String optional;
        public String handleUser;
    }

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi(this.data.optional, "POST", "BRM.Alarm.HandleAlarm", gson.toJson(this.data));
    }

    /**
     * ************************* parse response data ***************************
     */

    public static class ResponseData {
        /**
         * _nouse and hasFieldOf_nouse are filled only when the reply has keys with exactly those
         * names; otherwise they stay 0 and false. Gson does not set the boolean from the presence
         * of the other key.
         */
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonResponse) {
            //using google gson parse JsonObject string
            Gson gson = new Gson();
            try {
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
