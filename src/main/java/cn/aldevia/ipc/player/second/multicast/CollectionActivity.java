/*
 * Lists the user's favorited devices and lets a tap on one return it to the caller, or, in edit
 * mode, lets rows be checked and deleted. Loading starts in onCreateViewModel. Without a stored
 * IPCConstantInfo.favoriteId it first fetches the favorite, and that success saves the id and then
 * requests the list. Three observers drive the view: the favorite result, the list result that
 * fills CollectionAdapter, and the removal result. The adapter's isEdit flag, flipped by the right
 * title button, decides whether a row tap returns a device.
 */
package cn.aldevia.ipc.player.second.multicast;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.base.BaseActivity;
import cn.aldevia.ipc.player.second.binding.DataBoundListAdapter;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcPopCollectVideoBinding;
import cn.aldevia.ipc.player.second.db.model.Collect;
import cn.aldevia.ipc.player.second.db.model.item.CollectItem;
import cn.aldevia.ipc.player.second.multicast.fragment.adapter.CollectionAdapter;
import cn.aldevia.ipc.player.second.utils.ToastUtil;
import cn.aldevia.ipc.player.second.vm.CollectionViewModel;

public class CollectionActivity extends BaseActivity<XlinkIpcPopCollectVideoBinding> implements View.OnClickListener {

    private CollectionViewModel collectionViewModel;
    private CollectionAdapter collectionAdapter;


