/*
 * Developer entry menu that lists twelve fixed labels in a RecyclerView and turns a tap at a given
 * list position into the matching screen launch, either a direct Intent or an ARouter route. On
 * creation it registers a connectivity broadcast receiver, and onDestroy unregisters it. initData
 * restores a saved login token into BaseConstant.TOKEN. Scan screens opened for a result report
 * back through onActivityResult, which branches on the request code and sends an invalid task scan
 * back to a failure screen together with a running failure count.
 */
package com.aldevia.device_manage.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ActivityEntranceBinding;
import com.aldevia.device_manage.databinding.ItemMainCategoryBinding;
import com.aldevia.device_manage.network.BaseConstant;
import com.aldevia.device_manage.network.utils.GsonUtils;
import com.aldevia.device_manage.receiver.NetworkConnectChangedReceiver;
import com.aldevia.device_manage.router.NativePartNavigator;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.scan.DeviceQrCode;
import com.aldevia.device_manage.ui.task.check.handle.AddStaffActivity;
import com.aldevia.device_manage.ui.task.check.handle.ScanCodeFailedActivity;
import com.aldevia.device_manage.utils.SharedPreferencesUtil;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * APP入口界面
 */
public class EntranceActivity extends BaseDataBoundActivity<ActivityEntranceBinding> implements
    BaseDataBoundListAdapter.OnItemClickListener {

  /**
   * Request code handled in onActivityResult: a parsed scan result under this code becomes a
   * QueryDevParam that is forwarded to the QR parse route.
   */
  private static final int REQUEST_CODE_LEDGER_DEV_SCAN = 1003;

  /**
   * Request code used when onTaskQrCode opens the scanner and again when the failure page is
   * reopened, so every retry's result lands in the same branch.
   */
  private static final int REQUEST_TASK_SCAN = 1001;

  /**
   * Holds the registered instance so onDestroy can unregister that same object; it is null until
   * initNetworkChangedReceiver runs, and onDestroy checks for that.
   */
  private NetworkConnectChangedReceiver mNetworkChangedReceiver;

  @Override protected void onDataBindingCreated(ActivityEntranceBinding binding) {
    binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
    MainPageAdapter adapter = new MainPageAdapter();
    adapter.setOnItemClickListener(this);
    // The adapter shows the labels in getCategory order, and onItemClick maps clicks back to
    // actions purely by that position.
    adapter.replace(getCategory());
    binding.rvMain.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this)
            .color(R.color.cx_580)
            .build()
    );
    binding.rvMain.setAdapter(adapter);

    initNetworkChangedReceiver();
  }

  private void initNetworkChangedReceiver() {
    mNetworkChangedReceiver = new NetworkConnectChangedReceiver();
    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    // Registered at runtime rather than in a manifest, so the matching unregisterReceiver in
    // onDestroy is required or the receiver outlives the activity.
    registerReceiver(mNetworkChangedReceiver, filter);
  }

  @Override
  protected void initData() {


    UserManager.getInstance().setContext(DeviceManagerConfig.getInstance());
    // TextUtils.isEmpty treats null and "" alike, so a missing or empty saved token leaves any
    // existing BaseConstant.TOKEN value in place instead of clearing it.
    String token = SharedPreferencesUtil.getInstance("loginstatus").queryValue("token");
    if(!TextUtils.isEmpty(token)) {
      BaseConstant.TOKEN = token;
    }

  }

  public void onLogin() {
    startActivity(new Intent(this, LoginActivity.class));
  }

  public void onQueryAuthInfo() {
    startActivity(new Intent(this, AuthInfoActivity.class));
  }

  public void onShowLoading() {
    showLoading();
  }

  public void onTestHttp() {

  }

  public void onQuestionInfoClick() {
    ARouter.getInstance()
        .build("/device_manage/knowledge_bank/index")
        .navigation();
  }

  public void onTaskManageClick() {
    ARouter.getInstance()
        .build("/device_manage/task_manage/task_collect_list")
        .navigation();
  }

  public void onQrCodeClick() {
    ARouter.getInstance()
        .build("/device_manage/ledger_manage/scan_qrcode")
        .navigation();
  }

  public void onAddStaffClick() {
    // The staff id list and the id string are fixed values, and the last argument to buildIntent
    // is always null here.
    ArrayList<String> list = new ArrayList<>();
    list.add("7294087774148893056");
    startActivity(AddStaffActivity.buildIntent(this, "5e6a3c73ab28334ff86ea580", list, null));
  }

  public void onPowerCollectClick() {
    String[] strings = {
        "ECCollect::TaskAssign",
        "ECCollect::TaskProcess",
        "ECCollect::ViewAllTaskList"
    };

    // withStringArrayList needs an ArrayList, so the three role strings are copied out of the
    // fixed-size Arrays.asList view before being passed under the "role" key.
    ArrayList<String> roles = new ArrayList<>(Arrays.asList(strings));
    ARouter.getInstance()
        .build("/device_manage/ec_collection/task_list")
        .withStringArrayList("role", roles)
        .navigation();
  }

  public void onApprovalClick() {
    NativePartNavigator.approvalManagementPage(this, null);
  }

  private void onTaskQrCode() {

    // Unlike the other routes, this navigation passes the activity and a request code, so the
    // scanner's result comes back to onActivityResult.
    ARouter.getInstance()
        .build("/device_manage/qr_code/scan_qrcode")
        .navigation(this, REQUEST_TASK_SCAN);
  }

  private void offlineInput() {
    ARouter.getInstance()
        .build("/device_manage/ledger_manage/offline_entry")
        .navigation();
  }

  /**
   * Index i of this list must stay paired with case i in onItemClick; inserting or reordering a
   * label without updating the switch sends taps to the wrong action.
   */
  private List<String> getCategory() {
    List<String> list = new ArrayList<>();
    list.add("登录");
    list.add("查看授权信息");
    list.add("显示加载框");
    list.add("测试HTTP请求");
    list.add("知识库首页");
    list.add("任务管理");
    list.add("台帐管理");
    list.add("添加协助人");
    list.add("能耗采集");
    list.add("审批管理");
    list.add("任务扫描二维码");
    list.add("离线录入");
    return list;
  }

  @Override
  public void onItemClick(BaseDataBoundListAdapter adapter, int position) {
    // A position outside 0 to 11 matches no case and does nothing.
    switch (position) {
      case 0:
        onLogin();
        break;
      case 1:
        onQueryAuthInfo();
        break;
      case 2:
        onShowLoading();
        break;
      case 3:
        onTestHttp();
        break;
      case 4:
        onQuestionInfoClick();
        break;
      case 5:
        onTaskManageClick();
        break;
      case 6:
        onQrCodeClick();
        break;
      case 7:
        onAddStaffClick();
        break;
      case 8:
        onPowerCollectClick();
        break;
      case 9:
        onApprovalClick();
        break;
      case 10:
        onTaskQrCode();
        break;
      case 11:
        offlineInput();
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mNetworkChangedReceiver != null) {
      unregisterReceiver(mNetworkChangedReceiver);
    }
  }

  /**
   * Items are plain label strings, so identity and content both compare by equals; two identical
   * labels would look like the same item to the adapter's diffing.
   */
  private static class MainPageAdapter
      extends BaseDataBoundListAdapter<String, ItemMainCategoryBinding> {
    @Override
    protected void bind(BaseDataBoundViewHolder<ItemMainCategoryBinding> holder,
        int position, String item) {
      holder.binding.tvItem.setText(item);
    }

    @Override protected boolean areItemsTheSame(String oldItem, String newItem) {
      return Objects.equals(oldItem, newItem);
    }

    @Override protected boolean areContentsTheSame(String oldItem, String newItem) {
      return Objects.equals(oldItem, newItem);
    }
  }

  /**
   * Counts invalid task scans while this activity lives and is never reset; the pre-increment
   * means the first failure sends 1, the second 2, and so on.
   */
  private int mScanCodeFailedCount = 0;
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled scan or a missing result Intent is ignored for every request code before the
    // scanned text is read from the "data" extra.
    if (data == null || resultCode != RESULT_OK) return;
    String content = data.getStringExtra("data");
    switch (requestCode) {
      case REQUEST_TASK_SCAN:
        if (content == null) return;
        DeviceQrCode deviceQrCode = DeviceQrCode.parseDeviceQrCode(content);
        // Only a parsed code is logged; a null parse result reopens ScanCodeFailedActivity for a
        // result under REQUEST_TASK_SCAN with the next failure count, which starts a new loop
        // through this branch.
        if (deviceQrCode != null) {
          Log.d("zbj", "二维码结果: " + deviceQrCode.toString());
        } else {
          // 扫描无效时弹出失败页面
          startActivityForResult(ScanCodeFailedActivity.buildIntent(this, "负一层-1号楼-生活水泵房", ++mScanCodeFailedCount), REQUEST_TASK_SCAN);
        }
        break;
      case REQUEST_CODE_LEDGER_DEV_SCAN:
        if (content == null) return;
        DeviceQrCode qrCode = DeviceQrCode.parseDeviceQrCode(content);
        // Unlike a task scan, an unparseable code here is dropped with no feedback.
        if (qrCode == null) return;
        // Project id and QR code number from the parsed code are serialized with Gson and passed
        // as the "params" string extra.
        QueryDevParam param = new QueryDevParam();
        param.projectId = qrCode.getParam().getProjectId();
        param.qrCode = qrCode.getParam().getQrCodeNo();
        ARouter.getInstance()
            .build("/device_manage/ledger_manage/qrcode_parse")
            .withString("params", GsonUtils.toJson(param))
            .navigation();
    }


  }
}
