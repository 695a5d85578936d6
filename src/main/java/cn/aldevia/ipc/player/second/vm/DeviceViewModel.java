/*
 * Loads the device groups of the current project, and the devices of a group, as LiveData for the
 * UI. Each load has a trigger MutableLiveData whose value switchMap turns into a request LiveData.
 * Group requests are sent here through the HTTP API, while device lists come from
 * DeviceRepository. Work starts only while the getter's LiveData is observed, and a newer trigger
 * value detaches the earlier request's result.
 */
package cn.aldevia.ipc.player.second.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.db.model.item.DeviceItem;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.BasicApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.PageParam;
import cn.aldevia.ipc.player.second.model.XLinkCallback;
import cn.aldevia.ipc.player.second.model.XLinkRestfulError;
import cn.aldevia.ipc.player.second.model.device.DeviceGroup;
import cn.aldevia.ipc.player.second.model.device.DeviceRequece;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;
import cn.aldevia.ipc.player.second.repo.DeviceRepository;

import java.util.HashMap;
import java.util.List;

public class DeviceViewModel extends ViewModel {
    private DeviceRepository repository = null;
    private MutableLiveData<String> mDeviceGroupTrigger = new MutableLiveData<>();

    public DeviceViewModel() {
        // The mDeviceList lambda reads this field when a trigger value arrives, not when its
        // initializer runs, so assigning the field here in the constructor is early enough.
        repository = DeviceRepository.getInstance();

    }


    private LiveData<ApiResponse<List<DeviceGroup>>> mDeviceGrop = Transformations.switchMap(mDeviceGroupTrigger, input -> httpDeviceGroup(input));

    public LiveData<ApiResponse<List<DeviceGroup>>> getDeviceGroup() {
        return mDeviceGrop;
    }

    /**
     * Uses setValue, so it must be called on the main thread. With no current project it does
     * nothing and no result is emitted.
     */
    public void refreshDeviceGroup() {
        if (IPCConstantInfo.project !=null)
            mDeviceGroupTrigger.setValue(IPCConstantInfo.project.getId());
    }

    /**
     * Requests all groups of one project in a single page, using offset 0 and limit 999, filtered
     * by an equality condition of project_id against s.
     */
    private LiveData<ApiResponse<List<DeviceGroup>>> httpDeviceGroup(String s) {
        MutableLiveData<ApiResponse<List<DeviceGroup>>> deviceGrop = new MutableLiveData<>();
        E3Query.Request reqs = new E3Query.Request();
        reqs.offset = 0;
        reqs.limit = 999;
        reqs.query = new HashMap<>();
        reqs.query.put("project_id", new PageParam.Equal<>(s));
        E3RetrofitFactory.getInstance().getHttpApi()
                .getDeviceGroupNames(reqs)
                .enqueue(new XLinkCallback<BasicApiResponse<BasicListResponse<DeviceGroup>>>() {

                    @Override
                    public void onHttpError(Throwable e) {
                        deviceGrop.postValue(ApiResponse.error(1001001L,e.getMessage(),null));
                    }

                    @Override
                    public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                        deviceGrop.postValue(ApiResponse.error(error.code,error.msg,null));
                    }

                    @Override
                    public void onSuccess(BasicApiResponse<BasicListResponse<DeviceGroup>> response) {
                        // A reply without data or list becomes an error carrying the server's own
                        // code and message. An empty list still counts as success.
                        if (response.data == null || response.data.list == null) {
                            deviceGrop.postValue(ApiResponse.error(response.code,response.msg,null));
                            return;
                        }
                        deviceGrop.postValue(ApiResponse.success(response.data.list));
                    }
                });
        return deviceGrop;
    }



    private MutableLiveData<DeviceRequece> mDeviceListTrigger = new MutableLiveData<>();

    private LiveData<ApiResponse<List<DeviceItem>>> mDeviceList = Transformations.switchMap(mDeviceListTrigger,input -> repository.getDeviceList(input));

    public LiveData<ApiResponse<List<DeviceItem>>> getDeviceList() {
        return mDeviceList;
    }

    /**
     * An empty or null key leaves the name filter unset, and a null isOnlineFilter leaves isOnline
     * at the DeviceRequece default, so either filter can be skipped. offset is always 0, so each
     * call asks for the first page. postValue may be called from any thread, but several posts
     * made before the main thread runs deliver only the last one.
     */
    public void postDeviceList(String groupId,boolean isCall, String key, Boolean isOnlineFilter) {
        DeviceRequece requece = new DeviceRequece();
        requece.isCall = isCall;
        if (key != null && key.length() > 0){
            requece.name = key;
        }
        if (isOnlineFilter != null){
            requece.isOnline = isOnlineFilter;
        }
        requece.offset = 0;
        requece.groupId = groupId;
        mDeviceListTrigger.postValue(requece);
    }
}
