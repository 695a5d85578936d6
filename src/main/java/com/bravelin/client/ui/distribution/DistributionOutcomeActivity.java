/*
 * Records the outcome of a delivery order in one of two modes, chosen by the "stutas" extra. With
 * "03" it shows a reason form, and that text is sent as status "03" without images. In the other
 * mode it shows a result form with a picture grid, uploads the chosen pictures first, and then
 * sends status "04" with the uploaded image string. Both paths go through submitContent, whose
 * reply arrives on mHandler and closes the screen with result code 100 on success. The grid keeps
 * a placeholder add tile at its end while fewer than nine pictures are chosen.
 */
package com.bravelin.client.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.distribution.DistributionOutcomeParamter;
import com.bravelin.client.model.distribution.DistributionOutcomeResult;
import com.bravelin.client.model.distribution.DistributionOutcomeSource;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DistributionOutcomeActivity extends BaseActivity {
    /**
     * Placeholder entry with type 0 and an empty path, shown as the add tile. It is removed and
     * added back around each rebuild of the grid.
     */
    private SelectPicModel addPicModel;
    private String content;
    private String currentUploadPath;
    private EditText et_conten_pulish;
    private EditText et_content;
    private InputMethodManager imm;
    private LinearLayout ll_first;
    private LinearLayout ll_tow;
    private String orderNo;
    private PicShowAdapter picAdapter;
    private ArrayList<SelectPicModel> picList;
    private GridView showPicList;
    private TextView tv_feedback_length;
    private TextWatcher watcher;
    /**
     * Receives the outcome reply, created with what 1 in submitContent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DistributionOutcomeActivity.this.inteOutcomeResult((DistributionOutcomeResult) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exceptional_result);
        super.onCreate(savedInstanceState);
        // On restore, the saved picture list replaces the field and its first type-0 entry (the
        // add tile) is dropped, so it is not counted as a picture. The loop returns after that one
        // removal.
        if (savedInstanceState != null) {
            MobclickAgent.onEvent(this, "Report_Add");
            ArrayList restoredList = (ArrayList) savedInstanceState.getSerializable("picList");
            if (restoredList == null) {
                return;
            }
            this.picList = restoredList;
            for (int i = 0; i < this.picList.size(); i++) {
                if (this.picList.get(i).getType() == 0) {
                    this.picList.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void initView() {
        this.et_content = (EditText) findViewById(R.id.et_content);
        this.et_conten_pulish = (EditText) findViewById(R.id.et_conten_pulish);
        this.tv_feedback_length = (TextView) findViewById(R.id.tv_feedback_length);
        this.ll_first = (LinearLayout) findViewById(R.id.ll_first);
        this.ll_tow = (LinearLayout) findViewById(R.id.ll_tow);
    }

    @Override
    public void initData() {
        this.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DistributionOutcomeActivity.this.tv_feedback_length.setText("" + s.length());
                if (s.length() == 50) {
                    DistributionOutcomeActivity.this.showToast("描述文字不能多于50个字");
                }
            }
        };
        this.imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.orderNo = getIntent().getStringExtra("orderNo");
        // The extra must be present because equals is called on it. "03" selects the reason form
        // and skips the picture grid.
        if (getIntent().getStringExtra("stutas").equals("03")) {
            setTitle("描述原因");
            this.ll_tow.setVisibility(View.VISIBLE);
            this.ll_first.setVisibility(View.GONE);
            this.et_conten_pulish.addTextChangedListener(this.watcher);
            return;
        }
        setTitle("配送结果");
        // The result form starts with a default delivered text, which already meets the
        // 5-character minimum checked in onSubmitClick.
        this.et_content.setText("商品已送达");
        this.ll_tow.setVisibility(View.GONE);
        this.ll_first.setVisibility(View.VISIBLE);
        showAccomplish();
    }

    public void showAccomplish() {
        // One intent is reused for every tap, so its extras are overwritten each time with the
        // current selection.
        final Intent intent = new Intent(this, PicSelectActivity.class);
        this.showPicList = (GridView) findViewById(R.id.showPicList);
        this.picList = new ArrayList<>();
        this.addPicModel = new SelectPicModel(0, "");
        this.picList.add(this.addPicModel);
        this.picAdapter = new PicShowAdapter(this, this.picList);
        this.showPicList.setAdapter(this.picAdapter);
        this.showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent.putExtra("isBluetheme", true);
                if (DistributionOutcomeActivity.this.picList != null) {
                    // The whole list, including the add tile entry, goes through PicSelectUtil and
                    // is passed as the picker's default_list.
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(DistributionOutcomeActivity.this.picList));
                }
                DistributionOutcomeActivity.this.startActivityForResult(intent, 1);
            }
        });
        this.et_content.addTextChangedListener(this.watcher);
    }

    private void showPicList() {
        LogUtil.e("showPicList：" + this.picList.size());
        // The placeholder is moved to the end and kept only below nine pictures. With 8 pictures
        // the grid shows 9 cells; with 9 pictures it shows no add tile.
        this.picList.remove(this.addPicModel);
        if (this.picList != null && this.picList.size() < 9) {
            this.picList.add(this.addPicModel);
        }
        this.picAdapter = new PicShowAdapter(this, this.picList);
        this.showPicList.setAdapter(this.picAdapter);
        // Each close button carries its model as the view tag. Removing the model runs this method
        // again, so the add tile comes back once the count drops below nine.
        this.picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicModel model = (SelectPicModel) v.getTag();
                if (model != null) {
                    DistributionOutcomeActivity.this.picList.remove(model);
                    DistributionOutcomeActivity.this.showPicList();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any reply with data for request 1 replaces the whole selection, whatever the result
        // code. The list is cleared in place, and showPicList then adds the placeholder back and
        // builds a new adapter.
        if (requestCode == 1 && data != null) {
            if (this.picList != null) {
                this.picList.removeAll(this.picList);
            }
            List<String> path = data.getStringArrayListExtra("picList");
            for (String url : path) {
                this.picList.add(new SelectPicModel(1, url));
            }
            showPicList();
        }
    }

    public void onSubmitClick(View view) {
        this.imm.hideSoftInputFromWindow(this.et_content.getWindowToken(), 0);
        this.content = this.et_content.getText().toString();
        // Fewer than 5 characters stops the submit before any upload starts.
        if (this.content.length() < 5) {
            showToast("描述文字不能少于5个字");
            return;
        }
        this.loadingDialog.showDialog();
        // The pictures are uploaded first under the WORKORDER category. Only the upload callback
        // submits status 04, passing the upload result that carries the image string.
        BraveLinApplication.Instance().dispatch(new UploadImgSource(this.picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {
            @Override
            public void onComplete(Object object) {
                UploadImgResult result = (UploadImgResult) object;
                DistributionOutcomeActivity.this.submitContent("04", DistributionOutcomeActivity.this.content, result);
            }
        }));
    }

    public void onNextClick(View view) {
        this.imm.hideSoftInputFromWindow(this.et_conten_pulish.getWindowToken(), 0);
        this.content = this.et_conten_pulish.getText().toString();
        // The reason path submits directly with status 03 and no upload result, so no image URL is
        // set.
        if (this.content.length() >= 5) {
            submitContent("03", this.content, null);
        } else {
            showToast("描述文字不能少于5个字");
        }
    }

    private void submitContent(String stutas, String note, UploadImgResult result) {
        DistributionOutcomeParamter paramter = new DistributionOutcomeParamter();
        paramter.setOrderNo(this.orderNo);
        paramter.setNote(note);
        // The image string is set only after an upload; the reason path leaves it unset.
        if (result != null) {
            paramter.setImgUrl(result.getUploadStr());
        }
        paramter.setStatus(stutas);
        DistributionOutcomeSource source = new DistributionOutcomeSource(1, this.mHandler, paramter);
        BraveLinApplication.Instance().dispatch(source);
    }

    /**
     * The loading dialog is closed on both outcomes. Success returns result code 100 to the caller
     * and closes the screen, while failure shows the server's message and code.
     */
    protected void inteOutcomeResult(DistributionOutcomeResult result) {
        this.loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            setResult(100);
            finish();
            return;
        }
        showToast(result.getDesc(), result.getCode());
    }
}
