/*
 * Shows the user's own certification applications and, when one is tapped, shows its log in a
 * dialog. initView sets the layout and binds the views. initData builds the list and dispatches a
 * sign-up list request tagged 1. myHandler routes what 1 to initApplylistResult, which fills the
 * list or shows the empty view. It routes what 2 to initApplyLogResult, which opens the log dialog
 * titled with the name saved by the last item tap.
 */
package com.bravelin.client.ui.housekeeper;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.bravelin.client.model.source.HousekeeperApplyLogSource;
import com.bravelin.client.model.source.HousekeeperSignUpSource;
import com.bravelin.client.model.user.HousekeeperApplyLogParamter;
import com.bravelin.client.model.user.HousekeeperApplyLogResult;
import com.bravelin.client.model.user.HousekeeperSignUpParamter;
import com.bravelin.client.model.user.HousekeeperSignUpResult;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housekeeper.adapter.HouseKeeperSignUpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：星级管家我的报名
 */
public class HousekeeperSignUpActivity extends BaseActivity {
    RecyclerView signUpRy;
    View empty_view;
    HouseKeeperSignUpAdapter houseKeeperListAdapter;
    List<HousekeeperSignUpResult.ResultBean> signUpList;
    /**
     * Set on item tap and read when the log reply arrives. If a second item is tapped before the
     * first reply comes, the dialog shows the later name.
     */
    public String dialogName;
    LinearLayoutManager manager;

    @Override
    public void initView() {
        // The layout is set here rather than in onCreate, and initRecyclerView uses signUpRy, so
        // this binding has to happen first.
        setContentView(2131493020);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitle("我的报名");
        initRecyclerView();
    }

    public void initRecyclerView() {
        manager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        signUpRy.setLayoutManager(manager);
        signUpList = new ArrayList<>();
        houseKeeperListAdapter = new HouseKeeperSignUpAdapter(2131493215, signUpList);
        signUpRy.setAdapter(houseKeeperListAdapter);
        houseKeeperListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped application's id as a log request tagged 2, which the handler
                // routes to initApplyLogResult.
                dialogName = signUpList.get(position).getName();
                loadingDialog.showDialog();
                HousekeeperApplyLogParamter housekeeperApplyLogParamter = new HousekeeperApplyLogParamter();
                housekeeperApplyLogParamter.setId(signUpList.get(position).getId());
                BraveLinApplication.Instance().dispatch(new HousekeeperApplyLogSource(2, myHandler, housekeeperApplyLogParamter));
            }
        });
        loadingDialog.showDialog();
        HousekeeperSignUpParamter housekeeperSignUpParamter = new HousekeeperSignUpParamter();
        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        String loginResultStr = sp.getString("OfflineUserData", null);
        LoginResult loginResult = GsonUtil.jsonToObj(loginResultStr, LoginResult.class);
        // Without a saved login the certificate id stays unset. Unlike on the details screen, the
        // request is still dispatched.
        if (loginResult != null) {
            housekeeperSignUpParamter.setCertificateId(loginResult.getResult().getCertificateId());
        }
        BraveLinApplication.Instance().dispatch(new HousekeeperSignUpSource(1, myHandler, housekeeperSignUpParamter));
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initApplylistResult((HousekeeperSignUpResult) msg.obj);
                    break;
                case 2:
                    initApplyLogResult((HousekeeperApplyLogResult) msg.obj);
                    break;
            }
        }
    };

    public void initApplylistResult(HousekeeperSignUpResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // An empty result shows empty_view and hides the list. A non-empty result clears
            // signUpList and refills it, so a later reload replaces the entries instead of
            // appending.
            if (result.getResult().size() == 0) {
                empty_view.setVisibility(View.VISIBLE);
                signUpRy.setVisibility(View.GONE);
            } else {
                empty_view.setVisibility(View.GONE);
                signUpRy.setVisibility(View.VISIBLE);
                signUpList.clear();
                signUpList.addAll(result.getResult());
                houseKeeperListAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }


    /**
     * The dialog gets the returned records and the name captured at tap time. A failed reply shows
     * its description as a toast instead.
     */
    public void initApplyLogResult(HousekeeperApplyLogResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            SweetAlertDialog_Authentication sweetAlertDialog_authentication = new SweetAlertDialog_Authentication(this, SweetAlertDialog_Authentication.NORMAL_TYPE);
            sweetAlertDialog_authentication.setTitleText(dialogName);
            sweetAlertDialog_authentication.setRecycler(result.getResult());
            sweetAlertDialog_authentication.show();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

}
