/*
 * Fetches paged space lists for a project from the E3 service, reorganises grouped space data into
 * local Space rows plus top-level filter entries, and reads stored spaces back as filter entries.
 * Each of the five paged getters builds an anonymous BasicRestfulResource whose createCall sends
 * an offset, a limit and a project_id equality query. Its saveNetworkResult keeps the page in
 * fields of that resource instance, and its loadFromDb wraps those fields into an E3SpaceResponse.
 * The only write to the space table in those getters is the area getter's delete on the first
 * page. reorganizeE3Space is where rows are inserted, and getSpaceData then observes that table.
 */
package com.aldevia.device_manage.repo;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.http.model.AbsentLiveData;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.E3Query;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.network.model.E3Space;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Function: 空间相关
 */
public class SpaceRepository {
    /**
     * Single shared instance handed out by getInstance; volatile so a reference written by one
     * thread is seen by the others.
     */
    private static volatile SpaceRepository instance;
    private final AppDataBase mDataBase;

    private SpaceRepository() {
        // Database handle taken once at construction and used for every spaceDao call in this
        // class.
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
    }

    /**
     * Creates the instance on the first call and returns the same object on later calls.
     */
    public static SpaceRepository getInstance() {
        if (instance == null) {
            instance = new SpaceRepository();
        }
        return instance;
    }

