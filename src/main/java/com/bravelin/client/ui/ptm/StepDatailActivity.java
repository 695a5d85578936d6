/*
 * Shows one job step at a time from a serialized step list, lets the user switch between steps and
 * fill in a yes/no choice, photos, text and a number, then stores every step and leaves. initData
 * reads the intent extras, and checkPtmState decides from the stored order whether editing is
 * allowed. initStepView then uses the current step's operate-type flags to show only the inputs
 * that step needs. Before any step switch, submit or back press, setCurrentStepValue copies the
 * visible inputs into the shared stepList, which saveResultStr writes through PtmStepDao. A photo
 * taken with the camera lands in mTmpFile, is drawn with a timestamp over fl_picture, saved back
 * to the same file through myHandler messages, and then added to the grid.
 */
package com.bravelin.client.ui.ptm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.picselect.PicImageLoader;
import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.util.PermissionUtils;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.WatermarkUtil;
import com.bravelin.client.view.MyGridView;
import com.bravelin.client.view.PicShowAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.FileUtils;

/**
 * 作业步骤详情
 */
public class StepDatailActivity extends BaseActivity implements PermissionUtils.PermissionCallback {

    /**
     * Backing list of the photo grid. A type 0 entry is the add tile and opens the camera when
     * tapped. Type 1 is an editable local photo, 2 a remote image shown in complete mode, and 3 a
     * local photo that cannot be edited.
     */
    private ArrayList<SelectPicModel> picList;
    private EditText et_describe, et_num_input;
    private TextView tv_current_title, tv_length;
    private TextView btnRight;
    private RadioGroup radiogroup_view;
    private RadioButton rb_yes, rb_no;
    private MyGridView picAddView;
    /**
     * Single placeholder instance. showPicAddView removes it and re-adds it by identity, so it
     * appears at most once and always sits last.
     */
    private SelectPicModel addPicModel;
    private PtmDao ptmDao;
    private Button btn_last_step, btn_next_step;
    private PtmStepDao ptmStepDao;
    /**
     * Holds every step's answers. Edits stay here until saveResultStr persists the whole list.
     */
    private ArrayList<PtmStepData> stepList;
    private String workorderId;
    /**
     * setCurrentStepValue clears this flag, and initStepView or a refused submit sets it again, so
     * taps that arrive mid-switch are ignored.
     */
    private boolean canClick = true;  //是否可以点击切换步骤
    private boolean canEdit = true;  //是否可编辑
    private boolean isComplete = false;  //是否完成
    private boolean isReTakePhoto = false;  //是否重新拍照

    private View fl_picture;
    private DisplayImageOptions options;
    private PicShowAdapter picAdapter;
    private LinearLayout ll_text_length;

    private static final String KEY_TEMP_FILE = "key_temp_file";
    private static final int REQUEST_CAMERA = 100;
    /**
     * Created anew in showCameraAction and handed to the camera app. The watermarked image later
     * overwrites it. It is kept in the saved state because the activity can be recreated while the
     * camera app is open.
     */
    private File mTmpFile;  //拍照缓存图片
    /**
     * Index into stepList. initStepView clamps it to the first and last index after rendering.
     */
    private int position;  //当前步骤

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The radio choice is saved as the same "01"/"00"/"" code the step data uses, so resetData
        // can read it the same way as a stored step.
        outState.putInt("position", position);
        outState.putString("textValue", et_describe.getText().toString());
        outState.putString("numValue", et_num_input.getText().toString());
        outState.putString("radioValue", getRadionValue());
        outState.putString("workorderId", workorderId);
        outState.putBoolean("canClick", canClick);
        outState.putBoolean("canEdit", canEdit);
        outState.putBoolean("isComplete", isComplete);
        outState.putSerializable("stepList", stepList);
        outState.putSerializable(KEY_TEMP_FILE, mTmpFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        resetData(savedInstanceState);
    }

    /**
     * Restores fields and input text from a saved bundle. A null bundle, as on a fresh start,
     * changes nothing. Only "01" or "00" checks a radio button; any other value leaves both
     * unchecked.
     */
    private void resetData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            et_describe.setText(savedInstanceState.getString("textValue", ""));
            et_num_input.setText(savedInstanceState.getString("numValue", ""));
            String radioValue = savedInstanceState.getString("radioValue", "");
            if (radioValue.equals("01")) {
                rb_yes.setChecked(true);
            } else if (radioValue.equals("00")) {
                rb_no.setChecked(true);
            }
            workorderId = savedInstanceState.getString("workorderId", "");

