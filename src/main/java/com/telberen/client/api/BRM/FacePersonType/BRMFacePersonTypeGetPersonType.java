/*
 * Fetches the list of person types. `build` serializes `data` to JSON with Gson and passes it,
 * with `optional` and the GET method, to `buildCivilApi`. `createResponse` returns the `Response`
 * whose `parseData` fills a `ResponseData` from the reply, so callers set `data` fields before
 * `build` and read `Response.data` afterwards.
 */
package com.telberen.client.api.BRM.FacePersonType;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMFacePersonTypeGetPersonType extends CivilApiRequest {

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        /**
         * Gson maps the JSON text of `object` onto `ResponseData`. A `JsonParseException` is only
         * printed, so on a malformed reply this call leaves `data` unassigned.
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

            public String personTypeId; /* 人物类型id */
            public String personTypeName; /* 人物类型 */
        };


        /**
         * Gson calls this no-argument constructor, so `results` is an empty list, not null, when
         * the reply has no `results` key.
         */
        ResponseData() {
            results = new ArrayList<ResultsElement>();
        }
    };

    public static class RequestData {

        public String locale; /* 语言 */
        public String optional; /* 扩展字段 */
    };

    public RequestData data;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * `optional` travels twice, as the first argument and inside the JSON body. Gson omits null
     * fields by default, so an untouched request sends `{}`.
     */
    @Override
    public boolean build() {
        Gson g = new Gson();
        return buildCivilApi(data.optional, "GET", "BRM.FacePersonType.GetPersonType", g.toJson(data));
    }

    public BRMFacePersonTypeGetPersonType() {
        data = new RequestData();
    }
}
