/*
 * Holds the state behind one history (recorded video) playback screen: a player, a time window and
 * LiveData streams of load status, progress, seek results and speed changes. The constructor sets
 * a default two-hour window ending now and wires callbacks from both the player and a PlayerModel
 * into those LiveData streams with postValue, so they can fire from any thread. playback or
 * playBack then hands a device, and either the window or a video URL, to the PlayerModel.
 * onCleared destroys the player.
 */
package cn.aldevia.ipc.player.second.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;
import cn.aldevia.ipc.player.second.model.PlayerModel;

import com.aldevia.ipc.player.AbXlinkMedaiPlayer;
import com.aldevia.ipc.player.XlinkMediaPlayer;

import java.util.Calendar;
import java.util.Date;

public class HistoryViewModel extends ViewModel {
    /**
     * Exposed through getHistoryPlayer. Its own progress callback feeds progressLiveData, and
     * onCleared destroys it and sets it to null, so the getter returns null after that.
     */
    private XlinkMediaPlayer HistoryPlayer = new XlinkMediaPlayer();
    private MutableLiveData<ApiResponse<PlayerModel>> normalHistory = new MutableLiveData<>();
    /**
     * Fed from two places: success values in seconds from HistoryPlayer, and loading values or
     * errors carrying 0 from playerModel's playback listener.
     */
    private MutableLiveData<ApiResponse<Integer>> progressLiveData = new MutableLiveData<>();
    private MutableLiveData<ApiResponse<Integer>> changProgressLiveData = new MutableLiveData<>();
    private MutableLiveData<ApiResponse<Float>> changSpeedLiveData = new MutableLiveData<>();

    /**
     * Both dates start as a two-hour window ending at construction time (see init), and
     * playBack(videoPart) replaces them with the part's own start and end.
     */
    private Date selectEndTime;
    private Date selectTime;

    private PlayerModel playerModel;

    public HistoryViewModel(){

        // Runs first so selectTime and selectEndTime exist before any playback call or
        // getHistoryTime can read them.
        init();
        HistoryPlayer.setOnXlinkProgressListener(new AbXlinkMedaiPlayer.OnXlinkProgressListener() {
            @Override
            public void onProgress(long progress) {
                // Turns milliseconds into whole seconds by truncation, for example 90500 becomes
                // 90.
                int p = (int) (progress / 1000l);
                progressLiveData.postValue(ApiResponse.success(p));
            }
        });
        // Index -1 keeps this model apart from the view ids that LiveViewModel uses as slot
        // indexes.
        playerModel = new PlayerModel(-1);
        playerModel.setStatusListen(new PlayerModel.PlayModelStatusListen() {
            @Override
            public void loading(PlayerModel playerModel) {
                normalHistory.postValue(ApiResponse.loading(playerModel));
            }

            @Override
            public void loadError(PlayerModel playerModel, int code, String msg) {
                normalHistory.postValue(ApiResponse.error(code,msg,playerModel));
            }

            @Override
            public void loadSuccess(PlayerModel playerModel) {
                normalHistory.postValue(ApiResponse.success(playerModel));
            }
        });

        playerModel.setProgressListen(new PlayerModel.PlayBackProgressListen() {
            @Override
            public void onProgress(int progress) {
                progressLiveData.postValue(ApiResponse.loading(progress));
            }

            @Override
            public void onProgressError(String msg) {
                progressLiveData.postValue(ApiResponse.error(-1,msg,0));
            }

            @Override
            public void onChangeProgressSucceed(int progress) {
                changProgressLiveData.postValue(ApiResponse.success(progress));
            }

            @Override
            public void onChangeProgressError(String msg, int progress) {
                changProgressLiveData.postValue(ApiResponse.error(-1,msg,progress));
            }

            @Override
            public void onChangeSpeedSucceed(float speed) {
                changSpeedLiveData.postValue(ApiResponse.success(speed));
            }

            @Override
            public void onChangeSpeedError(float speed, String msg) {
                // The error carries 1.0f as its data, not the speed that was requested.
                changSpeedLiveData.postValue(ApiResponse.error(-1,msg,1.0f));
            }
        });
    }

    public XlinkMediaPlayer getHistoryPlayer() {
        return HistoryPlayer;
    }


    @Override
    protected void onCleared() {
        HistoryPlayer.destroyPlayer();
        // From here on getHistoryPlayer returns null.
        HistoryPlayer = null;
        super.onCleared();
    }

    public MutableLiveData<ApiResponse<Integer>> getProgressLiveData() {
        return progressLiveData;
    }

    public MutableLiveData<ApiResponse<Integer>> getChangeProgressLiveData() {
        return changProgressLiveData;
    }

    public MutableLiveData<ApiResponse<Float>> getChangeSpeedLiveData() {
        return changSpeedLiveData;
    }

    public Date getSelectTime() {
        return selectTime;
    }

    public int getHistoryTime(){
        // Window length in seconds; the default two-hour window gives 7200000 ms / 1000 = 7200.
        // Either date being null makes this throw a NullPointerException.
        return (int)((selectEndTime.getTime() - selectTime.getTime()) / 1000l);
    }

    public Date getSelectEndTime() {
        return selectEndTime;
    }

    public void setSelectEndTime(Date selectEndTime) {
        this.selectEndTime = selectEndTime;
    }

    public void setSelectTime(Date selectTime) {
        this.selectTime = selectTime;
    }

    public MutableLiveData<ApiResponse<PlayerModel>> getHistory(){
        return normalHistory;
    }


    public void init(){
        selectEndTime = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectEndTime);
        // Calendar handles the day rollover, so an end at 01:00 gives a start at 23:00 on the
        // previous day.
        calendar.add(Calendar.HOUR_OF_DAY,-2);
        selectTime = calendar.getTime();
    }

    public PlayerModel getPlayerModel() {
        return playerModel;
    }

    /**
     * Plays the currently stored window, so set the times first if a different range is wanted.
     */
    public void playback(PlayerDevice playerDevice){
        playerModel.setModel(playerDevice);
        playerModel.startPlayback(selectTime,selectEndTime);
    }

    public void playBack(HistoryPlaybackVideoPart videoPart){
        PlayerDevice playerDevice = new PlayerDevice();
        // Converts the part's device id to a String by concatenation.
        playerDevice.setDeviceId(videoPart.getDeviceId()+"");
        playerDevice.setName(videoPart.getDeviceName());
        playerDevice.setProductId(videoPart.getProductId());
        playerDevice.setProjectId(videoPart.getProjectId());
        playerModel.setModel(playerDevice);
        // Start and end are read as epoch milliseconds, and storing them keeps getHistoryTime in
        // line with the part being played.
        selectTime = new Date(videoPart.getStartTime());
        selectEndTime = new Date(videoPart.getEndTime());
        // With no URL, the part is played as a time range on the device. Otherwise its URL is
        // played directly.
        if(videoPart.getVideoUrl() == null){
            playerModel.startPlayback(selectTime,selectEndTime);
        }else {
            playerModel.startPlayBack(videoPart.getVideoUrl());
        }


    }
}
