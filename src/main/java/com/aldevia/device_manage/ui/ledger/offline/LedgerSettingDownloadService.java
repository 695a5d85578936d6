/*
 * Runs the offline download for one project as a chain of fetches started from onStartCommand:
 * project spaces, subjects, device types, attributes, device dictionary, the locally stored
 * devices, then the project's ledger devices. Each step observes a ViewModel's LiveData result
 * with observeForever and reports progress as an OfflineDownloadBroadcast carrying a row position
 * from 0 to 3. When a step ends it starts a following step. Up to the dictionary, a step continues
 * only while mNetworkEnable is true and mStopPosition differs from its own row, so network loss
 * and stop requests arriving over EventBus halt the chain. The last step records the download time
 * and stops the service.
 */
package com.aldevia.device_manage.ui.ledger.offline;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aldevia.device_manage.event.NetworkChangeEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.E3Query;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.receiver.NetworkConnectChangedReceiver;
import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;
import com.aldevia.device_manage.ui.ledger.model.DeviceDic;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.OfflineDownloadBroadcast;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.utils.CacheHelper;
import com.aldevia.device_manage.utils.DateUtil;
import com.aldevia.device_manage.utils.JSONUtil;
import com.aldevia.device_manage.utils.LedgerInputCheckUtil;
import com.aldevia.device_manage.utils.ToastUtil;
import com.aldevia.device_manage.vm.space.SpaceViewModel;
import com.aldevia.device_manage.vm.subject.SubjectViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务获取当前的项目ID就知道要下载哪些设备
 */
public class LedgerSettingDownloadService extends Service {

    private static final String TAG = "DownloadStatus::::::";

    private LedgerViewModel mLedgerViewModel;

    private SubjectViewModel mSubjectViewModel;

    /**
     * False until the first NetworkChangeEvent arrives; each step checks it before starting the
     * next, so while it is false the chain halts at the first step that ends.
     */
    private boolean mNetworkEnable;//判断网络状态

    /**
     * One Intent reused for every progress broadcast; each send replaces its OUT_PUT_DATA extra.
     */
    private Intent mOutPutData;

    /**
     * Row of the last step that broadcast, -1 before any; it tells which row to report as paused
     * when the network drops.
     */
    private int mCurrentPosition;//当前服务执行的操作

    /**
     * Row the download screen asked to stop at, -1 for none; a step whose row matches does not
     * start the next step.
     */
    private int mStopPosition;

    private NetworkConnectChangedReceiver mNetChangedReceiver;

    /**
     * Project id from the start intent; it scopes the local device read, the ledger device query
     * and the recorded download time.
     */
    private String mCurrentProjectId;//记录当前下载设备的项目ID

    @Override
    public void onCreate() {
        super.onCreate();
        initViewModel();
        // The action must equal the one the download screen registers its receiver for.
        mOutPutData = new Intent("com.device_manager.offline.broadcast");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default Service start mode is sticky, so after the process is killed the system may
        // restart it with a null intent; that case has no project to download and stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Both positions are reset on every start, so a stop request from an earlier run does not
        // block this one.
        mStopPosition = -1;
        mCurrentPosition = -1;//默认的初始状态
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registered once per service instance and kept across later starts until onDestroy.
        if (mNetChangedReceiver == null) {
            mNetChangedReceiver = new NetworkConnectChangedReceiver();
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(mNetChangedReceiver, filter);
        }
        mCurrentProjectId = intent.getStringExtra("PROJECT_ID");
        // Start of the chain; every later step is triggered from an observer or an EventBus
        // handler.
        downloadProjectInfo(intent.getStringExtra("ROOT_ID"));
        return super.onStartCommand(intent, flags, startId);
    }

