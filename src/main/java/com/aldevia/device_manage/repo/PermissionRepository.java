/*
 * Loads up to 1000 permission entries from the middle-platform API, optionally scoped by a project
 * code. It converts them to DeviceManagePermission and passes the list both to
 * DeviceManagePermission.savePermissions and back to the caller. The anonymous resource keeps the
 * converted list in a field that saveNetworkResult fills and loadFromDb wraps. The returned
 * LiveData therefore carries the last fetched list, not rows read from a database.
 */
package com.aldevia.device_manage.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.network.converter.DeviceManagePermissionConverter;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.model.PermissionInfo;
import com.aldevia.device_manage.network.netutils.MiddlePlatformRetrofitFactory;

import java.util.List;

import retrofit2.Call;

public class PermissionRepository {

    public LiveData<ApiResponse<List<DeviceManagePermission>>> getPermissions(String projectCode) {
        return new BasicRestfulResource<List<DeviceManagePermission>, BasicListResponse<PermissionInfo>>(AppExecutors.getInstance()) {
            List<DeviceManagePermission> mInfoList;
            @Override
            protected void saveNetworkResult(@NonNull BasicListResponse<PermissionInfo> item) {
                // A response without a list leaves mInfoList null and skips the savePermissions
                // call. The caller then receives a null list.
                if(item.list != null){
                    mInfoList = EntityConverter.getConverter(DeviceManagePermissionConverter.class).convertList(item.list);
                    DeviceManagePermission.savePermissions(projectCode, mInfoList);
                }
            }

            @Override
            protected LiveData<List<DeviceManagePermission>> loadFromDb() {
                return new ConvenientLiveData<>(mInfoList);
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<PermissionInfo>>> createCall() {
                // Only one page is requested, with offset 0 and limit 1000, so entries beyond the
                // first 1000 are never asked for.
                PageParam pageParam = new PageParam();
                pageParam.offset = 0;
                pageParam.limit = 1000;
                // A null code selects the overload that sends no project code. Any other value
                // goes to the two-argument overload.
                if(projectCode == null){
                    return MiddlePlatformRetrofitFactory.getInstance().getHttpApi().getPermissions(pageParam);
                }else{
                    return MiddlePlatformRetrofitFactory.getInstance().getHttpApi().getPermissions(pageParam,projectCode);
                }
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<DeviceManagePermission> data) {
                return true;
            }
        }.asLiveData();
    }
}
