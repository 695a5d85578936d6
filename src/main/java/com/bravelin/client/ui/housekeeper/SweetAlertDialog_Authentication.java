/*
 * Shows one of four housekeeper-certification dialogs, choosing the layout in onCreate from the
 * alert type passed to the constructor. The setters store their values in fields and push them to
 * the views only once those views exist, and onCreate re-applies the stored values after
 * inflating, so callers may configure the dialog before or after showing it. Every layout binds
 * mDialogView, which the modal-in animation plays on from onStart. cancel() and
 * dismissWithAnimation() play the modal-out animation, and its end listener performs the real
 * Dialog close. Some close buttons call the base dismiss directly, skipping both the animation and
 * the listeners.
 */
package com.bravelin.client.ui.housekeeper;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.dialog.OptAnimationLoader;
import com.bravelin.client.R;
import com.bravelin.client.model.user.HousekeeperApplyInfoResult;
import com.bravelin.client.model.user.HousekeeperApplyLogResult;
import com.bravelin.client.ui.housekeeper.adapter.DialogAuthenticationAdapter;

import java.util.List;

public class SweetAlertDialog_Authentication extends Dialog implements View.OnClickListener{

    /**
     * Alert type values that onCreate compares mAlertType against to pick a layout and wire its
     * buttons.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int CONFIRMSUB_TYPE = 1;
    public static final int ADOPT_TYPE = 3;
    public static final int DATA_TYPE=4;
    /**
     * The window's content frame, set by every onCreate branch; the in and out animations run on
     * it.
     */
    private View mDialogView;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;
    /**
     * Written by dismissWithAnimation before the out animation starts and read when it ends, to
     * choose between Dialog.cancel and Dialog.dismiss.
     */
    private boolean mCloseFromCancel;
    private int mAlertType;

    private TextView tv_title, txtSubmit,txtClose,dialogAuthenticationName,dialogAuthenticationContent,dialogAuthenticationCompany;
    private ImageView img_close;
    private RecyclerView recyclerView;
    /**
     * Values kept here so that setters called before onCreate can still be applied once the views
     * are inflated.
     */
    private String mTitleText;
    private List<HousekeeperApplyLogResult.ResultBean> listText;
    private HousekeeperApplyInfoResult.ResultBean resultBeans;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    private AnimationSet mErrorXInAnim;

    private int index;
    LinearLayoutManager manager;

    public SweetAlertDialog_Authentication(Context context) {
        this(context, NORMAL_TYPE);
    }

    /**
     * Loads all animations once per dialog instance, so repeated shows and dismissals reuse the
     * same objects.
     */
    public SweetAlertDialog_Authentication(Context context, int alertType) {
        super(context, R.style.alert_dialog);
        if (context == null){
            throw new RuntimeException("错误初始化");
        }
        // The back key goes through the overridden cancel() and so animates out, while a touch
        // outside the window does nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);//设置该属性无法取消
        mAlertType = alertType;
        mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.b_soxin_error_x_in);

