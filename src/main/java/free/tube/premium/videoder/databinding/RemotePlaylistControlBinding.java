/*
 * Binds the remote playlist control layout to typed fields. inflate builds the tree from
 * R.layout.remote_playlist_control and passes it to bind, which finds the add, play and share
 * actions plus the title and uploader texts by ID. The root doubles as playlistControl, so getRoot
 * and that field return the same ConstraintLayout. Lookups run in a fixed order and stop at the
 * first missing ID, which is then reported by its resource name.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import free.tube.premium.videoder.R;

public final class RemotePlaylistControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionAddPlaylist;

  @NonNull
  public final Chip actionPlayPlaylist;

  @NonNull
  public final ImageView actionSharePlaylist;

  @NonNull
  public final ConstraintLayout playlistControl;

  @NonNull
  public final MaterialTextView playlistTitle;

  @NonNull
  public final MaterialTextView uploaderName;

  private RemotePlaylistControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionAddPlaylist, @NonNull Chip actionPlayPlaylist,
      @NonNull ImageView actionSharePlaylist, @NonNull ConstraintLayout playlistControl,
      @NonNull MaterialTextView playlistTitle, @NonNull MaterialTextView uploaderName) {
    this.rootView = rootView;
    this.actionAddPlaylist = actionAddPlaylist;
    this.actionPlayPlaylist = actionPlayPlaylist;
    this.actionSharePlaylist = actionSharePlaylist;
    this.playlistControl = playlistControl;
    this.playlistTitle = playlistTitle;
    this.uploaderName = uploaderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemotePlaylistControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemotePlaylistControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while attachment is left
    // to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_playlist_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemotePlaylistControlBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break reports exactly that view. If
    // actionAddPlaylist is found but actionPlayPlaylist is not, the message names
    // actionPlayPlaylist, and the share, title and uploader views are not looked up.
    missingId: {
      id = R.id.actionAddPlaylist;
      ImageView actionAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (actionAddPlaylist == null) {
        break missingId;
      }

      id = R.id.actionPlayPlaylist;
      Chip actionPlayPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (actionPlayPlaylist == null) {
        break missingId;
      }

      id = R.id.actionSharePlaylist;
      ImageView actionSharePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (actionSharePlaylist == null) {
        break missingId;
      }

      // No lookup is made for playlistControl because the root view is that container. The same
      // cast serves both the root field and this field, and a root of any other type throws
      // ClassCastException here, before the title is searched.
      ConstraintLayout playlistControl = (ConstraintLayout) rootView;

      id = R.id.playlistTitle;
      MaterialTextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.uploaderName;
      MaterialTextView uploaderName = ViewBindings.findChildViewById(rootView, id);
      if (uploaderName == null) {
        break missingId;
      }

      return new RemotePlaylistControlBinding((ConstraintLayout) rootView, actionAddPlaylist,
          actionPlayPlaylist, actionSharePlaylist, playlistControl, playlistTitle, uploaderName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
