/*
 * List adapter for group search hits: each row shows the group image and a label, with the search
 * key highlighted in the label. setData swaps the backing list and redraws, while setKeyWord just
 * stores the key. The label is the group name, or the group id when the name is empty.
 */
package com.bravelin.client.ui.main.seach;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.contact.db.GroupData;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageSeachGroupAdapter extends BaseAdapter {
    private List<GroupData> list;         // 存储item之中名称的集合
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;//上下文环境
    private String keyString;

    public MessageSeachGroupAdapter(Context context) {
        this.context = context;

    }

    /**
     * Stores the reference as given; a null list makes getCount return 0.
     */
    public void setData(List<GroupData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does not trigger a redraw on its own.
     */
    public void setKeyWord(String keyString) {
        this.keyString = keyString;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Needs a non-null list and a position below getCount.
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View resultView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            resultView = View.inflate(context, R.layout.viewholder_item_seach_group, null);
            holder.tv_name = (TextView) resultView.findViewById(R.id.tv_name);
            holder.iv_user_img = (ImageView) resultView.findViewById(R.id.iv_user_img);
            resultView.setTag(holder);
        } else {
            holder = (ViewHolder) resultView.getTag();
        }
        // A new options object is built on every bind. default_logo shows while loading, and the
        // user header image shows on failure or an empty address.
        imageLoader.displayImage(StringUtil.checkUrlProfix(list.get(position).getImage()), holder.iv_user_img, new DisplayImageOptions.Builder()
                .cacheInMemory(true) // default  设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // default 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // default
                .showImageOnLoading(R.drawable.default_logo) // 设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.ic_user_headerimg) // 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.ic_user_headerimg)// 设置图片Uri为空或是错误的时候显示的图片
                .build());

        // TextUtils.isEmpty treats null and "" alike, so a group with name "" and id "g1" is
        // labelled "g1".
        if (!TextUtils.isEmpty(list.get(position).getGroupName())) {
            holder.tv_name.setText(list.get(position).getGroupName());
        } else {
            holder.tv_name.setText(list.get(position).getGroupId());

        }

        // Highlighting reads back the label just set, so it applies to whichever of name or id was
        // chosen.
        StringUtils.StringInterceptionChangeRed(holder.tv_name, holder.tv_name.getText().toString(), keyString, Color.parseColor("#FF226fff"));
        return resultView;
    }

    public class ViewHolder {
        /**
         * 聊天名称
         */
        TextView tv_name;
        /**
         * 聊天图标
         */
        ImageView iv_user_img;
    }
}
