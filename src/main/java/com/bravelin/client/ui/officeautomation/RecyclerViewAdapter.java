/*
 * Backs a draggable RecyclerView of names, each row showing a name and a delete button. Names and
 * ids are kept in two parallel lists that are replaced together by setListData and reordered or
 * trimmed together by the ItemTouchHelperAdapter callbacks, so the same index keeps pointing at
 * matching entries. Taps on delete are passed to the Deletadate callback with the row position,
 * leaving removal to the owner.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;

import java.util.Collections;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> implements ItemTouchHelperAdapter {


    private List<String> list;
    private List<String> Idlist;
    private Context context;
    private Deletadate deletadate;

    public RecyclerViewAdapter(Deletadate deletadate, Context context) {
        this.deletadate = deletadate;
        this.context = context;

    }

    /**
     * Both lists must have the same length, since moves and dismissals index into each with one
     * position.
     */
    public void setListData(List<String> list, List<String> list1) {
        this.list = list;
        this.Idlist = list1;
        notifyDataSetChanged();
    }


    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public List<String> getListData() {
        return list;
    }

    public List<String> getListIdData() {
        return Idlist;
    }


    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_drag_layout, viewGroup, false);
        return new MyViewHolder(mView);
    }


    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        // Names longer than four characters are shown as their first three plus "..", e.g.
        // "ABCDEF" as "ABC..".
        if(list.get(i)!=null && list.get(i).length() >4) {
            myViewHolder.tv_username.setText(list.get(i).substring(0, 3) + "..");
        }else{
        myViewHolder.tv_username.setText(list.get(i));
        }
        myViewHolder.ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound; the adapter itself
                // removes nothing here.
                RecyclerViewAdapter.this.deletadate.deleteDataOnlick(i);
            }
        });

    }


    class MyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperStutasChang {
        private TextView tv_username;
        private ImageButton ib_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            ib_delete = (ImageButton) itemView.findViewById(R.id.ib_delete);
        }


        /**
         * The selected row's name is enlarged to 18sp; onItemNoSelext restores 12sp and rebinds
         * all rows.
         */
        public void onItemSelect() {
            //被选中
            tv_username.setTextSize(18);
        }

        public void onItemNoSelext() {
            //没被选中
            tv_username.setTextSize(12);
            notifyDataSetChanged();
        }

    }

    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swapping both lists keeps names and ids paired; returning true reports the move as
        // accepted.
        Collections.swap(list, fromPosition, toPosition);
        Collections.swap(Idlist, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void onItemDismiss(int position) {
        list.remove(position);
        Idlist.remove(position);
        notifyItemRemoved(position);
    }

    public interface Deletadate {
        void deleteDataOnlick(int position);
    }



}
