/*
 * Connects PlaylistAppendDialog2 to its inflated views. The constructor finds the playlist list
 * and the two buttons in the source view and routes their clicks through DebouncingOnClickListener
 * to onCreateNewPlaylist and onDone. unbind reverses this by clearing the list field and both
 * listeners, so the views no longer call into the dialog.
 */
package free.tube.premium.videoder.local.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public final class PlaylistAppendDialog2_ViewBinding implements Unbinder {
  private PlaylistAppendDialog2 target;

  private View newPlaylistView;

  private View doneView;

  public PlaylistAppendDialog2_ViewBinding(final PlaylistAppendDialog2 target, View source) {
    this.target = target;

    // Each required lookup carries a description naming the field or method it serves, which the
    // lookup uses in its error if the id is missing from the layout.
    target.playlistRecyclerView = Utils.findRequiredViewAsType(source, R.id.playlist_list, "field 'playlistRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.newPlaylist, "method 'onCreateNewPlaylist'");
    newPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateNewPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onDone'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistAppendDialog2 target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistRecyclerView = null;

    newPlaylistView.setOnClickListener(null);
    newPlaylistView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
