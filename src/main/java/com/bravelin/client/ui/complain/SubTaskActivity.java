/*
 * Lets the user draft a sub-task for a complaint: it shows the complaint passed in the launching
 * Intent, takes a task description and a chosen handler, and posts them to the server. initView
 * inflates and binds the layout. initData fills the read-only complaint fields from the serialized
 * "result" extra and registers for EventBus events. The handle subscriber receives a
 * ContactEventBean and stores the handler's name as tvHandle's text and the handler's id as its
 * tag. onViewClicked checks both inputs before toSubmit builds the request, and on success the
 * complaint detail screen and this one are closed.
 */
package com.bravelin.client.ui.complain;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravelin.client.R;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.AppManager;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.complain.model.ComplainDetailResult;
import com.bravelin.client.ui.complain.model.ContactEventBean;
import com.bravelin.client.ui.complain.model.SaveComplainSubTaskParam;
import com.bravelin.client.ui.complain.view.ImageList;
import com.bravelin.client.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 起草子任务页面
 */

public class SubTaskActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in initView from the matching view ids and are
     * null until then.
     */
    TextView tvTitle;
    RelativeLayout btnBack;
    ImageView ivBack;
    RelativeLayout llRootlayout;

    EditText etDesc;
    TextView tvStar;
    ImageView ivArrow;
    TextView tvHandle;
    TextView tvTime;
    TextView tvContent;
    ImageList imglist;
    TextView tvDate;
    TextView tvSource;
    TextView tvName;
    TextView tvDesc;
    TextView tvSubmit;
    @Override
    public void initView() {
        // The layout must be set before bind, because binding looks the views up in it.
        setContentView(R.layout.activity_sub_task);
        ButterKnife.bind(this);
        llRootlayout.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(0xFF262930);
        setTitle("生成子任务");
        btnBack.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Set in initData. level keeps the complaint's level as text so toSubmit can send it
     * unchanged.
     */
    private ComplainDetailResult result;
    private String level;
    private String startTime = null;
    private String endTime = null;

    @Override
    public void initData() {
        // If the launcher passed no "result", every field below keeps its layout default and
        // toSubmit later sends nothing.
        result = (ComplainDetailResult) (getIntent().getSerializableExtra("result"));
        if (result != null && result.getResult() != null) {
            if (result.getResult().getComplaintOrder() != null) {
                tvContent.setText(result.getResult().getComplaintOrder().getContent());
                // Concatenating with "" turns the level into text; for example, a level of 2
                // becomes "2".
                level = result.getResult().getComplaintOrder().getLevel() + "";
                imglist.init(result.getResult().getComplaintOrder().getImgUrl(), 5, false, true, 30, 20);
                tvDate.setText("创建于 " + result.getResult().getComplaintOrder().getCreateDate());
                // Source codes "01" and "02" each map to their own label, and any other code falls
                // to the third label.
                tvSource.setText("投诉来自:" + (result.getResult().getComplaintOrder().getSource().equals("01") ? "想家" : result.getResult().getComplaintOrder().getSource().equals("02") ? "工单评价" : "8080"));
            }

            if (result.getResult().getCustomer() != null) {
                tvDesc.setText("客户要求" + result.getResult().getCustomer().getReplyName());
                // A complaint whose source is "03" hides the customer-requirement line. Any other
                // source, or a missing complaint order, shows it.
                if (result.getResult().getComplaintOrder() != null && result.getResult().getComplaintOrder().getSource().equals("03")) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                }
                // Builds text such as "A - B (C)" from the address, username and relation name.
                // This same text is sent as customerInfo on submit.
                tvName.setText(result.getResult().getCustomer().getAddress()
                        + " - " + result.getResult().getCustomer().getUsername()
                        + " (" + result.getResult().getCustomer().getRelationName() + ")");
            }

        }
        // Registration is paired with unregister in onDestroy. It has to be in place before a
        // handler is chosen, or the selection event is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_contact:
                startActivity(new Intent(this, ChooseContactActivity.class));
                break;
            case R.id.tv_submit:
                // Both checks return early with a toast, so toSubmit only runs with a non-empty
                // description and a chosen handler. tvHandle gets text only through handle.
                if (TextUtils.isEmpty(etDesc.getText())) {
                    ToastUtil.showToast("请输入任务描述");
                    return;
                }

                if (TextUtils.isEmpty(tvHandle.getText())) {
                    ToastUtil.showToast("请选择处理人");
                    return;
                }
                toSubmit();
                break;
        }
    }

    private void toSubmit() {

        // Without a complaint order there is no complaint id to attach, so the tap ends here with
        // no request.
        if (result != null && result.getResult() != null && result.getResult().getComplaintOrder() != null) {
            SaveComplainSubTaskParam param = new SaveComplainSubTaskParam();
            param.setContent(etDesc.getText().toString());
            param.setDealType("01");
            param.setLevel(level);
            // handle stored the handler's id as this view's tag, next to the displayed name.
            param.setDealUserId((String) tvHandle.getTag());
            param.setCustomerInfo(tvName.getText().toString());
            param.setComplaintId(result.getResult().getComplaintOrder().getComplaintId());
            doPost("workorder/subComplaint/new/save.do", param, true, BaseResultModel.class, new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
                @Override
                public void onSucceed(BaseResultModel model) {
                    // Closes the complaint detail screen as well as this one, so the user does not
                    // return to the detail screen.
                    AppManager.getAppManager().finishActivity(ComplainDetailctivity.class);
                    SubTaskActivity.this.finish();
                }

                @Override
                public void onFailed(BaseResultModel model) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(ContactEventBean bean) {
        // Runs on the main thread because it updates views. The text is what the submit check
        // tests, and the tag is the id that gets sent.
        tvHandle.setText(bean.getDealUserName());
        tvHandle.setTag(bean.getDealUserId());
        tvStar.setVisibility(View.GONE);
    }

    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }
}
