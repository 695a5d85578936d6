/*
 * Feeds a photo grid from a list of SelectPicModel entries whose type decides how each cell looks.
 * Type 0 is the "add picture" cell, types 1 and 3 show an in-memory bitmap, and type 2 loads its
 * path through Universal Image Loader with memory and disk caching. Tapping any cell that is not
 * type 0 puts the bitmaps into PicShowActivity's static list and opens it at that position. A
 * listener set from outside handles the delete button, and two helpers turn the list into paths
 * for the caller.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.R;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.ptm.db.PtmImageDao;
import com.bravelin.client.view.CustomRoundAngleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewPicShowAdapter extends BaseAdapter {

    private View.OnClickListener closeListener;
    private List<SelectPicModel> data;
    private Context context;
    /**
     * A shared image loader, used only for type 2 cells, which load from a path instead of a held
     * bitmap.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    private PtmImageDao ptmImageDao;

    public NewPicShowAdapter(Context mcontext, List<SelectPicModel> data) {
        context = mcontext;
        this.data = data;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ptmImageDao = new PtmImageDao(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Returns no item and always an id of 0, so callers have to read the models from the list they
     * passed in.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * 获取所有的文件路径本地
     */
    public ArrayList<String> getArrayList() {
        ArrayList<String> listPhotos = new ArrayList<>();
        for (SelectPicModel path : data) {
            if (path.getType() == 1) {
                listPhotos.add( path.getPath());
            }
        }
        return listPhotos;
    }

    /**
     * 获取类型为1和3的文件路径，以逗号分隔
     */
    public String getUploadedStr() {
        // Each matching path is written with a leading comma that is trimmed at the end; for
        // example types 1 "a", 2 "b" and 3 "c" build ",a,c" and return "a,c", and a list with no
        // type 1 or 3 entries returns "".
        StringBuffer sb = new StringBuffer();
        for (SelectPicModel path : data) {
            if(path.getType() == 1 || path.getType() == 3) {
                sb.append("," + path.getPath());

            }
        }
        return sb.length() > 0 ? sb.substring(1) : "";
    }

    @Override

    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A recycled view brings back its holder through the tag, so the two child views are
        // looked up only when a cell is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gridview_pic_item_round, null);
            holder = new ViewHolder();
            holder.iv_image = view.findViewById(R.id.iv_image);
            holder.ib_delete = view.findViewById(R.id.ib_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Clears any image left in a recycled cell before this position's content is set, so an
        // old picture never shows while a type 2 image is still loading.
        holder.iv_image.setImageDrawable(null);
        SelectPicModel item = data.get(position);
        if (item.getType() == 0) {
            holder.ib_delete.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.drawable.add_me_picture);
        } else if (item.getType() == 1) {
            holder.ib_delete.setVisibility(View.VISIBLE);
            if (item.getBitmap() != null) {
                holder.iv_image.setImageBitmap(item.getBitmap());
            } else {
                holder.iv_image.setImageResource(R.drawable.default_holding_pic);
            }
        } else if (item.getType() == 2) {
            holder.ib_delete.setVisibility(View.GONE);
            imageLoader.displayImage( item.getPath(), holder.iv_image,
                    options);
        } else if (item.getType() == 3) {
            holder.ib_delete.setVisibility(View.GONE);
            if (item.getBitmap() != null) {
                holder.iv_image.setImageBitmap(item.getBitmap());
            } else {
                holder.iv_image.setImageResource(R.drawable.default_holding_pic);
            }
        }

        if (item.getType() != 0) {
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            PicShowActivity.class);
                    // The viewer reads its images from this static field rather than from the
                    // intent, so the list must be built before the activity starts; it holds every
                    // non-zero entry, including any null bitmaps.
                    PicShowActivity.bitmapList = makeBitmapList(data);
                    intent.putExtra("index", position);
                    intent.putExtra("isEdit", true);
                    ((Activity) context).startActivity(intent);
                }
            });
        } else {
            // Removing the listener matters because a recycled view may still carry the listener
            // of an earlier picture cell.
            holder.iv_image.setOnClickListener(null);
            holder.iv_image.setClickable(false);
        }

        // With a close listener set, every cell that is not type 0 shows a delete button,
        // including types 2 and 3, which were hidden above; the button's tag holds the model so
        // the listener can tell which entry to remove.
        if (closeListener != null && item.getType() != 0) {
            holder.ib_delete.setVisibility(View.VISIBLE);
            holder.ib_delete.setTag(item);
            holder.ib_delete.setOnClickListener(closeListener);
        }
        return view;
    }

    /**
     * Keeps list order and skips only the type 0 add cell, so the result has one bitmap per
     * picture entry.
     */
    private List<Bitmap> makeBitmapList(List<SelectPicModel> data) {
        List<Bitmap> bitmapList = new ArrayList<>();
        for (SelectPicModel item : data) {
            if (item.getType() != 0) {
                bitmapList.add(item.getBitmap());
            }
        }
        return bitmapList;
    }

    class ViewHolder {
        CustomRoundAngleImageView iv_image;
        ImageButton ib_delete;
    }
}
