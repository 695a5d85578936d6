/*
 * Loads the maintenance-check record for an id and turns check and approval models into
 * title/content rows for display. Posting an id to the trigger makes switchMap run the repository
 * fetch while getMaintainCheckItemsResult is observed, and each new id replaces the previous
 * request. The two conversion methods run synchronously and pass their work straight to the
 * repository.
 */
package com.aldevia.device_manage.vm.approval;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.MaintainCheckRepository;
import com.aldevia.device_manage.ui.approval.model.Approval;
import com.aldevia.device_manage.ui.approval.model.MaintainCheck;
import com.aldevia.device_manage.ui.approval.model.TitleContentItem;

import java.util.List;

public class MaintainCheckViewModel extends ViewModel {
    private final MaintainCheckRepository mRepository = new MaintainCheckRepository();

    private final MutableLiveData<String> mMaintainCheckItemsTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<MaintainCheck>> mMaintainCheckItemsResult = Transformations.switchMap(mMaintainCheckItemsTrigger,
            new Function<String, LiveData<ApiResponse<MaintainCheck>>>() {
                @Override
                public LiveData<ApiResponse<MaintainCheck>> apply(String id) {
                    return mRepository.getMaintainCheckItems(id);
                }
            });

    /**
     * Uses postValue, so it can be called off the main thread; ids posted in quick succession
     * collapse to the last one.
     */
    public void getMaintainCheckItems(String id) {
        mMaintainCheckItemsTrigger.postValue(id);
    }

    public LiveData<ApiResponse<MaintainCheck>> getMaintainCheckItemsResult() {
        return mMaintainCheckItemsResult;
    }

    public List<TitleContentItem> maintainCheckConvertToTitleContentItems(MaintainCheck maintainCheck) {
        return mRepository.maintainCheckConvertToTitleContentItems(maintainCheck);
    }

    public List<TitleContentItem> approvalConvertToTitleContentItems(Approval approval) {
        return mRepository.approvalConvertToTitleContentItems(approval);
    }
}
