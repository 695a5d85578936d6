/*
 * Shows contacts with a round-rect avatar, name and mobile number, and offers a keyword search
 * over the same list. searchByKeyword builds and returns a new list and leaves the adapter's own
 * data unchanged, so the caller decides what to show with the result.
 */
package com.bravelin.client.ui.workorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.XCRoundRectImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsAdapter extends BaseAdapter {
    private List<ContactData> dataList;
    private Context context;



    /**
     * Options shared by every row: memory and disk caching, EXIF orientation, and default_headimg
     * shown while loading and when loading fails.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .showImageOnLoading(R.drawable.default_headimg)
            .showImageOnFail(R.drawable.default_headimg).build();

    public SelectContactsAdapter(Context context, List<ContactData> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public List<ContactData> searchByKeyword(String keyword) {
        List<ContactData> searchResultList = new ArrayList<>();
        for (ContactData contactData : dataList) {
            // A name matches ignoring case, while a mobile matches only as an exact substring. The
            // phonetic spelling is checked only when both of those miss, so each contact is added
            // at most once. For example, keyword "Ab" matches a name containing "ab" or a phonetic
            // spelling "xabc".
            if (contactData.getName().toLowerCase().contains(keyword.toLowerCase()) || contactData.getMobile().contains(keyword)) {
                searchResultList.add(contactData);
            } else if (!StringUtils.isEmpty(contactData.getPhoneticize()))
                if (contactData.getPhoneticize().toLowerCase().contains(keyword.toLowerCase())) {
                    // Contacts with an empty phonetic spelling are skipped in this second check.
                    searchResultList.add(contactData);
                }
        }
        return searchResultList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int place) {
        return dataList.get(place);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    public class ViewHolder {
        public TextView tv_name;
        public TextView tv_mobile;
        public XCRoundRectImageView iv_head;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflate and look up views only for a new row. A recycled row brings its ViewHolder back
        // through its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_lv_select_contacts, null);
            viewHolder.iv_head = (XCRoundRectImageView) view.findViewById(R.id.iv_head);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ContactData contactData = dataList.get(i);
        // The avatar URL is passed through SystemConfig.fixImgUrl before loading, and
        // default_headimg covers the loading and failure cases.
        ImageLoader.getInstance().displayImage(SystemConfig.fixImgUrl(contactData.getImageUrl()),viewHolder.iv_head,options);
        viewHolder.tv_name.setText(contactData.getName());
        viewHolder.tv_mobile.setText(contactData.getMobile());
        return view;
    }
}
