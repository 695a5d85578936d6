/*
 * Keeps a selection of tasks that must all share at least one label, holding their common label
 * ids in mLabelIdSet. It also sends a list of task ids to be assigned to a member through
 * TaskManageRepository. Selection calls change the selected flags of tasks and devices directly,
 * and the getters hand out the live list and set. The assignment request runs through a switchMap,
 * so it starts only while getAssignTasksResult is observed.
 */
package com.aldevia.device_manage.vm.task;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.TaskManageRepository;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskAssignViewModel extends ViewModel {
    private TaskManageRepository mRepository = new TaskManageRepository();
    private final MutableLiveData<AssignTask> mAssignTasksTrigger = new MutableLiveData<>();
    private final List<Task> mSelectedTaskList = new ArrayList<>();
    /**
     * Label ids common to every selected task. When this set is empty, the next task is accepted
     * whatever its labels.
     */
    private final Set<String> mLabelIdSet = new HashSet<>();
    private final LiveData<ApiResponse<String>> mAssignTasksResult;

    public TaskAssignViewModel() {
        mAssignTasksResult = Transformations.switchMap(mAssignTasksTrigger, new Function<AssignTask, LiveData<ApiResponse<String>>>() {
            @Override
            public LiveData<ApiResponse<String>> apply(AssignTask input) {
                return mRepository.assignTasks(input.taskIds, input.memberId);
            }
        });
    }

    /**
     * Rebuilt from scratch after a removal, because dropping a task can widen the common set. For
     * example, A{x,y} with B{y} gives {y}, and removing B gives {x,y}.
     */
    private void calculateLabelRetain() {
        Set<String> labelSet = new HashSet<>();
        for(Task task : mSelectedTaskList) {
            if (labelSet.isEmpty()) {
                labelSet.addAll(task.getTaskLabelIds());
            } else {
                labelSet.retainAll(task.getTaskLabelIds());
            }
        }
        mLabelIdSet.clear();
        mLabelIdSet.addAll(labelSet);
    }

    /**
     * Returns true when the task is already selected or is accepted. Returns false when it shares
     * no label with the current set, and in that case nothing changes. With the set {x,y}, a task
     * with {y,z} is accepted and narrows the set to {y}, while a task with {z} is rejected.
     */
    public boolean addSelectTask(Task task) {
        if (mSelectedTaskList.contains(task)) {
            return true;
        }
        if (mLabelIdSet.isEmpty()) {
            task.setSelected(true);
            mSelectedTaskList.add(task);
            mLabelIdSet.addAll(task.getTaskLabelIds());
            return true;
        }

        Set<String> retainSet = new HashSet<>(mLabelIdSet);
        retainSet.retainAll(task.getTaskLabelIds());
        if (!retainSet.isEmpty()) {
            mLabelIdSet.retainAll(retainSet);
            task.setSelected(true);
            mSelectedTaskList.add(task);
            return true;
        }

        return false;
    }

    public void removeSelectTask(Task task) {
        task.setSelected(false);
        mSelectedTaskList.remove(task);

        calculateLabelRetain();
    }

    /**
     * selected is the device's current state: true deselects all its tasks, and false tries to add
     * each one. The device counts as selected only if every one of its tasks was accepted. Tasks
     * accepted before a rejection stay selected.
     */
    public void setDeviceTaskSelectStatus(TaskSpaceDevice device, boolean selected) {
        if (selected) {
            for (Task task : device.getTaskList()) {
                removeSelectTask(task);
            }
            device.setSelected(false); // this parameter device status must be false after remove its tasks.
        } else {
            boolean canSelect = true;
            for (Task task : device.getTaskList()) {
                if (!addSelectTask(task)) {
                    canSelect = false;
                }
            }
            device.setSelected(canSelect);
        }
    }

    public List<Task> getSelectedTaskList() {
        return mSelectedTaskList;
    }

    public Set<String> getLabelIdSet() {
        return mLabelIdSet;
    }

    /**
     * The request is sent only while getAssignTasksResult is observed, because switchMap reacts
     * only while active.
     */
    public void assignTasks(List<String> idList, String memberId) {
        mAssignTasksTrigger.postValue(new AssignTask(idList, memberId));
    }

    public LiveData<ApiResponse<String>> getAssignTasksResult() {
        return mAssignTasksResult;
    }

    private class AssignTask {
        public List<String> taskIds;
        public String memberId;
        public AssignTask(List<String> taskIds, String memberId) {
            this.taskIds = taskIds;
            this.memberId = memberId;
        }
    }
}
