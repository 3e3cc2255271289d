/*
 * Holds the label-to-RouteAction map that RouteManager resolves native routes against. init fills
 * it first from activities whose intent filters declare either access action, then adds fixed
 * entries for the four home tabs and the two message pages, then creates the forward map. init
 * must run before getIntent, which reads forwardMap without a null check. A lookup either hits the
 * map directly, or, when the forward map has an entry for the key, goes to the forwarded label and
 * merges that entry's parameters into its intent.
 */
package com.drarolia.driver.common.route;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路由表
 */
class RouteTable {

    /**
     * RouteAction 路由映射表
     * 调用init，先填入，当本地不存在时采取插入方式
     */
    private Map<String, RouteAction> routeActionMap = new HashMap<>();


    /**
     * 路由转换表，转发action
     */
    private Map<String, String> forwardMap = null;


    /**
     * 加载路由表
     */
    public void init() {
        // ACCESS activities open without login and ACCESS_AUTH activities require it. If the same
        // label appears in both, the second query's entry wins.
        query(IntentAction.INTENT_ACTION_ACCESS, false);
        query(IntentAction.INTENT_ACTION_ACCESS_AUTH, true);

        // These entries are added after the query, so they replace any queried activity whose
        // label matches one of these keys.
        initSpecialRoute();

        initForwardMap();
    }

    /**
     * 特殊业务，自定义或者在服务端有键值对匹配的intent也需要添加在
     * 路由表中
     */
    private void initSpecialRoute() {
        //主页
        put(RouteLabel.HOMEPAGE, IntentAction.INTENT_ACTION_MAIN + "?outerIndex=0", false);
        //当前行程
        put(RouteLabel.CURRENT_JOURNEY_PAGE, IntentAction.INTENT_ACTION_MAIN + "?outerIndex=1", false);
        //新行程
        put(RouteLabel.NEW_ORDER_PAGE, IntentAction.INTENT_ACTION_MAIN + "?outerIndex=2", false);
        //个人中心
        put(RouteLabel.PERSON_PAGE, IntentAction.INTENT_ACTION_MAIN + "?outerIndex=3", false);
        //消息
        put(RouteLabel.MESSAGENEWS, IntentAction.INTENT_ACTION_WEB, false);
        //消息详情
        put(RouteLabel.MESSAGENEWSDETAIL, IntentAction.INTENT_ACTION_WEB, false);
    }

    /**
     * 初始化路由转换表
     */
    private void initForwardMap() {
        // The forward map starts empty here, so until entries are added every lookup goes straight
        // to routeActionMap.
        forwardMap = new HashMap<>();
    }


    /***
     * query Intent
     * @param action
     */
    private void query(String action, boolean login) {
        Intent i = new Intent();
        i.setAction(action);
        // This needs GlobalData to already hold a Context.
        PackageManager pm = GlobalData.getContext().getPackageManager();

        // With flags 0, activities whose filters lack CATEGORY_DEFAULT also match, and results can
        // come from any installed package.
        List<ResolveInfo> services = pm.queryIntentActivities(i, 0);
        RouteAction routeAction;
        for (ResolveInfo info : services) {
            // The activity's label, which falls back to the application label, becomes the route
            // key. Two activities with the same label collide, and the later one in the list wins.
            String label = String.valueOf(info.activityInfo.loadLabel(pm));

            if (label == null) {
                LogUtil.w("label is empty:" + info.activityInfo.name);
                continue;
            }
            // The stored intent names the component explicitly, so launching it skips filter
            // matching. It carries no extra flags, unlike parsed routes.
            Intent intent = activityIntent(info.activityInfo.packageName, info.activityInfo.name);
            routeAction = new RouteAction(label, intent, login);
            routeActionMap.put(label, routeAction);
        }
    }

    /***
     * @param packageName
     * @param className
     * @return 以显示指定action调用的Intent
     */
    private Intent activityIntent(String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        return intent;
    }


    /**
     * 源Action根据转换表找到新的Action，
     * 如果转换表中没有对应项，则直接采用原Action，即不作变换
     */
    public RouteAction getIntent(String action) {
        // Returns null for a null key. An unknown key also gives null through the map lookup.
        if (action == null || routeActionMap == null) {
            return null;
        }

        RouteAction routeAction = null;

        String forwardAction = forwardMap.get(action);
        //if null, action route directly
        if (StringUtil.isEmpty(forwardAction)) {
            // Without a forward entry, the key is used as is. For example, "homePage" returns the
            // main-screen entry with outerIndex=0.
            return routeActionMap.get(action);
        }
        //else forward
        RouteTool tool = new RouteTool(forwardAction);
        // The forward target is parsed with RouteTool. Its path selects the entry and its
        // parameters are merged in as extras.
        String path = tool.getPath();

        if (path == null) {
            return null;
        }

        routeAction = routeActionMap.get(path);

        if (routeAction != null) {
            // addParams changes the stored entry's intent, so forwarded parameters stay on it for
            // later lookups of that label.
            routeAction.addParams(tool.getParams());
        }
        return routeAction;

    }

    /**
     * @param label  Intent对应的Label
     * @param intent Intent
     */
    public void put(String label, String intent, boolean login) {
        // The string is parsed right away into an implicit intent. Putting an existing label
        // replaces its entry.
        RouteAction action = new RouteAction(label, intent, login);
        routeActionMap.put(label, action);
    }

}
