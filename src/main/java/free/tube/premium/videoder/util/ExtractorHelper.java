/*
 * Wraps each extractor lookup for a service id and URL in a lazy RxJava Single or Maybe, so no
 * network work starts until a caller subscribes. No scheduler is applied here, so the subscribing
 * thread runs the fetch unless the caller adds one. Many lookups come in pairs: a first call
 * returns an Info object, and a getMore call takes the Page from an earlier result to fetch one
 * further page. Only stream info goes through checkCache, which consults the shared InfoCache
 * before the network and stores each fresh result back into it. The cause-chain helpers let
 * callers classify the errors these Singles emit, for example to tell an interruption apart from
 * other failures.
 */
package free.tube.premium.videoder.util;

import free.tube.premium.videoder.fragments.channel.channels.SubChannelInfo;
import free.tube.premium.videoder.fragments.channel.live.ChannelLiveInfo;
import free.tube.premium.videoder.fragments.channel.playlists.ChannelPlaylistInfo;
import free.tube.premium.videoder.fragments.channel.shorts.ChannelShortInfo;
import free.tube.premium.videoder.fragments.channel.videos.ChannelVideoInfo;
import free.tube.premium.videoder.fragments.discover.gaming.GamingInfo;
import free.tube.premium.videoder.fragments.discover.music.MusicInfo;
import free.tube.premium.videoder.fragments.discover.news.NewsInfo;
import free.tube.premium.videoder.fragments.discover.sports.SportsInfo;
import free.tube.premium.videoder.fragments.home.HomeInfo;
import free.tube.premium.videoder.fragments.library.history.HistoryInfo;
import free.tube.premium.videoder.fragments.library.playlists.LibraryPlaylistInfo;
import free.tube.premium.videoder.fragments.library.watchlater.WatchLaterInfo;
import free.tube.premium.videoder.fragments.list.playlist.PrivatePlaylistInfo;
import free.tube.premium.videoder.fragments.subscription.SubscriptionInfo;
import free.tube.premium.videoder.fragments.subscription.feeds.FeedsInfo;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.InterruptedIOException;
import java.util.List;

import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.channel.ChannelInfo;
import org.schabi.newpipe.extractor.comments.CommentsInfo;
import org.schabi.newpipe.extractor.kiosk.KioskInfo;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.stream.StreamInfo;

/**
 * All extractions job are handled here in {@link Single}s.
 */
public final class ExtractorHelper {
    /**
     * Instance obtained from InfoCache.getInstance(). checkCache writes to it and removes from it,
     * and loadFromCache reads it, always keyed by service id, URL and info type together.
     */
    private static final InfoCache cache = InfoCache.getInstance();

    /**
     * Private because every member is static, so the class is never instantiated.
     */
    private ExtractorHelper() {

    }

    /**
     * Builds the Single that serves a cached Info or else loads it. The doOnSuccess wrapper stores
     * every successful network result under the same key, so a later call without forceLoad is
     * answered from the cache. A network failure reaches the subscriber as the Single's error, and
     * nothing is stored in that case.
     */
    private static  <I extends Info> Single<I> checkCache(final boolean forceLoad,
                                                          final int serviceId,
                                                          final String url,
                                                          final InfoItem.InfoType infoType,
                                                          final Single<I> loadFromNetwork) {
        final Single<I> networkSource = loadFromNetwork.doOnSuccess(info ->
                cache.putInfo(serviceId, url, info, infoType));

        if (forceLoad) {
            // The removal runs immediately, while the Single is being built, not at subscription.
            // The entry is therefore gone even if the caller never subscribes, and the network
            // result replaces it once the fetch succeeds.
            cache.removeInfo(serviceId, url, infoType);
            return networkSource;
        }

        // Maybe.concat subscribes to the network source only if the cache Maybe completes empty.
        // On a hit, the cached info is emitted and the loadFromNetwork callable never runs. On a
        // miss, the network Maybe emits its value or its error, so firstElement always has
        // something to pass to toSingle.
        return Maybe.concat(loadFromCache(serviceId, url, infoType), networkSource.toMaybe())
                .firstElement().toSingle();
    }

