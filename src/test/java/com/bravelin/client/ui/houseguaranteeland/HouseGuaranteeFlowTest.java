/*
 * Walks house-warranty orders through their screens against warranty HW501 in the backend store.
 * Robolectric builds each next activity from the intent the previous screen started. The skillCode
 * extra picks the role: ES010102 for the land-side tests, and ES010103 for the builder after
 * signing in as another account. Tests set the stored status and subStatus before opening a
 * detail, wait for the button labels those values produce, click through, and assert the fields
 * the store then holds. `detail` opens HW501 with a chosen skill code.
 */
package com.bravelin.client.ui.houseguaranteeland;

import static com.bravelin.client.SignedIn.await;
import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selletor.view.lib.view.wheel.TimePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The land-side staff member finds a new warranty order in the list, accepts it, then closes it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class HouseGuaranteeFlowTest extends SignedIn.Case {
    @Test
    public void acceptThenClose() throws Exception {
        // The list is opened for skill ES010102, the land-side role used in this test.
        Intent start = new Intent().putExtra("skillCode", "ES010102");
        // The intent is given an explicit component, package com.bravelin.client and
        // HouseGuaranteeActivity.
        HouseGuaranteeActivity home = Robolectric.buildActivity(HouseGuaranteeActivity.class,
                start.setClassName("com.bravelin.client", HouseGuaranteeActivity.class.getName())).setup().get();
        ListView list = home.findViewById(R.id.lv_list_data);
        // Waits until the adapter holds more rows than its headers and footers, meaning at least
        // one data row has loaded.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(Shown.shows(home.getWindow().getDecorView(), "卫生间墙面渗水")); // the row is laid out
        int row = list.getHeaderViewsCount();
        // The first data row's laid-out child is passed as the clicked view.
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent detailIntent = shadowOf(home).getNextStartedActivity();
        assertEquals("HW501", detailIntent.getStringExtra("houseWarrantyNo"));

        HouseGuaranteeDetailsActivity detail = Robolectric.buildActivity(HouseGuaranteeDetailsActivity.class, detailIntent).setup().get();
        TextView two = detail.findViewById(R.id.tv_tow_button);
        // A new warranty shows "接受" on tv_tow_button once it has loaded. The loop below checks
        // that each listed text is on screen, with the text as the failure message.
        await(() -> "接受".contentEquals(two.getText()));
        assertEquals("卫生间墙面渗水", ((TextView) detail.findViewById(R.id.tv_maintenance_issue)).getText().toString());
        View screen = detail.getWindow().getDecorView();
        for (String shown : new String[]{"卫生间墙面渗水", "墙面渗水", "转派", "接受", "房屋地址"}) {
            assertTrue(shown, Shown.shows(screen, shown));
        }
        // Accepting stores status "03" and turns the same button into "关闭".
        two.performClick();
        await(() -> "关闭".contentEquals(two.getText()));
        JsonObject saved = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        assertEquals("03", Store.s(saved, "status"));

        // The second click on that button starts CloseHouseGuaranteeActivity instead of sending a
        // request.
        two.performClick();
        Intent closeIntent = shadowOf(detail).getNextStartedActivity();
        CloseHouseGuaranteeActivity close = Robolectric.buildActivity(CloseHouseGuaranteeActivity.class, closeIntent).setup().get();
        ((EditText) close.findViewById(R.id.et_input_content)).setText("业主已自行修好");
        close.findViewById(R.id.tv_submit_button).performClick();
        await(close::isFinishing);
        // Closing stores status "09" and keeps the reason as the first processList entry's
        // dealNotes.
        assertEquals("09", Store.s(saved, "status"));
        assertEquals("业主已自行修好", Store.s(saved.getAsJsonArray("processList").get(0).getAsJsonObject(), "dealNotes"));
        // The detail screen reloads on the close event and hides both buttons.
        await(() -> two.getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void finishWithDutyCompany() throws Exception {
        // Every sub-order of the warranty is done (sub-status 09): the land side finishes it.
        JsonObject saved = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        // Status "03" with subStatus "09" is the case in which the detail offers "完成".
        saved.addProperty("status", "03");
        saved.addProperty("subStatus", "09");
        HouseGuaranteeDetailsActivity detail = detail("ES010102");
        TextView two = detail.findViewById(R.id.tv_tow_button);
        await(() -> "完成".contentEquals(two.getText()));
        two.performClick();
        Intent finishIntent = shadowOf(detail).getNextStartedActivity();
        HouseGuarantDetailFinshActivity finish = Robolectric.buildActivity(HouseGuarantDetailFinshActivity.class, finishIntent).setup().get();
        // The one responsible unit the warranty can have is chosen for the user.
        TextView unit = finish.findViewById(R.id.tv_business_unit);
        // "城建装饰工程公司" is filled in without a click, and its code C001 is what the store receives on
        // submit.
        await(() -> "城建装饰工程公司".contentEquals(unit.getText()));
        // The warranty has no subtype yet: the user picks 墙面渗水's 卫生间渗水 (选择保修类型).
        finish.findViewById(R.id.tv_fix_type).performClick();
        Intent chooseIntent = shadowOf(finish).getNextStartedActivity();
        GuaranteeChooseTypeActivity choose = Robolectric.buildActivity(GuaranteeChooseTypeActivity.class, chooseIntent).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rv_type_list);
        // Three rows are expected. Row 1 is 墙面渗水, and its fl_status child 1 is the 卫生间渗水 choice
        // clicked below.
        await(() -> rows.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no row views until it is measured and laid out. An unspecified
        // measure and then a 1080x1920 layout make getChildAt return rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        ((ViewGroup) rows.getChildAt(1).findViewById(R.id.fl_status)).getChildAt(1).performClick();
        choose.findViewById(R.id.btn_right_1).performClick();
        await(choose::isFinishing);
        // The chooser's result code and intent are passed back by hand, since Robolectric does not
        // deliver results between the built activities.
        shadowOf(finish).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The chosen type shows as parent and subtype joined by a hyphen.
        assertEquals("墙面渗水-卫生间渗水", ((TextView) finish.findViewById(R.id.tv_chose_type)).getText().toString());
        ((EditText) finish.findViewById(R.id.et_input_content)).setText("墙面已重新防水处理");
        finish.findViewById(R.id.tv_submit_button).performClick();
        await(finish::isFinishing);
        // Submitting sets status "07" and stores the duty company code, the finish text and the
        // subtype name.
        await(() -> "07".equals(Store.s(saved, "status")));
        assertEquals("C001", Store.s(saved, "dutyCompanyCode"));
        assertEquals("墙面已重新防水处理", Store.s(saved, "finishDesc"));
        assertEquals("卫生间渗水", Store.s(saved, "subWarrantyTypeName"));
    }

    /**
     * Opens HW501's detail for a given skill code, without the list screen.
     */
    private HouseGuaranteeDetailsActivity detail(String skillCode) {
        return Robolectric.buildActivity(HouseGuaranteeDetailsActivity.class, new Intent()
                .putExtra("houseWarrantyNo", "HW501").putExtra("skillCode", skillCode)).setup().get();
    }

    @Test
    public void setTheExpectedFinishTime() throws Exception {
        JsonObject saved = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        // Status "03" with subStatus "03" shows tv_setting for the expected finish time.
        saved.addProperty("status", "03");
        saved.addProperty("subStatus", "03");
        HouseGuaranteeDetailsActivity detail = detail("ES010102");
        View setting = detail.findViewById(R.id.tv_setting);
        await(() -> setting.getVisibility() == View.VISIBLE);
        setting.performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class, pick).setup().get();
        // Submits the picker with its initial selection. Its result is then handed back to the
        // detail by hand.
        picker.findViewById(R.id.btn_submit).performClick();
        shadowOf(detail).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits both for a stored time and for tv_setting to become GONE. The time shown must
        // equal the stored string exactly.
        await(() -> Store.s(saved, "estimatedFinishTime") != null && setting.getVisibility() == View.GONE);
        assertEquals(Store.s(saved, "estimatedFinishTime"), ((TextView) detail.findViewById(R.id.tv_customer_finsh_time)).getText().toString());
    }

    @Test
    public void builderVisitsTakesOnAndPlansTheRepair() throws Exception {
        // Adds sub-order SHW601 for HW501 with status "02", assigned to dealUserId 20001.
        JsonObject sub = stub.store().add("subWarranties", BackendStub.obj("subHouseWarrantyId", 601, "subHouseWarrantyNo", "SHW601",
                "houseWarrantyId", 501, "houseWarrantyNo", "HW501", "status", "02", "dealUserId", "20001", "dealUserName", "赵工",
                "createDate", BackendStub.now(), "processList", new JsonArray()));
        // The builder signs in and finds the sub-order under 待接受 in the warranty list of the 承建方 side.
        SignedIn.as(stub, "13900000021");
        // ES010103 opens the list in the builder's role.
        HouseGuaranteeActivity home = Robolectric.buildActivity(HouseGuaranteeActivity.class,
                new Intent().putExtra("skillCode", "ES010103")).setup().get();
        ListView list = home.findViewById(R.id.lv_list_data);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(Shown.shows(home.getWindow().getDecorView(), "待接受"));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        HouseGuaranteeDetailsActivity detail = Robolectric.buildActivity(HouseGuaranteeDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView two = detail.findViewById(R.id.tv_tow_button);
        // Each pair is a button label and the status the sub-order must reach after its dialog is
        // confirmed. "同意上门检查" leads to "03", then "接受处理" leads to "04".
        for (String[] step : new String[][]{{"同意上门检查", "03"}, {"接受处理", "04"}}) {
            await(() -> step[0].contentEquals(two.getText()));
            two.performClick();
            text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            await(() -> step[1].equals(Store.s(sub, "status")));
        }
        // After "04" the button reads "填写保修方案". Submitting a plan stores status "05" and the plan
        // as the first dealNotes.
        await(() -> "填写保修方案".contentEquals(two.getText()));
        two.performClick();
        GuaranteeDataPublicEditActivity plan = Robolectric.buildActivity(GuaranteeDataPublicEditActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) plan.findViewById(R.id.et_input_content)).setText("拆除墙砖重做防水层后恢复饰面");
        plan.findViewById(R.id.tv_submit_button).performClick();
        await(() -> "05".equals(Store.s(sub, "status")));
        assertEquals("拆除墙砖重做防水层后恢复饰面", Store.s(Store.a(sub, "processList").get(0).getAsJsonObject(), "dealNotes"));
    }
}
