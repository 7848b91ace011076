/*
 * Fills one channel row with its avatar, name and live badge, all read from the item's guide entry
 * renderer. The parent and row layout go to the base constructor before the fields are used. The
 * click handler is attached once per holder and reports whatever position the holder is bound to
 * when tapped.
 */
package free.tube.premium.videoder.fragments.subscription.subscriptions;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.models.response.subscriptions.ItemsItem;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.recyclerview.AbstractViewHolder;

public class SubscriptionsViewHolder extends AbstractViewHolder {

    @BindView(R.id.channel_thumbnail)
    CircleImageView channelThumbnail;

    @BindView(R.id.channel_name)
    AppCompatTextView channelName;

    @BindView(R.id.live_broadcasting)
    View liveBroadcasting;

    @BindView(R.id.itemRoot)
    ConstraintLayout itemRoot;

    public SubscriptionsViewHolder(final ViewGroup parent, final SubscriptionsAdapter.Listener listener) {
        super(parent, R.layout.list_subscriptions_item);
        // The position is read at tap time because recycled holders move between positions. It
        // includes any header offset and can be NO_POSITION while the holder is not bound.
        itemRoot.setOnClickListener(view -> listener.onChannelSelected(getBindingAdapterPosition()));
    }

    public void set(ItemsItem item) {
        // A field this item lacks is cleared, so a recycled row shows nothing of the previous
        // channel's avatar, name or live badge.
        if (item.getGuideEntryRenderer() != null) {
            // Each link in the chain can be null, and the list can be empty. Any gap falls through
            // to the null avatar.
            if (item.getGuideEntryRenderer().getThumbnail() != null && item.getGuideEntryRenderer().getThumbnail().getThumbnails() != null && !item.getGuideEntryRenderer().getThumbnail().getThumbnails().isEmpty()) {
                    // Only the first thumbnail's URL is used, whatever other sizes are listed.
                    String thumbnail = item.getGuideEntryRenderer().getThumbnail().getThumbnails().get(0).getUrl();
                    ImageUtils.loadAvatar(App.getAppContext(), channelThumbnail, thumbnail);
            } else {
                // The cast picks the String overload of loadAvatar for the null argument.
                ImageUtils.loadAvatar(App.getAppContext(), channelThumbnail, (String) null);
            }
            if (item.getGuideEntryRenderer().getFormattedTitle() != null) {
                String channel = item.getGuideEntryRenderer().getFormattedTitle().getSimpleText();
                channelName.setText(channel);
            } else {
                channelName.setText(null);
            }
            if (item.getGuideEntryRenderer().getBadges() != null) {
                // The badge is hidden with GONE rather than INVISIBLE, so it takes no layout space
                // when absent.
                boolean isLiveBroadcasting = item.getGuideEntryRenderer().getBadges().isLiveBroadcasting();
                liveBroadcasting.setVisibility(isLiveBroadcasting ? View.VISIBLE : View.GONE);
            } else {
                liveBroadcasting.setVisibility(View.GONE);
            }
        }
    }
}
