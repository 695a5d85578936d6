/*
 * Shows QuestionInfo items in item_question_info rows through data binding, and mixes in
 * LoadMoreModule so the list can page in more items. convert sets the item on the binding, then
 * calls addLoadMoreModule with this adapter.
 */
package com.aldevia.device_manage.ui.knowledge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.databinding.ItemQuestionInfoBinding;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;

public class QuestionInfoListAdapter extends BaseQuickAdapter<QuestionInfo, BaseDataBindingHolder<ItemQuestionInfoBinding>> implements LoadMoreModule {
    public QuestionInfoListAdapter() {
        super(R.layout.item_question_info);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemQuestionInfoBinding> helper, QuestionInfo palceholderData) {
        ItemQuestionInfoBinding binding = helper.getDataBinding();
        // Without a binding the row is skipped, and so is the load-more call below.
        if (binding == null) {
            return;
        }
        binding.setQuestionInfo(palceholderData);
        addLoadMoreModule(this);
    }
}
