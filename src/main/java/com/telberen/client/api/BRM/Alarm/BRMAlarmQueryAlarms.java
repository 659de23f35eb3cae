/*
 * Runs a paged, filtered, ordered search for alarms through BRM.Alarm.QueryAlarms. The caller sets
 * fields inside data.searchInfo, data.pageInfo and data.orderInfo, then calls build, which
 * serializes the whole tree with Gson and passes it to buildCivilApi. The Response from
 * createResponse maps the reply into a list of AlarmsElement records plus queryTime. Every scalar
 * in both directions is a String, so numeric or date values travel as text.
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

public class BRMAlarmQueryAlarms extends CivilApiRequest {

    /**
     * ************************** build data *****************************
     */

    public static class RequestData {
        public static class SearchInfo {
            public String endAlarmDate;
            public String channelId;
            /**
             * The four list filters start empty and, unlike null strings, are always serialized as
             * [].
             */
            public List<String> alarmStatus = new ArrayList<>();
            public List<String> handleStatus = new ArrayList<>();
            public List<String> alarmType = new ArrayList<>();
            public String startAlarmDate;
            public List<String> alarmGrade = new ArrayList<>();
            public String deviceCode;
            public String endHandleDate;
            public String alarmCode;
            public String startHandleDate;
            public String orgCode;
            public String alarmId;
            public String handleUser;
        }

        public static class PageInfo {
            /**
             * Strings, so they serialize quoted: setting pageNo to "1" sends "pageNo":"1", not a
             * number.
             */
            public String pageNo;
            public String pageSize;
        }

        public static class OrderInfo {
            public String direction;
            public String orderType;
        }

        /**
         * The nested objects are always created, so they always appear. With nothing set, the body
         * has pageInfo and orderInfo as {} and searchInfo carrying only its four empty lists.
         */
        public PageInfo pageInfo = new PageInfo();
        public OrderInfo orderInfo = new OrderInfo();
        public SearchInfo searchInfo = new SearchInfo();
        public String optional;
    }

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        // optional is passed separately as the first argument and is also part of the serialized
        // body when non-null.
        return buildCivilApi(this.data.optional, "POST", "BRM.Alarm.QueryAlarms", gson.toJson(this.data));
    }

    /**
     * ************************* parse response data ***************************
     */

    public static class ResponseData {
        public static class AlarmsElement {
            public String pictureSize;
            public String channelName;
            /**
             * Coordinates are kept as Strings, so callers must parse them before doing arithmetic.
             */
            public String gpsX;
            public String handleUser;
            public String mailReceivers;
            public String handleDate;
            public String memo;
            public String picture;
            public String alarmGrade;
            public String gpsY;
            public String alarmStatus;
            public String handleMessage;
            public String alarmDate;
            public String alarmId;
            public String channelId;
            public String deviceCode;
            public String handleStatus;
            public String deviceName;
            public String alarmCode;
            public String alarmType;
        }

        /**
         * Empty when the reply lacks an alarms key, so a missing key and a zero-result page look
         * the same.
         */
        public List<AlarmsElement> alarms = new ArrayList<>();
        public String queryTime;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonResponse) {
            //using google gson parse JsonObject string
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null on a fresh
                // Response; any other exception escapes this method.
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
