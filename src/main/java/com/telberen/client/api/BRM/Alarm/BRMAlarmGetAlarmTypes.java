/*
 * Lists the available alarm types, grouped, through BRM.Alarm.GetAlarmTypes, with locale as the
 * only query field. build serializes data with Gson and passes it to buildCivilApi. The Response
 * from createResponse maps the reply into a list of groups, each holding its own list of
 * AlarmTypesElement entries.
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

public class BRMAlarmGetAlarmTypes extends CivilApiRequest {

    /**
     * ************************** build data *****************************
     */

    public static class RequestData {
        /**
         * Gson omits null fields, so with neither locale nor optional set the serialized body is
         * just {}.
         */
        public String locale;
        public String optional;
    }

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi(this.data.optional, "POST", "BRM.Alarm.GetAlarmTypes", gson.toJson(this.data));
    }

    /**
     * ************************* parse response data ***************************
     */

    public static class ResponseData {
        public static class GroupsElement {
            public static class AlarmTypesElement {
                public String other;
                public String alarmTypeId;
                public String alarmTypeName;
            }

            public String groupId;
            public String groupName;
            /**
             * Initialized empty, so a group without an alarmTypes key can be iterated without a
             * null check.
             */
            public List<AlarmTypesElement> alarmTypes = new ArrayList<>();
        }

        public List<GroupsElement> groups = new ArrayList<>();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonResponse) {
            //using google gson parse JsonObject string
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null; absent groups
                // yield an empty list, but a failed parse yields no ResponseData at all.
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