        /* API 10及以下移除 alpha 动画 */
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {

            // Finds the first AlphaAnimation and removes only that one from the list returned by
            // getAnimations. If there is none, i ends equal to list.size() and nothing is removed.
            // For a list of [scale, alpha, alpha], i stops at 1.
            AnimationSet animationSet = mErrorXInAnim;
            List<Animation> list = animationSet.getAnimations();
            int i = 0;
            while (i < list.size()) {
                if (list.get(i) instanceof AlphaAnimation) {
                    break;
                }
                i++;
            }
            if (i < list.size()) {
                list.remove(i);
            }
        }
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.b_modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.b_modal_out);
        mModalOutAnim
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding the view keeps it from being drawn again between the end of the
                        // animation and the moment the window closes.
                        mDialogView.setVisibility(View.GONE);
                        // Posting runs the close on a later message-loop pass rather than inside
                        // the animation callback.
                        mDialogView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mCloseFromCancel) {
                                    // Calls the base Dialog methods because this class's cancel()
                                    // would start the out animation again and loop.
                                    SweetAlertDialog_Authentication.super.cancel();

                                } else {
                                    SweetAlertDialog_Authentication.super.dismiss();
                                }
                            }
                        });
                    }
                });

        // Fades the whole window by setting its alpha to 1 minus progress; at interpolatedTime
        // 0.25 the alpha is 0.75, reaching 0 after 120 ms.
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each branch inflates its own layout and finds only that layout's views, so view fields
        // belonging to other types stay null.
        if (mAlertType == NORMAL_TYPE) {

            setContentView(R.layout.dialog_authentication);
            mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

            tv_title = (TextView) findViewById(R.id.dialog_authentication_text);
            img_close = (ImageView) findViewById(R.id.dialog_authentication_close);
            recyclerView = (RecyclerView) findViewById(R.id.dialog_authentication_recycler);

            // Re-applies the title and log list that setters stored before the views existed.
            setTitleText(mTitleText);
            setRecycler(listText);

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closes immediately, with no out animation and no listener call.
                    SweetAlertDialog_Authentication.super.dismiss();
                }
            });
        }else if(mAlertType == ADOPT_TYPE){
            setContentView(R.layout.dialog_authentication_adopt);
            mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

            img_close = (ImageView) findViewById(R.id.dialog_authentication_close);
            dialogAuthenticationName = (TextView) findViewById(R.id.dialog_authentication_name);
            dialogAuthenticationContent = (TextView) findViewById(R.id.dialog_authentication_content);
            dialogAuthenticationCompany = (TextView) findViewById(R.id.dialog_authentication_company);

            // setContent's null checks let this run even if no info was set; the close icon is
            // routed to onClick, which calls the cancel listener or dismisses with animation.
            setContent(resultBeans);
            img_close.setOnClickListener(this);
        }else if(mAlertType == DATA_TYPE){
            setContentView(R.layout.dialog_authentication_data);
            mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

            txtClose = (TextView) findViewById(R.id.dialog_commit_truth_close);
            txtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog_Authentication.super.dismiss();
                }
            });
        }else if(mAlertType == CONFIRMSUB_TYPE){
            setContentView(R.layout.dialog_authentication_commit);
            mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

            txtClose = (TextView) findViewById(R.id.dialog_commit_truth_close);
            txtSubmit = (TextView) findViewById(R.id.dialog_commit_truth_submit);
            txtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog_Authentication.super.dismiss();
                }
            });
            // Submit is handled by onClick, while close in this layout skips listeners and
            // animation.
            txtSubmit.setOnClickListener(this);
        }
    }

    /**
     * A null text, or a call made before onCreate, only stores the value and leaves the view as it
     * is; returns this for chaining.
     */
    public SweetAlertDialog_Authentication setTitleText(String text) {
        mTitleText = text;
        if (tv_title != null && mTitleText != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(mTitleText);
        }
        return this;
    }

    /**
     * Builds the greeting from the bean's name and star. Star "1" to "5" chooses a level suffix,
     * and any other value leaves the suffix empty. For example, star "3" appends the three-star
     * phrase to the fixed sentence. A null bean is stored and no view changes.
     */
    public SweetAlertDialog_Authentication setContent(HousekeeperApplyInfoResult.ResultBean dialogText){
        resultBeans = dialogText;
        String level="";
        if (resultBeans != null){
            if (dialogAuthenticationName != null ){
                dialogAuthenticationName.setText(resultBeans.getName()+"，祝贺你");
            }
            if (dialogAuthenticationContent != null){
                switch (resultBeans.getStar()){
                    case "1":
                        level = "一星管家！";
                        break;
                    case "2":
                        level = "二星管家！";
                        break;
                    case "3":
                        level = "三星管家！";
                        break;
                    case "4":
                        level = "四星管家！";
                        break;
                    case "5":
                        level = "五星管家！";
                        break;
                }
                dialogAuthenticationContent.setText("恭喜你通过星级管家认证，正式成为星辰服务26°"+level);
            }
            if (dialogAuthenticationCompany != null){
                dialogAuthenticationCompany.setText("星辰服务");
            }
        }
        return this;
    }
    /**
     * Each call with a non-null list and an inflated recycler installs a new vertical
     * LinearLayoutManager and a new adapter, replacing the previous ones; otherwise the list is
     * only stored.
     */
    public SweetAlertDialog_Authentication setRecycler(List<HousekeeperApplyLogResult.ResultBean> list){
        listText= list;
        if (recyclerView != null && list != null){
            LinearLayoutManager manager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
            recyclerView.setLayoutManager(manager);

            DialogAuthenticationAdapter adapter = new DialogAuthenticationAdapter(R.layout.item_dialog_authentication,list);
            recyclerView.setAdapter(adapter);
        }
        return this;
    }

    public SweetAlertDialog_Authentication setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }
    public SweetAlertDialog_Authentication setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }
    /**
     * Plays the modal-in animation on every start; this depends on onCreate having already set
     * mDialogView.
     */
    @Override
    protected void onStart() {
        mDialogView.startAnimation(mModalInAnim);
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog_Authentication sweetAlertDialog_Authentication);
    }
    /**
     * Routes every cancel, including the back key, through the out animation; the real
     * Dialog.cancel runs when it ends.
     */
    @Override
    public void cancel() {
        dismissWithAnimation(true);
    }

    /**
     * The real Dialog.dismiss() will be invoked async-ly after the animation
     * finishes.
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * The flag must be set before the animation starts, because the end listener reads it.
     */
    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * Only the submit id and the close id reach this handler. A registered listener replaces the
     * default animated dismiss, so the dialog stays open unless that listener closes it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_commit_truth_submit ) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(SweetAlertDialog_Authentication.this);
            } else {
                dismissWithAnimation();
            }
        } else if (view.getId() == R.id.dialog_authentication_close){
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(SweetAlertDialog_Authentication.this);
            } else {
                dismissWithAnimation();
            }
        }
    }
}
