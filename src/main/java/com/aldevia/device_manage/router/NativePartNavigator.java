/*
 * Opens screens of the app's native part through ARouter. Each public page method passes one fixed
 * route path to a shared helper, which builds the postcard, attaches the caller's editor roles if
 * there are any, and navigates from the given context.
 */
package com.aldevia.device_manage.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class NativePartNavigator {

    public static void ecCollectionPage(Context context, List<String> editorUserRoles) {
        routeToNativePart(context, "/device_manage/ec_collection/task_list", editorUserRoles);
    }

    public static void taskCollectionPage(Context context, List<String> editorUserRoles) {
        routeToNativePart(context, "/device_manage/task_manage/task_collect_list", editorUserRoles);
    }

    public static void knowledgeBankPage(Context context, List<String> editorUserRoles) {
        routeToNativePart(context, "/device_manage/knowledge_bank/index", editorUserRoles);
    }

    public static void approvalManagementPage(Context context, List<String> editorUserRoles) {
        routeToNativePart(context, "/device_manage/approval_management/scrapped", editorUserRoles);
    }

    public static void ledgerManagePage(Context context, List<String> editorUserRoles) {
        routeToNativePart(context, "/device_manage/ledger_manage/scan_qrcode", editorUserRoles);
    }

    /**
     * Roles go under the extra key "role" only when the list is non-null and non-empty, so a
     * target screen gets no role extra at all instead of an empty list. The copy into a new
     * ArrayList is needed because withStringArrayList takes an ArrayList, not any List.
     */
    private static void routeToNativePart(Context context, String path, List<String> editorUserRoles) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (editorUserRoles != null && !editorUserRoles.isEmpty()) {
            postcard.withStringArrayList("role", new ArrayList<>(editorUserRoles));
        }
        postcard.navigation(context);
    }

}
