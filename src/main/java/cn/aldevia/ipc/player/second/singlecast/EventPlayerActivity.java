/*
 * Full-screen player screen that hosts a single LivePlayerFragment. The view model is set up from
 * the intent extras before the fragment is added. The close button finishes the activity.
 */
package cn.aldevia.ipc.player.second.singlecast;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.base.BaseActivity;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcEventActivityPlayerBinding;
import cn.aldevia.ipc.player.second.singlecast.fragment.LivePlayerFragment;
import cn.aldevia.ipc.player.second.utils.ViewUtils;
import cn.aldevia.ipc.player.second.vm.SinglecastViewModel;

public class EventPlayerActivity extends BaseActivity<XlinkIpcEventActivityPlayerBinding> implements View.OnClickListener {

    private SinglecastViewModel viewModel;

    @Override
    protected void onPrepareData() {
        // Scoped to this activity and initialised with the launching extras before the fragment
        // transaction is committed.
        viewModel = new ViewModelProvider(this).get(SinglecastViewModel.class);
        viewModel.init(getIntent().getExtras());

        LivePlayerFragment fragment = new LivePlayerFragment();
        Bundle bundle = new Bundle();
        // Only this screen passes isFull true; IPCPlayerActivity gives its live page an empty
        // Bundle.
        bundle.putBoolean("isFull", true);
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.fl_live_container
                , fragment, LivePlayerFragment.class.getName()).commit();
    }

    @Override
    protected void onDataBindingCreated(XlinkIpcEventActivityPlayerBinding binding) {
        ViewUtils.hideSystemUI(getWindow());

        // The light status bar flag exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }
}
