/*
 * Gives typed access to the views of the activity_question_info layout: a search field, a tab
 * strip, a pager, a view held as vLine, and the binding of an included title bar. Callers get an
 * instance through a static inflate or bind method, and each one resolves
 * R.layout.activity_question_info through the data binding library. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the overloads that take one.
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * it was created with.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.widgets.ClearEditText;

public abstract class ActivityQuestionInfoBinding extends ViewDataBinding {

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final TabLayout tabTop;

    /**
     * Holds the binding of the included title bar layout rather than a plain view, and it is the
     * only field here marked nullable.
     */
    @Nullable
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final View vLine;

    @NonNull
    public final ViewPager vpQuestion;

    /**
     * Subclasses pass in views already found in the inflated tree, and _localFieldCount tells the
     * base class how many observable slots to track for change listening.
     */
    protected ActivityQuestionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearEditText etSearch, TabLayout tabTop, LayoutTitleBarBinding titleBar, View vLine,
        ViewPager vpQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.tabTop = tabTop;
        this.titleBar = titleBar;
        this.vLine = vLine;
        this.vpQuestion = vpQuestion;
    }

    @NonNull
    public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root. With a
        // null root, no parent supplies layout parameters.
        return ViewDataBinding.<ActivityQuestionInfoBinding>inflateInternal(inflater, R.layout.activity_question_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<ActivityQuestionInfoBinding>inflateInternal(inflater, R.layout.activity_question_info, null, false, component);
    }

    public static ActivityQuestionInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQuestionInfoBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of an inflated activity_question_info layout, because the cast
        // expects the binding the library maps to that layout id.
        return (ActivityQuestionInfoBinding)bind(component, view, R.layout.activity_question_info);
    }
}