    public static <I extends Info> Maybe<I> loadFromCache(final int serviceId,
                                                          final String url,
                                                          final InfoItem.InfoType infoType) {
        return Maybe.defer(() -> {
            final I info = (I) cache.getFromKey(serviceId, url, infoType);
            // A null from the cache means a miss. It becomes an empty Maybe, since a Maybe cannot
            // emit null.
            if (info != null) {
                return Maybe.just(info);
            } else {
                return Maybe.empty();
            }
        });
    }

    /**
     * Checks if any throwable in {@code throwable} causes has any assignable cause throwable from
     * the array {@code causesToCheck}.<br/>
     *
     * @return true if any throwable from {@code throwable} causes matches any from
     * {@code causesToCheck}
     */
    public static boolean hasAssignableCauseThrowable(final Throwable throwable,
                                                      final Class<?>... causesToCheck) {
        // The throwable itself is tested first, because the loop below only looks at its causes.
        final Class<? extends Throwable> causeClass = throwable.getClass();
        for (final Class<?> causeToCheck : causesToCheck) {
            // isAssignableFrom also matches subclasses, so checking IOException.class accepts an
            // InterruptedIOException.
            if (causeToCheck.isAssignableFrom(causeClass)) {
                return true;
            }
        }

        Throwable current = throwable;
        Throwable cause;
        // The walk stops when there is no further cause, or when a throwable names itself as its
        // cause, which keeps a self-referencing chain from spinning forever. Example: a
        // RuntimeException wrapping an IOException, checked against IOException.class, fails at
        // the top and matches on the first step down.
        while ((cause = current.getCause()) != null && current != cause) {
            final Class<? extends Throwable> throwableClass = cause.getClass();
            for (final Class<?> causeToCheck : causesToCheck) {
                if (causeToCheck.isAssignableFrom(throwableClass)) {
                    return true;
                }
            }
            current = cause;
        }

        return false;
    }

    /**
     * Checks if any throwable in {@code throwable} causes matches exactly
     * (<code>==</code>) any throwable from the array {@code causesToCheck}.<br/>
     *
     * @return true if any throwable from {@code throwable} causes matches exactly any from
     * {@code causesToCheck}
     */
    public static boolean hasExactCauseThrowable(final Throwable throwable,
                                                 final Class<?>... causesToCheck) {
        // Class doesn't override equals(), so .equals() and == are equivalent here
        final Class<?> throwableClass = throwable.getClass();
        // Only the exact runtime class counts here, so a subclass of a listed class does not
        // match, unlike in hasAssignableCauseThrowable.
        for (final Class<?> causeToCheck : causesToCheck) {
            if (throwableClass.equals(causeToCheck)) {
                return true;
            }
        }

        Throwable current = throwable;
        Throwable cause;
        // Same walk and same stop rule as in hasAssignableCauseThrowable, with exact class
        // equality in place of assignability.
        while ((cause = current.getCause()) != null && current != cause) {
            for (final Class<?> causeToCheck : causesToCheck) {
                if (cause.getClass().equals(causeToCheck)) {
                    return true;
                }
            }
            current = cause;
        }

        return false;
    }

    /**
     * Check if {@code throwable} causes contains
     * {@link InterruptedIOException} or {@link InterruptedException}
     */
    public static boolean isInterruptedCaused(final Throwable throwable) {
        // Because the match is exact, subclasses are excluded. A java.net.SocketTimeoutException,
        // which extends InterruptedIOException, anywhere in the chain does not make this return
        // true.
        return hasExactCauseThrowable(throwable,
                InterruptedIOException.class, InterruptedException.class);
    }

    public static boolean isCached(final int serviceId,
                                   final String url,
                                   final InfoItem.InfoType infoType) {
        // blockingGet returns null when the Maybe is empty, which maps a miss to false. The
        // deferred lookup runs synchronously on the calling thread during subscription.
        return loadFromCache(serviceId, url, infoType).blockingGet() != null;
    }

