/*
 * Retrieves the stay-number rule behind one alarm through BRM.Alarm.GetAlarmStayNumberRuleInfo.
 * build serializes data with Gson and hands it to buildCivilApi. The Response made by
 * createResponse maps the reply into ResponseData: rule fields at the top, then a channelRules
 * list, each channel with its own deviceRules list.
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

public class BRMAlarmGetAlarmStayNumberRuleInfo extends CivilApiRequest {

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
        return buildCivilApi(this.data.optional, "POST", "BRM.Alarm.GetAlarmStayNumberRuleInfo", gson.toJson(this.data));
    }

    /**
     * ************************* parse response data ***************************
     */

    public static class ResponseData {
        public static class ChannelRulesElement {
            public static class DeviceRulesElement {
                public String deviceRuleCode;
                public String deviceRuleName;
            }

            public String channelName;
            /**
             * Empty by default, so a channel without deviceRules in the reply gives an empty list,
             * not null.
             */
            public List<DeviceRulesElement> deviceRules = new ArrayList<>();
            public String channelId;
            /**
             * Defaults to 0 when absent. A non-numeric value such as "yes" makes Gson throw
             * JsonSyntaxException, a JsonParseException subtype, which parseData catches.
             */
            public int abnormal;
        }

        public List<ChannelRulesElement> channelRules = new ArrayList<>();
        /**
         * These int fields read 0 when the key is missing, which cannot be told apart from a real
         * 0 sent by the server.
         */
        public int ruleThreshold;
        public int ruleId;
        public String ruleName;
        public int stayNumber;
        public String alarmCode;
        public String alarmTime;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonResponse) {
            //using google gson parse JsonObject string
            Gson gson = new Gson();
            try {
                // On any JsonParseException, including a bad int value, the trace is printed and
                // data stays null.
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
