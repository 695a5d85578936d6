/*
 * Fills a list view with work order rows taken from a shared list of WorkOrderList items. Each row
 * view is inflated from item_work_list once, and its child views are cached in a ViewHolder kept
 * in the view's tag. Each bind shows the content with keyWord highlighted, the address, source and
 * date, the status text for arg_type, and an optional work number. In select mode, the row button
 * and setCheckPsion both flip isCheak on the list item itself and call notifyDataSetChanged, so
 * the selection lives in the data list.
 */
package com.bravelin.client.ui.workorder.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.util.WorkStateConversionUtil;

import java.util.List;

public class WorkingOrderAdapter extends BaseAdapter {
    private Context context;
    private List<WorkOrderListResult.WorkOrderList> dataList;
    /**
     * Passed with each item's status to WorkStateConversionUtil to pick the status text; the
     * two-argument constructor leaves it null.
     */
    private String arg_type;
    private boolean isSelect;
    /**
     * Term highlighted in each row's content. setKeyWord does not redraw, so a new term appears
     * only once rows are bound again.
     */
    private String keyWord;

    public WorkingOrderAdapter(Context context, List<WorkOrderListResult.WorkOrderList> dataList, String arg_type,boolean isSelect) {
        this.context = context;
        this.dataList = dataList;
        this.arg_type=arg_type;
        this.isSelect=isSelect;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see the isCheak flags that the select
     * button sets.
     */
    public List<WorkOrderListResult.WorkOrderList> getDataList() {
        return dataList;
    }

    public WorkingOrderAdapter(Context context, List<WorkOrderListResult.WorkOrderList> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public int getCount() {
        if (dataList == null || dataList.size() < 1) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_work_list, null);
            holder = new ViewHolder();
            holder.tv_content_name = (TextView) view.findViewById(R.id.tv_content_name);
            holder.tv_content_addr = (TextView) view.findViewById(R.id.tv_content_addr);
            holder.tv_content_addr = (TextView) view.findViewById(R.id.tv_content_addr);
            holder.tv_content_source = (TextView) view.findViewById(R.id.tv_content_source);
            holder.iv_select_image = (TextView) view.findViewById(R.id.iv_select_image);
            holder.iv_select_button=  (ImageView) view.findViewById(R.id.iv_select_button);
            holder.v_blue=(View) view.findViewById(R.id.v_blue);
            holder.ll_work_num=(LinearLayout) view.findViewById(R.id.ll_work_num);
            holder.tv_work_num=(TextView) view.findViewById(R.id.tv_work_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WorkOrderListResult.WorkOrderList list = dataList.get(position);

        holder.tv_content_name.setText(Html.fromHtml(getContentByKeyword(list.getContent())));
        holder.tv_content_addr.setText("地址："+list.getAddress());
        holder.tv_content_source.setText("来源："+WorkStateConversionUtil.StatusSourceString(list.getSource())+"  "+list.getCreateDate());
        holder.iv_select_image.setVisibility(View.VISIBLE);
        holder.iv_select_image.setText(WorkStateConversionUtil.GetMainItemStatusString(arg_type, list.getStatus()));
        // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not the
        // source passes isPtmOrder.
        holder.v_blue.setVisibility(WorkStateConversionUtil.isPtmOrder(list.getSource()) ? View.VISIBLE:View.INVISIBLE);
        // Both branches set visibility, because a recycled row view keeps the state of the row it
        // showed last.
        if(isSelect){
            holder.iv_select_button.setVisibility(View.VISIBLE);
            if(dataList.get(position).isCheak()){
                holder.iv_select_button.setBackgroundResource(R.drawable.ic_parter_login);
            }else{
                holder.iv_select_button.setBackgroundResource(R.drawable.ic_parter_offline);
            }
        }else{
            holder.iv_select_button.setVisibility(View.GONE);
        }
        // A fresh listener on each bind makes the captured position match the row this reused view
        // now shows. notifyDataSetChanged then redraws the button with the drawable for the new
        // flag.
        holder.iv_select_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataList.get(position).isCheak()){
                    dataList.get(position).setCheak(false);
                }else{
                    dataList.get(position).setCheak(true);
                }
                notifyDataSetChanged();
            }
        });
        //派工区域工单号，有值时才显示
        if (TextUtils.isEmpty(dataList.get(position).getAbbreviation())) {
            holder.ll_work_num.setVisibility(View.GONE);
        } else {
            holder.ll_work_num.setVisibility(View.VISIBLE);
            holder.tv_work_num.setText(dataList.get(position).getAbbreviation());
        }
        return view;
    }

    /**
     * Wraps every occurrence of keyWord in a blue font tag. The text is HTML-escaped and its line
     * breaks become br tags; with no keyword, or no match, nothing is wrapped. For example, keyword "水" in "漏水" gives "漏<font
     * color="#226fff">水</font>".
     */
    public String getContentByKeyword(String content) {
        if (keyWord == null || keyWord.equals("") || !content.contains(keyWord)) {
            return toHtml(content);
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int index;
        // indexOf resumes just past the previous match, so matches never overlap. For keyword "aa"
        // in "aaa", the match is at 0, start becomes 2, and the loop ends; the tail "a" is added
        // after it.
        while ((index = content.indexOf(keyWord, start)) >= 0) {
            // Text and keyword are escaped separately, so the only tags in the result are these
            // font tags and the br tags from toHtml.
            sb.append(toHtml(content.substring(start, index)));
            sb.append("<font color=\"#226fff\">").append(toHtml(keyWord)).append("</font>");
            start = index + keyWord.length();
        }
        sb.append(toHtml(content.substring(start)));
        return sb.toString();
    }

    /**
     * Escapes first and only then inserts br tags, since escaping afterwards would turn them into
     * visible text. A CRLF pair is replaced before a lone newline, so "a\r\nb" becomes "a<br>b"
     * with no stray carriage return.
     */
    private static String toHtml(String text) {
        return TextUtils.htmlEncode(text).replace("\r\n", "<br>").replace("\n", "<br>");
    }
    class ViewHolder {
        TextView tv_content_name;
        TextView tv_content_source;
        TextView tv_content_addr;
        TextView iv_select_image;
        ImageView iv_select_button;
        View v_blue;
        LinearLayout ll_work_num;
        TextView tv_work_num;
    }

    /**
     * Flips the isCheak flag of the item at position and redraws, as the row button does. position
     * must lie inside the list, or List.get throws IndexOutOfBoundsException.
     */
    public void setCheckPsion(int position){
        if(dataList.get(position).isCheak()){
            dataList.get(position).setCheak(false);
        }else{
            dataList.get(position).setCheak(true);
        }
        notifyDataSetChanged();
    }
}
