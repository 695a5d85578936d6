package com.bravelin.client.ui.enjoylinkim.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvetra.imlibrary.ImInterface.ConnectStatusListener;
import com.pelvetra.imlibrary.ImInterface.ConversationChangeListener;
import com.pelvetra.imlibrary.model.ImConversationinfoModel;
import com.pelvetra.imlibrary.model.ListenerType;
import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.SessionTypeEnum;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.group.GroupSettingMessage;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.GetUserDetailSource;
import com.bravelin.client.model.source.SendWelocmeSource;
import com.bravelin.client.model.user.GetUserDetailParamter;
import com.bravelin.client.model.user.GetUserDetailResult;
import com.bravelin.client.model.user.SendWelocmeParamter;
import com.bravelin.client.model.user.SendWelocmeResult;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.ui.base.BaseLazyMainFragment;
import com.bravelin.client.ui.door.DoorHomeActivity;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.enjoylinkim.adapter.ConversionAdapter;
import com.bravelin.client.ui.enjoylinkim.utils.AllMReceiveMessageListener;
import com.bravelin.client.ui.enjoylinkim.utils.HttpConversionDataGetUtil;
import com.bravelin.client.ui.enjoylinkim.utils.MyQueue;
import com.bravelin.client.ui.main.MessageSeachActivity;
import com.bravelin.client.ui.main.NewChangeWorkStatusActivity;
import com.bravelin.client.ui.main.contact.ContactGroupTalkMsgCountHolder;
import com.bravelin.client.ui.main.model.MainEvent;
import com.bravelin.client.ui.main.model.UnReadNumberEvent;
import com.bravelin.client.ui.warningremingd.WarningReminderActivity;
import com.bravelin.client.ui.warningremingd.model.WarningReminderMarkParamter;
import com.bravelin.client.ui.warningremingd.model.WarningReminderMarkResult;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PopupWindowUtils;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatListFragment extends BaseLazyMainFragment implements ConversationChangeListener, ConversionAdapter.UpDataInformation {
    private String mParam1;
    private String mParam2;
    private ConversionAdapter conversionAdapter;
    private LinearLayout message_empty_layout;
    private RecyclerView rv_conversion_list;
    private TextView rl_search;
    MyQueue queue = new MyQueue();
    private TextView tv_status_connect;
    private View headerview;
    private ImageView iv_add_img;
    private RelativeLayout main_message_tip;
    private LottieAnimationView iv_message_img;
    private View main_message_add;
    private PopupWindowUtils mPopupWindowUtils;
    private TextView tv_iswork_mark;
    private LoadingDialog loadingDialog;
    private View view;
    private HttpConversionDataGetUtil httpConversionDataGetUtil = new HttpConversionDataGetUtil();

    public static ChatListFragment newInstance() {
        return new ChatListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is guarded because registerEventBus may register this fragment again after
        // onDestroyView has unregistered it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        loadingDialog=new LoadingDialog(getActivity(),R.style.TransparentProgressDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanShow(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The warning tip is requested again on every resume, so its state follows the server each
        // time the fragment comes back.
        getWarningReminderMeaage();
    }

    public void onFirstUserVisible() {
        message_empty_layout = view.findViewById(R.id.message_empty_layout);
        rl_search = view.findViewById(R.id.rl_search);
        iv_add_img = view.findViewById(R.id.iv_add_img);
        main_message_tip = view.findViewById(R.id.main_message_tip);
        iv_message_img = view.findViewById(R.id.iv_message_img);
        rv_conversion_list = view.findViewById(R.id.rv_conversion_list);
        main_message_add = view.findViewById(R.id.main_message_add);
        main_message_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canWork(true)) {
                    MobclickAgent.onEvent(getContext(), "MyKey_Enter");
                    Intent intent = new Intent(view.getContext(), DoorHomeActivity.class);
                    startActivity(intent);
                }
            }
        });

        tv_iswork_mark = view.findViewById(R.id.tv_iswork_mark);
        // Work status "00" shows the resting label and any other value shows the working label.
        // The changeWork event applies the same rule.
        tv_iswork_mark.setText(UserInstance.getInstance().getUserInfo().getWorkStatus().equals("00") ? "休息中" : "工作中");

        tv_iswork_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), MessageSeachActivity.class);
                startActivity(intent);
            }
        });


        mPopupWindowUtils = new PopupWindowUtils();
        initIMCloud();
        registerEventBus();
        initMessageAnimo();
    }


    private void initMessageAnimo() {
        main_message_tip.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WarningReminderActivity.class);
            requireActivity().startActivity(intent);
        });

        // Progress is reset on each start so every play begins from the first frame.
        iv_message_img.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                iv_message_img.setProgress(0.0f);
            }
        });
    }

    @Override
    public void onDestroy() {
        // This check is needed because onDestroyView may already have unregistered this fragment.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 检测工作状态
     */
    public void getUserInfo() {
        // The dialog cannot be cancelled by the user. It closes only in initGetUserDetailResult,
        // whatever the result code, or in onDestroyView.
        loadingDialog.showDialog();
        GetUserDetailParamter detailParamter = new GetUserDetailParamter();
        BraveLinApplication.Instance().dispatch(new GetUserDetailSource(2, mHandler, detailParamter));
    }

    /**
     * The what codes 2, 3 and 8 must match the ids passed to GetUserDetailSource, EnjoyBaseSource
     * and SendWelocmeSource. Changing one side alone sends the result to the wrong cast or drops
     * it.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://获取用户信息
                    initGetUserDetailResult((GetUserDetailResult) msg.obj);
                    break;
                case 3:
                    initGetWarningReminder((WarningReminderMarkResult) msg.obj);
                    break;
                case 8://发送欢迎辞
                    initSendResult((SendWelocmeResult) msg.obj);
                    break;
            }

        }
    };

    private void initGetUserDetailResult(GetUserDetailResult result) {
        loadingDialog.closeDialog();
        // The name and certificate id are overwritten only when the response has a non-empty
        // value. The three status fields are always copied and then saved.
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (!TextUtils.isEmpty(result.getResult().getName())) {
                UserInstance.getInstance().getUserInfo().setName(result.getResult().getName());
            }
            if (!TextUtils.isEmpty(result.getResult().getCertificateId())) {

                UserInstance.getInstance().getUserInfo().setCertificateId(result.getResult().getCertificateId());
            }
            UserInstance.getInstance().getUserInfo().setStatus(result.getResult().getStatus());
            UserInstance.getInstance().getUserInfo().setSkillStatus(result.getResult().getSkillStatus());
            UserInstance.getInstance().getUserInfo().setServiceStatus(result.getResult().getServiceStatus());
            UserInstance.getInstance().save();
            // The status-change screen opens only after the fresh user data is saved and
            // canWork(true) passes.
            if (canWork(true)) startActivity(new Intent(getActivity(), NewChangeWorkStatusActivity.class));
        } else {
            showToast(result.getDesc(), result.getCode());
        }

    }

    /**
     * With no IM id or token this returns before an adapter exists, so conversionAdapter stays
     * null. Later adapter calls other than the imRefresh branch assume it is set.
     */
    private void initIMCloud() {
        String selfImId = UserInstance.getInstance().getUserInfo().getSelfImId();
        String selfImToken = UserInstance.getInstance().getUserInfo().getSelfImToken();
        if (StringUtil.isEmpty(selfImId) || StringUtil.isEmpty(selfImToken)) {
            showToast("没开通IM");
            return;
        }

        // Every call, including the one from the imReconect event, builds a new adapter and
        // header, connects again, and adds this fragment as a conversation listener again.
        conversionAdapter = new ConversionAdapter(R.layout.item_conversion);
        rv_conversion_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_conversion_list.setAdapter(conversionAdapter);
        conversionAdapter.setUpDataInformationListener(this);
        conversionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImConversationinfoModel imConversationinfoModel = (ImConversationinfoModel) adapter.getData().get(position);

                Intent intent = new Intent(getContext(), MyChatActivity.class);
                intent.putExtra("sessionId", imConversationinfoModel.getSessionId());
                intent.putExtra("type", imConversationinfoModel.getConversationType());
                startActivity(intent);
            }
        });
        conversionAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                ConversionDialogFragment.newInstance((ImConversationinfoModel) (adapter.getData().get(position))).show(getActivity().getSupportFragmentManager(), "ConversionDialogFragment");
                // Returning true consumes the long press.
                return true;
            }
        });

        headerview = LayoutInflater.from(getContext()).inflate(R.layout.item_conversion_header, null);
        tv_status_connect = headerview.findViewById(R.id.tv_status_connect);
        conversionAdapter.addHeaderView(headerview);

        ImGhomeIMClient.Instant().connect(selfImId, selfImToken, connectStatusListener);

        ImGhomeIMClient.Instant().getService(GIMConversationService.class).addConversationChangeListener(this);
    }

    private void setChatDataList(List<ImConversationinfoModel> body) {
        // The adapter and ContactGroupTalkMsgCountHolder receive the same list instance.
        conversionAdapter.setNewData(body);
        ContactGroupTalkMsgCountHolder.INSTANCE.notifyChatListChange(body);
    }

    /**
     * Any exception from the status handling is caught and logged here, so it does not propagate
     * back into the IM client.
     */
    private ConnectStatusListener connectStatusListener = (status, clientID) -> {
        try {
            connecStatuss(status);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    };


    public void connecStatuss(int status) {
        if (BraveLinApplication.Instance().getCurrentActivity() == null) {
            return;
        }
        // The IM client may call the listener off the main thread, so view updates are moved onto
        // the current activity's UI thread. With no current activity the status change is dropped.
        BraveLinApplication.Instance().getCurrentActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Only status 1 makes the header banner visible. Statuses -1 and 3 only change
                    // its text, and any other status is ignored.
                    if (status == 0) {
                        LogUtil.e("已连接");
                        AllMReceiveMessageListener listener = new AllMReceiveMessageListener();
                        ImGhomeIMClient.Instant().setReceiverImMessageListener(listener);
                        tv_status_connect.setVisibility(View.GONE);
                        // Statuses other than 0 leave the list unchanged. A connect rebuilds it
                        // from the service and chooses between the list and the empty layout.
                        List<ImConversationinfoModel> body = ImGhomeIMClient.Instant().getService(GIMConversationService.class).getConversationList();
                        setChatDataList(body);
                        if (body != null && body.size() >= 1) {
                            message_empty_layout.setVisibility(View.GONE);
                            rv_conversion_list.setVisibility(View.VISIBLE);
                        } else {
                            message_empty_layout.setVisibility(View.VISIBLE);
                            rv_conversion_list.setVisibility(View.GONE);
                        }
                        ImGhomeIMClient.Instant().getService(GIMConversationService.class).getAllUnReadNumber(new GIMConversationService.GetAllUnReadCallBack() {
                            @Override
                            public void callBack(int number) {
                                EventBus.getDefault().post(new UnReadNumberEvent(number));
                            }
                        });
                        // This runs after the list is shown, so the welcome check sees the same
                        // conversations the user sees.
                        isSendWelcome(body);

                    } else if (status == 1) {
                        LogUtil.e("断开连接2");
                        tv_status_connect.setVisibility(View.VISIBLE);
                        tv_status_connect.setText("断开连接");
                    } else if (status == -1) {
                        tv_status_connect.setText("账号已在别处登录，请重新连接\"+\":线上测试状态：");
                        LogUtil.e("账号已在别处登录，请重新连接\"+\":线上测试状态：");
                    } else if (status == 3) {
                        tv_status_connect.setText("token失效");
                        LogUtil.e("token失效");
                    }
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                }

            }
        });

    }

    /**
     * The welcome request is sent only when no conversation has session id "selletor_001". Each
     * connect with no such session sends it again.
     */
    public void isSendWelcome(List<ImConversationinfoModel> body) {
        boolean isSend = false;
        if (body != null) for (ImConversationinfoModel model : body) {
            if (TextUtils.equals("selletor_001", model.getSessionId())) {
                isSend = true;
                break;
            }
        }
        if (!(isSend)) {//如果没发送过，就请求
            sendWelcome();
        }
    }

    /**
     * 延时发送欢迎语
     */
    private void sendWelcome() {
        // The request goes out 1500 ms after the check. Its result comes back on mHandler with
        // code 8.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SendWelocmeParamter trans = new SendWelocmeParamter();
                trans.setSelfImId(UserInstance.getInstance().getUserInfo().getSelfImId());
                BraveLinApplication.Instance().dispatch(new SendWelocmeSource(8, mHandler, trans));
            }
        }, 1500);
    }

    private void initSendResult(SendWelocmeResult result) {
        if (result.getCode() != HttpCodes.SUCCESS) {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Only messages sent by upDateConversation reach handleMessage. The Runnables posted by
     * sendWelcome and the adapter refreshes run through their own callbacks, so msg.what is never
     * checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Renders the newest list in the queue. upDateConversation only enqueues non-empty
            // lists, so this branch can hide the empty layout but never shows it again.
            List<ImConversationinfoModel> chatDataList = (List<ImConversationinfoModel>) queue.QueueLastPeek();
            if (message_empty_layout.getVisibility() == View.VISIBLE && chatDataList.size() > 0) {
                message_empty_layout.setVisibility(View.GONE);
                rv_conversion_list.setVisibility(View.VISIBLE);
            }
            setChatDataList(chatDataList);
        }
    };

    /**
     * 警示提醒 有关信息
     */
    private void getWarningReminderMeaage() {
        WarningReminderMarkParamter warningReminderMarkTr = new WarningReminderMarkParamter();
        // Appending "" turns the user id into the string the request expects.
        warningReminderMarkTr.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(3, mHandler, warningReminderMarkTr, WarningReminderMarkResult.class));
    }

    private void initGetWarningReminder(WarningReminderMarkResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            // A missing result, an empty icon type or type "1" hides the tip. Type "2" shows it
            // with a looping animation, and "3" shows it frozen on the first frame. Any other type
            // leaves the visibility as it was.
            if (result.getResult() == null || TextUtils.isEmpty(result.getResult().getIconType())
                    || TextUtils.equals("1", result.getResult().getIconType())) {
                view.findViewById(R.id.main_message_tip).setVisibility(View.GONE);
                return;
            }
            if (TextUtils.equals("2", result.getResult().getIconType())) {
                view.findViewById(R.id.main_message_tip).setVisibility(View.VISIBLE);
                ((LottieAnimationView) view.findViewById(R.id.iv_message_img)).loop(true);//循环播放
                ((LottieAnimationView) view.findViewById(R.id.iv_message_img)).playAnimation();
            }
            if (TextUtils.equals("3", result.getResult().getIconType())) {
                view.findViewById(R.id.main_message_tip).setVisibility(View.VISIBLE);
                ((LottieAnimationView) view.findViewById(R.id.iv_message_img)).cancelAnimation();
                ((LottieAnimationView) view.findViewById(R.id.iv_message_img)).setProgress(0f);
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }

    }

    @Override
    public void onDestroyView() {
        // The listeners are removed before super.onDestroyView because they update views that are
        // about to go away.
        ImGhomeIMClient.Instant().getService(GIMConversationService.class).removeConversationChangeListener(this);
        ImGhomeIMClient.Instant().setReceiverImMessageListener(null);
        // Exceptions from the reflective call are only printed. If the method cannot be found, the
        // connect listener stays registered on the client.
        try {
            // removeListener is not public on the client, so it is called reflectively
            Method removeListener = ImGhomeIMClient.class.getDeclaredMethod("removeListener", Object.class, ListenerType.class);
            removeListener.setAccessible(true);
            removeListener.invoke(ImGhomeIMClient.Instant(), connectStatusListener, ListenerType.ConnectStatusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        loadingDialog.closeDialog();
        super.onDestroyView();
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(MainEvent msg) {
        if (TextUtils.equals(msg.getMsg(), "changeWork")) {
            tv_iswork_mark.setText(UserInstance.getInstance().getUserInfo().getWorkStatus().equals("00") ? "休息中" : "工作中");
        } else if (TextUtils.equals(msg.getMsg(), "imRefresh")) {
            if (conversionAdapter != null) {
                conversionAdapter.notifyDataSetChanged();
            }
        }else if(TextUtils.equals(msg.getMsg(), "imReconect")){
            String selfImId = UserInstance.getInstance().getUserInfo().getSelfImId();
            String selfImToken = UserInstance.getInstance().getUserInfo().getSelfImToken();
            if (!StringUtil.isEmpty(selfImId) && !StringUtil.isEmpty(selfImToken)){
                initIMCloud();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GroupSettingMessage groupSettingMessage) {

    }

    @Override
    public void updateConversation(ImConversationinfoModel info) {
        upDateConversation();
        LogUtil.e("f 更新");
    }

    @Override
    public void addConversation(ImConversationinfoModel info) {
        upDateConversation();
        LogUtil.e("f 添加");
    }

    @Override
    public void removeConversation(ImConversationinfoModel info) {
        upDateConversation();
        LogUtil.e("f 移除");
    }

    public void upDateConversation() {
        List<ImConversationinfoModel> body = ImGhomeIMClient.Instant().getService(GIMConversationService.class).getConversationList();
        if (body != null && body.size() >= 1) {
            queue.enQueue(body);
            // The time argument is an absolute uptime in milliseconds, so 100 is already past and
            // the message is handled on the next pass of the main looper.
            handler.sendEmptyMessageAtTime(0, 100);
        }
    }

    @Override
    public void upDatePersonal(String sessionId) {
        // An empty first value means nothing was found, so the list is not refreshed. Refreshes
        // are posted to handler so the adapter is notified on the main thread.
        httpConversionDataGetUtil.getInfoFromDb(sessionId, SessionTypeEnum.P2P.getValue(), new HttpConversionDataGetUtil.InfoFromDbListener() {
            @Override
            public void getDataForDb(String s, String s1) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                handler.post(() -> conversionAdapter.notifyDataSetChanged());
            }

            @Override
            public void getDataForDb(String s, String s1, String s2, String s3) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                handler.post(() -> conversionAdapter.notifyDataSetChanged());

            }
        });
    }

    @Override
    public void upDateGroup(String sessionId) {
        httpConversionDataGetUtil.getInfoFromDb(sessionId, SessionTypeEnum.Group.getValue(), new HttpConversionDataGetUtil.InfoFromDbListener() {
            @Override
            public void getDataForDb(String s, String s1) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                handler.post(() -> conversionAdapter.notifyDataSetChanged());
            }

            @Override
            public void getDataForDb(String s, String s1, String s2, String s3) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                handler.post(() -> conversionAdapter.notifyDataSetChanged());
            }
        });

    }

    @Override
    public void upDateGroupForChange(String sessionId, String itemId) {
        // A stored "ok" under itemId + "group" means this item's group info was already fetched,
        // so later calls skip the request. A failure stores nothing, so the next call retries.
        if (!(TextUtils.isEmpty(SPUtil.getString(getContext(), itemId + "group")))) {
            return;
        }
        httpConversionDataGetUtil.getCroupInfoData(sessionId, new HttpConversionDataGetUtil.HttpDataGroupGetUtilListerner() {
            @Override
            public void success() {
                SPUtil.putString(getContext(), itemId + "group", "ok");
                conversionAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail() {

            }
        });
    }

    @Override
    public void upDatePublicService(String sessionId) {
        httpConversionDataGetUtil.getInfoFromDb(sessionId, SessionTypeEnum.PUBLIC.getValue(), new HttpConversionDataGetUtil.InfoFromDbListener() {
            @Override
            public void getDataForDb(String s1, String s2) {
                if (TextUtils.isEmpty(s1)) {
                    return;
                }
                handler.post(() -> conversionAdapter.notifyDataSetChanged());
            }

            @Override
            public void getDataForDb(String s1, String s2, String s3, String s4) {
                if (TextUtils.isEmpty(s1)) {
                    return;
                }
                handler.post(() -> conversionAdapter.notifyDataSetChanged());
            }
        });

    }

    @Override
    public void onLazyInit() {
        // fragmentView must be copied into view before onFirstUserVisible, because every
        // findViewById there and in initGetWarningReminder goes through this field.
        view = fragmentView;
        onFirstUserVisible();
    }

    @Override
    public int layoutId() {
        return R.layout.chat_list_fragment;
    }
}
