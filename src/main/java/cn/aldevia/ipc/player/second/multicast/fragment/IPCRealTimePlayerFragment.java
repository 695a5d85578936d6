/*
 * Drives a four-pane live camera view. Each of the four player surfaces is keyed in playerViews by
 * its own view id, and that same id is the index LiveViewModel uses for its players and player
 * models. Play requests arrive on four LiveData streams and go to one shared observer, which binds
 * the matching surface and then plays, buffers or shows an error. Taps on a surface select it,
 * toggle the control bar or open a device picker. The current index held in LiveViewModel decides
 * which device the play/pause, capture, favourite, pan-tilt and history actions act on, and a
 * delayed screenshot of each prepared stream is stored as that device's history entry.
 * onDataBindingCreated reads liveViewModel, so it depends on onCreateViewModel having run first.
 */
package cn.aldevia.ipc.player.second.multicast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.base.BaseFragment;
import cn.aldevia.ipc.player.second.binding.DataBoundListAdapter;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.config.IPCRestfulEnum;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcPlayerFragmentRealtimeBinding;
import cn.aldevia.ipc.player.second.db.model.Collect;
import cn.aldevia.ipc.player.second.db.model.NewDevice;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.CollectInfo;
import cn.aldevia.ipc.player.second.model.PlayerModel;
import cn.aldevia.ipc.player.second.model.SettingItem;
import cn.aldevia.ipc.player.second.multicast.CollectionActivity;
import cn.aldevia.ipc.player.second.multicast.IPCControlActivity;
import cn.aldevia.ipc.player.second.multicast.IPCPlayerOrientationChangeable;
import cn.aldevia.ipc.player.second.multicast.fragment.adapter.HistoryAdapter;
import cn.aldevia.ipc.player.second.multicast.fragment.adapter.OptionAdapter;
import cn.aldevia.ipc.player.second.multicast.widget.DeviceDialog;
import cn.aldevia.ipc.player.second.utils.BitmapUtils;
import cn.aldevia.ipc.player.second.utils.PermissionsUtil;
import cn.aldevia.ipc.player.second.utils.ToastUtil;
import cn.aldevia.ipc.player.second.videoevent.AddVideoEventActivity;
import cn.aldevia.ipc.player.second.videoevent.HistoryPlaybackVideoEventsActivity;
import cn.aldevia.ipc.player.second.vm.CollectionViewModel;
import cn.aldevia.ipc.player.second.vm.DeviceViewModel;
import cn.aldevia.ipc.player.second.vm.LiveViewModel;
import cn.aldevia.ipc.player.second.vm.LocalDeviceViewModel;
import cn.aldevia.ipc.player.second.widgets.DoubleClickListener;
import cn.aldevia.ipc.player.second.widgets.MaskableImageView;
import cn.aldevia.ipc.player.second.widgets.foldview.view.SpaceItemHorizontalDecoration;
import cn.aldevia.router.BARouter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldevia.ipc.player.AbXlinkMedaiPlayer;
import com.aldevia.ipc.player.IPCPlayerSurface;
import com.aldevia.ipc.player.OnIPCPlayerListener;
import com.aldevia.ipc.player.XlinkMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves three listener roles itself: item clicks from both the option and history lists,
 * orientation changes passed in through IPCPlayerOrientationChangeable, and clicks on toolbar
 * views, each dispatched by adapter type or view id.
 */
