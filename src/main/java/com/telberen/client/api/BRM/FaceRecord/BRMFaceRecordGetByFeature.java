/*
 * Searches recorded face captures by attributes such as time range, expression, gender, age range,
 * glasses and device channels. `build` serializes `data` with Gson and hands it to `buildCivilApi`
 * as a POST, with `optional` passed alongside. `createResponse` supplies the `Response` whose
 * `parseData` turns the reply into a list of `PageDataElement` records. Callers fill `data`
 * between construction and `build`, then read `Response.data`.
 */
package com.telberen.client.api.BRM.FaceRecord;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMFaceRecordGetByFeature extends CivilApiRequest {

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        /**
         * Gson maps the reply's JSON text onto `ResponseData`. A `JsonParseException` is printed
         * and swallowed, so `data` is not assigned by a failed parse.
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

        public List<PageDataElement> pageData;

        public static class PageDataElement {

            public String age; /* 年龄段 */
            public String beard; /* 胡子 */
            public String beginTime; /* 记录时间 */
            public String channelId; /* 所属设备ID */
            public String channelName; /* 所属设备名称 */
            public String emotion; /* 表情 */
            public String eye; /* 眼睛 */
            public String faceImageUrl; /* 附图地址 */
            public String fringe; /* 刘海 */
            public String gender; /* 性别 */
            public String glasses; /* 眼镜 */
            public String id; /* GUID */
            public String mask; /* 口罩 */
            public String mouth; /* 张嘴 */
            public String pictureUrl; /* 原图地址 */
        };


        /**
         * Because Gson uses this constructor, `pageData` stays an empty list when the reply lacks
         * that key.
         */
        ResponseData() {
            pageData = new ArrayList<PageDataElement>();
        }
    };

    public static class RequestData {

        public String optional; /* 扩展字段 */
        public String beginTime; /* 开始时间 */
        public String endTime; /* 结束时间 */
        public String emotion; /* 表情 */
        public String gender; /* 性别 */
        public String beginAge; /* 开始年龄 */
        public String endAge; /* 结束年龄 */
        public String glasses; /* 眼镜 */
        public List<String> channelIds; /* 设备ID */
        public String locale; /* 语言 */
        /**
         * Paging and age fields are strings, so Gson sends them quoted: setting `page` to "2" puts
         * `"page":"2"` in the body.
         */
        public String page; /* 页码 */
        public String pageSize; /* 页大小 */

        /**
         * `channelIds` starts empty, so an untouched request still sends `"channelIds":[]`. Null
         * String fields are left out, since Gson skips nulls by default.
         */
        RequestData() {
            channelIds = new ArrayList<String>();
        }
    };

    public RequestData data;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * `data` must be non-null here, or reading `data.optional` throws `NullPointerException`. The
     * constructor supplies an instance, but the field is public and can be replaced.
     */
    @Override
    public boolean build() {
        Gson g = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.FaceRecord.GetByFeature", g.toJson(data));
    }

    public BRMFaceRecordGetByFeature() {
        data = new RequestData();
    }
}
