/*
 * Shows work orders in swipeable tabs and, depending on the isChose intent flag, works either as a
 * browser or as a picker that returns the checked orders. initView builds the pager adapter in the
 * chosen mode and sets up the title bar, search, my-tasks and grab-order entries. initData
 * attaches the adapter, keeps every tab page loaded and, in browse mode only, loads the grab-order
 * config that shows the grab entry and feeds it a project list. On finish, getListData gathers the
 * checked orders from every tab's fragment into the result intent.
 */
package com.bravelin.client.ui.main;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.ui.base.BaseFragmentActivity;
import com.bravelin.client.ui.getwork.GetWorkActivity;
import com.bravelin.client.ui.main.adapter.MainViewPagerAdapter;
import com.bravelin.client.ui.main.model.QueryConfigResult;
import com.bravelin.client.ui.main.view.WorkOrderGuideDialog;
import com.bravelin.client.ui.user.MyTasksActivity;
import com.bravelin.client.ui.workorder.WorkingOrderSearchActivity;
import com.bravelin.client.view.mianpage.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/****************************************
 * @desc 工单列表，按栏目绘制tab标签
 ****************************************/
public class MyWorkListActivity extends BaseFragmentActivity {

    private ViewPager pager;
    private MainViewPagerAdapter adapter;
    private TextView tv_select_finsh;
    private ImageView iv_back_img;
    private ImageView iv_seach_work;
    private ImageView iv_my_work;
    private TextView iv_title_tv;
    /**
     * Grab-order project list from the config request; it stays null until that request returns a
     * non-empty list.
     */
    private List<QueryConfigResult.QueryConfigInfo> myResult;

    @Override
    public void initView() {
        setContentView(R.layout.activity_work_list);
        pager = findViewById(R.id.pager);
        tv_select_finsh = findViewById(R.id.tv_select_finsh);
        iv_back_img = findViewById(R.id.iv_back_img);
        iv_seach_work = findViewById(R.id.iv_seach_work);
        iv_my_work = findViewById(R.id.iv_my_work);
        iv_title_tv = findViewById(R.id.iv_title_tv);
        tv_select_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The result list is an ArrayList built in getListData, so the cast holds; it is
                // sent with result code 100 so the caller can tell it apart.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) getListData());
                setResult(100, intent);
                finish();
            }
        });
        iv_my_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyWorkListActivity.this, MyTasksActivity.class);
                MobclickAgent.onEvent(MyWorkListActivity.this,"MyTask_Enter");
                startActivity(intent);
            }
        });
        RelativeLayout relativeLayout = findViewById(R.id.rl_title);
        // Picker mode builds the adapter with true, shows the picker bar and hides the normal
        // title bar; browse mode does the reverse and sets the back and search icons.
        if (getIntent().getBooleanExtra("isChose", false)) {
            adapter = new MainViewPagerAdapter(getSupportFragmentManager(), null, true);
            findViewById(2131297471).setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
        } else {
            adapter = new MainViewPagerAdapter(getSupportFragmentManager(), null, false);
            findViewById(2131297471).setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            iv_back_img.setBackgroundResource(R.drawable.back_green);
            iv_seach_work.setBackgroundResource(R.drawable.ic_seach);
        }

        iv_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_seach_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWorkListActivity.this, WorkingOrderSearchActivity.class);
                // Passes the type of the tab currently shown, so the search is limited to that
                // tab's orders.
                intent.putExtra("type", adapter.getCurrentType(pager.getCurrentItem()));
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_cancel_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The guide dialog appears while the isWorkGuide preference is false or missing; this
        // class never writes that flag.
        if (!SPUtil.getBoolean(this, "isWorkGuide", false)) {

            new WorkOrderGuideDialog(this).show();
        }

        ((LottieAnimationView) findViewById(R.id.layout_get_job_for_order)).setImageAssetsFolder("workImgs/");
        ((LottieAnimationView) findViewById(R.id.layout_get_job_for_order)).loop(true);
        ((LottieAnimationView) findViewById(R.id.layout_get_job_for_order)).playAnimation();
        ((LottieAnimationView) findViewById(R.id.layout_get_job_for_order)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWorkListActivity.this, GetWorkActivity.class);
                // Before the config has loaded, or when it came back empty, this extra is null.
                intent.putExtra("projectList", (Serializable) myResult);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        setImmersionBar(R.color.white);//状态栏颜色
        MobclickAgent.onEvent(this, "Module001_Enter");
        pager.setAdapter(adapter);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        tabs.setTextColor(getResources().getColor(R.color.textBlack));
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.PageTabStripTitle));
        // The limit equals the tab count, so every tab's page stays alive once created instead of
        // being destroyed when it goes off screen.
        pager.setOffscreenPageLimit(adapter.getCount());
        tabs.setViewPager(pager);
        // The grab-order config is loaded only in browse mode; picker mode never fetches it.
        if (!getIntent().getBooleanExtra("isChose", false)) {
            loadPoject();
        }
    }

    /**
     * 查询抢单配置
     */
    private void loadPoject() {
        String method = "app/bravelin/scrambleOrder/queryConfig.do";
        HttpClient.post(method, new SimpleHttpListener<QueryConfigResult>() {
            @Override
            public void onFailed(QueryConfigResult failResult) {
                // Closes the shared loading dialog and shows the failure message with its code.
                loadingDialog.closeDialog();
                showToast(failResult.getDesc(), failResult.getCode());
            }

            @Override
            public void onSucceed(QueryConfigResult result) {
                if (result.getCode() == HttpCodes.SUCCESS) {
                    // The grab entry is shown and myResult set only for a non-empty list; an empty
                    // or null list hides the entry and leaves myResult unchanged.
                    if (result.getResult() != null && result.getResult().size() > 0) {
                        myResult = result.getResult();
                        findViewById(2131297714).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(2131297714).setVisibility(View.GONE);
                    }
                } else {
                    // A reply that arrives but has a non-success code only shows its message, and
                    // the entry keeps its current visibility.
                    showToast(result.getDesc());
                }
            }
        });
    }

    // 汇总各页签中已勾选的工单
    private List<WorkOrderListResult.WorkOrderList> getListData() {
        List<List<WorkOrderListResult.WorkOrderList>> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every adapter fragment is assumed to be a WorkOrderListFragment, and each one's
            // current list is collected in tab order.
            list.add(((WorkOrderListFragment) adapter.getFragmetnList().get(i)).getDataList());
        }
        List<WorkOrderListResult.WorkOrderList> data = new ArrayList<>();
        for (int a = 0; a < list.size(); a++) {
            // A tab whose list is null adds nothing, for example a tab that has not loaded yet.
            if (list.get(a) != null) {
                for (int j = 0; j < list.get(a).size(); j++) {
                    // Only checked orders are kept. With tab 0 = [A checked, B], tab 1 = null and
                    // tab 2 = [C checked], the result is [A, C].
                    if (list.get(a).get(j).isCheak()) {
                        data.add(list.get(a).get(j));
                    }
                }
            }
        }
        return data;

    }


}
