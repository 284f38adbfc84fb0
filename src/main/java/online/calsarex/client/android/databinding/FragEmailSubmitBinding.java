/*
 * Declares the typed surface for the email-entry layout. It exposes a single public button and
 * three bindable values (loading flag, error message, email) through getters and abstract setters
 * that a concrete subclass implements. Every inflate and bind factory resolves to
 * R.layout.frag_email_submit, and the overloads without a component pass DataBindingUtil's default
 * component.
 */
package online.calsarex.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import online.calsarex.client.android.R;

public abstract class FragEmailSubmitBinding extends ViewDataBinding {
  @NonNull
  public final Button next;

  @Bindable
  protected boolean mLoading;

  @Bindable
  protected String mErrorMessage;

  @Bindable
  protected String mEmail;

  /**
   * Receives the button found by the subclass's view mapping and forwards the field count to
   * ViewDataBinding.
   */
  protected FragEmailSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
  }

  public boolean getLoading() {
    return mLoading;
  }

  @Nullable
  public String getErrorMessage() {
    return mErrorMessage;
  }

  @Nullable
  public String getEmail() {
    return mEmail;
  }

  /**
   * Abstract so the implementation can flag the change and schedule a rebind; writing the field
   * alone would not refresh any view.
   */
  public abstract void setLoading(boolean loading);

  public abstract void setErrorMessage(@Nullable String errorMessage);

  public abstract void setEmail(@Nullable String email);

  @NonNull
  public static FragEmailSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragEmailSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without attaching, so the caller is responsible for placing the root view.
    return ViewDataBinding.<FragEmailSubmitBinding>inflateInternal(inflater, R.layout.frag_email_submit, null, false, component);
  }

  @NonNull
  public static FragEmailSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragEmailSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragEmailSubmitBinding>inflateInternal(inflater, R.layout.frag_email_submit, parent, attachToParent, component);
  }

  public static FragEmailSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragEmailSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragEmailSubmitBinding)bind(component, view, R.layout.frag_email_submit);
  }
}
