/*
 * Loads a project's staff from StaffRepository and narrows them to those holding any of the
 * requested skill labels. It also offers name search over the staff table and over an in-memory
 * list. getStaffs posts a QueryStaff. The trigger observer fetches the project's staff LiveData,
 * swaps it in as the data source of mStaffResult and passes LOADING and FAILED through. For
 * SUCCESS it filters on the disk executor before setting the result on the main thread. Nothing is
 * fetched unless getStaffResult has an active observer, because the mediator only listens to its
 * sources while it is active.
 */
package com.aldevia.device_manage.vm.task;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.StaffRepository;
import com.aldevia.device_manage.ui.login.bean.UserInfo;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.Staff;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StaffViewModel extends ViewModel {
    private final StaffRepository mRepository = StaffRepository.getInstance();
    private final MutableLiveData<QueryStaff> mStaffTrigger = new MutableLiveData<>();
    private final MediatorLiveData<ApiResponse<List<Staff>>> mStaffResult =
            new MediatorLiveData<>();

    public StaffViewModel() {
        mStaffResult.addSource(mStaffTrigger, new Observer<QueryStaff>() {
            // The repository LiveData currently feeding mStaffResult. It is kept across queries
            // and compared against, so stale results can be dropped.
            LiveData<ApiResponse<List<Staff>>> mSource;

            @Override
            public void onChanged(QueryStaff queryStaff) {
                LiveData<ApiResponse<List<Staff>>> staffResult =
                        mRepository.getStaffs(queryStaff.projectId);
                // MediatorLiveData throws if the same LiveData is added again with a different
                // observer, so a repeated instance is left attached as it is.
                if (staffResult == mSource) {
                    return;
                }
                // Detaching the previous project's source keeps its late responses out of the
                // result.
                if (mSource != null) {
                    mStaffResult.removeSource(mSource);
                }
                mSource = staffResult;
                mStaffResult.addSource(mSource, new Observer<ApiResponse<List<Staff>>>() {
                    @Override
                    public void onChanged(ApiResponse<List<Staff>> listApiResponse) {
                        switch (listApiResponse.state) {
                            case LOADING:
                                mStaffResult.setValue(ApiResponse.<List<Staff>>loading(null));
                                break;
                            case FAILED:
                                mStaffResult.setValue(ApiResponse.<List<Staff>>error(listApiResponse.code, listApiResponse.message, null));
                                break;
                            case SUCCESS:
                                // Label filtering runs on the disk executor, so the result is
                                // handed back to the main thread and set only while this source
                                // is still current; LOADING and FAILED are set directly on the
                                // main thread.
                                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<Staff> staffList = new ArrayList<>();
                                        // Null data gives an empty success list rather than null.
                                        if (listApiResponse.data != null) {
                                            staffList = getStaffsByLabelIds(listApiResponse.data,
                                                    queryStaff.labelIds);
                                        }
                                        final List<Staff> filteredList = staffList;
                                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mSource == staffResult) {
                                                    mStaffResult.setValue(ApiResponse.<List<Staff>>success(filteredList));
                                                }
                                            }
                                        });
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads straight from the staff DAO with the given name. How the name is matched is decided by
     * the DAO query.
     */
    public LiveData<List<Staff>> getStaffLikeName(String name) {
        AppDataBase dataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        return dataBase.staffDao().getStaffsLikeName(name);
    }

    public void getStaffs(String projectId, List<String> labelIds) {
        mStaffTrigger.postValue(new QueryStaff(projectId, labelIds));
    }

    public LiveData<ApiResponse<List<Staff>>> getStaffResult() {
        return mStaffResult;
    }

    /**
     * A null or empty key returns the input list itself. Otherwise it returns a new list of staff
     * whose name contains the key as a case-sensitive substring; for example, the key "li" keeps
     * "Ali" but not "LI". It also clears the selected flag on every staff member in the input,
     * whether kept or not.
     */
    public List<Staff> screenStaffByKey(List<Staff> staffList, String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            return staffList;
        }
        List<Staff> screenStaffList = new ArrayList<>();
        for (Staff staff : staffList) {
            staff.setSelected(false);
            if (staff.getName() != null && staff.getName().contains(searchKey)) {
                screenStaffList.add(staff);
            }
        }
        return screenStaffList;
    }

    /**
     * With no label ids, the input list comes back unfiltered. Otherwise a staff member is kept
     * when at least one of their label ids is in labelIds, and staff with no labels and the
     * logged-in user are skipped. For labelIds [a, b], a member with labels [b, c] retains [b] and
     * is kept, while one with labels [c] retains nothing and is dropped.
     */
    public List<Staff> getStaffsByLabelIds(List<Staff> staffList, List<String> labelIds) {
        List<Staff> screenStaffList = new ArrayList<>();
        if (labelIds == null || labelIds.isEmpty()) {
            return staffList;
        }

        UserInfo userInfo = UserInfo.getCurrentUserInfo();

        for (Staff staff : staffList) {
            if (staff.getLabels() == null || staff.getLabels().isEmpty()) {
                continue;
            }
            if (userInfo != null && Objects.equals(staff.getId(), userInfo.getId())) {
                continue;
            }
            List<String> staffLabelIds = new ArrayList<>();
            for (SkillLabel label : staff.getLabels()) {
                staffLabelIds.add(label.getId());
            }
            // retainAll works on the per-staff copy, so neither the staff member's labels nor
            // labelIds are changed.
            staffLabelIds.retainAll(labelIds);
            if (!staffLabelIds.isEmpty()) {
                screenStaffList.add(staff);
            }
        }
        return screenStaffList;
    }

    /**
     * Bundles the project id and label ids so one trigger value carries the whole query.
     */
    private class QueryStaff {
        public String projectId;
        public List<String> labelIds;

        public QueryStaff(String projectId, List<String> labelIds) {
            this.projectId = projectId;
            this.labelIds = labelIds;
        }
    }
}
