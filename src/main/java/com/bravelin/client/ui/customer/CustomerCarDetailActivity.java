/*
 * Screen for viewing, editing, adding or deleting one car of a customer. When the Intent carries a
 * car under "Info", its fields fill the text views and a delete button appears; otherwise the
 * screen starts empty as a new car. Each field row opens CustomerCommonEditActivity, or the time
 * picker for the insured date, under its own request code, and onActivityResult writes the
 * returned text back into the matching view. Saving and deleting hand a request to the
 * application's dispatcher along with the handler. The handler routes replies by message code to
 * result methods that close the loading dialog and then either finish or show the error.
 */
package com.bravelin.client.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.customer.CustomerCarAddParamter;
import com.bravelin.client.model.customer.CustomerCarAddResult;
import com.bravelin.client.model.customer.CustomerCarAddSource;
import com.bravelin.client.model.customer.CustomerCarDeleteParamter;
import com.bravelin.client.model.customer.CustomerCarDeleteResult;
import com.bravelin.client.model.customer.CustomerCarDeleteSource;
import com.bravelin.client.model.customer.CustomerEditDetailResult;
import com.bravelin.client.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class CustomerCarDetailActivity extends BaseActivity {

    private RelativeLayout rl_cover_time;
    private TextView tv_cover_time;
    private TextView tv_car_numbers;
    private TextView tv_car_brand;
    private TextView tv_car_type;
    private TextView tv_car_color;
    private TextView tv_car_mian_driver;
    private TextView tv_insurance_company;
    /**
     * Car passed in by the caller; null means a new car, and that choice decides the title,
     * whether delete is offered and which carId is sent on save.
     */
    private CustomerEditDetailResult.CustomerInInfo info;
    private String cusId;
    private String cusCode;

    @Override
    public void initView() {
        setContentView(R.layout.customer_car_detail_layout);
        rl_cover_time = (RelativeLayout) findViewById(R.id.rl_cover_time);
        tv_cover_time = (TextView) findViewById(R.id.tv_cover_time);

        // Request code 1 is the one onActivityResult reads as the picked time.
        rl_cover_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHouseTimeClick(1, "投保时间");
            }
        });
        tv_car_numbers = (TextView) findViewById(R.id.tv_car_numbers);
        tv_car_brand = (TextView) findViewById(R.id.tv_car_brand);
        tv_car_type = (TextView) findViewById(R.id.tv_car_type);
        tv_car_color = (TextView) findViewById(R.id.tv_car_color);
        tv_car_mian_driver = (TextView) findViewById(R.id.tv_car_mian_driver);
        tv_insurance_company = (TextView) findViewById(R.id.tv_insurance_company);
    }

    @Override
    public void initData() {
        // Reading the extras assumes initView has already bound every text view used below.
        info = getIntent().getParcelableExtra("Info");
        cusId = getIntent().getStringExtra("cusId");
        cusCode = getIntent().getStringExtra("cusCode");
        if (info != null) {
            tv_car_numbers.setText(info.getPlateNumber());
            tv_car_brand.setText(info.getBrand());
            tv_car_type.setText(info.getCarModel());
            tv_car_color.setText(info.getColor());
            tv_car_mian_driver.setText(info.getMainDriver());
            tv_insurance_company.setText(info.getInsuranceCompany());
            tv_cover_time.setText(info.getInsuredDate());
            setTitle("车辆信息");
            // The delete button is added only in this branch, so deleteCar can count on info being
            // non-null.
            initRightButton();
        } else {
            setTitle("新增车辆");
        }
    }

    private void initRightButton() {
        TextView textView = findViewById(R.id.header_right_title);
        textView.setText("删除");
        textView.setTextColor(Color.parseColor("#226fff"));
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCar();
            }
        });
    }

    /**
     * The extras configure the TimePickerActivity; the picked value comes back under "time" and is
     * handled by the requestCode 1 branch of onActivityResult.
     */
    public void onHouseTimeClick(int reqCode, String title) {
        Intent intent = new Intent(CustomerCarDetailActivity.this, TimePickerActivity.class);
        intent.putExtra("isBirthday", false);
        intent.putExtra("isBluetheme", true);
        intent.putExtra("title", title);
        startActivityForResult(intent, reqCode);
        overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
    }

    /**
     * Asks for confirmation first; the delete request goes out only from the confirm listener,
     * after the dialog is dismissed and the loading dialog is shown.
     */
    private void deleteCar() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CustomerCarDetailActivity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setContentText("确定要删除这条车俩信息吗？")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        loadingDialog.showDialog();
                        CustomerCarDeleteParamter paramter = new CustomerCarDeleteParamter();
                        // String concatenation turns the id into text whatever its type, so an id
                        // of 42 is sent as "42".
                        paramter.setCarId(info.getCarId() + "");
                        // Code 2 is how the handler recognizes the delete reply and passes it to
                        // initDeleteResult.
                        BraveLinApplication.Instance().dispatch(new CustomerCarDeleteSource(2, handler, paramter));
                    }
                }).setCancelText("取消").setConfirmText("删除").setBlueTheme(true)
                .show();

    }

    /**
     * A cancelled screen usually returns a null Intent, which this check turns into a no-op,
     * leaving the field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (data == null) {
            return;
        }
        // Branches on requestCode alone and ignores resultCode; code 1 is the time picker and
        // codes 2 to 7 are the edit screens launched from onClick.
        if (requestCode == 1) {
            String time = data.getStringExtra("time");
            tv_cover_time.setText(time);
        } else if (requestCode == 2) {
            tv_car_brand.setText(data.getStringExtra("editData"));
        } else if (requestCode == 3) {
            tv_car_type.setText(data.getStringExtra("editData"));
        } else if (requestCode == 4) {
            tv_car_color.setText(data.getStringExtra("editData"));
        } else if (requestCode == 5) {
            tv_car_mian_driver.setText(data.getStringExtra("editData"));
        } else if (requestCode == 6) {
            tv_insurance_company.setText(data.getStringExtra("editData"));
        } else if (requestCode == 7) {
            tv_car_numbers.setText(data.getStringExtra("editData"));
        }
    }

    /**
     * Maps each row to its own request code and a character limit ("20" or "10"), which the edit
     * screen uses as its maximum length. A row's code must stay in step with the onActivityResult
     * branch that updates the same view.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_car_brand:
                // The current text is passed as the starting value, with an empty string when the
                // view is blank, so the editor opens holding what the user already sees.
                intoCommonEdit(2, "车牌品牌", CustomerCarDetailActivity.this, "20", TextUtils.isEmpty(tv_car_brand.getText()) ? "" : tv_car_brand.getText().toString(), false);
                break;
            case R.id.rl_car_type:
                intoCommonEdit(3, "车型", CustomerCarDetailActivity.this, "20", TextUtils.isEmpty(tv_car_type.getText()) ? "" : tv_car_type.getText().toString(), false);
                break;
            case R.id.rl_car_color:
                intoCommonEdit(4, "颜色", CustomerCarDetailActivity.this, "10", TextUtils.isEmpty(tv_car_color.getText()) ? "" : tv_car_color.getText().toString(), false);
                break;

            case R.id.rl_car_mian_driver:
                intoCommonEdit(5, "主要驾驶人", CustomerCarDetailActivity.this, "10", TextUtils.isEmpty(tv_car_mian_driver.getText()) ? "" : tv_car_mian_driver.getText().toString(), false);
                break;

            case R.id.rl_car_numbers:
                intoCommonEdit(7, "车牌号", CustomerCarDetailActivity.this, "20", TextUtils.isEmpty(tv_car_numbers.getText()) ? "" : tv_car_numbers.getText().toString(), false);
                break;

            case R.id.rl_insurance_company:
                intoCommonEdit(6, "保险公司", CustomerCarDetailActivity.this, "20", TextUtils.isEmpty(tv_insurance_company.getText()) ? "" : tv_insurance_company.getText().toString(), false);
                break;

            default:
                break;
        }
    }

    /**
     * The context is cast to Activity to start it for a result, so a non-Activity context would
     * throw a ClassCastException; every call here passes this screen.
     */
    private void intoCommonEdit(int code, String activityName, Context context, String number,
                                String val, boolean isNumber) {
        Intent intent = new Intent(context, CustomerCommonEditActivity.class);
        intent.putExtra("title", activityName);
        intent.putExtra("number", number);
        intent.putExtra("value", val);
        intent.putExtra("isOnlyNumber", isNumber);
        ((Activity) context).startActivityForResult(intent, code);
    }

    /**
     * Saves both new and existing cars with one request type; blank fields are sent as empty
     * strings.
     */
    public void onSevaClick(View view) {
        // Plate number is the only field required before a request is sent; when it is missing, a
        // toast appears and no loading dialog is shown.
        if (TextUtils.isEmpty(tv_car_numbers.getText())) {
            showToast("请输入车牌号");
            return;
        }
        loadingDialog.showDialog();
        CustomerCarAddParamter paramter = new CustomerCarAddParamter();
        paramter.setPlateNumber(TextUtils.isEmpty(tv_car_numbers.getText()) ? "" : tv_car_numbers.getText().toString());
        paramter.setBrand(TextUtils.isEmpty(tv_car_brand.getText()) ? "" : tv_car_brand.getText().toString());
        // An empty carId marks a new car, while an existing car sends its id, so add and edit
        // differ only in this value.
        paramter.setCarId(info == null ? "" : info.getCarId() + "");
        paramter.setCustId(cusId);
        paramter.setCustCode(cusCode);
        paramter.setInsuranceCompany(TextUtils.isEmpty(tv_insurance_company.getText()) ? "" : tv_insurance_company.getText().toString());
        paramter.setInsuredDate(TextUtils.isEmpty(tv_cover_time.getText()) ? "" : tv_cover_time.getText().toString());
        paramter.setMainDriver(TextUtils.isEmpty(tv_car_mian_driver.getText()) ? "" : tv_car_mian_driver.getText().toString());
        paramter.setCarModel(TextUtils.isEmpty(tv_car_type.getText()) ? "" : tv_car_type.getText().toString());
        paramter.setColor(TextUtils.isEmpty(tv_car_color.getText()) ? "" : tv_car_color.getText().toString());
        // Code 1 routes the reply to initSaveResult through the handler.
        BraveLinApplication.Instance().dispatch(new CustomerCarAddSource(1, handler, paramter));
    }

    /**
     * Reply codes 1 and 2 match the codes given to the save and delete sources, and msg.obj is
     * cast to the matching result type.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initSaveResult((CustomerCarAddResult) msg.obj);
                    break;
                case 2:
                    initDeleteResult((CustomerCarDeleteResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The loading dialog is closed first so it never stays up after the screen finishes or the
     * error toast shows.
     */
    private void initDeleteResult(CustomerCarDeleteResult customerCarDeleteResult) {
        loadingDialog.closeDialog();
        if (customerCarDeleteResult.getCode() == HttpCodes.SUCCESS) {
            // Subscribers to CustomerEvent on the default EventBus get the change before this
            // screen closes.
            EventBus.getDefault().post(new CustomerEvent(""));
            finish();
        } else {
            showToast(customerCarDeleteResult.getDesc(), customerCarDeleteResult.getCode());
        }
    }

    /**
     * Handles add and edit alike: on success it posts the same CustomerEvent as a delete and
     * closes, and on failure it shows the server description and code.
     */
    private void initSaveResult(CustomerCarAddResult addResult) {
        loadingDialog.closeDialog();
        if (addResult.getCode() == HttpCodes.SUCCESS) {
            EventBus.getDefault().post(new CustomerEvent(""));
            finish();
        } else {
            showToast(addResult.getDesc(), addResult.getCode());
        }
    }
}
