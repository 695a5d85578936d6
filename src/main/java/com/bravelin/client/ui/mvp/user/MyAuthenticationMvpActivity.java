/*
 * Shows the user's authentication entries in a vertical list and lets the user go back or open the
 * organization chooser. initView inflates the layout, binds the views and attaches an adapter over
 * the shared list. initData then creates the presenter and asks for the entries, which come back
 * through showMyAuths and are appended before the adapter is notified. Each row is filled in
 * getAdapter's conver according to the entry's type and status, and the other view callbacks do
 * nothing here.
 */
package com.bravelin.client.ui.mvp.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bravelin.client.R;
import com.bravelin.client.model.common.GetNearbyCommunityResult;
import com.bravelin.client.model.common.SerarchCommunityResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.ui.mvp.login.IMVP;
import com.bravelin.client.ui.mvp.login.model.getOrganizationsResult;
import com.bravelin.client.ui.mvp.login.presenter.AuthenticationPresenter;
import com.bravelin.client.ui.mvp.login.ui.ChooseOrganizationMvpActivity;
import com.bravelin.client.ui.mvp.user.model.AuthListModel;

import java.util.ArrayList;
import java.util.List;

public class MyAuthenticationMvpActivity extends BaseActivity implements IMVP.IAuthenticationView {
    ImageView ivBack;
    ImageView ivAdd;
    RecyclerView rvProject;
    private IMVP.IAuthenticationPresenter authenticationPresenter;
    /**
     * This is the same list handed to the adapter; showMyAuths only appends to it, so entries from
     * repeated responses accumulate.
     */
    private List<AuthListModel> list = new ArrayList<>();
    private ComAdapter<AuthListModel> adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_authentication);
        // Binding fills ivBack, ivAdd and rvProject and hooks the button clicks; rvProject is used
        // on the next line, so binding must come first.
        ButterKnife.bind(this);
        rvProject.setLayoutManager(new LinearLayoutManager(this));
        getAdapter();
        rvProject.setAdapter(adapter);
    }

    /**
     * Builds the row adapter; conver runs once per row with that row's holder and item.
     */
    private void getAdapter() {
        adapter = new ComAdapter<AuthListModel>(this, R.layout.item_auth_list, list) {
            @Override
            public void conver(ComHolder holder, AuthListModel itemData) {
                holder.setText(R.id.tv_name, itemData.getName());
                // Rows of type "0" get one status icon and every other type gets the other icon;
                // type must be non-null because equals is called on it.
                holder.setImageView(R.id.iv_status, itemData.getType().equals("0") ? R.drawable.f_gx : R.drawable.f_qy);
                holder.setText(R.id.tv_status, getStatusStr(itemData.getStatus()));
                TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);
                // Toggles the description between full and two-line height. The tag on tv_desc
                // must hold a Boolean, where true means collapsed: a click then expands to
                // getLineCount lines, stores false and swaps the arrow icon, while false collapses
                // back to two lines.
                holder.setOnClickListener(R.id.iv_show, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((boolean) tv_desc.getTag()) {
                            tv_desc.setMaxLines(tv_desc.getLineCount());
                            tv_desc.setTag(false);
                            holder.setImageView(R.id.iv_show, R.drawable.shouqi);

                        } else {
                            tv_desc.setMaxLines(2);
                            tv_desc.setTag(true);
                            holder.setImageView(R.id.iv_show, R.drawable.zhankai);
                        }
                    }
                });

                // Type "0" entries list departments: the description block shows only when the
                // skill string is non-empty, and the toggle arrow is removed from the layout.
                if (itemData.getType().equals("0")) {
                    holder.setVisiable(R.id.rl_img, TextUtils.isEmpty(itemData.getOrgSkillStr()) ? View.GONE : View.VISIBLE);
                    holder.setVisiable(R.id.iv_show, View.GONE);
                    if (!TextUtils.isEmpty(itemData.getOrgSkillStr())) {
                        String str = "";
                        // Each comma-separated entry becomes a line followed by a blank line, e.g.
                        // "A,B" gives "部门- A\n\n部门- B\n\n".
                        String[] imgArr = itemData.getOrgSkillStr().split(",");
                        for (int i = 0; i < imgArr.length; i++) {
                            str += "部门- " + imgArr[i] + "\n\n";
                        }
                        tv_desc.setText(str);
                    }
                } else {
                    // Other types hide the arrow but keep its space, since INVISIBLE is used
                    // rather than GONE.
                    holder.setVisiable(R.id.iv_show, View.INVISIBLE);
                    if (TextUtils.isEmpty(itemData.getOrgSkillStr())) {
                        // With no skills, the block shows a "none" line only for status "02";
                        // other statuses hide the block.
                        if (itemData.getStatus().equals("02")){
                            holder.setVisiable(R.id.rl_img, View.VISIBLE);
                            tv_desc.setText("我的技能: 无\n");
                        }else{
                            holder.setVisiable(R.id.rl_img, View.GONE);
                        }
                    } else {
                        holder.setVisiable(R.id.rl_img, View.VISIBLE);
                        String str = "";
                        String[] imgArr = itemData.getOrgSkillStr().split(",");
                        for (int i = 0; i < imgArr.length; i++) {
                            // A single entry gets no trailing blank line, e.g. "A" gives "我的技能-
                            // A", while "A,B" gives both entries, each followed by "\n\n".
                            str = imgArr.length == 1 ? str + "我的技能- " + imgArr[i] : str + "我的技能- " + imgArr[i] + "\n\n";
                        }
                        tv_desc.setText(str);
                    }
                }
            }
        };
    }

    /**
     * Maps a status code to its label: 00 disabled, 01 pending review, 02 approved, 03 rejected,
     * and anything else unknown. str must be non-null because equals is called on it.
     */
    private String getStatusStr(String str) {
        if (str.equals("00")) {
            return "已禁用";
        }
        if (str.equals("01")) {
            return "待审核";
        }
        if (str.equals("02")) {
            return "审核通过";
        }
        if (str.equals("03")) {
            return "审核不通过";
        }
        return "未知";
    }

    @Override
    public void initData() {
        // The presenter receives this view and later calls showMyAuths with the result, so the
        // adapter from initView must already exist.
        authenticationPresenter = new AuthenticationPresenter(this);
        authenticationPresenter.getMyAuths();
    }

    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }

    /**
     * Click target for both buttons wired in the binder: back closes this screen and add opens the
     * organization chooser.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(this, ChooseOrganizationMvpActivity.class));
                break;
        }
    }

    /**
     * The view interface is shared with other screens; these callbacks are not used here and do
     * nothing.
     */
    @Override
    public void showOrganizations(getOrganizationsResult result) {

    }

    @Override
    public void showNearbyCommunitys(GetNearbyCommunityResult result) {

    }

    @Override
    public void submitSuc() {

    }

    @Override
    public void showSerarchCommunity(SerarchCommunityResult result) {

    }

    @Override
    public void showMyAuths(List<AuthListModel> list) {
        // Appends rather than replaces, then redraws all rows.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
