/*
 * Exercises profile and sign-up screens as a signed-in member; account and stub come from
 * SignedIn.Case, whose @Before runs before this class's own. Helpers open screens, type into and
 * tap views by id name, and answer the picture picker with a real JPEG. An upload is verified by
 * fetching the stored address's key back from the backend and checking its JPEG start bytes. Each
 * test reads its outcome from the account record in the store, the signed-in user's info, or the
 * next started activity.
 */
package com.bravelin.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.main.CurrentSkillsActivity;
import com.bravelin.client.ui.main.MyWorkListActivity;
import com.bravelin.client.ui.main.adapter.MainViewPagerAdapter;
import com.bravelin.client.ui.mission.LookStaffStateActivity;
import com.bravelin.client.ui.main.WorkOrderListFragment;
import com.bravelin.client.ui.mvp.login.ui.ChooseOrganizationMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.report.PhotoUploadTest;
import com.bravelin.client.ui.user.ChoiceLoginMethodActivity;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.ui.user.RegisteredActivity;
import com.bravelin.client.ui.user.center.UserCenterActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account screens: ID photos at sign-up, the profile's avatar, sex and mobile, ... */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        // Copies the stored account's status into the signed-in user's info, so client and backend
        // hold the same value before any screen opens.
        UserInstance.getInstance().getUserInfo().setStatus(Store.s(account, "status"));
        UserInstance.getInstance().getUserInfo().setDispatchStatus("01"); // as the stand-in's login gives them to a
        UserInstance.getInstance().getUserInfo().setCloseStatus("01"); // member who may dispatch and close orders
    }

    static Activity open(Class<? extends Activity> screen) {
        return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    static void type(Activity a, String id, String text) {
        ((TextView) Launcher.find(a, id)).setText(text);
    }

    static void click(Activity a, String id) {
        Launcher.find(a, id).performClick();
        // Idles after the tap so that work the tap posts has run before the caller reads the
        // result.
        Launcher.idle();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A small real JPEG, as the camera or gallery would leave it. */
    static File jpeg(File file) throws IOException {
        // Creates any missing parent folders, so callers can pass a path such as the crop output
        // in a folder that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16x12 bitmap compressed at quality 80; the tests that call this use native
            // graphics mode, so the output is real JPEG bytes that assertUploaded can check.
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /** Taps the view that opens the picture picker and hands back the photo as PicSelectActivity does. */
    static void pick(Activity screen, String id, File photo) {
        // Precondition: tapping id must start the picker as the next recorded activity, since
        // next() takes that intent in order to answer it.
        click(screen, id);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The result carries the one path under picList.
        shadowOf(screen).receiveResult(next(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("picList", picked));
    }

    /** The stand-in holds a JPEG under the key that ends the stored photo address. */
    private void assertUploaded(String address) throws IOException {
        // Example: an address ending in enjoy-oss/cert/front.jpg gives the key
        // enjoy-oss/cert/front.jpg, which runs from the prefix to the end; an address with neither
        // prefix fails the next assertion.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(enjoy|gelink)-oss/.+").matcher(address);
        assertTrue(address, m.find());
        String key = m.group();
        // The key is appended to the backend's base url, which must serve the uploaded object back
        // with status 200.
        HttpURLConnection get = (HttpURLConnection) new URL(stub.url() + "/" + key).openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so these two reads show the stored
            // bytes begin as a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PhotoUploadTest.LiteralAddresses.class)
    public void signUpIdPhotosGoUpWithTheNameAndIdNumber() throws Exception {
        Activity info = open(InputPersionInfoMvpActivity.class);
        type(info, "et_name", "李四");
        type(info, "et_num", "11010119900101123X");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        pick(info, "iv_add1", jpeg(new File(dir, "front.jpg")));
        pick(info, "iv_add2", jpeg(new File(dir, "rear.jpg")));
        // Submits, then waits until the screen is finishing before the store is read.
        click(info, "btn_next");
        SignedIn.settle(info::isFinishing);
        assertEquals(ChooseOrganizationMvpActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("李四", Store.s(account, "name"));
        assertEquals("11010119900101123X", Store.s(account, "certificateId"));
        assertEquals("01", Store.s(account, "status"));
        // certificateUrl holds both photo addresses joined by a comma, and each one is checked on
        // the backend.
        String[] photos = Store.s(account, "certificateUrl").split(",");
        assertEquals(2, photos.length);
        assertUploaded(photos[0]);
        assertUploaded(photos[1]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PhotoUploadTest.LiteralAddresses.class)
    public void profileAvatarIsCroppedUploadedAndSaved() throws Exception {
        com.bravelin.client.util.UserPrivateAcceptedInitUtil.INSTANCE.acceptPrivate(); // the IM client keeps the new avatar too
        Activity center = open(UserCenterActivity.class);
        pick(center, "img_user_photo", jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg")));
        // A one-element array lets the settle lambda hand the captured crop intent back out,
        // because a lambda can capture only effectively final locals.
        Intent[] crop = new Intent[1];
        shadowOf(center).getNextStartedActivityForResult(); // the picker's request, already answered
        // the crop screen is started from another thread, which records its request for a result last
        SignedIn.settle(() -> shadowOf(center).peekNextStartedActivityForResult() != null && (crop[0] = next()) != null);
        assertNotNull(crop[0]);
        // The crop screen's output Uri; the test writes a JPEG at its path in place of the crop
        // screen.
        Uri out = crop[0].getParcelableExtra("output");
        jpeg(new File(out.getPath())); // what the crop screen writes
        shadowOf(center).receiveResult(crop[0], Activity.RESULT_OK, new Intent());
        // The upload and save follow the crop result, so the test polls until the account's
        // imageUrl is non-empty.
        SignedIn.settle(() -> Store.s(account, "imageUrl") != null && !Store.s(account, "imageUrl").isEmpty());
        assertUploaded(Store.s(account, "imageUrl"));
        assertEquals(Store.s(account, "imageUrl"), UserInstance.getInstance().getUserInfo().getImageUrl());
    }

    @Test
    public void profileSexIsChosenFromThePopup() {
        Activity center = open(UserCenterActivity.class);
        click(center, "tv_user_sex");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's second item is the choice stored as "f".
        popup.getContentView().findViewById(R.id.tv_popwindow_selectIdentityCard_Item2).performClick();
        // Waits for both the stored sex and the on-screen label before asserting either one.
        SignedIn.settle(() -> "f".equals(Store.s(account, "sex")) && "女".contentEquals(((TextView) Launcher.find(center, "tv_user_sex")).getText()));
        assertEquals("f", Store.s(account, "sex"));
        assertEquals("女", ((TextView) Launcher.find(center, "tv_user_sex")).getText().toString());
    }

    @Test
    public void mobileIsChangedWithTheCodeSentToTheNewNumber() {
        Activity center = open(UserCenterActivity.class);
        click(center, "tv_user_phone");
        // The mobile change screen is started by hand from its recorded intent.
        Activity change = Launcher.start(next());
        type(change, "et_new_phone_number", "13800000077");
        click(change, "btn_passcode");
        // The verification code is read back from the backend's smsCodes record for the new
        // number.
        type(change, "et_passcode", Store.s(stub.store().find("smsCodes", "mobile", "13800000077"), "code"));
        click(change, "tv_submit");
        assertTrue(change.isFinishing());
        assertEquals("13800000077", Store.s(account, "mobile"));
        assertEquals("13800000077", UserInstance.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void currentSkillsAreThoseOfTheProjectsAtWork() {
        JsonObject project = account.getAsJsonArray("regions").get(0).getAsJsonObject();
        // Puts the first region at work; the screen is then expected to show one group whose
        // children match that region's skillList size.
        project.addProperty("workStatus", "01");
        Activity skills = open(CurrentSkillsActivity.class);
        ExpandableListView list = (ExpandableListView) Launcher.find(skills, "listView");
        SignedIn.settle(() -> list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        int n = project.getAsJsonArray("skillList").size();
        assertEquals(n, list.getExpandableListAdapter().getChildrenCount(0));
        click(skills, "addBusiness"); // a dispatcher looks on to the staff of the areas
        assertEquals(LookStaffStateActivity.class.getName(), next().getComponent().getClassName());
    }

    private void order(String status, String content) {
        // One store id serves as both the numeric id and the string workorderId, and the signed-in
        // user is both creator and handler.
        long id = stub.store().nextId();
        stub.store().add("workOrders", BackendStub.obj("id", id, "workorderId", String.valueOf(id), "userId", HttpUtil.USER_ID,
                "dealUserId", HttpUtil.USER_ID, "status", status, "content", content, "source", "01", "projectCode", "P001",
                "createDate", "2024-03-01 09:00:00"));
    }

    private static int shown(MainViewPagerAdapter tabs, int tab) {
        java.util.List<?> data = ((WorkOrderListFragment) tabs.getFragmetnList().get(tab)).getDataList();
        // Returns -1 while the tab's fragment has no data list yet, so settle keeps polling
        // instead of matching an empty list's 0.
        return data == null ? -1 : data.size();
    }

    @Test
    public void myWorkOrdersAreListedByStatusTab() {
        order("02", "3栋电梯异响");
        order("03", "1栋门禁失灵");
        Activity work = open(MyWorkListActivity.class);
        ViewPager pager = (ViewPager) Launcher.find(work, "pager");
        MainViewPagerAdapter tabs = (MainViewPagerAdapter) pager.getAdapter();
        // Seven status tabs: tab 0 is expected to list both seeded orders and tab 1 only one of
        // them.
        assertEquals(7, tabs.getCount());
        SignedIn.settle(() -> shown(tabs, 0) == 2);
        assertEquals(2, shown(tabs, 0));
        pager.setCurrentItem(1);
        SignedIn.settle(() -> shown(tabs, 1) == 1);
        assertEquals(1, shown(tabs, 1));
        // the projects open to grabbing come from queryConfig.do and show the grab button
        assertEquals(android.view.View.VISIBLE, work.findViewById(2131297714).getVisibility());
    }

    @Test
    public void theLoginMethodScreenLeadsToPasswordLoginOrSignUp() {
        Activity choice = open(ChoiceLoginMethodActivity.class);
        // Each tap starts one screen, and next() is read after each, so the two intents are
        // checked in order.
        click(choice, "btn_phone_login");
        assertEquals(LoginByPasswordActivity.class.getName(), next().getComponent().getClassName());
        click(choice, "tv_to_register");
        assertEquals(RegisteredActivity.class.getName(), next().getComponent().getClassName());
    }
}
