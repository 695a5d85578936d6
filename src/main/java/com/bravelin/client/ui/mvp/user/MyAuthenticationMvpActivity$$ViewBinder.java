/*
 * Binds the views of MyAuthenticationMvpActivity and clears them again. bind looks up the back
 * button, the add button and the project list in the source and stores them in the activity's
 * fields. It routes clicks on both buttons to onViewClicked. The returned InnerUnbinder keeps the
 * two clickable views, so unbind can remove their listeners and null the fields.
 */
package com.bravelin.client.ui.mvp.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

@SuppressWarnings("unchecked")
public class MyAuthenticationMvpActivity$$ViewBinder<T extends MyAuthenticationMvpActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;

        // findRequiredView fails with the given description when the id is absent, so the layout
        // must contain all three ids.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        unbinder.ivBackView = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to
        // onViewClicked, which tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        unbinder.ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });

        // The list only gets a field and no click handler, so the unbinder keeps no view for it.
        view = finder.findRequiredView(source, R.id.rv_project, "field 'rvProject'");
        target.rvProject = finder.castView(view, R.id.rv_project, "field 'rvProject'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyAuthenticationMvpActivity> implements Unbinder {
        private T target;

        View ivBackView;

        View ivAddView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because target is nulled after the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Overridable step that clears the listeners on the views kept during bind, then nulls the
         * activity's fields.
         */
        protected void unbind(T target) {
            ivBackView.setOnClickListener(null);
            target.ivBack = null;

            ivAddView.setOnClickListener(null);
            target.ivAdd = null;

            target.rvProject = null;
        }
    }
}
