/*
 * Binds the activity_input_harvest layout, rooted at a LinearLayout, to seven typed child views:
 * an edit text, two image views, a platform KeyboardView, a nested LinearLayout and two text
 * views. The inflate overloads create the tree and pass it to bind. bind resolves every child by
 * ID and either builds the binding with all seven or throws, naming the first one missing.
 * Instances are immutable; callers read the public final fields and use getRoot as the content
 * view.
 */
package com.obdator.autozimng.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.autozimng.R;

public final class ActivityInputHarvestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVinCode;

  @NonNull
  public final ImageView imageViewScanVin;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final KeyboardView keyboardView;

  /**
   * This LinearLayout is found by its own ID inside the root. It is a separate object from the
   * view returned by getRoot unless the layout gives the root itself that ID, since findViewById
   * also matches the view it is called on.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final TextView textviewAfresh;

  @NonNull
  public final TextView textviewOk;

  private ActivityInputHarvestBinding(@NonNull LinearLayout rootView, @NonNull EditText etVinCode,
      @NonNull ImageView imageViewScanVin, @NonNull ImageView ivClear,
      @NonNull KeyboardView keyboardView, @NonNull LinearLayout llRootView,
      @NonNull TextView textviewAfresh, @NonNull TextView textviewOk) {
    this.rootView = rootView;
    this.etVinCode = etVinCode;
    this.imageViewScanVin = imageViewScanVin;
    this.ivClear = ivClear;
    this.keyboardView = keyboardView;
    this.llRootView = llRootView;
    this.textviewAfresh = textviewAfresh;
    this.textviewOk = textviewOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputHarvestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputHarvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. Attaching is done separately below
    // so that the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_input_harvest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputHarvestBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    // Lookups run in field order, and each sets missingId first. Any null result breaks out with
    // that field's name, so the constructor is never reached with a null argument.
    missingId: {
      missingId = "etVinCode";
      EditText etVinCode = rootView.findViewById(R.id.et_vin_code);
      if (etVinCode == null) {
        break missingId;
      }

      missingId = "imageViewScanVin";
      ImageView imageViewScanVin = rootView.findViewById(R.id.imageView_scan_vin);
      if (imageViewScanVin == null) {
        break missingId;
      }

      missingId = "ivClear";
      ImageView ivClear = rootView.findViewById(R.id.iv_clear);
      if (ivClear == null) {
        break missingId;
      }

      missingId = "keyboardView";
      KeyboardView keyboardView = rootView.findViewById(R.id.keyboard_view);
      if (keyboardView == null) {
        break missingId;
      }

      missingId = "llRootView";
      LinearLayout llRootView = rootView.findViewById(R.id.ll_root_view);
      if (llRootView == null) {
        break missingId;
      }

      missingId = "textviewAfresh";
      TextView textviewAfresh = rootView.findViewById(R.id.textview_afresh);
      if (textviewAfresh == null) {
        break missingId;
      }

      missingId = "textviewOk";
      TextView textviewOk = rootView.findViewById(R.id.textview_ok);
      if (textviewOk == null) {
        break missingId;
      }

      return new ActivityInputHarvestBinding((LinearLayout) rootView, etVinCode, imageViewScanVin,
          ivClear, keyboardView, llRootView, textviewAfresh, textviewOk);
    }
    // This line is reached only through a break. For example, if every view is present except
    // textview_ok, the message ends with textviewOk. The text names the field, not the resource
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
