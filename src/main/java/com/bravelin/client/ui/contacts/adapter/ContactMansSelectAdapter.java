/*
 * Binds contact search results as selectable rows and reports selection changes to a registered
 * listener. Each row shows a name and an avatar. Tapping a row flips the item's choose flag,
 * refreshes that row and calls the single-item callback; the tap does nothing if the contact has
 * no message user id, is the current user (matched by employee id), or is already a member.
 * setAllSelect filters the adapter's data on a background thread, then on the UI thread sets the
 * flag on the eligible contacts and passes them to the bulk callback. The flags live on the data
 * items, so convert reads them back to choose the check icon.
 */
package com.bravelin.client.ui.contacts.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.didiglobal.booster.instrument.ShadowThread;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.ui.main.model.ContactsSeachResult;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ContactMansSelectAdapter extends BaseQuickAdapter<ContactsSeachResult.ContactsSeachInfo,BaseViewHolder> {

    /**
     * Public, and also set through setInterListener; it may be null, and every callback site
     * checks for that first.
     */
    public ContactMansSelectListener contactMansSelectListener;
    /**
     * Avatar options shared by all rows: cached in memory and on disk, with the same placeholder
     * drawable for loading, failure and an empty URI.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(R.drawable.moren_bg)
            .showImageOnFail(R.drawable.moren_bg)
            .showImageForEmptyUri(R.drawable.moren_bg)
            .build();

    public ContactMansSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactsSeachResult.ContactsSeachInfo item) {

        holder.setText(R.id.tv_name,item.getName());
        // The head image path goes through StringUtil.checkUrlProfix before it is loaded into the
        // icon view.
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item.getHeadImg()), (ImageView) holder.getView(R.id.icon), options);

        holder.getView(R.id.select_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guards run in this order, so a contact with no message user id gets the
                // toast even if it is also the current user or a member.
                if (TextUtils.isEmpty(item.getMsgUserId())){
                    ToastUtil.showToast("该用户没有rongId");
                    return;
                }
                if(TextUtils.equals(item.getEmployeeId(),UserInstance.getInstance().getUserInfo().getEmployeeId())){
                    return;
                }
                if (item.isMumber()){
                    return;
                }
                // The flag is stored on the data item, so notifyItemChanged re-runs convert, which
                // reads the flag back to pick the icon.
                item.setChoose(!item.isChoose());
                // The position is read from the holder when the click happens, not captured when
                // the row was bound.
                notifyItemChanged(holder.getAdapterPosition());
                if (contactMansSelectListener != null){
                    contactMansSelectListener.contactMansSelectListener(item);
                }
            }
        });

        // Members get the gray group icon; everyone else gets the chosen or unchosen icon.
        if (item.isMumber()){
            holder.setBackgroundRes(R.id.select_img,R.drawable.common_frequently_used_group_gray_icon);
        }else
            if (item.isChoose()) {
                holder.setBackgroundRes(R.id.select_img,R.drawable.group_select_icon);
            }else {
                holder.setBackgroundRes(R.id.select_img,R.drawable.group_gray_icon);
            }

            // The braceless else covers only the if/else chain above, so this check runs for every
            // row and overrides the icon for the current user. For example, the current user with
            // choose set to true still ends up with the gray group icon.
            if (TextUtils.equals(item.getEmployeeId(),UserInstance.getInstance().getUserInfo().getEmployeeId())){
                holder.setBackgroundRes(R.id.select_img,R.drawable.common_frequently_used_group_gray_icon);
            }



    }


    //设置全选
    public void setAllSelect(final boolean isChoose){

        // Filtering runs on a new background thread, and the state change, the callback and the
        // refresh are posted back with runOnUiThread, so mContext must be an Activity.
        ShadowThread.setThreadName(new ShadowThread(new Runnable() {
            @Override
            public void run() {
                final List<ContactsSeachResult.ContactsSeachInfo> myMdate = new ArrayList<>();
                // Counts non-member contacts that are skipped for lacking a message user id;
                // members are neither collected nor counted. Example: member A, non-member B with
                // an id and non-member C without one give the list [B] and number 1.
                int number =0;
                for (int i=0;i<mData.size();i++){
                    if (!mData.get(i).isMumber()) {
                        if (!TextUtils.isEmpty(mData.get(i).getMsgUserId())) {
                            myMdate.add(mData.get(i));
                        }else
                            number++;
                    }
                }
                final int finalNumber = number;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast only appears when selecting, not when clearing.
                        if (finalNumber >0){
                            if (isChoose) {
                                ToastUtil.showCustomerToast("未能选中的用户都是没有rongId用户",1);
                            }
                        }

                        for (ContactsSeachResult.ContactsSeachInfo info : myMdate) {
                            info.setChoose(isChoose);
                        }
                        // The bulk callback receives only the collected contacts, both when
                        // selecting and when clearing.
                        if (contactMansSelectListener != null) {
                            contactMansSelectListener.contactMansSelectListListener(myMdate);
                        }
                        // A full refresh, so every row re-reads its flag and redraws its icon.
                        notifyDataSetChanged();
                    }
                });
            }
        },"\u200bcom.bravelin.client.ui.contacts.adapter.ContactMansSelectAdapter"),
                "\u200bcom.bravelin.client.ui.contacts.adapter.ContactMansSelectAdapter").start();




    }



    //设置接口
    public void setInterListener(ContactMansSelectListener contactMansSelectListener) {
        this.contactMansSelectListener = contactMansSelectListener;
    }

    /**
     * contactMansSelectListener is called with one tapped contact after its flag flips;
     * contactMansSelectListListener is called with the list that setAllSelect changed.
     */
    public interface ContactMansSelectListener {
        //选择添加人
        public void contactMansSelectListener(ContactsSeachResult.ContactsSeachInfo beSelect);
        //全选
        public void contactMansSelectListListener(List<ContactsSeachResult.ContactsSeachInfo> myMdate);
    }
}
