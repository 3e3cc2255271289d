/*
 * Splits a route command string with UrlParser once, at construction, keeping the base URL as the
 * path and the parameters as a map. RouteAction, RouteTable and RouteManager read those two
 * values.
 */
package com.drarolia.driver.common.route;

import com.drarolia.driver.base.utils.UrlParser;

import java.util.Map;

public class RouteTool {

    /**
     * command原始字符串
     */
    private String mCommand;

    /**
     * 路径
     */
    private String mPath;

    /**
     * 请求参数
     */
    private Map<String, String> mParams;


    public RouteTool(String command) {
        this.mCommand = command;

        // Both values are fixed after construction. A different command needs a new RouteTool.
        UrlParser parser = new UrlParser(this.mCommand);
        this.mParams = parser.getParameters();
        this.mPath = parser.getBaseUrl();
    }

    public String getPath() {
        return mPath;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

}
