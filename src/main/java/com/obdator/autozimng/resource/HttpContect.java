/*
 * Supplies the fixed home page address through getBaseUrl.
 */
package com.obdator.autozimng.resource;

public class HttpContect {
    private static final String BASE_URL = "https://app.example/";

    //首页地址
    public static String getBaseUrl() {
        return BASE_URL;
    }
}
