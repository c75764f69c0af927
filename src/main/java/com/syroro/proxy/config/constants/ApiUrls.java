/*
 * Holds the header names and endpoint URLs for the main API. Each URL is joined once, when the
 * class initializes, so reassigning BASE_API_URL later leaves the derived URLs unchanged.
 */
package com.syroro.proxy.config.constants;

public class ApiUrls {

    public static String AUTH_HEADER = "Authorization";
    public static String AUTH_TOKEN_HEADER = "X-Yolo-Auth";
    /**
     * The system property syroro.api.url, when set (e.g. "http://127.0.0.1:8081/v1"), replaces it.
     */
    public static String BASE_API_URL = System.getProperty("syroro.api.url", "https://api-main.example/v1");
    public static String VISITOR_LOGIN_URL = BASE_API_URL + "/login/visitor";
    public static String CONFIG_URL = BASE_API_URL + "/cfg/ssv3";
    public static String BLOCK_WHITE_LIST_URL = BASE_API_URL + "/goddo/block_white_list";
    public static String NEW_LOCATION_URL = BASE_API_URL + "/location/want";
    /**
     * Uses its own fixed host, so the syroro.api.url property does not move this endpoint.
     */
    public static String ADD_BLOCK_WHITE_UID_URL = "https://api-whitelist.example/v1" + "/goddo/add_block_white_uid";
}
