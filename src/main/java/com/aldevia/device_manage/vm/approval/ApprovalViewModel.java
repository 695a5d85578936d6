/*
 * Exposes approval data to screens through three request/response pairs. A caller posts a request
 * to a trigger, and the matching result LiveData runs the repository call for it through
 * switchMap, so each new request replaces the previous source and observers see only the latest
 * response. Results flow only while the result LiveData is observed; a request posted earlier
 * stays as the trigger's latest value and runs once observation starts. The class also supplies
 * the fixed status choices for a filter screen.
 */
package com.aldevia.device_manage.vm.approval;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.ApprovalRepository;
import com.aldevia.device_manage.repo.EnergyCollectionRepository;
import com.aldevia.device_manage.ui.approval.model.Approval;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

import java.util.ArrayList;
import java.util.List;

public class ApprovalViewModel extends ViewModel {
    /**
     * One repository instance serves all three switchMap functions for the life of the view model.
     */
    private final ApprovalRepository mRepository = new ApprovalRepository();

    private final MutableLiveData<ApprovalsQuery> mApprovalsTrigger = new MutableLiveData<>();
    /**
     * Each posted ApprovalsQuery makes a fresh list request and drops the earlier request's
     * LiveData, so a late reply for an older page or filter never reaches observers.
     */
    private final LiveData<ApiResponse<List<Approval>>> mApprovalsResult = Transformations.switchMap(mApprovalsTrigger,
            new Function<ApprovalsQuery, LiveData<ApiResponse<List<Approval>>>>() {
                @Override
                public LiveData<ApiResponse<List<Approval>>> apply(ApprovalsQuery query) {
                    return mRepository.getApprovalList(query.projectId, query.status, query.offset, query.limit, query.type);
                }
            });

    private final MutableLiveData<String> mApprovalDetailTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<Approval>> mApprovalDetailResult = Transformations.switchMap(mApprovalDetailTrigger,
            new Function<String, LiveData<ApiResponse<Approval>>>() {
                @Override
                public LiveData<ApiResponse<Approval>> apply(String approvalId) {
                    return mRepository.getApprovalDetail(approvalId);
                }
            });

    private final MutableLiveData<ApprovalUpdate> mApprovalUpdateTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<String>> mApprovalUpdateResult = Transformations.switchMap(mApprovalUpdateTrigger,
            new Function<ApprovalUpdate, LiveData<ApiResponse<String>>>() {
                @Override
                public LiveData<ApiResponse<String>> apply(ApprovalUpdate update) {
                    return mRepository.updateApproval(update.id, update.isApprove, update.remark);
                }
            });

    /**
     * postValue may be called from any thread, but the value is delivered on the main thread, so
     * if two queries are posted before delivery only the last one is run.
     */
    public void getApprovals(String projectId, int status, int offset, int limit) {
        // The type varargs are always filled with 3 and 1 here, so callers cannot choose the type
        // values.
        mApprovalsTrigger.postValue(new ApprovalsQuery(projectId, status, offset, limit, 3, 1));
    }

    public LiveData<ApiResponse<List<Approval>>> getApprovalsResult() {
        return mApprovalsResult;
    }

    public void getApprovalDetail(String approvalId) {
        mApprovalDetailTrigger.postValue(approvalId);
    }

    public LiveData<ApiResponse<Approval>> getApprovalDetailResult() {
        return mApprovalDetailResult;
    }

    /**
     * Only one update result is observed at a time; a second update posted before the first reply
     * replaces the source behind getApprovalUpdateResult.
     */
    public void updateApproval(String id, boolean isApprove, String remark) {
        mApprovalUpdateTrigger.postValue(new ApprovalUpdate(id, isApprove, remark));
    }

    /**
     * Builds a new list on each call, pairing status codes with their display labels: 0 for all
     * statuses, 2 pending review, 3 approved, 4 rejected.
     */
    public List<IScreenViewData> getApproveStatus() {
        List<IScreenViewData> status = new ArrayList<>();
        status.add(new EnergyCollectionRepository.Status(0, "全部状态"));
        status.add(new EnergyCollectionRepository.Status(2, "待审核"));
        status.add(new EnergyCollectionRepository.Status(3, "已通过"));
        status.add(new EnergyCollectionRepository.Status(4, "已拒绝"));
        return status;
    }

    public LiveData<ApiResponse<String>> getApprovalUpdateResult() {
        return mApprovalUpdateResult;
    }

    /**
     * Bundles the list query arguments so one trigger value can carry all of them into the
     * repository call.
     */
    private class ApprovalsQuery {
        public String projectId;
        public int status;
        public int offset;
        public int limit;
        public int[] type;

        public ApprovalsQuery(String projectId, int status, int offset, int limit, int... type) {
            this.projectId = projectId;
            this.status = status;
            this.offset = offset;
            this.limit = limit;
            this.type = type;
        }
    }

    /**
     * Carries the arguments of one approve or reject action through the update trigger.
     */
    private class ApprovalUpdate {
        public String id;
        public boolean isApprove;
        public String remark;

        public ApprovalUpdate(String id, boolean isApprove, String remark) {
            this.id = id;
            this.isApprove = isApprove;
            this.remark = remark;
        }
    }
}
