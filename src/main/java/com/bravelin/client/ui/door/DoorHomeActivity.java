/*
 * Shows a door-opening screen with a drop-down project picker above a two-page pager of Bluetooth
 * and pass-code pages. initData dispatches a project query whose reply comes back through the
 * handler and is filtered into statusList. That list feeds ProjectNameAdapter. When it is
 * non-empty, the first project sets the title, the static log project name and the pager's
 * fragments, and then the tabs are built. Choosing another project in the drop-down updates the
 * selection, title and log name, and announces the new project code over EventBus rather than
 * rebuilding the pager.
 */
package com.bravelin.client.ui.door;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.ui.base.BaseFragmentActivity;
import com.bravelin.client.ui.door.adapter.DoorHomeViewPageAdapter;
import com.bravelin.client.ui.door.adapter.ProjectNameAdapter;
import com.bravelin.client.ui.door.model.BluetoothEvent;
import com.bravelin.client.ui.door.sdktool.AddBluetoothLogUtil;
import com.bravelin.client.ui.houseguaranteeland.model.RegisterAreaAndSkillQueryParamter;
import com.bravelin.client.ui.houseguaranteeland.model.RegisterAreaAndSkillQueryResult;
import com.bravelin.client.ui.houseguaranteeland.model.RegisterAreaAndSkillQuerySource;
import com.bravelin.client.util.DensityUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoorHomeActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_door_home);
        tl_title = findViewById(R.id.tl_title);
        vp_view_pager = findViewById(R.id.vp_view_pager);
        lv_project_list = findViewById(R.id.lv_project_list);
        ly_project_list = findViewById(R.id.ly_project_list);
        tv_title = findViewById(R.id.tv_title);
        doorHomeViewPageAdapter = new DoorHomeViewPageAdapter(getSupportFragmentManager());
        projectNameAdapter = new ProjectNameAdapter(this);
        vp_view_pager.setAdapter(doorHomeViewPageAdapter);
        // Only two pages ever exist, so a limit of 2 keeps both fragments alive when switching
        // tabs.
        vp_view_pager.setOffscreenPageLimit(2);
        lv_project_list.setAdapter(projectNameAdapter);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set here
        // to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_title.setCompoundDrawables(null, null, drawable, null);
        tv_title.setCompoundDrawablePadding(DensityUtil.dip2px(DoorHomeActivity.this, 5));
        initListener();
    }


    @Override
    public void initData() {
        getSignArea();
    }

    private void initListener() {
        lv_project_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Despite its name, this is the row's index in the adapter after subtracting list
                // header rows; a negative value means a header was tapped.
                int headerViewsCount = position - lv_project_list.getHeaderViewsCount();
                if (headerViewsCount < 0) {
                    return;
                }
                Status item = projectNameAdapter.getItem(headerViewsCount);
                projectNameAdapter.setSelectItem(headerViewsCount);
                tv_title.setText(item.projectName);
                // Shared static field, so later Bluetooth log entries carry the newly picked
                // project's name.
                AddBluetoothLogUtil.PROJECT_NAME = item.projectName;
                ly_project_list.setVisibility(View.GONE);
                // Subscribers receive the chosen project code tagged "bluetoothEvent"; the pager
                // fragments created for the first project are not replaced here.
                EventBus.getDefault().post(new BluetoothEvent("bluetoothEvent", item.projectCode));
            }
        });
        // Tapping the title toggles the drop-down project list open or closed.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ly_project_list.getVisibility() == View.VISIBLE) {
                    ly_project_list.setVisibility(View.GONE);
                } else {
                    ly_project_list.setVisibility(View.VISIBLE);
                }
            }
        });
        // The container only receives taps while shown, so in practice tapping outside the list
        // rows closes the drop-down.
        ly_project_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ly_project_list.getVisibility() == View.VISIBLE) {
                    ly_project_list.setVisibility(View.GONE);
                } else {
                    ly_project_list.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getSignArea() {
        RegisterAreaAndSkillQueryParamter registerAreaAndSkillQueryParamter = new RegisterAreaAndSkillQueryParamter();
        // Requests only entries with status "02"; the result is filtered on the same value again
        // when it arrives.
        registerAreaAndSkillQueryParamter.setStatus("02");
        // The reply is delivered to handler, which acts only on messages whose what is 1.
        BraveLinApplication.Instance().dispatch(new RegisterAreaAndSkillQuerySource(1, handler, registerAreaAndSkillQueryParamter));
    }

    private void initUserCheackSkillsResult(RegisterAreaAndSkillQueryResult result) {
        // A non-success code shows the server's description and stops; a null result skips both
        // branches and leaves the screen empty.
        if (result != null && result.getCode() != HttpCodes.SUCCESS) {
            showToast(result.getDesc(), result.getCode());
            return;
        }
        if (result != null && result.getResult() != null) {
            for (int i = 0; i < result.getResult().size(); i++) {
                if ("02".equals(result.getResult().get(i).getStatus())) {
                    // Appends to statusList without clearing it; the adapter receives this same
                    // list object.
                    statusList.add(new Status(result.getResult().get(i).getProjectName(), result.getResult().get(i).getProjectCode()));
                }
            }
            projectNameAdapter.setData(statusList);
            // With no matching project, the title, pager and tabs stay unset and the pager has
            // zero pages.
            if (statusList.size() > 0) {
                setTitle(statusList.get(0).projectName);
                AddBluetoothLogUtil.PROJECT_NAME = statusList.get(0).projectName;
                doorHomeViewPageAdapter.setFragmentsDatas(statusList.get(0).projectCode);
                initTabLayout();
            }
        }
    }

    /**
     * Must run after setFragmentsDatas, because setupWithViewPager creates one tab per pager page
     * and getTabAt(i) needs both pages to exist.
     */
    private void initTabLayout() {
        List<String> mTitle = new ArrayList<>();
        mTitle.add("蓝牙开门");
        mTitle.add("通行码开门");
        tl_title.setTabMode(TabLayout.MODE_FIXED);
        // The built-in indicator is hidden at zero height; each tab's own line view marks the
        // selection instead.
        tl_title.setSelectedTabIndicatorHeight(DensityUtil.dip2px(this, 0));
        tl_title.setupWithViewPager(vp_view_pager);
        for (int i = 0; i < mTitle.size(); i++) {
            TabLayout.Tab tab = tl_title.getTabAt(i);
            View item = LayoutInflater.from(this).inflate(R.layout.item_tab, null, false);
            TextView tv_title = item.findViewById(R.id.tv_title);
            // The first tab is styled as selected by hand, since the listener added below is not
            // called for the tab already selected.
            if (i == 0) {
                tv_title.setTextColor(Color.parseColor("#FF226fff"));
                item.findViewById(R.id.line).setVisibility(View.VISIBLE);
                tv_title.getPaint().setFakeBoldText(true);
            }
            tv_title.setText(mTitle.get(i));
            tab.setCustomView(item);
        }
        // Swaps blue bold text and a visible line onto the selected tab, and restores plain dark
        // text with a hidden line on the tab being left.
        tl_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#FF226fff"));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                    tab.getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#FF2E2223"));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                    tab.getCustomView().findViewById(R.id.line).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private TabLayout tl_title;
    private ViewPager vp_view_pager;
    private ListView lv_project_list;
    private LinearLayout ly_project_list;
    private DoorHomeViewPageAdapter doorHomeViewPageAdapter;
    private ProjectNameAdapter projectNameAdapter;
    private TextView tv_title;
    /**
     * Holds the projects with status "02" in server order; index 0 is the one shown on first load.
     */
    private List<Status> statusList = new ArrayList<>();

    /**
     * Name and code of one selectable project; the list adapter also reads it as its row type.
     */
    public class Status {
        public String projectName;
        public String projectCode;

        public Status(String projectName, String projectCode) {
            this.projectName = projectName;
            this.projectCode = projectCode;
        }
    }
    /**
     * Created without a Looper, so it binds to the thread that builds the activity and runs result
     * handling there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initUserCheackSkillsResult((RegisterAreaAndSkillQueryResult) msg.obj);
            }
        }
    };
}
