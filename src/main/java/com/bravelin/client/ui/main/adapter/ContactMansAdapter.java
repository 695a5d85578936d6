/*
 * Binds contact search results as rows showing name, avatar, vaccine badge and a work-status
 * badge. In complain mode the call and message icons are hidden. Tapping a row then finishes
 * OrganizationActivity and ChooseContactActivity through AppManager and posts a ContactEventBean
 * with the employee id and name on the default EventBus. In other modes, message, call and row
 * taps pass the employee id to OnConcatActionListener, and nothing happens when no listener was
 * given.
 */
package com.bravelin.client.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selletor.view.lib.util.DisplayUtil;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.AppManager;
import com.bravelin.client.ui.complain.ChooseContactActivity;
import com.bravelin.client.ui.complain.model.ContactEventBean;
import com.bravelin.client.ui.contacts.OrganizationActivity;
import com.bravelin.client.ui.main.model.ContactsSeachResult;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class ContactMansAdapter extends BaseQuickAdapter<ContactsSeachResult.ContactsSeachInfo, BaseViewHolder> {

    /**
     * Both colours are resolved lazily in convert from mContext; 0 means not resolved yet, so they
     * are looked up once.
     */
    private int color9ca5b6;
    private int color226fff;
    private OnConcatActionListener listener = null;
    private boolean isComplain;
    /**
     * Computed once as the screen width minus 200dp. On a 1080px screen at density 3 that is 1080
     * - 600 = 480px, which caps the name so the badges beside it keep room.
     */
    private int nameMaxWidth;
    /**
     * Caches avatars in memory and on disk, and shows the default portrait while loading, on
     * failure and for an empty URI.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(R.drawable.icon_my_portrait)
            .showImageOnFail(R.drawable.icon_my_portrait)
            .showImageForEmptyUri(R.drawable.icon_my_portrait)
            .build();

    public ContactMansAdapter(boolean isComplain) {
        super(R.layout.item_contact_search_mans);
        this.isComplain = isComplain;
    }

    public ContactMansAdapter(boolean isComplain, OnConcatActionListener onConcatActionListener) {
        super(R.layout.item_contact_search_mans);
        this.isComplain = isComplain;
        this.listener = onConcatActionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsSeachResult.ContactsSeachInfo item) {

        if (nameMaxWidth == 0) {
            nameMaxWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 200);
        }
        if (color9ca5b6 == 0) {
            color9ca5b6 = ContextCompat.getColor(mContext, R.color.color_9ca5b6);
            color226fff = ContextCompat.getColor(mContext, R.color.color_226fff);
        }
        helper.setText(R.id.item_contacts_search_name, item.getName());
        ((TextView) helper.getView(R.id.item_contacts_search_name)).setMaxWidth(nameMaxWidth);

        if (isComplain) {
            helper.setVisible(R.id.item_contacts_search_icon_call, false);
            helper.setVisible(R.id.item_contacts_search_icon_messgage, false);
            // The two activities are finished before the event is posted, so the choice reaches
            // subscribers after those screens have been asked to close.
            helper.itemView.setOnClickListener(view -> {
                AppManager.getAppManager().finishActivity(OrganizationActivity.class);
                AppManager.getAppManager().finishActivity(ChooseContactActivity.class);
                EventBus.getDefault().post(new ContactEventBean(item.getEmployeeId(), item.getName()));
            });
        } else {
            helper.getView(R.id.item_contacts_search_icon_messgage).setOnClickListener(view -> {
                if (listener != null) {
                    listener.toMessage(item.getEmployeeId());
                }
            });
            helper.getView(R.id.item_contacts_search_icon_call).setOnClickListener(view -> {
                if (listener != null) {
                    listener.toCall(item.getEmployeeId());
                }
            });
            helper.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.toDetail(item.getEmployeeId());
                }
            });
        }
        // The vaccine badge shows only for status "01".
        helper.setVisible(R.id.item_contacts_search_iscovide, "01".equals(item.getVaccineStatus()));
        // 01 在岗，其他休息
        helper.setBackgroundRes(R.id.item_contacts_search_workstatus, "01".equals(item.getWorkStatus()) ? R.drawable.shape_contact_search_status_working : R.drawable.shape_contact_search_status_resting);
        helper.setText(R.id.item_contacts_search_workstatus, "01".equals(item.getWorkStatus()) ? "工作中" : "休息中");
        helper.setTextColor(R.id.item_contacts_search_workstatus, "01".equals(item.getWorkStatus()) ? color226fff : color9ca5b6);
        // Hides the top divider on the first data row by subtracting the header count from the
        // adapter position.
        helper.setVisible(R.id.item_contacts_search_line, helper.getAdapterPosition() - getHeaderLayoutCount() != 0);
        // The head image path goes through StringUtil.checkUrlProfix before ImageLoader loads it
        // with the shared options.
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item.getHeadImg()), (ImageView) helper.getView(R.id.item_contact_search_head), options);
    }

    /**
     * Callbacks for the non-complain mode; each receives the tapped contact's employee id.
     */
    public interface OnConcatActionListener {
        void toMessage(String employee);
        void toCall(String employee);
        void toDetail(String employee);
    }
}
