package free.tube.premium.videoder.retrofit;

import free.tube.premium.videoder.models.request.account.AccountInfoRequest;
import free.tube.premium.videoder.models.request.account.AccountRequest;
import free.tube.premium.videoder.models.request.channel.ChannelInfoRequest;
import free.tube.premium.videoder.models.request.channel.SubscribeRequest;
import free.tube.premium.videoder.models.request.channel.UnsubscribeRequest;
import free.tube.premium.videoder.models.request.explore.ExploreRequest;
import free.tube.premium.videoder.models.request.history.WatchHistoryRequest;
import free.tube.premium.videoder.models.request.playlists.AddToPlaylistRequest;
import free.tube.premium.videoder.models.request.playlists.CreateNewPlaylistRequest;
import free.tube.premium.videoder.models.request.playlists.DeletePlaylistRequest;
import free.tube.premium.videoder.models.request.playlists.GetAddToPlaylistsRequest;
import free.tube.premium.videoder.models.request.playlists.PlaylistInfoRequest;
import free.tube.premium.videoder.models.request.playlists.PlaylistRequest;
import free.tube.premium.videoder.models.request.shorts.ReelItemWatchRequest;
import free.tube.premium.videoder.models.request.subscriptions.SubscriptionsRequest;
import free.tube.premium.videoder.models.request.watchlater.AddWatchLaterRequest;
import free.tube.premium.videoder.models.response.account.AccountResponse;
import free.tube.premium.videoder.models.response.account2.AccountInfoResponse;
import free.tube.premium.videoder.models.response.explore.ExploreResponse;
import free.tube.premium.videoder.models.response.playlists.addplaylist.AddToPlaylistResponse;
import free.tube.premium.videoder.models.response.playlists.createplaylist.CreateNewPlaylistResponse;
import free.tube.premium.videoder.models.response.playlists.getplaylist.PrivatePlaylistsResponse;
import free.tube.premium.videoder.models.response.subscriptions.SubscriptionsResponse;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * InnerTube endpoints, relative to https://www.youtube.com/youtubei/v1/. Retrofit2 adds the
 * client context to every body.
 */
public interface RestApi {

    @POST("account/account_menu?prettyPrint=false")
    Single<AccountResponse> getAccount(@Body AccountRequest request);

    @POST("browse?prettyPrint=false")
    Single<AccountInfoResponse> getAccountOverview(@Body AccountInfoRequest request);

    @POST("browse?prettyPrint=false")
    Single<ResponseBody> getChannelInfo(@Body ChannelInfoRequest request);

    @POST("subscription/subscribe?prettyPrint=false")
    Single<ResponseBody> subscribe(@Body SubscribeRequest request);

    @POST("subscription/unsubscribe?prettyPrint=false")
    Single<ResponseBody> unsubscribe(@Body UnsubscribeRequest request);

    @POST("browse?prettyPrint=false")
    Single<ExploreResponse> explore(@Body ExploreRequest request);

    @POST("browse/edit_playlist?prettyPrint=false")
    Single<ResponseBody> addVideoToWatchLater(@Body AddWatchLaterRequest request);

    @POST("feedback?prettyPrint=false")
    Single<ResponseBody> clearWatchHistory(@Body WatchHistoryRequest request);

    @POST("browse?prettyPrint=false")
    Single<ResponseBody> getPlaylistInfo(@Body PlaylistInfoRequest request);

    @POST("like/like?prettyPrint=false")
    Single<ResponseBody> savePlaylist(@Body PlaylistRequest request);

    @POST("like/removelike?prettyPrint=false")
    Single<ResponseBody> removePlaylist(@Body PlaylistRequest request);

    @POST("playlist/delete?prettyPrint=false")
    Single<ResponseBody> deleteOwnPlaylist(@Body DeletePlaylistRequest request);

    @POST("reel/reel_item_watch?prettyPrint=false")
    Single<ResponseBody> reelItemWatch(@Body ReelItemWatchRequest request);

    @POST("guide?prettyPrint=false")
    Single<SubscriptionsResponse> subscriptions(@Body SubscriptionsRequest request);

    @POST("playlist/get_add_to_playlist?prettyPrint=false")
    Single<PrivatePlaylistsResponse> getAddToPlaylists(@Body GetAddToPlaylistsRequest request);

    @POST("playlist/create?prettyPrint=false")
    Single<CreateNewPlaylistResponse> createNewPlaylist(@Body CreateNewPlaylistRequest request);

    @POST("browse/edit_playlist?prettyPrint=false")
    Single<AddToPlaylistResponse> addToPlaylist(@Body AddToPlaylistRequest request);
}
