/*
 * Binds the settings category header title layout, whose root is a single TextView. bind checks
 * the root for null and exposes it through both getRoot and the title field.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import free.tube.premium.videoder.R;

public final class SettingsCategoryHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private SettingsCategoryHeaderTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCategoryHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCategoryHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; when attachToParent is true, addView
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.settings_category_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCategoryHeaderTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, not a child, so no ID lookup is done and title and rootView
    // always refer to the same TextView. A root of another type throws ClassCastException here.
    TextView title = (TextView) rootView;

    return new SettingsCategoryHeaderTitleBinding((TextView) rootView, title);
  }
}
