/*
 * Opens Flutter screens from native messages. setFlutterPage first sends the user's session header
 * as JSON over the "reload" channel, then maps the message type to a route and parameters, then
 * pushes that route through DStack into FlutterContainerActivity. Unsupported types show a toast
 * and push nothing. The first push after the application's flag is set goes to a loading page that
 * carries the real route name.
 */
package com.bravelin.client.flutter;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.flutter.model.FlutterUserInfoModel;
import com.bravelin.client.flutter.model.MessageDataModel;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import tal.com.d_stack.DStack;

public class FlutterPage {

    /**
     * Route pushed instead of the target on the first launch; the target's name travels in the
     * "__routerName" parameter.
     */
    private static final String ROUTER_LOADING_PAGE = "loading_page";

    private static final String TYPE_PLAN_SCHEDULE_HOME = "planScheduleHome";//计划时间表
    private static final String TYPE_TASK_DETAIL = "taskDetail";//任务详情
    private static final String TYPE_STATISTIC_ORG_DATA = "statisticOrgData";//组织数据统计
    private static final String TYPE_STATISTIC_MY_DATA = "statisticMyData";//我的数据统计
    private static final String TYPE_GRAP_TASKS = "grapTasks";//抢单
    private static final String TYPE_GELINK_VISITOR = "gelink_visitor";//Gelink访客
    private static final String TYPE_CLEANING_TASK = "cleaningTask";//保洁任务

    private static FlutterPage flutterPage;

    /**
     * Maps each message type to a Flutter route. Three types share "plan_schedule_home" and differ
     * only in the parameters getRouterInfo adds. Types absent here have no route and are refused.
     */
    private static final Map<String, String> PAGE_ROUTER_MAP = new HashMap<String, String>() {{
        put(TYPE_PLAN_SCHEDULE_HOME, "plan_schedule_home");
        put(TYPE_TASK_DETAIL, "work_order_details");
        put(TYPE_STATISTIC_ORG_DATA, "plan_schedule_home");
        put(TYPE_STATISTIC_MY_DATA, "plan_schedule_home");
        put(TYPE_GRAP_TASKS, "warning_message");
        put(TYPE_GELINK_VISITOR, "gelink_visitor_check_in");
        put(TYPE_CLEANING_TASK, "cleaning_task_detail");
    }};

    /**
     * Creates the shared instance on first call and returns that same one afterwards.
     */
    public static FlutterPage Instance() {
        if (null == flutterPage)
            flutterPage = new FlutterPage();
        return flutterPage;
    }

    /**
     * Relies on FlutterPluginBasicAtoF.initPlugin having run, since mMessageChannel stays null
     * until then.
     */
    private void setHeadData(String type) {
        FlutterUserInfoModel model = getHeader(type);
        String headerData = GsonUtil.objToString(model);
        FlutterPluginBasicAtoF.Instance().mMessageChannel.send(headerData);
    }

    /**
     * Reads session id, timestamp, token and user id from the header of a freshly built
     * BaseParamterModel; the timestamp becomes a string and the type becomes pageName.
     */
    private FlutterUserInfoModel getHeader(String type) {
        BaseParamterModel baseParamterModel = new BaseParamterModel();
        BaseParamterModel.HttpHeader header = baseParamterModel.getHead();
        return new FlutterUserInfoModel(
                header.getSessionId(),
                String.valueOf(header.getTimestamp()),
                header.getToken(),
                header.getUserId(),
                "enjoy_link|bravelin|5.7.0",
                type);
    }

    /**
     * Example: "statisticMyData" gives route "plan_schedule_home" with tabIndex 2, statisticsIndex
     * 1 and homePageType "statisticMyData". "grapTasks" has a route but no case, so its map stays
     * empty. A null type throws when switched on.
     */
    private RouterInfo getRouterInfo(MessageDataModel model) {
        Map<String, Object> param = new HashMap<>();
        String page = PAGE_ROUTER_MAP.get(model.getType());
        switch (model.getType()) {
            case TYPE_PLAN_SCHEDULE_HOME:
                param.put("tabIndex", 0);
                param.put("statisticsIndex", 0);
                break;
            case TYPE_STATISTIC_ORG_DATA:
                param.put("tabIndex", 2);
                param.put("statisticsIndex", 0);
                param.put("homePageType", "statisticOrgData");
                break;
            case TYPE_STATISTIC_MY_DATA:
                param.put("tabIndex", 2);
                param.put("statisticsIndex", 1);
                param.put("homePageType", "statisticMyData");
                break;
            case TYPE_TASK_DETAIL:
                param.put("orderType", 0);
                param.put("orderId", model.getTaskId());
                break;
            case TYPE_GELINK_VISITOR:
                param.put("visitorId", model.getVisitorId());
                break;
            case TYPE_CLEANING_TASK:
                param.put("id", model.getTaskId());
                break;
        }
        // Stays null for types without a route, after the user is told the jump is unsupported.
        RouterInfo request = null;

        if (null != page) {
            request = new RouterInfo(page, param);
        } else {
            ToastUtil.showToast("暂不支持跳转");
        }
        return request;
    }

    /**
     * 进入页面
     */
    public void setFlutterPage(MessageDataModel model) {
        // The header goes out before the route check, so it is sent even for types that end up
        // refused.
        setHeadData(model.getType());
        RouterInfo routerInfo = getRouterInfo(model);
        if (null != routerInfo) {
            startFlutter(routerInfo);
        }
    }

    private void startFlutter(RouterInfo routerInfo) {
        // The flag is cleared before the push, so only one call goes through the loading page.
        if (BraveLinApplication.Instance().isFlutterFirstInit) {
            BraveLinApplication.Instance().isFlutterFirstInit = false;
            routerInfo.param.put("__routerName", routerInfo.routerName);
            DStack.getInstance().pushFlutterPage(ROUTER_LOADING_PAGE, routerInfo.param, FlutterContainerActivity.class);
        } else {
            DStack.getInstance().pushFlutterPage(routerInfo.routerName, routerInfo.param, FlutterContainerActivity.class);
        }
    }

    /**
     * Route name plus a mutable parameter map; startFlutter may add "__routerName" to that map.
     */
    private static class RouterInfo {
        public String routerName;
        public Map<String, Object> param;

        public RouterInfo(String routerName, Map<String, Object> param) {
            this.routerName = routerName;
            this.param = param;
        }
    }


}
