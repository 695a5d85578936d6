/*
 * Walks the older registration through real screens. On the SMS-code login screen, a typed mobile
 * and the register link must open RegisteredActivity. There, requesting a code, typing it,
 * entering the password twice and submitting creates the account on a fresh backend. type, click
 * and next come from AccountScreensTest.
 */
package com.bravelin.client;

import android.app.Activity;
import android.content.Intent;

import com.bravelin.client.model.util.MD5Util;
import com.bravelin.client.ui.user.LoginActivity;
import com.bravelin.client.ui.user.RegisteredActivity;
import com.bravelin.client.ui.user.VerifyUserInfoActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.bravelin.client.AccountScreensTest.click;
import static com.bravelin.client.AccountScreensTest.next;
import static com.bravelin.client.AccountScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The older registration, reached from the SMS-code login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountClicksTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the backend choose a free port, which stub.url() then reports.
        stub = BackendStub.start(0);
        SignedIn.startApp(stub);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void theSmsLoginScreenLeadsToRegistrationWhichCreatesTheAccount() {
        Activity login = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, "et_mobile", "13800000088");
        click(login, "tv_to_register");
        Intent open = next();
        assertEquals(RegisteredActivity.class.getName(), open.getComponent().getClassName());
        Activity reg = Launcher.start(open);
        click(reg, "btn_passcode");
        // The code exists in smsCodes only after btn_passcode asked the backend for one, so that
        // click must come first.
        type(reg, "et_passcode", Store.s(stub.store().find("smsCodes", "mobile", "13800000088"), "code"));
        type(reg, "et_password", "Abc1234567");
        type(reg, "et_repassword", "Abc1234567");
        click(reg, "tv_submit");
        JsonObject created = stub.store().find("accounts", "mobile", "13800000088");
        assertNotNull(created);
        // The backend stores the lowercase MD5 hex of the typed password, not the text itself.
        assertEquals(MD5Util.getMD5Str("Abc1234567").toLowerCase(), Store.s(created, "password"));
        assertEquals(VerifyUserInfoActivity.class.getName(), next().getComponent().getClassName());
    }
}
