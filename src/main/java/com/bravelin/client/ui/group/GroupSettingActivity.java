/*
 * Runs the chat-settings screen for one group conversation. It loads group details and members
 * from the server and shows the name, member count, avatar and a short member strip. It lets the
 * user mute the chat, search messages, clear history and leave the group, and lets the creator
 * rename the group and change its avatar. Server calls are dispatched as sources tagged 1, 1001 or
 * 1002, and their results come back through one Handler, while IM-service calls report through
 * listeners. Details must load first, because they set isGroupManager, which gates the avatar tap,
 * the rename entry and the extra strip tile. An avatar change goes pick, crop to a fixed file,
 * decode, upload, then save the uploaded image string on the group.
 */
package com.bravelin.client.ui.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.view.crop.Crop;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.group.BaseGroupSettingResult;
import com.bravelin.client.model.group.ExitGroupParamter;
import com.bravelin.client.model.group.ExitGroupSource;
import com.bravelin.client.model.group.GroupDetailParamter;
import com.bravelin.client.model.group.GroupDetailResult;
import com.bravelin.client.model.group.GroupDetailSource;
import com.bravelin.client.model.group.GroupNameEditParamter;
import com.bravelin.client.model.group.GroupNameEditSource;
import com.bravelin.client.model.group.GroupSettingMessage;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.contacts.OrganizationSelectActivity;
import com.bravelin.client.ui.enjoylinkim.utils.ChatEnvet;
import com.bravelin.client.ui.group.adapter.MemberSelectedAdapter;
import com.bravelin.client.ui.group.adapter.OnItemClickListener;
import com.bravelin.client.ui.rongyunwork.CommentMessageSeachActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述　:群组设置
 */
public class GroupSettingActivity extends BaseActivity {

    /**
     * Mute switch; its checked state is set from the IM service's answers, not from the tap
     * itself.
     */
    private ToggleButton tb_tps;
    /**
     * Group id from the "GroupId" extra; used as the conversation id for IM calls and the group id
     * in every server request.
     */
    private String teamId;
    private TextView tv_group_name;
    private TextView tv_member_num;
    /**
     * Last successfully loaded group details; null until the first good load, which
     * onGroupMemberClick checks.
     */
    private GroupDetailResult.ResultBean.GroupDetailBean mGroupDetail;
    private TextView tv_update_group_name;
    private DisplayImageOptions options;
    private ImageView iv_group_img;
    private MemberSelectedAdapter selectedAdapter;
    private RecyclerView ry_select;
    /**
     * Members as returned by the server; setGroupMembers appends the action tiles to this list or
     * to a view of it.
     */
    private ArrayList<ContactData> mGroupMembers;
    /**
     * Conversation type from the intent, defaulting to 1; passed to message search and to history
     * clearing.
     */
    private int conversersationType;
    /**
     * Real members only, copied before the action tiles are added; this is the list sent to the
     * member, selection and add screens.
     */
    private ArrayList<ContactData> mContactData = new ArrayList<>();
    /**
     * True when the signed-in user's IM id equals the group creator; recomputed on each detail
     * load.
     */
    private boolean isGroupManager = false;
    /**
     * Name shown after the previous load; it starts empty so the first load never posts a rename
     * event.
     */
    private String mGroupName = "";
    /**
     * Mute state as last reported by the IM service; the next tap requests the opposite.
     */
    private boolean isSwich = false;
    /**
     * Cropped avatar kept until the server answers the save: on success it is shown again, on
     * failure the default icon replaces it.
     */
    private Bitmap saveBitmap;

    /**
     * EventBus key asking the conversation and group lists to refresh; this screen also closes on
     * it when no group name is attached.
     */
    public static final String REFRESH_CONVERSATION_AND_GROUPLIST = "REFRESH_CONVERSATION_AND_GROUPLIST";


