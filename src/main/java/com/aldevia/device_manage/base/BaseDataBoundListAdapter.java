/*
 * Backs a RecyclerView with a list of items, inflating each row through the static inflate method
 * of the binding class given as the second type argument and filling it through the subclass's
 * bind. onCreateViewHolder puts one click listener on the row root and one on each clickable
 * descendant that has an id and no listener yet. Both listeners read the holder's current adapter
 * position at click time and pass it on with this adapter. replace copies the new list, diffs it
 * against the current one using the subclass's identity and content checks, swaps it in and then
 * notifies only the rows that changed.
 */
package com.aldevia.device_manage.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据绑定列表的适配器基类：按泛型参数的绑定类填充每一行，replace 时用 DiffUtil 比较新旧数据。
 * 行内可点击的、带 id 的子 View 的点击交给 OnItemChildClickListener。
 */
public abstract class BaseDataBoundListAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseDataBoundViewHolder<B>> {

    /**
     * Taken from the first parent seen in onCreateViewHolder and kept afterwards, so it is null
     * until the first row is created.
     */
    protected Context mContext;
    /**
     * Replaced by a fresh copy on every replace rather than mutated, so a list obtained earlier
     * from getItems stops tracking the adapter after the next replace.
     */
    private List<T> mItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseDataBoundListAdapter adapter, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseDataBoundListAdapter adapter, View childView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @NonNull
    @Override
    public BaseDataBoundViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        final BaseDataBoundViewHolder<B> holder = new BaseDataBoundViewHolder<>(createBinding(parent));
        // The position is read when the click happens, not when the holder is created, because the
        // holder is recycled across positions.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION (-1) appears while the row is being removed or before a layout pass, and
            // such clicks are dropped.
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(BaseDataBoundListAdapter.this, position);
            }
        });
        // Runs once per holder, so a view that becomes clickable or loses its listener later in
        // bind is not picked up.
        bindChildClicks(holder, holder.itemView);
        return holder;
    }

    /**
     * Walks the whole row tree depth-first and registers a child listener wherever the rule on the
     * next check allows it.
     */
    private void bindChildClicks(final BaseDataBoundViewHolder<B> holder, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Skipping views that already have a listener leaves listeners set by the layout
                // or by earlier code untouched, and views without an id are skipped as well.
                if (child.isClickable() && child.getId() != View.NO_ID && !child.hasOnClickListeners()) {
                    child.setOnClickListener(v -> {
                        int position = holder.getAdapterPosition();
                        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                            mOnItemChildClickListener.onItemChildClick(BaseDataBoundListAdapter.this, v, position);
                        }
                    });
                }
                // Recursion continues even below a child that just got a listener, so clickable
                // views nested inside it are wired too.
                bindChildClicks(holder, child);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected B createBinding(ViewGroup parent) {
        // Starts at the runtime class and climbs toward Object until it reaches the class that
        // extends this adapter directly with explicit type arguments.
        Class<?> cls = getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseDataBoundListAdapter.class) {
                // Index 1 is B; the class that names BaseDataBoundListAdapter as its superclass
                // must give a concrete binding class there for the cast and the reflective call to
                // work.
                Class<B> bindingClass = (Class<B>) ((ParameterizedType) type).getActualTypeArguments()[1];
                try {
                    Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    // The static inflate is called with attachToRoot false, because RecyclerView
                    // attaches the row itself, while the parent still supplies the layout params.
                    return (B) inflate.invoke(null, LayoutInflater.from(parent.getContext()), parent, false);
                } catch (Exception e) {
                    // Any reflective failure, such as a missing inflate method or an exception
                    // thrown inside it, is rethrown as an unchecked exception with the binding
                    // class in the message.
                    throw new IllegalStateException("cannot inflate " + bindingClass, e);
                }
            }
            cls = cls.getSuperclass();
        }
        // Reached when no superclass in the chain is a parameterized BaseDataBoundListAdapter, for
        // example when a raw type is extended.
        throw new IllegalStateException("no binding type on " + getClass());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseDataBoundViewHolder<B> holder, int position) {
        bind(holder, position, mItems.get(position));
        // Applies the bindings set in bind at once instead of on the next frame, so the row is
        // measured with its final content.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        // Out-of-range positions, including NO_POSITION (-1), give null instead of throwing.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public List<T> getItems() {
        // Returns the adapter's own list, not a copy; changing it directly leaves RecyclerView
        // unnotified.
        return mItems;
    }

    /**
     * 换成新的数据，只刷新有变化的行
     */
    public void replace(List<T> update) {
        final List<T> oldItems = mItems;
        // A null update empties the list, and copying the update means later changes to the
        // caller's list cannot reach the adapter unnoticed.
        final List<T> newItems = update == null ? new ArrayList<>() : new ArrayList<>(update);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldItems.get(oldItemPosition);
                T newItem = newItems.get(newItemPosition);
                // Null entries are compared by identity and never reach the subclass checks, which
                // take non-null items: two nulls match, while null and an item do not.
                if (oldItem == null || newItem == null) return oldItem == newItem;
                return BaseDataBoundListAdapter.this.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldItems.get(oldItemPosition);
                T newItem = newItems.get(newItemPosition);
                // Content is compared only for pairs already judged the same item, and a false
                // result rebinds that row in place.
                if (oldItem == null || newItem == null) return oldItem == newItem;
                return BaseDataBoundListAdapter.this.areContentsTheSame(oldItem, newItem);
            }
        });
        // mItems must hold the new list before dispatching, because the notifications make
        // RecyclerView read the item count and bind rows from it.
        mItems = newItems;
        // For example, diffing old [A, B] against new [B, C], where only B matches, removes A and
        // inserts C, and B stays or moves without being recreated.
        result.dispatchUpdatesTo(this);
    }

    /**
     * Called on every bind with a non-null item, just before the pending bindings are executed.
     */
    protected abstract void bind(BaseDataBoundViewHolder<B> holder, int position, @NonNull T item);

    /**
     * Decides whether two entries stand for the same row, typically by a stable id; when it
     * returns false the row is removed and a new one inserted.
     */
    protected abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);

    protected abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);
}
