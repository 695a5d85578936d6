/*
 * Caches device types from the server in the Room table behind DeviceTypeDao and serves queries
 * from that table. It is a lazily created singleton. Both queries download the whole type list and
 * replace every row in one transaction. They share hasDevTypeFetched, so once either one stores a
 * non-empty list, no later call on this instance fetches again. From then on, and also when a
 * fetch fails, results come from the database.
 */
package com.aldevia.device_manage.repo;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.DeviceTypeDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.network.converter.DeviceTypeConverter;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.model.DeviceType;
import com.aldevia.device_manage.network.netutils.RetrofitFactory;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

public class DeviceTypeRepository {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static volatile DeviceTypeRepository instance;

    private final AppDataBase mDataBase;
    private DeviceTypeDao mDeviceTypeDao;

    /**
     * Shared by every resource this instance creates. It is only set after a non-empty download
     * and is never reset.
     */
    private AtomicBoolean hasDevTypeFetched = new AtomicBoolean(false);


    /**
     * The first call builds the repository, which reads the database from AppDataBaseHelper, so
     * that helper must be usable by then.
     */
    public static DeviceTypeRepository getInstance() {
        if (instance == null) {
            instance = new DeviceTypeRepository();
        }
        return instance;
    }

    private DeviceTypeRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mDeviceTypeDao = mDataBase.deviceTypeDao();

    }

    public LiveData<ApiResponse<List<DeviceTypeSer>>> getDeviceTypeById(String id) {
        return new BasicRestfulResource<List<DeviceTypeSer>, BasicListResponse<DeviceType>>(
                AppExecutors.getInstance()) {


            @Override
            protected void saveNetworkResult(final BasicListResponse<DeviceType> item) {


                // An empty download leaves the flag false, so the next call tries the server
                // again.
                if (!item.list.isEmpty())
                    hasDevTypeFetched.set(true);
                // Deleting and inserting inside one transaction replaces the table as one unit
                // instead of leaving it half-cleared.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {

                        // The whole table is cleared because the request downloads all types, not
                        // just the one with this id.
                        mDeviceTypeDao.deleteAll();
                        final List<DeviceTypeSer> converters = EntityConverter.getConverter
                                (DeviceTypeConverter.class)
                                .convertList(item.list);
                        mDeviceTypeDao.insertAll(converters);
                    }
                });

            }

            @Override
            protected boolean shouldFetch(List<DeviceTypeSer> data) {

                // Returns true until some non-empty list has been stored, either here or by
                // getAllDeviceTypes.
                return !hasDevTypeFetched.get();
            }


            @Override
            protected LiveData<List<DeviceTypeSer>> loadFromDb() {

                // Rows are filtered locally by id, with the result taken from the freshly replaced
                // table.
                return mDeviceTypeDao.getDeviceTypeById(id);
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<DeviceType>>> createCall() {
                PageParam param = new PageParam();
                // One page of up to 1000 types with an empty query. Types beyond the first 1000
                // would not be downloaded, and deleteAll would drop them locally.
                param.limit = 1000;
                param.query = new PageParam.Query();
                return RetrofitFactory.getInstance().getHttpApi().getDevTypeList(param);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // On a failed fetch, the rows already stored are still returned.
                return true;
            }
        }.asLiveData();
    }



    public LiveData<ApiResponse<List<DeviceTypeSer>>> getAllDeviceTypes() {
        return new BasicRestfulResource<List<DeviceTypeSer>,
                BasicListResponse<DeviceType>>(
                AppExecutors.getInstance()) {


            @Override
            protected void saveNetworkResult(final BasicListResponse<DeviceType> item) {

                // Same rule as in getDeviceTypeById: only a non-empty download stops later
                // fetches.
                if (!item.list.isEmpty())
                    hasDevTypeFetched.set(true);
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        mDeviceTypeDao.deleteAll();
                        final List<DeviceTypeSer> converters = EntityConverter.getConverter
                                (DeviceTypeConverter.class)
                                .convertList(item.list);
                        mDeviceTypeDao.insertAll(converters);
                    }
                });

            }

            @Override
            protected boolean shouldFetch(List<DeviceTypeSer> data) {

                // Uses the same flag, so a fetch from either method satisfies both.
                return !hasDevTypeFetched.get();
            }


            @Override
            protected LiveData<List<DeviceTypeSer>> loadFromDb() {

                // Returns every stored type with no filter.
                return mDeviceTypeDao.getAllDeviceTypes();
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<DeviceType>>> createCall() {
                PageParam param = new PageParam();
                // Same unfiltered request as getDeviceTypeById, capped at 1000 rows.
                param.limit = 1000;
                param.query = new PageParam.Query();
                return RetrofitFactory.getInstance().getHttpApi().getDevTypeList(param);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }
        }.asLiveData();
    }
}
