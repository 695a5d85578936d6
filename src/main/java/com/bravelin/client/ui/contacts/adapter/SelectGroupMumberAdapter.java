/*
 * Shows group members as avatar-only items. Images load through the shared ImageLoader singleton
 * with memory and disk caching and one placeholder drawable. Tapping an avatar opens
 * ContactUserDetailActivity for that member.
 */
package com.bravelin.client.ui.contacts.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.main.contact.ContactUserDetailActivity;
import com.bravelin.client.ui.main.model.ContactsSeachResult;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SelectGroupMumberAdapter extends BaseQuickAdapter<ContactsSeachResult.ContactsSeachInfo,BaseViewHolder>  {

    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(R.drawable.moren_bg)
            .showImageOnFail(R.drawable.moren_bg)
            .showImageForEmptyUri(R.drawable.moren_bg)
            .build();

    public SelectGroupMumberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ContactsSeachResult.ContactsSeachInfo item) {
        // The head image path is passed through StringUtil.checkUrlProfix first; a load failure or
        // an empty URI falls back to the moren_bg placeholder.
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item.getHeadImg()), (ImageView) holder.getView(R.id.group_member_icon), options);
        holder.getView(R.id.group_member_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The employee id is converted with String.valueOf and passed, with the adapter's
                // context, to the companion start method of the detail activity.
                ContactUserDetailActivity.Companion.start(mContext, String.valueOf(item.getEmployeeId()));
            }
        });
    }

}