public class IPCRealTimePlayerFragment extends BaseFragment<XlinkIpcPlayerFragmentRealtimeBinding> implements DataBoundListAdapter.OnItemClickListener, IPCPlayerOrientationChangeable, View.OnClickListener {
    private OptionAdapter optionAdapter;
    private HistoryAdapter historyAdapter;
    private List<SettingItem> settingItems;
    private LocalDeviceViewModel localDeviceViewModel;
    private LiveViewModel liveViewModel;
    private CollectionViewModel collectionViewModel;
    private DeviceViewModel deviceViewModel;
    private DeviceDialog deviceDialog;
    /**
     * Maps each player surface's view id to the surface. View ids double as player indexes
     * throughout, so checkSelect and changeScale ignore any id missing from this map.
     */
    private ArrayMap<Integer, IPCPlayerSurface> playerViews;
    /**
     * Message 1 is the control-bar auto-hide timer. showControl removes any earlier copy before
     * posting a new one 15 seconds ahead, so only the latest timeout takes effect. Returning false
     * lets the handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(message -> {
        if (message.what == 1) {
            getDataBinding().setIsShowControl(false);
        }
        return false;
    });

    /**
     * 云台控制
     */
    private BottomSheetDialog yunControlSheetDialog;

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
    }

    @Override
    protected void onCreateViewModel() {
        super.onCreateViewModel();
        // All four ViewModels come from the host activity's ViewModelProvider, so they are shared
        // with that activity and with anything else using the same provider.
        collectionViewModel = new ViewModelProvider(getActivity()).get(CollectionViewModel.class);
        localDeviceViewModel = new ViewModelProvider(getActivity()).get(LocalDeviceViewModel.class);
        liveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
        deviceViewModel = new ViewModelProvider(getActivity()).get(DeviceViewModel.class);

        // Both collection results are observed but their branches are empty. The favourite icon is
        // driven by the flag onClick flips before the request and by liveViewModel.getCollection.
        collectionViewModel.getAddCollect().observe(this, new Observer<ApiResponse<CollectInfo>>() {
            @Override
            public void onChanged(ApiResponse<CollectInfo> apiResponse) {
                switch (apiResponse.state) {
                    case SUCCESS:

                        break;
                    case FAILED:

                        break;
                }
            }
        });

        collectionViewModel.getRemoveCollection().observe(this, new Observer<ApiResponse<CollectInfo>>() {
            @Override
            public void onChanged(ApiResponse<CollectInfo> apiResponse) {
                switch (apiResponse.state) {
                    case SUCCESS:

                        break;
                    case FAILED:

                        break;
                }
            }
        });

        // One observer serves all four play streams. The index in the response data picks the
        // surface, and responses for an index with no surface are dropped. The player is bound to
        // the surface before the state is applied, so play, buffering or error output lands on
        // that pane.
        Observer<ApiResponse<PlayerModel>> playerObserver = new Observer<ApiResponse<PlayerModel>>() {
            @Override
            public void onChanged(ApiResponse<PlayerModel> playerModelApiResponse) {
                int playerIndex = playerModelApiResponse.data.getIndex();
                IPCPlayerSurface playerSurface = playerViews.get(playerIndex);
                if (playerSurface != null) {
                    XlinkMediaPlayer xlinkMediaPlayer = liveViewModel.getXlinkPlayer(playerIndex);
                    xlinkMediaPlayer.bindingSurface(playerSurface);
                    // Only the selected pane sets the toolbar's has-device flag.
                    if (playerIndex == liveViewModel.getCurrentIndex()) {
                        getDataBinding().setIsDevice(true);
                    }
                    switch (playerModelApiResponse.state) {
                        case SUCCESS:
                            xlinkMediaPlayer.playVideo(playerModelApiResponse.data.getPlayUrl(), false);
                            break;
                        case LOADING:
                            xlinkMediaPlayer.sendBuffering(true);
                            break;
                        case FAILED:
                            xlinkMediaPlayer.sendErrorMessage(-1, playerModelApiResponse.message);
                            break;
                    }
                }
            }
        };

        // The same observer instance is registered on all four streams; every registration uses
        // this fragment as owner, which LiveData accepts.
        liveViewModel.getPlayOne().observe(this, playerObserver);

        liveViewModel.getPlaySecond().observe(this, playerObserver);

        liveViewModel.getPlayThree().observe(this, playerObserver);

        liveViewModel.getPlayFour().observe(this, playerObserver);

        // Scrolls to position 0 before replacing the list, so the view starts from the list's
        // beginning. Null and empty lists both set the empty-history flag.
        localDeviceViewModel.getHistoryResult().observe(this, new Observer<List<PlayerDevice>>() {
            @Override
            public void onChanged(List<PlayerDevice> playerDevices) {
                getDataBinding().rvBrowseRecently.smoothScrollToPosition(0);
                historyAdapter.replace(playerDevices);
                if (playerDevices != null && playerDevices.size() > 0) {
                    getDataBinding().setIsHistoryEmpty(false);
                } else {
                    getDataBinding().setIsHistoryEmpty(true);
                }
            }
        });

        // Favourite lookups started by getlayerDeviceFavorite are delivered here and set the
        // favourite icon.
        liveViewModel.getCollection().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFavorite) {
                getDataBinding().setIsFavorite(isFavorite);
            }
        });

        // The history load is requested only after its observer is attached.
        localDeviceViewModel.getHistory();
    }

    @Override
    protected void onDataBindingCreated(XlinkIpcPlayerFragmentRealtimeBinding dataBinding) {
        playerViews = new ArrayMap<>();

        playerViews.put(dataBinding.ipc1.getId(), dataBinding.ipc1);
        playerViews.put(dataBinding.ipc2.getId(), dataBinding.ipc2);
        playerViews.put(dataBinding.ipc3.getId(), dataBinding.ipc3);
        playerViews.put(dataBinding.ipc4.getId(), dataBinding.ipc4);

        // One listener serves all four surfaces. The view's id names the pane, except for the
        // error overlay and the refresh button, which use their parent surface's id.
        final DoubleClickListener onClickListener = new DoubleClickListener(new DoubleClickListener.DoubleClickCallBack() {
            @Override
            public void oneClick(View view) {
                int playerIndex = view.getId();
                // A tap on the overlay or refresh button resolves to the parent surface. If that
                // player is in error, the live stream is restored for the pane's device, or
                // nothing happens if the pane has none. If the overlay was tapped while paused and
                // not playing, playback resumes. In any other case the tap falls through and is
                // handled like a tap on that pane.
                if (view.getId() == R.id.ll_play_error || view.getId() == R.id.tv_refresh) {
                    playerIndex = ((View) view.getParent()).getId();
                    XlinkMediaPlayer xlinkMediaPlayer = liveViewModel.getXlinkPlayer(playerIndex);
                    if (xlinkMediaPlayer.isPlayError()) {
                        PlayerModel playerModel = liveViewModel.getPlayerModel(playerIndex);
                        PlayerDevice playerDevice = playerModel.getDevice();
                        if (playerDevice != null) {
                            liveViewModel.restorePlayLive(playerIndex, playerDevice);
                        }
                        return;
                    }

                    if (view.getId() == R.id.ll_play_error && xlinkMediaPlayer.isPause() && !xlinkMediaPlayer.isPlaying()) {
                        xlinkMediaPlayer.startPlayer();
                        return;
                    }
                }
                // A tap on the already selected pane opens the device picker when the pane has no
                // device, and otherwise toggles the control bar. A tap on another pane selects it.
                if (liveViewModel.getCurrentIndex() == playerIndex) {
                    if (liveViewModel.getCurrentPlayerModel().getDevice() == null) {
                        showDeviceList();
                    } else {
                        showControl(true);
                    }
                } else {
                    checkSelect(playerIndex, liveViewModel.getCurrentIndex());
                }

            }

            @Override
            public void doubleClick(View view) {
                // Double taps on the error overlay or refresh button are ignored.
                if (view.getId() == R.id.ll_play_error || view.getId() == R.id.tv_refresh) {
                    return;
                }
                // checkSelect stores the new current index (when the id is in playerViews) before
                // changeScale reads it, so changeScale acts on the pane just double-tapped.
                checkSelect(view.getId(), liveViewModel.getCurrentIndex());
                changeScale(liveViewModel.getCurrentIndex());
            }
        });

        // Shared by all four surfaces. Status and error callbacks change the toolbar's playing
        // flag only when their index is the selected one.
        OnIPCPlayerListener onIPCPlayerListener = new OnIPCPlayerListener() {
            @Override
            public void onPlayerStatusChange(boolean isPlaying, int index) {
                if (index == liveViewModel.getCurrentIndex()) {
                    getDataBinding().setIsPlaying(isPlaying);
                }
            }

            @Override
            public void onPlayerDeviceChange(int index) {
                // Refreshes the toolbar from the currently selected model, whichever index
                // reported the change.
                PlayerModel playerModel = liveViewModel.getCurrentPlayerModel();
                if (playerModel.getDevice() == null) {
                    getDataBinding().setIsDevice(false);
                    getDataBinding().setIsFavorite(false);
                    getDataBinding().setIsYunControl(false);
                } else {
                    getDataBinding().setIsDevice(true);
                    getDataBinding().setIsYunControl(playerModel.getDevice().isPtzControl());
                    liveViewModel.getlayerDeviceFavorite(playerModel.getDevice().getDeviceId());
                }
            }

            // An error on any pane calls stopAlive on that pane's model and refreshes the device,
            // pan-tilt and favourite flags from that model's device. A null model for the index is
            // skipped.
            @Override
            public void onPlayerError(int index, int what) {
                if (index == liveViewModel.getCurrentIndex()) {
                    getDataBinding().setIsPlaying(false);
                }
                PlayerModel playerModel = liveViewModel.getPlayerModel(index);
                if (playerModel != null) {
                    playerModel.stopAlive();
                    PlayerDevice playerDevice = playerModel.getDevice();
                    if (playerDevice == null) {
                        getDataBinding().setIsFavorite(false);
                        getDataBinding().setIsYunControl(false);
                        getDataBinding().setIsDevice(false);
                    } else {
                        getDataBinding().setIsDevice(true);
                        getDataBinding().setIsYunControl(playerDevice.isPtzControl());
                        liveViewModel.getlayerDeviceFavorite(playerDevice.getDeviceId());
                    }
                }
            }

            @Override
            public void onPlayerCompletion(int index) {
                XlinkMediaPlayer xlinkMediaPlayer = liveViewModel.getXlinkPlayer(index);
                // Completion is reported through sendErrorMessage with code -1 and a fixed text,
                // the same call the FAILED play state uses.
                if (xlinkMediaPlayer != null) xlinkMediaPlayer.sendErrorMessage(-1, "播放结束");
            }
        };

        dataBinding.ipc1.setOnClickListener(onClickListener);
        dataBinding.ipc1.setOnIPCPlayerListener(onIPCPlayerListener);
        dataBinding.ipc2.setOnClickListener(onClickListener);
        dataBinding.ipc2.setOnIPCPlayerListener(onIPCPlayerListener);
        dataBinding.ipc3.setOnClickListener(onClickListener);
        dataBinding.ipc3.setOnIPCPlayerListener(onIPCPlayerListener);
        dataBinding.ipc4.setOnClickListener(onClickListener);
        dataBinding.ipc4.setOnIPCPlayerListener(onIPCPlayerListener);
        // Prepared callbacks from every player in LiveViewModel go to saveHistory with that
        // player's index, so each stream that starts gets a history entry attempt.
        AbXlinkMedaiPlayer.OnXlinkPreparedListener onXlinkPreparedListener = new AbXlinkMedaiPlayer.OnXlinkPreparedListener() {
            @Override
            public void onPrepared(int index) {
                saveHistory(index);
            }
        };
        for (XlinkMediaPlayer xlinkMediaPlayer : liveViewModel.getXlinkPlayerList()) {
            xlinkMediaPlayer.setOnXlinkPreparedListener(onXlinkPreparedListener);
        }

        dataBinding.ivLandscape.setOnClickListener(this);


        // These ids are what onItemClick switches on: 0 opens CollectionActivity through the
        // result launcher, 1 opens the device picker, and 2 navigates to the H5 route.
        settingItems = new ArrayList<>();
        settingItems.add(new SettingItem(0, 2131231834, getString(2131821241)));
        settingItems.add(new SettingItem(1, 2131231836, getString(2131821246)));
        settingItems.add(new SettingItem(2, 2131231835, getString(2131821244)));

        optionAdapter = new OptionAdapter();

        historyAdapter = new HistoryAdapter();
        historyAdapter.setOnItemClickListener(this);
        // Overrides smooth scrolling for the history list, which the history observer uses to jump
        // back to position 0.
        dataBinding.rvBrowseRecently.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                final LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    private static final float MILLISECOND = 150f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns milliseconds per pixel as 150 divided by the screen density. For
                        // example, at densityDpi 480 this is 0.3125 ms per pixel, so a 960 px
                        // scroll takes 300 ms.
                        return MILLISECOND / displayMetrics.densityDpi;
                    }

                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Ignores snapPreference and returns the offset that puts the item's start
                        // at the box start. For example, an item starting at 40 px in a box
                        // starting at 0 gives -40.
                        return boxStart - viewStart;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        });

        dataBinding.rvBrowseRecently.addItemDecoration(
                new SpaceItemHorizontalDecoration(
                        getResources().getDimensionPixelSize(2131165681)
                        , getResources().getDimensionPixelSize(2131165680)));
        dataBinding.rvBrowseRecently.setAdapter(historyAdapter);



        dataBinding.llChange.setOnClickListener(this);

        dataBinding.llCapture.setOnClickListener(this);

        dataBinding.llYun.setOnClickListener(this);

        dataBinding.llEvent.setOnClickListener(this);

        dataBinding.llHistory.setOnClickListener(this);

        dataBinding.ivFavorite.setOnClickListener(this);

        dataBinding.rvOption.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        dataBinding.rvOption.setAdapter(optionAdapter);
        optionAdapter.replace(settingItems);
        optionAdapter.setOnItemClickListener(this);

        dataBinding.ivPlayPause.setOnClickListener(this);

        dataBinding.setIsShowControl(false);

        dataBinding.ivClose.setOnClickListener(this);

        // Selects the first pane at startup. checkSelect always shows the controls and arms the
        // 15-second hide, even when ipc1 is already current.
        checkSelect(dataBinding.ipc1.getId(), liveViewModel.getCurrentIndex());
        // History stays marked empty until the history observer reports a non-empty list.
        dataBinding.setIsHistoryEmpty(true);

        // Launched for option id 0. A RESULT_OK result carrying a Collect under collectionData is
        // converted to a player device and played live. Cancelled results and missing data do
        // nothing.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                    Collect collectionData = (Collect) result.getData().getSerializableExtra("collectionData");
                    if (collectionData != null) {
                        liveViewModel.playLive(collectionData.toPlayerDevice());
                    }
                }
            }
        });
    }

    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * When doubleClick is true, the bar toggles: if hidden it is shown with a fresh 15-second
     * hide, and if shown it is hidden at once. Both paths first cancel any pending hide. When
     * doubleClick is false, the bar is always shown and the timer restarts; for example, taps at 0
     * s and 10 s hide it at 25 s.
     */
    private void showControl(boolean doubleClick) {
        if (doubleClick) {
            boolean isShowControl = getDataBinding().getIsShowControl();
            handler.removeMessages(1);
            if (!isShowControl) {
                getDataBinding().setIsShowControl(true);
                handler.sendMessageDelayed(handler.obtainMessage(1), 15000);
            } else {
                getDataBinding().setIsShowControl(false);
            }
        } else {
            if (!getDataBinding().getIsShowControl()) {
                getDataBinding().setIsShowControl(true);
            }
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), 15000);
        }
    }

    /**
     * Indexes are surface view ids. The control bar is always refreshed first, and the method
     * returns early if the selection is unchanged. Otherwise it deselects the old pane and selects
     * the new one. It then syncs the playing, device, pan-tilt and favourite state from the new
     * pane's model and player, and only then stores the new index as current. An id not in
     * playerViews leaves the current index as it was.
     */
    public void checkSelect(int selectIndex, int preSelectIndex) {
        showControl(false);
        if (selectIndex == preSelectIndex) return;
        if (playerViews.containsKey(preSelectIndex)) {
            IPCPlayerSurface preCheckView = playerViews.get(preSelectIndex);
            preCheckView.setSelect(false);
        }
        if (playerViews.containsKey(selectIndex)) {
            IPCPlayerSurface checkView = playerViews.get(selectIndex);
            checkView.setSelect(true);
            PlayerModel checkPlayerModel = liveViewModel.getPlayerModel(selectIndex);
            PlayerDevice checkPlayerDevice = checkPlayerModel.getDevice();
            if (checkPlayerDevice == null) {
                getDataBinding().setIsPlaying(false);
                liveViewModel.getlayerDeviceFavorite(null);
                getDataBinding().setIsYunControl(false);
                getDataBinding().setIsDevice(false);
                // When the previous index is -1, the picker is not opened even though the new pane
                // has no device.
                if (preSelectIndex != -1) {
                    showDeviceList();
                }
            } else {
                getDataBinding().setIsDevice(true);
                XlinkMediaPlayer xlinkMediaPlayer = liveViewModel.getXlinkPlayer(selectIndex);
                getDataBinding().setIsPlaying(xlinkMediaPlayer.isPlaying());
                liveViewModel.getlayerDeviceFavorite(checkPlayerDevice.getDeviceId());
                getDataBinding().setIsYunControl(checkPlayerDevice.isPtzControl());
            }
            liveViewModel.setCurrentIndex(selectIndex);
        }
    }

    /**
     * Passes the pane id to clPlay.setFullChile. -1 and ids not in playerViews are ignored.
     */
    private void changeScale(int selectIndex) {
        if (selectIndex == -1) {
            return;
        }
        if (playerViews.containsKey(selectIndex)) {
            getDataBinding().clPlay.setFullChile(selectIndex);
        }
    }

    /**
     * Needs a project. When IPCConstantInfo.project is null, it asks the host IPCControlActivity
     * for its project window and stops. The dialog is created once and anchored below clPlay;
     * later calls refresh its device groups instead, and every path then shows it. Picking a
     * device plays it live on the current pane.
     */
    public void showDeviceList() {
        if (IPCConstantInfo.project == null) {
            ((IPCControlActivity)getActivity()).getProjectWindows();
            return;
        }
        if (deviceDialog == null) {
            deviceDialog = new DeviceDialog(getContext(), new DeviceDialog.OnItemClickListener() {
                @Override
                public void onClick(NewDevice device) {
                    liveViewModel.playLive(device.toLocationDevice());
                }
            }, deviceViewModel);
            deviceDialog.showAsDropDown(getDataBinding().clPlay);
            deviceDialog.setIsPlayerStatic(true);
        } else {
            deviceViewModel.refreshDeviceGroup();
        }
        deviceDialog.show();
    }

    /**
     * Checks run in order: a device on the current pane, a player that is playing, then storage
     * permission with request code 100. Each failed check stops with a toast or the permission
     * flow. The loading indicator is dismissed in both save callbacks. On success,
     * AddVideoEventActivity opens with the image path plus the device and project ids.
     */
    public void captureSaveGallery() {
        final PlayerDevice device = liveViewModel.getCurrentPlayerModel().getDevice();
        if (device == null) {
            ToastUtil.getInstance().shortToast(2131821278);
            return;
        }
        XlinkMediaPlayer currentXlinkPlayer = liveViewModel.getCurrentXlinkPlayer();
        if (currentXlinkPlayer == null || !currentXlinkPlayer.isPlaying()) {
            ToastUtil.getInstance().longToast(2131821276);
            return;
        }
        if (!PermissionsUtil.isReadWriteExternalStorage(getActivity(), 100)) {
            return;
        }
        showLoading();
        BitmapUtils.saveScreenShot(getContext(), currentXlinkPlayer.getScreenShot(), new BitmapUtils.OnBitmapSaveListener() {
            @Override
            public void onSaveSucceed(String path) {
                dismissLoading();
                Intent intent = new Intent(getContext(), AddVideoEventActivity.class);
                intent.putExtra("PATH", path);
                intent.putExtra("device_id", device.getDeviceId());
                intent.putExtra("project_id", device.getProjectId());
                getContext().startActivity(intent);
            }

            @Override
            public void onSaveError(String error) {
                dismissLoading();
                ToastUtil.getInstance().longToast(2131821275);
            }
        });
    }

    /**
     * Dispatches by view id. Capture is reached from both fl_capture and iv_capture, and
     * iv_capture also sits in the pan-tilt sheet.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_play_pause) {
            XlinkMediaPlayer xlinkMediaPlayer = liveViewModel.getCurrentXlinkPlayer();
            PlayerModel checkPlayerModel = liveViewModel.getCurrentPlayerModel();
            PlayerDevice checkPlayerDevice = checkPlayerModel.getDevice();
            if (checkPlayerDevice == null) {
                ToastUtil.getInstance().shortToast(2131821277);
                return;
            }
            // A player in error is restored through the view model rather than resumed; otherwise
            // play/pause toggles on the current player.
            if (xlinkMediaPlayer.isPlayError()) {
                liveViewModel.restorePlayLive(liveViewModel.getCurrentIndex(), checkPlayerDevice);
            } else {
                if (xlinkMediaPlayer.isPlaying()) {
                    xlinkMediaPlayer.pausePlayer();
                } else {
                    xlinkMediaPlayer.startPlayer();
                }
            }
        } else if (view.getId() == R.id.fl_capture || view.getId() == R.id.iv_capture) {
            captureSaveGallery();
        } else if (view.getId() == R.id.fl_yun_control) {
            showYunControl();
        } else if (view.getId() == R.id.fl_event) {
            BARouter.getInstance().build("/APP/H5").withString("url", "/estate-h5-apps/#/native-app/video-event").navigation();
        } else if (view.getId() == R.id.iv_close) {
            // Only the requested orientation is set here; the layout itself is adjusted in
            // onIPCPlayerOrientationChange.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (view.getId() == R.id.iv_landscape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (view.getId() == R.id.iv_favorite) {
            PlayerDevice checkPlayerDevice = liveViewModel.getCurrentPlayerModel().getDevice();
            if (checkPlayerDevice != null) {
                // The flag is flipped first and the new value is what setCollect receives. For
                // example, false becomes true and a collect request for true is sent.
                getDataBinding().setIsFavorite(!getDataBinding().getIsFavorite());
                collectionViewModel.setCollect(checkPlayerDevice, getDataBinding().getIsFavorite());
            } else {
                ToastUtil.getInstance().shortToast(2131821277);
            }
        } else if (view.getId() == R.id.fl_change) {
            changeScale(liveViewModel.getCurrentIndex());
        } else if (view.getId() == R.id.fl_history) {
            // Needs a project, as showDeviceList does. With no device on the current pane, the
            // playback screen opens with a null device argument; otherwise it gets the device's
            // int id, name and product id.
            if (IPCConstantInfo.project == null) {
                ((IPCControlActivity)getActivity()).getProjectWindows();
                return;
            }
            PlayerDevice checkPlayerDevice = liveViewModel.getCurrentPlayerModel().getDevice();
            if (checkPlayerDevice == null) {
                HistoryPlaybackVideoEventsActivity.enter(getActivity(), IPCConstantInfo.project.getId(), null);
            } else {
                HistoryPlaybackVideoEventsActivity.enter(getActivity(), IPCConstantInfo.project.getId(), checkPlayerDevice.getIntDeviceId(), checkPlayerDevice.getName(), checkPlayerDevice.getProductId());
            }
        }
    }

    /**
     * Sends a pan-tilt command through the current pane's model, or shows a toast when the pane
     * has no device. onTapDown calls this and onTapUp calls cancelControl, so each press is a
     * start and stop pair.
     */
    private void yunControl(IPCRestfulEnum.PTZCommand command) {
        PlayerModel checkPlayerModel = liveViewModel.getCurrentPlayerModel();
        PlayerDevice device = checkPlayerModel.getDevice();
        if (device == null) {
            ToastUtil.getInstance().longToast(2131821267);
            return;
        }
        checkPlayerModel.yunControl(command);
    }

    private void cancelControl() {
        PlayerModel checkPlayerModel = liveViewModel.getCurrentPlayerModel();
        PlayerDevice device = checkPlayerModel.getDevice();
        if (device == null) {
            ToastUtil.getInstance().longToast(2131821267);
            return;
        }
        checkPlayerModel.cancelYunControl();
    }

    /**
     * Called from onPrepared. Players already in error are skipped. Otherwise, after 5 seconds the
     * current frame of the player at that index is saved under the device id. On success the
     * device gets the image path and the current time and is persisted. The device is read from
     * the model now, so the delayed write uses the device present at prepare time.
     */
    private void saveHistory(int index) {
        PlayerModel checkPlayerModel = liveViewModel.getPlayerModel(index);
        PlayerDevice device = checkPlayerModel.getDevice();
        XlinkMediaPlayer xlinkMediaPlayer = liveViewModel.getXlinkPlayer(index);
        if (xlinkMediaPlayer.isPlayError()) {
            return;
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (device != null) {
                        BitmapUtils.saveHistoryBitmap(getContext(), liveViewModel.getXlinkPlayer(index).getScreenShot(), device.getDeviceId(), new BitmapUtils.OnBitmapSaveListener() {
                            @Override
                            public void onSaveSucceed(String path) {
                                device.setCapturePhoto(path);
                                device.setPlaytime(System.currentTimeMillis());
                                localDeviceViewModel.saveDeviceDao(device);
                            }

                            @Override
                            public void onSaveError(String error) {
                            }
                        });
                    }
                }
            }, 5000);

        }
    }

    /**
     * Both lists report here, and the adapter type picks the branch.
     */
    @Override
    public void onItemClick(DataBoundListAdapter dataBoundListAdapter, int position) {
        if (dataBoundListAdapter instanceof OptionAdapter) {
            OptionAdapter adapter = (OptionAdapter) dataBoundListAdapter;
            int id = adapter.getItem(position).getId();
            if (id == 0) {
                intentActivityResultLauncher.launch(new Intent(getActivity(), CollectionActivity.class));
            } else if (id == 1) {
                showDeviceList();
            } else if (id == 2) {
                BARouter.getInstance().build("/APP/H5").withString("url", "/estate-h5-apps/#/native-app/video-event").navigation();
            }
        } else if (dataBoundListAdapter instanceof HistoryAdapter) {
            HistoryAdapter adapter = (HistoryAdapter) dataBoundListAdapter;
            PlayerDevice item = adapter.getItem(position);
            // A history device that is already playing, by its own flag or by IPCConstantInfo, is
            // not started again; a toast is shown instead.
            if (item.isPlayer() || IPCConstantInfo.isPlayer(item.getDeviceId())) {
                ToastUtil.getInstance().shortToast("设备正在播放");
                return;
            }
            liveViewModel.playLive(item);
        }
    }

    /**
     * The sheet and its listeners are built on the first call, and later calls only show it. One
     * tap listener handles all four arrows by view id, and the sheet's iv_capture reuses this
     * fragment's onClick.
     */
    private void showYunControl() {
        if (yunControlSheetDialog == null) {
            yunControlSheetDialog = new BottomSheetDialog(getContext(), 2131886865);
            View sheetView = LayoutInflater.from(getContext()).inflate(2131493741, null);
            yunControlSheetDialog.setContentView(sheetView);
            MaskableImageView.OnTapListener tapListener = new MaskableImageView.OnTapListener() {
                @Override
                public void onTapDown(View v) {
                    int id = v.getId();
                    if (id == R.id.ivUp) {
                        yunControl(IPCRestfulEnum.PTZCommand.UP);
                    } else if (id == R.id.ivDown) {
                        yunControl(IPCRestfulEnum.PTZCommand.DOWN);
                    } else if (id == R.id.ivLeft) {
                        yunControl(IPCRestfulEnum.PTZCommand.LEFT);
                    } else if (id == R.id.ivRight) {
                        yunControl(IPCRestfulEnum.PTZCommand.RIGHT);
                    }
                }

                @Override
                public void onTapUp(View v) {
                    cancelControl();
                }
            };
            MaskableImageView ivUp = sheetView.findViewById(R.id.ivUp);
            ivUp.setOnTapListener(tapListener);

            MaskableImageView ivDown = sheetView.findViewById(R.id.ivDown);
            ivDown.setOnTapListener(tapListener);

            MaskableImageView ivLeft = sheetView.findViewById(R.id.ivLeft);
            ivLeft.setOnTapListener(tapListener);

            MaskableImageView ivRight = sheetView.findViewById(R.id.ivRight);
            ivRight.setOnTapListener(tapListener);

            sheetView.findViewById(R.id.iv_capture).setOnClickListener(this);
        }
        yunControlSheetDialog.show();
    }


    /**
     * Landscape shows the close button and makes clPlay fill its parent's height. Portrait hides
     * the button and sets height 0, which in ConstraintLayout means the constraints size the view.
     * Other values reapply the layout params unchanged.
     */
    @Override
    public void onIPCPlayerOrientationChange(int orientation) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getDataBinding().clPlay.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getDataBinding().ivClose.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDataBinding().clPlay.setLayoutParams(layoutParams);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getDataBinding().ivClose.setVisibility(View.GONE);
            layoutParams.height = 0;
        }
        getDataBinding().clPlay.setLayoutParams(layoutParams);
    }

    /**
     * Clears every pending message and runnable, including the auto-hide message and any delayed
     * saveHistory task, so none of them runs after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
