/*
 * Builds CocoaDialog instances: alert boxes with up to two buttons, action sheets with a
 * cancel-styled button, a bottom sheet listing strings in a RecyclerView, a loading view and a
 * two-button custom message view. Each method creates a fresh CocoaDialog.Builder, fills it and
 * returns the built dialog to the caller. The int overloads take string resource IDs and treat 0
 * as "no button", while the String overloads skip empty labels. Shorter alert overloads delegate
 * to the fuller builders, passing 0 and null for the missing second button and listeners.
 */
package com.aldevia.device_manage.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.berwin.cocoadialog.CocoaDialogActionStyle;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * <p>描述：弹窗工具类</p>
 */

public class DialogUtil {
    /**
     * Passes 0 for the second button and null listeners, so a single button with a null listener
     * appears; cancelable is left to the builder's default because this path never calls
     * setCancelable.
     */
    public static CocoaDialog alert(Context context,
                                    int title, int message, int action) {
        return alert(context, title, message, action, 0, null, null);
    }

    /**
     * Unlike the overload above, this routes to the variant that calls setCancelable.
     */
    public static CocoaDialog alert(Context context,
                                    int title, int message, int action, boolean cancelable) {
        return alert(context, title, message, cancelable, action, 0, null, null);
    }

    public static CocoaDialog alert(Context context,
                                    int title, int message, int action,
                                    CocoaDialogAction.OnClickListener listener) {
        return alert(context, title, message, action, 0, listener, null);
    }

    /**
     * The argument order differs from the overload above: cancelable comes before action here.
     */
    public static CocoaDialog alert(Context context,
                                    int title, int message, boolean cancelable,int action,
                                    CocoaDialogAction.OnClickListener listener) {
        return alert(context, title, message,cancelable, action, 0, listener, null);
    }


