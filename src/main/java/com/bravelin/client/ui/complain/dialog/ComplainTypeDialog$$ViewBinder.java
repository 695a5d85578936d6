/*
 * Binds the two RecyclerViews of ComplainTypeDialog from its view tree and clears them again on
 * unbind. bind looks up rv_one and rv_two as required views, assigns them to the dialog's
 * package-visible fields, and returns an InnerUnbinder that holds the dialog. The first unbind
 * call nulls both fields; a second call throws IllegalStateException.
 */
package com.bravelin.client.ui.complain.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class ComplainTypeDialog$$ViewBinder<T extends ComplainTypeDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // A required lookup, so a layout without rv_one makes bind fail instead of leaving the
        // field null.
        target.rvOne = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_one, "field 'rvOne'"), R.id.rv_one, "field 'rvOne'");
        target.rvTwo = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_two, "field 'rvTwo'"), R.id.rv_two, "field 'rvTwo'");


        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ComplainTypeDialog> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, which marks the bindings as cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {

            target.rvOne = null;
            target.rvTwo = null;


        }
    }
}
