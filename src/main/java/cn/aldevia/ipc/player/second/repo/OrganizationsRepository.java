/*
 * Fetches the enabled organizations from the server and mirrors them into the local database,
 * giving callers a LiveData of the stored list wrapped in ApiResponse. getOrganization builds an
 * anonymous BasicListRestfulResource whose hooks split the work: createCall builds the paged
 * query, saveNetworkResult swaps the whole organizations table for the converted response, and
 * loadFromDb supplies the DAO's LiveData. One database handle and one DAO, held by the singleton,
 * serve every call.
 */
package cn.aldevia.ipc.player.second.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.AppExecutors;
import cn.aldevia.ipc.player.second.db.AppDataBase;
import cn.aldevia.ipc.player.second.db.AppDataBaseHelper;
import cn.aldevia.ipc.player.second.db.OrganizationsDao;
import cn.aldevia.ipc.player.second.db.model.Organization;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.BasicListRestfulResource;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.OrganizationInfo;
import cn.aldevia.ipc.player.second.model.PageParam;
import cn.aldevia.ipc.player.second.network.converter.EntityConverter;
import cn.aldevia.ipc.player.second.network.converter.OrganizationConverter;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class OrganizationsRepository {
    private static volatile OrganizationsRepository instance;

    /**
     * Declared before mOrganizationDao because Java runs field initializers in textual order;
     * placed below it, mDataBase would still be null when the DAO is taken from it.
     */
    private final AppDataBase mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
    public OrganizationsDao mOrganizationDao = mDataBase.organizationsDao();

    /**
     * Creates the instance on the first call and hands back that same object on later calls.
     */
    public static OrganizationsRepository getInstance() {
        if (instance == null) {
            instance = new OrganizationsRepository();
        }
        return instance;
    }

    private OrganizationsRepository() {
    }

    public LiveData<ApiResponse<List<Organization>>> getOrganization(final int offset) {
        return new BasicListRestfulResource<List<Organization>, BasicListResponse<OrganizationInfo>>(AppExecutors.getInstance()) {
            @Override
            protected void saveNetworkResult(@NonNull final BasicListResponse<OrganizationInfo> item) {
                // Delete and insert share one Room transaction, so if the converter or insert
                // throws, the delete is rolled back and the old rows stay.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        List<Organization> orgs = EntityConverter.getConverter(OrganizationConverter.class).convertList(item.list);
                        mOrganizationDao.deleteAll();
                        // When conversion yields null, the table is left empty.
                        if (orgs != null)
                            mOrganizationDao.insertAll(orgs);
                    }
                });
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Organization> data) {
                // Returns true for any cached list, null or empty included, so the decision never
                // depends on the stored rows.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<Organization>> loadFromDb() {
                return mOrganizationDao.getOrganizationList();
            }

            @NonNull
            @Override
            protected Call<BasicListResponse<OrganizationInfo>> createCall() {
                E3Query.Request request = new E3Query.Request();
                // offset is the caller's value and limit allows up to 2000 rows per request;
                // because saveNetworkResult clears the table first, the table keeps only the most
                // recently saved page.
                request.offset = offset;
                request.limit = 2000;
                request.query = new HashMap<>();
                // Asks only for organizations whose enable field equals true; filter then carries
                // the five field names sent with the request.
                request.query.put("enable", new PageParam.Equal<>(true));
                request.filter = new ArrayList<>();
                request.filter.add("id");
                request.filter.add("name");
                request.filter.add("paremt_id");
                request.filter.add("type");
                request.filter.add("enable");
                return E3RetrofitFactory.getInstance().getHttpApi().getOrganizationsList(request);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Fixed at true for every organizations request, so the base resource's
                // fetch-failed-load-database option is always on here.
                return true;
            }
        }.asLiveData();
    }


}
