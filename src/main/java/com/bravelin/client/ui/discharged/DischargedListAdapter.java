/*
 * Binds online work summaries to rows showing the type name, the contact with a relation label,
 * and a status badge. Rows reuse a ViewHolder, and the status code chooses both the badge text and
 * its colours.
 */
package com.bravelin.client.ui.discharged;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.onlinework.OnLineWorkListResult;

import java.util.List;

public class DischargedListAdapter extends BaseAdapter {

    private Context context;
    private List<OnLineWorkListResult.OnLineWorkModel> list;

    /**
     * The list is held by reference; DischargedListActivity appends to the same list and then
     * calls notifyDataSetChanged.
     */
    public DischargedListAdapter(Context context, List<OnLineWorkListResult.OnLineWorkModel> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {

        // The list must be non-null here, unlike in DischargedDetailAdapter.
        return list.size();
    }

    /**
     * clear() empties the previously held list, which a caller may still be referencing, before
     * the new one is swapped in.
     */
    public void setList(List<OnLineWorkListResult.OnLineWorkModel> list) {
        this.list.clear();
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and reused through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lsit_doc_item, null);

            holder.tv_content_name = (TextView) convertView.findViewById(R.id.tv_content_name);
            holder.tv_content_addr = (TextView) convertView.findViewById(R.id.tv_content_addr);
            holder.iv_select_image = (TextView) convertView.findViewById(R.id.iv_select_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OnLineWorkListResult.OnLineWorkModel data = list.get(position);
        holder.tv_content_name.setText(data.getTypeName());
        // Contactor "A" with relation "02" shows as "A(" followed by the relation label for "02"
        // and ")"; a null relation falls back to the label for other relations.
        holder.tv_content_addr.setText(data.getContactor() + "(" + selectType(data.getRelationType()) + ")");
        holder.iv_select_image.setText(getStatusStr(data.getStatus()));
        // Statuses 01, 02 and 03 get blue text and one badge drawable; every other status,
        // including null, gets the second pair.
        if ("02".equals(data.getStatus()) || "01".equals(data.getStatus()) || "03".equals(data.getStatus())) {
            holder.iv_select_image.setTextColor(context.getResources().getColor(R.color.color_1185ee));
            holder.iv_select_image.setBackgroundDrawable(context.getResources().getDrawable(2131231732));
        } else {
            holder.iv_select_image.setTextColor(context.getResources().getColor(R.color.text_item_sub_bg));
            holder.iv_select_image.setBackgroundDrawable(context.getResources().getDrawable(2131231730));
        }
        // Setting a background drawable can replace the view's padding with the drawable's own, so
        // the padding is applied again afterwards.
        holder.iv_select_image.setPaddingRelative(20, 6, 20, 6);
        return convertView;
    }

    /**
     * Same code-to-label mapping as DischargedDetailAdapter; null or unknown codes get the
     * fallback label.
     */
    public String getStatusStr(String status) {
        if ("00".equals(status)) {
            return "已取消";
        } else if ("01".equals(status)) {
            return "待接受";
        } else if ("02".equals(status)) {
            return "待审核";
        } else if ("03".equals(status)) {
            return "待放行";
        } else if ("04".equals(status)) {
            return "已放行";
        } else if ("05".equals(status)) {
            return "已失效";
        } else if ("06".equals(status)) {
            return "已评价";
        } else if ("07".equals(status)) {
            return "审核不通过";
        } else if ("08".equals(status)) {
            return "已拒绝";
        }
        return "未知";
    }

    /**
     * Null, unknown codes and "01" to "03" each map to a fixed relation label; null and unknown
     * share the same fallback label.
     */
    public String selectType(String type) {
        String typeStr = "";
        if (type == null) {
            return "其他";
        }
        if (type.equals("01")) {
            typeStr = "业主";
        } else if (type.equals("02")) {
            typeStr = "租户";
        } else if (type.equals("03")) {
            typeStr = "业主亲属";
        } else {
            typeStr = "其他";
        }
        return typeStr;
    }

    /**
     * Holds the three text views that getView fills for each row.
     */
    class ViewHolder {
        TextView tv_content_name;
        TextView tv_content_addr;
        TextView iv_select_image;
    }

}
