/*
 * Binds a selectable list of circulation people, each row showing an avatar, the name, the company
 * name and a check mark, and enforces a cap on how many can be picked. The host calls setNumbers
 * to set the cap, then sends row taps to selectPosition. That method flips the item's isIscheck
 * flag and redraws the row, and convert reads the flag back to show or hide the mark.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.widget.ImageView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.houseguaranteeland.model.HouseCirculationLandResult;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 流转人员选择adapter
 */
public class CirculationChoseAdapter extends BaseQuickAdapter<HouseCirculationLandResult.HouseCirculationInfo, BaseViewHolder> {
    /**
     * Every row shares these options: avatars are cached in memory and on disk, EXIF rotation is
     * applied, and one placeholder is shown both while loading and on failure.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) //设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
            .considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
            .showImageOnLoading(R.drawable.zhanweitu450)  //设置图
            .showImageOnFail(R.drawable.zhanweitu450) //设置图片加载失败的图
            .build();
    /**
     * Starts at 0, so canSelect returns false until setNumbers runs, and until then taps can only
     * uncheck items.
     */
    private int number = 0; //还可选择的人数


    public CirculationChoseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseCirculationLandResult.HouseCirculationInfo item) {
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item.getImageUrl()),
                (ImageView) holder.getView(R.id.iv_avatar), options);//头像

        holder.setText(R.id.tv_name, item.getName());

        holder.setText(R.id.tv_phone, item.getCompanyName());

        if (mData.get(holder.getAdapterPosition()).isIscheck()) {
            holder.setVisible(R.id.iv_choose, true);
        } else {
            holder.setVisible(R.id.iv_choose, false);
        }
    }

    public void selectPosition(int pos) {
        // A checked item can always be unchecked, even at the cap. An unchecked item is checked
        // only while canSelect allows it; otherwise the limit toast is shown and nothing changes.
        if (canSelect() || mData.get(pos).isIscheck()) {
            mData.get(pos).setIscheck(!mData.get(pos).isIscheck());
            notifyItemChanged(pos);
        } else {
            ShadowToast.show(Toast.makeText(mContext, "最多选择十个人", Toast.LENGTH_LONG));
        }
    }

    public void setNumbers(int numbers) {
        // For example, setNumbers(3) gives number 7.
        this.number = 10 - numbers;
    }

    /**
     * Counts the checked items across the whole list on each call and allows another pick only
     * while that count is below number; with number 7 and seven items checked it returns false.
     */
    private boolean canSelect() {
        int count = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isIscheck()) {
                count++;
            }
        }

        if (count >= number) {
            return false;
        } else {
            return true;
        }
    }
}
