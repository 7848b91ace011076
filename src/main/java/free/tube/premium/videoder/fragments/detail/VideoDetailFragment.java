/*
 * Loads a stream's details off the main thread, shows them with its related videos and paged
 * comments, and hosts the main player and the collapsed-sheet mini player. The url, serviceId and
 * title fields choose what startLoading fetches, and they are set by getInstance, by
 * selectAndLoadVideo, by doInitialLoadLogic or by a main player that moves on. handleResult fills
 * the views and then starts the first comments page, and scrolling to the end of the comments list
 * asks for the next one. Player changes reach the screen through the PlayerHolder listener, and
 * sheet state changes through sheetCallback. Both of these, and updateOverlay, rely on initViews
 * having set bottomSheetBehavior first.
 */
package free.tube.premium.videoder.fragments.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.databinding.FragmentVideoDetailBinding;
import free.tube.premium.videoder.databinding.ListCommentsItemBinding;
import free.tube.premium.videoder.databinding.PlayerBinding;
import free.tube.premium.videoder.databinding.RelatedVideosHeaderBinding;
import free.tube.premium.videoder.download.ui.DownloadDialog;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.BaseStateFragment;
import free.tube.premium.videoder.info_list.InfoListAdapter;
import free.tube.premium.videoder.local.dialog.PlaylistAppendDialog2;
import free.tube.premium.videoder.player.Player;
import free.tube.premium.videoder.player.PlayerType;
import free.tube.premium.videoder.player.event.OnKeyDownListener;
import free.tube.premium.videoder.player.helper.PlayerHolder;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.player.playqueue.PlayQueueItem;
import free.tube.premium.videoder.player.playqueue.SinglePlayQueue;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.OnClickGesture;
import free.tube.premium.videoder.util.PermissionHelper;
import free.tube.premium.videoder.util.SharedUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.comments.CommentsInfo;
import org.schabi.newpipe.extractor.comments.CommentsInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * The video detail screen and main player in the bottom sheet of R.id.fragment_player_holder:
 * the stream's details, related videos and comments, the main player in frame_video_player, and,
 * while the sheet is collapsed, the mini player of whichever player runs.
 */
