/*
 * Exposes the views of the activity_task_inspect_evaluate layout as typed final fields. These
 * include a radio group with two radio buttons, an edit text, several text views, a linear layout
 * with an image view, a frame layout with a button, and the included title bar as a child binding.
 * Static inflate and bind entry points fill in DataBindingUtil.getDefaultComponent() when no
 * component is given. They then reach inflateInternal or bind with
 * R.layout.activity_task_inspect_evaluate. No bindable variables exist, so reading and writing
 * these views is left to the caller.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.R;

public abstract class ActivityTaskInspectEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final ConstraintLayout clEvaluate;

  @NonNull
  public final ConstraintLayout clQualified;

  /**
   * No binding expression writes to or reads from this field here, so its text must be handled by
   * the caller.
   */
  @NonNull
  public final EditText etEvaluate;

  @NonNull
  public final FrameLayout flNextStep;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llImage;

  /**
   * Both buttons are exposed alongside their group; the group's checked id shows which one is
   * selected.
   */
  @NonNull
  public final RadioButton rbNotQualified;

  @NonNull
  public final RadioButton rbQualified;

  /**
   * The group keeps at most one of its radio buttons checked at a time.
   */
  @NonNull
  public final RadioGroup rgIsQualified;

  /**
   * An included layout, so this is its binding object rather than a View.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvEvaluateCount;

  @NonNull
  public final TextView tvEvaluateTitle;

  @NonNull
  public final TextView tvIsQualifiedTitle;

  /**
   * Receives each view and the title bar binding already looked up by the subclass, plus the
   * number of local fields it observes.
   */
  protected ActivityTaskInspectEvaluateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNextStep, ConstraintLayout clEvaluate,
      ConstraintLayout clQualified, EditText etEvaluate, FrameLayout flNextStep, ImageView ivAdd,
      LinearLayout llImage, RadioButton rbNotQualified, RadioButton rbQualified,
      RadioGroup rgIsQualified, LayoutTitleBarBinding titleBar, TextView tvEvaluateCount,
      TextView tvEvaluateTitle, TextView tvIsQualifiedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextStep = btnNextStep;
    this.clEvaluate = clEvaluate;
    this.clQualified = clQualified;
    this.etEvaluate = etEvaluate;
    this.flNextStep = flNextStep;
    this.ivAdd = ivAdd;
    this.llImage = llImage;
    this.rbNotQualified = rbNotQualified;
    this.rbQualified = rbQualified;
    this.rgIsQualified = rgIsQualified;
    this.titleBar = titleBar;
    this.tvEvaluateCount = tvEvaluateCount;
    this.tvEvaluateTitle = tvEvaluateTitle;
    this.tvIsQualifiedTitle = tvIsQualifiedTitle;
  }

  @NonNull
  public static ActivityTaskInspectEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskInspectEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must map to this binding class for the result to fit the declared type.
    return ViewDataBinding.<ActivityTaskInspectEvaluateBinding>inflateInternal(inflater, R.layout.activity_task_inspect_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskInspectEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskInspectEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view.
    return ViewDataBinding.<ActivityTaskInspectEvaluateBinding>inflateInternal(inflater, R.layout.activity_task_inspect_evaluate, null, false, component);
  }

  public static ActivityTaskInspectEvaluateBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskInspectEvaluateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library build the matching binding, which is then cast to this type.
    return (ActivityTaskInspectEvaluateBinding)bind(component, view, R.layout.activity_task_inspect_evaluate);
  }
}
