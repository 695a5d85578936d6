/*
 * Fetches the past orders of one device, matched on device_no, as a one-off LiveData. The
 * RestfulBoundResource always requests, converts the reply list to HistoryOrder models in
 * saveNetworkResult, and wraps that list in loadFromDb. Nothing is cached in the database. The
 * request goes through RetrofitFactory rather than the E3RetrofitFactory used in the other two
 * repositories.
 */
package com.aldevia.device_manage.repo;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulBoundResource;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.HistoryOrderConverter;
import com.aldevia.device_manage.network.model.HistoryOrderInfo;
import com.aldevia.device_manage.network.netutils.RetrofitFactory;
import com.aldevia.device_manage.ui.ledger.model.HistoryOrder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Repository modules handling data operations.
 *
 */

public class HistoryOrderRepository {
    private final AppDataBase mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();

    public LiveData<ApiResponse<List<HistoryOrder>>> getDeviceHistoryOrders(String deviceId) {
        // The network type here is the full BasicApiResponse, so saveNetworkResult reaches the
        // list through item.data.
        return new RestfulBoundResource<List<HistoryOrder>, BasicApiResponse<BasicListResponse<HistoryOrderInfo>>>(AppExecutors.getInstance()) {
            List<HistoryOrder> result;

            @Override
            protected void saveNetworkResult(@Nullable BasicApiResponse<BasicListResponse<HistoryOrderInfo>> item) {
                // item and item.data must be non-null. A null data.list leaves result null, so
                // loadFromDb then wraps null, while an empty list converts to an empty list.
                if (item.data.list != null) {
                    result = EntityConverter.getConverter(HistoryOrderConverter.class).convertList(item.data.list);
                }
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<HistoryOrder> data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<List<HistoryOrder>> loadFromDb() {
                // result is never cleared, so a repeated load wraps the same converted list.
                return new ConvenientLiveData<>(result);
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<HistoryOrderInfo>>> createCall() {
                // Example: deviceId "D1" asks for orders whose device_no equals "D1", at most 1000
                // starting at offset 0, in a single request with no further paging.
                PageParam pageParam = new PageParam();
                pageParam.limit = 1000;
                pageParam.offset = 0;
                pageParam.query = new PageParam.Query();
                pageParam.query.logic = RestfulEnum.Logic.AND;
                pageParam.query.where = new HashMap<>();
                pageParam.query.where.put("device_no", new PageParam.Equal<>(deviceId));
                return RetrofitFactory.getInstance().getHttpApi().getHistoryOrders(pageParam);
            }
        }.asLiveData();
    }

}
