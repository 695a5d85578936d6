/*
 * An edit screen that collects a text entry and a set of pictures, checks them against limits
 * carried by a parcelable model, uploads the pictures, then passes the model's code, the text and
 * the upload result to the model's listener. The model arrives as an Intent extra, is read into a
 * static field in initData, and is then read by the text watcher and by submitButton, so it must
 * be set before the first text change or submit tap. The picture grid is backed by picList, in
 * which real pictures have type 1 and one shared add tile of type 0 sits at the end while there is
 * room.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeDataPublicEditModel;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuaranteeDataPublicEditActivity extends BaseActivity {

    private EditText et_input_content;
    private TextView tv_submit_button;
    private TextView tv_word_tip;
    /**
     * Static, so it is shared by all instances of this screen and stays set after it closes;
     * initData replaces it each time the screen starts.
     */
    private static GuaranteeDataPublicEditModel model;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length over the maximum, e.g. 12 characters typed with a maximum
            // of 200 gives "12/200".
            tv_word_tip.setText(s.length() + "/" + model.getAllWordNumber());
            SpannableString msp = new SpannableString(tv_word_tip.getText().toString());
            // The span ends at the index of "/", so only the typed count is coloured; for "12/200"
            // it covers indices 0 to 2.
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF226fff")), 0, tv_word_tip.getText().toString().
                    indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_word_tip.setText(msp);
        }
    };

    /**
     * Its parameters have the same shape as the call made in submitButton: a state code, the
     * entered text and the upload result.
     */
    public interface PublicLister{
        void publicLister(int state, String content, UploadImgResult result);
    }

    private PublicLister publicLister;

    /**
     * The model is sent under the "PublicData" key, which initData reads back.
     */
    public static void actionStart(Activity mContext, GuaranteeDataPublicEditModel activityModel) {
        Intent intent = new Intent(mContext, GuaranteeDataPublicEditActivity.class);
        intent.putExtra("PublicData", activityModel);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_guarantee_data_public_edit);

        et_input_content = findViewById(R.id.et_input_content);
        tv_submit_button = findViewById(R.id.tv_submit_button);
        tv_word_tip = findViewById(R.id.tv_word_tip);

        et_input_content.addTextChangedListener(textWatcher);

        initPicView();
    }

    @Override
    public void initData() {
        model = getIntent().getParcelableExtra("PublicData");
        setTitle(model.getTitle());
        et_input_content.setHint(model.getHint());
        tv_submit_button.setText(model.getButtonText());
        // The first counter uses the model's present word number, not the length of the text in
        // the field.
        tv_word_tip.setText(model.getPresentWordNumber() + "/" + model.getAllWordNumber());
        SpannableString msp = new SpannableString(tv_word_tip.getText().toString());
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF226fff")), 0, tv_word_tip.getText().toString().
                indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_word_tip.setText(msp);
        // LengthFilter caps typed input at the model's maximum, so the counter cannot pass it by
        // typing.
        et_input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getAllWordNumber())});

        tv_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitButton();
            }
        });
    }

    private GridView showPicList;
    private ArrayList<SelectPicModel> picList;
    private SelectPicModel addPicModel;
    private PicShowAdapter picAdapter;

    /**
     * The grid starts with only the add tile. Tapping any cell opens the picker with request code
     * 1, which onActivityResult matches, and passes the current selection as "default_list".
     */
    private void initPicView() {
        showPicList = (GridView) findViewById(R.id.showPicList);
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                Intent intent = new Intent(GuaranteeDataPublicEditActivity.this,
                        PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                if (picList != null)
                    intent.putExtra(
                            "default_list",
                            PicSelectUtil
                                    .selectPicModelListToStringList(picList));
                GuaranteeDataPublicEditActivity.this.startActivityForResult(intent, 1);
            }
        });
        // The same add tile instance is removed and re-added later, so remove and contains on
        // picList find it by identity.
        addPicModel = new SelectPicModel(0, "");

        picList = new ArrayList<SelectPicModel>();
        picList.add(addPicModel);

        picAdapter = new PicShowAdapter(GuaranteeDataPublicEditActivity.this, picList);
        showPicList.setAdapter(picAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker, leaves the current list unchanged.
        if (requestCode == 1 && data != null) {
            // removeAll(picList) clears the whole list, add tile included, so the picker's result
            // replaces the selection instead of adding to it.
            if (picList != null)
                picList.removeAll(picList);
            List<String> selecList = data.getStringArrayListExtra("picList");
            for (String path : selecList) {
                picList.add(new SelectPicModel(1, path));
            }
            showPicList();
        }
    }

    /**
     * Moves the add tile to the end and keeps it only while there are fewer than 9 entries: 8
     * pictures show 8 plus the tile, 9 show no tile. A new adapter is built on each call.
     */
    private void showPicList(){
        LogUtil.e("showPicList：" + picList.size());
        picList.remove(addPicModel);
        if (null != picList && picList.size() < 9) {
            picList.add(addPicModel);
        }
        picAdapter = new PicShowAdapter(GuaranteeDataPublicEditActivity.this, picList);
        showPicList.setAdapter(picAdapter);

        picAdapter.setCloseListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The close button's tag holds its picture model; removing it and calling this
                // method again rebuilds the grid and restores the add tile if there is room.
                SelectPicModel selectPicModel = (SelectPicModel) v.getTag();
                if(selectPicModel != null){
                    picList.remove(selectPicModel);
                    showPicList();
                }
            }
        });
    }

    private UploadImgResult result;

    private void submitButton() {
        // Rejects empty text or text shorter than the model's minimum, and shows the hint as the
        // message.
        if (et_input_content.getText() == null || TextUtils.isEmpty(et_input_content.getText())
                || et_input_content.getText().toString().length() < model.getAtLastWordNumber()) {
            showToast(model.getHint());
            return;
        }

        // A single entry with an empty path is the add tile alone, meaning no pictures. The size
        // check leaves the add tile out of the count.
        if((picList.size() == 1 && TextUtils.isEmpty(picList.get(0).getPath()) && model.getPicture() != 0) || (picList.contains(addPicModel) ? picList.size() - 1 : picList.size()) < model.getPicture()){
            // Example: with a minimum of 2 and a list of one picture plus the add tile, the count
            // is 1, so this message is shown.
            showToast("请输入至少" + model.getPicture() + "张图片");
            return;
        }

        // The dialog stays open until the upload callback closes it.
        loadingDialog.showDialog();
        // The upload is dispatched through the application; on completion the result is kept,
        // handed to the listener with the code and text, and the screen closes.
        UploadImgSource source = new UploadImgSource(picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {
            @Override
            public void onComplete(Object o) {
                loadingDialog.closeDialog();
                result = (UploadImgResult) o;
                // The listener is optional; without one the screen still closes and the text is
                // not passed anywhere.
                if (model.getPublicLister() != null) {
                    model.getPublicLister().publicLister(model.getCode(), et_input_content.getText().toString(), result);
                }
                finish();
            }
        });
        BraveLinApplication.Instance().dispatch(source);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
