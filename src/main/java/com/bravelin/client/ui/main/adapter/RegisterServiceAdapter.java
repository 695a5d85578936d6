/*
 * Binds a list of project regions to rows, each showing the region name, an icon chosen by its
 * type and a nested vertical list of its stations built with ComAdapter. When workStatus is "00",
 * rows and stations become selectable: a station tap toggles that station and also checks its
 * region when it turns the station on, while a region tap toggles the region and clears all of its
 * stations when it turns the region off. Selection is stored in the check flags of the beans
 * themselves, so getDataList returns the same objects with the user's choices applied.
 */
package com.bravelin.client.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.model.user.RegisterAreaListResult;
import com.bravelin.client.model.user.RegisterAreasCombineResult;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.List;

public class RegisterServiceAdapter extends BaseAdapter {
    private List<RegisterAreasCombineResult.ProjectRegionBean> dataList;
    private Context context;
    /**
     * Fixed for the adapter's life; only the value "00" enables the click handlers and the region
     * check icon.
     */
    private String workStatus;

    public RegisterServiceAdapter(Context context, List<RegisterAreasCombineResult.ProjectRegionBean> list, String workStatus) {
        this.context = context;
        dataList = list;
        this.workStatus = workStatus;
    }

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged before the list view
     * shows the new rows.
     */
    public void setDataList(List<RegisterAreasCombineResult.ProjectRegionBean> list) {
        dataList = list;
    }

    public List<RegisterAreasCombineResult.ProjectRegionBean> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView is never asked for a
        // position in either.
        if (dataList != null && dataList.size() >= 1) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row stores its holder in the view tag, and a recycled row reads it back, so
        // findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_register_services_list, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.icon_select = convertView.findViewById(R.id.icon_select);
            viewHolder.iv_type = convertView.findViewById(R.id.iv_type);
            viewHolder.recyclerView = convertView.findViewById(R.id.rv_services_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Assumes dataList is non-null here, which holds whenever getCount reported this position.
        RegisterAreasCombineResult.ProjectRegionBean data = dataList.get(position);
        viewHolder.tv_name.setText(data.getRegionName());

        // Type 0 gets the icon_property image; any other value gets icon_partol.
        viewHolder.iv_type.setImageResource(data.getType() == 0 ? R.mipmap.icon_property : R.mipmap.icon_partol);

        // Final so the row click listener below can clear stations through this same adapter; it
        // stays null when the region has no station list.
        final ComAdapter finalComAdapter;
        if (data.getStationList() != null) {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);

            // A new layout manager and ComAdapter are made on every bind, so a recycled row never
            // keeps the stations of the region it showed before.
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));

            finalComAdapter = new ComAdapter<RegisterAreaListResult.StationListBean>(context, R.layout.item_layout_services, data.getStationList()) {
                @Override
                public void conver(ComHolder holder, RegisterAreaListResult.StationListBean bean) {
                    holder.setText(R.id.tv_name, bean.getFunctionName());
                    holder.setVisiable(R.id.icon_select, bean.isCheck() ? View.VISIBLE : View.GONE);
                    // Station taps are wired only in the selectable state; otherwise each station
                    // just shows its stored check state.
                    if ("00".equals(workStatus)) {
                        holder.setOnItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!bean.isCheck()) {
                                    bean.setCheck(true);
                                    // Checking a station forces its region on, and the outer
                                    // adapter is refreshed only when the region flag actually
                                    // changes.
                                    if (!data.isCheck()) {
                                        data.setCheck(true);
                                        RegisterServiceAdapter.this.notifyDataSetChanged();
                                    }
                                } else {
                                    bean.setCheck(false);
                                }
                                // Unqualified, this call resolves to the anonymous ComAdapter, so
                                // it redraws only the station list.
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            };
            viewHolder.recyclerView.setAdapter(finalComAdapter);
        } else {
            finalComAdapter = null;
            viewHolder.recyclerView.setVisibility(View.GONE);
        }
        if ("00".equals(workStatus)) {
            // When workStatus is not "00" this visibility is never set, so the icon keeps whatever
            // state the layout or an earlier bind gave it.
            viewHolder.icon_select.setVisibility(data.isCheck() ? View.VISIBLE : View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a checked region with two checked stations becomes unchecked and
                    // both stations are cleared below; a tap on an unchecked region checks it but
                    // leaves its stations unchanged.
                    data.setCheck(!data.isCheck());
                    notifyDataSetChanged();
                    if (!data.isCheck() && data.getStationList() != null && finalComAdapter != null) {
                        for (RegisterAreaListResult.StationListBean bean : data.getStationList()) {
                            bean.setCheck(false);
                        }
                        finalComAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }

    private String getStatusStr(String status) {
        if (status.equals("00")) {
            return "已禁用";
        }
        if (status.equals("01")) {
            return "待审核";
        }
        if (status.equals("02")) {
            return "审核通过";
        }
        if (status.equals("03")) {
            return "审核不通过";
        }
        return "未知";
    }

    public static class ViewHolder {
        TextView tv_name;
        ImageView iv_type;
        RecyclerView recyclerView;
        ImageView icon_select;
    }
}