public class VideoDetailFragment extends BaseStateFragment<StreamInfo>
        implements BackPressable, OnKeyDownListener {

    /**
     * A broadcast with this action expands the player sheet. The receiver is registered as not
     * exported, so outside apps can't deliver it.
     */
    private static final String ACTION_SHOW_MAIN_PLAYER =
            "com.tube.playtube.VideoDetailFragment.ACTION_SHOW_MAIN_PLAYER";
    /**
     * Used by onKeyDown to seek. For example, at position 45_000 a left key seeks to 35_000 and a
     * right key to 55_000.
     */
    private static final int SEEK_MILLIS = 10_000;

    /**
     * Stays the YouTube service until getInstance, selectAndLoadVideo, doInitialLoadLogic or
     * onPlayerUpdate replaces it.
     */
    private int serviceId = Constants.YOUTUBE_SERVICE_ID;
    /**
     * Null means the screen has no stream of its own. doInitialLoadLogic then takes the running
     * player's current item.
     */
    private String url;
    private String title;
    /**
     * The queue this screen was given. queue() swaps it for a single-stream queue when its current
     * item is not the loaded stream.
     */
    private PlayQueue playQueue;
    /**
     * Set back to false whenever the screen adopts a stream the player already plays, so
     * handleResult does not start a second player over it.
     */
    private boolean autoPlay;
    /**
     * Null from startLoading until handleResult. The play, background and popup actions do nothing
     * while it is null.
     */
    private StreamInfo currentInfo;
    private CommentsInfo commentsInfo;
    /**
     * Null when there is no further page or a page request failed. Either way, loadMoreComments
     * stops asking.
     */
    private Page commentsNextPage;
    /**
     * Set while a next-page request is in flight. Scroll events fire repeatedly at the list end,
     * and this keeps them from starting overlapping requests for the same page.
     */
    private boolean loadingComments;

    private FragmentVideoDetailBinding binding;
    private InfoListAdapter relatedAdapter;
    /**
     * Backs both CommentsAdapter and the one-comment preview. It is cleared by startLoading and
     * only appended to by addComments.
     */
    private final List<CommentsInfoItem> comments = new ArrayList<>();
    private final CommentsAdapter commentsAdapter = new CommentsAdapter();
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * Holds the stream and comment loads. Clearing it disposes them, so results for a previous
     * stream never land in the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept in a field so onDestroyView can remove the very instance that initViews added.
     */
    private final PlayerHolder.Listener playerListener = this::onPlayerUpdate;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The behavior is set only in initViews, so a broadcast that arrives before the view
            // exists is ignored.
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    };

    private final BottomSheetBehavior.BottomSheetCallback sheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull final View sheet, final int state) {
                    // Hiding the sheet is how the player is closed. It destroys the player and
                    // removes this fragment.
                    if (state == BottomSheetBehavior.STATE_HIDDEN) {
                        closePlayer();
                    }
                    // Called on every state change, because the mini player is visible exactly
                    // while the sheet is collapsed.
                    updateOverlay();
                }

                @Override
                public void onSlide(@NonNull final View sheet, final float offset) {
                }
            };

    /**
     * The values are written straight into fields, not into an arguments Bundle.
     */
    public static VideoDetailFragment getInstance(final int serviceId, final String url,
                                                  final String title, final PlayQueue playQueue) {
        final VideoDetailFragment instance = new VideoDetailFragment();
        instance.serviceId = serviceId;
        instance.url = url;
        instance.title = title;
        instance.playQueue = playQueue;
        return instance;
    }

    /**
     * Instance for the mini player of an already running player: it shows that player's stream.
     */
    public static VideoDetailFragment getInstanceInCollapsedState() {
        return new VideoDetailFragment();
    }

    /**
     * Whether the main player starts once the stream is loaded.
     */
    public void setAutoPlay(final boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life, not just the view's life, and unregistered in
        // onDestroy.
        ContextCompat.registerReceiver(activity, receiver,
                new IntentFilter(ACTION_SHOW_MAIN_PLAYER), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Nulled again in onDestroyView. The player listener and updateOverlay check for null
        // because of that.
        binding = FragmentVideoDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        relatedAdapter = new InfoListAdapter(activity);
        relatedAdapter.useMiniItemVariants(true);
        final RecyclerView relatedList = newList();
        final RelatedVideosHeaderBinding header = RelatedVideosHeaderBinding.inflate(
                getLayoutInflater(), relatedList, false);
        // The switch shows and writes Player's shared autoplay setting, not anything of this
        // screen.
        header.switchAutoPlay.setChecked(Player.isAutoPlay());
        header.switchAutoPlay.setOnCheckedChangeListener((v, checked) -> Player.setAutoPlay(checked));
        relatedAdapter.setHeader(header.getRoot());
        relatedList.setAdapter(relatedAdapter);
        // The related list lives in a single-page pager, and the comments list below gets the same
        // treatment.
        binding.viewPager.setAdapter(new SinglePageAdapter(relatedList));

        final RecyclerView commentsList = newList();
        commentsList.setAdapter(commentsAdapter);
        commentsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView list, final int dx, final int dy) {
                // canScrollVertically(1) is false once the list can't scroll further down. That
                // fires on every scroll event at the end, and loadMoreComments drops the repeats.
                if (!list.canScrollVertically(1)) {
                    loadMoreComments();
                }
            }
        });
        binding.commentsViewPager.setAdapter(new SinglePageAdapter(commentsList));

        // The sheet is the activity's player holder, not this fragment's own view. The peek height
        // equals the overlay's height, so a collapsed sheet shows just the mini player.
        bottomSheetBehavior = BottomSheetBehavior.from(
                (FrameLayout) activity.findViewById(R.id.fragment_player_holder));
        bottomSheetBehavior.setPeekHeight(binding.overlayContainer.getLayoutParams().height);
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
        // Removed in onDestroyView. From here on, every player change calls onPlayerUpdate.
        PlayerHolder.getInstance().addListener(playerListener);
    }

    private RecyclerView newList() {
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        return list;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        relatedAdapter.setOnStreamSelectedListener(new OnClickGesture<StreamInfoItem>() {
            @Override
            public void selected(final StreamInfoItem item) {
                // A related video opens as a new detail with no queue and with autoplay off.
                NavigationHelper.openVideoDetailFragment(activity, getFM(),
                        item.getServiceId(), item.getUrl(), item.getName(), null, false);
            }
        });
        binding.detailTitleRootLayout.setOnClickListener(v -> toggleDescription());
        binding.detailThumbnailPlayButton.setOnClickListener(v -> startMainPlayer());
        // Opens the full comments list over the details, and onBackPressed closes it again.
        binding.commentSection.setOnClickListener(v ->
                binding.commentsContainer.setVisibility(View.VISIBLE));
        binding.detailControlsShare.setOnClickListener(v ->
                SharedUtils.shareUrl(activity, title + "\n" + url));
        // Adding to a playlist needs a login. Without one, the sheet collapses so the pre-login
        // screen shows above it.
        binding.detailControlsPlaylistAppend.setOnClickListener(v -> {
            if (AppUtils.isLoggedIn()) {
                PlaylistAppendDialog2.getInstance(AppUtils.getVideoId(url))
                        .show(getChildFragmentManager(), "PlaylistAppendDialog2");
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                NavigationHelper.openPreLoginFragment(getFM());
            }
        });
        binding.detailControlsDownload.setOnClickListener(v -> {
            // The dialog opens here only when the check returns true.
            if (PermissionHelper.checkStoragePermissions(activity,
                    PermissionHelper.DOWNLOAD_DIALOG_REQUEST_CODE)) {
                openDownloadDialog();
            }
        });
        binding.detailControlsBackground.setOnClickListener(v -> {
            if (currentInfo != null) {
                // handOffQueue passes on the main player's queue and position when the main player
                // is running.
                NavigationHelper.playOnBackgroundPlayer(activity, handOffQueue(), true);
            }
        });
        binding.detailControlsPopup.setOnClickListener(v -> {
            if (currentInfo != null) {
                NavigationHelper.playOnPopupPlayer(activity, handOffQueue(), true);
            }
        });
        binding.overlayContainer.setOnClickListener(v ->
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
        binding.overlayPlayPauseButton.setOnClickListener(v -> {
            final Player player = PlayerHolder.getInstance().getPlayer();
            if (player != null) {
                player.playPause();
            }
        });
        // Setting HIDDEN makes sheetCallback close the player and remove this fragment.
        binding.overlayCloseButton.setOnClickListener(v ->
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));
    }

    /**
     * A detail without a stream of its own (the mini player) shows the running player's.
     */
    @Override
    protected void doInitialLoadLogic() {
        // With no url and no running player item, this returns without calling super, so nothing
        // loads.
        if (url == null) {
            final Player player = PlayerHolder.getInstance().getPlayer();
            final PlayQueueItem item = player == null ? null : player.getPlayQueue().getItem();
            if (item == null) {
                return;
            }
            serviceId = item.getServiceId();
            url = item.getUrl();
            title = item.getTitle();
            // The player already plays this stream, so loading it must not start another player.
            autoPlay = false;
            // Collapsing makes the mini player show.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        super.doInitialLoadLogic();
    }

    @Override
    public void startLoading(final boolean forceLoad) {
        super.startLoading(forceLoad);
        // Cleared first, so the actions that need the stream do nothing until handleResult runs.
        currentInfo = null;
        showLoading();
        binding.detailVideoTitleView.setText(title);
        // The description starts folded, and toggleDescription unfolds it.
        binding.detailDescriptionRootLayout.setVisibility(View.GONE);
        relatedAdapter.clearStreamItemList();
        comments.clear();
        commentsAdapter.notifyDataSetChanged();
        // Stays hidden until addComments has at least one comment.
        binding.commentSection.setVisibility(View.GONE);
        // Must come before the new subscription is added. Clearing afterwards would dispose the
        // new load as well.
        disposables.clear();
        disposables.add(ExtractorHelper.getStreamInfo(serviceId, url, forceLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, this::onError));
        // Until the info arrives, the overlay shows the title, or the running player's stream.
        updateOverlay();
    }

    @Override
    public void handleResult(@NonNull final StreamInfo info) {
        super.handleResult(info);
        currentInfo = info;
        title = info.getName();
        binding.detailVideoTitleView.setText(title);
        // A negative view count leaves out the count part, so only the upload date shows.
        binding.detailViewCountView.setText(Localization.concatenateStrings(
                info.getViewCount() >= 0 ? getString(R.string.list_view_count,
                        NumberFormat.getInstance().format(info.getViewCount())) : null,
                info.getTextualUploadDate()));
        // Hidden for zero or negative durations. For example, 3725 seconds formats as "1:02:05".
        binding.detailDurationView.setText(info.getDuration() > 0
                ? DateUtils.formatElapsedTime(info.getDuration()) : null);
        binding.detailUploaderTextView.setText(info.getUploaderName());
        binding.detailUploaderSubscriberTextView.setText(info.getUploaderSubscriberCount() >= 0
                ? Localization.shortSubscriberCount(activity, info.getUploaderSubscriberCount())
                : null);
        binding.detailDescriptionView.setText(info.getDescription().getContent());
        // Falls back to the plain "like" label when the count is negative.
        binding.detailControlsLike.setText(info.getLikeCount() >= 0
                ? Localization.shortCount(info.getLikeCount()) : getString(R.string.like));
        ImageUtils.loadAvatar(activity, binding.detailUploaderThumbnailView,
                info.getUploaderAvatars());
        ImageUtils.loadThumbnail(activity, binding.detailThumbnailImageView, info.getThumbnails());
        relatedAdapter.addInfoItemList(info.getRelatedItems());
        updateOverlay();
        // Comments start loading only after the stream info has arrived, and they use the same
        // serviceId and url.
        loadComments();
        // Runs after the views are filled, because startMainPlayer needs currentInfo.
        if (autoPlay) {
            startMainPlayer();
        }
    }

    private void toggleDescription() {
        final boolean unfold =
                binding.detailDescriptionRootLayout.getVisibility() != View.VISIBLE;
        binding.detailDescriptionRootLayout.setVisibility(unfold ? View.VISIBLE : View.GONE);
        // Turns the arrow by 180 degrees while the description is unfolded.
        binding.detailToggleDescriptionView.setRotation(unfold ? 180 : 0);
    }

    /**
     * Fetches the first page of comments. On failure it hides the section, so no empty preview is
     * shown.
     */
    private void loadComments() {
        disposables.add(ExtractorHelper.getCommentsInfo(serviceId, url, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    commentsInfo = info;
                    // Kept with the info, because getMoreCommentItems needs both to fetch the
                    // pages that follow.
                    commentsNextPage = info.getNextPage();
                    addComments(info.getRelatedItems());
                }, throwable -> binding.commentSection.setVisibility(View.GONE)));
    }

    private void loadMoreComments() {
        // Gives up before the first page has arrived, after the last page, or while a request is
        // running.
        if (commentsInfo == null || commentsNextPage == null || loadingComments) {
            return;
        }
        loadingComments = true;
        disposables.add(ExtractorHelper.getMoreCommentItems(serviceId, commentsInfo,
                        commentsNextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loadingComments = false)
                .subscribe(page -> {
                    commentsNextPage = page.getNextPage();
                    addComments((List<CommentsInfoItem>) page.getItems());
                }, throwable -> commentsNextPage = null));
    }

    /**
     * Appends a page and refreshes the list. The preview always shows the first comment overall.
     */
    private void addComments(final List<CommentsInfoItem> items) {
        comments.addAll(items);
        commentsAdapter.notifyDataSetChanged();
        // An empty first page leaves the section hidden, as startLoading left it.
        if (comments.isEmpty()) {
            return;
        }
        binding.commentSection.setVisibility(View.VISIBLE);
        binding.userComment.setText(comments.get(0).getCommentText().getContent());
        ImageUtils.loadAvatar(activity, binding.userCommentAvatar,
                comments.get(0).getUploaderAvatars());
    }

    /**
     * The queue to play here: the one this screen was given when it starts with its stream, else
     * the stream alone.
     */
    private PlayQueue queue() {
        // Needs currentInfo to be non-null, which every caller checks. For example, if the given
        // queue is at URL A while B is loaded, the queue is replaced by one holding just B.
        final PlayQueueItem item = playQueue == null ? null : playQueue.getItem();
        if (item == null || !item.getUrl().equals(currentInfo.getUrl())) {
            playQueue = new SinglePlayQueue(currentInfo);
        }
        return playQueue;
    }

    /**
     * The queue for another player, where this screen's main player has got to.
     */
    private PlayQueue handOffQueue() {
        // A running main player gives up its queue after saving its position, so the other player
        // resumes where it was. Otherwise this screen's own queue is used.
        final Player player = PlayerHolder.getInstance().getPlayer();
        if (player != null && player.getType() == PlayerType.MAIN) {
            player.saveRecoveryPosition();
            return player.getPlayQueue();
        }
        return queue();
    }

    private void startMainPlayer() {
        // The player and queue both need the loaded stream.
        if (currentInfo == null) {
            return;
        }
        final Player player = new Player(PlayerType.MAIN);
        // Clears any earlier player view, so the frame holds only the new player's view.
        binding.frameVideoPlayer.removeAllViews();
        player.setView(PlayerBinding.inflate(getLayoutInflater(), binding.frameVideoPlayer,
                true));
        player.play(queue(), true, true);
    }

    private void closePlayer() {
        // Destroys the running player, whatever its type.
        final Player player = PlayerHolder.getInstance().getPlayer();
        if (player != null) {
            player.destroy();
        }
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where a plain commit would throw.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this)
                    .commitAllowingStateLoss();
        }
    }

    private void onPlayerUpdate(@NonNull final Player player) {
        // The view may already be gone when a player event comes in.
        if (binding == null) {
            return;
        }
        // A destroyed main player leaves its view in the frame, so the view is removed here.
        if (player.getType() == PlayerType.MAIN && player.isDestroyed()) {
            binding.frameVideoPlayer.removeAllViews();
        } else if (player.getType() == PlayerType.MAIN && player.getCurrentInfo() != null
                && !player.getCurrentInfo().getUrl().equals(url)) {
            // The main player went on to the next stream: show that one.
            serviceId = player.getCurrentInfo().getServiceId();
            // The url is replaced before loading, so the equals check above sees the player's
            // stream on the next update.
            url = player.getCurrentInfo().getUrl();
            title = player.getCurrentInfo().getName();
            // The main player already plays this stream.
            autoPlay = false;
            startLoading(false);
        }
        updateOverlay();
    }

    /**
     * The mini player shows while the sheet is collapsed, with the running player's stream, else
     * this screen's.
     */
    private void updateOverlay() {
        // updateOverlay is also called from sheetCallback, which can fire when the view no longer
        // exists.
        if (binding == null) {
            return;
        }
        final Player player = PlayerHolder.getInstance().getPlayer();
        // The running player's stream wins over this screen's. For example, a popup playing B
        // still shows B here while A is loaded.
        final StreamInfo info = player != null && player.getCurrentInfo() != null
                ? player.getCurrentInfo() : currentInfo;
        binding.overlayTitleTextView.setText(info != null ? info.getName() : title);
        binding.overlayChannelTextView.setText(info != null ? info.getUploaderName() : null);
        final boolean playing = player != null && player.isPlaying();
        binding.overlayPlayPauseButton.setImageResource(
                playing ? R.drawable.ic_pause : R.drawable.ic_play);
        binding.overlayPlayPauseButton.setContentDescription(
                getString(playing ? R.string.pause : R.string.play));
        // Shown only while the sheet is collapsed. Expanding or hiding the sheet hides the
        // overlay.
        binding.overlayContainer.setVisibility(bottomSheetBehavior.getState()
                == BottomSheetBehavior.STATE_COLLAPSED ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows another video in this same fragment.
     */
    public void selectAndLoadVideo(final int newServiceId, final String newUrl,
                                   final String newTitle, final PlayQueue newPlayQueue) {
        // A new instance already loads its own video when its view is made.
        final boolean loaded = newServiceId == serviceId && newUrl.equals(url);
        // The fields are written after the comparison, so a same-service, same-URL call only
        // replaces the title and queue.
        serviceId = newServiceId;
        url = newUrl;
        title = newTitle;
        playQueue = newPlayQueue;
        // Loads only when the view exists and the stream differs.
        if (binding != null && !loaded) {
            startLoading(false);
        }
    }

    /**
     * Moves the running player's queue into the main player here.
     */
    public void openMainPlayer() {
        // Takes the background or popup player's stream and queue.
        final Player player = PlayerHolder.getInstance().getPlayer();
        final PlayQueueItem item = player == null ? null : player.getPlayQueue().getItem();
        // Nothing to move when no player is running, or when the running one is already the main
        // player.
        if (item == null || player.getType() == PlayerType.MAIN) {
            return;
        }
        // Saving the position lets the main player pick up where the other player was.
        player.saveRecoveryPosition();
        // handleResult then starts the main player with the queue that was handed over.
        autoPlay = true;
        selectAndLoadVideo(item.getServiceId(), item.getUrl(), item.getTitle(),
                player.getPlayQueue());
    }

    public void scrollToTop() {
        // Both the app bar and the content are reset, so the title shows again.
        binding.appBarLayout.setExpanded(true);
        binding.detailMainContent.scrollTo(0, 0);
    }

    /**
     * Offers the video's formats to download; its info comes from the cache once it is loaded.
     */
    public void openDownloadDialog() {
        // Fetches the stream info again with forceLoad false. On failure it only shows a short
        // toast.
        ExtractorHelper.getStreamInfo(serviceId, url, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> DownloadDialog.newInstance(info)
                        .show(getChildFragmentManager(), "downloadDialog"),
                        throwable -> Toast.makeText(activity, R.string.something_went_wrong,
                                Toast.LENGTH_SHORT).show());
    }

    @Override
    public boolean onBackPressed() {
        // An open comments list takes the back press first and is closed.
        if (binding.commentsContainer.getVisibility() == View.VISIBLE) {
            binding.commentsContainer.setVisibility(View.GONE);
            return true;
        }
        // Not handled, so the activity collapses the player sheet.
        return false;
    }

    /**
     * Space and the media play/pause key play or pause the main player, left and right seek.
     */
    @Override
    public boolean onKeyDown(final int keyCode) {
        final Player player = PlayerHolder.getInstance().getPlayer();
        // Keys go unhandled unless the main player is the one running.
        if (player == null || player.getType() != PlayerType.MAIN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                player.playPause();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                player.seekTo(player.getPosition() - SEEK_MILLIS);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                player.seekTo(player.getPosition() + SEEK_MILLIS);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before binding is nulled, so no listener or callback can reach the views
        // afterwards.
        PlayerHolder.getInstance().removeListener(playerListener);
        bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
        // Pending loads would otherwise call handleResult, which uses binding without a null
        // check.
        disposables.clear();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * One page, for a view pager that shows a single list.
     */
    private static final class SinglePageAdapter extends PagerAdapter {
        /**
         * The single list view shown as the pager's only page.
         */
        private final View page;

        SinglePageAdapter(final View page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
            // The page view itself is the key that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            // Adds the same view each time. destroyItem removes it again before it is re-added.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull final ViewGroup container, final int position,
                                @NonNull final Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Rows of the loaded comments.
     */
    private final class CommentsAdapter extends RecyclerView.Adapter<CommentHolder> {
        @NonNull
        @Override
        public CommentHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
            return new CommentHolder(ListCommentsItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final CommentHolder holder, final int position) {
            // Reads the shared comments list directly, so positions match what addComments
            // appended.
            final CommentsInfoItem item = comments.get(position);
            final ListCommentsItemBinding row = holder.row;
            row.itemTitleView.setText(Localization.concatenateStrings(item.getUploaderName(),
                    item.getTextualUploadDate()));
            row.itemCommentContentView.setText(item.getCommentText().getContent());
            row.detailThumbsUpCountView.setText(item.getTextualLikeCount());
            row.detailPinnedView.setVisibility(item.isPinned() ? View.VISIBLE : View.GONE);
            row.detailHeartImageView.setVisibility(item.isHeartedByUploader()
                    ? View.VISIBLE : View.GONE);
            ImageUtils.loadAvatar(row.getRoot().getContext(), row.itemThumbnailView,
                    item.getUploaderAvatars());
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared comments list, which startLoading clears and
            // addComments appends to.
            return comments.size();
        }
    }

    private static final class CommentHolder extends RecyclerView.ViewHolder {
        /**
         * The row's view binding, kept so onBindViewHolder can fill the row's views without
         * looking them up again.
         */
        final ListCommentsItemBinding row;

        CommentHolder(final ListCommentsItemBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
