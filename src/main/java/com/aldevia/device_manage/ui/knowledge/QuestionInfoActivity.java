/*
 * Shows a two-page tabbed knowledge screen, with ExecuteStandardFragment first and
 * ExceptionHandlerFragment second, but only after confirming that an access token exists. It
 * preloads subjects, device types and fault phenomena through three view models, and successful,
 * non-empty device-type and fault results are handed to KnowledgeCellViewModel for caching. The
 * starting page and device type id come either from ARouter-injected fields or from the Intent
 * extras written by buildIntent, and a non-empty dtId decides which source wins. A title-bar menu
 * either opens the offline download screen or clears offline articles by deleting database rows
 * and a file on an IO thread, then reports back on the main thread. A connectivity receiver is
 * registered during setup and unregistered in onDestroy if it was created.
 */
package com.aldevia.device_manage.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.aldevia.restful.XLinkDataRepo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.google.android.material.tabs.TabLayout;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.databinding.ActivityQuestionInfoBinding;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.receiver.NetworkConnectChangedReceiver;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.ui.knowledge.adapter.TabPagerAdapter;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.OfflineCellModel;
import com.aldevia.device_manage.ui.knowledge.vm.KnowledgeCellViewModel;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.vm.subject.SubjectViewModel;
import com.aldevia.device_manage.widgets.BottomMenuDialog;
import com.aldevia.device_manage.widgets.CustomDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识库问题信息
 */
public class QuestionInfoActivity extends BaseDataBoundActivity<ActivityQuestionInfoBinding> implements View.OnClickListener {

    /**
     * 标识当前是那个Tab页面
     */
    public static final String CURRENT_TAG = "current_tag";

