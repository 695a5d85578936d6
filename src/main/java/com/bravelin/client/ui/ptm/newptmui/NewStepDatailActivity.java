/*
 * Drives one screen that walks a maintenance work order's steps one at a time, showing for each
 * step only the inputs its operate-type code enables: yes/no radio, photo grid, text, number and
 * location map. Input is cached into the shared stepList when the user leaves a step, and the
 * whole list is written through PtmStepDao on submit or back. A photo goes through a fixed chain
 * of handler messages: the camera writes mTmpFile, the overlay gets a time and address stamp and
 * is rendered, then it is compressed, stored as bytes in PtmImageDao and added back to the grid.
 * Editability comes from the work order's stored state plus the isComplete extra, and the canClick
 * flag blocks navigation while a step's images are still loading.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selletor.view.lib.picselect.PicImageLoader;
import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.util.PermissionUtils;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmImageDao;
import com.bravelin.client.model.ptm.db.PtmImageData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.model.util.ImageToBinaryTool;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.FileUtils;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.WatermarkUtil;
import com.bravelin.client.view.MyGridView;
import com.bravelin.client.view.PicShowAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives camera permission results through PermissionUtils.PermissionCallback, whose granted
 * callback opens the camera directly.
 */
public class NewStepDatailActivity extends BaseActivity implements PermissionUtils.PermissionCallback {

