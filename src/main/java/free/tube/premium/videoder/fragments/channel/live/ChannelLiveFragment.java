/*
 * Shows a channel's live streams as a list, loaded through ExtractorHelper by channel URL.
 * getInstance sets the URL, which is saved to the instance state and restored from it under the
 * name of ChannelPagerFragment.Extra.URL. loadResult uses the URL for the first page, and
 * loadMoreItemsLogic uses it together with currentNextPage for each later page.
 */
package free.tube.premium.videoder.fragments.channel.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.channel.ChannelPagerFragment;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;

public class ChannelLiveFragment extends BaseListInfoFragment<ChannelLiveInfo> {

    /**
     * Set by getInstance; after a restore it becomes the empty string if the saved state lacks the
     * key.
     */
    private String channelUrl;

    @BindView(R.id.empty_message)
    TextView emptyMessage;

    public static ChannelLiveFragment getInstance(final String channelUrl) {
        final ChannelLiveFragment instance = new ChannelLiveFragment();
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
        final View root = inflater.inflate(R.layout.fragment_channel_live, container, false);
        // Fills the @BindView field emptyMessage from the inflated root; that field is null until
        // this line has run.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the URL so that loading still works after the fragment is recreated.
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

        // Uses the compact item layout for the stream rows.
        infoListAdapter.useMiniItemVariants(true);
        // Uses the same string that the extractor puts in its exception when the tab has no
        // content.
        emptyMessage.setText(R.string.channel_live_videos_empty);
    }

    @Override
    protected Single<ChannelLiveInfo> loadResult(final boolean forceLoad) {
        return ExtractorHelper.getChannelLiveInfo(serviceId, channelUrl);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // currentNextPage comes from the base class and holds the Page returned by the previous
        // load, so each call continues from the last token.
        return ExtractorHelper.getMoreLiveItems(serviceId, channelUrl, currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // On top of the base loading state, animates the item list out so older items are hidden
        // while a load runs.
        AnimationUtils.animateView(itemsList, false, 100);
    }
}
