/*
 * Binds the activity_welcome layout, rooted at a RelativeLayout, to two image views and a text
 * view. inflate turns the layout into views, and bind finds each child by ID. A returned binding
 * therefore always has all three fields set; a missing one makes bind throw instead. getRoot
 * returns the RelativeLayout for use as a content view.
 */
package com.obdator.autozimng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.autozimng.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field and ID names keep their spelling as written. Renaming the ID in the layout requires
   * changing the lookup in bind to match.
   */
  @NonNull
  public final ImageView imgActivityWelcomBotton;

  @NonNull
  public final ImageView imgActivityWelcomTop;

  @NonNull
  public final TextView tvActivityWelcomTime;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgActivityWelcomBotton, @NonNull ImageView imgActivityWelcomTop,
      @NonNull TextView tvActivityWelcomTime) {
    this.rootView = rootView;
    this.imgActivityWelcomBotton = imgActivityWelcomBotton;
    this.imgActivityWelcomTop = imgActivityWelcomTop;
    this.tvActivityWelcomTime = tvActivityWelcomTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation, so parent cannot
    // be null in that case.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "imgActivityWelcomBotton";
      ImageView imgActivityWelcomBotton = rootView.findViewById(R.id.img_activity_welcom_botton);
      if (imgActivityWelcomBotton == null) {
        break missingId;
      }

      missingId = "imgActivityWelcomTop";
      ImageView imgActivityWelcomTop = rootView.findViewById(R.id.img_activity_welcom_top);
      if (imgActivityWelcomTop == null) {
        break missingId;
      }

      missingId = "tvActivityWelcomTime";
      TextView tvActivityWelcomTime = rootView.findViewById(R.id.tv_activity_welcom_time);
      if (tvActivityWelcomTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, imgActivityWelcomBotton,
          imgActivityWelcomTop, tvActivityWelcomTime);
    }
    // With only tv_activity_welcom_time absent, the message ends with tvActivityWelcomTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
