/*
 * Drives the warning reminder screen against the backend stub that SignedIn.Case provides. The
 * test waits for the first warning row to show as unhandled, then taps its fill-result control. It
 * builds the edit screen from the intent that tap started, saves a remark, and feeds the editor's
 * result back to the list screen. The test passes once stored warning 9001 holds the remark with
 * disposeStatus 1 and the first row reads handled.
 */
package com.bravelin.client.ui.warningremingd;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A device warning is listed, its handling remark is recorded and the row turns handled. */
@RunWith(RobolectricTestRunner.class)
public class WarningHandleTest extends SignedIn.Case {
    @Test
    public void handlingRemarkIsRecorded() throws Exception {
        WarningReminderActivity screen = Robolectric.buildActivity(WarningReminderActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_reminder_list);
        await(() -> list.getChildCount() > 0);
        TextView status = list.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("未处理", status.getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_fill_result).performClick();
        // Robolectric records the started edit intent but does not launch it, so the editor is
        // built from this intent by hand.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        NewCommonEditActivity editor = Robolectric.buildActivity(NewCommonEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("已上门查看，误报");
        editor.findViewById(R.id.tv_common_edit_save).performClick();
        // This passes the editor's result code and intent to the list screen as though the editor
        // had returned. Without this step the list screen never learns that the remark was saved.
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // The warning is fetched once, before the wait, and then read again inside it. The check
        // therefore relies on the stub changing this stored object in place rather than replacing
        // it.
        JsonObject warning = stub.store().find("warnings", "id", "9001");
        await(() -> "1".equals(Store.s(warning, "disposeStatus")) && list.getChildCount() > 0
                && "已处理".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("已上门查看，误报", Store.s(warning, "remark"));
        assertEquals("已处理", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }
}
