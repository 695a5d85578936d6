/*
 * Lets the user write an update for a customer log entry, attach pictures and submit it. initData
 * reads the parent record id and project code from the launching intent and builds the picture
 * grid; tapping any grid cell opens the picture picker, whose reply replaces picList, and
 * showPicList then rebuilds the grid. On submit the pictures are uploaded first, and the upload
 * callback passes its result to submitContent, which posts the update. The reply comes back
 * through handler with what code 1; on success the screen sets result code 10000 and finishes, so
 * the caller can reload.
 */
package com.bravelin.client.ui.customerlog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.customerlog.CustomerLogAddParamter;
import com.bravelin.client.model.customerlog.CustomerLogAddResult;
import com.bravelin.client.model.customerlog.CustomerLogAddSource;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.util.ArrayList;

/**
 * 功能： 客户日志更新页面
 */
public class CustomerLogAddUpdateActivity extends BaseActivity {
    /**
     * Pictures shown in the grid, with addPicModel as the last item while there is room for more;
     * at submit the whole list, placeholder included, is handed to the upload.
     */
    private ArrayList<SelectPicModel> picList;

    private GridView showPicList;
    private PicShowAdapter picAdapter;
    /**
     * Placeholder for the "add picture" cell; the same instance is kept so
     * picList.remove(addPicModel) can find it again.
     */
    private SelectPicModel addPicModel;
    private EditText et_contents;
    private String currentUploadPath;
    /**
     * Text captured at submit; submitContent reads it later, after the upload callback returns.
     */
    private String content;

    /**
     * Id of the entry being updated and its project, both read from the launching intent and sent
     * unchanged with the add request.
     */
    private String parentRecordId;
    private String projectCode;

    @Override
    public void initView() {
        setContentView(R.layout.customer_log_add_update_layout);
        showPicList = (GridView) findViewById(R.id.showaccomplish);
        et_contents = (EditText)findViewById(R.id.et_content);
    }

    @Override
    public void initData() {
        setTitle("日志更新");

        parentRecordId = getIntent().getStringExtra("parentRecordId");
        projectCode = getIntent().getStringExtra("projectCode");
        showAccomplish();
    }

    public void showAccomplish() {
        final Intent intent = new Intent(this, PicSelectActivity.class);
        showPicList = (GridView) findViewById(R.id.showaccomplish);
        //获取默认显示图片
        picList = new ArrayList<>();
        // Type 0 marks the placeholder, while picked images are stored as type 1 in
        // onActivityResult.
        addPicModel = new SelectPicModel(0, "");
        picList.add(addPicModel);

        picAdapter = new PicShowAdapter(CustomerLogAddUpdateActivity.this, picList);
        showPicList.setAdapter(picAdapter);

        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The same Intent object is reused on every tap, so each tap overwrites the extras
                // from earlier taps with the current selection.
                intent.putExtra("isBluetheme", true);
                if (picList != null) {
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                }

                // Request code 1 is the code onActivityResult checks for the picker's reply.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Moves the placeholder to the end, or drops it once nine pictures are listed: 3 pictures give
     * 4 cells, 9 pictures give 9 cells. A new adapter is built each time, so the close listener
     * must be attached again.
     */
    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());

        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        picAdapter = new PicShowAdapter(CustomerLogAddUpdateActivity.this, picList);
        showPicList.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button's tag carries the model of its cell; removing it and redrawing
                // brings the placeholder back if it was dropped at nine.
                SelectPicModel selectPicModel = (SelectPicModel) v.getTag();
                if (selectPicModel != null) {
                    picList.remove(selectPicModel);
                    showPicList();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's reply with data is handled; the returned paths replace the old
        // selection instead of adding to it.
        if (requestCode == 1 && data != null) {
            if (picList != null) {
                // Removing all of the list from itself empties it, placeholder included;
                // showPicList adds the placeholder back.
                picList.removeAll(picList);
            }
            ArrayList<String> resultList = data.getStringArrayListExtra("picList");
            for (String item : resultList) {
                picList.add(new SelectPicModel(1, item));
            }

            showPicList();

        }
    }

    // 点击提交跟进
    public void onSubmitClick(View view) {
        content = et_contents.getText().toString();
        // Content shorter than five characters is rejected before any network work starts.
        if(content.length()<5){
            showToast("日志更新不能少于5字");
            return;
        }
        // This dialog is closed only in initCustomerAddResult, once the add request answers.
        loadingDialog.showDialog();
        // The update is posted only from the upload callback, so it cannot go out before the
        // pictures have been handled.
        BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.USER, new BaseSource.HttpCallBack() {
            @Override
            public void onComplete(Object Json) {
                UploadImgResult result = (UploadImgResult) Json;
                submitContent(result);
            }
        }));
    }

    /**
     * The image field is set only when an upload result exists, so a null result posts text only.
     * The reply is routed to handler with what code 1.
     */
    private void submitContent(UploadImgResult uploadImgResult) {
        CustomerLogAddParamter paramter = new CustomerLogAddParamter();

        if(uploadImgResult!=null) {
            paramter.setImgUrl(uploadImgResult.getUploadStr());
        }
        paramter.setContent(content);
        paramter.setParentRecordId(parentRecordId);
        paramter.setProjectCode(projectCode);
        BraveLinApplication.Instance().dispatch(new CustomerLogAddSource(1,handler, paramter));
    }

    /**
     * Only what code 1, the code given to CustomerLogAddSource, is handled.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initCustomerAddResult((CustomerLogAddResult)msg.obj);
                    break;
            }
        }
    };

    /**
     * Success sets result code 10000, which CustomerLogDetailActivity waits for before reloading,
     * and then closes the screen; any other code shows the server's description and leaves the
     * user on the page to try again.
     */
    protected void initCustomerAddResult(CustomerLogAddResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            setResult(10000);
            showToast("更新成功");
            finish();
        } else {
            showToast(result.getDesc(),result.getCode());
        }
    }
}
