/*
 * Runs the "mine" tab: a profile header, a row of stage names, a monthly work-statistics block,
 * menu entries that open other screens, and a QR scanner. onLazyInit first binds the ButterKnife
 * fields, then looks up the remaining views by hand, wires their listeners and registers with
 * EventBus. onResume refreshes the profile header and dispatches GetMonthDataSource. Its result
 * arrives on myHandler as message 1 and flows through initGetMonthData into setMonthlyData.
 * Scanning goes through camera permission, then the scan activity, then onActivityResult and
 * dealScanResult. onDestroyView undoes the EventBus registration and the bindings.
 */
package com.bravelin.client.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selletor.view.lib.scan.MyQrCodeScanActivity;
import com.selletor.view.lib.util.PermissionUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.flutter.FlutterPage;
import com.bravelin.client.flutter.model.MessageDataModel;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.source.GetMonthDataSource;
import com.bravelin.client.model.user.GetMonthDataParamter;
import com.bravelin.client.model.user.GetMonthDataResult;
import com.bravelin.client.model.user.RefreshDataEvent;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.visitor.scan.VisitorPassScanModel;
import com.bravelin.client.ui.base.BaseFragmentActivity;
import com.bravelin.client.ui.base.BaseLazyMainFragment;
import com.bravelin.client.ui.h5.PelreRenH5Activity;
import com.bravelin.client.ui.housekeeper.SweetAlertDialog_Authentication;
import com.bravelin.client.ui.main.dialog.StageNameDialogFragment;
import com.bravelin.client.ui.mvp.user.MyAuthenticationMvpActivity;
import com.bravelin.client.ui.notice.NoticeAnnouncementActivity;
import com.bravelin.client.ui.user.EmpiricalValueActivity;
import com.bravelin.client.ui.user.UserWalletActivity;
import com.bravelin.client.ui.user.center.BravelinUserSettingActivity;
import com.bravelin.client.ui.user.center.MyCollectionActivity;
import com.bravelin.client.ui.user.center.UserCenterActivity;
import com.bravelin.client.ui.visitor.checkin.VisitorCheckInActivity;
import com.bravelin.client.ui.workorder.MyWorkEfficiencyActivity;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PermissionCallback so PermissionUtils reports camera grant or denial here, and
 * OnClickListener so most menu views share one click handler.
 */
public class XlMineFragment extends BaseLazyMainFragment implements PermissionUtils.PermissionCallback, View.OnClickListener {

    /**
     * Assigned only in UserServiceOnClick; initStageName uses its own local copy.
     */
    private UserInfo userInfo;
    /**
     * These bound fields are package-private because the generated ViewBinder in this package
     * assigns and nulls them directly.
     */
    LinearLayout mainMineLy;
    ImageView monthlyDataCompletedDataExplain;
    TextView monthlyDataCompletedOrder;
    TextView monthlyDataNewspaperReport;
    TextView monthlyDataSatisfactionDegree;
    TextView monthlyDataReceipt;
    LinearLayout monthluDataLyWorkingHours;
    TextView monthlyDataWorkingHours;
    TextView monthlyDataMoney;
    LinearLayout monthlyDataCompletedLy;
    TextView housekeeperGrade;
    View housekeeperView;
    RelativeLayout rl_stagename;
    TextView tv_stagename;
    ImageView iv_stagename;
    /**
     * Alias of fragmentView, set in initView and used for view lookups and as the context source
     * for intents.
     */
    private View view;

    Unbinder unbinder;
    private ImageView iv_user_img;
    private TextView tv_name;
    private TextView tv_phone_number;
    private TextView tv_empiric_value;
    private View ly_epidemic_situation;
    private LinearLayout ll_my_wallet;
    private LinearLayout ll_my_collection;
    private LinearLayout ll_common_problem;
    private LinearLayout ll_inviting_customers;
    private LinearLayout ll_my_work_time;
    private ImageView iv_setting;
    private LinearLayout ll_service_authentication;
    /**
     * True only when the user has more than one stage name; it gates the picker dialog.
     */
    private boolean isclick = false;

