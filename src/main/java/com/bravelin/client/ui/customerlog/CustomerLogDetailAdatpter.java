/*
 * Adapter for the update list of a customer log entry, with two row layouts. Rows with a non-empty
 * imgUrl use the layout with a picture grid and ViewTowHolder; the others use the text-only layout
 * and ViewHolder. getItemViewType and getView apply the same test, so a recycled view always
 * carries the holder that matches its row. Each row shows the content, the poster's name with the
 * creation date and an avatar, and the divider line is hidden on the last row.
 */
package com.bravelin.client.ui.customerlog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.R;
import com.bravelin.client.model.customerlog.CustomerLogDetailResult;
import com.bravelin.client.ui.workorder.adapter.CommonImageAdapter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.CircleImageView;
import com.bravelin.client.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/********************************************************************************
 * 功能： 日志适配器
 */
public class CustomerLogDetailAdatpter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount reports no rows; the other methods index it directly.
     */
    private List<CustomerLogDetailResult.UpdateInfo> listInfo;

    public CustomerLogDetailAdatpter(Context context,
                                     List<CustomerLogDetailResult.UpdateInfo> listInfo) {
        this.context = context;
        this.listInfo = listInfo;
    }

    /**
     * Two types let the list recycle text-only rows and picture rows separately; the count must
     * agree with the values getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        if (listInfo != null) {
            return listInfo.size();
        } else {
            return 0;
        }
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns 0 when imgUrl has at least one character and 1 otherwise, so an imgUrl of "" gives
     * 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (listInfo.get(position).getImgUrl() != null && listInfo.get(position).getImgUrl().length() >= 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewTowHolder towHolder = null;
        // A recycled convertView comes from a row of the same view type, so its tag can be cast to
        // the holder for the current row.
        if (convertView == null) {
            if (listInfo.get(position).getImgUrl() != null && listInfo.get(position).getImgUrl().length() >= 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.customer_log_detail_item_layout, null);
                towHolder = new ViewTowHolder(convertView);
                convertView.setTag(towHolder);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.customer_log_detail_item_one_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
        } else {
            if (listInfo.get(position).getImgUrl() != null && listInfo.get(position).getImgUrl().length() >= 1) {
                towHolder = (ViewTowHolder) convertView.getTag();
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        }

        if (listInfo.get(position).getImgUrl() != null && listInfo.get(position).getImgUrl().length() >= 1) {
            showTowStyle(towHolder, position);
        } else {
            showOneStyle(holder, position);
        }

        // With 5 rows only position 4 hides its divider; every other row sets it visible, which
        // also resets a recycled last-row view.
        int lineVisibility = position == listInfo.size() - 1 ? View.GONE : View.VISIBLE;
        if (listInfo.get(position).getImgUrl() != null && listInfo.get(position).getImgUrl().length() >= 1) {
            towHolder.line.setVisibility(lineVisibility);
        } else {
            holder.line.setVisibility(lineVisibility);
        }
        return convertView;
    }

    /**
     * Single shared loader used for the avatars of every row.
     */
    private ImageLoader iamgeLoader = ImageLoader.getInstance();

    public void showOneStyle(ViewHolder holder, int position) {
        holder.tv_content_log.setText(listInfo.get(position).getContent());
        holder.tv_date.setText(listInfo.get(position).getUserName() + "  " + listInfo.get(position).getCreateDate());
        iamgeLoader.displayImage(SystemConfig.fixImgUrl(listInfo.get(position).getUserImgUrl()),
                holder.iv_maintenance_item_image);
    }
    public void showTowStyle(ViewTowHolder holder, int position) {
        holder.tv_content_log_tow.setText(listInfo.get(position).getContent());
        holder.tv_date_tow.setText(listInfo.get(position).getUserName() + "  " + listInfo.get(position).getCreateDate());
        iamgeLoader.displayImage(SystemConfig.fixImgUrl(listInfo.get(position).getUserImgUrl()),
                holder.iv_maintenance_item_image_tow);
        initDetailImages(holder, listInfo.get(position).getImgUrl());
    }

    /**
     * Splits the row's comma-separated imgUrl and sets a new CommonImageAdapter and click listener
     * on each bind, so a recycled grid shows the new row's pictures. Tapping opens PicShowActivity
     * at the tapped index, started from the adapter's context.
     */
    private void initDetailImages(ViewTowHolder viewHolder, String imgUrls) {
        if (imgUrls != null && imgUrls.length() > 0) {
            final ArrayList<String> mImageList = StringUtil.stringToHttpImgsArrayList(imgUrls, ",");
            CommonImageAdapter adapter = new CommonImageAdapter(context, mImageList);
            adapter.setImgList(mImageList);
            adapter.setMode(1);
            viewHolder.id_maintenance_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent intent = new Intent(context, PicShowActivity.class);
                    intent.putExtra("picList", mImageList);
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                }
            });
            viewHolder.id_maintenance_gridView.setAdapter(adapter);
            viewHolder.id_maintenance_gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views of the text-only row, looked up once at inflation and reused through the row's tag.
     */
    public class ViewHolder {
        public TextView tv_content_log;
        public TextView tv_date;
        public CircleImageView iv_maintenance_item_image;
        public View line;

        public ViewHolder(View view) {
            tv_content_log = (TextView) view.findViewById(R.id.tv_content_log);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_maintenance_item_image = (CircleImageView) view.findViewById(R.id.iv_maintenance_item_image);
            line = (View) view.findViewById(R.id.line);
        }
    }
    /**
     * Views of the row with pictures, including the grid filled by initDetailImages.
     */
    public class ViewTowHolder {
        public TextView tv_content_log_tow;
        public TextView tv_date_tow;
        private MyGridView id_maintenance_gridView;
        public CircleImageView iv_maintenance_item_image_tow;
        public View line;

        public ViewTowHolder(View view) {
            tv_content_log_tow = (TextView) view.findViewById(R.id.tv_content_log_tow);
            tv_date_tow = (TextView) view.findViewById(R.id.tv_date_tow);
            id_maintenance_gridView = (MyGridView) view.findViewById(R.id.id_maintenance_gridView);
            iv_maintenance_item_image_tow = (CircleImageView) view.findViewById(R.id.iv_maintenance_item_image_tow);
            line = (View) view.findViewById(R.id.line);
        }
    }


}
