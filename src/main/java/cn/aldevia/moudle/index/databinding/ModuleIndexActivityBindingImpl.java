/*
 * Implements the activity binding by wiring the included title bar binding in as a child.
 * Construction maps four slots: root at 0, title include at 1, refresh layout at 2 and list at 3.
 * It then registers the child with setContainedBinding and invalidates. Invalidation, the pending
 * check and the lifecycle owner are forwarded to the child, so one executeBindings call on this
 * object also runs the title's pending bindings.
 */
package cn.aldevia.moudle.index.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.moudle.index.BR;
import cn.aldevia.moudle.index.R;

public class ModuleIndexActivityBindingImpl extends ModuleIndexActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0 holds the include of layout_module_index_title, and the include's binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_module_index_title"},
            new int[] {1},
            new int[] {R.layout.layout_module_index_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ModuleIndexActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ModuleIndexActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes the title binding observable field 0, which onFieldChange
        // routes to onChangeLyTitle.
        super(bindingComponent, root, 1
            , (cn.aldevia.moudle.index.databinding.LayoutModuleIndexTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        setContainedBinding(this.lyTitle);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        lyTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lyTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyTitle((cn.aldevia.moudle.index.databinding.LayoutModuleIndexTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyTitle(cn.aldevia.moudle.index.databinding.LayoutModuleIndexTitleBinding LyTitle, int fieldId) {
        // Only a change reported for every property (BR._all) sets bit 0x1; any single-property
        // change from the title is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work inline, so its views update in the same pass as
        // this one.
        executeBindingsOn(lyTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
