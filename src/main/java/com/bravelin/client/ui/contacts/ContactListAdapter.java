/*
 * ListView adapter for contact rows. Each row shows a name, an avatar loaded through ImageLoader,
 * a subtitle built from position and service area, and an optional initial-letter header. In
 * select mode it adds a check icon; otherwise it shows a group-owner badge for the member whose
 * selfImId matches creatId. Selection and clickability are stored on the ContactData objects
 * themselves. The setters mark them, setDatas draws from them, and getSelectedData and getGroupIds
 * read them back, so the same objects carry state between calls.
 */
package com.bravelin.client.ui.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.util.BaseHolder;
import com.bravelin.client.util.BaseListViewAdapter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseListViewAdapter<ContactData> {
    // 是否是多选模式
    private boolean isSelectMode = false;
    private DisplayImageOptions options;
    private String creatId;

    public ContactListAdapter(Context context, List<ContactData> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        // Avatars are cached in memory and on disk, and the loading drawable is used both while
        // loading and on failure.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.loading)
                .showImageOnFail(R.drawable.loading)
                .build();
    }

    /**
     * 设置是否为选择模式
     *
     * @param IsSelectMode true则为多选模式，item上添加复选框，false为普通模式
     */
    public void setSelectMode(boolean IsSelectMode) {
        isSelectMode = IsSelectMode;
    }

    /**
     * 设置已经被选中的列表数据，从中判断每一个item是否需要打对号
     *
     * @param mSelectedDats 已经被选中的列表数据
     */
    public void setSelectedData(List<ContactData> mSelectedDats) {
        setSelectedData(mSelectedDats, true);
    }

    /**
     * 设置已经被选中的列表数据，从中判断每一个item是否需要打对号
     *
     * @param mSelectedDats 已经被选中的列表数据
     */
    public void setSelectedData(List<ContactData> mSelectedDats, boolean isJudgeClickable) {
        boolean isSelected = false;
        boolean isCanClick = false;
        for (ContactData itemData : mDatas) {
            isSelected = false;
            isCanClick = true;
            for (ContactData selectedData : mSelectedDats) {
                if (itemData.getEmployeeId().equals(selectedData.getEmployeeId())) {
                    isSelected = true;
                    isCanClick = isJudgeClickable;
                    break;
                }
            }
            itemData.setSelect(isSelected);
            itemData.setClickable(isCanClick && itemData.isClickable());
        }
        notifyDataSetChanged();
    }

    public void setCreatId(String creatId) {
        this.creatId = creatId;
        notifyDataSetChanged();
    }

    @Override
    public void setDatas(BaseHolder holder, ContactData item, int pos) {
        // 设置item内容
        holder.setText(R.id.tv_contact_name, item.getName());
        String headPhoto = item.getImageUrl();
        ImageLoader.getInstance().displayImage(SystemConfig.fixImgUrl(headPhoto), (ImageView) holder.getView(R.id.iv_contact_photo),
                options);
        // With no position name, the current user's own row asks them to fill it in under the
        // personal centre. Other rows fall back to a placeholder, with the service area in front
        // of it when one exists.
        if (StringUtil.isEmpty(item.getPositionName())) {
            if (String.valueOf(UserInstance.getInstance().getUserInfo().getUserId()).equals(item.getEmployeeId())) {
                holder.setText(R.id.tv_contact_service, "请在个人中心完善职位信息");
            } else if (TextUtils.isEmpty(item.getServiceArea())) {
                holder.setText(R.id.tv_contact_service, "暂无职位信息");
            } else {
                holder.setText(R.id.tv_contact_service, item.getServiceArea() + "   " + "暂无职位信息");
            }
        } else {
            if (TextUtils.isEmpty(item.getServiceArea())) {
                holder.setText(R.id.tv_contact_service, item.getPositionName());
            } else {
                holder.setText(R.id.tv_contact_service, item.getServiceArea() + "   " + item.getPositionName());
            }
        }

        holder.setViewVisible(R.id.tv_contact_letter, View.GONE);
        if (item.isShowLetter()) {
            holder.setViewVisible(R.id.tv_contact_letter, View.VISIBLE);
            holder.setText(R.id.tv_contact_letter, item.getPhoneticize().substring(0, 1).toUpperCase());
        }
        if (isSelectMode) { // 多选模式
            holder.setViewVisible(R.id.iv_contact_seleted, View.VISIBLE);
            holder.setViewVisible(R.id.tv_contact_group_manager, View.GONE);
            // In select mode, the signed-in employee's own row is made unclickable, so it always
            // shows the "undo" icon instead of a checkbox.
            if (item.getEmployeeId().equals(UserInstance.getInstance().getUserInfo().getEmployeeId())) {
                item.setClickable(false);
            }
            if (item.isClickable()) {
                holder.setImageSource(R.id.iv_contact_seleted, item.isSelect() ? R.drawable.ic_contacts_sure
                        : R.drawable.ic_contacts_unseleted);
            } else {
                holder.setImageSource(R.id.iv_contact_seleted, R.drawable.ic_contacts_undo);
            }
        } else {// 普通模式
            holder.setViewVisible(R.id.iv_contact_seleted, View.GONE);
            // The null check comes first because selfImId is compared against creatId with equals;
            // a null creatId simply matches no row.
            if (item.getSelfImId() != null && item.getSelfImId().equals(creatId)) {
                holder.setViewVisible(R.id.tv_contact_group_manager, View.VISIBLE);
                holder.setText(R.id.tv_contact_group_manager, " 群主 ");
            } else {
                holder.setViewVisible(R.id.tv_contact_group_manager, View.GONE);
            }
        }
    }

    /**
     * Replaces the backing list by reference, so later changes to the caller's list affect this
     * adapter too.
     */
    public void setDataList(List<ContactData> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * 设置选中
     */
    public boolean setItemSelect(int position) {
        boolean isSelect = !mDatas.get(position).isSelect();// 获取该item相反的选择状态
        mDatas.get(position).setSelect(isSelect);
        notifyDataSetChanged();
        return isSelect;
    }

    /**
     * 获取所有被选择的记录
     */
    public List<ContactData> getSelectedData() {
        List<ContactData> mDatas = new ArrayList<ContactData>();
        for (ContactData itemData : this.mDatas) {
            if (itemData.isSelect()) {
                mDatas.add(itemData);
            }
        }
        return mDatas;
    }

    /**
     * 获取所有被选择的记录id
     */
    public String getGroupIds() {
        String groupIds = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            ContactData contactinfo = mDatas.get(i);
            if (contactinfo.isSelect()) {
                stringBuilder.append(contactinfo.getSelfImId());
                if (i < mDatas.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        if (TextUtils.isEmpty(stringBuilder)) {
            return groupIds;
        }
        if (stringBuilder.toString().endsWith(",")) {
            String str = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
            groupIds = str;
        } else {
            groupIds = stringBuilder.toString();
        }

        return groupIds;
    }
}
