/*
 * Binds the activity_scanner layout, a LinearLayout root, to five typed children: an image view, a
 * SurfaceView, two text views and a ViewfinderView from the app's zxing package. Both inflate
 * overloads feed bind, which resolves each child by ID in declaration order. bind builds the
 * binding only when none is missing; otherwise it throws with the first missing field's name.
 */
package com.obdator.autozimng.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.autozimng.R;
import com.obdator.autozimng.modle.zxing.view.ViewfinderView;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A plain SurfaceView. The binding only holds the reference and does not manage its surface.
   */
  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLight;

  /**
   * Typed as the app's own ViewfinderView, so the layout element under viewfinder_content must be
   * that class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewfinderView viewfinderContent;

  private ActivityScannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SurfaceView scannerView, @NonNull TextView tvCode, @NonNull TextView tvLight,
      @NonNull ViewfinderView viewfinderContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.scannerView = scannerView;
    this.tvCode = tvCode;
    this.tvLight = tvLight;
    this.viewfinderContent = viewfinderContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    // There are five guarded lookups. One null result ends the block early, and the remaining
    // views are not searched.
    missingId: {
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "scannerView";
      SurfaceView scannerView = rootView.findViewById(R.id.scanner_view);
      if (scannerView == null) {
        break missingId;
      }

      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      missingId = "tvLight";
      TextView tvLight = rootView.findViewById(R.id.tv_light);
      if (tvLight == null) {
        break missingId;
      }

      missingId = "viewfinderContent";
      ViewfinderView viewfinderContent = rootView.findViewById(R.id.viewfinder_content);
      if (viewfinderContent == null) {
        break missingId;
      }

      return new ActivityScannerBinding((LinearLayout) rootView, ivBack, scannerView, tvCode,
          tvLight, viewfinderContent);
    }
    // With ivBack and scannerView found but tv_code missing, the message ends with tvCode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
