/*
 * Shows a contact's organization, departments, projects, photo and masked phone, fetched using the
 * "employeeId" string from the intent. initData sets the watermark and calls loadData, which shows
 * the loading dialog and dispatches a request whose result reaches mHandler as message 0.
 * initDetail then closes the dialog and fills the views, and it stores the raw phone, chat user id
 * and photo URL that the click listeners from initView read. Until that result arrives, the phone
 * and photo clicks do nothing and the chat click shows a toast.
 */
package com.bravelin.client.ui.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelreren.im.model.SessionTypeEnum;
import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.watermark.WaterMarkView;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.contacts.adapter.PartmentsAdapter;
import com.bravelin.client.ui.contacts.model.ContactDetailParamter;
import com.bravelin.client.ui.contacts.model.ContactDetailResult;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewContactsDetailActivity extends BaseActivity {
    protected WaterMarkView waterMarkView;
    private TextView tv_company_name, tv_project_lis_name, tv_worker_name, tv_phone;
    private ImageView iv_worked_images;
    private RecyclerView rv_partment_list;
    private PartmentsAdapter partmentsAdapter;
    /**
     * Read as a string extra in initView and sent unchanged in the request.
     */
    private String employeeId;
    private ImageView iv_designated_person_image;
    private TextView tv_name;
    private TextView tv_employee_phone;
    private TextView tv_belong_company;
    private TextView tv_sign_area;
    private TextView tv_employee_position;
    private ImageView iv_arrow;
    private ImageView iv_sex;

    /**
     * An empty or missing URL also shows the placeholder image, as do loading and failure.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .showImageForEmptyUri(R.drawable.image_stick)
            .showImageOnLoading(R.drawable.image_stick)
            .showImageOnFail(R.drawable.image_stick).build();

    private ContactData employeeInfo;
    private String rongYunUserId;
    private String rongYunName;
    /**
     * Normalized photo URL kept for the full-screen viewer; when it is empty, the photo click is
     * ignored.
     */
    private String imageUrl;
    private String Mobile;


    /**
     * Message 0 matches the id given to EnjoyBaseSource in loadData; other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initDetail((ContactDetailResult) msg.obj);
                    break;


                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_contacts_detail);
        super.onCreate(savedInstanceState);
    }


    private void initDetail(ContactDetailResult resultData) {
        // The dialog is closed on both success and failure, matching showDialog in loadData.
        loadingDialog.closeDialog();
        if (resultData.getCode() == HttpCodes.SUCCESS) {
            // The root stays hidden from initView until a successful result, so a failed load
            // leaves only the toast and an empty page.
            findViewById(R.id.ll_root).setVisibility(View.VISIBLE);
            // The organization block and its divider appear only when orgInfo exists and has a
            // non-empty name, but the department list is filled whenever orgInfo exists.
            if (resultData.getResult() != null && resultData.getResult().getOrgInfo() != null) {
                partmentsAdapter.setNewData(resultData.getResult().getOrgInfo().getDepartmentNames());
                tv_company_name.setText(resultData.getResult().getOrgInfo().getOrgName());
                if (TextUtils.isEmpty(resultData.getResult().getOrgInfo().getOrgName())) {
                    findViewById(R.id.ll_toux).setVisibility(View.GONE);
                    findViewById(R.id.view_hint).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_toux).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_hint).setVisibility(View.VISIBLE);

                }
            } else {
                findViewById(R.id.ll_toux).setVisibility(View.GONE);
                findViewById(R.id.view_hint).setVisibility(View.GONE);
            }

            if (resultData.getResult() != null) {
                // checkUrlProfix is applied to the head image both for the stored URL and for
                // display.
                imageUrl = StringUtil.checkUrlProfix(resultData.getResult().getHeadImg());
                ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(resultData.getResult().getHeadImg()), iv_worked_images, options);
                tv_worker_name.setText(resultData.getResult().getName());
                // The view shows the masked number, while the phone field keeps the raw one for
                // dialing.
                tv_phone.setText(StringUtil.getPhoneEncryption(resultData.getResult().getMobile()));

                // The project row is hidden when there are no project names, and nothing here sets
                // it visible again.
                if (TextUtils.isEmpty(resultData.getResult().getProjectNames())) {
                    findViewById(R.id.ll_project_name).setVisibility(View.GONE);
                }
                tv_project_lis_name.setText(resultData.getResult().getProjectNames());
                phone = resultData.getResult().getMobile();
                // A non-empty msgUserId is what lets the chat button open a conversation.
                rongYunUserId = resultData.getResult().getMsgUserId();
                rongYunName = resultData.getResult().getName();
            }
        } else {
            showToast(resultData.getDesc());
        }
    }

    @Override
    public void initView() {
        setTitle("联系人资料");
        waterMarkView = (WaterMarkView) findViewById(R.id.watermarkview);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_project_lis_name = (TextView) findViewById(R.id.tv_project_lis_name);
        tv_worker_name = (TextView) findViewById(R.id.tv_worker_name);

        iv_worked_images = (ImageView) findViewById(R.id.iv_worked_images);
        rv_partment_list = (RecyclerView) findViewById(R.id.rv_partment_list);

        tv_phone = (TextView) findViewById(R.id.tv_phone);
        rv_partment_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        partmentsAdapter = new PartmentsAdapter(R.layout.item_partment);
        rv_partment_list.setAdapter(partmentsAdapter);
        // The contact id must be read here before initData calls loadData, and the root is hidden
        // until initDetail reveals it.
        employeeId = getIntent().getStringExtra("employeeId");
        findViewById(R.id.ll_root).setVisibility(View.GONE);
        findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty phone, still the initial "", means no result has been loaded yet.
                if (StringUtil.isEmpty(phone)) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + phone));
                startActivity(intent);
            }
        });
        findViewById(R.id.ll_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens a one-to-one chat with the contact's message user id; without an id, the
                // user is told this contact does not support chat.
                if (!TextUtils.isEmpty(rongYunUserId)) {
                    MyChatActivity.startChatActivity(NewContactsDetailActivity.this, rongYunUserId, SessionTypeEnum.P2P.getValue());
                } else {
                    showToast("此用户暂不支持聊天功能");
                }

            }
        });
        iv_worked_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(imageUrl)) {
                    return;
                }
                // The viewer takes a list of URLs and a start index; here the list holds only this
                // photo, at index 0.
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(imageUrl);
                Intent intent = new Intent(NewContactsDetailActivity.this, PicShowActivity.class);
                intent.putExtra("picList", imgs);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Raw mobile number of the shown contact, "" until initDetail sets it; separate from the local
     * variable of the same name in initData.
     */
    private String phone = "";

    @Override
    public void initData() {
        setImmersionBar(R.color.bg);
        // This local shadows the field and holds only the last four digits of the viewer's own
        // number for the watermark. An 11-digit mobile keeps substring(7, 11); anything else
        // leaves it empty.
        String phone = "";
        if (!TextUtils.isEmpty(UserInstance.getInstance().getUserInfo().getMobile()) && UserInstance.getInstance().getUserInfo().getMobile().length() == 11) {
            phone = UserInstance.getInstance().getUserInfo().getMobile().substring(7, 11);
        }

        waterMarkView.setText(UserInstance.getInstance().getUserInfo().getName() + " " + phone);
        // The request uses employeeId, which initView has already read from the intent.
        loadData();

    }

    private void loadData() {
        loadingDialog.showDialog();
        ContactDetailParamter paramter = new ContactDetailParamter();
        paramter.setEmployeeId(employeeId);
        EnjoyBaseSource source = new EnjoyBaseSource(0, mHandler, paramter, ContactDetailResult.class);
        BraveLinApplication.Instance().dispatch(source);

    }
}
