/*
 * Fetches all users as id and name pairs. `build` sends `data`, which holds only `optional`, as a
 * Gson JSON POST body through `buildCivilApi`. `createResponse` returns the `Response` whose
 * `parseData` maps the reply into a list of `ResultsElement` entries.
 */
package com.telberen.client.api.BRM.User;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMUserGetUsers extends CivilApiRequest {

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        /**
         * Gson reads the reply text into `ResponseData`. A parse failure is printed and leaves
         * `data` unassigned.
         */
        @Override
        public void parseData(JSONObject object) {
            Gson g = new Gson();
            try {
                data = g.fromJson(object.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    };

    public static class ResponseData {

        public List<ResultsElement> results;

        public static class ResultsElement {

            public String userId; /* 用户id */
            public String userName; /* 用户名称 */
        };


        /**
         * Gson's use of this constructor keeps `results` an empty list when the reply omits it.
         */
        ResponseData() {
            results = new ArrayList<ResultsElement>();
        }
    };

    public static class RequestData {

        public String optional; /* 扩展字段 */

    };

    public RequestData data;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * With `optional` unset the body serializes to `{}`, since Gson skips nulls. A null `data`
     * throws `NullPointerException` at this line.
     */
    @Override
    public boolean build() {
        Gson g = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.User.GetUsers", g.toJson(data));
    }

    public BRMUserGetUsers() {
        data = new RequestData();
    }
}
