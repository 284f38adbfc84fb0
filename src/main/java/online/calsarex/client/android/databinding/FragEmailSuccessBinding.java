/*
 * Declares the binding for the email-success layout, exposing only its single button, with no
 * bindable values. The inflate and bind factories all target R.layout.frag_email_success, and the
 * overloads without a component argument supply DataBindingUtil's default component.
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

public abstract class FragEmailSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button next;

  /**
   * Stores the button located by the subclass's view mapping.
   */
  protected FragEmailSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
  }

  @NonNull
  public static FragEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root because of the null parent and false attach flag.
    return ViewDataBinding.<FragEmailSuccessBinding>inflateInternal(inflater, R.layout.frag_email_success, null, false, component);
  }

  @NonNull
  public static FragEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragEmailSuccessBinding>inflateInternal(inflater, R.layout.frag_email_success, parent, attachToParent, component);
  }

  /**
   * Binds an existing view tree; the deprecated overload casts the result, assuming the view came
   * from frag_email_success.
   */
  public static FragEmailSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragEmailSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragEmailSuccessBinding)bind(component, view, R.layout.frag_email_success);
  }
}
