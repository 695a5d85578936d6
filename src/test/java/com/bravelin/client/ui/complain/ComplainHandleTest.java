/*
 * Carries complaints through handling against the stub backend: writing records and filling the
 * inner checklist, completing, forcing a close, approving or sending back close requests, changing
 * the type, and a colleague's sub-task. Screens that a tap starts are taken from Robolectric's
 * record of started intents and built by open(). Results that an editor screen sets are handed
 * back by hand through receiveResult, because Robolectric does not deliver them. Each test ends by
 * reading the status and lists the app wrote into the complaint's JSON record in the store.
 */
package com.bravelin.client.ui.complain;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.rongyunwork.MessageSkipUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Handling a complaint (records, inner checklist, complete or force-close) and a colleague's sub-task. */
@RunWith(RobolectricTestRunner.class)
public class ComplainHandleTest extends SignedIn.Case {
    /**
     * Builds the activity from the intent and takes it through setup, which covers create, start
     * and resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Gives the list a real size so that its rows exist as children for getChildAt.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** DisposingActivity's "完成" takes a tap only a second (wall clock) after the one before. */
    private static void write(Activity editor, String text) throws InterruptedException {
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        // Sleeping just past the second keeps the tap from being dropped when two writes follow
        // each other.
        Thread.sleep(1001);
        editor.findViewById(R.id.btn_right).performClick();
    }

    /** Fills checklist row 0 of a screen (DisposeActivity or SubTaskCallbackActivity) through DisposingActivity. */
    private static void fillFirstItem(Activity screen, RecyclerView items, String text) throws InterruptedException {
        // The checklist holds exactly two rows; the wait also covers an adapter that is not yet
        // set.
        await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        layout(items);
        items.getChildAt(0).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        Activity editor = open(DisposingActivity.class, edit);
        write(editor, text);
        assertTrue(editor.isFinishing());
        // Hands the editor's result code and data back to the screen as if the editor had
        // returned, which is how row 0 gets its text.
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The handling screen of the complaint being handled, opened from its detail ("更新进度"). */
    private ActivityController<DisposeActivity> handling(JsonObject c) throws InterruptedException {
        ComplainDetailctivity detail = open(ComplainDetailctivity.class,
                new Intent().putExtra("complaintId", Store.s(c, "complaintId")));
        // tv_close, shown as "更新进度" for a complaint in handling, appears only once the detail has
        // loaded.
        await(() -> detail.findViewById(R.id.tv_close).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_close).performClick();
        // The controller is returned rather than the activity, so callers can pause, resume or
        // recreate the screen.
        return Robolectric.buildActivity(DisposeActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
    }

    @Test
    public void recordThenCompleteWithTheChecklist() throws Exception {
        JsonObject c = stub.store().find("complaints", "status", "04");
        ActivityController<DisposeActivity> handling = handling(c);
        DisposeActivity screen = handling.get();
        View tip = screen.findViewById(R.id.tv_tip_first);
        await(() -> tip.getVisibility() == View.VISIBLE);
        tip.performClick();
        DisposingActivity record = open(DisposingActivity.class, shadowOf(screen).getNextStartedActivity());
        write(record, "已联系维修单位，明天上午上门更换电梯配件");
        await(record::isFinishing);
        RecyclerView records = screen.findViewById(R.id.rv_first);
        // The records reload when the screen resumes, so pause and resume stand in for coming back
        // from the editor.
        handling.pause().resume(); // back in front: the records reload
        await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.tv_next).performClick();
        ShadowLooper.idleMainLooper();
        // With the required item still empty, finishing is refused, and the status below stays
        // "04".
        screen.findViewById(R.id.tv_finish).performClick(); // the required "问题原因" is still empty
        assertEquals("04", Store.s(c, "status"));
        fillFirstItem(screen, screen.findViewById(R.id.rv_second), "配件缺货导致维修拖延了一周");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_finish).performClick();
        await(screen::isFinishing);
        // Completing sets "05"; the first deal record and the first content record hold the two
        // texts written above.
        assertEquals("05", Store.s(c, "status"));
        assertEquals("已联系维修单位，明天上午上门更换电梯配件", Store.s(Store.a(c, "dealRecords").get(0).getAsJsonObject(), "content"));
        JsonObject reason = Store.a(c, "contentRecords").get(0).getAsJsonObject();
        assertEquals("问题原因", Store.s(reason, "title"));
        assertEquals("配件缺货导致维修拖延了一周", Store.s(reason, "content"));
    }

