/*
 * Shows service staff in two lists split by work status, with a keyword search overlay on top.
 * initData sends two requests through searchCommunityByKeyword: status "01" under index 1 and "00"
 * under index 2. Each reply returns on myHandler, whose what value routes it to the matching init
 * method; that method stores the list, feeds its adapter and sets empty_view for the tab on show.
 * The tab state is held in lookUserListState and needSkillAssign, which onHomeClick and
 * onServiceClick change together. Typing in et_search sends index-3 requests whose replies fill
 * lv_search_data, and onSearchClick and back animate the overlay in and out using the offsets
 * saved in x and y.
 */
package com.bravelin.client.ui.mission;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.UserListSource;
import com.bravelin.client.model.user.UserListParamter;
import com.bravelin.client.model.user.UserListResult;
import com.bravelin.client.model.user.UserListResult.UserList;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.StaffDetailActivity;
import com.bravelin.client.util.KeyboardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 查看全部服务人员状态
 */
public class LookStaffStateActivity extends BaseActivity {

    private EditText et_search;
    private TextView tv_select_search;
    private RelativeLayout ll_search_layout;
    private View rl_main, empty_view, tv_search;
    private SwipeMenuListView lv_search_data, lv_nearby_data, lv_nearby_data_all;
    private LookStaffStateAdapter searchAdapter, atWorkAdapter, restInAdapter;

    /**
     * Backing lists for the three adapters. They stay null until a reply stores them, so every
     * reader checks for null first.
     */
    private List<UserList> searchList, atWorkUserList, restInUserList;

    /**
     * True while the search overlay is up. onKeyDown uses it to make the back key close the
     * overlay.
     */
    private boolean isSearchArea = false;
    /**
     * Holds the text sent by the latest keyword request; it is written on each non-empty edit.
     */
    private String lastKeyword = "";

    /**
     * Top of the tapped view within its parent. onSearchClick slides rl_main up by y and back
     * slides it down by the same amount.
     */
    private float y;
    /**
     * Slide distance for tv_search: its x position less DeviceUtils.dip2px(this, 5). back reuses
     * it to animate tv_search home.
     */
    private float x;

    /**
     * True for the "01" tab and false for the "00" tab. goToActivity reads it to choose which
     * status list a tap indexes.
     */
    private boolean needSkillAssign = true;
    /**
     * Status code of the tab on show. It starts at "01", matching needSkillAssign true, and the
     * two change only together.
     */
    private String lookUserListState = "01";
    private TextView tv_home, tv_service;
    private TextView tv_home_line, tv_service_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.view_staffstate_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_select_search = (TextView) findViewById(R.id.tv_select_search);
        ll_search_layout = (RelativeLayout) findViewById(R.id.ll_search_layout);
        et_search = (EditText) findViewById(R.id.et_search);
        rl_main = findViewById(R.id.rl_main);
        empty_view = findViewById(R.id.empty_view);
        tv_search = findViewById(R.id.tv_search);
        lv_search_data = (SwipeMenuListView) findViewById(R.id.lv_search_data);
        lv_nearby_data = (SwipeMenuListView) findViewById(R.id.lv_nearby_data);
        lv_nearby_data_all = (SwipeMenuListView) findViewById(R.id.lv_nearby_data_all);

        // Both status adapters start on whatever the fields hold, which is null on a fresh start.
        // The adapter counts null as zero rows, and the reply handlers swap data in later through
        // setDataList.
        restInAdapter = new LookStaffStateAdapter(this, restInUserList);
        lv_nearby_data_all.setAdapter(restInAdapter);
        lv_nearby_data_all.setOnItemClickListener(itemClickListener);

        atWorkAdapter = new LookStaffStateAdapter(this, atWorkUserList);
        lv_nearby_data.setAdapter(atWorkAdapter);
        lv_nearby_data.setOnItemClickListener(itemClickListener);

