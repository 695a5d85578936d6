/*
 * Fetches subjects from the service, caches them in the subject table and exposes three views of
 * that table: all subjects, top-level subjects and subjects under one parent. Each method builds
 * an anonymous BasicRestfulResource. All three fetch the full subject list without parameters and
 * save it the same way, clearing the whole table and inserting the converted list inside one
 * transaction. They differ only in which DAO query loadFromDb returns, which Retrofit factory
 * createCall uses and what isFetchFailedLoadDb returns.
 */
package com.aldevia.device_manage.repo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.SubjectDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.SubjectConverter;
import com.aldevia.device_manage.network.model.SubjectInfo;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.network.netutils.RetrofitFactory;
import com.aldevia.device_manage.ui.task.model.Subject;

import java.util.List;

import retrofit2.Call;

/**
 * Function: 巡检计划相关
 */
public class SubjectRepository {
    private static volatile SubjectRepository instance;

    private final AppDataBase mDataBase;
    private SubjectDao mSubjectDao;

    private SubjectRepository() {
        mDataBase =  AppDataBaseHelper.getInstance().getAppDataBase();
        mSubjectDao = mDataBase.subjectDao();
    }


    /**
     * Creates the instance on the first call and returns the same object on later calls.
     */
    public static SubjectRepository getInstance() {
        if (instance == null) {
            instance = new SubjectRepository();
        }
        return instance;
    }

    /**
     * 获取所有巡检计划
     * @return 巡检计划
     */
    public LiveData<ApiResponse<List<Subject>>> getAllSubjects() {
        // Fetches through RetrofitFactory rather than E3RetrofitFactory, which the other two
        // methods use, and returns false from isFetchFailedLoadDb.
        return new BasicRestfulResource<List<Subject>, List<SubjectInfo>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(@NonNull final List<SubjectInfo> item) {
                // deleteAll and insertAll share a transaction, so a failure during conversion or
                // insert keeps the earlier rows. The table is replaced as a whole, not merged
                // subject by subject.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        mSubjectDao.deleteAll();
                        // Every SubjectInfo in the response is converted; an empty response list
                        // leaves the table empty.
                        List<Subject> pList = EntityConverter.getConverter(SubjectConverter.class).convertList(item);
                        mSubjectDao.insertAll(pList);
                    }
                });
            }

            @Override
            protected LiveData<List<Subject>> loadFromDb() {
                // Reads every stored subject, so it includes the rows just inserted by
                // saveNetworkResult.
                return mSubjectDao.getAllSubjects();
            }

            @Override
            protected boolean shouldFetch(List<Subject> data) {
                return true;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<List<SubjectInfo>>> createCall() {
                return RetrofitFactory.getInstance().getHttpApi().getSubjects();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * 获取顶层巡检计划
     * @return 巡检计划
     */
    public LiveData<ApiResponse<List<Subject>>> getTopLevelSubjects() {
        // Same save as getAllSubjects, but fetched through E3RetrofitFactory; only loadFromDb
        // narrows the rows, here to top-level subjects.
        return new BasicRestfulResource<List<Subject>, List<SubjectInfo>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(@NonNull final List<SubjectInfo> item) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // The whole table is cleared even though this view reads only top-level
                        // rows, so the data stored by the other two methods is replaced as well.
                        mSubjectDao.deleteAll();
                        List<Subject> pList = EntityConverter.getConverter(SubjectConverter.class).convertList(item);
                        mSubjectDao.insertAll(pList);
                    }
                });
            }

            @Override
            protected LiveData<List<Subject>> loadFromDb() {
                return mSubjectDao.getTopLevelSubjects();
            }

            @Override
            protected boolean shouldFetch(List<Subject> data) {
                return true;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<List<SubjectInfo>>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getSubjects();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Returns true, as getSubjectsByParentId does, whereas getAllSubjects returns
                // false.
                return true;
            }
        }.asLiveData();
    }

    /**
     * 根据父id获取巡检计划
     * @return 巡检计划
     */
    public LiveData<ApiResponse<List<Subject>>> getSubjectsByParentId(final String parentId) {
        // The request carries no parentId; the full list is stored and filtering by parent happens
        // only in the getSubjectsByParent query.
        return new BasicRestfulResource<List<Subject>, List<SubjectInfo>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(@NonNull final List<SubjectInfo> item) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // As in the other two methods, the complete table is cleared before the
                        // fetched list is inserted, not only the rows under parentId.
                        mSubjectDao.deleteAll();
                        List<Subject> pList = EntityConverter.getConverter(SubjectConverter.class).convertList(item);
                        mSubjectDao.insertAll(pList);
                    }
                });
            }

            @Override
            protected LiveData<List<Subject>> loadFromDb() {
                // parentId is used only here, to select the child rows after the full list has
                // been stored.
                return mSubjectDao.getSubjectsByParent(parentId);
            }

            @Override
            protected boolean shouldFetch(List<Subject> data) {
                return true;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<List<SubjectInfo>>> createCall() {
                // Same parameterless call as getTopLevelSubjects, so both methods receive the same
                // full list.
                return E3RetrofitFactory.getInstance().getHttpApi().getSubjects();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }
        }.asLiveData();
    }
}
