/*
 * Loads skill labels for a project, either the top-level labels or the children under a given
 * parent, and flattens a label into its list of ids. Each fetch is a trigger/result pair: posting
 * to the trigger makes switchMap call the repository while the result is observed, and a new post
 * replaces the earlier request. The repository comes from getInstance, so it is shared with other
 * users of that accessor.
 */
package com.aldevia.device_manage.vm.label;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.SkillLabelRepository;
import com.aldevia.device_manage.ui.task.model.SkillLabel;

import java.util.ArrayList;
import java.util.List;

public class SkillLabelViewModel extends ViewModel {
    private final SkillLabelRepository mRepository = SkillLabelRepository.getInstance();

    private final MutableLiveData<String> mParentSkillLabelsTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<List<SkillLabel>>> mParentSkillLabelsResult = Transformations.switchMap(mParentSkillLabelsTrigger,
            new Function<String, LiveData<ApiResponse<List<SkillLabel>>>>() {
                @Override
                public LiveData<ApiResponse<List<SkillLabel>>> apply(String projectId) {
                    return mRepository.getParentSkillLabels(projectId);
                }
            });

    /**
     * Project and parent id travel together in one QuerySkillLabel so a single trigger post
     * carries both.
     */
    private final MutableLiveData<QuerySkillLabel> mSkillLabelsTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<List<SkillLabel>>> mSkillLabelsResult = Transformations.switchMap(mSkillLabelsTrigger,
            new Function<QuerySkillLabel, LiveData<ApiResponse<List<SkillLabel>>>>() {
                @Override
                public LiveData<ApiResponse<List<SkillLabel>>> apply(QuerySkillLabel query) {
                    return mRepository.getSkillLabels(query.projectId, query.parentId);
                }
            });

    /**
     * Puts the label's own id first when it is non-empty, then all child ids. For id "a" with
     * children "b" and "c" the result is [a, b, c], and with an empty id it is just [b, c]. The
     * label and its child id list must be non-null.
     */
    public List<String> getSkillLabelIds(SkillLabel skillLabel) {
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(skillLabel.getId())) {
            ids.add(skillLabel.getId());
        }
        ids.addAll(skillLabel.getChildLabelIds());
        return ids;
    }

    public void getParentSkillLabels(String projectId) {
        mParentSkillLabelsTrigger.postValue(projectId);
    }

    public LiveData<ApiResponse<List<SkillLabel>>> getParentSkillLabelsResult() {
        return mParentSkillLabelsResult;
    }

    public void getSkillLabels(String projectId, String parentId) {
        mSkillLabelsTrigger.postValue(new QuerySkillLabel(projectId, parentId));
    }

    public LiveData<ApiResponse<List<SkillLabel>>> getSkillLabelsResult() {
        return mSkillLabelsResult;
    }

    private class QuerySkillLabel {
        public String projectId;
        public String parentId;

        public QuerySkillLabel(String projectId, String parentId) {
            this.projectId = projectId;
            this.parentId = parentId;
        }
    }
}
