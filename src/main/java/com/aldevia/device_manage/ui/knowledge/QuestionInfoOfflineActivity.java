/*
 * Lets the user download the offline question bank and store it in the local database. On start it
 * asks KnowledgeCellViewModel for the current package's file id, version time and question count,
 * and builds a download URL from them. The download button uses that URL, the saved file path and
 * the version time stored in preferences to decide whether to fetch again or show a dialog.
 * FileDownloader writes the zip to OfflineCellModel's save path and binds progress into the
 * layout. On completion the JSON inside is parsed, the version time is saved, and the guide and
 * standard lists are converted and written on the disk executor, while a LiveData query on the
 * stored rows keeps the count and button label current.
 */
package com.aldevia.device_manage.ui.knowledge;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityQuestionInfoOfflineBinding;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.QuestionInfoDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.network.EnvironmentUtil;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.OfflineGuideConverter;
import com.aldevia.device_manage.network.converter.OfflineStandardConverter;
import com.aldevia.device_manage.network.model.DownloadFileInfo;
import com.aldevia.device_manage.network.utils.GsonUtils;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.OfflineCellModel;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.knowledge.vm.KnowledgeCellViewModel;
import com.aldevia.device_manage.utils.DateUtil;
import com.aldevia.device_manage.utils.FileUtil;
import com.aldevia.device_manage.utils.PrefUtil;
import com.aldevia.device_manage.widgets.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuestionInfoOfflineActivity extends BaseDataBoundActivity<ActivityQuestionInfoOfflineBinding> implements View.OnClickListener {
    /**
     * Holds the download percentage from 0 to 100 and is handed to the binding on each progress
     * callback.
     */
    private ObservableInt mProgressOb = new ObservableInt(0);
    private AppDataBase mDataBase;
    private QuestionInfoDao mQuestionDao;//数据访问对象
    private String mDownloadUrl;
    /**
     * Server version time reformatted to year-month-day; it is compared with the "UPDATE_TIME"
     * preference, written to it after a successful parse, and shown in the update-time label.
     */
    private String mUpdateTime;
    private String mFileId;
    private KnowledgeCellViewModel mCellViewModel;

    /**
     * Target path of the zip, set when a download starts or lazily in onClick; whether the file
     * exists decides if a download is needed at all.
     */
    private String mFilePath;

    /**
     * The DAO is taken in the constructor so it is ready before checkHasDownload registers its
     * observer.
     */
    public QuestionInfoOfflineActivity() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mQuestionDao = mDataBase.questionInfoDao();
    }

    @Override
    protected void onDataBindingCreated(ActivityQuestionInfoOfflineBinding binding) {
        binding.titleBar.tvTitle.setText(2131820945);
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.tvDownloadedCount.setText(getString(2131820947, "0"));
        binding.btnOfflineDownload.setOnClickListener(this);
        checkHasDownload();
    }

    private void checkHasDownload() {
        // The observer stays registered for the activity's lifetime, so each delete or insert of
        // offline rows, including those written after a download, refreshes the count and the
        // button text.
        mQuestionDao.getAllOfflineData().observe(this, new Observer<List<QuestionInfo>>() {
            @Override
            public void onChanged(List<QuestionInfo> cellList) {
                getDataBinding().tvDownloadedCount.setText(getString(2131820947,
                        String.valueOf(cellList == null ? 0 : cellList.size())));
                // A null or empty result keeps the first-time label; any stored rows switch the
                // button to the other label.
                if (cellList == null || cellList.isEmpty()) {
                    getDataBinding().btnOfflineDownload.setText(2131820945);
                } else {
                    getDataBinding().btnOfflineDownload.setText(2131820950);
                }
            }
        });
    }


    @Override
    protected void initData() {
        mCellViewModel = new ViewModelProvider(this).get(KnowledgeCellViewModel.class);
        // Requests the package metadata as soon as the view model exists; the result arrives
        // through getDownloadResult below.
        mCellViewModel.downloadKnowledgeCell(null);
        mCellViewModel.getDownloadResult().observe(this, new Observer<ApiResponse<KnowledgeEntry.DownloadFile>>() {
            @Override
            public void onChanged(ApiResponse<KnowledgeEntry.DownloadFile> response) {
                switch (response.state) {
                    case SUCCESS:
                        cancelLoading();
                        if (response.data != null) {
                            mFileId = response.data.fileId;
                            // Exactly one slash separates base and path: a base ending in "/" gets
                            // "v2/xfile/download?id=" appended, any other base gets "/v2/...", so
                            // both give base/v2/xfile/download?id=<fileId>.
                            if (EnvironmentUtil.getE3BaseUrl().endsWith("/")) {
                                mDownloadUrl = EnvironmentUtil.getE3BaseUrl() + "v2/xfile/download?id=" + mFileId;
                            } else {
                                mDownloadUrl = EnvironmentUtil.getE3BaseUrl() + "/v2/xfile/download?id=" + mFileId;
                            }
                            // Converts the version timestamp with milliseconds and zone to
                            // year-month-day; onClick compares this string with the stored one.
                            mUpdateTime = DateUtil.formatDate(response.data.versionTime,
                                    DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
                                    DateUtil.dateFormatYMD);
                            getDataBinding().tvQuestionCount.setText(getString(2131820947, String.valueOf(response.data.total)));
                        }
                        break;
                    case LOADING:
                        showLoading();
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(response.message);
                        // A failed metadata request leaves mDownloadUrl empty, so the next button
                        // press retries the request instead of downloading.
                        inflateDownloadFailedView();
                        break;
                }
            }
        });
        // A successful result here replaces the URL built from the file id.
        mCellViewModel.getDownloadUrlResult().observe(this, new Observer<ApiResponse<DownloadFileInfo>>() {
            @Override
            public void onChanged(ApiResponse<DownloadFileInfo> response) {
                switch (response.state) {
                    case SUCCESS:
                        cancelLoading();
                        if (response.data != null) {
                            mDownloadUrl = response.data.url;
                        }
                        break;
                    case LOADING:
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(response.message);
                        break;
                }
            }
        });
    }

    /**
     * Saves to OfflineCellModel's path and sends the user's access token in an "Access-Token"
     * header; progress is reported three times during the download.
     */
    private void startDownLoad(String downUrl) {
        mFilePath = OfflineCellModel.getSavePath();
        FileDownloader.getImpl().create(downUrl)
                .setPath(mFilePath)
                .addHeader("Access-Token", UserManager.getInstance().getAccessToken())
                .setCallbackProgressTimes(3)
                .setMinIntervalUpdateSpeed(4)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes,
                                           int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes,
                                            int totalBytes) {
                        // Skips an unknown total of zero or less, which would divide by zero. The
                        // product is taken as long so large files don't overflow int: 30,000,000
                        // of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50.
                        if (totalBytes > 0) {
                            mProgressOb.set((int) (soFarBytes * 100L / totalBytes));
                            QuestionInfoOfflineActivity.this.getDataBinding()
                                    .setProgress(mProgressOb);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The loading indicator is shown before the zip is read and is dismissed
                        // in showUnZipedView. An exception here dismisses it and shows the
                        // failed view.
                        try {
                            showLoading();
                            unZipDownLoadFile(task.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            cancelLoading();
                            inflateDownloadFailedView();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes,
                                          int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A download error only brings back the button with the retry label; no
                        // message is shown.
                        inflateDownloadFailedView();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_offline_download:
                // Without a URL the press only re-requests the metadata; a later press after it
                // arrives goes on to download.
                if (TextUtils.isEmpty(mDownloadUrl)) {
                    mCellViewModel.downloadKnowledgeCell(null);
                    break;
                }
                if (TextUtils.isEmpty(mFilePath)) {
                    mFilePath = OfflineCellModel.getSavePath();
                }
                File file = new File(mFilePath);
                // No local file means nothing has been downloaded yet, so the download starts
                // directly.
                if (!file.exists()) {
                    startDownload();
                } else {
                    String updateTime = PrefUtil.getStringValue(QuestionInfoOfflineActivity.this, "UPDATE_TIME", "");
                    if (TextUtils.isEmpty(updateTime)) {
                        startDownload();
                    } else {
                        // Compares the server version time with the stored one; only a result of 1
                        // starts a new download, and any other result shows the dialog instead.
                        int value = DateUtil.compare_date(mUpdateTime, updateTime);
                        if (value == 1) {
                            startDownload();
                        } else {
                            showDialog();
                        }
                    }
                }
                break;
        }
    }

    /**
     * One-button message dialog whose button just dismisses it.
     */
    private void showDialog() {
        CustomDialog dialog = new CustomDialog.Builder(QuestionInfoOfflineActivity.this)
                .messageText(getString(2131820943))
                .button2Res(2131820670)
                .button2ClickListener(clickedDialog -> clickedDialog.dismiss())
                .build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void startDownload() {
        // Swaps the button and count for the progress row before downloading;
        // inflateDownloadFailedView or showUnZipedView switch the layout back.
        getDataBinding().btnOfflineDownload.setVisibility(View.GONE);
        getDataBinding().tvDownloadedCount.setVisibility(View.GONE);
        getDataBinding().llDownloading.setVisibility(View.VISIBLE);
        startDownLoad(mDownloadUrl);
    }

    /**
     * Reads the JSON text out of the downloaded zip, logs how long that took under the "Cost_Time"
     * tag, then hands the text to showUnZipedView; exceptions go back to the completed callback.
     */
    private void unZipDownLoadFile(String path) throws Exception {
        long startTime = System.currentTimeMillis();
        String json = FileUtil.getZipJsonFile(path);
        long endTime = System.currentTimeMillis();
        Log.d("Cost_Time", (endTime - startTime) + "");
        showUnZipedView(json);
    }

    private void showUnZipedView(String jsonString) {
        // Stays 0 when the JSON does not parse, so the label then shows 0.
        final int[] downloadCount = new int[1];
        cancelLoading();
        // The update time is saved only when the JSON parses into a model.
        getDataBinding().llDownloading.setVisibility(View.GONE);
        getDataBinding().btnOfflineDownload.setVisibility(View.VISIBLE);
        getDataBinding().btnOfflineDownload.setText(2131820950);
        getDataBinding().tvDownloadedCount.setVisibility(View.VISIBLE);
        OfflineCellModel cellModel = GsonUtils.fromJson(jsonString, OfflineCellModel.class);
        if(cellModel!=null){
            PrefUtil.setStringValue(QuestionInfoOfflineActivity.this, "UPDATE_TIME", mUpdateTime);
            // Sums the two section counts: 120 guides and 80 standards show 200.
            downloadCount[0] = cellModel.guide.count + cellModel.standard.count;
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Old offline rows are deleted before inserting, so the table holds only the
                    // latest package; the disk executor keeps this database work off the UI
                    // thread.
                    mQuestionDao.deleteOfflineData();
                    List<QuestionInfo> guideList =
                            EntityConverter.getConverter(OfflineGuideConverter.class)
                                    .convertList(cellModel.guide.list);
                    List<QuestionInfo> standardList =
                            EntityConverter.getConverter(OfflineStandardConverter.class)
                                    .convertList(cellModel.standard.list);
                    // Guide rows come first, then standard rows, in a single insertAll call.
                    List<QuestionInfo> result = new ArrayList<>(guideList.size() + standardList.size());
                    result.addAll(guideList);
                    result.addAll(standardList);
                    mQuestionDao.insertAll(result);
                }
            });
        }
        // The count shown here comes from the parsed JSON; the offline-row observer replaces it
        // once the rows are stored.
        getDataBinding().tvDownloadedCount.setText(getString(2131820947,String.valueOf(downloadCount[0])));
        getDataBinding().tvUpdateTime.setVisibility(View.VISIBLE);
        getDataBinding().tvUpdateTime.setText(getString(2131820951, mUpdateTime));
    }

    /**
     * Hides the progress row and shows the button with the retry label; the downloaded-count label
     * keeps whatever visibility it had.
     */
    private void inflateDownloadFailedView() {
        getDataBinding().llDownloading.setVisibility(View.GONE);
        getDataBinding().btnOfflineDownload.setVisibility(View.VISIBLE);
        getDataBinding().btnOfflineDownload.setText(2131820667);
    }


}
