/*
 * Renders the processing history of one guarantee record as a vertical timeline, one row per
 * process entry. convert first calls initView to style the row by its position, then binds the
 * avatar or dot, the status label, the formatted date, a masked phone number with a dial action,
 * the log text chosen by skillCode, the remarks and a horizontal strip of attached images. Because
 * rows are recycled, each bind sets or hides every one of these views in both branches.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailResult;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.TimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HouseGuaranteeDetailsAdapter extends BaseQuickAdapter<HouseGuarantDetailResult.HouseGuarantProcessInfo, BaseViewHolder> {
    /**
     * Selects both the status table in getStatus and which deal log field is shown.
     */
    private String skillCode;
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) //设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
            .considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
            .showImageOnLoading(R.drawable.zhanweitu450)  //设置图
            .showImageOnFail(R.drawable.zhanweitu450) //设置图片加载失败的图
            .build();

    public HouseGuaranteeDetailsAdapter(int layoutResId, String skillCode) {
        super(layoutResId);
        this.skillCode = skillCode;
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseGuarantDetailResult.HouseGuarantProcessInfo item) {
        initView(holder);
        // Without a user image, the row shows the plain dot instead of an avatar.
        if (TextUtils.isEmpty(item.getUserImg())) {
            holder.getView(R.id.iv_image).setVisibility(View.GONE);
            holder.getView(R.id.iv_dot).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_dot).setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item.getUserImg()),
                    (ImageView) holder.getView(R.id.iv_image), options);//头像
        }
        ((TextView) holder.getView(R.id.tv_status)).setText(getStatus(item.getStatus()));
        // The raw create date is formatted by TimeUtil.getTimeGuaranteeDate before display.
        holder.setText(R.id.tv_date, TimeUtil.getTimeGuaranteeDate(item.getCreateDate()));
        if (TextUtils.isEmpty(item.getUserMobile())) {
            holder.getView(R.id.ll_call).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_call).setVisibility(View.VISIBLE);

            // The visible number goes through getPhoneEncryption, but the dial intent below uses
            // the unmasked number.
            holder.setText(R.id.tv_mobile, StringUtil.getPhoneEncryption(item.getUserMobile()));
            holder.getView(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getUserMobile()));
                    mContext.startActivity(intent);
                }
            });
        }

        // ES010102 rows show dealLog2 and ES010103 rows show dealLog3; any other skill code hides
        // the content line.
        if ("ES010102".equals(skillCode)) {
            if (!TextUtils.isEmpty(item.getDealLog2())) {
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_content, item.getDealLog2());
            } else {
                holder.getView(R.id.tv_content).setVisibility(View.GONE);
            }
        } else if ("ES010103".equals(skillCode)) {
            if (!TextUtils.isEmpty(item.getDealLog3())) {
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_content, item.getDealLog3());
            } else {
                holder.getView(R.id.tv_content).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.tv_content).setVisibility(View.GONE);
        }


        // The remark line is shown only when deal notes exist.
        if (TextUtils.isEmpty(item.getDealNotes())) {
            holder.getView(R.id.tv_remark).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_remark, item.getDealNotes());
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            recyclerView.setVisibility(View.VISIBLE);
            // Each entry in the comma-separated imgUrl becomes one thumbnail, and a new nested
            // adapter and layout manager are created on every bind. For "a.jpg,b.jpg" two
            // thumbnails appear, and tapping the second opens PicShowActivity with index 1.
            ArrayList<String> mUrlList = StringUtils.stringToArrayList(item.getImgUrl(), ",");
            ProcessItemAdapter mAdapter = new ProcessItemAdapter(R.layout.page_process_recycle_item, mUrlList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    // The full-size list is rebuilt from the same string through
                    // stringToHttpImgsArrayList. It is passed, with the tapped position, as the
                    // picList and index extras.
                    ArrayList<String> mlist = StringUtil.stringToHttpImgsArrayList(item.getImgUrl(), ",");
                    Intent intent = new Intent(mContext, PicShowActivity.class);
                    intent.putExtra("picList", mlist);
                    intent.putExtra("index", pos);
                    mContext.startActivity(intent);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same status tables as the list adapter, except that ES010103 here also maps 01 and
     * 60. An unmatched status or an unknown skill code gives an empty label.
     */
    private String getStatus(String status) {
        if ("ES010102".equals(skillCode)) {
            if ("01".equals(status)) {
                return "已创建";
            } else if ("02".equals(status)) {
                return "待接受";
            } else if ("03".equals(status)) {
                return "已接受";
            } else if ("07".equals(status)) {
                return "待评价";
            } else if ("08".equals(status)) {
                return "已完成";
            } else if ("09".equals(status)) {
                return "已关闭";
            } else if ("00".equals(status)) {
                return "已取消";
            }
        } else if ("ES010103".equals(skillCode)) {
            if ("01".equals(status)) {
                return "已创建";
            } else if ("02".equals(status)) {
                return "待接受";
            } else if ("03".equals(status)) {
                return "待上门";
            } else if ("04".equals(status)) {
                return "处理中";
            } else if ("30".equals(status)) {
                return "已拒绝";
            } else if ("40".equals(status)) {
                return "拒绝处理";
            } else if ("05".equals(status)) {
                return "方案待审核";
            } else if ("50".equals(status)) {
                return "方案未通过";
            } else if ("51".equals(status)) {
                return "方案已通过";
            } else if ("06".equals(status)) {
                return "待验收";
            } else if ("08".equals(status)) {
                return "已完成";
            } else if ("09".equals(status)) {
                return "已关闭";
            } else if ("60".equals(status)) {
                return "验收未通过";
            }
        }
        return "";

    }

    /**
     * Uses the layout position. Position 0 hides the top connector and gets the large dot, blue
     * status text and darker text. Every other row shows the connector and gets the small dot and
     * lighter grey text.
     */
    private void initView(BaseViewHolder holder) {
        if (holder.getLayoutPosition() == 0) {
            holder.setVisible(R.id.view_top, false);
            holder.setBackgroundRes(R.id.iv_dot, R.drawable.iv_dot_blue_shape_big);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#FF226fff"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#FF6B6F7E"));
            holder.setTextColor(R.id.tv_call, Color.parseColor("#FF6B6F7E"));
            holder.setTextColor(R.id.tv_remark, Color.parseColor("#FF6B6F7E"));
            // When an ES010103 history has a single entry, that entry's remark is shown in red.
            if ("ES010103".equals(skillCode) && mData.size() == 1) {
                holder.setTextColor(R.id.tv_remark, Color.parseColor("#F56262"));
            }
        } else {
            holder.setVisible(R.id.view_top, true);
            holder.setBackgroundRes(R.id.iv_dot, R.drawable.iv_dot_radius_shape);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#FF6B6F7E"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#FF9CA5B6"));
            holder.setTextColor(R.id.tv_call, Color.parseColor("#FF9CA5B6"));
            holder.setTextColor(R.id.tv_remark, Color.parseColor("#FF9CA5B6"));
        }

        // The last row hides the bottom connector, so in a one-item list row 0 hides both
        // connectors.
        if (holder.getLayoutPosition() == mData.size() - 1) {
            holder.setVisible(R.id.view_bottom, false);
        } else {
            holder.setVisible(R.id.view_bottom, true);
        }

    }
}
