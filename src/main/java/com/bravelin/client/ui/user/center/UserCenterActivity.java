/*
 * Shows the signed-in user's profile from UserInstance and lets the user change their sex and
 * avatar directly on this screen, while the other edits open separate screens. Every field is
 * re-read and redrawn in initData, which runs again on each onResume. A sex change goes from the
 * popup, to a UserModifySource dispatched with id 1, to myHandler, to initModifyUserInfoResult. An
 * avatar change goes from the picker (request 100), to a crop into
 * SystemConfig.SDCARD_HEADICON_PATH, to onActivityResult, handlePic and UploadImgSource, then
 * setUseImage dispatches a UserModifySource with id 2 that is answered in uploadHandler. The
 * fields sexString, saveBitmap and oldImageUrl carry values from each request to its reply.
 */
package com.bravelin.client.ui.user.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.view.crop.Crop;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.UserModifySource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.user.UserModifyParamter;
import com.bravelin.client.model.user.UserModifyResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.user.SetPassWordActivity;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ToastUtil;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class UserCenterActivity extends BaseActivity {
    private TextView tv_user_sex, tv_user_signature, tv_user_phone, tv_user_authentication, tv_user_jobsname, tv_user_firmname, tv_user_weixin, tv_user_mail, tv_user_hobby;
    private CircleImageView img_user_photo;
    private UserInfo userInfo;
    /**
     * Created on the first sex tap and reused on later taps; each popup option, the cancel button
     * and the backdrop dismiss it.
     */
    private PopupWindow window;

    /**
     * Set to true for status "01" (in review) and "02" (verified), and false for every other
     * status; recomputed on every initData.
     */
    private boolean isVerifingOrVerify;

    /**
     * Answers the sex popup's request: it only reacts to what 1, the id that popupwdClickListener
     * passes to UserModifySource, and closes the loading dialog that the listener opened.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                loadingDialog.closeDialog();
                UserModifyResult result = (UserModifyResult) msg.obj;
                initModifyUserInfoResult(result);
            }
        }
    };

    /**
     * Holds the chosen sex code ("m" or "f") from dispatch until the reply, so
     * initModifyUserInfoResult applies it to userInfo only if the server accepts it.
     */
    private String sexString;
    /**
     * Both options dismiss the popup, record the code, show loading and dispatch the change; the
     * cancel button and the backdrop layout fall to default and only dismiss.
     */
    View.OnClickListener popupwdClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A fresh parameter is built on every click and carries only the sex, so no other
            // profile field is sent.
            UserModifyParamter paramter = new UserModifyParamter();
            switch (v.getId()) {
                case R.id.tv_popwindow_selectIdentityCard_Item1:
                    window.dismiss();
                    paramter.setSex("m");
                    sexString = "m";
                    loadingDialog.show();
                    BraveLinApplication.Instance().dispatch(new UserModifySource(1, myHandler, paramter));
                    break;
                case R.id.tv_popwindow_selectIdentityCard_Item2:
                    window.dismiss();
                    sexString = "f";
                    paramter.setSex("f");
                    loadingDialog.show();
                    BraveLinApplication.Instance().dispatch(new UserModifySource(1, myHandler, paramter));
                    break;

                default:
                    window.dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_center);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_titlebar_left).setVisibility(View.GONE);
        img_user_photo = findViewById(R.id.img_user_photo);
        tv_user_sex = findViewById(R.id.tv_user_sex);
        tv_user_signature = findViewById(R.id.tv_user_signature);
        tv_user_phone = findViewById(R.id.tv_user_phone);
        tv_user_authentication = findViewById(R.id.tv_user_authentication);
        tv_user_jobsname = findViewById(R.id.tv_user_jobsname);
        tv_user_firmname = findViewById(R.id.tv_user_firmname);
        tv_user_weixin = findViewById(R.id.tv_user_weixin);
        tv_user_mail = findViewById(R.id.tv_user_mail);
        tv_user_hobby = findViewById(R.id.tv_user_hobby);
    }

    @Override
    public void initData() {
        // Runs again from onResume, so values edited in other screens appear when the user comes
        // back; empty fields show "未填写" (not filled).
        setTitle("个人信息");
        userInfo = UserInstance.getInstance().getUserInfo();
        tv_user_signature.setText(TextUtils.isEmpty(userInfo.getIndividualSign()) ? "未填写" : userInfo.getIndividualSign());
        // Keeps the first three digits and everything from index 7 on, for example "13812345678"
        // becomes "138****5678". A number shorter than 7 characters is shown unmasked.
        tv_user_phone.setText(userInfo.getMobile().length() < 7 ? userInfo.getMobile() : userInfo.getMobile().substring(0, 3) + "****" + userInfo.getMobile().substring(7, userInfo.getMobile().length()));
        tv_user_firmname.setText(TextUtils.isEmpty(userInfo.getCompanyName())?"未填写":userInfo.getCompanyName());
        //性别
        if (!TextUtils.isEmpty(userInfo.getSex()) && userInfo.getSex().equals("f")) {
            tv_user_sex.setText("女");
        } else if (!TextUtils.isEmpty(userInfo.getSex()) && userInfo.getSex().equals("m")) {
            tv_user_sex.setText("男");
        } else {
            tv_user_sex.setText("未设置");
        }

        tv_user_weixin.setText(TextUtils.isEmpty(userInfo.getWxid())?"未填写":userInfo.getWxid());
        tv_user_mail.setText(TextUtils.isEmpty(userInfo.getEmail())?"未填写":userInfo.getEmail());
        tv_user_hobby.setText(TextUtils.isEmpty(userInfo.getSpecialty())?"未填写":userInfo.getSpecialty());
        // The star icon is sized from the dimension resources and attached beside the phone number
        // only further down, for verified status "02".
        Drawable drawable = getResources().getDrawable(R.mipmap.xinxin);
        drawable.setBounds(0, 0, this.getResources().getDimensionPixelSize(R.dimen.star_size_width), this.getResources().getDimensionPixelSize(R.dimen.star_size_height));

        // The avatar is only loaded when a URL exists; with an empty URL the view keeps whatever
        // image it already shows. The listener callbacks are empty.
        if (!TextUtils.isEmpty(userInfo.getImageUrl())) {
            ImageLoader.getInstance().displayImage(ServerConfig.fixHouseTypeImgUrl(userInfo.getImageUrl()), img_user_photo, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
        // getStatus must be non-null here, because equals is called on it. The codes map to: "00"
        // deleted, "01" in review, "02" verified, "03" verification failed, anything else not
        // verified.
        if (userInfo.getStatus().equals("00")) {
            tv_user_authentication.setText("已删除");
            isVerifingOrVerify = false;
        } else if (userInfo.getStatus().equals("01")) {
            tv_user_authentication.setText("认证中");
            isVerifingOrVerify = true;
        } else if (userInfo.getStatus().equals("02")) {
            tv_user_authentication.setText("已认证");
            isVerifingOrVerify = true;
        } else if (userInfo.getStatus().equals("03")) {
            tv_user_authentication.setText("认证失败");
            isVerifingOrVerify = false;
        } else {
            tv_user_authentication.setText("未认证");
            isVerifingOrVerify = false;
        }
        tv_user_jobsname.setText(!TextUtils.isEmpty(userInfo.getPositionName())? userInfo.getPositionName():"未填写");
        // Reads the status from UserInstance again instead of from the local userInfo; only "02"
        // shows the star.
        if(UserInstance.getInstance().getUserInfo().getStatus().equals("02")){
            tv_user_phone.setCompoundDrawables(null, null, drawable, null);
        }else{
            tv_user_phone.setCompoundDrawables(null, null, null, null);
        }
        MobclickAgent.onEvent(this, "PersonalData_Enter");
    }

    /**
     * Inflates the popup layout on each call and shows the window at the bottom of the window that
     * holds v. It is focusable and has a transparent background, so Back and outside touches can
     * close it.
     */
    private void showPopwindow(View v) {

        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_popwindow_selectidentitycard, null);
        if (window == null)
            window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        window.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x00000000);

        window.setBackgroundDrawable(dw);

        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        TextView item1 = (TextView) view.findViewById(R.id.tv_popwindow_selectIdentityCard_Item1);
        TextView item2 = (TextView) view.findViewById(R.id.tv_popwindow_selectIdentityCard_Item2);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // The root layout is wired to the same listener, whose default branch dismisses, so
        // tapping the backdrop closes the popup without a change.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        item1.setOnClickListener(popupwdClickListener);
        item2.setOnClickListener(popupwdClickListener);
        cancel.setOnClickListener(popupwdClickListener);
        parent.setOnClickListener(popupwdClickListener);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * The picker result comes back in onActivityResult under request code 100, where only the
     * first returned path is cropped.
     */
    public void UserPhotoOnClick(View view) {
        Intent intent = new Intent(this, PicSelectActivity.class);
        intent.putExtra("select_count_mode", 0);
        this.startActivityForResult(intent, 100);
    }

    public void UserSexOnClick(View view) {
        showPopwindow(view);
    }

    public void UserQRCodeOnClick(View view) {
        MobclickAgent.onEvent(this, "PersonalData_QR");
        Intent intent = new Intent(this, UserQRCodeActivity.class);
        startActivity(intent);
    }

    /**
     * SignatureActivity serves the signature, hobby and e-mail editors, which differ by the
     * "field" extra and by maxInputNum (200, 50 and 30 characters).
     */
    public void UserSignatureOnClick(View view) {
        Intent intent = new Intent(this, SignatureActivity.class);
        intent.putExtra("title", "个性签名");
        intent.putExtra("maxInputNum", 200);
        intent.putExtra("hint", "请输入您（管家）对业主展示的个性化签名，非管家岗位可以不输入");
        intent.putExtra("field", "UserSignature");
        startActivity(intent);
    }

    public void onHobbyClick(View view) {
        Intent intent = new Intent(this, SignatureActivity.class);
        intent.putExtra("title", "兴趣爱好");
        intent.putExtra("maxInputNum", 50);
        intent.putExtra("hint", "请输入兴趣爱好，多个兴趣爱好之间用分号分隔");
        intent.putExtra("field", "UserHobby");
        startActivity(intent);
    }

    public void onEmailClick(View view) {
        Intent intent = new Intent(this, SignatureActivity.class);
        intent.putExtra("title", "E-mail");
        intent.putExtra("maxInputNum", 30);
        intent.putExtra("hint", "请输入E-mail地址");
        intent.putExtra("field", "UserEmail");
        startActivity(intent);
    }

    /**
     * The phone-change screen only opens for verified users (status "02"); for any other status
     * the tap does nothing.
     */
    public void UserPhoneOnClick(View view) {
        if(UserInstance.getInstance().getUserInfo().getStatus().equals("02")){
            MobclickAgent.onEvent(this, "PersonalData_Phone");
            Intent intent = new Intent(this, ChangePhoneActivity.class);
            intent.putExtra("PHONE", userInfo.getMobile());
            startActivity(intent);
        }
    }

    /**
     * With failed status "03", the form opens for a result with request code 10 and the
     * isGotoCenterActivity flag. A result code of 11 then makes onActivityResult finish this
     * screen.
     */
    public void UserAuthenticationOnClick(View view) {
        if(UserInstance.getInstance().getUserInfo().getStatus().equals("03")){
            startActivityForResult(new Intent(this, InputPersionInfoMvpActivity.class).putExtra("isGotoCenterActivity", true), 10);
        }else{
            startActivity(new Intent(this, InputPersionInfoMvpActivity.class));
        }
    }

    public void UserPassWrodOnClick(View view) {
        startActivity(new Intent(this, SetPassWordActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker result: the "picList" extra is read and only its first path is passed to the
        // cropper; a null or empty list does nothing.
        if (requestCode == 100 && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("picList");
            if (result != null && result.size() > 0) {
                Uri imageUri = null;
                imageUri = Uri.fromFile(new File(result.get(0)));
                startCropPicture(imageUri);
            }
        }
        // Accepts the crop reply under either request code. On RESULT_OK it decodes the file that
        // beginCrop told the cropper to write.
        if (requestCode == FROM_CAMERA_CROP || requestCode == Crop.REQUEST_CROP) {
            //handle crop picture result
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = getPicBitmap();
                handlePic(bitmap);
            }
        }
        // Checked for every request code, so any launched screen that returns 11 also closes this
        // activity.
        if(resultCode==11){
            finish();
        }
    }

    public final int FROM_CAMERA_CROP = 12288;
    private Bitmap saveBitmap;
    private String oldImageUrl;

    /**
     * A null bitmap, which is what getPicBitmap returns when decoding fails, is ignored. Otherwise
     * the preview is shown at once and kept in saveBitmap so uploadHandler can show it again after
     * the server confirms.
     */
    public void handlePic(final Bitmap bitmap) {
        if (bitmap == null)
            return;

        saveBitmap = bitmap;
        loadingDialog.showDialog();
        img_user_photo.setImageBitmap(saveBitmap);
        this.uploadPic();

    }

    /**
     * Uploads the cropped file at SDCARD_HEADICON_PATH, not the in-memory bitmap. A null callback
     * result counts as failure: the dialog closes, the avatar from the stored URL is reloaded and
     * a retry toast is shown.
     */
    private void uploadPic() {
        SelectPicModel picModel = new SelectPicModel();
        picModel.setPath(SystemConfig.SDCARD_HEADICON_PATH);

        ArrayList<SelectPicModel> imageLists = new ArrayList<>();
        imageLists.add(picModel);
        BraveLinApplication.Instance().dispatch(new UploadImgSource(imageLists, SystemConfig.USER, true, new BaseSource.HttpCallBack() {
            @Override
            public void onComplete(Object o) {
                if (o != null) {
                    UploadImgResult result = (UploadImgResult) o;
                    setUseImage(result);
                } else {
                    loadingDialog.closeDialog();
                    restoreUserPhoto();
                    ToastUtil.showToast("上传头像失败，请重试");
                }
            }

        }));
    }

    /**
     * Answers the avatar URL update sent with id 2 from setUseImage. On failure it puts
     * oldImageUrl back into userInfo and reloads that image. On success it pushes the new avatar
     * to the IM user info.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {

                loadingDialog.closeDialog();
                UserModifyResult result = (UserModifyResult) msg.obj;
                if (result.getCode() != HttpCodes.SUCCESS) {
                    userInfo.setImageUrl(oldImageUrl);
                    restoreUserPhoto();
                    showToast(result.getDesc(), result.getCode());
                    return;
                }
                img_user_photo.setImageBitmap(saveBitmap);
                // push the updated avatar to the IM user info
                ImUserInfo imUserInfo = new ImUserInfo();
                // The IM user id is the numeric user id turned into a string by concatenating it
                // with an empty string.
                imUserInfo.setUserId(userInfo.getUserId() + "");
                imUserInfo.setSessionId(userInfo.getSelfImId());
                imUserInfo.setName(userInfo.getName());
                imUserInfo.setHeadImg(userInfo.getImageUrl());
                ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).putInfoData(imUserInfo, new GIMInfoDataService.PutInfoDataListener() {
                    @Override
                    public void putInfoDataListener(boolean isSuccess) {

                    }
                });
                refresRoyunInfo();
            }
        }
    };

    private void refresRoyunInfo() {

    }

    /**
     * Reloads the avatar from the URL currently in userInfo; when that URL is empty, the cropped
     * preview stays in the view.
     */
    private void restoreUserPhoto() {
        if (!TextUtils.isEmpty(userInfo.getImageUrl())) {
            ImageLoader.getInstance().displayImage(ServerConfig.fixHouseTypeImgUrl(userInfo.getImageUrl()), img_user_photo);
        }
    }


    /**
     * Saves the current URL in oldImageUrl before replacing it with the uploaded one, so
     * uploadHandler can roll back if the profile update is rejected.
     */
    private void setUseImage(UploadImgResult result) {
        if (result != null) {
            oldImageUrl = userInfo.getImageUrl();
            userInfo.setImageUrl(result.getUploadStr());
        }
        UserModifyParamter paramter = new UserModifyParamter();
        paramter.setImageUrl(result.getUploadStr());
        BraveLinApplication.Instance().dispatch(new UserModifySource(2, uploadHandler, paramter));
    }

    /**
     * decodeFile returns null when the file is missing or cannot be decoded, and handlePic then
     * does nothing; the catch also turns a thrown error into null.
     */
    private Bitmap getPicBitmap() {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(SystemConfig.SDCARD_HEADICON_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * beginCrop is started on a new worker thread; a null Uri does nothing.
     */
    private void startCropPicture(final Uri imageUri) {
        if (imageUri != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    beginCrop(imageUri);
                }
            }).start();
        }
    }

    /**
     * crop picture
     */
    private void beginCrop(Uri source) {
        // The crop output goes to the same fixed path that getPicBitmap and uploadPic read, so
        // each new avatar overwrites the previous file; asSquare asks for a square crop.
        Uri outputUri = Uri.fromFile(new File(SystemConfig.SDCARD_HEADICON_PATH));
        new Crop(source).output(outputUri).asSquare().start(this);
    }

    /**
     * On success the chosen code is stored in userInfo and the label updated: "m" shows "男", and
     * any other value shows "女". On failure the label and userInfo stay unchanged and the server's
     * message and code are shown.
     */
    private void initModifyUserInfoResult(UserModifyResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            userInfo.setSex(sexString);
            if (sexString.equals("m")) {
                tv_user_sex.setText("男");
            } else {
                tv_user_sex.setText("女");
            }

        } else {
            showToast(result.getDesc(), result.getCode());
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // initData is called here so the whole profile is re-read whenever this screen comes back
        // to the front. The analytics page start here pairs with the page end in onPause.
        super.onResume();
        initData();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
