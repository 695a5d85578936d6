/*
 * Wires the authentication-apply screen's views to fields of the activity with ButterKnife and
 * connects the tappable ones to its handler methods. bind looks up each view by id, assigns it to
 * the target, and records each view that gets a click listener on an InnerUnbinder. The returned
 * unbinder later removes those listeners and nulls the fields. It can be used only once, because a
 * second unbind call throws.
 */
package com.bravelin.client.ui.housekeeper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class HousekeeperAuthenticationApplyActivity$$ViewBinder<T extends HousekeeperAuthenticationApplyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the id is absent from the layout, and castView fails if the
        // view has the wrong type. The quoted text names the field in the resulting error.
        target.applyName = finder.castView(finder.findRequiredView(source, R.id.apply_name, "field 'applyName'"), R.id.apply_name, "field 'applyName'");
        target.applyId = finder.castView(finder.findRequiredView(source, R.id.apply_id, "field 'applyId'"), R.id.apply_id, "field 'applyId'");
        View view;
        // A single lookup serves both the field and the click handler, so the description mentions
        // both in case the view is missing.
        view = finder.findRequiredView(source, R.id.apply_company, "field 'applyCompany' and method 'applyCompany'");
        target.applyCompany = finder.castView(view, R.id.apply_company, "field 'applyCompany'");
        // The view is kept on the unbinder so that unbind can still detach its listener after the
        // target's field has been set to null.
        unbinder.applyCompanyView = view;
        // The debouncing listener drops rapid repeat taps, so applyCompany runs once per burst
        // instead of opening several pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyCompany();
            }
        });
        view = finder.findRequiredView(source, R.id.apply_working_hours, "field 'applyWorkingHours' and method 'applyWorkingHours'");
        target.applyWorkingHours = finder.castView(view, R.id.apply_working_hours, "field 'applyWorkingHours'");
        unbinder.applyWorkingHoursView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyWorkingHours();
            }
        });
        view = finder.findRequiredView(source, R.id.apply_entry_time, "field 'applyEntryTime' and method 'applyEntryTime'");
        target.applyEntryTime = finder.castView(view, R.id.apply_entry_time, "field 'applyEntryTime'");
        unbinder.applyEntryTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyEntryTime();
            }
        });
        target.applyEducation = finder.castView(finder.findRequiredView(source, R.id.apply_education, "field 'applyEducation'"), R.id.apply_education, "field 'applyEducation'");
        view = finder.findRequiredView(source, R.id.apply_diploma, "field 'applyDiploma' and method 'applyDiploma'");
        target.applyDiploma = finder.castView(view, R.id.apply_diploma, "field 'applyDiploma'");
        unbinder.applyDiplomaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyDiploma();
            }
        });
        target.applyEducationIv = finder.castView(finder.findRequiredView(source, R.id.apply_education_iv, "field 'applyEducationIv'"), R.id.apply_education_iv, "field 'applyEducationIv'");
        target.applyWorkingHoursLy = finder.castView(finder.findRequiredView(source, R.id.apply_working_hours_ly, "field 'applyWorkingHoursLy'"), R.id.apply_working_hours_ly, "field 'applyWorkingHoursLy'");
        target.applyEntryTimeLy = finder.castView(finder.findRequiredView(source, R.id.apply_entry_time_ly, "field 'applyEntryTimeLy'"), R.id.apply_entry_time_ly, "field 'applyEntryTimeLy'");
        // This layout has no field on the activity and is bound only for its click, so the whole
        // education row is tappable. The text inside it was bound separately above.
        view = finder.findRequiredView(source, R.id.apply_education_ly, "method 'applyEducation'");
        unbinder.applyEducationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyEducation();
            }
        });
        // The submit button is also bound only for its click, so the unbinder's reference is the
        // only way to reach it again.
        view = finder.findRequiredView(source, R.id.apply_btn, "method 'applyBtn'");
        unbinder.applyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyBtn();
            }
        });
        return unbinder;
    }

    /**
     * Kept as a protected factory so that a subclass binder can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind and the six views that received listeners, including the two
     * that have no field on the target.
     */
    protected static class InnerUnbinder<T extends HousekeeperAuthenticationApplyActivity> implements Unbinder {
        private T target;

        View applyCompanyView;

        View applyWorkingHoursView;

        View applyEntryTimeView;

        View applyDiplomaView;

        View applyEducationView;

        View applyBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so the bindings can be cleared only
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is removed through the stored view reference, and each field on the target
         * is nulled so the activity no longer points at its views.
         */
        protected void unbind(T target) {
            target.applyName = null;
            target.applyId = null;
            applyCompanyView.setOnClickListener(null);
            target.applyCompany = null;
            applyWorkingHoursView.setOnClickListener(null);
            target.applyWorkingHours = null;
            applyEntryTimeView.setOnClickListener(null);
            target.applyEntryTime = null;
            target.applyEducation = null;
            applyDiplomaView.setOnClickListener(null);
            target.applyDiploma = null;
            target.applyEducationIv = null;
            target.applyWorkingHoursLy = null;
            target.applyEntryTimeLy = null;
            applyEducationView.setOnClickListener(null);
            applyBtnView.setOnClickListener(null);
        }
    }
}
