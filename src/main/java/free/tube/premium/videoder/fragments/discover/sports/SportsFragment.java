/*
 * Shows the Sports discover feed as a paged list. The base class runs loadResult on a background
 * thread for the first page, then loadMoreItemsLogic for each later page once the list nears its
 * end.
 */
package free.tube.premium.videoder.fragments.discover.sports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;

/**
 * Sports tab of the discover pager, listing the feed of the fixed Sports channel.
 */
public class SportsFragment extends BaseListInfoFragment<SportsInfo> {

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The layout must hold R.id.items_list, which the base class looks up in initViews.
        return inflater.inflate(R.layout.fragment_channel_live, container, false);
    }

    @Override
    protected Single<SportsInfo> loadResult(final boolean forceLoad) {
        // The empty token selects the first page, as on the home feed.
        return ExtractorHelper.getSportsInfo(serviceId, Constants.YOUTUBE_SPORTS_URL, "");
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Reached only while currentNextPage is non-null; a result whose next page is null ends
        // paging.
        return ExtractorHelper.getSportsMoreItems(serviceId, Constants.YOUTUBE_SPORTS_URL,
                currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Hides the list over 100 ms; handleResult shows it again unless no items came back.
        AnimationUtils.animateView(itemsList, false, 100L);
    }
}
