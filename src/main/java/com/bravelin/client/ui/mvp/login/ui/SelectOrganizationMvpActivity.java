/*
 * Shows the organizations a user can pick during sign-up and opens a confirmation screen for the
 * chosen one. initView builds the description text and a list adapter backed by the list field.
 * initData asks the authentication presenter for organizations. showOrganizations appends the
 * presenter's result to that list and refreshes the adapter. Of the presenter's view callbacks,
 * only showOrganizations does anything here.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bravelin.client.R;
import com.bravelin.client.model.common.GetNearbyCommunityResult;
import com.bravelin.client.model.common.SerarchCommunityResult;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.ui.mvp.login.IMVP;
import com.bravelin.client.ui.mvp.login.model.getOrganizationsResult;
import com.bravelin.client.ui.mvp.login.presenter.AuthenticationPresenter;
import com.bravelin.client.ui.mvp.user.model.AuthListModel;

import java.util.ArrayList;
import java.util.List;

public class SelectOrganizationMvpActivity extends BaseNotLoginActivity implements IMVP.IAuthenticationView {


    TextView tvDesc;
    RecyclerView rvOrganization;
    private IMVP.IAuthenticationPresenter authenticationPresenter;

    /**
     * Shared with the adapter, which reads it directly, so every change must be followed by a
     * notify call.
     */
    private List<getOrganizationsResult.ResultBean> list = new ArrayList<>();
    private ComAdapter<getOrganizationsResult.ResultBean> adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_selectorg);
        ButterKnife.bind(this);
        initText();
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        getAdapter();
        rvOrganization.setAdapter(adapter);

    }

    private void getAdapter() {
        adapter = new ComAdapter<getOrganizationsResult.ResultBean>(this, R.layout.item_select_organization, list) {
            @Override
            public void conver(ComHolder holder, getOrganizationsResult.ResultBean bean) {
                holder.setText(R.id.tv_name, bean.getName());
                // The icon reflects the item's isHouseType flag.
                holder.setImageView(R.id.img_select, bean.isHouseType() ? R.mipmap.select_nor : R.mipmap.select_dis);
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row opens the confirmation screen with the name, a fixed type of 2
                        // and the item's code; the bean is captured per row, so every click sends
                        // its own row's data.
                        Intent intent = new Intent(SelectOrganizationMvpActivity.this, ConfirmAuthMvpActivity.class);
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("type", 2);
                        intent.putExtra("code", bean.getCodeX());
                        startActivity(intent);
                    }
                });
            }

        };
    }

    @Override
    public void initData() {
        authenticationPresenter = new AuthenticationPresenter(this);
        authenticationPresenter.getOrganizations();
    }

    private void initText() {
        String str = "目前仅支持 蓝山集团 员工注册使用";
        SpannableString builder = new SpannableString(str);
        tvDesc.setText(builder);
        // Colors characters at indices 6 through 9 (end index 10 is exclusive); the span is
        // attached after the first setText and the text is set again afterward.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1466FF")), 6, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDesc.setText(builder);
    }

    /**
     * Left empty, as are the next three callbacks: this screen uses only the organization list.
     */
    @Override
    public void showMyAuths(List<AuthListModel> authList) {

    }

    @Override
    public void showNearbyCommunitys(GetNearbyCommunityResult result) {

    }

    @Override
    public void showSerarchCommunity(SerarchCommunityResult result) {

    }

    @Override
    public void submitSuc() {

    }

    @Override
    public void showOrganizations(getOrganizationsResult result) {
        // Appends rather than replaces, so a second result adds its items after the first; adapter
        // must already exist from initView.
        list.addAll(result.getResult());
        adapter.notifyDataSetChanged();
    }


}
