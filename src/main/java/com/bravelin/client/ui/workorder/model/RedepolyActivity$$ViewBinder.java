/*
 * Binds the views of a RedepolyActivity layout to the activity's fields and wires its submit
 * button, then returns an unbinder that later clears them. bind looks up each required view by id
 * in the given source, casts it to the field's type and stores it on the target. The submit
 * button's view is also kept in the unbinder so its click listener can be removed. An unbinder can
 * be used only once: a second unbind call throws.
 */
package com.bravelin.client.ui.workorder.model;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RedepolyActivity$$ViewBinder<T extends RedepolyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // createUnbinder is protected, so a subclass can supply its own InnerUnbinder holding
        // extra views.
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.tvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298725, "field 'tvNotice'"), 2131298725, "field 'tvNotice'");
        target.rvType = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131297930, "field 'rvType'"), 2131297930, "field 'rvType'");
        target.llType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131297348, "field 'llType'"), 2131297348, "field 'llType'");
        target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, 2131296699, "field 'etContent'"), 2131296699, "field 'etContent'");
        View view;
        view = (View) finder.findRequiredView(source, 2131296456, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = (Button) finder.castView(view, 2131296456, "field 'btnSubmit'");
        // The button's view is kept here because unbind must detach the listener from this same
        // view.
        unbinder.btnSubmitView = view;
        // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, so
        // one burst of taps calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends RedepolyActivity> implements Unbinder {
        private T target;
        View btnSubmitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A null target marks bindings as already cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.tvNotice = null;
            target.rvType = null;
            target.llType = null;
            target.etContent = null;
            // Removing the listener drops the anonymous listener's reference to the activity along
            // with the field references cleared here.
            this.btnSubmitView.setOnClickListener(null);
            target.btnSubmit = null;
        }
    }
}
