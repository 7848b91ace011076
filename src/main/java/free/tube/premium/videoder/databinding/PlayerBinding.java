/*
 * Wraps the player layout tree in a typed holder. inflate builds the tree from R.layout.player,
 * and bind then looks up each required child by id and hands the results to the private
 * constructor, which stores them in public final fields for callers to use directly. The root
 * itself is not searched: it is cast to FocusAwareCoordinator and returned by getRoot. Every
 * lookup must succeed, because the first absent id stops binding with a NullPointerException
 * naming that id, so a partly filled binding is never returned. Callers either inflate a fresh
 * tree or bind one they already hold.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.util.view.ExpandableSurfaceView;
import free.tube.premium.videoder.util.view.FocusAwareCoordinator;
import free.tube.premium.videoder.util.view.FocusAwareSeekBar;
import free.tube.premium.videoder.util.view.player.PlayerFastSeekOverlay;

/**
 * Instances hold strong references to the views below the root, so keeping a binding alive keeps
 * the whole view tree alive with it.
 */
public final class PlayerBinding implements ViewBinding {
  /**
   * The top of the tree, typed as FocusAwareCoordinator because bind casts the passed view to that
   * class; read it through getRoot.
   */
  @NonNull
  private final FocusAwareCoordinator rootView;

  @NonNull
  public final MaterialTextView audioTrackTextView;

  @NonNull
  public final ConstraintLayout bottomControls;

  @NonNull
  public final LinearLayout bottomSeekbarPreviewLayout;

  @NonNull
  public final MaterialTextView captionTextView;

  /**
   * Typed as plain View, as are playbackControlsShadow and surfaceForeground, so any view class at
   * this id passes the lookup.
   */
  @NonNull
  public final View closingOverlay;

  @NonNull
  public final MaterialTextView currentDisplaySeek;

  @NonNull
  public final ImageView currentSeekbarPreviewThumbnail;

  @NonNull
  public final ImageView endScreen;

  @NonNull
  public final PlayerFastSeekOverlay fastSeekOverlay;

  @NonNull
  public final ImageButton fullScreenButton;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final ImageButton minimizeButton;

  @NonNull
  public final ImageButton playNextButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageButton playPreviousButton;

  @NonNull
  public final RelativeLayout playbackControlRoot;

  @NonNull
  public final View playbackControlsShadow;

  @NonNull
  public final MaterialTextView playbackLiveSync;

  @NonNull
  public final FocusAwareSeekBar playbackSeekBar;

  @NonNull
  public final MaterialTextView playbackSpeedTextView;

  @NonNull
  public final MaterialTextView playbackTime;

  @NonNull
  public final RelativeLayout playbackWindowRoot;

  @NonNull
  public final RelativeLayout playerOverlays;

  @NonNull
  public final ProgressBar progressBarLoadingPanel;

  @NonNull
  public final MaterialTextView qualityTextView;

  @NonNull
  public final MaterialTextView resizeModeTextView;

  @NonNull
  public final ImageButton screenRotationButton;

  @NonNull
  public final LinearLayout secondaryControls;

  @NonNull
  public final MaterialCardView seekbarCardView;

  @NonNull
  public final LinearLayout seekbarPreviewContainer;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final View surfaceForeground;

  @NonNull
  public final ExpandableSurfaceView surfaceView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final LinearLayout topControls;

