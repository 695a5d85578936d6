/*
 * Hosts the real-time player fragment under a title bar whose title opens a project picker. It
 * also loads the favorite, so that IPCConstantInfo.favoriteId is set and the list request follows.
 * onPrepareData injects router values and adds the fragment; onCreateViewModel wires the favorite
 * and list observers and always starts a favorite request. Orientation changes go to the fragment
 * and hide or show the title bar and system bars, and back in landscape first returns to portrait.
 * Picking a project rewrites the shared project and organization in IPCConstantInfo and refreshes
 * the device view models.
 */
package cn.aldevia.ipc.player.second.multicast;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.base.BaseActivity;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcPlayerActivityControlBinding;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.multicast.fragment.IPCRealTimePlayerFragment;
import cn.aldevia.ipc.player.second.multicast.widget.ProjectPopupWindow;
import cn.aldevia.ipc.player.second.utils.ViewUtils;
import cn.aldevia.ipc.player.second.vm.CollectionViewModel;
import cn.aldevia.ipc.player.second.vm.DeviceViewModel;
import cn.aldevia.ipc.player.second.vm.LocalDeviceViewModel;
import cn.aldevia.ipc.player.second.vm.ProjectViewModel;
import cn.aldevia.router.BARouter;

/**
 * 实时视频播放界面
 */

public class IPCControlActivity extends BaseActivity<XlinkIpcPlayerActivityControlBinding> implements View.OnClickListener {
    private CollectionViewModel collectionViewModel;
    private IPCRealTimePlayerFragment ipcRealTimePlayerFragment;
    private ProjectPopupWindow projectPopupWindow;

    @Override
    protected void onPrepareData() {
        // Router injection runs before the fragment is created. The fragment gets an empty
        // argument bundle and is tagged with its class name.
        BARouter.getInstance().inject(this);
        ipcRealTimePlayerFragment = new IPCRealTimePlayerFragment();
        Bundle bundle = new Bundle();
        ipcRealTimePlayerFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.containerIpcRealTimeLayout, ipcRealTimePlayerFragment, IPCRealTimePlayerFragment.class.getName()).commit();

    }

    @Override
    protected void onCreateViewModel() {
        super.onCreateViewModel();
        collectionViewModel = new ViewModelProvider(this).get(CollectionViewModel.class);
        collectionViewModel.getCollctionFavoite().observe(this, favoriteInfoApiResponse -> {
            switch (favoriteInfoApiResponse.state) {
                case LOADING:
                    showLoading();
                    break;
                case SUCCESS:
                    // Loading is dismissed on success before postCollect, and the list observer
                    // below dismisses it again once that request ends.
                    dismissLoading();
                    if (favoriteInfoApiResponse.data != null) {
                        IPCConstantInfo.favoriteId = favoriteInfoApiResponse.data.id;
                        collectionViewModel.postCollect();
                    }
                    break;
                case FAILED:
                    dismissLoading();
                    break;
            }
        });
        collectionViewModel.getCollectLiveData().observe(this, arrayListApiResponse -> {
            // The list itself is not used here; any result other than LOADING only clears the
            // loading indicator.
            if (arrayListApiResponse.state != ApiResponse.NetworkState.LOADING) {
                dismissLoading();
            }
        });
        // Runs on every creation, even when favoriteId is already known.
        collectionViewModel.postFavorite();

    }

    @Override
    protected void onDataBindingCreated(XlinkIpcPlayerActivityControlBinding binding) {
        /**
         * 状态栏使用浅色模式
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag needs API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        binding.tvTitle.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // This checks the requested orientation. Back from a landscape request rotates to
        // portrait, and only back from portrait leaves the screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The fragment learns of the new orientation before the title bar and system bars are
        // hidden for landscape or restored for portrait.
        ipcRealTimePlayerFragment.onIPCPlayerOrientationChange(newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewUtils.hideSystemUI(getWindow());///隐藏状态栏
            getDataBinding().llTitle.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getDataBinding().llTitle.setVisibility(View.VISIBLE);
            ViewUtils.showSystemUI(getWindow());///显示状态栏
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 leads to saving the current capture to the gallery, once storage is granted.
        if (requestCode == 100) {
            // An empty result array, as from a cancelled request, counts as denied, and any single
            // denial clears the flag: GRANTED plus DENIED gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                ipcRealTimePlayerFragment.captureSaveGallery();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTitle) {
            getProjectWindows();
        } else if (id == R.id.ivBack) {
            onBackPressed();
        }
    }

    /**
     * 显示项目选择弹窗
     */
    public void getProjectWindows() {
        if (projectPopupWindow == null) {
            // The popup is built once and reused. Its callback accepts only a non-null pair whose
            // project root id equals the organization id; any other pick is ignored.
            projectPopupWindow = new ProjectPopupWindow(this, (project, organization) -> {
                if (organization != null && project != null) {
                    if (project.getRootId().equals(organization.getId())) {
                        // These are static fields of IPCConstantInfo, so other screens see the new
                        // project and organization.
                        IPCConstantInfo.project = project;
                        IPCConstantInfo.organizationId = organization.getId();////记录当前组织ID
                        getDataBinding().tvTitle.setText(project.getName());
                        /**
                         * 通知列表刷新
                         */
                        new ViewModelProvider(this).get(LocalDeviceViewModel.class).getHistory();
                        new ViewModelProvider(this).get(DeviceViewModel.class).refreshDeviceGroup();
                        // The favorite is fetched again only when no id is known yet.
                        if (IPCConstantInfo.favoriteId == null) {
                            collectionViewModel.postFavorite();
                        }
                    }
                }
            }, new ViewModelProvider(this).get(ProjectViewModel.class));
        }
        projectPopupWindow.showAsDropDown(getDataBinding().tvTitle);

    }

    @Override
    protected void onDestroy() {
        // Calls IPCConstantInfo.removePlayer ahead of the base class teardown.
        IPCConstantInfo.removePlayer();
        super.onDestroy();
    }
}
