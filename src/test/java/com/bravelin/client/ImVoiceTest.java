/*
 * Tests voice messages and unread badges in the chat as user A, with B's socket and received lines
 * (b, bGot) coming from the WithB parent. The first test feeds a generated tone to the shadow
 * microphone and holds the record button for about 1.5 s. It then waits for the finished WAV and
 * registers the WAV's duration with the shadow media player and metadata retriever. It checks that
 * B got a voice message whose uploaded bytes equal the file, then sends that clip back from B and
 * plays it to its end. It finishes by deleting the clip through the long-press menu. The second
 * test checks the tab badge and row count after two of B's messages, and that opening the chat
 * hides the badge.
 */
package com.bravelin.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.ui.enjoylinkim.adapter.ChatAdapter;
import com.bravelin.client.util.audio.AudioUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvetra.imlibrary.db.ImMessageTable;
import com.pelvetra.imlibrary.db.dao.ImConversationDao;
import com.pelvetra.imlibrary.db.dao.ImMessageDao;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Voice messages and the unread count, as user A (13800000001) with user B on the stand-in's IM
 * socket: A records a clip in the chat (the microphone fed by ShadowAudioRecord), it is uploaded
 * and reaches B; B's voice message plays through the chat's VoicePlayer; B's messages raise the
 * messages tab's badge and the row's count, and opening the chat clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImVoiceTest extends ImChatTest.WithB {
    /**
     * Runs before each test, so RECORD_AUDIO is already granted when the chat starts recording.
     */
    @Before
    public void grantTheMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void recordedVoiceReachesBAndBsVoicePlays() throws Exception {
        // The microphone: a 440 Hz tone at 16 kHz, delivered in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Sample counter kept across reads, so the sine's phase carries on from one buffer to
            // the next.
            private long n;

            @Override
            public int readInByteArray(byte[] buf, int offset, int size, boolean blocking) {
                // Writes one 16-bit sample per two bytes; an odd last byte is left as it was, yet
                // the full size is still reported. Example: n = 10 gives sin(0.55π) ≈ 0.988, and
                // 8000 × 0.988 casts to 7901.
                for (int i = 0; i + 1 < size; i += 2, n++) {
                    short v = (short) (8000 * Math.sin(n * 2 * Math.PI * 440 / 16000));
                    // Little-endian PCM: the low byte first, then the high byte from v >> 8.
                    buf[offset + i] = (byte) v;
                    buf[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    // 16000 samples × 2 bytes is 32000 bytes a second, so a 3200-byte read sleeps
                    // 100 ms and the recording grows at real-time speed.
                    Thread.sleep(size * 1000L / 32000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that sleep cleared.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        Activity main = ImChatTest.logInAndOpenMessages();
        conversationFromB(main, "说句话").itemView.performClick();
        // The chat was started through the application, so its intent is taken from there;
        // Launcher.start creates, starts and resumes it, then idles.
        Activity chat = Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Launcher.find(chat, "emotion_voice").performClick();
        View hold = Launcher.find(chat, "voice_text");
        assertEquals(View.VISIBLE, hold.getVisibility());
        // Touch down starts recording; the looper is idled so the press is handled, and the 1500
        // ms sleep lets about 1.5 s of audio arrive.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(chat.getMainLooper()).idle();
        Thread.sleep(1500);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));

        // The media framework's view of the finished WAV: its length from the header.
        File wav = recorded();
        // Data bytes after the 44-byte header, at 32000 bytes a second: a 48044-byte file gives
        // 1500 ms.
        int ms = (int) ((wav.length() - 44) * 1000 / 32000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaMetadataRetriever.addMetadata(wav.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));

        // Reads the first JSON line B received and unpacks its content, which is itself a JSON
        // string.
        JsonObject got = JsonParser.parseString(ImChatTest.poll(bGot, "{\"")).getAsJsonObject();
        assertEquals(2, got.get("msgType").getAsInt());
        JsonObject clip = JsonParser.parseString(got.get("content").getAsString()).getAsJsonObject();
        // The message carries whole seconds, so 1500 ms is compared as 1.
        assertEquals(ms / 1000, clip.get("duration").getAsInt());
        String url = clip.get("url").getAsString();
        // Downloads the clip from the URL in the message and requires the same bytes as the local
        // WAV.
        HttpResponse<byte[]> uploaded = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertArrayEquals(Files.readAllBytes(wav.toPath()), uploaded.body());

        // B sends the clip back as its own voice message; A taps it and it plays to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(ms, 0));
        // B's reply reuses the clip's JSON; nanoTime keeps msgId unique between runs.
        JsonObject back = new JsonObject();
        back.addProperty("msgId", "mBv" + System.nanoTime());
        back.addProperty("sessionId", "im_10001");
        back.addProperty("msgType", 2);
        back.addProperty("chatType", 1);
        back.addProperty("content", clip.toString());
        b.send(back.toString());
        RecyclerView rows = (RecyclerView) Launcher.find(chat, "rv_chat_layout");
        View voice = null;
        // Up to 50 passes of 100 ms; each pass idles and forces measure and layout at 1080×1920,
        // so the RecyclerView binds view holders that can be searched.
        for (int i = 0; i < 50 && voice == null; i++) {
            Thread.sleep(100);
            Launcher.idle();
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
                RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(p);
                if (row != null && row.itemView.findViewById(R.id.rl_voice_follow).getVisibility() == View.VISIBLE
                        && row.itemView.findViewById(R.id.ll_voice_left).getVisibility() == View.VISIBLE) {
                    voice = row.itemView.findViewById(R.id.rl_voice_follow);
                }
            }
        }
        assertTrue("B's voice message did not show", voice != null);
        voice.performClick();
        // Waits up to 2.5 s for the player to store the clip's URL under PlayVoice.
        for (int i = 0; i < 50 && !url.equals(SPUtil.getString(chat, "PlayVoice")); i++) {
            Thread.sleep(50); // set by the player's thread; idling here would let a scroll pause the clip
        }
        assertEquals(url, SPUtil.getString(chat, "PlayVoice"));
        // Played to its end, the player's listener clears the clip being played.
        for (int i = 0; i < 50 && !SPUtil.getString(chat, "PlayVoice").isEmpty(); i++) {
            Thread.sleep(50);
            // Each pass moves the main looper on by a quarter of the clip: 1500 ms goes in 375 ms
            // steps, so the end comes within a few passes.
            ShadowLooper.idleMainLooper(ms / 4, TimeUnit.MILLISECONDS);
        }
        assertEquals("", SPUtil.getString(chat, "PlayVoice"));

        // A long press on B's voice message offers delete, which takes it off the chat. B's later line
        // in a group stays out of this chat's last message.
        ImMessageTable inGroup = new ImMessageTable();
        // A group message dated an hour ahead is the newest row in the database, so it would
        // become im_10002's last message if the group were not kept apart.
        inGroup.setMessageId("mBg" + System.nanoTime());
        inGroup.setSessionId("g_10");
        inGroup.setFromUserId("im_10002");
        inGroup.setChatType(2);
        inGroup.setMessageType(1);
        inGroup.setMessageContent("群里的话");
        inGroup.setReadStatus(1);
        inGroup.setUpdateTime(new Date(System.currentTimeMillis() + 3600000L));
        ImDbRequest db = ImGhomeIMClient.Instant().getService(ImDbRequest.class);
        db.getDao(ImMessageDao.class).addMessageToBaseData(java.util.Collections.singletonList(inGroup));
        voice.performLongClick();
        Launcher.idle();
        // The long press shows the menu as a DialogFragment, found here by its tag.
        DialogFragment menu = (DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager().findFragmentByTag("ChatListDialogFragment");
        menu.getDialog().findViewById(R.id.tv_delete).performClick();
        Launcher.idle();
        // The deleted message's msgId must be gone from the adapter's data.
        assertTrue(((ChatAdapter) rows.getAdapter()).getData().stream().noneMatch(m -> back.get("msgId").getAsString().equals(m.getMessageId())));
        assertNotEquals(inGroup.getMessageId(), db.getDao(ImConversationDao.class).getConversionItemBySessionId("im_10002").getMsgId());
    }

    @Test
    public void messagesFromBRaiseTheBadgeAndOpeningTheChatClearsIt() throws Exception {
        // Two messages from B are expected to show as "2" both on the tab badge and in the row's
        // own count.
        Activity main = ImChatTest.logInAndOpenMessages();
        conversationFromB(main, "第一条");
        RecyclerView.ViewHolder row = conversationFromB(main, "第二条");
        TextView badge = (TextView) Launcher.find(main, "tv_unread");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.tv_conversion_unread)).getText().toString());

        row.itemView.performClick();
        Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The badge view is still the one held from the main activity, read again after the chat
        // has opened.
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The recorder's finished WAV file: its header holds the length of its samples. */
    private static File recorded() throws Exception {
        File dir = new File(AudioUtil.FILE_AUDIO_UPLOAD_PATH);
        // Polls up to 100 × 50 ms, that is 5 s; listFiles is null while the folder does not exist,
        // and exactly one file must be present.
        for (int i = 0; i < 100; i++) {
            File[] files = dir.listFiles();
            if (files != null && files.length == 1 && files[0].length() > 44) {
                byte[] h = Files.readAllBytes(files[0].toPath());
                // Bytes 40–43 of the WAV header are the little-endian data size. The file is taken
                // only once that size equals the file length minus 44, which shows the header was
                // written after the last sample.
                int data = (h[40] & 0xff) | (h[41] & 0xff) << 8 | (h[42] & 0xff) << 16 | (h[43] & 0xff) << 24;
                if (data == h.length - 44) {
                    return files[0];
                }
            }
            Thread.sleep(50);
        }
        // Fails the test when no finished recording appears within the 5 s.
        throw new AssertionError("no recording in " + dir);
    }
}
