/*
 * Binds the view_progress_dialog layout, a RelativeLayout root, to a ProgressBar and a text view.
 * inflate creates the tree, optionally adds it to a parent, and hands it to bind. bind returns a
 * binding only after both children are found.
 */
package com.obdator.autozimng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.autozimng.R;

public final class ViewProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvProgressDialog;

  private ViewProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView tvProgressDialog) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvProgressDialog = tvProgressDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, even when parent is
    // given.
    View root = inflater.inflate(R.layout.view_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressDialogBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    // The ProgressBar is checked first, so if both views are missing the error names progress.
    missingId: {
      missingId = "progress";
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "tvProgressDialog";
      // The resource ID mixes cases as tv_progressDialog, and this lookup must match the layout's
      // ID exactly.
      TextView tvProgressDialog = rootView.findViewById(R.id.tv_progressDialog);
      if (tvProgressDialog == null) {
        break missingId;
      }

      return new ViewProgressDialogBinding((RelativeLayout) rootView, progress, tvProgressDialog);
    }
    // For example, a layout with progress but without tv_progressDialog makes the message end with
    // tvProgressDialog.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
