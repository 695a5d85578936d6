/*
 * Shows and edits one customer's detail groups: initView wires the header, dial button, watermark
 * and city picker, then initData reads the intent extras and asks for the customer's grouped
 * fields. That request and every save go through BraveLinApplication.dispatch with the handler,
 * whose message codes 1, 2 and 3 match the first argument given to each source. The list adapter
 * reports the tapped field (clickPosion, changPosion) before an editor is opened, so the stored
 * fixInfo, fixmodel, outPosion and posion must be set before a result reaches onActivityResult or
 * a picker callback. A horizontal tab list and the vertical field list share the same data, and
 * their scroll positions are kept in step.
 */
package com.bravelin.client.ui.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.watermark.WaterMarkView;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.citypicker.style.citypickerview.CityPickerView;
import com.bravelin.client.model.customer.CustomerEditDetailParamter;
import com.bravelin.client.model.customer.CustomerEditDetailResult;
import com.bravelin.client.model.customer.CustomerEditDetailSource;
import com.bravelin.client.model.customer.CustomerSaveInfoParamter;
import com.bravelin.client.model.customer.CustomerSaveInfoResult;
import com.bravelin.client.model.customer.CustomerSaveInfoSource;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter callbacks for field taps and the utility callbacks for the time and city
 * pickers, and both route the chosen value into saveData.
 */
public class CustomerEditDetailActivity extends BaseActivity implements CustomerEditDetailAdapter.CustomerEditAdapterInterface, CustomerServiceUlit.CustomerUlitInterface {

    private RecyclerView rlistview;
    private RecyclerView rv_tab;
    private CustomerEditDetailAdapter customeEditDatadapter;
    private CustomerEditDatailTabAdapter customeEditDataTabdapter;
    private LinearLayoutManager dataManager;
    private QueryAddrByMobile currentQueryAddrByMobile;
    private TextView tv_user_name, tv_sex_mobile;
    private ImageView iv_call_phone;
    private String cusCode;
    private String mobile;
    private String name;
    private String custId;
    /**
     * Initialised with this activity in initView and handed to the list adapter, which uses it for
     * area choices that come back through selectCity.
     */
    CityPickerView mCityPickerView = new CityPickerView();

