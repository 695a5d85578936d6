/*
 * Shows a customer birthday reminder screen with two parts: a horizontal list of the regions the
 * user may access, and a three-tab pager for today, the next three days and customers with missing
 * info. initData builds the tab titles and the indicator, then getSignArea requests the region
 * list. On success, the first region's code is pushed into the pager through
 * setTabsAndViewPagesData. Tapping another region changes projectIndex, which both recolors the
 * list and picks the region code that the three tabs reload with.
 */
package com.bravelin.client.ui.customer.birthday;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selletor.view.lib.indicator.ViewPagerIndicator;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.image.TimeUtil;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customer.CommonPageAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;

import java.util.ArrayList;
import java.util.List;

public class BirthdayTipsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_rootlayout)
    RelativeLayout llRootlayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.rv_project)
    RecyclerView rv_project;
    @BindView(R.id.vp_indicator)
    ViewPagerIndicator vpIndicator;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * Replaced by the server's list on each successful region request; projectIndex is the
     * selected position in this list and in the region adapter.
     */
    private List<SignAreaQueryResult.SignAreaQuery> projectList = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private int projectIndex = 0;
    String timeString;

    @Override
    public void initView() {
        setContentView(R.layout.activity_birthday_tips);
        ButterKnife.bind(this);

        llRootlayout.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(Color.parseColor("#262930"));
        btnBack.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        setImmersionBar(R.color.main_white);
        setTitle("客户生日提醒");

        // The first tab title carries the formatted current date. The order of the three titles
        // must match the order of the fragments created in setTabsAndViewPagesData.
        timeString = TimeUtil.toChinestTime(TimeUtil.dateTimeNow());
        mTitle.add("今天" + timeString);
        mTitle.add("未来三天");
        mTitle.add("客户信息缺失");

        // With only three pages, a limit of 3 keeps every page alive, so the reload calls in
        // setTabsAndViewPagesData reach fragments whose views still exist.
        vpPager.setOffscreenPageLimit(3);
        vpIndicator.setMarginLine(40);
        vpIndicator.setTabItemTitles(mTitle);
        // The indicator starts on tab 0, but the pager has no adapter until the first region list
        // arrives.
        vpIndicator.setViewPager(vpPager, 0);

        getSignArea();
    }

    private void initProjectView(final List<SignAreaQueryResult.SignAreaQuery> result) {
        rv_project.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_project.setAdapter(new ComAdapter<SignAreaQueryResult.SignAreaQuery>
                (this, R.layout.org_tag_layout, result) {
            @Override
            public void conver(ComHolder holder, final SignAreaQueryResult.SignAreaQuery data) {
                holder.setText(R.id.title, data.getRegionName());
                // The selected position is shown in blue and all others in gray. Because the color
                // depends on projectIndex, every item must be rebound when it changes, which is
                // why the click handler calls notifyDataSetChanged.
                holder.setTextColor(R.id.title, projectIndex == holder.getAdapterPosition() ? getResources().getColor(R.color
                        .blue_font) : getResources().getColor(R.color.gray_89));

                holder.setOnItemClickListener(view -> {
                    // Tapping the region that is already selected does nothing, so no duplicate
                    // reload happens. Example: with 0 selected, tapping item 2 sets projectIndex
                    // to 2 and reloads the tabs with result.get(2)'s region code.
                    if (projectIndex == holder.getAdapterPosition())
                        return;
                    projectIndex = holder.getAdapterPosition();
                    setTabsAndViewPagesData(result.get(projectIndex).getRegionCode());
                    notifyDataSetChanged();
                });
            }
        });
    }

    private void getSignArea() {
        getProjectsByCodeParam param = new getProjectsByCodeParam("gk035");
        doPost(BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do"), param, false,
                SignAreaQueryResult.class, new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
                    @Override
                    public void onSucceed(SignAreaQueryResult result) {
                        // A null list leaves the screen untouched, with no region list and no
                        // pager adapter.
                        if (result.getResult() == null) {
                            return;
                        }
                        // Selection restarts at the first region each time a new list arrives.
                        projectIndex = 0;
                        projectList = result.getResult();
                        if (!projectList.isEmpty()) {
                            initProjectView(projectList);
                            // With a single region there is nothing to choose, so the list is
                            // hidden, while that region still drives the tabs.
                            rv_project.setVisibility(projectList.size() == 1 ? View.GONE : View.VISIBLE);
                            setTabsAndViewPagesData(projectList.get(projectIndex).getRegionCode());
                        } else {
                            showToast("您暂无权限访问\"生日提醒\"功能");
                            // An empty list means no accessible region. The toast is shown first,
                            // and finish runs 1200 ms later through the view's post queue.
                            rv_project.postDelayed(() -> finish(), 1200);
                        }
                    }

                    @Override
                    public void onFailed(SignAreaQueryResult result) {

                    }
                });
    }

    private void setTabsAndViewPagesData(String projectCode) {
        // The first call creates the three fragments with the region code as their argument and
        // attaches the adapter. Later calls reuse them and only trigger each one's reload. The
        // casts rely on indexes 0, 1 and 2 holding these three classes in this order. If one call
        // throws, the exception is printed and the remaining tabs are not reloaded.
        if (mFragments.size() == 0) {
            mFragments.add(BirthdayToDayFragment.newInstance(projectCode));
            mFragments.add(BirthdayNextThreeDayFragment.newInstance(projectCode));
            mFragments.add(BirthdayInfoMissFragment.newInstance(projectCode));

            CommonPageAdapter adapter = new CommonPageAdapter(getSupportFragmentManager(), mFragments);
            vpPager.setAdapter(adapter);
        } else {
            try {
                ((BirthdayToDayFragment) mFragments.get(0)).getBirthdayList(projectCode);
                ((BirthdayNextThreeDayFragment) mFragments.get(1)).getNextThreeList(projectCode);
                ((BirthdayInfoMissFragment) mFragments.get(2)).getInfoMissList(projectCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
