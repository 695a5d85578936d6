/*
 * Collects a work-order feedback or review result (text, photos, payment choice, business type and
 * collaborator shares), validates it, uploads the photos and submits the result. initData picks
 * one of three modes from the "Type" extra: ordinary feedback for 0 and any other value, review
 * pass for 1, and review fail for 2. Fail first opens an assignee picker and then dispatches the
 * order. Background requests report back through myHandler, keyed by the number each source is
 * built with. The handler closes the loading dialog and either finishes the screen or starts a
 * scan-to-pay order. Picker screens return through onActivityResult by request code, and the
 * business type can also arrive as an EventBus message.
 */
package com.bravelin.client.ui.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.view.whelldate.SelectForHouseUsedActivity;
import com.selletor.view.lib.view.whelldate.adapter.WheelForCustomerEdit;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.WorkOrderDispatchSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.NoDoubleClickListener;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.model.work.WorkOrderDispatchParamter;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewServiceParamter;
import com.bravelin.client.ui.user.center.model.CreateOrderParam;
import com.bravelin.client.ui.user.center.model.CreateOrderResult;
import com.bravelin.client.ui.workorder.adapter.JointAdapter;
import com.bravelin.client.ui.workorder.model.BusinessTypeEventMsg;
import com.bravelin.client.ui.workorder.model.FindPayStatusParamter;
import com.bravelin.client.ui.workorder.model.FindPayStatusResult;
import com.bravelin.client.ui.workorder.model.JointModel;
import com.bravelin.client.ui.workorder.model.ProjectDetailResult;
import com.bravelin.client.ui.workorder.model.WorkOrderDealParamter;
import com.bravelin.client.ui.workorder.model.WorkOrderDealResult;
import com.bravelin.client.ui.workorder.model.WorkOrderTypeParamter;
import com.bravelin.client.ui.workorder.model.WorkOrderTypeResult;
import com.bravelin.client.util.EditTextUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ToastUtil;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.InnerListView;
import com.bravelin.client.view.PicShowAdapter;
import com.bravelin.client.view.WheelChoosePowWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for the need-pay radio group and for the collaborator rows' picker buttons. The adapter
 * calls onSelectNumClick and onSelectUserClick with the row index.
 */
public class TaskCallBackActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        JointAdapter.OnAdapterViewClickListener {

    private EditText et_money;
    private EditText et_content;

    private String workorderId;
    private LinearLayout ll_parent, ll_pay_sum_and_method;
    private GridView gv_taskCallback;
    private PicShowAdapter picAdapter;
    private ArrayList<SelectPicModel> picList;
    /**
     * Work-order status taken from the "Status" extra in initFeedbackView and sent unchanged by
     * setWorkOrderDeal.
     */
    private String status;
    /**
     * Origin code from the "source" extra. It decides whether scan payment is offered and whether
     * the business-type query runs.
     */
    private String source;
    /**
     * Payment code chosen in dealSelectPayWay: empty for no payment, "02" offline, "03" scan, "01"
     * online. It stays null until a payment way is picked.
     */
    private String payType;
    private RadioGroup rg_pay;
    private View view_line;
    private TextView tv_pay_method;
    private TextView tv_finish_status_des;
    private TextView tv_money_type;
    private String serviceCode;
    private View rl_business;
    private View line_one;
    private InnerListView lv_joint_list;
    private String skillCode;
    private TextView tv_business_type;
    private LinearLayout ll_money_area;
    /**
     * Business type chosen through SelectTypeActivity (request 9). Only the two auxiliary service
     * codes use it, through Customer and submitContent.
     */
    private String configCode;
    private String configName;
    private String projectCode;
    /**
     * Type-0 placeholder cell that opens the picture picker. showPicList keeps it as the last grid
     * entry while there is room.
     */
    private SelectPicModel addPicModel;
    private Button btn_submit;
    private TextView tv_fee_type;
    private RelativeLayout rl_fee_type;
    /**
     * Payment ways offered by UserPhotoOnClick. It starts with two entries and is rebuilt by
     * showPayWay once the pay status returns.
     */
    private ArrayList<String> choseList;
    private RelativeLayout rl_pay_type_area;
    // 支付账号id
    private String accountId = "";
    private TextView tv_unit;
    private String unit = "";
    /**
     * Business type chosen through SelectNewTypeActivity (request 10) or a BusinessTypeEventMsg.
     * It is required when ll_select_fee is visible.
     */
    private String newConfigCode;
    private String newConfigName;
    private String workOrderContent;
    /**
     * Maps each fee-category label shown in the wheel to the product code sent as sipProductCode.
     * It is filled by initFeeTypeData.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * The same labels in insertion order, used as the wheel's item list.
     */
    List<String> feeTypes = new ArrayList<>();

