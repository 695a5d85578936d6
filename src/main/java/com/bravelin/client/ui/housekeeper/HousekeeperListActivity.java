/*
 * Lists the star housekeeper certifications and opens the details of the one tapped. initView sets
 * up the RecyclerView over houseKeooperList, registers the item click and dispatches a list
 * request tagged 1 to myHandler. initApplyOngoingReault then appends the returned entries to that
 * same list and notifies the adapter. The housekeeperRl click opens the user's own sign-up list.
 */
package com.bravelin.client.ui.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.HousekeeperEntryListSource;
import com.bravelin.client.model.user.HousekeeperEntryListResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housekeeper.adapter.HouseKeeperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：星级管家认证
 */
public class HousekeeperListActivity extends BaseActivity {
    RecyclerView housekeeperRy;
    HouseKeeperListAdapter houseKeeperListAdapter;
    /**
     * The adapter and the click listener share this list, so new entries must be added to this
     * same instance for the adapter to show them.
     */
    List<HousekeeperEntryListResult.ResultBean> houseKeooperList;

    void housekeeperRl() {
        startActivity(new Intent(this, HousekeeperSignUpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131493019);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // loadingDialog is used here without a null check, so it must already exist when initView
        // runs.
        loadingDialog.showDialog();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        housekeeperRy.setLayoutManager(manager);
        houseKeooperList = new ArrayList<>();
        houseKeeperListAdapter = new HouseKeeperListAdapter(2131493214, houseKeooperList);
        housekeeperRy.setAdapter(houseKeeperListAdapter);
        houseKeeperListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HousekeeperListActivity.this, HousekeeperDetailsActivity.class);
                // The entry's id travels under the key position, and HousekeeperDetailsActivity
                // uses it as the operation id. category and name set that screen's color, star
                // numeral and title.
                intent.putExtra("position", houseKeooperList.get(position).getId());
                intent.putExtra("category", houseKeooperList.get(position).getCategory());
                intent.putExtra("name", houseKeooperList.get(position).getName());
                startActivity(intent);
            }
        });
        HousekeeperEntryListSource housekeeperEntryListSource = new HousekeeperEntryListSource(1, myHandler);
        BraveLinApplication.Instance().dispatch(housekeeperEntryListSource);
    }

    @Override
    public void initData() {
        setTitle("星级管家认证");
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initApplyOngoingReault((HousekeeperEntryListResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * Closes the loading dialog first. On success the entries are appended without clearing, and a
     * null result leaves the list unchanged. On any other code the description and code go to
     * showToast.
     */
    public void initApplyOngoingReault(HousekeeperEntryListResult housekeeperEntryListResult) {
        (loadingDialog).closeDialog();
        if (housekeeperEntryListResult.getCode() == HttpCodes.SUCCESS) {
            if (housekeeperEntryListResult.getResult() != null) {
                houseKeooperList.addAll(housekeeperEntryListResult.getResult());
                houseKeeperListAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(housekeeperEntryListResult.getDesc(), housekeeperEntryListResult.getCode());
        }
    }


}
