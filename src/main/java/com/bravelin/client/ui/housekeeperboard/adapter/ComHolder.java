/*
 * Holds one inflated RecyclerView row and offers helpers that set text, colors, backgrounds,
 * listeners, enabled state, visibility and progress on its child views by id. A row is either
 * inflated from a layout id without attaching to the parent, as RecyclerView requires, or wrapped
 * from an existing view. getView caches lookups in a SparseArray, while the setter helpers call
 * findViewById on each use and do not fill that cache.
 */
package com.bravelin.client.ui.housekeeperboard.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/***
 * ViewHolder
 */
public class ComHolder<T> extends RecyclerView.ViewHolder{
    /**
     * Per-holder cache from view id to child view, filled only by getView.
     */
    private SparseArray<View> mViews;
    /**
     * mView and mConvertView are set to the same row view; getView reads from mConvertView, the
     * setters from mView.
     */
    private View mView;
    private View mConvertView;        //布局View
    Context mContext;

    public ComHolder(Context context, ViewGroup parent, int layoutId) {
        // mContext is assigned only after the delegated constructor runs, so it stays null for
        // holders made with the View-only constructor.
        this(LayoutInflater.from(context).inflate(layoutId,parent,false));
        mContext=context;
    }
    public ComHolder(View view){  //构造函数
        super(view);
        mView=view;
        mConvertView=view;
        mViews=new SparseArray<View>();
    }

    /**
     * 获取View，并缓存
     */
    public <T extends View> T getView(int id){
        View view=mViews.get(id);
        // A missing id stores null, so a later call for that id repeats the lookup instead of
        // reusing the miss.
        if (view==null){
            view=mConvertView.findViewById(id);
            mViews.put(id,view);
        }
        // Unchecked cast: a mismatched target type shows up as a ClassCastException where the
        // caller uses the result.
        return (T)view;
    }

    public void setText(int id,String text){
        // Requires the id to exist in the row; unlike setBackground there is no null guard before
        // setText.
        TextView textView=mView.findViewById(id);
        textView.setText(text);
    }

    public void setTextColor(int id,int color){
        TextView textView=mView.findViewById(id);
        textView.setTextColor(color);
    }
    public void setBtnTextColor(int id,int color){
        Button button=mView.findViewById(id);
        button.setTextColor(color);
    }
    public void setImageView(int id,int resId){
        ImageView imageView=mView.findViewById(id);
        // A resource id of 0 or an id not in the row leaves the current image as it is.
        if(resId==0||imageView==null)return;
        imageView.setImageResource(resId);
    }

    public void setBackground(int id,int drawable){
        View view=mView.findViewById(id);
        if(view!=null){
            view.setBackgroundResource(drawable);
        }
    }
    public void setBackgroundColor(int id,int color){
        View view=mView.findViewById(id);
        if(view!=null){
            view.setBackgroundColor(color);
        }
    }
    public void setOnClickListener(int id, View.OnClickListener listener){
        View view=mView.findViewById(id);
        if(view!=null){
            view.setOnClickListener(listener);
        }
    }
    public void setOnItemClickListener(View.OnClickListener listener){
        if(mView!=null){
            mView.setOnClickListener(listener);
        }
    }
    public void setOnItemLongClickListener(View.OnLongClickListener listener){
        if(mView!=null){
            mView.setOnLongClickListener(listener);
        }
    }
    public void setOnLongClickListener(int id, View.OnLongClickListener listener){
        View view=mView.findViewById(id);
        if(view!=null){
            view.setOnLongClickListener(listener);
        }
    }
    /**
     * Like setText, this expects the id to be present in the row, as the view is used without a
     * null check.
     */
    public void setVisiable(int id,int visiale){
        View view=mView.findViewById(id);
        view.setVisibility(visiale);
    }
    public void setEnable(int id,boolean enable){
        View view=mView.findViewById(id);
        if(view!=null){
            view.setEnabled(enable);
        }
    }
    public void setProgress(int id,int progress){
        ProgressBar progressBarl=mView.findViewById(id);
        if(progressBarl!=null)progressBarl.setProgress(progress);
    }
    public void setMax(int id,int max){
        ProgressBar progressBarl=mView.findViewById(id);
        if(progressBarl!=null)progressBarl.setMax(max);
    }
}
