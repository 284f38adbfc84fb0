/*
 * Wraps the login root layout and exposes its FrameLayout container, looked up by R.id.vRoot.
 * Inflation always runs with attach false and adds the view to the parent afterwards when
 * requested, then hands the root to bind to resolve the child reference.
 */
package online.calsarex.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.calsarex.client.android.R;

public final class FragLoginRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vRoot;

  private FragLoginRootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated layout as the returned root, so the binding
    // wraps it rather than the parent.
    View root = inflater.inflate(R.layout.frag_login_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginRootBinding bind(@NonNull View rootView) {
    int id = R.id.vRoot;
    FrameLayout vRoot = ViewBindings.findChildViewById(rootView, id);
    // A missing vRoot fails fast with an exception that names the resource, instead of returning a
    // binding with a null field.
    if (vRoot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a FrameLayout.
    return new FragLoginRootBinding((FrameLayout) rootView, vRoot);
  }
}
