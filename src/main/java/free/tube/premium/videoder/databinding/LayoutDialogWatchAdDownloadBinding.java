/*
 * Binds the watch-ad download dialog layout to typed fields: a close button, a watch-now button,
 * an image view and a text view. inflate always routes through bind. bind checks that each
 * required child exists before it constructs the binding, and getRoot exposes the ConstraintLayout
 * that holds them.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import free.tube.premium.videoder.R;

public final class LayoutDialogWatchAdDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnWatchNow;

  @NonNull
  public final ImageView policyIcon;

  @NonNull
  public final MaterialTextView searching;

  private LayoutDialogWatchAdDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnWatchNow,
      @NonNull ImageView policyIcon, @NonNull MaterialTextView searching) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnWatchNow = btnWatchNow;
    this.policyIcon = policyIcon;
    this.searching = searching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWatchAdDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWatchAdDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The check below adds the root by hand when asked,
    // which assumes a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_watch_ad_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWatchAdDownloadBinding bind(@NonNull View rootView) {
    // Remembers the ID under test so that the error message can name it after a break.
    int id;
    // Lookups run in the order btn_close, btn_watch_now, policy_icon, searching. The first one
    // that is missing ends the block, so for example a layout without either button reports
    // btn_close.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_watch_now;
      MaterialButton btnWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchNow == null) {
        break missingId;
      }

      id = R.id.policy_icon;
      ImageView policyIcon = ViewBindings.findChildViewById(rootView, id);
      if (policyIcon == null) {
        break missingId;
      }

      id = R.id.searching;
      MaterialTextView searching = ViewBindings.findChildViewById(rootView, id);
      if (searching == null) {
        break missingId;
      }

      // All four children were found. The root must be a ConstraintLayout or this cast throws.
      return new LayoutDialogWatchAdDownloadBinding((ConstraintLayout) rootView, btnClose,
          btnWatchNow, policyIcon, searching);
    }
    // The missing view is reported by its resource name rather than its raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
