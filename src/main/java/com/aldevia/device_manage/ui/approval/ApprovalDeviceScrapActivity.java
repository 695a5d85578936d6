/*
 * Shows a device scrap or device stop approval and lets the user approve or refuse it. The route's
 * JSON payload supplies the approval id, and initData asks for the approval detail. When the
 * detail arrives its observer adds summary rows, fills the opinion fields and requests the device
 * list: type 6 goes to getStopDevices, every other type to getScrapDevices. The device observers
 * add more rows and keep the device list for the row click, which opens ScrapDeviceListActivity.
 * Approve and refuse check the opinion text and call updateApproval; on success an
 * ApprovalUpdateEvent is posted and the screen closes.
 */
package com.aldevia.device_manage.ui.approval;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityApprovalDetailBinding;
import com.aldevia.device_manage.event.ApprovalUpdateEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.approval.adapter.TitleContentItemAdapter;
import com.aldevia.device_manage.ui.approval.model.Approval;
import com.aldevia.device_manage.ui.approval.model.ScrapDevice;
import com.aldevia.device_manage.ui.approval.model.ScrapDeviceDetail;
import com.aldevia.device_manage.ui.approval.model.TitleContentItem;
import com.aldevia.device_manage.vm.approval.ApprovalViewModel;
import com.aldevia.device_manage.vm.approval.ScrapDeviceViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalDeviceScrapActivity extends BaseDataBoundActivity<ActivityApprovalDetailBinding>
    implements View.OnClickListener, OnItemClickListener {

  /**
   * Filled by ARouter from the route extras when inject runs; initData expects a JSON object with
   * string keys "id" and "ref_id".
   */
  @Autowired
  public String payload;

  public String mApprovalId;
  public String mRefId;
  /**
   * Assigned only by the approval detail observer; updateApproval returns early while it is null.
   */
  private Approval mApproval;
  /**
   * Devices from the latest device response; while null, row clicks do nothing.
   */
  private ArrayList<ScrapDevice> scrapDevices;


  private ScrapDeviceViewModel mViewModel;
  private ApprovalViewModel mApprovalViewModel;




  private TitleContentItemAdapter mAdapter;

  @Override protected void onDataBindingCreated(ActivityApprovalDetailBinding binding) {
    // Injection has to happen here, before initData reads payload.
    ARouter.getInstance().inject(this);
    binding.titleBar.tvTitle.setText(R.string.approval_device_scrap_detail);
    binding.titleBar.ivBack.setOnClickListener(this);

    mAdapter = new TitleContentItemAdapter();
    mAdapter.setOnItemClickListener(this);
    binding.rvApprovalInfo.setLayoutManager(new LinearLayoutManager(this));
    binding.rvApprovalInfo.setAdapter(mAdapter);
    binding.btnRefuse.setOnClickListener(this);
    binding.btnApprove.setOnClickListener(this);
  }

  @Override protected void initData() {
    // With no payload no view models or observers are created, so the list stays empty and the
    // approve and refuse buttons do nothing because mApprovalViewModel stays null.
    if (payload == null) {
      return;
    }
    // A parse error is only printed: if "id" is present but "ref_id" is missing, mApprovalId is
    // set and mRefId stays null, and the detail request below still runs.
    try {
      JSONObject jsonObject = new JSONObject(payload);
      mApprovalId = jsonObject.getString("id");
      mRefId = jsonObject.getString("ref_id");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    mViewModel = new ViewModelProvider(this).get(ScrapDeviceViewModel.class);
    mApprovalViewModel = new ViewModelProvider(this).get(ApprovalViewModel.class);

    mViewModel.getScrapDevicesResult().observe(this, new Observer<ApiResponse<ScrapDeviceDetail>>() {
      @Override public void onChanged(ApiResponse<ScrapDeviceDetail> response) {
        // No LOADING case here: the loading dialog shown by the detail request stays up until one
        // of these results cancels it.
        switch (response.state) {
          case SUCCESS:
            cancelLoading();
            if(response.data!=null){
              scrapDevices = (ArrayList<ScrapDevice>) response.data.getDevices();
              // mApproval is already set at this point because device requests are only sent from
              // the detail observer after it assigns mApproval.
              mAdapter.addData(mViewModel.scrapDeviceDetailConvertToTitleContentItems(response.data,mApproval.getType()));
            }

            break;
          case FAILED:
            cancelLoading();
            showToast(response.message);
            break;
        }
      }
    });

    // Same handling as the scrap result; this result only comes from the type 6 branch.
    mViewModel.getStopDevicesResult().observe(this, new Observer<ApiResponse<ScrapDeviceDetail>>() {
      @Override public void onChanged(ApiResponse<ScrapDeviceDetail> response) {
        switch (response.state) {
          case SUCCESS:
            cancelLoading();
            if(response.data!=null){
              scrapDevices = (ArrayList<ScrapDevice>) response.data.getDevices();
              mAdapter.addData(mViewModel.scrapDeviceDetailConvertToTitleContentItems(response.data,mApproval.getType()));
            }
            break;
          case FAILED:
            cancelLoading();
            showToast(response.message);
            break;
        }
      }
    });


    mApprovalViewModel.getApprovalDetailResult().observe(this, new Observer<ApiResponse<Approval>>() {
      @Override public void onChanged(ApiResponse<Approval> response) {
        switch (response.state) {
          case SUCCESS:
            if(response.data!=null){
              mApproval = response.data;
              // Summary rows are added before the device request is sent, so approval info comes
              // first in the list and the device rows follow.
              mAdapter.addData(mViewModel.approvalConvertToTitleContentItems(mApproval));
              initApprovalOpinion();
              // Type 6 is the only type that uses the stop-device request; any other type value
              // fetches scrapped devices.
              if(mApproval.getType() == 6){
                mViewModel.getStopDevices(mApproval.getRefId());
              }else {
                mViewModel.getScrapDevices(mApproval.getRefId());
              }
            }else {
              // A successful response with no data is shown as not found, and no device request is
              // sent.
              cancelLoading();
              showToast("查不到审批详情");
            }
            break;
          case FAILED:
            cancelLoading();
            showToast(response.message);
            break;
          case LOADING:
            showLoading();
            break;
        }
      }
    });

    mApprovalViewModel.getApprovalUpdateResult().observe(this, new Observer<ApiResponse<String>>() {
      @Override public void onChanged(ApiResponse<String> response) {
        switch (response.state) {
          case SUCCESS:
            cancelLoading();
            showToast(getString(R.string.approval_operate_succeed));
            // The response string travels in the event to whatever subscribers listen for approval
            // updates, and then this screen closes.
            EventBus.getDefault().post(new ApprovalUpdateEvent(response.data));
            finish();
            break;
          case FAILED:
            cancelLoading();
            showToast(response.message);
            break;
          case LOADING:
            showLoading();
            break;
        }
      }
    });
    // Starts the request chain; if parsing failed before "id" was read, this runs with a null id.
    mApprovalViewModel.getApprovalDetail(mApprovalId);

  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      finish();
    } else if (id == R.id.btn_refuse) {
      updateApproval(false);
    } else if (id == R.id.btn_approve) {
      updateApproval(true);
    }
  }

  /**
   * A click on any row opens the full device list, whatever row it is; this needs both a row at
   * that position and a loaded device list.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    TitleContentItem item = (TitleContentItem) mAdapter.getItem(position);
    if(item == null||scrapDevices == null)return;
    startActivity(ScrapDeviceListActivity.buildIntent(this,mApproval.getProjectId(),
        scrapDevices));
  }

  private void initBaseInfo() {
    List<TitleContentItem> titleContentItems = mViewModel.approvalConvertToTitleContentItems(
        mApproval);
    mAdapter.addData(titleContentItems);
  }

  /**
   * Labels and visibility depend on the number of roles, and opinion texts on the number of
   * details. For example, with two roles whose second role has level 1, the PM opinion views are
   * hidden; with any other level they are shown. With two details, the remark at index 1 goes to
   * the PM field and the one at index 0 to the engineer field. Counts other than 1 or 2 leave
   * these views as they were.
   */
  private void initApprovalOpinion() {
    int size;
    if (mApproval.getApprovalRoles() != null) {
      size = mApproval.getApprovalRoles().size();
      switch (size) {
        case 2:
          if(mApproval.getApprovalRoles().get(1).getLevel() == 1){
            getDataBinding().tvPmOpinion.setVisibility(View.GONE);
            getDataBinding().etPmOpinion.setVisibility(View.GONE);
          }else {
            getDataBinding().tvPmOpinion.setVisibility(View.VISIBLE);
            getDataBinding().etPmOpinion.setVisibility(View.VISIBLE);
          }
          getDataBinding().tvPmOpinion.setText(getString(R.string.pm_opinion));
          getDataBinding().tvEngineerOpinion.setText(getString(R.string.engineer_opinion));
          break;
        case 1:

          getDataBinding().tvEngineerOpinion.setText(getString(R.string.engineer_opinion));
          break;
      }
    }

    if (mApproval.getApprovalDetails() != null) {
      size = mApproval.getApprovalDetails().size();
      switch (size) {
        case 2:
          getDataBinding().etPmOpinion.setText(mApproval.getApprovalDetails().get(1).getRemark());
          getDataBinding().etEngineerOpinion.setText(
              mApproval.getApprovalDetails().get(0).getRemark());
          break;
        case 1:
          getDataBinding().etEngineerOpinion.setText(
              mApproval.getApprovalDetails().get(0).getRemark());
          break;
      }
      // More than one recorded detail marks this as a PM-stage approval for the layout binding.
      getDataBinding().setIsPmApproval(mApproval.getApprovalDetails().size() > 1);
    }
    getDataBinding().setIsApproved(mApproval.isApproved());
  }

  /**
   * If any approval detail already exists, the PM opinion field is read; otherwise the engineer
   * field is read. For example, one recorded detail means the PM text is sent. An empty opinion,
   * or one over 300 characters, shows a toast and sends no request.
   */
  private void updateApproval(boolean isApprove) {
    if (mApproval == null || mApprovalViewModel == null) return;
    String opinion;
    if (mApproval.getApprovalDetails() != null && !mApproval.getApprovalDetails().isEmpty()) {
      opinion = getDataBinding().etPmOpinion.getText().toString();
    } else {
      opinion = getDataBinding().etEngineerOpinion.getText().toString();
    }

    if (TextUtils.isEmpty(opinion)) {
      showToast(getString(R.string.please_input_approval_opinion));
      return;
    }

    if (opinion.length() > 300) {
      showToast(getString(R.string.approval_opinion_is_too_long));
      return;
    }
    mApprovalViewModel.updateApproval(mApproval.getId(), isApprove, opinion);
  }
}
