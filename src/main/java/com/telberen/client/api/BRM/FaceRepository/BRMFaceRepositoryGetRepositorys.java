/*
 * Lists face repositories, filtered by a search keyword and paged through nested objects. `build`
 * serializes `data` with Gson into a POST body for `buildCivilApi`, passing `optional` separately
 * too. `createResponse` returns the `Response` whose `parseData` fills a total and a page of
 * repository summaries, each with a thumbnail list. Set `data.searchInfo` and `data.pageInfo`
 * fields before `build`.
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

public class BRMFaceRepositoryGetRepositorys extends CivilApiRequest {

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        /**
         * Gson reads the reply text into `ResponseData`. A `JsonParseException` is printed and
         * leaves `data` unassigned.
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

            public String color; /* 显示颜色 */
            public String colorName; /* 显示颜色名称 */
            public String facePersonCount; /* 人脸数量 */
            public String id; /* GUID标识 */
            public String memo; /* 备注 */
            public String name; /* 人脸库名称 */
            public List<String> thumbIcons; /* 缩略图列表 */

            /**
             * Gson calls this constructor for each element, so `thumbIcons` is empty, not null,
             * when an entry has no thumbnails key.
             */
            PageDataElement() {
                thumbIcons = new ArrayList<String>();
            }
        };


        ResponseData() {
            pageData = new ArrayList<PageDataElement>();
        }
    };

    public static class RequestData {

        public static class SearchInfo {

            public String searchKey; /* 查询关键词 */

        };

        public static class PageInfo {

            public String pageNo; /* 页码 */
            public String pageSize; /* 页大小 */

        };

        public String optional; /* 扩展字段 */
        public SearchInfo searchInfo; /* 查询条件 */
        public PageInfo pageInfo; /* 分页信息 */
        public String locale; /* 语言 */

        /**
         * Both nested objects are pre-created, so callers can assign `searchKey`, `pageNo` and
         * `pageSize` directly. An untouched request still sends `"searchInfo":{}` and
         * `"pageInfo":{}`.
         */
        RequestData() {
            searchInfo = new SearchInfo();
            pageInfo = new PageInfo();
        }
    };

    public RequestData data;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * Reading `data.optional` requires `data` to be non-null. `optional` is also written into the
     * body alongside the nested objects.
     */
    @Override
    public boolean build() {
        Gson g = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.FaceRepository.GetRepositorys", g.toJson(data));
    }

    public BRMFaceRepositoryGetRepositorys() {
        data = new RequestData();
    }
}
