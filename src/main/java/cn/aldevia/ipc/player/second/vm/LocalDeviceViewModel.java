/*
 * Lists the devices recently used in the current project. getHistory pushes the project id into a
 * trigger, and switchMap turns each id into the repository's LiveData of devices.
 */
package cn.aldevia.ipc.player.second.vm;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.repo.IpcDeviceRepository;

import java.util.List;

public class LocalDeviceViewModel extends ViewModel {

    private final IpcDeviceRepository mRepository = IpcDeviceRepository.getInstance();

    private final MutableLiveData<String> mhistoryTigger = new MutableLiveData<>();

    /**
     * Each new trigger value swaps in a fresh repository query. The query is only observed while
     * getHistoryResult itself has an active observer.
     */
    private final LiveData<List<PlayerDevice>> ipcHistoryResult = Transformations.switchMap(mhistoryTigger,
            new Function<String, LiveData<List<PlayerDevice>>>() {
                @Override
                public LiveData<List<PlayerDevice>> apply(String projectId) {
                    return mRepository.getHistoryDevice(projectId);
                }
            });

    public void saveDeviceDao(PlayerDevice playerDevice){
        mRepository.saveDevice(playerDevice);
    }

    public LiveData<List<PlayerDevice>> getHistoryResult() {
        return ipcHistoryResult;
    }

    /**
     * With no current project nothing is emitted, so observers keep whatever list they last
     * received.
     */
    public void getHistory(){
        if(IPCConstantInfo.project != null){
            mhistoryTigger.setValue(IPCConstantInfo.project.getId());
        }

    }
}
