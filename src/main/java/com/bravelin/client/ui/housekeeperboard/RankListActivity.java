/*
 * Shows the housekeeper ranking screen: the current user's name, score, rank and avatar, the
 * ranking period and total count, and a scrolling list of top entries. initView inflates the
 * layout, binds the view fields and attaches a HouseKeeperRankAdapter built over the activity's
 * list. initData shows a loading dialog and dispatches a request whose reply reaches mHandler.
 * initRankList fills the header views and appends the returned entries to that same list before
 * notifying the adapter.
 */
package com.bravelin.client.ui.housekeeperboard;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.HouseKeeperRankAdapter;
import com.bravelin.client.ui.housekeeperboard.model.GetRankListParamter;
import com.bravelin.client.ui.housekeeperboard.model.RankListResult;
import com.bravelin.client.ui.housekeeperboard.util.UserImageOptions;
import com.bravelin.client.util.SystemConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity {


    RelativeLayout btnBack;
    TextView tvTime;
    ImageView ivIcon;
    TextView tvNameScore;
    TextView tvRank;
    RecyclerView rvRank;
    TextView tvAll;
    TextView tvTitle;
    RelativeLayout rlData;
    RelativeLayout rlUser;
    private ComAdapter<RankListResult.ResultBean.Top50ListBean> adapter;
    /**
     * Passed to the adapter at construction; initRankList only appends to it, so a second reply
     * would add its entries after the first ones.
     */
    private List<RankListResult.ResultBean.Top50ListBean> list = new ArrayList<>();
    private DisplayImageOptions options;
    @Override
    public void initView() {
        setContentView(R.layout.activity_rank_list);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every view field stays null until this call.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.house_rank_list));
        // The adapter has to exist before rvRank.setAdapter below, otherwise a null adapter would
        // be attached.
        getAdapter();
        initImageOption();
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rvRank.setAdapter(adapter);
    }

    private void initImageOption() {
        options = UserImageOptions.initOptions();
    }

    @Override
    public void initData() {
        getRankList();
    }

    /**
     * 设置适配器
     */
    private void getAdapter() {
        adapter = new HouseKeeperRankAdapter(RankListActivity.this, R.layout.item_housekeeper_rank, list);
    }

    /**
     * 获取管家排行榜
     */
    private void getRankList(){
        loadingDialog.showDialog();
        GetRankListParamter paramter=new GetRankListParamter();
        // The numeric user id is turned into text by string concatenation before it is put in the
        // request.
        paramter.setUserId(UserInstance.getInstance().getUserInfo().getUserId()+"");
        // The reply is handled by mHandler, which acts only on messages whose what equals 1 and
        // casts their obj to RankListResult.
        BraveLinApplication.Instance()
                .dispatch(new EnjoyBaseSource(1,mHandler,paramter,RankListResult.class));
    }
    /**
     * 处理排行榜消息
     */
    private void initRankList(RankListResult rankListResult){
        // The dialog is closed before any check, so it is dismissed on both success and error
        // codes.
        loadingDialog.closeDialog();
        if(rankListResult.getCode()==HttpCodes.SUCCESS){
            // A success code with no result body returns early and leaves rlData's visibility
            // unchanged.
            if(rankListResult.getResult()==null)return;
            if(rlData.getVisibility()==View.GONE){
                rlData.setVisibility(View.VISIBLE);
            }
            if(rankListResult.getResult().getRankInfo()!=null){
                tvTime.setText(rankListResult.getResult().getRankInfo().getName());
                tvAll.setText(getString(R.string.score_rank_all)+rankListResult.getResult().getRankInfo().getRankNum());
            }
            if(rankListResult.getResult().getCurrUserInfo()!=null){
                // Name and score are joined by three spaces with the 分 suffix, e.g. employee name
                // N and score 90 give "N   90分".
                tvNameScore.setText(rankListResult.getResult().getCurrUserInfo().getEmployeeName()+
                        "   "+rankListResult.getResult().getCurrUserInfo().getScore()+"分");
                // Users taking part get white text on the filled stroke background and "第N名", e.g.
                // rank 5 shows 第5名; others get dark text, the unfilled stroke and the not-ranked
                // string.
                if(rankListResult.getResult().getCurrUserInfo().isPartInRank()){
                    tvRank.setTextColor(0xffffffff);
                    tvRank.setBackgroundResource(R.drawable.textview_bg_stroke);
                    tvRank.setText("第"+rankListResult.getResult().getCurrUserInfo().getRank()+"名");
                }else{
                    tvRank.setTextColor(0xff262930);
                    tvRank.setBackgroundResource(R.drawable.textview_bg_stroke_unfill);
                    tvRank.setText(R.string.not_part_rank);
                }
                ImageLoader.getInstance().displayImage(
                        SystemConfig.fixImgUrl(rankListResult.getResult().getCurrUserInfo().getUserHeadImgUrl()),
                        ivIcon,options);
            }else{
                // Without current-user info the user row rlUser is hidden and the name, rank and
                // avatar views keep whatever they showed before.
                rlUser.setVisibility(View.GONE);
            }
            // A null or empty list skips both the append and the adapter notification.
            if(rankListResult.getResult().getTop50List()!=null&&
                    rankListResult.getResult().getTop50List().size()>0) {
                list.addAll(rankListResult.getResult().getTop50List());
                adapter.notifyDataSetChanged();
            }
        }else{
            showToast(rankListResult.getDesc());
        }
    }
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so
     * handleMessage runs there; any what value other than 1 is ignored.
     */
    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    initRankList((RankListResult) msg.obj);
                    break;
            }
        }
    };
}
