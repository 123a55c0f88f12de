/*
 * Binds the activity_main layout, a FrameLayout root, to a draggable floating action button from
 * an external library and a LinearLayout container. inflate creates the tree, and bind looks up
 * both children. bind returns a binding only when both exist and throws otherwise.
 */
package com.obdator.autozimng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.autozimng.R;
import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its type comes from the DragFloatActionButton library. The layout must declare that class, or
   * a subclass, under this ID, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DragFloatActionButton floatsd;

  @NonNull
  public final LinearLayout llMainParent;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull DragFloatActionButton floatsd, @NonNull LinearLayout llMainParent) {
    this.rootView = rootView;
    this.floatsd = floatsd;
    this.llMainParent = llMainParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "floatsd";
      DragFloatActionButton floatsd = rootView.findViewById(R.id.floatsd);
      if (floatsd == null) {
        break missingId;
      }

      missingId = "llMainParent";
      LinearLayout llMainParent = rootView.findViewById(R.id.ll_main_parent);
      if (llMainParent == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, floatsd, llMainParent);
    }
    // With floatsd present but ll_main_parent missing, the message ends with llMainParent. If
    // floatsd is missing, the second lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
