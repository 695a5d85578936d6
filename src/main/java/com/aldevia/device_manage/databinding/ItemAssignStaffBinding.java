/*
 * Gives typed access to the item_assign_staff layout: a ConstraintLayout container, two TextViews
 * and one bindable variable that holds a Staff. Callers set the Staff through setStaff, which
 * subclasses must implement, and read it back through getStaff. The inflate and bind methods
 * create or wrap the views through ViewDataBinding, which builds that subclass. Overloads without
 * a component argument use DataBindingUtil's default component.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aldevia.device_manage.R;

/**
 * Typed access to the views of item_assign_staff.
 */
public abstract class ItemAssignStaffBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

  @NonNull
  public final android.widget.TextView tvSkillLabel;

  @NonNull
  public final android.widget.TextView tvStaffName;

  @Bindable
  protected com.aldevia.device_manage.ui.task.model.Staff mStaff;

  protected ItemAssignStaffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clContainer,
      android.widget.TextView tvSkillLabel,
      android.widget.TextView tvStaffName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.tvSkillLabel = tvSkillLabel;
    this.tvStaffName = tvStaffName;
  }

  /**
   * Abstract, so the concrete subclass decides how the new Staff is stored and when the views are
   * refreshed. A null argument is allowed by the annotation.
   */
  public abstract void setStaff(@Nullable com.aldevia.device_manage.ui.task.model.Staff staff);

  /**
   * Returns the field as it is, which is null until a value has been stored.
   */
  @Nullable
  public com.aldevia.device_manage.ui.task.model.Staff getStaff() {
    return mStaff;
  }

  @NonNull
  public static ItemAssignStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssignStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAssignStaffBinding>inflateInternal(inflater, R.layout.item_assign_staff, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAssignStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssignStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAssignStaffBinding>inflateInternal(inflater, R.layout.item_assign_staff, null, false, component);
  }

  public static ItemAssignStaffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAssignStaffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from item_assign_staff.
    return (ItemAssignStaffBinding)bind(component, view, R.layout.item_assign_staff);
  }
}
