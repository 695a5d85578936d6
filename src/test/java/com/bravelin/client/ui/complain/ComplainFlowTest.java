/*
 * Exercises the complaint screens against the stub backend. The cases cover opening the manager's
 * tabs from the workbench, refreshing while scrolling, starting to handle a pending complaint, and
 * drafting a sub-task that a colleague then finds in his messages. complaint() picks a seeded
 * complaint by status, and detail() opens ComplainDetailctivity for it and waits until its content
 * text is filled. Screens that a tap would start are read back from Robolectric's record of
 * started intents and built by hand, so each step's intent is checked before the next screen runs.
 * The IM session opened for the colleague is closed in exitIm after each test.
 */
package com.bravelin.client.ui.complain;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.ImChatTest;
import com.bravelin.client.Launcher;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.main.util.WorkBeanUtil;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Complaints: the manager's tabs from the workbench, starting to handle one, a sub-task for a colleague. */
@RunWith(RobolectricTestRunner.class)
public class ComplainFlowTest extends SignedIn.Case {
    /**
     * Returns the first record in "complaints" with that status; the tests here use "03" and "04".
     */
    private JsonObject complaint(String status) {
        return stub.store().find("complaints", "status", status);
    }

    private ComplainDetailctivity detail(JsonObject c) throws InterruptedException {
        ComplainDetailctivity screen = Robolectric.buildActivity(ComplainDetailctivity.class, new Intent()
                .putExtra("complaintId", Store.s(c, "complaintId")).putExtra("dealUserId", "10001")).setup().get();
        // Non-empty content means the detail reply has arrived and been bound.
        await(() -> ((TextView) screen.findViewById(R.id.tv_content)).length() > 0);
        return screen;
    }

    @Test
    public void workbenchOpensTheComplaintTabs() throws Exception {
        JsonObject pending = complaint("03");
        ComplainDetailctivity host = detail(pending);
        JsonObject function = stub.store().find("functions", "functionCode", "gk040");
        // The detail screen serves only as the starting context. The jumpUrl comes from the
        // workbench function record, so the route follows the stored function.
        WorkBeanUtil.skipFunctionActivity("gk040", Store.s(function, "jumpUrl"), host, new ArrayList<>());
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ComplainManagerActivity.class.getName(), open.getComponent().getClassName());

        // recreate() destroys and rebuilds the activity as a rotation does, so the list checked
        // below is the one the rebuilt screen loads.
        org.robolectric.android.controller.ActivityController<ComplainManagerActivity> built = Robolectric.buildActivity(ComplainManagerActivity.class, open).setup();
        // Rebuilt as on rotation, the first tab still lists only the pending complaint.
        ComplainManagerActivity manager = built.recreate().get();
        RecyclerView list = manager.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView lays out no children until it is measured and laid out, and getChildAt(0)
        // would be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(ComplainDetailctivity.class.getName(), next.getComponent().getClassName());
        // The tapped row must pass its own complaint id to the detail screen.
        assertEquals(Store.s(pending, "complaintId"), next.getStringExtra("complaintId"));
    }

    @Test
    public void pullToRefreshWhileScrolling() throws Exception {
        // Moves the seeded "04" complaint to "03", so the first tab loads two rows.
        complaint("04").addProperty("status", "03"); // two pending complaints
        ComplainManagerActivity manager = Robolectric.buildActivity(ComplainManagerActivity.class, new Intent()).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // With a height of 200 only part of the list is laid out, so the scroll below really moves
        // rows.
        list.layout(0, 0, 1080, 200); // one row shows
        ((ComplainFragment) manager.getSupportFragmentManager().getFragments().get(0)).onRefresh(null); // its reply is on its way
        list.scrollBy(0, 400); // the user scrolls on meanwhile
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void startHandlingAPendingComplaint() throws Exception {
        JsonObject pending = complaint("03");
        ComplainDetailctivity screen = detail(pending);
        View start = screen.findViewById(R.id.tv_process);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The status is already "04" once DisposeActivity is started, so the detail screen saved
        // the change before moving on.
        assertEquals("04", Store.s(pending, "status"));
        assertEquals(DisposeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draftASubTaskForAColleague() throws Exception {
        JsonObject handling = complaint("04");
        ComplainDetailctivity screen = detail(handling);
        // The bottom bar shows only once the detail for a complaint in handling has loaded;
        // tv_return is inside it.
        await(() -> screen.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_return).performClick();
        // The sub-task notice is a DialogFragment committed asynchronously, so the test waits
        // until the tag can be found.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("SubTaskDialog") != null);
        View notice = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SubTaskDialog")).getDialog().getWindow().getDecorView();
        notice.findViewById(R.id.view_select).performClick(); // "don't show again": only then does confirming go on
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after the main looper ran
        notice.findViewById(R.id.tv_sure).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent draft = shadowOf(screen).getNextStartedActivity();

        SubTaskActivity sub = Robolectric.buildActivity(SubTaskActivity.class, draft).setup().get();
        ((EditText) sub.findViewById(R.id.et_desc)).setText("请上门查看电梯维修进度");
        sub.findViewById(R.id.tv_choose_contact).performClick();
        Intent choose = shadowOf(sub).getNextStartedActivity();
        BraveLinApplication.Instance().initImgLoaderConfig(); // as the app's start does after consent
        FragmentActivity contacts = Robolectric.buildActivity(ChooseContactActivity.class, choose).setup().get();
        EditText search = contacts.findViewById(R.id.et_search);
        search.setText("李四");
        // The search runs on the editor's search action, not on each change to the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView workers = contacts.findViewById(R.id.rv_worker);
        await(() -> workers.getAdapter().getItemCount() > 0);
        workers.measure(0, 0);
        workers.layout(0, 0, 1080, 1920);
        // The chosen worker shows on the still-open sub-task screen, with no activity result
        // passed back by hand.
        workers.getChildAt(0).performClick();
        assertEquals("李四", ((TextView) sub.findViewById(R.id.tv_handle)).getText().toString());

        sub.findViewById(R.id.tv_submit).performClick();
        await(sub::isFinishing);
        assertTrue(sub.isFinishing());
        // The first sub-task on the complaint is the one just submitted; its taskIdX is matched
        // against the notice card below.
        JsonObject task = Store.a(handling, "subTaskList").get(0).getAsJsonObject();
        assertEquals("李四", Store.s(task, "dealUserName"));
        assertEquals("请上门查看电梯维修进度", Store.s(task, "content"));

        // 李四 finds its 系统通知 card (type 68) in his messages; it opens the sub-task to accept.
        Launcher.playSounds(); // the card's sound
        // Logs in as the colleague by mobile, opens his messages and takes the intent of the first
        // notice card with that title.
        Intent card = ImChatTest.noticeCard(ImChatTest.logInAndOpenMessages("13800000002"), "投诉子任务待处理", 1);
        assertEquals(Store.s(task, "taskIdX"), card.getStringExtra("taskId"));
        SubTaskDetailActivity detail = Robolectric.buildActivity(SubTaskDetailActivity.class, card).setup().get();
        await(() -> "接受".contentEquals(((TextView) detail.findViewById(R.id.tv_submit)).getText()));
        // The task label names who assigned the task, taken from the dispatching account.
        assertEquals("张三(13800000001)指派给你的任务描述", ((TextView) detail.findViewById(R.id.tv_task_lable)).getText().toString());
    }

    @After
    public void exitIm() {
        // Closes the IM session opened while the test ran.
        ImChatTest.exitIm();
    }
}
