/*
 * Routing activity with no screen of its own. ARouter fills its fields from the intent. It
 * forwards the same five extras to EventPlayerActivity or IPCPlayerActivity, depending on
 * IPCPlayConfig.isEventPlayer(), and then finishes.
 */
package cn.aldevia.ipc.player.second.singlecast;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.aldevia.h5container.common.utils.IntentUtil;
import cn.aldevia.ipc.player.second.config.IPCPlayConfig;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayerActivity extends AppCompatActivity {

    // corp id
    @Autowired(name = "corp_id")
    String mCorpId;

    // project id
    @Autowired(name = "project_id")
    String mProjectId;

    @Autowired(name = "ptz_control")
    boolean mPtzControl;

    @Autowired(name = "device_id")
    int mDeviceId;

    @Autowired(name = "product_id")
    String mProductId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the fields are read below. Until then they hold only their defaults
        // (null, false, 0).
        ARouter.getInstance().inject(this);

        Intent intent;
        // Both branches put identical extras and differ only in the target activity class.
        if(IPCPlayConfig.isEventPlayer()) {
            intent = new Intent(this, EventPlayerActivity.class);
            intent.putExtra("corp_id", mCorpId);
            intent.putExtra("project_id", mProjectId);
            intent.putExtra("ptz_control", mPtzControl);
            // device_id is passed on as a String, for example 42 becomes "42". The target must
            // read it with a String getter, not getIntExtra.
            intent.putExtra("device_id", mDeviceId + "");
            intent.putExtra("product_id", mProductId);
            IntentUtil.startActivity(this, intent);
        } else {
            intent = new Intent(this, IPCPlayerActivity.class);
            intent.putExtra("corp_id", mCorpId);
            intent.putExtra("project_id", mProjectId);
            intent.putExtra("ptz_control", mPtzControl);
            intent.putExtra("device_id", mDeviceId + "");
            intent.putExtra("product_id", mProductId);
            IntentUtil.startActivity(this, intent);
        }

        // Finishing removes this routing step from the back stack, so back from the player does
        // not return here.
        finish();
    }
}