        // The search list gets its adapter only when a search reply arrives, in
        // initSearchCommunityResult.
        lv_search_data.setOnItemClickListener(itemClickListener);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves text sends an index-3 request. An emptied field sends
                // nothing and instead calls setNearbyDataVisibility, which hides the result list
                // and the no-match hint.
                if (et_search.getText().toString().length() > 0) {
                    lastKeyword = et_search.getText().toString();
                    searchCommunityByKeyword(3, "", lastKeyword);
                } else {
                    setNearbyDataVisibility(View.VISIBLE);
                }
            }
        });

        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_home.setText("工作中");
        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_service.setText("休息中");

        tv_home_line = (TextView) findViewById(R.id.tv_home_line);
        tv_service_line = (TextView) findViewById(R.id.tv_service_line);

    }

    @Override
    public void initData() {
        setTitle("服务人员状态");
        MobclickAgent.onEvent(this, "Module007_Enter");
        // Both lists load at once: "01" under what=1 and "00" under what=2. The replies can land
        // in either order, and each handler touches empty_view only when its own status is the
        // current tab.
        searchCommunityByKeyword(1, "01", "");
        searchCommunityByKeyword(2, "00", "");
        initList();
        empty_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retries with whichever status the current tab holds, under that tab's index.
                searchCommunityByKeyword("00".equals(lookUserListState) ? 2 : 1, lookUserListState, "");
            }
        });
    }

    /**
     * dp或者dip转化为px
     *
     * @param dpValue
     * @return
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. At density 2.0, 90dp gives 90 * 2 + 0.5 = 180.5, which the
        // cast cuts to 180.
        return (int) (dpValue * scale + 0.5f);
    }

    private void initList() {

        // One creator is shared by all three lists, so every row gets the same single item at
        // index 0. menuItemClickListener maps that item to the detail screen.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(getResources().getDrawable(R.drawable.swipe_menu_bg_green));
                openItem.setWidth(dp2px(90));
                openItem.setTitle("查看详情");
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };

        lv_nearby_data.setMenuCreator(creator);
        lv_search_data.setMenuCreator(creator);
        lv_nearby_data.setOnMenuItemClickListener(menuItemClickListener);
        lv_search_data.setOnMenuItemClickListener(menuItemClickListener);

        lv_nearby_data_all.setMenuCreator(creator);
        lv_nearby_data_all.setOnMenuItemClickListener(menuItemClickListener);
    }

    /**
     * Row taps and the swipe item both end in goToActivity with the list position.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            goToActivity(position);
        }
    };

    SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                    goToActivity(position);
                    break;
            }
            return false;
        }
    };

    /**
     * 跳转到服务人员详情
     *
     * @param position
     */
    private void goToActivity(int position) {
        // The source list is picked by which view is visible. Search results come first when
        // view_search_result shows; otherwise needSkillAssign picks the status tab. A null list or
        // an out-of-range position ends the method without starting anything.
        if (findViewById(R.id.view_search_result).getVisibility() == View.VISIBLE) {
            if (searchList == null) {
                return;
            }
            if (position < 0 || position >= searchList.size()) {
                return;
            }
            startActivity(new Intent(LookStaffStateActivity.this, StaffDetailActivity.class).putExtra("ProjectCode", "").putExtra("UserId", searchList.get(position - lv_search_data.getHeaderViewsCount()).getEmployeeId()));
        } else {

            if (needSkillAssign) {
                if (atWorkUserList == null) {
                    return;
                }
                if (position < 0 || position >= atWorkUserList.size()) {
                    return;
                }
                startActivity(new Intent(LookStaffStateActivity.this, StaffDetailActivity.class).putExtra("ProjectCode", "").putExtra("UserId", atWorkUserList.get(position - lv_search_data.getHeaderViewsCount()).getEmployeeId()));
            } else {
                if (restInUserList == null) {
                    return;
                }
                if (position < 0 || position >= restInUserList.size()) {
                    return;
                }
                startActivity(new Intent(LookStaffStateActivity.this, StaffDetailActivity.class).putExtra("ProjectCode", "").putExtra("UserId", restInUserList.get(position - lv_search_data.getHeaderViewsCount()).getEmployeeId()));
            }

        }
    }

    /**
     * Stores a what=1 reply. A null result body resets the list to empty and shows empty_view
     * whatever tab is on show; otherwise empty_view changes only while "01" is current. An empty
     * reply with atWorkUserList still null becomes a fresh empty list and leaves the adapter
     * alone. Any other reply is stored and pushed to the adapter. A failure shows the server's
     * description in a toast.
     */
    private void initatWorkUserListResult(UserListResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() == null) {
                atWorkUserList = new ArrayList<UserListResult.UserList>();
                empty_view.setVisibility(View.VISIBLE);
                return;
            }
            if ("01".equals(lookUserListState)) {
                if (result.getResult().size() < 1) {
                    empty_view.setVisibility(View.VISIBLE);
                } else {
                    empty_view.setVisibility(View.GONE);
                }
            }

            if (result.getResult().size() < 1 && atWorkUserList == null) {
                atWorkUserList = new ArrayList<UserListResult.UserList>();
            } else {
                atWorkUserList = result.getResult();
                atWorkAdapter.setDataList(atWorkUserList);
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Mirrors initatWorkUserListResult for what=2 replies and the "00" tab, using restInUserList
     * and restInAdapter.
     */
    private void initrestInUserListResult(UserListResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() == null) {
                restInUserList = new ArrayList<UserListResult.UserList>();
                empty_view.setVisibility(View.VISIBLE);
                return;
            }
            if ("00".equals(lookUserListState)) {
                if (result.getResult().size() < 1) {
                    empty_view.setVisibility(View.VISIBLE);
                } else {
                    empty_view.setVisibility(View.GONE);
                }
            }
            if (result.getResult().size() < 1 && restInUserList == null) {
                restInUserList = new ArrayList<UserListResult.UserList>();
            } else {
                restInUserList = result.getResult();
                restInAdapter.setDataList(restInUserList);
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 查询服务人员列表
     *
     * @param index      结果消息类型
     * @param workStatus 工作状态
     * @param keyword    搜索关键词
     */
    public void searchCommunityByKeyword(int index, String workStatus, String keyword) {
        // A blank status or keyword leaves that field unset on the request. So index 3 searches by
        // keyword alone, and indexes 1 and 2 search by status alone.
        UserListParamter mUserListParamter = new UserListParamter();
        if (!TextUtils.isEmpty(workStatus)) {
            mUserListParamter.setWorkStatus(workStatus);
        }
        if (!TextUtils.isEmpty(keyword)) {
            mUserListParamter.setKeyWord(keyword);
        }
        // The request runs asynchronously, and its result comes back through myHandler. A keyword
        // reply is passed on only while the field still holds that keyword.
        final String requestKeyword = keyword;
        // Example: typing "ab" sends requests for "a" and then "ab". If the "a" reply lands while
        // the field reads "ab", it fails the TextUtils.equals check and never reaches
        // initSearchCommunityResult.
        Handler handler = index != 3 ? myHandler : new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (TextUtils.equals(requestKeyword, et_search.getText().toString())) {
                    myHandler.handleMessage(msg);
                }
            }
        };
        BraveLinApplication.Instance().dispatch(new UserListSource(index, handler, mUserListParamter));
    }

    /**
     * Shared by every request. It is built with no Looper argument, so it binds to the looper of
     * the thread creating the activity and handles messages there. Each handled case casts msg.obj
     * to UserListResult, and what values other than 1, 2 and 3 are ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    UserListResult atWorkUserListResult = (UserListResult) msg.obj;
                    initatWorkUserListResult(atWorkUserListResult);
                    break;
                case 2:
                    UserListResult restInUserListResult = (UserListResult) msg.obj;
                    initrestInUserListResult(restInUserListResult);
                    break;
                case 3:
                    UserListResult searchUserListResult = (UserListResult) msg.obj;
                    initSearchCommunityResult(searchUserListResult);
                    break;
            }
        }
    };

    /**
     * 点击搜索
     */
    public void onSearchClick(View v) {

        y = v.getY();
        x = tv_search.getX() - DeviceUtils.dip2px(this, 5);

        TranslateAnimation an = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        an.setDuration(200);
        // setFillAfter holds tv_search at its shifted spot after the slide; back clears that
        // animation later.
        an.setFillAfter(true);
        an.setInterpolator(new OvershootInterpolator());
        an.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Second stage, started when the first slide ends: the cover appears and rl_main
                // slides up by y over 500 ms.
                findViewById(R.id.v_cover).setVisibility(View.VISIBLE);
                TranslateAnimation an = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -y);
                an.setInterpolator(new OvershootInterpolator());
                an.setDuration(500);
                an.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the field fires afterTextChanged with empty text, which resets
                        // the no-match view. resetMainView(-y) then makes the animated shift real
                        // as a negative top margin, since a view animation moves only the drawing.
                        et_search.setText("");
                        findViewById(R.id.view_nearby_data).setVisibility(View.GONE);
                        findViewById(R.id.view_search_result).setVisibility(View.VISIBLE);
                        findViewById(R.id.bs_titlebar).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
                        isSearchArea = true;
                        resetMainView(-(int) y);
                        et_search.requestFocus();
                        KeyboardUtil.showInputMethod(LookStaffStateActivity.this, getCurrentFocus());
                    }
                });
                rl_main.startAnimation(an);
            }
        });
        tv_search.startAnimation(an);
    }

    /**
     * Clears any running or filled animation on rl_main, then writes the margin into its existing
     * params. rl_main must sit in a RelativeLayout, or the cast fails.
     */
    private void resetMainView(int topMargin) {
        rl_main.clearAnimation();
        ((RelativeLayout.LayoutParams) rl_main.getLayoutParams()).topMargin = topMargin;

    }

    /**
     * A failed reply only shows a toast and keeps the old results. On success the search list is
     * replaced by the reply. An empty but non-null reply also shows ll_search_layout with the
     * current text. A null body leaves searchList null, which the adapter shows as no rows and
     * goToActivity ignores. A new adapter is built for every reply.
     */
    private void initSearchCommunityResult(UserListResult result) {
        if (result.getCode() != HttpCodes.SUCCESS) {
            showToast(result.getDesc(), result.getCode());
            return;
        }
        setNearbyDataVisibility(View.VISIBLE);
        if (searchList == null) {
            searchList = new ArrayList<UserListResult.UserList>();
        }
        if (result.getResult() != null && result.getResult().size() < 1) {
            ll_search_layout.setVisibility(View.VISIBLE);
            tv_select_search.setText(et_search.getText().toString());
        }
        searchList = result.getResult();
        searchAdapter = new LookStaffStateAdapter(LookStaffStateActivity.this, searchList);
        lv_search_data.setAdapter(searchAdapter);
        lv_search_data.setVisibility(View.VISIBLE);
    }

    /**
     * Only VISIBLE hides the search list and ll_search_layout; any other value changes
     * view_no_match alone.
     */
    private void setNearbyDataVisibility(int visibility) {
        findViewById(R.id.view_no_match).setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            lv_search_data.setVisibility(View.GONE);
            ll_search_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 返回
     */
    public void back() {
        tv_search.clearAnimation();
        rl_main.clearAnimation();
        findViewById(R.id.v_cover).setVisibility(View.GONE);
        // Reverses onSearchClick. rl_main still carries the -y margin, so sliding it down by y
        // brings it back to rest before resetMainView(0) makes that position real. tv_search then
        // slides from -x back to 0 over 200 ms. Both earlier animations are cleared first.
        TranslateAnimation an = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, y);
        an.setDuration(500);
        an.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                findViewById(R.id.bs_titlebar).setVisibility(View.GONE);
                findViewById(R.id.view_search_result).setVisibility(View.GONE);

                ll_search_layout.setVisibility(View.GONE);

                findViewById(R.id.view_nearby_data).setVisibility(View.VISIBLE);
                TranslateAnimation del_an = new TranslateAnimation(Animation.ABSOLUTE, -x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                del_an.setDuration(200);
                del_an.setFillAfter(true);
                del_an.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setNearbyDataVisibility(View.VISIBLE);
                    }
                });
                tv_search.startAnimation(del_an);

                isSearchArea = false;
                resetMainView(0);

            }
        });
        rl_main.startAnimation(an);
    }

    public void onCancelClick(View v) {
        back();
    }

    public void onCoverClick(View v) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is up, back closes it and returns false without calling super, so the
        // activity is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSearchArea) {
            back();
            isSearchArea = false;
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Selects the "01" tab. It sets both flags, recolours the labels and underlines, and, if
     * needed, slides lv_nearby_data in from above while lv_nearby_data_all slides out upward. It
     * then recomputes empty_view from the stored list.
     */
    public void onHomeClick(View v) {
        needSkillAssign = true;
        lookUserListState = "01";
        tv_home.setTextColor(getResources().getColor(R.color.title_background));
        tv_service.setTextColor(getResources().getColor(R.color.fff_list_bg_white));
        tv_home_line.setBackgroundColor(getResources().getColor(R.color.title_background));
        tv_service_line.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
        if (lv_nearby_data.getVisibility() != View.VISIBLE) {
            viewShowAction(lv_nearby_data);
            viewHiddenAction(lv_nearby_data_all);
        }

        resetEmpty();
    }

    /**
     * 设置空数据
     */
    private void resetEmpty() {
        // Reads only the stored lists and sends no request. A tab whose reply has not yet arrived
        // shows empty_view until its init handler runs.
        if ("00".equals(lookUserListState)) {
            if (restInUserList == null || restInUserList.size() < 1) {
                empty_view.setVisibility(View.VISIBLE);
            } else {
                empty_view.setVisibility(View.GONE);
            }
        } else if ("01".equals(lookUserListState)) {
            if (atWorkUserList == null || atWorkUserList.size() < 1) {
                empty_view.setVisibility(View.VISIBLE);
            } else {
                empty_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirror of onHomeClick for the "00" tab and lv_nearby_data_all.
     */
    public void onServiceClick(View v) {
        needSkillAssign = false;
        lookUserListState = "00";
        tv_home.setTextColor(getResources().getColor(R.color.fff_list_bg_white));
        tv_service.setTextColor(getResources().getColor(R.color.title_background));

        tv_home_line.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
        tv_service_line.setBackgroundColor(getResources().getColor(R.color.title_background));

        if (lv_nearby_data_all.getVisibility() != View.VISIBLE) {
            viewShowAction(lv_nearby_data_all);
            viewHiddenAction(lv_nearby_data);
        }
        resetEmpty();
    }

    private void viewShowAction(View v) {
        // Starts one parent height above its place and slides down over 500 ms; the view is made
        // visible at once.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(500);
        v.startAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    private void viewHiddenAction(View v) {
        // Slides the view up by one parent height over 500 ms and sets it GONE.
        TranslateAnimation dismiss = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
        dismiss.setDuration(500);
        v.startAnimation(dismiss);
        v.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, both keyed by the class name.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
