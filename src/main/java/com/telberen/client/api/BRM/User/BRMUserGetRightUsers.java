/*
 * Fetches the user names tied to a resource id. `build` serializes `data` with Gson and hands it
 * to `buildCivilApi` as a POST, with `optional` passed as well. `createResponse` supplies the
 * `Response` whose `parseData` reads the reply into a list of names.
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

public class BRMUserGetRightUsers extends CivilApiRequest {

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        /**
         * Gson turns the reply text into `ResponseData`. On `JsonParseException` the trace is
         * printed and `data` is not assigned.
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

        public List<String> users; /* 用户名列表 */

        /**
         * Because Gson calls this constructor, `users` is an empty list if the reply lacks the
         * key.
         */
        ResponseData() {
            users = new ArrayList<String>();
        }
    };

    public static class RequestData {

        public String resourceId; /* 资源ID */
        public String optional; /* 扩展字段 */

    };

    public RequestData data;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * `resourceId` is sent only when set, as Gson omits nulls. `data` must be non-null or
     * `data.optional` throws.
     */
    @Override
    public boolean build() {
        Gson g = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.User.GetRightUsers", g.toJson(data));
    }

    public BRMUserGetRightUsers() {
        data = new RequestData();
    }
}
