/*
 * Loads a project's staff list by fetching it from the E3 service, replacing the project's stored
 * staff with the converted result, and serving the list from a StaffDao query. The single method
 * builds an anonymous BasicRestfulResource whose hooks share projectId. createCall filters by that
 * project, saveNetworkResult rewrites its rows, and loadFromDb reads them back.
 */
package com.aldevia.device_manage.repo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.StaffDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.StaffConverter;
import com.aldevia.device_manage.network.model.StaffInfo;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.ui.task.model.Staff;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class StaffRepository {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static volatile StaffRepository instance;

    private final AppDataBase mDataBase;
    /**
     * DAO looked up once in the constructor and used by both the save and load hooks.
     */
    private final StaffDao mStaffDao;

    private StaffRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mStaffDao = mDataBase.staffDao();
    }

    public static StaffRepository getInstance() {
        if (instance == null) {
            instance = new StaffRepository();
        }
        return instance;
    }

    /**
     * 获取人员列表
     */
    public LiveData<ApiResponse<List<Staff>>> getStaffs(final String projectId) {
        return new BasicRestfulResource<List<Staff>, BasicListResponse<StaffInfo>>(AppExecutors.getInstance()) {
            @Override
            protected void saveNetworkResult(@NonNull BasicListResponse<StaffInfo> item) {
                // Delete and insert run in one transaction, so a failure during conversion or
                // insert rolls back the delete and the earlier staff rows remain.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        mStaffDao.deleteByProjectId(projectId);
                        // When the response has no list, the project's rows are still deleted,
                        // which leaves an empty stored list for that project.
                        if (item.list != null) {
                            List<Staff> staff = EntityConverter.getConverter(StaffConverter.class).convertList(item.list);
                            mStaffDao.insertAll(staff);
                        }
                    }
                });
            }

            @Override
            protected LiveData<List<Staff>> loadFromDb() {
                // Reads the stored rows for the same projectId that saveNetworkResult just
                // rewrote.
                return mStaffDao.getStaffs(projectId);
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<BasicListResponse<StaffInfo>>> createCall() {
                PageParam paramEntity = new PageParam();
                // Requests a single page starting at 0 with up to 1000 entries; staff beyond the
                // first 1000 are not fetched.
                paramEntity.offset = 0;
                paramEntity.limit = 1000;
                paramEntity.query = new PageParam.Query();
                // AND joins both conditions, so a record must have project_id equal to projectId
                // and type equal to 4.
                paramEntity.query.logic = RestfulEnum.Logic.AND;
                paramEntity.query.where = new HashMap<>();
                paramEntity.query.where.put("project_id", new PageParam.Equal<>(projectId));
                paramEntity.query.where.put("type", new PageParam.Equal<>(4));
                return E3RetrofitFactory.getInstance().getHttpApi().getStaffs(paramEntity);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected boolean shouldFetch(List<Staff> data) {
                return true;
            }
        }.asLiveData();
    }

}