    private void initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        mLedgerViewModel = factory.create(LedgerViewModel.class);
        mSubjectViewModel = factory.create(SubjectViewModel.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void downloadProjectInfo(String rootId){
        // The project's spaces under rootId (area to house), which SpaceRepository keeps in the
        // database for the offline space picker; observeSpaceDownload takes the chain on from here.
        SpaceViewModel spaceViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(SpaceViewModel.class);
        // The outcome is posted as a String on EventBus and handled by observeSpaceDownload on the
        // main thread; the observer removes itself on success or failure.
        spaceViewModel.getE3SpaceResult().observeForever(new Observer<ApiResponse<E3Query.E3SpaceFilterEntityResponse>>() {
            @Override
            public void onChanged(ApiResponse<E3Query.E3SpaceFilterEntityResponse> apiResponse) {
                switch (apiResponse.state) {
                    case LOADING:
                        EventBus.getDefault().post("download_space_doing");
                        break;
                    case SUCCESS:
                        spaceViewModel.getE3SpaceResult().removeObserver(this);
                        EventBus.getDefault().post("download_space_finished");
                        break;
                    case FAILED:
                        spaceViewModel.getE3SpaceResult().removeObserver(this);
                        EventBus.getDefault().post("download_space_failed");
                        break;
                }
            }
        });
        spaceViewModel.getAreas(rootId);
    }

    private void downloadSubject() {
        // The value left from an earlier request is remembered because observeForever delivers the
        // current value at once; the identity check skips that leftover, so an old result cannot
        // drive this run. Later steps use the same check.
        final Object stale = mSubjectViewModel.getTopLevelSubjectsResult().getValue();
        mSubjectViewModel.getTopLevelSubjects();
        mSubjectViewModel.getTopLevelSubjectsResult().observeForever(new Observer<ApiResponse<List<Subject>>>() {
            @Override
            public void onChanged(ApiResponse<List<Subject>> apiResponse) {
                if (apiResponse == stale) {
                    return;
                }
                int status = DownloadStatus.DISABLE;
                switch (apiResponse.state) {
                    case LOADING:
                        status = DownloadStatus.DOING;
                        break;
                    case SUCCESS:
                        mSubjectViewModel.getTopLevelSubjectsResult().removeObserver(this);
                        //同一位置的状态由设备类型下载继续更新
                        if (mNetworkEnable) {
                            // With the network on and no stop at row 1, SUCCESS hands row 1 to
                            // downloadDeviceTypes and breaks out with status still DISABLE, so a
                            // subject broadcast with status 0 follows; otherwise it returns
                            // without broadcasting.
                            if (mStopPosition != 1) {
                                downloadDeviceTypes();
                                break;
                            }
                        }
                        return;
                    case FAILED:
                        status = DownloadStatus.FAILED;
                        break;
                }
                if (status == DownloadStatus.FAILED) {
                    mSubjectViewModel.getTopLevelSubjectsResult().removeObserver(this);
                }
                OfflineDownloadBroadcast download = new OfflineDownloadBroadcast("subject", status, 1);
                mOutPutData.putExtra("OUT_PUT_DATA", download);
                sendBroadcast(mOutPutData);
                mCurrentPosition = 1;
                if (mNetworkEnable) {
                    if (mStopPosition != 1) {
                        // Only a failure continues from here, and it skips device types: subjects
                        // FAILED with the network on and mStopPosition -1 broadcast status 3 on
                        // row 1, then start downloadAttributes.
                        if (status == DownloadStatus.FAILED) {
                            downloadAttributes();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shares row 1 with subjects and closes it; both FINISHED and FAILED go on to
     * downloadAttributes, so a failed type list does not end the chain.
     */
    private void downloadDeviceTypes() {
        final Object stale = mLedgerViewModel.getDeviceTypesResult().getValue();
        mLedgerViewModel.getDeviceById(null);
        mLedgerViewModel.getDeviceTypesResult().observeForever(new Observer<ApiResponse<List<DeviceTypeSer>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceTypeSer>> apiResponse) {
                if (apiResponse == stale) {
                    return;
                }
                int status = DownloadStatus.DISABLE;
                switch (apiResponse.state) {
                    case LOADING:
                        status = DownloadStatus.DOING;
                        break;
                    case FAILED:
                        status = DownloadStatus.FAILED;
                        break;
                    case SUCCESS:
                        status = DownloadStatus.FINISHED;
                        break;
                }
                if (status == DownloadStatus.FAILED || status == DownloadStatus.FINISHED) {
                    mLedgerViewModel.getDeviceTypesResult().removeObserver(this);
                }
                OfflineDownloadBroadcast download = new OfflineDownloadBroadcast("device_type", status, 1);
                mOutPutData.putExtra("OUT_PUT_DATA", download);
                sendBroadcast(mOutPutData);
                mCurrentPosition = 1;
                if (mNetworkEnable) {
                    if (mStopPosition != 1) {
                        if (status == DownloadStatus.FAILED || status == DownloadStatus.FINISHED)
                            downloadAttributes();
                    }
                }
            }
        });
    }

    /**
     * Opens row 2 the way downloadSubject opens row 1: SUCCESS hands off to downloadDevDictionary,
     * while FAILED skips the dictionary and goes to downloadLedgerDevices.
     */
    private void downloadAttributes() {
        final Object stale = mLedgerViewModel.getAllAttributesResult().getValue();
        mLedgerViewModel.getAllAttributes();
        mLedgerViewModel.getAllAttributesResult().observeForever(new Observer<ApiResponse<List<DeviceDbAttribute>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceDbAttribute>> ledgerDeviceApiResponse) {
                if (ledgerDeviceApiResponse == stale) {
                    return;
                }
                int status = DownloadStatus.DISABLE;
                switch (ledgerDeviceApiResponse.state) {
                    case LOADING:
                        status = DownloadStatus.DOING;
                        break;
                    case SUCCESS:
                        mLedgerViewModel.getAllAttributesResult().removeObserver(this);
                        // The all_attributes entry is written only when the response has data; a
                        // null list leaves any earlier entry in place.
                        if (ledgerDeviceApiResponse.data != null) {
                            CacheHelper.getInstance().getCache().put("all_attributes", LedgerInputCheckUtil.cacheAllAttributes(ledgerDeviceApiResponse.data));
                        }
                        //同一位置的状态由设备字典下载继续更新
                        if (mNetworkEnable) {
                            // Same handoff as for subjects: with the chain running, SUCCESS breaks
                            // out with status DISABLE, so a device_attributes broadcast with
                            // status 0 goes out on row 2.
                            if (mStopPosition != 2) {
                                downloadDevDictionary();
                                break;
                            }
                        }
                        return;
                    case FAILED:
                        status = DownloadStatus.FAILED;
                        break;
                }
                if (status == DownloadStatus.FAILED) {
                    mLedgerViewModel.getAllAttributesResult().removeObserver(this);
                }
                OfflineDownloadBroadcast download = new OfflineDownloadBroadcast("device_attributes", status, 2);
                mOutPutData.putExtra("OUT_PUT_DATA", download);
                sendBroadcast(mOutPutData);
                mCurrentPosition = 2;
                if (mNetworkEnable) {
                    if (mStopPosition != 2) {
                        if (status == DownloadStatus.FAILED)
                            downloadLedgerDevices();
                    }
                }
            }
        });
    }

    /**
     * Closes row 2; finished or failed, the chain moves on to the local device read.
     */
    private void downloadDevDictionary() {
        final Object stale = mLedgerViewModel.getDevDicResult().getValue();
        mLedgerViewModel.getDeviceDicByTitle(null);
        mLedgerViewModel.getDevDicResult().observeForever(new Observer<ApiResponse<List<DeviceDic>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceDic>> apiResponse) {
                if (apiResponse == stale) {
                    return;
                }
                int status = DownloadStatus.DISABLE;
                switch (apiResponse.state) {
                    case LOADING:
                        status = DownloadStatus.DOING;
                        break;
                    case FAILED:
                        status = DownloadStatus.FAILED;
                        break;
                    case SUCCESS:
                        status = DownloadStatus.FINISHED;
                        break;
                }
                if (status == DownloadStatus.FAILED || status == DownloadStatus.FINISHED) {
                    mLedgerViewModel.getDevDicResult().removeObserver(this);
                }
                OfflineDownloadBroadcast download = new OfflineDownloadBroadcast("device_dictionary", status, 2);
                mOutPutData.putExtra("OUT_PUT_DATA", download);
                sendBroadcast(mOutPutData);
                mCurrentPosition = 2;
                if (mNetworkEnable) {
                    if (mStopPosition != 2) {
                        if (status == DownloadStatus.FAILED || status == DownloadStatus.FINISHED)
                            downloadLedgerDevices();
                    }
                }
            }
        });
    }

    private void downloadLedgerDevices() {
        LiveData<List<LedgerDbDevice>> localDevices = mLedgerViewModel.getDevicesByProjectId(mCurrentProjectId);
        localDevices.observeForever(new Observer<List<LedgerDbDevice>>() {
            @Override
            public void onChanged(List<LedgerDbDevice> list) {
                // Read once: the download below rewrites the table, which would emit again.
                localDevices.removeObserver(this);
                // A non-empty list is stored as JSON under offline_input_device as a one-entry map
                // keyed by project id, replacing the whole entry; a null or empty list leaves it
                // untouched, and the server download starts either way.
                if (list != null&&!list.isEmpty()) {
                    Map<String, List<LedgerDbDevice>> deviceMap = new HashMap<>();
                    deviceMap.put(mCurrentProjectId, list);
                    CacheHelper.getInstance().getCache().put("offline_input_device", JSONUtil.toJson(deviceMap));
                }
                startDownloadDevices();
            }
        });
    }

    /**
     * One request for up to 1000 devices whose project_id equals the current project.
     */
    private void startDownloadDevices() {
        PageParam param = new PageParam();
        param.limit = 1000;
        param.query = new PageParam.Query();
        param.query.where = new HashMap<>();
        param.query.where.put("project_id", new PageParam.Equal<>(mCurrentProjectId));
        final Object stale = mLedgerViewModel.ledgerDevicesResult().getValue();
        mLedgerViewModel.getLedgerDevices(param);
        mLedgerViewModel.ledgerDevicesResult().observeForever(new Observer<ApiResponse<BasicListResponse<LedgerDevice>>>() {
            @Override
            public void onChanged(ApiResponse<BasicListResponse<LedgerDevice>> apiResponse) {
                if (apiResponse == stale) {
                    return;
                }
                int status = DownloadStatus.DISABLE;
                switch (apiResponse.state) {
                    case LOADING:
                        status = DownloadStatus.DOING;
                        break;
                    case SUCCESS:
                        status = DownloadStatus.FINISHED;
                        break;
                    case FAILED:
                        status = DownloadStatus.FAILED;
                        break;
                }
                if (status == DownloadStatus.FAILED || status == DownloadStatus.FINISHED) {
                    mLedgerViewModel.ledgerDevicesResult().removeObserver(this);
                }
                OfflineDownloadBroadcast download = new OfflineDownloadBroadcast("ledger_device", status, 3);
                mOutPutData.putExtra("OUT_PUT_DATA", download);
                sendBroadcast(mOutPutData);
                mCurrentPosition = 3;
                // Both outcomes end the run the same way: a toast, the current time stored through
                // cacheDownloadVersion for this project, then stopSelf.
                if (status == DownloadStatus.FAILED || status == DownloadStatus.FINISHED) {
                    ToastUtil.getInstance().shortToast(getString(2131820668));
                    mLedgerViewModel.cacheDownloadVersion(mCurrentProjectId, DateUtil.getCurrentDate(DateUtil.FORMAT_yyyy_MM_dd_HH_mm));
                    stopSelf();
                }
            }
        });
    }

    /**
     * Status values carried in each OfflineDownloadBroadcast; the download screen compares against
     * 2 and 3 to detect the end of the device download.
     */
    private static final class DownloadStatus {

        private static final int DISABLE = 0;//不可用状态， 初始化

        private static final int DOING = 1;

        private static final int FINISHED = 2;

        private static final int FAILED = 3;
    }

    /**
     * Receives every String posted on EventBus, here the three space outcomes from
     * downloadProjectInfo; any other string leaves status DISABLE and still broadcasts
     * project_info on row 0. Finished or failed spaces both go on to downloadSubject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void observeSpaceDownload(String action) {
        int status = DownloadStatus.DISABLE;
        switch (action) {
            case "download_space_failed":
                status = DownloadStatus.FAILED;
                break;
            case "download_space_doing":
                status = DownloadStatus.DOING;
                break;
            case "download_space_finished":
                status = DownloadStatus.FINISHED;
                break;
        }
        OfflineDownloadBroadcast download = new OfflineDownloadBroadcast("project_info", status, 0);
        mOutPutData.putExtra("OUT_PUT_DATA", download);
        sendBroadcast(mOutPutData);
        mCurrentPosition = 0;
        if (mNetworkEnable) {
            if (mStopPosition != 0) {
                if (status == DownloadStatus.FAILED || status == DownloadStatus.FINISHED) {
                    downloadSubject();
                }
            }
        }
    }

    /**
     * Stop requests arrive as an Integer row. For example, a stop at 2 while attributes load makes
     * their SUCCESS see mStopPosition equal to 2 and return without starting the dictionary. The
     * pause broadcast uses status 4, outside DownloadStatus; -1 only records the position, while
     * any other row also stops the service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void currentDownloadPosition(Integer position) {
        mStopPosition = position;
        OfflineDownloadBroadcast download = new OfflineDownloadBroadcast("download_pause", 4, position);
        mOutPutData.putExtra("OUT_PUT_DATA", download);
        sendBroadcast(mOutPutData);
        if (position != -1) {
            stopSelf();//手动停止服务
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChangedEnable(NetworkChangeEvent event) {
        // On loss of connection after any step has reported, a toast and a pause broadcast go out
        // for mCurrentPosition. The flag is stored afterwards, so steps ending later do not start
        // the next one. Regaining the network only sets the flag and does not restart the chain.
        if (!event.isNetworkConnected) {
            if (mCurrentPosition != -1) {
                ToastUtil.getInstance().shortToast(getString(2131820885));
                OfflineDownloadBroadcast download = new OfflineDownloadBroadcast("download_pause", 4, mCurrentPosition);
                mOutPutData.putExtra("OUT_PUT_DATA", download);
                sendBroadcast(mOutPutData);
            }
        }
        mNetworkEnable = event.isNetworkConnected;
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onStartCommand; the connectivity receiver exists only if
        // a start with a non-null intent created it.
        EventBus.getDefault().unregister(this);//解除EventBus注册
        if (mNetChangedReceiver != null) {
            unregisterReceiver(mNetChangedReceiver);
        }
        super.onDestroy();
    }
}
