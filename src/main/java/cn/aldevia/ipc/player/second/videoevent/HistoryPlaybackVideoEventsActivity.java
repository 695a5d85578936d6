/*
 * Lists a device's recorded events from the last four days in a paged list and plays a chosen
 * video part in an embedded history player. onPrepareData reads the intent extras, builds the
 * current part when device, product and project are known, obtains both view models, registers the
 * "more" screen launcher and wires the views through initView. onCreateViewModel observes event
 * pages, the playback address, progress, seek and speed results, then requests the first page. A
 * part picked from the list, the "more" screen, the device dialog or the time picker goes to
 * historyViewModel.playBack, then progressInfo resets the seek bar. offset and isFirstData decide
 * whether a page replaces or extends mVideoEventsList, while mCVideoPart, mDeviceStartTime and
 * mDeviceEndTime hold the part being played and its shown range.
 */
package cn.aldevia.ipc.player.second.videoevent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.base.BaseActivity;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcActivityHistoryPlaybackVideoEventsBinding;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEvents;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;
import cn.aldevia.ipc.player.second.model.PlayerModel;
import cn.aldevia.ipc.player.second.multicast.widget.DeviceDialog;
import cn.aldevia.ipc.player.second.utils.BitmapUtils;
import cn.aldevia.ipc.player.second.utils.PermissionsUtil;
import cn.aldevia.ipc.player.second.utils.TimeUtil;
import cn.aldevia.ipc.player.second.utils.ToastUtil;
import cn.aldevia.ipc.player.second.utils.ViewUtils;
import cn.aldevia.ipc.player.second.videoevent.adapter.BoundDayPartListAdapter;
import cn.aldevia.ipc.player.second.videoevent.contract.HistoryPlaybackMoreResultContract;
import cn.aldevia.ipc.player.second.vm.DeviceViewModel;
import cn.aldevia.ipc.player.second.vm.HistoryPlaybackViewModel;
import cn.aldevia.ipc.player.second.vm.HistoryViewModel;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.aldevia.ipc.player.OnIPCPlayerListener;
import com.aldevia.ipc.player.XlinkMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 历史播放
 */
