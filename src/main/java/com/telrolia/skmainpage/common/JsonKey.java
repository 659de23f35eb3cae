/*
 * Names the fields read from a JSON configuration: base url, system id, user id and name, the
 * skmainpage section, and separate weather and map latitude and longitude pairs.
 */
package com.telrolia.skmainpage.common;

/**
 * json文件中使用的关键字
 */
public class JsonKey {
    //skmainpage.json
    public static final String JSON_BASEURL = "baseUrl";
    public static final String JSON_SYSID = "sysId";//大平台下得独特id
    public static final String JSON_USERID = "userId";
    /**
     * The user name constant reads the field realName, not a field called userName.
     */
    public static final String JSON_USERNAME = "realName";
    public static final String JSON_SKMAINPAGE = "skmainpage";
    public static final String JSON_WEATHER_LAT = "weather_lat";
    public static final String JSON_WEATHER_LNG = "weather_lng";
    public static final String JSON_MAP_LAT = "map_lat";
    public static final String JSON_MAP_LNG = "map_lng";

}
