/*
 * Shows one category of the trending browse feed as a swipe-refreshable video list. initViews
 * builds the adapter and native-ad header, then getVideos sends an explore request whose params is
 * the category id from the arguments, picks a tab of the reply by that id, and hands the first
 * shelf with expanded contents to the adapter, toggling progress, empty and error views around it.
 * Row callbacks rebuild a StreamInfoItem from the raw renderer data to open the player, a channel
 * or a popup menu, whose watch-later action sends its own request. The list load lives in
 * viewDisposables, cleared with the views; watch-later calls live in compositeDisposable, disposed
 * with the fragment.
 */
package free.tube.premium.videoder.fragments.discover;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.adsmanager.admob.AdMobInterstitialAd;
import free.tube.premium.videoder.adsmanager.nativead.AppNativeAdView;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.fragments.discover.adapter.VideoListAdapter;
import free.tube.premium.videoder.local.dialog.PlaylistAppendDialog2;
import free.tube.premium.videoder.models.request.explore.ExploreRequest;
import free.tube.premium.videoder.models.request.watchlater.AddWatchLaterRequest;
import free.tube.premium.videoder.models.response.explore.ContentsItem;
import free.tube.premium.videoder.models.response.explore.ItemsItem;
import free.tube.premium.videoder.models.response.explore.TabsItem;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.SharedUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.services.youtube.linkHandler.YoutubeStreamLinkHandlerFactory;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

