/*
 * Shows a customer's details: initData reads "customerId" from the launching Intent and closes the
 * screen if it is empty; otherwise it shows a loading dialog and dispatches a CustomerDetailSource
 * built with code 2 and the handler. The handler's case 2 passes msg.obj to initDetailResult,
 * which fills the TextViews and the house ListView and keeps the reply in detail. The edit button,
 * the add-house button and list taps all read detail. Two collapsible "more" areas share one
 * expand and one collapse animation, so click flags tell the listeners which area started it.
 * onResume reloads when a per-user preference flag is set.
 */
package com.bravelin.client.ui.customer;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.customer.CustomerDetailModel;
import com.bravelin.client.model.customer.CustomerDetailParamter;
import com.bravelin.client.model.customer.CustomerDetailResult;
import com.bravelin.client.model.customer.CustomerDetailSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.StringUtil;

public class CustomerDetailActivity extends BaseActivity {

    private ListView lv_data;
    private View view_speacd;
    private ScrollView sv_view;
    private ImageView iv_more;
    private ImageView iv_more_is_me;
    private View ll_more_info_area;
    private View ll_more_isme_area;
    /**
     * Assigned only after a successful response and null before that, which is why the add-house
     * and edit handlers return early while it is null.
     */
    private CustomerDetailResult detail;

    private Animation mCollapseAnimation;
    private Animation mExpandAnimation;
    private String customerId;

    /**
     * 本次动画由哪个区域的点击触发
     */
    private boolean isClick_isOpen = false;
    /**
     * Set by onIsMeMoreClick and cleared when an animation ends, so the shared listeners know to
     * act on the is-me area.
     */
    private boolean isClick_isOpen_isMe = false;

