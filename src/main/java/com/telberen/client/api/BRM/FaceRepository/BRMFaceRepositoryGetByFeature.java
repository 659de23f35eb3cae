/*
 * Queries person entries stored in face repositories by name, person id, gender, age range, person
 * type and repository. `build` serializes `data` with Gson and passes it to `buildCivilApi` as a
 * POST, together with `optional`. `createResponse` supplies the `Response`, whose `parseData` maps
 * the reply into a total and a page of person records. Fill `data` before `build`, read
 * `Response.data` after parsing.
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

public class BRMFaceRepositoryGetByFeature extends CivilApiRequest {

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        /**
         * Gson converts the reply text into `ResponseData`. On `JsonParseException` the stack
         * trace is printed and `data` is left unassigned.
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
            public String personId; /* 人物uuid */
            public String personTypeId; /* 人物类型ID */
            public String personTypeName; /* 人物类型 */
            public String repositoryId; /* 人脸库ID */
            public String repositoryName; /* 人脸库名称 */
        };


        /**
         * The no-argument constructor is what Gson calls, so `pageData` is an empty list when the
         * key is absent.
         */
        ResponseData() {
            pageData = new ArrayList<PageDataElement>();
        }
    };

    public static class RequestData {

        public String optional; /* 扩展字段 */
        public String personName; /* 人物姓名 */
        public String personId; /* 人物id */
        public String gender; /* 性别 */
        public String beginAge; /* 开始年龄 */
        public String endAge; /* 结束年龄 */
        public List<String> personTypeIds; /* 人物类型ID */
        public String repositoryId; /* 人脸库ID */
        public String locale; /* 语言 */
        /**
         * Strings here are sent quoted, so `beginAge` "20" and `endAge` "30" appear as
         * `"beginAge":"20","endAge":"30"`.
         */
        public String page; /* 页码 */
        public String pageSize; /* 页大小 */

        /**
         * `personTypeIds` starts empty, so the body always carries `"personTypeIds":[]` unless ids
         * are added. Null String fields are dropped by Gson's default settings.
         */
        RequestData() {
            personTypeIds = new ArrayList<String>();
        }
    };

    public RequestData data;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * Reads `data.optional` first, so `data` must not be null. `optional` is also serialized
     * inside the body.
     */
    @Override
    public boolean build() {
        Gson g = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.FaceRepository.GetByFeature", g.toJson(data));
    }

    public BRMFaceRepositoryGetByFeature() {
        data = new RequestData();
    }
}
