/*
 * Binds tiles from the caller's SelectPicModel list. getView recycles rows through ViewHolder and
 * resets each row before binding. getUploadedStr joins the local paths, and setCloseListener turns
 * delete buttons on for every tile except the add tile, then redraws. The full-screen viewer
 * receives only the non-add pictures and the tapped one's index among them.
 */
package com.bravelin.client.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bravelin.client.R;
import com.bravelin.client.model.image.SelectPicModel;
import com.bumptech.glide.Glide;
import com.selletor.view.lib.picselect.PicShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of the forms: type 0 is the add tile, type 1 a picture picked from the phone
 * (local path), type 2 one already uploaded (address), type 3 a local picture that is only shown.
 * A tap on a picture opens it full screen; with a close listener set, every picture gets a delete
 * button carrying its item as tag.
 */
public class PicShowAdapter extends BaseAdapter {

    private View.OnClickListener closeListener;
    /**
     * The reference passed in is stored; when the caller changes the list, it must call
     * notifyDataSetChanged.
     */
    private final List<SelectPicModel> data;
    private final Context context;

    public PicShowAdapter(Context context, List<SelectPicModel> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The redraw makes visible tiles rebind and pick up the delete button.
     */
    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when items are removed.
        return i;
    }

    /** The paths of the local pictures (types 1 and 3), comma separated; "" when there are none. */
    public String getUploadedStr() {
        // Each path gets a leading comma, which substring(1) drops. For items a (type 1), u (type
        // 2) and b (type 3), the result is "a,b".
        StringBuilder sb = new StringBuilder();
        for (SelectPicModel item : data) {
            if (item.getType() == 1 || item.getType() == 3) {
                sb.append(",").append(item.getPath());
            }
        }
        return sb.length() > 0 ? sb.substring(1) : "";
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pic_show, viewGroup, false);
            holder = new ViewHolder();
            holder.iv_image = view.findViewById(R.id.iv_image);
            holder.ib_delete = view.findViewById(R.id.ib_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final SelectPicModel item = data.get(position);
        // Resets every recycled row, so a delete button or click listener from the item shown
        // before does not carry over.
        holder.ib_delete.setVisibility(View.GONE);
        holder.iv_image.setOnClickListener(null);
        holder.iv_image.setClickable(false);
        if (item.getType() == 0) {
            // The add tile gets neither a click listener nor a delete button from this adapter.
            holder.iv_image.setImageResource(R.drawable.add_me_picture);
            return view;
        }
        // Glide loads a local path or an address alike and shows the placeholder until it
        // finishes.
        Glide.with(context).load(item.getPath()).placeholder(R.drawable.default_holding_pic).into(holder.iv_image);
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips add tiles and finds the tapped picture by identity. For [add, p1, p2],
                // tapping p2 sends [p1, p2] with index 1.
                ArrayList<String> paths = new ArrayList<>();
                int index = 0;
                for (SelectPicModel m : data) {
                    if (m.getType() == 0) continue;
                    if (m == item) index = paths.size();
                    paths.add(m.getPath());
                }
                Intent intent = new Intent(context, PicShowActivity.class);
                intent.putExtra("picList", paths);
                intent.putExtra("index", index);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        if (closeListener != null) {
            holder.ib_delete.setVisibility(View.VISIBLE);
            // The tag carries the item, so the shared listener knows which picture to remove.
            holder.ib_delete.setTag(item);
            holder.ib_delete.setOnClickListener(closeListener);
        }
        return view;
    }

    /**
     * Caches the two child views of a row so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView iv_image;
        ImageButton ib_delete;
    }
}
