/*
 * Binds a channel item into a compact list row: its name with an optional verified badge, a line
 * with subscriber and stream counts, an avatar, and a click that passes the item to the builder's
 * channel listener. When the layout has the notification controls, the row also shows and toggles
 * a per-channel preference for ignoring notifications. A dialog from that control can also send an
 * unsubscribe request, whose subscription is kept in the holder's CompositeDisposable.
 */
package free.tube.premium.videoder.info_list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.dialogs.SubscribeMenuDialogFragment;
import free.tube.premium.videoder.info_list.InfoItemBuilder;
import free.tube.premium.videoder.models.request.channel.UnsubscribeRequest;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;

public class ChannelMiniInfoItemHolder extends InfoItemHolder {
    /**
     * Holds the unsubscribe calls started from the dialog. One instance serves every item bound to
     * this holder over its lifetime.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final CircleImageView itemThumbnailView;
    public final TextView itemTitleView;
    public final TextView itemChannelDescriptionView;
    public final View itemRoot;
    /**
     * This view and the bell are null when the inflated layout lacks their ids, so updateFromItem
     * checks both before wiring them.
     */
    public final View notificationSettings;
    public final ImageView notificationBell;

    /**
     * Takes a layout id so another layout can be inflated while the same view lookups are reused.
     */
    ChannelMiniInfoItemHolder(final InfoItemBuilder infoItemBuilder, final int layoutId,
                              final ViewGroup parent) {
        super(infoItemBuilder,
                layoutId,
                parent);
        itemThumbnailView = itemView.findViewById(R.id.itemThumbnailView);
        itemTitleView = itemView.findViewById(R.id.itemTitleView);
        itemChannelDescriptionView = itemView.findViewById(R.id.itemChannelDescriptionView);
        itemRoot = itemView.findViewById(R.id.itemRoot);
        notificationSettings = itemView.findViewById(R.id.notification_settings);
        notificationBell = itemView.findViewById(R.id.notification_bell);
    }

    public ChannelMiniInfoItemHolder(final InfoItemBuilder infoItemBuilder, final ViewGroup parent) {
        this(infoItemBuilder, R.layout.list_channel_mini_item, parent);
    }

    @Override
    public void updateFromItem(final InfoItem infoItem) {
        // Any other item type is ignored, and the row keeps whatever was bound before.
        if (!(infoItem instanceof ChannelInfoItem)) {
            return;
        }

        final ChannelInfoItem item = (ChannelInfoItem) infoItem;

        itemTitleView.setText(item.getName());
        itemTitleView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, item.isVerified() ? R.drawable.ic_verified : 0, 0);
        itemChannelDescriptionView.setText(getStreamCount(item));
        // A negative stream count is treated as unknown. For a count of 12, the subscriber text
        // and the localized count are joined; for -1, only the subscriber text is shown.
        if (item.getStreamCount() >= 0) {
            itemChannelDescriptionView.setText(Localization.concatenateStrings(
                    getSubscribers(item), getStreamCount(item)));
        } else {
            itemChannelDescriptionView.setText(getSubscribers(item));
        }

        ImageUtils.loadAvatar(App.getAppContext(), itemThumbnailView, item.getThumbnails());

        // The listener is replaced on each bind, so a reused row reports its current item. With no
        // channel listener set, the click does nothing.
        itemRoot.setOnClickListener(view -> {
            if (itemBuilder.getOnChannelSelectedListener() != null) {
                itemBuilder.getOnChannelSelectedListener().selected(item);
            }
        });
        if (notificationSettings != null && notificationBell != null) {
            // The id taken from the channel URL is the key for both the notification preference
            // and the unsubscribe request.
            final String channelId = AppUtils.getChannelId(item.getUrl());
            final boolean notificationsIgnored = PreferenceHelper.INSTANCE.isChannelNotificationIgnorable(channelId);
            // The bell matches the stored preference at bind time. Each dialog callback then
            // updates the preference and the icon together, so the two stay in step.
            notificationBell.setImageResource(notificationsIgnored ? R.drawable.icon_notify_off : R.drawable.icon_notify_on);
            notificationSettings.setOnClickListener(view -> {
                SubscribeMenuDialogFragment dialogFragment = new SubscribeMenuDialogFragment(new SubscribeMenuDialogFragment.Listener() {
                    @Override
                    public void removeIgnoreNotification() {
                        PreferenceHelper.INSTANCE.removeIgnoreNotificationChannel(channelId);
                        notificationBell.setImageResource(R.drawable.icon_notify_on);
                    }

                    @Override
                    public void addIgnoreNotification() {
                        PreferenceHelper.INSTANCE.addIgnoreNotificationChannel(channelId);
                        notificationBell.setImageResource(R.drawable.icon_notify_off);
                    }

                    @Override
                    public void unsubscribe() {
                        UnsubscribeRequest unsubscribeRequest = new UnsubscribeRequest();
                        unsubscribeRequest.channelIds = Collections.singletonList(channelId);
                        // On success, the channel's ignore entry is cleared so the preference does
                        // not outlive the subscription, and the listener reloads the data. Any
                        // error only shows a generic toast.
                        compositeDisposable.add(Retrofit2.restApi()
                                .unsubscribe(unsubscribeRequest)
                                .compose(Retrofit2.applySchedulers())
                                .subscribe(body -> {
                                    Toast.makeText(itemRoot.getContext(), R.string.subscription_removed, Toast.LENGTH_SHORT).show();
                                    PreferenceHelper.INSTANCE.removeIgnoreNotificationChannel(channelId);
                                    if (itemBuilder.getOnChannelSelectedListener() != null) {
                                        itemBuilder.getOnChannelSelectedListener().reloadData();
                                    }
                                }, e -> {
                                    Toast.makeText(itemRoot.getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                }));
                    }
                });
                // The fragment manager is found through the row's context, and the tag names the
                // dialog within that manager.
                dialogFragment.show(AppUtils.getFragmentManager(itemRoot.getContext()),
                        "SubscribeMenuDialogFragment");
            });
        }
    }

    protected String getSubscribers(final ChannelInfoItem item) {
        // A negative subscriber count is treated as unknown and replaced by a fixed string instead
        // of being formatted.
        if (item.getSubscriberCount() >= 0) {
            return Localization.shortSubscriberCount(itemBuilder.getContext(),
                    item.getSubscriberCount());
        } else {
            return itemBuilder.getContext().getString(R.string.no_subscribers);
        }
    }

    /**
     * Returns the localized stream-count text; updateFromItem joins it to the subscriber text when
     * the count is not negative.
     */
    protected String getStreamCount(final ChannelInfoItem item) {
        return Localization.localizeStreamCount(itemBuilder.getContext(), item.getStreamCount());
    }
}
