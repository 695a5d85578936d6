/*
 * Fetches the projects of one organization from the server, stores them locally and exposes them
 * as a LiveData of ApiResponse. getProjects builds an anonymous BasicRestfulResource: createCall
 * sends a single query of up to 2000 projects sorted by name, saveNetworkResult replaces the
 * project table with the converted list, and loadFromDb reads rows for the same orgId back from
 * the DAO.
 */
package cn.aldevia.ipc.player.second.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.AppExecutors;
import cn.aldevia.ipc.player.second.db.AppDataBase;
import cn.aldevia.ipc.player.second.db.AppDataBaseHelper;
import cn.aldevia.ipc.player.second.db.ProjectDao;
import cn.aldevia.ipc.player.second.db.model.Project;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.BasicApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.BasicRestfulResource;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.PageParam;
import cn.aldevia.ipc.player.second.model.ProjectInfo;
import cn.aldevia.ipc.player.second.model.RestfulEnum;
import cn.aldevia.ipc.player.second.network.converter.EntityConverter;
import cn.aldevia.ipc.player.second.network.converter.ProjectConverter;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ProjectRepository {
    private static volatile ProjectRepository instance;

    /**
     * Must stay above mProjectDao, whose initializer reads it; field initializers run in
     * declaration order.
     */
    private final AppDataBase mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
    public ProjectDao mProjectDao = mDataBase.projectDao();

    /**
     * Creates the instance on the first call and returns it unchanged afterwards.
     */
    public static ProjectRepository getInstance() {
        if (instance == null) {
            instance = new ProjectRepository();
        }
        return instance;
    }

    private ProjectRepository() {
    }

    public LiveData<ApiResponse<List<Project>>> getProjects(final String orgId) {
        return new BasicRestfulResource<List<Project>, BasicListResponse<ProjectInfo>>(AppExecutors.getInstance()) {
            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Project> data) {
                // True for any cached data, null included, so stored rows never affect the
                // decision.
                return true;
            }

            @Override
            protected void saveNetworkResult(@NonNull final BasicListResponse<ProjectInfo> item) {
                // Running in one transaction means a throw from the converter or the insert rolls
                // back the delete that already ran, leaving the previous projects in place.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // Clears every project, not only those of orgId, so after a save the table
                        // holds just this response's rows.
                        mProjectDao.deleteAll();
                        List<Project> projects = EntityConverter.getConverter(ProjectConverter.class).convertList(item.list);
                        mProjectDao.insertAll(projects);
                    }
                });
            }

            @NonNull
            @Override
            protected LiveData<List<Project>> loadFromDb() {
                // Reads by orgId through getProjectByRootId, a DAO query separate from the Like
                // filter the server request uses.
                return mProjectDao.getProjectByRootId(orgId);
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<BasicListResponse<ProjectInfo>>> createCall() {
                E3Query.Request request = new E3Query.Request();
                request.filter = new ArrayList<>();
                request.filter.add("id");
                request.filter.add("name");
                request.filter.add("organization_id");
                // A single request from offset 0 with limit 2000, so at most 2000 projects are
                // fetched and stored.
                request.offset = 0;
                request.limit = 2000;
                request.query = new HashMap<>();
                request.order = new HashMap<>();
                // Projects come back sorted by name in descending order.
                request.order.put("name", RestfulEnum.SortType.desc);
                // organization_id is matched with Like on orgId rather than with Equal as the
                // organizations query does.
                request.query.put("organization_id",new PageParam.Like<>(orgId));
                return E3RetrofitFactory.getInstance().getHttpApi().getProjectsList(request);
            }
        }.asLiveData();

    }

}
