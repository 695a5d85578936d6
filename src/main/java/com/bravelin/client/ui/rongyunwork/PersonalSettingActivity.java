/*
 * Chat settings screen for one conversation, whose target id and conversation type come from the
 * launching intent. On start it fills the name and avatar from locally stored data. It reads the
 * conversation's current state from the IM service into a toggle and wires rows that open
 * organization selection, message search and the contact's details. The isSwich field mirrors the
 * toggle so each click knows which value to send. The details lookup runs through
 * PersonalSettingSource, which reports back to the handler, and the handler then opens the contact
 * screen or shows the error.
 */
package com.bravelin.client.ui.rongyunwork;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.PersonalSettingParamter;
import com.bravelin.client.model.common.PersonalSettingResult;
import com.bravelin.client.model.source.PersonalSettingSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.contacts.OrganizationSelectActivity;
import com.bravelin.client.ui.enjoylinkim.utils.ChatEnvet;
import com.bravelin.client.ui.enjoylinkim.utils.HttpDataGetUtil;
import com.bravelin.client.ui.main.contact.ContactUserDetailActivity;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class PersonalSettingActivity extends BaseActivity {
    private TextView tv_personal_name;

    private ImageView iv_personal_img;

    private String mTargetId;

    private int conversersationType;

    private boolean isSwich = false;

    private ToggleButton tb_tps;

    private HttpDataGetUtil httpDataGetUtil = new HttpDataGetUtil();

    @Override
    public void initView() {
        // initData uses the views found here, so these lookups must happen before it runs.
        setContentView(R.layout.im_activity_personal_setting);
        tv_personal_name = (TextView) findViewById(R.id.tv_personal_name);
        iv_personal_img = (ImageView) findViewById(R.id.iv_personal_img);
        tb_tps = (ToggleButton) findViewById(R.id.tb_tps);
        setTitle("聊天设置");
    }

    @Override
    public void initData() {
        setImmersionBar(R.color.main);
        mTargetId = getIntent().getStringExtra("mTargetId");
        // Falls back to 1 when the intent carries no conversation type.
        conversersationType = getIntent().getIntExtra("conversersationType", 1);

        httpDataGetUtil.getInfoFromDb(mTargetId, conversersationType, new HttpDataGetUtil.InfoFromDbListener() {
            @Override
            public void getDataForDb(String senderUserId, String ext) {
                // The first string from the local lookup is shown as the name, and ext is used as
                // the avatar address.
                tv_personal_name.setText(senderUserId);
                // The avatar is cached in memory and on disk, and the default icon is shown while
                // loading, on failure and for an empty address.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .showImageOnLoading(R.drawable.base_default_icon)
                        .showImageOnFail(R.drawable.base_default_icon)
                        .showImageForEmptyUri(R.drawable.base_default_icon)
                        .build();
                ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(ext), iv_personal_img, options);
            }

            // This screen uses only the two-argument callback, so this overload does nothing.
            @Override
            public void getDataForDb(String conversationType, String targetId, String title, String portraitUri) {

            }
        });


        ImGhomeIMClient.Instant().getService(GIMConversationService.class).isSettingImMuteOrTop(mTargetId, new GIMConversationService.IsMuteOrTopListener() {
            @Override
            public void muteOrTopListener(final int state, int paramInt2) {
                // State 1 means on. Any other value turns the toggle off, and isSwich is kept
                // equal to what is shown.
                if(state==1){
                    tb_tps.setChecked(true);
                    isSwich = true;
                }else {
                    tb_tps.setChecked(false);
                    isSwich = false;
                }
            }

        });

        tb_tps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state: with isSwich false the request sends 1,
                // with isSwich true it sends 0.
                int istop = 1;
                if (isSwich) {
                    istop = 0;
                }

                ImGhomeIMClient.Instant().getService(GIMConversationService.class).conversationSettingImMute(mTargetId, istop, new GIMConversationService.SettingImMuteListener() {
                    @Override
                    public void settingImMuteListener(final int state) {
                        // The reply can come back off the main thread, so the view is changed
                        // through runOnUiThread. The button has already flipped itself on click,
                        // and the returned state resets it so it matches the service rather than
                        // the tap.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (state == 1) {
                                    tb_tps.setChecked(true);
                                    isSwich = true;
                                } else {
                                    tb_tps.setChecked(false);
                                    isSwich = false;
                                }
                            }
                        });

                    }
                });

            }
        });


        findViewById(R.id.rl_personal_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPersonalStting();
            }
        });

        findViewById(R.id.rl_selt_organize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalSettingActivity.this, OrganizationSelectActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.rl_selt_histroy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalSettingActivity.this, CommentMessageSeachActivity.class);
                // The search screen receives the same target id and conversation type as the
                // extras sessionId and type.
                intent.putExtra("sessionId", mTargetId);
                intent.putExtra("type", conversersationType);
                startActivity(intent);
            }
        });
    }


    /**
     * Takes a View so it can act as a click handler. Nothing is cleared until the user confirms in
     * the dialog, and only the local chat history is cleared.
     */
    public void onClearHistoryClick(View view) {

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText("确定要清空聊天记录吗？")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        ImGhomeIMClient.Instant().getService(GIMConversationService.class).clearConversationLocalChatHistory(mTargetId, conversersationType, new GIMConversationService.ClearConversationListener() {
                            @Override
                            public void clearConversationListener(int status) {
                                if(status == 1){
                                    // On status 1 a ChatEnvet(0) is posted on the default EventBus
                                    // so subscribers can react to the cleared history. Other
                                    // statuses post nothing.
                                    EventBus.getDefault().post(new ChatEnvet(0));
                                }
                            }
                        });
                    }
                }).setCancelText("取消").setConfirmText("确定").setBlueTheme(true);
        dialog.show();
    }



    //点击进个人资料
    public void onPersonalStting() {
        // The loading dialog opened here is closed in initResult once the handler receives the
        // reply.
        loadingDialog.showDialog();
        PersonalSettingParamter parameter = new PersonalSettingParamter();
        parameter.setPath("userDetail");
        parameter.setSelfImId(mTargetId);
        // Request code 1 is the msg.what the handler switches on, and msg.obj then holds the
        // PersonalSettingResult.
        BraveLinApplication.Instance().dispatch(new PersonalSettingSource(1,
                handler, parameter));
    }

    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity, and
     * replies are handled there. Messages with any what other than 1 are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PersonalSettingResult userDepartmentDetailResult = (PersonalSettingResult) msg.obj;
                    initResult(userDepartmentDetailResult);
                    break;
            }
        }
    };

    private void initResult(PersonalSettingResult userDepartmentDetailResult) {

        // The dialog is closed first, so it disappears whether the request succeeded or not.
        loadingDialog.closeDialog();
        if (userDepartmentDetailResult.getCode() == HttpCodes.SUCCESS) {

            // A success code with no result body ends here without opening anything.
            if (userDepartmentDetailResult.getResult() == null || userDepartmentDetailResult.getResult() == null) {
                return;
            }
            // The contact screen takes the employee id as a string, so the numeric id is converted
            // with String.valueOf.
            ContactUserDetailActivity.Companion.start(PersonalSettingActivity.this, String.valueOf(userDepartmentDetailResult.getResult().getEmployeeId()));
        } else {
            // On a failure code the server's description and the code are passed to showToast.
            showToast(userDepartmentDetailResult.getDesc(), userDepartmentDetailResult.getCode());
        }

    }

}
