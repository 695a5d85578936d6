/*
 * Offers two choices, working on a project or not, each shown with a highlighted phrase. Tapping a
 * row opens the project or organization selection screen. initView sets the layout and binds the
 * fields through ButterKnife before initText runs, because initText writes to those bound text
 * views.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseNotLoginActivity;

public class ChooseOrganizationMvpActivity extends BaseNotLoginActivity {

    TextView tvProject;
    LinearLayout llProject;
    TextView tvOrganization;
    LinearLayout llOrganization;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_organization);
        ButterKnife.bind(this);
        initText();
    }

    @Override
    public void initData() {

    }

    private void initText() {
        SpannableString builder = new SpannableString("我是项目上的服务人员");
        tvProject.setText(builder);
        // Colors the characters at indices 2, 3 and 4, since the end index 5 is exclusive.
        // INCLUSIVE_EXCLUSIVE means text inserted at index 2 would join the span, while text
        // inserted at index 5 would not.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1466FF")), 2, 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvProject.setText(builder);

        builder = new SpannableString("我不在项目上工作");
        tvOrganization.setText(builder);
        // Colors indices 1 and 2 of the second phrase, using the same color and span flags as the
        // project text.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1466FF")), 1, 3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOrganization.setText(builder);

    }


    /**
     * Called from the debounced listeners the binder sets on both rows. Any other view id falls
     * through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_organization:
                startActivity(new Intent(ChooseOrganizationMvpActivity.this, SelectOrganizationMvpActivity.class));
                break;
            case R.id.ll_project:
                startActivity(new Intent(ChooseOrganizationMvpActivity.this, SelectProjectMvpActivity.class));

                break;
        }
    }
}
