/*
 * Drives the IM screens of the app under Robolectric as user A against a local backend, with user
 * B on a plain WebSocket kept by the ImChatTest.WithB base, which starts the backend once per
 * class and closes B and the IM client after each test. Each test logs in through ImChatTest
 * helpers and mostly gets a message from B into A's conversation list with conversationFromB. It
 * then clicks views found by resource name with Launcher.find and starts each next screen from the
 * intent its shadow recorded. Results are checked on screen, in the backend's store through imCall
 * or server.store(), or in frames that B collects in bGot.
 */
package com.bravelin.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bravelin.client.ui.Shown;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.ui.contacts.OrganizationChooseActivity;
import com.bravelin.client.ui.contacts.OrganizationSelectActivity;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.enjoylinkim.utils.HttpConversionDataGetUtil;
import com.bravelin.client.ui.enjoylinkim.utils.HttpDataGetUtil;
import com.bravelin.client.ui.enjoylinkim.utils.MyChatDataGetUtil;
import com.bravelin.client.ui.group.GroupListActivity;
import com.bravelin.client.ui.main.contact.ContactSearchActivity;
import com.bravelin.client.ui.main.contact.ContactUserDetailActivity;
import com.bravelin.client.ui.rongyunwork.CommentMessageSeachActivity;
import com.bravelin.client.ui.rongyunwork.PersonalSettingActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.renmerix.im.ImSocketClientService;
import com.google.gson.JsonParser;

