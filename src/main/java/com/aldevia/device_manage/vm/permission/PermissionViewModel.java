/*
 * Exposes the permission list for a project as LiveData. Each getPermissions call posts a project
 * id, or null, to a trigger, and a switchMap swaps in the repository's LiveData for that id.
 * Observers of getPermissionsResult therefore follow only the latest request.
 */
package com.aldevia.device_manage.vm.permission;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.repo.PermissionRepository;

import java.util.List;

public class PermissionViewModel extends ViewModel {

    private final PermissionRepository mRepository;
    private final MutableLiveData<String> mPermissionsTrigger;
    private final LiveData<ApiResponse<List<DeviceManagePermission>>> mPermissionsResult;


    public PermissionViewModel() {
        mRepository = new PermissionRepository();
        mPermissionsTrigger = new MutableLiveData<>();
        // When apply returns a new repository LiveData, switchMap drops the previous one, so late
        // results of an older request are not forwarded.
        mPermissionsResult = Transformations.switchMap(mPermissionsTrigger, new Function<String, LiveData<ApiResponse<List<DeviceManagePermission>>>>() {
            @Override
            public LiveData<ApiResponse<List<DeviceManagePermission>>> apply(String input) {
                return mRepository.getPermissions(input);
            }
        });
    }


    public void getPermissions() {
        // Posting null still fires the trigger, and the repository receives null as the project
        // id.
        mPermissionsTrigger.postValue(null);
    }

    public void getPermissions(String projectId) {
        mPermissionsTrigger.postValue(projectId);
    }

    public LiveData<ApiResponse<List<DeviceManagePermission>>> getPermissionsResult() {
        return mPermissionsResult;
    }
}
