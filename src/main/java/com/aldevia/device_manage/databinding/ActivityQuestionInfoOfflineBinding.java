/*
 * Gives typed access to the views of activity_question_info_offline and holds one bindable value:
 * an ObservableInt named progress. The fields cover a download button, a logo, a downloading row
 * with a progress bar, several text views, a divider and an included title bar binding. Static
 * inflate and bind methods resolve R.layout.activity_question_info_offline. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The progress value is written only
 * through the abstract setProgress, which a subclass implements to store it in mProgress and
 * refresh the bar.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.R;

public abstract class ActivityQuestionInfoOfflineBinding extends ViewDataBinding {

    @NonNull
    public final Button btnOfflineDownload;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llDownloading;

    @NonNull
    public final ProgressBar pbDownload;

    /**
     * Holds the binding of the included title bar, which is the one nullable field among the
     * views.
     */
    @Nullable
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final TextView tvDownloadTips;

    @NonNull
    public final TextView tvDownloadedCount;

    @NonNull
    public final TextView tvQuestionCount;

    @NonNull
    public final TextView tvUpdateTime;

    /**
     * Holds the ObservableInt object itself rather than its int value, so later set() calls on
     * that object can be observed. It stays null until setProgress is called.
     */
    @Bindable
    protected ObservableInt mProgress;

    /**
     * Receives the views a subclass has already found. _localFieldCount is the number of
     * observable slots the base class manages.
     */
    protected ActivityQuestionInfoOfflineBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnOfflineDownload, View divider, ImageView ivLogo,
        LinearLayout llDownloading, ProgressBar pbDownload, LayoutTitleBarBinding titleBar,
        TextView tvDownloadTips, TextView tvDownloadedCount, TextView tvQuestionCount,
        TextView tvUpdateTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOfflineDownload = btnOfflineDownload;
        this.divider = divider;
        this.ivLogo = ivLogo;
        this.llDownloading = llDownloading;
        this.pbDownload = pbDownload;
        this.titleBar = titleBar;
        this.tvDownloadTips = tvDownloadTips;
        this.tvDownloadedCount = tvDownloadedCount;
        this.tvQuestionCount = tvQuestionCount;
        this.tvUpdateTime = tvUpdateTime;
    }

    /**
     * Implementations must store the value in mProgress, because getProgress reads it from there.
     * A null argument is allowed.
     */
    public abstract void setProgress(@Nullable ObservableInt progress);

    @Nullable
    public ObservableInt getProgress() {
        // Returns the object last passed to setProgress, or null if it has not been set. Read its
        // current number with get().
        return mProgress;
    }

    @NonNull
    public static ActivityQuestionInfoOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionInfoOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated tree to root only when root is non-null and attachToRoot is true.
        return ViewDataBinding.<ActivityQuestionInfoOfflineBinding>inflateInternal(inflater, R.layout.activity_question_info_offline, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityQuestionInfoOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionInfoOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Produces a detached tree with no parent, which the caller must add to a container.
        return ViewDataBinding.<ActivityQuestionInfoOfflineBinding>inflateInternal(inflater, R.layout.activity_question_info_offline, null, false, component);
    }

    public static ActivityQuestionInfoOfflineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQuestionInfoOfflineBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of an inflated activity_question_info_offline layout, since
        // the result is cast to this binding type.
        return (ActivityQuestionInfoOfflineBinding)bind(component, view, R.layout.activity_question_info_offline);
    }
}
