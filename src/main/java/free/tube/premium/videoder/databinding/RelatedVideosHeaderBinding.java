/*
 * Wraps the related-videos header layout in typed fields. inflate builds the view tree from
 * R.layout.related_videos_header and hands it to bind. bind looks up the auto-play switch, the
 * native ad view and the up-next text by ID and keeps them in final fields next to the
 * ConstraintLayout root. Callers then reach these views directly, with no further lookups.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.nativead.AppNativeAdView;

public final class RelatedVideosHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial switchAutoPlay;

  @NonNull
  public final AppNativeAdView templateView;

  @NonNull
  public final TextView upNext;

  private RelatedVideosHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial switchAutoPlay, @NonNull AppNativeAdView templateView,
      @NonNull TextView upNext) {
    this.rootView = rootView;
    this.switchAutoPlay = switchAutoPlay;
    this.templateView = templateView;
    this.upNext = upNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedVideosHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedVideosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it, and
    // attaching is done by the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.related_videos_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedVideosHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of the labelled block
    // therefore leaves id naming the first view not found: if the switch exists but template_view
    // does not, the exception names template_view and up_next is never searched.
    missingId: {
      id = R.id.switch_auto_play;
      SwitchMaterial switchAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPlay == null) {
        break missingId;
      }

      id = R.id.template_view;
      AppNativeAdView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.up_next;
      TextView upNext = ViewBindings.findChildViewById(rootView, id);
      if (upNext == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when all three children were found.
      return new RelatedVideosHeaderBinding((ConstraintLayout) rootView, switchAutoPlay,
          templateView, upNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
