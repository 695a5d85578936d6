package com.bravelin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.main.contact.ContactUserDetailActivity;
import com.bravelin.client.ui.rongyunwork.CommentMessageSeachActivity;
import com.bravelin.client.ui.rongyunwork.PersonalSettingActivity;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.util.UserPrivateAcceptedInitUtil;
import com.bravelin.stub.server.BackendStub;
import com.google.gson.JsonObject;
import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.renmerix.im.ImSocketClientService;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The chat's own jobs beyond send/receive: user A (13800000001) opens the conversation user B sent
 * to, then its settings (mute, search history, B's card), the list's long-press menu (pin, delete).
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatSettingsTest {
    // One server for the class: ImConfig fixes the IM addresses when it is first loaded.
    private static BackendStub server;
    private WebSocketClient b;
    private final BlockingQueue<String> bGot = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStub.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserPrivateAcceptedInitUtil.INSTANCE.acceptPrivate();
        BraveLinApplication.Instance().initImgLoaderConfig();
        HttpUtil.DES_KEY = server.desKey();
        Launcher.pointAt(server.url());
    }

    @After
    public void tearDown() {
        if (b != null) {
            b.close();
        }
        // The IM client is one per process: log it out and drop its socket for the next test.
        ImGhomeIMClient.Instant().exit();
        if (ImSocketClientService.client != null) {
            ImSocketClientService.client.close();
            ImSocketClientService.client = null;
        }
    }

    @Test
    public void settingsMuteSearchHistoryAndCard() throws Exception {
        Activity main = logInAndOpenMessages();
        RecyclerView.ViewHolder row = conversationFromB(main, "你好，明天见");
        row.itemView.performClick();
        MyChatActivity chat = (MyChatActivity) Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        chat.onRightClick(null);
        Activity settings = Launcher.start(shadowOf(chat).getNextStartedActivity());
        assertEquals(PersonalSettingActivity.class, settings.getClass());
        ToggleButton mute = (ToggleButton) Launcher.find(settings, "tb_tps");
        mute.performClick();
        Launcher.idle();
        assertTrue(mute.isChecked());
        JsonObject saved = imCall("v1/session/setting/list", "{}").getAsJsonObject("result").getAsJsonArray("records")
                .get(0).getAsJsonObject();
        assertEquals("im_10002", saved.get("sessionId").getAsString());
        assertEquals("1", saved.get("noticeStatus").getAsString());

        Launcher.find(settings, "rl_selt_histroy").performClick();
        Activity search = Launcher.start(shadowOf(settings).getNextStartedActivity());
        assertEquals(CommentMessageSeachActivity.class, search.getClass());
        ((EditText) Launcher.find(search, "et_search")).setText("明天");
        Launcher.find(search, "tv_cancel_search").performClick();
        assertEquals(1, ((ListView) Launcher.find(search, "lv_seach_more")).getAdapter().getCount());

        Launcher.find(settings, "rl_personal_info").performClick();
        Launcher.idle();
        Activity card = Launcher.start(shadowOf(settings).getNextStartedActivity());
        assertEquals(ContactUserDetailActivity.class, card.getClass());
        assertEquals("李四", ((TextView) Launcher.find(card, "mUserNameTv")).getText().toString());
        assertEquals("138****0002", ((TextView) Launcher.find(card, "mUserPhoneTv")).getText().toString());
    }

    @Test
    public void longPressPinsThenDeletesTheConversation() throws Exception {
        Activity main = logInAndOpenMessages();
        RecyclerView.ViewHolder row = conversationFromB(main, "在吗");
        RecyclerView list = (RecyclerView) Launcher.find(main, "rv_conversion_list");

        row.itemView.performLongClick();
        Launcher.idle();
        Launcher.find(main, "tv_top").performClick();
        Launcher.idle();
        JsonObject saved = imCall("v1/session/setting/list", "{}").getAsJsonObject("result").getAsJsonArray("records")
                .get(0).getAsJsonObject();
        assertEquals("1", saved.get("topStatus").getAsString());

        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Launcher.idle();
        assertEquals("取消置顶", ((TextView) Launcher.find(main, "tv_top")).getText().toString());
        Launcher.find(main, "tv_delete").performClick();
        Launcher.idle();
        assertTrue(ImGhomeIMClient.Instant().getService(GIMConversationService.class).getConversationList().isEmpty());
    }

    private Activity logInAndOpenMessages() {
        Activity login = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class));
        ((TextView) Launcher.find(login, "et_mobile")).setText("13800000001");
        ((TextView) Launcher.find(login, "et_passcode")).setText("123456");
        Launcher.find(login, "ll_bottom").performClick();
        Launcher.find(login, "tv_submit").performClick();
        Launcher.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Launcher.start(next);
        Launcher.find(main, "tv_tab_msg").performClick();
        Launcher.idle();
        return main;
    }

    /** B sends text to A; waits until it shows as the first conversation of A's list. */
    private RecyclerView.ViewHolder conversationFromB(Activity main, String text) throws Exception {
        b = userB();
        b.send("{\"msgId\":\"mB" + System.nanoTime() + "\",\"sessionId\":\"im_10001\",\"fromUserId\":\"im_10002\",\"content\":\"" + text + "\","
                + "\"msgType\":1,\"chatType\":1,\"createDate\":\"2024-01-01 10:00:00\"}");
        RecyclerView list = (RecyclerView) Launcher.find(main, "rv_conversion_list");
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            Launcher.idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            if (row != null && text.contentEquals(((TextView) row.itemView.findViewById(R.id.tv_conversion_msg)).getText())) {
                return row;
            }
        }
        throw new AssertionError("B's message did not show");
    }

    /** A call to the IM stand-in as user A (what its server holds for A). */
    private JsonObject imCall(String path, String body) throws Exception {
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + "/im/" + path))
                .header("token", BackendStub.md5("im_10001")).POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    /** User B on a plain WebSocket, logged in to the IM stand-in with its account's IM token. */
    private WebSocketClient userB() throws Exception {
        HttpResponse<String> login = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + "/im/v1/user/login"))
                .header("token", BackendStub.md5("im_10002")).POST(HttpRequest.BodyPublishers.ofString("{\"rongId\":\"im_10002\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        String ws = JsonParser.parseString(login.body()).getAsJsonObject().getAsJsonObject("result").get("ws").getAsString();
        WebSocketClient client = new WebSocketClient(URI.create(ws + ";" + BackendStub.md5("im_10002") + ";")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                send("00_im_10002");
            }

            @Override
            public void onMessage(String message) {
                bGot.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        assertTrue(client.connectBlocking(10, TimeUnit.SECONDS));
        return client;
    }
}
