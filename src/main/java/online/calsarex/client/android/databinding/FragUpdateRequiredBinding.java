/*
 * Typed handle to the frag_update_required layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * pass DataBindingUtil's default one, and the concrete subclass supplies vOpenUpdate through the
 * protected constructor.
 */
package online.calsarex.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import online.calsarex.client.android.R;

/**
 * This layout has no bindable variables; the binding only exposes the download button.
 */
public abstract class FragUpdateRequiredBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and not null.
   */
  @NonNull
  public final Button vOpenUpdate;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the implementation passes
   * 0.
   */
  protected FragUpdateRequiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button vOpenUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vOpenUpdate = vOpenUpdate;
  }

  @NonNull
  public static FragUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from one and is not attached.
    return ViewDataBinding.<FragUpdateRequiredBinding>inflateInternal(inflater, R.layout.frag_update_required, null, false, component);
  }

  @NonNull
  public static FragUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent during inflation.
    return ViewDataBinding.<FragUpdateRequiredBinding>inflateInternal(inflater, R.layout.frag_update_required, parent, attachToParent, component);
  }

  /**
   * Uses the default component, like the one-argument inflate.
   */
  public static FragUpdateRequiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragUpdateRequiredBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error for a view that was not inflated from frag_update_required.
    return (FragUpdateRequiredBinding)bind(component, view, R.layout.frag_update_required);
  }
}