    /** A picture removed from the record's grid before "完成" is not submitted with the record. */
    @Test
    public void removedPictureIsNotSubmittedWithTheRecord() throws Exception {
        JsonObject c = stub.store().find("complaints", "status", "04");
        DisposeActivity screen = handling(c).get();
        View tip = screen.findViewById(R.id.tv_tip_first);
        await(() -> tip.getVisibility() == View.VISIBLE);
        tip.performClick();
        DisposingActivity record = open(DisposingActivity.class, shadowOf(screen).getNextStartedActivity());
        record.findViewById(R.id.tv_add_img).performClick();
        // The picker's result is faked as a "picList" of two paths; removing the first row should
        // leave only the second to be submitted.
        ArrayList<String> picked = new ArrayList<>(List.of("/tmp/complain-1.jpg", "/tmp/complain-2.jpg"));
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picList", picked));
        RecyclerView pictures = record.findViewById(R.id.image_list);
        layout(pictures);
        pictures.getChildAt(0).findViewById(R.id.img_del).performClick();
        write(record, "已联系维修单位，明天上午上门更换电梯配件");
        await(record::isFinishing);
        assertEquals("/tmp/complain-2.jpg", Store.s(Store.a(c, "dealRecords").get(0).getAsJsonObject(), "imgUrl"));
    }

    @Test
    public void unableToHandleAsksForAForcedClose() throws Exception {
        JsonObject c = stub.store().find("complaints", "status", "04");
        DisposeActivity screen = handling(c).get();
        screen.findViewById(R.id.btn_right).performClick();
        ShadowLooper.idleMainLooper();
        // Both steps are DialogFragments found by tag. The looper is idled first so that the
        // pending fragment transaction commits.
        View confirm = dialog(screen, "UnableUpdateDialog");
        confirm.findViewById(R.id.view_confirm).performClick();
        ShadowLooper.idleMainLooper();
        View edit = dialog(screen, "EditDialog");
        ((EditText) edit.findViewById(R.id.et_content)).setText("客户要求赔偿超出物业职责");
        edit.findViewById(R.id.view_confirm).performClick();
        await(screen::isFinishing);
        // A forced close stores "07" and adds a process entry whose closeReason is the typed text.
        assertEquals("07", Store.s(c, "status"));
        JsonArray process = Store.a(c, "processList");
        assertEquals("客户要求赔偿超出物业职责", Store.s(process.get(process.size() - 1).getAsJsonObject(), "closeReason"));
    }

