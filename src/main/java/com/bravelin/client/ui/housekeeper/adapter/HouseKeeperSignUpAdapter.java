/*
 * Binds a user's signup records. The status code sets the label text and colour through setState,
 * and the category "1" to "5" sets the star-level text. The project name and submission time are
 * filled for every row.
 */
package com.bravelin.client.ui.housekeeper.adapter;

import android.widget.TextView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.user.HousekeeperSignUpResult;

import java.util.List;

public class HouseKeeperSignUpAdapter extends BaseQuickAdapter<HousekeeperSignUpResult.ResultBean, BaseViewHolder> {
    public HouseKeeperSignUpAdapter(int layoutResId,  List<HousekeeperSignUpResult.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HousekeeperSignUpResult.ResultBean item) {
        TextView status = helper.getView(R.id.item_signUp_status);
        // Failed results ("02", "30") are red and the other known codes grey. The default branch
        // clears the text but leaves the colour from the view's previous binding.
        switch (item.getStatus()){
            case "02":
                //审核不通过
               setState(status,"审核不通过", R.color.red_account_cancellation);
                break;
            case "01":
                //待审核
                setState(status,"待审核", R.color.gray_999999);
                break;
            case "03":
                //待认证
                setState(status,"待认证", R.color.gray_999999);
                break;
            case "30":
                //认证不通过
                setState(status,"认证不通过", R.color.red_account_cancellation);
                break;

            case "31":
                //认证通过
                setState(status,"认证通过", R.color.gray_999999);
                break;
            default:
                status.setText("");
                break;
        }
        helper.setText(R.id.item_signUp_project_name,item.getName());
        // This switch has no default, so an unknown category leaves the star text as the recycled
        // view last showed it.
        switch (item.getCategory()){
            case "1":
                helper.setText(R.id.item_signUp_project_star,"星级：一星管家认证");
                break;
            case "2":
                helper.setText(R.id.item_signUp_project_star,"星级：二星管家认证");
                break;
            case "3":
                helper.setText(R.id.item_signUp_project_star,"星级：三星管家认证");
                break;
            case "4":
                helper.setText(R.id.item_signUp_project_star,"星级：四星管家认证");
                break;
            case "5":
                helper.setText(R.id.item_signUp_project_star,"星级：五星管家认证");
                break;
        }
        helper.setText(R.id.item_signUp_project_time,"提交报名时间："+item.getCreateDate());

    }
    /**
     * Resolves the colour resource through the TextView's resources and sets the label text and
     * colour together.
     */
    public void setState(TextView textView,String state,int resId){
        textView.setText(state);
        textView.setTextColor(textView.getResources().getColor(resId));
    }
}
