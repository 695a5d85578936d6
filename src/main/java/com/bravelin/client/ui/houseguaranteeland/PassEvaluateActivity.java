/*
 * Screen where a warranty work item is passed and rated: it reads a parcelable warranty from the
 * launching intent and collects a text evaluation, a star rating, photos and, when the reason row
 * is shown, a timeout reason. The text watcher and the rating listener both recolor the submit
 * button from the current text length and rating. On submit, the photo list goes to
 * UploadImgSource first, and its callback hands the upload result to doDealData. doDealData builds
 * the request and dispatches EnjoyBaseSource with code 2 back to the handler. A success response
 * posts a refresh event and finishes the screen.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;
import com.bravelin.client.ui.houseguaranteeland.model.WorkTrackDealParamter;
import com.bravelin.client.ui.houseguaranteeland.model.WorkTrackResult;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PassEvaluateActivity extends BaseActivity {
    private EditText et_input_content;
    private RatingBar rb_mainrenance_ratingbar;
    private TextView tv_submit_button;
    private TextView tv_appoint_time;
    private TextView tv_finish_status;
    private TextView tv_finsh_time;
    private TextView tv_word_tip;
    /**
     * Holds "01" or "02" once a timeout reason is tapped. The empty default counts as no choice,
     * and submitButton rejects that only while the reason layout is visible.
     */
    private String reason = "";
    private LinearLayout ly_reason_layout;
    private TextView tv_time_over_reason_one;
    private TextView tv_time_over_reason_tow;
    private GridView showPicList;
    /**
     * Selected photos are stored as type-1 models, with the shared addPicModel placeholder kept as
     * the last entry while fewer than 9 models remain after it is removed.
     */
    private ArrayList<SelectPicModel> picList;
    private SelectPicModel addPicModel;
    private PicShowAdapter picAdapter;
    private WorkTrackResult.WorkTrackSubHouseWarranty warranty;

    /**
     * The extra key "warranty" must match the key initData reads back with getParcelableExtra.
     */
    public static void actionStart(Activity act, WorkTrackResult.WorkTrackSubHouseWarranty warranty) {
        Intent intent = new Intent(act, PassEvaluateActivity.class);
        intent.putExtra("warranty", warranty);
        act.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_pass_evaluate);
        et_input_content = (EditText) findViewById(R.id.et_input_content);
        rb_mainrenance_ratingbar = (RatingBar) findViewById(R.id.rb_mainrenance_ratingbar);
        tv_submit_button = (TextView) findViewById(R.id.tv_submit_button);
        tv_appoint_time = (TextView) findViewById(R.id.tv_appoint_time);
        tv_finish_status = (TextView) findViewById(R.id.tv_finish_status);
        tv_finsh_time = (TextView) findViewById(R.id.tv_finsh_time);
        tv_word_tip = (TextView) findViewById(R.id.tv_word_tip);
        ly_reason_layout = (LinearLayout) findViewById(R.id.ly_reason_layout);
        tv_time_over_reason_one = (TextView) findViewById(R.id.tv_time_over_reason_one);
        tv_time_over_reason_tow = (TextView) findViewById(R.id.tv_time_over_reason_tow);
        // The textWatcher field is assigned at construction, so it is already non-null when
        // initView runs.
        et_input_content.addTextChangedListener(textWatcher);
        tv_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitButton();
            }
        });
        rb_mainrenance_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The listener and the text watcher share one rule. Text of at least one character
                // and a rating of at least 1 give the second color pair, and anything less, such
                // as a rating of 0.5, gives the first. This check uses the new rating argument
                // rather than reading the bar.
                if (et_input_content.getText().length() < 1 || rating < 1) {
                    tv_submit_button.setBackgroundColor(Color.parseColor("#1F000000"));
                    tv_submit_button.setTextColor(Color.parseColor("#9CA5B6"));
                    return;
                }
                tv_submit_button.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                tv_submit_button.setTextColor(Color.parseColor("#FF4299FC"));
            }
        });
        tv_time_over_reason_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseReason("01");
            }
        });
        tv_time_over_reason_tow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseReason("02");
            }
        });
        initPicView();
    }

    @Override
    public void initData() {
        setTitle("通过并评价");
        SpannableString spanStr = new SpannableString(tv_word_tip.getText().toString());
        // Colors the counter from index 0 up to the slash. The layout text therefore needs a "/",
        // because indexOf would return -1 and setSpan rejects a negative end.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF226fff")), 0, tv_word_tip.getText().toString().indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_word_tip.setText(spanStr);
        warranty = getIntent().getParcelableExtra("warranty");
        // Without a warranty the time and status views keep their layout state. doDealData later
        // returns before dispatching anything.
        if (warranty == null) return;
        tv_appoint_time.setText(warranty.getEstimatedFinishTime());
        tv_finsh_time.setText(warranty.getFinishDealDate());
        // If either time is null, both branches hide the status and reason views. A timeout reason
        // is then not required on submit.
        if (warranty.getEstimatedFinishTime() == null || warranty.getFinishDealDate() == null) {
            if (!TextUtils.isEmpty(warranty.getEstimatedFinishTime())) {
                //预约时间不为空 完成时间为空
                tv_finish_status.setVisibility(View.GONE);
                ly_reason_layout.setVisibility(View.GONE);
            } else {
                //预约时间为空
                tv_finish_status.setVisibility(View.GONE);
                ly_reason_layout.setVisibility(View.GONE);
            }
            return;
        }
        //预约时间和完成时间都不为空
        boolean setfinishSietTime = TimeUtil.setTimeTowComparison(warranty.getEstimatedFinishTime(), warranty.getFinishDealDate());
        if (setfinishSietTime) {
            tv_finish_status.setVisibility(View.VISIBLE);
            ly_reason_layout.setVisibility(View.VISIBLE);
        } else {
            tv_finish_status.setVisibility(View.GONE);
            ly_reason_layout.setVisibility(View.GONE);
        }
    }

    private void initPicView() {
        showPicList = (GridView) findViewById(R.id.add_pic_list);
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PassEvaluateActivity.this, PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                // picList is created before this listener can fire, so the current paths are
                // always sent as the default selection.
                if (picList != null) {
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                }
                // Request code 1 is the one onActivityResult matches to read the chosen photos
                // back.
                startActivityForResult(intent, 1);
            }
        });
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<SelectPicModel>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            //返回照片信息
            if (data != null) {
                if (picList != null) {
                    // Removing every element, including the placeholder, makes the returned
                    // selection replace the old one. With 3 old photos and 2 returned, the list
                    // ends with those 2 plus the placeholder.
                    picList.removeAll(picList);
                }
                // A result that carries data but no "picList" extra would make the for-each loop
                // throw on null.
                List<String> backList = data.getStringArrayListExtra("picList");
                for (String str : backList) {
                    picList.add(new SelectPicModel(1, str));
                }
                showPicList();
            }
        }
    }

    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        // Removing and then re-adding keeps exactly one placeholder at the end. For example, 3
        // photos give 4 entries, while 9 photos give 9 entries and no add cell.
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        // A new adapter is built on every refresh, so the close listener has to be attached again
        // each time.
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close view's tag is expected to hold its SelectPicModel. After removal, the
                // recursive call restores the placeholder once the count drops below 9.
                SelectPicModel model = (SelectPicModel) v.getTag();
                if (model == null) {
                    return;
                }
                picList.remove(model);
                showPicList();
            }
        });
    }

    //监听评论输入框
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Builds the counter as length plus "/200", e.g. 15 characters give "15/200" with "15"
            // colored. The 200 is only displayed here, not enforced.
            tv_word_tip.setText(s.length() + "/200");
            SpannableString spanStr = new SpannableString(tv_word_tip.getText().toString());
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF226fff")), 0, tv_word_tip.getText().toString().indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_word_tip.setText(spanStr);
            if (et_input_content.getText().length() < 1 || rb_mainrenance_ratingbar.getRating() < 1) {
                tv_submit_button.setBackgroundColor(Color.parseColor("#1F000000"));
                tv_submit_button.setTextColor(Color.parseColor("#9CA5B6"));
            } else {
                tv_submit_button.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                tv_submit_button.setTextColor(Color.parseColor("#FF4299FC"));
            }
        }
    };

    /**
     * Empty text or a rating below 1 returns without any message. Only a missing timeout reason
     * shows a toast.
     */
    private void submitButton() {
        if (TextUtils.isEmpty(et_input_content.getText())) return;
        if (rb_mainrenance_ratingbar.getRating() < 1) return;
        if (TextUtils.isEmpty(reason) && ly_reason_layout.getVisibility() == View.VISIBLE) {
            showToast("选择超时原因");
            return;
        }
        // The loading dialog is opened before the upload. The whole picList, placeholder included,
        // is passed to UploadImgSource.
        loadingDialog.showDialog();
        BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.LANDED, new BaseSource.HttpCallBack() {
            @Override
            public void onComplete(Object backModel) {
                // The callback object is cast to UploadImgResult. doDealData tolerates a null
                // result by leaving the image URL unset.
                UploadImgResult imgResult = (UploadImgResult) backModel;
                doDealData(imgResult);
            }
        }));
    }

    private void doDealData(UploadImgResult imgResult) {
        final WorkTrackDealParamter paramter = new WorkTrackDealParamter();
        // Type, user type and the pass flag below are fixed codes sent as-is.
        paramter.setType("06");
        paramter.setUserType("02");
        if (warranty == null) return;
        loadingDialog.showDialog();
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        paramter.setUserId(String.valueOf(UserInstance.getInstance().getUserInfo().getUserId()));
        paramter.setPass("1");
        if (imgResult != null) {
            paramter.setEvaImgUrl(imgResult.getUploadStr());
        }
        paramter.setEvaDesc(et_input_content.getText().toString());
        // The cast truncates half stars, so a rating of 3.5 is sent as 3.
        paramter.setScore((int) rb_mainrenance_ratingbar.getRating());
        // Concatenating with "" turns the id into a string of its decimal value.
        paramter.setSubHouseWarrantyId(warranty.getSubHouseWarrantyId() + "");
        paramter.setSubHouseWarrantyNo(warranty.getSubHouseWarrantyNo());
        // Reason stays empty when the reason row was hidden, and it is sent that way.
        paramter.setTimeoutType(reason);
        // Code 2 is the message what that the handler routes to initDealResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, paramter, BaseResultModel.class));
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * results are handled on the main thread.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    initDealResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    private void initDealResult(BaseResultModel backModel) {
        // On success the screen finishes without closing the dialog explicitly. On failure the
        // dialog is closed and the server description is shown.
        if (backModel.getCode() == HttpCodes.SUCCESS) {
            //刷新列表
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("GuaranteeCaseActivityOnRefresh"));
            finish();
        } else {
            loadingDialog.closeDialog();
            showToast(backModel.getDesc());
        }
    }

    /**
     * Any id other than "01" selects the second reason, and the two views always swap styles as a
     * pair.
     */
    private void choseReason(String reasonId) {
        if (TextUtils.equals(reasonId, "01")) {
            tv_time_over_reason_one.setBackgroundResource(R.drawable.shape_radius_2_blue_bank);
            tv_time_over_reason_one.setTextColor(Color.parseColor("#FF226fff"));
            tv_time_over_reason_tow.setBackgroundResource(R.drawable.shape_radius_2_bank);
            tv_time_over_reason_tow.setTextColor(Color.parseColor("#FF6B6F7E"));
            reason = "01";
        } else {
            tv_time_over_reason_one.setBackgroundResource(R.drawable.shape_radius_2_bank);
            tv_time_over_reason_one.setTextColor(Color.parseColor("#FF6B6F7E"));
            tv_time_over_reason_tow.setBackgroundResource(R.drawable.shape_radius_2_blue_bank);
            tv_time_over_reason_tow.setTextColor(Color.parseColor("#FF226fff"));
            reason = "02";
        }
    }
}