    /**
     * A Handler built with no looper binds to the creating thread, and the activity is constructed
     * on the main thread, so results are handled there. msg.what is the request code given to each
     * source.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://设置群信息
                    // Avatar save result (request 1): failure shows the default icon and reloads
                    // details so the server's stored image is displayed if it has one.
                    if (((BaseResultModel) msg.obj).getCode() == HttpCodes.SUCCESS) {
                        iv_group_img.setImageBitmap(saveBitmap);
                        refresRoyunInfo();
                    } else {
                        iv_group_img.setImageResource(R.mipmap.icon_default);
                        getGroupDetail();
                    }
                    break;
                case 1001://获取群详情列表
                    setGroupDetail((GroupDetailResult) msg.obj);
                    break;
                case 1002:
                    // Exit result; a null result is ignored without any message.
                    BaseGroupSettingResult baseGroupSettingResult = (BaseGroupSettingResult) msg.obj;
                    if (baseGroupSettingResult != null && baseGroupSettingResult.getCode() == HttpCodes.SUCCESS) {

                        // Either result value counts as having left: chat screens and the lists
                        // are told to refresh and the screen closes, and only "02" also removes
                        // the IM conversation.
                        if ("01".equals(baseGroupSettingResult.getResult()) || "02".equals(baseGroupSettingResult.getResult())) {//退群/解散
                            EventBus.getDefault().post(new ChatEnvet(1));
                            EventBus.getDefault().post(new GroupSettingMessage(REFRESH_CONVERSATION_AND_GROUPLIST, teamId));
                            if ("02".equals(baseGroupSettingResult.getResult())) {
                                ImGhomeIMClient.Instant().getService(GIMConversationService.class).removeConversation(teamId);
                            }
                           finish();
                        }
                    } else if (baseGroupSettingResult != null) {
                        showToast(baseGroupSettingResult.getDesc(), baseGroupSettingResult.getCode());
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.group_setting_layout);
        setTitle("聊天设置");
        tb_tps = ((ToggleButton) findViewById(R.id.tb_tps));


        tv_group_name = (TextView) findViewById(R.id.tv_group_name);
        tv_member_num = (TextView) findViewById(R.id.tv_member_num);
        tv_update_group_name = (TextView) findViewById(R.id.tv_update_group_name);
        iv_group_img = findViewById(R.id.iv_group_img);
        // Only the creator can open the picker; isGroupManager stays false until details load, so
        // earlier taps do nothing.
        iv_group_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isGroupManager) {
                    return;
                }
                photoOnClick();

            }
        });


        ry_select = (RecyclerView) findViewById(R.id.ry_select);
    }

    @Override
    public void initData() {
        setImmersionBar(R.color.color_bg);
        // Avatar options: memory and disk caching, EXIF orientation honoured, and the default icon
        // while loading and on failure.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.mipmap.icon_default).showImageOnFail(R.mipmap.icon_default)
                .build();// 构建完成

        teamId = getIntent().getStringExtra("GroupId");
        conversersationType = getIntent().getIntExtra("conversersationType", 1);
        // Details arrive later in the handler as request 1001.
        getGroupDetail();
        // Guarded because greenrobot EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Reads the stored state once to set the initial toggle; muteType 1 means muted, anything
        // else unmuted, and topType is not used.
        ImGhomeIMClient.Instant().getService(GIMConversationService.class).isSettingImMuteOrTop(teamId,
                new GIMConversationService.IsMuteOrTopListener() {
                    @Override
                    public void muteOrTopListener(int muteType, int topType) {
                        if (muteType == 1) {
                            tb_tps.setChecked(true);
                            isSwich = true;
                        } else {
                            tb_tps.setChecked(false);
                            isSwich = false;
                        }
                    }
                });

        // Sends the opposite of isSwich (1 mutes, 0 unmutes) and then applies the state the
        // service reports, on the UI thread. For example, isSwich false sends 1, and a reply of 1
        // checks the toggle.
        tb_tps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImGhomeIMClient.Instant().getService(GIMConversationService.class).conversationSettingImMute(
                        teamId, !isSwich ? 1 : 0, new GIMConversationService.SettingImMuteListener() {
                            @Override
                            public void settingImMuteListener(final int intSwitch) {
                                GroupSettingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (intSwitch == 1) {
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

        // Opens message search for this conversation id and type.
        findViewById(R.id.seach_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupSettingActivity.this, CommentMessageSeachActivity.class);
                intent.putExtra("sessionId", teamId);
                intent.putExtra("type", conversersationType);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Boolean status) {
        if (status) {
            getGroupDetail();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GroupSettingMessage status) {
        if (TextUtils.isEmpty(status.getGroupName())) {
            if (REFRESH_CONVERSATION_AND_GROUPLIST.equals(status.getMessage())) {
                finish();
            }
        }

    }

    /**
     * Dispatches the detail request tagged 1001; mHandler passes the result to setGroupDetail.
     */
    private void getGroupDetail() {
        GroupDetailParamter paremter = new GroupDetailParamter();
        paremter.setGroupId(teamId);
        BraveLinApplication.Instance().dispatch(
                new GroupDetailSource(1001, mHandler, paremter));
    }

