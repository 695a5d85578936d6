/*
 * Draws a timeline of WorkTrackProcess entries. Each row has a status label and time, either the
 * user's avatar or a dot marker, an optional call link, optional log and notes, and a nested strip
 * of photos. initView first styles the row by its position, so the first entry is highlighted and
 * the connector lines are cut at both ends. Tapping the call link opens the dialer, and tapping a
 * photo opens PicShowActivity at that photo's index.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.houseguaranteeland.model.WorkTrackResult;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WorkTrackAdapter extends BaseQuickAdapter<WorkTrackResult.WorkTrackProcess, BaseViewHolder> {

    /**
     * Avatar loading shows the default_photo placeholder while loading and on failure, with memory
     * and disk caching.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(R.mipmap.default_photo)
            .showImageOnFail(R.mipmap.default_photo)
            .build();

    public WorkTrackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkTrackResult.WorkTrackProcess item) {
        // Position styling runs first on every bind. Each branch sets both states, so a recycled
        // holder loses the first-row or last-row look from an earlier position.
        initView(helper);

        helper.setText(R.id.tvTrackStatus,getStatus(item.getStatus()));
        // The avatar and the dot marker are exclusive: an empty user image shows the dot, and any
        // other value shows the avatar instead.
        if (TextUtils.isEmpty(item.getUserImg())){
            helper.getView(R.id.ivHeadPic).setVisibility(View.GONE);
            helper.getView(R.id.ivPointImg).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ivHeadPic).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivPointImg).setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item.getUserImg()),
                    (ImageView) helper.getView(R.id.ivHeadPic), options);
        }
        helper.setText(R.id.tvTrackTime,item.getCreateDate());
        // The number is displayed through StringUtil.getPhoneEncryption, but the dial intent uses
        // the full getUserMobile value. ACTION_DIAL only fills in the dialer; it does not place
        // the call.
        if (TextUtils.isEmpty(item.getUserMobile())){
            helper.getView(R.id.llCall).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.llCall).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvCallPhone,StringUtil.getPhoneEncryption(item.getUserMobile()));
            helper.getView(R.id.llCall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the item bound at this time, and the next bind of a
                    // recycled row sets a new listener with that row's number.
                    Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getUserMobile()));
                    mContext.startActivity(intent);
                }
            });
        }

        // Optional log and notes follow the same rule: hidden when null or empty, otherwise shown
        // with the value.
        if (!TextUtils.isEmpty(item.getDealLog2())){
            helper.getView(R.id.tvDealLog2).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvDealLog2,item.getDealLog2());
        }else {
            helper.getView(R.id.tvDealLog2).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getDealNotes())){
            helper.getView(R.id.tvTrackNotes).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tvTrackNotes).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvTrackNotes,item.getDealNotes());
        }

        // Photos arrive as one comma-separated imgUrl string. A new ProcessItemAdapter and
        // horizontal layout manager are attached on every bind, replacing whatever the recycled
        // row held.
        RecyclerView recyclerView = helper.getView(R.id.rvPicList);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            recyclerView.setVisibility(View.VISIBLE);
            ArrayList<String> imgList = StringUtils.stringToArrayList(item.getImgUrl(), ",");

            ProcessItemAdapter processItemAdapter = new ProcessItemAdapter(R.layout.item_small_pic, imgList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(processItemAdapter);

            processItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The viewer list is rebuilt from imgUrl with
                    // StringUtil.stringToHttpImgsArrayList rather than reusing imgList. The value
                    // i is the tapped thumbnail's position, passed as the index extra.
                    ArrayList<String> picList = StringUtil.stringToHttpImgsArrayList(item.getImgUrl(), ",");
                    Intent intent = new Intent(mContext, PicShowActivity.class);
                    intent.putExtra("picList", picList);
                    intent.putExtra("index", i);
                    mContext.startActivity(intent);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same mapping as JobTrackingAdapter.getStatus plus code 60 (验收未通过, acceptance
     * failed). Null or unmatched codes give an empty label.
     */
    private String getStatus(String status) {
        String current_status="";
        if ("02".equals(status)) {
            current_status = "待接受";// 待接受
        } else if ("03".equals(status)) {
            current_status = "待上门";// 待上门
        } else if ("04".equals(status)) {
            current_status = "处理中"; // 处理中
        } else if ("30".equals(status)) {
            current_status = "已拒绝";// 拒绝
        } else if ("40".equals(status)) {
            current_status = "拒绝处理";
        } else if ("05".equals(status)) {
            current_status = "方案待审核"; // 审核中
        } else if ("50".equals(status)) {
            current_status = "方案未通过";
        } else if ("51".equals(status)) {
            current_status = "方案已通过";
        } else if ("06".equals(status)) {
            current_status = "待验收";
        } else if ("08".equals(status)) {
            current_status = "已完成";
        } else if ("09".equals(status)) {
            current_status = "已关闭";// 关闭
        }else if ("60".equals(status)) {
            current_status = "验收未通过";
        }
        return current_status;
    }
    /**
     * Compares getLayoutPosition against mData.size(). With three entries, row 0 hides vLineTop
     * and gets the first-status dot and different text colors, row 2 hides vLineBottom, and row 1
     * shows both lines. A single entry hides both lines.
     */
    private void initView(BaseViewHolder helper) {
        if (helper.getLayoutPosition()==0){
            helper.setVisible(R.id.vLineTop,false);
            helper.setBackgroundRes(R.id.ivPointImg,R.mipmap.workorder_update_status_first);
            helper.setTextColor(R.id.tvTrackStatus, Color.parseColor("#FF226fff"));
            helper.setTextColor(R.id.tvDealLog2, Color.parseColor("#FF6B6F7E"));
            helper.setTextColor(R.id.tvCall, Color.parseColor("#FF6B6F7E"));
            helper.setTextColor(R.id.tvTrackNotes, Color.parseColor("#FF6B6F7E"));
        }else {
            helper.setVisible(R.id.vLineTop,true);
            helper.setBackgroundRes(R.id.ivPointImg,R.mipmap.workorder_update_status_normal);
            helper.setTextColor(R.id.tvTrackStatus, Color.parseColor("#FF6B6F7E"));
            helper.setTextColor(R.id.tvDealLog2, Color.parseColor("#FF9CA5B6"));
            helper.setTextColor(R.id.tvCall, Color.parseColor("#FF9CA5B6"));
            helper.setTextColor(R.id.tvTrackNotes, Color.parseColor("#FF9CA5B6"));
        }
        if (helper.getLayoutPosition()==(mData.size()-1)){
            helper.setVisible(R.id.vLineBottom,false);
        }else {
            helper.setVisible(R.id.vLineBottom,true);
        }
    }
}
