/*
 * Binds each patrol region's detail row in a quick-adapter list. Each row shows the region name
 * and a normal or abnormal result; abnormal rows also fill a nested list from the comma-separated
 * report numbers and an editable exception description. Tapping the result opens a chooser dialog
 * that writes the picked code back to the item and redraws the row. The upload button starts the
 * report screen with the row's data index. setDataItemList appends returned keys to one item's
 * report numbers, taking a data index and adding the header count back when it notifies.
 */
package com.bravelin.client.ui.patrolrecord.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordDetailResult;
import com.bravelin.client.ui.report.ReportAddActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CommentChoseDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class PatrolRecordDetailRcAdapter extends BaseQuickAdapter<PatrolRecordDetailResult.PatrolRecordDetailListInfo, BaseViewHolder> {
    /**
     * Maps each label shown in the chooser dialog to the result code stored on the item; the
     * constructor puts exactly two entries in it.
     */
    private HashMap<String,Object> lists = new HashMap<>();
    public PatrolRecordDetailRcAdapter(int layoutResId) {
        super(layoutResId);
        // 01正常   00异常
        lists.put("正常","01");
        lists.put("异常","00");
    }


    @Override
    protected void convert(BaseViewHolder holder, PatrolRecordDetailResult.PatrolRecordDetailListInfo item) {
        // 巡查位置
        holder.setText(R.id.tv_patrol_position,item.getRegionName());
        // 先拿到巡查结果 如果是异常就显示对应的异常项 正常就不显示异常项
        holder.setText(R.id.tv_abnormal_msg,"00".equals(item.getResult()) ? "异常" : "正常");
        // Normalizes the stored result: any value other than "00", null included, is rewritten as
        // "01", so the rest of the adapter only ever sees these two codes.
        if ("00".equals(item.getResult())){
            item.setResult("00");
        }else {
            item.setResult("01");
        }
        if ("00".equals(item.getResult())){
            // 如果是异常的话需要展示出异常描述 否则不显示
            holder.getView(R.id.ll_exception_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind, so the ListView always shows the report
            // numbers of the item now bound.
            PatrolRecordDetailAdapter mAdapter = new PatrolRecordDetailAdapter(mContext);
            String reportNo = item.getReportNo();
            ArrayList<String> dataList = StringUtil.stringToArrayList(reportNo, ",");
            mAdapter.setDataList(dataList);
            ((ListView) holder.getView(R.id.list_view)).setAdapter(mAdapter);
            ((EditText) holder.getView(R.id.et_abnormal_des)).setText(item.getExceptionDesc());
        }else{
            holder.getView(R.id.ll_exception_info).setVisibility(View.GONE);
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        }
        // 这里初始化子布局中的各种控件 包括选择框以及各种输入事件
        initLister(holder,item);

    }

    private void initLister(BaseViewHolder holder,PatrolRecordDetailResult.PatrolRecordDetailListInfo item) {
        holder.getLayoutPosition();
        // 结果
        holder.getView(R.id.ll_choose_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog hands back the map value, which is the code string, so it is cast and
                // stored directly; notifyItemChanged re-runs convert, which shows or hides the
                // exception section for the new code.
                CommentChoseDialog commentChoseDialog = new CommentChoseDialog(lists, new CommentChoseDialog.SendBackListener() {
                    @Override
                    public void sendBack(String keys, Object values) {
                        item.setResult((String) values);
                        // The position is read when the choice comes back rather than at bind
                        // time, because the holder may have been moved or reused since.
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
                commentChoseDialog.show(((FragmentActivity)mContext).getSupportFragmentManager(),"CommentChoseDialog");
            }
        });

        holder.getView(R.id.btn_upload_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportAddActivity.class);
                intent.putExtra("type","01");
                // Subtracting the header count turns the adapter position into an index into
                // mData, the same form setDataItemList takes as its position.
                intent.putExtra("postion",holder.getAdapterPosition() - getHeaderLayoutCount());
                ((Activity)mContext).startActivityForResult(intent,1000);
            }
        });
        // 异常描述输入后同步到对应的数据项
        EditText etAbnormalDes = (EditText) holder.getView(R.id.et_abnormal_des);
        // Rows are recycled, so the watcher added on an earlier bind is kept in the view's tag and
        // removed here; without this every rebind would stack another watcher on the same
        // EditText.
        Object oldWatcher = etAbnormalDes.getTag(R.id.et_abnormal_des);
        if (oldWatcher instanceof TextWatcher) {
            etAbnormalDes.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())){
                    // The target item is recomputed on each edit from the holder's current
                    // position minus headers; cleared text is stored as an empty string, not null.
                    mData.get(holder.getAdapterPosition() - getHeaderLayoutCount()).setExceptionDesc("");
                }else{
                    mData.get(holder.getAdapterPosition() - getHeaderLayoutCount()).setExceptionDesc(s.toString());
                }

            }
        };
        etAbnormalDes.addTextChangedListener(watcher);
        etAbnormalDes.setTag(R.id.et_abnormal_des, watcher);
    }

    /**
     * 赋值item条目
     */
    public void setDataItemList(String keys,int position) {
        // -1 means no row was chosen and is ignored.
        if (position == -1)
            return;
        try {
            // Existing report numbers "A1" plus keys "B2" become "A1,B2"; an empty or null
            // existing value becomes just "B2". An out-of-range index throws, is caught and
            // printed, and leaves the data unchanged.
            mData.get(position).setReportNo(makeCodeData(mData.get(position).getReportNo(),keys));
            // The header count is added back because notifyItemChanged works on adapter positions,
            // not data indices.
            notifyItemChanged(position + getHeaderLayoutCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片的
     * @param reportNo 前
     * @param keys 后
     */
    private String makeCodeData(String reportNo, String keys) {
        if (TextUtils.isEmpty(reportNo)){
            return keys;
        }else {
            return reportNo + "," + keys;
        }
    }
}