public class ExploreFragment extends BaseFragment implements VideoListAdapter.Listener {
    /**
     * Holds watch-later requests, which outlive the view and are disposed only in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The list load, cancelled with the views it fills; initViews loads again. */
    private final CompositeDisposable viewDisposables = new CompositeDisposable();
    @BindView(R.id.error_message_view) TextView errorMessageView;
    @BindView(R.id.empty_state_view) View emptyView;
    @BindView(R.id.items_list) RecyclerView recyclerView;
    @BindView(R.id.loading_progress_bar) ProgressBar progressBar;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.error_panel) View errorView;
    private VideoListAdapter adapter;
    /**
     * Default category id, kept when the fragment has no arguments; init replaces it with the id
     * stored by getInstance.
     */
    private String categoryId = "4gINGgt5dG1hX2NoYXJ0cw";
    private View nativeAdContainer;
    private AppNativeAdView nativeAdView;

    /**
     * The id and name go into the argument bundle so they survive fragment re-creation; only the
     * id is read back in this class.
     */
    public static ExploreFragment getInstance(String categoryId, String categoryName) {
        ExploreFragment exploreFragment = new ExploreFragment();
        Bundle args = new Bundle();
        args.putString(Constants.CATEGORY_ID, categoryId);
        args.putString(Constants.CATEGORY_NAME, categoryName);
        exploreFragment.setArguments(args);
        return exploreFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Runs in onCreate, so the id is settled before the view-stage load started from
        // initViews.
        categoryId = getArguments() != null ? getArguments().getString(Constants.CATEGORY_ID) : "4gINGgt5dG1hX2NoYXJ0cw";
    }

    /**
     * Runs for every new view, since the adapter and ad header belong to the view that
     * onDestroyView tears down. The header is inflated with the list as parent but not attached;
     * showNativeAd receives it later with the adapter.
     */
    private void initRecyclerView() {
        adapter = new VideoListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        nativeAdContainer = getLayoutInflater().inflate(R.layout.admob_native_ad_list_header, recyclerView, false);
        nativeAdView = nativeAdContainer.findViewById(R.id.template_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        // Fills the @BindView fields through ExploreFragment_ViewBinding; they stay null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        initRecyclerView();
        // First load for this view; it is held in viewDisposables, so it is cancelled if the view
        // is destroyed.
        getVideos();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.youtube_primary_color));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getVideos();
            // The refresh spinner is dropped at once; the fragment's own progress bar shows the
            // load instead, through setProgressVisible.
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * Earlier loads are not cancelled here, so with overlapping calls (refresh, retry) whichever
     * response arrives last fills the list.
     */
    private void getVideos() {
        ExploreRequest request = new ExploreRequest();
        // The browse id is fixed; the category only changes params, and getTabIndex picks which
        // tab of the reply to read.
        request.browseId = "FEtrending";
        request.params = categoryId;
        viewDisposables.add(Retrofit2.restApi()
                .explore(request)
                .compose(Retrofit2.applySchedulers())
                .doOnSubscribe(disposable -> {
                    // Shows the progress bar and hides the list and error panel as soon as the
                    // request is subscribed.
                    setProgressVisible(true);
                })
                .doOnTerminate(() -> {
                    // Runs after success or error alike, so the progress bar is hidden and the
                    // list made visible again before the result handlers adjust it.
                    setProgressVisible(false);
                })
                .subscribe(response -> {
                    // Walks the reply: tabs, then the tab chosen by category, then its section
                    // list.
                    List<TabsItem> tabs = response.getContents().getTwoColumnBrowseResultsRenderer().getTabs();
                    // Keeps the first section whose first item has a shelf with an
                    // expanded-contents renderer; null means no section matched. The filter reads
                    // get(0) and the shelf renderer of each section it checks, so each needs at
                    // least one content item with a shelf.
                    ContentsItem shelfSection = Stream.of(tabs.get(getTabIndex()).getTabRenderer()
                                    .getContent()
                                    .getSectionListRenderer()
                                    .getContents())
                            .filter(contentsItem -> contentsItem
                                    .getItemSectionRenderer()
                                    .getContents()
                                    .get(0)
                                    .getShelfRenderer()
                                    .getContent().getExpandedShelfContentsRenderer() != null)
                            .findFirstOrElse(null);
                    // Starts empty so that a reply without a matching shelf yields the empty state
                    // rather than leaving old rows.
                    List<ItemsItem> shelfItems = new ArrayList<>();
                    if (shelfSection != null)
                        shelfItems = shelfSection.getItemSectionRenderer()
                                .getContents()
                                .get(0)
                                .getShelfRenderer()
                                .getContent()
                                .getExpandedShelfContentsRenderer()
                                .getItems();
                    adapter.setItems(shelfItems);
                    if (!shelfItems.isEmpty()) {
                        // The native ad is requested only when there are rows to go with it.
                        AdMobConfig.showNativeAd(activity, nativeAdView, adapter, nativeAdContainer);
                    }
                    // With zero items the empty view shows and the list is hidden; with, say, five
                    // items the list shows and the empty view is hidden.
                    emptyView.setVisibility(shelfItems.isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(shelfItems.isEmpty() ? View.GONE : View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                }, e -> {
                    // Any failure reports no results; the adapter keeps whatever items it had.
                    errorMessageView.setText(R.string.no_results);
                    errorView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }));
    }

    /**
     * Maps each known category id to the tab of the reply that holds its shelf; any other id falls
     * back to 1, which is also the tab for the default id.
     */
    private int getTabIndex() {
        int index = 1;
        switch (categoryId) {
            case "4gIcGhpnYW1pbmdfY29ycHVzX21vc3RfcG9wdWxhcg":
                index = 2;
                break;
            case "4gINGgt5dG1hX2NoYXJ0cw":
                index = 1;
                break;
            case "4gIKGgh0cmFpbGVycw":
                index = 3;
                break;
        }

        return index;
    }

    /**
     * Hides the error panel in both states, so a retry clears an old error the moment loading
     * starts; the list is hidden only while loading.
     */
    private void setProgressVisible(boolean visible) {
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.error_button_retry)
    void onRetry() {
        getVideos();
    }

    //////////////////
    // List Callback
    /////////////////

    @Override
    public void onVideoClicked(int position) {
        // Navigation happens inside the callback given to showInterstitialAd, and the item is
        // looked up by position there, so it reads whatever the adapter holds when the callback
        // runs.
        AdMobInterstitialAd.getInstance().showInterstitialAd(activity, () -> {
            ItemsItem item = adapter.getItem(position);
            StreamInfoItem infoItem = new StreamInfoItem(Constants.YOUTUBE_SERVICE_ID, Constants.VIDEO_BASE_URL + item.getVideoRenderer().getVideoId(),
                    item.getVideoRenderer().getTitle().getRuns().get(0).getText(), StreamType.VIDEO_STREAM);
            // Uses thumbnail index 2 and the first title and owner runs; -1 for width and height
            // marks the size as unknown.
            infoItem.setThumbnails(List.of(new Image(item.getVideoRenderer().getThumbnail().getThumbnails().get(2).getUrl(), -1, -1, Image.ResolutionLevel.UNKNOWN)));
            infoItem.setUploaderName(item.getVideoRenderer().getOwnerText().getRuns().get(0).getText());
            // Only service id, URL and name are passed on; the thumbnail and uploader set above
            // are not forwarded in this call.
            NavigationHelper.openVideoDetailFragment(
                    activity,
                    getFM(),
                    infoItem.getServiceId(),
                    infoItem.getUrl(),
                    infoItem.getName(),
                    null,
                    false
            );
        });
    }

    @Override
    public void onChannelClicked(int position) {
        ItemsItem item = adapter.getItem(position);
        // The channel URL is built from the browse id in the first owner-text run's navigation
        // endpoint, and the name comes from that same run.
        String url = Constants.CHANNEL_BASE_URL + item.getVideoRenderer().getOwnerText().getRuns().get(0).getNavigationEndpoint().getBrowseEndpoint().getBrowseId();
        String uploaderName = item.getVideoRenderer().getOwnerText().getRuns().get(0).getText();

        NavigationHelper.openChannelFragment(getFM(),
                Constants.YOUTUBE_SERVICE_ID, url, uploaderName);
    }

    @Override
    public void onMoreOption(int position, View view) {
        ItemsItem item = adapter.getItem(position);
        // Built the same way as in onVideoClicked but without an interstitial, so the menu opens
        // straight away.
        StreamInfoItem infoItem = new StreamInfoItem(Constants.YOUTUBE_SERVICE_ID, Constants.VIDEO_BASE_URL + item.getVideoRenderer().getVideoId(),
                item.getVideoRenderer().getTitle().getRuns().get(0).getText(), StreamType.VIDEO_STREAM);
        infoItem.setThumbnails(List.of(new Image(item.getVideoRenderer().getThumbnail().getThumbnails().get(2).getUrl(), -1, -1, Image.ResolutionLevel.UNKNOWN)));
        infoItem.setUploaderName(item.getVideoRenderer().getOwnerText().getRuns().get(0).getText());
        showPopupMenu(infoItem, view);
    }

    private void showPopupMenu(StreamInfoItem item, View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view, Gravity.END, 0, R.style.mPopupMenu);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
        popupMenu.show();
        // Every branch returns true, marking the click as handled, including item ids not listed.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.action_append_playlist:
                    if (AppUtils.isLoggedIn()) {
                        // Adding to a playlist and saving to watch later need a signed-in user;
                        // otherwise the pre-login screen opens.
                        PlaylistAppendDialog2.getInstance(AppUtils.getVideoId(item.getUrl())).show(getChildFragmentManager(), "PlaylistAppendDialog2");
                    } else {
                        NavigationHelper.openPreLoginFragment(getFM());
                    }
                    break;
                case R.id.action_play:
                    NavigationHelper.openVideoDetailFragment(
                            activity,
                            getFM(),
                            item.getServiceId(),
                            item.getUrl(),
                            item.getName(),
                            null,
                            false
                    );
                    break;
                case R.id.action_save_to_watch_later:
                    if (AppUtils.isLoggedIn()) {
                        // ParsingException comes from extracting the video id from the URL, before
                        // any request is sent; it shows the same toast as a failed request.
                        try {
                            saveToWatchLater(item);
                        } catch (ParsingException e) {
                            Toast.makeText(activity, R.string.error_to_add_watch_later, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        NavigationHelper.openPreLoginFragment(getFM());
                    }
                    break;
                case R.id.action_share:
                    SharedUtils.shareUrl(activity, item.getName() + "\n" + item.getUrl());
                    break;
            }
            return true;
        });
    }

    private void saveToWatchLater(final StreamInfoItem streamInfoItem) throws ParsingException {
        AddWatchLaterRequest request = new AddWatchLaterRequest();
        AddWatchLaterRequest.Action action = new AddWatchLaterRequest.Action();
        // The id is parsed back out of the URL built in onMoreOption, which is where
        // ParsingException can arise.
        action.addedVideoId = YoutubeStreamLinkHandlerFactory.getInstance().getId(streamInfoItem.getUrl());
        request.actions.add(action);
        // Held in compositeDisposable, not viewDisposables, so the request keeps running if the
        // view is destroyed and stops only in onDestroy.
        compositeDisposable.add(Retrofit2.restApi()
                .addVideoToWatchLater(request)
                .compose(Retrofit2.applySchedulers())
                .subscribe(resBody -> {
                    Toast.makeText(activity, R.string.watch_later_added, Toast.LENGTH_SHORT).show();
                }, e -> {
                    Toast.makeText(activity, R.string.error_to_add_watch_later, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void onDestroyView() {
        // Releases the ad and cancels the list load before the view goes; clear, unlike dispose,
        // leaves viewDisposables usable for the next view's load.
        AdMobConfig.destroyNativeAd(nativeAdView);
        viewDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any watch-later request still in flight.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