    public void setGroupDetail(GroupDetailResult model) {
        // Accepts a result only when it exists, reports success and carries group details; a
        // failed result shows its description and code, and a null one is ignored.
        if (model != null && model.getCode() == HttpCodes.SUCCESS && model.getResult().getGroupDetail() != null) {
            GroupDetailResult.ResultBean resultModel = model.getResult();
            mGroupDetail = resultModel.getGroupDetail();
            mGroupMembers = resultModel.getMemebers();

            // Cleared first so a reload replaces the member copy rather than adding to it. With no
            // member list the method stops here, and the name, avatar and strip keep their
            // previous values.
            mContactData.clear();
            if (mGroupMembers == null) {
                showToast("没有群成员");
                return;
            }
            mContactData.addAll(mGroupMembers);
            if (mGroupMembers != null) {
                tv_member_num.setText("共" + mGroupMembers.size() + "人");
            }


            // Posts only when a name was already shown and has changed; "A" then "B" posts "B",
            // while the first load from an empty name posts nothing.
            if (!TextUtils.isEmpty(mGroupName) && !mGroupName.equals(mGroupDetail.getName())) {
                EventBus.getDefault().post(new GroupSettingMessage(REFRESH_CONVERSATION_AND_GROUPLIST, teamId, mGroupDetail.getName()));
            }
            mGroupName = mGroupDetail.getName();
            tv_group_name.setText(mGroupName);

            // Must be set before setGroupMembers runs, since the strip's tiles and click handling
            // depend on it.
            isGroupManager = UserInstance.getInstance().getUserInfo().getSelfImId().equals(mGroupDetail.getCreater());
            if (!isGroupManager) {
                tv_update_group_name.setVisibility(View.GONE);
            } else {
                tv_update_group_name.setVisibility(View.VISIBLE);
            }


            // An empty image leaves whatever the view already shows.
            if (!TextUtils.isEmpty(model.getResult().getGroupDetail().getImage())) {
                ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(model.getResult().getGroupDetail().getImage()), iv_group_img, options);
            }
            setGroupMembers();
        } else if (model != null) {
            showToast(model.getDesc(), model.getCode());
        }
    }

    /**
     * Builds a horizontal strip: the first five members at most, then a ContactData(1) tile, then
     * a ContactData(2) tile for the creator. With 8 members, the creator sees 7 items and others
     * see 6.
     */
    private void setGroupMembers() {
        if (mGroupMembers == null) {
            mGroupMembers = new ArrayList<>();
        }

        List<ContactData> groupMembers = mGroupMembers;
        if (mGroupMembers.size() > 5) {
            groupMembers = mGroupMembers.subList(0, 5);
        }
        groupMembers.add(new ContactData(1));
        if (isGroupManager) groupMembers.add(new ContactData(2));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_select.setLayoutManager(mLayoutManager);
        selectedAdapter = new MemberSelectedAdapter(groupMembers, new OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Tiles are found by position from the end. With 7 creator items, position 6 opens
                // member selection and 5 opens adding; for others the last item opens adding.
                // Member avatars do nothing.
                int position = ry_select.getChildAdapterPosition(view);
                if (isGroupManager) {
                    if (position == selectedAdapter.getItemCount() - 1) {
                        Intent intent = new Intent(GroupSettingActivity.this, ChoiceGroupMemberActivity.class);
                        intent.putExtra("groupId", teamId);
                        intent.putExtra("groupMembers", mContactData);
                        startActivity(intent);
                    } else if (position == selectedAdapter.getItemCount() - 2) {
                        Intent intent = new Intent(GroupSettingActivity.this, OrganizationSelectActivity.class);
                        intent.putExtra("ADD_MEMBER", true);
                        intent.putExtra("groupId", teamId);
                        intent.putExtra("groupMembers", mContactData);
                        startActivity(intent);
                    }
                } else {
                    if (position == selectedAdapter.getItemCount() - 1) {
                        Intent intent = new Intent(GroupSettingActivity.this, OrganizationSelectActivity.class);
                        intent.putExtra("ADD_MEMBER", true);
                        intent.putExtra("groupId", teamId);
                        intent.putExtra("groupMembers", mContactData);
                        startActivity(intent);
                    }
                }
            }
        });
        ry_select.setAdapter(selectedAdapter);
    }

    public void OnGroupNameEditClick(View view) {
        // Starts the rename screen with the last loaded name; no result is awaited here.
        Intent intent = new Intent(GroupSettingActivity.this, GroupNameEditActivity.class);
        intent.putExtra("groupId", teamId);
        intent.putExtra("groupName", mGroupName);
        startActivity(intent);
    }

    public void onGroupMemberClick(View view) {
        // Ignored until details have loaded, since the creator id comes from mGroupDetail.
        if (mGroupDetail == null) {
            return;
        }

        Intent intent = new Intent(GroupSettingActivity.this, GroupMemberListActivity.class);
        intent.putExtra("groupMembers", mContactData);
        intent.putExtra("groupCreater", mGroupDetail.getCreater());
        startActivity(intent);
    }


    public void onClearHistoryClick(View view) {
        // After confirmation, only a clear state of 1 posts ChatEnvet(0); other states do nothing.
        new SweetAlertDialog(GroupSettingActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("确定要清空聊天记录吗？")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        //清空聊天记录通知列表更新最后一条
                        ImGhomeIMClient.Instant().getService(GIMConversationService.class)
                                .clearConversationLocalChatHistory(teamId, conversersationType, new GIMConversationService.ClearConversationListener() {
                                    @Override
                                    public void clearConversationListener(int clearState) {
                                        if (clearState == 1) {
                                            EventBus.getDefault().post(new ChatEnvet(0));

                                        }
                                    }
                                });


                    }
                }).setCancelText("取消").setConfirmText("确定").setBlueTheme(true)
                .show();

    }


    public void onExitClick(View view) {
        // The exit request is sent only from the dialog's confirm button.
        new SweetAlertDialog(GroupSettingActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("确定要退出这个群吗？")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        exitGroupChat();
                    }
                }).setCancelText("取消").setConfirmText("退出群聊").setBlueTheme(true)
                .show();

    }

    private void exitGroupChat() {
        ExitGroupParamter paremter = new ExitGroupParamter();
        paremter.setGroupId(teamId);
        // The current user's IM id is sent as both manager and self id; the reply returns as
        // request 1002.
        paremter.setManager(UserInstance.getInstance().getUserInfo().getSelfImId());
        paremter.setSelfImId(UserInstance.getInstance().getUserInfo().getSelfImId());
        BraveLinApplication.Instance().dispatch(
                new ExitGroupSource(1002, mHandler, paremter));
    }

    public void photoOnClick() {
        // Picker mode 0 with request code 100; onActivityResult continues the avatar flow.
        Intent intent = new Intent(this, PicSelectActivity.class);
        intent.putExtra("select_count_mode",0);
        startActivityForResult(intent, 100);
    }

    /**
     * Uploads the file at GROUP_HEADICON_PATH, the same path beginCrop writes to, and passes the
     * upload result to setUseImage.
     */
    private void uploadPic() {
        SelectPicModel model = new SelectPicModel();
        model.setPath(SystemConfig.GROUP_HEADICON_PATH);
        ArrayList<SelectPicModel> list = new ArrayList<>();
        list.add(model);
        BraveLinApplication.Instance().dispatch(
                new UploadImgSource(list, SystemConfig.USER, new BaseSource.HttpCallBack() {

                    @Override
                    public void onComplete(Object model) {
                        UploadImgResult rep = (UploadImgResult) model;
                        setUseImage(rep);
                    }
                }));


    }

    /**
     * Image string from the last upload, sent as the group's new image.
     */
    private String groupImg = "";

    /**
     * A null upload result still sends a save, with an empty image string; the reply comes back as
     * request 1.
     */
    private void setUseImage(UploadImgResult model) {
        if (model != null) {
            groupImg = model.getUploadStr();
        } else {
            groupImg = "";
        }
        GroupNameEditParamter paremter = new GroupNameEditParamter();
        paremter.setGroupId(teamId);
        paremter.setManager(UserInstance.getInstance().getUserInfo().getSelfImId());
        paremter.setSelfImId(UserInstance.getInstance().getUserInfo().getSelfImId());
        paremter.setImage(groupImg);
        BraveLinApplication.Instance().dispatch(
                new GroupNameEditSource(1, mHandler, paremter));
    }


    @Override
    protected void onDestroy() {
        // Unregisters so events stop reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two stages. Request 100 takes the first picked path and starts cropping; it
        // checks only that data exists, not the result code. A successful crop then decodes the
        // cropped file and saves it.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            ArrayList<String> pics = data.getStringArrayListExtra("picList");
            if (pics != null && pics.size() > 0)
                startCropPicture(Uri.fromFile(new File(pics.get(0))));
        }
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            handlePic(getPicBitmap());
        }
    }

    /**
     * BitmapFactory.decodeFile returns null for a missing or undecodable file, and handlePic then
     * stops.
     */
    private Bitmap getPicBitmap() {
        Bitmap cameraBitmap = null;
        try {
            cameraBitmap = BitmapFactory.decodeFile(SystemConfig.GROUP_HEADICON_PATH);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return cameraBitmap;
    }

    /**
     * Shows the crop at once and keeps it in saveBitmap for the handler, then starts the upload.
     */
    public void handlePic(Bitmap photo) {
        if (null == photo)
            return;
        saveBitmap = photo;
        iv_group_img.setImageBitmap(photo);
        uploadPic();

    }

    /**
     * A null uri starts nothing; otherwise cropping is launched from a new thread.
     */
    private void startCropPicture(final Uri uri) {
        if (uri != null) {
            new Thread() {
                @Override
                public void run() {
                    beginCrop(uri);
                }
            }.start();
        }
    }

    /**
     * Crops to a square written to GROUP_HEADICON_PATH; the result returns as Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(SystemConfig.GROUP_HEADICON_PATH));
        new Crop(source).output(destination).asSquare().start(this);
    }

    private void clearHistory() {


    }

    private void refresRoyunInfo() {


    }
}
