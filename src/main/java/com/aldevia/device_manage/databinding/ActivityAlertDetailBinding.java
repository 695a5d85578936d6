/*
 * Gives typed access to the alert-detail layout's views: sixteen of them, among them item rows,
 * two panels, a top line, three text views and the title bar's own binding. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_alert_detail, and each bind
 * overload ends in ViewDataBinding.bind with the same id. The shorter overloads only supply
 * DataBindingUtil.getDefaultComponent(). Each field is final and set once, by the constructor.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.R;

/**
 * Abstract holder; a subclass supplies the views found in the inflated tree.
 */
public abstract class ActivityAlertDetailBinding extends ViewDataBinding {
  /**
   * Item and panel views are typed as plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View itemAlert;

  @NonNull
  public final View itemDealDesc;

  @NonNull
  public final View itemDealPeople;

  @NonNull
  public final View itemDealTime;

  @NonNull
  public final View itemDeviceName;

  @NonNull
  public final View itemDeviceNumber;

  @NonNull
  public final View itemDeviceStatus;

  @NonNull
  public final View itemProject;

  @NonNull
  public final View itemSpace;

  @NonNull
  public final View panelBase;

  @NonNull
  public final View panelRealTime;

  /**
   * Binding of the included title bar, whose views are reached through its own fields.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvDealDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the sixteen views in this fixed parameter order; a subclass must pass them in exactly
   * this order, since most are typed View and a swap would not fail a cast.
   */
  protected ActivityAlertDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemAlert, View itemDealDesc, View itemDealPeople, View itemDealTime, View itemDeviceName,
      View itemDeviceNumber, View itemDeviceStatus, View itemProject, View itemSpace, View panelBase,
      View panelRealTime, LayoutTitleBarBinding titleBar, View topLine, TextView tvAlertTitle,
      TextView tvDealDesc, TextView tvTitle) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAlert = itemAlert;
    this.itemDealDesc = itemDealDesc;
    this.itemDealPeople = itemDealPeople;
    this.itemDealTime = itemDealTime;
    this.itemDeviceName = itemDeviceName;
    this.itemDeviceNumber = itemDeviceNumber;
    this.itemDeviceStatus = itemDeviceStatus;
    this.itemProject = itemProject;
    this.itemSpace = itemSpace;
    this.panelBase = panelBase;
    this.panelRealTime = panelRealTime;
    this.titleBar = titleBar;
    this.topLine = topLine;
    this.tvAlertTitle = tvAlertTitle;
    this.tvDealDesc = tvDealDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true.
    return ViewDataBinding.<ActivityAlertDetailBinding>inflateInternal(inflater, R.layout.activity_alert_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach, so no parent layout params are applied to the root.
    return ViewDataBinding.<ActivityAlertDetailBinding>inflateInternal(inflater, R.layout.activity_alert_detail, null, false, component);
  }

  public static ActivityAlertDetailBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlertDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_alert_detail.
    return (ActivityAlertDetailBinding)bind(component, view, R.layout.activity_alert_detail);
  }
}
