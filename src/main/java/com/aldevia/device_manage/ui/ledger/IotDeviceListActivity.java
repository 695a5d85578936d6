/*
 * Lists the IoT devices of a ledger device's project and lets the user bind one to it. The ledger
 * device arrives in the "ledger_dev" extra. Picking a row writes that row's id into
 * mTargetDevice.deviceIotId, reset clears it, and confirm posts the same LedgerDevice object over
 * EventBus and closes. Swipe, the empty-view reload and startup all call onRefresh. The observer
 * registered in initData fills the adapter, restores the check mark and switches the empty-view
 * state.
 */
package com.aldevia.device_manage.ui.ledger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.FragmentIotDeviceListBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.ledger.adpter.IotDeviceAdapter;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IotDeviceListActivity extends BaseDataBoundActivity<FragmentIotDeviceListBinding> implements View.OnClickListener, IotDeviceAdapter.OnPickDeviceListener, SwipeRefreshLayout.OnRefreshListener {

    private LedgerViewModel mLedgerViewModel;
    private IotDeviceAdapter mAdapter;
    private LedgerDevice mTargetDevice;

    /**
     * The device is read back with getSerializableExtra, so it must be Serializable.
     */
    public static Intent buildIntent(Context context, LedgerDevice ledgerDevice){
        Intent intent=new Intent();
        intent.setClass(context,IotDeviceListActivity.class);
        intent.putExtra("ledger_dev",ledgerDevice);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(FragmentIotDeviceListBinding dataBinding) {
        mTargetDevice = (LedgerDevice) getIntent().getSerializableExtra("ledger_dev");
        getDataBinding().toolbar.tvTitle.setText(2131820745);
        getDataBinding().toolbar.ivBack.setOnClickListener(this);
        getDataBinding().refresh.setOnRefreshListener(this);
        getDataBinding().btnReset.setOnClickListener(this);
        getDataBinding().btnConfirm.setOnClickListener(this);

        getDataBinding().rvContent.setLayoutManager(new LinearLayoutManager(this));
        getDataBinding().rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#ffefeff4")).build());
        mAdapter=new IotDeviceAdapter();
        mAdapter.setOnPickDeviceListener(this);
        getDataBinding().rvContent.setAdapter(mAdapter);

        // Two empty-view states are registered: the first has no action and is used for an empty
        // list, and the second offers reload and is used on failure. Clicking the registered view
        // reruns onRefresh.
        getDataBinding().layoutEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(2131820895,2131231194))
                .addState(2147483644,CommonEmptyView.State.createReloadActionState(2131820796,2131820955,2131231257))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int preState, int currentState) {
                        onRefresh();
                    }
                });

        // The view model is created from the factory using DeviceManagerConfig's instance as the
        // Application, not scoped to this activity.
        mLedgerViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(DeviceManagerConfig.getInstance()).create(LedgerViewModel.class);

        onRefresh();

        initData();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId==R.id.iv_back){
            finish();
        }else if(viewId==R.id.btn_reset){
            // Clears both the binding on the target device and the adapter's check state. A later
            // confirm then posts the device with a null deviceIotId.
            mTargetDevice.deviceIotId=null;
            mAdapter.resetData();
        }else if(viewId==R.id.btn_confirm){
            // The object posted is the one that pickTarget and reset mutated, not a copy.
            if(mTargetDevice!=null){
                EventBus.getDefault().post(mTargetDevice);
            }
            finish();
        }
    }

    @Override
    public void pickTarget(LedgerDevice.IOTDevice device) {
        mTargetDevice.deviceIotId =device.id;
    }

    @Override
    public void onRefresh() {
        // Devices are queried by the target device's projectId.
        mLedgerViewModel.getIotDevices(mTargetDevice.projectId);
    }

    @Override
    public void initData() {
        mLedgerViewModel.getIotDevicesResult().observe(this, new Observer<ApiResponse<List<LedgerDevice.IOTDevice>>>() {
            @Override
            public void onChanged(ApiResponse<List<LedgerDevice.IOTDevice>> listApiResponse) {
                // The spinner is stopped for every response state.
                getDataBinding().refresh.setRefreshing(false);
                switch (listApiResponse.state){
                    case SUCCESS:
                        if(listApiResponse.data!=null){
                            // After the rows are replaced, the check mark is re-applied from
                            // deviceIotId so that an earlier pick survives a refresh.
                            mAdapter.replace(listApiResponse.data);
                            mAdapter.setChecked(mTargetDevice.deviceIotId);
                            if(listApiResponse.data.isEmpty()){
                                getDataBinding().layoutEmptyView.changedState(2147483645);
                                getDataBinding().layoutEmptyView.setVisibility(View.VISIBLE);
                            }else{
                                getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Failure shows the reload state and a toast with the server message.
                    case FAILED:
                        getDataBinding().layoutEmptyView.changedState(2147483644);
                        getDataBinding().layoutEmptyView.setVisibility(View.VISIBLE);
                        showToast(listApiResponse.message);
                        break;
                }
            }
        });
    }
}
