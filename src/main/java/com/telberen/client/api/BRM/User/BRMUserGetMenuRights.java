/*
 * Fetches the menu rights and forbidden menus for a menu type. `build` serializes `data` to JSON
 * with Gson and posts it via `buildCivilApi`, passing `optional` as well. `createResponse` returns
 * the `Response` whose `parseData` fills both string lists from the reply.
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

public class BRMUserGetMenuRights extends CivilApiRequest {

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        /**
         * Gson maps the reply text onto `ResponseData`. A parse error is printed only, leaving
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

        public List<String> forbiddenMenus; /* 禁用菜单列表 */
        public List<String> menuRights; /* 菜单权限列表 */

        /**
         * Gson uses this constructor, so either list is empty rather than null when its key is
         * missing.
         */
        ResponseData() {
            forbiddenMenus = new ArrayList<String>();
            menuRights = new ArrayList<String>();
        }
    };

    public static class RequestData {

        public String menuType; /* 菜单类型 */
        public String optional; /* 扩展字段 */

    };

    public RequestData data;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * Null fields are skipped by Gson, so with nothing set the body is `{}`. A null `data` throws
     * `NullPointerException` here.
     */
    @Override
    public boolean build() {
        Gson g = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.User.GetMenuRights", g.toJson(data));
    }

    public BRMUserGetMenuRights() {
        data = new RequestData();
    }
}
