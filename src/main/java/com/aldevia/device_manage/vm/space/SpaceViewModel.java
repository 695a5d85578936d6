/*
 * Loads a project's space hierarchy and publishes it through one MediatorLiveData. The first
 * request for a project pages through every space type in turn and stores each type's entities in
 * a map keyed by type. It then asks the repository to reorganize that map into a filter response
 * and marks the project as finished. Later requests for a finished project skip the network and
 * read repository space data by project or parent id. mLoadingRequest lets page observers of a
 * superseded full load drop their results, and the request object itself is mutated as the load
 * advances.
 */
package com.aldevia.device_manage.vm.space;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.E3Query.E3SpaceFilterEntityResponse;
import com.aldevia.device_manage.http.model.E3Query.E3SpaceRequest;
import com.aldevia.device_manage.http.model.E3Query.E3SpaceResponse;
import com.aldevia.device_manage.network.model.E3Space;
import com.aldevia.device_manage.repo.SpaceRepository;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpaceViewModel extends ViewModel {

    private SpaceRepository mRepository = SpaceRepository.getInstance();
    private final MutableLiveData<E3SpaceRequest> mE3SpaceTrigger;
    private final MediatorLiveData<ApiResponse<E3SpaceFilterEntityResponse>> e3SpaceFilterEntityResultList;
    private LiveData<ApiResponse<E3SpaceFilterEntityResponse>> mE3SpaceResult;
    /**
     * Holds the ids of projects whose full load reached houses; membership decides between the
     * cached path and a full network load.
     */
    private Set<String> mProjectIdFinishSet = new HashSet<>();

    /**
     * filterEntiter maps each finished space type to its list, and filterEntities collects the
     * pages of the type now loading. Both are replaced when a new full load starts.
     */
    private HashMap<Integer, List<E3Space>> filterEntiter = null;
    private List<E3Space> filterEntities = null;
    // Request of the full load now running; pages of any other load are ignored.
    private E3SpaceRequest mLoadingRequest = null;
    // Source added for the latest cached request.
    private LiveData<E3SpaceFilterEntityResponse> mCachedSource = null;

    public SpaceViewModel() {
        mE3SpaceTrigger = new MutableLiveData<>();
        e3SpaceFilterEntityResultList = new MediatorLiveData<>();
        // Every branch returns the same mediator, so after the first trigger switchMap keeps one
        // source, and all loading, success and error values flow through it.
        mE3SpaceResult = Transformations.switchMap(mE3SpaceTrigger, new Function<E3SpaceRequest, LiveData<ApiResponse<E3SpaceFilterEntityResponse>>>() {
            @Override
            public LiveData<ApiResponse<E3SpaceFilterEntityResponse>> apply(E3SpaceRequest input) {
                // Loading is announced before either path starts; apply runs on the main thread,
                // so setValue is allowed.
                e3SpaceFilterEntityResultList.setValue(ApiResponse.loading(null));
                if (mProjectIdFinishSet.contains(input.projectId)) {

                    LiveData<E3SpaceFilterEntityResponse> reorganizeSpaceTree;
                    // Areas (type 1) are looked up by projectId and deeper levels by parentId, so
                    // getChild's type 2 request reads the children of its parentId.
                    if (input.currentType == 1) {
                        reorganizeSpaceTree = mRepository.getSpaceData(input.projectId, input.currentType);
                    } else {
                        reorganizeSpaceTree = mRepository.getSpaceData(input.parentId, input.currentType);
                    }
                    {
                        // Only one cached source is kept, and removing the previous one stops its
                        // late emissions from overwriting the newer result.
                        if (mCachedSource != null) {
                            e3SpaceFilterEntityResultList.removeSource(mCachedSource);
                        }
                        mCachedSource = reorganizeSpaceTree;
                        e3SpaceFilterEntityResultList.addSource(reorganizeSpaceTree, new Observer<E3SpaceFilterEntityResponse>() {
                            @Override
                            public void onChanged(E3SpaceFilterEntityResponse e3SpaceFilterEntityResponse) {
                                e3SpaceFilterEntityResultList.setValue(ApiResponse.success(e3SpaceFilterEntityResponse));
                            }
                        });
                    }
                } else {

                    // Fresh accumulators and a new mLoadingRequest start a full load; pages still
                    // arriving for an earlier request then fail the identity check in
                    // getSpaceData.
                    filterEntiter = new HashMap<>();
                    filterEntities = new ArrayList<>();
                    mLoadingRequest = input;
                    getSpaceData(input);

                }
                return e3SpaceFilterEntityResultList;
            }
        });
    }


    // space types: 1 area, 2 building, 3 unit, 4 floor, 5 house
    private LiveData<ApiResponse<E3SpaceResponse>> createSpaceRepository(E3SpaceRequest request, int currentCount) {
        LiveData<ApiResponse<E3SpaceResponse>> e3SpaceResult = null;
        // Any type outside 1 to 5 leaves the result null.
        switch (request.currentType) {

            case 1:
                e3SpaceResult = mRepository.getAreas(request.projectId, currentCount, request.limit);
                break;
            case 2:
                e3SpaceResult = mRepository.getBuildings(request.projectId, currentCount, request.limit);
                break;

            case 3:
                e3SpaceResult = mRepository.getUnits(request.projectId, currentCount, request.limit);
                break;
            case 4:
                e3SpaceResult = mRepository.getFloors(request.projectId, currentCount, request.limit);
                break;
            case 5:
                e3SpaceResult = mRepository.getHouses(request.projectId, currentCount, request.limit);
                break;
        }
        return e3SpaceResult;
    }

    // Pages through the current space type, then moves on to the next type until houses are loaded
    private LiveData<ApiResponse<E3SpaceFilterEntityResponse>> getSpaceData(E3SpaceRequest input) {

        // The first page starts at input.offset, and later pages use the running sum as their
        // offset.
        final LiveData<ApiResponse<E3SpaceResponse>> liveData = createSpaceRepository(input, input.offset);

        e3SpaceFilterEntityResultList.addSource(liveData, new Observer<ApiResponse<E3SpaceResponse>>() {

            // Counts the entities received so far for the current type; this observer instance is
            // reused for later pages, so the count carries across them.
            int sum = 0;

            @Override
            public void onChanged(ApiResponse<E3SpaceResponse> e3SpaceResponseApiResponse) {


                // This is an identity comparison: only the request object stored as
                // mLoadingRequest is processed.
                if (e3SpaceResponseApiResponse == null || input != mLoadingRequest) {
                    return;
                }
                if (e3SpaceResponseApiResponse.state == ApiResponse.NetworkState.LOADING) {
                    return;
                }
                // On failure the page source is removed and an error is posted; the load stops and
                // the project is not marked finished.
                if (e3SpaceResponseApiResponse.state == ApiResponse.NetworkState.FAILED) {

                    e3SpaceFilterEntityResultList.removeSource(liveData);

                    e3SpaceFilterEntityResultList.postValue(ApiResponse.error(e3SpaceResponseApiResponse.code, e3SpaceResponseApiResponse.message, null));
                } else {

                    int temp = 0;
                    int totalCount = 0;
                    // A missing body leaves temp and totalCount at 0, so sum >= totalCount holds
                    // and the type counts as finished with whatever was already collected.
                    if (e3SpaceResponseApiResponse.data != null && e3SpaceResponseApiResponse.data.entities != null) {

                        temp = e3SpaceResponseApiResponse.data.entities.size();
                        totalCount = e3SpaceResponseApiResponse.data.totalCount;
                        filterEntities.addAll(e3SpaceResponseApiResponse.data.entities);
                    }
                    sum += temp;
                    // With totalCount 2500 and limit 1000, pages bring 1000, 1000 and 500, so sum
                    // goes 1000, 2000, 2500 and only the third page finishes the type.
                    boolean isLoadFinish = sum >= totalCount;
                    if (isLoadFinish) {
                        // Resets the counter and offset, files the collected list under this type
                        // and starts a new list, all before the next type reuses the same request
                        // object.
                        sum = 0;
                        input.offset = 0;
                        filterEntiter.put(input.currentType, filterEntities);
                        filterEntities = new ArrayList<>();
                        e3SpaceFilterEntityResultList.removeSource(liveData);

                        // Types advance from 1 to 5; a getChild request starts at 2, so it loads
                        // only types 2 to 5.
                        if (input.currentType == 1) {
                            input.currentType = 2;
                            getSpaceData(input);
                        } else if (input.currentType == 2) {
                            input.currentType = 3;
                            getSpaceData(input);
                        } else if (input.currentType == 3) {
                            input.currentType = 4;
                            getSpaceData(input);
                        } else if (input.currentType == 4) {
                            input.currentType = 5;
                            getSpaceData(input);
                        } else if (input.currentType == 5) {
                            // Marking the project finished here sends later requests down the
                            // cached path; the reorganized response is published as success.
                            mProjectIdFinishSet.add(input.projectId);
                            e3SpaceFilterEntityResultList.addSource(mRepository.reorganizeE3Space(filterEntiter, 1), new Observer<E3SpaceFilterEntityResponse>() {
                                @Override
                                public void onChanged(E3SpaceFilterEntityResponse e3SpaceFilterEntityResponse) {
                                    e3SpaceFilterEntityResultList.setValue(ApiResponse.success(e3SpaceFilterEntityResponse));
                                }
                            });
                        }

                    } else {
                        // Requests the next page at offset sum and reuses this observer, so sum
                        // keeps growing across pages.
                        e3SpaceFilterEntityResultList.addSource(createSpaceRepository(input, sum), this);
                    }
                }

            }
        });

        return e3SpaceFilterEntityResultList;
    }


    public void getAreas(String projectId) {
        E3SpaceRequest e3SpaceRequest = new E3SpaceRequest(1);
        e3SpaceRequest.projectId = projectId;
        e3SpaceRequest.offset = 0;
        e3SpaceRequest.limit = 1000;
        mE3SpaceTrigger.postValue(e3SpaceRequest);
    }

    public void getChild(String projectId, String parentId) {
        // A child request starts at type 2 and carries parentId, which the cached path uses for
        // lookup; the full load path queries by projectId.
        E3SpaceRequest request = new E3SpaceRequest(2);
        request.projectId = projectId;
        request.parentId = parentId;
        request.offset = 0;
        request.limit = 1000;
        mE3SpaceTrigger.postValue(request);
    }


    /**
     * Builds the root filter entry with no ids and a fixed label, flagged isFirst.
     */
    public FilterEntity generateRootEntity() {
        FilterEntity filterEntity = new FilterEntity(null, null, null, "全部空间", 0);
        filterEntity.isFirst = true;
        return filterEntity;
    }

    public LiveData<ApiResponse<E3SpaceFilterEntityResponse>> getE3SpaceResult() {
        return mE3SpaceResult;
    }
}
