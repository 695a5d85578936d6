/*
 * Binds message models to item_usermessage rows, caching each row's subviews in a ViewHolder
 * stored as the view's tag so that recycled rows skip the lookups. The list passed to the
 * constructor or to setData is held by reference. addData appends into that same list, so a caller
 * holding it sees the new rows too.
 */
package com.bravelin.client.ui.user.center;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.message.GetMessageListResult;

import java.util.List;

public class UserMessageAdapter extends BaseAdapter {
    private UserMessageActivity activity;
    private List<GetMessageListResult.MessageModel> msgList;

    public UserMessageAdapter(UserMessageActivity activity, List<GetMessageListResult.MessageModel> msgList) {
        this.activity = activity;
        this.msgList = msgList;
    }

    public void setData(List<GetMessageListResult.MessageModel> msgList) {
        this.msgList = msgList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list and redraws; does nothing while no list has been set.
     */
    public void addData(List<GetMessageListResult.MessageModel> msgList) {
        if (this.msgList != null) {
            this.msgList.addAll(msgList);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return msgList==null?0:msgList.size();
    }

    @Override
    public Object getItem(int i) {
        // Performs no bounds or null check; callers only ask for indexes below getCount.
        return msgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_desc;
        ImageView iv_new, iv_icon;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; otherwise the cached
        // ViewHolder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_usermessage, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.iv_new = (ImageView) convertView.findViewById(R.id.iv_new);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GetMessageListResult.MessageModel model = (GetMessageListResult.MessageModel) getItem(i);

        String msgType = model.getMsgType();
        // Only types "51" and "50" get their own icons; every other type, including the ones the
        // activity opens, shows the system icon.
        switch (msgType){
            case "51":
                viewHolder.iv_icon.setImageResource(R.drawable.icon_message_worksheet);//融合消单
                break;
            case "50":
                viewHolder.iv_icon.setImageResource(R.drawable.icon_message_upgrade);//升级
                break;
            default:
                viewHolder.iv_icon.setImageResource(R.drawable.icon_message_sys);
                break;
        }
        // The new badge shows only when readStatus is exactly "01"; null or any other value hides
        // it.
        viewHolder.iv_new.setVisibility("01".equals(model.getReadStatus()) ? View.VISIBLE : View.GONE);
        viewHolder.tv_title.setText(model.getMsgTitle());
        viewHolder.tv_time.setText(model.getCreateDate());
        viewHolder.tv_desc.setText(model.getMsgContent());
        return convertView;
    }
}