  /**
   * Private, so bind is the only path that creates a binding, and bind calls this only after every
   * lookup has returned a non-null view; the arguments are stored as given, in field order.
   */
  private PlayerBinding(@NonNull FocusAwareCoordinator rootView,
      @NonNull MaterialTextView audioTrackTextView, @NonNull ConstraintLayout bottomControls,
      @NonNull LinearLayout bottomSeekbarPreviewLayout, @NonNull MaterialTextView captionTextView,
      @NonNull View closingOverlay, @NonNull MaterialTextView currentDisplaySeek,
      @NonNull ImageView currentSeekbarPreviewThumbnail, @NonNull ImageView endScreen,
      @NonNull PlayerFastSeekOverlay fastSeekOverlay, @NonNull ImageButton fullScreenButton,
      @NonNull RelativeLayout loadingPanel, @NonNull ImageButton minimizeButton,
      @NonNull ImageButton playNextButton, @NonNull ImageButton playPauseButton,
      @NonNull ImageButton playPreviousButton, @NonNull RelativeLayout playbackControlRoot,
      @NonNull View playbackControlsShadow, @NonNull MaterialTextView playbackLiveSync,
      @NonNull FocusAwareSeekBar playbackSeekBar, @NonNull MaterialTextView playbackSpeedTextView,
      @NonNull MaterialTextView playbackTime, @NonNull RelativeLayout playbackWindowRoot,
      @NonNull RelativeLayout playerOverlays, @NonNull ProgressBar progressBarLoadingPanel,
      @NonNull MaterialTextView qualityTextView, @NonNull MaterialTextView resizeModeTextView,
      @NonNull ImageButton screenRotationButton, @NonNull LinearLayout secondaryControls,
      @NonNull MaterialCardView seekbarCardView, @NonNull LinearLayout seekbarPreviewContainer,
      @NonNull SubtitleView subtitleView, @NonNull View surfaceForeground,
      @NonNull ExpandableSurfaceView surfaceView, @NonNull MaterialTextView titleTextView,
      @NonNull LinearLayout topControls) {
    this.rootView = rootView;
    this.audioTrackTextView = audioTrackTextView;
    this.bottomControls = bottomControls;
    this.bottomSeekbarPreviewLayout = bottomSeekbarPreviewLayout;
    this.captionTextView = captionTextView;
    this.closingOverlay = closingOverlay;
    this.currentDisplaySeek = currentDisplaySeek;
    this.currentSeekbarPreviewThumbnail = currentSeekbarPreviewThumbnail;
    this.endScreen = endScreen;
    this.fastSeekOverlay = fastSeekOverlay;
    this.fullScreenButton = fullScreenButton;
    this.loadingPanel = loadingPanel;
    this.minimizeButton = minimizeButton;
    this.playNextButton = playNextButton;
    this.playPauseButton = playPauseButton;
    this.playPreviousButton = playPreviousButton;
    this.playbackControlRoot = playbackControlRoot;
    this.playbackControlsShadow = playbackControlsShadow;
    this.playbackLiveSync = playbackLiveSync;
    this.playbackSeekBar = playbackSeekBar;
    this.playbackSpeedTextView = playbackSpeedTextView;
    this.playbackTime = playbackTime;
    this.playbackWindowRoot = playbackWindowRoot;
    this.playerOverlays = playerOverlays;
    this.progressBarLoadingPanel = progressBarLoadingPanel;
    this.qualityTextView = qualityTextView;
    this.resizeModeTextView = resizeModeTextView;
    this.screenRotationButton = screenRotationButton;
    this.secondaryControls = secondaryControls;
    this.seekbarCardView = seekbarCardView;
    this.seekbarPreviewContainer = seekbarPreviewContainer;
    this.subtitleView = subtitleView;
    this.surfaceForeground = surfaceForeground;
    this.surfaceView = surfaceView;
    this.titleTextView = titleTextView;
    this.topControls = topControls;
  }

