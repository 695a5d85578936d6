/*
 * Abstract binding for one list-row layout. It holds final references to twelve of the layout's
 * views and a bindable PowerTaskDetailEntity, and offers static factories that either inflate the
 * layout or bind to a view that already exists. Callers get an instance from inflate or bind, then
 * pass the entity through setEnergyTask, and a concrete subclass writes the entity's values into
 * the views. The view fields are assigned once in the constructor and never reassigned.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;

public abstract class ItemPowerTaskDetileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final Group clClose;

  @NonNull
  public final Group clExpand;

  @NonNull
  public final EditText etReadNum;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvClickInput;

  @NonNull
  public final TextView tvModifyReadNum;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStaffNameTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The row's current item. It is protected so the subclass's setEnergyTask can store it, and it
   * stays null until that setter runs.
   */
  @Bindable
  protected PowerTaskDetailEntity mEnergyTask;

  protected ItemPowerTaskDetileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, Group clClose, Group clExpand, EditText etReadNum, ImageView ivEdit,
      RecyclerView rvContent, TextView tvClickInput, TextView tvModifyReadNum, TextView tvReadNum,
      TextView tvSave, TextView tvStaffNameTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.clClose = clClose;
    this.clExpand = clExpand;
    this.etReadNum = etReadNum;
    this.ivEdit = ivEdit;
    this.rvContent = rvContent;
    this.tvClickInput = tvClickInput;
    this.tvModifyReadNum = tvModifyReadNum;
    this.tvReadNum = tvReadNum;
    this.tvSave = tvSave;
    this.tvStaffNameTitle = tvStaffNameTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setEnergyTask(@Nullable PowerTaskDetailEntity energyTask);

  /**
   * Returns exactly what was last passed to setEnergyTask, or null if nothing has been set yet.
   */
  @Nullable
  public PowerTaskDetailEntity getEnergyTask() {
    return mEnergyTask;
  }

  /**
   * Inflates under root using the default binding component. Pass attachToRoot false when the
   * parent adds the view itself, as a RecyclerView does with its rows.
   */
  @NonNull
  public static ItemPowerTaskDetileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowerTaskDetileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the same layout resource id, and bind uses that id
    // too, so all of them refer to one layout.
    return ViewDataBinding.<ItemPowerTaskDetileBinding>inflateInternal(inflater, 2131493488, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ItemPowerTaskDetileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowerTaskDetileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPowerTaskDetileBinding>inflateInternal(inflater, 2131493488, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemPowerTaskDetileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPowerTaskDetileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for the view, and the cast assumes the
    // view really comes from this layout.
    return (ItemPowerTaskDetileBinding)bind(component, view, 2131493488);
  }
}
