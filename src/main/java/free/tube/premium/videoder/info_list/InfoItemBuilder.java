/*
 * Holds one context and three click listeners, which InfoListAdapter fills in through the setters.
 * Every row holder reads the listeners at click time, so a listener set after rows are bound still
 * takes effect.
 */
package free.tube.premium.videoder.info_list;

import android.content.Context;

import free.tube.premium.videoder.util.OnClickGesture;

import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * Shared by the row holders of one list: the context they inflate and format with, and the click
 * listeners, which are read at click time and may be null.
 */
public class InfoItemBuilder {
    /**
     * InfoItemHolder inflates each row layout with this context, and rows use it to format their
     * text.
     */
    private final Context context;

    /**
     * All three listeners start as null, and the holders check for null before calling selected.
     */
    private OnClickGesture<StreamInfoItem> onStreamSelectedListener;
    private OnClickGesture<ChannelInfoItem> onChannelSelectedListener;
    private OnClickGesture<PlaylistInfoItem> onPlaylistSelectedListener;

    public InfoItemBuilder(final Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public OnClickGesture<StreamInfoItem> getOnStreamSelectedListener() {
        return onStreamSelectedListener;
    }

    /**
     * Replacing a listener also affects rows already on screen, since they fetch it again on each
     * click.
     */
    public void setOnStreamSelectedListener(final OnClickGesture<StreamInfoItem> listener) {
        this.onStreamSelectedListener = listener;
    }

    public OnClickGesture<ChannelInfoItem> getOnChannelSelectedListener() {
        return onChannelSelectedListener;
    }

    public void setOnChannelSelectedListener(final OnClickGesture<ChannelInfoItem> listener) {
        this.onChannelSelectedListener = listener;
    }

    public OnClickGesture<PlaylistInfoItem> getOnPlaylistSelectedListener() {
        return onPlaylistSelectedListener;
    }

    public void setOnPlaylistSelectedListener(final OnClickGesture<PlaylistInfoItem> listener) {
        this.onPlaylistSelectedListener = listener;
    }
}
