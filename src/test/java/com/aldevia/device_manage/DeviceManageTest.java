package com.aldevia.device_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.repo.KnowledgeCellRepository;
import com.aldevia.device_manage.ui.knowledge.model.DownLoadFile;
import com.aldevia.device_manage.ui.knowledge.model.OfflineCellModel;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.knowledge.vm.KnowledgeCellViewModel;
import com.aldevia.device_manage.db.TaskDao;
import com.aldevia.device_manage.network.BaseConstant;
import com.aldevia.device_manage.receiver.NetworkConnectChangedReceiver;
import com.aldevia.device_manage.ui.login.subscribe.LoginSubscribe;
import com.aldevia.device_manage.ui.login.bean.LoginResponseBean;
import com.aldevia.device_manage.ui.ledger.LedgerMainActivity;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetail;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.ui.task.model.TaskCheckResult;
import com.bravelin.client.Launcher;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import static com.bravelin.stub.server.BackendStub.obj;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.aldevia.container.BANativeContainerConstructor;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.router.BARoute;
import cn.aldevia.router.BARouter;

import com.aldevia.device_manage.ui.approval.ApprovalListActivity;
import com.aldevia.device_manage.ui.task.check.assign.TaskCheckAssignActivity;
import com.aldevia.device_manage.ui.task.check.handle.TaskHandleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Device management against the loopback stand-in. The module keeps its Retrofit clients and database
 * for the whole process (as the app does), so one stand-in serves every test here.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest {
    private static BackendStub stub;

    private Application app;

    /** The app's way in: the container by its route table, then the IoT sign-in handed over by onAccountInfoUpdate. */
    @Before
    public void setUp() throws Exception {
        if (stub == null) {
            stub = BackendStub.start(0);
        }
        app = RuntimeEnvironment.getApplication();
        com.bravelin.client.Launcher.connect();
        XLinkRestful.init(app, stub.url() + "/", "", () -> { }, null, false);
        BARouter.init(app);
        DeviceManagerContainer container = (DeviceManagerContainer) ((BANativeContainerConstructor) Class.forName(
                "cn.aldevia.biz.employee.container.ContainerConstructor$$device_manage").newInstance()).constructContainer();
        container.onCreate(app);
        container.onRouterRegister();
        UserAuthApi.CorpAuthRequest request = new UserAuthApi.CorpAuthRequest();
        request.account = "13800000001";
        request.password = "123456";
        UserAuthApi.CorpAuthResponse auth = XLinkRestful.getApplicationApi().corpAuth(request).execute().body();
        XLinkDataRepo.getInstance().setAccessToken(auth.accessToken);
        XLinkDataRepo.getInstance().setCorpId(auth.corpId);
        XLinkDataRepo.getInstance().setMemberId(auth.memberId);
        Map<String, Object> account = new HashMap<>();
        account.put("access_token", auth.accessToken);
        container.onAccountInfoUpdate(account);
        await(() -> auth.accessToken.equals(BaseConstant.TOKEN));
    }

    private final List<org.robolectric.android.controller.ActivityController<?>> screens = new ArrayList<>();

    /** Starts a screen the app started; it is closed after the test, so that it hears none of a later test's replies and events. */
    private <T extends Activity> T screen(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    /** Opens the route as the H5 bridge and the module grid do, and returns the screen with its list loaded. */
    private Activity open(String path, Object... params) throws Exception {
        BARoute route = BARouter.getInstance().build(path);
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i] != null) {
                route.withParam((String) params[i], params[i + 1]);
            }
        }
        route.navigation();
        return opened(shadowOf(app).getNextStartedActivity());
    }

    /** The screen this intent starts, with its list loaded. */
    private Activity opened(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = screen(cls, intent);
        idle();
        return activity;
    }

    private static int rows(Activity activity, String id) {
        RecyclerView list = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        return list.getAdapter().getItemCount();
    }

    /** Whether a shown text of the screen, laid out at phone size, reads the text. */
    private static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return holds(root, text);
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (holds(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The member's skill is an energy label, so the reading list shows the project's task waiting to be taken. */
    @Test
    public void energyRouteListsTheProjectsReadingTask() throws Exception {
        Activity screen = open("/device_manage/ec_collection/task_list");
        assertEquals(2, rows(screen, "rv_task")); // and 公区抄表, waiting to be assigned
        assertTrue(shows(screen, "12月抄表"));
    }

    /** A code the H5 page parsed opens the card of the device bound to it. */
    @Test
    public void qrCodeRouteOpensTheBoundDevicesCard() throws Exception {
        Activity entrance = open("/device_manage/ledger_manage/qrcode_parse", "params", "{\"projectId\":\"DP001\",\"qrCode\":\"DQ1\"}");
        Activity card = screen(LedgerMainActivity.class, shadowOf(entrance).getNextStartedActivity());
        idle();
        assertFalse(card.isFinishing());
        assertTrue(shows(card, "SB-001"));
    }

    @Test
    public void knowledgeRouteShowsTheTypesGuideAndStandard() throws Exception {
        Activity screen = open("/device_manage/knowledge_bank/index", "dtId", "DT1", "type", 1.0);
        assertTrue(shows(screen, "水泵不出水处理"));
        assertTrue(shows(screen, "生活水泵日常巡检标准"));
    }

    /** Picking a major in the standards' filter (the second tab row) names it on its tab and puts the system and device-type tabs back. */
    @Test
    public void standardsFilteredByAMajor() throws Exception {
        Activity screen = open("/device_manage/knowledge_bank/index", "dtId", "DT1", "type", 1.0);
        tap(screen, "专业", 2);
        tap(screen, "给排水", 1);
        assertTrue(shows(screen, "给排水") && shows(screen, "系统") && shows(screen, "设备分类"));
    }

    /** Taking every waiting task of a space from the task list (a boiler-room task the platform adds for this). */
    @Test
    public void taskListTakesTheTasksOfASpace() throws Exception {
        JsonObject task = stub.store().find("deviceTasks", "id", "T101").deepCopy();
        task.addProperty("id", "T201");
        task.addProperty("status", 1);
        task.addProperty("space_id", "SF2");
        task.addProperty("space_name", "锅炉房");
        stub.store().add("deviceTasks", task);
        Activity screen = open("/device_manage/task_manage/task_collect_list");
        assertTrue(shows(screen, "锅炉房"));
        row(screen, "rv_task", 1).findViewById(R.id.btn_receive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        await(() -> "2".equals(Store.s(stub.store().find("deviceTasks", "id", "T201"), "status")));
        assertEquals(XLinkDataRepo.getInstance().getMemberId(), Store.s(stub.store().find("deviceTasks", "id", "T201"), "receiveById"));
    }

    @Test
    public void approvalRouteListsThePendingScrapRequest() throws Exception {
        Activity screen = open("/device_manage/approval_management/scrapped");
        assertEquals(ApprovalListActivity.class, screen.getClass());
        assertTrue(rows(screen, "rv_approval") >= 1);
    }

    /** A received task marked normal on the task route and committed: the stand-in keeps it handled. */
    @Test
    public void receivedTaskHandledOnTaskRouteIsDone() throws Exception {
        Activity screen = open("/device_manage/task_manage/task_process", "payload",
                "{\"project_id\":\"DP001\",\"space_id\":\"SF1\",\"space_name\":\"水泵房\"}");
        assertEquals(TaskHandleActivity.class, screen.getClass());
        // The device row opens expanded. BRVAH 3.0.14's own click dispatch needs RecyclerView 1.2 (the build
        // has 1.1.0), so the tap is handed to the screen's listener as BRVAH would.
        RecyclerView list = screen.findViewById(R.id.rv_task_handle);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row(screen, "rv_task_handle", 1).findViewById(R.id.tv_offline), 1);
        screen.findViewById(R.id.btn_next_step).performClick();
        await(() -> "3".equals(Store.s(stub.store().find("deviceTasks", "id", "T103"), "status")));
        assertEquals("3", Store.s(stub.store().find("deviceTasks", "id", "T103"), "status"));
    }

    /** A task of the platform's in a space of its own (removed again after the test). */
    private static JsonObject task(String id, String space, String spaceName, int status) {
        JsonObject task = stub.store().find("deviceTasks", "id", "T101").deepCopy();
        task.addProperty("id", id);
        task.addProperty("status", status);
        task.addProperty("space_id", space);
        task.addProperty("space_name", spaceName);
        if (status == 2) {
            task.addProperty("receiveById", XLinkDataRepo.getInstance().getMemberId());
        }
        return stub.store().add("deviceTasks", task);
    }

    private static void handOn(Activity screen, String list, int position, int child) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(
                screen.getResources().getIdentifier(list, "id", screen.getPackageName()))).getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row(screen, list, position).findViewById(child), position);
    }

    /** 21 approvals: the first page shows 20, load-more adds the last one once; each row names its type and start time. */
    @Test
    public void approvalsPageThroughOnceWithTypeAndTime() throws Exception {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 19; i++) { // with the seeded scrap request and rectification acceptance
            JsonObject approval = stub.store().find("deviceApprovals", "id", "AP1").deepCopy();
            approval.remove("id");
            added.add(stub.store().add("deviceApprovals", approval));
        }
        try {
            ApprovalListActivity screen = (ApprovalListActivity) open("/device_manage/approval_management/scrapped");
            RecyclerView list = screen.findViewById(R.id.rv_approval);
            assertEquals(20, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
            screen.onLoadMore();
            idle();
            assertEquals(21, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
            assertTrue(shows(screen, "审批类型：设备报废"));
            assertTrue(shows(screen, "开始时间：" + java.time.LocalDateTime.ofInstant(java.time.Instant.parse("2026-12-10T02:00:00Z"),
                    java.time.ZoneId.systemDefault()).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        } finally {
            added.forEach(a -> stub.store().remove("deviceApprovals", a));
        }
    }

    /** 异常 on a received task reads the part's fault reasons (the database first, on the main thread) and offers them. */
    @Test
    public void abnormalTaskOffersTheFaultReasons() throws Exception {
        JsonObject mine = task("T401", "SF4", "消防泵房", 2);
        try {
            Activity screen = open("/device_manage/task_manage/task_process", "payload",
                    "{\"project_id\":\"DP001\",\"space_id\":\"SF4\",\"space_name\":\"消防泵房\"}");
            handOn(screen, "rv_task_handle", 1, R.id.tv_error);
            idle();
            View dialog = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            idle(); // the rows' bindings
            assertTrue(holds(laidOut(dialog), "请选择故障原因"));
            assertTrue(holds(dialog, "电机缺相"));
        } finally {
            stub.store().remove("deviceTasks", mine);
        }
    }

    /** The task list's last space (a manager's view, its sticky device header), its 更多 menu, and the screen entry n opens. */
    private Activity spaceMenu(int n) throws Exception {
        Activity list = open("/device_manage/task_manage/task_collect_list");
        row(list, "rv_task", rows(list, "rv_task") - 1).performClick();
        Activity space = screen(com.aldevia.device_manage.ui.task.check.init.TaskCheckInitActivity.class,
                shadowOf(list).getNextStartedActivity());
        idle();
        assertTrue(shows(space, "1号生活水泵"));
        space.findViewById(R.id.iv_right).performClick();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rvSheetList);
        BaseQuickAdapter<?, ?> actions = (BaseQuickAdapter<?, ?>) sheet.getAdapter();
        actions.getOnItemClickListener().onItemClick(actions, sheet, n);
        return opened(shadowOf(space).getNextStartedActivity());
    }

    /** A space's tasks offer 领取 through 更多: 全选 and 提交 take them. */
    @Test
    public void receiveListTakesTheSelectedTasks() throws Exception {
        JsonObject one = task("T301", "SF3", "配电房", 1);
        try {
            Activity screen = spaceMenu(0);
            screen.findViewById(R.id.tvSelectAll).performClick();
            screen.findViewById(R.id.btn_commit).performClick();
            await(() -> "2".equals(Store.s(one, "status")));
            assertEquals(XLinkDataRepo.getInstance().getMemberId(), Store.s(one, "receiveById"));
        } finally {
            stub.store().remove("deviceTasks", one);
        }
    }

    /** 更多 → 未指派: the task tapped is chosen, 指派 hands it to the staff picker, and the colleague picked takes it. */
    @Test
    public void unassignedTaskIsAssignedToAColleague() throws Exception {
        JsonObject one = task("T601", "SF6", "空调机房", 1);
        try {
            Activity screen = spaceMenu(1);
            await(() -> rows(screen, "rv_task_check") > 1);
            BaseQuickAdapter<?, ?> tasks = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rv_task_check)).getAdapter();
            tasks.getOnItemClickListener().onItemClick(tasks, row(screen, "rv_task_check", 1), 1); // the device's task, under its row
            screen.findViewById(R.id.btn_commit).performClick();
            Activity staff = screen(com.aldevia.device_manage.ui.task.check.assign.AssignStaffActivity.class,
                    shadowOf(screen).getNextStartedActivity());
            await(() -> rows(staff, "rv_staff") > 1);
            row(staff, "rv_staff", 1).performClick();
            staff.findViewById(R.id.btn_assign).performClick();
            await(() -> "2".equals(Store.s(one, "status")));
            String colleague = ((com.aldevia.device_manage.ui.task.check.assign.adapter.AssignStaffAdapter)
                    ((RecyclerView) staff.findViewById(R.id.rv_staff)).getAdapter()).getSelectedStaff().getId();
            assertNotEquals(XLinkDataRepo.getInstance().getMemberId(), colleague);
            assertEquals(colleague, Store.s(one, "receiveById"));
        } finally {
            stub.store().remove("deviceTasks", one);
        }
    }

    /** A space with no task left to assign shows 暂无数据, not the network's failure; 全选 tapped while it loads does nothing. */
    @Test
    public void spaceWithNothingToAssignShowsNoData() throws Exception {
        org.robolectric.android.controller.ActivityController<TaskCheckAssignActivity> opening =
                Robolectric.buildActivity(TaskCheckAssignActivity.class, TaskCheckAssignActivity.buildIntent(app, "DP001", "SF99", "空房")).create();
        opening.get().findViewById(R.id.tvSelectAll).performClick(); // the list is not back yet (a NullPointerException before)
        screens.add(opening.start().resume().visible());
        Activity screen = opening.get();
        idle();
        assertTrue(shows(screen, "暂无数据"));
    }

    /** The task list's 更多 → 添加: 全选 takes the unreceived spaces, and a task picked there goes to 李四 (指派 takes no tap before). */
    @Test
    public void crossSpaceTaskIsAssignedToAColleague() throws Exception {
        JsonObject one = task("T701", "SF7", "冷冻机房", 1);
        one.addProperty("name", "冷冻水检查");
        try {
            Activity list = open("/device_manage/task_manage/task_collect_list");
            list.findViewById(R.id.iv_more).performClick();
            tap(list, "添加", 2); // the sheet's title is the first
            Activity spaces = opened(shadowOf(list).getNextStartedActivity());
            tap(spaces, "全选", 1);
            tap(spaces, "下一步(2)", 1);
            Activity assign = opened(shadowOf(spaces).getNextStartedActivity());
            tap(assign, "冷冻水检查", 1);
            tap(assign, "批量创建(1)", 1);
            Activity staff = opened(shadowOf(assign).getNextStartedActivity());
            tap(staff, "指派", 1);
            tap(staff, "李四", 1);
            tap(staff, "指派", 1);
            await(() -> "10002".equals(Store.s(one, "receiveById")));
            assertEquals("10002", Store.s(one, "receiveById"));
            assertEquals("已指派1个任务", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            stub.store().remove("deviceTasks", one);
        }
    }

    /** A member without 查看全部任务 in the project gets the staff's task list: no 更多, and a space is not opened for init-check. */
    @Test
    public void taskListOfAMemberWithoutTheRightIsTheStaffs() throws Exception {
        JsonObject right = stub.store().find("devicePermissions", "id", "TaskManage::ViewAllTaskList");
        stub.store().remove("devicePermissions", right);
        com.aldevia.device_manage.model.DeviceManagePermission.deleteAllPermissions();
        try {
            Activity list = open("/device_manage/task_manage/task_collect_list");
            assertFalse(list.findViewById(R.id.iv_more).isShown());
            row(list, "rv_task", rows(list, "rv_task") - 1).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertFalse(next != null && next.getComponent().getClassName().endsWith("TaskCheckInitActivity"));
        } finally {
            stub.store().add("devicePermissions", right);
            com.aldevia.device_manage.model.DeviceManagePermission.deleteAllPermissions();
        }
    }

    /** Taps the nth view showing the text once it shows, as the start command's tap does. */
    private static void tap(Activity screen, String text, int n) throws InterruptedException {
        Supplier<View> shown = () -> {
            try {
                return com.bravelin.client.Launcher.shown(screen, text, n);
            } catch (AssertionError e) {
                return null;
            }
        };
        await(() -> shown.get() != null);
        com.bravelin.client.Launcher.tap(shown.get());
        idle();
    }

    /** A code bound to no device opens the choice of linking it or adding a device; 关联设备 lists the devices to link. */
    @Test
    public void unboundCodeOffersLinkOrAdd() throws Exception {
        Activity entrance = open("/device_manage/ledger_manage/qrcode_parse", "params", "{\"projectId\":\"DP001\",\"qrCode\":\"DQ9\"}");
        Activity card = screen(LedgerMainActivity.class, shadowOf(entrance).getNextStartedActivity());
        idle();
        assertTrue(shows(card, "新增设备"));
        assertTrue(shows(card, "关联设备"));
        card.findViewById(R.id.bg_associate).performClick();
        idle();
        assertTrue(shows(card, "1号生活水泵"));
    }

    /** 领取 on a reading task hands it to the member; its readings open with the 分项类型 of the energy_item dictionary. */
    @Test
    public void readingTaskIsReceivedAndItsReadingsOpen() throws Exception {
        JsonObject record = stub.store().add("energyRecords", obj("id", "ER2", "name", "1月抄表", "project_id", "DP001", "status", 2));
        try {
            Activity screen = open("/device_manage/ec_collection/task_list");
            int at = rows(screen, "rv_task") - 1;
            row(screen, "rv_task", at).findViewById(R.id.btn_receive).performClick();
            await(() -> "3".equals(Store.s(record, "status")));
            assertEquals(XLinkDataRepo.getInstance().getMemberId(), Store.s(record, "record_by"));
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rv_task)).getAdapter();
            adapter.getOnItemClickListener().onItemClick(adapter, row(screen, "rv_task", at), at);
            Activity readings = screen(com.aldevia.device_manage.ui.power.PowerCollectionDetailActivity.class,
                    shadowOf(screen).getNextStartedActivity());
            idle();
            ((com.google.android.material.tabs.TabLayout) readings.findViewById(R.id.tb_pick_title)).getTabAt(0).select();
            View types = laidOut(shadowOf(app).getLatestPopupWindow().getContentView());
            idle(); // the rows' bindings
            assertTrue(holds(laidOut(types), "照明用电"));
        } finally {
            stub.store().remove("energyRecords", record);
        }
    }

    /** 离线录入 → 下载 names its rows and runs to its end: the project's spaces, device types, attributes, dictionaries and devices are kept for offline entry. */
    @Test
    public void offlineDownloadRunsToTheDevices() throws Exception {
        Activity entry = open("/device_manage/ledger_manage/offline_entry");
        entry.findViewById(R.id.btn_download).performClick();
        Activity screen = screen(com.aldevia.device_manage.ui.ledger.offline.LedgerOfflineDownloadActivity.class,
                shadowOf(entry).getNextStartedActivity());
        idle();
        screen.findViewById(R.id.btn_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rv_setting)).getAdapter()).getData();
        Supplier<String> states = () -> rows.stream().map(r -> String.valueOf(((com.aldevia.device_manage.ui.ledger.model.DownloadItem) r).getStatus()))
                .collect(java.util.stream.Collectors.joining());
        com.bravelin.client.SignedIn.settle(() -> states.get().equals("2222")); // the host starts the download service and tells it the network is up
        assertEquals("2222", states.get());
        assertTrue(shows(screen, "设备台账"));
        Map<String, Integer> kept = new java.util.TreeMap<>();
        onDisk(() -> {
            for (String table : new String[]{"space", "device_type", "device_attribute", "device_dic", "ledger_dev"}) {
                try (android.database.Cursor found = AppDataBaseHelper.getInstance().getAppDataBase().query("SELECT * FROM " + table, null)) {
                    kept.put(table, found.getCount());
                }
            }
        });
        assertEquals("{device_attribute=1, device_dic=2, device_type=1, ledger_dev=2, space=3}", kept.toString());
    }

    /**
     * The knowledge bank's menu offers the offline pack; it opens with the pack's article count from the platform, and its
     * download (FileDownloader, in the app's process) keeps the pack and its articles for offline reading.
     */
    @Test
    public void knowledgeMenuDownloadsTheOfflinePack() throws Exception {
        Activity screen = open("/device_manage/knowledge_bank/index", "dtId", "DT1", "type", 1.0);
        screen.findViewById(R.id.iv_right).performClick();
        View menu = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(holds(menu, "离线下载知识库文章"));
        assertTrue(holds(menu, "取消"));
        ((RecyclerView) menu.findViewById(R.id.rv_bottom_menu_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity pack = screen(com.aldevia.device_manage.ui.knowledge.QuestionInfoOfflineActivity.class,
                shadowOf(screen).getNextStartedActivity());
        idle();
        assertTrue(shows(pack, pack.getString(2131820947, "2")));
        pack.findViewById(R.id.btn_offline_download).performClick();
        await(() -> shadowOf(app).peekNextStartedService() != null); // started from FileDownloader's launch thread
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class, service)
                .create().startCommand(0, 1);
        AtomicReference<Integer> offline = new AtomicReference<>(0);
        await(() -> {
            onDisk(() -> offline.set(AppDataBaseHelper.getInstance().getAppDataBase().query("SELECT * FROM question_info WHERE offline=1", null).getCount()));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // FileDownloader's callbacks come on a timed message
            return offline.get() == 2;
        });
        assertEquals(2, (int) offline.get());
        assertTrue(new File(com.aldevia.device_manage.ui.knowledge.model.OfflineCellModel.getSavePath()).exists());
    }

    /** A pack fetched by its file id is saved where the offline reader opens it. */
    @Test
    public void zipDownloadIsSavedForTheOfflineReader() throws Exception {
        JsonObject file = stub.store().add("ipcFiles", obj("type", "knowledge", "bytes", "UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA=="));
        AtomicReference<ApiResponse<DownLoadFile>> got = new AtomicReference<>();
        KnowledgeCellRepository.getInstance().downLoadZipFile(Store.s(file, "id")).observeForever(got::set);
        await(() -> got.get() != null && (got.get().state == ApiResponse.NetworkState.FAILED || got.get().data != null && got.get().data.progress == 100));
        assertEquals(ApiResponse.NetworkState.LOADING, got.get().state);
        assertEquals(OfflineCellModel.getSavePath(), got.get().data.savePath);
        assertEquals(22, new File(OfflineCellModel.getSavePath()).length());
    }

    /** The exception guides asked for a page at a time come to the guide list's result. */
    @Test
    public void exceptionGuidesOfAPageLoad() throws Exception {
        KnowledgeCellViewModel model = new KnowledgeCellViewModel();
        AtomicReference<ApiResponse<List<QuestionInfo>>> guides = new AtomicReference<>();
        model.getExceptionGuideListResult().observeForever(guides::set);
        PageParam page = new PageParam();
        page.limit = 20;
        model.getExceptionGuideList(page);
        await(() -> guides.get() != null && guides.get().state == ApiResponse.NetworkState.SUCCESS);
        assertEquals("水泵不出水处理", guides.get().data.get(0).getTitle());
    }

    /**
     * A received device row offers 异常指导 and 维修记录 (its history opens), and its task reads its period; the sticky header
     * waits hidden. The space's task of no device is listed after it.
     */
    @Test
    public void handledDeviceRowOpensItsHistory() throws Exception {
        JsonObject mine = task("T501", "SF5", "生活泵房", 2);
        JsonObject spaceTask = task("T502", "SF5", "生活泵房", 2);
        spaceTask.remove("deviceId");
        spaceTask.add("taskDevice", new JsonObject());
        spaceTask.addProperty("name", "泵房巡视");
        try {
            Activity screen = open("/device_manage/task_manage/task_process", "payload",
                    "{\"project_id\":\"DP001\",\"space_id\":\"SF5\",\"space_name\":\"生活泵房\"}");
            assertTrue(shows(screen, "泵房巡视"));
            assertTrue(shows(screen, "异常指导"));
            assertTrue(shows(screen, "任务期限：12.14-12.20"));
            // the sticky header (its own 维修记录) shows only once the list scrolls a device row under it
            assertFalse(((TaskHandleActivity) screen).getDataBinding().stickyHeader.isShown());
            row(screen, "rv_task_handle", 0).findViewById(R.id.tv_device_history).performClick();
            assertEquals(com.aldevia.device_manage.ui.ledger.MaintainHistoryActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            stub.store().remove("deviceTasks", mine);
            stub.store().remove("deviceTasks", spaceTask);
        }
    }

    /** 更多 → 添加协助人员: 李四 and 王芳 picked help with the task, the picker opens again, and 提交 sends them with the result. */
    @Test
    public void helpersPickedGoWithTheHandledTask() throws Exception {
        JsonObject mine = task("T701", "SF7", "水箱间", 2);
        try {
            Activity screen = open("/device_manage/task_manage/task_process", "payload",
                    "{\"project_id\":\"DP001\",\"space_id\":\"SF7\",\"space_name\":\"水箱间\"}");
            Activity staff = addStaff(screen);
            await(() -> shows(staff, "王芳"));
            Launcher.tap(Launcher.shown(staff, "李四", 1));
            Launcher.tap(Launcher.shown(staff, "王芳", 1));
            staff.findViewById(R.id.tv_right).performClick();
            assertNotNull(addStaff(screen)); // opening it again read the helpers picked (a NullPointerException before)
            Launcher.tap(Launcher.shown(screen, "正常", 1));
            screen.findViewById(R.id.btn_next_step).performClick();
            await(() -> "3".equals(Store.s(mine, "status")));
            assertEquals("[\"10002\",\"10003\"]", ids(Store.a(mine, "otherMembers")));
        } finally {
            stub.store().remove("deviceTasks", mine);
        }
    }

    private Activity addStaff(Activity screen) throws Exception {
        Launcher.tap(Launcher.shown(screen, "更多", 1));
        Launcher.tap(Launcher.shown(screen, "添加协助人员", 1));
        return opened(shadowOf(screen).getNextStartedActivity());
    }

    private static String ids(com.google.gson.JsonArray members) {
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        members.forEach(m -> ids.add(m.getAsJsonObject().get("id")));
        return ids.toString();
    }

    /**
     * Three scans of a code of no device here offer 二维码无法识别？点此进行确认; its 确定 waits for a code, an unknown
     * code shows the tip, and the device's code (typed in lower case) opens the device's tasks.
     */
    @Test
    public void scanFailedLinkTakesATypedCode() throws Exception {
        JsonObject mine = task("T801", "SF8", "中水泵房", 2);
        try {
            Activity screen = open("/device_manage/task_manage/task_process", "payload",
                    "{\"project_id\":\"DP001\",\"space_id\":\"SF8\",\"space_name\":\"中水泵房\"}");
            row(screen, "rv_task_handle", 0).performClick(); // the device opens expanded: closed and opened again, it asks for a scan
            row(screen, "rv_task_handle", 0).performClick();
            idle();
            Intent asked = shadowOf(screen).getNextStartedActivity();
            for (int i = 0; i < 3; i++) {
                shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("data", "XXX"));
                asked = shadowOf(screen).getNextStartedActivity();
            }
            Activity failed = opened(asked);
            failed.findViewById(R.id.tv_can_not_identify_code).performClick();
            Intent typing = shadowOf(failed).getNextStartedActivity();
            Activity input = opened(typing);
            TextView code = input.findViewById(R.id.et_input_qr_code);
            assertFalse(input.findViewById(R.id.btn_sure).isEnabled());
            code.setText("qr999");
            input.findViewById(R.id.btn_sure).performClick();
            idle();
            assertTrue(shows(input, "无效的设备二维码"));
            code.setText("qr001");
            input.findViewById(R.id.btn_sure).performClick();
            idle();
            shadowOf(failed).receiveResult(typing, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
            shadowOf(screen).receiveResult(asked, shadowOf(failed).getResultCode(), shadowOf(failed).getResultIntent());
            idle();
            assertTrue(shows(screen, "压力检查")); // the device's task, shown again
        } finally {
            stub.store().remove("deviceTasks", mine);
        }
    }

    /** A reading task of the member's own with two meters (removed again after the test); the second already read. */
    private static List<JsonObject> reading(String id, String name, double second) {
        List<JsonObject> added = new ArrayList<>();
        added.add(stub.store().add("energyRecords", obj("id", id, "name", name, "project_id", "DP001", "status", 3,
                "record_by", XLinkDataRepo.getInstance().getMemberId())));
        for (int i = 1; i <= 2; i++) {
            added.add(stub.store().add("energyDetails", obj("id", id + i, "record_id", id, "parentId", id, "deviceId", "DEV" + i,
                    "deviceNo", "SB-00" + i, "lastRecValue", 100.0, "recordValue", i == 2 ? second : 0,
                    "energyDevice", obj("deviceBaseInfo", obj("deviceName", i + "号电表", "spaceId", "SF1", "spaceName", "水泵房")))));
        }
        return added;
    }

    private Activity readings(String name) throws Exception {
        Activity list = open("/device_manage/ec_collection/task_list");
        Launcher.tap(Launcher.shown(list, name, 1));
        return opened(shadowOf(list).getNextStartedActivity());
    }

    private static void drop(List<JsonObject> added) {
        stub.store().remove("energyRecords", added.get(0));
        added.subList(1, added.size()).forEach(d -> stub.store().remove("energyDetails", d));
    }

    /** A reading task's search keeps the meters whose name holds the text; 状态 → 已填写 keeps the ones read. */
    @Test
    public void readingsAreSearchedAndFilteredByStatus() throws Exception {
        List<JsonObject> added = reading("ER5", "2月抄表", 120);
        try {
            Activity screen = readings("2月抄表");
            assertEquals(2, rows(screen, "rv_task"));
            ((TextView) screen.findViewById(R.id.et_input)).setText("1号");
            idle();
            assertEquals(1, rows(screen, "rv_task"));
            assertTrue(shows(screen, "1号电表SB-001"));
            ((TextView) screen.findViewById(R.id.et_input)).setText("");
            ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tb_pick_title)).getTabAt(1).select();
            Launcher.tap(Launcher.shown(screen, "已填写", 1));
            idle();
            assertEquals(1, rows(screen, "rv_task"));
            assertTrue(shows(screen, "2号电表SB-002"));
        } finally {
            drop(added);
        }
    }

    /** 点击录入 on the second meter opens its own field; the reading typed there, 保存 and 提交 are kept by the platform. */
    @Test
    public void readingOfTheSecondMeterIsSubmitted() throws Exception {
        List<JsonObject> added = reading("ER6", "3月抄表", 0);
        try {
            Activity screen = readings("3月抄表");
            Launcher.tap(Launcher.shown(screen, "点击录入", 2));
            idle(); // the row opens
            ((TextView) Launcher.withId(screen, "et_read_num", 1)).setText("350"); // the field showing, as the start command's type takes it
            Launcher.tap(Launcher.shown(screen, "保存", 1));
            idle();
            assertFalse(Launcher.shown(screen, "提交", 1).isEnabled()); // 1号电表 has no reading yet
            Launcher.tap(Launcher.shown(screen, "点击录入", 1));
            idle();
            ((TextView) Launcher.withId(screen, "et_read_num", 1)).setText("150");
            Launcher.tap(Launcher.shown(screen, "保存", 1));
            idle();
            Launcher.tap(Launcher.shown(screen, "提交", 1));
            await(() -> "4".equals(Store.s(added.get(0), "status")));
            idle(); // the reply
            assertEquals("350.0", Store.s(added.get(2), "recordValue"));
            assertEquals(com.aldevia.device_manage.ui.power.CommitPowerDataSuccessActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            drop(added);
        }
    }

    /** The card's 关联IoT设备 lists the project's IoT devices; the one picked shows 已绑定 and is bound when the card is saved. */
    @Test
    public void iotDevicePickedIsBoundOnSave() throws Exception {
        JsonObject dev = stub.store().find("ledgerDevices", "id", "DEV2");
        JsonObject before = dev.deepCopy();
        try {
            Activity entrance = open("/device_manage/ledger_manage/qrcode_parse", "params", "{\"projectId\":\"DP001\",\"qrCode\":\"DQ2\"}");
            Activity card = screen(LedgerMainActivity.class, shadowOf(entrance).getNextStartedActivity());
            idle();
            Launcher.tap(Launcher.shown(card, "关联IoT设备", 1));
            Activity iot = opened(shadowOf(card).getNextStartedActivity());
            assertTrue(shows(iot, "2号水泵控制器"));
            Launcher.tap(Launcher.shown(iot, "1号水泵控制器", 1));
            iot.findViewById(R.id.btn_confirm).performClick();
            assertTrue(shows(card, "已绑定"));
            Launcher.tap(Launcher.shown(card, "保存", 1));
            ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
            await(() -> "IOT1".equals(Store.s(dev, "device_iot_id")));
            assertEquals("IOT1", Store.s(dev, "device_iot_id"));
        } finally {
            restore(dev, before);
        }
    }

    /** 指派 lists the project's reading task waiting to be assigned (公区抄表); the colleague picked gets it to receive. */
    @Test
    public void waitingReadingTaskIsAssignedToAColleague() throws Exception {
        JsonObject record = stub.store().find("energyRecords", "id", "ER3");
        JsonObject before = record.deepCopy();
        try {
            Activity list = open("/device_manage/ec_collection/task_list");
            list.findViewById(R.id.tv_right).performClick();
            Activity tasks = opened(shadowOf(list).getNextStartedActivity());
            Launcher.tap(Launcher.shown(tasks, "公区抄表", 1));
            tasks.findViewById(R.id.btn_next).performClick();
            Activity staff = opened(shadowOf(tasks).getNextStartedActivity());
            assertFalse(staff.findViewById(R.id.btn_task_assigned).isEnabled());
            Launcher.tap(Launcher.shown(staff, "王芳", 1));
            staff.findViewById(R.id.btn_task_assigned).performClick();
            await(() -> "2".equals(Store.s(record, "status")));
            assertEquals("10003", Store.s(record, "record_by"));
        } finally {
            restore(record, before);
        }
    }

    /** A rectification acceptance opens with its maintain check; 同意 with an opinion agrees it, and under 已通过 it reopens decided. */
    @Test
    public void rectificationApprovalShowsItsCheckAndIsAgreed() throws Exception {
        JsonObject approval = stub.store().find("deviceApprovals", "id", "AP2");
        JsonObject before = approval.deepCopy();
        try {
            java.lang.reflect.Field started = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            started.setAccessible(true);
            started.set(null, app); // ARouter, which the row navigates with, keeps the Application of the sandbox's first test
            Activity list = open("/device_manage/approval_management/scrapped");
            Launcher.tap(Launcher.shown(list, "水泵房整改验收", 1));
            idle();
            Activity check = opened(shadowOf(app).getNextStartedActivity());
            assertTrue(shows(check, "宏达机电"));
            ((TextView) check.findViewById(R.id.et_engineer_opinion)).setText("整改合格");
            check.findViewById(R.id.btn_approve).performClick();
            await(() -> "3".equals(Store.s(approval, "status")));
            assertEquals("整改合格", Store.s(Store.a(approval, "approvalDetails").get(0).getAsJsonObject(), "remark"));
            idle();
            assertFalse(shows(list, "水泵房整改验收")); // the list drops the handled approval
            Launcher.tap(Launcher.shown(list, "审批类型", 1));
            Launcher.tap(Launcher.shown(list, "已通过", 1));
            idle();
            Launcher.tap(Launcher.shown(list, "水泵房整改验收", 1));
            Activity decided = opened(shadowOf(app).getNextStartedActivity());
            assertFalse(decided.findViewById(R.id.btn_approve).isShown());
            assertFalse(decided.findViewById(R.id.et_engineer_opinion).isEnabled());
        } finally {
            restore(approval, before);
        }
    }

    /** Puts a seed the test changed back as it was. */
    private static void restore(JsonObject seed, JsonObject before) {
        new ArrayList<>(seed.keySet()).forEach(seed::remove);
        before.entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
    }

    /** A dialog's window laid out at phone width. */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    private static View row(Activity activity, String id, int position) {
        RecyclerView list = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A task handled offline with a photo waits in the database (uploadStatus 1); when the network is back the photo goes up, then the result with its file. */
    @Test
    public void queuedTaskIsUploadedAndRemovedWhenNetworkReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        Task task = new Task();
        task.setId("T1");
        task.setUploadStatus(1);
        task.setRealEndDate("2026-12-14 10:00:00");
        TaskCheckResult result = new TaskCheckResult();
        result.setCheckResult(1);
        File photo = new File(app.getCacheDir(), "pump.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        }
        result.setImageList(new ArrayList<>(Collections.singletonList(new TaskImage(photo.getPath(), "pump.jpg"))));
        task.setCheckResult(result);
        task.setOtherMembers(new ArrayList<>());
        TaskDao dao = AppDataBaseHelper.getInstance().getAppDataBase().taskDao();
        onDisk(() -> dao.insertAll(Collections.singletonList(task)));

        new NetworkConnectChangedReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> !stub.store().list("deviceHandledTasks").isEmpty());

        JsonObject handled = stub.store().list("deviceHandledTasks").get(0);
        assertEquals("T1", Store.s(handled, "id"));
        assertNotNull(Store.s(handled, "handled_by"));
        String fileId = Store.s(handled.getAsJsonArray("image").get(0).getAsJsonObject(), "id");
        assertEquals("/9gBAg==", Store.s(stub.store().find("ipcFiles", "id", fileId), "bytes"));
        AtomicReference<Task> left = new AtomicReference<>();
        await(() -> {
            onDisk(() -> left.set(dao.getTask("T1")));
            return left.get() == null;
        });
        assertNull(left.get());
    }

    /** A photo no longer at its path is not uploaded as an empty file: the upload fails. */
    @Test
    public void photoGoneFromItsPathFailsItsUpload() throws Exception {
        int files = stub.store().list("ipcFiles").size();
        List<ApiResponse<com.aldevia.device_manage.network.model.UploadFileInfo>> seen = new ArrayList<>();
        new com.aldevia.device_manage.repo.FileRepository().uploadFile(new File(app.getCacheDir(), "gone.jpg").getPath()).observeForever(seen::add);
        await(() -> !seen.isEmpty() && seen.get(seen.size() - 1).state != ApiResponse.NetworkState.LOADING);
        assertEquals(ApiResponse.NetworkState.FAILED, seen.get(seen.size() - 1).state);
        assertEquals(files, stub.store().list("ipcFiles").size());
    }

    /** A reading row with its meter and attributes set can travel as a serializable extra. */
    @Test
    public void readingRowWithItsMeterIsSerializable() throws Exception {
        PowerTaskDetailEntity row = new PowerTaskDetailEntity();
        row.energyDevice = new PowerTaskDetail.EnergyDevice();
        row.energyDevice.deviceBaseInfo = new PowerTaskDetail.DeviceBaseInfo();
        row.deviceAttributes = Collections.singletonList(new PowerTaskDetail.DeviceAttribute("A1", "1", "倍率"));
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(row);
    }

    private static void onDisk(Runnable r) {
        Thread t = new Thread(r);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
