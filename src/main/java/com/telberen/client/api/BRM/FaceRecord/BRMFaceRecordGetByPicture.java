/*
 * Searches recorded face captures by similarity to a supplied picture, narrowed by time range and
 * device channels, with paging and ordering fields. `build` turns `data` into a JSON POST body
 * through Gson and `buildCivilApi`. The `Response` from `createResponse` parses the reply into a
 * total plus a page of records, each carrying a `similarity` value. Callers set `data` before
 * `build` and read `Response.data` after the reply is parsed.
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

public class BRMFaceRecordGetByPicture extends CivilApiRequest {

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        /**
         * The JSON object is re-serialized to text and read back by Gson into `ResponseData`.
         * Parse errors are only printed, leaving `data` unassigned.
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

        public String total; /* 总数量 */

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
            public String similarity; /* 相似度 */
        };


        /**
         * Gson invokes this constructor, so a reply without `pageData` yields an empty list rather
         * than null.
         */
        ResponseData() {
            pageData = new ArrayList<PageDataElement>();
        }
    };

    public static class RequestData {

        public String optional; /* 扩展字段 */
        public String imageData; /* 图片Base64数据 */
        public String similarity; /* 相似性门限 */
        public String beginTime; /* 开始时间 */
        public String endTime; /* 结束时间 */
        public List<String> channelIds; /* 设备ID */
        public String direction; /* 方向 */
        public String orderType; /* 排序 */
        public String locale; /* 语言 */
        public String page; /* 页码 */
        public String pageSize; /* 页大小 */

        /**
         * `channelIds` is pre-created, so it is always sent, as `[]` when no channel was added.
         * Other unset fields are null and omitted from the body.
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
     * `optional` is sent as the first argument and again inside the JSON body. A null `data` would
     * throw `NullPointerException` at this line.
     */
    @Override
    public boolean build() {
        Gson g = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.FaceRecord.GetByPicture", g.toJson(data));
    }

    public BRMFaceRecordGetByPicture() {
        data = new RequestData();
    }
}
