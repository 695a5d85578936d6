/*
 * Shows one approval in detail and lets the user approve or refuse it with a written opinion.
 * ARouter injects a JSON payload carrying the approval id and ref id. initData reads them and
 * requests the approval detail. When the detail arrives, its rows are added, the opinion fields
 * are filled, and a second request loads the maintain check items by the approval's ref id; their
 * rows are appended after it. One loading dialog spans both requests. A successful update posts an
 * ApprovalUpdateEvent so the list screen can drop the row, then closes this screen.
 */
package com.aldevia.device_manage.ui.approval;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityApprovalDetailBinding;
import com.aldevia.device_manage.event.ApprovalUpdateEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.approval.adapter.TitleContentItemAdapter;
import com.aldevia.device_manage.ui.approval.model.Approval;
import com.aldevia.device_manage.ui.approval.model.MaintainCheck;
import com.aldevia.device_manage.ui.approval.model.TitleContentItem;
import com.aldevia.device_manage.vm.approval.ApprovalViewModel;
import com.aldevia.device_manage.vm.approval.MaintainCheckViewModel;
import com.aldevia.device_manage.widgets.bubbledialog.BubbleDialog;
import com.aldevia.device_manage.widgets.bubbledialog.BubbleLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalMaintainCheckActivity extends BaseDataBoundActivity<ActivityApprovalDetailBinding>
        implements View.OnClickListener, OnItemChildClickListener {
    /**
     * JSON text with "id" and "ref_id" string fields, filled by ARouter.inject under the "payload"
     * key.
     */
    @Autowired(name = "payload")
    public String payload;

    public String mApprovalId;
    public String mRefId;

    private TitleContentItemAdapter mAdapter;
    private MaintainCheckViewModel mMaintainCheckViewModel;
    private ApprovalViewModel mApprovalViewModel;

    private Approval mApproval;
    private MaintainCheck mMaintainCheck;

    @Override
    protected void onDataBindingCreated(ActivityApprovalDetailBinding dataBinding) {
        // Fills payload, which initData reads, so this injection has to run before that method.
        ARouter.getInstance().inject(this);

        dataBinding.titleBar.tvTitle.setText(R.string.maintain_check_approval_title);
        dataBinding.titleBar.ivBack.setOnClickListener(this);

        mAdapter = new TitleContentItemAdapter();
        mAdapter.setOnItemChildClickListener(this);
        dataBinding.rvApprovalInfo.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.rvApprovalInfo.setAdapter(mAdapter);

        dataBinding.btnRefuse.setOnClickListener(this);
        dataBinding.btnApprove.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a payload, no observer is attached and no request is made, so the screen stays
        // empty.
        if (payload == null) {
            return;
        }

        try {
            JSONObject jsonPayload = new JSONObject(payload);
            mApprovalId = jsonPayload.getString("id");
            mRefId = jsonPayload.getString("ref_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        mMaintainCheckViewModel = viewModelProvider.get(MaintainCheckViewModel.class);
        mApprovalViewModel = viewModelProvider.get(ApprovalViewModel.class);

        mApprovalViewModel.getApprovalDetailResult().observe(this, new Observer<ApiResponse<Approval>>() {
            @Override
            public void onChanged(ApiResponse<Approval> approvalApiResponse) {
                switch (approvalApiResponse.state) {
                    case SUCCESS:
                        if (approvalApiResponse.data != null) {
                            mApproval = approvalApiResponse.data;
                            // Rows are appended, and the check-item request starts only here, so
                            // detail rows always come before check rows.
                            mAdapter.addData(mMaintainCheckViewModel.approvalConvertToTitleContentItems(mApproval));
                            initApprovalOpinion();
                            // The check items are looked up by the ref id of the loaded approval,
                            // not the one from the payload.
                            mMaintainCheckViewModel.getMaintainCheckItems(mApproval.getRefId());
                        } else {
                            // No second request follows, so the loading dialog opened for the
                            // detail is closed here.
                            cancelLoading();
                            showToast("查不到审批详情");
                        }
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(approvalApiResponse.message);
                        break;
                    case LOADING:
                        showLoading();
                        break;
                    default:
                        break;
                }
            }
        });

        mMaintainCheckViewModel.getMaintainCheckItemsResult().observe(this, new Observer<ApiResponse<MaintainCheck>>() {
            @Override
            public void onChanged(ApiResponse<MaintainCheck> maintainCheckApiResponse) {
                switch (maintainCheckApiResponse.state) {
                    case SUCCESS:
                        // Closes the dialog opened when the detail request started, ending the
                        // wait for both requests.
                        cancelLoading();
                        if (maintainCheckApiResponse.data != null) {
                            mMaintainCheck = maintainCheckApiResponse.data;
                            mAdapter.addData(mMaintainCheckViewModel.maintainCheckConvertToTitleContentItems(mMaintainCheck));
                        }
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(maintainCheckApiResponse.message);
                        break;
                    case LOADING:
                        // No dialog is opened here, because the one from the detail request is
                        // still showing.
                        break;
                    default:
                        break;
                }
            }
        });

        mApprovalViewModel.getApprovalUpdateResult().observe(this, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> stringApiResponse) {
                switch (stringApiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        showToast(getString(R.string.approve_success));
                        // The id in the update response is carried by the event, and the list
                        // screen removes the row with the same id.
                        EventBus.getDefault().post(new ApprovalUpdateEvent(stringApiResponse.data));
                        finish();
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(stringApiResponse.message);
                        break;
                    default:
                        break;
                }
            }
        });

        mApprovalViewModel.getApprovalDetail(mApprovalId);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_refuse) {
            updateApproval(false);
        } else if (id == R.id.btn_approve) {
            updateApproval(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TitleContentItem item = mAdapter.getItem(position);

        if (item == null) {
            return;
        }

        if (view.getId() == R.id.tv_approval_content) {

            // show the full text only when the last line is ellipsized
            TextView tvContent = ((TextView) view);
            // Checks the last line for ellipsized characters, so the bubble only shows text that
            // was cut off.
            if (tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1) > 0) {
                showBubbleDialog(view, item.getContent());
            }
        }
    }


    private void initApprovalOpinion() {
        if (mApproval.getApprovalRoles() != null) {
            // One role fills only the engineer name; with two, index 0 is the engineer and index 1
            // the PM. Any other count leaves both names unchanged.
            switch (mApproval.getApprovalRoles().size()) {
                case 1:
                    getDataBinding().tvEngineerOpinion
                            .setText(mApproval.getApprovalRoles().get(0).getName());
                    break;
                case 2:
                    getDataBinding().tvPmOpinion
                            .setText(mApproval.getApprovalRoles().get(1).getName());
                    getDataBinding().tvEngineerOpinion
                            .setText(mApproval.getApprovalRoles().get(0).getName());
                    break;
            }
        }

        // Remarks follow the same layout as the roles: index 0 goes to the engineer field, and
        // index 1, if there is one, to the PM field.
        if (mApproval.getApprovalDetails() != null) {
            switch (mApproval.getApprovalDetails().size()) {
                case 1:
                    getDataBinding().etEngineerOpinion
                            .setText(mApproval.getApprovalDetails().get(0).getRemark());
                    break;
                case 2:
                    getDataBinding().etPmOpinion
                            .setText(mApproval.getApprovalDetails().get(1).getRemark());
                    getDataBinding().etEngineerOpinion
                            .setText(mApproval.getApprovalDetails().get(0).getRemark());
                    break;
            }
            getDataBinding()
                    .setIsPmApproval(mApproval.getApprovalDetails().size() > 1);
        }

        getDataBinding().setIsApproved(mApproval.isApproved());
    }

    private void updateApproval(boolean isApprove) {
        if (mApproval == null) {
            return;
        }
        String opinion;
        // Once any detail exists, the opinion is read from the PM field; otherwise it is read from
        // the engineer field.
        if (mApproval.getApprovalDetails() != null && !mApproval.getApprovalDetails().isEmpty()) {
            opinion = getDataBinding().etPmOpinion.getText().toString();
        } else {
            opinion = getDataBinding().etEngineerOpinion.getText().toString();
        }
        if (TextUtils.isEmpty(opinion)) {
            showToast(getString(R.string.plz_input_approve_suggestion));
            return;
        }

        // The limit is 300 characters: a 300-character opinion is sent, while one of 301 is
        // rejected with a toast.
        if (opinion.length() > 300) {
            showToast(getString(R.string.approve_suggestion_limit));
            return;
        }
        mApprovalViewModel.updateApproval(mApproval.getId(), isApprove, opinion);
    }

    private void showBubbleDialog(View view, String content) {
        // A new dialog is built on each tap. It shows the full text in a bubble above the tapped
        // view, raised by 8 and set on a translucent dark background.
        View contentView = LayoutInflater.from(this).inflate(R.layout.bubble_content_layout, null);
        TextView tvContent = contentView.findViewById(R.id.tv_approval_content);
        tvContent.setText(content);
        BubbleLayout bubbleLayout = new BubbleLayout(this);
        bubbleLayout.setBubbleColor(Color.parseColor("#bf000000"));
        BubbleDialog bubbleDialog = new BubbleDialog(this)
                .setBubbleContentView(contentView)
                .setTransParentBackground()
                .setClickedView(view)
                .setBubbleLayout(bubbleLayout)
                .setOffsetY(8)
                .setPosition(BubbleDialog.Position.TOP);
        bubbleDialog.setThroughEvent(false, true);
        if (bubbleDialog.isShowing()) {
            bubbleDialog.dismiss();
        } else {
            bubbleDialog.show();
        }
    }
}
