/*
 * Gives typed access to the views of activity_question_info_detail: a title text, a date text, a
 * list held as rvTopDesc, a WebView for content, and the binding of an included title bar. Every
 * static inflate and bind method targets R.layout.activity_question_info_detail. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the overloads that take
 * one. References are final and assigned once in the constructor, so they stay tied to the views
 * of the tree that was inflated or bound.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevia.device_manage.R;

public abstract class ActivityQuestionInfoDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvTopDesc;

    /**
     * Holds the included title bar's own binding rather than a view, and it is the only field here
     * marked nullable.
     */
    @Nullable
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView wbContent;

    /**
     * Receives views that a subclass has already located. _localFieldCount sets how many
     * observable slots the base class keeps for listeners.
     */
    protected ActivityQuestionInfoDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvTopDesc, LayoutTitleBarBinding titleBar, TextView tvDate,
        TextView tvTitle, WebView wbContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTopDesc = rvTopDesc;
        this.titleBar = titleBar;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.wbContent = wbContent;
    }

    @NonNull
    public static ActivityQuestionInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated tree to root only when root is non-null and attachToRoot is true.
        // Otherwise the caller places the returned root.
        return ViewDataBinding.<ActivityQuestionInfoDetailBinding>inflateInternal(inflater, R.layout.activity_question_info_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityQuestionInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the result is detached and its root layout parameters are
        // not taken from any container.
        return ViewDataBinding.<ActivityQuestionInfoDetailBinding>inflateInternal(inflater, R.layout.activity_question_info_detail, null, false, component);
    }

    public static ActivityQuestionInfoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQuestionInfoDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Expects the root view of an inflated activity_question_info_detail layout, because the
        // cast relies on the library returning this binding type for that layout id.
        return (ActivityQuestionInfoDetailBinding)bind(component, view, R.layout.activity_question_info_detail);
    }
}
