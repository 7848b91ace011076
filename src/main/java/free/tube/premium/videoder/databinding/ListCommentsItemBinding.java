/*
 * Holds typed references to the views of a row rooted in a ConstraintLayout: a thumbnail, a title,
 * comment content, a thumbs-up image and count, heart and pinned images, and a Guideline.
 * Inflation through either overload ends in bind. bind resolves the eight child views one at a
 * time by id and returns a binding only when all are present; otherwise it throws
 * NullPointerException naming the first missing id. No public field refers to the root, which is
 * reachable only through getRoot.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import free.tube.premium.videoder.R;

public final class ListCommentsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailHeartImageView;

  @NonNull
  public final ImageView detailPinnedView;

  @NonNull
  public final MaterialTextView detailThumbsUpCountView;

  @NonNull
  public final ImageView detailThumbsUpImgView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView itemCommentContentView;

  @NonNull
  public final ShapeableImageView itemThumbnailView;

  @NonNull
  public final MaterialTextView itemTitleView;

  private ListCommentsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailHeartImageView, @NonNull ImageView detailPinnedView,
      @NonNull MaterialTextView detailThumbsUpCountView, @NonNull ImageView detailThumbsUpImgView,
      @NonNull Guideline guideline, @NonNull MaterialTextView itemCommentContentView,
      @NonNull ShapeableImageView itemThumbnailView, @NonNull MaterialTextView itemTitleView) {
    this.rootView = rootView;
    this.detailHeartImageView = detailHeartImageView;
    this.detailPinnedView = detailPinnedView;
    this.detailThumbsUpCountView = detailThumbsUpCountView;
    this.detailThumbsUpImgView = detailThumbsUpImgView;
    this.guideline = guideline;
    this.itemCommentContentView = itemCommentContentView;
    this.itemThumbnailView = itemThumbnailView;
    this.itemTitleView = itemTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it; the inflater
    // itself is told not to attach, using parent only for layout params.
    View root = inflater.inflate(R.layout.list_comments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCommentsItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field name and stop at the first null; if both the
      // heart and the pinned view are missing, only the heart is reported.
      id = R.id.detail_heart_image_view;
      ImageView detailHeartImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailHeartImageView == null) {
        break missingId;
      }

      id = R.id.detail_pinned_view;
      ImageView detailPinnedView = ViewBindings.findChildViewById(rootView, id);
      if (detailPinnedView == null) {
        break missingId;
      }

      id = R.id.detail_thumbs_up_count_view;
      MaterialTextView detailThumbsUpCountView = ViewBindings.findChildViewById(rootView, id);
      if (detailThumbsUpCountView == null) {
        break missingId;
      }

      id = R.id.detail_thumbs_up_img_view;
      ImageView detailThumbsUpImgView = ViewBindings.findChildViewById(rootView, id);
      if (detailThumbsUpImgView == null) {
        break missingId;
      }

      // The Guideline is found like any other child and is required too: a layout without it makes
      // bind throw even though a Guideline draws nothing itself.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.itemCommentContentView;
      MaterialTextView itemCommentContentView = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentContentView == null) {
        break missingId;
      }

      id = R.id.itemThumbnailView;
      ShapeableImageView itemThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnailView == null) {
        break missingId;
      }

      id = R.id.itemTitleView;
      MaterialTextView itemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleView == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups, so a root that has every child but is
      // not a ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ListCommentsItemBinding((ConstraintLayout) rootView, detailHeartImageView,
          detailPinnedView, detailThumbsUpCountView, detailThumbsUpImgView, guideline,
          itemCommentContentView, itemThumbnailView, itemTitleView);
    }
    // id still names the failed lookup; for a missing count view the message ends with the
    // resource name id/detail_thumbs_up_count_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
