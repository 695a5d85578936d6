/*
 * Lists guarantee categories, each as a title over a TagFlowLayout of its sub-types. Every bind
 * builds a fresh TagAdapter whose private selectPosition starts at -1, so the highlight lives only
 * in that row's current tag adapter. A tag tap is forwarded, with the row's category and the
 * tapped sub-type, to the registered GuaranteeChosseLister. setSelectId stores an id and rebinds
 * all rows, and showSelectView then marks the match: a matching category gets a coloured suffix on
 * its title, and otherwise a matching sub-type tag is preselected.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.selletor.view.lib.view.flowlayout.FlowLayout;
import com.selletor.view.lib.view.flowlayout.TagAdapter;
import com.selletor.view.lib.view.flowlayout.TagFlowLayout;
import com.bravelin.client.R;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeChooseTypeResult;
import com.bravelin.client.util.LogUtil;

/**
 * @description 担保分类型adapter
 */
public class GuaranteeChooseTypeAdapter extends BaseQuickAdapter<GuaranteeChooseTypeResult.GuaranteeeChooseInfo, BaseViewHolder> {

    /**
     * Stays null until setChosseLister is called, and until then tag taps are only logged.
     */
    private GuaranteeChosseLister ChosseLister = null;
    /**
     * Defaults to 0, so before setSelectId is called only a category or sub-type with id 0 counts
     * as chosen.
     */
    private int selctId;

    public GuaranteeChooseTypeAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(final BaseViewHolder holder, GuaranteeChooseTypeResult.GuaranteeeChooseInfo item) {

        TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.fl_status);
        final TagAdapter<GuaranteeChooseTypeResult.SubTypeInfo> tagAdapter = new TagAdapter<GuaranteeChooseTypeResult.SubTypeInfo>(item.getSubType()) {
            private int selectPosition = -1;

            @Override
            public View getView(FlowLayout parent, int position, GuaranteeChooseTypeResult.SubTypeInfo subTypeInfo) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_guarantee_type_info, flowLayout, false);
                view.setText(subTypeInfo.getWarrantyTypeName());
                // The selected tag gets the pressed background and blue text; every other tag gets
                // the normal background and grey text.
                if (position == selectPosition) {
                    view.setBackgroundResource(R.drawable.guarantee_choose_type_press);
                    view.setTextColor(Color.parseColor("#FF226fff"));
                } else {
                    view.setBackgroundResource(R.drawable.guarantee_choose_type_nor);
                    view.setTextColor(Color.parseColor("#FF6B6F7E"));
                }
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                // Stores the position before calling notifyDataChanged, so the rebuilt tag views
                // pick up the new highlight.
                selectPosition = position;
                notifyDataChanged();
                super.onSelected(position, view);
            }
        };

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LogUtil.i("xxxxxxxxxxx" + holder.getAdapterPosition() + ":" + position);
                if (ChosseLister != null) {
                    // Reads the row through getAdapterPosition at tap time. The listener therefore
                    // gets the category currently in that row and the sub-type at the tapped
                    // index.
                    ChosseLister.guaranteeChosseLister(mData.get(holder.getAdapterPosition()),
                            mData.get(holder.getAdapterPosition()).getSubType().get(position));
                }
                return false;
            }
        });

        flowLayout.setAdapter(tagAdapter);

        // Only the first row, and only when its category name is empty, swaps the title for the
        // default label.
        if (holder.getAdapterPosition() == 0 && TextUtils.isEmpty(item.getWarrantyTypeName())) {
            holder.getView(R.id.tv_default).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_type_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_default).setVisibility(View.GONE);
            holder.getView(R.id.tv_type_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_type_name, item.getWarrantyTypeName());
        }

        // Runs last, so its styled title overwrites the plain name set above.
        showSelectView(holder,item,tagAdapter);
    }

    public void setChosseLister(GuaranteeChosseLister lister) {
        this.ChosseLister = lister;
    }

    public interface GuaranteeChosseLister {
        void guaranteeChosseLister(GuaranteeChooseTypeResult.GuaranteeeChooseInfo typeInfo, GuaranteeChooseTypeResult.SubTypeInfo subTypeInfo);
    }

    public void setSelectId(int id) {
        selctId = id;
        notifyDataSetChanged();
    }

    /*
    显示用户选择的warrantyTypeId
     */
    private void showSelectView(BaseViewHolder holder, GuaranteeChooseTypeResult.GuaranteeeChooseInfo typeInfo,TagAdapter<GuaranteeChooseTypeResult.SubTypeInfo> tagAdapter) {
        if (typeInfo == null || holder == null) {
            return;
        }

        if (selctId == typeInfo.getWarrantyTypeId()) {
            String text = typeInfo.getWarrantyTypeName() + "（用户已选择）";
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#FF226fff"));
            // The appended suffix is seven characters long, so the span from length - 7 to length
            // colours exactly that suffix. For a two-character name the text is nine characters
            // and the span covers 2 to 9.
            ss.setSpan(color, text.length() - 7, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.setText(R.id.tv_type_name, ss);

        } else {//没有选中
            if (typeInfo.getSubType() == null) {
                return;
            }
            // Stops at the first sub-type whose id matches; if none matches, no tag is
            // highlighted.
            for (int i = 0; i < typeInfo.getSubType().size(); i++) {
                if (selctId == typeInfo.getSubType().get(i).getWarrantyTypeId()) {
                    tagAdapter.onSelected(i, null);
                    return;
                }
            }
        }
    }
}
