/*
 * Binds each KnowledgeEntry.ContentTitle to an item_content_titile row with data binding: the
 * constructor fixes the row layout, and convert passes the item to the row's generated binding.
 */
package com.aldevia.device_manage.ui.knowledge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.databinding.ItemContentTitileBinding;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;

public class ContentTitleAdapter extends BaseQuickAdapter<KnowledgeEntry.ContentTitle, BaseDataBindingHolder<ItemContentTitileBinding>> {
	public ContentTitleAdapter() {
		super(R.layout.item_content_titile);
	}

	@Override
	protected void convert(BaseDataBindingHolder<ItemContentTitileBinding> helper, KnowledgeEntry.ContentTitle contentTitle) {
		ItemContentTitileBinding binding = helper.getDataBinding();
		// A null binding leaves the row unbound instead of throwing.
		if (binding == null) {
			return;
		}
		binding.setContentTitle(contentTitle);
	}
}
