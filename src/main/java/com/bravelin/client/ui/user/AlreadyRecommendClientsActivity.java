/*
 * Shows recommended clients in two tabs, 审核通过 and 等待审核, each with its own ListView. Tapping a tab
 * makes its list visible, hides the other list, and recolors both tab texts and the two underline
 * views through setBackGroundColor. initView finds the views and attaches the tab listeners, and
 * initData then sets the tab texts, so it relies on initView having run. onResume and onPause
 * bracket the page for analytics.
 */
package com.bravelin.client.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 已推荐客户
 */
public class AlreadyRecommendClientsActivity extends BaseActivity{
    private ListView lv_clients;
    private ListView lv_waiting;
    private TextView tv_verified;
    private TextView tv_waiting;
    private TextView tv_home_line;
    private TextView tv_service_line;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fil_recommandclients);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        lv_clients=(ListView)findViewById(R.id.lv_clients);
        lv_waiting=(ListView)findViewById(R.id.lv_waiting);
        tv_verified=(TextView)findViewById(R.id.tv_verified);
        tv_waiting=(TextView)findViewById(R.id.tv_waiting);
        tv_home_line = (TextView)findViewById(R.id.tv_line_home);
        tv_service_line = (TextView)findViewById(R.id.tv_line_service);
        tv_verified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The waiting tab passes the same four resources in swapped positions, so the two
                // states mirror each other. In the verified state, progress_yellow goes on the
                // service line and the other color on the home line.
                setBackGroundColor(2131099786,2131099882,
                        2131099786,R.color.progress_yellow);
                lv_clients.setVisibility(View.VISIBLE);
                // Only one list is visible at a time; GONE also removes the hidden list from
                // layout.
                lv_waiting.setVisibility(View.GONE);
            }
        });
        tv_waiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackGroundColor(2131099882,2131099786,
                        R.color.progress_yellow,2131099786);
                lv_clients.setVisibility(View.GONE);
                lv_waiting.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        setTitle("已推荐客户");
        tv_verified.setText("审核通过");
        tv_waiting.setText("等待审核");

    }
    /**
     * Each argument is a color resource id resolved through getColor. A raw color value passed
     * here instead of an id would throw Resources.NotFoundException.
     */
    private void setBackGroundColor(int verified,int waiting,int tv_home,int tv_service){
        tv_verified.setTextColor(getResources().getColor(verified));
        tv_waiting.setTextColor(getResources().getColor(waiting));
        tv_home_line.setBackgroundColor(getResources().getColor(tv_home));
        tv_service_line.setBackgroundColor(getResources().getColor(tv_service));
    }
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){

                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Same class-name key as onPageEnd in onPause, so analytics can pair the two calls.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
