/*
 * Shows nearby communities and keyword search results for choosing a project, and opens the
 * confirmation screen for the one picked. initView binds the views, sets up two lists with their
 * adapters, switches between the lists as the search text changes and asks for fine location
 * permission. The permission callbacks and onResume create the presenter lazily in startLoc and
 * start location. The presenter reports back through showNearbyCommunitys and
 * showSerarchCommunity, which refill the shared lists in place. The search watcher calls the same
 * presenter, so searching depends on startLoc having run first.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selletor.view.lib.util.PermissionUtils;
import com.bravelin.client.R;
import com.bravelin.client.model.common.CommunityModel;
import com.bravelin.client.model.common.GetNearbyCommunityResult;
import com.bravelin.client.model.common.SerarchCommunityResult;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.ui.mvp.login.IMVP;
import com.bravelin.client.ui.mvp.login.model.getOrganizationsResult;
import com.bravelin.client.ui.mvp.login.presenter.AuthenticationPresenter;
import com.bravelin.client.ui.mvp.user.model.AuthListModel;
import com.bravelin.client.view.CommonClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectMvpActivity extends BaseNotLoginActivity implements IMVP.IAuthenticationView, PermissionUtils.PermissionCallback {
    /**
     * Created only in startLoc and released in onDestroy; it stays null until a permission
     * callback or onResume reaches startLoc.
     */
    private IMVP.IAuthenticationPresenter authenticationPresenter;
    /**
     * Filled by ButterKnife.bind through the ViewBinder, which writes these package-private fields
     * directly.
     */
    LinearLayout llSearch;
    RecyclerView rvProject;
    RecyclerView rvSearch;
    CommonClearEditText etSearch;
    TextView tvNebour;

    /**
     * Handed to the adapters by reference; they are refilled in place so the adapters keep showing
     * the current contents.
     */
    private List<CommunityModel> list = new ArrayList<>();
    private List<CommunityModel> searchList = new ArrayList<>();
    private ComAdapter<CommunityModel> adapter;
    private ComAdapter<CommunityModel> searchAdapter;
    /**
     * Set once location permission is granted; it lets onResume restart location after the user
     * comes back, for example from the location settings screen.
     */
    private boolean permissionGranted = false;

    @Override
    public void initView() {
        // The layout must be set before bind, because bind looks up each required view in it and
        // fails if one is missing.
        setContentView(2131493129);
        ButterKnife.bind(this);
        rvProject.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // Creates both adapters; they must exist before setAdapter below, or null would be passed.
        getAdapter();
        rvProject.setAdapter(adapter);
        rvSearch.setAdapter(searchAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the nearby list and its label. Any other text hides them, shows
                // the search list and sends a new query on every edit; typing "ab" queries "a" and
                // then "ab".
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    rvProject.setVisibility(View.VISIBLE);
                    tvNebour.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.GONE);
                } else {
                    rvProject.setVisibility(View.GONE);
                    tvNebour.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.VISIBLE);
                    authenticationPresenter.searchCommunityByKeyword(etSearch.getText().toString());
                }
            }
        });

        // Request code 10086 is the one onRequestPermissionsResult checks before it passes the
        // result to PermissionUtils.
        PermissionUtils.with(this)
                .addRequestCode(10086)
                .permissions("android.permission.ACCESS_FINE_LOCATION")
                .rationale("开启位置权限以获取附近项目")
                .request();
    }

    /**
     * Both adapters use the same item layout and binding: the short name as title, an icon chosen
     * by isHouseType, and a click that opens ConfirmAuthMvpActivity with the name, type 1 and the
     * community code.
     */
    private void getAdapter() {
        adapter = new ComAdapter<CommunityModel>(this, 2131493483, list) {
            @Override
            public void conver(ComHolder holder, CommunityModel bean) {
                holder.setText(R.id.tv_pname, bean.getShortName());
                holder.setImageView(R.id.iv_avater, bean.isHouseType() ? 2131231237 : 2131231164);
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SelectProjectMvpActivity.this, ConfirmAuthMvpActivity.class);
                        intent.putExtra("name", bean.getShortName());
                        intent.putExtra("type", 1);
                        intent.putExtra("code", bean.getCode());
                        startActivity(intent);
                    }
                });
            }
        };

        searchAdapter = new ComAdapter<CommunityModel>(this, 2131493483, searchList) {
            @Override
            public void conver(ComHolder holder, CommunityModel bean) {
                holder.setText(R.id.tv_pname, bean.getShortName());
                holder.setImageView(R.id.iv_avater, bean.isHouseType() ? 2131231237 : 2131231164);
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SelectProjectMvpActivity.this, ConfirmAuthMvpActivity.class);
                        intent.putExtra("name", bean.getShortName());
                        intent.putExtra("type", 1);
                        intent.putExtra("code", bean.getCode());
                        startActivity(intent);
                    }
                });
            }
        };
    }

    @Override
    public void initData() {
    }

    /**
     * Receives the search bar click wired by the ViewBinder.
     */
    public void onViewClicked() {
    }

    @Override
    public void submitSuc() {

    }

    @Override
    public void showMyAuths(List<AuthListModel> listToast) {

    }

    @Override
    public void showOrganizations(getOrganizationsResult result) {

    }

    @Override
    public void showNearbyCommunitys(GetNearbyCommunityResult result) {
        // Clears and refills the list the adapter already holds instead of swapping in a new
        // object, which the adapter would not see.
        list.clear();
        list.addAll(result.getResult());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSerarchCommunity(SerarchCommunityResult result) {
        searchList.clear();
        searchList.addAll(result.getResult());
        // Forces the search list visible if it was hidden, so a result that arrives after the
        // field was cleared still switches the screen to search results.
        if (rvSearch.getVisibility() == View.GONE) {
            rvProject.setVisibility(View.GONE);
            tvNebour.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only if startLoc ran, hence the null check.
        if (authenticationPresenter != null) {
            authenticationPresenter.destroy();
        }
    }

    private void startLoc() {
        // Lazy creation lets the permission callbacks and every onResume call startLoc repeatedly
        // while one presenter is reused.
        if (authenticationPresenter == null) {
            authenticationPresenter = new AuthenticationPresenter(this);
        }
        authenticationPresenter.initLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request is forwarded; other request codes get just the superclass
        // call.
        if (requestCode == 10086) {
            PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts location on each resume once permission was granted, but only while the GPS
        // provider is enabled.
        if (permissionGranted) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isOPen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isOPen) {
                startLoc();
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        permissionGranted = true;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isOPen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, the system location settings screen is opened. startLoc still runs right
        // away, and onResume runs it again on return if GPS was switched on.
        if (!isOPen) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        startLoc();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Location is started even when permission is refused, which also creates the presenter
        // that search uses.
        startLoc();
    }
}
