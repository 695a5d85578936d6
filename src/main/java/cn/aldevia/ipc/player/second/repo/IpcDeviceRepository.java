/*
 * Stores devices the player has opened in the local database and reads them back by project or by
 * device. Writes go through the disk executor, while reads call the DAO directly.
 */
package cn.aldevia.ipc.player.second.repo;

import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.AppExecutors;
import cn.aldevia.ipc.player.second.db.AppDataBase;
import cn.aldevia.ipc.player.second.db.AppDataBaseHelper;
import cn.aldevia.ipc.player.second.db.PlayerDeviceDao;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;

import java.util.List;

public class IpcDeviceRepository {
    private static volatile IpcDeviceRepository instance;
    private final AppDataBase mDataBase;

    private PlayerDeviceDao dao;
    private IpcDeviceRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        dao = mDataBase.playerDeviceDao();
    }


    public static IpcDeviceRepository getInstance() {
        if (instance == null) {
            instance = new IpcDeviceRepository();
        }
        return instance;
    }

    /**
     * The insert is queued on the disk executor, so the method returns before the row is written.
     */
    public void saveDevice(final PlayerDevice model){
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                dao.insert(model);
            }
        });
    }

    /**
     * Hands back the DAO's LiveData for the project's devices with no further work here.
     */
    public LiveData<List<PlayerDevice>> getHistoryDevice(String projectId){
        return dao.getDevicesByProjectId(projectId);
    }

    /**
     * Runs the DAO query on the caller's thread and returns its result directly, unlike
     * saveDevice, which moves its write to the disk executor.
     */
    public PlayerDevice getFavorite(String deviceId){
        return dao.getFavorite(deviceId);
    }

}
