/*
 * Plugs the device management module into the host container. onCreate sets up the QR code
 * library, the module configuration and the API manager. onRouterRegister maps route paths to
 * activities together with their typed parameters. onAccountInfoUpdate reacts to the login state:
 * a map carrying an access token stores the token, a minimal user record, the host and the corp
 * id, then loads member data; a map without one logs the module out.
 */
package com.aldevia.device_manage;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.router.BARouter;
import cn.aldevia.sdk.qrcode.ZXingLibrary;
import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.aldevia.device_manage.network.EnvironmentUtil;
import com.aldevia.device_manage.saas.http.XLinkApiManager;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.ui.approval.ApprovalDeviceScrapActivity;
import com.aldevia.device_manage.ui.approval.ApprovalListActivity;
import com.aldevia.device_manage.ui.approval.ApprovalMaintainCheckActivity;
import com.aldevia.device_manage.ui.knowledge.QuestionInfoActivity;
import com.aldevia.device_manage.ui.ledger.LedgerEntranceActivity;
import com.aldevia.device_manage.ui.ledger.LedgerEntranceRevisionActivity;
import com.aldevia.device_manage.ui.ledger.offline.LedgerOfflineActivity;
import com.aldevia.device_manage.ui.login.bean.UserInfo;
import com.aldevia.device_manage.ui.power.PowerCollectionActivity;
import com.aldevia.device_manage.ui.task.TaskClassifyActivity;
import com.aldevia.device_manage.ui.task.check.handle.TaskHandleActivity;

import java.util.HashMap;
import java.util.Map;

public class DeviceManagerContainer extends BANativeContainer {
    @Override
    public void onCreate(Application application) {
        ZXingLibrary.initDisplayOpinion(application);//二维码
        // Passes the base URL of the shared XLinkRestful Retrofit as the third-party URL. This
        // call also runs DeviceManagerConfig.init with environment 5, so it is the init that takes
        // effect and any later init call is ignored.
        DeviceManagerConfig.registerAPIHost(application, XLinkRestful.getBaseRetrofit().baseUrl().toString());

        // The API manager receives its base URL, smart id and auth URL from EnvironmentUtil, along
        // with the UserManager singleton; the UserManager context is set only after this call.
        XLinkApiManager.getInstance().init(application, EnvironmentUtil.getBaseUrl(), EnvironmentUtil.getSmartId(), EnvironmentUtil.getBaseAuthUrl(), UserManager.getInstance());
        UserManager.getInstance().setContext(application);
    }

