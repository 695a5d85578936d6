/*
 * Shows an employee's experience summary and a paged list of experience records, with
 * pull-to-refresh and load-more. Every request goes through initScoreResultByIndex, which
 * dispatches a query carrying the paging cursor lastId. The reply arrives as message 1 on mHandler
 * and goes to initScoreResult. That method stops the refresh animations, fills the summary texts
 * once, hands the page to initAdapter, and shows the empty view when no rows exist. lastId is
 * shared state: "0" means the next reply replaces the list, and any other value means the reply is
 * appended.
 */
package com.bravelin.client.ui.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selletor.view.lib.util.DisplayUtil;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.staffscore.QueryEmployeeExpParams;
import com.bravelin.client.model.staffscore.QueryEmployeeExpResult;
import com.bravelin.client.model.staffscore.QueryEmployeeExpSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class EmpiricalValueActivity extends BaseActivity implements OnLoadMoreListener,OnRefreshListener{

    private TextView tv_totality_score; // 累计总分
    private TextView tv_month_scroe; // 本月经验值
    private TextView tv_pre_month_score; // 上个月经验值
    private TextView tv_day_score; // 三天经验值
    private TextView tv_rank; // 等级

    private ListView lv_listview;
    private SmartRefreshLayout srl_refresh;

    private EmpiricalValueAdapter mAdapter;

    private View emptyView;
    /**
     * This is the same list object the adapter holds, and load-more pages are appended to it in
     * place. It stays null until the first non-empty page arrives.
     */
    private List<QueryEmployeeExpResult.EmployeeExpResult.EmployeeExpDetailList> mDetailResultList;

    /**
     * Set after the first successful reply, so the summary texts are filled only once per activity
     * instance.
     */
    private boolean isInitViewDatas;
    /**
     * Paging cursor sent as the request id. "0" asks for the first page; otherwise it holds the
     * expDetailId of the last row loaded.
     */
    private String lastId="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_empirical_value);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        lv_listview = findViewById(R.id.lv_listview);
        srl_refresh = findViewById(R.id.srl_refresh);

        tv_totality_score = findViewById(R.id.tv_totality_score);
        tv_day_score = findViewById(R.id.tv_day_score);
        tv_month_scroe = findViewById(R.id.tv_month_scroe);
        tv_pre_month_score = findViewById(R.id.tv_pre_month_score);

        tv_rank = findViewById(R.id.tv_rank);
        emptyView = findViewById(R.id.empty_view);

        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setOnLoadMoreListener(this);
        srl_refresh.setOnRefreshListener(this);

        // The empty view turns pull-to-refresh off, so its retry button refreshes by hand, hides
        // the empty view and turns refresh back on.
        findViewById(R.id.tv_emptyview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(srl_refresh);
                emptyView.setVisibility(View.GONE);
                srl_refresh.setEnableRefresh(true);
            }
        });
    }

    @Override
    public void initData() {
        setTitle("经验值");
        initScoreResultByIndex();
        // The level comes from the cached user info, not from the query reply.
        showLevel(UserInstance.getInstance().getUserInfo().getLevel());
    }

    /**
     * 查询首页经验值
     */
    private void initScoreResultByIndex() {
        loadingDialog.showDialog();
        QueryEmployeeExpParams params = new QueryEmployeeExpParams();
        params.setId(lastId);
        // A page size of 20 must match the full-page check in initAdapter, which decides whether
        // load-more stays enabled.
        params.setPageSize(20);
        BraveLinApplication.Instance().dispatch(new QueryEmployeeExpSource(1, mHandler, params));
    }

    /**
     * 处理经验值查询结果
     */
    private void initScoreResult(QueryEmployeeExpResult queryScoreResult) {

        // Both are finished on every reply, success or not, because either gesture may have
        // started this request.
        srl_refresh.finishLoadMore();
        srl_refresh.finishRefresh();
        loadingDialog.closeDialog();
        if (queryScoreResult.getCode() == HttpCodes.SUCCESS) {
            setViewDatas(queryScoreResult.getResult());
            initAdapter(queryScoreResult.getResult().getExpDetailList());
            initEmptyView();

        } else {
            showToast(queryScoreResult.getDesc(), queryScoreResult.getCode());
        }
        // A refresh that failed or returned nothing keeps the old list, so load more continues after it.
        if ("0".equals(lastId) && mDetailResultList != null && mDetailResultList.size() > 0) {
            lastId = mDetailResultList.get(mDetailResultList.size() - 1).getExpDetailId();
        }
    }

    /**
     * 设置列表
     */
    private void initAdapter(List<QueryEmployeeExpResult.EmployeeExpResult.EmployeeExpDetailList> datas) {
        // An empty page returns here, leaving the list, the load-more state and lastId unchanged.
        if (datas == null || datas.size() == 0) {
            return;
        }

        // A cursor still at "0" means a first page or a refresh, so the list is replaced and a new
        // adapter is set; otherwise rows are appended to the shared list.
        if (lastId.equals("0")) {
            mDetailResultList = datas;
            mAdapter = new EmpiricalValueAdapter(this,mDetailResultList);
            lv_listview.setAdapter(mAdapter);
            setListViewHeightBasedOnChildren(lv_listview);
        } else {
            mDetailResultList.addAll(datas);
            mAdapter.setDatas(mDetailResultList);
            setListViewHeightBasedOnChildren(lv_listview);
        }

        // 满一页才允许继续加载
        if (datas.size() % 20 == 0 && datas.size() != 0) {
            srl_refresh.setEnableLoadMore(true);
        } else {
            srl_refresh.setEnableLoadMore(false);
        }

        // Moves the cursor to the current last row; for example, after a second full page is
        // appended it holds the 40th record's id.
        lastId = mDetailResultList.get(mDetailResultList.size() - 1).getExpDetailId();
    }


    /**
     * 设置空布局
     */
    private void initEmptyView() {
        // This checks the kept list, not the reply, so a refresh that returns nothing while old
        // rows remain does not show the empty view.
        if (mDetailResultList == null || mDetailResultList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            srl_refresh.setEnableRefresh(false);
        }
    }

    /**
     * 设置首页评分结果
     */
    private void setViewDatas(QueryEmployeeExpResult.EmployeeExpResult scoreResult) {
        if (!isInitViewDatas) {
            tv_totality_score.setText(scoreResult.getTotalExp());
            int value = 0;
            try{
                // The total may carry decimals. "12.5" is displayed as is but stored in the user
                // info as "12", and text that fails to parse stores "0".
                double totalExp = Double.parseDouble(scoreResult.getTotalExp());
                Double totalExpValue = new Double(totalExp);
                value = totalExpValue.intValue();
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
            UserInstance.getInstance().getUserInfo().setExpValue(value+"");
            tv_day_score.setText(scoreResult.getThreeDaysExp());
            tv_month_scroe.setText(scoreResult.getCurrentMonthExp());
            tv_pre_month_score.setText(scoreResult.getPreMonthExp());
            isInitViewDatas = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 显示等级图标
     */
    private void showLevel(String level) {
        // Defaults to the first icon, so any level not matched below shows the same icon as 初级.
        int resId = R.drawable.jjykj;
        if ("初级".equals(level)) {
            resId = R.drawable.jjykj;
        } else if ("中级".equals(level)) {
            resId = R.drawable.zjykj;
        } else if ("资深".equals(level)) {
            resId = R.drawable.zsykj;
        } else if ("高级".equals(level)) {
            resId = R.drawable.gjykj;
        } else if ("金牌".equals(level)) {
            resId = R.drawable.jpykj;
        }
        Drawable drawable = getResources().getDrawable(resId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_rank.setCompoundDrawables(null, null, drawable, null);
        tv_rank.setCompoundDrawablePadding(DisplayUtil.dip2px(this,5));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initScoreResultByIndex();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the cursor makes the reply replace the list instead of appending to it.
        lastId = "0";
        initScoreResultByIndex();
    }

    /**
     * The activity builds this field on the main thread, so messages sent here run initScoreResult
     * on the UI thread. Only what == 1, the code passed to QueryEmployeeExpSource, is handled.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initScoreResult((QueryEmployeeExpResult) msg.obj);
            }
        }
    };

    //数据列表和listview整体高度

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Gives the list a fixed height equal to all its rows stacked. Each row is inflated fresh
        // and measured with measure(0, 0), an unspecified size, and then the dividers between rows
        // are added. For example, 3 rows of 60px with a 2px divider give 180 + 2 × 2 = 184px.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