    private String houseCode;
    private String projectName;
    private String serviceType;
    private String workorderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_taskcallback);
        super.onCreate(savedInstanceState);
        // On re-creation the saved photo list replaces the one built at startup.
        if (savedInstanceState != null) {
            // 得到之前保存的数据
            picList = (ArrayList<SelectPicModel>) savedInstanceState.getSerializable("picList");
            // Drops every type-0 placeholder from the restored list. The deserialized placeholder
            // is a separate object, so showPicList would otherwise not recognise it. The i-- keeps
            // the index on the element that slid into the removed slot.
            for (int i = 0; i < picList.size(); i++) {
                if (picList.get(i).getType() == 0) {
                    picList.remove(i);
                    i--;
                }
            }
            showPicList();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存图片数据
        outState.putSerializable("picList", picList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView() {
        line_one = findViewById(R.id.line_one);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        view_line = findViewById(R.id.view_line);
        et_money = (EditText) findViewById(R.id.et_money);
        et_content = (EditText)findViewById(R.id.et_content);
        tv_pay_method = (TextView)findViewById(R.id.tv_pay_method);
        rg_pay = (RadioGroup)findViewById(R.id.rg_pay);
        rg_pay.setOnCheckedChangeListener(this);
        ll_pay_sum_and_method = (LinearLayout)findViewById(R.id.ll_pay_sum_and_method);
        tv_finish_status_des = (TextView)findViewById(R.id.tv_finish_status_des);
        tv_money_type = (TextView)findViewById(R.id.tv_money_type);
        rl_business = findViewById(R.id.rl_business);
        lv_joint_list = (InnerListView) findViewById(R.id.lv_joint_list);
        ll_money_area = (LinearLayout) findViewById(R.id.ll_money_area);
        gv_taskCallback = (GridView) findViewById(R.id.gv_taskCallback);
        tv_business_type = (TextView) findViewById(R.id.tv_business_type);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_fee_type = (TextView)findViewById(R.id.tv_fee_type);
        rl_fee_type = (RelativeLayout)findViewById(R.id.rl_fee_type);
        // Default payment choices until showPayWay rebuilds the list from the server reply.
        choseList = new ArrayList<>();
        choseList.add("无需支付");
        choseList.add("线下支付");
        rl_pay_type_area = (RelativeLayout) findViewById(R.id.rl_pay_type_area);
        tv_unit = (TextView) findViewById(R.id.tv_unit);

        // Keeps the amount to at most two decimals and without a redundant leading zero. The
        // adjustments call setText, which fires this watcher again with the corrected text.
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims extra decimals. For "12.345", indexOf(".") is 2 and 6-1-2 = 3 > 2, so the
                // text becomes "12.34" with the cursor at the end.
                if(s.toString().contains(".") == true){
                    if(s.length() - 1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_money.setText(s);
                        et_money.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor is placed after it at index 2.
                if(s.toString().trim().substring(0).equals(".")){
                    s = "0" + s;
                    et_money.setText(s);
                    et_money.setSelection(2);
                }

                // A leading zero may only be followed by a dot. Typing "05" leaves "0" with the
                // cursor at index 1, while "0.5" is kept.
                if(s.toString().startsWith("0") && s.toString().trim().length() > 1){
                    if(!s.toString().substring(1, 2).equals(".")){
                        et_money.setText(s.subSequence(0, 1));
                        et_money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        workorderId = getIntent().getStringExtra("WorkorderId");
        serviceCode = getIntent().getStringExtra("serviceCode");
        skillCode = getIntent().getStringExtra("skillCode");
        projectCode = getIntent().getStringExtra("projectCode");
        workOrderContent = getIntent().getStringExtra("workOrderContent");
        houseCode = getIntent().getStringExtra("houseCode");
        projectName = getIntent().getStringExtra("projectName");
        serviceType = getIntent().getStringExtra("serviceType");
        this.workorderNo = getIntent().getStringExtra("workorderNo");

        // Mode switch for the whole screen. It is read again in onSubmitClick and submitContent.
        workOrderType = getIntent().getIntExtra("Type", 0);
        // 类型0为添加图片按钮
        addPicModel = new SelectPicModel(0, "");
        this.picList = new ArrayList<SelectPicModel>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(this, picList);
        gv_taskCallback.setAdapter(picAdapter);
        initGridView();
        // The default branch also handles 0 and any unknown type. It hides the pay-way row, which
        // initCanPayStautsResult shows again once the pay status arrives.
        switch (workOrderType) {
            default:
                findViewById(R.id.rl_pay_way_area).setVisibility(View.GONE);
                // 普通任务反馈
                initFeedbackView();
                et_content.setText("您好，工单已完成，欢迎您对工作人员的服务进行评价，祝您生活愉快！");
                break;
            case 1:
                // 审核通过任务反馈
                initReviewView("审核通过");
                break;
            case 2:
                // 审核不通过任务反馈
                initReviewView("审核不通过");
                ((TextView) findViewById(R.id.btn_submit)).setText("下一步");
                findViewById(R.id.tv_joint_label).setVisibility(View.VISIBLE);
                break;
        }
        // Paired with the unregister in onDestroy and needed for handleEvent to receive
        // business-type messages.
        EventBus.getDefault().register(this);
        // Submissions go through NoDoubleClickListener so repeated taps do not start several
        // uploads.
        btn_submit.setOnClickListener(new NoDoubleClickListener(5) {
            @Override
            protected void onNoDoubleClick(View v) {
                onSubmitClick();
            }
        });
        getProjectDetail();
        initFeeTypeData();
    }

    /**
     * True when the project detail reports type "02". dealSelectPayWay then hides the fee-category
     * row. It stays false if the detail request fails or returns nothing.
     */
    private boolean isoutside;

    /**
     * Fetches the project detail only to set isoutside. The failure callback leaves the flag
     * unchanged.
     */
    private void getProjectDetail() {
        CustomerInterviewServiceParamter param = new CustomerInterviewServiceParamter();
        param.setProjectCode(projectCode);
        doPost("app/bravelin/project/detail.do", param, false, ProjectDetailResult.class,
                new NewHttpListener<ProjectDetailResult>(ProjectDetailResult.class) {
                    @Override
                    public void onSucceed(ProjectDetailResult result) {
                        if (result == null || result.getResult() == null) {
                            return;
                        }
                        isoutside = result.getResult().getType().equals("02"); // 外围项目
                    }

                    @Override
                    public void onFailed(ProjectDetailResult result) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the label-to-code map and the ordered label list used by the fee-category wheel and by
     * the submit calls.
     */
    private void initFeeTypeData() {
        map.put("家电清洗", "G4403000001_57186017");
        feeTypes.add("家电清洗");
        map.put("水电维修", "G4403000001_66361016");
        feeTypes.add("水电维修");
        map.put("五金类维修", "G4403000001_32174015");
        feeTypes.add("五金类维修");
        map.put("弱电安防维修", "G4403000001_48207014");
        feeTypes.add("弱电安防维修");
        map.put("防水维修", "G4403000001_24354013");
        feeTypes.add("防水维修");
        map.put("家电维修", "G4403000001_75686012");
        feeTypes.add("家电维修");
        map.put("家具安装", "G4403000001_92731011");
        feeTypes.add("家具安装");
        map.put("房屋修缮", "G4403000001_39883015");
        feeTypes.add("房屋修缮");
        map.put("自营B端维修业务", "G4403000001_22823016");
        feeTypes.add("自营B端维修业务");
        map.put("自营家政服务", "G4403000001_28762019");
        feeTypes.add("自营家政服务");
        map.put("联营维修服务", "G4403000001_44056018");
        feeTypes.add("联营维修服务");
    }


    /**
     * Receives the results of the background sources. Each request passes its case number as the
     * first argument of its source, and the matching case casts msg.obj to that request's result
     * type. Case 4 is a plain submit, 5 is a review-fail submit that is followed by dispatch, 6 is
     * the dispatch result, 7 is the business-type query and 8 is the pay status.
     */
    private final Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4://普通提交结果
                    loadingDialog.closeDialog();
                    WorkOrderDealResult workOrderDealResult = (WorkOrderDealResult) msg.obj;
                    initWorkOrderDetailResult(workOrderDealResult, false);
                    break;
                // On success the loading dialog stays open here because a dispatch call follows;
                // case 6 closes it.
                case 5:
                    WorkOrderDealResult assginDealResult = (WorkOrderDealResult) msg.obj;
                    if (assginDealResult.getCode() != HttpCodes.SUCCESS) {
                        loadingDialog.closeDialog();
                    }
                    initWorkOrderDetailResult(assginDealResult, true);
                    break;
                // Dispatch finished: sends the "99" broadcast and closes the screen, the same
                // ending as a plain submit without scan payment.
                case 6:
                    loadingDialog.closeDialog();
                    Intent intent = new Intent("99");
                    sendBroadcast(intent);
                    finish();
                    break;
                case 7:
                    WorkOrderTypeResult workOrderTypeResult = (WorkOrderTypeResult) msg.obj;
                    initWorkTypeResult(workOrderTypeResult);
                    break;
                case 8:
                    FindPayStatusResult findPayStatusResult = (FindPayStatusResult) msg.obj;
                    initCanPayStautsResult(findPayStatusResult);
                    break;
            }
        }
    };

    /**
     * Asks whether business types exist for this project and service. The loading dialog opened
     * here is closed in initWorkTypeResult.
     */
    private void checkWorkType() {
        loadingDialog.showDialog();
        WorkOrderTypeParamter paramter = new WorkOrderTypeParamter();
        paramter.setProjectCode(projectCode);
        paramter.setServiceCode(serviceCode);
        BraveLinApplication.Instance().dispatch(
                new EnjoyBaseSource(7, myHandler, paramter, WorkOrderTypeResult.class));
    }

    /**
     * 返回业务类型
     */
    private void initWorkTypeResult(WorkOrderTypeResult result) {
        if (loadingDialog != null) {
            loadingDialog.closeDialog();
        }
        if (result==null){
            return;
        }
        // A non-empty list turns on the business-type section and adds the first collaborator row.
        // From then on the visibility of ll_select_fee is the flag that submitIsPrice,
        // setWorkOrderDeal and onBusinessOnClick check.
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() != null && result.getResult().size() > 0) {
                this.findViewById(R.id.ll_select_fee).setVisibility(View.VISIBLE);
                rl_business.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                onJointClick(null);
            } else {
                this.findViewById(R.id.ll_select_fee).setVisibility(View.GONE);
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 0 or other values for ordinary feedback, 1 for review pass, 2 for review fail, taken from
     * the "Type" extra.
     */
    private int workOrderType;

    /**
     * One entry per collaborator row, capped at 10 by onJointClick. The adapter fills each entry
     * with a user and a work-hour share.
     */
    private List<JointModel> jointList = new ArrayList<JointModel>();

    /**
     * Review modes hide every payment control and the completion description, leaving text, photos
     * and the fee row.
     */
    private void initReviewView(String title) {
        setTitle(title);
        tv_pay_method.setVisibility(View.GONE);
        rg_pay.setVisibility(View.GONE);
        ll_pay_sum_and_method.setVisibility(View.GONE);
        rl_pay_type_area.setVisibility(View.GONE);
        tv_finish_status_des.setVisibility(View.GONE);
        line_one.setVisibility(View.GONE);
        et_content.setHint("请描述审核结果");
    }

    /**
     * Whether an amount is required. Both the radio group and dealSelectPayWay set it, and it
     * gates the amount checks on submit.
     */
    private boolean isNeedPay;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_need_pay:
                isNeedPay = true;
                ll_pay_sum_and_method.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_no_need_pay:
                // Clears the amount so a value typed earlier is not submitted when payment is not
                // needed.
                et_money.setText("");
                isNeedPay = false;
                ll_pay_sum_and_method.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Created on the first row added and reused afterwards. It is also used for validation, totals
     * and result callbacks, so it must exist whenever jointList has rows.
     */
    JointAdapter adapter;

    /**
     * Adds an empty collaborator row. With 10 rows already present it only shows a toast. The
     * adapter is set again after each add so the list redraws with the new row.
     */
    public void onJointClick(View view) {
        if (jointList.size() == 10) {
            showToast("最多只能选择10个协同人！");
            return;
        }
        jointList.add(new JointModel());
        if (adapter == null) {
            adapter = new JointAdapter(this, jointList,this);
        }
        lv_joint_list.setAdapter(adapter);
    }

    /**
     * Content is capped at 200 characters. The two auxiliary service codes use the older type
     * selector and hide the collaborator rows. Other work orders query the business type only for
     * the bravelin role and only when the source is not "18".
     */
    private void initFeedbackView() {
        setTitle("任务反馈");
        InputFilter[] filters = { new InputFilter.LengthFilter(200) };
        et_content.setFilters(filters);
        source = getIntent().getStringExtra("source");
        status = getIntent().getStringExtra("Status");
        // Applies the shared price input rules to the amount field, on top of the watcher
        // installed in initView.
        EditTextUtil.setPricePoint(et_money);
        if ("ET010108".equals(serviceCode) || "ET020107".equals(serviceCode)) {
            this.rl_business.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            this.findViewById(R.id.ll_joint_area).setVisibility(View.GONE);
            this.findViewById(R.id.rl_joint_add).setVisibility(View.GONE);
        } else if (!"18".equals(source)) {
            if (BraveLinApplication.isWorkingBravelinOrLastWorkingBravelin()) {
                checkWorkType();
            }
        }
        // Shown while the pay status loads. initCanPayStautsResult closes it, and checkWorkType's
        // reply closes it too.
        loadingDialog.showDialog();
        loadIsCnaPay();
    }

    /**
     * Any tap on the grid opens the picture picker with the current selection (request 1).
     * onActivityResult then replaces the list with the returned paths.
     */
    private void initGridView() {
        gv_taskCallback.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TaskCallBackActivity.this, PicSelectActivity.class);
                if (picList != null) {
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                }
                startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * Rebuilds the grid and keeps the placeholder as the last cell only while fewer than 9 entries
     * remain. Eight photos give 8 + 1 = 9 cells, while nine photos show no add cell. The close
     * button on a cell removes that photo and redraws through the same method.
     */
    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        picAdapter = new PicShowAdapter(this, picList);
        gv_taskCallback.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicModel model = (SelectPicModel) v.getTag();
                if (null != model) {
                    picList.remove(model);
                    showPicList();
                }
            }
        });
    }

    /**
     * A visible ll_select_fee means the server reported business types, so the newer selector
     * (request 10) is used. Otherwise the older one (request 9) fills configCode and configName.
     */
    public void onBusinessOnClick(View view) {
        if (this.findViewById(R.id.ll_select_fee).getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(this, SelectNewTypeActivity.class);
            intent.putExtra("projectCode", projectCode);
            intent.putExtra("serviceCode", serviceCode);
            startActivityForResult(intent, 10);
        } else {
            startActivityForResult(new Intent(this, SelectTypeActivity.class), 9);
        }
    }

    /**
     * Opens a wheel over feeTypes. The chosen label is written to tv_fee_type and mapped to a
     * product code at submit time.
     */
    public void onFeeTypeOnClick(View view) {
        WheelChoosePowWindow window = new WheelChoosePowWindow(this, "请选择收费类别", feeTypes);
        window.setSelectInterface(new WheelChoosePowWindow.selectInterface() {
            @Override
            public void onSelect(String data) {
                tv_fee_type.setText(data);
            }
        });
        window.show(this, ll_parent);
    }

    /**
     * Validates according to workOrderType before anything is uploaded. In the review modes a
     * photo is mandatory, because a list of size 1 holds only the placeholder.
     */
    public void onSubmitClick() {
        switch (workOrderType) {
            case 1:
                String content = et_content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写审核结果");
                    return;
                }
                if (content.length() < 5) {
                    showToast("内容最少5个字");
                    return;
                }
                if (TextUtils.isEmpty(tv_fee_type.getText())
                        && rl_fee_type.getVisibility() == View.VISIBLE) {
                    showToast("请选择收费类别");
                    return;
                }
                if (picList == null || picList.size() <= 1) {
                    showToast("请添加图片");
                    return;
                }

                // Uploads the photos first. The callback passes the upload result to
                // submitContent, which sends status "26" for this mode.
                loadingDialog.showDialog();
                //上传图片
                BraveLinApplication.Instance().dispatch(
                        new UploadImgSource(picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {

                            @Override
                            public void onComplete(Object httpResult) {
                                UploadImgResult uploadImgResult = (UploadImgResult) httpResult;
                                submitContent(uploadImgResult);
                            }
                        }));
                break;
            case 2:
                String mContent = et_content.getText().toString();
                if (TextUtils.isEmpty(mContent)) {
                    showToast("请填写内容");
                    return;
                }
                if (mContent.length() < 5) {
                    showToast("内容最少5个字");
                    return;
                }
                if (TextUtils.isEmpty(tv_fee_type.getText())
                        && rl_fee_type.getVisibility() == View.VISIBLE) {
                    showToast("请选择收费类别");
                    return;
                }
                if (picList == null || picList.size() <= 1) {
                    showToast("请添加图片");
                    return;
                }

                // Review fail does not upload yet. It waits for an assignee from
                // WorkOrderAssignActivity, and onActivityResult uploads once result code 88 comes
                // back.
                Intent intent = new Intent(this, WorkOrderAssignActivity.class);
                intent.putExtra("isReviewPass", true);
                intent.putExtra("projectCode", projectCode);
                intent.putExtra("skillCode", skillCode);
                intent.putExtra("WorkorderId", workorderId);
                startActivityForResult(intent, 88);
                break;
            default:
                //　管家可以不传图片
                // 工务正常上传图片
                if (!BraveLinApplication.isWorkingBravelinOrLastWorkingBravelin()) {
                    if (picList == null || picList.size() <= 1) {
                        showToast("请添加图片");
                        return;
                    }
                }
                submitIsPrice();
                break;
        }
    }

    /**
     * Validates ordinary feedback and then uploads photos, handing the result to submitContent.
     * The two auxiliary service codes go to Customer, which applies its own checks.
     */
    public void submitIsPrice(){
        String content = et_content.getText().toString();
        String money = et_money.getText().toString();
        if ("ET010108".equals(serviceCode) || "ET020107".equals(serviceCode)) {
            Customer();
        } else {
            if (TextUtils.isEmpty(money) && isNeedPay) {
                showToast("请填写金额");
                return;
            }
            if (TextUtils.isEmpty(tv_fee_type.getText())
                    && rl_fee_type.getVisibility() == View.VISIBLE) {
                showToast("请选择收费类别");
                return;
            }
            //判断有没有业务类型
            if (findViewById(R.id.ll_select_fee).getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(newConfigCode) || TextUtils.isEmpty(newConfigName)) {
                    showToast("请选择业务类型");
                    return;
                }
                String count = ((EditText) findViewById(R.id.et_count)).getText().toString();
                if (StringUtil.isEmpty(count)) {
                    showToast("请输入数量");
                    return;
                }
                if (Integer.parseInt(count) < 1) {
                    showToast("数量必须大于0");
                    return;
                }
                if (jointList != null && jointList.size() > 0) {
                    String msg = adapter.checkInputValue();
                    if (msg != null) {
                        showToast(msg);
                        return;
                    }
                    int total = adapter.getTotalValue();
                    if (total > 100) {
                        showToast("分配工时不能超过100%");
                        return;
                    }
                }
            }
            if (TextUtils.isEmpty(content)) {
                showToast("请填写内容");
                return;
            }
            if (content.length() < 5) {
                showToast("内容最少5个字");
                return;
            }
            // The amount is only checked when payment is needed. It must lie between 0 and
            // 99999.99, so "100000" is rejected while "99999.99" passes.
            if (!TextUtils.isEmpty(money) && isNeedPay) {
                Double vM = Double.parseDouble(money);
                if (vM > 99999.99) {
                    showToast("金额超出范围");
                    return;
                } else if (vM < 0) {
                    this.showToast("不能小于0元");
                    return;
                }
            }
            loadingDialog.showDialog();
            //上传图片
            BraveLinApplication.Instance().dispatch(
                    new UploadImgSource(picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {

                        @Override
                        public void onComplete(Object httpResult) {
                            UploadImgResult uploadImgResult = (UploadImgResult) httpResult;
                            submitContent(uploadImgResult);
                        }
                    }));
        }
    }

    /**
     * Requests the pay status for the project and service code. The reply arrives as case 8 of
     * myHandler.
     */
    private void loadIsCnaPay() {
        FindPayStatusParamter paramter = new FindPayStatusParamter();
        paramter.setProjectCode(projectCode);
        paramter.setCode(serviceCode);
        BraveLinApplication.Instance().dispatch(
                new EnjoyBaseSource(8, myHandler, paramter, FindPayStatusResult.class));

    }

    /**
     * Always reveals the pay-way row and closes the loading dialog, even on an error code, which
     * only shows a toast.
     */
    private void initCanPayStautsResult(FindPayStatusResult result) {
        loadingDialog.closeDialog();
        findViewById(R.id.rl_pay_way_area).setVisibility(View.VISIBLE);
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() != null) {
                showPayWay(result);
            } else {
                ToastUtil.showCustomerToast("返回数据为空", 1);
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Stores the merchant id and rebuilds the payment choices. Scan payment is added only for the
     * listed source values and only when the face-pay flag is not "00". Every other case offers
     * just the no-payment and offline choices.
     */
    private void showPayWay(FindPayStatusResult result) {
        accountId = result.getResult().getMerchantId();
        if(TextUtils.equals("01", source)
                || TextUtils.equals("09", source)
                || TextUtils.equals("10", source)
                || TextUtils.equals("02", source)
                || TextUtils.equals("03", source)
                || TextUtils.equals("14", source)
                || TextUtils.equals("04", source)
                || TextUtils.equals("16", source)){
            if(TextUtils.equals(result.getResult().getFacePayFlag(), "00")){
                if(choseList != null){
                    choseList.clear();
                }
                choseList.add("无需支付");
                choseList.add("线下支付");
            } else {
                if(choseList != null){
                    choseList.clear();
                }
                choseList.add("无需支付");
                choseList.add("线下支付");
                choseList.add("扫码支付");
            }
        } else {
            if(choseList != null){
                choseList.clear();
            }
            choseList.add("无需支付");
            choseList.add("线下支付");
        }
    }


    /**
     * Picks the status and request according to mode. Pass sends "26" and fail sends "36" through
     * ReviewPass. The auxiliary services send "16" with the older business type. Everything else
     * goes to setWorkOrderDeal. A null upload result just omits the image field.
     */
    private void submitContent(UploadImgResult uploadImgResult) {
        switch (workOrderType) {
            case 1:
                ReviewPass("26", uploadImgResult);
                break;
            case 2:
                ReviewPass("36", uploadImgResult);
                break;
            default:
                if ("ET010108".equals(serviceCode) || "ET020107".equals(serviceCode)) {
                    WorkOrderDealParamter paramter = new WorkOrderDealParamter();
                    paramter.setWorkorderId(workorderId);
                    paramter.setStatus("16");
                    if (uploadImgResult != null) {
                        paramter.setImgUrl(uploadImgResult.getUploadStr());
                    }
                    paramter.setPrice(et_money.getText().toString());
                    paramter.setPayType(this.payType);//付款方式
                    paramter.setDescription(et_content.getText().toString());
                    paramter.setHrpType(configCode);
                    paramter.setHrpTypeName(configName);
                    if (!TextUtils.isEmpty(tv_fee_type.getText().toString())) {
                        // Looks up the product code for the chosen fee label. An empty label sends
                        // no code.
                        paramter.setSipProductCode(map.get(tv_fee_type.getText().toString()));
                    }
                    BraveLinApplication.Instance().dispatch(
                            new EnjoyBaseSource(4, myHandler, paramter, WorkOrderDealResult.class));

                } else {
                    setWorkOrderDeal(uploadImgResult);
                }
                break;
        }

    }


    /**
     * 选择付款方式
     */
    public void UserPhotoOnClick(View view) {
        // Opens the payment-way list (request 250). The list always has at least two entries after
        // initView, so the check only guards an empty list.
        if (choseList != null && choseList.size() >= 1) {
            Intent intent = new Intent(this, SelectForHouseUsedActivity.class);
            intent.putExtra("listSelect", choseList);
            startActivityForResult(intent, 250);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Assignee id returned by WorkOrderAssignActivity and used as the dealing user in the dispatch
     * request.
     */
    private String assignId;
    /**
     * On success with isDispatch set, a dispatch request follows, reported as case 6. Otherwise a
     * scan-to-pay order is created when a merchant id exists, the source is in the scan-payment
     * list and payType is "03". Every other success sends the "99" broadcast and finishes. Any
     * failure only shows the server message.
     */
    private void initWorkOrderDetailResult(WorkOrderDealResult workOrderDetailResult,
                                           boolean isDispatch) {
        if (workOrderDetailResult.getCode() == HttpCodes.SUCCESS) {
            if (isDispatch) {
                WorkOrderDispatchParamter workOrderDispatchParamter = new WorkOrderDispatchParamter();
                workOrderDispatchParamter.setDealUserId(assignId);
                workOrderDispatchParamter.setWorkorderId(workorderId);
                workOrderDispatchParamter.setServiceCode(serviceCode);
                BraveLinApplication.Instance().dispatch(
                        new WorkOrderDispatchSource(
                                6,
                                myHandler, workOrderDispatchParamter));
            } else {
                // 扫码支付
                if(!TextUtils.isEmpty(accountId)){
                    if(TextUtils.equals("01", source)
                            || TextUtils.equals("09", source)
                            || TextUtils.equals("10", source)
                            || TextUtils.equals("02", source)
                            || TextUtils.equals("03", source)
                            || TextUtils.equals("14", source)
                            || TextUtils.equals("04", source)
                            || TextUtils.equals("16", source)){
                        if(TextUtils.equals("03", payType)){
                            getCreateOrder();
                            return;
                        }
                    }
                }
                Intent intent = new Intent("99");
                sendBroadcast(intent);
                finish();
            }
        } else {
            showToast(workOrderDetailResult.getDesc(), workOrderDetailResult.getCode());
        }
    }



    /**
     * 创建订单
     *
     */
    private void getCreateOrder() {
        CreateOrderParam param = new CreateOrderParam();
        param.serviceType = serviceType;
        param.projectCode = projectCode;
        param.houseCode = houseCode;
        CreateOrderParam.DataContent dataContent = param.new DataContent();
        dataContent.orderNo = workorderNo;
        dataContent.amount = et_money.getText().toString();
        dataContent.productName = newConfigName;
        dataContent.orderDesc = workOrderContent;
        dataContent.workorderId = workorderId;

        param.dataContent = GsonUtil.objToString(dataContent);
        doPost("payment/trade/createOrder.do", param, true, CreateOrderResult.class,
                new NewHttpListener<CreateOrderResult>(CreateOrderResult.class) {
                    @Override
                    public void onSucceed(CreateOrderResult result) {
                        // Opens the scan-pay screen with the returned order number and closes this
                        // one. A failure leaves the screen open with no message.
                        gotoCodePayActivity(result.getResult().getOrderNo());
                        finish();
                    }

                    @Override
                    public void onFailed(CreateOrderResult result) {

                    }
                });

    }

    /**
     * Joins the uploaded URLs of real photos, each followed by a comma. Photos with URLs u1 and u2
     * give "u1,u2,". The placeholder and photos without an uploaded URL are skipped.
     */
    private String getUploadStr() {
        if (picList != null && picList.size() > 0) {
            StringBuffer buf = new StringBuffer();
            for (SelectPicModel file : picList) {
                if (file.getType() == 1 && !StringUtil.isEmpty(file.getUploadbUrl())) {
                    buf.append(file.getUploadbUrl() + ",");
                }
            }

            return buf.toString();
        }
        return "";
    }

    /**
     * 普通辅助类提交
     */
    private void Customer() {
        String content = et_content.getText().toString();
        String money = et_money.getText().toString();
        if (TextUtils.isEmpty(money) && isNeedPay) {
            showToast("请输入金额");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请填写内容");
            return;
        }
        if (content.length() < 5) {
            showToast("内容最少5个字");
            return;
        }
        if (TextUtils.isEmpty(configCode) || TextUtils.isEmpty(configName)) {
            showToast("请选择类型");
            return;
        }
        loadingDialog.showDialog();
        //上传图片
        BraveLinApplication.Instance().dispatch(
                new UploadImgSource(picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {

                    @Override
                    public void onComplete(Object httpResult) {
                        UploadImgResult uploadImgResult = (UploadImgResult) httpResult;
                        submitContent(uploadImgResult);
                    }
                }));
    }

    /**
     * @param status 工单状态
     */
    public void ReviewPass(String status, UploadImgResult uploadImgResult) {
        WorkOrderDealParamter paramter = new WorkOrderDealParamter();
        paramter.setWorkorderId(workorderId);
        paramter.setStatus(status);//审核通过的状态为26
        paramter.setHrpType("");
        paramter.setHrpTypeName("");
        if (uploadImgResult != null) {
            paramter.setImgUrl(uploadImgResult.getUploadStr());
        }
        paramter.setDescription(et_content.getText().toString());
        BraveLinApplication.Instance().dispatch(
                new EnjoyBaseSource("26".equals(status)?4:5,
                        myHandler, paramter, WorkOrderDealResult.class));
    }

    //任务反馈提交接口
    private void setWorkOrderDeal(UploadImgResult uploadImgResult) {
        String money = et_money.getText().toString();
        if (StringUtil.isEmpty(money)) money = "0";
        WorkOrderDealParamter paramter = new WorkOrderDealParamter();
        paramter.setWorkorderId(workorderId);
        paramter.setStatus(status);
        if (uploadImgResult != null) {
            paramter.setImgUrl(uploadImgResult.getUploadStr());
        }
        paramter.setPrice(money);
        paramter.setPayType(this.payType);//付款方式
        paramter.setDescription(et_content.getText().toString());
        // Business-type fields, count and collaborator shares are only sent when the section is
        // visible. submitIsPrice has already checked them.
        if (findViewById(R.id.ll_select_fee).getVisibility() == View.VISIBLE) {
            paramter.setWorkTypeCode(newConfigCode);

            String count = ((EditText) findViewById(R.id.et_count)).getText().toString();

            if (TextUtils.isEmpty(count)) return;

            paramter.setWorkCount(Integer.parseInt(count));
            paramter.setWorkTypeName(newConfigName);
            if (jointList != null && jointList.size() > 0) {
                paramter.setTeamWorker(adapter.getInputValue());
            }
        }
        if (!TextUtils.isEmpty(tv_fee_type.getText().toString())) {
            paramter.setSipProductCode(map.get(tv_fee_type.getText().toString()));
        }
        BraveLinApplication.Instance().dispatch(
                new EnjoyBaseSource(4, myHandler, paramter, WorkOrderDealResult.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page timing uses the same class name.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    private int currentOperateIndex = -1;

    /**
     * Remembers which collaborator row asked and offers shares from 10% to 100% in steps of 10.
     * The choice returns as request 2.
     */
    @Override
    public void onSelectNumClick(int i) {
        currentOperateIndex = i;
        List<String> minData = new ArrayList<String>();
        minData.add("10%");
        minData.add("20%");
        minData.add("30%");
        minData.add("40%");
        minData.add("50%");
        minData.add("60%");
        minData.add("70%");
        minData.add("80%");
        minData.add("90%");
        minData.add("100%");
        Intent intent = new Intent(this, WheelForCustomerEdit.class);
        intent.putExtra("minData", (Serializable) minData);
        intent.putExtra("title_name", "分配工时");
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onSelectUserClick(int position) {
        // Passes the user ids already chosen in other rows to the contact picker. The contact
        // returns as request 3 for the remembered row.
        currentOperateIndex = position;
        Intent intent = new Intent(this, SelectContactsActivity.class);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("selectUserIds", adapter.getSelectUserIds());
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the full selection, so the old list, placeholder included, is emptied
        // and rebuilt from the paths as type-1 entries. showPicList then adds the placeholder
        // back.
        if (requestCode == 1) {
            if (data != null) {
                if (picList != null) {
                    picList.removeAll(picList);
                }
                ArrayList<String> defult_list = data.getStringArrayListExtra("picList");
                for (String path : defult_list) {
                    picList.add(new SelectPicModel(1, path));
                }
                showPicList();
            }
        }
        if (requestCode == 250) {
            if (data != null) {
                String payWay = data.getStringExtra("datas");
                dealSelectPayWay(payWay);
            }
        }
        // The older selector fills configName and configCode. The newer one (request 10) fills
        // newConfigName and newConfigCode, and both share the unit label.
        if (requestCode == 9) {
            if (data != null) {
                configName = data.getStringExtra("ConfigName");
                configCode = data.getStringExtra("ConfigCode");
                unit = data.getStringExtra("Unit");
                tv_business_type.setText(configName);
                tv_unit.setText(unit);
            }
        }
        if (requestCode == 10) {
            if (data != null) {
                newConfigName = data.getStringExtra("ConfigName");
                newConfigCode = data.getStringExtra("ConfigCode");
                unit = data.getStringExtra("Unit");
                tv_business_type.setText(newConfigName);
                tv_unit.setText(unit);
            }
        }
        // Checked on the result code, not the request code. A return of 88 from the assignee
        // picker starts the upload that leads to ReviewPass("36") and then the dispatch.
        if (resultCode == 88) {
            assignId = data.getStringExtra("id");
            loadingDialog.showDialog();
            //上传图片
            BraveLinApplication.Instance().dispatch(
                    new UploadImgSource(picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {

                        @Override
                        public void onComplete(Object httpResult) {
                            UploadImgResult uploadImgResult = (UploadImgResult) httpResult;
                            submitContent(uploadImgResult);
                        }
                    }));
        }
        // Writes the chosen share into the row stored by onSelectNumClick. The early return skips
        // the remaining checks because no other branch handles request 2.
        if (requestCode == 2) {
            if (data != null) {
                String datas = data.getStringExtra("datas");
                if (StringUtils.isEmpty(datas))
                    return;
                if (currentOperateIndex > -1) {
                    adapter.setNewValue(currentOperateIndex, datas);
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        if (requestCode == 3) {
            if (data != null) {
                ContactData contactData = (ContactData) data.getSerializableExtra("ContactData");
                if (currentOperateIndex > -1 && contactData!=null) {
                    adapter.setUserValue(currentOperateIndex, contactData);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }



    /**
     * 扫码支付界面
     */
    private void gotoCodePayActivity(String orderNo) {
        Intent intent = new Intent(this, CodePayActvity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("projectName", projectName);
        intent.putExtra("amount", et_money.getText().toString());
        startActivity(intent);
    }

    /**
     * 选择完付款方式后的一些操作
     */
    private void dealSelectPayWay(String payWay) {
        if (TextUtils.equals(payWay, "无需支付")) {
            payType = "";
            et_money.setText("");
            isNeedPay = false;
            tv_money_type.setText("无需支付");
            ll_money_area.setVisibility(View.GONE);
            rl_fee_type.setVisibility(View.GONE);
        } else if (TextUtils.equals(payWay, "线下支付")) {
            isNeedPay = true;
            payType = "02";
            tv_money_type.setText("线下支付");
            ll_money_area.setVisibility(View.VISIBLE);
            rl_fee_type.setVisibility(View.GONE);
        } else if (TextUtils.equals(payWay, "扫码支付")) {
            isNeedPay = true;
            payType = "03";
            tv_money_type.setText("扫码支付");
            ll_money_area.setVisibility(View.VISIBLE);
            if (isoutside) { // 外围不显示收费类型
                rl_fee_type.setVisibility(View.GONE);
            } else {
                rl_fee_type.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(payWay, "想家（线上）支付")) {
            payType = "01";
            isNeedPay = true;
            tv_money_type.setText("想家（线上）支付");
            ll_money_area.setVisibility(View.VISIBLE);
            if (isoutside) { // 外围不显示收费类型
                rl_fee_type.setVisibility(View.GONE);
            } else {
                rl_fee_type.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Delivered on the main thread. It sets the same newer business-type fields and labels as a
     * request-10 result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BusinessTypeEventMsg msg) {
        newConfigName = msg.getConfigName();
        newConfigCode = msg.getConfigCode();
        unit = msg.getUnit();
        tv_business_type.setText(newConfigName);
        tv_unit.setText(unit);
    }
}