    /** Rebuilt (rotation) while the forced close's reason is asked, the screen shows the same dialog again. */
    @Test
    public void reasonDialogOutlivesARotation() throws Exception {
        ActivityController<DisposeActivity> built = handling(stub.store().find("complaints", "status", "04"));
        built.get().findViewById(R.id.btn_right).performClick();
        ShadowLooper.idleMainLooper();
        dialog(built.get(), "UnableUpdateDialog").findViewById(R.id.view_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // After the rebuild, the fragment manager restores the "EditDialog" fragment, and its
        // title still reads "强制关闭".
        DisposeActivity turned = built.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals("强制关闭", ((TextView) dialog(turned, "EditDialog").findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Returns the decor view of the dialog shown under the tag; a tag that is not present makes
     * this throw instead of returning null.
     */
    private static View dialog(DisposeActivity screen, String tag) {
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void colleagueAcceptsAndFinishesASubTask() throws Exception {
        JsonObject c = stub.store().find("complaints", "status", "04");
        JsonObject lisi = stub.store().find("accounts", "mobile", "13800000002");
        // Seeds a sub-task in status "01" that is assigned to the account with mobile 13800000002,
        // so that account sees it as the task to accept.
        JsonObject task = BackendStub.obj("taskIdX", "S900", "complaintId", Store.s(c, "complaintId"), "status", "01",
                "content", "请上门查看电梯维修进度", "dispatchUserName", "张三", "dealUserId", Store.s(lisi, "userId"),
                "dealUserName", "李四", "dealUserMobile", "13800000002", "createDate", BackendStub.now());
        Store.a(c, "subTaskList").add(task);

        // Signs in as the colleague, so the detail loads from his side and offers "接受".
        SignedIn.as(stub, "13800000002");
        // Message type "68" with the task id opens the sub-task detail, just as the notice card
        // does.
        MessageSkipUtil.MessageSkip("68", "S900", BraveLinApplication.Instance());
        Intent open = shadowOf(BraveLinApplication.Instance()).getNextStartedActivity();
        SubTaskDetailActivity detail = open(SubTaskDetailActivity.class, open);
        TextView submit = detail.findViewById(R.id.tv_submit);
        await(() -> "接受".contentEquals(submit.getText()));
        assertEquals(Store.s(c, "content"), ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        submit.performClick();
        await(() -> "开始处理".contentEquals(submit.getText()));
        // Accepting moves the task to "02", and the same button turns into "开始处理".
        assertEquals("02", Store.s(task, "status"));
        // The main looper is run before the second tap on the same button so that the click is
        // taken.
        ShadowLooper.idleMainLooper();
        submit.performClick();
        SubTaskCallbackActivity feedback = open(SubTaskCallbackActivity.class, shadowOf(detail).getNextStartedActivity());
        fillFirstItem(feedback, feedback.findViewById(R.id.rv_second), "维修单位确认明天上午更换配件");
        ShadowLooper.idleMainLooper();
        feedback.findViewById(R.id.tv_finish).performClick();
        await(feedback::isFinishing);
        // Finishing the feedback moves the task to "03".
        assertEquals("03", Store.s(task, "status"));

        // The complaint's handler reads the feedback from the complaint's detail.
        SignedIn.as(stub, "13800000001");
        ComplainDetailctivity complaint = open(ComplainDetailctivity.class,
                new Intent().putExtra("complaintId", Store.s(c, "complaintId")));
        View summary = complaint.findViewById(R.id.tv_summarize);
        await(() -> summary.getVisibility() == View.VISIBLE);
        summary.performClick();
        SubTaskCallbackActivity read = open(SubTaskCallbackActivity.class, shadowOf(complaint).getNextStartedActivity());
        RecyclerView rows = read.findViewById(R.id.rv_second);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        layout(rows);
        assertEquals("维修单位确认明天上午更换配件", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Opened for reading, the feedback screen hides its finish button.
        assertEquals(View.GONE, read.findViewById(R.id.tv_finish).getVisibility());
    }

    /**
     * Unlike the detail opened for handling, this one waits for the bottom bar, where the approve
     * and send-back buttons sit.
     */
    private ComplainDetailctivity detail(JsonObject c) throws InterruptedException {
        ComplainDetailctivity screen = open(ComplainDetailctivity.class, new Intent().putExtra("complaintId", Store.s(c, "complaintId")));
        await(() -> screen.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void closeRequestsApprovedOrSentBack() throws Exception {
        JsonObject approve = stub.store().find("complaints", "status", "03");
        JsonObject sendBack = stub.store().find("complaints", "status", "04");
        // Both complaints are set to "07" so that they show as close requests.
        approve.addProperty("status", "07");
        sendBack.addProperty("status", "07");
        ComplainDetailctivity screen = detail(approve);
        screen.findViewById(R.id.tv_close).performClick();
        // Approving goes through an AlertDialog's positive button and stores "08".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
        assertEquals("08", Store.s(approve, "status"));

        ComplainDetailctivity other = detail(sendBack);
        other.findViewById(R.id.tv_return).performClick();
        ShadowLooper.idleMainLooper();
        View edit = ((DialogFragment) other.getSupportFragmentManager().findFragmentByTag("EditDialog")).getDialog().getWindow().getDecorView();
        ((EditText) edit.findViewById(R.id.et_content)).setText("请先联系客户确认赔偿方案");
        edit.findViewById(R.id.view_confirm).performClick();
        await(other::isFinishing);
        // Sending back returns the complaint to "04" and records the reason as the last process
        // entry's closeReason.
        assertEquals("04", Store.s(sendBack, "status"));
        JsonArray process = Store.a(sendBack, "processList");
        assertEquals("请先联系客户确认赔偿方案", Store.s(process.get(process.size() - 1).getAsJsonObject(), "closeReason"));
    }

    @Test
    public void changeTheComplaintType() throws Exception {
        JsonObject c = stub.store().find("complaints", "status", "03");
        ComplainDetailctivity screen = detail(c);
        screen.findViewById(R.id.ll_type).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ComplainTypeDialog")).getDialog().getWindow().getDecorView();
        RecyclerView first = dialog.findViewById(R.id.rv_one);
        // The first level lists two types; row 1 is the one the trailing comment names.
        await(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 2);
        layout(first);
        first.getChildAt(1).performClick(); // 维修质量
        RecyclerView second = dialog.findViewById(R.id.rv_two);
        layout(second);
        second.getChildAt(0).performClick();
        // Picking a second-level type saves it at once; the detail then shows both levels joined
        // with a slash.
        await(() -> "CT0201".equals(Store.s(c, "complaintSecondType")));
        assertEquals("维修质量/维修不及时", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
    }
}
