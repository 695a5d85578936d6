/*
 * Runs the goods-release screen. Item rows are seeded from the "detailList" intent extra, and the
 * user attaches photos through a grid that ends in an add tile. Submitting validates the rows,
 * uploads the photos and then sends a finish request. The two requests are chained: the upload
 * callback calls submitContent, and its reply comes back through myHandler with code 2. A success
 * reply, or a 2000 result from the check screen opened by onInSoureClick, sets result 2000 and
 * closes the activity. picList, newDetailList, onlineWorkId and onlineWorkNo carry state between
 * these steps.
 */
package com.bravelin.client.ui.discharged;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.onlinework.DetailInfo;
import com.bravelin.client.model.onlinework.OnLineWorkDealListResult;
import com.bravelin.client.model.onlinework.OnLineWorkFinishParamter;
import com.bravelin.client.model.onlinework.OnLineWorkFinishResult;
import com.bravelin.client.model.onlinework.OnLineWorkFinishSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.MyGridView;
import com.bravelin.client.ui.ptm.newptmui.NewPicShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品放行
 *
 */
public class NewDischargedMaterialsActivity extends BaseActivity {

    private MyGridView id_gridView;//图片列表
    private NewPicShowAdapter picAdapter;//图片适配器
    private ArrayList<SelectPicModel> picList;//添加图片列表
    /**
     * Placeholder entry (type 0, empty path) kept at the end of picList while it has fewer than 9
     * entries, so the grid shows an add cell.
     */
    private SelectPicModel addPicModel;//添加图片模型
    /**
     * Rows that passed validation in onSoureClick; submitContent reads them after the upload
     * finishes, so onSoureClick rebuilds them before each upload.
     */
    private ArrayList<DetailInfo> newDetailList;
    // 更新UI
    private Handler myHandler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // Code 2 matches the request code given to OnLineWorkFinishSource in submitContent.
            if (msg.what == 2) {
                initOnLineWorkFinishResult(
                        (OnLineWorkFinishResult) msg.obj);
            }
        }
    };
    private MyLinearLayoutList ly_my_add_view;
    private List<OnLineWorkDealListResult.OnLineWorkDealModel> detailList;
    /**
     * Both ids are read from the intent in initData; they are sent with the finish request and
     * passed on to the check screen.
     */
    private String onlineWorkId;
    private String onlineWorkNo;

    @Override
    public void initView() {
        setContentView(2131493055);
        // 初始化图片列表
        id_gridView = (MyGridView) findViewById(R.id.id_gridView);
        ly_my_add_view = (MyLinearLayoutList) findViewById(R.id.ly_my_add_view);

        // Requires the "detailList" extra, because the loop below calls size() on it.
        detailList = (List<OnLineWorkDealListResult.OnLineWorkDealModel>) getIntent().getSerializableExtra(
                "detailList");

        List<DetailInfo> list = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            DetailInfo detailInfo = new DetailInfo();
            detailInfo.setMainContent(detailList.get(i).getMainContent());
            detailInfo.setExecuteContent(detailList.get(i).getExtraContent());
            list.add(detailInfo);
        }

        // Creates one editable row per passed-in item; the 15-row cap is checked only in
        // addItmeClick.
        ly_my_add_view.setContextNumberView(detailList);

        for (int i = 0; i < ly_my_add_view.getAllContent().size(); i++) {

            MyLinearLayout itemLayout = (MyLinearLayout) ly_my_add_view.getAllContent().get(i);
            itemLayout.setViewUnAbale(false);
        }


    }

    @Override
    public void initData() {
        setTitle("物品放行");
        // The list starts with just the add placeholder, so picList.size() is 1 while no photo is
        // chosen, which onSoureClick relies on.
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<>();
        picList.add(addPicModel);
        picAdapter = new NewPicShowAdapter(this, picList);
        id_gridView.setAdapter(picAdapter);
        id_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //图片选择控件
                Intent exit = new Intent(NewDischargedMaterialsActivity.this, PicSelectActivity.class);
                // The current entries go to the picker as "default_list".
                if (picList != null) {
                    exit.putExtra("default_list",
                            PicSelectUtil.selectPicModelListToStringList(picList));
                }
                // Request code 1 is handled in onActivityResult, which replaces picList with the
                // returned paths.
                startActivityForResult(
                        exit, 1);
            }
        });
        // Each close button carries its SelectPicModel as tag; removing that model and calling
        // showPicList redraws the grid.
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicModel item = (SelectPicModel) v
                        .getTag();
                if (item != null) {
                    picList.remove(item);
                    showPicList();
                }
            }
        });
        onlineWorkId = getIntent().getStringExtra("onlineWorkId");
        onlineWorkNo = getIntent().getStringExtra("onlineWorkNo");

    }


    public void onSoureClick(View v) {

        // A size of 1 means only the add placeholder is present, so no photo has been chosen.
        if (picList.size() <= 1) {
            showToast("请上传物品放行图，更方便核实物品");
            return;
        }
        newDetailList = new ArrayList<>();

        for (int i = 0; i < ly_my_add_view.getAllContent().size(); i++) {

            // Each row falls into one case. Rows with both name and number empty are skipped. A
            // row with no name and a number above 0 stops with a name prompt. A named row with an
            // empty or non-positive number stops with a quantity prompt. A named row with a
            // positive number is kept. For example, ("chair","3") is kept, ("","2") and
            // ("chair","0") stop the submit, and ("","0") is dropped silently. The number is
            // parsed with Integer.valueOf, so it must be a decimal integer.
            if (StringUtil.isEmpty(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getMainContent()) && StringUtil.isEmpty(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getEditNumber())) {
                continue;
            } else if (StringUtil.isEmpty(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getMainContent()) && !StringUtil.isEmpty(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getEditNumber()) && Integer.valueOf(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getEditNumber())>0) {
                showToast("请输入物品名称");
                return;
            } else if (!StringUtil.isEmpty(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getMainContent()) && (StringUtil.isEmpty(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getEditNumber())||Integer.valueOf(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getEditNumber())<=0)) {
                showToast("请输入搬运物品的数量单位");
                return;
            } else if (!StringUtil.isEmpty(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getMainContent()) && !StringUtil.isEmpty(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getEditNumber())&&Integer.valueOf(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getEditNumber())>0) {
                DetailInfo detailInfo = new DetailInfo();
                detailInfo.setMainContent(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getMainContent());
                detailInfo.setExecuteContent(((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getEditNumber());
                // The row's tag holds the detail id, which submitContent sends as
                // onlineWorkDetailId.
                detailInfo.setId( (String)((MyLinearLayout) ly_my_add_view.getAllContent().get(i)).getTag());
                newDetailList.add(detailInfo);
            }

        }

        // Reached when every row was skipped, for example when all rows are blank.
        if (newDetailList.size() < 1) {
            showToast("请输入物品明细");
            return;
        }

        // The dialog stays open across both requests and is closed only in
        // initOnLineWorkFinishResult.
        loadingDialog.showDialog();
        BraveLinApplication.Instance().dispatch(
                new UploadImgSource(picList,
                        SystemConfig.WORKORDER,
                        new BaseSource.HttpCallBack() {

                            @Override
                            public void onComplete(Object obj) {
                                // The upload result is handed to submitContent, which sets no
                                // image URL when it is null.
                                UploadImgResult updateResult = (UploadImgResult) obj;
                                submitContent(updateResult);
                            }
                        }));

    }

    /**
     * Builds the finish request from newDetailList and the logged-in user, then dispatches it with
     * code 2 so the reply reaches myHandler.
     */
    private void submitContent(UploadImgResult updateResult) {
        OnLineWorkFinishParamter onLineWorkFinishParamter = new OnLineWorkFinishParamter();
        List<OnLineWorkFinishParamter.LineWorkFinish> detailList = new ArrayList<>();
        for (int i = 0; i < newDetailList.size(); i++) {

            // LineWorkFinish is an inner class, so each instance is created through the parameter
            // object.
            OnLineWorkFinishParamter.LineWorkFinish lineWorkFinish = onLineWorkFinishParamter.new LineWorkFinish();
            lineWorkFinish.setOnlineWorkDetailId(newDetailList.get(i).getId());
            lineWorkFinish.setExecuteContent(newDetailList.get(i).getExecuteContent());
            lineWorkFinish.setMainContent(newDetailList.get(i).getMainContent());
            detailList.add(lineWorkFinish);
        }

        // User type "02" is the same value onInSoureClick passes as "type" to the check screen.
        onLineWorkFinishParamter.setUserType("02");
        onLineWorkFinishParamter.setOnlineWorkId(onlineWorkId);
        onLineWorkFinishParamter.setOnlineWorkNo(onlineWorkNo);
        onLineWorkFinishParamter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        onLineWorkFinishParamter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        onLineWorkFinishParamter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        onLineWorkFinishParamter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        if (updateResult != null) {
            onLineWorkFinishParamter.setImgUrl(updateResult.getUploadStr());
        }
        onLineWorkFinishParamter.setDetailList(detailList);
        BraveLinApplication.Instance().dispatch(
                new OnLineWorkFinishSource(2,
                        myHandler, onLineWorkFinishParamter));
    }

    private void initOnLineWorkFinishResult(OnLineWorkFinishResult onLineWorkFinishResult) {
        loadingDialog.closeDialog();
        // Result 2000 is the same code that onActivityResult forwards from the check screen.
        if (onLineWorkFinishResult.getCode() == HttpCodes.SUCCESS) {
            setResult(2000);
            finish();
        } else {
            showToast(onLineWorkFinishResult.getDesc(), onLineWorkFinishResult.getCode());
        }
    }

    /**
     * Opens the check screen with request code 100; onActivityResult forwards a 2000 result from
     * it.
     */
    public void onInSoureClick(View v) {

                        Intent intent = new Intent(this, DischargedCheckActivity.class);
                        intent.putExtra("onlineWorkNo", onlineWorkNo);
                        intent.putExtra("onlineWorkId", onlineWorkId);
                        intent.putExtra("type", "02");
                        startActivityForResult(intent, 100);

    }


    public void addItmeClick(View view) {
        // Caps the list at 15 rows.
        if(ly_my_add_view.getAllContent().size()==15){
            showToast("最多可添加15条明细");
            return;
        }
        ly_my_add_view.addItem();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With null data the photos stay unchanged. Otherwise picList is replaced by the returned
        // paths as type-1 models, and showPicList puts the add placeholder back.
        if (requestCode == 1 && data != null) {
            if (picList != null) {
                picList.removeAll(picList);
            }
            for (String s : data
                    .getStringArrayListExtra("picList")) {
                picList.add(new SelectPicModel(1, s));
            }
            showPicList();
        } else if (requestCode == 100 && resultCode == 2000) {
            setResult(2000);
            finish();

        }

    }

    /**
     * 显示列表上传数据
     */
    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        // The placeholder is removed first and re-added only when there are fewer than 9 entries,
        // so it always ends the list: 3 photos give 4 cells, and 9 photos give no add cell.
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9)
            picList.add(addPicModel);
        // A fresh adapter is built each time, so the close listener has to be set on it again.
        picAdapter = new NewPicShowAdapter(this, picList);
        id_gridView.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicModel item = (SelectPicModel) v
                        .getTag();
                if (item != null) {
                    picList.remove(item);
                    showPicList();
                }
            }
        });
    }

}
