/*
 * Drives a four-slot live view, where each slot is keyed by a texture view id and owns one
 * XlinkMediaPlayer and one PlayerModel. All four models share a single status listener, which
 * routes loading, error and success events to the LiveData for their slot by comparing the model's
 * index with the view ids. The view picks a slot with setCurrentIndex, then playLive or
 * restorePlayLive binds a device to that slot's model and starts its live stream. Separately,
 * getlayerDeviceFavorite looks up whether a device is in the collection table and publishes the
 * result on the collection LiveData.
 */
package cn.aldevia.ipc.player.second.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.aldevia.ipc.player.second.AppExecutors;
import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.db.AppDataBase;
import cn.aldevia.ipc.player.second.db.AppDataBaseHelper;
import cn.aldevia.ipc.player.second.db.CollectionDao;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.PlayerModel;

import com.google.gson.Gson;
import com.aldevia.ipc.player.XlinkMediaPlayer;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveViewModel extends ViewModel {

    public final static String SP_NAME_LIVE_STORE = "live_store";

    /**
     * Filled once in the constructor with one player per view id. Nothing in this class adds or
     * removes entries after that.
     */
    private HashMap<Integer,XlinkMediaPlayer> playerHashMap = new HashMap<>();

    private final MutableLiveData<ApiResponse<PlayerModel>> normalLiveData_1 = new MutableLiveData<>();

    private final MutableLiveData<ApiResponse<PlayerModel>> normalLiveData_2 = new MutableLiveData<>();

    private final MutableLiveData<ApiResponse<PlayerModel>> normalLiveData_3 = new MutableLiveData<>();

    private final MutableLiveData<ApiResponse<PlayerModel>> normalLiveData_4 = new MutableLiveData<>();

    private final MutableLiveData<Boolean> collection = new MutableLiveData<>();

    /**
     * Public flag that this class never reads or writes after creating it.
     */
    public AtomicBoolean isRestore = new AtomicBoolean(false);

    private Gson mGson = new Gson();

    private final AppDataBase mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();

    public CollectionDao mCollectionDao = mDataBase.collectionDao();


    private PlayerModel playerModel1,playerModel2,playerModel3,playerModel4;

    public LiveViewModel(){
        playerHashMap.put(R.id.texture_view,new XlinkMediaPlayer());
        playerHashMap.put(R.id.second_texture_view,new XlinkMediaPlayer());
        playerHashMap.put(R.id.three_texture_view,new XlinkMediaPlayer());
        playerHashMap.put(R.id.four_texture_view,new XlinkMediaPlayer());

        // One listener serves all four models and picks the target LiveData from getIndex. An
        // index that matches none of the four view ids produces no event at all.
        PlayerModel.PlayModelStatusListen playerListener = new PlayerModel.PlayModelStatusListen() {
            @Override
            public void loading(PlayerModel playerModel) {
                if(playerModel.getIndex() == R.id.texture_view){
                    normalLiveData_1.postValue(ApiResponse.loading(playerModel));
                }else if(playerModel.getIndex() == R.id.second_texture_view){
                    normalLiveData_2.postValue(ApiResponse.loading(playerModel));
                }else if(playerModel.getIndex() == R.id.three_texture_view){
                    normalLiveData_3.postValue(ApiResponse.loading(playerModel));
                }else if(playerModel.getIndex() == R.id.four_texture_view){
                    normalLiveData_4.postValue(ApiResponse.loading(playerModel));
                }
            }

            @Override
            public void loadError(PlayerModel playerModel, int code, String msg) {
                if(playerModel.getIndex() == R.id.texture_view){
                    normalLiveData_1.postValue(ApiResponse.error(code, msg, playerModel));
                }else if(playerModel.getIndex() == R.id.second_texture_view){
                    normalLiveData_2.postValue(ApiResponse.error(code, msg, playerModel));
                }else if(playerModel.getIndex() == R.id.three_texture_view){
                    normalLiveData_3.postValue(ApiResponse.error(code, msg, playerModel));
                }else if(playerModel.getIndex() == R.id.four_texture_view){
                    normalLiveData_4.postValue(ApiResponse.error(code, msg, playerModel));
                }
            }

            @Override
            public void loadSuccess(PlayerModel playerModel) {
                if(playerModel.getIndex() == R.id.texture_view){
                    normalLiveData_1.postValue(ApiResponse.success(playerModel));
                }else if(playerModel.getIndex() == R.id.second_texture_view){
                    normalLiveData_2.postValue(ApiResponse.success(playerModel));
                }else if(playerModel.getIndex() == R.id.three_texture_view){
                    normalLiveData_3.postValue(ApiResponse.success(playerModel));
                }else if(playerModel.getIndex() == R.id.four_texture_view){
                    normalLiveData_4.postValue(ApiResponse.success(playerModel));
                }
            }
        };

        // Each model's index is its view id, which is what the shared listener and getPlayerModel
        // compare against.
        playerModel1 = new PlayerModel(R.id.texture_view);
        playerModel2 = new PlayerModel(R.id.second_texture_view);
        playerModel3 = new PlayerModel(R.id.three_texture_view);
        playerModel4 = new PlayerModel(R.id.four_texture_view);
        playerModel1.setStatusListen(playerListener);
        playerModel2.setStatusListen(playerListener);
        playerModel3.setStatusListen(playerListener);
        playerModel4.setStatusListen(playerListener);

    }

    /**
     * Starts at -1, which matches no slot. Until it is set, getCurrentXlinkPlayer returns null and
     * getCurrentPlayerModel returns a detached model.
     */
    private int currentIndex = -1;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }


    @Override
    protected void onCleared() {
        // Tears down every player first, then stops all four models.
        for(XlinkMediaPlayer mediaPlayer:playerHashMap.values()){
            mediaPlayer.destroyPlayer();
        }

        playerModel1.stopAlive();
        playerModel2.stopAlive();
        playerModel3.stopAlive();
        playerModel4.stopAlive();
        super.onCleared();
    }

    public MutableLiveData<ApiResponse<PlayerModel>> getPlayOne(){
        return normalLiveData_1;
    }

    public MutableLiveData<ApiResponse<PlayerModel>> getPlaySecond(){
        return normalLiveData_2;
    }

    public MutableLiveData<ApiResponse<PlayerModel>> getPlayThree(){
        return normalLiveData_3;
    }

    public MutableLiveData<ApiResponse<PlayerModel>> getPlayFour(){
        return normalLiveData_4;
    }

    public MutableLiveData<Boolean> getCollection() {
        return collection;
    }

    public PlayerModel getPlayerModel(int index){
        if(index == R.id.texture_view){
            return playerModel1;
        }else if(index == R.id.second_texture_view){
            return playerModel2;
        }else if(index == R.id.three_texture_view){
            return playerModel3;
        }else if(index == R.id.four_texture_view){
            return playerModel4;
        }

        // A new model is built on every call. It has no status listener and is not stored, so
        // starting it updates none of the four LiveData.
        return new PlayerModel(-1);
    }

    public PlayerModel getCurrentPlayerModel(){
        return getPlayerModel(currentIndex);
    }

    public XlinkMediaPlayer getCurrentXlinkPlayer(){
        // HashMap.get returns null for any index that is not one of the four view ids, including
        // -1.
        return playerHashMap.get(currentIndex);
    }


    /**
     * Unbinds surfaces only. The players stay in the map and can be bound again later.
     */
    public void clearXlinkPlayer(){
        for(XlinkMediaPlayer mediaPlayer:playerHashMap.values()){
            mediaPlayer.unbindingSurface();
        }
    }

    /**
     * This is the map's live values view, not a copy.
     */
    public Collection<XlinkMediaPlayer> getXlinkPlayerList(){
        return playerHashMap.values();
    }

    public XlinkMediaPlayer getXlinkPlayer(int index){
        return playerHashMap.get(index);
    }

    public void playLive(PlayerDevice playerDevice){
        // Plays in whatever slot currentIndex names. With -1 no stream starts, but the device is
        // still recorded in IPCConstantInfo.
        restorePlayLive(currentIndex,playerDevice);
    }

    public void restorePlayLive(int index,PlayerDevice playerDevice){
        // This is recorded before the index is checked, so it happens even when the index matches
        // no slot.
        IPCConstantInfo.setPlayer(playerDevice.getDeviceId(),index);
        if(index == R.id.texture_view){
            playerModel1.setModel(playerDevice);
            playerModel1.startLiveStream();

        }else if(index == R.id.second_texture_view){
            playerModel2.setModel(playerDevice);
            playerModel2.startLiveStream();

        }else if(index == R.id.three_texture_view){
            playerModel3.setModel(playerDevice);
            playerModel3.startLiveStream();

        }else if(index == R.id.four_texture_view){
            playerModel4.setModel(playerDevice);
            playerModel4.startLiveStream();

        }
    }

    /**
     * A null id is answered with setValue right away, which LiveData only allows on the main
     * thread. Any other id is looked up on the disk IO executor and answered with postValue.
     */
    public void getlayerDeviceFavorite(String playerId) {
        if(playerId == null){
            collection.setValue(false);
        }else {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // A null row from getCollect means the device is not in the collection.
                    if(mCollectionDao.getCollect(playerId) == null){
                        collection.postValue(false);
                    }else {
                        collection.postValue(true);
                    }
                }
            });
        }

    }
}
