/*
 * Binds the views of HouseKeeperBoardActivity for ButterKnife: bind looks up each required view in
 * source, casts it and stores it in the activity's matching field. Seven of those views also get a
 * debouncing click listener that forwards to the activity's onViewClicked. bind first creates an
 * InnerUnbinder and records each of those seven views on it as it is found. The returned unbinder
 * later removes those listeners, nulls every field bind set, and refuses to run a second time.
 */
package com.bravelin.client.ui.housekeeperboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selletor.view.lib.hellocharts.view.LineChartView;
import com.bravelin.client.ui.invite.view.CircleProgress;

/**
 * The type parameter lets the same binder serve HouseKeeperBoardActivity or a subclass, since
 * every field it writes is declared on that activity.
 */
public class HouseKeeperBoardActivity$$ViewBinder<T extends com.bravelin.client.ui.housekeeperboard.HouseKeeperBoardActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup so each clickable view can be recorded on it as
        // soon as it is found; createUnbinder is protected, so a subclass binder may supply a
        // different InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Every lookup follows one pattern: findRequiredView fails with the quoted description
        // when source has no view with this id, and castView gets the same id and description so a
        // view of the wrong class is reported by field name rather than as a bare cast error.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131299160,
                "field 'tvTitle'"), 2131299160, "field 'tvTitle'");
        target.rvProject = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131297896,
                "field 'rvProject'"), 2131297896, "field 'rvProject'");
        target.tvRank = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298876,
                "field 'tvRank'"), 2131298876, "field 'tvRank'");
        // Holds the raw View of the latest clickable lookup; it is reassigned inside each castView
        // argument so the uncast view is at hand for the listener and the unbinder.
        View view;
        target.rlRank = (RelativeLayout) finder.castView(view = (View) finder.findRequiredView(source, 2131297774,
                "field 'rlRank' and method 'onViewClicked'"), 2131297774, "field 'rlRank'");
        // Kept on the unbinder because unbind nulls target.rlRank and still needs the view to
        // detach its listener.
        unbinder.rlRankView = view;
        // All seven listeners call the same onViewClicked, which tells the views apart by id; the
        // debouncing base class drops rapid repeated clicks, so a quick double tap is not handled
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same field-plus-listener pattern as rlRank; the description names both the field and
        // onViewClicked, so a missing view points at both uses.
        target.ivQuestionUser = (ImageView) finder.castView(view = (View) finder.findRequiredView(source, 2131297117,
                "field 'ivQuestionUser' and method 'onViewClicked'"), 2131297117, "field 'ivQuestionUser'");
        unbinder.ivQuestionUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only fields such as this one get no listener, so nothing is recorded on the
        // unbinder for them.
        target.tvAuthenticationUser = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298245,
                "field 'tvAuthenticationUser'"), 2131298245, "field 'tvAuthenticationUser'");
        target.tvAuthenticationNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298238,
                "field 'tvAuthenticationNum'"), 2131298238, "field 'tvAuthenticationNum'");
        target.tvRoomNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298952,
                "field 'tvRoomNum'"), 2131298952, "field 'tvRoomNum'");
        target.tvUserRoomNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131299215,
                "field 'tvUserRoomNum'"), 2131299215, "field 'tvUserRoomNum'");
        target.tvAuthenticationRoomNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298243,
                "field 'tvAuthenticationRoomNum'"), 2131298243, "field 'tvAuthenticationRoomNum'");
        target.ivQuestionRate = (ImageView) finder.castView(view = (View) finder.findRequiredView(source, 2131297116,
                "field 'ivQuestionRate' and method 'onViewClicked'"), 2131297116, "field 'ivQuestionRate'");
        unbinder.ivQuestionRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvDate is clickable as well as a text field: tapping it reaches onViewClicked, which
        // starts the date pickers.
        target.tvDate = (TextView) finder.castView(view = (View) finder.findRequiredView(source, 2131298386,
                "field 'tvDate' and method 'onViewClicked'"), 2131298386, "field 'tvDate'");
        unbinder.tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderReceiveRate = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298787,
                "field 'tvOrderReceiveRate'"), 2131298787, "field 'tvOrderReceiveRate'");
        target.tvDisposeRate = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298427,
                "field 'tvDisposeRate'"), 2131298427, "field 'tvDisposeRate'");
        target.tvSatisfyRate = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298956,
                "field 'tvSatisfyRate'"), 2131298956, "field 'tvSatisfyRate'");
        target.tvAuthenticationRate = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298241,
                "field 'tvAuthenticationRate'"), 2131298241, "field 'tvAuthenticationRate'");
        target.ivQuestionProgress = (ImageView) finder.castView(view = (View) finder.findRequiredView(source, 2131297114,
                "field 'ivQuestionProgress' and method 'onViewClicked'"), 2131297114, "field 'ivQuestionProgress'");
        unbinder.ivQuestionProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivQuestionRank = (ImageView) finder.castView(view = (View) finder.findRequiredView(source, 2131297115,
                "field 'ivQuestionRank' and method 'onViewClicked'"), 2131297115, "field 'ivQuestionRank'");
        unbinder.ivQuestionRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivQuestionFee = (ImageView) finder.castView(view = (View) finder.findRequiredView(source, 2131297113,
                "field 'ivQuestionFee' and method 'onViewClicked'"), 2131297113, "field 'ivQuestionFee'");
        unbinder.ivQuestionFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298367,
                "field 'tvCount'"), 2131298367, "field 'tvCount'");
        target.tvRateCover = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298879,
                "field 'tvRateCover'"), 2131298879, "field 'tvRateCover'");
        target.tvRateMsg = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298880,
                "field 'tvRateMsg'"), 2131298880, "field 'tvRateMsg'");
        target.tvRateBaseMsg = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298878,
                "field 'tvRateBaseMsg'"), 2131298878, "field 'tvRateBaseMsg'");
        // The three CircleProgress views must be that exact custom class in the layout, otherwise
        // castView fails here at bind time rather than later when the activity sets their values.
        target.cpCoverRate = (CircleProgress) finder.castView((View) finder.findRequiredView(source, 2131296588,
                "field 'cpCoverRate'"), 2131296588, "field 'cpCoverRate'");
        target.cpUserMsgFullRate = (CircleProgress) finder.castView((View) finder.findRequiredView(source, 2131296591,
                "field 'cpUserMsgFullRate'"), 2131296591, "field 'cpUserMsgFullRate'");
        target.cpUserBasicMsgFullRate = (CircleProgress) finder.castView((View) finder.findRequiredView(source, 2131296590,
                "field 'cpUserBasicMsgFullRate'"), 2131296590, "field 'cpUserBasicMsgFullRate'");
        target.rlData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297703,
                "field 'rlData'"), 2131297703, "field 'rlData'");
        target.rlGrid1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297717,
                "field 'rlGrid1'"), 2131297717, "field 'rlGrid1'");
        target.rlGrid2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297718,
                "field 'rlGrid2'"), 2131297718, "field 'rlGrid2'");
        target.rlGrid3 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297719,
                "field 'rlGrid3'"), 2131297719, "field 'rlGrid3'");
        target.tvFeeCompositiveRate = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298481,
                "field 'tvFeeCompositiveRate'"), 2131298481, "field 'tvFeeCompositiveRate'");
        target.tvFeePreviousRate = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298484,
                "field 'tvFeePreviousRate'"), 2131298484, "field 'tvFeePreviousRate'");
        // Cast to LineChartView because the activity hands this view a renderer, data and viewport
        // directly.
        target.chart = (LineChartView) finder.castView((View) finder.findRequiredView(source, 2131296495,
                "field 'chart'"), 2131296495, "field 'chart'");
        target.rlGrid0 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297716,
                "field 'rlGrid0'"), 2131297716, "field 'rlGrid0'");
        target.llRankList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131297319,
                "field 'llRankList'"), 2131297319, "field 'llRankList'");
        target.ivIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131297055,
                "field 'ivIcon'"), 2131297055, "field 'ivIcon'");
        target.tvNameScore = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298699,
                "field 'tvNameScore'"), 2131298699, "field 'tvNameScore'");
        target.tvRankNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298877,
                "field 'tvRankNum'"), 2131298877, "field 'tvRankNum'");
        target.rvRank = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131297906,
                "field 'rvRank'"), 2131297906, "field 'rvRank'");
        target.rlUser = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297822,
                "field 'rlUser'"), 2131297822, "field 'rlUser'");
        target.tvAll = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298204,
                "field 'tvAll'"), 2131298204, "field 'tvAll'");
        // The caller must keep this object to call unbind later.
        return unbinder;
    }

    /**
     * Factory hook called once per bind; overriding it is how a subclass binder would add its own
     * unbinding steps.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound target and the seven views that received click listeners, which is what
     * unbind needs to undo bind.
     */
    protected static class InnerUnbinder<T extends com.bravelin.client.ui.housekeeperboard.HouseKeeperBoardActivity>
            implements Unbinder {
        /**
         * Set to null after the first unbind, which is how a repeated call is detected.
         */
        private T target;
        /**
         * Package-private so bind in the enclosing class can assign them directly; each is filled
         * in bind before its listener is attached.
         */
        View rlRankView;
        View ivQuestionUserView;
        View ivQuestionRateView;
        View tvDateView;
        View ivQuestionProgressView;
        View ivQuestionRankView;
        View ivQuestionFeeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of running the clearing steps again on a released
            // activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared through the protected overload before target is dropped, so
            // the overload still receives the activity.
            unbind(target);
            target = null;
        }

        /**
         * Mirrors bind in the same order: for each clickable view the listener is removed from the
         * stored view first, then the activity field is nulled; the anonymous listeners hold
         * target, so removing them stops the views from keeping the activity reachable.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.rvProject = null;
            target.tvRank = null;
            // Uses the stored view rather than target.rlRank, which is nulled on the next line.
            rlRankView.setOnClickListener(null);
            target.rlRank = null;
            ivQuestionUserView.setOnClickListener(null);
            target.ivQuestionUser = null;
            target.tvAuthenticationUser = null;
            target.tvAuthenticationNum = null;
            target.tvRoomNum = null;
            target.tvUserRoomNum = null;
            target.tvAuthenticationRoomNum = null;
            ivQuestionRateView.setOnClickListener(null);
            target.ivQuestionRate = null;
            tvDateView.setOnClickListener(null);
            target.tvDate = null;
            target.tvOrderReceiveRate = null;
            target.tvDisposeRate = null;
            target.tvSatisfyRate = null;
            target.tvAuthenticationRate = null;
            ivQuestionProgressView.setOnClickListener(null);
            target.ivQuestionProgress = null;
            ivQuestionRankView.setOnClickListener(null);
            target.ivQuestionRank = null;
            ivQuestionFeeView.setOnClickListener(null);
            target.ivQuestionFee = null;
            target.tvCount = null;
            target.tvRateCover = null;
            target.tvRateMsg = null;
            target.tvRateBaseMsg = null;
            target.cpCoverRate = null;
            target.cpUserMsgFullRate = null;
            target.cpUserBasicMsgFullRate = null;
            target.rlData = null;
            target.rlGrid1 = null;
            target.rlGrid2 = null;
            target.rlGrid3 = null;
            target.tvFeeCompositiveRate = null;
            target.tvFeePreviousRate = null;
            target.chart = null;
            target.rlGrid0 = null;
            target.llRankList = null;
            target.ivIcon = null;
            target.tvNameScore = null;
            target.tvRankNum = null;
            target.rvRank = null;
            target.rlUser = null;
            // After this line every field that bind assigned on the activity is null again.
            target.tvAll = null;
        }
    }
}
