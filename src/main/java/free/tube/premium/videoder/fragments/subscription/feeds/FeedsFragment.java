/*
 * A subscriptions feed screen built on BaseListInfoFragment. The video list comes from
 * ExtractorHelper through the feeds URL constant, and later pages come from currentNextPage. A
 * separate REST call fetches the subscribed channels and shows them in a horizontal row, used as
 * the list header. Tapping a channel opens its channel fragment, and the all-subscriptions button
 * opens the subscriptions screen. After each feed result, the first item's video id is saved as
 * the last seen video.
 */
package free.tube.premium.videoder.fragments.subscription.feeds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.fragments.subscription.subscriptions.SubscriptionsAdapter;
import free.tube.premium.videoder.models.request.subscriptions.SubscriptionsRequest;
import free.tube.premium.videoder.models.response.subscriptions.GuideSubscriptionsSectionRenderer;
import free.tube.premium.videoder.models.response.subscriptions.ItemsItem;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.NavigationHelper;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class FeedsFragment extends BaseListInfoFragment<FeedsInfo> implements BackPressable, SubscriptionsAdapter.Listener {

    @BindView(R.id.default_toolbar)
    Toolbar toolbar;

    private SubscriptionsAdapter adapter;
    private View channelListContainer;
    private TextView btnAllSubscriptions;

    /**
     * Holds the channel-row request, and is disposed in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static FeedsFragment getInstance() {
        return new FeedsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feeds, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // The toolbar becomes the activity's action bar, which onCreateOptionsMenu then sets to
        // show the up arrow and the title.
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.menu_subscriptions);
        // The toolbar's up arrow takes the same path as the back key and pops the back stack.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The adapter and header view must exist before getSubscriptions, because its callback
        // fills the adapter and attaches the header.
        initAdapterAndRecyclerView();
        getSubscriptions();
    }

    private void initAdapterAndRecyclerView() {
        adapter = new SubscriptionsAdapter(this);
        // The view is inflated against itemsList for layout params but not attached. It only
        // appears once it is set as the list adapter's header.
        channelListContainer = getLayoutInflater().inflate(R.layout.layout_channel_list, itemsList, false);
        btnAllSubscriptions = channelListContainer.findViewById(R.id.all_subscriptions);
        RecyclerView channelList = channelListContainer.findViewById(R.id.channel_list);
        channelList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        channelList.setAdapter(adapter);
    }

    private void getSubscriptions() {
        compositeDisposable.add(Retrofit2.restApi().subscriptions(new SubscriptionsRequest())
                .compose(Retrofit2.applySchedulers())
                .subscribe(response -> {
                    // A null or empty reply returns early and leaves the current header as it is.
                    if (response == null || response.getItems() == null || response.getItems().isEmpty())
                        return;
                    // The section is read from the second entry, at index 1. If that entry has no
                    // subscriptions section, nothing changes.
                    GuideSubscriptionsSectionRenderer guideSubscriptionsSectionRenderer = response.getItems().get(1).getGuideSubscriptionsSectionRenderer();
                    if (guideSubscriptionsSectionRenderer != null) {
                        // Keeps entries that have a guide entry renderer with a navigation
                        // endpoint, and drops the one whose browseId is FEchannels. For example,
                        // [channel A, channel B, the FEchannels entry] leaves two channels.
                        List<ItemsItem> channels = Stream.of(guideSubscriptionsSectionRenderer.getItems())
                                .filter(item -> item.getGuideEntryRenderer() != null)
                                .filter(item -> item.getGuideEntryRenderer().getNavigationEndpoint() != null)
                                .filter(item -> !item.getGuideEntryRenderer().getNavigationEndpoint().getBrowseEndpoint().getBrowseId().equals("FEchannels"))
                                .toList();
                        adapter.setItems(channels);
                        // The header is shown only when at least one channel remains, and a failed
                        // request removes it.
                        infoListAdapter.setHeader(channels.isEmpty() ? null : channelListContainer);
                    }
                }, throwable -> {
                    infoListAdapter.setHeader(null);
                }));
    }

    @Override
    public void onChannelSelected(int position) {
        ItemsItem subscriptionItem = adapter.getItem(position);
        // The channel URL is the channel base constant followed by the entry's browseId.
        String channelUrl = Constants.CHANNEL_BASE_URL + subscriptionItem.getGuideEntryRenderer().getNavigationEndpoint().getBrowseEndpoint().getBrowseId();
        String channelName = subscriptionItem.getGuideEntryRenderer().getFormattedTitle().getSimpleText();
        NavigationHelper.openChannelFragment(getFM(), Constants.YOUTUBE_SERVICE_ID, channelUrl, channelName);
    }

    @Override
    public void reloadContent() {
        super.reloadContent();
        // super reloads the feed list, and this also refetches the channel row.
        getSubscriptions();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // btnAllSubscriptions is only assigned in initAdapterAndRecyclerView, so this needs
        // initViews to have run first.
        btnAllSubscriptions.setOnClickListener(view -> NavigationHelper.openSubscriptionsFragment(getFM()));
    }

    @Override
    protected Single<FeedsInfo> loadResult(boolean forceLoad) {
        // forceLoad is not used, so each call fetches the feed afresh from the feeds URL.
        return ExtractorHelper.getFeedsInfo(serviceId, Constants.YOUTUBE_FEEDS_URL);

    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        return ExtractorHelper.getMoreFeedsItems(serviceId, Constants.YOUTUBE_FEEDS_URL, currentNextPage);
    }

    @Override
    public void handleResult(@NonNull FeedsInfo result) {
        super.handleResult(result);
        // The first related item is taken as the newest. An empty result leaves the stored id
        // unchanged.
        if (!result.getRelatedItems().isEmpty()) {
            StreamInfoItem newestItem = result.getRelatedItems().get(0);
            PreferenceHelper.INSTANCE.setLastSeenVideoId(AppUtils.getVideoId(newestItem.getUrl()));
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The list is faded out over 100 ms while loading, so stale items are not shown.
        AnimationUtils.animateView(itemsList, false, 100);
    }

    @Override
    public boolean onBackPressed() {
        // This returns true even when getFM() is null, so the back press is always treated as
        // consumed.
        if (getFM() != null)
            getFM().popBackStack();
        return true;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.floating_action_button)
    void onBackToTop() {
        itemsList.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, the container disposes anything added to it afterwards, so a late
        // getSubscriptions call cannot deliver results.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
