/*
 * Gives typed access to the views of the activity_question_searching layout: a search field, a
 * search text, a result-tips text, a list held as rvQuestionInfo, an empty-state view, a view held
 * as vLine and an included title bar binding. Instances come from the static inflate or bind
 * methods, each of which resolves R.layout.activity_question_searching. The overloads without a
 * component hand DataBindingUtil.getDefaultComponent() to the overloads that take one. All
 * references are final and set once in the constructor, so they stay tied to the tree that was
 * inflated or bound.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.widgets.ClearEditText;
import com.aldevia.device_manage.widgets.CommonEmptyView;

public abstract class ActivityQuestionSearchingBinding extends ViewDataBinding {

    @NonNull
    public final ClearEditText etSearch;

    /**
     * Typed as CommonEmptyView, so the layout must hold that widget class under this id for the
     * field to be filled.
     */
    @NonNull
    public final CommonEmptyView layoutEmptyView;

    @NonNull
    public final RecyclerView rvQuestionInfo;

    /**
     * Holds the included title bar's binding rather than a view, and it is the only nullable field
     * here.
     */
    @Nullable
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSearchResultTips;

    @NonNull
    public final View vLine;

    /**
     * Takes views a subclass has already found in the inflated tree. _localFieldCount is how many
     * observable slots the base class keeps for change listeners.
     */
    protected ActivityQuestionSearchingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ClearEditText etSearch, CommonEmptyView layoutEmptyView,
        RecyclerView rvQuestionInfo, LayoutTitleBarBinding titleBar, TextView tvSearch,
        TextView tvSearchResultTips, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.layoutEmptyView = layoutEmptyView;
        this.rvQuestionInfo = rvQuestionInfo;
        this.titleBar = titleBar;
        this.tvSearch = tvSearch;
        this.tvSearchResultTips = tvSearchResultTips;
        this.vLine = vLine;
    }

    @NonNull
    public static ActivityQuestionSearchingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionSearchingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the new tree to root only when root is non-null and attachToRoot is true. Otherwise
        // the caller adds the returned root.
        return ViewDataBinding.<ActivityQuestionSearchingBinding>inflateInternal(inflater, R.layout.activity_question_searching, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityQuestionSearchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionSearchingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attaching, leaving the caller to place the root view.
        return ViewDataBinding.<ActivityQuestionSearchingBinding>inflateInternal(inflater, R.layout.activity_question_searching, null, false, component);
    }

    public static ActivityQuestionSearchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQuestionSearchingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of an inflated activity_question_searching layout, because the
        // cast expects the binding the library maps to that layout id.
        return (ActivityQuestionSearchingBinding)bind(component, view, R.layout.activity_question_searching);
    }
}
