/*
 * Drives playback of recorded video over a user-chosen start and end time, using a shared
 * SinglecastViewModel for the time range, the PlayerModel and the XlinkMediaPlayer.
 * onCreateViewModel must run before onDataBindingCreated, because the binding setup reads the
 * selected times and the history length from viewModel. LiveData observers feed query results,
 * progress and speed changes back into the player and the seek bar. Seeks and speed steps start a
 * buffering indicator, and the matching observers end it. A Handler hides the control overlay
 * after 15 seconds of inactivity.
 */
package cn.aldevia.ipc.player.second.singlecast.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.base.BaseFragment;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcSingleFragmentHistoryBinding;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.PlayerModel;
import cn.aldevia.ipc.player.second.multicast.IPCPlayerOrientationChangeable;
import cn.aldevia.ipc.player.second.utils.TimeUtil;
import cn.aldevia.ipc.player.second.utils.ToastUtil;
import cn.aldevia.ipc.player.second.vm.SinglecastViewModel;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.aldevia.ipc.player.IPCPlayerSurface;
import com.aldevia.ipc.player.OnIPCPlayerListener;
import com.aldevia.ipc.player.XlinkMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HistoryPlayFragment extends BaseFragment<XlinkIpcSingleFragmentHistoryBinding> implements IPCPlayerOrientationChangeable, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Minute-precision pattern, matching the picker below, which hides seconds; used for both time
     * labels.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private IPCPlayerSurface playerSurface;
    private SinglecastViewModel viewModel;
    // Message 1 hides the playback controls
    private final Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            getDataBinding().setShowControl(false);
        }
        return false;
    });

    @Override
    protected void onDataBindingCreated(XlinkIpcSingleFragmentHistoryBinding binding) {
        playerSurface = binding.layoutVideo;
        playerSurface.setOnClickListener(this);
        // Listener callbacks keep the binding's playing flag in sync; on error the PlayerModel's
        // stopAlive is also called when a model exists.
        playerSurface.setOnIPCPlayerListener(new OnIPCPlayerListener() {
            @Override
            public void onPlayerStatusChange(boolean playing, int playerId) {
                getDataBinding().setIsPlaying(playing);
            }

            @Override
            public void onPlayerError(int playerId, int errorCode) {
                getDataBinding().setIsPlaying(false);
                PlayerModel playerModel = viewModel.getHistoryModel();
                if (playerModel != null) {
                    playerModel.stopAlive();
                }
            }

            @Override
            public void onPlayerCompletion(int playerId) {
                // Completion is reported through the error-message path with code -1, so the
                // surface shows it like other terminal states.
                viewModel.getHistoryPlayer().sendErrorMessage(-1, "播放结束");
            }

            @Override
            public void onPlayerDeviceChange(int playerId) {

            }
        });
        // The fragment is the seek bar listener: start and stop of a drag become a seek request,
        // as handled in onStopTrackingTouch.
        binding.progressHorizontal.setOnSeekBarChangeListener(this);
        binding.ivPlayPause.setOnClickListener(this);
        binding.ivLandscape.setOnClickListener(this);
        binding.tvSelectTime.setOnClickListener(this);
        binding.tvSelectTimeEnd.setOnClickListener(this);
        binding.tvSelectTime.setText(format.format(viewModel.getSelectTime()));
        binding.tvSelectTimeEnd.setText(format.format(viewModel.getSelectEndTime()));

        // With canHide true this toggles the overlay, so the result depends on the binding's
        // current showControl value.
        showControl(true);
        binding.progressHorizontal.setProgress(0);
        // The seek bar's maximum is the length of the selected range as given by getHistoryTime,
        // so progress and max are in the same unit that TimeUtil formats.
        binding.progressHorizontal.setMax(viewModel.getHistoryTime());
        binding.tvProgress.setText(TimeUtil.getSimpHistoryTime(0));
        binding.btnQuery.setOnClickListener(this);
        // Speed controls start hidden and the seek bar locked; the query observer re-enables them
        // only if the model allows playback control.
        setSpeedControl(false);
    }

    /**
     * Toggles both speed buttons and seeking together, since both depend on the device supporting
     * playback control.
     */
    private void setSpeedControl(boolean can) {
        XlinkIpcSingleFragmentHistoryBinding binding = getDataBinding();
        if (can) {
            binding.ivSpeedDown.setOnClickListener(this);
            binding.ivSpeedUp.setOnClickListener(this);
            binding.tvSpeed.setVisibility(View.VISIBLE);
            binding.ivSpeedDown.setVisibility(View.VISIBLE);
            binding.ivSpeedUp.setVisibility(View.VISIBLE);
            binding.progressHorizontal.setOnTouchListener(null);
        } else {
            // Returning true consumes every touch, so the user cannot drag the bar while control
            // is unavailable; passing null in the other branch restores normal seeking.
            binding.progressHorizontal.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            binding.tvSpeed.setVisibility(View.GONE);
            binding.ivSpeedDown.setVisibility(View.GONE);
            binding.ivSpeedUp.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreateViewModel() {
        super.onCreateViewModel();
        // Scoped to the activity, so this fragment shares selected times and player state with
        // other fragments of the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(SinglecastViewModel.class);
        viewModel.getHistoryModelPlayer().observe(this, new Observer<ApiResponse<PlayerModel>>() {
            @Override
            public void onChanged(ApiResponse<PlayerModel> playerModelApiResponse) {
                XlinkMediaPlayer historyPlayer = viewModel.getHistoryPlayer();
                // The surface is re-bound on every state change before acting on it, so the player
                // always renders into this fragment's current surface.
                historyPlayer.bindingSurface(playerSurface);
                switch (playerModelApiResponse.state) {
                    case SUCCESS:
                        // Speed and seek support is decided per query result, using the model
                        // stored in the view model rather than the response data.
                        setSpeedControl(viewModel.getHistoryModel().isPlaybackControl());
                        PlayerModel model = playerModelApiResponse.data;
                        historyPlayer.playVideo(model.getPlayUrl(), true);
                        break;
                    case LOADING:
                        historyPlayer.sendBuffering(true);
                        break;
                    case FAILED:
                        setSpeedControl(false);
                        historyPlayer.sendErrorMessage(-1, playerModelApiResponse.message);
                        break;
                }
            }
        });
        viewModel.getProgressLiveData().observe(this, new Observer<ApiResponse<Integer>>() {
            @Override
            public void onChanged(ApiResponse<Integer> integerApiResponse) {
                // FAILED updates are ignored. Only LOADING pushes the value into the player's
                // progress timer; SUCCESS updates just the UI.
                if (integerApiResponse.state == ApiResponse.NetworkState.SUCCESS || integerApiResponse.state == ApiResponse.NetworkState.LOADING) {
                    int progress = integerApiResponse.data;
                    if (integerApiResponse.state == ApiResponse.NetworkState.LOADING) {
                        viewModel.getHistoryPlayer().setProgressTimerSecond(progress);
                    }
                    int max = getDataBinding().progressHorizontal.getMax();
                    // Values past the end are clamped. For example, with max 3600 and progress
                    // 3700 the bar is set to 3600 and the label shows the time for 3600.
                    if (progress <= max) {
                        getDataBinding().progressHorizontal.setProgress(progress);
                        getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(progress));
                    } else {
                        getDataBinding().progressHorizontal.setProgress(max);
                        getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(max));
                    }
                }
            }
        });
        viewModel.getChangeProgressLiveData().observe(this, new Observer<ApiResponse<Integer>>() {
            @Override
            public void onChanged(ApiResponse<Integer> integerApiResponse) {
                // Ends the buffering indicator begun in onStopTrackingTouch, whether the seek
                // succeeded or failed.
                playerSurface.getOnPlayerListener().onBufferingEnd();
                if (integerApiResponse.state == ApiResponse.NetworkState.SUCCESS) {
                    viewModel.getHistoryPlayer().setProgressTimerSecond(integerApiResponse.data);
                    getDataBinding().progressHorizontal.setProgress(integerApiResponse.data);
                    getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(integerApiResponse.data));
                } else {
                    getDataBinding().progressHorizontal.setProgress(integerApiResponse.data);
                    ToastUtil.getInstance().longToast(integerApiResponse.message);
                }
                getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(integerApiResponse.data));

            }
        });
        viewModel.getChangeSpeedLiveData().observe(this, new Observer<ApiResponse<Float>>() {
            @Override
            public void onChanged(ApiResponse<Float> floatApiResponse) {
                // Ends the buffering started by the speed buttons. The speed label always follows
                // the response, but the player's speed changes only on SUCCESS.
                playerSurface.getOnPlayerListener().onBufferingEnd();
                getDataBinding().setSpeed(floatApiResponse.data);
                if (floatApiResponse.state == ApiResponse.NetworkState.SUCCESS) {
                    viewModel.getHistoryPlayer().setProgressSpeed(floatApiResponse.data);
                }
            }
        });

        // Called after all observers are registered.
        viewModel.initHistoryTime();
    }

    /**
     * With canHide true the overlay toggles: visible becomes hidden with no timer, and hidden
     * becomes visible with a 15000 ms hide timer. With false it forces the overlay visible and
     * restarts that timer. removeMessages first ensures only one pending hide exists.
     */
    private void showControl(boolean canHide) {
        if (canHide) {
            boolean showControl = getDataBinding().getShowControl();
            handler.removeMessages(1);
            if (showControl) {
                getDataBinding().setShowControl(false);
            } else {
                getDataBinding().setShowControl(true);
                handler.sendMessageDelayed(handler.obtainMessage(1), 15000);
            }
        } else {
            if (!getDataBinding().getShowControl()) {
                getDataBinding().setShowControl(true);
            }
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), 15000);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_landscape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (v.getId() == R.id.tv_select_time) {
            pickStartDate(true);
        } else if (v.getId() == R.id.tv_select_time_end) {
            pickStartDate(false);
        } else if (v.getId() == R.id.iv_speed_down) {
            PlayerModel playerModel = viewModel.getHistoryModel();
            if (playerModel.getDevice() != null) {
                // The buffering indicator is only started when a device is present; the change
                // observer ends it.
                playerSurface.getOnPlayerListener().onBufferingStart();
                playerModel.velocityRew();
            }
        } else if (v.getId() == R.id.iv_speed_up) {
            PlayerModel playerModel = viewModel.getHistoryModel();
            if (playerModel.getDevice() != null) {
                playerSurface.getOnPlayerListener().onBufferingStart();
                playerModel.velocitySpeed();
            }

        } else if (v.getId() == R.id.iv_play_pause) {
            // Pressing play/pause always keeps the overlay visible and restarts its 15 second
            // timer.
            showControl(false);
            PlayerModel model = viewModel.getHistoryModel();
            // Without a device no query has produced a player yet, so the press starts the history
            // query instead of toggling.
            if (model.getDevice() == null) {
                viewModel.startHistoryPlay();
                return;
            }
            XlinkMediaPlayer player = viewModel.getHistoryPlayer();
            // An errored player is restarted through a new query rather than resumed; otherwise
            // the press toggles between pause and start.
            if (player.isPlayError()) {
                viewModel.startHistoryPlay();
            } else if (player.isPlaying()) {
                player.pausePlayer();
            } else {
                player.startPlayer();
            }

        } else if (v.getId() == R.id.player_err_retry) {
            XlinkMediaPlayer player = viewModel.getHistoryPlayer();
            // This retry only resumes a paused, non-playing player; any other state is left alone.
            if (player.isPause() && !player.isPlaying()) {
                player.startPlayer();
            } else {
                return;
            }
        } else if (v.getId() == R.id.btn_player_err_retry) {
            XlinkMediaPlayer player = viewModel.getHistoryPlayer();
            if (player.isPlayError()) {
                viewModel.startHistoryPlay();
            }
        } else if (v.getId() == R.id.btn_query) {
            viewModel.startHistoryPlay();

        } else if (v.getId() == R.id.play_surface_video) {
            showControl(true);
        }
    }


    /**
     * Opens the time picker for the start time when isStart is true, else for the end time, preset
     * to the current value. Both times live in the view model, so they persist across fragment
     * recreation within the activity.
     */
    private void pickStartDate(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        if (isStart) {
            calendar.setTime(viewModel.getSelectTime());
        } else {
            calendar.setTime(viewModel.getSelectEndTime());
        }
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), (pickedDate, v) -> {
            if (isStart) {
                // The start may equal the end but not be after it; a rejected pick keeps the
                // previous time and label.
                if (pickedDate.after(viewModel.getSelectEndTime())) {
                    ToastUtil.getInstance().shortToast("开始时间不能晚于结束时间");
                } else {
                    getDataBinding().tvSelectTime.setText(format.format(pickedDate));
                    viewModel.setSelectTime(pickedDate);
                }
            } else {
                // End time checks run in order: not in the future, then not before the start. The
                // first failing check is the only toast shown.
                if (pickedDate.after(new Date())) {
                    ToastUtil.getInstance().shortToast("结束时间不能晚于当前时间");
                } else if (pickedDate.before(viewModel.getSelectTime())) {
                    ToastUtil.getInstance().shortToast("结束时间不能早于开始时间");
                } else {
                    getDataBinding().tvSelectTimeEnd.setText(format.format(pickedDate));
                    viewModel.setSelectEndTime(pickedDate);
                }
            }
            // The seek bar maximum is recomputed after every pick, even when the pick was
            // rejected, so it always matches the stored range.
            getDataBinding().progressHorizontal.setMax(viewModel.getHistoryTime());
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(false)
                .setTitleText(isStart ? "请选择开始时间" : "请选择结束时间")
                .isCyclic(false)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false);
        timePickerBuilder.build().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending hide message so the delayed callback cannot touch the binding after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates the time label on every change, including programmatic ones from the observers,
        // not only user drags.
        getDataBinding().tvProgress.setText(TimeUtil.getSimpHistoryTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Secondary progress holds the position from before the drag, so the seek request can
        // compare the old and new positions.
        seekBar.setSecondaryProgress(seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The new position and the pre-drag position are passed to changeIpcProgress; the result
        // arrives through getChangeProgressLiveData.
        playerSurface.getOnPlayerListener().onBufferingStart();
        PlayerModel playerModel = viewModel.getHistoryModel();
        playerModel.changeIpcProgress(seekBar.getProgress(), seekBar.getSecondaryProgress());
    }

    @Override
    public void onIPCPlayerOrientationChange(int newConfig) {
        // Landscape stretches the video to full height. Portrait sets height 0, which in
        // ConstraintLayout means sizing from constraints. Any other value keeps the current
        // height.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) getDataBinding().layoutVideo.getLayoutParams();
        if (newConfig == Configuration.ORIENTATION_LANDSCAPE) {
            param.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        } else if (newConfig == Configuration.ORIENTATION_PORTRAIT) {
            param.height = 0;
        }
        getDataBinding().layoutVideo.setLayoutParams(param);
    }
}
