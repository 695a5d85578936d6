/*
 * Shows one chat session: it loads the session's stored messages into a reversed RecyclerView,
 * newest first, and lets the user send text and hold-to-talk voice messages. Worker threads read
 * history through the IM conversation service and hand results to the main thread. The first load
 * goes through runOnUiThread; later loads go through InnerHandler codes that append older pages,
 * insert a received message, or replace the whole list after a send, a recall or a ChatEnvet.
 * showList is the list the adapter draws, and pageNomber with pageSize tracks how far history has
 * been paged. A global layout listener detects the soft keyboard and lifts the input bar, while
 * the emotion panel, keyboard and voice button are switched so that one input mode shows at a
 * time.
 */
package com.bravelin.client.ui.enjoylinkim;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetra.imlibrary.ImInterface.ReCallMessageListener;
import com.pelvetra.imlibrary.ImInterface.ReceiverShowMessageListener;
import com.pelvetra.imlibrary.ImInterface.SendMessageListener;
import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.GIMMessageService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.SessionTypeEnum;
import com.selletor.view.lib.util.PermissionUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.enjoylinkim.adapter.ChatAdapter;
import com.bravelin.client.ui.enjoylinkim.adapter.CommonFragmentPagerAdapter;
import com.bravelin.client.ui.enjoylinkim.fragment.FunctionFragment;
import com.bravelin.client.ui.enjoylinkim.model.ShowMessageModel;
import com.bravelin.client.ui.enjoylinkim.utils.ChatEnvet;
import com.bravelin.client.ui.enjoylinkim.utils.IMMessageSend;
import com.bravelin.client.ui.enjoylinkim.utils.MyChatDataGetUtil;
import com.bravelin.client.ui.enjoylinkim.utils.MyQueue;
import com.bravelin.client.ui.enjoylinkim.utils.ShowTimeUtils;
import com.bravelin.client.ui.enjoylinkim.view.NoScrollViewPager;
import com.bravelin.client.ui.enjoylinkim.view.PopupWindowFactory;
import com.bravelin.client.ui.enjoylinkim.view.StateButton;
import com.bravelin.client.ui.group.GroupSettingActivity;
import com.bravelin.client.ui.main.model.MainEvent;
import com.bravelin.client.ui.rongyunwork.GhomeUserSettingActivity;
import com.bravelin.client.ui.rongyunwork.PersonalSettingActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.audio.AudioUtil;
import com.bravelin.client.util.audio.VoicePlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the IM library's receive, recall and send-status callbacks as well as the adapter and
 * permission callbacks, so every event about this session arrives on the activity itself; the IM
 * listeners are added in initListener and removed in onDestroy.
 */
public class MyChatActivity extends BaseActivity implements FunctionFragment.OnFragmentInteractionListener, ReceiverShowMessageListener, ReCallMessageListener, SendMessageListener, ChatAdapter.ChatAdapterListener, PermissionUtils.PermissionCallback {

    /**
     * Buffers messages from messageReceiver, which may be called off the main thread, until a
     * GET_ONE_MSG handler message takes one off on the main thread.
     */
    MyQueue queue = new MyQueue();
    /**
     * Loads title, phone and group data for the header; it is released in onDestroy.
     */
    private MyChatDataGetUtil myChatDataGetUtil = new MyChatDataGetUtil();
    /**
     * List updates coming from worker threads go through this handler, so showList and the adapter
     * are changed only on the main thread.
     */
    public InnerHandler handler = new InnerHandler(this);
    /**
     * True while mGlobalLayoutListener judges the soft keyboard to be open; showEmotionLayout
     * reads it to decide whether to close the keyboard first.
     */
    private boolean isKeyPut = false;
    private AnimationDrawable animationDrawable;
    /**
     * Rows the adapter draws, with the newest at index 0. Older pages are appended at the end and
     * new messages are inserted at index 0.
     */
    private List<ShowMessageModel> showList = new ArrayList<>();
    /**
     * Full history loaded when the chat is opened on a messageId; getListIndex searches it. It
     * stays empty otherwise.
     */
    private List<ImMessageInfoModel> list = new ArrayList<>();
    private String sessionId;
    /**
     * Session type from the Intent extra "type", compared with SessionTypeEnum values; it defaults
     * to 1 when the extra is missing.
     */
    private int conversersationType;
    private FrameLayout fl_input_edit;
    private RecyclerView rv_chat_layout;
    private ChatAdapter chatAdapter;
    private FunctionFragment chatFunctionFragment;
    private View input_view;
    private ImageView emotion_add;
    private StateButton emotion_send;
    private EditText edit_text;
    private RelativeLayout emotionLayout;
    private NoScrollViewPager viewpager;
    private RelativeLayout parentLayout;
    /**
     * pageNomber is the last page of pageSize rows that has been loaded, so the next older page
     * starts at offset (pageNomber + 1) * pageSize.
     */
    private int pageNomber = 0, pageSize = 50;
    private LinearLayoutManager rvManage;
    private ImageView emotionVoice;
    private TextView voice_text;
    private TextView voiceText;
    /**
     * Row of messageId inside list, used by REFRESHLIST to scroll to that message; it is 0 when
     * the message isn't found.
     */
    private int index = 0;
    private PopupWindowFactory mVoicePop;
    private TextView mPopVoiceText;
    /**
     * Message to open the chat on; when it is empty or null, the chat opens at the newest message.
     */
    private String messageId;
    /**
     * Handler codes.
     */
    private static final int REFRESHLIST = -1;//刷新列表
    /**
     * Codes read by changeHandle. REFRESHLIST scrolls to index, SCROLL scrolls to the newest row,
     * GETMORE appends an older page, GET_ONE_MSG inserts one received message and GETMONEY
     * replaces the whole list.
     */
    private static final int SCROLL = 0;
    private static final int GETMORE = 1;
    private static final int GETMONEY = 3;
    private static final int GET_ONE_MSG = 2;
    //发音播放器
    VoicePlayer voicePlayer = new VoicePlayer();
    /**
     * Adapter position of the voice message that is playing, or -1 when none is; onScrolled pauses
     * playback once that row leaves the screen.
     */
    private int posion = -1;
    private View rl_bottom_layout;

