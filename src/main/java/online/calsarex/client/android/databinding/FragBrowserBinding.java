/*
 * Holds direct references to the views of the frag_browser layout, whose root is a FrameLayout
 * with a button, a progress bar and a WebView inside it. Both inflate methods create the layout
 * and pass it to bind. bind finds each required child by id and builds the holder, throwing
 * instead of returning a partial binding if any child is absent.
 */
package online.calsarex.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.calsarex.client.android.R;

public final class FragBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button vOpenQR;

  @NonNull
  public final ProgressBar vProgress;

  @NonNull
  public final FrameLayout vRoot;

  @NonNull
  public final WebView vWebView;

  private FragBrowserBinding(@NonNull FrameLayout rootView, @NonNull Button vOpenQR,
      @NonNull ProgressBar vProgress, @NonNull FrameLayout vRoot, @NonNull WebView vWebView) {
    this.rootView = rootView;
    this.vOpenQR = vOpenQR;
    this.vProgress = vProgress;
    this.vRoot = vRoot;
    this.vWebView = vWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it.
    // Attaching is done afterwards by addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view for the
    // report after the block.
    missingId: {
      id = R.id.vOpenQR;
      Button vOpenQR = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vOpenQR == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ProgressBar vProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // vRoot is the root view itself, so no lookup is made, and a root that is not a FrameLayout
      // fails at this cast.
      FrameLayout vRoot = (FrameLayout) rootView;

      id = R.id.vWebView;
      WebView vWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (vWebView == null) {
        break missingId;
      }

      return new FragBrowserBinding((FrameLayout) rootView, vOpenQR, vProgress, vRoot, vWebView);
    }
    // Reached only through a break. For a missing WebView, for example, the message ends with the
    // full resource name of R.id.vWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
