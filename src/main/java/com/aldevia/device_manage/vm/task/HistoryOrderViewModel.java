/*
 * Loads a device's repair order history by device number. getHistoryOrders feeds the number into a
 * trigger LiveData. switchMap replaces the exposed result with the LiveData that this ViewModel's
 * own HistoryOrderRepository returns for that number, so only the newest number's answer reaches
 * observers. Nothing is requested until the result has an active observer.
 */
package com.aldevia.device_manage.vm.task;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.HistoryOrderRepository;
import com.aldevia.device_manage.ui.ledger.model.HistoryOrder;

import java.util.List;

/**
 * 设备的维修工单历史
 */
public class HistoryOrderViewModel extends ViewModel {

    private final HistoryOrderRepository mRepository = new HistoryOrderRepository();
    private final MutableLiveData<String> mDeviceNoTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<List<HistoryOrder>>> mHistoryOrdersResult =
            Transformations.switchMap(mDeviceNoTrigger, mRepository::getDeviceHistoryOrders);

    public void getHistoryOrders(String deviceNo) {
        mDeviceNoTrigger.setValue(deviceNo);
    }

    public LiveData<ApiResponse<List<HistoryOrder>>> getHistoryOrdersResult() {
        return mHistoryOrdersResult;
    }
}