    /**
     * Identifies the camera request passed to PermissionUtils.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1152;
    private static final String VISITOR_PASS_QR_TYPE = "visitorPass";

    /**
     * Request code for the scanner activity, matched in onActivityResult to route its result to
     * dealScanResult.
     */
    private static final int REQUEST_CODE_SCAN = 10086;
    private static final String COMMON_PROBIEM_URL = ServerConfig.COMMON_PROBLEM_URL;

    /**
     * Creates the fragment without an argument bundle; all data is read from UserInstance and
     * SharedPreferences at runtime.
     */
    public static XlMineFragment newInstance() {
        XlMineFragment fragment = new XlMineFragment();
        return fragment;
    }

    public void monthlyDataExplain() {
        // Shows the explanation dialog in its DATA_TYPE mode, describing the monthly figures.
        SweetAlertDialog_Authentication sweetAlertDialog = new SweetAlertDialog_Authentication(getActivity(), SweetAlertDialog_Authentication.DATA_TYPE);
        sweetAlertDialog.show();
    }

    public void stageNameClick() {
        // With zero or one stage name there is nothing to choose, so the click is ignored.
        if (isclick) {
            //艺名弹窗
            StageNameDialogFragment fragment = StageNameDialogFragment.newInstance();
            fragment.show(getActivity().getSupportFragmentManager(), "StageNameDialogFragment");
        }
    }

    public void ivLogin() {
        // The result comes back through onRequestPermissionsResult to onPermissionGranted or
        // onPermissionDenied; a rationale message is attached for the system prompt.
        PermissionUtils.with(this).addRequestCode(CAMERA_PERMISSION_REQUEST_CODE).permissions(Manifest.permission.CAMERA).rationale("开启摄像头权限以便使用扫码功能").request();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_xl_mine;
    }

    @Override
    public void onLazyInit() {
        // Binding must come before initView, because initStageName reads rl_stagename,
        // iv_stagename and tv_stagename.
        unbinder = ButterKnife.bind(this, fragmentView);
        initView();
    }