    private final static int REQUEST_CAMERA = 100;
    private final static String KEY_TEMP_FILE = "key_temp_file";
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private static long lastClickTime;
    private MyGridView picAddView;
    private TextView btnRight;
    private Button btn_next_step, btn_last_step;
    private LinearLayout ll_text_length;
    private RadioButton rb_yes, rb_no;
    private View fl_picture;
    private EditText et_describe, et_num_input;
    private TextView tv_current_title;
    private RadioGroup radiogroup_view;
    /**
     * Gate for step navigation and submit; setCurrentStepValue clears it and setImgView sets it
     * back once the new step's images are ready.
     */
    private boolean canClick = true;
    /**
     * Grid contents for the current step; rebuilt on every step change, so any reference held from
     * an earlier step is stale.
     */
    private ArrayList<SelectPicModel> picList;
    /**
     * Single type-0 tile that opens the camera; showPicAddView removes and re-appends it so it
     * stays last.
     */
    private SelectPicModel addPicModel;
    /**
     * Camera output path, also saved in the instance state so a camera result that arrives after
     * the activity is recreated still finds the photo.
     */
    private File mTmpFile;
    private PtmStepDao ptmStepDao;
    private PtmDao ptmDao;
    private PtmImageDao ptmImageDao;
    private String workorderId;
    /**
     * Shared step list taken from the intent; every input is written into its entries and the
     * whole list is persisted at once.
     */
    private ArrayList<PtmStepData> stepList;
    /**
     * Index of the displayed step, clamped by initStepView to the range 0 to stepList.size() - 1.
     */
    private int position;
    private TextView tv_length;
    /**
     * Becomes false when checkPtmState finds the work order not editable, which hides the add tile
     * and the delete buttons.
     */
    private boolean canEdit = true;
    /**
     * True when the screen shows finished results: images come from remote URLs and
     * setCurrentStepValue stores nothing.
     */
    private boolean isComplete = false;
    private boolean isReTakePhoto = false;
    /**
     * Keeps the character counter next to the description box in step with its text.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            tv_length.setText(s.length() + "");
        }
    };
    private NewPicShowAdapter picAdapter;
    private DisplayImageOptions options;
    //导航
    private ImageView iv_location;
    private LinearLayout ly_location;
    private ImageView iv_location_map;
    private AMapLocationClient mLocationClient;
    private AMapLocationListener mLocationListener;
    /**
     * Main-thread handler that runs the photo pipeline in order: 1 renders and compresses, 10086
     * stores the bytes, 100 finishes saving, 2 adds the picture to the grid; 99 starts stamping,
     * 666 ends the screen, and -666 and -99 show errors.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 更新界面
            switch (msg.what) {
                // Posted 300 ms after the location answer for the stamp, so the address text is in
                // place before the overlay is drawn.
                case 1:
                    saveImg();
                    break;
                // Posted by initSaveComplete once the photo's bytes are stored; the bitmap is read
                // back from the database because addImageBytesToDb has already deleted the file.
                case 2:
                    SelectPicModel model = new SelectPicModel(1, mTmpFile.getPath());
                    Bitmap bitmap = ImageToBinaryTool.getBitmapFromByte(ptmImageDao.getImageStrByImageValue(mTmpFile.getPath()));
                    model.setBitmap(bitmap);
                    picList.add(model);
                    showPicAddView();
                    //循环遍历，组成一个图片字符串
                    stepList.get(position).setImgValue(picAdapter.getUploadedStr());
                    break;
                // The remaining cases are not posted anywhere in this class; the handler is passed
                // to WatermarkUtil.compressImageToFile in saveImg.
                case 99:
                    initWatermarkComplete();
                    break;
                case 100://本地图片压缩完成
                    initSaveComplete();
                    break;
                case -666://拍照失败
                    showToast(getString(R.string.camera_photo_fail));
                    break;
                case 666:
                    sendTaskToService();
                    break;
                // Stores the compressed file at mTmpFile as bytes, which leads to message 100 on
                // success or -99 on failure.
                case 10086:
                    addImageBytesToDb(mTmpFile.getPath());
                    break;
                case -99://异常
                    showToast("拍照异常");
                    break;
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the unsaved input of the visible step and the whole cached list, so a recreated
        // screen can restore both.
        outState.putInt("position", position);//当前页数序
        outState.putString("textValue", et_describe.getText().toString());
        outState.putString("numValue", et_num_input.getText().toString());
        outState.putString("radioValue", getRadionValue());
        outState.putString("workorderId", workorderId);
        outState.putBoolean("canClick", canClick);
        outState.putBoolean("canEdit", canEdit);
        outState.putBoolean("isComplete", isComplete);
        outState.putSerializable("stepList", stepList);
        outState.putSerializable("key_temp_file", mTmpFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        resetData(savedInstanceState);

    }

    /**
     * Reads back what onSaveInstanceState wrote; it sets text on the edit texts and radio buttons,
     * so it can run only after initView has bound them, and a null bundle leaves every field as it
     * is.
     */
    private void resetData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position     = savedInstanceState.getInt("position");
            et_describe.setText(savedInstanceState.getString("textValue", ""));
            et_num_input.setText(savedInstanceState.getString("numValue", ""));
            String radioValue = savedInstanceState.getString("radioValue", "");
            // "01" means yes and "00" means no, the same codes that getRadionValue produces; any
            // other value leaves both buttons unchecked.
            if (radioValue.equals("01")) {
                rb_yes.setChecked(true);
            } else if (radioValue.equals("00")) {
                rb_no.setChecked(true);
            }
            workorderId  = savedInstanceState.getString("workorderId", "");
            canClick     = savedInstanceState.getBoolean("canClick", true);
            canEdit      = savedInstanceState.getBoolean("canEdit", true);
            isComplete   = savedInstanceState.getBoolean("isComplete", false);
            stepList     = (ArrayList<PtmStepData>) savedInstanceState.getSerializable("stepList");
            mTmpFile     = (File) savedInstanceState.getSerializable("key_temp_file");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and resetData runs after it, once the views
        // exist.
        setContentView(R.layout.activity_step_detail_new);
        super.onCreate(savedInstanceState);
        resetData(savedInstanceState);
        changeBack = false;
        // The dialog cannot be dismissed by the user, so the photo pipeline and the save both have
        // to close it.
        loadingDialog.setCancelable(false);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)  //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)  //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .showImageOnLoading(R.drawable.ic_error_image)
                .showImageOnFail(R.drawable.ic_error_image)
                .build();
    }

    @Override
    public void initView() {
        picAddView = (MyGridView) findViewById(R.id.picGridView);
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("提交");
        fl_picture = findViewById(R.id.fl_picture);
        et_describe = (EditText) findViewById(R.id.et_describe);
        et_num_input = (EditText) findViewById(R.id.et_num_input);
        // The photo overlay keeps a drawing cache; generateBitmap later draws this view to produce
        // the stamped image.
        fl_picture.setDrawingCacheEnabled(true);
        fl_picture.buildDrawingCache(true);
        tv_current_title = (TextView) findViewById(R.id.tv_current_title);
        tv_length = (TextView) findViewById(R.id.tv_length);
        radiogroup_view = (RadioGroup) findViewById(R.id.radioGroup_view);
        btn_next_step = (Button) findViewById(R.id.btn_next_step);
        btn_last_step = (Button) findViewById(R.id.btn_last_step);
        ll_text_length = (LinearLayout) findViewById(R.id.ll_text_length);
        rb_yes = (RadioButton) findViewById(R.id.rb_yes);
        rb_no = (RadioButton) findViewById(R.id.rb_no);
        ly_location = (LinearLayout) findViewById(R.id.ly_location);
        et_describe.addTextChangedListener(watcher);//穿件监听
        iv_location = (ImageView) findViewById(R.id.iv_location);
        iv_location_map = (ImageView) findViewById(R.id.iv_location_map);
        // Type 0 marks the add tile, and the grid click handler checks for it.
        addPicModel = new SelectPicModel(0, "");
        picAddView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Tapping the add tile asks for camera permission, and onPermissionGranted
                    // opens the camera; tapping any other tile opens the viewer.
                    if (picList.get(i).getType() == 0) {//添加
                        PermissionUtils.with(NewStepDatailActivity.this)
                                .addRequestCode(10003)
                                .permissions(Manifest.permission.CAMERA)
                                .rationale("没有照相权限")
                                .request();
                    } else {//展示
                        Intent intent = new Intent(NewStepDatailActivity.this, PicShowActivity.class);
                        // Finished steps hold remote image names, converted to HTTP URLs; local
                        // steps pass the stored paths unchanged, both split on commas.
                        intent.putExtra("picList", isComplete ? StringUtil.stringToHttpImgsArrayList(stepList.get(position).getImgValue(), ",") : StringUtil.stringToArrayList(stepList.get(position).getImgValue(), ","));
                        intent.putExtra("index", i);
                        intent.putExtra("isEdit", !isComplete);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //数字输入框设置
        et_num_input.addTextChangedListener(new TextWatcher() {

            private int editStart;

            private int editEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals, e.g. "3.145": the dot is at 1, 5 - 1 - 1 = 3 >
                    // 2, so the text is cut to subSequence(0, 4) = "3.14".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_num_input.setText(s);
                        et_num_input.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_num_input.setText(s);
                    et_num_input.setSelection(2);
                }

                // A leading zero may only be followed by a dot, e.g. "05" is cut back to "0" and
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_num_input.setText(s.subSequence(0, 1));
                        et_num_input.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged has trimmed the text, so the value parsed here is
                // already the adjusted one.
                editStart = et_num_input.getSelectionStart();
                editEnd = et_num_input.getSelectionEnd();
                String str = et_num_input.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    // Anything above 1e9 removes the character just before the cursor, e.g. typing
                    // 5 after "1000000000" gives 10000000005, so the 5 is dropped and the cursor
                    // restored.
                    if (Double.parseDouble(str.trim()) > 1000000000) {
                        //超限了，需要删除输入的
                        s.delete(editStart - 1, editEnd); // When the input exceeds the limit, delete the edit
                        int tempSelection = editStart;
                        et_num_input.setText(s);
                        et_num_input.setSelection(tempSelection);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Intent extras set the work order, the starting step and the flags; checkPtmState may
        // then turn canEdit off before the first step is drawn.
        setTitle("作业步骤");
        workorderId = getIntent().getStringExtra("WorkorderId");
        position = getIntent().getIntExtra("Position", 0);
        canEdit  = getIntent().getBooleanExtra("canEdit", true);
        isComplete  = getIntent().getBooleanExtra("isComplete", false);
        stepList = (ArrayList<PtmStepData>) getIntent().getSerializableExtra("stepList");
        ptmStepDao = new PtmStepDao(NewStepDatailActivity.this);
        ptmDao = new PtmDao(NewStepDatailActivity.this);
        ptmImageDao = new PtmImageDao(NewStepDatailActivity.this);
        // Must run before initStepView, because the image grid uses canEdit to choose between
        // editable and read-only tiles.
        checkPtmState();
        initStepView();
    }

    private void checkPtmState() {
        //根据ptm信息状态判定是否可编辑
        PtmData     ptmData = ptmDao.getPtmDataByWorkOrderId(workorderId, UserInstance.getInstance().getUserInfo().getUserId() + "");
        // Input stays enabled only when a stored work order exists for this user with state 0 and
        // the screen does not show finished results.
        if (ptmData != null && ptmData.getState() == 0 && !isComplete) {
            ll_text_length.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        } else {
            // Any other case locks every input; the submit button shows the uploading label only
            // for state 9, which onRightClick treats as a no-op.
            canEdit = false;
            //不可编辑
            et_describe.setEnabled(false);
            et_num_input.setEnabled(false);
            radiogroup_view.setEnabled(false);
            rb_yes.setEnabled(false);
            rb_no.setEnabled(false);
            //只有有最终结果才显示
            if (ptmData != null && ptmData.getState() == 9) {
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("上传中");
            } else {
                btnRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 下一步点击事件
     *
     * @param v
     */
    public void OnNextStepClick(View v) {
        // Ignored while a step's images are loading; the current input is cached before moving,
        // and at the last step nothing else happens.
        if (!canClick) {
            return;
        }
        setCurrentStepValue(position);
        if (position < stepList.size() - 1) {
            position = position + 1;
            initStepView();
        }
    }

    /**
     * 上一步点击
     *
     * @param v
     */
    public void OnLastStepClick(View v) {
        if (!canClick) {
            return;
        }
        setCurrentStepValue(position);
        if (position > 0) {
            position = position - 1;
            initStepView();
        }
    }

    private void initStepView() {
        // Redraws the screen for stepList[position]; the title shows the step number out of the
        // list size.
        PtmStepData ptmStepData = stepList.get(position);
        //设置当前步骤标题
        tv_current_title.setText(ptmStepData.getStepNo() + "." + ptmStepData.getDescription());
        //设置标题
        setTitle("作业步骤（" + ptmStepData.getStepNo() + "/" + stepList.size() + "）");
        //获取展示类型
        String operateType = ptmStepData.getOperateType();
        // The operate-type code is split into single characters, and array indexes 1 to 5 switch
        // on radio, image, text, number and location; an index past the end counts as off, so a
        // short code hides the later sections.
        String[] type = operateType.split("");
        //根据展示类型布置页面
        setRadioView((type.length > 1 && type[1].equals("1")));//单选
        setImgView((type.length > 2 && type[2].equals("1")));//图片
        setTextView((type.length > 3 && type[3].equals("1")));//文字
        setNumView((type.length > 4 && type[4].equals("1")));//数字
        setLocationView((type.length > 5 && type[5].equals("1")));//导航

        //按钮状态
        btn_next_step.setVisibility(View.VISIBLE);
        btn_last_step.setVisibility(View.VISIBLE);
        // Hides the buttons at the ends of the list and clamps position, so a list of one step
        // shows neither button.
        if (position >= stepList.size() - 1 || stepList.size() == 1) {
            btn_next_step.setVisibility(View.GONE);
            position = stepList.size() - 1;
        }
        if (position <= 0) {
            btn_last_step.setVisibility(View.GONE);
            position = 0;
        }
    }

    private void setLocationView(boolean isShow) { // 设置导航显示
        ly_location.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The location button asks for one fix in mode 1, which stores it on the current step; the
        // map image opens a full map at the step's saved coordinates.
        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation(1);
            }
        });

        iv_location_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击地图事件
                Intent intent = new Intent(NewStepDatailActivity.this, MapActivity.class);
                intent.putExtra("Latitude", stepList.get(position).getLatitude());
                intent.putExtra("Longitude", stepList.get(position).getLongitude());
                startActivity(intent);
            }
        });

        // The locate button appears only for an unfinished step with no saved map image; otherwise
        // the static map for the stored coordinates is shown.
        if (TextUtils.isEmpty(stepList.get(position).getLocationImag()) && !isComplete) {
            //显示定位按钮
            iv_location.setVisibility(View.VISIBLE);
            iv_location_map.setVisibility(View.GONE);
        } else {
            //地图
            iv_location.setVisibility(View.GONE);
            iv_location_map.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(makeLocationImage(stepList.get(position).getLatitude(), stepList.get(position).getLongitude()), iv_location_map, options);
        }
    }

    /**
     * 保存上传结果
     */
    private void saveResultStr() {
        // Writes every step's cached values to the database, then sendTaskToService either
        // finishes on back or opens the success screen.
        ptmStepDao.updateStepList(stepList);
        sendTaskToService();
    }

    private void setRadioView(boolean isShow) {
        radiogroup_view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Clears the radio group first, so a step without a saved judgement never shows the
        // previous step's choice.
        radiogroup_view.clearCheck();//先全部不选中
        String judgeValue = stepList.get(position).getJudgeValue();
        if (isShow && !StringUtil.isEmpty(judgeValue)) {//需要显示且返回值非空.则赋值
            //选中之前的点
            if (judgeValue.equals("01")) {
                rb_yes.setChecked(true);
            } else if (judgeValue.equals("00")) {
                rb_no.setChecked(true);
            }
        }
    }

    private void setImgView(boolean isShow) {
        //加载图片个数
        picAddView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Builds a new picList on each call; remote URLs become type 2 tiles, local images load on
        // a worker thread as type 1 (editable) or type 3.
        final String resultStr = stepList.get(position).getImgValue();
        picList = new ArrayList<>();
        if (isShow) {
            if (isComplete) {
                ArrayList<String> imgList = StringUtil.stringToHttpImgsArrayList(resultStr, ",");
                if (imgList != null && imgList.size() > 0) {
                    for (String imgStr : imgList) {
                        picList.add(new SelectPicModel(2, imgStr));
                    }
                }
                picAddView.setAdapter(new PicShowAdapter(NewStepDatailActivity.this, picList));
                canClick = true;
            } else {
                canClick = false;
                // Captured so the worker fills the list made for this step; if the user has moved
                // on, picList is a newer list and the result is dropped.
                final ArrayList<SelectPicModel> loadList = picList;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each comma-separated path is looked up in the image table and decoded to
                        // a bitmap, and empty parts are skipped.
                        if (!StringUtil.isEmpty(resultStr)) {
                            ArrayList<String> strs = StringUtil.stringToArrayList(resultStr, ",");
                            for (String str : strs) {
                                if (!StringUtil.isEmpty(str)) {
                                    SelectPicModel model = new SelectPicModel(canEdit ? 1 : 3, str);
                                    Bitmap bitmap = ImageToBinaryTool.getBitmapFromByte(ptmImageDao.getImageStrByImageValue(str));
                                    model.setBitmap(bitmap);
                                    loadList.add(model);
                                }
                            }
                        }
                        // The grid is shown and clicks re-enabled only when this list is still
                        // current, which keeps a slow load from overwriting a newer step.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadList == picList) {
                                    showPicAddView();
                                    canClick = true;
                                }
                            }
                        });

                    }
                }).start();
            }
        } else {
            canClick = true;
        }
    }


    /**
     * 显示文本，数字时是否为需要输入的，输入的则显示字数
     *
     * @param isShow
     */
    private void setTextView(boolean isShow) {
        // The character counter is hidden for finished steps and for steps without text input.
        ll_text_length.setVisibility(isShow && !isComplete ? View.VISIBLE : View.GONE);
        //判断是否显示
        et_describe.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Cleared before loading, so the previous step's text does not carry over when this step
        // has none.
        et_describe.setText("");
        String textValue = stepList.get(position).getTextValue();
        if (isShow && !StringUtil.isEmpty(textValue)) {//需要显示且返回值非空.则赋值
            et_describe.setText(textValue);
        }
    }

    private void setNumView(boolean isShow) {
        //判断是否显示
        et_num_input.setVisibility(isShow ? View.VISIBLE : View.GONE);
        et_num_input.setText("");
        String numValue = stepList.get(position).getNumValue();
        // Finished steps read the result from numberValue, unfinished ones from the cached
        // numValue.
        if (isComplete) {
            numValue = stepList.get(position).getNumberValue();
        }
        if (isShow && !StringUtil.isEmpty(numValue)) {//需要显示且返回值非空.则赋值
            try {
                // BigDecimal.toPlainString avoids exponent notation, e.g. "1.5E+3" shows as
                // "1500"; a value that does not parse is logged and the box stays empty.
                BigDecimal b = new BigDecimal(numValue);
                et_num_input.setText(b.toPlainString());
            } catch (Exception e) {
                LogUtil.e("ptm详情numvalue转float异常");
            }
        }
    }

    /**
     * 获取单选的值
     */
    private String getRadionValue() {
        // Returns "01" for yes, "00" for no, or an empty string when neither is checked.
        if (rb_yes.isChecked()) {
            return "01";
        } else if (rb_no.isChecked()) {
            return "00";
        } else {
            return "";
        }
    }

    /**
     * 确定当前显示步骤，对当前步骤输入和选择的值进行缓存
     *
     * @param position
     */
    private void setCurrentStepValue(int position) {
        // Saves only inputs that are visible, so fields hidden by the operate type keep the values
        // already stored for the step.
        if (isComplete) {
            return;
        }
        // Clears the click gate; the setImgView call inside the following initStepView turns it
        // back on.
        canClick = false;
        if (radiogroup_view.getVisibility() == View.VISIBLE) {
            stepList.get(position).setJudgeValue(getRadionValue());
        }
        if (et_describe.getVisibility() == View.VISIBLE) {
            stepList.get(position).setTextValue(et_describe.getText().toString());
        }
        if (et_num_input.getVisibility() == View.VISIBLE) {
            stepList.get(position).setNumValue(et_num_input.getText().toString());
        }
    }

    public void onRightClick(View view) {
        // While the button shows the uploading label the tap is ignored.
        String temp = btnRight.getText().toString();
        if ("上传中".equals(temp)) {
            return;
        }
        if (!canClick) {
            return;
        }
        setCurrentStepValue(position);
        // If any step fails the completion check, nothing is saved and the gate is reopened so the
        // user can go on editing.
        if (!isAllJobStepsComplete()) {
            canClick = true;
            showToast("您有未完成的作业步骤，不能提交");
            return;
        }
        // The dialog opened here is closed by sendTaskToService after the step list is written.
        loadingDialog.showDialog();
        saveResultStr();
    }

    private void sendTaskToService() {
        // When called from back navigation the steps are already saved, so the screen simply
        // closes.
        loadingDialog.closeDialog();
        if(changeBack) {
            finish();
            return;
        }
        setFreshInfo();
        // Sets two refresh flags in the per-user preferences file, whose name ends in the user id,
        // before showing the success screen.
        getSharedPreferences("USER_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), MODE_PRIVATE)
                .edit().putBoolean("StepListFinish", true)
                .putBoolean("PtmDetailRefresh", true)
                .commit();
        Intent intent = new Intent(NewStepDatailActivity.this, NewSubmitSuccessActivity.class);
        intent.putExtra("WorkorderId", workorderId);
        startActivity(intent);
        finish();
    }

    /**
     * 判断作业步骤列表中是否都操作了完成
     *
     * @return true - 全都完成了
     */
    private boolean isAllJobStepsComplete() {
        // Returns false at the first step that fails NewPtmUtil.isComplete and true otherwise,
        // including for an empty list.
        for (PtmStepData ptmStepData : stepList) {
            if (!NewPtmUtil.isComplete(ptmStepData, ptmImageDao)) {
                return false;
            }
        }
        return true;
    }

    private void initWatermarkComplete() {
        fl_picture.setVisibility(View.VISIBLE);
        // Puts the captured photo, scaled to the overlay's size, behind the overlay, writes the
        // current time, then asks for a location to fill the address line.
        Bitmap target = PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO).getLocalImage(mTmpFile.getPath(), fl_picture);
        Drawable drawable = new BitmapDrawable(getResources(), target);
        // setBackground needs API 16 or later, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fl_picture.setBackground(drawable);
        } else {
            fl_picture.setBackgroundDrawable(drawable);
        }
        TextView t1 = (TextView) (findViewById(R.id.tv_tiem));
        t1.setText(DateTimeUtil.getHeadTimeStamp());
        // Mode 0 fills the address text, then posts message 1, which renders and compresses the
        // stamped image.
        initLocation(0);
    }

    public Bitmap generateBitmap() {
        // The bitmap takes the overlay's measured size, so the stamped output matches what is on
        // screen.
        PicImageLoader.ImageSize imageSize = PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO).getImageViewWidth(fl_picture);
        Bitmap screenShoot = Bitmap.createBitmap(imageSize.getWidth(), imageSize.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShoot);
        // Shifts by the view's scroll offset so the view's visible area lands at the bitmap's
        // origin.
        canvas.translate(-fl_picture.getScrollX(), -fl_picture.getScrollY());
        fl_picture.draw(canvas);//重点，view在canvas上的绘制，相当于用刷子在画布上画画

        return screenShoot;
    }

    private void saveImg() {
        // Rendering happens on the main thread because it draws a view; only the compression moves
        // to a worker thread.
        final Bitmap bitmap = generateBitmap();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Compresses into mTmpFile's path and reports back through myHandler.
                WatermarkUtil.compressImageToFile(mTmpFile.getPath(), myHandler, bitmap);
            }
        }).start();
    }

    private void addImageBytesToDb(String photoPath) {
        // The row is keyed by the file path, which later becomes the grid model's path and part of
        // the step's image string.
        PtmImageData ptmImageData = new PtmImageData();
        ptmImageData.setUploadImgValue(photoPath);
        try {
            // A failed read ends the pipeline: the dialog closes, the overlay hides and message
            // -99 shows the error.
            ptmImageData.setUploadImgBytes(ImageToBinaryTool.readStream(photoPath));
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.closeDialog();
            fl_picture.setVisibility(View.INVISIBLE);
            myHandler.sendEmptyMessage(-99);
            return;
        }
        // A negative insert result counts as failure; otherwise message 100 completes the save.
        int result = ptmImageDao.insert(ptmImageData);
        if (result < 0) {
            myHandler.sendEmptyMessage(-99);
        } else {
            myHandler.sendEmptyMessage(100);
        }
        // Deleted whether or not the insert worked, since message 2 reads the bytes from the
        // database and not from disk.
        FileUtils.deleteFile(photoPath);
    }


    private void initSaveComplete() {
        loadingDialog.closeDialog();
        fl_picture.setVisibility(View.INVISIBLE);
        // Resets the step's upload flag to 0 now that it has a new local image.
        stepList.get(position).setIsUpload(0);
        // Adding the photo to the grid is delayed by 100 ms through message 2.
        myHandler.sendEmptyMessageDelayed(2, 100);
    }

    private void showPicAddView() {
        // Removing the add tile first keeps it from appearing twice and keeps it last.
        picList.remove(addPicModel);
        // Caps the grid at nine photos, e.g. with nine pictures no add tile is shown; read-only
        // screens never get one.
        if (picList.size() < 9 && canEdit) {
            picList.add(addPicModel);
        }
        // A new adapter on every refresh, and the step's image string is rebuilt from it after
        // each add or delete.
        picAdapter = new NewPicShowAdapter(NewStepDatailActivity.this, picList);
        if (canEdit) {
            // The delete button's tag holds its model; removing it refreshes the grid, deletes the
            // stored bytes and rewrites the step's image string.
            picAdapter.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectPicModel model = (SelectPicModel) v.getTag();
                    if (model != null) {
                        picList.remove(model);
                        showPicAddView();
                        deleteDb(model.getPath());//删除数据库中的
                        //循环遍历，组成一个图片字符串
                        stepList.get(position).setImgValue(picAdapter.getUploadedStr());
                    }
                }
            });
        }
        picAddView.setAdapter(picAdapter);
    }

    private void makeWaterMarkPic() {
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
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the viewer retakes a photo only when editing is allowed and the
        // retake flag is set.
        if (requestCode == 2) {//PicShowActivity返回
            if (resultCode == 1) {
                if (canEdit) {
                    if (isReTakePhoto) {//需要重拍
                        showCameraAction();
                    }
                }
            }
        }
        // A successful camera result starts stamping only if mTmpFile was restored or created;
        // camera results end here.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (mTmpFile != null) {
                    makeWaterMarkPic();
                }
            }
            return;
        }
        // Code 10000 is handled as a return from the permission settings screen and re-checks the
        // camera permission.
        if (requestCode == 10000) {//异步获取摄像头权限返回
            if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
                showCameraAction();
            } else {
                Toast.makeText(this, "获取相机权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Set by onBackClick so that sendTaskToService finishes the screen after saving instead of
     * opening the success screen.
     */
    private boolean changeBack = false;

    @Override
    public void onBackClick(View btn) {
        // An editable screen saves the current step and the whole list before closing; a read-only
        // one just finishes.
        if (canEdit) {
            changeBack = true;
            loadingDialog.showDialog();
            setCurrentStepValue(position);
            saveResultStr();
        } else {
            finish();
        }
    }

    private void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                // A new temporary file for each shot; if it cannot be created or does not exist,
                // the camera is not opened.
                mTmpFile = me.nereo.multi_image_selector.utils.FileUtils.createPtmFile(this);
            } catch (IOException e) {
                mTmpFile = null;
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                // On Android 7.0 and later a file Uri cannot be handed to another app, so the
                // photo path is shared through FileProvider under the app's authority with read
                // permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //compatible 7.0
                    Uri photoURI = FileProvider.getUriForFile(NewStepDatailActivity.this,
                            "com.bravelin.client.FileProvider",
                            mTmpFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                }
                // The result comes back to onActivityResult under REQUEST_CAMERA.
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Opens the camera for any granted request code; only the camera request at 10003 is made
        // here.
        showCameraAction();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {/* 权限被拒绝但是缺没有点击再也不提示*/
        // Shows the message that leads the user to the settings screen once the permission has
        // been permanently denied.
        PermissionUtils.checkDeniedPermissionsNeverAskAgain(this,
                "没有使用相机权限,请授权", perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void deleteDb(String path) {
        ptmImageDao.deleteImage(path);
        LogUtil.e("删除后:" + ptmImageDao.getAll().size());
    }

    /**
     * 开始定位
     */
    private void initLocation(final int type) { // 定位
        // Mode 0 fills the photo stamp's address; mode 1 stores the fix and its static map on the
        // current step.
        LogUtil.i("开始定位");
        // Each call releases the previous client, builds a new one for a single high-accuracy
        // fix and keeps it in mLocationClient for onDestroy.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    // In mode 0 the stamp continues after 300 ms even on a location error, with an
                    // error text where the address would be.
                    if (type == 0) {
                        if (location.getErrorCode() == 0) {
                            TextView tv1 = (TextView) (findViewById(R.id.tv_position));
                            tv1.setText(location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getAoiName() + location.getFloor());
                        } else {
                            TextView tv1 = (TextView) (findViewById(R.id.tv_position));
                            tv1.setText("定位错误");
                            LogUtil.e("定位错误");
                        }
                        // Continues the photo pipeline by posting message 1.
                        myHandler.sendEmptyMessageDelayed(1, 300);
                    } else {//定位导航显示
                        // Mode 1 does not check the error code; it saves the returned coordinates
                        // and the map URL, then shows the map instead of the button.
                        ImageLoader.getInstance().displayImage(makeLocationImage(location.getLatitude(), location.getLongitude()), iv_location_map, options);
                        stepList.get(position).setLongitude(location.getLongitude());
                        stepList.get(position).setLatitude(location.getLatitude());
                        stepList.get(position).setLocationImag(makeLocationImage(location.getLatitude(), location.getLongitude()));
                        iv_location.setVisibility(View.GONE);
                        iv_location_map.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();

        //高精度定位模式，适用于大部分定位场景
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix per client, so each call to initLocation gets one answer through the
        // listener.
        option.setOnceLocation(true);
        //是否允许模拟位置,默认为false，只在调试模式生效，true表示允许模拟位置
        option.setMockEnable(true);
        //关闭缓存机制
        option.setLocationCacheEnable(false);
        //是否允许返回地址信息，默认为true
        option.setNeedAddress(true);
        //通过wifi去改进GPS的定位精度
        option.setWifiActiveScan(true);
        // Mock locations are allowed, the location cache is off, and Wi-Fi scanning is used to
        // improve the fix, as the comments above say.
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }


    // 销毁定位
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last client built by initLocation.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Builds a static map image URL with longitude before latitude, e.g. lat 31.2 and lon 121.5
     * give location=121.5,31.2, at zoom 17 and 560*335, with a marker at the same point.
     */
    private String makeLocationImage(double lat, double lon) {
        // 使用高德
        String aAmapApi3 = "http://restapi.amap.com/v3/staticmap?location="+lon+","+lat+"&zoom=17&size=560*335&markers=mid,,A:"+lon+","+lat+"&key=YOUR_AMAP_KEY";
        // The same URL is shown in the step view and stored as the step's location image.
        return aAmapApi3;
    }
}
