/*
 * Shows a bottom-anchored, full-window result dialog whose icon, title, message and button text
 * are chosen from a type key and an optional description passed to newInstance. onCreateDialog
 * creates and sizes the dialog, then initView reads the arguments and fills the views. Tapping the
 * button dismisses the dialog, posts a GetWorkEvent on the default EventBus, and then calls the
 * listener with the type if one is set.
 */
package com.bravelin.client.ui.getwork.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bravelin.client.R;
import com.bravelin.client.ui.getwork.model.GetWorkEvent;

import org.greenrobot.eventbus.EventBus;

public class MessageDialogFragment extends DialogFragment {

    private Dialog dialog;

    private ImageView iv_image_show;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_button;

    /**
     * Keys compared in initView. A type that matches none of them leaves the layout's own icon and
     * texts, but the button still dismisses the dialog and posts the event.
     */
    public static String WRONG_TYPE_SHOW_ONE = "wrongone";
    public static String WRONG_TYPE_SHOW_TOW = "wrongtow";
    public static String SUCCESS_TYPE_SHOW_ONE = "successone";
    public static String SUCCESS_TYPE_SHOW_TOW = "successtow";

    /**
     * Filled from the arguments in initView; type is also passed to the listener when the button
     * is tapped.
     */
    private String type, desc;

    private DialogListener dialogListener;

    public MessageDialogFragment() {
    }

    /**
     * Values travel in the arguments bundle rather than in constructor parameters, because the
     * framework recreates fragments through the empty public constructor and restores their
     * arguments.
     */
    public static MessageDialogFragment newInstance(String type, String desc) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("desc", desc);
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // The no-title feature must be requested before setContentView, which follows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_show_message_layout, null);
        dialog.setContentView(contentView);

        // Bottom gravity with MATCH_PARENT for both width and height makes the dialog fill the
        // window while anchored to its bottom.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // 设置width属性 保证宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //若布局的高度是否为固定值，也可以设置height属性
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        initView(contentView);
        initData();
        return dialog;
    }

    private void initView(View contentView) {
        iv_image_show = contentView.findViewById(R.id.iv_image_show);
        tv_title = contentView.findViewById(R.id.tv_title);
        tv_content = contentView.findViewById(R.id.tv_content);
        tv_button = contentView.findViewById(R.id.tv_button);


        // Relies on the arguments set by newInstance. Creating the fragment with the bare
        // constructor and no setArguments leaves getArguments() null here.
        type = getArguments().getString("type");
        desc = getArguments().getString("desc");
        if (TextUtils.equals(WRONG_TYPE_SHOW_ONE, type)) {
            iv_image_show.setBackgroundResource(R.drawable.fault_icon);
            tv_title.setVisibility(View.GONE);
            // A null or empty desc falls back to a fixed message for each wrong type. Both success
            // types ignore desc entirely.
            if(TextUtils.isEmpty(desc)){
                tv_content.setText("该工单已经被报事人取消，无需抢单");
            }else {
                tv_content.setText(desc);
            }
            tv_button.setText("返回");
        } else if (TextUtils.equals(WRONG_TYPE_SHOW_TOW, type)) {
            iv_image_show.setBackgroundResource(R.drawable.fault_icon);
            tv_title.setVisibility(View.GONE);
            if(TextUtils.isEmpty(desc)){
                tv_content.setText("手慢了，该条工单已被抢！");
            }else {
                tv_content.setText(desc);
            }
            tv_button.setText("返回");
        } else if (TextUtils.equals(SUCCESS_TYPE_SHOW_ONE, type)) {
            iv_image_show.setBackgroundResource(R.drawable.success_icon);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("指派成功");
            tv_button.setText("我知道了");
            String txt = "指派成功的单可以在工单的「全部工单」页面查看并跟进";
            SpannableString dynamicSpanText = new SpannableString(txt);
            // Span indexes count characters of txt. Positions 12 up to (not including) 18 cover
            // the six characters 「全部工单」, so any change to the text means shifting these numbers.
            dynamicSpanText.setSpan(new ForegroundColorSpan(Color.parseColor("#226FFF")), 12, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_content.setText(dynamicSpanText);
        } else if (TextUtils.equals(SUCCESS_TYPE_SHOW_TOW, type)) {
            iv_image_show.setBackgroundResource(R.drawable.success_icon);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("抢单成功");
            tv_button.setText("我知道了");
            String txt = "临时工单可以在工单的「待处理」页面查看，周期性作业可以在";
            SpannableString dynamicSpanText = new SpannableString(txt);
            // Positions 10 to 15 cover 「待处理」 in txt.
            dynamicSpanText.setSpan(new ForegroundColorSpan(Color.parseColor("#226FFF")), 10, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_content.setText(dynamicSpanText);
            // The message is built as two spannables. The second is appended after the first, and
            // each span index is counted within its own string, so 0 to 5 covers 「处理中」 in txt1.
            String txt1 = "「处理中」页面查看，请及时完成哦~";
            SpannableString dynamicSpanText1 = new SpannableString(txt1);
            dynamicSpanText1.setSpan(new ForegroundColorSpan(Color.parseColor("#226FFF")), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_content.append(dynamicSpanText1);
        }
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the event asks EventBus subscribers to refresh,
                // and only then does the optional listener learn which type was acknowledged.
                dismiss();
                EventBus.getDefault().post(new GetWorkEvent("refrash"));
                if (dialogListener != null) {
                    dialogListener.dialogListener(type);
                }


            }
        });
    }

    public void initData() {

    }

    /**
     * Held only as a field, not in the arguments, so after the framework recreates the fragment
     * the listener is null until it is set again.
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void dialogListener(String type);
    }
}
