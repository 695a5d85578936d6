/*
 * Lays out a detail list in which each item's type picks one of four layouts and one of four fill
 * routines. The constructor maps types 0–4 to layouts and registers item_content as a child-click
 * view. convert then switches on the holder's view type: titles set only the title, while plain
 * and multi-line rows set title and content. Clickable single-line rows also tint the content
 * blue.
 */
package com.aldevia.device_manage.ui.approval.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.ui.approval.model.TitleContentItem;

public class TitleContentItemAdapter extends BaseMultiItemQuickAdapter<TitleContentItem, BaseViewHolder> {

    public TitleContentItemAdapter() {
        // item types: 0 title, 1 single line, 2 clickable single line, 3 multiple lines, 4 clickable multiple lines
        addItemType(0, R.layout.item_title);
        addItemType(1, R.layout.item_single_line);
        // Types 1 and 2 share item_single_line, and they differ only in convert, where type 2 gets
        // blue content.
        addItemType(2, R.layout.item_single_line);
        addItemType(3, R.layout.item_multiple_lines);
        addItemType(4, R.layout.item_clickable_multiple_lines);
        // The registration covers the whole adapter, so child clicks are not limited to types 2
        // and 4. Any row whose layout has item_content reports them.
        addChildClickViewIds(R.id.item_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleContentItem item) {
        // The view type comes from the item's type through the multi-type adapter. Any value not
        // listed falls to default and binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                initTitleView(helper, item);
                break;
            case 1:
                initSingleLineView(helper, item);
                break;
            case 2:
                initSingleLineClickableView(helper, item);
                break;
            case 3:
            // Type 4 has its own layout but the same fill as type 3, because its clickable look
            // comes from the layout, not from code here.
            case 4:
                initMultipleLinesView(helper, item);
                break;
            default:
                break;
        }
    }

    private void initTitleView(BaseViewHolder helper, TitleContentItem item) {
        helper.setText(R.id.item_title, item.getTitle());
    }

    private void initSingleLineView(BaseViewHolder helper, TitleContentItem item) {
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_content, item.getContent());
    }

    private void initSingleLineClickableView(BaseViewHolder helper, TitleContentItem item) {
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_content, item.getContent())
                .setTextColor(R.id.item_content, getContext().getResources().getColor(R.color.text_color_blue));
    }

    private void initMultipleLinesView(BaseViewHolder helper, TitleContentItem item) {
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_content, item.getContent());
    }
}
