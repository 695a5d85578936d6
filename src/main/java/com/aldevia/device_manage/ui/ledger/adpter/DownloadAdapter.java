/*
 * Shows one row per download item, with its name and a status indicator. Status 0 shows neither
 * the progress bar nor the icon, and 1 shows only the progress bar. Status 2 shows one icon, while
 * 3 and 4 share a second icon. Any other status leaves both views as the recycled row had them.
 */
package com.aldevia.device_manage.ui.ledger.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.aldevia.device_manage.databinding.ItemLedgerOfflineDownloadBinding;
import com.aldevia.device_manage.ui.ledger.model.DownloadItem;

public class DownloadAdapter extends BaseQuickAdapter<DownloadItem, BaseDataBindingHolder<ItemLedgerOfflineDownloadBinding>> {

    public DownloadAdapter() {
        super(2131493475);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemLedgerOfflineDownloadBinding> holder, DownloadItem downloadItem) {
        ItemLedgerOfflineDownloadBinding binding = holder.getDataBinding();

        if (binding == null) {
            return;
        }
        binding.tvDownloadName.setText(downloadItem.getItemName());
        // Each case sets both views, so a row never keeps the indicator of an earlier status. For
        // example, moving from 1 to 2 hides the bar and shows the icon.
        switch (downloadItem.getStatus()) {
            case 0:
                binding.pbDownloadStatus.setVisibility(View.GONE);
                binding.ivStatus.setVisibility(View.GONE);
                break;
            case 1:
                binding.pbDownloadStatus.setVisibility(View.VISIBLE);
                binding.ivStatus.setVisibility(View.GONE);
                break;
            case 2:
                binding.pbDownloadStatus.setVisibility(View.GONE);
                binding.ivStatus.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageResource(2131231207);
                break;
            case 3:
            case 4:
                binding.pbDownloadStatus.setVisibility(View.GONE);
                binding.ivStatus.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageResource(2131231204);
                break;
        }

    }

}
