/*
 * Searches face-recognition alarms through BRM.Alarm.QueryFaceAlarms, using the same request shape
 * as the general alarm query. The caller fills data.searchInfo for filters, data.pageInfo for
 * paging and data.orderInfo for sorting, then calls build, which serializes everything with Gson
 * and passes it to buildCivilApi. The Response from createResponse maps the reply into alarms;
 * each element adds a nested faceRecognition object and has no gpsX or gpsY fields.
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

public class BRMAlarmQueryFaceAlarms extends CivilApiRequest {

    /**
     * ************************** build data *****************************
     */

    public static class RequestData {
        public static class SearchInfo {
            public String endAlarmDate;
            public String channelId;
            /**
             * alarmStatus, handleStatus, alarmType and alarmGrade start empty and are always sent
             * as []. Adding "1" to alarmStatus sends "alarmStatus":["1"].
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

        /**
         * Both values are Strings and are omitted when null, so paging is left to the server
         * unless the caller sets them.
         */
        public static class PageInfo {
            public String pageNo;
            public String pageSize;
        }

        public static class OrderInfo {
            public String direction;
            public String orderType;
        }

        /**
         * These objects are always present. With nothing set, the body is pageInfo {}, orderInfo
         * {} and searchInfo holding only its four empty lists.
         */
        public PageInfo pageInfo = new PageInfo();
        public OrderInfo orderInfo = new OrderInfo();
        public SearchInfo searchInfo = new SearchInfo();
        public String optional;
    }

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        // optional is passed separately as the first argument and is also included in the
        // serialized body when set.
        return buildCivilApi(this.data.optional, "POST", "BRM.Alarm.QueryFaceAlarms", gson.toJson(this.data));
    }

    /**
     * ************************* parse response data ***************************
     */

    public static class ResponseData {
        public static class AlarmsElement {
            /**
             * Holds the match details for one alarm. Its fields are all Strings, including
             * similarity, so any numeric comparison requires parsing first.
             */
            public static class FaceRecognition {
                public String birthday;
                public String detectionImageUrl;
                public String gender;
                public String repositoryImageUrl;
                public String name;
                public String nationality;
                public String personTypeName;
                public String similarity;
                public String repositoryName;
                public String personId;
            } // end class FaceRecognition

            /**
             * If the reply omits faceRecognition, this empty instance remains, so
             * faceRecognition.name reads null instead of faceRecognition itself being null. An
             * explicit JSON null would replace it with null.
             */
            public FaceRecognition faceRecognition = new FaceRecognition();
            public String pictureSize;
            public String channelName;
            public String handleUser;
            public String mailReceivers;
            public String handleDate;
            public String memo;
            public String picture;
            public String alarmGrade;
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
        } // end class AlarmsElement

        /**
         * Empty when the reply has no alarms key, indistinguishable from an empty result page.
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
                // A JsonParseException is printed and swallowed, leaving data null; a null
                // jsonResponse throws NullPointerException, which is not caught here.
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
