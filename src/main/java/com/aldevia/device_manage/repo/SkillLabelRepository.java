/*
 * Provides a project's skill labels as LiveData. Every request refreshes from the HTTP API, and
 * the results are cached in the local database through SkillLabelDao. Each of the two query
 * methods builds an anonymous BasicRestfulResource. Its createCall filters on org_id, plus
 * parent_id for child labels. Its saveNetworkResult replaces the matching cached rows inside one
 * transaction, and its loadFromDb reads those same rows back. One lazily created instance holds
 * the database and DAO for all calls.
 */
package com.aldevia.device_manage.repo;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.SkillLabelDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.SkillLabelConverter;
import com.aldevia.device_manage.network.model.SkillLabelInfo;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.ui.task.model.SkillLabel;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 类描述：技能标签
 */
public class SkillLabelRepository {

    /**
     * Both are taken once in the constructor and used by every resource created here; the database
     * supplies transactions, the DAO the reads and writes.
     */
    private final AppDataBase mDataBase;
    private final SkillLabelDao mSkillLabelDao;

    private static volatile SkillLabelRepository instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SkillLabelRepository getInstance() {
        if (null == instance) {
            instance = new SkillLabelRepository();
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private SkillLabelRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mSkillLabelDao = mDataBase.skillLabelDao();
    }

    /**
     * 查询子技能标签
     */
    public LiveData<ApiResponse<List<SkillLabel>>> getSkillLabels(String projectId, String parentId) {
        // Child labels are cached per projectId and parentId pair, so each pair is deleted, stored
        // and read on its own.
        return new BasicRestfulResource<List<SkillLabel>, BasicListResponse<SkillLabelInfo>>(AppExecutors.getInstance()) {

            @Override
            protected boolean shouldFetch(List<SkillLabel> data) {
                return true;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Returns true here, unlike ScrapDeviceRepository; here loadFromDb reads rows that
                // earlier saves actually stored.
                return true;
            }

            @Override
            protected void saveNetworkResult(BasicListResponse<SkillLabelInfo> item) {
                // The delete and the insert run in one transaction so that they take effect
                // together for this project and parent.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // The delete runs before the null check, so a response with a null list
                        // clears the cached labels for this pair and inserts nothing.
                        mSkillLabelDao.delete(projectId, parentId);

                        if (item.list != null) {
                            List<SkillLabel> skillLabels = EntityConverter.getConverter(SkillLabelConverter.class)
                                    .convertList(item.list);
                            for (SkillLabel skillLabel : skillLabels) {
                                // Both query keys are set on each converted label so the stored
                                // rows match the keys that delete and getSkillLabelList use for
                                // this pair.
                                skillLabel.setProjectId(projectId);
                                skillLabel.setParentId(parentId);
                            }
                            mSkillLabelDao.insertAll(skillLabels);
                        }
                    }
                });
            }

            @Override
            protected LiveData<List<SkillLabel>> loadFromDb() {
                return mSkillLabelDao.getSkillLabelList(projectId, parentId);
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<SkillLabelInfo>>> createCall() {
                // One page of at most 1000 labels from offset 0 is requested, so labels beyond
                // that count are neither cached nor returned.
                PageParam pageParam = new PageParam();
                pageParam.offset = 0;
                pageParam.limit = 1000;
                pageParam.query = new PageParam.Query();
                pageParam.query.logic = RestfulEnum.Logic.AND;
                pageParam.query.where = new HashMap<>();
                pageParam.query.where.put("org_id", new PageParam.Equal<>(projectId));
                pageParam.query.where.put("parent_id", new PageParam.Equal<>(parentId));
                return E3RetrofitFactory.getInstance().getHttpApi().getSkillLabels(pageParam);
            }
        }.asLiveData();
    }

    /**
     * 查询父技能标签集合
     */
    public LiveData<ApiResponse<List<SkillLabel>>> getParentSkillLabels(String projectId) {
        // Parent labels are cached per project; deleteParent and getParentSkillLabelList take only
        // projectId.
        return new BasicRestfulResource<List<SkillLabel>, BasicListResponse<SkillLabelInfo>>(AppExecutors.getInstance()) {

            @Override
            protected boolean shouldFetch(List<SkillLabel> data) {
                return true;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected void saveNetworkResult(BasicListResponse<SkillLabelInfo> item) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // Like the child case, the delete runs even when the response list is
                        // null, leaving the project with no cached parent labels.
                        mSkillLabelDao.deleteParent(projectId);

                        if (item.list != null) {
                            List<SkillLabel> skillLabels = EntityConverter.getConverter(SkillLabelConverter.class)
                                    .convertList(item.list);
                            for (SkillLabel skillLabel : skillLabels) {
                                // Only projectId is set here; parentId keeps whatever value the
                                // converter gave it.
                                skillLabel.setProjectId(projectId);
                            }
                            mSkillLabelDao.insertAll(skillLabels);
                        }
                    }
                });
            }

            @Override
            protected LiveData<List<SkillLabel>> loadFromDb() {
                return mSkillLabelDao.getParentSkillLabelList(projectId);
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<SkillLabelInfo>>> createCall() {
                PageParam pageParam = new PageParam();
                pageParam.offset = 0;
                pageParam.limit = 1000;
                pageParam.query = new PageParam.Query();
                pageParam.query.logic = RestfulEnum.Logic.AND;
                pageParam.query.where = new HashMap<>();
                // Filters on org_id alone, with no parent_id condition as in getSkillLabels.
                pageParam.query.where.put("org_id", new PageParam.Equal<>(projectId));
                return E3RetrofitFactory.getInstance().getHttpApi().getParentSkillLabels(pageParam);
            }
        }.asLiveData();
    }
}