  /**
   * Narrows the ViewBinding return type to FocusAwareCoordinator so callers can use that class's
   * methods without a cast.
   */
  @Override
  @NonNull
  public FocusAwareCoordinator getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root's layout_ attributes
   * from the XML are not turned into layout params, and the caller must add the root to a
   * container itself.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when parent is given, because the parent still lets
   * LayoutInflater build matching layout params for the root; the explicit addView then attaches
   * the root only when asked. Passing attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Every R.id used in bind must exist in this layout, or inflating succeeds but binding throws.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the lookups search only the new tree.
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required id has no view under rootView, and
   * ClassCastException if rootView is not a FocusAwareCoordinator or a found view is not of its
   * declared type.
   */
  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the resource id of the lookup in progress, and a break leaves the block with that
    // value intact, so the code after the block can name exactly which view was absent. Reaching
    // the end of the block without a break means every view was found, and the method returns from
    // inside it.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if both
      // captionTextView and endScreen are missing, the message names captionTextView and endScreen
      // is never searched.
      id = R.id.audioTrackTextView;
      // findChildViewById searches the views below rootView and does not match the root itself,
      // which is why the root is cast rather than looked up.
      MaterialTextView audioTrackTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackTextView == null) {
        break missingId;
      }

      id = R.id.bottomControls;
      ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.bottomSeekbarPreviewLayout;
      LinearLayout bottomSeekbarPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekbarPreviewLayout == null) {
        break missingId;
      }

      id = R.id.captionTextView;
      MaterialTextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      id = R.id.closingOverlay;
      View closingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (closingOverlay == null) {
        break missingId;
      }

      id = R.id.currentDisplaySeek;
      MaterialTextView currentDisplaySeek = ViewBindings.findChildViewById(rootView, id);
      if (currentDisplaySeek == null) {
        break missingId;
      }

      id = R.id.currentSeekbarPreviewThumbnail;
      ImageView currentSeekbarPreviewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (currentSeekbarPreviewThumbnail == null) {
        break missingId;
      }

      id = R.id.endScreen;
      ImageView endScreen = ViewBindings.findChildViewById(rootView, id);
      if (endScreen == null) {
        break missingId;
      }

      // The id is fast_seek_overlay while the field is fastSeekOverlay, as with loading_panel and
      // player_overlays, so searching the layout for a field name will not find these three.
      id = R.id.fast_seek_overlay;
      PlayerFastSeekOverlay fastSeekOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fastSeekOverlay == null) {
        break missingId;
      }

      id = R.id.fullScreenButton;
      ImageButton fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.minimizeButton;
      ImageButton minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.playNextButton;
      ImageButton playNextButton = ViewBindings.findChildViewById(rootView, id);
      if (playNextButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playPreviousButton;
      ImageButton playPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (playPreviousButton == null) {
        break missingId;
      }

      id = R.id.playbackControlRoot;
      RelativeLayout playbackControlRoot = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlRoot == null) {
        break missingId;
      }

      id = R.id.playbackControlsShadow;
      View playbackControlsShadow = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsShadow == null) {
        break missingId;
      }

      id = R.id.playbackLiveSync;
      MaterialTextView playbackLiveSync = ViewBindings.findChildViewById(rootView, id);
      if (playbackLiveSync == null) {
        break missingId;
      }

      id = R.id.playbackSeekBar;
      // The declared types here and at fast_seek_overlay and surfaceView are app view classes, so
      // the layout must use those classes or subclasses at these ids, not a plain platform SeekBar
      // or SurfaceView, or the assignment throws ClassCastException.
      FocusAwareSeekBar playbackSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackSeekBar == null) {
        break missingId;
      }

      id = R.id.playbackSpeedTextView;
      MaterialTextView playbackSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedTextView == null) {
        break missingId;
      }

      id = R.id.playbackTime;
      MaterialTextView playbackTime = ViewBindings.findChildViewById(rootView, id);
      if (playbackTime == null) {
        break missingId;
      }

      id = R.id.playbackWindowRoot;
      RelativeLayout playbackWindowRoot = ViewBindings.findChildViewById(rootView, id);
      if (playbackWindowRoot == null) {
        break missingId;
      }

      id = R.id.player_overlays;
      RelativeLayout playerOverlays = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlays == null) {
        break missingId;
      }

      id = R.id.progressBarLoadingPanel;
      ProgressBar progressBarLoadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingPanel == null) {
        break missingId;
      }

      id = R.id.qualityTextView;
      MaterialTextView qualityTextView = ViewBindings.findChildViewById(rootView, id);
      if (qualityTextView == null) {
        break missingId;
      }

      id = R.id.resizeModeTextView;
      MaterialTextView resizeModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (resizeModeTextView == null) {
        break missingId;
      }

      id = R.id.screenRotationButton;
      ImageButton screenRotationButton = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButton == null) {
        break missingId;
      }

      id = R.id.secondaryControls;
      LinearLayout secondaryControls = ViewBindings.findChildViewById(rootView, id);
      if (secondaryControls == null) {
        break missingId;
      }

      id = R.id.seekbarCardView;
      MaterialCardView seekbarCardView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarCardView == null) {
        break missingId;
      }

      id = R.id.seekbarPreviewContainer;
      LinearLayout seekbarPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPreviewContainer == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.surfaceForeground;
      View surfaceForeground = ViewBindings.findChildViewById(rootView, id);
      if (surfaceForeground == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      ExpandableSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The last lookup; once topControls is found, all required children are present and only the
      // root cast remains.
      id = R.id.topControls;
      LinearLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded. The root cast happens here, after every child was
      // found, so a root of the wrong class is reported as a ClassCastException only at this
      // point.
      return new PlayerBinding((FocusAwareCoordinator) rootView, audioTrackTextView, bottomControls,
          bottomSeekbarPreviewLayout, captionTextView, closingOverlay, currentDisplaySeek,
          currentSeekbarPreviewThumbnail, endScreen, fastSeekOverlay, fullScreenButton, loadingPanel,
          minimizeButton, playNextButton, playPauseButton, playPreviousButton, playbackControlRoot,
          playbackControlsShadow, playbackLiveSync, playbackSeekBar, playbackSpeedTextView,
          playbackTime, playbackWindowRoot, playerOverlays, progressBarLoadingPanel,
          qualityTextView, resizeModeTextView, screenRotationButton, secondaryControls,
          seekbarCardView, seekbarPreviewContainer, subtitleView, surfaceForeground, surfaceView,
          titleTextView, topControls);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so a
    // failure at endScreen produces a message ending in ":id/endScreen".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull return of bind holds; the message is the
    // only place that says which view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
