/*
 * Binds each GroupData to one item_group_list row through BaseListViewAdapter's holder: the name
 * goes straight into its text view and the picture is loaded by Universal Image Loader.
 */
package com.bravelin.client.ui.group.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bravelin.client.R;
import com.bravelin.client.model.contact.db.GroupData;
import com.bravelin.client.util.BaseHolder;
import com.bravelin.client.util.BaseListViewAdapter;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 群组列表: each group's picture and name.
 */
public class GroupListAdapter extends BaseListViewAdapter<GroupData> {
    /**
     * Built once per adapter and shared by every row; the default head covers loading, failure and
     * an empty uri, so a group with no image still shows a picture.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.group_default_head)
            .showImageOnFail(R.drawable.group_default_head)
            .showImageForEmptyUri(R.drawable.group_default_head)
            .build();

    public GroupListAdapter(Context context, List<GroupData> list) {
        super(context, list, R.layout.item_group_list);
    }

    @Override
    public void setDatas(BaseHolder holder, GroupData item, int pos) {
        holder.setText(R.id.tv_group_name, item.getGroupName());
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item.getImage()),
                (ImageView) holder.getView(R.id.iv_group_head), options);
    }
}
