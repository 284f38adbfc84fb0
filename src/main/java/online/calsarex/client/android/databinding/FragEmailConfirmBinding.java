/*
 * Declares the typed surface for the email-confirmation layout. It holds three public button
 * references and five bindable values with getters, and declares abstract setters that a concrete
 * subclass implements to push those values into views. Every inflate and bind factory resolves to
 * R.layout.frag_email_confirm. The overloads without a component argument pass DataBindingUtil's
 * default component and delegate to the deprecated overloads, which do the actual inflation or
 * binding.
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

public abstract class FragEmailConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button next;

  @NonNull
  public final Button prev;

  @NonNull
  public final Button vRefreshCode;

  @Bindable
  protected String mErrorMessage;

  @Bindable
  protected boolean mLoading;

  @Bindable
  protected String mEmail;

  @Bindable
  protected String mCode;

  @Bindable
  protected String mTimer;

  /**
   * The subclass locates the buttons in the inflated tree and hands them here; _localFieldCount is
   * forwarded to ViewDataBinding, which sizes its observable-field tracking from it.
   */
  protected FragEmailConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button next, Button prev, Button vRefreshCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.prev = prev;
    this.vRefreshCode = vRefreshCode;
  }

  @Nullable
  public String getErrorMessage() {
    return mErrorMessage;
  }

  public boolean getLoading() {
    return mLoading;
  }

  @Nullable
  public String getEmail() {
    return mEmail;
  }

  @Nullable
  public String getCode() {
    return mCode;
  }

  @Nullable
  public String getTimer() {
    return mTimer;
  }

  /**
   * Each setter is abstract so the implementation can mark its own dirty bit and schedule a
   * rebind; assigning the protected field directly would change the getter's result but leave the
   * views stale.
   */
  public abstract void setErrorMessage(@Nullable String errorMessage);

  public abstract void setLoading(boolean loading);

  public abstract void setEmail(@Nullable String email);

  public abstract void setCode(@Nullable String code);

  public abstract void setTimer(@Nullable String timer);

  @NonNull
  public static FragEmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the returned root is detached, so the caller must
    // add it to a container itself.
    return ViewDataBinding.<FragEmailConfirmBinding>inflateInternal(inflater, R.layout.frag_email_confirm, null, false, component);
  }

  @NonNull
  public static FragEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragEmailConfirmBinding>inflateInternal(inflater, R.layout.frag_email_confirm, parent, attachToParent, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static FragEmailConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragEmailConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from frag_email_confirm; ViewDataBinding.bind picks the
    // binding class from the layout id passed here.
    return (FragEmailConfirmBinding)bind(component, view, R.layout.frag_email_confirm);
  }
}
