/*
 * Immutable description of one navigation request. It is built with Route.Builder and consumed by
 * RouteManager.route, and holds the target path (an http URL or a native label), the source
 * Context, the login requirement, and optional web title, callback function and flag.
 */
package com.drarolia.driver.common.route;

import android.content.Context;

/***
 * Route
 */
public class Route {

    /**
     * 目标路径
     */
    private String path;

    /**
     * 上下文
     */
    private Context from;

    /**
     * 是否需要登录
     */
    private boolean login;

    /**
     * 可选参数，头部title
     */
    private String title;

    /**
     * 可选参数，针对web的回调方法
     */
    private String function;

    /**
     * 可选参数，webView 标志位
     */
    private String mFlag;


    /**
     * 构造函数
     */
    public Route(Builder build) {
        // A null builder leaves every field null or false. RouteManager.route calls startsWith on
        // the path, so a route it is given needs a non-null path.
        if (build == null) {
            return;
        }

        this.path = build.path;
        // getFrom returns the Context set with Builder.from(Context).
        this.from = build.context;
        this.login = build.login;
        this.title = build.title;
        this.function = build.function;
        this.mFlag = build.flag;
    }

    public String getPath() {
        return path;
    }

    public Context getFrom() {
        return from;
    }

    public boolean isLogin() {
        return login;
    }

    public String getTitle() {
        return title;
    }

    public String getFunction() {
        return function;
    }

    public String getFlag() {
        return mFlag;
    }


    public static class Builder {

        /**
         * 目标路径
         */
        private String path;

        /**
         * 上下文
         */
        private Context context;

        /**
         * 来源
         */
        private String from;

        /**
         * 是否需要登录
         */
        private boolean login;

        /**
         * 可选参数，头部title
         */
        private String title;

        /**
         * 可选参数，针对web的回调方法
         */
        private String function;

        /**
         * 可选参数，webView 标志位
         */
        private String flag;

        public Builder() {
        }

        /**
         * 来源上下文
         */
        public Builder from(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 目标页
         */
        public Builder to(String path) {
            this.path = path;
            return this;
        }

        /**
         * 是否登录
         */
        public Builder login(boolean login) {
            this.login = login;
            return this;
        }

        /**
         * 设置标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 回调方法
         */
        public Builder function(String function) {
            this.function = function;
            return this;
        }

        /**
         * webView 标志位
         */
        public Builder flag(String flag) {
            this.flag = flag;
            return this;
        }

        /**
         * 来源
         */
        public Builder from(String from) {
            this.from = from;
            return this;
        }

        /**
         * build 方法
         */
        public Route build() {
            // Each call makes a new Route from the builder's current values, so changing the
            // builder afterwards does not alter routes already built.
            return new Route(this);
        }
    }
}
