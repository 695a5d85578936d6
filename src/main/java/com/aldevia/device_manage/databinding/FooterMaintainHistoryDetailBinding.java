/*
 * Gives typed handles to the three photo ImageViews of the footer_maintain_history_detail layout
 * and declares two bindable values, an image count and a title. A subclass must supply the setters
 * for both values. Every static factory ends in a ViewDataBinding helper keyed by
 * R.layout.footer_maintain_history_detail and casts the result to this type. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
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
 * Typed access to the views of footer_maintain_history_detail.
 */
public abstract class FooterMaintainHistoryDetailBinding extends ViewDataBinding {
  /**
   * The constructor sets these once from the views the subclass locates, so the references never
   * change for the binding's lifetime.
   */
  @NonNull
  public final android.widget.ImageView ivPhoto1;

  @NonNull
  public final android.widget.ImageView ivPhoto2;

  @NonNull
  public final android.widget.ImageView ivPhoto3;

  /**
   * Holds the last value given to setImageCount. The subclass reads it during a rebind to choose
   * how many photo views to show.
   */
  @Bindable
  protected int mImageCount;

  @Bindable
  protected java.lang.String mTitle;

  protected FooterMaintainHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPhoto1,
      android.widget.ImageView ivPhoto2,
      android.widget.ImageView ivPhoto3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
  }

  /**
   * The concrete binding implements this by storing the value, marking it dirty and requesting a
   * rebind; views are not touched here.
   */
  public abstract void setImageCount(@Nullable int imageCount);

  @Nullable
  public int getImageCount() {
    return mImageCount;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is left
   * unattached.
   */
  @NonNull
  public static FooterMaintainHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterMaintainHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FooterMaintainHistoryDetailBinding>inflateInternal(inflater, R.layout.footer_maintain_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FooterMaintainHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view gets no layout parameters from a container.
   */
  @NonNull
  @Deprecated
  public static FooterMaintainHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FooterMaintainHistoryDetailBinding>inflateInternal(inflater, R.layout.footer_maintain_history_detail, null, false, component);
  }

  public static FooterMaintainHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of a footer_maintain_history_detail hierarchy, because the result
   * is cast to this binding type.
   */
  @Deprecated
  public static FooterMaintainHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FooterMaintainHistoryDetailBinding)bind(component, view, R.layout.footer_maintain_history_detail);
  }
}