            canClick = savedInstanceState.getBoolean("canClick", true);
            canEdit = savedInstanceState.getBoolean("canEdit", true);
            isComplete = savedInstanceState.getBoolean("isComplete", false);
            // The cast relies on onSaveInstanceState having stored an ArrayList of PtmStepData
            // under this key.
            stepList = (ArrayList) savedInstanceState.getSerializable("stepList");
            mTmpFile = (File) savedInstanceState.getSerializable(KEY_TEMP_FILE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131493139);
        super.onCreate(savedInstanceState);
        resetData(savedInstanceState);
        // With isBack false, a later sendTaskToService opens the success screen instead of just
        // finishing.
        isBack = false;
        // The loading dialog cannot be dismissed by the user, so it stays up until the photo
        // processing or the save flow closes it.
        loadingDialog.setCancelable(false);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                //设置图片在加载或解码过程中的显示图片
                .showImageOnLoading(2131231195)
                //设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(2131231195)
                .build();
    }

    @Override
    public void initView() {
        picAddView = (MyGridView) findViewById(R.id.gv_pic_add);
        btnRight = (TextView) findViewById(R.id.tv_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("提交");

        fl_picture = findViewById(R.id.fl_picture);
        fl_picture.setDrawingCacheEnabled(true);
        fl_picture.buildDrawingCache(true);
        et_describe = (EditText) findViewById(R.id.et_describe);
        et_num_input = (EditText) findViewById(R.id.et_num_input);

        tv_current_title = (TextView) findViewById(R.id.tv_current_title);
        tv_length = (TextView) findViewById(R.id.tv_length);
        radiogroup_view = (RadioGroup) findViewById(R.id.radiogroup_view);
        btn_next_step = (Button) findViewById(R.id.btn_next_step);
        btn_last_step = (Button) findViewById(R.id.btn_last_step);
        ll_text_length = (LinearLayout) findViewById(R.id.ll_text_length);
        rb_yes = (RadioButton) findViewById(R.id.rb_yes);
        rb_no = (RadioButton) findViewById(R.id.rb_no);

        et_describe.addTextChangedListener(watcher);

        // A type 0 entry with an empty path is the add tile that showPicAddView appends to the
        // grid.
        addPicModel = new SelectPicModel(0, "");

        //监听照片
        picAddView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long position) {
                //添加图片
                if (picList.get(index).getType() == 0) {
                    PermissionUtils.with(StepDatailActivity.this)
                            .addRequestCode(10003)
                            .permissions("android.permission.CAMERA").rationale("没有照相权限").request();
                } else {
                    //跳转图片浏览模式
                    Intent intent = new Intent(StepDatailActivity.this, PicShowActivity.class);
                    // The viewer's list is built from the current step's stored imgValue. In
                    // complete mode the pieces are read as http image addresses; otherwise they
                    // are read as local paths.
                    intent.putExtra("picList", isComplete ? StringUtil.stringToHttpImgsArrayList(stepList.get(StepDatailActivity.this.position).getImgValue(), ",") : StringUtil.stringToArrayList(stepList.get(StepDatailActivity.this.position).getImgValue(), ","));
                    intent.putExtra("index", index);
                    // The viewer allows editing only while the step list is not complete.
                    intent.putExtra("isEdit", !isComplete);
                    startActivity(intent);
                }
            }
        });

        //输入框相关监听
        et_num_input.addTextChangedListener(new TextWatcher() {

            private int editStart;
            private int editEnd;

            // Caps the number at 1,000,000,000. If the value goes above it, the character just
            // before the cursor is deleted. For example, typing a 0 after "1000000000" gives
            // 10000000000, so that 0 is removed again and the cursor moves back by one.
            public void afterTextChanged(Editable s) {
                editStart = et_num_input.getSelectionStart();
                editEnd = et_num_input.getSelectionEnd();
                String value = et_num_input.getText().toString();

                if (!TextUtils.isEmpty(value) && Double.parseDouble(value.trim()) > 1_000_000_000) {
                    //删除多余输入的字（不会显示出来）
                    int cursor = editStart - 1;
                    s.delete(editStart - 1, editEnd);
                    et_num_input.setText(s);
                    et_num_input.setSelection(cursor);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps at most two decimal digits. For "3.145" the dot is at index 1 and 5-1-1 =
                // 3 > 2, so the text is cut to index 1+3 and becomes "3.14", with the cursor at
                // the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_num_input.setText(s);
                        et_num_input.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_num_input.setText(s);
                    et_num_input.setSelection(2);
                }

                // A leading zero that is not followed by a dot collapses the field to "0". For
                // example, "05" becomes "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_num_input.setText(s.subSequence(0, 1));
                        et_num_input.setSelection(1);
                        // Each setText runs this watcher again. The rewritten text already passes
                        // these checks, so the nested call makes no further change.
                        return;
                    }
                }

            }
        });

    }

    //显示已输入字数
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            tv_length.setText(s.length() + "");
        }
    };

    @Override
    public void initData() {
        setTitle("作业步骤");
        workorderId = getIntent().getStringExtra("WorkorderId");
        // "Position" defaults to 0. stepList must be non-null and non-empty, because initStepView
        // indexes it right away.
        position = getIntent().getIntExtra("Position", 0);
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        isComplete = getIntent().getBooleanExtra("isComplete", false);
        stepList = (ArrayList<PtmStepData>) getIntent().getSerializableExtra("stepList");
        ptmStepDao = new PtmStepDao(this);
        ptmDao = new PtmDao(this);
        // checkPtmState must run before initStepView, because setImgView reads canEdit to pick
        // tile types and to decide whether the add tile appears.
        checkPtmState();
        initStepView();
    }

    /**
     * 判断工单状态
     */
    private void checkPtmState() {
        // Looks up the stored order for this work order and the current user's id, passed as a
        // string.
        PtmData ptmData = ptmDao.getPtmDataByWorkOrderId(workorderId, "" + UserInstance.getInstance().getUserInfo().getUserId());
        // Editing stays on only when a record exists, its state is 0 and the list is not complete.
        // Any other case locks every input.
        if (ptmData == null || ptmData.getState() != 0 || isComplete) {
            canEdit = false;
            et_describe.setEnabled(false);
            et_num_input.setEnabled(false);
            radiogroup_view.setEnabled(false);
            rb_yes.setEnabled(false);
            rb_no.setEnabled(false);
            // State 9 keeps the right button visible with the in-progress label, and onRightClick
            // ignores taps while that label is shown. Otherwise the submit button is hidden.
            if (ptmData != null && ptmData.getState() == 9) {
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("上传中");
            } else {
                btnRight.setVisibility(View.GONE);
            }
        } else {
            // In this branch isComplete is false, so the character counter row is shown.
            ll_text_length.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 下一步
     *
     * @param view
     */
    public void OnNextStepClick(View view) {
        if (!canClick)
            return;
        // Current inputs are stored before the index moves, so they land on the step the user was
        // editing. The next button is hidden on the last step by initStepView.
        setCurrentStepValue();
        position++;
        initStepView();
    }

    /**
     * 上一步
     *
     * @param view
     */
    public void OnLastStepClick(View view) {
        if (!canClick)
            return;
        // Same order as the next-step handler: store first, then move. initStepView hides this
        // button on the first step.
        setCurrentStepValue();
        position--;
        initStepView();
    }

    /**
     * 刷新步骤视图
     */
    private void initStepView() {
        PtmStepData stepData = stepList.get(position);
        tv_current_title.setText(stepData.getStepNo() + "." + stepData.getDescription());
        setTitle("作业步骤（" + stepData.getStepNo() + "/" + stepList.size() + "）");
        // Each character of operateType becomes one array element. Elements 1 to 4 turn on the
        // radio, image, text and number inputs when they equal "1", and an element past the end
        // counts as off.
        String[] types = stepData.getOperateType().split("");
        setRadioView(types.length > 1 && types[1].equals("1"));
        setImgView(types.length > 2 && types[2].equals("1"));
        setTextView(types.length > 3 && types[3].equals("1"));
        setNumView(types.length > 4 && types[4].equals("1"));
        btn_next_step.setVisibility(View.VISIBLE);
        btn_last_step.setVisibility(View.VISIBLE);
        // On the last step the next button is hidden and position is clamped to the last index.
        // With a single step both this check and the one below pass at position 0, so both buttons
        // are hidden.
        if (position >= stepList.size() - 1 || stepList.size() == 1) {
            btn_next_step.setVisibility(View.GONE);
            position = stepList.size() - 1;
        }
        if (position <= 0) {
            btn_last_step.setVisibility(View.GONE);
            position = 0;
        }
        // Re-enables step switching, which setCurrentStepValue disabled before the move.
        canClick = true;
    }

    /**
     * 保存结果
     */
    private void saveResultStr() {
        // Writes the whole list, not only the current step. sendTaskToService then closes the
        // dialog and either finishes or opens the success screen.
        ptmStepDao.updateStepList(stepList);
        sendTaskToService();
    }

    /**
     * 单选视图
     *
     * @param flag
     */
    private void setRadioView(boolean flag) {
        radiogroup_view.setVisibility(flag ? View.VISIBLE : View.GONE);
        // Clearing first stops the previous step's choice from showing on this step. Only "01" or
        // "00" restores a selection.
        radiogroup_view.clearCheck();
        String radioStr = stepList.get(position).getJudgeValue();
        if (flag && !StringUtil.isEmpty(radioStr)) {
            if (radioStr.equals("01")) {
                rb_yes.setChecked(true);
            } else if (radioStr.equals("00")) {
                rb_no.setChecked(true);
            }
        }
    }

    /**
     * 图片输入框相关
     *
     * @param flag
     */
    private void setImgView(boolean flag) {
        picAddView.setVisibility(flag ? View.VISIBLE : View.GONE);
        String imgStr = stepList.get(position).getImgValue();
        // picList is rebuilt on every step switch.
        picList = new ArrayList<>();
        if (flag) {
            // Complete mode shows remote images as type 2 tiles with a plain adapter: no add tile
            // and no delete listener.
            if (isComplete) {  //browse
                ArrayList<String> strlist = StringUtil.stringToHttpImgsArrayList(imgStr, ",");
                if (strlist != null && strlist.size() > 0) {
                    for (String str : strlist) {
                        picList.add(new SelectPicModel(2, str));
                    }
                }
                picAddView.setAdapter(new PicShowAdapter(this, picList));
            } else {
                if (!StringUtil.isEmpty(imgStr)) {
                    List<String> str = StringUtil.stringToArrayList(imgStr, ",");
                    for (String s : str) {
                        if (!StringUtil.isEmpty(s)) {
                            // Empty pieces from the comma split are skipped. Photos become type 1
                            // tiles when editable and type 3 otherwise, and showPicAddView then
                            // adds the add tile if there is room.
                            picList.add(new SelectPicModel(canEdit ? 1 : 3, s));
                        }
                    }
                }
                showPicAddView();
            }
        }
    }

    /**
     * 文字输入框相关
     *
     * @param flag
     */
    private void setTextView(boolean flag) {
        ll_text_length.setVisibility(flag && !isComplete ? View.VISIBLE : View.GONE);
        et_describe.setVisibility(flag ? View.VISIBLE : View.GONE);
        // The field is cleared first so the previous step's text does not remain. This also runs
        // the counter watcher, which resets the count.
        et_describe.setText("");
        String textStr = stepList.get(position).getTextValue();
        if (flag && !StringUtil.isEmpty(textStr)) {
            et_describe.setText(textStr);
        }
    }

    /**
     * 数字输入框相关
     *
     * @param flag
     */
    private void setNumView(boolean flag) {
        et_num_input.setVisibility(flag ? View.VISIBLE : View.GONE);
        et_num_input.setText("");
        String numStr = stepList.get(position).getNumValue();
        // Complete mode reads getNumberValue instead of getNumValue.
        if (isComplete) {
            numStr = stepList.get(position).getNumberValue();
        }
        if (flag && !StringUtil.isEmpty(numStr)) {
            try {
                // BigDecimal.toPlainString avoids exponent notation; for example, "1E+3" is shown
                // as "1000". Text that cannot be parsed leaves the field empty and is only logged.
                BigDecimal bd = new BigDecimal(numStr);
                et_num_input.setText(bd.toPlainString());
            } catch (Exception e) {
                LogUtil.e("ptm详情numvalue转float异常");
            }
        }
    }

    /**
     * 获取单选框值
     *
     * @return
     */
    private String getRadionValue() {
        // Returns "01" for yes, "00" for no and "" for no choice, the same codes stored in
        // judgeValue.
        if (rb_yes.isChecked()) {
            return "01";
        }
        if (rb_no.isChecked()) {
            return "00";
        }
        return "";
    }

    /**
     * Copies the visible inputs into the current step. Complete mode writes nothing and keeps
     * canClick as it is. Inputs hidden for this step keep their stored values. The caller must set
     * canClick again, which initStepView or the refused-submit path does.
     */
    private void setCurrentStepValue() {
        if (isComplete)
            return;
        canClick = false;
        if (radiogroup_view.getVisibility() == View.VISIBLE) {
            stepList.get(position).setJudgeValue(getRadionValue());
        }
        if (picAddView.getVisibility() == View.VISIBLE) {
            // The image string comes from the adapter that showPicAddView created last.
            stepList.get(position).setImgValue(picAdapter.getUploadedStr());
        }
        if (et_describe.getVisibility() == View.VISIBLE) {
            stepList.get(position).setTextValue(et_describe.getText().toString());
        }
        if (et_num_input.getVisibility() == View.VISIBLE) {
            stepList.get(position).setNumValue(et_num_input.getText().toString());
        }
    }

    /**
     * Ignored while the in-progress label is shown or during a step switch. The current inputs are
     * stored before every step's completeness is checked.
     */
    public void onRightClick(View view) {
        if ("上传中".equals(btnRight.getText().toString()))
            return;
        if (!canClick)
            return;
        setCurrentStepValue();
        if (!isAllJobStepsComplete()) {
            // A refused submit re-enables clicks, because setCurrentStepValue cleared them and no
            // initStepView call follows.
            canClick = true;
            showToast("您有未完成的作业步骤，不能提交");
        } else {
            loadingDialog.showDialog();
            saveResultStr();
        }
    }

    /**
     * Set only by onBackClick on an editable list. sendTaskToService then finishes without showing
     * the success screen.
     */
    private boolean isBack = false;

    private void sendTaskToService() {
        loadingDialog.closeDialog();
        if (isBack) {
            finish();
            return;
        }
        setFreshInfo();
        // Uses a preferences file named after the current user's id. commit writes synchronously,
        // so both flags are stored before the success screen starts.
        SharedPreferences useridSp = this.getSharedPreferences("USER_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Context.MODE_PRIVATE);
        useridSp.edit().putBoolean("StepListFinish", true).putBoolean("PtmDetailRefresh", true).commit();
        Intent intent = new Intent(StepDatailActivity.this, SubmitSuccessActivity.class);
        intent.putExtra("WorkorderId", workorderId);
        startActivity(intent);
        finish();
    }

    /**
     * 是否所有作业步骤完成
     *
     * @return
     */
    private boolean isAllJobStepsComplete() {
        // An empty list counts as complete.
        for (PtmStepData s : stepList) {
            if (!s.isComplete())
                return false;
        }
        return true;
    }

    /**
     * 水印初始化完成
     */
    private void initWatermarkComplete() {
        // Shows the overlay container with the captured photo, sized to fl_picture, as its
        // background and a timestamp in tv_address. Message 1 then runs saveImg on a later pass of
        // the main loop.
        fl_picture.setVisibility(View.VISIBLE);
        Bitmap bitmap = PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO).getLocalImage(mTmpFile.getPath(), fl_picture);
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fl_picture.setBackground(bd);
        } else {
            fl_picture.setBackgroundDrawable(bd);
        }

        TextView textAdd = (TextView) findViewById(R.id.tv_address);
        textAdd.setText(DateTimeUtil.getHeadTimeStamp());
        myHandler.sendEmptyMessage(1);
    }

    /**
     * Draws fl_picture, with its background photo and timestamp, into a new bitmap of the size the
     * loader measures for it. The negative scroll translation puts the scrolled content at the
     * origin. ARGB_8888 uses 4 bytes per pixel, so a 1080x1440 view takes about 6.2 MB.
     */
    public Bitmap generateBitmap() {
        PicImageLoader.ImageSize imageSize = PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO).getImageViewWidth(fl_picture);
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(-fl_picture.getScrollX(), -fl_picture.getScrollY());
        fl_picture.draw(c);
        return b;
    }

    private void saveImg() {
        // Views must be drawn on the main thread. WatermarkUtil writes the bitmap over the
        // captured file's path and reports back through myHandler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WatermarkUtil.saveImageToSd(myHandler, generateBitmap(), mTmpFile.getPath());
            }
        });
    }

    /**
     * 保存图片完成
     */
    private void initSaveComplete() {
        loadingDialog.closeDialog();
        // INVISIBLE hides the overlay but keeps its layout space.
        fl_picture.setVisibility(View.INVISIBLE);
        // Marks the current step as having new, unuploaded content.
        stepList.get(position).setIsUpload(0);
        // After 300 ms, message 2 adds the watermarked photo to the grid.
        myHandler.sendEmptyMessageDelayed(2, 300);//延迟
    }

    private void showPicAddView() {
        // The add tile is removed and re-appended only while there are fewer than 9 photos and
        // editing is on. With 8 photos it becomes the 9th tile; once a 9th photo exists, it is
        // left out.
        picList.remove(addPicModel);
        if (picList.size() < 9 && canEdit)
            picList.add(addPicModel);

        // A new adapter is made on each call and replaces picAdapter, which setCurrentStepValue
        // later reads.
        picAdapter = new PicShowAdapter(this, picList);
        if (canEdit) {
            picAdapter.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete control's tag carries the model to remove. The grid is then
                    // rebuilt so the add tile can return.
                    SelectPicModel s = (SelectPicModel) view.getTag();
                    if (s != null) {
                        picList.remove(s);
                        showPicAddView();
                    }
                }
            });
        }

        picAddView.setAdapter(picAdapter);
    }

    private void makeWaterMarkPic() {
        // setCanShow(true) comes before showDialog, so the dialog appears while the overlay is
        // built.
        loadingDialog.setCanShow(true);
        loadingDialog.showDialog();
        initWatermarkComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 with result code 1 relaunches the camera only when editing is on and
        // isReTakePhoto is set.
        if (requestCode == 2 && resultCode == 1) {
            if (canEdit && isReTakePhoto)
                showCameraAction();
        }

        switch (requestCode) {
            // Camera
            case REQUEST_CAMERA:
                // Only a successful capture with an existing temp file goes on to the watermark
                // step. A cancelled capture adds nothing.
                if (resultCode == RESULT_OK && mTmpFile != null) {
                    makeWaterMarkPic();//生成水印图片
                }
                break;

            // Request code 10000 checks the camera permission again, then opens the camera or
            // shows a failure toast.
            case 10000:
                // 相机权限是否已经获取
                if (PermissionUtils.hasPermissions(this, "android.permission.CAMERA")) {
                    // 获取相机权限 打开相机
                    showCameraAction();
                } else {
                    ShadowToast.show(Toast.makeText(this, "获取相机权限失败", Toast.LENGTH_SHORT));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackClick(View view) {
        // An editable list stores the current step and all steps, and sendTaskToService finishes
        // because isBack is set. Otherwise the activity finishes straight away.
        if (canEdit) {  //可编辑，保存当前步骤数据再退出
            isBack = true;
            loadingDialog.showDialog();
            setCurrentStepValue();
            saveResultStr();
        } else finish();
    }

    /**
     * 调用相机
     */
    private void showCameraAction() {
        // Used to launch a camera application.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If there are applications installed in an device's, image capture intent will
        // resolve to one of them. So we just check it before issuing the intent.

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            try {
                // A new temp file is created on each launch. If creation fails or the file does
                // not exist, an error toast is shown and the camera is not started.
                mTmpFile = FileUtils.createPtmFile(this);
            } catch (IOException e) {
                mTmpFile = null;
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri imageUri = FileProvider.getUriForFile(this, "com.bravelin.client.FileProvider", mTmpFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                }
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            } else {
                ShadowToast.show(Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT));
            }
        } else {
            // Reached when no installed app handles the image-capture intent.
            ShadowToast.show(Toast.makeText(this, 2131820845, Toast.LENGTH_SHORT));
        }
    }

    /**
     * Opens the camera for any granted request code.
     */
    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // 获取相机权限 打开相机
        showCameraAction();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // The utility checks whether the user chose never to be asked again and shows the given
        // message.
        PermissionUtils.checkDeniedPermissionsNeverAskAgain(this, "没有使用相机权限,请授权", perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to PermissionUtils, which calls back onPermissionGranted or
        // onPermissionDenied.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Created during construction on the main thread, so every message is handled there. The photo
     * flow goes 1 to saveImg, 100 to initSaveComplete, then delayed 2 to add the tile.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    initSaveComplete();
                    break;

                case 2:
                    // Adds the overwritten temp file as an editable local photo, then rebuilds the
                    // grid and the add tile.
                    picList.add(new SelectPicModel(1, mTmpFile.getPath()));
                    showPicAddView();
                    break;
                case -99:
                    showToast("拍照异常");
                    break;
                case 1:
                    saveImg();
                    break;
                case 99:
                    initWatermarkComplete();
                    break;
                case -666:
                    showToast(getString(2131820689));
                    break;
                case 666:
                    sendTaskToService();
                    break;
            }
        }
    };
}
