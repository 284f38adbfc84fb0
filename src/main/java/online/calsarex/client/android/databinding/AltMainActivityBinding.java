/*
 * Provides the typed view holder for the alt_main_activity layout: eleven public view references,
 * three observable inputs (email, login data, tunnel), and static factories that either inflate
 * the layout or attach to a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated variants, and those call
 * ViewDataBinding.inflateInternal or bind with R.layout.alt_main_activity. The setters are
 * abstract, so the concrete subclass decides how a new value is observed and how the views are
 * refreshed.
 */
package online.calsarex.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import online.calsarex.client.android.Application;
import online.calsarex.client.android.R;
import online.calsarex.model.ObservableTunnel;

public abstract class AltMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final View indicationView;

  @NonNull
  public final Button vBuySubscription;

  @NonNull
  public final TextView vEmail;

  @NonNull
  public final Button vLoginButton;

  @NonNull
  public final ImageButton vLogoutButton;

  @NonNull
  public final LinearLayout vMainToggleButton;

  @NonNull
  public final TextView vOpenSupportChatButton;

  @NonNull
  public final FrameLayout vRoot;

  @NonNull
  public final TextView vStatus;

  @NonNull
  public final ImageView vTest;

  @NonNull
  public final TextView vTimeLeft;

  /**
   * Holds the value last passed to setEmail and is returned by getEmail; the subclass writes it
   * after moving its observer registration onto the new field.
   */
  @Bindable
  protected ObservableField<String> mEmail;

  @Bindable
  protected ObservableField<Application.LoginData> mLoginData;

  @Bindable
  protected ObservableField<ObservableTunnel> mTunnel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the view arguments
   * arrive in the order the subclass pulls them out of its mapped bindings array.
   */
  protected AltMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicationView, Button vBuySubscription, TextView vEmail, Button vLoginButton,
      ImageButton vLogoutButton, LinearLayout vMainToggleButton, TextView vOpenSupportChatButton,
      FrameLayout vRoot, TextView vStatus, ImageView vTest, TextView vTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicationView = indicationView;
    this.vBuySubscription = vBuySubscription;
    this.vEmail = vEmail;
    this.vLoginButton = vLoginButton;
    this.vLogoutButton = vLogoutButton;
    this.vMainToggleButton = vMainToggleButton;
    this.vOpenSupportChatButton = vOpenSupportChatButton;
    this.vRoot = vRoot;
    this.vStatus = vStatus;
    this.vTest = vTest;
    this.vTimeLeft = vTimeLeft;
  }

  /**
   * Abstract so the implementation can register the field, mark its dirty bit and schedule a
   * rebind in one step; null is accepted and leaves the email text unset.
   */
  public abstract void setEmail(@Nullable ObservableField<String> Email);

  @Nullable
  public ObservableField<String> getEmail() {
    return mEmail;
  }

  public abstract void setLoginData(@Nullable ObservableField<Application.LoginData> LoginData);

  @Nullable
  public ObservableField<Application.LoginData> getLoginData() {
    return mLoginData;
  }

  public abstract void setTunnel(@Nullable ObservableField<ObservableTunnel> Tunnel);

  @Nullable
  public ObservableField<ObservableTunnel> getTunnel() {
    return mTunnel;
  }

  /**
   * Resolves to inflateInternal with the default binding component, so callers get a fully mapped
   * binding for alt_main_activity.
   */
  @NonNull
  public static AltMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AltMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the returned root view
    // must be added by the caller.
    return ViewDataBinding.<AltMainActivityBinding>inflateInternal(inflater, R.layout.alt_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AltMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AltMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters come only
    // from the layout itself.
    return ViewDataBinding.<AltMainActivityBinding>inflateInternal(inflater, R.layout.alt_main_activity, null, false, component);
  }

  public static AltMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AltMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call creates or reuses the binding for a view already inflated from
    // alt_main_activity; the cast is needed because it returns the general ViewDataBinding type.
    return (AltMainActivityBinding)bind(component, view, R.layout.alt_main_activity);
  }
}
