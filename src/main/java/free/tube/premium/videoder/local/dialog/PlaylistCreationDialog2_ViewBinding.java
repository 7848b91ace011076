/*
 * Links the name input of PlaylistCreationDialog2 to its view with ButterKnife: the lookup happens
 * in the constructor, and unbind clears it once.
 */
package free.tube.premium.videoder.local.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import free.tube.premium.videoder.R;

/**
 * Binds the name field of dialog_playlist_name to the dialog.
 */
public final class PlaylistCreationDialog2_ViewBinding implements Unbinder {
  private PlaylistCreationDialog2 target;

  public PlaylistCreationDialog2_ViewBinding(PlaylistCreationDialog2 target, View source) {
    this.target = target;

    // Throws when playlist_name is missing from source or is not a TextInputEditText.
    target.playlistName = Utils.findRequiredViewAsType(source, R.id.playlist_name, "field 'playlistName'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    PlaylistCreationDialog2 target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistName = null;
  }
}