public class HistoryPlaybackVideoEventsActivity extends BaseActivity<XlinkIpcActivityHistoryPlaybackVideoEventsBinding> implements
        BoundDayPartListAdapter.OnHistoryPlaybackVideoPartClickListener {
    private static final String TAG = HistoryPlaybackVideoEventsActivity.class.getSimpleName();

    /**
     * Four days in milliseconds: 4 × 24 × 60 × 60 × 1000 = 345,600,000, which fits in an int, so
     * the int multiplication does not overflow before it widens to long.
     */
    private static final long DEFAULT_TIME_SPAN = 4 * 24 * 60 * 60 * 1000;

    /**
     * Page size for event requests: a page with fewer items than this ends paging, and the adapter
     * receives the same value.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Extra keys written by enter and read back in onPrepareData; both sides must use the same
     * strings.
     */
    private static final String KEY_PROJECT_ID = "projectId";
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_DEVICE_NAME = "deviceName";
    private static final String KEY_DEVICE_ID = "deviceId";


    /**
     * Formats the start and end time labels with no year; daySdf below builds the day key compared
     * in onTimeVideoPartMoreClick.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
    private final SimpleDateFormat daySdf = new SimpleDateFormat("yyyy-MM-dd");

    String mProductId;
    String mProjectId;
    /**
     * Null means no device is chosen; the -1 fallback from the intent is turned into null in
     * onPrepareData.
     */
    Integer mDeviceId;
    String mDeviceName;

    private BoundDayPartListAdapter mAdapter;

    /**
     * End of the event query window; together with mEventStartTime it is sent unchanged with the
     * first page and every load-more request.
     */
    private Date mEventEndTime;
    private List<HistoryPlaybackVideoEvents> mVideoEventsList;

    private Date mEventStartTime;

    /**
     * Playback range shown in the two time labels; when either is non-null the time selector row
     * is shown.
     */
    private Date mDeviceStartTime;
    private Date mDeviceEndTime;

    /**
     * Part that the time picker edits and plays; it is null until device, product and project are
     * all known.
     */
    HistoryPlaybackVideoPart mCVideoPart;
    private HistoryPlaybackViewModel mViewModel;
    private HistoryViewModel historyViewModel;

    /**
     * Last day opened in the "more" screen, plus the offset that screen returned, so reopening the
     * same day resumes there while a new day starts at 0.
     */
    private String mCurrentDay;
    private final AtomicInteger mCurrentDayOffset = new AtomicInteger(0);


    /**
     * True until the first successful page arrives; it decides whether the loading dialog shows
     * and whether a page replaces or extends the list.
     */
    private final AtomicBoolean isFirstData = new AtomicBoolean(true);

    /**
     * Running count of events received across pages, raised by each page's size and reset to 0 by
     * initData.
     */
    private final AtomicInteger offset = new AtomicInteger(0);
    /**
     * Built once on first use in getDeviceWindows and reused afterwards.
     */
    private DeviceDialog deviceDialog;
    private ActivityResultLauncher<Intent> mMoreActivityLauncher;


    /**
     * With no name or product passed, onPrepareData leaves mCVideoPart null, so no part exists
     * until one is chosen.
     */
    public static void enter(Activity activity, String projectId, Integer deviceId) {
        enter(activity, projectId, deviceId, null, null);
    }

    public static void enter(Activity activity, String projectId, Integer deviceId, String deviceName, String productId) {
        // An empty or null project id starts nothing and gives no feedback.
        if (TextUtils.isEmpty(projectId)) {
            return;
        }

        Intent intent = new Intent(activity, HistoryPlaybackVideoEventsActivity.class);
        intent.putExtra(KEY_PROJECT_ID, projectId);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_DEVICE_NAME, deviceName);
        activity.startActivity(intent);
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();

        mProjectId = getIntent().getStringExtra(KEY_PROJECT_ID);
        // -1 is the fallback when the extra is absent; below it becomes null so the rest of the
        // class tests for null.
        mDeviceId = getIntent().getIntExtra(KEY_DEVICE_ID, -1);
        mDeviceName = getIntent().getStringExtra(KEY_DEVICE_NAME);
        mProductId = getIntent().getStringExtra(KEY_PRODUCT_ID);


        if (mDeviceId == -1) {
            mDeviceId = null;
        } else {
            // The part is only built when both ids are present; without it the time picker stores
            // times but does not start playback.
            if (mProductId != null && mProjectId != null) {
                mCVideoPart = new HistoryPlaybackVideoPart();
                mCVideoPart.setDeviceId(mDeviceId);
                mCVideoPart.setProductId(mProductId);
                mCVideoPart.setProjectId(mProjectId);
                mCVideoPart.setDeviceName(mDeviceName);
            }
        }

        mViewModel = new ViewModelProvider(this).get(HistoryPlaybackViewModel.class);
        historyViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);


        // Registered here, before the activity starts, as AndroidX requires. The returned offset
        // is kept for the next visit to the same day, and a returned part is played exactly as a
        // list click would.
        mMoreActivityLauncher = registerForActivityResult(new HistoryPlaybackMoreResultContract(), result -> {
            mCurrentDayOffset.set(result.getOffset());

            if (result.getVideoPart() != null) {
                // 播放视频
                historyViewModel.playBack(result.getVideoPart());
                // 进度查询
                progressInfo();
                // 刷新当前播放视频
                refreshCurrentVideoPart(result.getVideoPart());
            }
        });


        // Runs after both view models and the launcher exist, because initView calls progressInfo
        // and setSpeedControl, which read historyViewModel.
        initView();
    }

    @Override
    protected void onDataBindingCreated(XlinkIpcActivityHistoryPlaybackVideoEventsBinding binding) {
        // The light status bar flag only exists from API 23, so older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreateViewModel() {
        super.onCreateViewModel();
        // Event page observer. It needs mAdapter from initView, so initView must have run before
        // it gets any value.
        mViewModel.getVideoEventsTimerShaftViewModel().observe(this, response -> {
            switch (response.state) {
                case LOADING: {
                    // Only the first page shows the blocking loading dialog; later pages rely on
                    // the adapter's load-more state.
                    if (isFirstData.get()) {
                        showLoading();
                    }
                }
                break;

                case SUCCESS: {
                    dismissLoading();

                    boolean isNoMore = true;
                    if (response.data != null) {
                        offset.addAndGet(response.data.size());
                        // A full page of 10 leaves more to load; a page of 7 ends paging. A null
                        // page keeps isNoMore true, so paging stops.
                        isNoMore = response.data.size() < DEFAULT_PAGE_SIZE;

                        // compareAndSet flips only once: the first page replaces the list
                        // reference, and later pages are appended to that same list before it is
                        // handed back to the adapter.
                        if (isFirstData.compareAndSet(true, false)) {
                            // 设置数据
                            mVideoEventsList = response.data;
                            mAdapter.setList(mVideoEventsList);
                        } else {
                            // 添加更多
                            mVideoEventsList.addAll(response.data);
                            mAdapter.replace(mVideoEventsList);
                        }
                    }

                    if (isNoMore) {
                        mAdapter.loadingNoMore();
                    } else {
                        mAdapter.loadingCompleted();
                    }
                }
                break;
                case FAILED: {
                    // isFirstData stays unchanged here, so if the first page fails, the next
                    // success is still treated as the first page.
                    dismissLoading();
                    mAdapter.loadingError();
                }
                break;
            }
        });

        //获取播放地址
        historyViewModel.getHistory().observe(this, new Observer<ApiResponse<PlayerModel>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<PlayerModel> apiResponse) {
                // The player is bound to the history surface on every emission, before the state
                // is acted on.
                XlinkMediaPlayer player = historyViewModel.getHistoryPlayer();
                player.bindingSurface(getDataBinding().ipcHistory);
                switch (apiResponse.state) {
                    case LOADING: {
                        player.sendBuffering(true);
                        break;
                    }
                    case SUCCESS: {
                        // The seek bar accepts touches only when the player model reports playback
                        // control; otherwise setSpeedControl blocks it.
                        setSpeedControl(historyViewModel.getPlayerModel().isPlaybackControl());
                        player.playVideo(apiResponse.data.getPlayUrl(), true);
                        break;
                    }
                    case FAILED: {
                        setSpeedControl(false);
                        // Errors reach the player view with code -1 and the response message.
                        player.sendErrorMessage(-1, apiResponse.message);
                        break;
                    }
                    default:
                }
            }
        });
        historyViewModel.getProgressLiveData().observe(this, new Observer<ApiResponse<Integer>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<Integer> apiResponse) {
                // Progress updates arrive as SUCCESS or LOADING; only LOADING also pushes the
                // second into the player's own timer.
                if (apiResponse.state == ApiResponse.NetworkState.SUCCESS
                        || apiResponse.state == ApiResponse.NetworkState.LOADING) {

                    int progressSecond = apiResponse.data;
                    if (apiResponse.state == ApiResponse.NetworkState.LOADING) {
                        XlinkMediaPlayer player = historyViewModel.getHistoryPlayer();
                        player.setProgressTimerSecond(progressSecond);
                    }
                    int max = getDataBinding().progressHorizontal.getMax();
                    // Values past the bar's maximum are clamped: with max 600 and progress 615,
                    // the bar and label both show 600.
                    if (progressSecond <= max) {
                        getDataBinding().progressHorizontal.setProgress(progressSecond);
                        getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(progressSecond));
                    } else {
                        getDataBinding().progressHorizontal.setProgress(max);
                        getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(max));
                    }

                }
            }
        });
        historyViewModel.getChangeProgressLiveData().observe(this, new Observer<ApiResponse<Integer>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<Integer> apiResponse) {
                // Ends the buffering indicator started in onStopTrackingTouch. In both outcomes
                // the bar and label are set to the returned second; only success also moves the
                // player timer.
                getDataBinding().ipcHistory.getOnPlayerListener().onBufferingEnd();
                if (apiResponse.state == ApiResponse.NetworkState.SUCCESS) {
                    XlinkMediaPlayer player = historyViewModel.getHistoryPlayer();
                    player.setProgressTimerSecond(apiResponse.data);
                    getDataBinding().progressHorizontal.setProgress(apiResponse.data);
                    getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(apiResponse.data));
                } else {
                    getDataBinding().progressHorizontal.setProgress(apiResponse.data);
                    ToastUtil.getInstance().longToast(apiResponse.message);
                }
                getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(apiResponse.data));
            }
        });
        historyViewModel.getChangeSpeedLiveData().observe(this, new Observer<ApiResponse<Float>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<Float> apiResponse) {
                // Ends the buffering indicator started by the rewind or speed buttons, then toasts
                // the returned speed value, with the error message when the change failed.
                getDataBinding().ipcHistory.getOnPlayerListener().onBufferingEnd();
                if (apiResponse.state == ApiResponse.NetworkState.SUCCESS) {
                    XlinkMediaPlayer player = historyViewModel.getHistoryPlayer();
                    player.setProgressSpeed(apiResponse.data);
                    ToastUtil.getInstance().longToast("播放速度：" + String.valueOf(apiResponse.data));
                } else {
                    ToastUtil.getInstance().longToast(apiResponse.message + "\n播放速度：" + String.valueOf(apiResponse.data));
                }
            }
        });


        // Runs after every observer is registered, so the first page's LOADING and SUCCESS states
        // are both handled.
        initData();
    }

    private void initData() {
        // Resets paging so the next SUCCESS replaces the list. The window is recomputed from now:
        // with now = T, it runs from T − 345,600,000 ms to T.
        offset.set(0);
        isFirstData.set(true);

        long now = System.currentTimeMillis();
        mEventStartTime = new Date(now - DEFAULT_TIME_SPAN);
        mEventEndTime = new Date(now);

        mViewModel.requestTimerShaftData(mProjectId, mDeviceId, mEventStartTime, mEventEndTime);
    }

    private void initView() {
        XlinkIpcActivityHistoryPlaybackVideoEventsBinding binding = getDataBinding();

        if (!TextUtils.isEmpty(mDeviceName)) {
            binding.tvDeviceName.setText(mDeviceName);
        }

        // Both times are still null here, so the selector starts hidden.
        binding.setShowSelectTime(mDeviceStartTime != null || mDeviceEndTime != null);

        binding.tvSelectTime.setOnClickListener(v -> selectTime(true));
        // Opens the start picker when no start is set or an end already exists; with a start but
        // no end it opens the end picker instead.
        binding.tvPlaybackStartTime.setOnClickListener(v -> selectTime(mDeviceStartTime == null || mDeviceEndTime != null));
        binding.tvPlaybackEndTime.setOnClickListener(v -> selectTime(false));
        binding.ivBack.setOnClickListener(v -> finish());

        binding.tvDeviceName.setOnClickListener(view -> getDeviceWindows());

        // Fresh list for the adapter; the first successful page later replaces this reference.
        mVideoEventsList = new ArrayList<>();
        mAdapter = new BoundDayPartListAdapter(mVideoEventsList, DEFAULT_PAGE_SIZE);
        mAdapter.setOnHistoryPlaybackVideoPartClickListener(this);


        binding.rvList.setAdapter(mAdapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Load-more repeats the same request with the same window; no offset is passed here.
        mAdapter.setOnLoadMoreListener(() -> mViewModel.requestTimerShaftData(mProjectId, mDeviceId, mEventStartTime, mEventEndTime), getDataBinding().rvList);

        binding.progressHorizontal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stores the position before the drag as secondary progress, so
                // onStopTrackingTouch can pass both the new and the old position to
                // changeIpcProgress.
                seekBar.setSecondaryProgress(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking is ignored with no device or after completion; otherwise the buffering
                // indicator starts and stays until the change-progress observer ends it.
                if (historyViewModel.getPlayerModel().getDevice() != null && !getDataBinding().getIsCompletion()) {
                    getDataBinding().ipcHistory.getOnPlayerListener().onBufferingStart();
                    PlayerModel model = historyViewModel.getPlayerModel();
                    model.changeIpcProgress(seekBar.getProgress(), seekBar.getSecondaryProgress());
                }

            }
        });
        // All these views share one click listener that dispatches on the view id.
        binding.ivLandscape.setOnClickListener(playerOnclick);
        binding.ipcHistory.setOnClickListener(playerOnclick);
        binding.ivPlayPause.setOnClickListener(playerOnclick);
        binding.ivClose.setOnClickListener(playerOnclick);
        binding.tvCompletion.setOnClickListener(playerOnclick);
        binding.ivScreenshot.setOnClickListener(playerOnclick);
        // Keeps the binding's isPlaying and isCompletion flags in step with the player; errors and
        // completion also call stopAlive on the player model.
        binding.ipcHistory.setOnIPCPlayerListener(new OnIPCPlayerListener() {
            @Override
            public void onPlayerStatusChange(boolean isPlaying, int playerId) {
                getDataBinding().setIsPlaying(isPlaying);
            }

            @Override
            public void onPlayerError(int playerId, int errorCode) {
                getDataBinding().setIsPlaying(false);
                PlayerModel model = historyViewModel.getPlayerModel();
                if (model != null) {
                    model.stopAlive();
                }
            }

            @Override
            public void onPlayerCompletion(int playerId) {
                // While the completion flag is set, landscape, play/pause, seeking and screenshots
                // are refused until tv_completion is tapped or progressInfo clears it.
                getDataBinding().setIsCompletion(true);
                getDataBinding().setIsPlaying(false);
                PlayerModel model = historyViewModel.getPlayerModel();
                if (model != null) {
                    model.stopAlive();
                }
            }

            @Override
            public void onPlayerDeviceChange(int playerId) {
            }
        });
        // Shows the controls at start and schedules them to hide after 15 seconds.
        showControl(false);

        // With no device, the player placeholder becomes a prompt whose last two characters are
        // drawn as a 50×50 icon: the text has 7 characters, so the span covers indices 5 to 7.
        if (mDeviceId == null) {
            String text = "选择设备" + " 图标";
            int lengthIcon = text.length();
            SpannableStringBuilder strBuider = new SpannableStringBuilder(text);
            Drawable drawable = getResources().getDrawable(R.drawable.histaor_select_ic);
            drawable.setBounds(0, 0, 50, 50);
            ImageSpan imageSpan = new ImageSpan(drawable);
            strBuider.setSpan(imageSpan, lengthIcon - 2, lengthIcon, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.ipcHistory.setTvStatusDefault(strBuider);
        }
        // The seek bar starts at 0 and ignores touches until a playback with control succeeds.
        progressInfo();
        setSpeedControl(false);
    }

    private View.OnClickListener playerOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Closing returns to portrait; landscape is refused once playback has completed.
            if (id == R.id.iv_close) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (id == R.id.iv_landscape) {
                if (!getDataBinding().getIsCompletion()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (id == R.id.iv_play_pause) {
                if (getDataBinding().getIsCompletion()) {
                    return;
                }

                // Each play/pause tap also shows the controls and restarts the 15-second hide
                // timer.
                showControl(false);
                if (historyViewModel.getPlayerModel().getDevice() == null) {
                    ToastUtil.getInstance().shortToast(R.string.xlink_ipc_player_no_device);
                    return;
                }
                XlinkMediaPlayer player = historyViewModel.getHistoryPlayer();
                // After a play error the device's playback is requested again rather than resumed;
                // otherwise the tap toggles pause and play.
                if (player.isPlayError()) {
                    PlayerDevice device = historyViewModel.getPlayerModel().getDevice();
                    if (device != null) {
                        historyViewModel.playback(device);
                    }
                } else if (player.isPlaying()) {
                    player.pausePlayer();
                } else {
                    player.startPlayer();
                }
            } else if (id == R.id.iv_player_rew) {
                // Rewind and speed start a buffering indicator that the change-speed observer ends
                // once the model reports back.
                PlayerModel playerModel = historyViewModel.getPlayerModel();
                if (playerModel.getDevice() != null) {
                    getDataBinding().ipcHistory.getOnPlayerListener().onBufferingStart();
                    playerModel.velocityRew();
                }
            } else if (id == R.id.iv_player_speed) {
                PlayerModel playerModel = historyViewModel.getPlayerModel();
                if (playerModel.getDevice() != null) {
                    getDataBinding().ipcHistory.getOnPlayerListener().onBufferingStart();
                    playerModel.velocitySpeed();
                }
            } else if (id == R.id.ll_playing) {
                if (getDataBinding().getIsCompletion()) {
                    return;
                }
                // Only resumes a paused player; a playing one is left alone.
                XlinkMediaPlayer player = historyViewModel.getHistoryPlayer();
                if (player.isPause() && !player.isPlaying()) {
                    player.startPlayer();
                }
            } else if (id == 2131297148) {
                // 出错时重新播放，没有设备时选择设备
                if (getDataBinding().getIsCompletion()) {
                    return;
                }
                PlayerDevice device = historyViewModel.getPlayerModel().getDevice();
                if (device != null) {
                    XlinkMediaPlayer player = historyViewModel.getHistoryPlayer();
                    if (player.isPlayError()) {
                        historyViewModel.playback(device);
                    }
                } else {
                    getDeviceWindows();
                }
            } else if (id == R.id.tv_completion) {
                // Clears the completion flag and replays the model's current device from the
                // start.
                PlayerDevice device = historyViewModel.getPlayerModel().getDevice();
                getDataBinding().setIsCompletion(false);
                if (device != null) {
                    historyViewModel.playback(device);
                }
            } else if (id == R.id.ipc_player) {
                // Tapping the video toggles the control overlay.
                showControl(true);
            } else if (id == R.id.iv_screenshot) {
                if (getDataBinding().getIsCompletion()) {
                    return;
                }
                saveScreenShot();
            }
        }
    };

    /**
     * Called after each new playback request: it clears completion, zeroes the bar and label, and
     * sets the maximum from historyViewModel.getHistoryTime().
     */
    private void progressInfo() {
        getDataBinding().setIsCompletion(false);
        getDataBinding().progressHorizontal.setProgress(0);
        getDataBinding().progressHorizontal.setMax(historyViewModel.getHistoryTime());
        getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(0));
    }

    /**
     * The first call builds the dialog, anchors it below the player and loads device groups; later
     * calls reuse it and call isGroupNull instead. Both paths end in show.
     */
    public void getDeviceWindows() {
        if (deviceDialog == null) {
            DeviceViewModel deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
            deviceDialog = new DeviceDialog(HistoryPlaybackVideoEventsActivity.this, deviceModel -> {
                deviceDialog.dismiss();
                try {

                    // Parsed before any state changes, so a NumberFormatException leaves id, name
                    // and events untouched, though the dialog is already dismissed.
                    mDeviceId = Integer.valueOf(deviceModel.getDeviceId());
                    mDeviceName = deviceModel.getName();
                    getDataBinding().tvDeviceName.setText(deviceModel.getName());

                    // 刷新事件
                    initData();

                    // Project and product come from the chosen device, not from the intent, so the
                    // part matches the new device.
                    mCVideoPart = new HistoryPlaybackVideoPart();
                    mCVideoPart.setDeviceId(mDeviceId);
                    mCVideoPart.setProductId(deviceModel.getProductId());
                    mCVideoPart.setProjectId(deviceModel.getProjectId());
                    mCVideoPart.setDeviceName(mDeviceName);
                    //刷新播放器显示
                    getDataBinding().ipcHistory.setTvStatusDefault("");
                    //初始化播放器
                    if (historyViewModel.getPlayerModel().getDevice() != null) {
                        // Only when the player already has a device is the surface refreshed, the
                        // device swapped, and the range cleared and hidden; otherwise the player
                        // model is left as it was.
                        XlinkMediaPlayer player = historyViewModel.getHistoryPlayer();
                        player.refurbishSurface();
                        PlayerModel playerModel = historyViewModel.getPlayerModel();
                        playerModel.setDevice(deviceModel.toLocationDevice());
                        mDeviceStartTime = null;
                        mDeviceEndTime = null;
                        getDataBinding().setShowSelectTime(false);
                        progressInfo();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }, deviceViewModel);
            deviceDialog.setIsHistory(true);
            deviceDialog.showAsDropDown(getDataBinding().ipcHistory);
            deviceViewModel.refreshDeviceGroup();
        } else {
            deviceDialog.isGroupNull();
        }
        deviceDialog.show();
    }

    @Override
    public void onHistoryPlaybackVideoPartClick(HistoryPlaybackVideoPart videoPart) {
        // Same steps as a result from the "more" screen: play, reset progress, then show the
        // part's device and range.
        if (videoPart != null) {
            // 播放视频
            historyViewModel.playBack(videoPart);
            // 进度查询
            progressInfo();
            // 刷新当前播放视频
            refreshCurrentVideoPart(videoPart);
        }
    }


    /**
     * 刷新当前播放视频
     */
    private void refreshCurrentVideoPart(HistoryPlaybackVideoPart videoPart) {
        if (videoPart == null) {
            return;
        }
        mCVideoPart = videoPart;
        mDeviceName = mCVideoPart.getDeviceName();
        getDataBinding().tvDeviceName.setText(mCVideoPart.getDeviceName());

        // The part's start and end are read as epoch milliseconds; both dates are non-null
        // afterwards, so the selector becomes visible.
        mDeviceStartTime = new Date(mCVideoPart.getStartTime());
        getDataBinding().tvPlaybackStartTime.setText(sdf.format(mDeviceStartTime));
        mDeviceEndTime = new Date(mCVideoPart.getEndTime());
        getDataBinding().tvPlaybackEndTime.setText(sdf.format(mDeviceEndTime));

        getDataBinding().setShowSelectTime(mDeviceStartTime != null || mDeviceEndTime != null);
    }

    @Override
    public void onTimeVideoPartMoreClick(Calendar calendar) {
        // A different day resets the saved offset to 0; the same day reopens the "more" screen at
        // the offset it last returned.
        String selectDay = daySdf.format(calendar.getTime());
        if (!TextUtils.equals(selectDay, mCurrentDay)) {
            mCurrentDayOffset.set(0);
            mCurrentDay = selectDay;
        }

        Intent intent = HistoryPlaybackVideoEventsMoreActivity.launcherIntent(this, mProjectId, mDeviceId, calendar, mCurrentDayOffset.get());
        mMoreActivityLauncher.launch(intent);
    }

    private void selectTime(boolean isStartTime) {
        // The picker opens on the current start or end time, or on now when that time is unset.
        Calendar selectedDate = Calendar.getInstance();
        if (isStartTime) {
            if (mDeviceStartTime != null) {
                selectedDate.setTime(mDeviceStartTime);
            }
        } else {
            if (mDeviceEndTime != null) {
                selectedDate.setTime(mDeviceEndTime);
            }
        }

        TimePickerBuilder builder = new TimePickerBuilder(this,
                (date, v) -> {
                    // Picking a start stores it and goes straight to the end picker; the part's
                    // start is updated, but nothing plays until an end is chosen.
                    if (isStartTime) {
                        mDeviceStartTime = date;
                        getDataBinding().tvPlaybackStartTime.setText(sdf.format(date));
                        selectTime(false);
                        if (mCVideoPart != null) {
                            mCVideoPart.setStartTime(mDeviceStartTime.getTime());
                        }
                    } else {
                        // An end earlier than the start is rejected with a toast and nothing
                        // changes; the picker's lower bound below already keeps most such picks
                        // out.
                        if (date.before(mDeviceStartTime)) {
                            ToastUtil.getInstance().longToast("结束时间不能小于开始时间");
                        } else {
                            mDeviceEndTime = date;
                            getDataBinding().tvPlaybackEndTime.setText(sdf.format(date));
                            if (mCVideoPart != null) {
                                // Playback only starts when a part exists; without one the end
                                // time is stored for display only.
                                mCVideoPart.setEndTime(mDeviceEndTime.getTime());
                                //播放视频
                                historyViewModel.playBack(mCVideoPart);
                                // 进度查询
                                progressInfo();
                            }
                        }
                    }

                    getDataBinding().setShowSelectTime(mDeviceStartTime != null || mDeviceEndTime != null);
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(false)
                .setTitleText(isStartTime ? "请选择开始时间" : "请选择结束时间")
                .isCyclic(false)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false);
        // Earliest pick is year 2000 at today's date and time; the end picker instead starts at
        // the chosen start. The latest pick is always now.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 2000);
        if (!isStartTime && mDeviceStartTime != null) {
            startDate.setTime(new Date(mDeviceStartTime.getTime()));
        }
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        builder.setRangDate(startDate, endDate);
        builder.build().show();
    }

    private void saveScreenShot() {
        // Screenshots need a device and a playing player; a paused or failed player gets a toast.
        PlayerDevice device = historyViewModel.getPlayerModel().getDevice();
        if (device != null) {
            XlinkMediaPlayer player = historyViewModel.getHistoryPlayer();
            if (player == null || !player.isPlaying()) {
                ToastUtil.getInstance().longToast(R.string.xlink_ipc_player_play_not);
                return;
            }
            // Request code 100 must match the check in onRequestPermissionsResult, which calls
            // this method again once the user grants it.
            if (PermissionsUtil.isReadWriteExternalStorage(this, 100)) {
                // The loading dialog stays up until BitmapUtils reports success or failure.
                showLoading();
                // On success the saved image path, device id and project id go to
                // AddVideoEventActivity.
                BitmapUtils.saveScreenShot(this, player.getScreenShot(), new BitmapUtils.OnBitmapSaveListener() {
                    @Override
                    public void onSaveSucceed(String path) {
                        dismissLoading();
                        Intent intent = new Intent(HistoryPlaybackVideoEventsActivity.this, AddVideoEventActivity.class);
                        intent.putExtra("PATH", path);
                        intent.putExtra("device_id", device.getDeviceId());
                        intent.putExtra("project_id", device.getProjectId());
                        startActivity(intent);

                    }

                    @Override
                    public void onSaveError(String error) {
                        dismissLoading();
                        ToastUtil.getInstance().longToast(R.string.xlink_device_alerts_screenshot_error);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Counts as granted only when the array is non-empty and every entry is granted, so an
            // empty result from a cancelled request is treated as a denial.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                saveScreenShot();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A touch listener that returns true consumes every touch, so the bar cannot be dragged; null
     * restores normal seeking.
     */
    private void setSpeedControl(boolean open) {
        XlinkIpcActivityHistoryPlaybackVideoEventsBinding binding = getDataBinding();

        if (open) {
            binding.progressHorizontal.setOnTouchListener(null);
        } else {
            binding.progressHorizontal.setOnTouchListener((v, event) -> true);
        }
    }

    /**
     * Message 1 hides the control overlay; it is posted by showControl with a 15-second delay.
     */
    private final Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            getDataBinding().setShowControl(false);
        }
        return false;
    });

    /**
     * A tap toggles the overlay and only arms the hide timer when showing it. Other calls always
     * show it and restart the 15-second timer, so repeated calls keep it visible.
     */
    private void showControl(boolean isClick) {
        if (isClick) {
            boolean isShow = getDataBinding().getShowControl();
            handler.removeMessages(1);
            if (isShow) {
                getDataBinding().setShowControl(false);
            } else {
                getDataBinding().setShowControl(true);
                handler.sendMessageDelayed(handler.obtainMessage(1), 15 * 1000);
            }
        } else {
            if (!getDataBinding().getShowControl()) {
                getDataBinding().setShowControl(true);
            }
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), 15 * 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing the screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title and controls and gives the player full height; portrait sets
        // height 0, so the constraints size the player again.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getDataBinding().ipcHistory.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewUtils.hideSystemUI(getWindow());
            getDataBinding().llcControlLayout.setVisibility(View.GONE);
            getDataBinding().llTitle.setVisibility(View.GONE);
            getDataBinding().ivClose.setVisibility(View.VISIBLE);
            getDataBinding().llTitle.setVisibility(View.GONE);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getDataBinding().llTitle.setVisibility(View.VISIBLE);
            getDataBinding().llTitle.setVisibility(View.VISIBLE);
            ViewUtils.showSystemUI(getWindow());
            params.height = 0;
            getDataBinding().llcControlLayout.setVisibility(View.VISIBLE);
            getDataBinding().ivClose.setVisibility(View.GONE);
        }
        getDataBinding().ipcHistory.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        // Clears the shared static player reference and drops any pending hide message, so the
        // handler cannot touch the binding after destroy.
        super.onDestroy();
        IPCConstantInfo.historyPlayerTemp = null;
        handler.removeCallbacksAndMessages(null);
    }
}
