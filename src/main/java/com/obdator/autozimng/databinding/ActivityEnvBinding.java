/*
 * Binds the activity_env layout, a LinearLayout root holding a button, an edit text and a spinner,
 * to typed fields. inflate builds the view tree and hands it to bind. bind looks up each child by
 * ID in a fixed order and either returns a binding with every field set or throws, so callers
 * never get a binding with a null field.
 */
package com.obdator.autozimng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.obdator.autozimng.R;

public final class ActivityEnvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btEnv;

  @NonNull
  public final EditText edtEnv;

  @NonNull
  public final AppCompatSpinner spnEnv;

  private ActivityEnvBinding(@NonNull LinearLayout rootView, @NonNull Button btEnv,
      @NonNull EditText edtEnv, @NonNull AppCompatSpinner spnEnv) {
    this.rootView = rootView;
    this.btEnv = btEnv;
    this.edtEnv = edtEnv;
    this.spnEnv = spnEnv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    // Each lookup records its field name before searching. A null result breaks out of the
    // labelled block with that name still set, and the constructor is skipped.
    missingId: {
      missingId = "btEnv";
      Button btEnv = rootView.findViewById(R.id.bt_env);
      if (btEnv == null) {
        break missingId;
      }

      missingId = "edtEnv";
      EditText edtEnv = rootView.findViewById(R.id.edt_env);
      if (edtEnv == null) {
        break missingId;
      }

      missingId = "spnEnv";
      AppCompatSpinner spnEnv = rootView.findViewById(R.id.spn_env);
      if (spnEnv == null) {
        break missingId;
      }

      return new ActivityEnvBinding((LinearLayout) rootView, btEnv, edtEnv, spnEnv);
    }
    // For example, if btEnv and edtEnv are found but spn_env is absent, the message ends with
    // spnEnv. Only the first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
