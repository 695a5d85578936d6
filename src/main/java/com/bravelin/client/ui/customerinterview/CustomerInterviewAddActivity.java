/*
 * Drives a screen for creating or editing a customer interview: interview type, house address,
 * customer, a list of ratings, up to five suggestions and two free-text fields. initData reads an
 * interviewId extra: -1 means a new form and only the config is loaded, while any other value
 * loads the detail first and then the config. Each request is dispatched with a number that comes
 * back as msg.what in the handler, which routes it to the matching init*Result method. Picker
 * screens report back through onActivityResult with request codes 0 (type), 1 (house) and 2
 * (suggestion). toCommit checks the form and sends one save request whose status decides whether a
 * confirmation dialog appears first.
 */
package com.bravelin.client.ui.customerinterview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.selletor.view.lib.view.whelldate.SelectForHouseUsedActivity;
import com.selletor.view.lib.view.whelldate.adapter.WheelForCustomerEdit;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.GetCustomerListSource;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.model.work.GetCustomerListParamter;
import com.bravelin.client.model.work.GetCustomerListResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customer.CustomerNewSearchActivity;
import com.bravelin.client.ui.customerinterview.adapter.CommentAdapter;
import com.bravelin.client.ui.customerinterview.adapter.SuggestionAdapter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewAddParamter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewConfigParamter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewConfigResult;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewDetailParamter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewDetailResult;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewEvent;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewOperateParamter;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.client.ui.report.ReplaceReportAdapter;
import com.bravelin.client.ui.report.ReportAddActivity;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.view.InnerListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerInterviewAddActivity extends BaseActivity {

    /**
     * -1 marks a new interview; it is read in initData and sent unchanged in the save request.
     */
    private int interviewId;
    private String interviewCode;//详情传入
    private String houseCode, houseName;
    private String projectCode;
    private String projectName;
    /**
     * Last house picked in SelectBuildingActivity; it is passed back to that picker as
     * "CurrentHouse" on the next address tap.
     */
    private QueryAddrByMobile currentQueryAddrByMobile;
    private EditText et_name, et_mobile;
    private ReplaceReportAdapter adapter;
    /**
     * Customers of the selected house; adapter.getSelectIndex() indexes into this list when a row
     * is tapped.
     */
    private List<GetCustomerListResult.CustomerList> customerList;
    private EditText et_keeper_suggestion, et_other_suggestion;
    private TextView tv_address;
    private InnerListView lv_customers, lv_suggestion, lv_comment;
    /**
     * Suggestions shown in lv_suggestion. A new form starts with an empty list, an edited one
     * takes the detail's list (or an empty one if that is null), and onAddSuggestionClick caps it
     * at 5.
     */
    private List<String> suggestionList;
    /**
     * Code of the chosen customer. It is null when no row is selected, when a selection is toggled
     * off, or right after a new house is picked.
     */
    private String coustomerCode;
    private ScrollView sl_info;
    private EditText et_other_type;
    private LinearLayout ly_address;
    /**
     * Set only on a successful detail load; initConfigResult reads its type code in edit mode.
     */
    private CustomerInterviewDetailResult detail;
    /**
     * Needed to map type names to codes in toCommit and onActivityResult; onTypeSelectClick does
     * nothing while it is still null.
     */
    private CustomerInterviewConfigResult config;

    /**
     * 网络请求结果分发
     */
    private final Handler handler = new Handler() {
        // The what values match the first argument given to each data source: 0 customers, 1
        // config, 2 detail, 3 save (both "01" and "02" statuses go through 3), 4 status operation
        // from toOpearte.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://客户列表
                    initCustomerListResult((GetCustomerListResult) msg.obj);
                    break;
                case 1://配置
                    initConfigResult((CustomerInterviewConfigResult) msg.obj);
                    break;
                case 2://详情
                    initDetailResult((CustomerInterviewDetailResult) msg.obj);
                    break;
                case 3://保存/提交/修改/
                    initSaveResult((BaseResultModel) msg.obj);
                    break;
                case 4://提交
                    initOpearteResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // Binds every view field used later; the field lv_comment refers to the same
        // R.id.lv_evaluate list that initDetailResult fills.
        setContentView(R.layout.activity_customer_interview_new);
        setTitle("新建客户访谈");
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        lv_customers = (InnerListView) findViewById(R.id.lv_customers);
        lv_suggestion = (InnerListView) findViewById(R.id.list_suggestion);
        ly_address = (LinearLayout) findViewById(R.id.ly_address);
        lv_comment = (InnerListView) findViewById(R.id.lv_evaluate);
        et_other_type = (EditText) findViewById(R.id.et_other_type);
        sl_info = (ScrollView) findViewById(R.id.sl_info);
        et_keeper_suggestion = (EditText) findViewById(R.id.et_keeper_suggestion);
        et_other_suggestion = (EditText) findViewById(R.id.et_other_suggestion);
        /**新建默认可以修改*/
        et_mobile.setEnabled(true);
        et_name.setEnabled(true);
        // Tapping a customer row fills name, mobile and coustomerCode from customerList; tapping
        // the same row again (e.g. position 2 twice) clears the selection and all three values.
        lv_customers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 再次点击已选中的客户则取消选中
                if (adapter.getSelectIndex() == position) {
                    adapter.setSelectIndex(-1);
                    et_name.setText("");
                    et_mobile.setText("");
                    coustomerCode = null;

                } else {
                    adapter.setSelectIndex(position);
                    et_name.setText(customerList.get(adapter.getSelectIndex()).getName());
                    et_mobile.setText(customerList.get(adapter.getSelectIndex()).getMobile());
                    coustomerCode = customerList.get(adapter.getSelectIndex()).getCustCode();
                }
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every space from the name by splitting on " " and joining the pieces, so
                // "Li Ming" becomes "LiMing". The setText call fires this watcher again, but that
                // text has no spaces, so it stops there.
                if (s.toString().contains(" ")) {
                    String[] words = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < words.length; i++) {
                        withoutSpaces += words[i];
                    }
                    et_name.setText(withoutSpaces);
                    et_name.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the editor with this row's index and text under request code 2; onActivityResult
        // uses the returned index to replace the entry in place.
        lv_suggestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入编辑页面--不作校验  item 可编辑
                //需要向编辑页面传内容以及处理
                Intent intent = new Intent(CustomerInterviewAddActivity.this, CustomerInterviewSuggestionActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("content", suggestionList.get(position));
                intent.putExtra("title", "客户意见建议");
                startActivityForResult(intent, 2);
            }
        });
        lv_suggestion.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int index, long id) {
                // After confirmation the entry at the long-pressed index is removed and a fresh
                // adapter is built from suggestionList.
                SweetAlertDialog dialog = new SweetAlertDialog(CustomerInterviewAddActivity.this);
                dialog.setContentText("确定要删除此建议吗？");
                dialog.setConfirmText("确定");
                dialog.setCancelText(getString(R.string.cancel));
                dialog.setBlueTheme(true);
                dialog.setCancelable(false);
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        suggestionList.remove(index);
                        initSuggestionListView();
                    }
                });
                dialog.show();
                //此方法一定要记得返回true否者会同时触发短按事件
                return true;
            }
        });
    }

    /**
     * 初始化服务器数据
     */
    @Override
    public void initData() {
        // Both extras select the mode: interviewId decides new or edit, and interviewCode is the
        // key loadDetail sends.
        interviewId = getIntent().getIntExtra("interviewId", -1);
        interviewCode = getIntent().getStringExtra("interviewCode");
        // The loading dialog opened here is closed in initConfigResult, or in initDetailResult if
        // the detail request fails.
        loadingDialog.showDialog();
        ((TextView) findViewById(R.id.tv_time)).setText("访谈日期：" + DateTimeUtil.getCustomerDate("yyyy-MM-dd"));
        ((TextView) findViewById(R.id.tv_people)).setText("访谈员：" + UserInstance.getInstance().getUserInfo().getName());
        // Edit mode loads the detail first; initDetailResult then calls loadConfig, so config
        // always arrives after detail.
        if (interviewId != -1) {
            loadDetail();
        } else {
            suggestionList = new ArrayList<>();
            loadConfig();
        }
    }

    /**
     * 加载云端配置
     */
    private void loadConfig() {
        // Request number 1 routes the reply to initConfigResult.
        CustomerInterviewConfigParamter paramter = new CustomerInterviewConfigParamter();
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, CustomerInterviewConfigResult.class));
    }

    /**
     * 加载云端详情
     */
    private void loadDetail() {
        CustomerInterviewDetailParamter paramter = new CustomerInterviewDetailParamter();
        // The detail is looked up by interviewCode, not by interviewId.
        paramter.setInterviewCode(interviewCode);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, paramter, CustomerInterviewDetailResult.class));
    }

    /**
     * 配置结果
     *
     * @param config
     */
    private void initConfigResult(CustomerInterviewConfigResult config) {
        // Closes the dialog for both flows. A new form builds the rating list from the config. In
        // edit mode the ratings already come from the detail, so only the type label is rebuilt
        // from the detail's type code, which needs detail to be set already.
        loadingDialog.closeDialog();
        if (config.getCode() == HttpCodes.SUCCESS) {
            this.config = config;
            if (interviewId == -1)
                initCommentList(config.getResult().getCommentList());
            else
                ((TextView) findViewById(R.id.tv_type_content)).setText(this.config.getTypeName(detail.getResult().getTypeCode()));
        } else {
            showToast(config.getDesc(), config.getCode());
        }
    }

    /**
     * 详情结果
     *
     * @param detail
     */
    private void initDetailResult(CustomerInterviewDetailResult detail) {
        // Copies house, project and customer codes into the fields that toCommit sends, so an edit
        // can be saved without picking the house again.
        if (detail.getCode() == HttpCodes.SUCCESS) {
            this.detail = detail;
            houseCode = detail.getResult().getHouseCode();
            projectCode = detail.getResult().getProjectCode();
            coustomerCode = detail.getResult().getCustCode();
            // Type code "99" is the free-text "other" type. It shows the extra row and puts the
            // stored name in et_other_type, the same rule used in toCommit and onActivityResult.
            if ("99".equals(detail.getResult().getTypeCode())) {
                findViewById(R.id.rl_other_type).setVisibility(android.view.View.VISIBLE);
                findViewById(R.id.tv_line_other_type_top).setVisibility(android.view.View.VISIBLE);
                ((EditText) findViewById(R.id.et_other_type)).setText(detail.getResult().getTypeName());
            } else {
                ((TextView) findViewById(R.id.tv_type_content)).setText(detail.getResult().getTypeName());
            }
            ((TextView) findViewById(R.id.tv_address)).setText(detail.getResult().getCustAdress());
            ((TextView) findViewById(R.id.tv_time)).setText(detail.getResult().getCreateDate());
            ((EditText) findViewById(R.id.et_name)).setText(detail.getResult().getCustName());
            ((EditText) findViewById(R.id.et_mobile)).setText(detail.getResult().getCustMobile());
            CommentAdapter commentAdapter = new CommentAdapter(CustomerInterviewAddActivity.this, detail.getResult().getCommentList());
            // setEdit(true) is applied to the ratings loaded from the detail; the new-form path in
            // initCommentList does not call it.
            commentAdapter.setEdit(true);
            ((ListView) findViewById(R.id.lv_evaluate)).setAdapter(commentAdapter);
            suggestionList = detail.getResult().getSuggestionList();
            if (detail.getResult().getSuggestionList() == null) {
                suggestionList = new ArrayList<>();
            }
            SuggestionAdapter suggition = new SuggestionAdapter(CustomerInterviewAddActivity.this, detail.getResult().getSuggestionList());
            ((ListView) findViewById(R.id.list_suggestion)).setAdapter(suggition);
            ((EditText) findViewById(R.id.et_other_suggestion)).setText(detail.getResult().getOtherSuggestion());
            ((EditText) findViewById(R.id.et_keeper_suggestion)).setText(detail.getResult().getHouseKeeperSuggestion());
            // Chains the config request so the type list and name-to-code lookups are available
            // for the edited form.
            loadConfig();
        } else {
            loadingDialog.closeDialog();
            showToast(detail.getDesc(), detail.getCode());
        }
    }

    /**
     * 初始化评论列表
     */
    private void initCommentList(List<CustomerInterviewConfigResult.CustomerInterviewCommentModel> list) {
        // The adapter set here is the one toCommit later reads back for isFinished and
        // getDataList.
        CommentAdapter commentAdapter = new CommentAdapter(CustomerInterviewAddActivity.this, list);
        lv_comment.setAdapter(commentAdapter);

    }

    /**
     * 初始化建议
     */
    private void initSuggestionListView() {
        // Builds a new adapter on every change instead of notifying the old one, so the list
        // always mirrors suggestionList.
        SuggestionAdapter suggition = new SuggestionAdapter(CustomerInterviewAddActivity.this, suggestionList);
        lv_suggestion.setAdapter(suggition);
    }

    /**
     * 跳转-选择访谈类型
     *
     * @param view
     */
    public void onTypeSelectClick(View view) {
        final List<String> types;
        if (config == null) {
            return;
        }
        types = config.getTypeList();
        // Four or fewer types open the list picker under the key "listSelect"; more types, or a
        // null list, open the wheel picker under "minData". Both return the chosen name as "datas"
        // with request code 0.
        if (types != null && types.size() <= 4) {
            Intent intent = new Intent(this, SelectForHouseUsedActivity.class);
            intent.putExtra("listSelect", (java.io.Serializable) types);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.mm_popup_in, R.anim.mm_popup_out);
        } else {
            Intent intent = new Intent(this, WheelForCustomerEdit.class);
            intent.putExtra("minData", (java.io.Serializable) types);
            intent.putExtra("title_name", "访谈类型");
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.mm_popup_in, R.anim.mm_popup_out);
        }
    }

    /**
     * 业户地址选择
     *
     * @param v
     */
    public void onAddressSelectClick(View v) {
        // Request code 1; the chosen house returns as "newQueryAddrByMobile" in onActivityResult.
        Intent intent = new Intent(this, SelectBuildingActivity.class);
        intent.putExtra("functionCode", BraveLinApplication.fixCommonFunctionCode("gk016"));
        intent.putExtra("CurrentHouse", currentQueryAddrByMobile);
        startActivityForResult(intent, 1);
    }

    /**
     * 添加建议
     *
     * @param view
     */
    public void onAddSuggestionClick(View view) {
        // The check uses equality, which holds because entries are only added one at a time
        // through request code 2.
        if (suggestionList.size() == 5) {
            showToast("最多可输入5条");
            return;
        }
        Intent intent = new Intent(CustomerInterviewAddActivity.this, CustomerInterviewSuggestionActivity.class);
        intent.putExtra("title", "客户意见建议");
        startActivityForResult(intent, 2);
    }

    /**
     * 初始化获取客户列表数据
     *
     * @param houseCode
     */
    private void initCustomerListData(String houseCode) {
        // Request number 0 routes the reply to initCustomerListResult.
        GetCustomerListParamter paramter = new GetCustomerListParamter();
        paramter.setHouseCode(houseCode);
        BraveLinApplication.Instance().dispatch(new GetCustomerListSource(0, handler, paramter));
    }

    /**
     * 房屋客户列表结果
     *
     * @param bean
     */
    private void initCustomerListResult(GetCustomerListResult bean) {
        // An empty result only shows a toast; the adapter is still replaced, which also drops any
        // earlier selection index.
        if (bean.getCode() == HttpCodes.SUCCESS) {
            if (bean.getResult() == null || bean.getResult().size() == 0) {
                showToast("此房屋下未查询到客户");
            }
            customerList = bean.getResult();
            adapter = new ReplaceReportAdapter(CustomerInterviewAddActivity.this, customerList);
            lv_customers.setAdapter(adapter);
        } else {
            showToast(bean.getDesc(), bean.getCode());
        }
    }

    /**
     * 新建--保存
     *
     * @param view
     */
    public void onSubmitClick(View view) {
        // Status "01" saves straight away with no confirmation dialog.
        toCommit("01");
    }

    /**
     * 提交修改提交--新建提交
     */
    private void toCommit(final String status) {
        // Checks run in a fixed order and stop at the first failure: type, other-type text when
        // the code is "99", house, name, mobile, all ratings finished, at least one suggestion,
        // the other-request field, then the keeper field.
        final String type = ((TextView) findViewById(R.id.tv_type_content)).getText().toString();
        if (StringUtils.isEmpty(type)) {
            showToast("请选择访谈方式");
            return;
        }
        // The shown type name is mapped back to its code through config, so the label must be one
        // that config knows.
        final String typeCode = config.getTypeCode(type);
        if (typeCode.equals("99") && StringUtils.isEmpty(et_other_type.getText().toString())) {
            showToast("请输入其他拜访方式");
            return;
        }
        if (StringUtils.isEmpty(houseCode)) {
            showToast("请选择房屋");
            return;
        }
        if (TextUtils.isEmpty(et_name.getText())) {
            showToast("请填写客户姓名");
            return;
        }
        if (TextUtils.isEmpty(et_mobile.getText())) {
            showToast("请填写客户电话");
            return;
        }
        // Works in both modes because initCommentList and initDetailResult both set the adapter on
        // this same list view.
        final CommentAdapter comment = (CommentAdapter) lv_comment.getAdapter();
        if (!comment.isFinished()) {
            showToast("请完成所有客户评价");
            return;
        }
        if (suggestionList == null || suggestionList.size() == 0) {
            showToast("请输入客户意见建议");
            return;
        }
        final String keeperSuggestion = et_keeper_suggestion.getText().toString();
        final String otherSuggestion = et_other_suggestion.getText().toString();
        // The other-request field may stay empty, but if filled it needs at least 5 characters: ""
        // passes, "abc" fails.
        if (!StringUtils.isEmpty(otherSuggestion) && otherSuggestion.length() < 5) {
            showToast("客户其他诉求,至少要输入5个字符");
            return;
        }
        if (StringUtils.isEmpty(keeperSuggestion)) {
            showToast("请输入管家改进措施");
            return;
        }
        // The keeper field is required and also needs at least 5 characters, e.g. "good" (4) is
        // rejected.
        if (keeperSuggestion.length() < 5) {
            showToast("请输入管家改进措施,至少要输入5个字符");
            return;
        }
        // Status "01" builds the request and sends it at once. Any other status, such as "02" from
        // onCommitClick, shows a confirmation dialog that builds the same request. Both send with
        // number 3.
        if (status.equals("01")) {
            loadingDialog.showDialog();
            CustomerInterviewAddParamter paramter = new CustomerInterviewAddParamter();
            paramter.setOtherSuggestion(otherSuggestion);
            paramter.setHouseKeeperSuggestion(keeperSuggestion);
            paramter.setSuggestionList(suggestionList);
            paramter.setCustCode(coustomerCode);
            paramter.setCustAdress(tv_address.getText().toString());
            paramter.setCustMobile(et_mobile.getText().toString());
            paramter.setCustName(et_name.getText().toString());
            paramter.setHouseCode(houseCode);
            paramter.setProjectCode(projectCode);
            paramter.setInterviewId(interviewId);
            paramter.setCommentList(comment.getDataList());
            paramter.setTypeCode(typeCode);
            paramter.setTypeName(type);
            paramter.setStatus(status);
            // For type "99" the typed other-type text replaces the picked name as the type name
            // sent.
            if (typeCode.equals("99"))
                paramter.setTypeName(et_other_type.getText().toString());
            BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(3, handler, paramter, BaseResultModel.class));
            return;
        }
        // Only confirming sends the request; cancelling leaves the form as it is with no request.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("确定要提交这条访谈吗?")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        loadingDialog.showDialog();
                        CustomerInterviewAddParamter paramter = new CustomerInterviewAddParamter();
                        paramter.setOtherSuggestion(otherSuggestion);
                        paramter.setHouseKeeperSuggestion(keeperSuggestion);
                        paramter.setSuggestionList(suggestionList);
                        paramter.setCustCode(coustomerCode);
                        paramter.setCustAdress(tv_address.getText().toString());
                        paramter.setCustMobile(et_mobile.getText().toString());
                        paramter.setCustName(et_name.getText().toString());
                        paramter.setHouseCode(houseCode);
                        paramter.setProjectCode(projectCode);
                        paramter.setInterviewId(interviewId);
                        paramter.setCommentList(comment.getDataList());
                        paramter.setTypeCode(typeCode);
                        paramter.setTypeName(type);
                        paramter.setStatus(status);
                        if (typeCode.equals("99"))
                            paramter.setTypeName(et_other_type.getText().toString());
                        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(3, handler, paramter, BaseResultModel.class));
                    }
                }).setCancelText("取消").setConfirmText("确定").setBlueTheme(true).show();
    }

    public void onCommitClick(View view) {
        // Status "02" passes the same checks as "01" but asks for confirmation before sending.
        toCommit("02");
    }

    /**
     * 保存结果
     *
     * @param model
     */
    private void initSaveResult(BaseResultModel model) {
        // Handles replies for both save statuses. On success it posts CustomerInterviewEvent(1) to
        // EventBus subscribers before closing the screen.
        loadingDialog.closeDialog();
        if (model.getCode() == HttpCodes.SUCCESS) {
            EventBus.getDefault().post(new CustomerInterviewEvent(1));
            showToast("保存成功");
            finish();
        } else {
            showToast(model.getDesc(), model.getCode());
        }
    }

    public void onReportClick(View v) {
        // Opens the report form with type "00"; nothing from that screen comes back here.
        Intent intent = new Intent(this, ReportAddActivity.class);
        intent.putExtra("type", "00");
        startActivity(intent);
    }

    public void onCustomerInfoClick(View v) {
        Intent intent = new Intent(this, CustomerNewSearchActivity.class);
        startActivity(intent);
    }


    /**
     * 回调-拜访方式 地址 客户建议
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 shows the picked type name and shows or hides the other-type row depending on
        // whether its code is "99".
        if (requestCode == 0 && data != null) {
            String name = data.getStringExtra("datas");
            if (!StringUtils.isEmpty(name)) {
                ((TextView) findViewById(R.id.tv_type_content)).setText(name);
                String code = config.getTypeCode(name);
                findViewById(R.id.rl_other_type).setVisibility(code.equals("99") ? View.VISIBLE : View.GONE);
                findViewById(R.id.tv_line_other_type_top).setVisibility(code.equals("99") ? View.VISIBLE : View.GONE);
            }
        } else if (requestCode == 2 && data != null) {
            String content = data.getStringExtra("content");
            // A non-empty text with an index replaces that entry, e.g. index 1 with "x" overwrites
            // item 1. A result with no index (from the add button) is appended.
            int index = data.getIntExtra("index", -1);
            if (!StringUtils.isEmpty(content) && index != -1) {
                suggestionList.set(index, content);
            } else {
                suggestionList.add(content);
            }
            // The list is rebuilt after every change, so it matches suggestionList.
            hideSoftKeyboard();
            initSuggestionListView();
        } else if (requestCode == 1 && data != null) {
            // A new house clears coustomerCode because the old customer belongs to the previous
            // house. It then loads that house's customers so one can be picked again.
            currentQueryAddrByMobile = (QueryAddrByMobile) data.getSerializableExtra("newQueryAddrByMobile");
            projectCode = currentQueryAddrByMobile.getProjectCode();
            projectName = currentQueryAddrByMobile.getProjectName();
            houseCode = currentQueryAddrByMobile.getHouseCode();
            houseName = currentQueryAddrByMobile.getHouseName();
            coustomerCode = null;
            tv_address.setText(currentQueryAddrByMobile.getHouseName());
            initCustomerListData(currentQueryAddrByMobile.getHouseCode());
        }
    }

    /**
     * 提交访谈状态操作
     *
     * @param interviewCode
     */
    private void toOpearte(String interviewCode, String status) {
        // Sends only the interview code and a status, with number 4, so the reply goes to
        // initOpearteResult.
        loadingDialog.showDialog();
        CustomerInterviewOperateParamter paramter = new CustomerInterviewOperateParamter();
        paramter.setInterviewCode(interviewCode);
        paramter.setStatus(status);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(4, handler, paramter, BaseResultModel.class));
    }

    /**
     * 提交修改的结果
     *
     * @param model
     */
    private void initOpearteResult(BaseResultModel model) {
        // On success it closes the screen; unlike initSaveResult, it posts no EventBus event.
        loadingDialog.closeDialog();
        if (model.getCode() == HttpCodes.SUCCESS) {
            showToast("提交成功");
            finish();
        } else {
            showToast(model.getDesc(), model.getCode());
        }
    }
}
