/*
 * Shows a bottom-anchored filter picker in its own activity, hosting a FilterTypeFragment built
 * from the IntentData passed in. Callers get the Intent from buildIntent, which stores the
 * IntentData as a serializable extra. initView reads it back to set the title, show or hide the
 * cancel and confirm buttons, and create the fragment. Confirm tells the fragment to select its
 * current item before the activity finishes; cancel just finishes.
 */
package com.aldevia.device_manage.ui.ledger;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseFragmentActivity;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

import java.io.Serializable;

public class DialogActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final String INTENT_DATA = "data";

    private TextView mTitle;
    private TextView mCancel;
    private TextView mConfirm;
    private FilterTypeFragment mFilterTypeFragment;

    public static Intent buildIntent(Context context, IntentData intentData) {
        Intent intent = new Intent();
        intent.setClass(context, DialogActivity.class);
        intent.putExtra(INTENT_DATA, intentData);
        return intent;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dia_filter_type;
    }

    @Override
    protected void initView() {
        // Sizes the window to full width and 384dp high, pinned to the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(384));
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mTitle = findViewById(R.id.tv_title);
        mCancel = findViewById(R.id.tv_cancel);
        mConfirm = findViewById(R.id.tv_confirm);
        IntentData data = (IntentData) getIntent().getSerializableExtra(INTENT_DATA);
        // Without data no fragment is created, so confirm then only closes the activity.
        if (data == null)
            return;
        mTitle.setText(data.title);
        mConfirm.setVisibility(data.showNext ? View.VISIBLE : View.GONE);
        mCancel.setVisibility(data.showCancel ? View.VISIBLE : View.GONE);
        mFilterTypeFragment = FilterTypeFragment.newInstance(data);
        navigateTo(mFilterTypeFragment);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Uses the views found in initView, so those must already be set.
        mCancel.setOnClickListener(DialogActivity.this);
        mConfirm.setOnClickListener(DialogActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                if (mFilterTypeFragment != null) {
                    // Hands the current choice to the fragment before the activity closes.
                    mFilterTypeFragment.selectCurrentItem();
                }
                finish();
            default:
                break;
        }
    }

    /**
     * Bundles a list position, a filter type and the selected screen item.
     */
    public static class NotifyItem {
        public NotifyItem(int notifyPos, IScreenViewData screenViewData, RestfulEnum.FilterType filterType) {
            this.notifyPos = notifyPos;
            this.filterType = filterType;
            this.screenViewData = screenViewData;
        }

        public int notifyPos;
        public RestfulEnum.FilterType filterType;
        public IScreenViewData screenViewData;
    }

    /**
     * Serializable so it can travel as an Intent extra; FilterTypeFragment receives the whole
     * object, including offline, notifyPos and projectId, which this activity does not read
     * itself.
     */
    public static class IntentData implements Serializable {
        public IntentData(String title, boolean showCancel, boolean showNext,
                          boolean isOffline, RestfulEnum.FilterType filterType, int notifyPos, String projectId) {
            this.filterType = filterType;
            this.title = title;
            this.showCancel = showCancel;
            this.showNext = showNext;
            this.offline = isOffline;
            this.notifyPos = notifyPos;
            this.projectId = projectId;
        }

        public String projectId;
        public RestfulEnum.FilterType filterType;
        public String title;
        public boolean showCancel;
        public boolean showNext;
        public boolean offline;
        public int notifyPos;
    }
}