    private void initView() {
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so this must run once per view.
        EventBus.getDefault().register(this);

        view = fragmentView;
        iv_user_img = view.findViewById(R.id.iv_user_img);
        tv_name = view.findViewById(R.id.tv_name);
        tv_phone_number = view.findViewById(R.id.tv_phone_number);
        tv_empiric_value = view.findViewById(R.id.tv_empiric_value);
        ly_epidemic_situation = view.findViewById(R.id.ly_epidemic_situation);
        ll_my_wallet = view.findViewById(R.id.ll_my_wallet);
        ll_my_collection = view.findViewById(R.id.ll_my_collection);
        ll_inviting_customers = view.findViewById(R.id.ll_inviting_customers);
        ll_common_problem = view.findViewById(R.id.ll_common_problem);
        ll_my_work_time = view.findViewById(R.id.ll_my_work_time);
        iv_setting = view.findViewById(R.id.iv_setting);
        ll_service_authentication = view.findViewById(R.id.ll_service_authentication);

        // These eight views share onClick(this); the two below have their own listeners.
        tv_empiric_value.setOnClickListener(this);
        ll_my_wallet.setOnClickListener(this);
        ll_my_collection.setOnClickListener(this);
        ll_inviting_customers.setOnClickListener(this);
        ll_common_problem.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        iv_user_img.setOnClickListener(this);
        ll_my_work_time.setOnClickListener(this);
        ll_service_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records an analytics event before opening the service authentication screen.
                MobclickAgent.onEvent(getActivity(), "My_Service");
                startActivity(new Intent(getActivity(), MyAuthenticationMvpActivity.class));
            }
        });
        ly_epidemic_situation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //商城入口
                Intent intent = new Intent(getContext(), PelreRenH5Activity.class);
                // Opens a fixed shop page inside PelreRenH5Activity through its "url" extra.
                intent.putExtra("url", "https://yao.jk.cn/shop/?app=XJ&outBizType=SKZXJ&header=0#/market/253964");
                getContext().startActivity(intent);
            }
        });
        initStageName();
    }

    private void startYzy(View view) {
        // The cast throws ClassCastException if the host activity is not a BaseFragmentActivity.
        BraveLinApplication.Instance().startToYzy((BaseFragmentActivity) requireActivity());
    }

    /**
     * 初始化艺名
     */
    private void initStageName() {
        // Reads the current user; with no user the stage-name row is hidden.
        UserInfo userInfo = UserInstance.getInstance().getUserInfo();
        if (userInfo == null) {
            rl_stagename.setVisibility(View.GONE);
            return;
        }
        // A null or empty list also hides the row.
        if (userInfo.getStageNameList() == null || userInfo.getStageNameList().size() == 0) {
            rl_stagename.setVisibility(View.GONE);
        } else {
            rl_stagename.setVisibility(View.VISIBLE);
            // For example, with three names the row and its arrow are shown, clicks open the
            // picker and the first name is displayed. With one name only the row and that name
            // show.
            iv_stagename.setVisibility(userInfo.getStageNameList().size() > 1 ? View.VISIBLE : View.GONE);
            isclick = userInfo.getStageNameList().size() > 1;
            tv_stagename.setText(userInfo.getStageNameList().get(0).getStageName());
        }
    }

    /**
     * Created with the fragment, this handler receives GetMonthDataSource results; the source is
     * built with what = 1, matching this case.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Any other message code is ignored.
                    initGetMonthData((GetMonthDataResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * 获取服务统计简单信息
     */
    public void getMonthData() {
        GetMonthDataParamter paramter = new GetMonthDataParamter();
        // The employee id is read from the "USER_INFO" preferences. If it is missing or empty, no
        // request is sent and the stats block keeps its previous state.
        String UserID = getActivity().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("UserID", null);
        if (TextUtils.isEmpty(UserID)) {
            return;
        }
        // The stored id is parsed as a decimal int.
        paramter.setEmployeeId(Integer.parseInt(UserID));
        // The source is given the what code 1 and myHandler, so its result is posted back to
        // handleMessage.
        BraveLinApplication.Instance().dispatch(new GetMonthDataSource(1, myHandler, paramter));
    }

    public void initGetMonthData(GetMonthDataResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            GetMonthDataResult.ResultBean bean = result.getResult();
            if (bean != null){
                // The response can arrive after onDestroyView has nulled the bound fields, so it
                // stops here when they are gone.
                if (housekeeperGrade == null || housekeeperView == null) {
                    return;
                }
                // Both views are made visible first so levels 1 to 5 show. Level 0 hides them
                // again, and any other value keeps them visible with their earlier text.
                housekeeperGrade.setVisibility(View.VISIBLE);
                housekeeperView.setVisibility(View.VISIBLE);

                switch (bean.getHouseKeeperLevel()){
                    case 0 :
                        housekeeperGrade.setVisibility(View.GONE);
                        housekeeperView.setVisibility(View.GONE);
                        break;
                    case 1 :
                        housekeeperGrade.setText("一星管家");
                        break;
                    case 2 :
                        housekeeperGrade.setText("二星管家");
                        break;
                    case 3 :
                        housekeeperGrade.setText("三星管家");
                        break;
                    case 4 :
                        housekeeperGrade.setText("四星管家");
                        break;
                    case 5 :
                        housekeeperGrade.setText("五星管家");
                        break;
                }
                // Runs for every level, including 0 and values outside 1 to 5.
                setMonthlyData(bean);
            }

        } else {
            // On a non-success code, the server's description is shown together with the code.
            showToast(result.getDesc(), result.getCode());
        }
    }

    public void setMonthlyData(GetMonthDataResult.ResultBean data) {
        // Without an authorised project the whole stats block is hidden and none of its numbers
        // are set.
        if (!data.isHasAuthProject()) {
            monthlyDataCompletedLy.setVisibility(View.GONE);
            return;
        }
        // Concatenating with "" turns each value into display text.
        monthlyDataCompletedOrder.setText("" + data.getWorkOrderCount());
        monthlyDataNewspaperReport.setText("" + data.getReportCount());
        monthlyDataReceipt.setText("" + data.getWorkOrderRate());
        monthlyDataSatisfactionDegree.setText("" + data.getSatisfyRate());
        // The working-hours row is hidden for "0h" or an empty value; "12h" would keep it visible.
        // The text at the end of this branch is set either way.
        if (TextUtils.equals(data.getWorkHours(), "0h") || TextUtils.isEmpty(data.getWorkHours())) {
            view.findViewById(R.id.monthlu_data_ly_working_hours).setVisibility(View.GONE);

        } else {
            view.findViewById(R.id.monthlu_data_ly_working_hours).setVisibility(View.VISIBLE);
        }
        monthlyDataWorkingHours.setText("" + data.getWorkHours());
        monthlyDataMoney.setText("" + data.getWorkOrderPayCount());
    }

    @Override
    public void onClick(View v) {
        // Each case only chooses the target intent, so the launch below happens in one place.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_empiric_value://点击经验值
                intent = new Intent(view.getContext(), EmpiricalValueActivity.class);
                MobclickAgent.onEvent(getContext(), "My_EXP");
                break;
            case R.id.ll_my_wallet://钱包
                intent = new Intent(view.getContext(), UserWalletActivity.class);
                MobclickAgent.onEvent(getContext(), "My_Wallet");
                break;
            case R.id.ll_my_collection://收藏
                intent = new Intent(view.getContext(), MyCollectionActivity.class);
                MobclickAgent.onEvent(getContext(), "My_Collection");
                break;
            case R.id.ll_inviting_customers://通知公告
                intent = new Intent(view.getContext(), NoticeAnnouncementActivity.class);
                MobclickAgent.onEvent(getContext(), "My_Notice");
                break;
            case R.id.ll_common_problem:
                MobclickAgent.onEvent(getContext(), "My_FAQ");
                intent = new Intent(getContext(), PelreRenH5Activity.class);
                // The FAQ page opens in PelreRenH5Activity, with the "Help" sign passed as an
                // extra.
                intent.putExtra("url", COMMON_PROBIEM_URL);
                intent.putExtra("sign", "Help");
                break;
            case R.id.iv_setting://设置
                intent = new Intent(view.getContext(), BravelinUserSettingActivity.class);
                break;
            case R.id.iv_user_img://点击头像
                intent = new Intent(view.getContext(), UserCenterActivity.class);
                break;
            case R.id.ll_my_work_time:
                intent = new Intent(view.getContext(), MyWorkEfficiencyActivity.class);
                break;
        }
        // Launches whichever screen the clicked view's case selected.
        startActivity(intent);
    }

    /**
     * 服务认证点击事件
     */
    public void UserServiceOnClick() {
        // Reloads the current user and caches it in the field.
        userInfo = UserInstance.getInstance().getUserInfo();
        if (userInfo.getStatus().equals("00") || userInfo.getStatus().equals("01") || userInfo.getStatus().equals("02") || userInfo.getStatus().equals("03")) {

        }
        // The authentication screen is started whatever the status value is.
        startActivity(new Intent(getContext(), MyAuthenticationMvpActivity.class));
    }

    @Override
    public void onResume() {
        // Each resume refreshes the profile header and requests fresh monthly stats.
        super.onResume();
        initUserInfo();
        getMonthData();
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Dereferences getUserInfo() directly, unlike initStageName, so a user must be present.
        // The views used here come from initView, so onLazyInit must have run before this.
        tv_name.setText(UserInstance.getInstance().getUserInfo().getName());
        // The phone number is masked by StringUtil before display.
        tv_phone_number.setText(StringUtil.getPhoneEncryption(UserInstance.getInstance().getUserInfo().getMobile()));
        // With no level the experience label is hidden. Otherwise it shows level, a space and
        // experience value, for example "V2 30".
        if (UserInstance.getInstance().getUserInfo().getLevel() == null) {
            tv_empiric_value.setVisibility(View.GONE);
        } else {
            tv_empiric_value.setVisibility(View.VISIBLE);
            tv_empiric_value.setText(UserInstance.getInstance().getUserInfo().getLevel() + " " + UserInstance.getInstance().getUserInfo().getExpValue());
        }
        // Caches in memory and on disk, uses the same placeholder while loading and on failure,
        // and rounds corners by 5dp converted to pixels.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(R.drawable.bgsjt).showImageOnFail(R.drawable.bgsjt).displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(view.getContext(), 5))).build();
        // The stored image path goes through ServerConfig.fixHouseTypeImgUrl before loading.
        ImageLoader.getInstance().displayImage(ServerConfig.fixHouseTypeImgUrl(UserInstance.getInstance().getUserInfo().getImageUrl()), iv_user_img, defaultOptions);
    }

    /**
     * Uses EventBus's default posting thread, so the poster must post from the main thread because
     * this touches views. It refreshes only the profile header, not the monthly stats.
     */
    @Subscribe
    public void onEventRefreshData(RefreshDataEvent event) {
        initUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
        // The null check covers a view that was never lazily initialised. Clearing the field
        // afterwards avoids the unbinder's exception on a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // The request code is not checked, so any grant opens the scanner.
        afterGetPermission();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Shown when the camera permission is refused.
        showToast("请授予摄像头权限以便使用扫码功能");
    }

    /*
     *  处理权限申请的回调。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 在Fragment中，只需要把参数传给PermissionUtils即可。
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs every result code pair before routing it.
        LogUtil.e("f xxx onActivityResult "+requestCode+" "+resultCode);
        // For request code 10000, write-storage permission is checked again; the scanner opens
        // only if it is now held.
        if (requestCode == 10000) {
            String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionUtils.hasPermissions(requireContext(), perms)) {
                afterGetPermission();
            } else {
                showToast("获取权限失败");
            }
        } else if (requestCode == REQUEST_CODE_SCAN) {
            // The parsed text may be null when nothing was scanned; dealScanResult returns early
            // in that case.
            dealScanResult(MyQrCodeScanActivity.parseScanResult(data));
        }
    }

    /**
     * Tries the scanned text in a fixed order: visitor code, visitor-pass JSON, then plain text,
     * then an http link. The first matching branch that returns wins.
     */
    private void dealScanResult(String scanCodeResult) {
        if (scanCodeResult == null)
            return;
        if (scanCodeResult.startsWith("gelink_visitor")) {
            // "gelink_visitor_123" splits into "gelink", "visitor" and "123", giving visitor id
            // "123". A code with fewer than three parts is dropped.
            if (scanCodeResult.split("_").length < 3) {
                return;
            }
            MessageDataModel messageDataModel = new MessageDataModel();
            messageDataModel.setType("gelink_visitor");
            messageDataModel.setVisitorId(scanCodeResult.split("_")[2]);
            // Hands the visitor message to the Flutter page and stops here.
            FlutterPage.Instance().setFlutterPage(messageDataModel);
            return;
        } else if (scanCodeResult.contains(VISITOR_PASS_QR_TYPE)) {
            // 访客登记扫码
            BraveLinApplication.isBraveLin();
            try {
                // Parses the text as JSON. A parse failure is caught and printed, and the text
                // then falls through to the generic handling below.
                VisitorPassScanModel visitorPassScanModel = GsonUtil.jsonToObj(scanCodeResult, VisitorPassScanModel.class);
                // Only a matching qrType with a non-null passId opens visitor check-in; anything
                // else falls through.
                if (visitorPassScanModel != null && VISITOR_PASS_QR_TYPE.equals(visitorPassScanModel.getQrType()) && visitorPassScanModel.getPassId() != null) {
                    VisitorCheckInActivity.Companion.start(requireContext(), visitorPassScanModel);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Text not starting with "http" is URI-encoded into the query string of a bundled asset
        // page, so any characters survive as the tip content.
        if (!scanCodeResult.startsWith("http")) {
            Intent intent = new Intent(getContext(), PelreRenH5Activity.class);
            intent.putExtra("url", "file:///android_asset/tip_js.html?tipContent=" + Uri.encode(scanCodeResult));
            startActivity(intent);
            return;
        }

        // Text starting with "http" is opened directly as a web page.
        Intent intent = new Intent(getContext(), PelreRenH5Activity.class);
        intent.putExtra("url", scanCodeResult);
        startActivity(intent);

    }

    private void afterGetPermission() {
        // Started for a result with REQUEST_CODE_SCAN, so the scan comes back through
        // onActivityResult.
        MyQrCodeScanActivity.start(this, REQUEST_CODE_SCAN);
    }
}
