/*
 * Shows one device's live stream and lets the user pause, resume, retry, rotate, steer a pan-tilt
 * camera and take a screenshot. The fragment takes the activity-scoped SinglecastViewModel,
 * observes its live-model response and feeds each state into the shared XlinkMediaPlayer, which it
 * binds to the layout's IPCPlayerSurface. Player callbacks write the play state into the data
 * binding. Taps toggle a control overlay that the handler hides again after fifteen seconds, and
 * the pan-tilt arrows send a command on press and a cancel on release.
 * onIPCPlayerOrientationChange resizes the video area, and it also runs once at setup when the
 * isFull argument is true.
 */
package cn.aldevia.ipc.player.second.singlecast.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.base.BaseFragment;
import cn.aldevia.ipc.player.second.config.IPCRestfulEnum;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcSingleFragmentLiveBinding;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.PlayerModel;
import cn.aldevia.ipc.player.second.multicast.IPCPlayerOrientationChangeable;
import cn.aldevia.ipc.player.second.utils.BitmapUtils;
import cn.aldevia.ipc.player.second.utils.PermissionsUtil;
import cn.aldevia.ipc.player.second.utils.ToastUtil;
import cn.aldevia.ipc.player.second.videoevent.AddVideoEventActivity;
import cn.aldevia.ipc.player.second.vm.SinglecastViewModel;
import cn.aldevia.ipc.player.second.widgets.DoubleClickListener;

import com.aldevia.ipc.player.IPCPlayerSurface;
import com.aldevia.ipc.player.OnIPCPlayerListener;
import com.aldevia.ipc.player.XlinkMediaPlayer;