    @Override
    protected void onDataBindingCreated(XlinkIpcPopCollectVideoBinding binding) {
        // Pull to refresh asks only for the list again; the list observer stops the spinner on
        // success and on failure.
        binding.swlCollect.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                collectionViewModel.postCollect();
            }
        });
        collectionAdapter = new CollectionAdapter();
        // Each checkbox change recounts the selection, so the label and the select-all box stay in
        // step.
        collectionAdapter.setOnCollection(new CollectionAdapter.OnCollection() {
            @Override
            public void onCheckedCollection(Collect collect, boolean isChecked) {
                setTvSelectSize();
            }
        });
        collectionAdapter.setOnItemClickListener(new DataBoundListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DataBoundListAdapter adapter, int position) {
                // In edit mode a tap does nothing here. Outside it, a device that IPCConstantInfo
                // reports as already playing is refused with a toast.
                if (!collectionAdapter.isEdit){
                    CollectItem collectItem = (CollectItem) collectionAdapter.getItem(position);
                    if (IPCConstantInfo.isPlayer(collectItem.getDeviceId())){
                        ToastUtil.getInstance().shortToast("该设备已经在播放~");
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("collectionData", collectItem);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        binding.rvCollect.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvCollect.setAdapter(collectionAdapter);
        ((DefaultItemAnimator) binding.rvCollect.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.ivBack.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.cbAll.setOnClickListener(this);
        binding.tvMessage.setText(Html.fromHtml(getString(R.string.collection_select_size, 0)));

    }

    /**
     * Select-all is checked when the selection equals the item count: 3 of 3 checks it, and 2 of 3
     * clears it. An empty list with nothing selected also checks it.
     */
    private void setTvSelectSize() {
        int selectSize = collectionAdapter.getSelectSize();
        if (selectSize > 0) {
            getDataBinding().tvMessage.setVisibility(View.VISIBLE);
            getDataBinding().tvMessage.setText(Html.fromHtml(getString(R.string.collection_select_size, selectSize)));
        } else {
            getDataBinding().tvMessage.setVisibility(View.GONE);
        }
        if (selectSize == collectionAdapter.getItemCount()) {
            getDataBinding().cbAll.setChecked(true);
        } else {
            getDataBinding().cbAll.setChecked(false);
        }
    }


    @Override
    protected void onCreateViewModel() {
        super.onCreateViewModel();
        collectionViewModel = new ViewModelProvider(this).get(CollectionViewModel.class);
        // On success with data, the favorite id is saved before postCollect, and loading stays
        // shown until the list observer dismisses it.
        collectionViewModel.getCollctionFavoite().observe(this, favoriteInfoApiResponse -> {
            switch (favoriteInfoApiResponse.state) {
                case LOADING:
                    showLoading();
                    break;
                case SUCCESS:
                    if (favoriteInfoApiResponse.data != null) {
                        IPCConstantInfo.favoriteId = favoriteInfoApiResponse.data.id;
                        collectionViewModel.postCollect();
                    } else {
                        dismissLoading();
                    }
                    break;
                case FAILED:
                    dismissLoading();
                    break;
            }
        });

        // This observer has no LOADING case. A null list on success keeps the rows already shown,
        // and the list size is bound again either way.
        collectionViewModel.getCollectLiveData().observe(this, arrayListApiResponse -> {
            switch (arrayListApiResponse.state) {
                case SUCCESS:
                    dismissLoading();
                    getDataBinding().swlCollect.setRefreshing(false);
                    if (arrayListApiResponse.data != null) {
                        collectionAdapter.setList(arrayListApiResponse.data);
                    }
                    getDataBinding().setListSize(collectionAdapter.getItemCount());
                    break;
                case FAILED:
                    dismissLoading();
                    getDataBinding().swlCollect.setRefreshing(false);
                    getDataBinding().setListSize(collectionAdapter.getItemCount());
                    break;
            }
        });
        collectionViewModel.getRemoveCollection().observe(this, collectInfoApiResponse -> {
            switch (collectInfoApiResponse.state) {
                case LOADING:
                    showLoading();
                    break;
                case SUCCESS:
                    dismissLoading();
                    // Removal drops the checked rows from the adapter locally instead of reloading
                    // the list.
                    collectionAdapter.removeDevice();
                    getDataBinding().setListSize(collectionAdapter.getItemCount());
                    setTvSelectSize();
                    break;
                case FAILED:
                    dismissLoading();
                    break;
            }
        });
        // favoriteId is static and outlives this activity, so later openings skip the favorite
        // request and show loading themselves before fetching the list.
        if (IPCConstantInfo.favoriteId == null) {
            collectionViewModel.postFavorite();
        } else {
            showLoading();
            collectionViewModel.postCollect();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvRight) {
            // Editing is offered only when rows exist. The binding flag, the adapter flag and the
            // button text flip together, and notifyDataSetChanged rebinds every row in the new
            // mode.
            if (collectionAdapter.getItemCount() > 0){
                if (collectionAdapter.isEdit) {
                    getDataBinding().setIsEdit(false);
                    getDataBinding().tvRight.setText(R.string.xlink_ipc_collect_edit);
                    collectionAdapter.isEdit = false;
                } else {
                    getDataBinding().setIsEdit(true);
                    collectionAdapter.isEdit = true;
                    getDataBinding().tvRight.setText(R.string.xlink_ipc_collect_cancel);
                }
                collectionAdapter.notifyDataSetChanged();
            }else {
                ToastUtil.getInstance().shortToast("没有收藏设备可进行编辑");
            }
        } else if (id == R.id.cbAll) {
            // A click toggles the box before this listener runs, so isChecked already holds the
            // new state: checked selects every item, and unchecked clears the selection.
            if (getDataBinding().cbAll.isChecked()) {
                collectionAdapter.setSelectDevice(collectionAdapter.getItems());
            } else {
                collectionAdapter.removeSelectDevice();
            }
            setTvSelectSize();
        } else if (id == R.id.tvDelete) {
            // Deletion needs at least one checked row; the request gets its own ArrayList copy of
            // the selection.
            if (collectionAdapter.getSelectSize() <= 0) {
                ToastUtil.getInstance().shortToast("请先选择视频设备~");
            } else {
                collectionViewModel.removeCollects(new java.util.ArrayList<>(collectionAdapter.getSelectDevice()));
            }
        }
    }


}
