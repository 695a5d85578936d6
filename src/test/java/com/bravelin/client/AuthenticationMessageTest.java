package com.bravelin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravelin.client.ui.Shown;
import android.app.Activity;
import android.content.Intent;

import com.bravelin.client.ui.authentication.MessageToAuthenticationDetailsActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A residents' authentication waiting for review reaches its reviewer (skill ST020103 in the project) as
 * a 系统通知 card in the messages tab; the card opens it and it is passed there.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationMessageTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start(0);
        stub.store().grant("allcode1", "ST020103", "住户认证审核"); // 张三 reviews 阳光花园's authentications
        ImChatTest.startApp(stub);
        Launcher.playSounds(); // the card's sound
    }

    @After
    public void tearDown() {
        ImChatTest.exitIm();
        stub.stop();
    }

    @Test
    public void aPendingAuthenticationOpensFromItsCardAndIsPassed() throws Exception {
        long waiting = stub.store().where("houseAuths", "status", "01").size(); // a card for each, none dropped
        Intent open = ImChatTest.noticeCard(ImChatTest.logInAndOpenMessages(), "身份认证待审核", waiting);
        assertEquals(MessageToAuthenticationDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Launcher.start(open);
        assertTrue(Shown.texts(detail.getWindow().getDecorView()) >= 16);
        assertTrue(Shown.laidOut(Launcher.find(detail, "tv_auth_pass")));
        Launcher.find(detail, "tv_auth_pass").performClick();
        SignedIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        SignedIn.settle(detail::isFinishing);
        assertEquals("02", Store.s(stub.store().find("houseAuths", "userHouseId", open.getIntExtra("id", 0)), "status"));
    }
}
