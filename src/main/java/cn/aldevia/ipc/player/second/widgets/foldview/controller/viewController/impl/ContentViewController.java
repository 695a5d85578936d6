/*
 * Binds a filter entry to a list row with a checkbox, a text label and a right-side icon.
 * findViewById caches the three views, visit fills them from the entity, and rightView and
 * leftCheckView hand the cached views to the base controller.
 */
package cn.aldevia.ipc.player.second.widgets.foldview.controller.viewController.impl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.model.FilterEntity;
import com.aldevia.device_manage.widgets.foldview.controller.viewController.ContactViewController;

public class ContentViewController extends ContactViewController<FilterEntity> {

    private ImageView mIvRight;
    private CheckBox mTvCheck;
    private TextView mTvContent;


    @Override
    protected void findViewById(View convertView) {
        mTvCheck = (CheckBox) convertView.findViewById(R.id.tv_check);
        mTvContent = (TextView) convertView.findViewById(2131298343);
        mIvRight = (ImageView) convertView.findViewById(R.id.iv_right);
    }

    @Override
    public View rightView() {
        return mIvRight;
    }

    @Override
    public CheckBox leftCheckView() {
        return mTvCheck;
    }

    @Override
    public void visit(FilterEntity filterEntity) {
        super.visit(filterEntity);
        // INVISIBLE rather than GONE keeps the icon's space, so rows for last entries stay aligned
        // with the others.
        mIvRight.setVisibility(filterEntity.isLast ? View.INVISIBLE : View.VISIBLE);
        mTvContent.setText(filterEntity.getName());
        // Entries without an id show no checkbox, but its space is kept.
        mTvCheck.setVisibility(filterEntity.getId() != null ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public int layout() {
        return R.layout.view_type_content_item;
    }


}
