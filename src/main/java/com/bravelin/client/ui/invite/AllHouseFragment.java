/*
 * Shows a paged list of houses under a header that counts houses moved in and not moved in, with a
 * collapsible filter panel of area, status and service chips. The first page is requested when the
 * view is created. Replies come back through the handler, which updates the header counts and the
 * progress ring, appends rows to the adapter and stores the last house id as the cursor for the
 * next page. Chip clicks store filter codes in fields and do not reload the list; the confirm
 * button resets paging and requests the list with those codes. The panel's open state lives in
 * isOpen and is toggled by the confirm button or an event bus message. When the fragment is hidden
 * in the pager, the panel is closed at once without animation.
 */
package com.bravelin.client.ui.invite;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.source.RecommendHouseListSource;
import com.bravelin.client.model.source.RegisterAreaQuerySource;
import com.bravelin.client.model.user.RecommendHouseListParamter;
import com.bravelin.client.model.user.RecommendHouseListResult;
import com.bravelin.client.model.user.RegisterAreaQueryParamter;
import com.bravelin.client.model.user.RegisterAreaQueryResult;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewServiceParamter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewServiceResult;
import com.bravelin.client.ui.invite.view.CircleProgress;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;
import com.bravelin.client.ui.user.AllHouseInfoAdapter;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.view.FlowLayout;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllHouseFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Root of the inflated layout; setUserVisibleHint acts only once this has been set.
     */
    private View mView;
    private XListView lv_not_in;
    private RelativeLayout rl_filter_all;
    private FlowLayout fl_server_area;
    /**
     * Rows shown by the adapter; after the first page it is the same list object the adapter was
     * built with, and later pages are appended to it.
     */
    private List<RecommendHouseListResult.Data> mDatas;
    private ArrayList<SignAreaQueryResult.SignAreaQuery> allVerifySkills;
    /**
     * True while the filter panel is expanded; every toggle path flips it together with the arrow
     * rotation and the panel height.
     */
    private boolean isOpen = false;
    /**
     * Page size sent with each request; it is also parsed to decide whether another page may
     * exist.
     */
    private static final String PAGESIZE = "20";
    private FlowLayout fl_status;
    private FlowLayout fl_house;
    private ImageView iv_arrow;
    /**
     * Paging cursor: the house id of the last loaded row, or empty to request from the start.
     */
    private String lastID = "";
    /**
     * Filter codes sent with the next list request; empty strings are sent for the all choices.
     */
    private String areaCode = "";
    private String statusCode = "";
    private String houseStartus = "";
    private View emptyView;
    private View headerView;
    private TextView btn_sure;
    private CircleProgress circle_progress_bar;
    private TextView tv_pass_house_no;
    private TextView tv_pass_house_yes;
    private List<Status> statusList = new ArrayList<>();
    private List<Status> houseStatusList = new ArrayList<>();
    /**
     * Position of the selected area chip in allVerifySkills, where -1 is the leading all chip; its
     * child index in the flow layout is one more.
     */
    private int areaCurrentIndex = -1;
    /**
     * Positions of the selected status and service chips; both default to 0, the first chip, which
     * is drawn as selected when built.
     */
    private int statusCurrentIndex;
    private int houseStartusIndex;


    private View v_translucence;
    private AllHouseInfoAdapter adapter;

    /**
     * Builds the views, fills the fixed status lists and starts the first page request and the
     * project list request. It then collapses the filter panel to zero height before registering
     * on the event bus.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_allhouse, null);
        headerView = inflater.inflate(R.layout.allhouse_header_layout1, null);

        initView();

        initData();
        setFilterParams(0);
        registerEventBus();
        return mView;
    }

    /**
     * viewpage滑动事件
     */
    public void onViewPagerChange() {
        // Collapses the panel at once rather than animating, so a page swiped away does not stay
        // covered by the open filter and its dimming layer; the isOpen check keeps the arrow from
        // rotating when the panel is already closed.
        if (isVisible() && isOpen) {
            setFilterParams(0);

            v_translucence.setVisibility(View.GONE);

            doArrowAnimator(180, 0);
            isOpen = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean b) {
        super.setUserVisibleHint(b);
        // The hint can arrive before onCreateView, when no views exist yet, so it waits until
        // mView is set.
        if (!b && mView != null) {
            onViewPagerChange();
        }
    }

    /**
     * Looks up the views and wires the confirm button and the pull-to-refresh callbacks to this
     * fragment.
     */
    private void initView() {
        emptyView = mView.findViewById(R.id.view_empty);
        lv_not_in = (XListView) mView.findViewById(R.id.lv_not_in);
        rl_filter_all = (RelativeLayout) mView.findViewById(R.id.rl_filter_all);
        v_translucence = mView.findViewById(R.id.v_translucence);
        fl_server_area = (FlowLayout) mView.findViewById(R.id.fl_server_area);
        fl_status = (FlowLayout) mView.findViewById(R.id.fl_status);
        fl_house = (FlowLayout) mView.findViewById(R.id.fl_house);

        iv_arrow = (ImageView) mView.findViewById(R.id.iv_arrow);

        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);
        // The header with the counts and the progress ring is inflated separately and added to the
        // list as its header, so its views are looked up in headerView, not in mView.
        circle_progress_bar = (CircleProgress) headerView.findViewById(R.id.circle_progress_bar);
        tv_pass_house_no = (TextView) headerView.findViewById(R.id.tv_pass_house_no);
        tv_pass_house_yes = (TextView) headerView.findViewById(R.id.tv_pass_house_yes);

        btn_sure.setOnClickListener(listener);
        lv_not_in.setXListViewListener(this);
        // Text shown by the list itself when it has no rows.
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.greyA));

        tv.setText(getString(R.string.empty_not_in_data));
        lv_not_in.setEmptyView(tv);
        lv_not_in.addHeaderView(headerView);
        TextView tvCustomerCurrent = new TextView(getActivity());
        tvCustomerCurrent.setGravity(Gravity.CENTER);
        tvCustomerCurrent.setTextColor(getResources().getColor(R.color.greyA));

        tvCustomerCurrent.setText(getString(R.string.empty_not_in_data));
        lv_not_in.setEmptyView(tvCustomerCurrent);
    }

    /**
     * Attached only to the confirm button, so a click toggles the panel, closing it when it is
     * open. It then applies the filters: paging is reset, other listeners are told through an
     * InvitingEvent, and the first page is requested with the current codes.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onClickPopowindow();
            if (view.getId() == R.id.btn_sure) {
                lastID = "";
                if (adapter != null) {
                    adapter.delData();
                }
                EventBus.getDefault().post(new InvitingEvent("activity"));
                getListData();
            }
        }
    };

    private void onClickPopowindow() {
        // Measuring with 0 specs (unspecified mode) gives the content's natural height even while
        // the layout height is 0; a panel whose chips need 400 px measures 400 here.
        rl_filter_all.measure(0, 0);
        int height = rl_filter_all.getMeasuredHeight();
        if (isOpen) {
            doArrowAnimator(180, 0);
            doAnimator(height, 0);
            v_translucence.setVisibility(View.GONE);

        } else {
            doArrowAnimator(0, 180);
            doAnimator(0, height);
            v_translucence.setVisibility(View.VISIBLE);
        }
        // Flipped after the animations start, so isOpen describes the state being animated to.
        isOpen = !isOpen;
    }

    private void initData() {
        // The status lists are filled first because setChildView builds the status and service
        // chips from them when the project list reply arrives.
        addStateData();
        getListData();
        laodSkill();
    }


    /**
     * Chip label paired with the code sent to the server when that chip is picked.
     */
    public class Status {
        public String string;
        public String code;

        public Status(String s, String code) {
            this.string = s;
            this.code = code;
        }
    }

    private void addStateData() {
        // Order matters: index 0 is the all entry with an empty code, and it is the chip drawn as
        // preselected.
        Status allS = new Status("全部", "");
        Status yjjS = new Status("已进驻", "01");
        Status wjjS = new Status("未进驻", "00");

        statusList.add(allS);
        statusList.add(yjjS);
        statusList.add(wjjS);

        // Service chips: the all entry with an empty code, and an entry whose code is sent as
        // showRegionFlag.
        Status allH = new Status("全部", "");
        Status wdfwS = new Status("我的服务", "myGrid");
        houseStatusList.add(allH);
        houseStatusList.add(wdfwS);

    }

    private void getSkillQueryData() {
        RegisterAreaQueryParamter paramter = new RegisterAreaQueryParamter();
        paramter.setStatus("02");
        BraveLinApplication.Instance().dispatch(new RegisterAreaQuerySource(2, handler, paramter));
    }

    /**
     * 获取推荐房屋列表List<RecommendHouseListResult.Data>
     */
    private void getListData() {
        // Shows the loading dialog, which initNewRecommendUserListData closes. Filters are read
        // from the fields as they are at call time, and the reply reaches handler with what 1.
        loadingDialog.showDialog();
        RecommendHouseListParamter paramter = new RecommendHouseListParamter();
        paramter.setId(lastID);
        paramter.setPageSize(PAGESIZE);
        paramter.setProjectCode(areaCode);
        paramter.setFromDate("");
        paramter.setToDate("");
        paramter.setShowRegionFlag(houseStartus);
        paramter.setStatus(statusCode);
        BraveLinApplication.Instance().dispatch(new RecommendHouseListSource(1, handler, paramter));
    }

    /**
     * Routes request replies by their what code: 1 for the house list, 2 for the area query; other
     * codes are ignored.
     */
    private final Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initNewRecommendUserListData((RecommendHouseListResult) msg.obj);
                    break;
                case 2:
                    initRegisterAreaQueryData((RegisterAreaQueryResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private void initRegisterAreaQueryData(RegisterAreaQueryResult result) {
    }

    /**
     * 处理推荐房屋列表数据
     */
    private void initNewRecommendUserListData(RecommendHouseListResult result) {
        // The dialog is closed before the detached check, so it never stays up after the fragment
        // leaves; the refresh and load-more indicators are stopped whatever the outcome.
        loadingDialog.closeDialog();
        if (getActivity() == null) {
            return;
        }

        lv_not_in.stopRefresh();
        lv_not_in.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            try {
                // 修改数量
                float count = Float.valueOf(result.getResult().getCount());  //总数量
                float registerCount = Float.valueOf(result.getResult().getRegisterCount());  //已注册数量
                int registerAfterSurplus = (int) (count - registerCount);

                String unoIn = "未进驻的房屋  " + registerAfterSurplus + "  户";
                String youIn = "已进驻的房屋  " + ((int) registerCount) + "  户";
                StringUtils.StringInterceptionChangeRed(tv_pass_house_no, unoIn, registerAfterSurplus + "", Color.parseColor("#FF226fff"));
                StringUtils.StringInterceptionChangeRed(tv_pass_house_yes, youIn, ((int) registerCount) + "", Color.parseColor("#FF226fff"));
                int yv = (int) Math.rint(registerCount / count * 100);
                String str_y_v = yv + "";
                circle_progress_bar.setValue(Float.parseFloat(str_y_v));
            } catch (Exception e) {
                tv_pass_house_no.setText("未知");
                tv_pass_house_yes.setText("未知");
            }

            // The first reply creates the adapter around the reply's own list, which becomes
            // mDatas; later replies, including those after a refresh, are appended to mDatas and
            // handed back to the adapter.
            if (adapter == null) {
                mDatas = result.getResult().getData();
                adapter = new AllHouseInfoAdapter(getActivity(), mDatas);
                lv_not_in.setAdapter(adapter);
            } else {
                mDatas.addAll(result.getResult().getData());
                adapter.setList(mDatas);
            }
            // Load more stays enabled only when the loaded total is a positive multiple of 20,
            // taken as a full last page: 40 rows enables it, while 47 or 0 rows disables it.
            if (mDatas.size() % Integer.parseInt(PAGESIZE) != 0 || mDatas.size() == 0) {
                lv_not_in.setPullLoadEnable(false);
            } else if (mDatas.size() == 0) {
                lv_not_in.setPullLoadEnable(false);
            } else {
                lv_not_in.setPullLoadEnable(true);
            }
            // Toggles the layout's own empty view, which is separate from the list's empty text.
            if (mDatas != null && mDatas.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

            if (mDatas.size() > 0) {
                // The last row's house id becomes the cursor, so onLoadMore continues after it;
                // the cursor keeps its old value when nothing is loaded.
                lastID = mDatas.get(mDatas.size() - 1).getHouseId();
            }
        } else {
            // On an error code the list and the header keep their previous contents and only a
            // toast is shown.
            showToast(result.getDesc(), result.getCode());
        }
    }


    /**
     * Animates the panel height between start and end, resizing it every frame through
     * setFilterParams. The duration is a fifth of whichever end is the nonzero height, so a 400 px
     * panel opens and closes in 80 ms.
     */
    private void doAnimator(int start, int end) {
        int duration = start > 0 ? start / 5 : end / 5;
        LogUtil.i("animator time:" + duration);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateInterpolator(0.6f));
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                setFilterParams(animatedValue);
            }
        });
    }

    /**
     * 动态设置View的高度
     *
     * @param height 高度
     */
    public void setFilterParams(int height) {
        // Writes the height straight into the existing layout params; 0 hides the panel
        // completely.
        LayoutParams volleyErrorParams = rl_filter_all.getLayoutParams();
        volleyErrorParams.height = height;
        rl_filter_all.setLayoutParams(volleyErrorParams);
    }

    /**
     * Every status and area chip shares the same margins, given in raw pixels. An open panel is
     * then measured again and resized, because its height was taken before these chips existed.
     */
    private void setChildView(ArrayList<SignAreaQueryResult.SignAreaQuery> allVerifySkills) {
        MarginLayoutParams paramsMargin = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        paramsMargin.leftMargin = 10;
        paramsMargin.rightMargin = 10;
        paramsMargin.topMargin = 5;
        paramsMargin.bottomMargin = 10;
        initStatus(paramsMargin);
        initArea(allVerifySkills, paramsMargin);
        initHouse(true);
        if (isOpen) {
            rl_filter_all.measure(0, 0);
            int listHeight = rl_filter_all.getMeasuredHeight();
            setFilterParams(listHeight);
        }
    }

    /**
     * The loop starts at -1 to put an all chip first, so chip i sits at child i + 1;
     * resetChildViewColor is called with hasAll true to apply that offset. The all chip starts
     * selected, matching areaCurrentIndex -1.
     */
    private void initArea(final ArrayList<SignAreaQueryResult.SignAreaQuery> allVerifySkills, MarginLayoutParams paramsMargin) {
        for (int i = -1; i < allVerifySkills.size(); i++) {
            final int index = i;
            final TextView view = createTextView();
            if (view == null) {
                break;
            }
            view.setText(i < 0 ? "全部" : allVerifySkills.get(i).getRegionName());
            if (i < 0) {
                view.setBackgroundResource(R.drawable.bg_textview_checked);
                view.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            fl_server_area.addView(view, paramsMargin);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking an area clears the service choice: the old area and service chips
                    // lose their highlight, houseStartus is emptied, and the service row is
                    // rebuilt below with its first chip selected.
                    resetChildViewColor(true, areaCurrentIndex, fl_server_area);
                    resetChildViewColor(false, houseStartusIndex, fl_house);
                    houseStartus = "";
                    view.setBackgroundResource(R.drawable.bg_textview_checked);
                    view.setTextColor(getActivity().getResources().getColor(R.color.red));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // All areas means an empty project code and an enabled service row. A specific
                    // area asks the server whether it has service grids before that row is
                    // enabled. No list request is made here; the confirm button sends it.
                    if (index < 0) {
                        areaCode = "";
                        initHouse(true);
                    } else {
                        areaCode = allVerifySkills.get(index).getRegionCode();
                        getServiceStatus(areaCode);
                    }
                    areaCurrentIndex = index;

                }
            });
        }
    }

    /**
     * Asks the grid list endpoint about the project code. A non-empty result list enables the
     * service chips, while an empty or missing one rebuilds them disabled. On failure the row is
     * left as it was.
     */
    private void getServiceStatus(String role) {
        CustomerInterviewServiceParamter serviceParamter = new CustomerInterviewServiceParamter();
        serviceParamter.setProjectCode(role);
        doPost("bravelin/housekeeper/getGridList.do",
                serviceParamter, false,
                CustomerInterviewServiceResult.class, new NewHttpListener<CustomerInterviewServiceResult>(CustomerInterviewServiceResult.class) {
                    @Override
                    public void onSucceed(CustomerInterviewServiceResult loginResult) {


                        if (loginResult != null && loginResult.getResult() != null && loginResult.getResult().size() > 0) {
                            initHouse(true);
                        } else {
                            initHouse(false);
                        }
                    }

                    @Override
                    public void onFailed(CustomerInterviewServiceResult loginResult) {

                    }
                });
    }

    /**
     * Rebuilds the service row from houseStatusList and resets the selection to the first chip.
     * When haveService is false, each chip is disabled and drawn at half opacity so it can't be
     * clicked; the first chip still gets the checked background but keeps the default text colour.
     */
    private void initHouse(boolean haveService) {
        MarginLayoutParams paramsMargin = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        paramsMargin.leftMargin = 10;
        paramsMargin.rightMargin = 10;
        paramsMargin.topMargin = 5;
        paramsMargin.bottomMargin = 10;
        if (getActivity() == null) {
            return;
        }
        // Old chips are removed first because this runs again for each area click.
        fl_house.removeAllViews();
        houseStartusIndex = 0;
        for (int i = 0; i < houseStatusList.size(); i++) {
            final int finalI = i;
            final TextView view = createTextView();
            if (view == null) {
                break;
            }
            view.setEnabled(haveService);
            view.setAlpha(haveService?1.0f:0.5f);
            view.setText(houseStatusList.get(i).string);

            fl_house.addView(view, paramsMargin);

            if (i == 0) {
                view.setBackgroundResource(R.drawable.bg_textview_checked);
                if (haveService) {
                    view.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the highlight from the previous choice by its index before
                    // highlighting this one; this row has no extra all chip, so no offset is
                    // applied.
                    resetChildViewColor(false, houseStartusIndex, fl_house);
                    view.setBackgroundResource(R.drawable.bg_textview_checked);
                    view.setTextColor(getActivity().getResources().getColor(R.color.red));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    houseStartus = houseStatusList.get(finalI).code;
                    houseStartusIndex = finalI;
                }
            });
        }
    }

    /**
     * Adds one chip per status entry and draws the first as selected, matching the default
     * statusCurrentIndex 0. A click stores that entry's code in statusCode for the next request.
     */
    private void initStatus(MarginLayoutParams paramsMargin) {
        if (getActivity() == null) {
            return;
        }
        for (int i = 0; i < statusList.size(); i++) {
            final int finalI = i;
            final TextView view = createTextView();
            if (view == null) {
                break;
            }
            view.setText(statusList.get(i).string);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.bg_textview_checked);
                view.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            fl_status.addView(view, paramsMargin);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetChildViewColor(false, statusCurrentIndex, fl_status);
                    view.setBackgroundResource(R.drawable.bg_textview_checked);
                    view.setTextColor(getActivity().getResources().getColor(R.color.red));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    statusCode = statusList.get(finalI).code;
                    statusCurrentIndex = finalI;
                }
            });
        }
    }

    /**
     * Builds an unselected 12 sp chip; it returns null once the fragment is detached, and each
     * builder loop stops at that point.
     */
    private TextView createTextView() {
        if (getActivity() == null) {
            return null;
        }
        TextView view = new TextView(getActivity());
        view.setTextColor(getActivity().getResources().getColor(R.color.black_3));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setBackgroundResource(R.drawable.bg_textview_unchecked);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Restores the unselected look of the chip at index, shifted by one when the row starts with
     * an extra all chip. The text size is left alone because selection sets the same 12 sp used at
     * creation.
     */
    private void resetChildViewColor(boolean hasAll, int index, FlowLayout fl) {
        TextView child = (TextView) fl.getChildAt(hasAll ? (index + 1) : index);
        child.setBackgroundResource(R.drawable.bg_textview_unchecked);
        child.setTextColor(getActivity().getResources().getColor(R.color.black_3));
    }

    /**
     * 旋转筛选栏的箭头
     *
     * @param start 开始角度
     * @param end   结束角度
     */
    public void doArrowAnimator(int start, int end) {
        ObjectAnimator.ofFloat(iv_arrow, "rotation", start, end).start();
    }

    /**
     * Pull to refresh restarts paging from an empty cursor; the adapter is kept, so the reply goes
     * through the append branch.
     */
    @Override
    public void onRefresh() {
        lastID = "";
        if (adapter != null) {
            adapter.delData();
        }
        getListData();
    }

    /**
     * Requests the page after lastID with the current filters.
     */
    @Override
    public void onLoadMore() {
        getListData();
    }

    /**
     * Guarded because EventBus rejects registering the same subscriber twice, and onCreateView can
     * run again for a new view.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Dropping the adapter and the cursor makes a recreated view start from the first page with a
     * fresh adapter, through the first-reply branch.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        adapter = null;
        lastID = "";
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because it touches views. Only the allfragment message toggles
     * the panel, so the activity message this fragment posts is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(InvitingEvent event) {
        if (event.getMsg().equals("allfragment")) {
            onClickPopowindow();
        }
    }


    /**
     * Fetches the project list for a fixed function code. A non-null list is kept in
     * allVerifySkills and turned into the filter chips, and the ll_allhouse container is shown. A
     * null list or a failure leaves the chips unbuilt.
     */
    public void laodSkill() {
        doPost(BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do"),
                new getProjectsByCodeParam(BraveLinApplication.fixCommonFunctionCode("gk015")),
                false, SignAreaQueryResult.class, new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
                    @Override
                    public void onSucceed(SignAreaQueryResult result) {
                        if (result.getResult() == null) {
                            return;
                        }
                        allVerifySkills = result.getResult();
                        setChildView(allVerifySkills);
                        mView.findViewById(R.id.ll_allhouse).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed(SignAreaQueryResult result) {

                    }
                });

    }
}
