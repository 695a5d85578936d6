package com.bravelin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bravelin.client.ui.Shown;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.ui.authentication.MessageToAuthenticationDetailsActivity;
import com.bravelin.client.ui.enjoylinkim.adapter.ChatAdapter;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.renmerix.im.ImSocketClientService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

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
        String warning = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.warning; // the card's sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(warning)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        ImGhomeIMClient.Instant().exit();
        if (ImSocketClientService.client != null) {
            ImSocketClientService.client.close();
            ImSocketClientService.client = null;
        }
        stub.stop();
    }

    @Test
    public void aPendingAuthenticationOpensFromItsCardAndIsPassed() throws Exception {
        Activity main = ImChatTest.logInAndOpenMessages();
        RecyclerView conversations = (RecyclerView) Launcher.find(main, "rv_conversion_list");
        SignedIn.settle(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            conversations.measure(0, 0);
            conversations.layout(0, 0, 1080, 1920);
            return SignedIn.text(conversations, "系统通知") != null;
        });
        View row = SignedIn.text(conversations, "系统通知");
        while (row.getParent() != conversations) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity notices = Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView chat = (RecyclerView) Launcher.find(notices, "rv_chat_layout");
        long waiting = stub.store().where("houseAuths", "status", "01").size();
        SignedIn.settle(() -> { // the list shows 200 ms after loading: a card for each authentication waiting
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return ((ChatAdapter) chat.getAdapter()).getData().stream()
                    .filter(m -> m.getMessageContent().contains("身份认证待审核")).count() == waiting
                    && Shown.shows(chat, "身份认证待审核");
        });
        View card = null;
        for (int i = 0; card == null; i++) { // a row on screen that shows a card
            card = Shown.shows(chat.getChildAt(i), "身份认证待审核") ? chat.getChildAt(i).findViewById(R.id.rl_customer) : null;
        }
        card.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