public class LivePlayerFragment extends BaseFragment<XlinkIpcSingleFragmentLiveBinding>
        implements IPCPlayerOrientationChangeable, View.OnClickListener {
    /**
     * Obtained from a ViewModelProvider built on the activity, so it is shared with the host
     * activity; set in onCreateViewModel and read by every handler below.
     */
    private SinglecastViewModel viewModel;
    private IPCPlayerSurface playerSurface;
    /**
     * Read from the isFull argument; when true the video area starts at full height.
     */
    private boolean isFull;

    /**
     * Message 1 hides the control overlay; showControl posts it 15 seconds out and removes pending
     * copies first, so only the latest timer fires.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            getDataBinding().setShowControl(false);
        }
        return false;
    });

    @Override
    protected void onPrepareData() {
        // Defaults to false when the key is absent; getArguments() is dereferenced, so the
        // fragment has to be created with an arguments Bundle.
        isFull = getArguments().getBoolean("isFull", false);
        super.onPrepareData();
    }

    @Override
    protected void onDataBindingCreated(XlinkIpcSingleFragmentLiveBinding binding) {
        // Kept in a field so the observer in onCreateViewModel can bind it to the player on each
        // update.
        playerSurface = binding.layoutVideo;

        DoubleClickListener doubleClickListener = new DoubleClickListener(new DoubleClickListener.DoubleClickCallBack() {
            @Override
            public void oneClick(View v) {
                // For these two numeric view ids a single tap first tries a recovery action and
                // returns before touching the overlay; any other tap, or one where no recovery
                // applies, falls through to toggle the controls.
                switch (v.getId()) {
                    case 2131297013: {
                        XlinkMediaPlayer mediaPlayer = viewModel.getLiveMediaPlayer();
                        // Only a paused, non-playing stream is resumed here; a playing stream just
                        // toggles the overlay.
                        if (mediaPlayer.isPause() && !mediaPlayer.isPlaying()) {
                            mediaPlayer.startPlayer();
                            return;
                        }
                        break;
                    }
                    case 2131297148: {
                        XlinkMediaPlayer mediaPlayer = viewModel.getLiveMediaPlayer();
                        // A stream in an error state is restarted through startLivePlay rather
                        // than resumed.
                        if (mediaPlayer.isPlayError()) {
                            viewModel.startLivePlay();
                            return;
                        }
                        break;
                    }
                }
                showControl(true);
            }

            @Override
            public void doubleClick(View v) {

            }
        });
        OnIPCPlayerListener playerListener = new OnIPCPlayerListener() {
            @Override
            public void onPlayerStatusChange(boolean isPlaying, int playerId) {
                getDataBinding().setIsPlaying(isPlaying);
            }

            @Override
            public void onPlayerDeviceChange(int playerId) {

            }

            @Override
            public void onPlayerError(int playerId, int errorCode) {
                // An error also clears the play state and calls stopAlive on the live model, when
                // one exists.
                getDataBinding().setIsPlaying(false);
                PlayerModel liveModel = viewModel.getLiveModel();
                if (liveModel != null) {
                    liveModel.stopAlive();
                }
            }

            @Override
            public void onPlayerCompletion(int playerId) {
                // End of stream goes through sendErrorMessage with code -1, the same call the
                // observer makes for a FAILED response.
                viewModel.getLiveMediaPlayer().sendErrorMessage(-1, "播放结束");
            }
        };

        playerSurface.setOnClickListener(doubleClickListener);
        playerSurface.setOnIPCPlayerListener(playerListener);

        binding.ivLandscape.setOnClickListener(this);
        binding.ivPlayPause.setOnClickListener(this);
        // The PTZ flag comes from the device, so viewModel must already be set when this runs; the
        // arrow and center listeners are attached only when it is enabled.
        binding.setPtzControlEnabled(viewModel.getDevice().isPtzControl());
        if (binding.getPtzControlEnabled()) {
            View.OnTouchListener listener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int id = v.getId();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            if (id == R.id.iv_yun_up) {
                                yunControl(IPCRestfulEnum.PTZCommand.UP);
                            } else if (id == R.id.iv_yun_down) {
                                yunControl(IPCRestfulEnum.PTZCommand.DOWN);
                            } else if (id == R.id.iv_yun_left) {
                                yunControl(IPCRestfulEnum.PTZCommand.LEFT);
                            } else if (id == R.id.iv_yun_right) {
                                yunControl(IPCRestfulEnum.PTZCommand.RIGHT);
                            }
                            break;
                        }
                        // Lifting the finger or losing the gesture both stop the movement, so the
                        // camera does not keep turning after a cancelled touch.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            cancelControl();
                            break;
                        }
                    }
                    // Consuming every event keeps the arrows from also running click handling, so
                    // a press maps to one move and one cancel.
                    return true;
                }
            };

            binding.ivYunCenter.setOnClickListener(this);
            binding.ivYunDown.setOnTouchListener(listener);
            binding.ivYunLeft.setOnTouchListener(listener);
            binding.ivYunRight.setOnTouchListener(listener);
            binding.ivYunUp.setOnTouchListener(listener);
        }

        // Applies the landscape layout once at creation without asking the activity to rotate.
        if (isFull) {
            onIPCPlayerOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onCreateViewModel() {
        super.onCreateViewModel();
        viewModel = new ViewModelProvider(getActivity()).get(SinglecastViewModel.class);
        LiveData<ApiResponse<PlayerModel>> liveModelSource = viewModel.getLiveModelPlayer();
        // Observing with the fragment as lifecycle owner means updates stop once it is destroyed.
        liveModelSource.observe(this, new Observer<ApiResponse<PlayerModel>>() {
            @Override
            public void onChanged(ApiResponse<PlayerModel> response) {
                XlinkMediaPlayer mediaPlayer = viewModel.getLiveMediaPlayer();
                // The surface is bound on every update before any state is handled, so a SUCCESS
                // always plays into this fragment's view.
                mediaPlayer.bindingSurface(playerSurface);
                switch (response.state) {
                    case LOADING: {
                        mediaPlayer.sendBuffering(true);
                        break;
                    }
                    case SUCCESS: {
                        mediaPlayer.playVideo(response.data.getPlayUrl(), false);
                        break;
                    }
                    case FAILED: {
                        mediaPlayer.sendErrorMessage(-1, response.message);
                        break;
                    }
                }
            }
        });
        viewModel.startLivePlay();
    }

    /**
     * With true, a tap toggles the overlay: hiding cancels the timer, showing starts a 15-second
     * auto-hide. With false, the overlay is forced visible and the timer restarts, so calls 10
     * seconds apart keep it shown until 15 seconds after the last one.
     */
    private void showControl(boolean hasMessage) {
        if (hasMessage) {
            boolean isShow = getDataBinding().getShowControl();

            // Removed before either branch so a hide queued by an earlier show cannot fire after a
            // manual hide or cut a new show short.
            handler.removeMessages(1);
            if (isShow) {
                getDataBinding().setShowControl(false);
            } else {
                getDataBinding().setShowControl(true);
                handler.sendMessageDelayed(handler.obtainMessage(1), 15 * 1000);
            }
        } else {
            boolean isShow = getDataBinding().getShowControl();

            if (!isShow) {
                getDataBinding().setShowControl(true);
            }
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), 15 * 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play_pause: {
                XlinkMediaPlayer mediaPlayer = viewModel.getLiveMediaPlayer();

                // The error check wins over the playing check, so a failed stream is reloaded
                // instead of toggled; otherwise the button flips between pause and resume.
                if (mediaPlayer.isPlayError()) {
                    viewModel.startLivePlay();
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pausePlayer();
                } else {
                    mediaPlayer.startPlayer();
                }
                break;
            }
            case R.id.iv_landscape: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            }
            case R.id.iv_yun_center: {
                //截图
                captureSaveGallery();
                break;
            }
        }
    }

    //云控接口
    private void yunControl(IPCRestfulEnum.PTZCommand command) {
        // Sends a move command only when the live model has a device; the live model itself is
        // dereferenced without a check, so one must already exist.
        PlayerModel liveModel = viewModel.getLiveModel();
        if (liveModel.getDevice() != null) {
            liveModel.yunControl(command);
        }
    }

    /**
     * Same device guard as yunControl, so a release with no device is ignored.
     */
    private void cancelControl() {
        PlayerModel liveModel = viewModel.getLiveModel();
        if (liveModel.getDevice() != null) {
            liveModel.cancelYunControl();
        }
    }

    //截图并跳转添加视频事件
    public void captureSaveGallery() {
        // Three guards run in order: a device must be bound, the player must be playing, and
        // storage access must be granted; each failing guard except the storage check shows its
        // own toast.
        PlayerDevice device = viewModel.getLiveModel().getDevice();
        if (null != device) {
            XlinkMediaPlayer mediaPlayer = viewModel.getLiveMediaPlayer();
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                // 读写内存卡权限
                if (!PermissionsUtil.isReadWriteExternalStorage(getActivity(), 100)) {
                    // Returns without a toast when PermissionsUtil reports no access; 100 is
                    // passed to it unchanged.
                    return;
                }
                // The loading indicator is dismissed in both save callbacks.
                showLoading();
                Bitmap screenShot = mediaPlayer.getScreenShot();
                // BitmapUtils saves synchronously on this thread, so the callbacks run before this
                // call returns and can touch views directly.
                BitmapUtils.saveScreenShot(getContext(), screenShot, new BitmapUtils.OnBitmapSaveListener() {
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
                    public void onSaveError(String errorMsg) {
                        dismissLoading();
                        ToastUtil.getInstance().longToast(2131821275);
                    }
                });
            } else {
                ToastUtil.getInstance().longToast(2131821276);
            }
        } else {
            ToastUtil.getInstance().shortToast(2131821278);
        }
    }

    @Override
    public void onIPCPlayerOrientationChange(int orientation) {
        // Assumes layoutVideo sits in a ConstraintLayout; the cast fails otherwise.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getDataBinding().layoutVideo.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Height 0 means match constraints in ConstraintLayout, so outside landscape the video
            // returns to its constrained size.
            layoutParams.height = 0;
        }
        getDataBinding().layoutVideo.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending auto-hide so it cannot reach the binding after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
