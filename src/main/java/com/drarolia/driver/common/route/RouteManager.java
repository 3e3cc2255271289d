package com.drarolia.driver.common.route;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.login.helper.LoginHelper;

import java.util.HashMap;
import java.util.Map;

/***
 * native route
 */
public class RouteManager {

    /**
     * native open pre
     */
    public static final String NATIVE_PRE = "native://";

    /**
     * 回调标志位
     */
    private final String KEY_CALLBACK = "callback";

    /**
     * 登录标志位
     */
    private final String KEY_LOGIN = "require";

    /**
     * 需登录
     */
    private final String VAL_LOGIN = "login";

    /**
     * 路由表
     */
    private RouteTable mRouteTable = null;

    /***
     * 路由回调表，存储回调用的intent，以String形式存储和查找
     */
    private Map<String, String> mRouteReqMap = null;


    /**
     * 私构造函数
     */
    private RouteManager() {
        // The table is built here, and its init queries the PackageManager through GlobalData's
        // context, so that context must be set before the first get().
        mRouteReqMap = new HashMap<>();
        mRouteTable = new RouteTable();
        mRouteTable.init();
    }

    /**
     * 单例获取
     */
    public static RouteManager get() {
        // The holder class is initialized by the JVM on the first call, which creates the single
        // instance at that moment.
        return Instance.instance;
    }


    /**
     * 区分本地及web跳转
     * 非http开头的路径按native处理，其他当做web交互
     */
    public void route(Route router) {
        if (router == null) {
            return;
        }

        if (isNative(router.getPath()))
            routeNative(router);
        else
            routeWeb(router);
    }

    private void route(Context from, Intent intent, boolean login, boolean impNeedErr) {
        if (intent == null) {
            return;
        }

        // Starting an activity from a Service needs FLAG_ACTIVITY_NEW_TASK. setFlags replaces all
        // earlier flags, so the FLAG_ACTIVITY_CLEAR_TOP set when the intent was built is dropped
        // in this case.
        if (from instanceof Service) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        LoginHelper.get().startActivity(from, intent, login);
    }

    /**
     * 跳转web
     */
    private void routeWeb(Route router) {
        RouteTool tool = new RouteTool(router.getPath());
        Intent webIntent = new IntentActionFactory().getWebView(router.getTitle(),
                router.getPath(), router.getFlag(), router.getFunction());
        // The URL's parameters are added as extras on top of url, title, flag and function. A
        // parameter with one of those names overwrites that extra.
        Bundle b = ObjectConvertUtil.map2Bundle(tool.getParams(), true);

        boolean impNeedErr = router.isLogin();
        if (b != null) {
            webIntent.putExtras(b);
            // The end result is route login OR (bundle present AND "require" equals "login"). For
            // example, a route with login false whose bundle holds require=login launches with
            // login required, while a null bundle leaves only the route's own flag.
            impNeedErr = VAL_LOGIN.equals(b.getString(KEY_LOGIN));
        }
        route(router.getFrom(), webIntent, router.isLogin() || impNeedErr, false);
    }


    /**
     * 跳转native
     */
    private void routeNative(Route router) {
        String path = router.getPath();
        // replaceFirst treats its first argument as a regex. This pattern has no special
        // characters, and it removes the first occurrence wherever it appears, not only at the
        // start.
        path = path.replaceFirst(NATIVE_PRE, "");

        RouteTool tool = new RouteTool(path);

        String temp = tool.getPath();

        // Only the path part is looked up. An unknown label, or a table string that produced no
        // intent, ends the route without any feedback.
        RouteAction action = mRouteTable.getIntent(tool.getPath());

        if (action == null) {
            return;
        }
        Intent intent = action.intent;

        if (intent == null) {
            return;
        }

        // The extras are put into the Intent object held by the table entry, so they stay on it
        // for later routes to the same label.
        Bundle b = ObjectConvertUtil.map2Bundle(tool.getParams(), true);
        if (b != null) {
            intent.putExtras(b);
        }

        // The login requirement comes from the table entry, not from the Route's own login flag.
        route(router.getFrom(), intent, action.login, false);
    }


    /**
     * 暂未实现，始终返回null
     */
    public Intent getCallBack(String key) {
        return null;
    }


    /**
     * Returns false only when the table is absent. Registering an existing label replaces its
     * entry, and a query string in action is parsed into extras.
     */
    public boolean register(String label, String action, boolean login) {
        if (this.mRouteTable == null) {
            return false;
        }

        this.mRouteTable.put(label, action, login);

        return true;
    }

    public boolean isNative(String url) {
        // Any scheme beginning with http counts as web, https included. A null url throws
        // NullPointerException.
        return !url.startsWith("http");

    }

    private static class Instance {
        static RouteManager instance = new RouteManager();
    }

}
