/*
 * Runs the IM client library against ImApi, served by a local com.sun.net.httpserver server on a
 * free port, with two fixed accounts: im_1 with tokenA and im_2 with tokenB. The app side is im_2,
 * logged in through ImGhomeIMClient.connect, after which the test builds the ImSocketClientService
 * the login asked to start. User A, im_1, is a plain java_websocket client that logs in over HTTP,
 * opens the socket address the login returns and trades frames with the app side. waitFor idles
 * the main looper while it waits because the client's replies arrive there, and poll picks A's
 * frames by prefix. The server lives for the whole class, and exitIm runs after each test.
 */
package com.pelvetra.imlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.bravelin.stub.server.ImApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.httplibrary.unit.ImCommonLibConfig;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelvetra.imlibrary.message.GIMTextMessage;
import com.pelvetra.imlibrary.model.ImConversationinfoModel;
import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.model.ReceiveMessageType;
import com.pelvetra.imlibrary.model.ServiceUrlType;
import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.GIMMessageService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelvetra.imlibrary.service.ImGhomeIMClientIOptions;
import com.renmerix.im.ImSocketClientService;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Connect, receive and send: user B (the app, through ImGhomeIMClient) connects through the
 * IM stand-in; a message user A sends reaches B's conversation list and chat, and B's reply
 * reaches A. A is a plain WebSocket client speaking the same protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessagingTest {
    // One server for the whole class: ImConfig fixes the IM addresses when it is first loaded.
    private static HttpServer http;
    private static ImApi im;
    private static String base;
    /**
     * The two accounts, keyed by IM id; ImApi gets accounts::get as its lookup.
     */
    private static final Map<String, JsonObject> accounts = Map.of(
            "im_1", account("im_1", "tokenA"), "im_2", account("im_2", "tokenB"));

    /**
     * Builds an account record holding the IM id, its token, and a name equal to the id.
     */
    private static JsonObject account(String imId, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("selfImId", imId);
        o.addProperty("selfImToken", token);
        o.addProperty("name", imId);
        return o;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Until the backend stand-in hosts ImApi, a bare HTTP server routes /im/* to it.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system choose a free port, so base is read back from the bound address
        // before ImApi is started with it.
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        im = ImApi.start(base, accounts::get);
        http.createContext("/im/", ex -> {
            // The raw bytes are read once and kept, as the request stream cannot be read a second
            // time.
            byte[] raw = ex.getRequestBody().readAllBytes();
            JsonObject body;
            // A body that is not a JSON object (an empty body parses to JSON null and
            // getAsJsonObject throws) goes on as an empty object; the raw bytes and Content-Type
            // still go along.
            try {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            // substring(4) drops the leading /im/, so /im/v1/user/login reaches ImApi as
            // v1/user/login; the token header is passed unchanged, or null if absent.
            byte[] out = im.answer(ex.getRequestURI().getPath().substring(4), ex.getRequestHeaders().getFirst("token"),
                    body, raw, ex.getRequestHeaders().getFirst("Content-Type")).toString().getBytes(StandardCharsets.UTF_8);
            // Every answer goes out with status 200 and its exact byte length, whatever ImApi put
            // in it.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
    }

    @After
    public void disconnect() {
        // exitIm from ImChatTest runs after every test, between one test's connect and the next
        // test's init on the same Instant() client.
        com.bravelin.client.ImChatTest.exitIm();
    }

    @AfterClass
    public static void stopServer() {
        im.stop();
        http.stop(0);
    }

    @Test
    public void messageFromAReachesBAndReplyReachesA() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImGhomeIMClient.Instant().init(app, "bravelin", new ImGhomeIMClientIOptions(ServiceUrlType.test,
                new ReceiveMessageType(MsgTypeEnum.values())));
        // Set after init and before connect, so the login request goes to the local server at
        // base.
        ImCommonLibConfig.IM_SERVER_URL = base + "/im";
        // -99 means the callback has not run yet; the callback overwrites it with the code it
        // reports.
        int[] status = {-99};
        ImGhomeIMClient.Instant().connect("im_2", "tokenB", (code, message) -> status[0] = code);

        // The login answers asynchronously and then starts the socket service; run it as Android would.
        waitFor(() -> Shadows.shadowOf(app).peekNextStartedService() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1, as the system would for a first
        // start.
        Robolectric.buildService(ImSocketClientService.class, intent).create().startCommand(0, 1);
        // A code of 0 is what this test waits for before A joins.
        waitFor(() -> status[0] == 0);

        BlockingQueue<String> aReceived = new LinkedBlockingQueue<>();
        WebSocketClient a = userA(aReceived);
        // A sends a text message for session im_2 as raw JSON over its socket.
        a.send("{\"msgId\":\"m1\",\"sessionId\":\"im_2\",\"fromUserId\":\"im_1\",\"content\":\"hello B\","
                + "\"msgType\":1,\"chatType\":1,\"createDate\":\"2024-01-01 10:00:00\"}");
        // poll skips any other frames until one starting with 11_, which must carry action 1.
        assertTrue(poll(aReceived, "11_").contains("\"action\":1"));

        GIMConversationService conversations = ImGhomeIMClient.Instant().getService(GIMConversationService.class);
        // The conversation appears asynchronously, so it is waited for before the first row is
        // read.
        waitFor(() -> !conversations.getConversationList().isEmpty());
        ImConversationinfoModel row = conversations.getConversationList().get(0);
        assertEquals("im_1", row.getSessionId());
        assertEquals("hello B", row.getMsg());
        List<ImMessageInfoModel> chat = conversations.getConversionChatList("im_1", 1, 0, 50);
        assertEquals("hello B", chat.get(0).getMessageContent());
        int[] unread = {0};
        // The assertion right after the call relies on the callback having run before
        // getAllUnReadNumber returns; one unread message is expected, the one A sent.
        conversations.getAllUnReadNumber(n -> unread[0] = n);
        assertEquals(1, unread[0]);

        GIMTextMessage reply = GIMTextMessage.messageInstance().setTextChatType(1).setTextSessionId("im_1")
                .setTextContent("hi A");
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).setMessage(reply).send();
        // The reply is the first frame starting with {, that is bare JSON without a prefix; it
        // must carry the text and im_2 as sender.
        String got = poll(aReceived, "{");
        assertTrue(got, got.contains("\"content\":\"hi A\"") && got.contains("\"fromUserId\":\"im_2\""));
        a.close();
    }

    @Test
    public void wrongTokenIsReportedAsTokenInvalid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These options omit the ReceiveMessageType argument that the first test passes.
        ImGhomeIMClient.Instant().init(app, "bravelin", new ImGhomeIMClientIOptions(ServiceUrlType.test));
        ImCommonLibConfig.IM_SERVER_URL = base + "/im";
        int[] status = {-99};
        // stolen does not match im_2's tokenB, so the login is expected to fail.
        ImGhomeIMClient.Instant().connect("im_2", "stolen", (code, message) -> status[0] = code);
        waitFor(() -> status[0] != -99);
        // The callback reports 2, and no socket service has been asked to start.
        assertEquals(2, status[0]);
        assertTrue(Shadows.shadowOf(app).peekNextStartedService() == null);
    }

    private WebSocketClient userA(BlockingQueue<String> received) throws Exception {
        // A logs in with header token tokenA and body rongId im_1; the answer's result.ws gives
        // the socket address.
        HttpResponse<String> login = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "/im/v1/user/login"))
                .header("token", "tokenA").POST(HttpRequest.BodyPublishers.ofString("{\"rongId\":\"im_1\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        String ws = JsonParser.parseString(login.body()).getAsJsonObject().getAsJsonObject("result").get("ws").getAsString();
        // The socket URI appends the URL-encoded token between semicolons.
        WebSocketClient a = new WebSocketClient(URI.create(ws + ";" + URLEncoder.encode("tokenA", "UTF-8") + ";")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // On open, A sends 00_ followed by its own id.
                send("00_im_1");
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
        // connectBlocking waits up to 10 seconds for the handshake.
        assertTrue(a.connectBlocking(10, TimeUnit.SECONDS));
        // A is returned only after a frame starting with 99_ arrives; poll drops any frame before
        // it.
        poll(received, "99_");
        return a;
    }

    /**
     * Returns the first frame starting with prefix within about 10 seconds, polling 200 ms at a
     * time; every other frame taken meanwhile is discarded, so a later call never sees it.
     */
    private static String poll(BlockingQueue<String> queue, String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            String m = queue.poll(200, TimeUnit.MILLISECONDS);
            if (m != null && m.startsWith(prefix)) {
                return m;
            }
        }
        throw new AssertionError("no frame starting with " + prefix);
    }

    /**
     * Checks the condition first, so one that is already true returns at once; otherwise each
     * round sleeps 50 ms and then runs the main looper's pending tasks, failing after about 10
     * seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // replies come on the main thread
        }
    }
}
