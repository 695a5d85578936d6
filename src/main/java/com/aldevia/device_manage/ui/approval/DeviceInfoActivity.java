/*
 * Shows the detail rows of one scrapped device. The device arrives as a Parcelable extra,
 * ScrapDeviceViewModel turns it into a list of DeviceInfo rows, and a RecyclerView adapter
 * displays them. Taps on a row's value or tip view come back through onItemChildClick and open a
 * bubble popup above the tapped view. initData fills mAdapter, so it depends on
 * onDataBindingCreated having created the adapter first.
 */
package com.aldevia.device_manage.ui.approval;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.databinding.ActivityDeviceInfoBinding;
import com.aldevia.device_manage.ui.approval.adapter.ScrapDeviceInfoAdapter;
import com.aldevia.device_manage.ui.approval.model.ScrapDevice;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;
import com.aldevia.device_manage.vm.approval.ScrapDeviceViewModel;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;
import com.aldevia.device_manage.widgets.bubbledialog.BubbleDialog;
import com.aldevia.device_manage.widgets.bubbledialog.BubbleLayout;

public class DeviceInfoActivity extends BaseDataBoundActivity<ActivityDeviceInfoBinding> implements View.OnClickListener,
        BaseDataBoundListAdapter.OnItemChildClickListener {

    private ScrapDeviceViewModel mViewModel;
    private ScrapDeviceInfoAdapter mAdapter;
    private ScrapDevice mDevice;

    /**
     * Builds the launch intent. The extra key must match the one read in initData, otherwise no
     * device is found and the page stays empty.
     */
    public static Intent buildIntent(Context context, ScrapDevice device) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtra(" DATA", device);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityDeviceInfoBinding binding) {
        binding.titleBar.tvTitle.setText(R.string.scrap_device_info_page_title);
        binding.titleBar.ivBack.setOnClickListener(this);

        mAdapter = new ScrapDeviceInfoAdapter();
        mAdapter.setOnItemChildClickListener(this);
        binding.rvInfo.setLayoutManager(new LinearLayoutManager(this));
        binding.rvInfo.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider).build());
        binding.rvInfo.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // With no device extra the method returns before creating the view model, which leaves the
        // list empty.
        mDevice = getIntent().getParcelableExtra(" DATA");
        if (null == mDevice) {
            return;
        }

        mViewModel = new ViewModelProvider(this).get(ScrapDeviceViewModel.class);
        mAdapter.replace(mViewModel.getAllDeviceInfo(mDevice));
    }

    /**
     * In the shown code only the back icon registers this listener, so any click here closes the
     * page.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemChildClick(BaseDataBoundListAdapter adapter, View view, int position) {
        DeviceInfo info = mAdapter.getItem(position);
        if (info == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_content_of_info:
                TextView tvContent = (TextView) view;
                // The value opens a popup only when the last visible line is ellipsized, meaning
                // the text was cut off. A fully visible value ignores the tap.
                if (tvContent.getLayout().getEllipsisCount(tvContent.getLineCount()-1) > 0) {
                    showBubbleDialog(view, info.attrValue);
                }
                break;
            case R.id.tv_tips:
                // Tip views always show the tip text, with no truncation check.
                showBubbleDialog(view, info.tipsContent);
                break;
        }
    }

    /**
     * Builds a new dialog on each call. The inflated message view is wrapped in a translucent
     * black bubble, placed above the anchor and shifted along the Y axis.
     */
    private void showBubbleDialog(View anchor, String message) {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_bubble, null);
        ((TextView) contentView.findViewById(R.id.tv_message)).setText(message);
        BubbleLayout bubbleLayout = new BubbleLayout(this);
        bubbleLayout.setBubbleColor(Color.parseColor("#bf000000"));
        BubbleDialog bubbleDialog = new BubbleDialog(this)
                .setBubbleContentView(contentView).setTransParentBackground()
                .setClickedView(anchor).setBubbleLayout(bubbleLayout).setOffsetY(8)
                .setPosition(BubbleDialog.Position.TOP);
        bubbleDialog.setThroughEvent(false, true);
        if (bubbleDialog.isShowing()) {
            bubbleDialog.dismiss();
        } else {
            bubbleDialog.show();
        }
    }
}
