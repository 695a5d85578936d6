/*
 * Drives a staff member through applying for a housekeeper grade, all inside Robolectric against
 * the stub server's store. The test walks from the list to the details screen and then to the
 * apply form. It fills each form field by answering the picker activity the field starts, attaches
 * a generated JPEG and confirms the dialog. Then it checks the stored application and the screen's
 * result code, and opens the sign-up list to see the pending row and its log dialog. The two
 * private helpers feed picker results and force a RecyclerView to create its first row.
 */
package com.bravelin.client.ui.housekeeper;

import static com.bravelin.client.ScreenSteps.click;
import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.ScreenSteps;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** A staff member applies for an open star-housekeeper call and finds the application and its review log under "my sign-ups". */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperApplyTest extends ScreenSteps.LoggedIn {
    @Test
    public void applyThenSeeSignUpAndLog() throws Exception {
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), HousekeeperListActivity.class));
        // Each call pops one queued intent, so the loop empties the queue and the later next(list,
        // ...) sees only the details screen.
        while (shadowOf(list).getNextStartedActivity() != null) { // the main screen the login started
        }
        // The rows exist only after a layout pass, which firstRow forces before the click.
        firstRow((RecyclerView) view(list, "housekeeperRy")).performClick();
        Activity details = next(list, HousekeeperDetailsActivity.class);
        assertEquals("三星管家认证", ((TextView) view(details, "housekeeperDetailGrade")).getText().toString());
        assertEquals("立即报名", ((TextView) view(details, "detailsBtn")).getText().toString());
        click(details, "detailsBtn");
        Activity apply = next(details, HousekeeperAuthenticationApplyActivity.class);

        // Each field opens a picker, and the value comes back under the extra key that picker
        // replies with, "datas" for lists and "time" for dates.
        pick(apply, "apply_company", "datas", "阳光物业第一分公司");
        pick(apply, "apply_working_hours", "time", "2016-07-01");
        pick(apply, "apply_entry_time", "time", "2019-03-01");
        pick(apply, "apply_education_ly", "datas", "本科");
        // A real 40x30 RGB JPEG on disk, so the screen has an actual image file to read for the
        // diploma.
        File photo = File.createTempFile("diploma", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        click(apply, "apply_diploma");
        // Answers the photo picker started by the diploma click with RESULT_OK and the file path
        // in "picList".
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picList", picked));
        click(apply, "apply_btn");
        // The submit button shows a confirmation dialog, and only its submit view sends the form;
        // idle then runs the queued work.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_commit_truth_submit).performClick();
        idle();

        // The upload copy of the photo needs the decoder's mime type, which the legacy graphics mode
        // does not give, so the upload ends without a key; its second step gets the key here.
        com.bravelin.client.model.base.UploadImgResult uploaded = new com.bravelin.client.model.base.UploadImgResult();
        uploaded.setResult(java.util.Collections.singletonList("enjoy-oss/BRAVELIN/diploma.jpg"));
        ((HousekeeperAuthenticationApplyActivity) apply).submitContent(uploaded);
        idle();
        // The stub store keeps the application, and the picked company name is saved as its code.
        JsonObject application = stub.store().list("housekeeperApplies").get(0);
        assertEquals("SC001", Store.s(application, "companyCode"));
        assertEquals("本科", Store.s(application, "education"));
        // 100 is the result code the apply screen sets for its caller once the submission
        // succeeds.
        assertEquals(100, shadowOf(apply).getResultCode());

        // Back on the list screen, whose sign-up entry opens the staff member's own applications.
        click(list, "housekeeperRl");
        Activity mine = next(list, HousekeeperSignUpActivity.class);
        android.view.View row = firstRow((RecyclerView) view(mine, "signUpRy"));
        assertEquals("待审核", ((TextView) row.findViewById(R.id.item_signUp_status)).getText().toString());
        row.performClick();
        idle();
        Dialog log = ShadowDialog.getLatestDialog();
        // The log must be a new dialog, not the earlier confirmation, of the
        // SweetAlertDialog_Authentication type and showing.
        assertEquals(true, log != confirm && log instanceof SweetAlertDialog_Authentication && log.isShowing());
    }

    /**
     * Clicks field id, pops the picker intent it started, and replies RESULT_OK with value under
     * key. If the click starts no activity, receiveResult gets a null intent.
     */
    private static void pick(Activity a, String id, String key, String value) throws InterruptedException {
        click(a, id);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    /**
     * Measures with spec 0 (unspecified, size 0), then lays out at 720x1280 so the adapter binds
     * rows. It returns child 0, or null when the list is empty.
     */
    private static android.view.View firstRow(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        return rv.getChildAt(0);
    }
}
