/*
 * Shows one quality-check item at a time from a list handed in by actionStart, lets the user score
 * it, describe a problem and attach pictures, then submits the result. actionStart packs the list
 * and a start index into a "data" bundle, and onResume reads it and calls loadData. loadData
 * dispatches a request whose reply reaches the handler as what 1 and is drawn by initDataResult.
 * submitClick either uploads newly picked pictures first or reuses already saved image URLs, then
 * calls submitButton; that reply arrives as what 2 in initSubmitResult, which reloads the same
 * item. The isLoad flag makes the next onResume skip that reload after a picture screen returns.
 */
package com.bravelin.client.ui.qualitycheck;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.qualitycheck.adapter.QualitycheckResultAdapter;
import com.bravelin.client.ui.qualitycheck.adapter.QualitycheckResultImageAdapter;
import com.bravelin.client.ui.qualitycheck.model.ProcessResultTipModel;
import com.bravelin.client.ui.qualitycheck.model.QualitySubmitParamter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckProcessResult;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckResultParamter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckResultResult;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * State is spread over curNumber and dataList for navigation, mData for the loaded item, and two
 * image sources: imgList for saved URLs and picList for locally picked pictures.
 */
public class QualitycheckResultActivity extends BaseActivity {

    private TextView tv_quality_tip, tv_index_number, tv_number_cont, tv_submit_button;
    private RecyclerView rv_explain_data, rv_show_quest_img;
    private EditText et_score_input, et_input_problem;
    private QualitycheckResultAdapter qualitycheckResultAdapter;
    private QualitycheckResultImageAdapter qualitycheckResultImageAdapter;
    private ImageView iv_next_button, iv_last_button, iv_search;
    /**
     * Zero-based index into dataList of the item on screen; nextData and lastData only move it
     * within 0 to size-1.
     */
    private int curNumber = 0;
    private View rl_button_bg, view_rightadd;
    /**
     * Filled from the "data" bundle in onResume and replaced on every resume that isn't skipped by
     * isLoad.
     */
    private List<QualitycheckProcessResult.QualitycheckProcessInfo> dataList;
    /**
     * Detail of the current item from the last successful load; submitButton, the search icon and
     * onRightAddClick read its codes.
     */
    private QualitycheckResultResult.QualitycheckResultInfo mData;
    /**
     * Placeholder entry (type 0, empty path) that acts as the add cell in the picture grid;
     * showPicList keeps it last and leaves it out once 5 pictures are picked.
     */
    private SelectPicModel addPicModel;
    private PicShowAdapter picAdapter;
    /**
     * Locally picked pictures plus the placeholder; uploaded on submit only when imgList is empty.
     */
    private ArrayList<SelectPicModel> picList;
    private GridView showPicList;
    /**
     * Saved image URLs of the current item, split from checkImgUrl; non-null and non-empty means
     * submit reuses them instead of uploading picList.
     */
    private List<String> imgList;

