/*
 * Shows a channel's videos as a list tab that loads from the channel URL it holds. getInstance or
 * setChannelUrl provides the URL, and onSaveInstanceState and onRestoreInstanceState keep it under
 * the pager's URL extra name. loadResult gets the first page and loadMoreItemsLogic the next ones,
 * both for that URL and the inherited serviceId.
 */
package free.tube.premium.videoder.fragments.channel.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.channel.ChannelPagerFragment;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;

/**
 * Videos tab of the channel pager. The channel URL must be set before loading and is carried across
 * state restores.
 */
public class ChannelVideosFragment extends BaseListInfoFragment<ChannelVideoInfo> {

    /**
     * Null until getInstance or setChannelUrl runs; a restored bundle without the key turns it
     * into an empty string, not null.
     */
    private String channelUrl;

    public static ChannelVideosFragment getInstance(final String channelUrl) {
        final ChannelVideosFragment instance = new ChannelVideosFragment();
        instance.setChannelUrl(channelUrl);
        return instance;
    }

    public void setChannelUrl(final String channelUrl) {
        this.channelUrl = channelUrl;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Uses the live tab's layout, which must contain a TextView with id empty_message since
        // initViews casts it without a null check.
        return inflater.inflate(R.layout.fragment_channel_live, container, false);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the pager's URL extra name, the key that onRestoreInstanceState reads.
        outState.putString(ChannelPagerFragment.Extra.URL.name(), channelUrl);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        channelUrl = savedInstanceState.getString(ChannelPagerFragment.Extra.URL.name(), "");
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        // Turns on the adapter's mini item variants and sets this tab's own empty-state message.
        infoListAdapter.useMiniItemVariants(true);
        ((TextView) rootView.findViewById(R.id.empty_message))
                .setText(R.string.channel_videos_empty);
    }

    @Override
    protected Single<ChannelVideoInfo> loadResult(final boolean forceLoad) {
        // The forceLoad flag is not used; each load asks ExtractorHelper with the current service
        // and channel URL.
        return ExtractorHelper.getChannelVideoInfo(serviceId, channelUrl);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Hands the inherited currentNextPage and the same channel URL to ExtractorHelper for the
        // next batch.
        return ExtractorHelper.getMoreVideoItems(serviceId, channelUrl, currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Hides the list while loading, so stale items aren't shown under the loading indicator.
        AnimationUtils.animateView(itemsList, false, 100);
    }
}
