package com.bravelin.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.ui.complain.ComplainDetailctivity;
import com.bravelin.client.ui.complain.DisposeActivity;
import com.bravelin.client.ui.houseguaranteeland.HouseGuaranteeDetailsActivity;
import com.bravelin.client.ui.houseguaranteeland.WorkTrackActivity;
import com.bravelin.client.ui.officeautomation.ChoiceReviewerActivity;
import com.bravelin.client.ui.officeautomation.CirculationDetailActivity;
import com.bravelin.client.ui.customer.CustomerDetailActivity;
import com.bravelin.client.ui.housekeeper.HousekeeperAuthenticationApplyActivity;
import com.bravelin.client.ui.housingmatching.CreatHouseMatchActivity;
import com.bravelin.client.ui.mvp.login.ui.SetPsdMvpActivity;
import com.bravelin.client.ui.officeautomation.MyApplyFragmentActivity;
import com.bravelin.client.ui.parking.ParkingSearchActivity;
import com.bravelin.client.ui.rongyunwork.MessageSkipUtil;
import com.bravelin.client.ui.workorder.CodePayActvity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Issue 22, parts B and C: the screens whose layouts were mended, opened as their callers open them
 * with the stand-in's data, lay out the texts their code sets and the words their controls were given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutsBTest extends SignedIn.Case {
    private static Intent to(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The next screen the given one (or the app) started. */
    private static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Each view is a text with its word, laid out on screen. */
    private static void laidOut(String where, View root, String... ids) {
        for (String id : ids) {
            TextView v = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
            assertTrue(where + "/" + id + " has no text", v.getText().length() > 0);
            assertTrue(where + "/" + id + " is not laid out", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                    && v.getGlobalVisibleRect(new Rect()));
        }
    }

    @Test
    public void mendedScreensLayOutTheirTexts() throws Exception {
        JsonObject order = stub.store().add("workOrders", BackendStub.obj("content", "3栋楼道灯不亮", "address", "3栋2单元",
                "projectCode", "P001", "serviceName", "公共维修", "source", "01", "status", "00", "userId", "10002",
                "createDate", BackendStub.now()));
        order.addProperty("workorderId", order.get("id").getAsString());
        Activity complaint = Launcher.start(to(ComplainDetailctivity.class)
                .putExtra("complaintId", Store.s(stub.store().find("complaints", "status", "04"), "complaintId")));
        Launcher.find(complaint, "tv_close").performClick(); // 关闭 opens the handling screen
        Launcher.idle();
        Intent handling = next(complaint);
        MessageSkipUtil.MessageSkip("513", Store.s(order, "workorderId"), BraveLinApplication.Instance()); // the grab message

        JsonObject warranty = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        warranty.addProperty("status", "03");
        JsonArray plan = new JsonArray();
        plan.add(BackendStub.obj("subHouseWarrantyId", 601, "subHouseWarrantyNo", "SHW601", "userName", "赵工", "status", "05",
                "dealNotes", "拆除空鼓瓷砖后重新铺贴", "imgUrl", "", "createDate", BackendStub.now()));
        stub.store().add("subWarranties", BackendStub.obj("subHouseWarrantyId", 601, "subHouseWarrantyNo", "SHW601",
                "houseWarrantyId", 501, "houseWarrantyNo", "HW501", "status", "05", "dealUserName", "赵工",
                "dealUserMobile", "13900000021", "companyName", "城建装饰工程公司", "createDate", BackendStub.now(), "processList", plan));
        Activity detail = Launcher.start(to(HouseGuaranteeDetailsActivity.class).putExtra("houseWarrantyNo", "HW501")
                .putExtra("skillCode", "ES010102"));
        RecyclerView subs = (RecyclerView) Launcher.find(detail, "rc_job_tracking");
        subs.measure(0, 0);
        subs.layout(0, 0, 1080, 1920);
        subs.getChildAt(0).performClick(); // the sub-order's tracking
        JsonArray readers = new JsonArray();
        readers.add(10001);
        stub.store().add("oaProcesses", BackendStub.obj("processId", 7301, "processNo", "OA7301", "type", "02", "title", "事假",
                "content", "家中有事", "days", "1", "startTime", "2026-12-16 09:00", "endTime", "2026-12-16 18:00", "img", "",
                "status", "02", "createBy", 10002, "name", "李四", "mobile", "13800000002", "createDate", "2026-12-15 09:00:00",
                "approvers", new JsonArray(), "step", 0, "approvals", new JsonArray(), "forRead", readers, "readBy", new JsonArray()));

        Map<Intent, String[]> screens = new LinkedHashMap<>();
        screens.put(next(detail), new String[] {"tv_left_button"});
        screens.put(to(ChoiceReviewerActivity.class).putExtra("listId", new ArrayList<String>()).putExtra("NameList", new ArrayList<String>()),
                new String[] {"tv_tip"});
        screens.put(to(CirculationDetailActivity.class).putExtra("processId", 7301), new String[] {"tv_number", "tv_state_circulation"});
        screens.put(handling, new String[] {"tv_first", "tv_second", "tv_tip_first"});
        screens.put(next(complaint), new String[] {"tv_get_work", "tv_appoint_work", "tv_address"});
        JsonArray steps = new JsonArray();
        steps.add(BackendStub.obj("status", "05", "description", "李四已接单", "userMobile", "13800000002", "createDate", BackendStub.now()));
        JsonObject mine = stub.store().add("workOrders", BackendStub.obj("content", "车库灯不亮", "serviceName", "公共维修",
                "address", "阳光花园地下车库", "contactor", "张三", "contactMobile", "13800000001", "projectCode", "P001",
                "status", "05", "userId", account.get("userId").getAsString(), "reportUserType", "01", "imgUrl", "", "processList", steps));
        mine.addProperty("workorderId", mine.get("id").getAsString());
        MessageSkipUtil.MessageSkip("08", Store.s(mine, "workorderId"), BraveLinApplication.Instance()); // my report's message
        screens.put(next(complaint), new String[] {"tv_maintenance_item_case", "tv_maintenance_item_time", "tv_maintenance_item_inkman", "tv_maintenance_item_phone"});
        screens.put(to(CodePayActvity.class).putExtra("projectName", "阳光花园").putExtra("amount", "80.00")
                .putExtra("expireTime", "2026-12-31 12:00:00").putExtra("orderNo", "PO1").putExtra("responseData", stub.url()),
                new String[] {"tv_cancel_order", "tv_refresh", "tv_price_number", "tv_project_code"});
        screens.put(to(ParkingSearchActivity.class), new String[] {"tv_no_data"});
        screens.put(to(CustomerDetailActivity.class).putExtra("customerId", "30001"), new String[] {"tv_id_number", "tv_name", "tv_phone"});
        screens.put(to(CreatHouseMatchActivity.class), new String[] {"tv_submit_button"});
        screens.put(to(HousekeeperAuthenticationApplyActivity.class).putExtra("position", "0"), new String[] {"apply_btn"});
        screens.put(to(SetPsdMvpActivity.class).putExtra("mobile", "13800000009"), new String[] {"btn_next"});
        screens.put(to(MyApplyFragmentActivity.class).putExtra("name", "我的申请").putExtra("typeFragment", "01"),
                new String[] {"refresh"});

        for (Map.Entry<Intent, String[]> screen : screens.entrySet()) {
            Activity a = Launcher.start(screen.getKey());
            laidOut(a.getClass().getSimpleName(), a.getWindow().getDecorView(), screen.getValue());
            if (a instanceof WorkTrackActivity) { // 审核 opens the builder's plan
                Launcher.find(a, "tv_left_button").performClick();
                Activity review = Launcher.start(next(a));
                laidOut("GuaranteeCaseActivity", review.getWindow().getDecorView(), "tv_case_content", "tv_pass_button", "tv_no_pass_button");
            }
            if (a instanceof DisposeActivity) { // 无法处理 asks to confirm
                Launcher.find(a, "btn_right").performClick();
                Launcher.idle();
                laidOut("UnableUpdateDialog", ((DialogFragment) ((DisposeActivity) a).getSupportFragmentManager()
                        .findFragmentByTag("UnableUpdateDialog")).getDialog().getWindow().getDecorView(), "view_cancel", "view_confirm");
            }
        }
    }
}
