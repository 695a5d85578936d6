/*
 * Loads project entries first: initData calls getSignArea, whose success fills skillsInfos, builds
 * both tag rows in initTag and then issues the first getStatistics. getStatistics turns the shared
 * filter state (isuninterview, pos1, pos2) and the page number index into a paged request. Its
 * response goes to initStatistics, which updates the header on page 1 and appends rows to the
 * adapter. Because the adapter only appends, every path that restarts at page 1 (refresh, tv_sure,
 * tv_uninterview, onResume) resets index and clears the adapter first. Picking a project tag also
 * queries its grid list, which enables or disables the grid tags and resets pos2.
 */
package com.bravelin.client.ui.customerinterview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selletor.view.lib.view.flowlayout.FlowLayout;
import com.selletor.view.lib.view.flowlayout.TagAdapter;
import com.selletor.view.lib.view.flowlayout.TagFlowLayout;
import com.selletor.view.lib.view.flowlayout.TagView;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customerinterview.adapter.CustomerInterviewHomeAdapter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterViewStatisticsParamter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterViewStatisticsResult;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewServiceParamter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewServiceResult;
import com.bravelin.client.ui.invite.view.CircleProgress;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;
import com.bravelin.client.util.LogUtil;
import com.uit.pullrefresh.XListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Interview home screen with a statistics header, project and grid filter tags, and a paged
 * interview list. Changing a tag only updates pos1/pos2; the list reloads on the tv_sure, tv_uninterview
 * and refresh actions.
 */
