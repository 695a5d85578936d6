/*
 * Binds certification entries: the category string "1" to "5" selects a border drawable and a
 * star-level label. initData then fills the entry's name and its signup period.
 */
package com.bravelin.client.ui.housekeeper.adapter;

import android.widget.LinearLayout;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.user.HousekeeperEntryListResult;

import java.util.List;

public class HouseKeeperListAdapter extends BaseQuickAdapter<HousekeeperEntryListResult.ResultBean, BaseViewHolder> {
    public HouseKeeperListAdapter(int layoutResId,  List<HousekeeperEntryListResult.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HousekeeperEntryListResult.ResultBean item) {
        // A category outside "1" to "5" calls no initData, so a recycled row keeps the text and
        // border from its previous binding.
        switch (item.getCategory()){
            case "1":
                initData(helper,item,R.drawable.shape_rectangle5,"星级：一星管家认证");

                break;
            case "2":
                initData(helper,item,R.drawable.shape_rectangle5_it_or2,"星级：二星管家认证");

                break;
            case "3":
                initData(helper,item,R.drawable.shape_rectangle5_it_or3,"星级：三星管家认证");
                break;
            case "4":
                initData(helper,item,R.drawable.shape_rectangle5_it_or4,"星级：四星管家认证");
                break;
            case "5":
                initData(helper,item,R.drawable.shape_rectangle5_it_or5,"星级：五星管家认证");
                break;
        }

    }
    /**
     * 设置不同等级的数据
     */
    public void initData(BaseViewHolder helper,HousekeeperEntryListResult.ResultBean item,int res,String star){
        LinearLayout layout_border =helper.getView(R.id.item_housekeeper_layout_border);
        layout_border.setBackground(layout_border.getResources().getDrawable(res));
        helper.setText(R.id.item_housekeeper_project_name,item.getName());
        helper.setText(R.id.item_housekeeper_star,star);
        helper.setText(R.id.item_housekeeper_projectCt,"报名时间："+item.getStartTime()+" 至 "+item.getEndTime());
    }
}
