/*
 * Adapter for rows of BaseContactEntity whose look comes from a ContactViewController. Each new
 * holder gets a fresh instance of the controller's class, tied to its inflated view; each bind
 * passes the row's entity to that instance and wires both click targets to the shared
 * OnItemChildViewClickListener. The controller must be set before the first holder is created,
 * because copy calls getClass on it.
 */
package cn.aldevia.ipc.player.second.widgets.foldview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevia.device_manage.widgets.foldview.controller.viewController.ContactViewController;
import com.aldevia.device_manage.widgets.foldview.entity.BaseContactEntity;

import java.util.ArrayList;
import java.util.List;

import cn.aldevia.ipc.player.second.widgets.foldview.entity.OnItemChildViewClickListener;
import cn.aldevia.ipc.player.second.widgets.foldview.view.InfiniteFoldingView;

/**
 * The rows of the current level: each row gets its own copy of the content view controller, a tap on
 * the row reports CONTENT, a tap on its check box LEFT_CHECK.
 */
public class CustomContactViewAdapter<E extends BaseContactEntity> extends RecyclerView.Adapter<CustomContactViewAdapter.Holder> {
    private final LayoutInflater mInflater;
    private final List<E> mData = new ArrayList<>();
    private ContactViewController<E> mController;
    private OnItemChildViewClickListener mListener;

    public CustomContactViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setViewController(ContactViewController<E> controller) {
        mController = controller;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener listener) {
        mListener = listener;
    }

    /**
     * The entries are copied, so later edits to the caller's list don't show until the next
     * replace. A null list leaves no rows.
     */
    public void replace(List<E> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactViewController<E> controller = InfiniteFoldingView.copy(mController);
        View view = mInflater.inflate(controller.layout(), parent, false);
        // The copy is tied to this holder's view here, so every later visit works only on this
        // row.
        controller.rootView(view);
        return new Holder(view, controller);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Holder holder, int position) {
        final E item = mData.get(position);
        holder.controller.visit(item);
        // Listeners are set again on every bind because a recycled holder shows a different item.
        // Capturing the final item keeps each tap tied to the entity bound last.
        holder.itemView.setOnClickListener(v -> click(v, InfiniteFoldingView.CLICK_POS.CONTENT, item));
        // The check view is optional; without it only CONTENT taps are reported.
        if (holder.controller.leftCheckView() != null) {
            holder.controller.leftCheckView().setOnClickListener(v -> click(v, InfiniteFoldingView.CLICK_POS.LEFT_CHECK, item));
        }
    }

    private void click(View v, InfiniteFoldingView.CLICK_POS pos, E item) {
        if (mListener != null) {
            // Listeners receive both the ordinal and the name, so the order of the CLICK_POS
            // constants is part of what they see.
            mListener.onItemChildViewClick(v, pos.ordinal(), pos.name(), item);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ContactViewController controller;

        Holder(View itemView, ContactViewController controller) {
            super(itemView);
            this.controller = controller;
        }
    }
}
