/*
 * Exposes a favorite-folder fetch and collect list, add and remove requests as LiveData for the
 * UI. Each request has its own trigger MutableLiveData. A post method pushes a value into that
 * trigger, and Transformations.switchMap turns it into a fresh request LiveData, built here for
 * the favorite folder or taken from the CollectionRepository singleton otherwise. switchMap only
 * runs while its result has an active observer, so a screen must observe the getter's LiveData for
 * a post to start work. A newer trigger value detaches the previous request's LiveData, so a late
 * answer from the previous request is not delivered.
 */
package cn.aldevia.ipc.player.second.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import cn.aldevia.ipc.player.second.db.model.Collect;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.db.model.item.CollectItem;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.BasicApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.CollectInfo;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.FavoriteInfo;
import cn.aldevia.ipc.player.second.model.XLinkCallback;
import cn.aldevia.ipc.player.second.model.XLinkRestfulError;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;
import cn.aldevia.ipc.player.second.repo.CollectionRepository;

import java.util.ArrayList;
import java.util.List;

public class CollectionViewModel extends ViewModel {
    private final CollectionRepository mCollectionRepository = CollectionRepository.getInstance();

    private MutableLiveData<String> favoriteInfoTiger = new MutableLiveData<>();
    /**
     * The trigger's value is ignored and only the change matters, so posting null is enough to
     * start a new fetch.
     */
    private LiveData<ApiResponse<FavoriteInfo>> favorite = Transformations.switchMap(favoriteInfoTiger, input -> getFavoriteInfo());
    /**
     * Builds a one-shot request for the first page of up to 10 favorite folders, restricted to the
     * id and name fields. It returns a LiveData that the network callback fills once.
     */
    private LiveData<ApiResponse<FavoriteInfo>> getFavoriteInfo() {
        MutableLiveData<ApiResponse<FavoriteInfo>> favoriteInfo = new MutableLiveData<>();
        E3Query.Request reqs = new E3Query.Request();
        reqs.limit = 10;
        reqs.filter = new ArrayList<>();
        String id = "id";
        String name = "name";
        reqs.filter.add(id);
        reqs.filter.add(name);
        reqs.offset = 0;
        E3RetrofitFactory.getInstance().getHttpApi().getFavorite(reqs).enqueue(new XLinkCallback<BasicApiResponse<BasicListResponse<FavoriteInfo>>>() {
            @Override
            public void onHttpError(Throwable e) {
                // Transport failures are reported with the fixed code 1001001L and the exception's
                // message.
                favoriteInfo.postValue(ApiResponse.error(1001001L,e.getMessage(),null));
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                favoriteInfo.postValue(ApiResponse.error(error.code,error.msg,null));
            }

            @Override
            public void onSuccess(BasicApiResponse<BasicListResponse<FavoriteInfo>> response) {
                // Only the first folder in the list is used. Missing data, an empty list or a null
                // first entry all fall through to the generic failure below, which uses the same
                // 1001001L code.
                if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                    FavoriteInfo info = response.data.list.get(0);
                    if (info != null) {
                        favoriteInfo.postValue(ApiResponse.success(info));
                        return;
                    }
                }
                favoriteInfo.postValue(ApiResponse.error(1001001L,"收藏夹获取失败",null));
            }
        });
        return favoriteInfo;
    }
    public LiveData<ApiResponse<FavoriteInfo>> getCollctionFavoite(){
        return favorite;
    }
    public  void postFavorite(){
        // LiveData dispatches a value even when it equals the previous one, so each null post
        // starts another fetch. Several posts made before the main thread runs collapse into one.
        favoriteInfoTiger.postValue(null);
    }




    private MutableLiveData<String> collectTiger = new MutableLiveData<>();

    /**
     * As with the favorite fetch, the trigger's value is not passed on, so each postCollect asks
     * the repository for the whole collect list.
     */
    private LiveData<ApiResponse<List<CollectItem>>> mCollect = Transformations.switchMap(collectTiger,input -> mCollectionRepository.getCollect());

    public LiveData<ApiResponse<List<CollectItem>>> getCollectLiveData(){
        return mCollect;
    }

    private MutableLiveData<Collect> addCollectTiger = new MutableLiveData<>();
    private LiveData<ApiResponse<CollectInfo>> addCollect = Transformations.switchMap(addCollectTiger,input -> mCollectionRepository.addCollection(input));

    public LiveData<ApiResponse<CollectInfo>> getAddCollect(){
        return addCollect;
    }

    public  void postCollect(){
        collectTiger.postValue(null);
    }


    private MutableLiveData<List<Collect>> removeTiger = new MutableLiveData<>();
    private LiveData<ApiResponse<CollectInfo>> removeCollect = Transformations.switchMap(removeTiger,input->mCollectionRepository.removeCollection(input));

    public LiveData<ApiResponse<CollectInfo>> getRemoveCollection(){
        return removeCollect;
    }

    /**
     * Wraps one item in a list so that single and batch removal share one trigger and both report
     * through getRemoveCollection.
     */
    public void removeCollect(Collect collect){
        List<Collect> collectList = new ArrayList<>();
        collectList.add(collect);
        removeCollects(collectList);
    }

    public void removeCollects(List<Collect> collectList){
        removeTiger.postValue(collectList);
    }


    /**
     * Adding and removing report on different LiveData: true goes to getAddCollect and false to
     * getRemoveCollection. A screen that toggles both ways must observe both.
     */
    public void setCollect(PlayerDevice device,boolean isCollect){
        if (isCollect){
            addCollectTiger.postValue(device.toCollect());
        }else {
            removeCollect(device.toCollect());
        }
    }

}
