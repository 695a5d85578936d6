/*
 * Checks account tasks against a fresh backend per test. Each test starts a screen through
 * Launcher, types and clicks by view id name, then asserts on the backend store, the next started
 * activity or a toast. setUp points the app at the backend, copies its DES key into HttpUtil, and
 * keeps the seeded record for 13800000001 as account. The tests read that record again after
 * acting, so the backend must change it in place. Tests that need a session call signIn or
 * SignedIn.logIn first; the others start signed out.
 */
package com.bravelin.client;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.MD5Util;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.mvp.login.ui.AuditingMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.ConfirmAuthMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.RegisterMvpActivity;
import com.bravelin.client.ui.user.ForGetPassWordActivity;
import com.bravelin.client.ui.user.LoginActivity;
import com.bravelin.client.ui.user.SetPassWordActivity;
import com.bravelin.client.ui.user.center.AccountSecureActivity;
import com.bravelin.client.ui.user.center.LogoutActivity;
import com.bravelin.client.ui.user.center.SignatureActivity;
import com.bravelin.client.ui.user.center.UserMessageActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.bravelin.client.AccountScreensTest.type;
import static com.bravelin.client.AccountScreensTest.click;
import static com.bravelin.client.AccountScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sign-up, SMS login, forgotten and changed password, profile change, account cancellation, messages (logout: TabsTest). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private BackendStub server;
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the backend pick a free port; Launcher.pointAt then uses the URL carrying
        // it.
        server = BackendStub.start(0);
        Launcher.pointAt(server.url());
        account = server.store().find("accounts", "mobile", "13800000001");
        // The key sits in a static field, so each test sets it again for its own backend.
        HttpUtil.DES_KEY = server.desKey();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signIn() {
        SignedIn.as(server, SignedIn.MOBILE);
    }

    /**
     * Reads the code the backend recorded for that mobile. Call it only after the screen's code
     * button was clicked.
     */
    private String smsCode(String mobile) {
        return Store.s(server.store().find("smsCodes", "mobile", mobile), "code");
    }

    @Test
    public void signUpCreatesTheAccountAndAppliesForAProject() {
        Activity reg = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), RegisterMvpActivity.class));
        type(reg, "et_mobile", "13800000099");
        click(reg, "tv_code");
        // After a code request the button shows a countdown: digits followed by 秒后重新获取.
        assertTrue(((TextView) Launcher.find(reg, "tv_code")).getText().toString().matches("\\d+秒后重新获取"));
        type(reg, "et_code", smsCode("13800000099"));
        click(reg, "check_box");
        click(reg, "btn_next");
        // The password step is started from the intent the register screen sent.
        Activity psd = Launcher.start(next());
        type(psd, "et_psd", "abc1234567");
        click(psd, "btn_next");
        JsonObject created = server.store().find("accounts", "mobile", "13800000099");
        assertNotNull(created);
        // As elsewhere, the stored form is the lowercase MD5 hex of the password.
        assertEquals(MD5Util.getMD5Str("abc1234567").toLowerCase(), Store.s(created, "password"));
        assertEquals(InputPersionInfoMvpActivity.class.getName(), next().getComponent().getClassName());
        // the chosen project (as SelectProjectMvpActivity hands it on) is applied for and waits for review
        Activity confirm = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), ConfirmAuthMvpActivity.class)
                .putExtra("type", 1).putExtra("code", "P001").putExtra("name", "阳光花园"));
        click(confirm, "btn_submit");
        // get(0) takes the first region; the account was only just created, so the entry added by
        // this submit is expected there.
        JsonObject region = created.getAsJsonArray("regions").get(0).getAsJsonObject();
        assertEquals("P001", Store.s(region, "regionCode"));
        assertEquals("01", Store.s(region, "status"));
        assertEquals(AuditingMvpActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void smsCodeLoginOpensTheMainScreen() {
        Activity login = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, "et_mobile", "13800000001");
        click(login, "btn_passcode");
        type(login, "et_passcode", smsCode("13800000001"));
        click(login, "tv_submit");
        assertEquals(NewMainActivity.class.getName(), next().getComponent().getClassName());
        // The session id the app now holds must exist in the backend's sessions, so the app kept
        // the session the server issued.
        assertNotNull(server.store().find("sessions", "sessionId", HttpUtil.SESSION_ID));
    }

    @Test
    public void smsLoginLeavesTheCodeCheckToTheServer() {
        Activity login = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, "et_mobile", "13800000001");
        click(login, "btn_passcode");
        String code = smsCode("13800000001");
        // Picks a wrong code for certain: 4321 when the real one is 1234, otherwise 1234.
        type(login, "et_passcode", code.equals("1234") ? "4321" : "1234");
        click(login, "tv_submit");
        // The wrong code is rejected with a toast. The same screen then accepts the right code
        // without being reopened.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(login, "et_passcode", code);
        click(login, "tv_submit");
        assertEquals(NewMainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        Activity forget = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), ForGetPassWordActivity.class)
                .putExtra("isLogin", true).putExtra("mobile", "13800000001"));
        click(forget, "btn_passcode");
        type(forget, "et_passcode", smsCode("13800000001"));
        type(forget, "et_password", "newpass1234");
        type(forget, "et_repassword", "newpass1234");
        click(forget, "tv_submit");
        // account is the live store record, so the new hash shows here without another lookup.
        assertEquals(MD5Util.getMD5Str("newpass1234").toLowerCase(), Store.s(account, "password"));
        // A successful reset closes the screen.
        assertEquals(true, forget.isFinishing());
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        signIn();
        Activity set = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SetPassWordActivity.class));
        type(set, "et_old_password", "wrong");
        type(set, "et_password", "changed12345");
        type(set, "et_repassword", "changed12345");
        click(set, "tv_submit");
        // The wrong old password leaves the hash of 123456 unchanged. Both sides are lowercased,
        // so the check does not depend on the case of the seeded hash.
        assertEquals(MD5Util.getMD5Str("123456").toLowerCase(), Store.s(account, "password").toLowerCase());
        // The rejection also empties the old-password field, which is why it is typed again.
        assertEquals("", ((TextView) Launcher.find(set, "et_old_password")).getText().toString());
        type(set, "et_old_password", "123456");
        click(set, "tv_submit");
        assertEquals(MD5Util.getMD5Str("changed12345").toLowerCase(), Store.s(account, "password"));
    }

    @Test
    public void profileEmailIsSaved() {
        signIn();
        Activity sig = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class)
                .putExtra("title", "E-mail").putExtra("maxInputNum", 30).putExtra("field", "UserEmail"));
        type(sig, "et_signature", "zhang@example.com");
        click(sig, "iv_rightbutton");
        assertEquals("zhang@example.com", Store.s(account, "email"));
        // Saving updates the in-memory UserInfo as well as the backend.
        assertEquals("zhang@example.com", UserInstance.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void cancellationIsAppliedForAfterTheIdNumberCheck() {
        SignedIn.logIn(); // the login's UserInfo carries the ID number
        Activity secure = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), AccountSecureActivity.class));
        click(secure, "tv_cancel_account");
        Intent open = next();
        assertEquals(LogoutActivity.class.getName(), open.getComponent().getClassName());
        Activity cancel = Launcher.start(open);
        assertFalse(Launcher.find(cancel, "tv_logout").isShown()); // step one asks for the ID number only
        type(cancel, "et_code", Store.s(account, "certificateId")); // the ID number the stand-in holds for 张三
        click(cancel, "tv_next");
        // After tv_next the ID field is hidden and the cancel step is shown.
        assertFalse(Launcher.find(cancel, "et_code").isShown());
        click(cancel, "tv_logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work started by the dialog's positive button finish before the store and views
        // are checked.
        Launcher.idle();
        // The account status becomes 04 and the screen switches to its waiting view with the
        // button hidden.
        assertEquals("04", Store.s(account, "status"));
        assertTrue(Launcher.find(cancel, "ll_wait").isShown());
        assertFalse(Launcher.find(cancel, "tv_logout").isShown());
    }

    @Test
    public void systemMessageOpensItsAnnouncement() {
        signIn();
        Activity messages = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), UserMessageActivity.class));
        ListView list = (ListView) Launcher.find(messages, "lv_usermessage");
        // Header and footer views are taken out of the adapter count, leaving exactly one message
        // row.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Offsetting by the header count clicks the first data row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent open = next();
        assertEquals(CommonWebViewActivity.class.getName(), open.getComponent().getClassName());
        // The announcement id travels as the string "1".
        assertEquals("1", open.getStringExtra("annoId"));
    }
}