    /**
     * Builds a launch Intent with no extras, so unless ARouter injected dtId, onDataBindingCreated
     * reads TYPE as 0 and DEVICE_TYPE_ID as null, and the first page is shown.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, QuestionInfoActivity.class);
    }

    /**
     * @param context
     * @param type       这个是首页面某个tab菜单传过来的tab的type
     * @param deviceType 这个设备类型小标
     * @return
     */
    public static Intent buildIntent(Context context, int type, String deviceType) {
        // The keys TYPE and DEVICE_TYPE_ID must match the reads in onDataBindingCreated, which
        // uses them only when the injected dtId is empty; passing type 1 opens the second page,
        // subject to the permission check.
        Intent intent = new Intent(context, QuestionInfoActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("DEVICE_TYPE_ID", deviceType);
        return intent;
    }

    private PageParam mParams;

    /**
     * Created lazily on the first showMenu call and reused afterwards, so its item listener is
     * attached only once.
     */
    private BottomMenuDialog mMenuDialog;

    private ViewPager mViewPager;

    private TabLayout mTopTab;

    private LedgerViewModel mLedgerViewModel;

    private SubjectViewModel mSubjectViewMode;

    private KnowledgeCellViewModel mKnowledgeViewModel;

    /**
     * Set each time the clear dialog opens and read later on the IO thread when the user confirms;
     * it is null when OfflineCellModel.getSavePath throws NullPointerException.
     */
    private File mFile;

    /**
     * 由ARouter注入的参数
     */
    @Autowired
    int type;

    /**
     * When non-empty, this injected id and the injected type both take precedence over the Intent
     * extras.
     */
    @Autowired
    String dtId;


    /**
     * Stays null if setup exited early for a missing token or permission, which is why onDestroy
     * checks it before unregistering.
     */
    private NetworkConnectChangedReceiver mNetChangedReceiver;

    /**
     * 0是默认逻辑，1是开始进入为故障处理tab页面
     */
    private int mInitType;
    /**
     * Handed to ExceptionHandlerFragment in initTab; it comes from dtId when that is non-empty,
     * otherwise from the DEVICE_TYPE_ID extra, which may be null.
     */
    private String mDeviceTypeId;

    @Override
    protected void onDataBindingCreated(ActivityQuestionInfoBinding dataBinding) {
        // Injection must run before dtId and type are read below; otherwise they would still hold
        // null and 0, and the Intent extras would always be used.
        ARouter.getInstance().inject(this);
        // Without a token the activity closes before registering the receiver or building tabs.
        if (TextUtils.isEmpty(XLinkDataRepo.getInstance().getAccessToken())) {
            showToast(getString(R.string.not_login));
            finish();
            return;
        }
        // Example: an ARouter launch with dtId "x" and type 1 gives mInitType 1 and mDeviceTypeId
        // "x"; buildIntent(context, 1, "y") with no dtId gives 1 and "y" from the extras.
        mInitType = TextUtils.isEmpty(dtId) ? getIntent().getIntExtra("TYPE", 0)
                : type;
        mDeviceTypeId = TextUtils.isEmpty(dtId) ? getIntent().getStringExtra("DEVICE_TYPE_ID") : dtId;
        // Opening straight on the second page requires the exception-guide permission; any other
        // start value skips this check.
        if (mInitType == 1
                && !DeviceManagePermission.hasExceptionGuidePermission()) {
            showToast(getString(R.string.no_permission));
            finish();
            return;
        }

        initNetworkChangedReceiver();
        dataBinding.etSearch.setOnClickListener(this);
        dataBinding.titleBar.ivRight.setVisibility(View.VISIBLE);
        dataBinding.titleBar.tvTitle.setText(R.string.knowledge);
        dataBinding.titleBar.ivBack.setOnClickListener(this);
        dataBinding.titleBar.ivRight.setOnClickListener(this);
        mViewPager = dataBinding.vpQuestion;
        mTopTab = dataBinding.tabTop;
        mParams = new PageParam();
        mParams.limit = 1000;
        // initTab reads mViewPager, mTopTab and mDeviceTypeId, all set above, so it has to stay
        // after them.
        initTab();
    }

    @Override
    protected void initData() {
        // The view models are created and requests sent only when UserManager holds a token;
        // otherwise these fields stay null.
        if (TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) return;
        ViewModelProvider provider = new ViewModelProvider(this);
        mSubjectViewMode = provider.get(SubjectViewModel.class);
        mLedgerViewModel = provider.get(LedgerViewModel.class);
        mKnowledgeViewModel = provider.get(KnowledgeCellViewModel.class);
        //请求任务主题接口和设备列表接口(这里先去请求并且缓存数据
        mSubjectViewMode.getTopLevelSubjects();
        // The observers are attached after the requests are sent; since LiveData hands its latest
        // value to a newly attached observer, a result that arrives first still reaches them.
        mLedgerViewModel.getDeviceById(null);
        mKnowledgeViewModel.getFaultPhe(null);

        mSubjectViewMode.getTopLevelSubjectsResult().observe(this, new Observer<ApiResponse<List<Subject>>>() {
            @Override
            public void onChanged(ApiResponse<List<Subject>> listApiResponse) {
            }
        });

        // Device types are passed on for caching only when the call succeeded with a non-empty
        // list; failures and empty lists are dropped.
        mLedgerViewModel.getDeviceTypesResult().observe(this, deviceTypeSerApiResponse -> {
            if (deviceTypeSerApiResponse.state == ApiResponse.NetworkState.SUCCESS
                    && deviceTypeSerApiResponse.data != null && !deviceTypeSerApiResponse.data.isEmpty()) {
                mKnowledgeViewModel.cacheDeviceParts(deviceTypeSerApiResponse.data);
            }
        });

        // The same success-and-non-empty rule applies here, and the fault phenomena are cached
        // through cacheFaultReason.
        mKnowledgeViewModel.getFaultPhenomenons().observe(this, faultDataApiResponse -> {
            if (faultDataApiResponse.state == ApiResponse.NetworkState.SUCCESS
                    && faultDataApiResponse.data != null && !faultDataApiResponse.data.isEmpty()) {
                mKnowledgeViewModel.cacheFaultReason(faultDataApiResponse.data);
            }
        });
    }

    private void initNetworkChangedReceiver(){
        mNetChangedReceiver = new NetworkConnectChangedReceiver();
        // Registers for the system connectivity broadcast; what happens on a change is decided
        // inside NetworkConnectChangedReceiver.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetChangedReceiver,intentFilter);
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id: back finishes, the right title icon opens the menu, and the
        // search box starts the search screen.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_right) {
            showMenu();
        } else if (id == R.id.et_search) {
            // The tapped search box is paired with the transition name "searching", which the
            // search screen's view needs to share for the shared-element animation to link them.
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(QuestionInfoActivity.this,
                            new Pair<View, String>(v, "searching"));
            Intent intent = new Intent(QuestionInfoActivity.this, QuestionSearchingActivity.class);
            // Passes the selected tab index (0 or 1) under CURRENT_TAG, so the search screen knows
            // which page the user was on.
            intent.putExtra(CURRENT_TAG,mTopTab.getSelectedTabPosition());
            ActivityCompat.startActivity(QuestionInfoActivity.this, intent, options.toBundle());
        }
    }