    @Override
    public void initView() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.fm_quality_check_result);

        rv_explain_data = findViewById(R.id.rv_explain_data);

        rv_show_quest_img = (RecyclerView) findViewById(R.id.rv_show_quest_img);

        view_rightadd = findViewById(R.id.view_rightadd);
        iv_search = findViewById(R.id.iv_search);
        qualitycheckResultAdapter = new QualitycheckResultAdapter(R.layout.item_qualitycheck_result);
        rv_explain_data.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_explain_data.setAdapter(qualitycheckResultAdapter);

        view_rightadd.setVisibility(View.VISIBLE);
        iv_search.setVisibility(View.VISIBLE);
        view_rightadd.setBackgroundResource(R.mipmap.bg_area_data_add);

        et_score_input = findViewById(R.id.et_score_input);
        et_input_problem = findViewById(R.id.et_input_problem);
        tv_quality_tip = (TextView) findViewById(R.id.tv_quality_tip);
        iv_next_button = (ImageView) findViewById(R.id.iv_next_button);
        iv_last_button = (ImageView) findViewById(R.id.iv_last_button);
        tv_submit_button = (TextView) findViewById(R.id.tv_submit_button);
        tv_index_number = (TextView) findViewById(R.id.tv_index_number);
        tv_number_cont = (TextView) findViewById(R.id.tv_number_cont);
        rl_button_bg = findViewById(R.id.rl_button_bg);

        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextData();
            }
        });
        iv_last_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastData();
            }
        });
        tv_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClick();
            }
        });

        // Opens the search screen with the whole list and the current item's codes; does nothing
        // until a load has set mData.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) {
                    return;
                }
                QualitycheckSeachActivity.actionStart(QualitycheckResultActivity.this,
                        dataList, mData.getQualityCode(), mData.getService());
            }
        });

        showPicList = findViewById(R.id.gv_view);
        // Any cell, the add placeholder included, opens the picker with request code 1, which
        // onActivityResult handles.
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QualitycheckResultActivity.this, PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                // When picList exists the picker gets a limit of 5 and the current picks as its
                // default selection.
                if (picList != null) {
                    intent.putExtra("num", 5);
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(
                            picList));
                }
                startActivityForResult(intent, 1);
                // Marks the coming onResume to be skipped, so returning from the picker doesn't
                // reload the item and reset the picture grid.
                isLoad = true;
            }
        });
        initPicView();
    }


    /**
     * Resets the picture grid to only the add placeholder; used at startup, when a loaded item has
     * no saved images, and when the last saved image is deleted.
     */
    private void initPicView() {
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
    }

    @Override
    public void initData() {
        setTitle("填写检查结果");
        showQuestImg();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot skip: the flag is cleared here, so only the first resume after a picture screen
        // is ignored.
        if (isLoad) {
            isLoad = false;
            return;
        }
        // Every other resume re-reads list and index and reloads, so coming back from another
        // screen refreshes the current item.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            dataList = (List<QualitycheckProcessResult.QualitycheckProcessInfo>) bundle.getSerializable("mDataList");
            curNumber = bundle.getInt("number");
            loadData();
        }

    }

    // 初始化界面上展示图片的控件
    private void showQuestImg() {
        // Grid of saved images, 4 columns, with 8dp bottom and 7dp right spacing from
        // SpaceItemDecoration.
        qualitycheckResultImageAdapter = new QualitycheckResultImageAdapter(R.layout.item_image_show);
        rv_show_quest_img.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 8)));
        rv_show_quest_img.setLayoutManager(new GridLayoutManager(this, 4));
        rv_show_quest_img.setAdapter(qualitycheckResultImageAdapter);
        qualitycheckResultImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the viewer at the tapped position with each path turned into a full
                // URL by outStringToHttp; isLoad stops the reload on return.
                ArrayList<String> imgList = (ArrayList<String>) adapter.getData();
                Intent intent = new Intent(QualitycheckResultActivity.this, PicShowActivity.class);
                intent.putExtra("picList", outStringToHttp(imgList));
                intent.putExtra("index", position);
                startActivity(intent);
                isLoad = true;
            }
        });

        qualitycheckResultImageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // A long press turns on delete mode in the adapter; initDataResult turns it off
                // again after each successful load.
                qualitycheckResultImageAdapter.setDeleteImageShow(true);
                return true;
            }
        });

        qualitycheckResultImageAdapter.setChangeDataLister(new QualitycheckResultImageAdapter.ChangeDataLister() {
            @Override
            public void changeDataLister(List<String> imgList) {
                // The adapter reports the remaining list after a delete; when none are left the
                // screen switches back to the picker grid and clears imgList, so the next submit
                // uploads picList.
                if (imgList != null && imgList.size() >= 1) {
                    QualitycheckResultActivity.this.imgList = imgList;
                } else {
                    initPicView();
                    showPicList.setVisibility(View.VISIBLE);
                    rv_show_quest_img.setVisibility(View.GONE);
                    QualitycheckResultActivity.this.imgList = null;
                }
            }
        });
    }

    // 给网络图片拼接ip
    private ArrayList<String> outStringToHttp(ArrayList<String> imgList) {
        if (imgList == null) {
            return null;
        }
        ArrayList<String> HttpList = new ArrayList<String>();
        for (int i = 0; i < imgList.size(); i++) {
            HttpList.add(StringUtil.checkUrlProfix(imgList.get(i)));
        }
        return HttpList;
    }

    /**
     * 跳转到检查过程
     *
     * @param view
     */
    public void onRightAddClick(View view) {
        // Opens the process screen for the current item's quality code and service; it reads
        // mData, so it relies on a load having succeeded.
        QualitycheckProcessActivity.actionStart(this,
                mData.getQualityCode(), mData.getService());
    }

    private void nextData() {
        // Stays put at the last index; e.g. with 3 items and curNumber 2 nothing happens.
        if (curNumber < dataList.size() - 1) {
            curNumber += 1;
            loadData();
        }
    }

    private void lastData() {
        if (curNumber > 0) {
            curNumber -= 1;
            loadData();
        }
    }

    /**
     * Updates the arrows and counter, then requests the detail of dataList[curNumber] by its
     * checkId; the reply comes back to the handler as what 1.
     */
    private void loadData() {
        if (dataList.size() < 1) {
            return;
        }
        // Example: with 1 item both arrows and their background are hidden; with 3 items at index
        // 1 both arrows show.
        if (curNumber == dataList.size() - 1) {
            iv_next_button.setVisibility(View.GONE);
        } else {
            iv_next_button.setVisibility(View.VISIBLE);
        }
        if (curNumber == 0) {
            iv_last_button.setVisibility(View.GONE);
        } else {
            iv_last_button.setVisibility(View.VISIBLE);
        }
        if (iv_last_button.getVisibility() == View.VISIBLE || iv_next_button.getVisibility() == View.VISIBLE) {
            rl_button_bg.setVisibility(View.VISIBLE);
        } else {
            rl_button_bg.setVisibility(View.GONE);
        }
        // Shown one-based: index 0 of 5 items reads "1" and "/5".
        tv_index_number.setText((curNumber + 1) + "");
        tv_number_cont.setText("/" + dataList.size());
        // The dialog is closed in initDataResult, on success and on failure.
        loadingDialog.showDialog();
        QualitycheckResultParamter m = new QualitycheckResultParamter();
        m.setCheckId(dataList.get(curNumber).getCheckId() + "");
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1,
                handler, m, QualitycheckResultResult.class));
    }

    /**
     * On success stores mData, fills the tip list, picks the saved-image grid or the picker grid,
     * then sets the inputs by status; on failure only a toast is shown and the previous mData
     * stays.
     */
    private void initDataResult(QualitycheckResultResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            mData = result.getResult();
            // A null detail leaves the dialog closed and the rest of the screen as it was for the
            // previous item.
            if (mData == null) {
                return;
            }
            qualitycheckResultAdapter.setNewData(markData(result));
            // 初始化checkImgUrl
            List<String> imgList = StringUtil.stringToArrayList(mData.getCheckImgUrl(), ",");
            if (imgList == null || imgList.size() < 1) {
                showPicList.setVisibility(View.VISIBLE);
                rv_show_quest_img.setVisibility(View.GONE);
                initPicView();
                this.imgList = null;
            } else {
                showPicList.setVisibility(View.GONE);
                rv_show_quest_img.setVisibility(View.VISIBLE);
                qualitycheckResultImageAdapter.setNewData(imgList);
                this.imgList = imgList;
            }

            tv_quality_tip.setText(result.getResult().getOptionName());
            // Status "01" clears and enables the inputs, shows the camera icon and a 50dp submit
            // bar at the bottom; any other status shows the saved score and question read-only and
            // shrinks the hidden submit bar to 1dp.
            if ("01".equals(result.getResult().getStatus())) {
                et_score_input.setText("");
                et_input_problem.setText("");
                et_score_input.setEnabled(true);
                et_input_problem.setEnabled(true);
                findViewById(R.id.iv_image_camera).setVisibility(View.VISIBLE);
                tv_submit_button.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(this, 50));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tv_submit_button.setLayoutParams(params);

                showPicList.setVisibility(View.VISIBLE);
            } else {
                et_score_input.setText(result.getResult().getScore());
                et_input_problem.setText(result.getResult().getQuestion());
                et_score_input.setEnabled(false);
                et_input_problem.setEnabled(false);
                showPicList.setVisibility(View.GONE);
                // Puts the cursor after the saved question text.
                Selection.setSelection(et_input_problem.getText(), et_input_problem.getText().length());
                tv_submit_button.setVisibility(View.INVISIBLE);
                findViewById(R.id.iv_image_camera).setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(this, 1));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tv_submit_button.setLayoutParams(params);
            }
        } else {
            showToast(result.getDesc());
            return;
        }

        if (qualitycheckResultAdapter != null) {
            // Delete mode is reset after every successful load, so a new item never opens with
            // delete icons showing.
            qualitycheckResultImageAdapter.setDeleteImageShow(false);
        }
    }

    /**
     * Builds up to four title/content rows in fixed order (content, style, score standard,
     * weight), skipping empty fields; e.g. only content and weight set gives two rows.
     */
    private List<ProcessResultTipModel> markData(QualitycheckResultResult result) {
        if (result.getResult() == null) {
            return null;
        }
        List<ProcessResultTipModel> list = new ArrayList<>();
        if (!TextUtils.isEmpty(result.getResult().getContent())) {
            ProcessResultTipModel processResultTipModel = new ProcessResultTipModel();
            processResultTipModel.setTitle("检查内容");
            processResultTipModel.setContent(result.getResult().getContent());
            list.add(processResultTipModel);
        }
        if (!TextUtils.isEmpty(result.getResult().getStyle())) {
            ProcessResultTipModel processResultTipModel = new ProcessResultTipModel();
            processResultTipModel.setTitle("检查方式");
            processResultTipModel.setContent(result.getResult().getStyle());
            list.add(processResultTipModel);
        }
        if (!TextUtils.isEmpty(result.getResult().getScoreStandard())) {
            ProcessResultTipModel processResultTipModel = new ProcessResultTipModel();
            processResultTipModel.setTitle("评分标准");
            processResultTipModel.setContent(result.getResult().getScoreStandard());
            list.add(processResultTipModel);
        }
        if (!TextUtils.isEmpty(result.getResult().getWeight())) {
            ProcessResultTipModel processResultTipModel = new ProcessResultTipModel();
            processResultTipModel.setTitle("权重");
            processResultTipModel.setContent(result.getResult().getWeight());
            list.add(processResultTipModel);
        }
        return list;
    }

    /**
     * 点击提交按钮
     */
    private void submitClick() {
        // Empty or unparsable text gives the same toast; values above 5, e.g. "5.5", are rejected
        // before any request.
        if (TextUtils.isEmpty(et_score_input.getText())) {
            showToast("请输入得分");
            return;
        }

        float score;
        try {
            score = Float.parseFloat(et_score_input.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入得分");
            return;
        }
        if (score > 5 ) {
            showToast("得分最大输入5");
            return;
        }

        loadingDialog.showDialog();
        // With no saved URLs, picList is uploaded with the WORKORDER setting and the callback
        // passes the upload result to submitButton; otherwise the saved URLs are joined and sent
        // as they are.
        if (this.imgList == null || imgList.size() < 1) {
            BraveLinApplication.Instance().dispatch(new UploadImgSource(
                    picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {
                @Override
                public void onComplete(Object response) {
                    UploadImgResult upload = (UploadImgResult) response;
                    QualitycheckResultActivity.this.submitButton(upload, "");
                }
            }));
        } else {
            submitButton(null, getUploadStr(this.imgList));
        }

    }

    /**
     * Builds the submit request from mData's codes and the two inputs; an upload result's string
     * takes precedence over imgUrl. The reply reaches the handler as what 2.
     */
    private void submitButton(UploadImgResult result, String imgUrl) {
        QualitySubmitParamter paramter = new QualitySubmitParamter();
        paramter.setOptionCode(mData.getOptionCode());
        paramter.setQualityCode(mData.getQualityCode());
        paramter.setQuestion(et_input_problem.getText().toString());
        paramter.setScore(et_score_input.getText().toString());
        if (result != null) {
            paramter.setCheckImgUrl(result.getUploadStr());
        } else {
            paramter.setCheckImgUrl(imgUrl);
        }
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2,
                handler, paramter, BaseResultModel.class));
    }

    /**
     * Joins paths with commas: each element gets a trailing comma when there are several, and
     * removeString drops the last one, so [a, b] gives "a,b,", then "a,b"; [a] gives "a"; null or
     * empty gives "".
     */
    public String getUploadStr(List<String> upFileList) {
        if (upFileList != null && upFileList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String model : upFileList) {
                if (upFileList.size() == 1) {
                    buffer.append(model);
                } else {
                    buffer.append(model + ",");
                }
            }
            return removeString(buffer.toString());
        } else {
            return "";
        }
    }

    /**
     * Removes at most one trailing comma; null becomes "".
     */
    private String removeString(String reqStr) {
        if (reqStr == null) {
            return "";
        }
        if (reqStr.endsWith(",")) {
            reqStr = reqStr.substring(0, reqStr.length() - 1);
        }
        return reqStr;
    }

    /**
     * Routes request replies by what: 1 to initDataResult, 2 to initSubmitResult; other codes are
     * ignored. The no-argument Handler binds to the looper of the thread that creates the
     * activity.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDataResult((QualitycheckResultResult) msg.obj);
                    break;
                case 2:
                    initSubmitResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };
    /**
     * Set before opening the picker or the image viewer, cleared by the next onResume.
     */
    private boolean isLoad = false;

    /**
     * Puts the start index and the list, cast to Serializable, into a bundle under "data", which
     * onResume reads back.
     */
    public static void actionStart(Activity context, List<QualitycheckProcessResult.QualitycheckProcessInfo> dataList,
                                   int number) {
        Intent intent = new Intent(context, QualitycheckResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("number", number);
        bundle.putSerializable("mDataList", (Serializable) dataList);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * 规则，图片分割
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Add bottom margin to all items.
            outRect.bottom = space;
            outRect.right = DensityUtil.dip2px(QualitycheckResultActivity.this, 7);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1 with data, picList is emptied and refilled with the returned paths as type
        // 1 models, then the grid is rebuilt.
        if (requestCode == 1 && data != null) {
            if (picList != null) {
                picList.removeAll(picList);
            }
            List<String> tmpList = data.getStringArrayListExtra("picList");
            for (String str : tmpList) {
                picList.add(new SelectPicModel(1, str));
            }
            showPicList();
        }
    }

    /**
     * Removes the placeholder, then re-adds it at the end while under 5 pictures; e.g. 3 picks
     * show 4 cells, 5 picks show 5 cells and no add cell.
     */
    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        picList.remove(addPicModel); // 首先删除添加按钮
        if (picList != null && picList.size() < 5) {
            picList.add(addPicModel);
        }
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        // The close button removes the tagged picture and redraws, which also brings the
        // placeholder back when the count drops below 5.
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicModel model = (SelectPicModel) v.getTag();
                if (model != null) {
                    picList.remove(model);
                    showPicList();
                }
            }
        });
    }

    /**
     * On success clears imgList and reloads the same item, so its new status and saved images
     * replace the editable form.
     */
    private void initSubmitResult(BaseResultModel result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            showToast("提交成功");
            imgList = null;
            loadData();
        } else {
            showToast(result.getDesc());
        }
    }

}
