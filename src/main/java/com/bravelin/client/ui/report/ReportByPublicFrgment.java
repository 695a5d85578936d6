/*
 * Lets a user file a report: pick a region and a report type, choose an appointment time, attach
 * up to nine photos and type or dictate a description, then submit. Setup is deferred: initData,
 * checkPrice and initRegion run only on the second call to initPrepare, which comes from
 * onActivityCreated and from the page first becoming visible, in either order. Picker screens are
 * opened with startActivityForResult, and their replies land in onActivityResult, which fills the
 * shared fields type, typeName, price, projectCode, projectName, startTime, endTime and picList.
 * Submitting uploads the photos first, builds the report in the upload callback and sends it; the
 * server reply reaches initAddResult through mHandler.
 */
package com.bravelin.client.ui.report;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.util.PermissionUtils;
import com.selletor.view.lib.view.whelldate.WheelActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.report.ReportAddResult;
import com.bravelin.client.model.source.ReportAddSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;
import com.bravelin.client.ui.speak.JsonParser;
import com.bravelin.client.util.ClickUtils;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.RecorderHelper;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.LoadingDialog;
import com.bravelin.client.view.PicShowAdapter;
import com.bravelin.client.view.RippleImageView;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.sunflower.FlowerCollector;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportByPublicFrgment extends BaseFragment implements PermissionUtils.PermissionCallback {
    /**
     * Request code checked in onActivityResult for the record-audio permission;
     * requestVoicePermission passes its own code to PermissionUtils.
     */
    private static final int RECORD_AUDIO_REQUEST = 10000;
    /**
     * Placeholder entry of type 0 that the grid shows as the "add picture" tile; showPicList keeps
     * it as the last element, or drops it when the list is full.
     */
    private SelectPicModel addPicModel;
    private GridView showPicList;
    private PicShowAdapter picAdapter;
    private EditText et_content;
    private TextView tv_type, tv_time, tv_project;
    private Activity activity;
    private Button btn_submit, btn_voice;
    private View view;
    private RelativeLayout rl_select_time, ll_price_agreement;
    /**
     * Shared by the grid adapter, the picture picker and the upload step; real pictures are type 1
     * entries, and the add tile may be mixed in at the end.
     */
    private ArrayList<SelectPicModel> picList;
    /**
     * Report type code chosen in the type picker; the empty default makes onSubmitClick refuse to
     * send until a type is picked.
     */
    private String type = "";
    private String typeName = "";
    private String projectName;//区域名称
    private String projectCode;//项目code
    /**
     * Both stay null until a time is picked, and onSubmitClick refuses to send while startTime is
     * null; for an "immediate" booking both hold the same formatted current time.
     */
    private String startTime = null, endTime = null;
    /**
     * Created in initData and shown while the upload and submit requests run; initAddResult closes
     * it and onDestroy dismisses it if still showing.
     */
    public LoadingDialog loadingDialog;
    /**
     * Region list from initRegion, handed whole to the region picker; it stays null if the request
     * fails or returns nothing.
     */
    private ArrayList<SignAreaQueryResult.SignAreaQuery> dataList;
    /**
     * Starting price from the type picker; null until a type is picked, and checkPrice uses it to
     * show or hide the price agreement row.
     */
    private String price;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept because initData, checkPrice, onBackClick and onActivityResult
        // look up child views through it.
        view = inflater.inflate(R.layout.report_add, container, false);
        // The speech SDK utility must exist before initData calls
        // SpeechRecognizer.createRecognizer, so it is set up here, when the view is made.
        SpeechUtility.createUtility(requireContext().getApplicationContext(), SpeechConstant.APPID + BraveLinApplication.Speech_APPID);
        return view;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so initAddResult can set the result on and finish the hosting activity.
        activity = (Activity) context;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MobclickAgent.onEvent(getContext(), "Report_Add");
        // Restores a saved form; the view references used below are filled in by initData, which
        // runs only once initPrepare has been called a second time.
        if (savedInstanceState != null) {
            picList = (ArrayList<SelectPicModel>) savedInstanceState.getSerializable("picList");
            // No saved picture list means nothing else is worth restoring, so only the readiness
            // step runs.
            if (picList == null) {
                initPrepare();
                return;
            }
            // Drops the first type 0 entry, the add tile, so showPicList can append the current
            // addPicModel again at the end.
            for (int i = 0; i < picList.size(); i++) {
                if (picList.get(i).getType() == 0) {
                    picList.remove(i);
                    break;
                }
            }
            type = savedInstanceState.getString("type");
            typeName = savedInstanceState.getString("typeName");
            projectName = savedInstanceState.getString("projectName");
            projectCode = savedInstanceState.getString("projectCode");
            // An empty saved description falls back to the default report text string.
            et_content.setText(TextUtils.isEmpty(savedInstanceState.getString("content")) ? getResources().getString(R.string.default_report_content) : savedInstanceState.getString("content"));
            tv_project.setText(projectName);
            tv_type.setText(typeName);
            showPicList();
        }
        // First or second of the two initPrepare calls needed before initData runs.
        initPrepare();
    }

    public ReportByPublicFrgment() {
    }

    /**
     * Set by the first initPrepare call; any later call runs onFirstUserVisible.
     */
    private boolean isPrepared;//是否初始化完成
    /**
     * setUserVisibleHint routes the first visible hint to initPrepare and later ones to
     * onUserVisible.
     */
    private boolean isFirstVisible = true;
    /**
     * Lets the first hidden hint go to onFirstUserInvisible and later ones to onUserInvisible.
     */
    private boolean isFirstInvisible = true;

    /**
     * Fragment数据懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a pager shows this page, hides it, then shows it again: initPrepare, then
        // onFirstUserInvisible, then onUserVisible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * Two-step gate: the first call only marks the fragment ready, and each call after that builds
     * the form. Synchronized so two callers cannot both see isPrepared as false.
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次visible
     */
    public void onFirstUserVisible() {

        // initData must come first, because checkPrice and the region callback use the views it
        // looks up.
        initData();
        // price is still null here unless a type was already chosen, so the price agreement row
        // normally starts hidden.
        checkPrice(price);
        initRegion();
    }

    /**
     * 非第一次visible
     */
    public void onUserVisible() {

    }

    /**
     * 第一次invisible
     */
    public void onFirstUserInvisible() {

    }

    /**
     * 非第一次invisible
     */
    public void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running dictation and frees the recognizer made in initData; it stays null if
        // initData never ran.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Speech SDK usage statistics hook, paired with the one in onPause.
        FlowerCollector.onResume(requireContext().getApplicationContext());
        super.onResume();
    }

    @Override
    public void onPause() {
        FlowerCollector.onPause(requireActivity().getApplicationContext());
        super.onPause();
        // Cancels any recording in progress so it does not go on in the background.
        RecorderHelper.getInstance().cancel();
        // A page that is paused while visible is handled as becoming invisible.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    private ScrollView sv_mian;
    private RippleImageView rippleImageView;
    private View view_voice;
    /**
     * Return code of the last startListening call.
     */
    int ret = 0;
    /**
     * Voice popup, built once on first use by showPopupWindow and reused after that.
     */
    PopupWindow popupWindow = null;

    @SuppressLint("ClickableViewAccessibility")
    private void initData() {
        // Not cancelable, so the user cannot dismiss it while a request is in flight.
        loadingDialog = new LoadingDialog(getActivity(), R.style.Dialog);
        loadingDialog.setCancelable(false);
        showPicList = (GridView) view.findViewById(R.id.showpic_list);
        et_content = (EditText) view.findViewById(R.id.et_content);
        sv_mian = (ScrollView) view.findViewById(R.id.sv_mian);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_project = (TextView) view.findViewById(R.id.tv_project);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_voice = (Button) view.findViewById(R.id.btn_voice);
        rl_select_time = (RelativeLayout) view.findViewById(R.id.rl_select_time);
        ll_price_agreement = view.findViewById(R.id.ll_price_agreement);
        // The list starts with only the add tile, so an empty form shows a single cell.
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(getContext(), picList);
        showPicList.setAdapter(picAdapter);
        // Any cell opens the picker and passes the current pictures as its default selection; the
        // reply comes back under request code 1.
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                if (picList != null) {
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                }
                startActivityForResult(intent, 1);
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns once the text seen in beforeTextChanged is 500 characters or more; input
                // is not cut, and onSubmitClick rejects anything over 500.
                if (temp.length() >= 500) {
                    showToast("已超过500字");
                }
            }
        });
        tv_type.setOnClickListener(onClickListener);
        tv_project.setOnClickListener(onClickListener);
        rl_select_time.setOnClickListener(onClickListener);
        btn_submit.setOnClickListener(onClickListener);
        ll_price_agreement.setOnClickListener(onClickListener);

        // One listener handles both touch and click: touch runs press-and-hold dictation, and
        // click asks for the microphone permission when it is missing.
        ButtonListener buttonListener = new ButtonListener();
        btn_voice.setOnClickListener(buttonListener);
        btn_voice.setOnTouchListener(buttonListener);
        // Needs the speech utility set up in onCreateView; mInitListener reports a failed start.
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Only a toast; the user starts dictation again by pressing the button.
        showToast("已授权");
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Lets PermissionUtils handle denials the user marked as never ask again, with a message
        // that recording permission is missing.
        PermissionUtils.checkDeniedPermissionsNeverAskAgain(this, "没有录音权限,请授权", perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the permission result to PermissionUtils, which calls onPermissionGranted or
        // onPermissionDenied.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 请求录音权限
     */
    private void requestVoicePermission() {
        PermissionUtils.with(this).addRequestCode(10003).permissions(Manifest.permission.RECORD_AUDIO).rationale("没有录音权限").request();
    }

    private void showPopupWindow() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view_voice = inflater.inflate(R.layout.v_rippleeffect, null);
            // On API 24 only, the popup is made full height and placed by window coordinates;
            // other versions use a wrap-content drop-down.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                popupWindow = new PopupWindow(view_voice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                popupWindow = new PopupWindow(view_voice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }


        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            btn_voice.getLocationInWindow(location);
            // Places the popup's top edge just below the voice button: its y position in the
            // window plus its height.
            popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + btn_voice.getHeight());
        } else {
            // Drops the popup 30 pixels below the voice button.
            popupWindow.showAsDropDown(btn_voice, 0, 30);
        }
        // Looked up on every show, so the touch handler can start and stop the wave animation on
        // the current popup view.
        rippleImageView = view_voice.findViewById(R.id.rippleImageView);
    }

    /**
     * 点击提交
     */
    private void onSubmitClick() {
        // Quick repeat taps are ignored.
        if (!ClickUtils.isFastClick()) return;
        String content = et_content.getText().toString();
        // Checks run in this order, and the first one that fails shows its toast and stops.
        // Example: a region and type are chosen but the text is "abcd", 4 characters, so the
        // minimum length message shows and the time is not checked.
        if (StringUtil.isEmpty(projectCode)) {
            showToast("请选择区域");
            return;
        }
        if (StringUtil.isEmpty(type)) {
            showToast("请选择报事类型");
            return;
        }
        if (content.length() < 5) {
            showToast("请至少输入5个字");
            return;
        }
        if (content.length() > 500) {
            showToast("最多可以输入500个字");
            return;
        }
        if (startTime == null) {
            showToast("请选预约时间");
            return;
        }
        // The dialog stays up until initAddResult closes it after the report request returns.
        loadingDialog.showDialog();
        // Photos are uploaded first; submitContent runs only in the upload callback, so the report
        // can carry the uploaded image string.
        BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {
            @Override
            public void onComplete(Object object) {
                UploadImgResult result = (UploadImgResult) object;
                submitContent(result);
            }
        }));
    }

    /**
     * 展示图片,以及添加更多图片按钮
     */
    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        // Moves the add tile to the end: it is removed, then put back only when fewer than 9
        // entries are left. Example: 3 photos give 4 cells, and 9 photos give 9 cells with no
        // tile.
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        // A new adapter is built on every call, so the grid always reflects the current list.
        picAdapter = new PicShowAdapter(getActivity(), picList);
        if (showPicList == null) {
            showPicList = (GridView) view.findViewById(R.id.showpic_list);
        }
        showPicList.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button's tag holds the picture model; removing it and calling
                // showPicList again rebuilds the grid, and the add tile returns if the list was
                // full.
                SelectPicModel model = (SelectPicModel) v.getTag();
                if (model != null) {
                    picList.remove(model);
                    showPicList();
                }
            }
        });
    }

    private void submitContent(UploadImgResult result) {
        String content = et_content.getText().toString();
        // The selected region name is used as the address.
        String address = projectName;
        String contactor = UserInstance.getInstance().getUserInfo().getName();
        String mobile = UserInstance.getInstance().getUserInfo().getMobile();
        ReportAddParamter parameter = new ReportAddParamter();
        parameter.setContent(content);
        parameter.setServiceCode(type);
        parameter.setServiceName(typeName);
        parameter.setPrice(price);
        parameter.setAddress(address);
        parameter.setContactor(contactor);
        parameter.setContactMobile(mobile);
        // A null upload result sends the report without an image string.
        if (result != null) {
            parameter.setImgUrl(result.getUploadStr());
        }
        parameter.setAppointmentBeginTime(startTime);
        // Coordinates are always sent as "0".
        parameter.setLatitude("0");
        parameter.setLongitude("0");
        parameter.setAppointmentEndTime(endTime);
        parameter.setSource("02");
        parameter.setReportUserType("02");
        parameter.setReportUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        parameter.setReportUserName(UserInstance.getInstance().getUserInfo().getName());
        parameter.setProjectCode(projectCode);
        parameter.setProjectName(projectName);
        // The reply is posted to mHandler with what code 1, which leads to initAddResult.
        BraveLinApplication.Instance().dispatch(new ReportAddSource(1, mHandler, parameter));

    }

    public void onSelectTimeClick(View view) {
        Intent intent = new Intent(getContext(), WheelActivity.class);
        intent.putExtra("isBluetheme", true);
        // Request code 2; onActivityResult reads either the "isNow" flag or the begin, end and
        // display times.
        startActivityForResult(intent, 2);
        getActivity().overridePendingTransition(R.anim.wheel_activity_in, R.anim.acticity_none);

    }

    /**
     * 返回
     *
     * @param view
     */
    public void onBackClick(View view) {
        // Hides the form view if it is showing; only a second back press, with the view already
        // hidden, finishes the activity.
        if (this.view.getVisibility() == View.VISIBLE) {
            this.view.setVisibility(View.GONE);
        } else {
            getActivity().finish();
        }
    }


    /**
     * Handles replies from ReportAddSource on the main thread; code 1 is the code submitContent
     * passes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initAddResult((ReportAddResult) msg.obj);//请求结果展示
                    break;
                default:
                    break;
            }
        }
    };

    private void initAddResult(ReportAddResult result) {
        // Closed in every case, so a failed request leaves the form editable again.
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            showToast("报事成功!");
            MobclickAgent.onEvent(activity, "Report_Success");
            if (result.getResult() != null) {
                Intent intent = new Intent();
                intent.putExtra("code", result.getResult().getReportNo());
                // Sends back the "postion" value the activity was started with, or -1 if none,
                // together with the new report number, under result code 200.
                intent.putExtra("postion", activity.getIntent().getIntExtra("postion", -1));
                activity.setResult(200, intent);
            }
            // The activity finishes on success even when the result body is null; in that case no
            // result is set.
            activity.finish();
        } else {
            // On failure the server's description and code are shown, and the form stays open for
            // another try.
            showToast(result.getDesc(), result.getCode());
        }
    }

    // 用hashmap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    // 语音听写对象
    private SpeechRecognizer mIat;
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Any code other than success is reported in a toast together with the error code.
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picture picker reply: the old list is emptied and rebuilt from the returned paths as
        // type 1 entries, then showPicList puts the add tile back.
        if (requestCode == 1) {
            if (data != null) {
                if (picList != null) {
                    picList.removeAll(picList);
                }
                ArrayList<String> strList = data.getStringArrayListExtra("picList");
                for (String pic : strList) {
                    if (picList == null) {
                        picList = new ArrayList<>();
                    }
                    picList.add(new SelectPicModel(1, pic));
                }
                showPicList();
            }
        }
        if (requestCode == 2) {
            if (data != null) {
                // "Now" sets start and end to the current time in the pattern year-month-day
                // hour:minute:second and shows the word for "immediately"; otherwise the picker's
                // begin, end and display strings are used as they are.
                boolean isNow = data.getBooleanExtra("isNow", false);
                if (isNow) {
                    startTime = endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    tv_time.setText("立即");
                } else {
                    startTime = data.getStringExtra("appointBeginTime");
                    endTime = data.getStringExtra("appointEndTime");
                    tv_time.setText(data.getStringExtra("appointTime"));
                }


            }
        }
        if (requestCode == 3) {
            if (data != null) {
                typeName = data.getStringExtra("reportTypeName");
                type = data.getStringExtra("reportType");
                tv_type.setText(typeName);
                // A missing or unparseable price leaves pn at 0, so the agreement row is hidden.
                // Example: "30" shows "30元起" and the row, while "0" or "abc" hide it.
                price = data.getStringExtra("price");
                float pn = 0;
                try {
                    pn = Float.parseFloat(price);
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(price) || !(pn > 0)) {
                    view.findViewById(R.id.ll_price_agreement).setVisibility(View.GONE);
                    view.findViewById(R.id.line_price).setVisibility(View.GONE);
                } else {
                    ((TextView) view.findViewById(R.id.tv_price)).setText(price + "元起");
                    view.findViewById(R.id.ll_price_agreement).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.line_price).setVisibility(View.VISIBLE);
                }
                // checkPrice decides the row's visibility again using StringUtil.formatPrice.
                checkPrice(price);
            }
        }

        if (requestCode == 4) {
            if (data != null) {

                // Region picker reply; this sets the projectCode that both the type picker and
                // submission require.
                projectName = data.getStringExtra("projectName");
                projectCode = data.getStringExtra("projectCode");
                tv_project.setText(projectName);
            }
        }
        // Any screen that replies with result code 8 to request code 8 also closes this activity.
        if (requestCode == 8 && resultCode == 8) {
            getActivity().finish();
        }
        // Returning from the permission screen is checked against the actual permission state, not
        // the result code.
        if (requestCode == RECORD_AUDIO_REQUEST) {
            if (PermissionUtils.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                showToast("已授权");
            } else {
                //授权失败
                ShadowToast.show(Toast.makeText(getContext(), "获取权限失败", Toast.LENGTH_SHORT));
            }
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.rl_select_time:
                    onSelectTimeClick(null);
                    break;
                case R.id.btn_submit:
                    onSubmitClick();
                    break;
                case R.id.tv_type:
                    // The type picker lists types for one region, so a region must be chosen
                    // before it can open.
                    if (StringUtil.isEmpty(projectCode)) {
                        showToast("请选择区域");
                        return;
                    }
                    intent = new Intent(getActivity(), SelectReportTypeActivity.class);
                    intent.putExtra("projectCode", projectCode);
                    startActivityForResult(intent, 3);
                    break;
                case R.id.ll_price_agreement:
                    intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("title", getString(R.string.price_agreement_title));
                    // The agreement page is named after the selected type code.
                    intent.putExtra("url", ServerConfig.SERVER_URL + "document/" + type + ".html");
                    startActivity(intent);
                    break;
                case R.id.tv_project:
                    intent = new Intent(getActivity(), SelectProjectActivity.class);
                    // dataList may still be null here when the region request failed or returned
                    // nothing.
                    intent.putExtra("Regions", dataList);
                    startActivityForResult(intent, 4);
                    break;
            }
        }
    };

    private void initRegion() {
        // Asks for the regions open to this feature's function code.
        getProjectsByCodeParam param = new getProjectsByCodeParam(BraveLinApplication.fixCommonFunctionCode("gk001"));
        doPost(BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do"), param,
                false, SignAreaQueryResult.class, new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
                    @Override
                    public void onSucceed(SignAreaQueryResult result) {
                        // A null or empty answer leaves dataList and any region already chosen as
                        // they were.
                        if (result.getResult() == null) {
                            return;
                        }
                        if (result.getResult().size() == 0) {
                            return;
                        }
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        dataList.clear();
                        dataList.addAll(result.getResult());
                        // With exactly one region it is selected automatically, so the user never
                        // has to open the region picker.
                        if (dataList != null && dataList.size() == 1) {

                            projectName = dataList.get(0).getRegionName();
                            projectCode = dataList.get(0).getRegionCode();
                            tv_project.setText(projectName);

                        }


                    }

                    @Override
                    public void onFailed(SignAreaQueryResult result) {

                    }
                });
    }


    //检查是否有价格协议
    private void checkPrice(String price) {
        // Shows the agreement row and its divider only for a price that formats to more than zero;
        // null before a type is picked hides both.
        if (StringUtil.formatPrice(price) > 0) {
            ll_price_agreement.setVisibility(View.VISIBLE);
            view.findViewById(R.id.line_price).setVisibility(View.VISIBLE);
        } else {
            ll_price_agreement.setVisibility(View.GONE);
            view.findViewById(R.id.line_price).setVisibility(View.GONE);
        }

    }


    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置语音前端点:静音超时时间
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

        // 设置语音后端点:后端点静音检测时间
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");

        // 设置标点符号
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");

        // 设置音频保存路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recognizer also saves the dictated audio as a wav file under external storage.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");

    }

    class ButtonListener implements View.OnClickListener, View.OnTouchListener {

        @Override
        public void onClick(View view) {
            // Without the microphone permission, a tap asks for it; onTouch returns false in that
            // case, so the tap comes through as this click.
            if (!PermissionUtils.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                requestVoicePermission();
                return;
            }
            // Closes the popup if it is still up when the click arrives after the finger lifts.
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    rippleImageView.stopWaveAnimation();
                }
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning false lets the button go on to handle the click, which requests the
            // permission.
            if (!PermissionUtils.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                return false;
            }
            // Press starts dictation: the form scrolls to the bottom, the previous fragments are
            // cleared, the parameters are reset and listening begins.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                sv_mian.fullScroll(View.FOCUS_DOWN);
                // 移动数据统计分析
                FlowerCollector.onEvent(requireContext().getApplicationContext(), "iat_recognize");
                mIatResults.clear();
                // 设置参数
                setParam();
                // 不显示听写对话框
                ret = mIat.startListening(mRecognizerListener);
                // The popup and animation still start even if listening failed.
                if (ret != ErrorCode.SUCCESS) {
                    showToast("听写失败,错误码：" + ret);
                }
                hideSoftKeyboard();
                showPopupWindow();
                rippleImageView.startWaveAnimation();
            }
            // Lifting the finger, a cancelled gesture or a touch outside all end dictation; the
            // results that arrive afterwards are handled by printResult.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL
                    || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                mIat.stopListening();
                popupWindow.dismiss();
                rippleImageView.stopWaveAnimation();
            }

            // Always false, so the button's normal press and click handling still runs.
            return false;
        }
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.e("touch", "f onBeginOfSpeech");
        }

        @Override
        public void onError(SpeechError error) {
            Log.e("touch", "f onError " + error);
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Log.e("touch", "f onEndOfSpeech");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each result is appended as it arrives, including partial ones before isLast is true.
            Log.e("touch", "f onResult " + results.getResultString() + " " + isLast);
            printResult(results);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void printResult(RecognizerResult results) {
        // JsonParser extracts the recognized words, and the "sn" field read below keys the
        // fragment.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON does not parse, sn stays null; the LinkedHashMap accepts a null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The map keeps insertion order, so the fragments are joined in the order they arrived.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Appends rather than replaces, so dictated text is added after anything already typed;
        // the map is cleared afterwards, so each fragment is added only once.
        et_content.setText(et_content.getText().toString() + resultBuffer.toString());
        // Moves the cursor to the end of the text so the user can keep typing after the dictated
        // words.
        et_content.setSelection(et_content.length());
        mIatResults.clear();
    }
}
