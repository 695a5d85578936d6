/*
 * Lets the user describe a rectification, attach up to five photos, and submit both. The photo
 * grid is backed by picList, which holds the chosen pictures plus one placeholder model that opens
 * the picker. onActivityResult rebuilds the list from the picker, and showPicList re-adds the
 * placeholder while fewer than five photos are present. Submitting first uploads the pictures
 * through UploadImgSource; its callback then sends the text, the mendId extra and the upload
 * string. The reply reaches handler, and on success two QualitycheckEvents are posted before the
 * screen closes.
 */
package com.bravelin.client.ui.qualitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.qualitycheck.model.QualityCheckProblemResult;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckChangeResultParamter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckEvent;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QualitycheckChangeResultActivity extends BaseActivity {

    private EditText et_content;
    private TextView tv_length;
    private TextView tv_all_length;
    private Button btn_submit;
    /**
     * Character limit as text, parsed for the input filter and the limit toast, and shown after
     * the counter.
     */
    private String number = "100";

    /**
     * 展示图片相关
     */
    private GridView showPicList;
    private PicShowAdapter picAdapter;
    private ArrayList<SelectPicModel> picList;
    /**
     * Placeholder of type 0 with an empty path that fills the last grid cell as the add button.
     * showPicList removes and re-adds it, so the same instance must be kept for remove to find it.
     */
    private SelectPicModel addPicModel;

    public static void actionStart(Activity context, String mendId) {
        Intent intent = new Intent(context, QualitycheckChangeResultActivity.class);
        intent.putExtra("mendId", mendId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.view_feed_back_pic);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_length = (TextView) findViewById(R.id.tv_length);
        tv_all_length = (TextView) findViewById(R.id.tv_all_length);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_all_length.setText("/" + number);
        et_content.setHint("请输入整改结果描述");
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(number))});
        et_content.addTextChangedListener(watcher);
        initPicView();

    }

    @Override
    public void initData() {
        setTitle("填写整改结果");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitButton();
            }
        });
    }


    private void initPicView() {
        showPicList = (GridView) findViewById(R.id.gv_pic_list);
        // Any cell tap opens the picker. "num" 5 matches the cap in showPicList, and
        // "default_list" passes the current paths so the picker opens with them.
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QualitycheckChangeResultActivity.this, PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                if (picList != null) {
                    intent.putExtra("num", 5);
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                }
                startActivityForResult(intent, 1);
            }
        });
        // The list starts with only the placeholder, so the first grid shows just the add cell.
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            if (picList != null) {
                // Clears every entry, placeholder included, before the list is rebuilt from the
                // picker's returned paths.
                picList.removeAll(picList);
            }
            ArrayList<String> selectPathList = data.getStringArrayListExtra("picList");
            for (String path : selectPathList) {
                // Type 1 marks a real picture, as opposed to the type 0 placeholder.
                picList.add(new SelectPicModel(1, path));
            }

            showPicList();
        }
    }

    private void showPicList() {

        LogUtil.e("showPicList：" + picList.size());
        // The placeholder is removed first so it is never listed twice and always ends up last.
        // For example, three photos give four cells (three plus the add cell); five photos give
        // five cells and no add cell.
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 5) {
            picList.add(addPicModel);
        }
        // A new adapter is built on every change, so the close listener has to be attached again
        // each time.
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close control carries its SelectPicModel as the view tag. Removing that
                // model and calling showPicList again brings back the add cell once the count
                // drops below five.
                SelectPicModel clickPicModel = (SelectPicModel) v.getTag();
                if (clickPicModel != null) {
                    picList.remove(clickPicModel);
                    showPicList();
                }
            }
        });
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tv_length.setText(s.length() + "");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Warns once the length reaches the limit; the LengthFilter keeps it from going past
            // 100.
            if (s.length() >= Integer.parseInt(number)) {
                showToast("输入字数达到上限！");

            }
        }
    };

    private void submitButton() {
        // An empty description stops the submit with a toast; pictures alone are not enough.
        if (et_content.getText() == null || TextUtils.isEmpty(et_content.getText())) {
            showToast("请输入整改结果描述");
        } else {
            loadingDialog.showDialog();
            // UploadImgSource receives the whole picList, placeholder included, along with
            // SystemConfig.WORKORDER. Its result is passed on to upLoadData in the callback.
            BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {
                @Override
                public void onComplete(Object uploadImgResult) {
                    // The loading dialog is closed when the upload completes, before the mend
                    // result request is sent.
                    QualitycheckChangeResultActivity.this.loadingDialog.closeDialog();

                    upLoadData((UploadImgResult) uploadImgResult);
                }
            }));

        }
    }


    /**
     * Builds the mend result from the mendId extra and the entered text; mendImage is set only
     * when the upload result is non-null. The 1 passed to EnjoyBaseSource pairs with case 1 in
     * handler.
     */
    private void upLoadData(UploadImgResult uploadImgResult) {
        QualitycheckChangeResultParamter paramter = new QualitycheckChangeResultParamter();
        paramter.setMendId(getIntent().getStringExtra("mendId"));
        paramter.setMendResult(et_content.getText().toString());
        if (uploadImgResult != null) {
            paramter.setMendImage(uploadImgResult.getUploadStr());
        }
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1,
                handler, paramter, QualityCheckProblemResult.class));
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDataResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };


    private void initDataResult(BaseResultModel result) {
        loadingDialog.closeDialog();

        if (HttpCodes.SUCCESS == result.getCode()) {
            // Two events are posted. The first uses the same tag QualityCheckChangeDetailActivity
            // posts after an audit, and the second uses "QualitycheckFinsh".
            EventBus.getDefault().post(new QualitycheckEvent("QualitycheckChangeResultActivity"));
            EventBus.getDefault().post(new QualitycheckEvent("QualitycheckFinsh"));
            finish();

        } else {

            showToast(result.getDesc(), result.getCode());
        }

    }
}