    /**
     * Pages are added in fixed order, so index 0 is the standard page and index 1 is the exception
     * page built with mDeviceTypeId.
     */
    private void initTab() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ExecuteStandardFragment.newInstance());
        fragments.add(ExceptionHandlerFragment.newInstance(mDeviceTypeId));
        // With two fragments the limit is 1, so the page not on screen is kept alive when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(new TabPagerAdapter(this, fragments, getSupportFragmentManager()));
        mTopTab.setupWithViewPager(mViewPager);
        // Any mInitType other than 0 selects the second page; only the value 1 went through the
        // permission check, but a 2 would also land on page 1.
        mViewPager.setCurrentItem(mInitType == 0 ? 0 : 1);
    }

    /**
     * Item positions follow the label order: 0 opens the offline download screen, and 1 asks to
     * clear offline articles; each closes the menu afterwards.
     */
    private void showMenu() {
        if (mMenuDialog == null) {
            mMenuDialog = new BottomMenuDialog(this,
                    "离线下载知识库文章"
                    , "清除离线文章");
            mMenuDialog.setOnItemClickListener(new BaseDataBoundListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseDataBoundListAdapter adapter, int position) {
                    switch (position) {
                        case 0:
                            startActivity(new Intent(QuestionInfoActivity.this, QuestionInfoOfflineActivity.class));
                            mMenuDialog.dismiss();
                            break;
                        case 1:
                            //清除离线包
                            showClearQuestionInfoOfflineDialog();
                            mMenuDialog.dismiss();
                            break;
                    }
                }
            });
        }
        mMenuDialog.show();
    }

    /**
     * 清除离线文章
     */
    private void showClearQuestionInfoOfflineDialog() {
        // Resolves the offline path when the dialog opens; if getSavePath throws
        // NullPointerException, mFile is null and only the database rows are cleared.
        try {
            mFile = new File(OfflineCellModel.getSavePath());
        }catch (NullPointerException e){
            mFile = null;
        }
        CustomDialog dialog = new CustomDialog.Builder(this)
                .messageText(getString(R.string.sure_clear_all_offline_data))
                .button1Res(R.string.cancel)
                .button2Res(R.string.sure)
                .cancelable(false)
                .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog cocoaDialog) {
                        cocoaDialog.dismiss();
                        //清除离线包

                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                // Runs on the IO scheduler: it deletes the offline rows through
                                // the DAO, then the file if it exists, then emits a single
                                // message.
                                AppDataBaseHelper.getInstance().getAppDataBase().questionInfoDao().deleteOfflineData();
                                if (mFile!=null && mFile.exists()) {
                                    mFile.delete();
                                }
                                emitter.onNext("清除成功");
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        // Back on the main thread, the emitted text is toasted and
                                        // a second confirmation dialog follows.
                                        showToast(s);
                                        showClearQuestionInfoOfflineSuccessDialog();
                                    }
                                });
                    }
                })
                .build();

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showClearQuestionInfoOfflineSuccessDialog() {
        CustomDialog dialog = new CustomDialog.Builder(this)
                .messageText(getString(R.string.success_clear_all_offline_data))
                .button2Res(R.string.sure)
                .cancelable(false)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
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
        // Unregisters only when initNetworkChangedReceiver ran, which the early returns in setup
        // may have skipped.
        if (mNetChangedReceiver!=null) {
            unregisterReceiver(mNetChangedReceiver);
        }
    }
}
