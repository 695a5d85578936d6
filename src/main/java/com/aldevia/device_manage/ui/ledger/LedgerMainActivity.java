/*
 * Hosts ledger fragments and picks the first one from intent extras. TAG_ACTION chooses between
 * the associate/add screen and the device-info edit screen, and TAG_OFFLINE switches each to its
 * offline variant. Before choosing, it copies the QR code id, QR number and project id from the
 * QueryDevParam onto the LedgerDevice, so the info screen gets the scanned identity.
 */
package com.aldevia.device_manage.ui.ledger;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.aldevia.device_manage.base.FragmentContainerActivity;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.offline.LedgerDevInfoOfflineFragment;

public class LedgerMainActivity extends FragmentContainerActivity {
    /**
     * Action values stored under TAG_ACTION; initFragment treats any value other than
     * TAG_ASSOCIATE_DEV as the device-info screen.
     */
    public static final int TAG_ASSOCIATE_DEV = 0;
    public static final int TAG_CHECK_DEV_INFO = 1;
    public static final String TAG_ACTION = "tag_action";
    public static final String TAG_LEDGER_DEV = "ledger_dev";
    public static final String TAG_QR_CODE_INFO = "qr_code_info";
    public static final String TAG_OFFLINE = "offline";// 离线标志
    /**
     * Leaves TAG_OFFLINE unset, so initFragment reads it as false and opens the online fragments.
     */
    public static Intent buildIntent(Context context, int tag, LedgerDevice ledgerDevice, QueryDevParam queryDevParam) {
        Intent intent = new Intent();
        intent.setClass(context, LedgerMainActivity.class);
        intent.putExtra(TAG_ACTION, tag);
        intent.putExtra(TAG_LEDGER_DEV, ledgerDevice);
        intent.putExtra(TAG_QR_CODE_INFO, queryDevParam);
        return intent;
    }

    public static Intent buildIntent(Context context, int tag, LedgerDevice ledgerDevice, QueryDevParam queryDevParam, boolean isOffline) {
        Intent intent = new Intent();
        intent.setClass(context, LedgerMainActivity.class);
        intent.putExtra(TAG_ACTION, tag);
        intent.putExtra(TAG_LEDGER_DEV, ledgerDevice);
        intent.putExtra(TAG_QR_CODE_INFO, queryDevParam);
        intent.putExtra(TAG_OFFLINE, isOffline);
        return intent;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected Fragment initFragment() {
        // A missing action falls back to the associate/add screen.
        int tag = getIntent().getIntExtra(TAG_ACTION, TAG_ASSOCIATE_DEV);
        LedgerDevice ledgerDevice = (LedgerDevice) getIntent().getSerializableExtra(TAG_LEDGER_DEV);
        QueryDevParam queryDevParam = (QueryDevParam) getIntent().getSerializableExtra(TAG_QR_CODE_INFO);
        final boolean isOffline = getIntent().getBooleanExtra(TAG_OFFLINE, false);
        // Only when both objects are present, the scanned values overwrite the device's dqId, dqNo
        // and projectId. Example: a device fetched for QR code X ends up with dqId X even if the
        // server sent something else.
        if (ledgerDevice != null && queryDevParam != null) {
            ledgerDevice.dqId = queryDevParam.qrCode;
            ledgerDevice.dqNo = queryDevParam.qrCodeNo;
            ledgerDevice.projectId = queryDevParam.projectId;
        }
        if (tag == TAG_ASSOCIATE_DEV) {
            return LinkOrAddDeviceFragment.newInstance(queryDevParam, isOffline);
        }
        // The offline flag picks which info fragment opens in EDIT_DEV_INFO mode, with the
        // possibly null device.
        return isOffline ? LedgerDevInfoOfflineFragment.newInstance(LedgerDevInfoOfflineFragment.EDIT_DEV_INFO, ledgerDevice)
                : LedgerDevInfoFragment.newInstance(LedgerDevInfoFragment.EDIT_DEV_INFO, ledgerDevice);
    }
}
