/*
 * Lets a user file a repair report for a house. It loads the report types and the bookable visit
 * slots from the server, then collects a chosen type, a visit slot, text and up to nine photos. On
 * submit it uploads the photos first and then sends the report. Each request is dispatched through
 * the application instance with a numeric id and the shared handler, and replies come back through
 * that handler by id: 1 for types, 2 for times, 3 for submit. Submitting relies on earlier state:
 * typeResult with selectPosition for the type, Timeinfo for the slot, and picList for the photos.
 * House, project and contact details come from the launching Intent's extras.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.selletor.view.lib.view.flowlayout.FlowLayout;
import com.selletor.view.lib.view.flowlayout.TagAdapter;
import com.selletor.view.lib.view.flowlayout.TagFlowLayout;
import com.selletor.view.lib.view.wheel.WheelCommonDialog;
import com.selletor.view.lib.view.wheel.model.MyWheelData;
import com.selletor.view.lib.view.wheel.model.WheelCommonDialogData;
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
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeServiceTimeParamter;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeServiceTimeResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;
import com.bravelin.client.ui.houseguaranteeland.model.RepleceReportDataParamter;
import com.bravelin.client.ui.houseguaranteeland.model.RepleceWarrantyTypeParamter;
import com.bravelin.client.ui.houseguaranteeland.model.RepleceWarrantyTypeResult;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseRepleceReportActivity extends BaseActivity {

    private TagFlowLayout                      tag_flowlayout;
    private TextView                           tv_over_date, tv_submit_button, tv_time_show;
    private RelativeLayout                     rl_time_select;
    private EditText                           et_input_content;

    /**
     * Holds the picked photos as type-1 models, plus the addPicModel placeholder at the end while
     * there are fewer than nine photos.
     */
    private ArrayList<SelectPicModel>          picList;                            //图片列表
    private PicShowAdapter                     picAdapter;

    /**
     * Stays null until the time request succeeds, and the time row ignores taps until then.
     */
    private GuaranteeServiceTimeResult         tiemResult;                         //预约日期
    /**
     * Set only on a successful reply with a non-null list; submission indexes this list with
     * selectPosition.
     */
    private RepleceWarrantyTypeResult          typeResult;                         //类型
    private GridView                           showPicList;                        //图片list
    /**
     * A single shared instance, so it can be removed and re-added by identity without duplicates.
     */
    private SelectPicModel                     addPicModel;                        //添加按钮对象

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * replies are handled on that thread; msg.what is the id given to EnjoyBaseSource and msg.obj
     * is the parsed object of the class given there.
     */
    private final Handler                      handler            = new Handler() {

                                                                      @Override
                                                                      public void handleMessage(Message msg) {
                                                                          super.handleMessage(msg);
                                                                          switch (msg.what) {

                                                                              case 1://类型
                                                                                  initTypeResult((RepleceWarrantyTypeResult) msg.obj);
                                                                                  break;

                                                                              case 2://时间
                                                                                  initTimeResult((GuaranteeServiceTimeResult) msg.obj);
                                                                                  break;

                                                                              case 3://提交
                                                                                  initSubmitResult((BaseResultModel) msg.obj);
                                                                                  break;

                                                                              default:
                                                                                  break;
                                                                          }
                                                                      }
                                                                  };

    /**
     * -1 means no type is chosen, and submitButton rejects that; it is only set when a non-expired
     * tag is selected.
     */
    private int                                selectPosition     = -1;               // 点击的类型位置
    /**
     * The slot object from the wheel dialog; its begin and end become the appointment bounds, and
     * it stays null until the user picks a slot.
     */
    private MyWheelData.ShowInfo               Timeinfo;                              //时间

    @Override
    public void initView() {
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_house_replece_report);
        tag_flowlayout = (TagFlowLayout) findViewById(R.id.tag_flowlayout);
        tv_over_date = (TextView) findViewById(R.id.tv_over_date);
        et_input_content = (EditText) findViewById(R.id.et_input_content);
        tv_time_show = (TextView) findViewById(R.id.tv_time_show);

        tv_submit_button = (TextView) findViewById(R.id.tv_submit_button);
        tv_submit_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitButton();
            }
        });

        rl_time_select = (RelativeLayout) findViewById(R.id.rl_time_select);
        rl_time_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog's wheels are built from tiemResult, so nothing opens before the time
                // reply has arrived.
                if (HouseRepleceReportActivity.this.tiemResult == null) {
                    return;
                }
                WheelCommonDialog timedialog = new WheelCommonDialog(HouseRepleceReportActivity.this, markData(), new WheelCommonDialog.SendBackListener() {

                    @Override
                    public void sendBack(String date, Object list) {
                        // The label is the date text, two spaces, then the slot's display text;
                        // this exact label is later sent as the appointment time.
                        Timeinfo = (MyWheelData.ShowInfo) list;
                        tv_time_show.setText(date + "  " + Timeinfo.getShow());
                    }
                });
                timedialog.show(getSupportFragmentManager(), "WheelCommonDialog");
            }
        });
    }

    @Override
    public void initData() {
        setTitle("代客报事");
        // All three loads start together; only the type request shows the loading dialog, which
        // initTypeResult closes.
        getWarrantyType();
        getTime();
        initPicView();
    }

    /**
     * 获取类型
     */
    private void getWarrantyType() {
        loadingDialog.showDialog();
        RepleceWarrantyTypeParamter paramter = new RepleceWarrantyTypeParamter();
        // A fixed channel code is sent with the house and project codes taken from the Intent.
        paramter.setChannel("01");
        paramter.setHouseCode(getIntent().getStringExtra("HouseCode"));
        paramter.setProjectCode(getIntent().getStringExtra("ProjectCode"));
        // Id 1 routes the reply to initTypeResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, RepleceWarrantyTypeResult.class));
    }

    private void initTypeResult(RepleceWarrantyTypeResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // On success with a null list, typeResult stays null and no tags are drawn, so
            // submission stops at the type check.
            if (result.getResult() == null) {
                return;
            }
            this.typeResult = result;
            initFlowView(result.getResult());
        } else {
            showToast(result.getDesc());
        }
    }

    /**
     * 获取时间
     */
    private void getTime() {
        GuaranteeServiceTimeParamter paramter = new GuaranteeServiceTimeParamter();
        paramter.setProjectCode(getIntent().getStringExtra("ProjectCode"));
        // Id 2 routes the reply to initTimeResult, with no loading dialog.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, paramter, GuaranteeServiceTimeResult.class));
    }

    private void initTimeResult(GuaranteeServiceTimeResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            // Only a successful reply enables the time row.
            this.tiemResult = result;
        } else {
            showToast(result.getDesc());
        }
    }

    private WheelCommonDialogData markData() {
        WheelCommonDialogData data = new WheelCommonDialogData();
        data.setTitle("选择时间");
        // Linked wheels: each date entry carries its own list of time ranges for the second wheel.
        data.setLinkAge(true);
        data.setLinkAgeList(makeTimeData(tiemResult));
        return data;
    }

    private List<MyWheelData> makeTimeData(GuaranteeServiceTimeResult result) {
        List<MyWheelData> lists = new ArrayList<MyWheelData>();
        // A null list gives the dialog no dates to show.
        if (result.getResult() == null) {
            return lists;
        }
        for (int i = 0; i < result.getResult().size(); i++) {
            MyWheelData data = new MyWheelData();
            // Each day supplies its date value as the result, its display text as the label, and
            // its time ranges as the slot choices.
            data.setIndextResult(result.getResult().get(i).getDate());
            data.setIndexText(result.getResult().get(i).getDateShow());
            data.setShowList(result.getResult().get(i).getTimeRange());
            lists.add(data);
        }
        return lists;
    }

    /**
     * 初始化类型
     */
    private void initFlowView(final List<RepleceWarrantyTypeResult.HomeWarrantyType> result) {
        TagAdapter adapter = new TagAdapter<RepleceWarrantyTypeResult.HomeWarrantyType>(result) {

            @Override
            public View getView(FlowLayout parent, int position, RepleceWarrantyTypeResult.HomeWarrantyType t) {
                // Inflated with attachToRoot false, so the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(HouseRepleceReportActivity.this)
                        .inflate(R.layout.flow_layout_item_new1_view, tag_flowlayout, false);
                tv.setText(t.getWarrantyTypeName());
                // The expired check comes first, so an expired type is always drawn as disabled;
                // only a non-expired tag at selectPosition is drawn as selected.
                if (t.isOverDate()) {
                    tv.setBackgroundResource(R.drawable.text_box_gray);
                    tv.setTextColor(Color.parseColor("#FFD1D3DB"));
                } else if (position == selectPosition) {
                    tv.setBackgroundResource(R.drawable.text_box_blue);
                    tv.setTextColor(Color.parseColor("#FF226fff"));
                } else {
                    tv.setBackgroundResource(R.drawable.text_box_gray);
                    tv.setTextColor(Color.parseColor("#FF6B6F7E"));
                }
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                // An expired tag can never become selected; notifyDataChanged redraws every tag,
                // so the previously selected tag loses its highlight.
                if (result.get(position).isOverDate()) {
                    return;
                }
                selectPosition = position;
                notifyDataChanged();
                super.onSelected(position, view);
            }
        };
        tag_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Runs on each tap. An expired type shows a dialog saying its warranty period has
                // passed; any other type shows its expiry date.
                if (result.get(position).isOverDate()) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(HouseRepleceReportActivity.this);
                    dialog.setContentText("该保修类型已过质保期");
                    dialog.setConfirmText("确定");
                    dialog.setBlueTheme(true);
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    tv_over_date.setText("保修期至 " + result.get(position).getExpireDate());
                }
                return false;
            }
        });
        tag_flowlayout.setAdapter(adapter);
    }

    /**
     * 初始化图片相关
     */
    private void initPicView() {
        showPicList = (GridView) findViewById(R.id.showPicList);
        // Tapping any cell, photo or add button, opens the picker.
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HouseRepleceReportActivity.this, PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                if (picList != null) {
                    // The current picks are passed in so the picker starts with them; request code
                    // 1 is matched in onActivityResult.
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                }
                startActivityForResult(intent, 1);
            }
        });
        // The add-button entry has type 0 and an empty path; submitButton treats a lone empty-path
        // entry as no photos.
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<SelectPicModel>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // When the picker returns no data, the current list is left unchanged.
                if (data == null) {
                    break;
                }
                if (picList != null) {
                    // Clears the whole list, placeholder included, so the picker's returned paths
                    // fully replace the old picks.
                    picList.removeAll(picList);
                }
                List<String> recordList = data.getStringArrayListExtra("picList");
                for (String path : recordList) {
                    SelectPicModel model = new SelectPicModel(1, path);
                    picList.add(model);
                }
                // showPicList puts the placeholder back when there is room.
                showPicList();
                break;
        }
    }

    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        // Removing and then re-adding keeps exactly one placeholder at the end. For example, eight
        // photos give nine cells with an add button, while nine photos give nine cells and no add
        // button.
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        // A new adapter is built each time, so the close listener is set again on the adapter now
        // in use.
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close view's tag holds the model to drop; redrawing then recomputes the
                // placeholder.
                SelectPicModel model = (SelectPicModel) v.getTag();
                if (model != null) {
                    picList.remove(model);
                    showPicList();
                }
            }
        });
    }

    /**
     * 提交
     */
    private void submitButton() {
        // The checks run in order (content, type, photos, time) and stop at the first failure with
        // a toast.
        if (TextUtils.isEmpty(et_input_content.getText())) {
            showToast("请选报事内容");
            return;
        }
        if (selectPosition == -1) {
            showToast("请选申请类型");
            return;
        }
        // If the only entry is the placeholder, no photo was picked.
        if (picList.size() == 1 && TextUtils.isEmpty(picList.get(0).getPath())) {
            showToast("请选图片");
            return;
        }
        // Rejects a label that is still empty or still shows the placeholder text.
        if (TextUtils.isEmpty(tv_time_show.getText()) || "请选择".equals(tv_time_show.getText().toString())) {
            showToast("请选择预约检查时间");
            return;
        }
        loadingDialog.showDialog();
        // Photos are uploaded first; when that finishes, the upload string is passed on for
        // submission. The loading dialog stays open until initSubmitResult closes it.
        BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {

            @Override
            public void onComplete(Object list) {
                UploadImgResult upResult = (UploadImgResult) list;
                intoDataSumbit(upResult.getUploadStr());
            }

        }));
    }

    private void intoDataSumbit(String imgurl) {
        RepleceReportDataParamter paramter = new RepleceReportDataParamter();
        paramter.setProjectCode(getIntent().getStringExtra("ProjectCode"));
        paramter.setProjectName(getIntent().getStringExtra("ProjectName"));
        paramter.setHouseCode(getIntent().getStringExtra("HouseCode"));
        paramter.setAddress(getIntent().getStringExtra("Address"));
        paramter.setContent(et_input_content.getText().toString());
        paramter.setImgUrl(imgurl);

        // selectPosition comes from tags drawn from this same list, so it indexes a valid entry.
        paramter.setWarrantyTypeId(this.typeResult.getResult().get(this.selectPosition).getWarrantyTypeId());
        paramter.setWarrantyTypeName(this.typeResult.getResult().get(this.selectPosition).getWarrantyTypeName());

        // The reporter fields come from the logged-in user; the user id is turned into a string by
        // concatenation.
        paramter.setReportUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        paramter.setReportUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setReportUserName(UserInstance.getInstance().getUserInfo().getName());
        // Fixed codes for the reporter type and the report source.
        paramter.setReportUserType("02");
        paramter.setReportSource("bravelin");

        paramter.setContactor(getIntent().getStringExtra("UserName"));
        paramter.setContactMobile(getIntent().getStringExtra("Mobile"));

        // The chosen slot object gives the begin and end, while the display label goes into the
        // appointment time below.
        paramter.setAppointmentVisitBeginTime(Timeinfo.getBegin());
        paramter.setAppointmentVisitEndTime(Timeinfo.getEnd());

        paramter.setAppointmentVisitTime(tv_time_show.getText().toString());
        // Id 3 routes the reply to initSubmitResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(3, handler, paramter, BaseResultModel.class));
    }

    private void initSubmitResult(BaseResultModel result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // On success, posts a refresh event for the detail screen, returns result code 8 to
            // the caller, and closes. On failure, the screen stays open with its input kept so the
            // user can try again.
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeDataFragmentOnRefresh"));
            setResult(8);
            finish();
        } else {
            showToast(result.getDesc());
        }
    }
}