    /**
     * 获取项目下【区域】列表信息
     */
    public LiveData<ApiResponse<E3Query.E3SpaceResponse>> getAreas(final String projectId, final int offset, final int limit) {
        // Each call creates a new resource object, so totalCount and its below belong to this one
        // request and are not shared between pages.
        return new BasicRestfulResource<E3Query.E3SpaceResponse, E3Query.Response<E3Space.Area>>(AppExecutors.getInstance()) {
            // Page results are held in these fields between saveNetworkResult and loadFromDb; its
            // stays null until a response with a non-null list arrives.
            int totalCount = 0;
            List<E3Space.Area> its = null;

            @Override
            protected void saveNetworkResult(@NonNull E3Query.Response<E3Space.Area> item) {
                // A response without a list leaves its null, so loadFromDb yields AbsentLiveData
                // and the stored rows for the project are not cleared.
                if (item.list == null) return;
                its = item.list;
                totalCount = item.totalCount;
                // Only the first page (offset 0) deletes the project's stored spaces by root id; a
                // later page, for example offset 20 with limit 20, deletes nothing.
                if (offset == 0) {
                    mDataBase.spaceDao().deleteByRootId(projectId);
                }
            }

            @Override
            protected LiveData<E3Query.E3SpaceResponse> loadFromDb() {
                // Despite its name this reads no table: it reports the page kept in memory by
                // saveNetworkResult, or AbsentLiveData when none was kept.
                if (its == null) return AbsentLiveData.create();
                // The first constructor argument 1 tags the response as coming from the area
                // query, and the other getters use 2 to 5. entities is then set to the fetched
                // page.
                E3Query.E3SpaceResponse response = new E3Query.E3SpaceResponse(1, new ArrayList<>());
                // firstIndex echoes the requested offset so a receiver can tell which page this
                // is, for example 40 when the request asked for offset 40.
                response.firstIndex = offset;
                response.totalCount = totalCount;
                response.entities = its;
                return new ConvenientLiveData<>(response);
            }

            @Override
            protected boolean shouldFetch(E3Query.E3SpaceResponse data) {
                // Returns true whatever data holds, so the decision never depends on cached
                // content.
                return true;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<E3Query.Response<E3Space.Area>>> createCall() {
                // Request body: offset and limit page the result, and the single query entry keeps
                // only records whose project_id equals projectId.
                E3Query.Request paramEntity = new E3Query.Request();
                paramEntity.offset = offset;
                paramEntity.limit = limit;
                paramEntity.query = new HashMap<>();
                paramEntity.query.put("project_id", new PageParam.Equal<>(projectId));
                return E3RetrofitFactory.getInstance().getHttpApi().getAreaList(paramEntity);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Among the five paged getters only this one returns true; buildings, units,
                // floors and houses return false.
                return true;
            }
        }.asLiveData();
    }

    /**
     * 获取项目下【楼栋】列表信息
     */
    public LiveData<ApiResponse<E3Query.E3SpaceResponse>> getBuildings(final String projectId, final int offset, final int limit) {
        // Same flow as getAreas, but for building entries tagged 2; saveNetworkResult clears no
        // stored rows and isFetchFailedLoadDb returns false.
        return new BasicRestfulResource<E3Query.E3SpaceResponse, E3Query.Response<E3Space.Building>>(AppExecutors.getInstance()) {
            int totalCount = 0;
            List<E3Space.Building> its = null;

            @Override
            protected void saveNetworkResult(@NonNull E3Query.Response<E3Space.Building> item) {
                // A null list leaves its null, so loadFromDb gives AbsentLiveData for this page.
                if (item.list == null) return;
                its = item.list;
                totalCount = item.totalCount;
            }

            @Override
            protected LiveData<E3Query.E3SpaceResponse> loadFromDb() {
                if (its == null) return AbsentLiveData.create();
                E3Query.E3SpaceResponse response = new E3Query.E3SpaceResponse(2, new ArrayList<>());
                response.firstIndex = offset;
                response.totalCount = totalCount;
                response.entities = its;
                return new ConvenientLiveData<>(response);
            }

            @Override
            protected boolean shouldFetch(E3Query.E3SpaceResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<E3Query.Response<E3Space.Building>>> createCall() {
                E3Query.Request paramEntity = new E3Query.Request();
                paramEntity.offset = offset;
                paramEntity.limit = limit;
                paramEntity.query = new HashMap<>();
                paramEntity.query.put("project_id", new PageParam.Equal<>(projectId));
                // Only the endpoint differs from the area request; paging and the project_id
                // filter are built the same way.
                return E3RetrofitFactory.getInstance().getHttpApi().getBuildingList(paramEntity);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * 获取项目下【单元】列表信息
     */
    public LiveData<ApiResponse<E3Query.E3SpaceResponse>> getUnits(final String projectId, final int offset, final int limit) {
        // Mirrors getBuildings for unit entries, tagged 3 and fetched through getUnitList.
        return new BasicRestfulResource<E3Query.E3SpaceResponse, E3Query.Response<E3Space.Unit>>(AppExecutors.getInstance()) {
            int totalCount = 0;
            List<E3Space.Unit> its = null;

            @Override
            protected void saveNetworkResult(@NonNull E3Query.Response<E3Space.Unit> item) {
                if (item.list == null) return;
                its = item.list;
                totalCount = item.totalCount;
            }

            @Override
            protected LiveData<E3Query.E3SpaceResponse> loadFromDb() {
                if (its == null) return AbsentLiveData.create();
                E3Query.E3SpaceResponse response = new E3Query.E3SpaceResponse(3, new ArrayList<>());
                response.firstIndex = offset;
                response.totalCount = totalCount;
                response.entities = its;
                return new ConvenientLiveData<>(response);
            }

            @Override
            protected boolean shouldFetch(E3Query.E3SpaceResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<E3Query.Response<E3Space.Unit>>> createCall() {
                E3Query.Request paramEntity = new E3Query.Request();
                paramEntity.offset = offset;
                paramEntity.limit = limit;
                paramEntity.query = new HashMap<>();
                paramEntity.query.put("project_id", new PageParam.Equal<>(projectId));
                return E3RetrofitFactory.getInstance().getHttpApi().getUnitList(paramEntity);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * 获取项目下【楼层】列表信息
     */
    public LiveData<ApiResponse<E3Query.E3SpaceResponse>> getFloors(final String projectId, final int offset, final int limit) {
        // Mirrors getBuildings for floor entries, tagged 4 and fetched through getFloors.
        return new BasicRestfulResource<E3Query.E3SpaceResponse, E3Query.Response<E3Space.Floor>>(AppExecutors.getInstance()) {
            int totalCount = 0;
            List<E3Space.Floor> its = null;

            @Override
            protected void saveNetworkResult(@NonNull E3Query.Response<E3Space.Floor> item) {
                if (item.list == null) return;
                its = item.list;
                totalCount = item.totalCount;
            }

            @Override
            protected LiveData<E3Query.E3SpaceResponse> loadFromDb() {
                if (its == null) return AbsentLiveData.create();
                E3Query.E3SpaceResponse response = new E3Query.E3SpaceResponse(4, new ArrayList<>());
                response.firstIndex = offset;
                response.totalCount = totalCount;
                response.entities = its;
                return new ConvenientLiveData<>(response);
            }

            @Override
            protected boolean shouldFetch(E3Query.E3SpaceResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<E3Query.Response<E3Space.Floor>>> createCall() {
                E3Query.Request paramEntity = new E3Query.Request();
                paramEntity.offset = offset;
                paramEntity.limit = limit;
                paramEntity.query = new HashMap<>();
                paramEntity.query.put("project_id", new PageParam.Equal<>(projectId));
                return E3RetrofitFactory.getInstance().getHttpApi().getFloors(paramEntity);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * 获取项目下【房间】列表信息
     */
    public LiveData<ApiResponse<E3Query.E3SpaceResponse>> getHouses(final String projectId, final int offset, final int limit) {
        // Mirrors getBuildings for house entries, tagged 5 and fetched through getHouses.
        return new BasicRestfulResource<E3Query.E3SpaceResponse, E3Query.Response<E3Space.House>>(AppExecutors.getInstance()) {
            int totalCount = 0;
            List<E3Space.House> its = null;

            @Override
            protected void saveNetworkResult(@NonNull E3Query.Response<E3Space.House> item) {
                if (item.list == null) return;
                its = item.list;
                totalCount = item.totalCount;
            }

            @Override
            protected LiveData<E3Query.E3SpaceResponse> loadFromDb() {
                if (its == null) return AbsentLiveData.create();
                E3Query.E3SpaceResponse response = new E3Query.E3SpaceResponse(5, new ArrayList<>());
                response.firstIndex = offset;
                response.totalCount = totalCount;
                response.entities = its;
                return new ConvenientLiveData<>(response);
            }

            @Override
            protected boolean shouldFetch(E3Query.E3SpaceResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<E3Query.Response<E3Space.House>>> createCall() {
                E3Query.Request paramEntity = new E3Query.Request();
                paramEntity.offset = offset;
                paramEntity.limit = limit;
                paramEntity.query = new HashMap<>();
                paramEntity.query.put("project_id", new PageParam.Equal<>(projectId));
                return E3RetrofitFactory.getInstance().getHttpApi().getHouses(paramEntity);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();

    }


    /**
     * 根据父空间id或项目id检索区域数据
     *
     * @param parentId 父空间id或项目ID
     * @return LiveData
     */
    public LiveData<E3Query.E3SpaceFilterEntityResponse> getSpaceData(final String parentId, final int type) {
        // Type 1 looks spaces up through getNullParentId with parentId as its argument; every
        // other type uses getSpacesByParentId, so type selects the DAO query as well as labelling
        // the response.
        LiveData<List<Space>> listLiveData;
        if (type == 1){
            listLiveData = mDataBase.spaceDao().getNullParentId(parentId);
        } else {
            listLiveData = mDataBase.spaceDao().getSpacesByParentId(parentId);
        }
        // switchMap runs apply again each time the DAO LiveData emits a new list, so the filter
        // entries follow later changes to the stored spaces.
        return Transformations.switchMap(listLiveData, new Function<List<Space>, LiveData<E3Query.E3SpaceFilterEntityResponse>>() {
            @Override
            public LiveData<E3Query.E3SpaceFilterEntityResponse> apply(final List<Space> its) {
                List<FilterEntity> filterEntities = new ArrayList<>();
                E3Query.E3SpaceFilterEntityResponse response = new E3Query.E3SpaceFilterEntityResponse(type, filterEntities);
                for (Space n : its) {
                    // Space keeps its type as a string; parseInt turns it into the FilterEntity
                    // level and throws NumberFormatException if it is not a plain integer such as
                    // "3".
                    filterEntities.add(new FilterEntity(n.getId(), n.getRootId(), n.getParentId(), n.getName(), Integer.parseInt(n.getType())));
                }
                return new ConvenientLiveData<>(response);
            }
        });
    }

    /**
     * 编列区域数据并存入本地数据库
     *
     * @param source 按空间类型分组的空间数据
     * @return LiveData<FilterEntity> 可直接显示的数据
     */
    public LiveData<E3Query.E3SpaceFilterEntityResponse> reorganizeE3Space(final HashMap<Integer, List<E3Space>> source, final int spaceType) {
        // onActive runs each time an observer becomes active, but the reorganise and insert run
        // only on the first activation. Later observers receive the value already posted.
        return new LiveData<E3Query.E3SpaceFilterEntityResponse>() {
            // Guards the disk work so it is submitted once per returned LiveData, however many
            // times it becomes active.
            private boolean started;

            @Override
            protected void onActive() {
                super.onActive();
                if (started) return;
                started = true;
                // Reorganising and inserting touch the database, so they run on the disk executor
                // rather than on the thread that activated the observer.
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<Space> buffer = new ArrayList<>();
                        // Groups 1, 2 and 5 are scanned first for entries without a parent. Each
                        // such entry becomes a top-level FilterEntity and a Space in buffer, and
                        // is removed from its source list.
                        List<FilterEntity> result = reorganizeFirst(source.get(1), buffer);
                        result.addAll(reorganizeFirst(source.get(2), buffer));
                        result.addAll(reorganizeFirst(source.get(5), buffer));
                        // Then every group, 3 and 4 included, adds its entries that have a parent
                        // to buffer. Entries without a parent in groups 3 and 4 are not stored at
                        // all, because no reorganizeFirst call collected them.
                        reorganizeElse(source.get(1), buffer);
                        reorganizeElse(source.get(2), buffer);
                        reorganizeElse(source.get(3), buffer);
                        reorganizeElse(source.get(4), buffer);
                        reorganizeElse(source.get(5), buffer);

                        // A single insertAll writes top-level and child rows together once every
                        // group has been processed, with the top-level rows first in buffer.
                        mDataBase.spaceDao().insertAll(buffer);
                        // spaceType only labels the response; the entries are the top-level ones
                        // collected from groups 1, 2 and 5.
                        E3Query.E3SpaceFilterEntityResponse response = new E3Query.E3SpaceFilterEntityResponse(spaceType, result);
                        // postValue is used because this runs on a background thread; the value is
                        // delivered to observers on the main thread.
                        postValue(response);

                    }
                });
            }
        };
    }

    /**
     * 过滤出顶层空间数据
     * 处理条件：父id为null，作为顶层数据，并从原列表中移除
     *
     * @param unFilterData 未过滤的空间数据
     * @param buffer       缓存区，过滤后，将数据转换成Space缓存于此
     * @return 列表显示的数据
     */
    private List<FilterEntity> reorganizeFirst(List<E3Space> unFilterData, List<Space> buffer) {
        // A missing (null) or empty group yields an empty list and adds nothing to buffer.
        List<FilterEntity> result = new ArrayList<>();
        if (unFilterData != null && unFilterData.size() > 0) {
            for (int i = 0; i < unFilterData.size(); i++) {
                E3Space temp = unFilterData.get(i);
                // Entries that have a parent stay in the list for reorganizeElse.
                if (null != temp.getParentId()) continue;
                // 转成filter
                Space dbSpace = temp.toSpace();
                // Top-level entries get projectId as root, a null parent and level 1, whichever
                // group they came from.
                FilterEntity e = new FilterEntity(temp.getId(), temp.projectId, null, temp.getName(), 1);
                buffer.add(dbSpace);
                result.add(e);
                // Removing the entry changes the list held in the caller's map, so later reads of
                // that group no longer contain it. i-- keeps the index on the element that shifted
                // down: for [a, b] with no parents, a is removed at i=0, i becomes -1 and then 0,
                // and b is read next.
                unFilterData.remove(temp);
                i--;
            }
        }
        return result;
    }

    /**
     * 将父id不为空的数据转换后存入缓存区
     *
     * @param unFilterData 未过滤的数据
     * @param buffer       缓存区
     */
    private void reorganizeElse(List<E3Space> unFilterData, List<Space> buffer) {
        // A null or empty group is ignored, as in reorganizeFirst.
        if (unFilterData != null && unFilterData.size() > 0) {
            for (int i = 0; i < unFilterData.size(); i++) {
                E3Space temp = unFilterData.get(i);
                String parentId = temp.getParentId();
                // Entries without a parent are skipped here whether or not reorganizeFirst already
                // removed them.
                if (null == parentId) continue;
                // An empty parentId string is treated like a missing one, and the entry is not
                // stored.
                if (parentId.length() > 0) {
                    Space dbSpace = temp.toSpace();
                    dbSpace.setParentId(parentId);
                    buffer.add(dbSpace);
                }
            }
        }
    }
}
