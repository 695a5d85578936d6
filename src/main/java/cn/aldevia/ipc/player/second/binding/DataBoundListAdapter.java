package cn.aldevia.ipc.player.second.binding;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are data binding views. Lists passed to setList or replace are
 * stored by reference, so clear also empties the caller's list.
 */
public abstract class DataBoundListAdapter<T, V extends ViewDataBinding>
        extends RecyclerView.Adapter<DataBoundViewHolder<V>> {

    public interface OnItemClickListener {
        void onItemClick(DataBoundListAdapter<?, ?> adapter, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(DataBoundListAdapter<?, ?> adapter, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Each replace increments this, and a background diff is applied only if no later replace
     * started in the meantime. setList and clear also increment it.
     */
    private int mDataVersion = 0;
    protected List<T> items;
    /**
     * One-way switch: once it is set, rows bound afterwards get no click or long-click listeners
     * from this class.
     */
    private boolean blockItemClick = false;

    public final void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public final void setOnItemLongClickListener(@Nullable OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    protected final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    protected final OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    @Override
    public final DataBoundViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        V binding = createBinding(parent, viewType);
        return new DataBoundViewHolder<>(binding);

    }

    @Override
    public final void onBindViewHolder(final DataBoundViewHolder<V> holder, int position) {

        // Listeners are attached at bind time, so a listener set later reaches a row only when
        // that row is rebound.
        if (!blockItemClick) {
            if (mOnItemClickListener != null) {
                holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than taken from bind, so it
                        // follows moves made since binding. It can be RecyclerView.NO_POSITION
                        // when the row is no longer in the adapter.
                        OnItemClickListener listener = mOnItemClickListener;
                        if (listener != null) {
                            listener.onItemClick(DataBoundListAdapter.this, holder.getAdapterPosition());
                        }
                    }
                });
            }
            if (mOnItemLongClickListener != null) {
                holder.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        OnItemLongClickListener listener = mOnItemLongClickListener;
                        if (listener != null) {
                            listener.onItemLongClick(DataBoundListAdapter.this, holder.getAdapterPosition());
                        }
                        // Returning true consumes the press, so no click follows the long click.
                        return true;
                    }
                });
            }
        }


        bind(holder, holder.binding, position, getItem(position));

        // Eager databinding assures that we don't have a frame delay between when the list item is bind with an
        // item from the list and when the view is updated with new values.
        holder.binding.executePendingBindings();
    }

    protected abstract V createBinding(ViewGroup parent, int viewType);

    protected abstract void bind(DataBoundViewHolder holder, V binding, int position, T item);

    /**
     * Sets a new List immediately and refreshes all items.
     *
     * @param list The new list.
     */
    public void setList(List<T> list) {
        mDataVersion++;
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Called in a background thread to determine whether the old item and the new item represents the same Item.
     * It is called only when {@link #replace(List)} is used.
     * This is called only if there is an old list and the new list is not {@code null}.
     *
     * Compared to DiffUtil#Callback#areItemsTheSame, this method is called in a background thread,
     * so it shouldn't do any view operations even if it has a reference to a View.
     *
     * Check {@link DiffUtil.Callback#areItemsTheSame(int, int)} for more information.
     *
     * @param oldItem The old item.
     * @param newItem The new item.
     * @return True if they represent the same Item.
     */
    @WorkerThread
    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    /**
     * Called in a background thread to decide whether the items' contents are the same or not.
     * It is called only when {@link #replace(List)} is used.
     * This is called only if there is an old list and the new list is not {@code null}.
     *
     * Compared to DiffUtil#Callback#areContentsTheSame, this method is called in a background thread,
     * so it shouldn't do any view operations even if it has a reference to a View.
     *
     * Check {@link DiffUtil.Callback#areContentsTheSame(int, int)} for more information.
     *
     * @param oldItem The old item.
     * @param newItem The new item.
     * @return True if the items' contents are the same.
     */
    @WorkerThread
    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Update the adapter with the new List.
     * This calls diffUtil and also runs it in background.
     *
     * @param update The new list.
     */
    public void replace(List<T> update) {
        // Four cases: null to null does nothing, null to a list refreshes everything, a list to
        // null removes all old rows, and list to list diffs off the main thread.
        final int startVersion = ++mDataVersion;
        final List<T> oldItems = this.items == null ? null : new ArrayList<>(this.items);
        if (oldItems == null) {
            if (update == null) {
                return;
            }
            this.items = update;
            notifyDataSetChanged();
        } else if (update == null) {
            int oldSize = oldItems.size();
            this.items = null;
            notifyItemRangeRemoved(0, oldSize);
        } else {
            // The old list is copied first; the new list is read on a background thread while
            // diffing, so it may not be changed until onPostExecute runs.
            new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
                @Override
                protected DiffUtil.DiffResult doInBackground(Void... voids) {
                    return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            return oldItems.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return update.size();
                        }

                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            T oldItem = oldItems.get(oldItemPosition);
                            T newItem = update.get(newItemPosition);
                            return DataBoundListAdapter.this.areItemsTheSame(oldItem, newItem);
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            T oldItem = oldItems.get(oldItemPosition);
                            T newItem = update.get(newItemPosition);
                            return DataBoundListAdapter.this.areContentsTheSame(oldItem, newItem);
                        }
                    });
                }

                @Override
                protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                    if (startVersion != mDataVersion) {
                        // If there is a newer List update, ignore this one.
                        return;
                    }
                    // The new list is swapped in only here, right before dispatching, so the item
                    // counts RecyclerView sees match the diff result.
                    DataBoundListAdapter.this.items = update;
                    diffResult.dispatchUpdatesTo(DataBoundListAdapter.this);
                }
            }.execute();
        }
    }

    /**
     * @return item at index, or null if the size less than index.
     */
    @Nullable
    public T getItem(int index) {
        // An index at or past the end gives null, for example index 3 of a 3-item list. A negative
        // index still reaches List.get and throws.
        return items != null && items.size() > index ? items.get(index) : null;
    }

    /**
     * @return list of adapter items, or null before initialization.
     */
    @Nullable
    public List<T> getItems() {
        return items;
    }

    /**
     * Clears the list of items.
     */
    public void clear() {
        // Notifies even when no list is set.
        mDataVersion++;
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    protected final void blockItemClick() {
        blockItemClick = true;
    }

    protected final boolean isBlockItemClick() {
        return blockItemClick;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


}
