package free.tube.premium.videoder.info_list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.info_list.InfoItemBuilder;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

/**
 * A video row: thumbnail with the duration (or "live") on it, title, uploader, and view count with
 * upload date. The same ids are in list_stream_item (large thumbnail) and list_stream_mini_item.
 */
public class StreamInfoItemHolder extends InfoItemHolder {
    public final ImageView itemThumbnailView;
    public final TextView itemVideoTitleView;
    public final TextView itemUploaderView;
    public final TextView itemAdditionalDetails;
    public final TextView itemDurationView;

    public StreamInfoItemHolder(final InfoItemBuilder infoItemBuilder, final int layoutId,
                                final ViewGroup parent) {
        super(infoItemBuilder, layoutId, parent);
        // Both video layouts must have all these ids, since either one may be inflated here.
        itemThumbnailView = itemView.findViewById(R.id.itemThumbnailView);
        itemVideoTitleView = itemView.findViewById(R.id.itemVideoTitleView);
        itemUploaderView = itemView.findViewById(R.id.itemUploaderView);
        itemAdditionalDetails = itemView.findViewById(R.id.itemAdditionalDetails);
        itemDurationView = itemView.findViewById(R.id.itemDurationView);
    }

    @Override
    public void updateFromItem(final InfoItem infoItem) {
        if (!(infoItem instanceof StreamInfoItem)) {
            return;
        }
        final StreamInfoItem item = (StreamInfoItem) infoItem;

        itemVideoTitleView.setText(item.getName());
        itemUploaderView.setText(item.getUploaderName());

        // A negative view count is unknown; unknown parts are left out of the joined text.
        final String views = item.getViewCount() >= 0
                ? itemBuilder.getContext().getString(R.string.list_view_count,
                        shortCount(item.getViewCount()))
                : null;
        itemAdditionalDetails.setText(Localization.concatenateStrings(views,
                item.getTextualUploadDate()));

        // A live stream shows "live" even if it reports a duration.
        if (item.getStreamType() == StreamType.LIVE_STREAM
                || item.getStreamType() == StreamType.AUDIO_LIVE_STREAM) {
            itemDurationView.setText(R.string.live);
            itemDurationView.setVisibility(View.VISIBLE);
        } else if (item.getDuration() > 0) {
            itemDurationView.setText(formatDuration(item.getDuration()));
            itemDurationView.setVisibility(View.VISIBLE);
        } else {
            itemDurationView.setVisibility(View.GONE);
        }

        ImageUtils.loadThumbnail(itemView.getContext(), itemThumbnailView, item.getThumbnails());

        // Replaced on every bind, so a recycled row opens the video it now shows.
        itemView.setOnClickListener(view -> {
            if (itemBuilder.getOnStreamSelectedListener() != null) {
                itemBuilder.getOnStreamSelectedListener().selected(item);
            }
        });
        // The uploader's name opens that channel through the list's channel listener. Without a
        // channel link, a tap on it opens the video as the rest of the row does.
        if (item.getUploaderUrl() != null) {
            itemUploaderView.setOnClickListener(view -> {
                if (itemBuilder.getOnChannelSelectedListener() != null) {
                    itemBuilder.getOnChannelSelectedListener().selected(new ChannelInfoItem(
                            item.getServiceId(), item.getUploaderUrl(), item.getUploaderName()));
                }
            });
        } else {
            // setOnClickListener left the view clickable in an earlier bind, so both calls are
            // needed to let taps fall to the row.
            itemUploaderView.setOnClickListener(null);
            itemUploaderView.setClickable(false);
        }
    }

    /**
     * 950 stays "950", 1234 gives "1.2K", 2500000 "2.5M"; digits are cut, not rounded, so 999999
     * is "999.9K" rather than "1000K".
     */
    private static String shortCount(final long count) {
        // Units stop at B, so larger counts stay in billions: 5000000000000 gives "5000B".
        final String[] units = {"", "K", "M", "B"};
        double value = count;
        int unit = 0;
        // Each pass divides by 1000 and moves up one unit: 2500000 goes to 2500 then 2.5, with
        // unit M.
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        // At most one decimal, and a zero decimal is dropped: 2000 gives "2K".
        final DecimalFormat format = new DecimalFormat("0.#");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value) + units[unit];
    }

    /**
     * Seconds as m:ss, or h:mm:ss from an hour on: 75 gives "1:15", 3725 gives "1:02:05".
     */
    private static String formatDuration(final long seconds) {
        // 3600 gives "1:00:00" and 59 gives "0:59"; Locale.US keeps ASCII digits in every locale.
        final long hours = seconds / 3600;
        final long minutes = seconds % 3600 / 60;
        final long secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }
}
