/*
 * Holds typed references to the views of the fragment_video_detail layout that are listed as
 * fields, so callers do not need repeated findViewById calls. A caller gets an instance in one of
 * two ways: from inflate, which inflates the layout and passes its root to bind, or from bind
 * directly on a root that is already inflated. bind looks up each id in a fixed order and builds
 * the object only when every lookup returns a view. The first absent view ends the search and is
 * reported as a NullPointerException that names that id. All fields are final and set once in the
 * private constructor, so an instance keeps pointing at the same views for its whole life.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

/**
 * Implements ViewBinding, so code that works with any binding can call getRoot to reach the top
 * view without knowing this layout's fields.
 */
public final class FragmentVideoDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to FrameLayout, so the layout's
   * top element must be a FrameLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout channelView;

  @NonNull
  public final MaterialTextView comment;

  @NonNull
  public final TextView commentHeader;

  @NonNull
  public final ConstraintLayout commentSection;

  @NonNull
  public final CoordinatorLayout commentsContainer;

  @NonNull
  public final ViewPager commentsViewPager;

  @NonNull
  public final LinearLayout detailContentRootHiding;

  @NonNull
  public final RelativeLayout detailContentRootLayout;

  @NonNull
  public final Chip detailControlsBackground;

  @NonNull
  public final Chip detailControlsDislike;

  @NonNull
  public final Chip detailControlsDownload;

  @NonNull
  public final Chip detailControlsLike;

  @NonNull
  public final Chip detailControlsPlaylistAppend;

  @NonNull
  public final Chip detailControlsPopup;

  @NonNull
  public final Chip detailControlsShare;

  @NonNull
  public final LinearLayout detailDescriptionRootLayout;

  @NonNull
  public final TextView detailDescriptionView;

  @NonNull
  public final TextView detailDurationView;

  @NonNull
  public final CoordinatorLayout detailMainContent;

  @NonNull
  public final ImageView detailThumbnailImageView;

  @NonNull
  public final ImageView detailThumbnailPlayButton;

  @NonNull
  public final RelativeLayout detailTitleRootLayout;

  @NonNull
  public final ImageView detailToggleDescriptionView;

  @NonNull
  public final LinearLayout detailUploaderRootLayout;

  @NonNull
  public final TextView detailUploaderSubscriberTextView;

  @NonNull
  public final TextView detailUploaderTextView;

  @NonNull
  public final CircleImageView detailUploaderThumbnailView;

  @NonNull
  public final TextView detailVideoTitleView;

  @NonNull
  public final TextView detailViewCountView;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. It is built by
   * ErrorRetryBinding.bind from the view with id error_panel, so the panel's own children are
   * reached through it instead of through separate fields here.
   */
  @NonNull
  public final ErrorRetryBinding errorPanel;

  @NonNull
  public final FrameLayout frameVideoPlayer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView notificationBell;

  @NonNull
  public final ImageView notificationMore;

  @NonNull
  public final LinearLayout overlayButtonsLayout;

  @NonNull
  public final TextView overlayChannelTextView;

  @NonNull
  public final ImageButton overlayCloseButton;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final LinearLayout overlayMetadataLayout;

  @NonNull
  public final ImageButton overlayPlayPauseButton;

  @NonNull
  public final TextView overlayTitleTextView;

  @NonNull
  public final FrameLayout playerPlaceholder;

  /**
   * Typed as a LinearLayout rather than a button widget, so click handling and state changes apply
   * to the whole container.
   */
  @NonNull
  public final LinearLayout subscribeButton;

  @NonNull
  public final TextView subscribeText;

  @NonNull
  public final ImageView unfoldMore;

  @NonNull
  public final MaterialTextView userComment;

  @NonNull
  public final ShapeableImageView userCommentAvatar;

  /**
   * Separate from commentsViewPager: this field comes from the id view_pager, while the comments
   * pager comes from comments_view_pager, so the two must not be swapped.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final WebView webView;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that every
   * argument was found in the layout before it gets here. The argument order must match the call
   * in bind exactly, because many parameters share a type and a swap would still compile.
   */
  private FragmentVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout channelView,
      @NonNull MaterialTextView comment, @NonNull TextView commentHeader,
      @NonNull ConstraintLayout commentSection, @NonNull CoordinatorLayout commentsContainer,
      @NonNull ViewPager commentsViewPager, @NonNull LinearLayout detailContentRootHiding,
      @NonNull RelativeLayout detailContentRootLayout, @NonNull Chip detailControlsBackground,
      @NonNull Chip detailControlsDislike, @NonNull Chip detailControlsDownload,
      @NonNull Chip detailControlsLike, @NonNull Chip detailControlsPlaylistAppend,
      @NonNull Chip detailControlsPopup, @NonNull Chip detailControlsShare,
      @NonNull LinearLayout detailDescriptionRootLayout, @NonNull TextView detailDescriptionView,
      @NonNull TextView detailDurationView, @NonNull CoordinatorLayout detailMainContent,
      @NonNull ImageView detailThumbnailImageView, @NonNull ImageView detailThumbnailPlayButton,
      @NonNull RelativeLayout detailTitleRootLayout, @NonNull ImageView detailToggleDescriptionView,
      @NonNull LinearLayout detailUploaderRootLayout,
      @NonNull TextView detailUploaderSubscriberTextView,
      @NonNull TextView detailUploaderTextView,
      @NonNull CircleImageView detailUploaderThumbnailView,
      @NonNull TextView detailVideoTitleView, @NonNull TextView detailViewCountView,
      @NonNull ErrorRetryBinding errorPanel, @NonNull FrameLayout frameVideoPlayer,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView notificationBell,
      @NonNull ImageView notificationMore, @NonNull LinearLayout overlayButtonsLayout,
      @NonNull TextView overlayChannelTextView, @NonNull ImageButton overlayCloseButton,
      @NonNull FrameLayout overlayContainer, @NonNull LinearLayout overlayMetadataLayout,
      @NonNull ImageButton overlayPlayPauseButton, @NonNull TextView overlayTitleTextView,
      @NonNull FrameLayout playerPlaceholder, @NonNull LinearLayout subscribeButton,
      @NonNull TextView subscribeText, @NonNull ImageView unfoldMore,
      @NonNull MaterialTextView userComment,
      @NonNull ShapeableImageView userCommentAvatar, @NonNull ViewPager viewPager,
      @NonNull WebView webView) {
    // Plain assignments only; no view is touched or configured here, so creating a binding has no
    // visible effect on the screen.
    this.rootView = rootView;
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.channelView = channelView;
    this.comment = comment;
    this.commentHeader = commentHeader;
    this.commentSection = commentSection;
    this.commentsContainer = commentsContainer;
    this.commentsViewPager = commentsViewPager;
    this.detailContentRootHiding = detailContentRootHiding;
    this.detailContentRootLayout = detailContentRootLayout;
    this.detailControlsBackground = detailControlsBackground;
    this.detailControlsDislike = detailControlsDislike;
    this.detailControlsDownload = detailControlsDownload;
    this.detailControlsLike = detailControlsLike;
    this.detailControlsPlaylistAppend = detailControlsPlaylistAppend;
    this.detailControlsPopup = detailControlsPopup;
    this.detailControlsShare = detailControlsShare;
    this.detailDescriptionRootLayout = detailDescriptionRootLayout;
    this.detailDescriptionView = detailDescriptionView;
    this.detailDurationView = detailDurationView;
    this.detailMainContent = detailMainContent;
    this.detailThumbnailImageView = detailThumbnailImageView;
    this.detailThumbnailPlayButton = detailThumbnailPlayButton;
    this.detailTitleRootLayout = detailTitleRootLayout;
    this.detailToggleDescriptionView = detailToggleDescriptionView;
    this.detailUploaderRootLayout = detailUploaderRootLayout;
    this.detailUploaderSubscriberTextView = detailUploaderSubscriberTextView;
    this.detailUploaderTextView = detailUploaderTextView;
    this.detailUploaderThumbnailView = detailUploaderThumbnailView;
    this.detailVideoTitleView = detailVideoTitleView;
    this.detailViewCountView = detailViewCountView;
    this.errorPanel = errorPanel;
    this.frameVideoPlayer = frameVideoPlayer;
    this.loadingProgressBar = loadingProgressBar;
    this.notificationBell = notificationBell;
    this.notificationMore = notificationMore;
    this.overlayButtonsLayout = overlayButtonsLayout;
    this.overlayChannelTextView = overlayChannelTextView;
    this.overlayCloseButton = overlayCloseButton;
    this.overlayContainer = overlayContainer;
    this.overlayMetadataLayout = overlayMetadataLayout;
    this.overlayPlayPauseButton = overlayPlayPauseButton;
    this.overlayTitleTextView = overlayTitleTextView;
    this.playerPlaceholder = playerPlaceholder;
    this.subscribeButton = subscribeButton;
    this.subscribeText = subscribeText;
    this.unfoldMore = unfoldMore;
    this.userComment = userComment;
    this.userCommentAvatar = userCommentAvatar;
    this.viewPager = viewPager;
    this.webView = webView;
  }

  /**
   * Returns the same FrameLayout that bind received, which is the view a fragment would hand back
   * as its content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. Without a parent, the root's layout attributes from
   * the XML are not turned into LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. The parent, when given, supplies the LayoutParams for
   * the root even if the view is not attached to it.
   */
  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own root. With true it
    // would return the parent instead, and bind would then search the wrong tree and cast the
    // parent to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
    // Attachment is done by hand after inflation. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and returns a binding only if all of
   * them are found. If several views are absent, only the first one in this order is reported.
   */
  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names exactly the view
    // that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block and jumps past the return to the error
    // path below. The only normal exit from the block is the return.
    missingId: {
      id = R.id.adView;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. The generic result is assigned straight to the declared type, so a
      // view with this id but of another class fails here with a ClassCastException rather than
      // being reported as missing.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Resource ids use the layout's snake_case names, for example app_bar_layout, while the
      // fields use camelCase. Renaming an id in the XML therefore means changing the R.id
      // reference here as well.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.channel_view;
      RelativeLayout channelView = ViewBindings.findChildViewById(rootView, id);
      if (channelView == null) {
        break missingId;
      }

      id = R.id.comment;
      MaterialTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_header;
      TextView commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.comment_section;
      ConstraintLayout commentSection = ViewBindings.findChildViewById(rootView, id);
      if (commentSection == null) {
        break missingId;
      }

      id = R.id.comments_container;
      CoordinatorLayout commentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsContainer == null) {
        break missingId;
      }

      id = R.id.comments_view_pager;
      ViewPager commentsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (commentsViewPager == null) {
        break missingId;
      }

      id = R.id.detail_content_root_hiding;
      LinearLayout detailContentRootHiding = ViewBindings.findChildViewById(rootView, id);
      if (detailContentRootHiding == null) {
        break missingId;
      }

      id = R.id.detail_content_root_layout;
      RelativeLayout detailContentRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailContentRootLayout == null) {
        break missingId;
      }

      // The seven detail_controls Chip lookups run one after another. A missing chip stops binding
      // before any later field, such as the description views, is looked up.
      id = R.id.detail_controls_background;
      Chip detailControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsBackground == null) {
        break missingId;
      }

      id = R.id.detail_controls_dislike;
      Chip detailControlsDislike = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsDislike == null) {
        break missingId;
      }

      id = R.id.detail_controls_download;
      Chip detailControlsDownload = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsDownload == null) {
        break missingId;
      }

      id = R.id.detail_controls_like;
      Chip detailControlsLike = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsLike == null) {
        break missingId;
      }

      id = R.id.detail_controls_playlist_append;
      Chip detailControlsPlaylistAppend = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsPlaylistAppend == null) {
        break missingId;
      }

      id = R.id.detail_controls_popup;
      Chip detailControlsPopup = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsPopup == null) {
        break missingId;
      }

      id = R.id.detail_controls_share;
      Chip detailControlsShare = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsShare == null) {
        break missingId;
      }

      id = R.id.detail_description_root_layout;
      LinearLayout detailDescriptionRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionRootLayout == null) {
        break missingId;
      }

      id = R.id.detail_description_view;
      TextView detailDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionView == null) {
        break missingId;
      }

      id = R.id.detail_duration_view;
      TextView detailDurationView = ViewBindings.findChildViewById(rootView, id);
      if (detailDurationView == null) {
        break missingId;
      }

      id = R.id.detail_main_content;
      CoordinatorLayout detailMainContent = ViewBindings.findChildViewById(rootView, id);
      if (detailMainContent == null) {
        break missingId;
      }

      id = R.id.detail_thumbnail_image_view;
      ImageView detailThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.detail_thumbnail_play_button;
      ImageView detailThumbnailPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (detailThumbnailPlayButton == null) {
        break missingId;
      }

      id = R.id.detail_title_root_layout;
      RelativeLayout detailTitleRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleRootLayout == null) {
        break missingId;
      }

      id = R.id.detail_toggle_description_view;
      ImageView detailToggleDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (detailToggleDescriptionView == null) {
        break missingId;
      }

      id = R.id.detail_uploader_root_layout;
      LinearLayout detailUploaderRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailUploaderRootLayout == null) {
        break missingId;
      }

      id = R.id.detail_uploader_subscriber_text_view;
      TextView detailUploaderSubscriberTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailUploaderSubscriberTextView == null) {
        break missingId;
      }

      id = R.id.detail_uploader_text_view;
      TextView detailUploaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailUploaderTextView == null) {
        break missingId;
      }

      id = R.id.detail_uploader_thumbnail_view;
      CircleImageView detailUploaderThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (detailUploaderThumbnailView == null) {
        break missingId;
      }

      id = R.id.detail_video_title_view;
      TextView detailVideoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoTitleView == null) {
        break missingId;
      }

      id = R.id.detail_view_count_view;
      TextView detailViewCountView = ViewBindings.findChildViewById(rootView, id);
      if (detailViewCountView == null) {
        break missingId;
      }

      id = R.id.error_panel;
      // Looked up as a plain View, because its content is described by a separate binding rather
      // than by a single widget type.
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      // Only the nested binding, not the raw view, is passed to the constructor below. The panel's
      // own children are resolved by ErrorRetryBinding.bind at this point, before the lookups that
      // follow.
      ErrorRetryBinding binding_errorPanel = ErrorRetryBinding.bind(errorPanel);

      id = R.id.frame_video_player;
      FrameLayout frameVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (frameVideoPlayer == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.notification_bell;
      ImageView notificationBell = ViewBindings.findChildViewById(rootView, id);
      if (notificationBell == null) {
        break missingId;
      }

      id = R.id.notification_more;
      ImageView notificationMore = ViewBindings.findChildViewById(rootView, id);
      if (notificationMore == null) {
        break missingId;
      }

      id = R.id.overlay_buttons_layout;
      LinearLayout overlayButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonsLayout == null) {
        break missingId;
      }

      id = R.id.overlay_channel_text_view;
      TextView overlayChannelTextView = ViewBindings.findChildViewById(rootView, id);
      if (overlayChannelTextView == null) {
        break missingId;
      }

      id = R.id.overlay_close_button;
      ImageButton overlayCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayCloseButton == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_metadata_layout;
      LinearLayout overlayMetadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayMetadataLayout == null) {
        break missingId;
      }

      id = R.id.overlay_play_pause_button;
      ImageButton overlayPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.overlay_title_text_view;
      TextView overlayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (overlayTitleTextView == null) {
        break missingId;
      }

      id = R.id.player_placeholder;
      FrameLayout playerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (playerPlaceholder == null) {
        break missingId;
      }

      // Unlike most ids here, this one is written in camelCase in the layout, so the R.id name
      // matches the field name exactly.
      id = R.id.subscribeButton;
      LinearLayout subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_text;
      TextView subscribeText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeText == null) {
        break missingId;
      }

      id = R.id.unfold_more;
      ImageView unfoldMore = ViewBindings.findChildViewById(rootView, id);
      if (unfoldMore == null) {
        break missingId;
      }

      // userComment and comment are distinct MaterialTextView fields with the ids user_comment and
      // comment, and both must be present.
      id = R.id.user_comment;
      MaterialTextView userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.user_comment_avatar;
      ShapeableImageView userCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userCommentAvatar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Last lookup in the order, so a missing webView is reported only when every earlier id was
      // found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast is applied to rootView itself, so bind must be given the layout's root view and
      // not one of its children. Otherwise the cast fails, or the searches miss views that sit
      // outside the given subtree.
      return new FragmentVideoDetailBinding((FrameLayout) rootView, adView, appBarLayout,
          channelView, comment, commentHeader, commentSection, commentsContainer, commentsViewPager,
          detailContentRootHiding, detailContentRootLayout, detailControlsBackground,
          detailControlsDislike, detailControlsDownload, detailControlsLike,
          detailControlsPlaylistAppend, detailControlsPopup, detailControlsShare,
          detailDescriptionRootLayout, detailDescriptionView, detailDurationView,
          detailMainContent, detailThumbnailImageView, detailThumbnailPlayButton,
          detailTitleRootLayout, detailToggleDescriptionView, detailUploaderRootLayout,
          detailUploaderSubscriberTextView, detailUploaderTextView, detailUploaderThumbnailView,
          detailVideoTitleView, detailViewCountView, binding_errorPanel, frameVideoPlayer,
          loadingProgressBar, notificationBell, notificationMore, overlayButtonsLayout,
          overlayChannelTextView, overlayCloseButton, overlayContainer, overlayMetadataLayout,
          overlayPlayPauseButton, overlayTitleTextView, playerPlaceholder, subscribeButton,
          subscribeText, unfoldMore, userComment, userCommentAvatar, viewPager, webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name, for
    // example "<package>:id/comment" when the comment view is absent. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report the absent view, so callers cannot tell this case
    // from other null failures by exception type alone, only by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
