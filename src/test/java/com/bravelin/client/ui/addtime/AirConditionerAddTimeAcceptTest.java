/*
 * Runs the overtime accept screen against the stub backend and checks what a pass writes to the
 * store. Each test first loads the waiting-for-audit list through AirConditionerAddTimeListVM and
 * waits for its LiveData value. It then opens AirConditionerAddTimeAcceptActivity with the list's
 * first item, either through the screen's Companion.start or through a hand-built intent carrying
 * "KEY_ITEM". After the fee and remarks are filled and submit is tapped, each test waits for the
 * screen to finish and reads record 7001 from the store.
 */
package com.bravelin.client.ui.addtime;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.base.model.BaseResult;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.addtime.airconditioner.AirConditionerAddTimeResult;
import com.bravelin.client.ui.addtime.airconditioner.AirConditionerAddTimeAcceptActivity;
import com.bravelin.client.ui.addtime.airconditioner.vm.AirConditionerAddTimeListVM;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An air-conditioner overtime application waiting for audit is passed with a later end and a fee. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionerAddTimeAcceptTest extends SignedIn.Case {
    @Test
    public void applicationPassedWithLaterEndAndFee() throws Exception {
        AirConditionerAddTimeListVM vm = new AirConditionerAddTimeListVM();
        // The refresh answers asynchronously; the await polls until the LiveData holds a value, so
        // list below is never read as null.
        vm.getAddTimeListOnRefresh(AirConditionerAddTimeListVM.TYPE_WAIT_VERIFY);
        await(() -> vm.getAddTimeList().getValue() != null);
        BaseResult<List<AirConditionerAddTimeResult>> list = vm.getAddTimeList().getValue();
        // Exactly one seeded application waits for audit, and get(0) below relies on that.
        assertEquals(1, list.getResult().size());

        // The list's 审核通过 opens the screen from its activity.
        Activity listActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AirConditionerAddTimeAcceptActivity.Companion.start(listActivity, list.getResult().get(0));
        // Robolectric only records the intent that start asked for, so the accept screen is built
        // here from that intent.
        Intent intent = shadowOf(listActivity).getNextStartedActivity();
        AirConditionerAddTimeAcceptActivity screen = Robolectric.buildActivity(AirConditionerAddTimeAcceptActivity.class, intent).setup().get();
        // One tap on the end-time add button lengthens the end, making the total 2.5 hours; the
        // same 2.5 is stored as overtime below.
        screen.findViewById(R.id.ivEndTimeAdd).performClick();
        assertEquals("申请加时时间共计 2.5 小时", ((TextView) screen.findViewById(R.id.tvAppTime)).getText().toString());
        // A fifth integer digit typed after "1234" is refused, leaving the text and cursor as they were.
        EditText fee = screen.findViewById(R.id.et_fee);
        fee.setText("1234.5");
        fee.setSelection(4);
        // Inserting at the cursor acts like typing: the text and cursor stay as before, so the
        // edit was refused.
        fee.getText().insert(4, "9");
        assertEquals("1234.5", fee.getText().toString());
        assertEquals(4, fee.getSelectionStart());
        // A trailing point is accepted and reaches the store as "50.0".
        fee.setText("50.");
        ((EditText) screen.findViewById(R.id.etContent)).setText("已与客户核实");
        screen.findViewById(R.id.submitBtn).performClick();
        await(screen::isFinishing);
        // The saved record is read straight from the stub's store after the screen finishes, so
        // every field below reflects what submit sent.
        JsonObject saved = stub.store().find("acOvertimes", "acoId", "7001");
        assertEquals("5", Store.s(saved, "status"));
        assertEquals("2026-12-15 20:30:00", Store.s(saved, "overtimeEnd"));
        assertEquals("2.5", Store.s(saved, "overtime"));
        assertEquals("50.0", Store.s(saved, "fee"));
        assertEquals("已与客户核实", Store.s(saved, "feeDesc"));
    }

    /** 月结 tapped instead of the applied 单次结算 is what the pass sends. */
    @Test
    public void applicationPassedWithTheOtherSettlement() throws Exception {
        AirConditionerAddTimeListVM vm = new AirConditionerAddTimeListVM();
        vm.getAddTimeListOnRefresh(AirConditionerAddTimeListVM.TYPE_WAIT_VERIFY);
        await(() -> vm.getAddTimeList().getValue() != null);
        // Builds by hand the same intent that start builds in the first test, carrying the list
        // item under "KEY_ITEM".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirConditionerAddTimeAcceptActivity.class)
                .putExtra("KEY_ITEM", vm.getAddTimeList().getValue().getResult().get(0));
        AirConditionerAddTimeAcceptActivity screen = Robolectric.buildActivity(AirConditionerAddTimeAcceptActivity.class, intent).setup().get();
        // Tapping the offline option switches settlement away from the applied one, which the
        // store then holds as "2".
        screen.findViewById(R.id.tvOfflinePay).performClick();
        ((EditText) screen.findViewById(R.id.et_fee)).setText("30");
        ((EditText) screen.findViewById(R.id.etContent)).setText("按月结算");
        screen.findViewById(R.id.submitBtn).performClick();
        await(screen::isFinishing);
        assertEquals("2", Store.s(stub.store().find("acOvertimes", "acoId", "7001"), "settlement"));
    }
}
