/*
 * Shows a list of playlists in a RecyclerView, one row per PlaylistsItem, binding each row by
 * passing its item to AddToPlaylistViewHolder.set.
 */
package free.tube.premium.videoder.local.dialog;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.models.response.playlists.getplaylist.PlaylistsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One AddToPlaylistViewHolder row per playlist.
 */
public class AddToPlaylistAdapter extends RecyclerView.Adapter<AddToPlaylistViewHolder> {
    private List<PlaylistsItem> items = new ArrayList<>();

    /**
     * Replaces the whole list and redraws every row; null becomes an empty list, so getItemCount
     * and onBindViewHolder never see null. The list passed in is kept as given.
     */
    public void setItems(List<PlaylistsItem> data) {
        this.items = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddToPlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddToPlaylistViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AddToPlaylistViewHolder holder, int position) {
        holder.set(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
