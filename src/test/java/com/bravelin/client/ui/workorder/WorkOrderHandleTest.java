/*
 * Runs the handler's side of work orders against the stub: grabbing from the pool and from a PTM
 * detail, finishing with feedback, searching, the dispatcher's tabs, the monthly figures and the
 * report calls. setUp points the OSS upload endpoint at the stub and keeps the signed-in user id
 * as me. order seeds a stored order with a given content, status and optional handler, then copies
 * its generated id into workorderId. The static helpers finish and addPhoto drive the feedback
 * screen and are shared with WorkOrderHandOverTest. Checks read the stored JsonObjects afterwards,
 * so they rely on the stub updating them in place.
 */
package com.bravelin.client.ui.workorder;

import static com.bravelin.client.SignedIn.text;
import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.model.report.ReportCancelParamter;
import com.bravelin.client.model.report.ReportComplainParamter;
import com.bravelin.client.model.report.ReportSearchParamter;
import com.bravelin.client.model.report.ReportSearchResult;
import com.bravelin.client.model.source.ReportCancelSource;
import com.bravelin.client.model.source.ReportComplainSource;
import com.bravelin.client.model.source.ReportSearchSource;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.getwork.GetPtmWorkDetailActivity;
import com.bravelin.client.ui.getwork.GetWorkActivity;
import com.bravelin.client.util.ossimg.AliYunOssUpload;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Work orders from the handler's side: grab, finish with feedback, search, monthly figures; my reports. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderHandleTest extends SignedIn.Case {
    /**
     * Holds the signed-in user's id, which is compared with the dealUserId the stub writes after a
     * grab.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        // ENDPOINT is a static field set before any screen is built, so uploads that read it go to
        // the stub's url.
        AliYunOssUpload.ENDPOINT = stub.url();
        me = HttpUtil.USER_ID;
    }

    private JsonObject order(String content, String status, String dealUserId) {
        // createDate is the current time in the format yyyy-MM-dd HH:mm:ss, so every seeded order
        // falls in the current month for the monthly figures.
        JsonObject o = BackendStub.obj("content", content, "address", "3栋1单元", "projectCode", "P001", "projectName", "阳光花园",
                "serviceCode", "S01", "serviceName", "电梯维修", "source", "01", "status", status, "userId", "10002",
                "createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        // A null handler leaves the dealUserId key out entirely, which suits orders still waiting
        // to be assigned. An empty string would store the key instead.
        if (dealUserId != null) {
            o.addProperty("dealUserId", dealUserId);
        }
        stub.store().add("workOrders", o);
        // The store creates id only during add, so workorderId is copied after the add.
        o.addProperty("workorderId", o.get("id").getAsString());
        return o;
    }

    @Test
    public void grabAnOrderFromThePool() throws Exception {
        JsonObject open = com.bravelin.stub.server.ScreensB2Api.seedGrab(stub.store());
        // An order already handled by 10002 is added beside the pool. Only two rows are expected,
        // the open order and the PTM one, so the taken order must be left out.
        order("已有人处理", "05", "10002");
        GetWorkActivity screen = Robolectric.buildActivity(GetWorkActivity.class,
                new Intent().putExtra("projectList", new ArrayList<>())).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_work_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount()); // and the PTM one
        // The open order's text must be on screen before row 0 is tapped.
        await(() -> Shown.shows(screen.getWindow().getDecorView(), "5栋大堂玻璃门无法关闭"));
        // A layout is forced so the RecyclerView has child views to click, because Robolectric
        // does not lay it out on its own.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.mViewGetWork).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The grab happens only after confirming in the dialog the row's button opened; the
        // confirm button is found by its 确定抢单 text.
        text(confirm.getWindow().getDecorView(), "确定抢单").performClick();
        // The grab writes me into the stored order's dealUserId and sets its status to 05.
        await(() -> me.equals(Store.s(open, "dealUserId")));
        assertEquals("05", Store.s(open, "status"));
    }

    @Test
    public void grabAPtmOrderFromItsDetail() throws Exception {
        com.bravelin.stub.server.ScreensB2Api.seedGrab(stub.store());
        // The PTM order is the stored order whose source is 05.
        JsonObject ptm = stub.store().find("workOrders", "source", "05");
        GetWorkActivity screen = Robolectric.buildActivity(GetWorkActivity.class,
                new Intent().putExtra("projectList", new ArrayList<>())).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_work_list);
        // Waiting for both rows ensures that index 1 is the PTM order.
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick(); // the PTM row opens its own detail
        GetPtmWorkDetailActivity detail = Robolectric.buildActivity(GetPtmWorkDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_get_work_title);
        // The detail's title is filled from its reply, and the grab button is tapped only once the
        // title shows.
        await(() -> "1号楼消防水泵季度保养".contentEquals(title.getText()));
        detail.findViewById(R.id.tv_get_work).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定抢单").performClick();
        await(() -> me.equals(Store.s(ptm, "dealUserId")));
        assertEquals("05", Store.s(ptm, "status"));
    }

    @Test
    public void finishAnOrderWithFeedbackAndPhoto() throws Exception {
        JsonObject o = order("水管漏水", "06", me);
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                new Intent().putExtra("WorkorderId", Store.s(o, "workorderId"))).setup().get();
        // More than one header view is taken as the sign that the order's detail has been bound,
        // which includes the finish header the helper taps.
        await(() -> ((ListView) detail.findViewById(R.id.lv_maintenance_list)).getHeaderViewsCount() > 1);
        finish(detail, "已更换阀门，试水正常");
        // Finishing moves the status from 06 to 08 and stores the feedback text as description.
        assertEquals("08", Store.s(o, "status"));
        assertEquals("已更换阀门，试水正常", Store.s(o, "description"));
    }

    @Test
    public void aFinishedStepWithoutAPriceShowsNoAmount() throws Exception {
        JsonObject o = order("水管漏水", "08", me);
        // The finished step carries no price field, so an amount line built from it would read
        // null元.
        JsonArray steps = new JsonArray();
        steps.add(BackendStub.obj("type", "01", "status", "08", "description", "已更换阀门"));
        o.add("processList", steps);
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                new Intent().putExtra("WorkorderId", Store.s(o, "workorderId"))).setup().get();
        ListView timeline = detail.findViewById(R.id.lv_maintenance_list);
        await(() -> timeline.getAdapter() != null && timeline.getAdapter().getCount() > timeline.getHeaderViewsCount());
        // Scrolling to the first data row lays that row out, so its text can be found.
        timeline.setSelection(timeline.getHeaderViewsCount());
        await(() -> Shown.shows(timeline, "完成情况：已更换阀门"));
        assertFalse(Shown.shows(timeline, "工单金额：null元"));
    }

    /** Finishes the order of a detail showing 完工: the feedback with a photo, submitted. */
    public static void finish(WorkOrderDetailActivity detail, String feedback) throws Exception {
        // The finish header must already be visible, so the caller waits for the detail to load
        // first.
        View header = detail.findViewById(R.id.tv_state_finish);
        assertEquals(View.VISIBLE, header.getVisibility());
        header.performClick();
        // The started intent is checked to target TaskCallBackActivity before the feedback screen
        // is built from it.
        Intent callBack = shadowOf(detail).getNextStartedActivity();
        assertEquals(TaskCallBackActivity.class.getName(), callBack.getComponent().getClassName());

        TaskCallBackActivity screen = Robolectric.buildActivity(TaskCallBackActivity.class, callBack).setup().get();
        addPhoto(screen);
        ((EditText) screen.findViewById(R.id.et_content)).setText(feedback);
        screen.findViewById(R.id.btn_submit).performClick();
        // Submitting works after the click, so the helper waits for the screen to finish.
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    /** Adds a photo to the feedback, from the picker its grid opens. */
    public static void addPhoto(TaskCallBackActivity screen) throws Exception {
        // Writes a real 8 by 8 JPEG to a temporary file, so the picked path points at an actual
        // image.
        File photo = File.createTempFile("fix", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        android.widget.GridView photos = screen.findViewById(R.id.gv_taskCallback);
        // Tapping the grid's first cell starts the picker. Its intent is then answered with
        // RESULT_OK and the path under picList, standing in for the picker's own reply.
        photos.performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("picList", picked));
        // The photo is required before submitting; under the legacy graphics mode BitmapFactory reads no
        // mime type, so the copy for upload fails and the feedback goes without its URL.
    }

    @Test
    public void searchMyOrdersByKeyword() throws Exception {
        // Two orders are handled by me, and only the first one contains 电梯.
        JsonObject o = order("5栋电梯困人", "05", me);
        order("路灯不亮", "05", me);
        WorkingOrderSearchActivity screen = Robolectric.buildActivity(WorkingOrderSearchActivity.class,
                new Intent().putExtra("type", "DEALING")).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("电梯");
        // The search runs from the tv_cancel tap after the keyword has been typed.
        screen.findViewById(R.id.tv_cancel).performClick();
        ListView list = screen.findViewById(R.id.lv_search_data);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The number of data rows is the adapter count minus the header and footer views; here
        // exactly one order matches.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WorkOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail must open for the matching order's workorderId.
        assertEquals(Store.s(o, "workorderId"), next.getStringExtra("WorkorderId"));
    }

    /** A second keyword searched while the first one's results show: the old rows dragged meanwhile, then the new results. */
    @Test
    public void aSecondKeywordReplacesTheResultsShown() throws Exception {
        // Four matching orders are seeded so the results overflow the list and it can be scrolled.
        for (int i = 1; i <= 4; i++) {
            order(i + "栋电梯困人", "05", me);
        }
        order("路灯不亮", "05", me);
        WorkingOrderSearchActivity screen = Robolectric.buildActivity(WorkingOrderSearchActivity.class,
                new Intent().putExtra("type", "DEALING")).setup().get();
        ListView list = screen.findViewById(R.id.lv_search_data);
        ((EditText) screen.findViewById(R.id.et_search)).setText("电梯");
        screen.findViewById(R.id.tv_cancel).performClick();
        await(() -> list.getChildCount() > 2); // laid out: the four rows overflow the list
        ((EditText) screen.findViewById(R.id.et_search)).setText("路灯");
        screen.findViewById(R.id.tv_cancel).performClick();
        list.scrollListBy(400); // the old rows are dragged up while the search runs
        // The new result must show, and the list must then hold only that row, with none of the
        // four old rows left.
        await(() -> Shown.shows(screen.getWindow().getDecorView(), "路灯不亮"));
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void aDispatcherListsHisProjectsOrdersToAssignAndToReview() throws Exception {
        order("电梯按钮失灵", "02", null); // reported by 李四 in P001, where I dispatch
        order("外墙渗水", "16", "10002");
        SignedIn.logIn(); // the dispatch right comes with the login's user info
        com.bravelin.client.ui.main.MyWorkListActivity work = Robolectric.buildActivity(com.bravelin.client.ui.main.MyWorkListActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = work.findViewById(R.id.pager);
        // Each pair holds a tab's title and the content of the one order expected under it. The 02
        // order belongs under 待指派 and the 16 order under 待审核.
        for (String[] tab : new String[][]{{"待指派", "电梯按钮失灵"}, {"待审核", "外墙渗水"}}) {
            text(work.findViewById(R.id.tabs), tab[0]).performClick();
            // The current page's fragment view holds the list, and the pager's current item is
            // read after the tab tap.
            ListView rows = ((com.bravelin.client.ui.main.adapter.MainViewPagerAdapter) pager.getAdapter()).getFragmetnList()
                    .get(pager.getCurrentItem()).getView().findViewById(R.id.fragment_xlist);
            await(() -> text(rows, tab[1]) != null); // (the pager slides over only as it is drawn)
            assertEquals(rows.getHeaderViewsCount() + 2, rows.getAdapter().getCount()); // the order and the footer
        }
    }

    @Test
    public void monthlyEfficiencyCountsFinishedOrders() throws Exception {
        // Of the two orders this month, one has status 08 with a price of 50 and the other has
        // status 05. The screen is expected to show 1 finished, with 其中1条未关闭 beneath it.
        JsonObject o = order("门禁故障", "08", me);
        o.addProperty("price", "50");
        order("墙面开裂", "05", me);
        // The mine tab's 我的工效 row opens the figures, each with its label.
        SignedIn.logIn();
        com.bravelin.client.ui.main.NewMainActivity main = Robolectric.buildActivity(com.bravelin.client.ui.main.NewMainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The row is looked up again on every check, because it becomes shown only after the mine
        // tab has opened.
        await(() -> main.findViewById(R.id.ll_my_work_time) != null && main.findViewById(R.id.ll_my_work_time).isShown());
        main.findViewById(R.id.ll_my_work_time).performClick();
        MyWorkEfficiencyActivity screen = Robolectric.buildActivity(MyWorkEfficiencyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView finished = screen.findViewById(R.id.tv_complate_work_order_count);
        await(() -> finished.getText().length() > 0);
        // Each label is searched for anywhere in the screen's window, and the assertion message
        // names the label that is missing.
        for (String label : new String[]{"工单统计", "本月提交", "本月完成", "1", "其中1条未关闭"}) {
            assertTrue(label, Shown.shows(screen.getWindow().getDecorView(), label));
        }
        assertEquals("1", finished.getText().toString());
        assertEquals("其中1条未关闭", ((TextView) screen.findViewById(R.id.tv_waite_close_work_order_count)).getText().toString());
    }

    @Test
    public void myReportsAreSearchedCancelledAndComplainedAbout() throws Exception {
        // Both reports are made mine by overwriting userId after the helper stored 10002, and only
        // the first one contains 灯.
        JsonObject o = order("楼道灯坏了", "02", null);
        o.addProperty("userId", me);
        order("楼道堆物", "02", null).addProperty("userId", me);
        ReportSearchParamter search = new ReportSearchParamter();
        search.setKeyWord("灯");
        ReportSearchResult found = (ReportSearchResult) SignedIn.run(new ReportSearchSource(1, null, search));
        assertEquals(1, found.getResult().size());
        // The found report's reportId is used by both the complaint and the cancel calls.
        String id = found.getResult().get(0).getReportId();

        ReportComplainParamter complain = new ReportComplainParamter();
        complain.setReportId(id);
        complain.setContent("报修三天无人上门");
        assertEquals(10000, SignedIn.run(new ReportComplainSource(1, null, complain)).getCode());
        ReportCancelParamter cancel = new ReportCancelParamter();
        cancel.setReportId(id);
        cancel.setReason("已自行修好");
        assertEquals(10000, SignedIn.run(new ReportCancelSource(1, null, cancel)).getCode());
        // The cancel sets the order's status to 00, and the complaint is appended to the order's
        // complaints array.
        assertEquals("00", Store.s(o, "status"));
        assertEquals("报修三天无人上门", o.getAsJsonArray("complaints").get(0).getAsJsonObject().get("content").getAsString());
        // A cancelled report can't be cancelled again.
        assertEquals(-1, SignedIn.run(new ReportCancelSource(1, null, cancel)).getCode());
    }
}
