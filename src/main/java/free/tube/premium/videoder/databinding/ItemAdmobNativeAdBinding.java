/*
 * Binds a native-ad item whose LinearLayout root holds two AppNativeAdView children, a medium and
 * a small template. bind requires both and throws, naming the missing one, if either is absent.
 * The root doubles as the container field, so getRoot and nativeAdContainer return the same
 * object.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.nativead.AppNativeAdView;

public final class ItemAdmobNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppNativeAdView admobTemplateMedium;

  @NonNull
  public final AppNativeAdView admobTemplateSmall;

  /**
   * Same object as rootView; there is no separate inner container view.
   */
  @NonNull
  public final LinearLayout nativeAdContainer;

  private ItemAdmobNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull AppNativeAdView admobTemplateMedium, @NonNull AppNativeAdView admobTemplateSmall,
      @NonNull LinearLayout nativeAdContainer) {
    this.rootView = rootView;
    this.admobTemplateMedium = admobTemplateMedium;
    this.admobTemplateSmall = admobTemplateSmall;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off even when a parent is given; attaching happens only through the
    // addView call below.
    View root = inflater.inflate(R.layout.item_admob_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmobNativeAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The two template lookups run in order, so if both are missing only the medium template's id
    // is reported.
    missingId: {
      id = R.id.admob_template_medium;
      AppNativeAdView admobTemplateMedium = ViewBindings.findChildViewById(rootView, id);
      if (admobTemplateMedium == null) {
        break missingId;
      }

      id = R.id.admob_template_small;
      AppNativeAdView admobTemplateSmall = ViewBindings.findChildViewById(rootView, id);
      if (admobTemplateSmall == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, since findChildViewById searches only the root's
      // descendants, not the root itself.
      LinearLayout nativeAdContainer = (LinearLayout) rootView;

      return new ItemAdmobNativeAdBinding((LinearLayout) rootView, admobTemplateMedium,
          admobTemplateSmall, nativeAdContainer);
    }
    // Reached only from a break above, so id is the template id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
