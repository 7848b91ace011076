/*
 * Central static routes for moving around the app: building player intents, starting the player
 * service in popup, background or main mode, swapping fragments in the main and player containers,
 * and launching activities or outside apps. A play queue never travels inside an intent; it is
 * stored in SerializedCache and only the returned key is added as an extra. Fragment screens go
 * through defaultTransaction so they share the same fade animations. Most screens are pushed on
 * the back stack, some under named tags that other methods pop back to. PlayerHolder is read to
 * choose where enqueued items go and whether a newly opened stream should autoplay.
 */
package free.tube.premium.videoder.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.activities.AboutActivity;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.download.ui.DownloadActivity;
import free.tube.premium.videoder.fragments.account.AccountFragment;
import free.tube.premium.videoder.fragments.channel.ChannelPagerFragment;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.fragments.discover.DiscoverFragment;
import free.tube.premium.videoder.fragments.home.HomepageFragment;
import free.tube.premium.videoder.fragments.library.history.WatchHistoryFragment;
import free.tube.premium.videoder.fragments.library.playlists.LibraryPlaylistsFragment;
import free.tube.premium.videoder.fragments.library.watchlater.WatchLaterFragment;
import free.tube.premium.videoder.fragments.list.playlist.PlaylistFragment;
import free.tube.premium.videoder.fragments.list.playlist.PrivatePlaylistFragment;
import free.tube.premium.videoder.fragments.list.search.SearchFragment;
import free.tube.premium.videoder.fragments.login.LoginFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.fragments.login.SwitchAccountFragment;
import free.tube.premium.videoder.fragments.notifications.NotificationFragment;
import free.tube.premium.videoder.fragments.shorts.ShortsFragment;
import free.tube.premium.videoder.fragments.subscription.AllSubscriptionsFragment;
import free.tube.premium.videoder.fragments.subscription.feeds.FeedsFragment;
import free.tube.premium.videoder.player.PlayerService;
import free.tube.premium.videoder.player.PlayerType;
import free.tube.premium.videoder.player.helper.PlayerHolder;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.player.playqueue.PlayQueueItem;
import free.tube.premium.videoder.settings.SettingsActivity;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.StreamingService.LinkType;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class NavigationHelper {
    /**
     * Back-stack entry names: MAIN marks the homepage entry that gotoHomepageFragment pops back
     * to, SEARCH marks the search screen that hasSearchFragmentInBackstack pops back to, and
     * SHORTS marks the shorts screen.
     */
    public static final String MAIN_FRAGMENT_TAG = "main_fragment_tag";
    public static final String SEARCH_FRAGMENT_TAG = "search_fragment_tag";
    public static final String SHORTS_FRAGMENT_TAG = "shorts_fragment_tag";

    /**
     * Intent extra name for the autoplay flag that getIntentByLink sets on stream links.
     */
    public static final String AUTO_PLAY = "auto_play";

    /**
     * Builds an intent for targetClazz that defaults to the main player type. Callers that need
     * another player put player_type again, and the later put replaces this one. setPackage keeps
     * the intent inside this app.
     */
    public static <T> Intent getPlayerIntent(final Context context,
                                             final Class<T> targetClazz,
                                             final PlayQueue playQueue,
                                             final boolean resumePlayback) {
        final Intent intent = new Intent(context, targetClazz);
        intent.setPackage(context.getPackageName());

        if (playQueue != null) {
            // Only the cache key travels in the intent. If put returns null, no key extra is added
            // and the intent carries no queue.
            final String cacheKey = SerializedCache.getInstance().put(playQueue, PlayQueue.class);
            if (cacheKey != null) {
                intent.putExtra("play_queue_key", cacheKey);
            }
        }
        intent.putExtra("player_type", PlayerType.MAIN.valueForIntent());
        intent.putExtra("resume_playback", resumePlayback);

        return intent;
    }

    /**
     * Base intent plus the playWhenReady flag under play_when_ready.
     */
    public static <T> Intent getPlayerIntent(final Context context,
                                             final Class<T> targetClazz,
                                             final PlayQueue playQueue,
                                             final boolean resumePlayback,
                                             final boolean playWhenReady) {
        return getPlayerIntent(context, targetClazz, playQueue, resumePlayback)
                .putExtra("play_when_ready", playWhenReady);
    }

    /**
     * Enqueue intents never resume playback and carry enqueue=true. The enqueue-next variant below
     * carries enqueue_next=true instead.
     */
    public static <T> Intent getPlayerEnqueueIntent(final Context context,
                                                    final Class<T> targetClazz,
                                                    final PlayQueue playQueue) {
        return getPlayerIntent(context, targetClazz, playQueue, false)
                .putExtra("enqueue", true);
    }

    public static <T> Intent getPlayerEnqueueNextIntent(final Context context,
                                                        final Class<T> targetClazz,
                                                        final PlayQueue playQueue) {
        return getPlayerIntent(context, targetClazz, playQueue, false)
                .putExtra("enqueue_next", true);
    }

    /**
     * Sends main-player playback through MainActivity via openVideoDetail, using the queue's
     * current item for service, url and title. When the queue has no current item, nothing
     * happens.
     */
    public static void playOnMainPlayer(final Context context, final PlayQueue queue,
                                        final boolean switchingPlayers) {
        final PlayQueueItem item = queue.getItem();
        if (item != null) {
            openVideoDetail(context, item.getServiceId(), item.getUrl(), item.getTitle(), queue,
                    switchingPlayers);
        }
    }

    /**
     * isPopupEnabled shows the overlay permission dialog when drawing over other apps isn't
     * allowed, so in that case this returns without starting anything.
     * ContextCompat.startForegroundService does a foreground start on API 26 and up and a plain
     * startService below that.
     */
    public static void playOnPopupPlayer(final Context context, final PlayQueue queue,
                                         final boolean resumePlayback) {
        if (!PermissionHelper.isPopupEnabled(context)) {
            return;
        }

        final Intent intent = getPlayerIntent(context, PlayerService.class, queue, resumePlayback);
        // Overwrites the MAIN type set by getPlayerIntent.
        intent.putExtra("player_type", PlayerType.POPUP.valueForIntent());
        ContextCompat.startForegroundService(context, intent);
    }

    public static void playOnBackgroundPlayer(final Context context, final PlayQueue queue,
                                              final boolean resumePlayback) {
        final Intent intent = getPlayerIntent(context, PlayerService.class, queue, resumePlayback);
        intent.putExtra("player_type", PlayerType.AUDIO.valueForIntent());
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Adds the queue to a player of the given type. A popup target is dropped, after the
     * permission dialog, when overlay drawing is not allowed.
     */
    public static void enqueueOnPlayer(final Context context, final PlayQueue queue,
                                       final PlayerType playerType) {
        if (playerType == PlayerType.POPUP && !PermissionHelper.isPopupEnabled(context)) {
            return;
        }

        final Intent intent = getPlayerEnqueueIntent(context, PlayerService.class, queue);
        intent.putExtra("player_type", playerType.valueForIntent());
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Enqueues on whatever player PlayerHolder reports; for example, a running popup receives the
     * items in the popup.
     */
    public static void enqueueOnPlayer(final Context context, final PlayQueue queue) {
        PlayerType playerType = PlayerHolder.getInstance().getType();
        // fall back to the background player when no player is running
        if (playerType == null) {
            playerType = PlayerType.AUDIO;
        }

        enqueueOnPlayer(context, queue, playerType);
    }

    /**
     * Picks the player the same way as enqueueOnPlayer, but sends enqueue_next instead of enqueue
     * and makes no overlay check.
     */
    public static void enqueueNextOnPlayer(final Context context, final PlayQueue queue) {
        PlayerType playerType = PlayerHolder.getInstance().getType();
        // fall back to the background player when no player is running
        if (playerType == null) {
            playerType = PlayerType.AUDIO;
        }

        final Intent intent = getPlayerEnqueueNextIntent(context, PlayerService.class, queue);
        intent.putExtra("player_type", playerType.valueForIntent());
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Begins a transaction whose enter, exit, pop-enter and pop-exit animations are all the same
     * fade pair, so forward and back navigation look alike.
     */
    private static FragmentTransaction defaultTransaction(final FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.custom_fade_in, R.animator.custom_fade_out, R.animator.custom_fade_in,
                        R.animator.custom_fade_out);
    }

    /**
     * Pops every entry above the homepage's MAIN_FRAGMENT_TAG entry. When that pop returns false,
     * for example when no such entry exists, a fresh homepage is opened instead.
     */
    public static void gotoHomepageFragment(final FragmentManager fragmentManager) {
        if (!fragmentManager.popBackStackImmediate(MAIN_FRAGMENT_TAG, 0)) {
            openHomepageFragment(fragmentManager);
        }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the homepage becomes the only
     * screen. It is then added under MAIN_FRAGMENT_TAG so gotoHomepageFragment can find it later.
     * A null manager makes this a no-op.
     */
    public static void openHomepageFragment(final FragmentManager fragmentManager) {
        if(fragmentManager != null) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            final HomepageFragment homepageFragment = HomepageFragment.getInstance();
            homepageFragment.useAsFrontPage(true);
            defaultTransaction(fragmentManager)
                    .replace(R.id.fragment_holder, homepageFragment)
                    .addToBackStack(MAIN_FRAGMENT_TAG)
                    .commit();
        }
    }

    /**
     * Returns the result of popping back to the SEARCH_FRAGMENT_TAG entry, so a true result has
     * also removed every entry above it.
     */
    public static boolean hasSearchFragmentInBackstack(final FragmentManager fm) {
        return fm.popBackStackImmediate(SEARCH_FRAGMENT_TAG, 0);
    }

    /**
     * Each call adds a new entry under the same tag. Popping by that name searches from the top of
     * the stack, so it reaches the most recent search.
     */
    public static void openSearchFragment(final FragmentManager fragmentManager,
                                          final int serviceId,
                                          final String searchString) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, SearchFragment.getInstance(serviceId, searchString))
                .addToBackStack(SEARCH_FRAGMENT_TAG)
                .commit();
    }

    /**
     * Lets the same setup code run on either a reused visible player fragment or a newly committed
     * one.
     */
    private interface RunnableWithVideoDetailFragment {
        void run(@NonNull VideoDetailFragment fragment);
    }

    /**
     * Opens a stream in the player container. It reuses the visible VideoDetailFragment when there
     * is one and replaces the container's fragment otherwise.
     */
    public static void openVideoDetailFragment(final Context context,
                                               final FragmentManager fragmentManager,
                                               final int serviceId,
                                               final String url,
                                               final String title,
                                               final PlayQueue playQueue,
                                               final boolean switchingPlayers) {
        // Assigned exactly once on each branch, so it is effectively final and can be captured by
        // the lambda below. Examples: with no player running it is true; with a popup running and
        // not switching it is false; with the main player running it is true; when switching, it
        // copies whether playback is going on now.
        boolean autoPlay;
        @Nullable final PlayerType playerType = PlayerHolder.getInstance().getType();
        if (playerType == null) {
            autoPlay = true;
        } else if (switchingPlayers) {
            // don't switch the playback state if switching players
            autoPlay = PlayerHolder.getInstance().isPlaying();
        } else {
            autoPlay = playerType == PlayerType.MAIN;
        }
        final RunnableWithVideoDetailFragment onVideoDetailFragment =
                    fragment -> {
                        // requireActivity needs the fragment to be attached. That holds for a
                        // visible fragment, and on the other path it holds because this runs only
                        // after commit.
                        expandMainPlayer(fragment.requireActivity());
                        fragment.setAutoPlay(autoPlay);
                        // When switching players, the fragment takes over the current playback
                        // instead of loading url, so serviceId, url, title and playQueue play no
                        // part on this branch.
                        if (switchingPlayers) {
                            fragment.openMainPlayer();
                        } else {
                            fragment.selectAndLoadVideo(serviceId, url, title, playQueue);
                        }
                        fragment.scrollToTop();
                    };
        final Fragment playerFragment = fragmentManager.findFragmentById(R.id.fragment_player_holder);
        // Reuse happens only when the fragment is visible; any other case replaces the holder's
        // content below.
        if (playerFragment instanceof VideoDetailFragment && playerFragment.isVisible()) {
            onVideoDetailFragment.run((VideoDetailFragment) playerFragment);
            return;
        }

        final VideoDetailFragment instance = VideoDetailFragment
                .getInstance(serviceId, url, title, playQueue);
        // Set on the instance before the transaction commits, and again in the shared callback
        // after commit.
        instance.setAutoPlay(autoPlay);
        // runOnCommit defers the shared setup until the transaction has been applied. The player
        // container gets no back-stack entry.
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_player_holder, instance)
                .runOnCommit(() -> onVideoDetailFragment.run(instance))
                .commit();
    }

    /**
     * setPackage limits both broadcasts to this app's package, so only receivers inside the app
     * get them.
     */
    public static void expandMainPlayer(final Context context) {
        context.sendBroadcast(new Intent("com.tube.playtube.VideoDetailFragment.ACTION_SHOW_MAIN_PLAYER")
                .setPackage(context.getPackageName()));
    }

    public static void sendPlayerStartedEvent(final Context context) {
        context.sendBroadcast(new Intent("com.tube.playtube.VideoDetailFragment.ACTION_PLAYER_STARTED")
                .setPackage(context.getPackageName()));
    }

    /**
     * Puts a collapsed player fragment in the player container with no back-stack entry.
     * commitAllowingStateLoss lets this run even after the activity's state is saved, at the cost
     * of the change being lost if that state is restored. The started event is sent once the
     * commit has attached the fragment.
     */
    public static void showMiniPlayer(@NonNull final FragmentManager fragmentManager) {
        final VideoDetailFragment instance =
                VideoDetailFragment.getInstanceInCollapsedState();
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_player_holder, instance)
                .runOnCommit(() ->
                        sendPlayerStartedEvent(instance.requireActivity()))
                .commitAllowingStateLoss();
    }

    /**
     * A null name is passed on as an empty string, so the fragment never gets null. The entry is
     * pushed on the back stack without a name.
     */
    public static void openChannelFragment(final FragmentManager fragmentManager,
                                           final int serviceId,
                                           final String url,
                                           final String name) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, ChannelPagerFragment.getInstance(serviceId, url,
                        name != null ? name : ""))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Same null-name handling and unnamed back-stack push as the channel screen.
     */
    public static void openPlaylistFragment(final FragmentManager fragmentManager,
                                            final int serviceId,
                                            final String url,
                                            final String name) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, PlaylistFragment.getInstance(serviceId, url,
                        name != null ? name : ""))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Goes through MainActivity instead of a fragment manager, so it can be called from any
     * Context. FLAG_ACTIVITY_NEW_TASK is required when that context is not an Activity. setFlags
     * replaces any flags already on the intent.
     */
    public static void openVideoDetail(final Context context,
                                       final int serviceId,
                                       final String url,
                                       final String title,
                                       final PlayQueue playQueue,
                                       final boolean switchingPlayers) {
        final Intent mainIntent = getOpenIntent(context, url, serviceId, LinkType.STREAM)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("key_title", title)
                .putExtra("switching_players", switchingPlayers);

        // Same cache-key handoff as getPlayerIntent: only the key is sent, under play_queue_key.
        if (playQueue != null) {
            final String cacheKey = SerializedCache.getInstance().put(playQueue, PlayQueue.class);
            if (cacheKey != null) {
                mainIntent.putExtra("play_queue_key", cacheKey);
            }
        }

        context.startActivity(mainIntent);
    }

    /**
     * The discover, subscriptions and feeds screens below each push a new fragment as an unnamed
     * back-stack entry.
     */
    public static void openDiscoverFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, DiscoverFragment.getInstance())
                .addToBackStack(null)
                .commit();
    }

    public static void openSubscriptionsFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, AllSubscriptionsFragment.getInstance())
                .addToBackStack(null)
                .commit();
    }

    public static void openFeedsFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, FeedsFragment.getInstance())
                .addToBackStack(null)
                .commit();
    }

    public static void openSettings(final Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    /**
     * checkStoragePermissions requests missing permissions and returns false, so nothing opens on
     * that call. The screen opens only on a later call, once access is granted.
     */
    public static void openDownloads(final Activity activity) {
        if (PermissionHelper.checkStoragePermissions(activity,
                PermissionHelper.DOWNLOADS_REQUEST_CODE)) {
            activity.startActivity(new Intent(activity, DownloadActivity.class));
        }
    }

    /**
     * Same as above, but also puts home under the HOME_FEED extra, keyed by the enum constant's
     * name.
     */
    public static void openDownloads(final Activity activity, final boolean home) {
        if (PermissionHelper.checkStoragePermissions(activity,
                PermissionHelper.DOWNLOADS_REQUEST_CODE)) {
            Intent intent = new Intent(activity, DownloadActivity.class);
            intent.putExtra(DownloadActivity.Extra.HOME_FEED.name(), home);
            activity.startActivity(intent);
        }
    }

    public static void openAbout(final Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    /**
     * Intent to bring MainActivity forward from outside an activity. It has NEW_TASK set but
     * carries no extras.
     */
    public static Intent getPopupPlayerActivityIntent(final Context context) {
        return getServicePlayerActivityIntent(context, MainActivity.class);
    }

    private static Intent getServicePlayerActivityIntent(final Context context, final Class clazz) {
        final Intent intent = new Intent(context, clazz);
        intent.setPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
    /**
     * Common base for intents to MainActivity, holding the service id, url and link type. LinkType
     * is an enum, so it travels as a Serializable extra.
     */
    private static Intent getOpenIntent(final Context context,
                                        final String url,
                                        final int serviceId,
                                        final LinkType linkType) {
        final Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.putExtra("key_service_id", serviceId);
        mIntent.putExtra("key_url", url);
        mIntent.putExtra("key_link_type", linkType);
        return mIntent;
    }

    /**
     * Also passes the whole StreamInfoItem as an extra, next to its name as the title.
     */
    public static Intent getStreamIntent(final Context context, final StreamInfoItem info) {
        return getOpenIntent(context, info.getUrl(), info.getServiceId(), LinkType.STREAM)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("key_title", info.getName())
                .putExtra("key_stream_info", info);
    }

    public static Intent getStreamIntent(final Context context,
                                         final int serviceId,
                                         final String url,
                                         final String title) {
        return getOpenIntent(context, url, serviceId, LinkType.STREAM)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("key_title", title);
    }

    /**
     * Finds the service for url through NewPipe, then defers to the overload below. Either step
     * can throw ExtractionException.
     */
    public static Intent getIntentByLink(final Context context, final String url)
            throws ExtractionException {
        return getIntentByLink(context, NewPipe.getServiceByUrl(url), url);
    }

    /**
     * Get the intent for the given url and service.
     *
     * @throws ExtractionException if the service didn't accept the url
     */
    public static Intent getIntentByLink(final Context context,
                                         final StreamingService service,
                                         final String url) throws ExtractionException {
        final LinkType linkType = service.getLinkTypeByUrl(url);

        // A url the service can't classify is rejected instead of being sent to MainActivity with
        // a NONE link type.
        if (linkType == LinkType.NONE) {
            throw new ExtractionException("Url not known to service. service=" + service + " url="
                    + url);
        }

        final Intent mIntent = getOpenIntent(context, url, service.getServiceId(), linkType);
        // Only stream links get AUTO_PLAY. Its value is the user's autoplay-through-intent
        // preference, which is false when never set.
        if (linkType == LinkType.STREAM) {
            mIntent.putExtra(AUTO_PLAY, PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                    context.getString(R.string.autoplay_through_intent_key), false));
        }
        return mIntent;
    }

    public static Intent getChannelIntent(final Context context,
                                          final int serviceId,
                                          final String url) {
        return getOpenIntent(context, url, serviceId, LinkType.CHANNEL);
    }

    /**
     * appendQueryParameter encodes packageName into the id query parameter of the market: details
     * link.
     */
    private static Uri getMarketUri(final String packageName) {
        return Uri.parse("market://details")
                .buildUpon()
                .appendQueryParameter("id", packageName)
                .build();
    }

    private static Uri getGooglePlayUri(final String packageName) {
        return Uri.parse("https://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", packageName)
                .build();
    }

    /**
     * Tries the market: link first. When no app handles it, ActivityNotFoundException is caught
     * and the same page is opened over https by whatever handles web links.
     */
    public static void openGooglePlayStore(final Context context, final String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, getMarketUri(packageName)));
        } catch (final ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, getGooglePlayUri(packageName)));
        }
    }

    /**
     * The chooser lets the user pick a sending app, with the recipient, subject and body filled
     * in. When no app can send, a short toast is shown instead.
     */
    public static void composeEmail(final Context context, final String title) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.feedback_message));

        try {
            context.startActivity(Intent.createChooser(intent, null));
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(context, R.string.msg_no_apps, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restarts the activity with its own launch intent. overridePendingTransition(0, 0) after both
     * finish and startActivity turns off the exit and enter animations, so the swap looks instant.
     */
    public static void recreateActivity(final Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The login, account and switch-account screens are built with new rather than getInstance,
     * each as an unnamed back-stack entry.
     */
    public static void openPreLoginFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, new PreLoginFragment())
                .addToBackStack(null)
                .commit();
    }

    public static void openLoginFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, new LoginFragment())
                .addToBackStack(null)
                .commit();
    }

    public static void openAccountFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, new AccountFragment())
                .addToBackStack(null)
                .commit();
    }

    public static void openSwitchAccountFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, new SwitchAccountFragment())
                .addToBackStack(null)
                .commit();
    }

    public static void openWatchHistoryFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, WatchHistoryFragment.getInstance())
                .addToBackStack(null)
                .commit();
    }

    public static void openWatchLaterFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, WatchLaterFragment.getInstance())
                .addToBackStack(null)
                .commit();
    }

    public static void openLibraryPlaylistFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, LibraryPlaylistsFragment.getInstance())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Same as openPlaylistFragment but builds a PrivatePlaylistFragment.
     */
    public static void openPrivatePlaylistFragment(final FragmentManager fragmentManager,
                                            final int serviceId,
                                            final String url,
                                            final String name) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, PrivatePlaylistFragment.getInstance(serviceId, url,
                        name != null ? name : ""))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Starts MainActivity with key_open_search set so it opens search for searchString. No
     * NEW_TASK flag is set here, so context is expected to be an Activity.
     */
    public static void openSearch(final Context context,
                                  final int serviceId,
                                  final String searchString) {
        final Intent openSearchIntent = new Intent(context, MainActivity.class);
        openSearchIntent.putExtra("key_service_id", serviceId);
        openSearchIntent.putExtra("key_search_string", searchString);
        openSearchIntent.putExtra("key_open_search", true);
        context.startActivity(openSearchIntent);
    }

    public static void openNotificationFragment(final FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, new NotificationFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Uses the named SHORTS_FRAGMENT_TAG entry, so the shorts screen can be popped back to by
     * name.
     */
    public static void openShortsFragment(FragmentManager fragmentManager) {
        defaultTransaction(fragmentManager)
                .replace(R.id.fragment_holder, new ShortsFragment())
                .addToBackStack(SHORTS_FRAGMENT_TAG)
                .commit();
    }
}
