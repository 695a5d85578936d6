/*
 * Shows one customer log entry as a header with its content, creation time, house, two contacts
 * and attached pictures, above a pull-to-refresh list of the updates posted to it. initData reads
 * recordId from the intent, and loadData requests the detail. The reply arrives on myHandler, and
 * initCustomerLogDetailResult fills the header, stores the entry's record id and project code, and
 * sets a fresh list adapter. Those two stored values go to CustomerLogAddUpdateActivity when the
 * user adds an update, and a return with result code 10000 triggers a reload.
 */
package com.bravelin.client.ui.customerlog;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.customerlog.CustomerLogDetailParamter;
import com.bravelin.client.model.customerlog.CustomerLogDetailResult;
import com.bravelin.client.model.customerlog.CustomerLogDetailSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.adapter.CommonImageAdapter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.MyGridView;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;

/******************************************************************************
 * 功能： 客户日志详情
 */
public class CustomerLogDetailActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView lv_customer_log_detail_list;
    private View header;
    private MyGridView id_maintenance_gridView;
    private TextView tv_maintenance_issue;
    private TextView tv_mission_time;
    private TextView tv_address;
    private TextView tv_name;
    private TextView tv_phone;
    /**
     * Unmasked customer number kept for dialling; the text view shows the masked form from
     * StringUtil.getPhoneEncryption.
     */
    private String tv_phone_nember;
    private TextView tv_replace_phone;
    /**
     * Unmasked second number, kept for dialling in the same way.
     */
    private String tv_replace_phone_number;
    private TextView tv_replace_name;
    /**
     * Set only after a successful detail load; before that, adding an update sends null extras.
     */
    private String parentRecordId;
    private String projectCode;

    private CustomerLogDetailAdatpter adapter;

    /**
     * Requests the detail of recordId, with the reply sent to myHandler with what code 1; used for
     * the first load and for pull-to-refresh.
     */
    public void loadData() {
        CustomerLogDetailParamter paramter = new CustomerLogDetailParamter();
        paramter.setRecordId(recordId);
        BraveLinApplication.Instance().dispatch(new CustomerLogDetailSource(1, myHandler, paramter));
    }

    /**
     * Set from the intent in initData before loadData runs, so it is filled when the request is
     * built.
     */
    private String recordId;

    /**
     * Only what code 1, the code given to CustomerLogDetailSource, is handled.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initCustomerLogDetailResult((CustomerLogDetailResult) msg.obj);
                    break;
            }
        }
    };

    protected void initCustomerLogDetailResult(CustomerLogDetailResult result) {
        // The dialog and both list indicators are reset before the result is checked, so a failed
        // refresh does not leave the list spinning.
        loadingDialog.closeDialog();
        lv_customer_log_detail_list.stopRefresh();
        lv_customer_log_detail_list.stopLoadMore();

        if (result.getCode() == HttpCodes.SUCCESS) {
            tv_maintenance_issue.setText(result.getResult().getBaseInfo().getContent());
            tv_mission_time.setText("创建时间：" + result.getResult().getBaseInfo().getCreateDate());
            tv_address.setText(result.getResult().getBaseInfo().getHouseName());
            tv_name.setText(result.getResult().getBaseInfo().getCustName());
            // The masked number is displayed, while the raw one is stored for onCallPhoneClick.
            tv_phone.setText(StringUtil.getPhoneEncryption(result.getResult().getBaseInfo().getCustMobile()));
            tv_phone_nember = result.getResult().getBaseInfo().getCustMobile();
            tv_replace_phone.setText(StringUtil.getPhoneEncryption(result.getResult().getBaseInfo().getUserMobile()));
            tv_replace_phone_number =result.getResult().getBaseInfo().getUserMobile();
            tv_replace_name.setText(result.getResult().getBaseInfo().getUserName());
            // These are the values handed to the add-update screen.
            parentRecordId = result.getResult().getBaseInfo().getRecordId();
            projectCode = result.getResult().getBaseInfo().getProjectCode();
            // A new adapter replaces the old one on each load, so a refresh redraws all updates.
            adapter = new CustomerLogDetailAdatpter(this, result.getResult().getUpdateList());
            lv_customer_log_detail_list.setAdapter(adapter);

            initDetailImages(result);

        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Fills the picture grid only when imgUrl is non-empty; the comma-separated string is split
     * into a list, and tapping a cell opens the full-screen viewer with the whole list at that
     * index. With no pictures the grid is left untouched.
     */
    private void initDetailImages(CustomerLogDetailResult result) {
        if (result.getResult().getBaseInfo().getImgUrl() != null
                && result.getResult().getBaseInfo().getImgUrl().length() > 0) {
            final ArrayList<String> mImageList = StringUtil.stringToHttpImgsArrayList(result
                    .getResult().getBaseInfo().getImgUrl(), ",");
            CommonImageAdapter adapter = new CommonImageAdapter(this, mImageList);
            adapter.setImgList(mImageList);
            adapter.setMode(1);
            id_maintenance_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent intent = new Intent(CustomerLogDetailActivity.this, PicShowActivity.class);
                    intent.putExtra("picList", mImageList);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            });
            id_maintenance_gridView.setAdapter(adapter);
            id_maintenance_gridView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.customer_log_detail_layout);
        // The header is inflated on its own and holds all entry fields, so those views are looked
        // up on header and not on the activity.
        header=LayoutInflater.from(this).inflate(R.layout.customer_log_detail_header_layout, null);
        lv_customer_log_detail_list = (XListView) findViewById(R.id.lv_customer_log_detail_list);
        lv_customer_log_detail_list.setXListViewListener(this);
        // Only pull-to-refresh is used; onLoadMore does nothing.
        lv_customer_log_detail_list.setPullLoadEnable(false);
        id_maintenance_gridView = (MyGridView) header.findViewById(R.id.id_maintenance_gridView);
        tv_maintenance_issue = (TextView) header.findViewById(R.id.tv_maintenance_issue);
        tv_mission_time = (TextView) header.findViewById(R.id.tv_mission_time);
        tv_address = (TextView) header.findViewById(R.id.tv_address);
        tv_name = (TextView) header.findViewById(R.id.tv_name);

        tv_phone = (TextView) header.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallPhoneClick(tv_phone_nember);
            }
        });
        tv_replace_phone = (TextView) header.findViewById(R.id.tv_replace_phone);
        tv_replace_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallPhoneClick(tv_replace_phone_number);
            }
        });
        tv_replace_name = (TextView) header.findViewById(R.id.tv_replace_name);
        // The header is added only while the list reports exactly one header view, so running this
        // again does not add a second copy.
        if(lv_customer_log_detail_list.getHeaderViewsCount()==1){
            lv_customer_log_detail_list.addHeaderView(header);
        }
    }

    @Override
    public void initData() {
        setTitle("客户日志详情");
        // The dialog is closed in initCustomerLogDetailResult.
        loadingDialog.showDialog();
        recordId = getIntent().getStringExtra("recordId");
        loadData();
    }

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL lets the user confirm the call
     * itself and needs no call permission.
     */
    private void onCallPhoneClick(String phoneNumber) {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Request code 0 marks this launch so onActivityResult can tell its reply apart.
     */
    public void onAddUpdateLogClick(View view){
        Intent intent= new Intent(this, CustomerLogAddUpdateActivity.class);
        intent.putExtra("parentRecordId", parentRecordId);
        intent.putExtra("projectCode", projectCode);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the add screen finished with its success code 10000; backing out
        // leaves the list as it is.
        if(requestCode==0){
            if(resultCode==10000){
                onRefresh();
            }
        }
    }
}
