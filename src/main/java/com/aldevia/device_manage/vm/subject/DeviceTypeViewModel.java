/*
 * Fetches device types for a subject id through DeviceTypeRepository. Each id passed to
 * getDeviceTypesByDsId goes into a trigger LiveData. switchMap then swaps the exposed result to
 * the repository's LiveData for that id and drops the earlier source, so observers see only the
 * latest id's response.
 */
package com.aldevia.device_manage.vm.subject;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.DeviceTypeRepository;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;

import java.util.List;

/**
 * 按学科查设备类型
 */
public class DeviceTypeViewModel extends ViewModel {

    private final MutableLiveData<String> mDsIdTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<List<DeviceTypeSer>>> mDeviceTypesByDsIdResult =
            Transformations.switchMap(mDsIdTrigger, dsId -> DeviceTypeRepository.getInstance().getDeviceTypeById(dsId));

    public void getDeviceTypesByDsId(String dsId) {
        // setValue must run on the main thread.
        mDsIdTrigger.setValue(dsId);
    }

    public LiveData<ApiResponse<List<DeviceTypeSer>>> getDeviceTypesByDsIdResult() {
        return mDeviceTypesByDsIdResult;
    }
}
