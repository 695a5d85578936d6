/*
 * Shows the user's invited households in a paged pull-to-refresh list, with a collapsible filter
 * panel for service area, status, date range and house scope. A request is built from the filter
 * fields in getDataFromServer, its result comes back as message 1 on mHandler, and
 * initNewRecommendUserListData either creates the adapter or appends rows, then stores the last
 * row's id as the cursor for the next page. The filter chips are built only after laodSkill
 * returns the area list. An InvitingEvent toggles the panel with animation, and the isOpen flag is
 * shared by that toggle, the confirm button and page switching. A restart from the first page
 * always clears filterLastId and the list before requesting.
 */
package com.bravelin.client.ui.invite;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.source.NewRecommendUserListSource;
import com.bravelin.client.model.user.NewRecommendUserListParamter;
import com.bravelin.client.model.user.NewRecommendUserListResult;
import com.bravelin.client.model.user.UserSkillsInfo;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewServiceParamter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewServiceResult;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.view.FlowLayout;
import com.uit.pullrefresh.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * function:我的邀请
 */
public class MyInviteFragment extends BaseFragment {
    /**
     * Sent with every list request; paging uses the id cursor in filterLastId, not a page number.
     */
    private static final String PAGE_SIZE = "20";

    private View mView;
    private FlowLayout fl_server_area, fl_status, fl_time, fl_house;
    private RelativeLayout ll_filter;
    private TextView btn_confirm;
    private XListView lv_invited;
    private InvitedInfoAdapter mInvitedInfoAdapter;
    /**
     * Backing list handed to the adapter. After the first response it is only appended to or
     * emptied in place, so the adapter keeps seeing the same instance.
     */
    private List<NewRecommendUserListResult.NewRecommendUserList.UserList> mDatas;
    private Activity activity;
    private View headerView, emptyView;
    private ImageView iv_arrow;
    /**
     * True while the filter panel is expanded. doSpreadWindow, the confirm button and
     * onViewPagerChange each flip it, so they only keep it correct when called in the matching
     * state.
     */
    private boolean isOpen = false;
    /**
     * Positions of the highlighted chip in the status, date and house rows. resetChildViewColor
     * uses them to unhighlight the old chip before a new one is highlighted.
     */
    private int statusCurrentIndex, dateCurrentIndex, houseStartusIndex;
    /**
     * Filters read by getDataFromServer, where an empty string means no filter. filterLastId is
     * the paging cursor (userHouseId of the last loaded row), and empty asks for the first page.
     */
    private String filterProjectCode = "", filterFromDate = "", filterToDate = "", filterStatus = "", filterLastId = "";
    private List<Status> houseStatusList = new ArrayList<>();
    private View v_translucence;
    /**
     * Receives results of the dispatched list source. What 1 matches the id passed to
     * NewRecommendUserListSource, so other values are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    NewRecommendUserListResult result = (NewRecommendUserListResult) msg.obj;
                    initNewRecommendUserListData(result);
                    break;
            }
        }
    };
    /**
     * Stays null until laodSkill succeeds. initServiceArea iterates it, so setChildView is only
     * reached after it is assigned.
     */
    private ArrayList<SignAreaQueryResult.SignAreaQuery> registerAreaQueryData;
    /**
     * Sent as showRegionFlag. It holds the code of the chosen house-scope chip, "" or "myGrid",
     * and is reset to "" whenever a service area is picked.
     */
    private String houseStartus = "";
    /**
     * -1 means the "All" area chip, which sits at child 0 of fl_server_area. Area i sits at child
     * i + 1.
     */
    private int areaCurrentIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated without a parent so that initView can attach it to the list as a
        // header view.
        mView = inflater.inflate(R.layout.gk_fragment_my_invite, container, false);
        headerView = inflater.inflate(R.layout.gk_my_saled_invited_header_layout, null);
        // Views must be looked up before initData starts requests whose callbacks touch them. The
        // panel height is then set to 0 so the panel starts hidden.
        initView();
        initData();
        initListener();
        setFilterParams(0);
        return mView;
    }

    private void initView() {
        fl_server_area = mView.findViewById(R.id.fl_server_area);
        fl_status = mView.findViewById(R.id.fl_filter_status);
        fl_time = mView.findViewById(R.id.fl_filter_time);
        ll_filter = mView.findViewById(R.id.ll_filter);
        fl_house = mView.findViewById(R.id.fl_house);
        lv_invited = mView.findViewById(R.id.lv_invited);
        lv_invited.addHeaderView(headerView);
        v_translucence = mView.findViewById(R.id.v_translucence);
        iv_arrow = mView.findViewById(R.id.iv_arrow);
        btn_confirm = mView.findViewById(R.id.btn_confirm);
        emptyView = mView.findViewById(R.id.view_empty);
        // Paired with the unregister in onDestroyView. The isRegistered check stops a repeated
        // onCreateView from registering twice.
        registerEventBus();
    }

    private void initData() {
        // Labels and request codes for the house-scope row. Index 0, with an empty code, is the
        // default and matches the initial houseStartus.
        Status house_status_all = new Status("全部", "");
        Status house_status_my = new Status("我的服务", "myGrid");
        houseStatusList.add(house_status_all);
        houseStatusList.add(house_status_my);
        // Starts two independent requests: the first page of invites and the area list that builds
        // the filter chips.
        getDataFromServer();
        laodSkill();
    }

    // 页面切换时收起已展开的筛选栏
    public void onViewPagerChange() {
        // Runs only while the panel is open. The height is set to 0 at once with no height
        // animation, the arrow rotates back from 180 to 0, and isOpen returns to false.
        if (isVisible() && isOpen) {
            setFilterParams(0);
            v_translucence.setVisibility(View.GONE);
            doArrowAnimator(180, 0);
            isOpen = !isOpen;
        }
    }

    // viewpager滑动时，改变当前页面时调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The mView check skips calls that arrive before onCreateView, when no views exist yet.
        if (!isVisibleToUser && mView != null)
            onViewPagerChange();
    }

    private void initNewRecommendUserListData(NewRecommendUserListResult result) {
        // Both spinners stop first, so a refresh or load-more also ends when the response carries
        // an error code.
        lv_invited.stopRefresh();
        lv_invited.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result == null) {
                return;
            }

            // The first success creates the adapter around its list. Later successes append to
            // mDatas, so doRefresh and the confirm button empty it before requesting the first
            // page again.
            if (mInvitedInfoAdapter == null) {
                // 第一次添加数据,创建Adapter
                mDatas = result.getResult().getData();
                if (mDatas == null) mDatas = new ArrayList<>();
                mInvitedInfoAdapter = new InvitedInfoAdapter(getActivity(), mDatas);
                lv_invited.setAdapter(mInvitedInfoAdapter);
            } else {
                // 不是第一次获取数据
                if (result.getResult().getData() != null)
                    mDatas.addAll(result.getResult().getData());
                mInvitedInfoAdapter.notifyDataSetChanged();
            }

            TextView textView = headerView.findViewById(R.id.tv_saled_count);
            // Sets the header text, then recolors only the count digits. For example, with a count
            // of 12, the "12" inside the sentence is painted blue.
            textView.setText("已成功邀请" + result.getResult().getCount() + "户");

            //点数颜色不一样
            StringUtils.StringInterceptionChangeRed((TextView) headerView.findViewById(R.id.tv_saled_count),
                    "已成功邀请" + result.getResult().getCount() + "户", result.getResult().getCount() + "", Color.parseColor("#FF226fff"));

            // The empty view replaces the list only when no rows are loaded at all, not when a
            // later page comes back empty.
            if (mDatas != null && mDatas.size() > 0) {
                emptyView.setVisibility(View.GONE);
                lv_invited.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                lv_invited.setVisibility(View.GONE);
            }

            // Load-more stays enabled when this response held at least 10 rows. For example, 20
            // rows keep it on and 7 rows turn it off.
            if (result.getResult().getData() != null && result.getResult().getData().size() >= 10) {
                lv_invited.setPullLoadEnable(true);
            } else {
                lv_invited.setPullLoadEnable(false);
            }

            // Sets the cursor for the next page. If the last loaded row's userHouseId is T, the
            // next load-more sends T as the id.
            if (mDatas.size() > 0) {
                // 当前存在的数据最后一条数据的id，用于分页
                filterLastId = mDatas.get(mDatas.size() - 1).getUserHouseId();
            }
        } else {
            // On a non-success code the server's description is shown, and the list and cursor are
            // left unchanged.
            showToast(result.getDesc(), result.getCode());
        }
    }


    /*
    *获取我的邀请数据数据
     */
    private void getDataFromServer() {
        // Reads the filter fields at call time, so choices made in the panel take effect only when
        // a request is sent: confirm, refresh or load-more.
        NewRecommendUserListParamter paramter = new NewRecommendUserListParamter();
        paramter.setId(filterLastId);
        paramter.setPageSize(PAGE_SIZE);
        paramter.setProjectCode(filterProjectCode);
        paramter.setFromDate(filterFromDate);
        paramter.setToDate(filterToDate);
        paramter.setStatus(filterStatus);
        paramter.setShowRegionFlag(houseStartus);
        // The result comes back asynchronously through mHandler as message 1.
        BraveLinApplication.Instance().dispatch(new NewRecommendUserListSource(1, mHandler, paramter));
    }

    private void initListener() {
        // Pull-down restarts from the first page. Pull-up continues from filterLastId.
        lv_invited.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }

            @Override
            public void onLoadMore() {
                doLoadMore();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the chosen filters by clearing the cursor and the rows, requesting the
                // first page, then collapsing the panel at once and flipping isOpen.
                filterLastId = "";
                removeAllDatas();
                getDataFromServer();
                setFilterParams(0);
                doArrowAnimator(180, 0);
                v_translucence.setVisibility(View.GONE);
                isOpen = !isOpen;
            }
        });
    }

    private void doSpreadWindow() {
        // measure(0, 0) uses unspecified specs, so the panel's full content height is found even
        // while its layout height is 0. Opening rotates the arrow from 0 to 180, grows the panel
        // from 0 to h and shows the overlay, and closing reverses all three.
        ll_filter.measure(0, 0);
        int h = ll_filter.getMeasuredHeight();
        if (isOpen) {
            doArrowAnimator(180, 0);
            doFilterAnimator(h, 0);
            v_translucence.setVisibility(View.GONE);
        } else {
            doArrowAnimator(0, 180);
            doFilterAnimator(0, h);
            v_translucence.setVisibility(View.VISIBLE);
        }
        isOpen = !isOpen;
    }

    // 处理上拉加载更多事件
    private void doLoadMore() {
        getDataFromServer();
    }

    // 处理下拉刷新事件
    private void doRefresh() {
        filterLastId = "";
        removeAllDatas();
        getDataFromServer();
    }

    public void doArrowAnimator(int from, int to) {
        ObjectAnimator objectAnimator;
        objectAnimator = ObjectAnimator.ofFloat(iv_arrow, "rotation", from, to);
        objectAnimator.start();
    }

    /**
     * The duration is the nonzero end height divided by 5, in milliseconds. For example, a 600 px
     * panel animates in 120 ms in either direction.
     */
    private void doFilterAnimator(int from, int to) {
        int time;
        if (from > 0) time = from / 5;
        else time = to / 5;
        LogUtil.i("animator time:" + time);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();
        // Each animated value is written straight into the panel's layout height, so the panel
        // grows or shrinks frame by frame.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                setFilterParams(h);
            }
        });
    }

    /**
     * A height of 0 hides the panel, and the measured content height shows it fully.
     */
    public void setFilterParams(int height) {
        ViewGroup.LayoutParams params = ll_filter.getLayoutParams();
        params.height = height;
        ll_filter.setLayoutParams(params);
    }

    private void setChildView() {
        // These margins are shared by the area, status and date chips.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        params.rightMargin = 10;
        params.topMargin = 5;
        params.bottomMargin = 5;

        initServiceArea(params);
        initStatus(params);
        initDateDuration(params);
        initHouse(true);

        // If the panel was opened before the chips existed, its height is measured again so the
        // new rows are not clipped.
        if (isOpen) {
            ll_filter.measure(0, 0);
            int h = ll_filter.getMeasuredHeight();
            setFilterParams(h);
        }

    }

    private void initDateDuration(ViewGroup.MarginLayoutParams params) {
        // 初始化date
        final String[] dateString = {"全部", "本月", "上月"};
        for (int i = 0; i < dateString.length; i++) {
            final TextView child = createTextView();
            child.setText(dateString[i]);
            if (i == 0) {
                child.setBackgroundResource(R.drawable.gk_filter_selected);
                child.setTextColor(getActivity().getResources().getColor(R.color.gk_white));
            }
            final int index = i;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unhighlights the previous chip by its stored index, highlights this one,
                    // maps the label to a date range and records the new index.
                    resetChildViewColor(false, dateCurrentIndex, fl_time);
                    child.setBackgroundResource(R.drawable.gk_filter_selected);
                    child.setTextColor(getActivity().getResources().getColor(R.color.gk_white));
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    setDates(dateString[index]);
                    dateCurrentIndex = index;
                }
            });
            fl_time.addView(child, params);
        }
    }

    private void initStatus(ViewGroup.MarginLayoutParams params) {
        // 初始化status
        final String[] statusString = {"全部", "已成功", "审核中", "不通过", "已取消"};
        for (int i = 0; i < statusString.length; i++) {
            final TextView child = createTextView();
            child.setText(statusString[i]);
            if (i == 0) {
                child.setBackgroundResource(R.drawable.gk_filter_selected);
                child.setTextColor(getActivity().getResources().getColor(R.color.gk_white));
            }
            final int index = i;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetChildViewColor(false, statusCurrentIndex, fl_status);
                    child.setBackgroundResource(R.drawable.gk_filter_selected);
                    child.setTextColor(getActivity().getResources().getColor(R.color.gk_white));
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // Status codes by chip position: "All" sends "", the second chip "02", the
                    // third "01", the fourth "03" and the fifth "00".
                    String[] statusValues = {"", "02", "01", "03", "00"};
                    filterStatus = statusValues[index];
                    statusCurrentIndex = index;
                }
            });
            fl_status.addView(child, params);
        }
    }

    private void initServiceArea(ViewGroup.MarginLayoutParams params) {
        // The loop starts at -1 to put an "All" chip first. Each i of 0 or more maps to
        // registerAreaQueryData.get(i).
        for (int i = -1; i < registerAreaQueryData.size(); i++) {
            final TextView grid = createTextView();
            grid.setText(i < 0 ? "全部" : registerAreaQueryData.get(i).getRegionName());
            if (i == -1) {
                grid.setBackgroundResource(R.drawable.gk_filter_selected);
                grid.setTextColor(getActivity().getResources().getColor(R.color.gk_white));
            }
            final int index = i;
            grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old area chip is found at areaCurrentIndex + 1 because of the leading
                    // "All" chip. The house-scope selection is also cleared, so a stale "myGrid"
                    // is not sent with the new area.
                    resetChildViewColor(true, areaCurrentIndex, fl_server_area);
                    resetChildViewColor(false, houseStartusIndex, fl_house);
                    houseStartus = "";
                    grid.setBackgroundResource(R.drawable.gk_filter_selected);
                    grid.setTextColor(getActivity().getResources().getColor(R.color.gk_white));
                    grid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // "All" clears the project code and rebuilds the house row enabled. A concrete
                    // area sets its region code and asks the server whether the house-scope row
                    // applies.
                    if (index < 0) {
                        filterProjectCode = "";
                        //初始化房屋状态
                        initHouse(true);
                    } else {
                        filterProjectCode = registerAreaQueryData.get(index).getRegionCode();
                        //请求是否有“我的服务”状态，如果没有，置灰
                        getServiceStatus(filterProjectCode);
                    }
                    areaCurrentIndex = index;
                }
            });
            fl_server_area.addView(grid, params);
        }
    }

    /*
   *根据项目编号请求房屋状态数据
    */
    private void getServiceStatus(String projectCode) {
        // A non-empty result list rebuilds the house row enabled. An empty or null result rebuilds
        // it disabled at half opacity, and a failure leaves the row as it was.
        CustomerInterviewServiceParamter paramter = new CustomerInterviewServiceParamter();
        paramter.setProjectCode(projectCode);

        doPost("bravelin/housekeeper/getGridList.do", paramter, false, CustomerInterviewServiceResult.class,
                new NewHttpListener<CustomerInterviewServiceResult>(CustomerInterviewServiceResult.class) {
                    @Override
                    public void onSucceed(CustomerInterviewServiceResult result) {

                        if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                            //初始化房屋状态
                            initHouse(true);
                        } else {
                            //初始化房屋状态
                            initHouse(false);
                        }
                    }

                    @Override
                    public void onFailed(CustomerInterviewServiceResult result) {
                    }
                });

    }


    private TextView createTextView() {
        // Every chip starts with the unselected style, and selection later overrides its
        // background and text color.
        final TextView child = new TextView(getActivity());
        child.setGravity(Gravity.CENTER);
        child.setClickable(true);
        child.setBackgroundResource(R.drawable.gk_filter_default);
        child.setTextColor(0xffc6cddb);
        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return child;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the context to an Activity, so the host must be one.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isCloseAc is false from onResume until onStop sets it to true.
        isCloseAc = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isCloseAc = true;
    }

    private void resetChildViewColor(boolean isAdd, int index, FlowLayout fl) {
        TextView tv;
        // isAdd shifts the index by one for the area row. For example, areaCurrentIndex -1 resets
        // child 0 ("All"), and 2 resets child 3.
        if (isAdd) tv = (TextView) fl.getChildAt(index + 1);
        else tv = (TextView) fl.getChildAt(index);
        tv.setBackgroundResource(R.drawable.gk_filter_default);
        tv.setTextColor(getActivity().getResources().getColor(R.color.gk_textcolor9));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /**
     * The day is set to 1 and the time to 00:00:00. With isLastMonth true, the month is
     * moved back first, so the result is the 1st of the previous month.
     */
    private String getFirstDay(boolean isLastMonth) {
        // The start bound is formatted as yyyy-MM-dd HH:mm:ss and pairs with getLastDay to cover a
        // whole month.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        if (isLastMonth) {
            c.add(Calendar.MONTH, -1);
            c.set(Calendar.DAY_OF_MONTH, 1);
            return fmt.format(c.getTime());
        } else {
            c.add(Calendar.MONTH, 0);
            c.set(Calendar.DAY_OF_MONTH, 1);
            return fmt.format(c.getTime());
        }
    }

    private String getLastDay(boolean isLastMonth) {
        // The end bound is set to 23:59:59 so the range includes the whole final day.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        if (isLastMonth) {
            // With day 0, Calendar rolls back to the last day of the previous month at 23:59:59.
            c.set(Calendar.DAY_OF_MONTH, 0);
            return fmt.format(c.getTime());
        } else {
            // This is the last day of the current month (28 to 31), at 23:59:59.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            return fmt.format(c.getTime());
        }
    }

    /**
     * Rebuilds the house-scope row from scratch and resets the selection to index 0. The parameter
     * hides the panel-state field here: it decides whether the chips are enabled and fully opaque.
     * A disabled "All" chip keeps its selected background but not the white text.
     */
    private void initHouse(boolean isOpen) {
        // Exits when the fragment is detached, since request callbacks can arrive then and chip
        // creation needs getActivity().
        if (getActivity() == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        params.rightMargin = 10;
        params.topMargin = 5;
        params.bottomMargin = 10;

        fl_house.removeAllViews();
        houseStartusIndex = 0;
        for (int i = 0; i < houseStatusList.size(); i++) {
            final TextView child = createTextView();
            if (child == null) {
                return;
            }

            child.setEnabled(isOpen);
            child.setAlpha(isOpen ? 1 : 0.5f);

            if (i == 0) {
                child.setBackgroundResource(R.drawable.gk_filter_selected);
                if (isOpen)
                    child.setTextColor(getActivity().getResources().getColor(R.color.gk_white));
            }
            child.setText(houseStatusList.get(i).string);
            fl_house.addView(child, params);
            final int index = i;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the highlight to this chip and stores its code, which
                    // getDataFromServer sends as showRegionFlag.
                    resetChildViewColor(false, houseStartusIndex, fl_house);
                    child.setBackgroundResource(R.drawable.gk_filter_selected);
                    child.setTextColor(getActivity().getResources().getColor(R.color.gk_white));
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    houseStartus = houseStatusList.get(index).code;
                    houseStartusIndex = index;
                }
            });
        }
    }

    private void setDates(String dateString) {
        // Matches on the chip label, so these strings must stay identical to those in
        // initDateDuration. An unknown label leaves both dates unchanged.
        switch (dateString) {
            case "全部":
                filterFromDate = "";
                filterToDate = "";
                break;

            case "本月":
                filterFromDate = getFirstDay(false);
                filterToDate = getLastDay(false);
                break;

            case "上月":
                filterFromDate = getFirstDay(true);
                filterToDate = getLastDay(true);
                break;
        }
    }

    private void removeAllDatas() {
        // Empties the list in place so the adapter keeps the same instance. Before the first
        // response this does nothing.
        if (mDatas != null) {
            mDatas.removeAll(mDatas);
            mInvitedInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A label and request code pair for one house-scope chip.
     */
    public class Status {
        public String string, code;

        public Status(String string, String code) {
            this.string = string;
            this.code = code;
        }
    }

    public boolean isCloseAc = false;

    /**
     * Called from initView, so a view rebuilt after onDestroyView registers again.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters together with the view, because the handler animates views that no longer
        // exist after this point.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Only the message "invitfragment" toggles the panel. Delivery is on the main thread because
     * the handler animates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(InvitingEvent invitingEvent) {
        if (invitingEvent.getMsg().equals("invitfragment")) {
            doSpreadWindow();
        }
    }

    /**
     * 加载可选的服务区域（项目）列表
     */
    public void laodSkill() {
        // The URL and function code come from application helpers. On success the areas are
        // stored, all filter rows are built and the divider is shown, while a null result or a
        // failure leaves the panel without chips.
        String url = BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do");
        getProjectsByCodeParam getProjectsByCodeParam = new getProjectsByCodeParam(BraveLinApplication.fixCommonFunctionCode("gk015"));
        doPost(url, getProjectsByCodeParam, false, SignAreaQueryResult.class,
                new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
                    @Override
                    public void onSucceed(SignAreaQueryResult result) {
                        if (result.getResult() == null) {
                            return;
                        }

                        registerAreaQueryData = result.getResult();
                        setChildView();
                        mView.findViewById(R.id.line_filter).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed(SignAreaQueryResult result) {

                    }
                });
    }

    /**
     * 判断是否有技能编码为ST040101的技能
     */
    private boolean cheakSkill(ArrayList<UserSkillsInfo> data) {
        // Returns true when any skill of any entry has the code "ST040101". The break only leaves
        // the inner loop, but the result stays true, and null lists or null skill lists count as
        // no match.
        boolean isQuanKe = false;

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getSkills() != null) {
                    for (int j = 0; j < data.get(i).getSkills().size(); j++) {
                        if ("ST040101".equals(((UserSkillsInfo.SkillsInfo) data.get(i).getSkills().get(j)).getSkillCode())) {
                            isQuanKe = true;
                            break;
                        }
                    }
                }
            }
        }

        return isQuanKe;
    }

    /**
     * Makes the same check over a flat skill list and stops at the first match. A null list gives
     * false.
     */
    private boolean cheakProject(ArrayList<UserSkillsInfo.SkillsInfo> data) {
        boolean isQuanKe = false;

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if ("ST040101".equals(data.get(i).getSkillCode())) {
                    isQuanKe = true;
                    break;
                }
            }
        }

        return isQuanKe;
    }
}
