/*
 * Loads scrapped and stopped device lists for a project and filters scrapped devices in memory.
 * Two independent trigger/result pairs each map a posted project id through switchMap to a
 * repository call. Because the pairs are separate, the scrap and stop requests never cancel each
 * other, while a new id on one pair replaces that pair's earlier request. Conversion to device
 * info and title/content rows is passed synchronously to the repository, and getScrapDeviceByKey
 * filters a list the caller already holds.
 */
package com.aldevia.device_manage.vm.approval;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.ScrapDeviceRepository;
import com.aldevia.device_manage.ui.approval.model.Approval;
import com.aldevia.device_manage.ui.approval.model.ScrapDevice;
import com.aldevia.device_manage.ui.approval.model.ScrapDeviceDetail;
import com.aldevia.device_manage.ui.approval.model.TitleContentItem;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScrapDeviceViewModel extends ViewModel {
    private final ScrapDeviceRepository mRepository = new ScrapDeviceRepository();

    private final MutableLiveData<String> mScrapDevicesTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<ScrapDeviceDetail>> mScrapDevicesResult = Transformations.switchMap(mScrapDevicesTrigger,
            new Function<String, LiveData<ApiResponse<ScrapDeviceDetail>>>() {
                @Override
                public LiveData<ApiResponse<ScrapDeviceDetail>> apply(String projectId) {
                    return mRepository.getScrapDeviceList(projectId);
                }
            });

    /**
     * Kept apart from the scrap trigger so both lists can be loaded and observed at the same time.
     */
    private final MutableLiveData<String> mStopDevicesTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<ScrapDeviceDetail>> mStopDevicesResult = Transformations.switchMap(mStopDevicesTrigger,
            new Function<String, LiveData<ApiResponse<ScrapDeviceDetail>>>() {
                @Override
                public LiveData<ApiResponse<ScrapDeviceDetail>> apply(String projectId) {
                    return mRepository.getStopDeviceList(projectId);
                }
            });

    public void getScrapDevices(String projectId) {
        mScrapDevicesTrigger.postValue(projectId);
    }

    public void getStopDevices(String projectId) {
        mStopDevicesTrigger.postValue(projectId);
    }

    public LiveData<ApiResponse<ScrapDeviceDetail>> getScrapDevicesResult() {
        return mScrapDevicesResult;
    }

    public LiveData<ApiResponse<ScrapDeviceDetail>> getStopDevicesResult() {
        return mStopDevicesResult;
    }

    public List<DeviceInfo> getAllDeviceInfo(ScrapDevice scrapDevice) {
        return mRepository.convertToDeviceInfo(scrapDevice);
    }

    /**
     * The type argument goes to the repository unchanged, and the repository decides how it shapes
     * the rows.
     */
    public List<TitleContentItem> scrapDeviceDetailConvertToTitleContentItems(ScrapDeviceDetail detail, int type) {
        return mRepository.scrapDeviceDetailConvertToTitleContentItems(detail, type);
    }

    public List<TitleContentItem> approvalConvertToTitleContentItems(Approval approval) {
        return mRepository.approvalConvertToTitleContentItems(approval);
    }

    /**
     * Returns a new list of the devices that pass every filter. An empty filter string switches
     * that filter off, and the search key must match the name or the number. The input list is not
     * modified. Example: with only professionFilter "p1" and searchKey "A", a device with
     * profession p1 named "Pump A" is kept, while one with profession p2 is dropped.
     */
    public List<ScrapDevice> getScrapDeviceByKey(String spaceFilter, String professionFilter, String subjectFilter, String typeFilter, String searchKey, List<ScrapDevice> all) {
        List<ScrapDevice> result = new ArrayList<>();
        // A null or empty input yields an empty, modifiable list rather than null.
        if (all == null || all.isEmpty()) {
            return result;
        }

        for (ScrapDevice device : all) {
            // A space filter matches the device's own space or any space contained in its parent
            // ids, so choosing a higher-level space includes devices placed below it.
            boolean isMatchSpace = TextUtils.isEmpty(spaceFilter)
                    || (Objects.equals(spaceFilter, device.getSpaceId()))
                    || device.getSpaceParentIds().contains(spaceFilter);

            boolean isMatchProfession = TextUtils.isEmpty(professionFilter)
                    || Objects.equals(professionFilter, device.getProfessionId());

            boolean isMatchSubject = TextUtils.isEmpty(subjectFilter)
                    || Objects.equals(subjectFilter, device.getSubjectId());

            boolean isMatchType = TextUtils.isEmpty(typeFilter)
                    || Objects.equals(typeFilter, device.getTypeId());

            // searchKey goes straight into String.contains, so it must not be null; each device's
            // name and number must be non-null as well.
            if (isMatchSpace && isMatchProfession && isMatchSubject && isMatchType
                    && (device.getName().contains(searchKey) || device.getNo().contains(searchKey))) {
                result.add(device);
            }
        }

        return result;
    }
}
