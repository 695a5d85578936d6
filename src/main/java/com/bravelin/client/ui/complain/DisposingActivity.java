/*
 * Screen for writing a complaint-handling record: text of at least ten characters plus optional
 * images. initView sets up the title bar, reads the mode and hint from the Intent and installs
 * listeners, and initData prefills text and images when editing. Picked images land in imgs as a
 * comma-joined string. On the right button, a string with local paths is uploaded first and
 * replaced by the returned URLs. jump then either posts the record (index 0) or returns text and
 * images to the caller, while keyboard callbacks shrink rlRarent by the keyboard height.
 */
package com.bravelin.client.ui.complain;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.complain.adapter.ImageAdapter;
import com.bravelin.client.ui.complain.model.AddOrEditDisposeParam;
import com.bravelin.client.ui.complain.view.ImageList;
import com.bravelin.client.util.ClickUtils;
import com.bravelin.client.util.SoftKeyBoardListener;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ToastUtil;
import com.bravelin.client.util.ossimg.UploadImgSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉处理
 */
public class DisposingActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.image_list)
    ImageList imageList;
    @BindView(R.id.tv_add_img)
    TextView tvAddImg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.ll_rootlayout)
    RelativeLayout llRootlayout;

    /**
     * Both ids are read in initData and sent to the server only in add mode.
     */
    private String complaintId; //投诉id
    private String contentId;   //详情id

    /**
     * Taken from the first keyboardShow only; later shows reuse this value.
     */
    private int keyboardHeight = 0;   //键盘高度
    /**
     * Measured once at the first layout pass and restored as the full height whenever the keyboard
     * hides.
     */
    private int parentHeight;      //父view初始高度
    private int screenHeight;      //屏幕高度
    @BindView(R.id.rl_rarent)
    RelativeLayout rlRarent;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Any value other than 0 skips the request and returns the edit through setResult.
     */
    private int index;//1 编辑 0-添加
    /**
     * Only echoed back in the result Intent.
     */
    private int pos;
    @BindView(R.id.tv_measure)
    TextView tvMeasure;

    @Override
    public void initView() {
        // The content view has to be set before ButterKnife.bind, which looks the bound views up
        // in it.
        setContentView(R.layout.activity_disposing);
        ButterKnife.bind(this);

        llRootlayout.setBackgroundColor(0XFFFFFFFF);//设置状态栏颜色
        tvTitle.setTextColor(0XFF262930);
        btnBack.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("完成");
        btnRight.setTextColor(0XFF226FFF);

        String title = getIntent().getStringExtra("title");
        // A missing extra defaults to 0, which selects add mode.
        index = getIntent().getIntExtra("index", 0);
        pos = getIntent().getIntExtra("pos", 0);
        String desc = getIntent().getStringExtra("desc");
        etContent.setHint(desc);
        tvMeasure.setVisibility(View.GONE);
        setTitle(title);

        initListenner();

    }


    /**
     * Registers the keyboard callbacks, the one-time height measurement and the submit handler;
     * the callbacks depend on parentHeight, which the layout listener sets.
     */
    private void initListenner() {

        //键盘监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (keyboardHeight == 0) {
                    keyboardHeight = height;
                }
                //重新调整父view的高度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlRarent.getLayoutParams();
                // With parentHeight 1600 and keyboard 700 the container becomes 900 pixels, so it
                // ends at the top of the keyboard.
                params.height = parentHeight - keyboardHeight;
                rlRarent.setLayoutParams(params);
                // The parent is asked to lay out again so the changed height takes effect.
                llParent.requestLayout();
            }

            @Override
            public void keyBoardHide(int height) {
                //重新调整父view的高度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlRarent.getLayoutParams();
                params.height = parentHeight;
                rlRarent.setLayoutParams(params);
                llParent.requestLayout();
            }
        });

        //获取父view高度
        rlRarent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the height is taken only from the first layout, before the
                // keyboard alters it.
                rlRarent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                parentHeight = rlRarent.getMeasuredHeight();
                screenHeight = DeviceUtils.getScreenHeight(DisposingActivity.this);
            }
        });

        //点击完成
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission proceeds only when ClickUtils.isFastClick() returns true; otherwise
                // the click is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText())) {
                    ToastUtil.showToast("请输入内容");
                    return;
                }
                // Length counts characters, so nine Chinese characters are rejected and ten pass.
                if (etContent.getText().length() < 10) {
                    ToastUtil.showToast("请输入最少十个字");
                    return;
                }
                //含本地图片时先上传
                if (imgs.contains("storage")) {
                    uploadPic();
                } else {
                    jump();
                }

            }
        });


    }

    private void jump() {
        if (index==0){
            addOrEditDispose();
        }else{
            // Edit mode sends no request; the text, images and pos go back to the caller.
            Intent intent=new Intent(this,DisposeActivity.class);
            intent.putExtra("imgUrl",imgs);
            intent.putExtra("pos",pos);
            intent.putExtra("content",etContent.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    private void addOrEditDispose() {

        AddOrEditDisposeParam param=new AddOrEditDisposeParam();
        param.setComplaintId(complaintId);
        param.setContent(etContent.getText().toString());
        param.setImgUrl(imgs);
        param.setContentId(contentId);
        // Success closes the screen; onFailed does nothing, so the user stays here with the input
        // intact.
        doPost("workorder/complaintDeal/record.do", param, true, BaseResultModel.class, new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
            @Override
            public void onSucceed(BaseResultModel model) {
                finish();
            }

            @Override
            public void onFailed(BaseResultModel model) {
            }
        });


    }

    @Override
    public void initData() {
        complaintId = getIntent().getStringExtra("complaintId");//投诉id
        contentId = getIntent().getStringExtra("contentId");//处理详情id

        // Prefilled only when present, so add mode opens with an empty field and imgs stays "".
        String content = getIntent().getStringExtra("content");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            imageList.init(imgUrl, 5, true, false, 30, 20);
            // After a deletion the adapter reports the remaining string, which replaces imgs so
            // the submitted list matches what is shown.
            imageList.setListenner(new ImageAdapter.ImageListenner() {
                @Override
                public void del(String imgs) {
                    DisposingActivity.this.imgs = imgs;
                }
            });
            imgs = imgUrl;
        }
    }

    /**
     * Comma-separated; holds local paths after picking and server URLs after upload or prefill.
     */
    String imgs = "";//图片url

    @OnClick({R.id.tv_add_img, R.id.tv_measure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_img:
                Intent intent = new Intent(this, PicSelectActivity.class);
                intent.putExtra("select_count_mode", 1);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the result is used whenever data is present.
        if (requestCode == 100 && data != null) {
            List<String> selectList = data.getStringArrayListExtra("picList");
            if (selectList != null && selectList.size() > 0) {

                // A new pick replaces the previous selection, e.g. ["a.jpg", "b.jpg"] becomes
                // "a.jpg,b.jpg".
                imgs = "";
                for (int i = 0; i < selectList.size(); i++) {
                    if (i == 0) {
                        imgs += selectList.get(i);
                    } else {
                        imgs += "," + selectList.get(i);
                    }
                }
                // Same arguments as in initData, and the delete listener is registered again for
                // the new list.
                imageList.init(imgs, 5, true, false, 30, 20);
                imageList.setListenner(new ImageAdapter.ImageListenner() {
                    @Override
                    public void del(String imgs) {
                        DisposingActivity.this.imgs = imgs;
                    }
                });
            }
        }
    }

    private void uploadPic() {
        if (TextUtils.isEmpty(imgs)) {
            return;
        }
        // Each comma-separated entry becomes one SelectPicModel path in the same order.
        String[] str = imgs.split(","); //按逗号切割字符串
        if (str == null || str.length == 0) {
            return;
        }
        ArrayList<SelectPicModel> list = new ArrayList<>();
        for (String string : str) {
            SelectPicModel model = new SelectPicModel();
            model.setPath(string);
            list.add(model);
        }
        loadingDialog.showDialog();
        BraveLinApplication.Instance().dispatch(
                new UploadImgSource(list, SystemConfig.COMPLAIN,//投诉图片目录
                        new BaseSource.HttpCallBack() {

                            @Override
                            public void onComplete(Object result) {
                                // The dialog closes whatever the result; a null result ends here
                                // without calling jump.
                                loadingDialog.closeDialog();
                                if (null != result) {
                                    // 上传完成
                                    UploadImgResult upResult = (UploadImgResult) result;

                                    if (upResult != null && upResult.getResult() != null) {

                                        // The returned URLs replace the local paths and are joined
                                        // with commas the same way as a pick.
                                        imgs = "";
                                        for (int i = 0; i < upResult.getResult().size(); i++) {
                                            if (i == 0) {
                                                imgs += upResult.getResult().get(i);
                                            } else {
                                                imgs += "," + upResult.getResult().get(i);
                                            }
                                        }
                                        // jump runs only after a successful upload, so the request
                                        // or result always carries uploaded URLs.
                                        jump();
                                    }

                                }
                            }
                        }));

    }
    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }

}
