/*
 * Matches a supplied picture against person entries in a face repository, with a similarity
 * threshold and paging. `build` serializes `data` through Gson and sends it with `buildCivilApi`
 * as a POST. The `Response` from `createResponse` parses the reply into a total and a page of
 * person records, each with a `similarity` value. Callers set the image and other fields before
 * `build`, then read `Response.data`.
 */
package com.telberen.client.api.BRM.FaceRepository;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMFaceRepositoryGetByPicture extends CivilApiRequest {

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        /**
         * Gson maps the reply text onto `ResponseData`. A parse error is printed only, and `data`
         * is not assigned.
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

        public String total; /* 总数 */

        public List<PageDataElement> pageData;

        public static class PageDataElement {

            public String birthday; /* 生日 */
            public String gender; /* 性别 */
            public String id; /* GUID标识 */
            public String imageUrl; /* 头像 */
            public String memo; /* 备注 */
            public String name; /* 人物姓名 */
            public String nationality; /* 国籍 */
            public String personId; /* 人物id */
            public String personTypeId; /* 人物类型ID */
            public String personTypeName; /* 人物类型 */
            public String repositoryId; /* 人脸库ID */
            public String repositoryName; /* 人脸库名称 */
            public String similarity; /* 相似度 */
        };


        /**
         * Gson uses this constructor, so `pageData` is an empty list when the reply omits it.
         */
        ResponseData() {
            pageData = new ArrayList<PageDataElement>();
        }
    };

    /**
     * There is no constructor and no list field here, so every field starts null and Gson leaves
     * each unset one out of the body.
     */
    public static class RequestData {

        public String optional; /* 扩展字段 */
        public String imageData; /* 图片Base64数据 */
        public String similarity; /* 相似性门限 */
        public String repositoryId; /* 人脸库ID */
        public String locale; /* 语言 */
        public String page; /* 页码 */
        public String pageSize; /* 页大小 */

    };

    public RequestData data;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * `optional` is passed as the first argument and repeated in the JSON body. A null `data`
     * throws `NullPointerException` here.
     */
    @Override
    public boolean build() {
        Gson g = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.FaceRepository.GetByPicture", g.toJson(data));
    }

    public BRMFaceRepositoryGetByPicture() {
        data = new RequestData();
    }
}
