/*
 * Base for first-level rows of an expandable list: a click expands or collapses the group and the
 * row's arrow view rotates to match. Expand and collapse are issued with integer payloads 110 and
 * 111; the payload form of convert reacts only to those and animates the arrow, while a full bind
 * sets the rotation without animation. Every click is also posted on the default EventBus as a
 * FirstNodeClickEvent.
 */
package com.aldevia.device_manage.base.expand;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.event.FirstNodeClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class FirstNodeProvider extends BaseNodeProvider {

    /**
     * BaseStickyCheckableNodeAdapter.selectAll finds the provider by this view type.
     */
    public static final int ITEM_VIEW_TYPE = 1;

    @Override
    public int getItemViewType() {
        return ITEM_VIEW_TYPE;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        View arrowView = helper.getView(2131297008);
        setArrowSpin(arrowView, item, false);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        // Payloads other than Integer 110 or 111 are ignored, so other partial updates leave the
        // arrow as it is.
        for (Object object : payloads) {
            if (object instanceof Integer) {
                Integer payload = (Integer) object;
                if (payload == 110 || payload == 111) {
                    View arrowView = helper.getView(2131297008);
                    setArrowSpin(arrowView, item, true);
                }
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        onItemClick(data, position);
    }

    public void onItemClick(BaseNode data, int position) {
        if (getAdapter() == null) {
            return;
        }
        if (data instanceof BaseExpandNode) {
            boolean isExpanded = ((BaseExpandNode) data).isExpanded();
            if (!isExpanded) {
                // Expanding also collapses other groups in the same call; both branches pass
                // payloads so affected rows rebind through the payload convert and animate their
                // arrows.
                getAdapter().expandAndCollapseOther(position, false, false, true, true,
                        110, 111);
            } else {
                getAdapter().collapse(position, true, true, 110);
            }
        }
        // Posted after any expand or collapse, and also for nodes that cannot expand, so
        // subscribers see every click.
        EventBus.getDefault().post(new FirstNodeClickEvent(data, position));
    }

    public void setArrowSpin(View view, BaseNode item, boolean isAnimate) {
        //旋转箭头
        if (item instanceof BaseExpandNode) {
            // Collapsed rows point at 0 degrees and expanded rows at 90, animated over 200 ms with
            // deceleration or set at once; nodes that cannot expand keep whatever rotation the
            // view has.
            if (!((BaseExpandNode) item).isExpanded()) {
                if (isAnimate) {
                    ViewCompat.animate(view).setDuration(200)
                            .setInterpolator(new DecelerateInterpolator())
                            .rotation(0f).start();
                } else {
                    view.setRotation(0f);
                }
            } else {
                if (isAnimate) {
                    ViewCompat.animate(view).setDuration(200)
                            .setInterpolator(new DecelerateInterpolator())
                            .rotation(90f).start();
                } else {
                    view.setRotation(90f);
                }
            }
        }
    }
}
