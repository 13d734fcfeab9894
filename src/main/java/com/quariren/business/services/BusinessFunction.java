/*
 * Builds full server URLs by putting a base address in front of a relative path, and turns request
 * conditions into JSON text with fastjson. Every base-URL constant here resolves to the same
 * file-server address.
 */
package com.quariren.business.services;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessFunction {

    /**
     * 服务器端地址
     */
    private static final String ServerAddress = "http://www.shop.example/";

    /**
     * 文件服务器地址
     */
    private static final String FileServerAddress = "http://www.shop.example/app/service/";

    /**
     * 活动地址
     */
    private static final String ACTIVITY_BASE_URL = FileServerAddress;

    /**
     * WebService基础路径
     */
    private static final String WS_BASE_URL = FileServerAddress;

    /**
     * 网页路径
     */
    private static final String HTML_BASE_URL = FileServerAddress;

    /**
     * 图片路径
     */
    private static final String IMG_BASE_URL = FileServerAddress;

    /**
     * 将Map对象转化成Json对象
     */
    public static String ToJsonConditions(Map<String, String> params) {
        // A null map gives the empty-object text "{}" rather than the JSON literal null.
        if (params == null) {
            return "{}";
        } else {
            return JSON.toJSONString(params);
        }
    }

    /**
     * 将Map列表转化成Json对象
     */
    public static String ToJsonConditions(List<HashMap<String, String>> params) {
        // A non-null list is written as a JSON array, e.g. one map {a=1} becomes [{"a":"1"}]; a
        // null list gives "{}".
        if (params == null) {
            return "{}";
        } else {
            return JSON.toJSONString(params);
        }
    }

    /**
     * 获取WebService完整路径
     */
    public static String getFullWSUrl(String relativePathUrl) {
        // The path is appended directly after a base that ends with "/", so a path such as
        // "x/y.do" should not start with a slash.
        return WS_BASE_URL + relativePathUrl;
    }

    public static String getFullImgUrl(String relativePathUrl) {
        String url = relativePathUrl;
        // A null path gives an empty string, not the bare base address.
        if (url == null) {
            url = "";
        } else {
            if (url.indexOf("http://") < 0) {
                url = IMG_BASE_URL + url;
            }
        }
        return url;
    }

    public static String getFullFileUrl(String relativePathUrl) {
        String url = relativePathUrl;
        // indexOf is called directly on the argument, so relativePathUrl must not be null here.
        if (url.indexOf("http://") < 0) {
            url = FileServerAddress + url;
        }
        return url;
    }
}