    // Parameter values are ARouter TypeKind ordinals: 3 = int, 8 = String
    @SuppressWarnings("serial")
    @Override
    public void onRouterRegister() {
        // The base container's registration runs before this module adds its own routes.
        super.onRouterRegister();
        // Each double-brace HashMap is an anonymous subclass, which is why serial warnings are
        // suppressed on this method. The map lists extras by key and type, here payload as a
        // String. The last two arguments, -1 and Integer.MIN_VALUE, are the priority and extra
        // flags, and every route here gives them the same values.
        BARouter.getInstance().registerRoute("/device_manage/approval_manage/approval_process/equipment_retirement",
                RouteMeta.build(RouteType.ACTIVITY, ApprovalDeviceScrapActivity.class,
                        "/device_manage/approval_manage/approval_process/equipment_retirement", "device_manage",
                        new HashMap<String, Integer>() {{
                            put("payload", 8);
                        }}, -1, Integer.MIN_VALUE));
        BARouter.getInstance().registerRoute("/device_manage/approval_manage/approval_process/rectification_acceptance",
                RouteMeta.build(RouteType.ACTIVITY, ApprovalMaintainCheckActivity.class,
                        "/device_manage/approval_manage/approval_process/rectification_acceptance", "device_manage",
                        new HashMap<String, Integer>() {{
                            put("payload", 8);
                        }}, -1, Integer.MIN_VALUE));
        // A null parameter map declares no typed extras for this route.
        BARouter.getInstance().registerRoute("/device_manage/approval_management/scrapped",
                RouteMeta.build(RouteType.ACTIVITY, ApprovalListActivity.class,
                        "/device_manage/approval_management/scrapped", "device_manage",
                        null, -1, Integer.MIN_VALUE));
        BARouter.getInstance().registerRoute("/device_manage/ec_collection/task_list",
                RouteMeta.build(RouteType.ACTIVITY, PowerCollectionActivity.class,
                        "/device_manage/ec_collection/task_list", "device_manage",
                        null, -1, Integer.MIN_VALUE));
        BARouter.getInstance().registerRoute("/device_manage/knowledge_bank/index",
                RouteMeta.build(RouteType.ACTIVITY, QuestionInfoActivity.class,
                        "/device_manage/knowledge_bank/index", "device_manage",
                        new HashMap<String, Integer>() {{
                            // This route declares two extras: dtId as a String and type as an int.
                            put("dtId", 8);
                            put("type", 3);
                        }}, -1, Integer.MIN_VALUE));
        BARouter.getInstance().registerRoute("/device_manage/ledger_manage/offline_entry",
                RouteMeta.build(RouteType.ACTIVITY, LedgerOfflineActivity.class,
                        "/device_manage/ledger_manage/offline_entry", "device_manage",
                        null, -1, Integer.MIN_VALUE));
        BARouter.getInstance().registerRoute("/device_manage/ledger_manage/qrcode_parse",
                RouteMeta.build(RouteType.ACTIVITY, LedgerEntranceRevisionActivity.class,
                        "/device_manage/ledger_manage/qrcode_parse", "device_manage",
                        new HashMap<String, Integer>() {{
                            put("params", 8);
                        }}, -1, Integer.MIN_VALUE));
        BARouter.getInstance().registerRoute("/device_manage/ledger_manage/scan_qrcode",
                RouteMeta.build(RouteType.ACTIVITY, LedgerEntranceActivity.class,
                        "/device_manage/ledger_manage/scan_qrcode", "device_manage",
                        null, -1, Integer.MIN_VALUE));
        // This is the only route here whose target is the SDK's ScanCodeActivity rather than a
        // module activity; it takes a String tips extra.
        BARouter.getInstance().registerRoute("/device_manage/qr_code/scan_qrcode",
                RouteMeta.build(RouteType.ACTIVITY, ScanCodeActivity.class,
                        "/device_manage/qr_code/scan_qrcode", "device_manage",
                        new HashMap<String, Integer>() {{
                            put("tips", 8);
                        }}, -1, Integer.MIN_VALUE));
        BARouter.getInstance().registerRoute("/device_manage/task_manage/task_collect_list",
                RouteMeta.build(RouteType.ACTIVITY, TaskClassifyActivity.class,
                        "/device_manage/task_manage/task_collect_list", "device_manage",
                        null, -1, Integer.MIN_VALUE));
        BARouter.getInstance().registerRoute("/device_manage/task_manage/task_process",
                RouteMeta.build(RouteType.ACTIVITY, TaskHandleActivity.class,
                        "/device_manage/task_manage/task_process", "device_manage",
                        new HashMap<String, Integer>() {{
                            put("payload", 8);
                        }}, -1, Integer.MIN_VALUE));
    }

    @Override
    public void onAccountInfoUpdate(Map<String, Object> accountInfoMap) {
        // A null map, an empty map and a map without an access_token key all count as logged out:
        // per-user state is cleared and nothing else runs.
        if (accountInfoMap == null || accountInfoMap.size() <= 0 || !accountInfoMap.containsKey("access_token")) {
            DeviceManagerConfig.onLogout();
            return;
        }
        // The key may map to null, in which case a null token is stored; a value that is not a
        // String makes this cast throw ClassCastException.
        String token = (String) accountInfoMap.get("access_token");

        UserManager.getInstance().setAccessToken(token);
        // The saved user record carries only the member id at this point.
        UserInfo userInfo = new UserInfo();
        userInfo.setId(XLinkDataRepo.getInstance().getMemberId());
        UserInfo.saveCurrentUserInfo(userInfo);

        // Host and corp id are set on XLinkApiManager before getUserInfo starts its requests.
        XLinkApiManager.host = EnvironmentUtil.getBaseUrl();
        XLinkApiManager.corpID = XLinkDataRepo.getInstance().getCorpId();

        // Copies the token into BaseConstant and loads member info, plus permissions for
        // identities other than 1.
        DeviceManagerConfig.getUserInfo();
    }
}
