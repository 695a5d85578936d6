package com.bravelin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.ui.Shown;
import com.bravelin.client.ui.enjoylinkim.adapter.ChatAdapter;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.renmerix.im.ImSocketClientService;
import com.bravelin.stub.server.BackendStub;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

/**
 * The messages tab: user A (13800000001) logs in and opens it, which connects the IM client; a
 * message user B sends through the stand-in's IM socket shows as a conversation; A opens it and
 * replies from the chat screen, and B receives the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start(0);
        startApp(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messageFromBShowsInTheListAndTheReplyReachesB() throws Exception {
        Activity main = logInAndOpenMessages();
        BlockingQueue<String> bGot = new LinkedBlockingQueue<>();
        WebSocketClient b = userB(server, bGot);
        poll(bGot, "99_");
        RecyclerView.ViewHolder row = conversationFromB(b, main, "你好");
        assertEquals("李四", ((TextView) row.itemView.findViewById(R.id.tv_conversion_name)).getText().toString());

        row.itemView.performClick();
        Intent chatIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        Activity chat = Launcher.start(chatIntent);
        SignedIn.settle(() -> { // the list shows 200 ms after loading: the message, not only its time
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return Shown.laidOut(SignedIn.text(chat.getWindow().getDecorView(), "你好"));
        });
        ((EditText) Launcher.find(chat, "edit_text")).setText("收到");
        Launcher.find(chat, "emotion_send").performClick();
        Launcher.idle();
        String reply = poll(bGot, "{");
        assertTrue(reply, reply.contains("\"content\":\"收到\"") && reply.contains("\"fromUserId\":\"im_10001\""));
        b.close();
    }

    /** The app's start (SignedIn.startApp) with storage granted, as the IM tests need it. */
    static void startApp(BackendStub server) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignedIn.startApp(server);
    }

    /**
     * The base of the IM test classes with user B: one stand-in for the class (ImConfig fixes the IM addresses
     * when it is first loaded) and the app's start before each test; after each test B's socket is closed and
     * the IM client, one per process, logged out and its socket dropped for the next test.
     */
    abstract static class WithB {
        static BackendStub server;
        WebSocketClient b;
        final BlockingQueue<String> bGot = new LinkedBlockingQueue<>();

        @BeforeClass
        public static void startServer() throws Exception {
            server = BackendStub.start(0);
            // A's conversations hold only the chats under test: no resident's authentication waits for his review
            // (系统通知 would bring its card on each connect)
            for (JsonObject pending : server.store().where("houseAuths", "status", "01")) {
                server.store().remove("houseAuths", pending);
            }
        }

        @AfterClass
        public static void stopServer() {
            server.stop();
        }

        @Before
        public void startTheApp() {
            startApp(server);
        }

        @After
        public void closeIm() {
            if (b != null) {
                b.close();
            }
            exitIm();
        }

        /** B (connected on first use) sends text to A; waits until it shows as A's first conversation. */
        RecyclerView.ViewHolder conversationFromB(Activity main, String text) throws Exception {
            b = b == null ? userB(server, bGot) : b;
            return ImChatTest.conversationFromB(b, main, text);
        }
    }

    /** Logs in as 13800000001 on the password screen and starts the main screen it leads to. */
    static Activity logInAndOpenMain() {
        return logInAndOpenMain(SignedIn.MOBILE);
    }

    static Activity logInAndOpenMain(String mobile) {
        Intent next = Launcher.next(SignedIn.logIn(mobile));
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        return Launcher.start(next);
    }

    /** Logs in, opens the main screen and its messages tab. */
    public static Activity logInAndOpenMessages() {
        return logInAndOpenMessages(SignedIn.MOBILE);
    }

    public static Activity logInAndOpenMessages(String mobile) {
        Activity main = logInAndOpenMain(mobile);
        Launcher.find(main, "tv_tab_msg").performClick();
        Launcher.idle();
        return main;
    }

    /**
     * In the messages tab of main: opens 系统通知 once it shows, waits until its chat holds this many cards
     * with this title, one of them on screen, and taps that one; returns the intent of the screen it started.
     */
    public static Intent noticeCard(Activity main, String title, long cards) {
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
        SignedIn.settle(() -> { // the list shows 200 ms after loading; scrolled to its last card, as a hand would
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            ChatAdapter adapter = (ChatAdapter) chat.getAdapter();
            int[] held = IntStream.range(0, adapter.getData().size()).filter(i -> adapter.getData().get(i).getMessageContent().contains(title)).toArray();
            if (held.length == cards) {
                chat.scrollToPosition(adapter.getHeaderLayoutCount() + held[held.length - 1]);
            }
            return held.length == cards && Shown.shows(chat, title);
        });
        View card = null;
        for (int i = 0; card == null; i++) { // a row on screen that shows a card (another may lie off screen)
            card = Shown.shows(chat.getChildAt(i), title) ? chat.getChildAt(i).findViewById(R.id.rl_customer) : null;
        }
        card.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs the IM client, one per process, out and drops its socket for the next test. */
    public static void exitIm() {
        ImGhomeIMClient.Instant().exit();
        if (ImSocketClientService.client != null) {
            ImSocketClientService.client.close();
            ImSocketClientService.client = null;
        }
    }

    /** B sends text to A; waits until it shows as the first conversation of A's list. */
    static RecyclerView.ViewHolder conversationFromB(WebSocketClient b, Activity main, String text) throws Exception {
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

    /** User B on a plain WebSocket, logged in to the IM stand-in with its account's IM token. */
    static WebSocketClient userB(BackendStub server, BlockingQueue<String> received) throws Exception {
        HttpResponse<String> login = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + "/im/v1/user/login"))
                .header("token", BackendStub.md5("im_10002")).POST(HttpRequest.BodyPublishers.ofString("{\"rongId\":\"im_10002\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        String ws = JsonParser.parseString(login.body()).getAsJsonObject().getAsJsonObject("result").get("ws").getAsString();
        WebSocketClient b = new WebSocketClient(URI.create(ws + ";" + BackendStub.md5("im_10002") + ";")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                send("00_im_10002");
            }

            @Override
            public void onMessage(String message) {
                received.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        assertTrue(b.connectBlocking(10, TimeUnit.SECONDS));
        return b;
    }

    /** The next frame in queue that starts with prefix. */
    static String poll(BlockingQueue<String> queue, String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000; // as SignedIn.await: a busy machine is slow
        while (System.currentTimeMillis() < end) {
            String m = queue.poll(100, TimeUnit.MILLISECONDS);
            Launcher.idle();
            if (m != null && m.startsWith(prefix)) {
                return m;
            }
        }
        throw new AssertionError("no frame starting with " + prefix);
    }
}
