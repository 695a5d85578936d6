/*
 * Lets the user rename a group: the current name is prefilled, its length is shown as it is
 * edited, and the top-bar right button submits. A submit sends the trimmed name with the group id
 * and the current user's IM id through a dispatched GroupNameEditSource, whose result comes back
 * to mHandler as message 1. On success it posts true on the default EventBus and closes.
 */
package com.bravelin.client.ui.group;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.group.GroupNameEditParamter;
import com.bravelin.client.model.group.GroupNameEditSource;
import com.bravelin.client.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 群名称修改
 */
public class GroupNameEditActivity extends BaseActivity {

    /**
     * Id and original name come from the intent; the name is also used to tell whether anything
     * changed.
     */
    private String mGroupId;
    private String mGroupName;
    private TextView tv_length;
    private EditText et_content;

    @Override
    public void initView() {
        setContentView(R.layout.activity_group_name_edit);
        setTitle("修改群名");
        tv_length = (TextView) findViewById(R.id.tv_length);
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.addTextChangedListener(watcher);
        findViewById(R.id.right).setVisibility(View.VISIBLE);
        findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });
    }
    @Override
    public void initData() {
        setImmersionBar(R.color.top_bar);
        mGroupId = getIntent().getStringExtra("groupId");
        mGroupName = getIntent().getStringExtra("groupName");
        if (!TextUtils.isEmpty(mGroupName)) {
            et_content.setText(mGroupName);
            // Puts the cursor at the end but no further than 12; a 15-character name leaves it at
            // 12.
            et_content.setSelection(mGroupName.length() > 12 ? 12 : mGroupName.length());
        }
    }

    public void onSubmitClick() {
        // A blank or whitespace-only name is rejected with a toast.
        if ("".equals(et_content.getText().toString().trim())) {
            showToast("群名不能为空！");
        } else if (et_content.getText().toString().equals(mGroupName)) {
            finish();
        } else {
            // The dialog stays up until mHandler receives message 1.
            loadingDialog.showDialog();
            GroupNameEditParamter groupNameEditParamter = new GroupNameEditParamter();
            groupNameEditParamter.setGroupId(mGroupId);
            // Manager and selfImId are both set to the current user's IM id.
            groupNameEditParamter.setManager(UserInstance.getInstance().getUserInfo().getSelfImId());
            groupNameEditParamter.setGroupName(et_content.getText().toString().trim());
            groupNameEditParamter.setSelfImId(UserInstance.getInstance().getUserInfo().getSelfImId());
            // The 1 here is the message code mHandler switches on.
            BraveLinApplication.Instance().dispatch(new GroupNameEditSource(1, mHandler, groupNameEditParamter));
        }

    }
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so results
     * are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The dialog closes on any result; on a non-success code the screen stays open
                    // with no message.
                    loadingDialog.closeDialog();
                    BaseResultModel groupResultModel = (BaseResultModel) msg.obj;
                    if (groupResultModel.getCode() == HttpCodes.SUCCESS) {
                        EventBus.getDefault().post(true);
                        finish();
                    }
                    break;
            }
        }
    };

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current character count after every edit.
            tv_length.setText(s.length() + "");
            // The toast fires only when the length is exactly 12, that is on reaching 12, not on
            // every longer value.
            if (s.length() == 12) {
                showToast("只能输入12个字哦！");
            }
        }
    };
}
