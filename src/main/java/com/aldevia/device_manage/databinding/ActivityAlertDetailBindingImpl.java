/*
 * Connects the views of the alert detail screen to their binding. The static tables map each view
 * id to a slot in a 17-entry array: the root is slot 0, the included title bar is slot 12, and the
 * other views fill slots 1–11 and 13–16. The superclass receives these as typed fields, and the
 * dirty-flag cycle only forwards rebinding to the included title bar, since this binding accepts
 * no variables.
 */
package com.aldevia.device_manage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.BR;
import com.aldevia.device_manage.R;

public class ActivityAlertDetailBindingImpl extends ActivityAlertDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 17 is the number of slots: the root, the 15 views with ids and the one
        // include.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Declares that the root (slot 0) contains one include of layout_title_bar, whose binding
        // goes into slot 12.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {12},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_alert, 1);
        sViewsWithIds.put(R.id.item_deal_desc, 2);
        sViewsWithIds.put(R.id.item_deal_people, 3);
        sViewsWithIds.put(R.id.item_deal_time, 4);
        sViewsWithIds.put(R.id.item_device_name, 5);
        sViewsWithIds.put(R.id.item_device_number, 6);
        sViewsWithIds.put(R.id.item_device_status, 7);
        sViewsWithIds.put(R.id.item_project, 8);
        sViewsWithIds.put(R.id.item_space, 9);
        sViewsWithIds.put(R.id.panel_base, 10);
        sViewsWithIds.put(R.id.panel_real_time, 11);
        sViewsWithIds.put(R.id.top_line, 13);
        sViewsWithIds.put(R.id.tv_alert_title, 14);
        sViewsWithIds.put(R.id.tv_deal_desc, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAlertDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAlertDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (com.aldevia.device_manage.databinding.LayoutTitleBarBinding) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, so it no longer marks the view
        // as unbound.
        this.mboundView0.setTag(null);
        // Registering the title bar as contained makes it rebind together with this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Schedules the first binding pass as soon as the object is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's whole-layout bit; it replaces any other pending bits, and
                // the title bar is invalidated separately below.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included title bar also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is recognised, so every call reports false.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner, so any observation inside it follows this
        // screen's lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a change to every property (BR._all) of local field 0 marks bit 0x1; other
                // field ids and property ids return false and mark nothing.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared without being read, because no view of this layout depends on
            // them; only the title bar is rebound.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
