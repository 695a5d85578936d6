/*
 * Keeps the local project and organization tables in step with the server. Each public method
 * returns the LiveData of an anonymous BasicRestfulResource whose loadFromDb reads through a DAO.
 * Its saveNetworkResult wipes the matching table and reinserts the converted server list inside
 * one transaction. Every resource here answers true to both shouldFetch and isFetchFailedLoadDb.
 * Projects come from three endpoints but land in the same project table, so that table holds
 * whatever getProjects, getProjectById or getOuterProjects saved last.
 */
package com.aldevia.device_manage.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.OrganizationDao;
import com.aldevia.device_manage.db.ProjectDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.E3Query;
import com.aldevia.device_manage.network.api.HttpApi;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.OrganizationConverter;
import com.aldevia.device_manage.network.converter.OuterProjectConverter;
import com.aldevia.device_manage.network.converter.ProjectConverter;
import com.aldevia.device_manage.network.model.OuterProjectInfo;
import com.aldevia.device_manage.network.model.ProjectInfo;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.network.netutils.MiddlePlatformRetrofitFactory;
import com.aldevia.device_manage.network.netutils.RetrofitFactory;
import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;
import com.aldevia.device_manage.ui.task.model.Project;

import java.util.List;

import retrofit2.Call;

public class ProjectRepository {
    private final AppDataBase mDataBase;
    private ProjectDao mProjectDao;
    private OrganizationDao mOrganizationDao;
    /**
     * Created lazily on the first getInstance call and then returned on every later call.
     */
    private static volatile ProjectRepository instance;

    /**
     * Private, so instances come only from getInstance. The database and both DAOs are fetched
     * once here and reused by every resource below.
     */
    private ProjectRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mProjectDao = mDataBase.projectDao();
        mOrganizationDao = mDataBase.organizationDao();
    }

    public static ProjectRepository getInstance() {
        if (instance == null) {
            instance = new ProjectRepository();
        }
        return instance;
    }

    public LiveData<ApiResponse<List<Project>>> getProjects() {

        return new BasicRestfulResource<List<Project>, BasicListResponse<ProjectInfo>>(AppExecutors.getInstance()) {
            @Override
            protected LiveData<List<Project>> loadFromDb() {
                return mProjectDao.getProjectList();
            }

            // Returns true in each resource of this class, while the repositories that keep
            // results only in a field return false.
            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Project> data) {
                return true;
            }

            @Override
            protected void saveNetworkResult(@NonNull BasicListResponse<ProjectInfo> item) {
                // The delete and the insert run in one Room transaction. If conversion or
                // insertion throws, the delete is rolled back and the old rows stay, and no reader
                // sees the emptied table in between.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        mProjectDao.deleteAll();

                        // Conversion happens inside the transaction, so a failure here also undoes
                        // the deleteAll above.
                        List<Project> list = EntityConverter.getConverter(ProjectConverter.class).convertList(item.list);
                        mProjectDao.insertAll(list);
                    }
                });
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<ProjectInfo>>> createCall() {
                // Asks the E3 endpoint for one page of at most 1000 projects starting at offset 0.
                // The separate leading 0 argument is passed through as given.
                E3Query.Request request = new E3Query.Request();
                request.offset = 0;
                request.limit = 1000;
                return E3RetrofitFactory.getInstance().getHttpApi().getE3AuthorizationsProjects(0, request);
            }
        }.asLiveData();
    }

    /**
     * Reads a single project by id from the table. The network side, however, fetches the full
     * project list from the main API and replaces the whole table. The row for projectId is
     * refreshed only if the server list contains it.
     */
    public LiveData<ApiResponse<Project>> getProjectById(final String projectId) {

        return new BasicRestfulResource<Project, BasicListResponse<ProjectInfo>>(AppExecutors.getInstance()) {
            @Override
            protected LiveData<Project> loadFromDb() {
                return mProjectDao.getProjectById(projectId);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable Project data) {
                return true;
            }

            @Override
            protected void saveNetworkResult(@NonNull BasicListResponse<ProjectInfo> item) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        mProjectDao.deleteAll();

                        List<Project> list = EntityConverter.getConverter(ProjectConverter.class).convertList(item.list);
                        mProjectDao.insertAll(list);
                    }
                });
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<ProjectInfo>>> createCall() {
                return RetrofitFactory.getInstance().getHttpApi().getProjects();
            }
        }.asLiveData();
    }

    /**
     * Uses the same table and the same loadFromDb query as getProjects, but the rows come from the
     * outer-project endpoint through OuterProjectConverter. Calling it replaces projects saved by
     * getProjects, and the reverse also holds.
     */
    public LiveData<ApiResponse<List<Project>>> getOuterProjects() {
        return new BasicRestfulResource<List<Project>, BasicListResponse<OuterProjectInfo>>(AppExecutors.getInstance()) {
            @Override
            protected LiveData<List<Project>> loadFromDb() {
                return mProjectDao.getProjectList();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Project> data) {
                return true;
            }

            @Override
            protected void saveNetworkResult(@NonNull BasicListResponse<OuterProjectInfo> item) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        mProjectDao.deleteAll();

                        List<Project> list = EntityConverter.getConverter(OuterProjectConverter.class).convertList(item.list);
                        mProjectDao.insertAll(list);
                    }
                });
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<OuterProjectInfo>>> createCall() {
                return RetrofitFactory.getInstance().getHttpApi().getOuterProjects();
            }
        }.asLiveData();
    }

    /**
     * Applies the same delete-and-reinsert pattern to the organization table. The data comes from
     * the middle-platform organization endpoint and is converted with OrganizationConverter,
     * leaving the project table untouched.
     */
    public LiveData<ApiResponse<List<OrganizationDbData>>> getOrganizationList() {
        return new BasicRestfulResource<List<OrganizationDbData>, BasicListResponse<HttpApi.Organization>>(AppExecutors.getInstance()) {
            @Override
            protected LiveData<List<OrganizationDbData>> loadFromDb() {
                return mOrganizationDao.getAllOrganizations();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<OrganizationDbData> data) {
                return true;
            }

            @Override
            protected void saveNetworkResult(@NonNull BasicListResponse<HttpApi.Organization> item) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        mOrganizationDao.deleteAll();

                        List<OrganizationDbData> list = EntityConverter.getConverter(OrganizationConverter.class).convertList(item.list);
                        mOrganizationDao.insertAll(list);
                    }
                });
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<HttpApi.Organization>>> createCall() {
                return MiddlePlatformRetrofitFactory.getInstance().getHttpApi().getOrganizationData();
            }
        }.asLiveData();
    }
}
