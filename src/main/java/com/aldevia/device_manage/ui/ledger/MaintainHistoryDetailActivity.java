/*
 * Shows one maintenance history order passed in the intent as ten title/content rows and adds a
 * footer with up to three photos. initData fills the TitleContentAdapter and then calls
 * addFooterView, which reads the same order's appendix images.
 */
package com.aldevia.device_manage.ui.ledger;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityMaintainHistoryDetailBinding;
import com.aldevia.device_manage.databinding.FooterMaintainHistoryDetailBinding;
import com.aldevia.device_manage.ui.ledger.adpter.TitleContentAdapter;
import com.aldevia.device_manage.ui.ledger.model.HistoryOrder;
import com.aldevia.device_manage.ui.ledger.model.TitleContentItem;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.utils.ImageLoaderUtil;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MaintainHistoryDetailActivity extends BaseDataBoundActivity<ActivityMaintainHistoryDetailBinding>
        implements View.OnClickListener {

    private HistoryOrder mData;
    private TitleContentAdapter mAdapter;

    /**
     * The extra key " DATA" has a leading space, and initData must use exactly the same key to
     * read the order back.
     */
    public static Intent buildIntent(Context context, HistoryOrder data) {
        Intent intent = new Intent(context, MaintainHistoryDetailActivity.class);
        intent.putExtra(" DATA", data);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityMaintainHistoryDetailBinding databinding) {
        databinding.titleBar.tvTitle.setText(R.string.maintain_history_label);
        databinding.titleBar.ivBack.setOnClickListener(this);

        mAdapter = new TitleContentAdapter();
        databinding.rvHistoryDetail.setLayoutManager(new LinearLayoutManager(this));
        // Draws row dividers in black_dark_6 at the builder's default size.
        databinding.rvHistoryDetail.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.black_dark_6)
                .build());
        databinding.rvHistoryDetail.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // When the order is missing, the list stays empty and no footer is added.
        mData = (HistoryOrder) getIntent().getSerializableExtra(" DATA");
        if (mData == null){
            return;
        }

        // Rows appear in this fixed order; whatever a getter returns is passed straight to the
        // adapter.
        List<TitleContentItem> items = new ArrayList<>();
        items.add(new TitleContentItem(getString(R.string.device_history_order_no), mData.getOrderNo()));
        items.add(new TitleContentItem(getString(R.string.device_history_order_name), mData.getTitle()));
        items.add(new TitleContentItem(getString(R.string.device_history_order_status), mData.getStatusName()));
        items.add(new TitleContentItem(getString(R.string.device_history_order_open_date), mData.getCommitTime()));
        items.add(new TitleContentItem(getString(R.string.device_history_order_done_date), mData.getFinishTime()));
        items.add(new TitleContentItem(getString(R.string.device_history_order_person), mData.getHandlerName()));
        items.add(new TitleContentItem(getString(R.string.device_history_order_broken), mData.getErrorParts()));
        items.add(new TitleContentItem(getString(R.string.device_history_order_broken_type), mData.getErrorReason()));
        items.add(new TitleContentItem(getString(R.string.device_history_order_broken_reason), mData.getHandleMode()));
        items.add(new TitleContentItem(getString(R.string.device_history_order_materials), mData.getMaterialInfo()));
        mAdapter.setList(items);
        // Runs only after the null check above, since addFooterView reads mData.
        addFooterView();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private void addFooterView(){
        List<TaskImage> taskImages = mData.getAppendix();
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter adds it as a footer.
        FooterMaintainHistoryDetailBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout
                        .footer_maintain_history_detail, getDataBinding().rvHistoryDetail, false);
        binding.setTitle(getString(R.string.device_history_order_picture));
        // The count is the full list size, so five images give a count of 5 even though at most
        // three are loaded.
        binding.setImageCount((taskImages != null ? taskImages.size() : 0) );
        // A null appendix returns before the footer is added, so no picture section appears.
        if (taskImages == null) {
            return;
        }
        // deliberate fall-through: load every available photo, up to three
        switch (Math.min(taskImages.size(), 3)) {
            // Slots fill from the highest index down. A list of four or more images loads only
            // its first three photos.
            case 3:
                ImageLoaderUtil.loadCenterCropCornerImage(taskImages.get(2).getLoadResource(), null, binding.ivPhoto3);
            case 2:
                ImageLoaderUtil.loadCenterCropCornerImage(taskImages.get(1).getLoadResource(), null, binding.ivPhoto2);
            case 1:
                ImageLoaderUtil.loadCenterCropCornerImage(taskImages.get(0).getLoadResource(), null, binding.ivPhoto1);
        }
        // An empty image list still adds the footer, with a count of 0 and no photos loaded.
        mAdapter.addFooterView(binding.getRoot());
    }
}
