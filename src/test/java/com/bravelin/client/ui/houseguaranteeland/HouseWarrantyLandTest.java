/*
 * Land-side house-warranty flows around warranty HW501 and its sub-order SHW601, plus two checks
 * of WheelCommonDialog on its own. The helpers build on each other. `subOrder` sets HW501 to
 * status 03 and subStatus 03, then stores SHW601 with one process entry in the given status.
 * `detail` opens HW501 and lays out its tracking list once that one sub-order has loaded. `track`
 * opens the sub-order and clicks a labelled button; `evaluate` and `passAndEvaluate` build on
 * `track`. `pickTime` is retried inside await because the time wheel can open only after the times
 * have loaded.
 */
package com.bravelin.client.ui.houseguaranteeland;

import static com.bravelin.client.SignedIn.text;
import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.ScreenSteps;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.client.ui.report.PhotoUploadTest;
import com.bravelin.client.util.ossimg.AliYunOssUpload;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selletor.view.lib.view.wheel.WheelCommonDialog;
import com.selletor.view.lib.view.wheel.model.WheelCommonDialogData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The land side: a sub-order for a builder, reviewing its plan, passing its work, and a repair reported for a customer. */
@RunWith(RobolectricTestRunner.class)
public class HouseWarrantyLandTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        // Photo uploads made by the screens go to the backend's URL. reportARepairForACustomer
        // overrides this value.
        AliYunOssUpload.ENDPOINT = stub.url();
    }

    /** Opens the appointment-time wheel of a screen and takes its first date and slot. */
    private static void pickTime(FragmentActivity screen) {
        screen.findViewById(R.id.rl_time_select).performClick();
        // DialogFragment.show commits its transaction asynchronously, so the looper is idled
        // before the tag lookup.
        ShadowLooper.idleMainLooper();
        DialogFragment wheel = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("WheelCommonDialog");
        if (wheel != null) { // none until the times have loaded: the caller's wait tries again
            wheel.getDialog().findViewById(R.id.btn_submit).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void subOrderForABuilder() throws Exception {
        JsonObject saved = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        // Status "03" with subStatus "01" makes tv_add_builder visible.
        saved.addProperty("status", "03");
        saved.addProperty("subStatus", "01");
        HouseGuaranteeDetailsActivity detail = Robolectric.buildActivity(HouseGuaranteeDetailsActivity.class, new Intent()
                .putExtra("houseWarrantyNo", "HW501").putExtra("skillCode", "ES010102")).setup().get();
        View add = detail.findViewById(R.id.tv_add_builder);
        await(() -> add.getVisibility() == View.VISIBLE);
        // Scrolls the button into view, so Shown.shows finds its text on screen.
        add.requestRectangleOnScreen(new android.graphics.Rect(0, 0, add.getWidth(), add.getHeight()), true);
        ShadowLooper.idleMainLooper();
        assertTrue(Shown.shows(detail.getWindow().getDecorView(), "添加承建人员"));
        add.performClick();

        CirculationChooseActivity choose = Robolectric.buildActivity(CirculationChooseActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView builders = choose.findViewById(R.id.rv_circulation_list);
        // One builder is expected. The list is measured and laid out so that its row 0 exists and
        // can be clicked.
        await(() -> builders.getAdapter().getItemCount() == 1);
        builders.measure(0, 0);
        builders.layout(0, 0, 1080, 1920);
        builders.getChildAt(0).performClick();
        TextView time = choose.findViewById(R.id.tv_time_show);
        // Each pass tries to open the wheel and submit it. The wait ends once tv_time_show has any
        // text.
        await(() -> {
            pickTime(choose);
            return time.length() > 0;
        });
        choose.findViewById(R.id.tv_submit_button).performClick();
        await(choose::isFinishing);

        // The sub-order is found by HW501, its parent's number. Its builder, company, dispatcher
        // and visit time come from the choices made. The parent's subStatus moves to "03".
        JsonObject sub = stub.store().find("subWarranties", "houseWarrantyNo", "HW501");
        assertEquals("赵工", Store.s(sub, "dealUserName"));
        assertEquals("城建装饰工程公司", Store.s(sub, "companyName"));
        assertEquals("张三", Store.s(sub, "dispatchUserName"));
        // The first slot that pickTime takes yields a visit start time ending "09:00:00".
        assertTrue(Store.s(sub, "appointmentVisitBeginTime").endsWith("09:00:00"));
        assertEquals("03", Store.s(saved, "subStatus"));
        assertEquals("20001", Store.s(sub, "dealUserId")); // the builder's account (13900000021)
    }

    @Test
    public void independentWheelsSendTheirTexts() {
        WheelCommonDialogData data = new WheelCommonDialogData();
        // Two independent columns. Submitting at the initial positions joins the first entries,
        // "上午" + "9点", into "上午9点".
        data.setDataList(Arrays.asList(Arrays.asList("上午", "下午"), Arrays.asList("9点", "10点")));
        String[] sent = new String[1];
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WheelCommonDialog wheel = new WheelCommonDialog(screen, data, (text, info) -> sent[0] = text);
        wheel.show(screen.getSupportFragmentManager(), "WheelCommonDialog");
        ShadowLooper.idleMainLooper();
        wheel.getDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals("上午9点", sent[0]);
    }

    @Test
    public void aWheelRecreatedByTheSystemClosesInsteadOfCrashing() {
        WheelCommonDialogData data = new WheelCommonDialogData();
        data.setDataList(Arrays.asList(Arrays.asList("上午", "下午")));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new WheelCommonDialog(controller.get(), data, (text, info) -> { }).show(controller.get().getSupportFragmentManager(), "WheelCommonDialog");
        ShadowLooper.idleMainLooper();
        // After recreation the manager holds no fragment under that tag: the dialog is gone, not
        // restored.
        FragmentActivity screen = controller.recreate().get(); // as on rotation
        ShadowLooper.idleMainLooper();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("WheelCommonDialog"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded for its upload copy
    @Config(shadows = PhotoUploadTest.LiteralAddresses.class)
    public void reportARepairForACustomer() throws Exception {
        AliYunOssUpload.ENDPOINT = stub.url().replace("127.0.0.1", "localhost"); // as PhotoUploadTest sends photos
        HouseGuaranteeActivity home = Robolectric.buildActivity(HouseGuaranteeActivity.class,
                new Intent().putExtra("skillCode", "ES010102")).setup().get();
        // btn_right_1 on the list opens RepleceCustomerFixActivity, the screen for reporting on
        // behalf of a customer.
        home.findViewById(R.id.btn_right_1).performClick();
        Intent fixIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(RepleceCustomerFixActivity.class.getName(), fixIntent.getComponent().getClassName());

        RepleceCustomerFixActivity fix = Robolectric.buildActivity(RepleceCustomerFixActivity.class, fixIntent).setup().get();
        fix.findViewById(R.id.rl_selcet_ban).performClick(); // the picker asks for the projects of the skill ES010102
        ScreenSteps.pickHouse(fix, ScreenSteps.next(fix, SelectBuildingActivity.class), 0, 1, 0); // 1栋 12层 1201
        ListView customers = fix.findViewById(R.id.lv_user);
        // The picked house has one customer. Clicking that customer fills their phone number.
        await(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 1);
        customers.performItemClick(null, 0, 0);
        assertEquals("13900000001", ((EditText) fix.findViewById(R.id.et_user_phone)).getText().toString());
        fix.findViewById(R.id.btn_submit).performClick();
        Intent reportIntent = shadowOf(fix).getNextStartedActivity();

        HouseRepleceReportActivity report = Robolectric.buildActivity(HouseRepleceReportActivity.class, reportIntent).setup().get();
        ViewGroup types = report.findViewById(R.id.tag_flowlayout);
        // Two type tags load. Tag 1 is the one that gives warrantyTypeName "门窗维修".
        await(() -> types.getChildCount() == 2);
        types.getChildAt(1).performClick();
        ((EditText) report.findViewById(R.id.et_input_content)).setText("客厅窗户关不严，漏风");
        File photo = File.createTempFile("window", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ((GridView) report.findViewById(R.id.showPicList)).performItemClick(null, 0, 0);
        // The picker started by grid cell 0 is answered directly with RESULT_OK and the photo's
        // path under "picList".
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picList", picked));
        TextView time = report.findViewById(R.id.tv_time_show);
        await(() -> {
            pickTime(report);
            return time.length() > 0;
        });
        report.findViewById(R.id.tv_submit_button).performClick();
        await(report::isFinishing);

        // The new warranty is found by the picked house's code.
        JsonObject created = stub.store().find("warranties", "houseCode", "P001-B01-1201");
        assertEquals("客厅窗户关不严，漏风", Store.s(created, "content"));
        assertEquals("门窗维修", Store.s(created, "warrantyTypeName"));
        assertEquals("P001-B01-1201", Store.s(created, "houseCode"));
        // The report is stored with reportUserType "02" and status "02".
        assertEquals("02", Store.s(created, "reportUserType"));
        assertEquals("02", Store.s(created, "status"));
        // The report screen answers 8, which closes the customer screen too.
        shadowOf(fix).receiveResult(reportIntent, shadowOf(report).getResultCode(), null);
        assertTrue(fix.isFinishing());
    }

    /**
     * Sets HW501 to status "03" with subStatus "03", then stores SHW601 with `status` on both the
     * sub-order and its single process entry. That entry's dealNotes is the plan the review screen
     * shows. The stored object is returned so tests can read its later status.
     */
    private JsonObject subOrder(String status) {
        JsonObject saved = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        saved.addProperty("status", "03");
        saved.addProperty("subStatus", "03");
        JsonArray process = new JsonArray();
        process.add(BackendStub.obj("subHouseWarrantyId", 601, "subHouseWarrantyNo", "SHW601", "userName", "赵工",
                "status", status, "dealNotes", "拆除空鼓瓷砖后重新铺贴，三天完工", "imgUrl", "", "createDate", BackendStub.now()));
        return stub.store().add("subWarranties", BackendStub.obj("subHouseWarrantyId", 601, "subHouseWarrantyNo", "SHW601",
                "houseWarrantyId", 501, "houseWarrantyNo", "HW501", "status", status, "dealUserName", "赵工",
                "dealUserMobile", "13900000021", "companyName", "城建装饰工程公司", "createDate", BackendStub.now(),
                "processList", process));
    }

    /** The warranty's detail, its tracking list laid out once the only sub-order has come. */
    private static HouseGuaranteeDetailsActivity detail() throws InterruptedException {
        HouseGuaranteeDetailsActivity detail = Robolectric.buildActivity(HouseGuaranteeDetailsActivity.class, new Intent()
                .putExtra("houseWarrantyNo", "HW501").putExtra("skillCode", "ES010102")).setup().get();
        RecyclerView subs = detail.findViewById(R.id.rc_job_tracking);
        await(() -> subs.getAdapter().getItemCount() == 1);
        // Lays out the tracking list so getChildAt(0) returns the sub-order's row.
        subs.measure(0, 0);
        subs.layout(0, 0, 1080, 1920);
        return detail;
    }

    /** The land side opens the warranty's only sub-order from its tracking list. */
    private WorkTrackActivity track(String label) throws InterruptedException {
        HouseGuaranteeDetailsActivity detail = detail();
        ((RecyclerView) detail.findViewById(R.id.rc_job_tracking)).getChildAt(0).performClick();
        WorkTrackActivity track = Robolectric.buildActivity(WorkTrackActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // "审核" sits on the left button and every other label on the right one. The click waits
        // until that button's text matches.
        TextView button = track.findViewById(label.equals("审核") ? R.id.tv_left_button : R.id.tv_right_button);
        await(() -> label.contentEquals(button.getText()));
        button.performClick();
        return track;
    }

    @Test
    public void approveTheBuildersPlan() throws Exception {
        // Status "05" offers "审核". Passing the review with "确定" moves the sub-order to "51".
        JsonObject sub = subOrder("05");
        WorkTrackActivity track = track("审核");
        GuaranteeCaseActivity review = Robolectric.buildActivity(GuaranteeCaseActivity.class, shadowOf(track).getNextStartedActivity()).setup().get();
        assertEquals("拆除空鼓瓷砖后重新铺贴，三天完工", ((TextView) review.findViewById(R.id.tv_case_content)).getText().toString());
        review.findViewById(R.id.tv_pass_button).performClick();
        // Idles so the confirmation dialog is showing before getLatestDialog is read.
        ShadowLooper.idleMainLooper();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        await(review::isFinishing);
        assertEquals("51", Store.s(sub, "status"));
    }

    /** Passes the sub-order from its tracking, rates it 4 with a comment and waits for the screen to close. */
    private void passAndEvaluate() throws InterruptedException {
        PassEvaluateActivity evaluate = evaluate();
        evaluate.findViewById(R.id.tv_submit_button).performClick();
        await(evaluate::isFinishing);
    }

    /** Opens the evaluation of the sub-order from its tracking and rates it 4 with a comment. */
    private PassEvaluateActivity evaluate() throws InterruptedException {
        PassEvaluateActivity evaluate = Robolectric.buildActivity(PassEvaluateActivity.class,
                shadowOf(track("通过并评价")).getNextStartedActivity()).setup().get();
        ((RatingBar) evaluate.findViewById(R.id.rb_mainrenance_ratingbar)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_input_content)).setText("瓷砖铺贴平整，清理干净");
        return evaluate;
    }

    @Test
    public void passAndEvaluateADoneSubOrder() throws Exception {
        // Status "06" offers "通过并评价". Passing stores "08", the comment and the score.
        JsonObject sub = subOrder("06");
        passAndEvaluate();
        assertEquals("08", Store.s(sub, "status"));
        assertEquals("瓷砖铺贴平整，清理干净", Store.s(sub, "evaDesc"));
        // The score is parsed as a double before the cast, so a stored "4.0" still compares as 4.
        assertEquals(4, (int) Double.parseDouble(Store.s(sub, "score")));
    }

    @Test
    public void passAndEvaluateGoesThroughWhenNoUploadKeysCome() throws Exception {
        // Both the plain and the "gelinkgkeeper/" paths of "oss/sts.do" answer code 20000 with a
        // failure message. The pass must still reach "08".
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            stub.api(prefix + "oss/sts.do", c -> BackendStub.reply(20000, "获取签名失败"));
        }
        JsonObject sub = subOrder("06");
        passAndEvaluate();
        assertEquals("08", Store.s(sub, "status"));
    }

    @Test
    public void aRefusedEvaluationLeavesTheScreenOpenToTryAgain() throws Exception {
        JsonObject sub = subOrder("06");
        PassEvaluateActivity evaluate = evaluate();
        sub.addProperty("status", "08"); // a colleague has passed it meanwhile: the stand-in refuses
        evaluate.findViewById(R.id.tv_submit_button).performClick();
        // The refusal appears as the toast "承建单状态已变更". The loading dialog must be closed so that
        // the user can submit again.
        await(() -> "承建单状态已变更".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(evaluate.loadingDialog.isShowing());
    }

    @Test
    public void aDoneSubOrderWithoutAScoreShowsInTheTrackingList() throws Exception {
        // A sub-order in status "08" with no score must still get a row, labelled "已完成".
        subOrder("08");
        RecyclerView subs = detail().findViewById(R.id.rc_job_tracking);
        assertEquals("已完成", ((TextView) subs.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void failTheBuildersWorkWithAReason() throws Exception {
        JsonObject sub = subOrder("06");
        WorkTrackActivity track = track("通过并评价");
        track.findViewById(R.id.tv_left_button).performClick(); // 不通过
        GuaranteeDataPublicEditActivity reason = Robolectric.buildActivity(GuaranteeDataPublicEditActivity.class,
                shadowOf(track).getNextStartedActivity()).setup().get();
        ((EditText) reason.findViewById(R.id.et_input_content)).setText("卫生间瓷砖仍有两处空鼓，需返工");
        reason.findViewById(R.id.tv_submit_button).performClick();
        await(reason::isFinishing);
        // Failing the work with a reason moves the sub-order to status "60".
        await(() -> "60".equals(Store.s(sub, "status")));
    }

    @Test
    public void changeTheRepairType() throws Exception {
        JsonObject saved = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        // Status "04" on the sub-order makes tv_fix_type visible on the detail.
        subOrder("04");
        HouseGuaranteeDetailsActivity detail = Robolectric.buildActivity(HouseGuaranteeDetailsActivity.class, new Intent()
                .putExtra("houseWarrantyNo", "HW501").putExtra("skillCode", "ES010102")).setup().get();
        View fix = detail.findViewById(R.id.tv_fix_type);
        await(() -> fix.getVisibility() == View.VISIBLE);
        fix.performClick();
        GuaranteeChooseTypeActivity choose = Robolectric.buildActivity(GuaranteeChooseTypeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rv_type_list);
        await(() -> rows.getAdapter().getItemCount() == 3); // an empty group of types without subtypes, then 墙面渗水, 门窗维修
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        ((ViewGroup) rows.getChildAt(2).findViewById(R.id.fl_status)).getChildAt(0).performClick();
        choose.findViewById(R.id.btn_right_1).performClick();
        await(choose::isFinishing);
        assertEquals("门窗维修", Store.s(saved, "warrantyTypeName"));
        assertEquals("1", Store.s(saved, "isWarrantyTypeModify"));
    }

    @Test
    public void transferToAColleague() throws Exception {
        HouseGuaranteeDetailsActivity detail = Robolectric.buildActivity(HouseGuaranteeDetailsActivity.class, new Intent()
                .putExtra("houseWarrantyNo", "HW501").putExtra("skillCode", "ES010102")).setup().get();
        // "转派" loads on tv_one_button. Its click opens HouseCirculationActivity with two
        // colleagues listed.
        TextView one = detail.findViewById(R.id.tv_one_button);
        await(() -> "转派".contentEquals(one.getText()));
        one.performClick();
        HouseCirculationActivity transfer = Robolectric.buildActivity(HouseCirculationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView people = transfer.findViewById(R.id.rv_circulation_data);
        await(() -> people.getAdapter().getItemCount() == 2);
        people.measure(0, 0);
        people.layout(0, 0, 1080, 1920);
        // Picks the second colleague and confirms. The warranty's handler then becomes 李四 with
        // dealUserId 10002.
        people.getChildAt(1).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        await(transfer::isFinishing);
        JsonObject saved = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        assertEquals("李四", Store.s(saved, "dealUserName"));
        assertEquals("10002", Store.s(saved, "dealUserId"));
    }
}