    /**
     * Receives the rows read by getMoreListData on that method's worker thread, so implementations
     * must move any UI work to the main thread.
     */
    private interface GetMoreListDataLister {
        void callBack(List<ImMessageInfoModel> infoModelList);
    }


    /**
     * Forwards every message to changeHandle on the activity it was built with, which keeps all
     * list changes in one switch.
     */
    private static class InnerHandler extends Handler {
        private MyChatActivity myChatActivit;

        public InnerHandler(MyChatActivity myChatActivity) {
            myChatActivit = myChatActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            myChatActivit.changeHandle(msg);
        }
    }

    /**
     * 处理列表滚动、加载更多、新消息和刷新
     */
    private void changeHandle(Message message) {
        switch (message.what) {
            case SCROLL:
                try {
                    // Position 0 is the newest row, and the reversed layout draws it at the
                    // bottom. Errors are ignored, for example when no layout manager exists yet
                    // because the first load hasn't finished.
                    rv_chat_layout.getLayoutManager().scrollToPosition(0);
                    rv_chat_layout.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
                break;
            case GETMORE:
                // Older messages go at the end of showList, which the reversed layout draws at the
                // top, above the rows already shown.
                showList.addAll(makeChatData((List<ImMessageInfoModel>) (message.obj)));
                chatAdapter.setNewData(showList);
                loadingDialog.closeDialog();
                break;
            case GET_ONE_MSG:
                if (queue == null) return;
                // Until initChatRListUi has built the adapter, the same code is retried every 200
                // ms, so received messages wait in queue instead of being dropped.
                if (chatAdapter == null) {
                    handler.sendEmptyMessageDelayed(GET_ONE_MSG, 200);
                    return;
                }
                // Each GET_ONE_MSG takes at most one message. messageReceiver posts one
                // GET_ONE_MSG for each message it enqueues, so the two counts match.
                ImMessageInfoModel model = (ImMessageInfoModel) queue.deQueue();

                if (model == null) return;

                List<ImMessageInfoModel> linkList = new ArrayList<>();
                linkList.add(model);
                List<ShowMessageModel> list2 = new ArrayList<>();
                list2.addAll(makeChatData(linkList));
                if (list2.size() < 1) return;
                //时间逻辑
                Date tim1 = list2.get(list2.size() - 1).getUpdateTime();
                Date tim2 = null;
                if (showList != null && showList.size() >= 1) {
                    tim2 = showList.get(0).getUpdateTime();
                }
                String time = ShowTimeUtils.showMessageTime(tim1, tim2);
                if (!TextUtils.isEmpty(time)) {
                    list2.get(list2.size() - 1).setShowTime(time);
                } else {
                    list2.get(list2.size() - 1).setShowTime("");
                }

                // Inserted at index 0, the newest end, which the reversed layout draws at the
                // bottom.
                showList.addAll(0, list2);

                chatAdapter.setNewData(showList);

                break;
            case GETMONEY:
                // Full reload: the whole list is replaced, then SCROLL jumps to the
                // newest message after 200 ms.
                if (chatAdapter == null) {
                    // Message.obtain copies the message because the Looper recycles the original
                    // after handleMessage returns; the copy keeps obj so the reload can run once
                    // the adapter exists.
                    handler.sendMessageDelayed(Message.obtain(message), 200);
                    break;
                }
                // The list is emptied and refilled in place, so the adapter keeps the same list
                // object that setNewData was given before.
                if (showList != null && showList.size() > 0) showList.clear();
                List<ShowMessageModel> list3 = makeChatData((List<ImMessageInfoModel>) (message.obj));
                showList.addAll(list3);
                chatAdapter.setNewData(showList);
                // After the full reload, SCROLL moves to the newest row once the new rows have
                // been laid out.
                handler.sendEmptyMessageDelayed(SCROLL, 200);

                break;
            case REFRESHLIST:
                try {
                    // Scrolls to the row of messageId. initChatRListUi has loaded enough pages to
                    // include that row.
                    rv_chat_layout.getLayoutManager().scrollToPosition(index);
                    rv_chat_layout.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }


                break;
        }
    }

    /**
     * Opens the chat for session target; chatType is stored under "type", which initView reads
     * back.
     */
    public static void startChatActivity(@NonNull Context context, @NonNull String target, @NonNull Integer chatType) {
        Intent intent = new Intent();
        intent.setClass(context, MyChatActivity.class);
        intent.putExtra("sessionId", target);
        intent.putExtra("type", chatType);
        context.startActivity(intent);
    }

    /**
     * Also passes messageId, so the list opens around that message instead of at the newest one.
     */
    public static void startChatActivity(@NonNull Context context, @NonNull String target, @NonNull Integer chatType, @NonNull String messageId) {
        Intent intent = new Intent();
        intent.setClass(context, MyChatActivity.class);
        intent.putExtra("sessionId", target);
        intent.putExtra("type", chatType);
        intent.putExtra("messageId", messageId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(99);
        BraveLinApplication.curChatId = sessionId;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_chat);
        edit_text = findViewById(R.id.edit_text);
        fl_input_edit = (FrameLayout) findViewById(R.id.fl_input_edit);
        rv_chat_layout = (RecyclerView) findViewById(R.id.rv_chat_layout);
        voice_text = (TextView) findViewById(R.id.voice_text);
        input_view = findViewById(R.id.input_view);

        emotion_add = (ImageView) findViewById(R.id.emotion_add);
        emotion_send = (StateButton) findViewById(R.id.emotion_send);
        emotionLayout = (RelativeLayout) findViewById(R.id.emotion_view);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);

        emotionVoice = (ImageView) findViewById(R.id.emotion_voice);
        voiceText = (TextView) findViewById(R.id.voice_text);
        // Extras are read on every call to initView, including the second call from onNewIntent.
        sessionId = getIntent().getStringExtra("sessionId");
        BraveLinApplication.curChatId = sessionId;
        conversersationType = getIntent().getIntExtra("type", 1);
        messageId = getIntent().getStringExtra("messageId");

        ImageView settingBtn = findViewById(R.id.btn_right);
        // The settings button and its label are shown only for P2P and group sessions.
        if (conversersationType == SessionTypeEnum.P2P.getValue() || conversersationType == SessionTypeEnum.Group.getValue()) {
            settingBtn.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        }
        settingBtn.setBackgroundResource(R.drawable.group_setting_new);

        // Without a session id the screen keeps its bare layout, with no listeners, no list and no
        // IM callbacks.
        if (TextUtils.isEmpty(sessionId)) return;
        initVoiceUi();
        initAddUi();
        initListener();
        registerEventBus();
        // The first load runs on a worker thread, and the list UI is built back on the main thread
        // through runOnUiThread.
        getMoreListData(new GetMoreListDataLister() {
            @Override
            public void callBack(List<ImMessageInfoModel> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initChatRListUi(list);
                    }
                });
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Marks the session as read on a separate thread, away from the main thread.
                ImGhomeIMClient.Instant().getService(GIMConversationService.class).setReadSession(sessionId, conversersationType);
            }
        }).start();

        // Public sessions hide the input bar except for the session "selletor_001".
        if (conversersationType == SessionTypeEnum.PUBLIC.getValue()) {
            if (!TextUtils.equals(sessionId, "selletor_001")) {
                input_view.setVisibility(View.GONE);
            }


        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an Intent with action "rf" reloads. Paging, the target message and playback state
        // are reset first, so initView and initData rebuild the screen from page 0 using the new
        // extras.
        if (TextUtils.equals(intent.getAction(), "rf")) {
            setIntent(intent);
            showList = new ArrayList<>();
            list = new ArrayList<>();
            pageNomber = 0;
            messageId = "";
            index = 0;
            posion = -1;
            initView();
            initData();
        }
    }


    private void initChatRListUi(List<ImMessageInfoModel> data) {
        // The list stays hidden until SCROLL or REFRESHLIST has scrolled it into place and made it
        // visible.
        rv_chat_layout.setVisibility(View.GONE);
        rv_chat_layout.setHasFixedSize(true);
        // reverseLayout is true, so index 0 is drawn at the bottom, which matches the newest-first
        // order of showList.
        rvManage = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        rvManage.setStackFromEnd(true);
        rv_chat_layout.setLayoutManager(rvManage);
        chatAdapter = new ChatAdapter(R.layout.fragment_message_activity);
        chatAdapter.setChatAdapterListener(this);
        rv_chat_layout.setAdapter(chatAdapter);

        // With fewer rows than one page, all of them are shown. Otherwise, with a messageId, the
        // first makeSureIndex() rows are shown so that the target row is included, capped at
        // data.size(); for example, 5000 rows with index 620 show 650. Without a messageId only
        // the first page of 50 is shown.
        if (data. size()<pageSize){
            if (!TextUtils.isEmpty(messageId))
                index = getListIndex(messageId);
            showList.addAll(makeChatData(data.subList(0, data.size())));
        }else{
            if (!TextUtils.isEmpty(messageId)) {
                index = getListIndex(messageId);
                int i = makeSureIndex();
                if (i > data.size()) {
                    showList.addAll(makeChatData(data.subList(0, data.size())));
                } else {
                    showList.addAll(makeChatData(data.subList(0, i)));
                }
            } else {
                showList.addAll(makeChatData(data.subList(0, pageSize)));
            }
        }

        chatAdapter.setNewData(showList);
        // Opening on a messageId scrolls to that row; otherwise the list scrolls to the newest
        // row.
        if (!TextUtils.isEmpty(messageId)) {
            handler.sendEmptyMessageDelayed(REFRESHLIST, 200);
        } else {
            handler.sendEmptyMessageDelayed(SCROLL, 200);
        }

        //数据刷新
        rv_chat_layout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false once the top, the oldest end, is reached. The
                // next page is then read at offset pageNomber * pageSize after the increment; for
                // example, pageNomber going from 0 to 1 reads 50 rows from offset 50.
                boolean b = rv_chat_layout.canScrollVertically(-1);

                if (!b) {
                    loadingDialog.showDialog();
                    pageNomber++;
                    // This read runs inside the scroll callback, on the main thread; only the
                    // append is delayed through the handler.
                    List<ImMessageInfoModel> conversionChatList = ImGhomeIMClient.Instant().getService(GIMConversationService.class).getConversionChatList(sessionId, conversersationType, pageNomber * pageSize, pageSize);
                    if (conversionChatList.size() > 0) {
                        Message message = new Message();
                        message.what = GETMORE;
                        message.obj = conversionChatList;
                        handler.sendMessageDelayed(message, 200);
                    } else {
                        // An empty page undoes the increment, so the next scroll to the top asks
                        // for the same offset again.
                        loadingDialog.closeDialog();
                        pageNomber--;
                    }
                }
                // The rest of the method only checks whether the playing voice row is still
                // visible.
                if (posion == -1) return;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = linearLayoutManager.getChildCount();//获得当前屏幕上item个数
                    // Only a row strictly between the first and last visible positions counts as
                    // on screen. Any other row, including the two edge rows, pauses playback and
                    // resets the animation to its first frame.
                    if (posion > firstVisibleItemPosition && posion < lastVisibleItemPosition) {

                    } else {
                        if (voicePlayer.isPlaying()) {
                            voicePlayer.pause();
                            posion = -1;
                            if (animationDrawable != null) {
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                                // Clearing PlayVoice makes the next tap on a voice row start
                                // playback instead of pausing it.
                                SPUtil.putString(BraveLinApplication.Instance(), "PlayVoice", "");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads history on a new thread and passes it to the listener on that same thread. With a
     * messageId it reads up to 50 * 100 rows and sets pageNomber to 10, the page makeSureIndex
     * starts from; otherwise it reads one page of 50 from offset 0.
     */
    private void getMoreListData(GetMoreListDataLister getMoreListDataLister) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ImMessageInfoModel> list;
                if (!TextUtils.isEmpty(messageId)) {
                    pageNomber = 10;
                    list = ImGhomeIMClient.Instant().getService(GIMConversationService.class).getConversionChatList(sessionId, conversersationType, 0, 50 * 100);
                    // Kept so that getListIndex can search it from the main thread.
                    MyChatActivity.this.list = list;
                } else {
                    list = ImGhomeIMClient.Instant().getService(GIMConversationService.class).getConversionChatList(sessionId, conversersationType, 0, 50);
                }


                if (getMoreListDataLister != null) {
                    getMoreListDataLister.callBack(list);
                }
            }
        }).start();

    }

    /**
     * Grows pageNomber until the loaded pages reach past index, and returns the row count to show.
     * pageNomber is then left at the last page shown. For example, starting from 10 with index
     * 620: 500, 550 and 600 are still ≤ 620, so 650 is returned and pageNomber ends at 12.
     */
    private int makeSureIndex() {
        while (pageNomber * pageSize <= index) {
            pageNomber++;
        }
        int count = pageNomber * pageSize;
        pageNomber--;
        return count;
    }

    /**
     * Linear search of list for messageId. It returns 0, the newest row, when the id is absent or
     * when list is empty.
     */
    private int getListIndex(String messageId) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getMessageId(), messageId)) {
                return i;
            }
        }
        return 0;
    }

    private void initAddUi() {
        // A single FunctionFragment, built for this session and type, fills the pager inside the
        // emotion panel.
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        chatFunctionFragment = FunctionFragment.newInstance(sessionId, conversersationType);
        list.add(chatFunctionFragment);
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
    }

    /**
     * Prepares the recording popup and registers the callback of the shared AudioUtil instance;
     * onDestroy sets that callback back to null.
     */
    private void initVoiceUi() {
        //录制语音
        final View view = View.inflate(this, R.layout.rong_voice_pop_box, null);
        mVoicePop = new PopupWindowFactory(this, view);

        final ImageView mImageView = (ImageView) view.findViewById(R.id.rc_audio_state_image);
        final TextView mTextView = (TextView) view.findViewById(R.id.rc_audio_timer);
        mPopVoiceText = (TextView) view.findViewById(R.id.rc_audio_toast);
        AudioUtil.getInstance().setAudioUtilResult(new AudioUtil.AudioUtilResult() {
            @Override
            public void callBackResult(String path, String mPath, String time) {
                // A recording under one unit of time shows a toast and isn't sent.
                if (Integer.parseInt(time) < 1) {
                    showToast("语音太短了");
                    return;
                }

                IMMessageSend.audioSend(path, sessionId, conversersationType);
                LogUtil.e("发送：" + path + "," + mPath + "," + time);
            }

            @Override
            public void voiceSoundSize(int max, long time) {
                // Maps max to a drawable level. For example, max 50 gives 50 * 6000 / 100 + 3000 =
                // 6000, and max 0 gives 3000.
                mImageView.getDrawable().setLevel(max * 6000 / 100 + 3000);
                // At 60000 ms the recording ends as if the finger had been lifted: the popup
                // closes, the button returns to its idle text with tag "3", and doStop is called.
                if (time >= 60000) {
                    mVoicePop.dismiss();
                    voiceText.setText("按住说话");
                    voiceText.setTag("3");
                    AudioUtil.getInstance().doStop();
                }
                mTextView.setText(StringUtils.long2String(time));

            }
        });
    }

    @Override
    public void initData() {
        setImmersionBar(R.color.white);
        myChatDataGetUtil.getInfoFromDb(sessionId, conversersationType, new MyChatDataGetUtil.InfoFromDbListener() {
            @Override
            public void getDataForDb(String groupName, String grouPortrait) {
                if (chatFunctionFragment != null) {
                    // Passes the phone number that MyChatDataGetUtil holds in its static field to
                    // the function panel, when the fragment exists.
                    chatFunctionFragment.setPhone(MyChatDataGetUtil.phone);
                }
                // The title falls back to the session id when no name was found. A found group
                // name also posts the "imRefresh" MainEvent.
                if (TextUtils.isEmpty(groupName)) {
                    setTitle(sessionId);
                } else {
                    EventBus.getDefault().post(new MainEvent("imRefresh"));
                    setTitle(groupName);
                }
            }

            @Override
            public void getDataForDb(String groupName, String phone, String targetName, String userPortrait) {
                if (TextUtils.isEmpty(groupName)) {
                    setTitle(sessionId);
                } else {
                    setTitle(groupName);
                }
            }
        });

    }

    @Override
    public void onRightClick(View view) {
        // Group sessions open group settings. P2P sessions whose id doesn't start with "gh_" open
        // personal settings. Both receive the type, the current title and the session id.
        if (conversersationType == SessionTypeEnum.Group.getValue()) {
            //跳群组设置
            Intent intent = new Intent(this, GroupSettingActivity.class);
            intent.putExtra("conversersationType", conversersationType);
            intent.putExtra("title", getsTitle());
            intent.putExtra("GroupId", sessionId);
            startActivity(intent);
        } else if (conversersationType == SessionTypeEnum.P2P.getValue()) {
            //单聊
            if (sessionId.startsWith("gh_")) {
                Intent intent = new Intent(this, GhomeUserSettingActivity.class);
            } else {
                Intent intent = new Intent(this, PersonalSettingActivity.class);
                intent.putExtra("conversersationType", conversersationType);
                intent.putExtra("title", getsTitle());
                intent.putExtra("mTargetId", sessionId);
                startActivity(intent);
            }
        }

    }

    private void initListener() {
        parentLayout = findViewById(R.id.parent);
        // This listener detects the keyboard, and onDestroy removes it.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        emotionVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between text and voice input. Voice mode needs RECORD_AUDIO; when that
                // permission is missing, the click requests it instead of switching.
                if (fl_input_edit.getVisibility() == View.VISIBLE) {
                    if (!PermissionUtils.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                        requestVoicePermission();
                        return;
                    }
                    emotionVoice.setBackgroundResource(R.drawable.rc_keyboard_btn);
                    fl_input_edit.setVisibility(View.GONE);
                    voice_text.setVisibility(View.VISIBLE);
                    // The panel and keyboard close 200 ms later through the handler, so
                    // removeCallbacksAndMessages in onDestroy also cancels this runnable.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideEmotionLayout(false);
                            hideSoftInput(MyChatActivity.this, edit_text);
                        }
                    }, 200);

                } else {
                    emotionVoice.setBackgroundResource(R.drawable.rc_voice_btn);
                    fl_input_edit.setVisibility(View.VISIBLE);
                    voice_text.setVisibility(View.GONE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSoftInput(MyChatActivity.this, edit_text);
                        }
                    }, 100);
                }
            }
        });

        // A press of up to 1200 ms focuses the field, opens the keyboard, scrolls to the newest
        // row and consumes the UP event. A longer press returns false, so the EditText's own
        // handling proceeds. ACTION_DOWN always returns false, so the EditText still receives it.
        edit_text.setOnTouchListener(new View.OnTouchListener() {

            private boolean isLongClick = false;
            private long timeDown;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        timeDown = System.currentTimeMillis();
                        isLongClick = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - timeDown) > 1200) {
                            isLongClick = false;
                        } else {
                            isLongClick = true;
                            edit_text.requestFocus();
                            showSoftInput(MyChatActivity.this, edit_text);
                            handler.sendEmptyMessageDelayed(SCROLL, 200);
                        }
                        break;
                    default:
                        break;
                }
                return isLongClick;
            }
        });
        // Touching the list closes the keyboard and the emotion panel but returns false, so the
        // list still scrolls.
        rv_chat_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput(MyChatActivity.this, edit_text);
                hideEmotionLayout(false);
                return false;
            }
        });
        // Consumes every touch, so bingVoiceText drives the whole hold-to-talk gesture from down
        // to up.
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bingVoiceText(v, event);
                return true;
            }
        });
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button shows only while the field has text; the add button shows
                // otherwise.
                if (s.length() > 0) {
                    emotion_send.setVisibility(View.VISIBLE);
                    emotion_add.setVisibility(View.GONE);
                } else {
                    emotion_add.setVisibility(View.VISIBLE);
                    emotion_send.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        emotion_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list isn't changed here. It is reloaded when sendMessageStatus reports
                // status 1.
                IMMessageSend.sendText(edit_text.getText().toString(), sessionId, conversersationType);
                edit_text.setText("");
            }
        });
        emotion_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bingAddButton(v);
            }
        });

        // Registered per session id; the matching remove calls are in onDestroy.
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).addReceiverShowMessage(sessionId, this);
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).addRecallMessageListener(sessionId, this);
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).sendSendMessageListener(this);

    }

    private void requestVoicePermission() {
        // Uses request code 10003. Results come back through onRequestPermissionsResult, which
        // hands them to PermissionUtils, and then to onPermissionGranted or onPermissionDenied.
        PermissionUtils.with(this)
                .addRequestCode(10003)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .rationale("没有录音权限")
                .request();
    }


    @Override
    protected void onDestroy() {
        // Any recording in progress is cancelled and playback is stopped before the listeners are
        // detached.
        AudioUtil.getInstance().doCanle();
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
        if (parentLayout != null) {
            parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        AudioUtil.getInstance().setAudioUtilResult(null);
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).removeReceiverShowMessage(sessionId, this);
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).removeRecallMessageListener(sessionId, this);
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).removeSendMessageListener(this);
        try {
            // Sets ImGhomeIMClient's private sendMessageListeners field to null by reflection; any
            // failure is printed and otherwise ignored.
            Field field = ImGhomeIMClient.class.getDeclaredField("sendMessageListeners");
            field.setAccessible(true);
            field.set(ImGhomeIMClient.Instant(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        // Drops pending handler messages and runnables, so queued reloads, scrolls and delayed
        // panel changes don't run against the destroyed views.
        handler.removeCallbacksAndMessages(null);
        myChatDataGetUtil.destroy();
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
        // hideSoftInput.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /*
      监听软键盘隐藏 显示
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // oldDefultHeight keeps the height difference measured while the keyboard was closed, such
        // as a navigation bar, and it is subtracted from the lift.
        private int oldDefultHeight = 0;
        private int statusBarHeight = 0;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前窗口实际的可见区域
            parentLayout.getWindowVisibleDisplayFrame(r);
            //根视图高度与可见区域高度之差
            int newDefultHeight = MyChatActivity.this.getWindow().getDecorView().getRootView().getHeight() - (r.bottom - r.top);
            if (newDefultHeight > 100) {
                statusBarHeight = 0;
            }
            // Reads the status bar height from the internal status_bar_height dimen on every
            // layout pass; if that fails, the previous value stays.
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = MyChatActivity.this.getApplicationContext().getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //获取虚拟导航条高度，在有虚拟导航条的情况下，r.bottom不包括虚拟导航条的高度，有虚拟导航条时newDefultHeight==导航条高度+statusBarHeight，没有时newDefultHeight==statusBarHeight
            int t = newDefultHeight - statusBarHeight;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) input_view.getLayoutParams();
            // A value of t over 300 px counts as an open keyboard. The bottom margin lifts
            // input_view by t minus the closed-state height; for example, 130 closed and 930 open
            // gives 800. isKeyPut makes the params apply only when the state changes between open
            // and closed.
            if (t > 300) {
                params.setMargins(0, 0, 0, t - oldDefultHeight);
                if (!isKeyPut) {
                    // An opening keyboard closes the emotion panel. Passing true re-requests the
                    // keyboard only if the panel was showing.
                    hideEmotionLayout(true);
                    isKeyPut = true;
                } else {
                    return;
                }
            } else {
                // While closed, the current difference is remembered as the baseline for the next
                // opening.
                oldDefultHeight = t;
                params.setMargins(0, 0, 0, 0);

                if (isKeyPut) {
                    isKeyPut = false;
                } else {
                    return;
                }
            }
            input_view.setLayoutParams(params);
        }
    };

    /**
     * 转换为展示数据并计算显示时间
     */
    private List<ShowMessageModel> makeChatData(List<ImMessageInfoModel> data) {
        List<ShowMessageModel> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ShowMessageModel showMessageModel = new ShowMessageModel();
            ImMessageInfoModel imMessageInfoModel = data.get(i);
            showMessageModel.setExtra(imMessageInfoModel.getExtra());
            showMessageModel.setUpdateTime(imMessageInfoModel.getUpdateTime());
            showMessageModel.setChatType(imMessageInfoModel.getChatType());
            showMessageModel.setFromUserId(imMessageInfoModel.getFromUserId());
            showMessageModel.setSessionId(imMessageInfoModel.getSessionId());
            showMessageModel.setMessageContent(imMessageInfoModel.getMessageContent());
            showMessageModel.setMessageId(imMessageInfoModel.getMessageId());
            showMessageModel.setMessageType(imMessageInfoModel.getMessageType());
            showMessageModel.setReadStatus(imMessageInfoModel.getReadStatus());
            showMessageModel.setStatus(imMessageInfoModel.getStatus());
            list.add(showMessageModel);

            // Each row's time is compared with the next row in data, and the last row is compared
            // with null. For example, rows A, B and C give A against B, B against C and C against
            // null.
            if (i < data.size() - 1) {
                String time = ShowTimeUtils.showMessageTime(imMessageInfoModel.getUpdateTime(), data.get(i + 1).getUpdateTime());
                showMessageModel.setShowTime(time);
            } else {
                String time = ShowTimeUtils.showMessageTime(imMessageInfoModel.getUpdateTime(), null);
                showMessageModel.setShowTime(time);
            }
        }

        return list;
    }

    /**
     * 按住说话按钮的触摸监听
     */
    private void bingVoiceText(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Tag "1" marks recording, "2" marks cancel on release and "3" marks idle; the
                // ACTION_UP case reads the tag.
                mVoicePop.showAtLocation(v, Gravity.CENTER, 0, 0);
                voiceText.setText("松开结束");
                mPopVoiceText.setText("手指上滑，取消发送");
                voiceText.setTag("1");
                AudioUtil.getInstance().doPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving outside the button switches to tag "2", and moving back in returns to tag
                // "1", so only the position at release decides.
                if (wantToCancel(x, y)) {
                    voiceText.setText("松开结束");
                    mPopVoiceText.setText("松开手指，取消发送");
                    voiceText.setTag("2");
                } else {
                    voiceText.setText("松开结束");
                    mPopVoiceText.setText("手指上滑，取消发送");
                    voiceText.setTag("1");
                }
                break;
            case MotionEvent.ACTION_UP:
                mVoicePop.dismiss();
                // Releasing with tag "2" discards the recording with doCanle; any other tag ends
                // it with doStop.
                if (voiceText.getTag().equals("2")) {
                    LogUtil.e("-------------------------取消");
                    AudioUtil.getInstance().doCanle();
                } else {
                    AudioUtil.getInstance().doStop();
                }
                voiceText.setText("按住说话");
                voiceText.setTag("3");
                break;

            default:
                break;
        }
    }

    private void bingAddButton(View v) {

        // Toggles the panel. Either way the input returns to text mode and the list scrolls to the
        // newest row.
        if (!emotionLayout.isShown()) {
            showEmotionLayout();
            viewpager.setCurrentItem(0);

        } else {
            hideEmotionLayout(false);
        }
        emotionVoice.setBackgroundResource(R.drawable.rc_voice_btn);
        fl_input_edit.setVisibility(View.VISIBLE);
        voice_text.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(SCROLL, 200);

    }


    /**
     * 是否移出按钮范围以取消发送音频
     */
    private boolean wantToCancel(int x, int y) {
        // A finger outside the button's width, or more than the double-tap slop above or below it,
        // counts as cancelling. For example, with a 100 px high button and a slop of 50, y from
        // -50 to 150 keeps recording.
        ViewConfiguration configuration = ViewConfiguration.get(this);
        configuration.getScaledDoubleTapSlop();
        if (x < 0 ||
                x > voiceText.getWidth() ||
                y < -ViewConfiguration.get(this).getScaledDoubleTapSlop() ||
                y > voiceText.getHeight() + ViewConfiguration.get(this).getScaledDoubleTapSlop()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Back closes an open emotion panel first; only a back press with the panel closed leaves the
     * activity through onBackPressed.
     */
    public boolean interceptBackPress() {
        if (emotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onBackPressed() {
        if (!interceptBackPress()) {
            super.onBackPressed();
        }
    }


    /**
     * 显示表情按钮面板
     */
    private void showEmotionLayout() {
        // The height is set to 400 pixels. With the keyboard open, the keyboard is hidden first
        // and the panel is shown 300 ms later.
        emotionLayout.getLayoutParams().height = 400;
        if (isKeyPut) {
            hideSoftInput();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emotionLayout.setVisibility(View.VISIBLE);
                }
            }, 300);
            handler.sendEmptyMessageDelayed(SCROLL, 200);
        } else {
            emotionLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 隐藏表情按钮面板
     */
    public void hideEmotionLayout(boolean display) {
        // Does nothing when the panel isn't shown, so the keyboard is requested only when the
        // panel was actually closed.
        if (emotionLayout.isShown()) {
            emotionLayout.setVisibility(View.GONE);
            if (display) {
                showSoftInput();
            }
        }
    }

    /**
     * 显示软键盘
     */
    private void showSoftInput() {
        edit_text.requestFocus();
        // Posted to the view's queue, so the keyboard request runs after requestFocus has been
        // handled.
        edit_text.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edit_text, 0);
            }
        });
    }

    /**
     * 隐藏软件键盘
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
    }


    @Override
    protected void onPause() {
        // curChatId is empty while the activity is paused; onResume sets it again.
        BraveLinApplication.curChatId = "";
        super.onPause();
    }

    @Override
    public void messageReceiver(ImMessageInfoModel message) {
        LogUtil.e("im-接收");
        if (message == null) return;
        // Every non-null message is queued before the handler is asked to insert it.
        queue.enQueue(message);
        // The time 200 is an absolute uptime long in the past, so the message is handled as soon
        // as the main queue reaches it.
        handler.sendEmptyMessageAtTime(GET_ONE_MSG, 200);
    }


    @Override
    public void onFragmentInteraction(int s) {

    }


    @Override
    public void success(String id, String opid) {
        // After a recall the whole list is reloaded, so the recalled message is replaced.
        // pageNomber is set to the last page the reload covers, so the next scroll-to-top load
        // starts after it.
        getMoreListData(new GetMoreListDataLister() {
            @Override
            public void callBack(List<ImMessageInfoModel> list) {
                // For example, 50 rows give (50 - 1) / 50 = 0, so the next scroll to the top reads
                // from offset 50. An empty list also gives 0, because Java integer division
                // truncates toward zero.
                pageNomber = (list.size() - 1) / pageSize;
                Message message = new Message();
                message.what = GETMONEY;
                message.obj = list;
                handler.sendMessageDelayed(message, 200);
            }
        });
    }

    @Override
    public void fail(String id, String code) {
        // A failed recall only shows a toast, and the list stays as it is.
        showToast("撤回失败");
    }

    @Override
    public void sendMessageStatus(String messageId, int status, String msg) {
        // Only status 1 triggers a full reload, the same reload that follows a recall; other
        // statuses leave the list unchanged.
        if (status == 1) {
            LogUtil.e("im-发送");
            getMoreListData(new GetMoreListDataLister() {
                @Override
                public void callBack(List<ImMessageInfoModel> list) {

                    pageNomber = (list.size() - 1) / pageSize;
                    Message message = new Message();
                    message.what = GETMONEY;
                    message.obj = list;
                    handler.sendMessageDelayed(message, 200);
                }
            });
        }


    }

    public void registerEventBus() {
        // The guard keeps the second initView call from onNewIntent from registering again, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Event 0 reloads the whole list as after a send, event 1 closes the chat, and any other value
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(ChatEnvet envet) {
        if (envet == null) return;
        int msg = envet.getMsg();
        switch (msg) {
            case 0:
                getMoreListData(new GetMoreListDataLister() {
                    @Override
                    public void callBack(List<ImMessageInfoModel> list) {
                        pageNomber = (list.size() - 1) / pageSize;
                        Message message = new Message();
                        message.what = GETMONEY;
                        message.obj = list;
                        handler.sendMessageDelayed(message, 200);
                    }
                });
                break;
            case 1:
                finish();
                break;

        }
    }

    private void updateGroup(String messageIds) {
        myChatDataGetUtil.getCroupInfoData(sessionId, new MyChatDataGetUtil.HttpDataGroupGetUtilListerner() {
            @Override
            public void success() {
                // Marks "<id>group" as "ok", so updataData fetches the group data only once per
                // id; initData then refreshes the title.
                SPUtil.putString(MyChatActivity.this, messageIds + "group", "ok");
                initData();
            }

            @Override
            public void fail() {

            }
        });
    }

    @Override
    public void updataData(String messageIds) {
        // Fetches group data only when no "ok" flag is stored for this id; a failed fetch leaves
        // the flag empty, so the next call tries again.
        String string = SPUtil.getString(this, messageIds + "group");
        if (TextUtils.isEmpty(string)) {
            updateGroup(messageIds);
        }

    }

    @Override
    public void playAudio(String url, AnimationDrawable animationDrawable, int posion) {

        this.animationDrawable = animationDrawable;
        this.posion = posion;

        new Thread(new Runnable() {
            @Override
            public void run() {
                String string = SPUtil.getString(BraveLinApplication.Instance(), "PlayVoice");
                if (!TextUtils.isEmpty(string) && TextUtils.equals(string, url)) {
                    voicePlayer.pause();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                    SPUtil.putString(BraveLinApplication.Instance(), "PlayVoice", "");
                } else {
                    SPUtil.putString(BraveLinApplication.Instance(), "PlayVoice", url);
                    voicePlayer.playUrl(url);
                    if (!voicePlayer.isPlaying()) {
                        voicePlayer.play();
                    }
                    // On completion the animation returns to its first frame and PlayVoice is
                    // cleared, so the next tap on the same row starts it again.
                    voicePlayer.setPlayerListener(new VoicePlayer.PlayListener() {
                        @Override
                        public void completion() {
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                            SPUtil.putString(BraveLinApplication.Instance(), "PlayVoice", "");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> list) {
        // On denial, PermissionUtils checks the denied permissions marked never ask again and
        // shows the audio-permission message.
        PermissionUtils.checkDeniedPermissionsNeverAskAgain(this,
                "没有录音权限,请授权", list);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
