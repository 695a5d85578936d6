/*
 * Shows the signed-in skills of the current user, or of another user when opened with
 * isStaffDetailActivity and a userId. initData shows the loading dialog and dispatches the
 * area-and-skill query as what 1. The handler passes the result to initUserSkillsResult, which
 * closes the dialog and fills the expandable list.
 */
package com.bravelin.client.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.SignAreaAndSkillQuerySource;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryParamter;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.adapter.ConfirmSkillAdapter;
import com.bravelin.client.ui.mission.LookStaffStateActivity;
import com.umeng.analytics.MobclickAgent;

public class CurrentSkillsActivity extends BaseActivity
{


    TextView tv_confirm_title;
    private ExpandableListView confirmList;
    private ConfirmSkillAdapter confirmAdapter;
    private boolean isStaffDetailActivity ;
    private  String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before super.onCreate, so the views exist before the base class
        // finishes creation.
        setContentView(2131492953);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView()
    {
        // Both extras decide the mode: viewing another staff member, or one's own skills.
        isStaffDetailActivity = getIntent().getBooleanExtra("isStaffDetailActivity",false);
        userId = getIntent().getStringExtra("userId");
        setTitle("签入技能");
        tv_confirm_title = (TextView) findViewById(R.id.tv_confirm_title);
        tv_confirm_title.setText(getResources().getString(2131820634));
        confirmList = (ExpandableListView) findViewById(R.id.listView);
        // A null indicator removes the default expand arrow from groups.
        confirmList.setGroupIndicator(null);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) confirmList.getLayoutParams();
        ll.setMargins(0,0,0,0);
        if (!isStaffDetailActivity)
        {
            // For one's own skills, addBusiness is shown if either the dispatch status or the
            // close status is "01".
            if ( UserInstance.getInstance().getUserInfo().getDispatchStatus().equals("01")
                    || UserInstance.getInstance().getUserInfo().getCloseStatus().equals("01"))
            {
                View v = (View) findViewById(R.id.addBusiness);
                v.setVisibility(View.VISIBLE);
                v.setBackgroundResource(2131231469);
            }
        }else
        {
            // When viewing another staff member, the confirm title is hidden.
            tv_confirm_title.setVisibility(View.GONE);
        }

        confirmList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                // The adapter learns which group was tapped; returning false keeps the default
                // expand and collapse.
                confirmAdapter.setParentClick(groupPosition);
                return false;
            }
        });

        confirmList.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id)
            {

                // Returning false keeps default child handling.
                return false;
            }
        });

    }



    @Override
    public void initData()
    {
        loadingDialog.showDialog();
        GetSignAreaAndSkillQueryParamter paramter = new GetSignAreaAndSkillQueryParamter();
        if (isStaffDetailActivity)
        {
            // The user id is sent only when viewing another member; otherwise the query carries
            // none.
            paramter.setUserId(userId);
        }
        BraveLinApplication.Instance().dispatch(new SignAreaAndSkillQuerySource(1,handler,paramter));
    }

    private void initUserSkillsResult(GetSignAreaAndSkillQueryResult result)
    {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS)
        {
            // The adapter is marked current and its signed skills are initialized before it is set
            // on the list.
            confirmAdapter = new ConfirmSkillAdapter(this, result.getResult(), null);
            confirmAdapter.setIsCurrent(true);
            confirmAdapter.initCurrentSignSkills();
            confirmList.setAdapter(confirmAdapter);
        }else
        {
            // On failure a toast shows the server message and code, and the list keeps no adapter.
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Only what 1, the skill query result, is handled.
     */
    private final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    initUserSkillsResult((GetSignAreaAndSkillQueryResult) msg.obj);
                    break;
            }
        }
    };


    @Override
    protected void onResume()
    {
        super.onResume();
        // Page start and page end analytics calls are paired in onResume and onPause under the
        // class name.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    public void onRightClick(View v)
    {
        // Opens the staff state screen.
        Intent it = new Intent(this,LookStaffStateActivity.class);
        startActivity(it);
    }
}