public class CustomerInterviewHomeActivity extends BaseActivity {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.cp_rate)
    CircleProgress cpRate;
    @BindView(R.id.tv_interviewed)
    TextView tvInterviewed;
    @BindView(R.id.tv_allCustomer)
    TextView tvAllCustomer;
    @BindView(R.id.tv_uninterview)
    TextView tvUninterview;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.lv_interview)
    XListView lv_interview;
    @BindView(R.id.ll_shadow)
    LinearLayout llShadow;
    @BindView(R.id.tl_project)
    TagFlowLayout tlProject;
    @BindView(R.id.tl_grid)
    TagFlowLayout tlGrid;

    private CustomerInterviewHomeAdapter adapter;
    private List<CustomerInterViewStatisticsResult.ResultBean.InterviewInfoListBean.ResultsBean> list = new ArrayList<>();
    /**
     * Project entries in server order. Tag position p in tlProject maps to skillsInfos[p - 1],
     * because position 0 is the extra "全部" tag.
     */
    private List<SignAreaQueryResult.SignAreaQuery> skillsInfos = new ArrayList<>();
    /**
     * When true, requests send status "00"; resetList toggles it.
     */
    private boolean isuninterview = false;
    /**
     * Skips the reload on the first onResume, since initData already triggers the first load
     * through getSignArea.
     */
    private boolean isFirst = true;
    private boolean isSelect = false;
    /**
     * pos1 is the selected project tag and pos2 the selected grid tag; 0 means the "全部" entry in
     * both rows.
     */
    private int pos1 = 0;
    private int pos2 = 0;
    /**
     * 1-based page number shared by getStatistics and its failure handler.
     */
    private int index = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_customer_interview_home);
        ButterKnife.bind(this);
        setTitle("客户访谈");
        ivRight.setImageResource(R.mipmap.add_selector);
        ivRight.setVisibility(View.VISIBLE);
        getAdapter();
        lv_interview.setPullRefreshEnable(true);
        lv_interview.setAdapter(adapter);
        lv_interview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and empties the adapter, because initStatistics only
                // appends.
                index = 1;
                adapter.clearData();
                getStatistics();
            }

            @Override
            public void onLoadMore() {
                // Load more advances the page first; if the request fails, onFailed steps index
                // back.
                index++;
                getStatistics();
            }
        });
    }

    private void initTag() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        List<String> projectNames = new ArrayList<>();
        projectNames.add("全部");
        for (SignAreaQueryResult.SignAreaQuery projectName:skillsInfos){
            projectNames.add(projectName.getRegionName());
        }
        List<String> gridNames = new ArrayList<>();
        gridNames.add("全部");
        gridNames.add("我服务的");
        tlProject.setAdapter(new TagAdapter<String>(projectNames) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Both rows start with the tag at position 0 highlighted, matching the initial
                // pos1 and pos2 of 0.
                TextView tv = (TextView)mInflater.inflate(R.layout.view_textview_tag, tlProject, false);
                tv.setText(s);
                tv.setTag(position == 0);
                resetText(tv,position == 0);
                return tv;
            }
        });
        tlGrid.setAdapter(new TagAdapter<String>(gridNames) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView)mInflater.inflate(R.layout.view_textview_tag, tlGrid, false);
                tv.setText(s);
                resetText(tv,position == 0);
                return tv;
            }
        });

        tlGrid.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clicks are ignored while refreshServiceTag has disabled the grid row, so pos2
                // stays 0 then. Returning false leaves the click to TagFlowLayout's own handling.
                if (tlGrid.isEnabled()){
                    pos2 = position;
                    refreshTag(tlGrid,position);
                }
                return false;
            }
        });
        tlProject.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                pos1 = position;
                // "全部" re-enables the grid row at once; any other project first asks the server
                // for its grid list. pos1 is updated before either branch.
                if (position == 0){
                    refreshServiceTag(true);
                }else {
                    getServiceStatus(skillsInfos.get(position - 1).getRegionCode());
                }
                refreshTag(tlProject,position);
                return false;
            }
        });
    }

    /**
     * The grid row is enabled only when the returned grid list has at least one entry. A null
     * result or an empty list disables it, and a failed request leaves the row as it was.
     */
    private void getServiceStatus(String regionCode) {
        CustomerInterviewServiceParamter paramter = new CustomerInterviewServiceParamter();
        paramter.setProjectCode(regionCode);
        doPost("bravelin/housekeeper/getGridList.do", paramter, false, CustomerInterviewServiceResult.class, new NewHttpListener<CustomerInterviewServiceResult>(CustomerInterviewServiceResult.class) {
            @Override
            public void onSucceed(CustomerInterviewServiceResult data) {
                if (data==null || data.getResult()==null || data.getResult().size()<=0)
                    refreshServiceTag(false);
                else
                    refreshServiceTag(true);
            }

            @Override
            public void onFailed(CustomerInterviewServiceResult data) {

            }
        });
    }

    /**
     * Both branches reset pos2 to 0. When enabled, tags return to full opacity with the first
     * highlighted. When disabled, all tags are dimmed to half opacity and none is highlighted, so
     * later requests send an empty type.
     */
    private void refreshServiceTag(boolean b) {
        for (int i = 0;i<tlGrid.getChildCount();i++){
            TextView textView = (TextView) ((TagView)tlGrid.getChildAt(i)).getTagView();
            tlGrid.setEnabled(b);
            if (b) {
                textView.setAlpha(1.0f);
                pos2 = 0;
                resetText(textView,i == 0);
            }else {
                textView.setAlpha(0.5f);
                pos2 = 0;
                resetText(textView,false);
            }
        }
    }

    /**
     * Highlights only the child whose index equals position and un-highlights the rest, so one tag
     * per row appears selected.
     */
    private void refreshTag(TagFlowLayout flowLayout, int position) {
        for (int j = 0;j < flowLayout.getChildCount();j++){
            TextView childtv = (TextView) ((TagView)flowLayout.getChildAt(j)).getTagView();
            resetText(childtv,position==j);
        }
    }

    /**
     * Selected tags get the blue text and bg_text background; the others get the grey text and
     * bg_text_click.
     */
    private void resetText(TextView tv,boolean isSelect) {
        if (isSelect) {
            tv.setTextColor(0xff226fff);
            tv.setBackgroundResource(R.drawable.bg_text);
        } else {
            tv.setTextColor(0xff9ca5b6);
            tv.setBackgroundResource(R.drawable.bg_text_click);
        }
    }

    private void getAdapter() {
        adapter = new CustomerInterviewHomeAdapter(this);
    }

    @Override
    public void initData() {
        getSignArea();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Later resumes, such as returning from the add screen, hide the list and reload from page
        // 1; initStatistics shows the list again once rows arrive.
        if (isFirst){
            isFirst = false;
            return;
        }
        index = 1;
        adapter.clearData();
        lv_interview.setVisibility(View.GONE);
        getStatistics();
    }

    @OnClick({R.id.iv_right,R.id.tv_count,R.id.ll_shadow,R.id.tv_uninterview,R.id.tv_sure})
    public void onViewClicked(View view) {
        // The three panel actions (tv_count, ll_shadow, tv_sure) all call showSelectPop, which
        // toggles, so tv_sure closes a panel that is open.
        switch (view.getId()) {
            case R.id.iv_right:
                startActivity(new Intent(this, CustomerInterviewListActivity.class));
                break;
            case R.id.tv_count:
                showSelectPop();
                break;
            case R.id.tv_sure:
                showSelectPop();
                index = 1;
                adapter.clearData();
                // Confirming the filters also turns the not-interviewed mode off when it was on,
                // because resetList flips isuninterview.
                if (isuninterview)
                    resetList();
                getStatistics();
                break;
            case R.id.tv_uninterview:
                resetList();
                index = 1;
                adapter.clearData();
                getStatistics();
                break;
            case R.id.ll_shadow:
                showSelectPop();
                break;
        }
    }

    /**
     * Each call flips the panel state, so tv_count, ll_shadow and tv_sure all toggle it. The arrow icon
     * and the shadow visibility follow isSelect.
     */
    private void showSelectPop() {
        Drawable rightDrawable;
        isSelect = !isSelect;
        if (isSelect){
            rightDrawable = getResources().getDrawable(R.mipmap.icon_countup);
        }else {
            rightDrawable = getResources().getDrawable(R.mipmap.icon_countdown);
        }
        tvCount.setCompoundDrawablesWithIntrinsicBounds(null,null,rightDrawable,null);
        llShadow.setVisibility(isSelect?View.VISIBLE:View.GONE);
    }

    private void resetList() {
        // The icon shows project_select while the filter is on and project_selected while it is
        // off. list is emptied on each toggle.
        isuninterview = !isuninterview;
        list.clear();
        Drawable drawable = null;
        if (isuninterview){
            drawable = getResources().getDrawable(R.mipmap.project_select);
        }else {
            drawable = getResources().getDrawable(R.mipmap.project_selected);
        }
        tvUninterview.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }

    // 获取项目列表
    private void getSignArea() {
        doPost(BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do"),
                new getProjectsByCodeParam(BraveLinApplication.fixCommonFunctionCode("gk016")), false, SignAreaQueryResult.class, new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
            @Override
            public void onSucceed(SignAreaQueryResult data) {
                // With a null result there are no tags and no first statistics request; the screen
                // stays empty until a refresh or resume.
                if (data.getResult() == null)
                    return;
                skillsInfos.addAll(data.getResult());
                initTag();
                getStatistics();
            }

            @Override
            public void onFailed(SignAreaQueryResult data) {

            }
        });
    }

    //    获取访谈统计数据
    private void getStatistics() {
        // Ends any pull-refresh or load-more indicator before the new request is sent.
        lv_interview.stopLoadMore();
        lv_interview.stopRefresh();

        CustomerInterViewStatisticsParamter paramter = new CustomerInterViewStatisticsParamter();
        paramter.setStatus(isuninterview ? "00" : "");
        // Grid position 0 sends an empty type and any other position sends "01". For example, pos1
        // = 2 sends the region code of skillsInfos[1].
        paramter.setType(pos2==0?"":"01");
        if (pos1 == 0){
            paramter.setProjectCode("");
        }else {
            paramter.setProjectCode(skillsInfos.get(pos1-1).getRegionCode());
        }
        paramter.setPageSize(20);
        paramter.setPageNo(index);
        doPost("app/bravelin/interview/getCustomerTask.do", paramter, true, CustomerInterViewStatisticsResult.class, new NewHttpListener<CustomerInterViewStatisticsResult>(CustomerInterViewStatisticsResult.class) {
            @Override
            public void onSucceed(CustomerInterViewStatisticsResult data) {
                initStatistics(data);
                LogUtil.e(data.toString());
            }

            @Override
            public void onFailed(CustomerInterViewStatisticsResult data) {
                // Steps back the page that onLoadMore advanced, so the next load more asks for the
                // same page again. Page 1 is never decremented.
                if (index > 1)
                    index--;
            }
        });
    }

    private void initStatistics(CustomerInterViewStatisticsResult data) {
        // The header counts and rate are set only for page 1, so load more does not overwrite
        // them. The rate is interviewed / total * 100 with two decimals: 7 of 20 gives "35.00".
        // Locale.US keeps the decimal point parseable by Float.parseFloat. With 0 of 0 the float
        // division gives NaN, which sets the value to 0.
        if (index==1) {
            int total = data.getResult().getPlanNumber();
            int interviewed = data.getResult().getCompleteNumber();
            tvAllCustomer.setText(total + "");
            tvInterviewed.setText(interviewed + "");
            //        访谈率
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String rate = df.format((float) interviewed / total * 100);
            if (rate.equals("NaN")) {
                cpRate.setValue(0);
            }else {
                cpRate.setValue(Float.parseFloat(rate));
            }
        }
        // A missing list or missing results turns load more off and adds no rows, leaving
        // lv_interview hidden if onResume had hidden it.
        if (data.getResult().getInterviewInfoList()==null || data.getResult().getInterviewInfoList().getResults() == null){
            lv_interview.setPullLoadEnable(false);
            return;
        }
        // Load more stays on while the current page is below pageCount; for example, page 2 of 3
        // keeps it on and page 3 of 3 turns it off.
        lv_interview.setPullLoadEnable(index<data.getResult().getInterviewInfoList().getPageCount());
        if (lv_interview.getVisibility()==View.GONE)
            lv_interview.setVisibility(View.VISIBLE);
        // Appends rather than replaces, which is why every path that restarts at page 1 clears the
        // adapter first.
        adapter.addData(data.getResult().getInterviewInfoList().getResults());
    }
}
