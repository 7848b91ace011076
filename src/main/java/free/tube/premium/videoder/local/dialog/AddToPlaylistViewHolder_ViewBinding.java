/*
 * Links the four row fields of an AddToPlaylistViewHolder to the views in its row layout with
 * ButterKnife, and unlinks them again. The constructor does every lookup at once, and unbind nulls
 * the same fields and may run only once.
 */
package free.tube.premium.videoder.local.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import free.tube.premium.videoder.R;

/**
 * Binds the row views of add_to_playlist_item to the holder; each lookup throws if the id is
 * missing.
 */
public class AddToPlaylistViewHolder_ViewBinding implements Unbinder {
  private AddToPlaylistViewHolder target;

  public AddToPlaylistViewHolder_ViewBinding(AddToPlaylistViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class; the quoted field
    // name labels the error raised when the view is missing or of another type.
    target.playlistName = Utils.findRequiredViewAsType(source, R.id.playlistName, "field 'playlistName'", MaterialTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", MaterialCheckBox.class);
    target.playlistType = Utils.findRequiredViewAsType(source, R.id.playlistType, "field 'playlistType'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddToPlaylistViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.playlistName = null;
    target.checkBox = null;
    target.playlistType = null;
    target.progressBar = null;
  }
}