    /**
     * Logical open state of the info area, toggled on every click; it picks which animation the
     * next click starts, not the current visibility.
     */
    private boolean isOpen = false;
    private boolean isOpen_isMe = false;
    /**
     * Built with the no-argument constructor, so it delivers on the thread that creates the
     * activity; case 2 matches the code passed to CustomerDetailSource in initDetailData.
     */
    private Handler  handler  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    initDetailResult((CustomerDetailResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("客户信息详情");
        TextView actionTxt = findViewById(R.id.action_text);
        actionTxt.setText("编辑");
        actionTxt.setVisibility(View.VISIBLE);
        actionTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
        view_speacd = findViewById(R.id.view_speacd);
        sv_view = findViewById(R.id.sv_view);

        iv_more = findViewById(R.id.iv_more);
        iv_more_is_me = findViewById(R.id.iv_more_is_me);


        ll_more_info_area = findViewById(R.id.ll_more_info_area);
        ll_more_isme_area = findViewById(R.id.ll_more_is_me_area);
        // Both areas start hidden, matching isOpen and isOpen_isMe starting false.
        ll_more_isme_area.setVisibility(View.GONE);
        ll_more_info_area.setVisibility(View.GONE);
        lv_data = findViewById(R.id.lv_data);
        // 使ListView不可获取焦点
        lv_data.setFocusable(false);
        // With both areas now GONE, this hides the separator.
        isShowSpeacd();
        //展开动画
        mExpandAnimation = AnimationUtils.loadAnimation(CustomerDetailActivity.this, R.anim.animate_expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The plain else means any expand not started from the info area acts on the is-me
                // area; the arrow turns from 0 to 90 degrees as the area opens.
                if(isClick_isOpen){
                    ll_more_info_area.setVisibility(View.VISIBLE);
                    doArrowAnimator(0, 90, iv_more);
                }else{
                    ll_more_isme_area.setVisibility(View.VISIBLE);
                    doArrowAnimator(0, 90, iv_more_is_me);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the flag here stops the next animation from being routed to this area.
                // If both flags are set, the info area is handled first and the is-me flag stays
                // set for the next animation.
                if(isClick_isOpen){
                    ll_more_info_area.setVisibility(View.VISIBLE);
                    isClick_isOpen = false;
                }else if(isClick_isOpen_isMe){
                    ll_more_isme_area.setVisibility(View.VISIBLE);
                    isClick_isOpen_isMe = false;
                }
                // Runs after the visibility change so the separator matches the final state.
                isShowSpeacd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //折叠动画
        mCollapseAnimation = AnimationUtils.loadAnimation(CustomerDetailActivity.this, R.anim.animate_collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                // The area must stay VISIBLE while collapsing or the animation would not be seen;
                // it is hidden only in onAnimationEnd.
                if (isClick_isOpen) {
                    ll_more_info_area.setVisibility(View.VISIBLE);
                    doArrowAnimator(90, 0, iv_more);
                }else if(isClick_isOpen_isMe){
                    ll_more_isme_area.setVisibility(View.VISIBLE);
                    doArrowAnimator(90, 0, iv_more_is_me);
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (isClick_isOpen) {
                    ll_more_info_area.setVisibility(View.GONE);
                    isClick_isOpen = false;
                }else if(isClick_isOpen_isMe){
                    ll_more_isme_area.setVisibility(View.GONE);
                    isClick_isOpen_isMe = false;
                }
                isShowSpeacd();
            }
        });


        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Item positions include header rows, so with one header, position 1 maps to house
                // index 0. Indexes at or past the end of the house list are ignored, and type 1
                // opens an existing house.
                int adjPosition = position - lv_data.getHeaderViewsCount();
                if (adjPosition < detail.getResult().getCustomerHouse().size()) {
                    toCustomerHousePage(detail.getResult().getCustomerHouse().get(adjPosition), 1);
                }

            }
        });

    }

    @Override
    public void initData() {
        customerId = getIntent().getStringExtra("customerId");
        // With no id nothing can be loaded, so the screen closes without sending a request.
        if (StringUtil.isEmpty(customerId)) {
            finish();
            return;
        }
        initDetailData();
    }


    private void initDetailData() {
        // Closed again at the start of initDetailResult.
        loadingDialog.showDialog();
        CustomerDetailParamter paramter = new CustomerDetailParamter(customerId);
        BraveLinApplication.Instance().dispatch(new CustomerDetailSource(2, handler, paramter));
    }

    private void initDetailResult(CustomerDetailResult result) {
        // Dismissed before the code is checked, so failures also close the dialog.
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            ((TextView) findViewById(R.id.tv_name)).setText(result.getResult().getName());
            // "f" shows 女 and any other non-empty value shows 男; an empty value leaves the field's
            // current text.
            if (!StringUtil.isEmpty(result.getResult().getSex())) {
                ((TextView) findViewById(R.id.tv_sex)).setText("f".equals(result.getResult().getSex()) ? "女" : "男");
            }
            ((TextView) findViewById(R.id.tv_phone)).setText(result.getResult().getMainMobile());
            ((TextView) findViewById(R.id.tv_id_type)).setText(CustomerUtil.getIdTyoeName(result.getResult().getCertificateType()));
            ((TextView) findViewById(R.id.tv_id_number)).setText(result.getResult().getCertificateId());
            // "01" shows 是 and any other non-empty value shows 否.
            if (!StringUtil.isEmpty(result.getResult().getIsRegister())) {
                ((TextView) findViewById(R.id.tv_isRegister)).setText("01".equals(result.getResult().getIsRegister()) ? "是" : "否");
            }
            ((TextView) findViewById(R.id.tv_userName)).setText(result.getResult().getNickName());
            ((TextView) findViewById(R.id.tv_householder)).setText(result.getResult().getHouseHold());
            ((TextView) findViewById(R.id.tv_education_level)).setText(result.getResult().getEducateLevel());
            ((TextView) findViewById(R.id.tv_birthday)).setText(result.getResult().getBirthDate());
            ((TextView) findViewById(R.id.tv_blood_type)).setText(result.getResult().getBloodType());
            ((TextView) findViewById(R.id.tv_mail)).setText(result.getResult().getEmail());
            ((TextView) findViewById(R.id.tv_native_place)).setText(result.getResult().getNativePlace());
            ((TextView) findViewById(R.id.tv_job)).setText(result.getResult().getProfession());
            ((TextView) findViewById(R.id.tv_address)).setText(result.getResult().getWorkingAddr());


            // Empty and "99" leave the field untouched; "01" shows 已婚 and every other value shows
            // 未婚.
            if (!StringUtil.isEmpty(result.getResult().getIsMarried())
                    && !"99".equals(result.getResult().getIsMarried())) {
                ((TextView) findViewById(R.id.tv_marital_status)).setText("01".equals(result.getResult().getIsMarried()) ? "已婚" : "未婚");
            }
            ((TextView) findViewById(R.id.tv_telephone)).setText(result.getResult().getHomePhone());
            // Comma lists are shown with 、, so "a,b" becomes "a、b"; null leaves the field
            // unchanged.
            if (result.getResult().getHobby() != null) {
                ((TextView) findViewById(R.id.tv_hobby)).setText(result.getResult().getHobby().replace(",", "、"));
            }

            if (result.getResult().getCircle() != null) {
                ((TextView) findViewById(R.id.tv_circle)).setText(result.getResult().getCircle().replace(",", "、"));
            }
            if (result.getResult().getFinanceType() != null) {
                ((TextView) findViewById(R.id.tv_finance_type)).setText(result.getResult().getFinanceType().replace(",", "、"));
            }
            ((TextView) findViewById(R.id.tv_payway_preference)).setText(result.getResult().getPayPreference());
            ((TextView) findViewById(R.id.tv_political_status)).setText(result.getResult().getPoliticalStatus());
            ((TextView) findViewById(R.id.tv_religious_belief)).setText(result.getResult().getReligiousBelief());
            ((TextView) findViewById(R.id.tv_character_trait)).setText(result.getResult().getCharacterTrait());
            if (result.getResult().getTourismPreference() != null) {
                ((TextView) findViewById(R.id.tv_tourism_preference)).setText(result.getResult().getTourismPreference().replace(",", "、"));
            }
            ((TextView) findViewById(R.id.tv_neighborhood)).setText(result.getResult().getNeighborhood());
            ((TextView) findViewById(R.id.tv_health_status)).setText(result.getResult().getHealthStatus());
            ((TextView) findViewById(R.id.tv_pet_quantity)).setText(result.getResult().getPetQuantity());

            CustomerHouseAdapter adapter = new CustomerHouseAdapter(this, result.getResult().getCustomerHouse());
            // Result code 10000 is reported to whichever screen started this one, and only on
            // success.
            setResult(10000);
            lv_data.setAdapter(adapter);
            // Stored only now, so the button handlers and list taps work only after a successful
            // load.
            detail = result;
            // Asks the scroll view to measure again now that the list has rows.
            sv_view.requestLayout();


        } else {
            // On failure the previous contents and detail are kept.
            showToast(result.getDesc(),result.getCode());
        }
    }


    /**
     * 客户信息-更多
     */
    public void onMoreClick(View v) {
        //播放动画之前,先clearAnimation一下
        ll_more_info_area.clearAnimation();

        //然后执行各个动画播放
        ll_more_info_area.startAnimation(isOpen ? mCollapseAnimation : mExpandAnimation);

        // The flag is set after startAnimation; the listener's start callback runs on a later draw
        // pass, when the flag is already true.
        isClick_isOpen = true;
        // Toggled at once, so a second click during the animation starts the opposite animation.
        isOpen = !isOpen;
    }

    /**
     * 客户信息 ---本人--更多
     */
    public void onIsMeMoreClick(View v) {
        //播放动画之前,先clearAnimation一下
        ll_more_isme_area.clearAnimation();

        //然后执行各个动画播放
        ll_more_isme_area.startAnimation(isOpen_isMe ? mCollapseAnimation : mExpandAnimation);

        isClick_isOpen_isMe = true;
        isOpen_isMe = !isOpen_isMe;
    }

    public void isShowSpeacd() {
        // The separator shows while at least one area is visible.
        if (ll_more_info_area.getVisibility() == View.GONE && ll_more_isme_area.getVisibility() == View.GONE) {
            view_speacd.setVisibility(View.GONE);
        } else {
            view_speacd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 客户信息 ---客户房产 添加
     */
    public void onCustomerHouseAddClick(View v) {
        if (detail == null) {
            return;
        }
        toCustomerHousePage(null, 0);
    }

    /**
     * type 0 adds a new house with no houseModel and type 1 opens the given one; detail must be
     * non-null because every extra except type is read from it.
     */
    private void toCustomerHousePage(CustomerDetailModel.CustomerHouseModel houseModel, int type) {
        Intent intent = new Intent(this, CustomerHouseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", detail.getResult().getName());
        intent.putExtra("sex", detail.getResult().getSex());
        intent.putExtra("mobile", detail.getResult().getMainMobile());
        intent.putExtra("customerCode", detail.getResult().getCustCode());
        intent.putExtra("customerId", detail.getResult().getCustId());
        // The whole house list is passed along with the single house.
        intent.putExtra("customerHouse", detail.getResult().getCustomerHouse());
        if (houseModel != null) {
            intent.putExtra("houseModel", houseModel);
        }
        startActivity(intent);
    }


    /**
     * 客户信息编辑 【编辑】
     */
    public void onRightClick(View v) {
        if (detail == null) {
            return;
        }
        Intent intent =  new Intent(this,CustomerNewEditActivity.class);
        intent.putExtra("detail",detail.getResult());
        // After editing, the screen is refreshed by checkRefresh in onResume, not by a result
        // callback in this class.
        startActivityForResult(intent,1);
    }


    private void checkRefresh() {
        // Preferences file named per user id, so a flag set for one user does not refresh another
        // user's screen.
        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), MODE_PRIVATE);
        boolean result = sharedPreferences.getBoolean("CustomerDetailUpdate", false);
        // Cleared once the reload has been dispatched, so one set flag causes one reload; commit
        // writes it synchronously.
        if (result) {
            initDetailData();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("CustomerDetailUpdate", false);
            editor.commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the edit and house screens.
        checkRefresh();
    }


    /**
     * 箭头动画
     */
    public void doArrowAnimator(int start, int end, ImageView iv) {
        // Animates the rotation property: 0 to 90 when expanding, 90 to 0 when collapsing.
        ObjectAnimator oa = ObjectAnimator.ofFloat(iv, "rotation", start, end);
        oa.start();

    }
}
