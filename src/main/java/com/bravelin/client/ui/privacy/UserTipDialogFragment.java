/*
 * Shows a full-screen privacy consent dialog that the user can leave only by tapping agree.
 * onCreateDialog builds the window and calls initView, which wires both buttons and builds the tip
 * text. That text holds two clickable spans, which open the user agreement or the privacy policy
 * in CommonWebViewActivity. Agreeing dismisses the dialog, records acceptance through
 * UserPrivateAcceptedInitUtil, then notifies the optional OnAcceptListener. Taps on the text that
 * miss a link go to the text view's parent through the shared MyLinkedMovementMethod.
 */
package com.bravelin.client.ui.privacy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.util.ToastUtil;
import com.bravelin.client.util.UserPrivateAcceptedInitUtil;

public class UserTipDialogFragment extends DialogFragment {
    private TextView tv_tip, tv_disagree, tv_agree;
    private Dialog dialog;

    /**
     * Takes no arguments, so callers attach the callback separately with setOnAcceptListener.
     */
    public static UserTipDialogFragment newInstance(){
        UserTipDialogFragment fragment = new UserTipDialogFragment();
        return fragment;
    }

    /**
     * Read only when agree is tapped, so it may be set any time before then. If it is null,
     * acceptance is still recorded but nobody is notified.
     */
    private OnAcceptListener onAcceptListener;

    public void setOnAcceptListener(OnAcceptListener onAcceptListener) {
        this.onAcceptListener = onAcceptListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.up_progress_dialog_2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_user_tip, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Both dimensions are MATCH_PARENT, so the window covers the screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        initView(view);
        // Back presses and outside touches can't close the dialog. Disagree only shows a toast, so
        // agree is the one way out.
        setCancelable(false);
        return dialog;

    }

    private void initView(View view) {
        tv_tip = view.findViewById(R.id.tv_tip);
        tv_disagree = view.findViewById(R.id.tv_disagree);
        tv_agree = view.findViewById(R.id.tv_agree);

        // Both calls rely on the three views found above being assigned.
        initListener();
        setTip();
    }

    private void setTip(){
        SpannableString ss = new SpannableString("\t\t\t\t感谢您信任并使用当家app。\n\t\t\t\t在您使用本产品前，请仔细阅读《当家用户协议》、《隐私政策》，了解我们对您个人信息的处理规则及申请权限的目的。\n" +
                "\t\t\t\t我们深知个人隐私的重要性，在您使用我们的产品和服务时所提供的个人信息将只用于本《隐私政策》中规定的用途。为了您更好的使用本产品，请您在使用前仔细阅读并确认您已充分理解本《隐私政策》的内容。\n" +
                "\t\t\t\t点击同意即表示您已充分阅读并接受以上协议内容。");
        tv_tip.setText(ss);
        // The offsets index into the string above, counting each tab and newline as one char.
        // 37–45 covers the bracketed user-agreement title (which 1, onProtocolClick) and 46–52 the
        // bracketed privacy-policy title (which 0, onSecretClick). Any text edit means recounting
        // them.
        setTextClick(ss, 1,37,45);
        setTextClick(ss,0,46,52);
        // Colors the same two ranges blue, over the link color set in updateDrawState.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1F97F7")), 37, 45, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1F97F7")), 46, 52, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tip.setText(ss);
        // Without a LinkMovementMethod the ClickableSpans would receive no taps.
        tv_tip.setMovementMethod(MyLinkedMovementMethod.getInstance());
    }

    private void initListener() {
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before acceptance is recorded and the listener runs.
                UserPrivateAcceptedInitUtil.INSTANCE.acceptPrivate();
                if(onAcceptListener != null){
                    onAcceptListener.onAccept();
                }

            }
        });
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("同意后才能继续使用");
            }
        });
    }

    /**
     * which 0 opens the privacy policy and any other value opens the user agreement.
     * INCLUSIVE_EXCLUSIVE lets text inserted at start join the span, but not text inserted at end.
     */
    private void setTextClick(SpannableString ss, final int which, int start, int end){
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(which == 0){
                    onSecretClick();
                }else {
                    onProtocolClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the paint's link color but drops the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void onProtocolClick(){
        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("title",getString(R.string.user_agreement));
        // Points at a page bundled in assets, and CommonWebViewActivity reads it under the "url"
        // extra.
        intent.putExtra("url","file:///android_asset/bravelinAgreement.html");
        startActivity(intent);
    }

    public void onSecretClick(){
        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("title",getString(R.string.privary_tip));
        intent.putExtra("url","file:///android_asset/bravelinSecret.html");
        startActivity(intent);
    }


    public static class MyLinkedMovementMethod extends LinkMovementMethod {
        private static MyLinkedMovementMethod sInstance;

        /**
         * Created lazily on first use and then shared. The class holds no fields beyond this
         * instance.
         */
        public static MyLinkedMovementMethod getInstance() {

            if (sInstance == null)
                sInstance = new MyLinkedMovementMethod();
            return sInstance;

        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // A false result means neither a link nor the base handling consumed the event.
            boolean result = super.onTouchEvent(widget, buffer, event);
            // 未点中链接时，把 ACTION_UP 作为点击转给父布局
            if (!result && event.getAction() == MotionEvent.ACTION_UP) {
                // Let the parent take care of it.
                ViewParent parent = widget.getParent();

                // The click goes to the parent only if it is a ViewGroup, and the original false
                // result is still returned.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).performClick();
                }
            }
            return result;
        }
    }

    /**
     * Fired after the dialog is dismissed and acceptance is recorded.
     */
    public interface OnAcceptListener{
        void onAccept();
    }
}
