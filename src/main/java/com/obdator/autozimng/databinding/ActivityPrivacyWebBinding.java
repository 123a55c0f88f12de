/*
 * Binds the activity_privacy_web layout, a LinearLayout root, to the single WebView it contains.
 * inflate builds the tree, and bind checks that the WebView exists before wrapping both views in
 * an immutable binding.
 */
package com.obdator.autozimng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.autozimng.R;

public final class ActivityPrivacyWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root. bind throws rather than leave this null, so callers can use it
   * without a check.
   */
  @NonNull
  public final WebView webview;

  private ActivityPrivacyWebBinding(@NonNull LinearLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyWebBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "webview";
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      return new ActivityPrivacyWebBinding((LinearLayout) rootView, webview);
    }
    // A missing webview is the only case that reaches this line, so the message always ends with
    // webview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
