/*
 * Shows the offline download screen for one project and drives a background download through
 * LedgerSettingDownloadService. On creation it reads the cached per-project record of the last
 * download time to pick the first button state, registers on EventBus and registers a receiver for
 * the action the service broadcasts on. Progress arrives as OfflineDownloadBroadcast events in
 * dealDownloadTask, which updates the matching list row and moves mCurrentStatus between download,
 * cancel and re-download. inflateButton redraws the option button from that status. The option
 * button confirms through makeSureDialog, which either starts the service or posts the current row
 * position on EventBus so the service stops.
 */
package com.aldevia.device_manage.ui.ledger.offline;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.google.gson.reflect.TypeToken;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityLedgerDownloadBinding;
import com.aldevia.device_manage.receiver.OfflineSettingDownloadReceiver;
import com.aldevia.device_manage.ui.ledger.adpter.DownloadAdapter;
import com.aldevia.device_manage.ui.ledger.model.DownloadItem;
import com.aldevia.device_manage.ui.ledger.model.OfflineDownloadBroadcast;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.utils.CacheHelper;
import com.aldevia.device_manage.utils.DateUtil;
import com.aldevia.device_manage.utils.JSONUtil;
import com.aldevia.device_manage.utils.NetworkUtil;
import com.aldevia.device_manage.vm.project.ProjectViewModel;
import com.aldevia.device_manage.widgets.CustomDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LedgerOfflineDownloadActivity extends BaseDataBoundActivity<ActivityLedgerDownloadBinding> implements View.OnClickListener {

    /**
     * The three values of mCurrentStatus; each picks one button style in inflateButton and one
     * message in makeSureDialog, and the first one chosen also seeds mIsDownloading for the
     * layout.
     */
    private static final int STATUS_DOWNLOAD = 0;//下载

    private static final int STATUS_CANCEL = 1;//下载中，正在取消

    private static final int STATUS_RE_DOWNLOAD = 2;//重新下载

    private LedgerViewModel mLedgerViewModel;
    private ProjectViewModel mProjectViewModel;

    /**
     * Project whose devices are downloaded; it comes from the PROJECT_ID extra and keys both the
     * cached download record and the service intent.
     */
    private String mCurrentProjectId;

    private int mCurrentStatus = STATUS_DOWNLOAD;

    private DownloadAdapter mAdapter;

    /**
     * Time of the last completed device download, shown in tvUpdateTime and formatted into the
     * re-download confirmation message; it is null until the cached record or a ledger_device
     * broadcast supplies it.
     */
    private String mLastUpdateTime;

    /**
     * Bound to the layout and set once from the first status in onDataBindingCreated; later status
     * changes reach the screen only through inflateButton.
     */
    private ObservableInt mIsDownloading = new ObservableInt(0);

    private OfflineSettingDownloadReceiver mReceiver;

    /**
     * Root id of the project, filled by initData's database observer and passed to the service as
     * ROOT_ID; it stays null until the project row arrives.
     */
    private String mRootId;

    /**
     * Row position of the latest progress broadcast, -1 until one arrives; it is posted back to
     * the service to cancel, and the service stops itself only for a position other than -1.
     */
    private int mDownloadPos = -1;

    /**
     * Builds the launch intent; the PROJECT_ID extra key must match the one read in
     * onDataBindingCreated.
     */
    public static Intent buildIntent(Context context, String projectId) {
        Intent intent = new Intent();
        intent.setClass(context, LedgerOfflineDownloadActivity.class);
        intent.putExtra("PROJECT_ID", projectId);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityLedgerDownloadBinding binding) {
        mCurrentProjectId = getIntent().getStringExtra("PROJECT_ID");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The DOWNLOAD_RECORD cache entry is a JSON map from project id to last download time;
        // with no entry at all nothing was ever downloaded, so the project starts in
        // STATUS_DOWNLOAD.
        String lastDownloadTime = CacheHelper.getInstance().getCache().getAsString("DOWNLOAD_RECORD");
        Map<String, String> downloadMaps;
        if (lastDownloadTime == null) {
            mCurrentStatus = STATUS_DOWNLOAD;
            downloadMaps = new HashMap<>();
        } else {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            downloadMaps = JSONUtil.fromJson(lastDownloadTime, type);
            // A project with a non-empty time in the map was downloaded before and gets
            // STATUS_RE_DOWNLOAD; for example a map holding only p1 gives p2 STATUS_DOWNLOAD, and
            // an empty value counts as absent.
            mCurrentStatus = TextUtils.isEmpty(downloadMaps.get(mCurrentProjectId)) ? STATUS_DOWNLOAD : STATUS_RE_DOWNLOAD;
        }
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvTitle.setText(getString(2131820776));
        if (!TextUtils.isEmpty(downloadMaps.get(mCurrentProjectId))) {
            mLastUpdateTime = downloadMaps.get(mCurrentProjectId);
            binding.tvUpdateTime.setText(getString(2131820781, mLastUpdateTime));
        }
        binding.btnOption.setOnClickListener(this);
        mIsDownloading.set(mCurrentStatus);
        binding.setMIsDownloading(mIsDownloading);
        initBroadCastReceiver();
        inflateButton();
        // Must run before initRv, which takes its item list from mLedgerViewModel.
        initViewModel();
        initRv();
    }

    /**
     * Listens for the same action string the service uses for its progress broadcasts; the
     * receiver is unregistered in onDestroy.
     */
    private void initBroadCastReceiver() {
        mReceiver = new OfflineSettingDownloadReceiver();
        IntentFilter filter = new IntentFilter("com.device_manager.offline.broadcast");
        registerReceiver(mReceiver, filter);
    }

    /**
     * STATUS_CANCEL gets its own background, color and label, while the other two statuses share
     * background and color and differ only in the label.
     */
    private void inflateButton() {
        if (mCurrentStatus == STATUS_CANCEL) {
            getDataBinding().btnOption.setBackground(getResources().getDrawable(2131230905));
            getDataBinding().btnOption.setTextColor(getResources().getColor(2131099895));
            getDataBinding().btnOption.setText(getString(2131820619));
        } else if (mCurrentStatus == STATUS_DOWNLOAD) {
            getDataBinding().btnOption.setBackground(getResources().getDrawable(2131230895));
            getDataBinding().btnOption.setTextColor(getResources().getColor(2131100076));
            getDataBinding().btnOption.setText(getString(2131820666));
        } else {
            getDataBinding().btnOption.setBackground(getResources().getDrawable(2131230895));
            getDataBinding().btnOption.setTextColor(getResources().getColor(2131100076));
            getDataBinding().btnOption.setText(getString(2131820667));
        }
    }

    private void initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        mLedgerViewModel = factory.create(LedgerViewModel.class);
        mProjectViewModel = factory.create(ProjectViewModel.class);
    }

    private void initRv() {
        getDataBinding().rvSetting.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DownloadAdapter();
        mAdapter.setList(mLedgerViewModel.getDownloadItem());
        getDataBinding().rvSetting.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Observed with this activity as owner, so updates stop when it is destroyed; a null
        // project leaves mRootId unchanged.
        mProjectViewModel.getProjectFromDbById(mCurrentProjectId).observe(this, new Observer<Project>() {
            @Override
            public void onChanged(Project project) {
                if (project != null) {
                    mRootId = project.getRootId();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_option) {
            // The confirmation dialog appears only with a network; otherwise a toast is shown and
            // nothing is started or cancelled.
            if (NetworkUtil.isNetworkEnable(this)) {
                makeSureDialog();
            } else {
                showToast(getString(2131820885));
            }
        }
    }

    /**
     * Runs on the main thread for each progress event. For example, project_info at row 0 sets
     * STATUS_CANCEL; rows such as subject leave the status alone, so the button keeps offering
     * cancel until ledger_device or download_pause switches it to STATUS_RE_DOWNLOAD.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDownloadTask(OfflineDownloadBroadcast broadcast) {
        mDownloadPos = broadcast.position;
        if (broadcast.name.equals("project_info")) {
            mCurrentStatus = STATUS_CANCEL;
        } else if (broadcast.name.equals("ledger_device")) {
            mCurrentStatus = STATUS_RE_DOWNLOAD;
        }
        // The broadcast position indexes the adapter's list directly, so it must fall within the
        // rows DownloadAdapter was given in initRv.
        DownloadItem item = mAdapter.getData().get(broadcast.position);
        item.setStatus(broadcast.status);
        mAdapter.notifyItemChanged(broadcast.position);
        if (broadcast.name.equals("download_pause")) {
            mCurrentStatus = STATUS_RE_DOWNLOAD;
        }
        if (broadcast.name.equals("ledger_device")) {
            // 2 and 3 are the finished and failed values of the service's DownloadStatus, so
            // either end of the device download stamps the current time as the last update.
            if (broadcast.status == 3 || broadcast.status == 2) {
                mLastUpdateTime = DateUtil.getCurrentDate(DateUtil.FORMAT_yyyy_MM_dd_HH_mm);
                getDataBinding().tvUpdateTime.setText(getString(2131820781, mLastUpdateTime));
                mCurrentStatus = STATUS_RE_DOWNLOAD;
            }
        }
        inflateButton();
    }

    private void makeSureDialog() {
        String msg = null;
        if (mCurrentStatus == STATUS_DOWNLOAD) {
            msg = getString(2131820778);
        } else if (mCurrentStatus == STATUS_CANCEL) {
            msg = getString(2131820777);
        } else {
            msg = getString(2131820780, mLastUpdateTime);
        }
        CustomDialog dialog = new CustomDialog.Builder(this)
                .messageText(msg)
                .button1Res(2131820619)
                .button2Res(2131820670)
                .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                        // In STATUS_CANCEL the row position is posted as an Integer, which the
                        // service's currentDownloadPosition takes as its stop position; otherwise
                        // the service starts for this project with whatever root id initData has
                        // set so far.
                        if (mCurrentStatus == STATUS_CANCEL) {
                            EventBus.getDefault().post(mDownloadPos);
                        } else {
                            Intent downloadIntent = new Intent(LedgerOfflineDownloadActivity.this, LedgerSettingDownloadService.class);
                            downloadIntent.putExtra("PROJECT_ID", mCurrentProjectId);
                            downloadIntent.putExtra("ROOT_ID",mRootId);
                            startService(downloadIntent);
                        }
                    }
                })
                .build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The download service was started, not bound, so it keeps running after this screen
        // closes; only this screen's subscriptions end here.
        EventBus.getDefault().unregister(this);
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
}