    @Override
    public void initView() {
        setContentView(R.layout.activity_data);
        rlistview = (RecyclerView) findViewById(R.id.rlistview);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_sex_mobile = (TextView) findViewById(R.id.tv_sex_mobile);
        iv_call_phone = (ImageView) findViewById(R.id.iv_call_phone);
        waterMarkView = (WaterMarkView) findViewById(R.id.waterMarkView);
        tv_is_register_app = (ImageView) findViewById(R.id.tv_is_register_app);
        tv_is_register_app_text = findViewById(R.id.tv_is_register_app_text);
        // ACTION_DIAL only opens the dialer with the number filled in; mobile is read in initData,
        // so a tap before that dials "tel:null".
        iv_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        });

        rv_tab = (RecyclerView) findViewById(R.id.rv_tab);
        mCityPickerView.init(this);
        registerEventBus();
        String xm = "";
        // The watermark shows the signed-in user's name plus the last four digits of their mobile,
        // but only when the number has exactly 11 characters; for example "13800001234" gives
        // "1234", while any other length leaves the suffix blank.
        if (!TextUtils.isEmpty(UserInstance.getInstance().getUserInfo().getMobile()) && UserInstance.getInstance().getUserInfo().getMobile().length()==11) {
            xm = UserInstance.getInstance().getUserInfo().getMobile().substring(7, 11);
        }
        waterMarkView.setText(UserInstance.getInstance().getUserInfo().getName() + " " + xm);
    }

    @Override
    public void initData() {
        setTitle("客户信息管理");
        // All four values come from the launching intent, and cusCode keys both the load request
        // and every save.
        cusCode = getIntent().getStringExtra("cusCode");
        mobile = getIntent().getStringExtra("mobile");
        name = getIntent().getStringExtra("name");
        custId = getIntent().getStringExtra("custId");
        tv_user_name.setText(name);

        // The header text is the sex label, two spaces, then the mobile number; initSaveResult
        // relies on that two-space separator when it swaps in a new number.
        tv_sex_mobile.setText(CustomerUtil.getSex(getIntent().getStringExtra("sex")) + "  " + mobile);
        tv_is_register_app_text.setVisibility(View.GONE);
        tv_is_register_app.setVisibility(View.GONE);
        initLoadData();
    }

    // 通用编辑完成以后的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the single-choice editor; fixInfo must already have been set by
        // clickPosion, otherwise the result is dropped.
        if (requestCode == 1) {// 单选的通用编辑框
            if (data != null && fixInfo != null) {
                // For value type "11", choosing "其他" opens a free-text editor under request code 2
                // instead of saving, prefilled with the show value or else the raw value, and its
                // last argument is true only when fixmodel's type is "number".
                if ("11".equals(fixInfo.getValueType())) {
                    if ("其他".equals(data.getStringExtra("datas"))) {
                        if ("number".equals(fixmodel.getType())) {
                            CustomerServiceUlit.intoCommonEdit(2, fixInfo.getName(), this, fixmodel.getLength(), (TextUtils.isEmpty(fixInfo.getShowValue()) ? fixInfo.getValue() : fixInfo.getShowValue()), true);
                        } else {
                            CustomerServiceUlit.intoCommonEdit(2, fixInfo.getName(), this, fixmodel.getLength(), (TextUtils.isEmpty(fixInfo.getShowValue()) ? fixInfo.getValue() : fixInfo.getShowValue()), false);
                        }
                    } else {
                        // Type "01" makes saveData map the chosen label back to its stored value
                        // through getValue.
                        saveData(data.getStringExtra("datas"), "01");
                    }
                } else {
                    saveData(data.getStringExtra("datas"), "01");
                }
            }
        }
        // Request codes 2, 3 and 4 all save the returned text as is, with type "02".
        if (requestCode == 2 && data != null) {// 双line 的通用编辑框
            saveData(data.getStringExtra("editData"), "02");
        }
        if (requestCode == 3 && data != null) {// 其他多选的
            saveData(data.getStringExtra("moreDatas"), "02");
        }

        if (requestCode == 4 && data != null) {// 时间
            saveData(data.getStringExtra("time"), "02");
        }

        // The address editor returns a whole QueryAddrByMobile; it is kept in
        // currentQueryAddrByMobile, and only its house name is saved as the field value.
        if (requestCode == 5 && data != null) {// 地址编辑的返回
            currentQueryAddrByMobile = (QueryAddrByMobile) data.getSerializableExtra("newQueryAddrByMobile");
            showToast(currentQueryAddrByMobile.getHouseName());
            saveData(currentQueryAddrByMobile.getHouseName(), "02");
        }


        // Request code 6 saves with type "03", which writes the fixed driver-licence field and is
        // answered through the header path.
        if (requestCode == 6 && data != null) {// 证件的单line的通用编辑框
            saveData(data.getStringExtra("editData"), "03");
        }
    }

    /**
     * Option model parsed from fixInfo's initValue JSON on each tap; onActivityResult reads its
     * type and length to set up the free-text editor.
     */
    private InterCustomerModel fixmodel;
    private CustomerEditDetailResult.CustomerInInfo fixInfo;
    /**
     * The value as the user chose it, before any label-to-value mapping; the success handlers
     * write this into the list and header.
     */
    private String fixValue;

    //item的显示的Title positions的position
    private int outPosion = -1, posion = -1;

    // 列表项的点击的回调
    @Override
    public void clickPosion(CustomerEditDetailResult.CustomerInInfo fixInfo) {
        // Set before an editor or picker opens, so a later result knows which field it belongs to;
        // a new tap replaces both fixInfo and fixmodel.
        this.fixInfo = fixInfo;
        fixmodel = GsonUtil.jsonToObj(fixInfo.getInitValue(), InterCustomerModel.class);
    }

    // 列表项的时候点击调用
    @Override
    public void changPosion(int outPosion, int posion) {
        // Both default to -1, and initSaveResult only updates a list row when both are 0 or more.
        this.outPosion = outPosion;
        this.posion = posion;
    }

    // 获取可以显示的值
    private String getValue(String str, String valueName) {
        // Turns a chosen label into the value to send, using the option list in the field's
        // initValue JSON.
        InterCustomerModel interCustomerModel = GsonUtil.jsonToObj(str, InterCustomerModel.class);
        List<String> valueStr = new ArrayList<String>();
        List<InterCustomerModel.InterCustomer> initValue = interCustomerModel.getInitValue();
        String string = "";
        // With no options the result is "", so an unmatched label or empty list saves an empty
        // value.
        if (initValue == null || initValue.size() <= 0) {
            return string;
        }
        for (int i = 0; i < interCustomerModel.getInitValue().size(); i++) {
            valueStr.add(interCustomerModel.getInitValue().get(i).getValue());
        }
        // If the first option has no name, the input is matched against each option's value;
        // otherwise it is matched against names. The matching option's value is returned, and with
        // duplicates the last match wins. For example, options
        // [{name:"A",value:"x"},{name:"B",value:"y"}] and input "B" give "y".
        if (TextUtils.isEmpty(interCustomerModel.getInitValue().get(0).getName())) {
            for (int i = 0; i < interCustomerModel.getInitValue().size(); i++) {
                if (valueName.equals(interCustomerModel.getInitValue().get(i).getValue())) {
                    string = valueStr.get(i);
                }
            }
        } else {
            for (int i = 0; i < interCustomerModel.getInitValue().size(); i++) {
                if (valueName.equals(interCustomerModel.getInitValue().get(i).getName())) {
                    string = valueStr.get(i);
                }
            }
        }
        return string;
    }


    // 时间选择接口
    @Override
    public void selectTime(String formatChaTime) {
        // The formatted time is saved as a plain "02" value, with no mapping.
        saveData(formatChaTime, "02");
        showToast(formatChaTime);
    }

    // 区域选择接口
    @Override
    public void selectCity(String area) {
        // The chosen area text is saved as a plain "02" value.
        saveData(area, "02");
        showToast(area);
    }

    /**
     * Builds one save request; type "01" maps the label first, "03" writes the driver-licence
     * field of the base group, and any other type writes the currently tapped fixInfo field.
     */
    private void saveData(String data, String type) {
        // The dialog stays up until initSaveResult or initSaveHeader closes it.
        loadingDialog.showDialog();
        // Stored before the mapping below, so the list shows the label even when the server
        // receives the mapped value.
        this.fixValue = data;
        if ("01".equals(type)) {
            data = getValue(fixInfo.getInitValue(), data);
        }
        CustomerSaveInfoParamter CustomerSaveInfoParamter = new CustomerSaveInfoParamter();
        if ("03".equals(type)) { // 证件的保存
            CustomerSaveInfoParamter.setGroupCode("baseInfo");
            CustomerSaveInfoParamter.setGroupName("基本信息");
            CustomerSaveInfoParamter.setName("驾驶证号码");
            CustomerSaveInfoParamter.setCode("driverLicenseNo");
            CustomerSaveInfoParamter.setCustCode(cusCode);
            CustomerSaveInfoParamter.setValue(data);

            // Dispatched with code 3, so the handler sends the reply to initSaveHeader, which
            // updates the adapter header rather than a row.
            BraveLinApplication.Instance().dispatch(new CustomerSaveInfoSource(3, handler, CustomerSaveInfoParamter));
        } else {

            CustomerSaveInfoParamter.setGroupCode(fixInfo.getGroupCode());
            CustomerSaveInfoParamter.setGroupName(fixInfo.getGroupName());
            CustomerSaveInfoParamter.setName(fixInfo.getName());
            CustomerSaveInfoParamter.setCode(fixInfo.getCode());
            CustomerSaveInfoParamter.setCustCode(cusCode);
            CustomerSaveInfoParamter.setValue(data);

            // Dispatched with code 2, so the reply goes to initSaveResult, which updates the
            // tapped row.
            BraveLinApplication.Instance().dispatch(new CustomerSaveInfoSource(2, handler, CustomerSaveInfoParamter));
        }
    }

    private View tv_is_register_app_text;
    private ImageView tv_is_register_app;
    private LinearLayoutManager Tabmanager;

    private int allInfoItemPosion = -1;

    /**
     * Requests every field group for cusCode; the reply returns as handler message 1 and reaches
     * initDataConfig.
     */
    private void initLoadData() {
        loadingDialog.showDialog();
        CustomerEditDetailParamter customerInfoParamter = new CustomerEditDetailParamter();
        customerInfoParamter.setCustCode(cusCode);
        BraveLinApplication.Instance().dispatch(new CustomerEditDetailSource(1, handler, customerInfoParamter));
    }

    private void initDataConfig(CustomerEditDetailResult customerEditDetailResult) {
        loadingDialog.closeDialog();
        // On success the tab list and field list are both built from the same result list, so the
        // position of a tab equals the position of its group in the list.
        if (customerEditDetailResult.getCode() == HttpCodes.SUCCESS) {
            initTabAdapter(customerEditDetailResult.getResult());
            initListDataAdapter(customerEditDetailResult.getResult());
        } else {
            showToast(customerEditDetailResult.getDesc(), customerEditDetailResult.getCode());
        }
    }

    /**
     * The adapter is created once and then only given new data on reloads. The layout manager,
     * adapter and scroll listener are attached again on every call.
     */
    private void initListDataAdapter(List<CustomerEditDetailResult.CustomerEditAllInfo> datas) {
        if (customeEditDatadapter == null) {
            customeEditDatadapter = new CustomerEditDetailAdapter(R.layout.activity_data_item, datas, custId, cusCode);
            customeEditDatadapter.setCustomerEditInterface(this);
            customeEditDatadapter.setCustomerServiceUlitInterface(this);
            customeEditDatadapter.setAlreadyAdress(currentQueryAddrByMobile);
            customeEditDatadapter.setCustomerCityChose(mCityPickerView);
        } else {
            customeEditDatadapter.setNewData(datas);
        }
        dataManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlistview.setLayoutManager(dataManager);
        rlistview.setAdapter(customeEditDatadapter);
        rlistview.setItemViewCacheSize(10);

        // Keeps the tab strip in step with the group list while it scrolls.
        rlistview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // 获取最后一个可见view的位置
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // 获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    int itemCount = linearLayoutManager.getChildCount();


                    // Highlights the tab at the first visible group's position, which works
                    // because both lists share the same data order.
                    customeEditDataTabdapter.setSelectMark(firstItemPosition);
                    // Here rb_itemCount holds the tab strip's last visible position and
                    // rb_lastItemPosition its child count.
                    LinearLayoutManager customerEditTabManager = (LinearLayoutManager) rv_tab.getLayoutManager();
                    int rb_firstItemPosition = customerEditTabManager.findFirstVisibleItemPosition();//获取第一个
                    int rb_lastItemPosition = customerEditTabManager.getChildCount();
                    int rb_itemCount = customerEditTabManager.findLastVisibleItemPosition();
                    // If the group is before the last visible tab and at or before the first
                    // visible tab, the strip moves to one position before it. If it is at or past
                    // the last visible tab, the strip moves to one position after it. For example,
                    // group 5 with tabs 2 to 4 visible moves the strip to tab 6.
                    if (rb_itemCount > firstItemPosition) {
                        if (firstItemPosition <= rb_firstItemPosition) {

                            MoveToPosition(Tabmanager, rv_tab, firstItemPosition - 1);
                            LogUtil.i("rb_fs:" + rb_firstItemPosition + "...rb_ls:" + rb_itemCount + "....Count" + rb_lastItemPosition + "...de_fs:" + firstItemPosition + "...de_ls" + lastItemPosition);
                        }
                    } else {
                        MoveToPosition(Tabmanager, rv_tab, firstItemPosition + 1);
                        LogUtil.i("rb_fs:" + rb_firstItemPosition + "...rb_ls:" + rb_itemCount + "....Count" + rb_lastItemPosition + "...de_fs:" + firstItemPosition + "...de_ls" + lastItemPosition);
                    }
                    // Once the list cannot scroll down any further, the last visible group is
                    // highlighted instead, so the final tabs can still be selected even if their
                    // groups never reach the top.
                    if (!recyclerView.canScrollVertically(1)) { //最后一条完全显示
                        customeEditDataTabdapter.setSelectMark(lastItemPosition);
                        MoveToPosition(Tabmanager, rv_tab, lastItemPosition);
                    }

                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * The tab adapter is reused across reloads like the list adapter, but a new horizontal layout
     * manager is built each time and stored in Tabmanager for MoveToPosition.
     */
    private void initTabAdapter(List<CustomerEditDetailResult.CustomerEditAllInfo> datas) {
        if (customeEditDataTabdapter == null) {
            customeEditDataTabdapter = new CustomerEditDatailTabAdapter(R.layout.activity_data_tab, datas);
        } else {
            customeEditDataTabdapter.setNewData(datas);
        }
        // Items whose views carry no layout params get match-parent width and wrap-content height.
        Tabmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rv_tab.setLayoutManager(Tabmanager);
        rv_tab.setAdapter(customeEditDataTabdapter);
        // Tapping tab n scrolls the field list to group n.
        customeEditDataTabdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smoothMoveToPosition(rlistview, position);
                    }
                });
            }
        });
    }

    /**
     * Scrolls a list so that item n is reached. A target before or after the visible range is
     * jumped to with scrollToPosition, and a visible target is shifted up by its child's top
     * offset so that it sits at the top.
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // The child index is n minus the first visible position, because RecyclerView children
            // are only the attached, visible rows.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * 滑动到置顶
     *
     * @param mRecyclerView 对应list view控件
     * @param mToPosition   item对应的位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int mToPosition) {
        // The first and last visible positions come from the first and last attached children.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        int mPosition = 0;
        // A one-element array, so the anonymous listener below can clear the flag.
        final boolean mShouldScroll[] = {false};
        // A target before the visible range ends up at the top after smoothScrollToPosition. A
        // target past it only becomes the last visible row, so a second pass is flagged. A visible
        // target is scrolled by its child's top offset.
        if (mToPosition < firstItem) {// 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(mToPosition);
        } else if (mToPosition > lastItem) { // 如果跳转位置在最后一个可见项之后，则smoothScrollToPosition会先移动到指定项最后一个可见项，然后再走一小段，因此需要再次对位置的确定
            mRecyclerView.smoothScrollToPosition(mToPosition);
            mPosition = mToPosition;
            // 这里这个变量是用在RecyclerView滚动监听里面的
            mShouldScroll[0] = true;
        } else { // 在这个中间的话，说明第一项与最后一项之间，可以使用scrollBy来控制
            int movePosition = mToPosition - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        }

        // mPosition is only set in the past-the-end case, which is also the only case that sets
        // the flag, so the value 0 is never used for a second pass.
        int finalMToPosition = mPosition;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On the first scroll-state change after a past-the-end jump, the method runs
                // again. By then the target is attached, so the second pass takes the in-range
                // branch and moves it to the top.
                if (mShouldScroll[0]) {
                    mShouldScroll[0] = false;
                    smoothMoveToPosition(mRecyclerView, finalMToPosition);
                }
                // The listener removes itself once scrolling stops, so each call only reacts to
                // its own scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }


    /**
     * Runs on the thread that created the activity; it receives the dispatched replies and passes
     * each one to its handler by message code.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 首次加载
                    initDataConfig((CustomerEditDetailResult) msg.obj);
                    break;
                case 2:// 保存[不更改表头]
                    initSaveResult((CustomerSaveInfoResult) msg.obj);
                    break;

                case 3:// 保存[更改表头]
                    initSaveHeader((CustomerSaveInfoResult) msg.obj);
                    break;
            }
        }
    };
    private WaterMarkView waterMarkView;

    /**
     * Closes the dialog before checking the result, so it is dismissed on failure too.
     */
    private void initSaveResult(CustomerSaveInfoResult customerSaveInfoResult) {
        loadingDialog.closeDialog();
        if (customerSaveInfoResult.getCode() == HttpCodes.SUCCESS) {
            // The row update needs a prior changPosion. Both indices are reset afterwards, so a
            // later save without a new tap leaves the rows unchanged and shows no toast.
            if (posion >= 0 && outPosion >= 0) {
                customeEditDatadapter.fixData(outPosion, posion, fixValue);
                posion = -1;
                outPosion = -1;
                // Saves to the name, sex or mobile field also refresh the matching header text,
                // and sex is formatted the same way as in initData.
                if (fixInfo.getName().equals("性别")) {
                    tv_sex_mobile.setText(CustomerUtil.getSex(fixValue) + "  " + mobile);
                }
                if (fixInfo.getName().equals("常用手机号")) {
                    // Keeps the sex part before the two-space separator and puts fixInfo's current
                    // value after it.
                    String[] m = tv_sex_mobile.getText().toString().split("  ");
                    tv_sex_mobile.setText(m[0] + "  " + fixInfo.getValue());
                }
                if (fixInfo.getName().equals("姓名")) {
                    tv_user_name.setText(fixInfo.getValue());
                }
                showToast("修改成功");
            }
        } else {
            showToast(customerSaveInfoResult.getDesc(), customerSaveInfoResult.getCode());
        }
    }

    /**
     * Answer to type "03" saves; the raw chosen value is passed to the adapter's header instead of
     * a row.
     */
    private void initSaveHeader(CustomerSaveInfoResult customerSaveInfoResult) {
        loadingDialog.closeDialog();
        if (customerSaveInfoResult.getCode() == HttpCodes.SUCCESS) {
            showToast("修改成功");
            customeEditDatadapter.fixHeader(fixValue);
        } else {
            showToast(customerSaveInfoResult.getDesc(), customerSaveInfoResult.getCode());
        }
    }

    /**
     * Checks isRegistered first, because EventBus refuses a second registration of the same
     * subscriber.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(CustomerEditDetailActivity.this)) {
            EventBus.getDefault().register(CustomerEditDetailActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no CustomerEvent reaches the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(CustomerEditDetailActivity.this);

        super.onDestroy();
    }

    /**
     * Delivered on the main thread; any CustomerEvent reruns initData, which rereads the intent
     * extras, resets the header and reloads all fields from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(CustomerEvent event) {
        initData();
    }

}
