/*
 * Holds the root LinearLayout of the settings category header layout, which exposes no child
 * views. inflate builds the tree from R.layout.settings_category_header_layout, and bind only
 * checks and casts the root.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import free.tube.premium.videoder.R;

public final class SettingsCategoryHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsCategoryHeaderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCategoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCategoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, addView needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.settings_category_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCategoryHeaderLayoutBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root by name instead of failing later. A non-null root
    // that is not a LinearLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingsCategoryHeaderLayoutBinding((LinearLayout) rootView);
  }
}