    /**
     * title and message are resource IDs handed to the builder. Each button ID is resolved with
     * context.getString, and 0 omits that button, so with both 0 the alert has no buttons. Buttons
     * are added in argument order, action first.
     */
    public static CocoaDialog alert(Context context,
                                    int title, int message, int action, int secondAction,
                                    CocoaDialogAction.OnClickListener listener,
                                    CocoaDialogAction.OnClickListener secondListener) {
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.alert);
        builder.setTitle(title)
                .setMessage(message);
        if (action != 0) {
            builder.addAction(
                    new CocoaDialogAction(
                            context.getString(action),
                            CocoaDialogActionStyle.normal, listener)
            );
        }
        if (secondAction != 0) {
            builder.addAction(new CocoaDialogAction(
                    context.getString(secondAction),
                    CocoaDialogActionStyle.normal,
                    secondListener
            ));
        }
        return builder.build();
    }

    /**
     * Same steps as the builder above except that setCancelable is applied, so the boolean
     * overloads decide whether the dialog can be cancelled.
     */
    public static CocoaDialog alert(Context context,
                                    int title, int message, boolean cancelable,int action, int secondAction,
                                    CocoaDialogAction.OnClickListener listener,
                                    CocoaDialogAction.OnClickListener secondListener) {
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.alert);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (action != 0) {
            builder.addAction(
                    new CocoaDialogAction(
                            context.getString(action),
                            CocoaDialogActionStyle.normal, listener)
            );
        }
        if (secondAction != 0) {
            builder.addAction(new CocoaDialogAction(
                    context.getString(secondAction),
                    CocoaDialogActionStyle.normal,
                    secondListener
            ));
        }
        return builder.build();
    }

    public static CocoaDialog alert(Context context,
                                    String title,String message,String action,String secondAction,
                                    CocoaDialogAction.OnClickListener listener,
                                    CocoaDialogAction.OnClickListener secondListener) {
        // This String variant always passes cancelable as true.
        return alert(context,title,message,true,action,secondAction,listener,secondListener);
    }

    public static CocoaDialog alert(Context context,
                                    String title,String message, boolean cancelable,String action,String secondAction,
                                    CocoaDialogAction.OnClickListener listener,
                                    CocoaDialogAction.OnClickListener secondListener) {
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.alert);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        // TextUtils.isEmpty treats both null and "" as absent, so passing null for secondAction
        // yields a single-button alert.
        if (!TextUtils.isEmpty(action)) {
            builder.addAction(
                    new CocoaDialogAction(
                            action,
                            CocoaDialogActionStyle.normal, listener)
            );
        }
        if (!TextUtils.isEmpty(secondAction)) {
            builder.addAction(new CocoaDialogAction(
                    secondAction,
                    CocoaDialogActionStyle.normal,
                    secondListener
            ));
        }
        return builder.build();
    }



    public static CocoaDialog actionSheet(Context context, int title, int message, int cancel, int action, int secondAction,
                                          CocoaDialogAction.OnClickListener listener,
                                          CocoaDialogAction.OnClickListener firstListener,
                                          CocoaDialogAction.OnClickListener secondListener) {
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.actionSheet);
        builder.setTitle(title)
                .setMessage(message);
        // The cancel entry is added first with the cancel style and its own listener, then the two
        // normal actions in order; any ID of 0 leaves that entry out.
        if (cancel != 0) {
            builder.addAction(
                    new CocoaDialogAction(
                            context.getString(cancel),
                            CocoaDialogActionStyle.cancel, listener)
            );
        }
        if (action != 0) {
            builder.addAction(
                    new CocoaDialogAction(
                            context.getString(action),
                            CocoaDialogActionStyle.normal, firstListener)
            );
        }

        if (secondAction != 0) {
            builder.addAction(new CocoaDialogAction(
                    context.getString(secondAction),
                    CocoaDialogActionStyle.normal,
                    secondListener
            ));
        }
        return builder.build();
    }

    /**
     * 显示底部dialog 选择功能
     *
     * @param context       上下文
     * @param title         标题
     * @param signActions   操作选项
     * @param cancel        取消按钮
     * @param listener      选项点击监听
     * @param clickListener 取消按钮点击监听
     */
    public static CocoaDialog bottomSheetDialog(Context context, int title, List<String> signActions, int cancel, OnActionClickListener listener, View.OnClickListener clickListener) {
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.custom);
        View view = LayoutInflater.from(context).inflate(R.layout.coca_dialog_bottom_sheet_dialog, null, false);

        ((TextView) view.findViewById(R.id.tvSheetTitle)).setText(context.getString(title));
        ((Button) view.findViewById(R.id.btnCancle)).setText(context.getString(cancel));

        // This handler only forwards the tap to clickListener, which must be non-null when cancel
        // is pressed; any dismissing of the dialog is left to that listener.
        view.findViewById(R.id.btnCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        // Rows show the strings of signActions in order. A tap reads the string back from the
        // adapter's data at that position and passes it with the position, so listener must be
        // non-null once a row can be tapped.
        BottomSheetAdapter adapter = new BottomSheetAdapter(R.layout.item_action_item, signActions);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                listener.onActionClick((String) adapter.getData().get(position), position);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.rvSheetList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context)
                        .color(R.color.coca_dialog_grey)
                        .build()
        );
        recyclerView.setAdapter(adapter);

        // The custom view spans the full width, wraps its height and sits at the bottom with the
        // bottom-dialog animation style, and touching outside closes it.
        builder.setCustomContentView(view)
                .setAnimStyle(R.style.coca_dialog_BottomDialog_Animation)
                .setCustomWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setCustomHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCanceledOnTouchOutside(true)
                .setCustomGravity(Gravity.BOTTOM);

        return builder.build();
    }


    public static CocoaDialog loading(Context context) {
        // A null context returns null instead of a dialog, so callers must check the result; the
        // two-argument overload has no such check.
        return context == null ? null : loading(context, false);
    }

    public static CocoaDialog loading(Context context, boolean cancelable) {
        CocoaDialog cocoaDialog = new CocoaDialog.Builder(context, CocoaDialogStyle.custom)
                .setCustomContentView(LayoutInflater.from(context).inflate(R.layout.coca_dialog_loading, null))
                .setCancelable(cancelable)
                .build();
        // The window can be null, hence the check; a dim amount of 0 leaves the screen behind the
        // loading view undarkened.
        if (cocoaDialog.getWindow() != null) {
            cocoaDialog.getWindow().setDimAmount(0.0F);
        }
        return cocoaDialog;
    }

    public static CocoaDialog alertCustomView(
            Context context,
            int title, int message,boolean cancelable,
            int neutral,int confirm,boolean showNeutral,
            View.OnClickListener listener0,
            View.OnClickListener listener1) {

         Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.custom);
        View view = LayoutInflater.from(context).inflate(R.layout.coca_dialog_custom_layout, null, false);

        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);

        TextView tvNeutral = ((TextView) view.findViewById(R.id.tv_neutral));
        TextView  tvConfirm = ((TextView) view.findViewById(R.id.tv_confirm));

        // When showNeutral is false the neutral view is hidden but still gets its text and
        // listener, so only tvConfirm can then be tapped.
        tvNeutral.setVisibility(showNeutral?View.VISIBLE:View.GONE);

        // setText(int) loads string resources, so neutral and confirm must be valid IDs even when
        // the neutral view is hidden.
        tvNeutral.setText(neutral);
        tvConfirm.setText(confirm);

        // The listeners are forwarded as they are and neither handler dismisses the dialog, so
        // listener0 and listener1 must be non-null for any button the user can reach.
        tvNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener0.onClick(v);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener1.onClick(v);
            }
        });

        // Width is 80% of the screen's shorter side, rounded, so it stays the same in portrait and
        // landscape: a 1080x2340 px screen gives 864.
        builder.setCustomContentView(view)
                .setCustomWidth( Math.round(Math.min(dm.widthPixels, dm.heightPixels)*0.8f))
                .setCustomHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(cancelable);

        return builder.build();
    }

    /**
     * Binds each action string to the tvItemContent view of the item layout given by layoutResId;
     * the data list may be null.
     */
    public static class BottomSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public BottomSheetAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvItemContent, item);
        }
    }

    /**
     * 选择动作回调
     */
    public interface OnActionClickListener {
        /**
         * item 点击回调
         *
         * @param item     选中的选项
         * @param position 选项位置
         */
        void onActionClick(String item, int position);
    }
}
