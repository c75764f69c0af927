/*
 * Wraps a reminder dialog layout rooted in a ConstraintLayout and exposes its checkbox, content,
 * positive action and title views as final fields. Both inflate overloads inflate detached and
 * delegate to bind. bind checks the four ids in order and builds the holder only when every one is
 * found. Otherwise it throws NullPointerException with the resource name of the first missing
 * view.
 */
package com.syroro.proxy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syroro.proxy.R;

public final class VpnToWebReminderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox dialogChecker;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  private VpnToWebReminderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox dialogChecker, @NonNull TextView dialogContent,
      @NonNull TextView dialogPositive, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogChecker = dialogChecker;
    this.dialogContent = dialogContent;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnToWebReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnToWebReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only provides layout params here. The root is attached below solely when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dlg_vpn_to_web_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpnToWebReminderDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_checker;
      AppCompatCheckBox dialogChecker = rootView.findViewById(id);
      if (dialogChecker == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      TextView dialogPositive = rootView.findViewById(id);
      if (dialogPositive == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children were found.
      return new VpnToWebReminderDialogBinding((ConstraintLayout) rootView, dialogChecker,
          dialogContent, dialogPositive, dialogTitle);
    }
    // For example, if dialog_checker and dialog_content exist but dialog_positive is absent, id
    // holds dialog_positive and its name goes into the message; dialog_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
