/*
 * Shows TitleContentItem rows in the ledger_list_item_content layout through BaseQuickAdapter,
 * which calls convert for each bound row.
 */
package com.aldevia.device_manage.ui.ledger.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.ui.ledger.model.TitleContentItem;

public class TitleContentAdapter extends BaseQuickAdapter<TitleContentItem, BaseViewHolder> {


    public TitleContentAdapter() {
        super(R.layout.ledger_list_item_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleContentItem item) {
        // setText returns the holder, so the calls chain; both views are set on every bind, so a
        // recycled row shows only the current item's text.
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_content,item.getContent());
    }
}
