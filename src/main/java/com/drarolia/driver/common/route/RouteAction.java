/*
 * Pairs a route label with the Intent that opens it and a login flag. The Intent is either given
 * directly or built from a URL-like string: RouteTool's path becomes the intent action and its
 * parameters become extras. RouteTable stores these objects, and RouteManager launches their
 * intent.
 */
package com.drarolia.driver.common.route;

import android.content.Intent;
import android.os.Bundle;

import com.drarolia.driver.base.utils.ObjectConvertUtil;

import java.util.Map;

/**
 * RouteAction
 */
class RouteAction {
    /**
     * Action action
     */
    public String action;

    /**
     * Intent Label
     */
    public String label;

    /**
     * intent
     */
    public Intent intent;

    /**
     * 是否需要登录
     */
    public boolean login;

    /**
     * Only the string-based constructor sets url, and parse reads it.
     */
    private String url;

    public RouteAction(String label, Intent intent, boolean login) {
        this.label = label;
        this.intent = intent;
        this.login = login;
    }

    public RouteAction(String label, String url, boolean login) {
        this.label = label;
        this.url = url;
        this.login = login;
        // Parsing runs at construction, so intent is ready, or left null, before the object is
        // stored.
        parse();
    }

    public void parse() {
        RouteTool tool = new RouteTool(url);
        this.action = tool.getPath();
        Bundle bundle = ObjectConvertUtil.map2Bundle(tool.getParams());
        // With no path, intent stays null, and RouteManager.routeNative then returns without
        // launching anything.
        if (this.action == null) {
            return;
        }
        this.intent = new Intent();
        intent.setAction(this.action);
        // Parsed routes get FLAG_ACTIVITY_CLEAR_TOP. Intents passed to the other constructor keep
        // only the flags they came with.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
    }

    /**
     * Does nothing when params or intent is null. Otherwise it merges the params into the stored
     * Intent itself, and a key already present is overwritten.
     */
    public void addParams(Map<String, String> param) {
        if (param == null) {
            return;
        }

        if (this.intent == null) {
            return;
        }

        Bundle bundle = ObjectConvertUtil.map2Bundle(param);
        this.intent.putExtras(bundle);
    }


}
