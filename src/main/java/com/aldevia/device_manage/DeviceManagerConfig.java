/*
 * Holds process-wide setup for the device management module in static state. init stores the
 * Application and an environment number, then opens the database, registers entity converters,
 * sets up FileDownloader and starts the task upload service, all at most once per process. The
 * getters for application, environment and third-party URL throw until init has run. After login,
 * getUserInfo loads member data and, for identities other than 1, permissions; onLogout clears the
 * stored permissions, user, project and power-task state.
 */
package com.aldevia.device_manage;

import android.app.Application;

import androidx.lifecycle.Observer;

import cn.aldevia.restful.XLinkDataRepo;

import com.liulishuo.filedownloader.FileDownloader;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.network.BaseConstant;
import com.aldevia.device_manage.network.converter.ApprovalConverter;
import com.aldevia.device_manage.network.converter.ClassifySpaceConverter;
import com.aldevia.device_manage.network.converter.DeviceAttributeFromDbConverter;
import com.aldevia.device_manage.network.converter.DeviceAttributeToDbConverter;
import com.aldevia.device_manage.network.converter.DeviceManagePermissionConverter;
import com.aldevia.device_manage.network.converter.DeviceTypeConverter;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.ExceptionGuideConverter;
import com.aldevia.device_manage.network.converter.FaultPheConverter;
import com.aldevia.device_manage.network.converter.FaultReasonConverter;
import com.aldevia.device_manage.network.converter.FilterEntityConverter;
import com.aldevia.device_manage.network.converter.HistoryOrderConverter;
import com.aldevia.device_manage.network.converter.KnowledgeEntry2QuestionInfoConverter;
import com.aldevia.device_manage.network.converter.LedgerDbDeviceToRequestParamConverter;
import com.aldevia.device_manage.network.converter.LedgerDeviceFromDbConverter;
import com.aldevia.device_manage.network.converter.LedgerDeviceToDbConverter;
import com.aldevia.device_manage.network.converter.MaintainCheckConverter;
import com.aldevia.device_manage.network.converter.OfflineGuideConverter;
import com.aldevia.device_manage.network.converter.OfflineStandardConverter;
import com.aldevia.device_manage.network.converter.OrganizationConverter;
import com.aldevia.device_manage.network.converter.OuterMemberInfoConverter;
import com.aldevia.device_manage.network.converter.OuterProjectConverter;
import com.aldevia.device_manage.network.converter.PowerDetailConverter;
import com.aldevia.device_manage.network.converter.PowerTaskConverter;
import com.aldevia.device_manage.network.converter.ProjectConverter;
import com.aldevia.device_manage.network.converter.QuestionInfo2FaultData;
import com.aldevia.device_manage.network.converter.RecordValueConverter;
import com.aldevia.device_manage.network.converter.ScrapDeviceConverter;
import com.aldevia.device_manage.network.converter.SkillLabelConverter;
import com.aldevia.device_manage.network.converter.SpaceConverter;
import com.aldevia.device_manage.network.converter.StaffConverter;
import com.aldevia.device_manage.network.converter.SubjectConverter;
import com.aldevia.device_manage.network.converter.TaskConverter;
import com.aldevia.device_manage.network.converter.TaskExecuteConverter;
import com.aldevia.device_manage.network.converter.TaskSpaceDeviceConverter;
import com.aldevia.device_manage.network.converter.UserInfoConverter;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.service.TaskUploadData;
import com.aldevia.device_manage.ui.login.LoginViewModel;
import com.aldevia.device_manage.ui.login.bean.UserInfo;
import com.aldevia.device_manage.ui.login.data.LoginDataSource;
import com.aldevia.device_manage.ui.login.data.LoginRepository;
import com.aldevia.device_manage.ui.power.model.PowerTaskThreadLocal;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.vm.permission.PermissionViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceManagerConfig {
    /**
     * Set only by the first successful init; later init calls never replace it.
     */
    private static Application sInstance;
    /**
     * Environment number given to init; registerAPIHost always passes 5.
     */
    private static int sEnvironment;
    /**
     * Becomes true in the first init call, and the compareAndSet there makes that caller the only
     * one to run the setup, even when several threads call init at once.
     */
    private static AtomicBoolean isInit = new AtomicBoolean(false);
    /**
     * Only startDeLog sets it and nothing here resets it, so once switched on it stays on for the
     * process.
     */
    private static boolean deLog = false;//是否打开log

    public static void startDeLog() {
        deLog = true;
    }

    public static boolean isDeLog() {
        return deLog;
    }

    /**
     * Stays null until registerAPIHost runs, so a module started through init alone gets null from
     * getThirdPartBaseUrl.
     */
    private static String sThirdPartBaseUrl;

    /**
     * Calls init with environment 5 and then stores the URL. The assignment runs on every call, so
     * a second call still updates the URL even though init ignores its Application.
     */
    public static void registerAPIHost(Application application, String thirdPartBaseUrl) {
        init(application, 5);
        sThirdPartBaseUrl = thirdPartBaseUrl;
    }

    public static void init(Application instance, int environment) {
        // compareAndSet(false, true) succeeds only for the first caller; any later call returns
        // without doing anything, whatever application or environment it passes.
        if (isInit.compareAndSet(false, true)) {
            sInstance = instance;
            sEnvironment = environment;
            // The steps run in a fixed order: database, converters, downloader, and the upload
            // service last.
            initDataBase(sInstance);
            initConverters();
            FileDownloader.setup(sInstance);
            startTaskUploadService();
        }
    }

    /**
     * Throws IllegalStateException when no init has run; the environment and URL getters below
     * follow the same rule.
     */
    public static Application getInstance() {
        if (!isInit.get()) {
            throw new IllegalStateException("DeviceManagerConfig has not initialized yet, call init first.");
        }
        return sInstance;
    }

    public static int getEnvironment() {
        if (!isInit.get()) {
            throw new IllegalStateException("DeviceManagerConfig has not initialized yet, call init first.");
        }
        return sEnvironment;
    }

    public static String getThirdPartBaseUrl() {
        if (!isInit.get()) {
            throw new IllegalStateException("DeviceManagerConfig has not initialized yet, call init first.");
        }
        return sThirdPartBaseUrl;
    }

    private static void initDataBase(Application app) {
        AppDataBaseHelper.initDataBase(app);
    }

    /**
     * Creates a new TaskUploadData and calls initTask on it, replacing any instance already held.
     * It is reached from init, or from getTaskUploadData while the field is still null.
     */
    private static void startTaskUploadService() {
        taskUploadData = new TaskUploadData();
        taskUploadData.initTask();
    }

    /**
     * Calls dispTask but leaves the field set, so a later getTaskUploadData returns this same
     * instance instead of creating a new one. It does nothing if the service was never started.
     */
    public static void stopTaskUploadService() {
        if (taskUploadData != null) {
            taskUploadData.dispTask();
        }
    }

    private static TaskUploadData taskUploadData;

    /**
     * Starts the upload service on first use if init has not done so, so this never returns null.
     */
    public static TaskUploadData getTaskUploadData() {
        if (taskUploadData == null) {
            startTaskUploadService();
        }
        return taskUploadData;
    }

    /**
     * Clears four pieces of per-user state: stored permissions, current user info, current project
     * and the power task map. DeviceManagerContainer calls it when account info carries no access
     * token.
     */
    public static void onLogout() {
        DeviceManagePermission.deleteAllPermissions();
        UserInfo.removeCurrentUserInfo();
        Project.removeCurrentProject();
        PowerTaskThreadLocal.clearLocalMap();
    }

    /**
     * Starts the permission request on a fresh PermissionViewModel and attaches an observer
     * through observeForever. That observer has no lifecycle owner, so it stays registered, and
     * its onChanged does nothing with the response.
     */
    private static void getPermissions() {
        PermissionViewModel vm = new PermissionViewModel();
        vm.getPermissions();
        vm.getPermissionsResult().observeForever(new Observer<ApiResponse<List<DeviceManagePermission>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceManagePermission>> listApiResponse) {
            }
        });
    }


    public static void getUserInfo() {
        // The token is copied into BaseConstant.TOKEN before the view model is built, so it holds
        // the current access token by the time the requests below start.
        BaseConstant.TOKEN = UserManager.getInstance().getAccessToken();
        LoginViewModel vm = new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));
        // Identity 1 loads the outer member info and skips permissions. Any other identity loads
        // member info for the current member id and then fetches permissions.
        if (UserManager.getInstance().getIdentity() == 1) {
            vm.getOuterMemberInfo();
        } else {
            vm.getMemberInfo(XLinkDataRepo.getInstance().getMemberId());
            getPermissions();
        }
    }

    private static void initConverters() {
        // Every converter class is passed to EntityConverter in this single call during init; a
        // new converter takes effect only once its class is added to this list.
        EntityConverter.registerConverters(
                ProjectConverter.class,
                com.aldevia.device_manage.network.converter.SubjectConverter.class,
                SpaceConverter.class,
                ClassifySpaceConverter.class,
                TaskSpaceDeviceConverter.class,
                DeviceTypeConverter.class,
                TaskExecuteConverter.class,
                ExceptionGuideConverter.class,
                TaskConverter.class,
                FaultPheConverter.class,
                FaultReasonConverter.class,
                OfflineGuideConverter.class,
                OfflineStandardConverter.class,
                StaffConverter.class,
                PowerDetailConverter.class,
                HistoryOrderConverter.class,
                UserInfoConverter.class,
                PowerTaskConverter.class,
                ApprovalConverter.class,
                OuterMemberInfoConverter.class,
                OuterProjectConverter.class,
                ScrapDeviceConverter.class,
                MaintainCheckConverter.class,
                RecordValueConverter.class,
                DeviceManagePermissionConverter.class,
                KnowledgeEntry2QuestionInfoConverter.class,
                QuestionInfo2FaultData.class,
                LedgerDeviceToDbConverter.class,
                LedgerDeviceFromDbConverter.class,
                LedgerDbDeviceToRequestParamConverter.class,
                DeviceAttributeToDbConverter.class,
                DeviceAttributeFromDbConverter.class,
                OrganizationConverter.class,
                SkillLabelConverter.class,
                FilterEntityConverter.class
        );
    }
}
