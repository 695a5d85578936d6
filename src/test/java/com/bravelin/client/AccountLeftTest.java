/*
 * Exercises more account features through real screens. The backend comes from SignedIn.Case as
 * stub, and account is the signed-in user's record. Each test opens a screen, acts on views by id
 * name or visible text, and checks the store, the next started activity, a toast or what a view
 * shows. List and image results arrive later, so tests wait with SignedIn.settle or idle the
 * looper. Native graphics mode is turned on where bitmaps must hold real pixels, for JPEG files or
 * QR decoding.
 */
package com.bravelin.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.ui.environment.ChangeEnvironmentActivity;
import com.bravelin.client.ui.main.util.WorkBeanUtil;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.employeemap.EmployeeMapActivity;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.ui.h5.PelreRenH5Activity;
import com.bravelin.client.ui.h5.PelreRenH5BaseModel;
import com.bravelin.client.ui.workorder.StaffDetailActivity;
import com.bravelin.client.ui.invite.MyInviteActivity;
import com.bravelin.client.ui.user.center.BravelinUserSettingActivity;
import com.bravelin.client.ui.user.center.UserCenterActivity;
import com.bravelin.client.ui.report.PhotoUploadTest;
import com.bravelin.client.ui.user.SelectCommunityActivity;
import com.bravelin.client.ui.user.ServiceAreaActivity;
import com.bravelin.client.ui.user.VerifyAbilityActivity;
import com.bravelin.client.ui.user.VerifyResultActivity;
import com.bravelin.client.ui.user.VerifyUserInfoActivity;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.stub.server.Store;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.bravelin.client.AccountScreensTest.click;
import static com.bravelin.client.AccountScreensTest.jpeg;
import static com.bravelin.client.AccountScreensTest.next;
import static com.bravelin.client.AccountScreensTest.open;
import static com.bravelin.client.AccountScreensTest.pick;
import static com.bravelin.stub.server.BackendStub.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More of the account's features: real-name check to service projects, invitations, about, QR card, H5, map. */
@RunWith(RobolectricTestRunner.class)
public class AccountLeftTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        // JUnit runs SignedIn.Case's @Before first. This then copies the stored status into the
        // in-memory user, so screens see the status the backend holds.
        UserInstance.getInstance().getUserInfo().setStatus(Store.s(account, "status"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PhotoUploadTest.LiteralAddresses.class)
    public void realNameCheckLeadsToAServiceProjectThatMyProjectsThenList() throws Exception {
        Activity verify = open(VerifyUserInfoActivity.class);
        ((TextView) Launcher.find(verify, "et_verify_name")).setText("LiSi");
        ((TextView) Launcher.find(verify, "et_verify_id_card")).setText("11010519491231002X");
        // One JPEG per ID side goes into the cache dir. Two sides means two uploaded URLs, comma
        // separated, on the account afterwards.
        for (String side : new String[]{"img_positive", "img_counter"}) {
            pick(verify, side, jpeg(new File(verify.getCacheDir(), side + ".jpg")));
        }
        click(verify, "btn_next");
        Intent select = null;
        // Upload and submit finish later, so the looper is idled up to 100 times until an activity
        // start is recorded.
        for (int i = 0; i < 100 && select == null; i++) {
            Launcher.idle();
            select = next();
        }
        assertEquals(SelectCommunityActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("11010519491231002X", Store.s(account, "certificateId"));
        assertEquals(2, Store.s(account, "certificateUrl").split(",").length);

        Activity community = Launcher.start(select);
        ((TextView) Launcher.find(community, "et_search")).setText("翠湖"); // the stand-in's second project, which 张三 holds not
        ListView found = (ListView) Launcher.find(community, "lv_search_data");
        // Waits until the search list holds exactly one row for the typed name.
        SignedIn.settle(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // With a count of exactly one, position 0 is the matched project itself.
        found.performItemClick(null, 0, 0);
        Intent ability = next();
        assertEquals(VerifyAbilityActivity.class.getName(), ability.getComponent().getClassName());
        // The picked project's code travels on to the ability screen as projectCode.
        assertEquals("P002", ability.getStringExtra("projectCode"));
        click(Launcher.start(ability), "tv_submit");
        // account is the live record, so the region added on submit is visible in its JSON text.
        assertTrue(account.get("regions").toString().contains("\"regionCode\":\"P002\""));
        assertEquals(VerifyResultActivity.class.getName(), next().getComponent().getClassName());

        Activity mine = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), ServiceAreaActivity.class)
                .putExtra("IsUserCenterGoTo", true).putExtra("isVerifingOrVerify", true));
        ListView projects = (ListView) Launcher.find(mine, "lv_confirm");
        SignedIn.settle(() -> projects.getAdapter() != null);
        // Two rows: the P002 just added, plus what the account held before.
        assertEquals(2, projects.getAdapter().getCount());
        click(mine, "view_rightadd");
        Intent add = next();
        assertEquals(SelectCommunityActivity.class.getName(), add.getComponent().getClassName());
        // The add button reuses the selection screen and passes intent_flag 1.
        assertEquals(1, add.getIntExtra("intent_flag", 0));
    }

    @Test
    public void theHousesTabCountsMovedInHousesAndFiltersByStatus() {
        // The grant is made before the screen opens, so the screen's first load already sees it.
        stub.store().grant("gk015", "ST001501", "推广助手");
        stub.store().find("customers", "houseCode", "P001-B01-1201").addProperty("isRegister", "01"); // on the app: moved in
        Activity invite = open(MyInviteActivity.class);
        ListView list = (ListView) Launcher.find(invite, "lv_not_in");
        // The adapter count includes header and footer views, so waiting for more than eight
        // leaves exactly eight data rows.
        SignedIn.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() > 8);
        assertEquals(8, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // One house counts as moved in: the one marked isRegister 01 above.
        assertEquals("已进驻的房屋  1  户", ((TextView) Launcher.find(invite, "tv_pass_house_yes")).getText().toString());
        ViewGroup areas = (ViewGroup) Launcher.find(invite, "fl_server_area");
        // Project names start at child 1 of the area row.
        assertEquals("阳光花园", ((TextView) areas.getChildAt(1)).getText().toString());
        ((ViewGroup) Launcher.find(invite, "fl_status")).getChildAt(2).performClick(); // 未进驻
        // The status filter takes effect only on btn_sure, so the list is awaited again.
        click(invite, "btn_sure");
        // Eight houses minus the one moved in leaves seven. The wait compares the full count,
        // headers and footers included.
        SignedIn.settle(() -> list.getAdapter().getCount() == 7 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals(7, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Builds the first data row straight from the adapter to read its house label.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("阳光花园1栋1101", ((TextView) row.findViewById(R.id.tv_house)).getText().toString());
    }

    /**
     * findViewsWithText matches text containing the given string, ignoring case. get(0) fails the
     * test when nothing matches.
     */
    private static View withText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void aboutShowsTheVersionTheBuildOnALongPressAndTheAgreement() {
        Activity settings = open(BravelinUserSettingActivity.class);
        click(settings, "tv_regarding");
        Activity about = Launcher.start(next());
        TextView version = (TextView) Launcher.find(about, "tv_version_number");
        assertEquals("V1.0", version.getText().toString());
        // A long press on the version shows build details as a toast.
        version.performLongClick();
        assertEquals("enjoy_link|bravelin|5.7.0", ShadowToast.getTextOfLatestToast());
        withText(about, "用户协议").performClick();
        Intent page = next();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The agreement is a local asset page, opened in the shared web view screen.
        assertEquals("file:///android_asset/bravelinAgreement.html", page.getStringExtra("url"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCardShowsMyNameAndTheDownloadPageCode() throws Exception {
        Activity center = open(UserCenterActivity.class);
        withText(center, "我的二维码").performClick();
        Activity card = Launcher.start(next());
        assertEquals("张三", ((TextView) Launcher.find(card, "tv_my_name")).getText().toString());
        ImageView qr = (ImageView) Launcher.find(card, "img_my_qr_code");
        // The QR bitmap is set later, so the test waits for it before reading pixels.
        SignedIn.settle(() -> qr.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Copies the pixels as ARGB ints, the form RGBLuminanceSource takes. ZXing's binarizer and
        // QR reader then decode the link the card encodes.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        assertEquals("http://www.app-portal.example/download.html", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void anH5FunctionPageFromTheStandInGetsItsBridgeCallAnswered() throws Exception {
        // The page holds only a script that goes to a getDataHeader bridge URL with callback id
        // cb1.
        stub.store().add("h5Pages", obj("name", "sign.html", "html",
                "<html><body><script>location.href='ldjsbridge://device/getDataHeader#cb1'</script></body></html>"));
        String page = stub.url() + "/h5/sign.html";
        WorkBeanUtil.skipFunctionActivity("gk900", page, Robolectric.buildActivity(FragmentActivity.class).setup().get(), new ArrayList<>());
        // Only create runs here, so the settings and first load are checked before start, resume
        // and visible.
        org.robolectric.android.controller.ActivityController<PelreRenH5Activity> h5 =
                Robolectric.buildActivity(PelreRenH5Activity.class, next()).create();
        WebView web = (WebView) Launcher.find(h5.get(), "wv_detail");
        // The container never allows mixed content in this WebView.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The container loads the given page URL with a query string added.
        assertTrue(loaded, loaded.startsWith(page + "?"));
        h5.start().resume().visible();
        String html;
        // Fetches the served page over HTTP and cuts the bridge URL out of its script, so the test
        // handles the call the page itself issues.
        try (java.io.InputStream in = new URL(loaded).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("ldjsbridge://[^']+").matcher(html);
        assertTrue(call.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, call.group()));
        Launcher.idle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:window.LDJSBridge&&window.LDJSBridge.callbackFromNative(\"cb1\",1,{"));
        // The header data carries the app's current session id.
        assertTrue(js, js.contains("\"sessionId\":\"" + HttpUtil.SESSION_ID + "\""));
    }

    /** A file input whose picker is cancelled is answered with nothing, so the page's later file inputs open again. */
    @Test
    public void aFileInputWhosePickerIsCancelledIsAnswered() {
        Activity h5 = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), PelreRenH5Activity.class).putExtra("url", stub.url() + "/h5/a.html"));
        WebView web = (WebView) Launcher.find(h5, "wv_detail");
        // Starts with Uri.EMPTY, so a null afterwards shows the callback really ran with null.
        Uri[][] answer = {{Uri.EMPTY}};
        // A minimal chooser request for one image. Whatever picker the container starts is read
        // back by next() and answered as cancelled.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> answer[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // A cancelled result with no data must reach the callback as null.
        shadowOf(h5).receiveResult(next(), Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    /** An expired session reported to an H5 page in an activity opens the login screen. */
    @Test
    public void anExpiredSessionInAnH5PageOpensTheLoginScreen() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The model gets only a host activity. With the LOGIN_EXPIRED code, showToast opens the
        // password login.
        new PelreRenH5BaseModel(host, null, null).showToast("登录超时", HttpCodes.LOGIN_EXPIRED);
        assertEquals(LoginByPasswordActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theChosenEnvironmentIsSavedAndTheScreensClose() {
        Activity env = open(ChangeEnvironmentActivity.class);
        Spinner choice = (Spinner) Launcher.find(env, "sp_environment");
        assertEquals("测试环境", choice.getSelectedItem());
        choice.setSelection(1); // 正式环境
        // Lets the spinner hand the new selection to its listener before the button is pressed.
        Launcher.idle();
        Launcher.find(env, "tv_refresh_enviroment").performClick(); // the process is killed 200 ms later
        // The chosen index 1 is saved under KEY_CUR_ENVIRONMENT_MODE before the screen finishes.
        assertEquals(1, SPUtil.getInt(env, ChangeEnvironmentActivity.KEY_CUR_ENVIRONMENT_MODE));
        assertTrue(env.isFinishing());
    }

    @Test
    public void aColleaguesFootprintsAreAskedForAndDrawn() {
        // Adds two positions for user 10002 at two times; latitude and longitude are stored as
        // numbers.
        for (String[] p : new String[][]{{"22.5401", "113.9301", "09:00"}, {"22.5410", "113.9320", "10:00"}}) {
            stub.store().add("employeePositions", obj("userId", "10002", "latitude", Double.parseDouble(p[0]),
                    "longitude", Double.parseDouble(p[1]), "createDate", "2024-03-01 " + p[2]));
        }
        Activity staff = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), StaffDetailActivity.class)
                .putExtra("UserId", "10002").putExtra("ProjectCode", "P001"));
        ((StaffDetailActivity) staff).onRightAddClick(null);
        Activity map = Launcher.start(next());
        // The colleague's track opens in EmployeeMapActivity.
        assertEquals(EmployeeMapActivity.class, map.getClass());
        assertEquals(null, ShadowToast.getTextOfLatestToast()); // a refused or missing answer is toasted; positions draw the track
    }
}
