/*
 * Binds a filter entry to a title row. findViewById caches the label and the next marker, and
 * visit sets the name, hides the marker for the first entry and colours the label by its selection
 * state.
 */
package cn.aldevia.ipc.player.second.widgets.foldview.controller.viewController.impl;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.model.FilterEntity;
import com.aldevia.device_manage.widgets.foldview.controller.viewController.ContactViewController;

public class TitleViewController extends ContactViewController<FilterEntity> {

    protected TextView mTvContent;
    protected TextView mTvNext;


    @Override
    public void visit(FilterEntity entity) {
        super.visit(entity);
        mTvContent.setText(entity.getName());
        // GONE drops the marker's space, so nothing comes before the first title's label.
        mTvNext.setVisibility(entity.isFirst ? View.GONE : View.VISIBLE);
        // Selected entries use the main filter colour and others the content colour, both resolved
        // through the label's own context.
        mTvContent.setTextColor(entity.isSelected ? ContextCompat.getColor(mTvContent.getContext(), R.color.filter_item_v39_main)
                : ContextCompat.getColor(mTvContent.getContext(), R.color.filter_item_content));
    }


    @Override
    protected void findViewById(View convertView) {
        mTvContent = (TextView) convertView.findViewById(2131298698);
        mTvNext = (TextView) convertView.findViewById(R.id.tv_next);
    }

    @Override
    public int layout() {
        return R.layout.view_type_title_item;
    }
}