    ///////////////////////////////////////////////////////////////////////
    // Search
    ///////////////////////////////////////////////////////////////////////

    public static Single<SearchInfo> searchFor(final int serviceId, final String searchString,
            final List<String> contentFilter, final String sortFilter) {
        // The query handler is built inside the callable. Both the service lookup and any
        // exception from building the query therefore happen at subscription, and they reach the
        // subscriber as an error instead of being thrown to the caller of searchFor.
        return Single.fromCallable(
                () -> SearchInfo.getInfo(NewPipe.getService(serviceId),
                        NewPipe.getService(serviceId)
                                .getSearchQHFactory()
                                .fromQuery(searchString, contentFilter, sortFilter)));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreSearchItems(final int serviceId, final String searchString,
                       final List<String> contentFilter,
                       final String sortFilter, final Page nextPage) {
        // Rebuilds the query handler from the search string and filters. For this reason the
        // caller passes the original query and filters together with the Page taken from the
        // earlier search result.
        return Single.fromCallable(
                () -> SearchInfo.getMoreItems(NewPipe.getService(serviceId),
                        NewPipe.getService(serviceId)
                                .getSearchQHFactory()
                                .fromQuery(searchString, contentFilter, sortFilter),
                        nextPage));
    }

    public static Single<List<String>> suggestionsFor(final int serviceId, final String query) {
        // Lazy like the rest. The list comes straight from the service's suggestion extractor,
        // with no cache in between.
        return Single.fromCallable(() -> NewPipe.getService(serviceId)
                .getSuggestionExtractor()
                .suggestionList(query));
    }

    ///////////////////////////////////////////////////////////////////////
    // Vidéo
    ///////////////////////////////////////////////////////////////////////

    public static Single<StreamInfo> getStreamInfo(final int serviceId,
                                                   final String url,
                                                   boolean forceLoad) {
        // The only lookup in this class that goes through checkCache, with STREAM as the info-type
        // part of the key. With forceLoad true, any cached entry is cleared and the network is
        // used.
        return checkCache(forceLoad, serviceId, url, InfoItem.InfoType.STREAM,
                Single.fromCallable(() -> StreamInfo.getInfo(NewPipe.getService(serviceId), url)));
    }

    ///////////////////////////////////////////////////////////////////////
    // Channel
    ///////////////////////////////////////////////////////////////////////

    public static Single<ChannelInfo> getChannelInfo(final int serviceId,
                                                     final String url,
                                                     boolean forceLoad) {
        // This path fetches on every subscription. No cache lookup or store happens for channel
        // info, whatever forceLoad is.
        return Single.fromCallable(() -> ChannelInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ChannelVideoInfo> getChannelVideoInfo(final int serviceId,
                                                               final String url) {
        return Single.fromCallable(
                () -> ChannelVideoInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreVideoItems(final int serviceId,
                 final String url,
                 final Page nextPage) {
        // nextPage is the Page from a previous result for the same channel URL. Each call fetches
        // exactly one further page, and the caller keeps track of the next one.
        return Single.fromCallable(() -> ChannelVideoInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    ///////////////////////////////////////////////////////////////////////
    // Playlist
    ///////////////////////////////////////////////////////////////////////

    public static Single<PlaylistInfo> getPlaylistInfo(final int serviceId,
                                                       final String url,
                                                       boolean forceLoad) {
        // Like channel info, this reaches the network on every subscription and never touches
        // InfoCache.
        return Single.fromCallable(() -> PlaylistInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMorePlaylistItems(final int serviceId, final String url, final Page nextPage) {
        // Pages through the same playlist URL as getPlaylistInfo, one Page per call.
        return Single.fromCallable(
                () -> PlaylistInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }



    ///////////////////////////////////////////////////////////////////////
    // Private Playlist
    ///////////////////////////////////////////////////////////////////////

    public static Single<PrivatePlaylistInfo> getPrivatePlaylistInfo(final int serviceId,
                                                                          final String url,
                                                                          boolean forceLoad) {
        // Uses PrivatePlaylistInfo instead of PlaylistInfo, so its results and pages come from
        // that type's own getInfo and getMoreItems.
        return Single.fromCallable(() -> PrivatePlaylistInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMorePrivatePlaylistItems(final int serviceId, final String url, final Page nextPage) {
        return Single.fromCallable(
                () -> PrivatePlaylistInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    ///////////////////////////////////////////////////////////////////////
    // Tendance
    ///////////////////////////////////////////////////////////////////////

    public static Single<KioskInfo> getKioskInfo(final int serviceId,
                                                 final String url,
                                                 boolean forceLoad) {
        return Single.fromCallable(() -> KioskInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreKioskItems(final int serviceId,
                    final String url,
                    final Page nextPage) {
        // Continues the kiosk list for the same URL from the Page of an earlier result.
        return Single.fromCallable(() -> KioskInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }


    ///////////////////////////////////////////////////////////////////////
    // Home, Subscription, Feeds, Channels, Short Videos, Live Streams, Playlists, Music
    ///////////////////////////////////////////////////////////////////////

    public static Single<HomeInfo> getHomeInfo(final int serviceId,
                                               final String url,
                                               String token) {
        // The token is handed to HomeInfo.getInfo unchanged. The follow-up getMoreHomeItems takes
        // only the URL and the Page, not the token.
        return Single.fromCallable(() -> HomeInfo.getInfo(NewPipe.getService(serviceId), url, token));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreHomeItems(final int serviceId,
                    final String url,
                    final Page nextPage) {
        return Single.fromCallable(() -> HomeInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<SubscriptionInfo> getSubscriptionInfo(final int serviceId,
                                                               final String url) {
        // Subscription, feeds, live, channel playlists, sub-channels, shorts and history below all
        // follow the same pattern: a lazy first load from a URL, then getMore calls with a Page.
        return Single.fromCallable(
                () -> SubscriptionInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreSubscriptionItems(final int serviceId,
                             final String url,
                             final Page nextPage) {
        return Single.fromCallable(
                () -> SubscriptionInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<FeedsInfo> getFeedsInfo(final int serviceId,
                                                 final String url) {
        return Single.fromCallable(() -> FeedsInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreFeedsItems(final int serviceId,
                      final String url,
                      final Page nextPage) {
        return Single.fromCallable(
                () -> FeedsInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<ChannelLiveInfo> getChannelLiveInfo(final int serviceId,
                                                             final String url) {
        return Single.fromCallable(
                () -> ChannelLiveInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreLiveItems(final int serviceId,
                      final String url,
                      final Page nextPage) {
        return Single.fromCallable(
                () -> ChannelLiveInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<ChannelPlaylistInfo> getChannelPlaylistsInfo(final int serviceId,
                                                                     final String url) {
        return Single.fromCallable(
                () -> ChannelPlaylistInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMorePlaylistsItems(final int serviceId,
                      final String url,
                      final Page nextPage) {
        return Single.fromCallable(
                () -> ChannelPlaylistInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<SubChannelInfo> getSubChannelInfo(final int serviceId,
                                                           final String url) {
        return Single.fromCallable(
                () -> SubChannelInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreSubChannelItems(final int serviceId,
                          final String url,
                          final Page nextPage) {
        return Single.fromCallable(
                () -> SubChannelInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<ChannelShortInfo> getChannelShortInfo(final int serviceId,
                                                               final String url) {
        return Single.fromCallable(
                () -> ChannelShortInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage> getMoreShortItems(final int serviceId,
                                                                        final String url,
                                                                        final Page nextPage) {
        return Single.fromCallable(
                () -> ChannelShortInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    /**
     * The history list is fetched like any other list, through HistoryInfo, on each subscription.
     */
    public static Single<HistoryInfo> getWatchHistoryInfo(final int serviceId,
                                                          final String url) {
        return Single.fromCallable(
                () -> HistoryInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage> getMoreWatchHistoryItems(final int serviceId,
                                                                              final String url,
                                                                              final Page nextPage) {
        return Single.fromCallable(
                () -> HistoryInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<WatchLaterInfo> getWatchLaterInfo(final int serviceId,
                                                               final String url,
                                                               boolean forceLoad) {
        // Fetched directly on each subscription; nothing here reads or writes InfoCache for
        // watch-later data.
        return Single.fromCallable(() -> WatchLaterInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreWatchLaterItems(final int serviceId,
                          final String url,
                          final Page nextPage) {
        return Single.fromCallable(() -> WatchLaterInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<LibraryPlaylistInfo> getLibraryPlaylistInfo(final int serviceId,
                                                           final String url,
                                                           boolean forceLoad) {
        // Same uncached pattern for library playlists, paged by getMoreLibraryPlaylistItems.
        return Single.fromCallable(() -> LibraryPlaylistInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreLibraryPlaylistItems(final int serviceId,
                          final String url,
                          final Page nextPage) {
        return Single.fromCallable(
                () -> LibraryPlaylistInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<MusicInfo> getMusicInfo(final int serviceId, final String url, String token) {
        // Music, news, sports and gaming each pass their token through on the first load only,
        // like getHomeInfo, and page afterwards with the URL and a Page.
        return Single.fromCallable(
                () -> MusicInfo.getInfo(NewPipe.getService(serviceId), url, token));
    }
    public static Single<ListExtractor.InfoItemsPage>
    getMusicMoreItems(final int serviceId, final String url, final Page nextPage) {
        return Single.fromCallable(() -> MusicInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<NewsInfo> getNewsInfo(final int serviceId, final String url, String token) {
        return Single.fromCallable(
                () -> NewsInfo.getInfo(NewPipe.getService(serviceId), url, token));
    }
    public static Single<ListExtractor.InfoItemsPage>
    getNewsMoreItems(final int serviceId, final String url, final Page nextPage) {
        return Single.fromCallable(() -> NewsInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<SportsInfo> getSportsInfo(final int serviceId, final String url, String token) {
        return Single.fromCallable(
                () -> SportsInfo.getInfo(NewPipe.getService(serviceId), url, token));
    }
    public static Single<ListExtractor.InfoItemsPage>
    getSportsMoreItems(final int serviceId, final String url, final Page nextPage) {
        return Single.fromCallable(() -> SportsInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    public static Single<GamingInfo> getGamingInfo(final int serviceId, final String url, String token) {
        return Single.fromCallable(
                () -> GamingInfo.getInfo(NewPipe.getService(serviceId), url, token));
    }
    public static Single<ListExtractor.InfoItemsPage>
    getGamingMoreItems(final int serviceId, final String url, final Page nextPage) {
        return Single.fromCallable(() -> GamingInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPage));
    }

    ///////////////////////////////////////////////////////////////////////
    // Comments
    ///////////////////////////////////////////////////////////////////////

    public static Single<CommentsInfo> getCommentsInfo(final int serviceId, final String url,
                                                       final boolean forceLoad) {
        // Comments are fetched fresh on each subscription and are not cached here.
        return Single.fromCallable(
                () -> CommentsInfo.getInfo(NewPipe.getService(serviceId), url));
    }

    public static Single<ListExtractor.InfoItemsPage>
    getMoreCommentItems(final int serviceId,
                    final CommentsInfo info,
                    final Page nextPage) {
        // Unlike the other getMore calls, this takes the whole CommentsInfo from the first load
        // rather than a URL. The caller must keep that object alive to page further.
        return Single.fromCallable(
                () -> CommentsInfo.getMoreItems(NewPipe.getService(serviceId), info, nextPage));
    }
}
