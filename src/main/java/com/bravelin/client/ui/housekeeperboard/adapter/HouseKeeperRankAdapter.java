/*
 * Binds each top-ranked housekeeper entry to a row: a company tag, rank number, name, score with
 * the 分 suffix, and avatar. conver fills the row through ComHolder helpers, giving ranks "1" to
 * "3" their own background drawable and text color and clearing the background for every other
 * rank. The avatar is loaded by ImageLoader with display options built once per adapter.
 */
package com.bravelin.client.ui.housekeeperboard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bravelin.client.R;
import com.bravelin.client.ui.housekeeperboard.model.RankListResult;
import com.bravelin.client.ui.housekeeperboard.util.UserImageOptions;
import com.bravelin.client.util.SystemConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HouseKeeperRankAdapter extends ComAdapter<RankListResult.ResultBean.Top50ListBean>{
    private DisplayImageOptions options;
    public HouseKeeperRankAdapter(Context context, int layoutId, List<RankListResult.ResultBean.Top50ListBean> list) {
        super(context, layoutId, list);
        options = UserImageOptions.initOptions();

    }

    @Override
    public void conver(ComHolder holder, RankListResult.ResultBean.Top50ListBean top50ListBean) {
        // iv_pic is hidden on every bind, whatever the entry holds.
        holder.setVisiable(R.id.iv_pic,View.GONE);

        // The tag shows at most the first two characters of the company, e.g. "ABCD" becomes "AB"
        // while "AB" or "A" stays whole.
        if(top50ListBean.getCompany().length()>2){
            holder.setText(R.id.tv_tag,
                    top50ListBean.getCompany().substring(0,2));
        }else{
            holder.setText(R.id.tv_tag,
                    top50ListBean.getCompany());
        }
        holder.setText(R.id.tv_rank,top50ListBean.getRank()+"");
        // An empty company hides the tag; since rows are recycled, the tag is set visible again
        // explicitly in every other case.
        holder.setVisiable(R.id.tv_tag,top50ListBean.getCompany().equals("")?View.GONE:View.VISIBLE);
        holder.setText(R.id.tv_name,top50ListBean.getEmployeeName());
        holder.setText(R.id.tv_score,top50ListBean.getScore()+"分");
        // Rank is compared as text, so only the exact strings "1", "2" and "3" get the special
        // styles.
        if(top50ListBean.getRank().equals("1")){
            holder.setBackground(R.id.tv_rank,R.drawable.rank_first);
            holder.setTextColor(R.id.tv_rank,0xFFFF7700);

        }else if(top50ListBean.getRank().equals("2")){
            holder.setBackground(R.id.tv_rank,R.drawable.rank_second);
            holder.setTextColor(R.id.tv_rank,0xFF9597A3);
        }else if(top50ListBean.getRank().equals("3")){
            holder.setBackground(R.id.tv_rank,R.drawable.rank_third);
            holder.setTextColor(R.id.tv_rank,0xFFAA6C43);
        }else{
            // Every branch sets both background and text color, so a recycled row that showed a
            // top-three style is reset for lower ranks.
            holder.setBackgroundColor(R.id.tv_rank,0);
            holder.setTextColor(R.id.tv_rank,0xFF9CA5B6);
        }
        // The avatar view goes through the holder's cached getView, and its URL passes through
        // SystemConfig.fixImgUrl before loading.
        ImageView imageView=(ImageView) holder.getView(R.id.iv_icon);
        ImageLoader.getInstance().displayImage(
                SystemConfig.fixImgUrl(top50ListBean.getUserHeadImgUrl()),
                imageView,options);
    }

}
