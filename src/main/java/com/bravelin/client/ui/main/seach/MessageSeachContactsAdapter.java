/*
 * List adapter for contact search hits: each row shows the contact's head image and name, with the
 * search key highlighted in the name. setData replaces the list and redraws, while setKeyWord only
 * stores the key for the next bind. One DisplayImageOptions instance, built in the constructor
 * with the public default head as placeholder, serves every row.
 */
package com.bravelin.client.ui.main.seach;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.main.model.ContactsSeachResult;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageSeachContactsAdapter extends BaseAdapter {
    private Context context;//上下文环境
    List<ContactsSeachResult.ContactsSeachInfo> mSearchDatas;
    private DisplayImageOptions options;
    private String keyString;

    /**
     * Options are built once here rather than per row, so every getView call shares them.
     */
    public MessageSeachContactsAdapter(Context context) {
        this.context = context;
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true) // default  设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // default 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // default
                .showImageOnLoading(R.drawable.ic_default_head_public) // 设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.ic_default_head_public) // 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.ic_default_head_public)// 设置图片Uri为空或是错误的时候显示的图片
                .build();
    }

    public void setData(List<ContactsSeachResult.ContactsSeachInfo> searchDatas) {
        this.mSearchDatas = searchDatas;
        notifyDataSetChanged();
    }

    /**
     * No redraw happens here; set the key before setData so the refresh picks it up.
     */
    public void setKeyWord(String keyString) {
        this.keyString = keyString;
    }

    @Override
    public int getCount() {
        // Equals the list size for any non-null list: an empty list gives 0 through the else
        // branch and three entries give 3, while null gives 0.
        return mSearchDatas != null && mSearchDatas.size() >= 1 ? mSearchDatas.size() : 0;
    }

    /**
     * Requires a non-null list and an in-range position.
     */
    @Override
    public ContactsSeachResult.ContactsSeachInfo getItem(int position) {
        return mSearchDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View resultView = convertView;
        // New rows inflate the seach-group row layout, which has only a name and an image, and
        // keep both views in a tag holder.
        if (convertView == null) {
            holder = new ViewHolder();
            resultView = View.inflate(context, R.layout.viewholder_item_seach_group, null);
            holder.tv_name = (TextView) resultView.findViewById(R.id.tv_name);
            holder.iv_user_img = (ImageView) resultView.findViewById(R.id.iv_user_img);
            resultView.setTag(holder);
        } else {
            holder = (ViewHolder) resultView.getTag();
        }
        // The head image address is passed through checkUrlProfix before loading.
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(mSearchDatas.get(position).getHeadImg()), holder.iv_user_img, options);
        holder.tv_name.setText(mSearchDatas.get(position).getName());
        // Runs after setText, so the highlighted text is the name just bound.
        StringUtils.StringInterceptionChangeRed(holder.tv_name, holder.tv_name.getText().toString(), keyString, Color.parseColor("#FF226fff"));
        return resultView;
    }

    class ViewHolder {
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
