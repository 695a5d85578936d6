/*
 * Builds LiveData results for approval screens, each from a one-off anonymous BasicRestfulResource
 * run on AppExecutors. Every resource fetches from the server on every call and keeps no cache.
 * The converted server result is held in a field of the resource, and loadFromDb wraps that field
 * in a ConvenientLiveData. If saveNetworkResult has not stored anything, loadFromDb therefore
 * wraps null. isFetchFailedLoadDb returns false everywhere, and there is no database behind this
 * class.
 */
package com.aldevia.device_manage.repo;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.converter.ApprovalConverter;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.model.ApprovalInfo;
import com.aldevia.device_manage.network.model.request.UpdateApprovalRequest;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.ui.approval.model.Approval;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ApprovalRepository {

    public LiveData<ApiResponse<List<Approval>>> getApprovalList(String projectId, int type,
                                                                 int offset , int limit, int... status) {
        return new BasicRestfulResource<List<Approval>, BasicListResponse<ApprovalInfo>>(
                AppExecutors.getInstance()){

            // Holds the converted list between saveNetworkResult and loadFromDb; it stays null
            // until a response with a non-null list arrives.
            List<Approval> data;
            @Override
            protected LiveData<List<Approval>> loadFromDb() {
                return new ConvenientLiveData<>(data);
            }

            @Override
            protected boolean shouldFetch(List<Approval> data) {

                // There is no local copy to reuse, so every call goes to the server.
                return true;
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<ApprovalInfo>>> createCall() {
                // Builds a paged, AND-combined query. For example, offset 20, limit 10, type 2 and
                // project "p" give status = 2, type in (1, 3), project_id = "p", sorted by
                // create_time descending.
                PageParam param = new PageParam();
                param.offset = offset;
                param.limit = limit;
                param.query = new PageParam.Query();
                param.query.logic = RestfulEnum.Logic.AND;
                param.query.where = new HashMap<>();
                // A type argument of 0 means no status filter. The map is new and empty, so the
                // remove leaves it empty. Any other value filters status to equal that value.
                if (type == 0) {
                    param.query.where.remove("status");
                } else {
                    param.query.where.put("status",
                            new PageParam.Equal<>(type));
                }
                // The server-side "type" key is fixed to 1 or 3, whatever the type argument is.
                param.query.where.put("type",
                        new PageParam.In(1, 3));
                param.query.where.put("project_id",
                        new PageParam.Equal<>(projectId));
                param.sort = new HashMap<>();
                param.sort.put("create_time", RestfulEnum.SortType.desc);
                return E3RetrofitFactory.getInstance().getHttpApi().getApprovals(param);
            }

            @Override
            protected void saveNetworkResult(BasicListResponse<ApprovalInfo> item) {
                // A null list leaves data untouched, so loadFromDb then returns null.
                if (item.list != null)
                    data = EntityConverter.getConverter(ApprovalConverter.class)
                            .convertList(item.list);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    public LiveData<ApiResponse<Approval>> getApprovalDetail(String id) {
        return new BasicRestfulResource<Approval, ApprovalInfo>(
                AppExecutors.getInstance()){

            Approval data;
            @Override
            protected LiveData<Approval> loadFromDb() {
                return new ConvenientLiveData<>(data);
            }

            @Override
            protected boolean shouldFetch(Approval data) {

                return true;
            }

            @Override
            protected Call<BasicApiResponse<ApprovalInfo>> createCall() {

                return E3RetrofitFactory.getInstance().getHttpApi().getApprovalDetail(id);
            }

            @Override
            protected void saveNetworkResult(ApprovalInfo item) {
                // Converts the single record into the UI Approval model for loadFromDb to return.
                data = EntityConverter.getConverter(ApprovalConverter.class)
                        .convert(item);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    public LiveData<ApiResponse<String>> updateApproval(String id, boolean pass,String content) {
        return new BasicRestfulResource<String, Object>(
                AppExecutors.getInstance()){

            @Override
            protected LiveData<String> loadFromDb() {
                // Returns the approval id as the result, because the update response body is not
                // kept.
                return new ConvenientLiveData<>(id);
            }

            @Override
            protected boolean shouldFetch(String data) {

                return true;
            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {

                // The pass flag is sent as 1 for approved and 0 for rejected, together with the
                // comment text.
                UpdateApprovalRequest request = new UpdateApprovalRequest(id,
                        (pass? 1 : 0) , content);


                return E3RetrofitFactory.getInstance().getHttpApi().updateApproval(request);
            }

            @Override
            protected void saveNetworkResult(Object item) {

            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }
}