import com.bravelin.client.ui.main.MessageSeachActivity;
import com.selletor.view.lib.picselect.PicSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What IM does beyond plain send/receive, as user A (13800000001) with user B on the stand-in's
 * socket: chat settings (mute, history search, B's card), message search, a picked photo, the
 * list's long-press menu (pin, delete), and contact search → card (vaccination mark, chat).
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatSettingsTest extends ImChatTest.WithB {
    /**
     * Muting in the chat settings must be saved on the server for B's session, history search must
     * find the text B sent, and the personal info row must open B's card.
     */
    @Test
    public void settingsMuteSearchHistoryAndCard() throws Exception {
        Activity main = ImChatTest.logInAndOpenMessages();
        RecyclerView.ViewHolder row = conversationFromB(main, "你好，明天见");
        row.itemView.performClick();
        // The row starts the chat through the application, so its intent is read from the
        // application's shadow rather than from main's.
        MyChatActivity chat = (MyChatActivity) Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Calls the title bar's right-button handler directly with a null view instead of clicking
        // a toolbar view.
        chat.onRightClick(null);
        Activity settings = Launcher.start(shadowOf(chat).getNextStartedActivity());
        assertEquals(PersonalSettingActivity.class, settings.getClass());
        ToggleButton mute = (ToggleButton) Launcher.find(settings, "tb_tps");
        mute.performClick();
        Launcher.idle();
        assertTrue(mute.isChecked());
        // Takes the first record A's settings list returns; the next line checks that it is B's
        // session.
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
        // Idling between the click and reading the started intent lets the work queued by the
        // click run first, so the card has been started by then.
        Launcher.idle();
        Activity card = Launcher.start(shadowOf(settings).getNextStartedActivity());
        assertEquals(ContactUserDetailActivity.class, card.getClass());
        assertEquals("李四", ((TextView) Launcher.find(card, "mUserNameTv")).getText().toString());
        // The card shows B's number with its middle four digits masked.
        assertEquals("138****0002", ((TextView) Launcher.find(card, "mUserPhoneTv")).getText().toString());
    }

    /**
     * Searching all messages for a word from B's text must list one private chat, and tapping it
     * must open the chat with B's session id.
     */
    @Test
    public void messageSearchFindsTheTextAndOpensItsChat() throws Exception {
        Activity main = ImChatTest.logInAndOpenMessages();
        conversationFromB(main, "下午三点开会");
        Launcher.find(main, "rl_search").performClick();
        Activity search = Launcher.start(shadowOf(main).getNextStartedActivity());
        assertEquals(MessageSeachActivity.class, search.getClass());
        ((EditText) Launcher.find(search, "et_search")).setText("开会");
        Launcher.find(search, "tv_cancel_search").performClick();
        Launcher.idle();
        ListView found = (ListView) Launcher.find(search, "list_private_message");
        assertEquals(1, found.getAdapter().getCount());
        // Calling performItemClick with a null view, position 0 and id 0 runs the list's item
        // listener for the first row without needing a laid-out child.
        found.performItemClick(null, 0, 0);
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im_10002", chat.getStringExtra("sessionId"));
    }

    /**
     * A photo returned by the picker must be uploaded, and B must get a message whose url serves
     * the same bytes.
     */
    @Test
    public void pickedPhotoIsUploadedAndReachesB() throws Exception {
        Activity main = ImChatTest.logInAndOpenMessages();
        conversationFromB(main, "发张照片").itemView.performClick();
        Activity chat = Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Launcher.find(chat, "emotion_add").performClick();
        Launcher.idle();
        // Measures and lays out the whole window at 1080 by 1920, so the panel that emotion_add
        // opened has a size before ll_gallery is clicked.
        View window = chat.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Launcher.find(chat, "ll_gallery").performClick();
        // The gallery is started for a result, so its intent comes from
        // getNextStartedActivityForResult and is needed again to deliver that result.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(PicSelectActivity.class.getName(), pick.getComponent().getClassName());

        // Writes a small file to the cache directory and hands its path back under picList with
        // RESULT_OK, as the picker would.
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        byte[] bytes = "a photo".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picList", picked));
        Launcher.idle();

        // Frames starting with a quote after the brace are JSON messages, so protocol frames such
        // as the ones starting with 99_ or 11_ are skipped.
        JsonObject got = JsonParser.parseString(ImChatTest.poll(bGot, "{\"")).getAsJsonObject();
        assertEquals("im_10001", got.get("fromUserId").getAsString());
        // The message content is itself a JSON string; its url field is fetched over plain HTTP
        // and must return exactly the bytes written above.
        String url = JsonParser.parseString(got.get("content").getAsString()).getAsJsonObject().get("url").getAsString();
        HttpResponse<byte[]> image = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertArrayEquals(bytes, image.body());
    }

    /**
     * With no chat yet, the welcome text asked for after connecting must appear in the system
     * notice conversation.
     */
    @Test
    public void welcomeFromThePublicAccountShowsUnderItsName() throws Exception {
        Activity main = ImChatTest.logInAndOpenMessages();
        RecyclerView list = (RecyclerView) Launcher.find(main, "rv_conversion_list");
        // Up to 50 rounds, each moving the main looper's clock by 500 ms, give the delayed request
        // about 25 s of simulated time.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the tab asks for the welcome 1.5 s after connecting
            Launcher.idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // The first conversation sits at adapter position 1, as conversationFromB also
            // expects.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            if (row != null && "系统通知".contentEquals(((TextView) row.itemView.findViewById(R.id.tv_conversion_name)).getText())) {
                assertEquals("张三，欢迎使用", ((TextView) row.itemView.findViewById(R.id.tv_conversion_msg)).getText().toString());
                return;
            }
        }
        // Reached only when 50 rounds passed without the notice row at position 1.
        throw new AssertionError("no welcome from 系统通知");
    }

    /**
     * A custom message with empty content followed by a text, both queued while A is offline, must
     * not keep the text from showing once A reconnects.
     */
    @Test
    public void textAfterACustomMessageWithEmptyContentShowsAfterAReconnect() throws Exception {
        Activity main = ImChatTest.logInAndOpenMessages();
        conversationFromB(main, "在吗");
        // closeBlocking returns only once A's socket is closed, so both sends below happen while A
        // is offline.
        ImSocketClientService.client.closeBlocking(); // A's connection drops: the server keeps B's messages for A
        b.send("{\"msgId\":\"mB1\",\"sessionId\":\"im_10001\",\"content\":\"\",\"msgType\":100,\"chatType\":1}");
        b.send("{\"msgId\":\"mB2\",\"sessionId\":\"im_10001\",\"content\":\"你好\",\"msgType\":1,\"chatType\":1}");
        // Reads and drops B's frames starting with 11_ until one names mB2, so A's reconnect
        // starts only after that; poll fails after 30 s without one.
        while (!ImChatTest.poll(bGot, "11_").contains("mB2")) {
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the heartbeat reconnects: both come in one batch
        RecyclerView list = (RecyclerView) Launcher.find(main, "rv_conversion_list");
        // Lays the list out on each round, because without layout no view in it can be found by
        // its text.
        SignedIn.settle(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return SignedIn.text(list, "你好") != null;
        });
    }

    /**
     * A group event whose target id has no account must show that raw id in the invite line of the
     * group chat.
     */
    @Test
    public void inviteOfAnIdWithNoAccountShowsTheIdInTheGroupChat() throws Exception {
        // The group is added to the store before login, with A and B as members, so A's group list
        // holds it.
        JsonObject group = server.store().add("imGroups", BackendStub.obj("groupId", "g1", "groupName", "客服群", "image", "",
                "creater", "im_10002", "members", JsonParser.parseString("[\"im_10001\",\"im_10002\"]")));
        try {
            ImChatTest.logInAndOpenMessages();
            // B is kept in the field b so that closeIm closes it after the test.
            b = ImChatTest.userB(server, bGot);
            // Waits for B's frame starting with 99_ before B sends anything, as ImChatTest does.
            ImChatTest.poll(bGot, "99_");
            // The content is escaped JSON of type 5 naming B as operator and an id without an
            // account as target.
            b.send("{\"msgId\":\"mB3\",\"sessionId\":\"g1\",\"msgType\":0,\"chatType\":2,"
                    + "\"content\":\"{\\\"type\\\":5,\\\"operatorUserId\\\":\\\"im_10002\\\",\\\"targetUserIds\\\":\\\"im_10099\\\"}\"}");
            Activity groups = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
            ((ListView) Launcher.find(groups, "lv_list")).performItemClick(null, 0, 0);
            Activity chat = Launcher.start(shadowOf(groups).getNextStartedActivity());
            SignedIn.settle(() -> {
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                return Shown.shows(chat.getWindow().getDecorView(), "李四邀请im_10099进群");
            });
        } finally { // the group and its conversation (the IM database outlives a test) go for the next tests
            server.store().remove("imGroups", group);
            ImGhomeIMClient.Instant().getService(GIMConversationService.class).removeConversation("g1");
        }
    }

    /** A list or chat asks one helper for two users or two groups in a row: each caller hears of its own. */
    @Test
    public void twoLookupsOnOneHelperEachAnswerTheirOwnCaller() throws Exception {
        ImChatTest.logInAndOpenMessages();
        // Callbacks append the id of their own Answer, so a lookup that answered the wrong caller
        // shows up as a duplicate id.
        List<String> answered = new ArrayList<>();
        // One local class implements all four listener interfaces, whose success and fail methods
        // have the same shape; both methods record the id, so the test checks who is answered, not
        // whether a lookup succeeds.
        class Answer implements MyChatDataGetUtil.HttpDataGetUtilListerner, HttpConversionDataGetUtil.HttpDataGroupGetUtilListerner,
                HttpDataGetUtil.HttpDataGetUtilListerner, HttpDataGetUtil.HttpDataGroupGetUtilListerner {
            final String id;

            Answer(String id) {
                this.id = id;
            }

            @Override
            public void success() {
                answered.add(id);
            }

            @Override
            public void fail() {
                answered.add(id);
            }
        }
        MyChatDataGetUtil chat = new MyChatDataGetUtil();
        HttpConversionDataGetUtil list = new HttpConversionDataGetUtil();
        // Both lookups go to the same helper instance back to back, without waiting for the first
        // to answer.
        for (String id : new String[]{"im_10002", "im_10003"}) {
            chat.getUserDetail(id, new Answer(id));
        }
        for (String id : new String[]{"g1", "g2"}) {
            list.getCroupInfoData(id, new Answer(id));
        }
        HttpDataGetUtil rows = new HttpDataGetUtil();
        for (String id : new String[]{"im_10002", "im_10003"}) {
            // Ids from HttpDataGetUtil get an h prefix to keep them apart from the other helpers'
            // answers.
            rows.getUserDetail(id, new Answer("h" + id));
        }
        for (String id : new String[]{"g1", "g2"}) {
            rows.getCroupInfoData(id, new Answer("h" + id));
        }
        // Waits for eight answers; sorting then removes arrival order, so only duplicates or
        // missing ids can fail the check.
        SignedIn.settle(() -> answered.size() >= 8);
        Launcher.idle();
        answered.sort(null);
        // Natural string order puts the g ids before the h ids before the i ids.
        assertEquals(List.of("g1", "g2", "hg1", "hg2", "him_10002", "him_10003", "im_10002", "im_10003"), answered);
    }

    /**
     * Long-pressing B's conversation and choosing pin must save topStatus 1 on the server; a
     * second long press must offer to unpin, and delete must empty A's conversation list.
     */
    @Test
    public void longPressPinsThenDeletesTheConversation() throws Exception {
        Activity main = ImChatTest.logInAndOpenMessages();
        RecyclerView.ViewHolder row = conversationFromB(main, "在吗");
        RecyclerView list = (RecyclerView) Launcher.find(main, "rv_conversion_list");

        // The long-press menu's views tv_top and tv_delete are looked up in main, not in the row.
        row.itemView.performLongClick();
        Launcher.idle();
        Launcher.find(main, "tv_top").performClick();
        Launcher.idle();
        JsonObject saved = imCall("v1/session/setting/list", "{}").getAsJsonObject("result").getAsJsonArray("records")
                .get(0).getAsJsonObject();
        assertEquals("1", saved.get("topStatus").getAsString());

        // The row is looked up again at position 1 after pinning, where the pinned conversation is
        // expected.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Launcher.idle();
        assertEquals("取消置顶", ((TextView) Launcher.find(main, "tv_top")).getText().toString());
        Launcher.find(main, "tv_delete").performClick();
        Launcher.idle();
        // Expects an empty list because WithB removed pending authentications, so no notice
        // conversation joins B's.
        assertTrue(ImGhomeIMClient.Instant().getService(GIMConversationService.class).getConversationList().isEmpty());
    }

    /**
     * Searching contacts by name must find B, whose card lets A mark B vaccinated and start a chat
     * with B.
     */
    @Test
    public void contactSearchOpensTheCardWhichMarksVaccinationAndStartsAChat() throws Exception {
        Activity main = ImChatTest.logInAndOpenMain();
        Launcher.find(main, "tv_tab_contact").performClick();
        Launcher.idle();
        Launcher.find(main, "contactSearchIv").performClick();
        Activity search = Launcher.start(shadowOf(main).getNextStartedActivity());
        assertEquals(ContactSearchActivity.class, search.getClass());
        EditText key = (EditText) Launcher.find(search, "etKeyWord");
        key.setText("李四");
        // IME_ACTION_SEARCH passed to onEditorAction stands for the keyboard's search key.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Launcher.idle();
        RecyclerView results = (RecyclerView) Launcher.find(search, "rlMain");
        // Measuring and laying out the list lets findViewHolderForAdapterPosition return a bound
        // row whose height can be checked.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        assertEquals(1, results.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = results.findViewHolderForAdapterPosition(0);
        assertEquals("李四", ((TextView) row.itemView.findViewById(R.id.item_contacts_search_name)).getText().toString());
        assertTrue(row.itemView.findViewById(R.id.item_contacts_search_name).getHeight() > 0); // the row draws the name

        row.itemView.performClick();
        Activity card = Launcher.start(shadowOf(search).getNextStartedActivity());
        assertEquals(ContactUserDetailActivity.class, card.getClass());
        // A is the butler of B's project, so the card offers to mark B vaccinated.
        Launcher.find(card, "mMarkTipsButton").performClick();
        // mMarkTipsButton is tapped first, then mMarkTv.
        Launcher.find(card, "mMarkTv").performClick();
        Launcher.idle();
        // The mark must be saved on B's account as vaccineStatus 01 and show mMarkedLabel on the
        // card.
        assertEquals("01", server.store().find("accounts", "mobile", "13800000002").get("vaccineStatus").getAsString());
        assertEquals(View.VISIBLE, Launcher.find(card, "mMarkedLabel").getVisibility());

        Launcher.find(card, "mSendMessageTv").performClick();
        Launcher.idle();
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im_10002", chat.getStringExtra("sessionId"));
    }

    /**
     * Picking two people in a department on the contacts tab must create a group of A and both,
     * and a text A sends there must reach B with the group's id.
     */
    @Test
    public void aGroupMadeOnTheContactsTabCarriesAMessageToItsMembers() throws Exception {
        Activity main = ImChatTest.logInAndOpenMessages(); // connects the IM client
        Launcher.find(main, "tv_tab_contact").performClick();
        Launcher.idle();
        Launcher.find(main, "tvContactAddFriends").performClick();
        Activity select = Launcher.start(shadowOf(main).getNextStartedActivity());
        assertEquals(OrganizationSelectActivity.class, select.getClass());
        // Both the finish button and the department must be laid out before the department row is
        // tapped.
        assertTrue(Shown.laidOut(Launcher.find(select, "tv_accomplish")));
        View department = SignedIn.text(select.getWindow().getDecorView(), "客服部");
        assertTrue(Shown.laidOut(department));
        ((View) department.getParent()).performClick();
        Activity choose = Launcher.start(shadowOf(select).getNextStartedActivity());
        assertEquals(OrganizationChooseActivity.class, choose.getClass());
        RecyclerView people = (RecyclerView) Launcher.find(choose, "rv_worker_list");
        // Waits until the worker list holds more than three items before laying it out.
        SignedIn.settle(() -> people.getAdapter().getItemCount() > 3);
        people.measure(0, 0);
        people.layout(0, 0, 1080, 1920);
        for (String name : new String[] {"李四", "王芳"}) {
            View row = SignedIn.text(people, name);
            // Climbs from the name's text view to the direct child of the list, the row that holds
            // select_layout.
            while (row.getParent() != people) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.select_layout).performClick();
        }
        Launcher.find(choose, "tv_accomplish").performClick();
        // Waits until the server has stored the new group.
        SignedIn.settle(() -> !server.store().list("imGroups").isEmpty());
        JsonObject group = server.store().list("imGroups").get(0);
        // The member array must hold A, B and the other chosen person in this order, in Gson's
        // compact form.
        assertEquals("[\"im_10001\",\"im_10002\",\"im_10003\"]", group.get("members").toString());

        // B connects only after the group exists and waits for its frame starting with 99_ before
        // A sends.
        b = ImChatTest.userB(server, bGot);
        ImChatTest.poll(bGot, "99_");
        Activity groups = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        ListView list = (ListView) Launcher.find(groups, "lv_list");
        list.performItemClick(null, 0, 0);
        Activity chat = Launcher.start(shadowOf(groups).getNextStartedActivity());
        ((EditText) Launcher.find(chat, "edit_text")).setText("大家好");
        Launcher.find(chat, "emotion_send").performClick();
        Launcher.idle();
        String got = ImChatTest.poll(bGot, "{");
        // The received frame is the assertion message, so a failure prints what B got.
        assertTrue(got, got.contains("\"content\":\"大家好\"") && got.contains("\"sessionId\":\"" + Store.s(group, "groupId") + "\""));
    }

    /** A call to the IM stand-in as user A (what its server holds for A). */
    private JsonObject imCall(String path, String body) throws Exception {
        // The token header is the MD5 of A's IM id, the same scheme userB uses for B, and the body
        // is sent as a POST.
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + "/im/" + path))
                .header("token", BackendStub.md5("im_10001")).POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        // Parses the whole response body as a JSON object; a body that is not a JSON object makes
        // the call throw.
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }
}
