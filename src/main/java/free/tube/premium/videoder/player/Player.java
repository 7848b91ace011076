/*
 * Drives one MediaPlayer through the items of a PlayQueue. play stores the queue and calls load,
 * which drops any pending fetch, resets the MediaPlayer and fetches the item's StreamInfo off the
 * main thread. start then picks a stream URL and prepares asynchronously, and onPrepared seeks and
 * starts playback. onCompletion either moves on through the queue or, when the static autoPlay
 * flag is set, appends a related stream. Each state change goes through notifyUpdate, which
 * redraws the bound view and reports to PlayerHolder, and destroy releases the MediaPlayer for
 * good.
 */
package free.tube.premium.videoder.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.databinding.PlayerBinding;
import free.tube.premium.videoder.player.helper.PlayerHolder;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.player.playqueue.PlayQueueItem;
import free.tube.premium.videoder.util.ExtractorHelper;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.VideoStream;

/**
 * The player: plays the items of a PlayQueue one after the other through Android's MediaPlayer.
 * Each item's StreamInfo comes from ExtractorHelper (its cache, when the detail screen loaded it);
 * the AUDIO player takes an audio stream, the others a video stream when there is one. When the
 * queue ends with auto-play on, the first related stream of the last item is added and played.
 * Only one player runs at a time: a new one replaces the running one in PlayerHolder.
 */
public final class Player implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Static, so the setting is shared by every Player and carries over when a new player replaces
     * the running one.
     */
    private static boolean autoPlay = true;

    private final PlayerType type;
    /**
     * Created once per Player and reused for each item through reset in load; it is released only
     * in destroy.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Main-looper handler, so the progress refresh runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that updateView and destroy remove the same pending callback before
     * anything is posted again.
     */
    private final Runnable progressUpdate = this::updateView;
    private PlayQueue playQueue;
    /**
     * Set in start and cleared in load; queueRelated reads its related items, so auto-play finds
     * nothing while it is null.
     */
    @Nullable
    private StreamInfo currentInfo;
    /**
     * The pending StreamInfo fetch; it is disposed when a new item loads or on destroy, so a late
     * result cannot start an old item.
     */
    @Nullable
    private Disposable loading;
    /**
     * The view being shown; the surface callbacks compare against it, so events from a replaced
     * view are ignored.
     */
    @Nullable
    private PlayerBinding binding;
    /**
     * True from onPrepared until the next load or error; start, seek, position and duration are
     * gated on it because MediaPlayer refuses these before it is prepared.
     */
    private boolean prepared;
    /**
     * What the user wants; onPrepared starts playback only when this is set, so a pause made while
     * loading still holds.
     */
    private boolean playWhenReady;
    /**
     * Millisecond offset to seek to once prepared; 0 means play from the start.
     */
    private long startPosition;
    private boolean destroyed;

    public Player(@NonNull final PlayerType type) {
        this.type = type;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Registering here replaces whatever player PlayerHolder held before.
        PlayerHolder.getInstance().setPlayer(this);
    }

    public static boolean isAutoPlay() {
        return autoPlay;
    }

    public static void setAutoPlay(final boolean value) {
        autoPlay = value;
    }

    /**
     * Plays the queue from its current item; with resume, from the item's recovery position.
     */
    public void play(@NonNull final PlayQueue queue, final boolean resume,
                     final boolean whenReady) {
        playQueue = queue;
        playWhenReady = whenReady;
        load(resume);
    }

    private void load(final boolean resume) {
        final PlayQueueItem item = playQueue.getItem();
        // Returns when there is nothing to play, or after destroy, when the MediaPlayer is already
        // released.
        if (item == null || destroyed) {
            return;
        }
        // A fetch for the previous item may still be running; disposing it keeps that result from
        // calling start for the wrong item.
        if (loading != null) {
            loading.dispose();
        }
        prepared = false;
        currentInfo = null;
        // reset puts the MediaPlayer back to idle, so setDataSource can be called again for the
        // new item.
        mediaPlayer.reset();
        // Example: with resume and a recovery position of 90000 ms, onPrepared seeks to 1:30;
        // without resume, playback starts at 0.
        startPosition = resume ? item.getRecoveryPosition() : 0;
        // The fetch runs on an io thread and its result arrives on the main thread; a failure only
        // redraws, leaving the item unprepared with the loading panel shown.
        loading = ExtractorHelper.getStreamInfo(item.getServiceId(), item.getUrl(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::start, throwable -> notifyUpdate());
        // Redraws at once, so the view shows the loading state while the fetch runs.
        notifyUpdate();
    }

    private void start(final StreamInfo info) {
        currentInfo = info;
        final String url = streamUrl(info);
        try {
            // With no stream URL nothing is prepared, and the player stays in the loading state.
            if (url != null) {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            }
        } catch (final Exception e) {
            // not playable here: it stays stopped
        }
        notifyUpdate();
    }

    @Nullable
    private String streamUrl(final StreamInfo info) {
        final List<VideoStream> videos = info.getVideoStreams();
        final List<AudioStream> audios = info.getAudioStreams();
        // Takes the first video stream unless this is the AUDIO player and an audio stream exists.
        // Example: AUDIO with 2 video and 0 audio streams plays video 0; VIDEO with 0 video and 3
        // audio streams plays audio 0; with neither, the result is null.
        if (!videos.isEmpty() && (type != PlayerType.AUDIO || audios.isEmpty())) {
            return videos.get(0).getContent();
        }
        return audios.isEmpty() ? null : audios.get(0).getContent();
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        prepared = true;
        // seekTo needs the prepared state, so the saved position is applied here rather than in
        // load.
        if (startPosition > 0) {
            mediaPlayer.seekTo((int) startPosition);
        }
        if (playWhenReady) {
            mediaPlayer.start();
        }
        notifyUpdate();
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // && binds tighter than ||, so the related stream is tried only when next() reports no
        // following item and autoPlay is on.
        if (playQueue.next() || autoPlay && queueRelated()) {
            load(false);
        } else {
            // Clears the wish to play, so the button shows play and a later playPause starts
            // again.
            playWhenReady = false;
            notifyUpdate();
        }
    }

    private boolean queueRelated() {
        if (currentInfo != null) {
            // Only the first StreamInfoItem among the related items is queued; related items of
            // other kinds are skipped.
            for (final InfoItem item : currentInfo.getRelatedItems()) {
                if (item instanceof StreamInfoItem) {
                    playQueue.append(Collections.singletonList(
                            new PlayQueueItem((StreamInfoItem) item)));
                    // Returns what next() reports after the append, and that decides whether
                    // onCompletion loads it.
                    return playQueue.next();
                }
            }
        }
        return false;
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        // Returning true tells MediaPlayer the error is handled, so onCompletion is not called for
        // it and the queue does not advance.
        prepared = false;
        notifyUpdate();
        return true;
    }

    public void playPause() {
        // isPlaying is asked only when prepared; otherwise the branch below records the wish to
        // play.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playWhenReady = false;
        } else {
            // Before preparation the wish is only recorded, and onPrepared starts playback later.
            playWhenReady = true;
            if (prepared) {
                mediaPlayer.start();
            }
        }
        notifyUpdate();
    }

    public void seekTo(final int millis) {
        if (prepared) {
            // Clamps to 0..duration. Example: with a duration of 60000, a millis of 75000 seeks to
            // 60000 and -500 seeks to 0.
            mediaPlayer.seekTo(Math.max(0, Math.min(millis, getDuration())));
            notifyUpdate();
        }
    }

    public void playNext() {
        // playQueue is null before the first play, so the call does nothing then.
        if (playQueue != null && playQueue.next()) {
            load(false);
        }
    }

    public boolean isPlaying() {
        // destroy leaves prepared as it was, so !destroyed keeps this from asking the released
        // MediaPlayer.
        return prepared && !destroyed && mediaPlayer.isPlaying();
    }

    /** In milliseconds. */
    public int getPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** In milliseconds, 0 while nothing is prepared. */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public PlayerType getType() {
        return type;
    }

    public PlayQueue getPlayQueue() {
        return playQueue;
    }

    /** The playing stream, null while it loads. */
    @Nullable
    public StreamInfo getCurrentInfo() {
        return currentInfo;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Keeps the position in the current item, so that the next player resumes there.
     */
    public void saveRecoveryPosition() {
        // getPosition gives 0 while unprepared, so a save made during loading sets the recovery
        // position to 0.
        final PlayQueueItem item = playQueue == null ? null : playQueue.getItem();
        if (item != null) {
            item.setRecoveryPosition(getPosition());
        }
    }

    /**
     * Shows the video and the controls in the view; null detaches it.
     */
    public void setView(@Nullable final PlayerBinding view) {
        // Stored before the callbacks are added, because they compare against this field.
        binding = view;
        if (view == null) {
            // Detaching clears the display, so the MediaPlayer keeps no surface from the old view.
            mediaPlayer.setDisplay(null);
            return;
        }
        view.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull final SurfaceHolder holder) {
                // Ignores callbacks from a view that has since been replaced and callbacks after
                // destroy.
                if (binding == view && !destroyed) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull final SurfaceHolder holder, final int format,
                                       final int width, final int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull final SurfaceHolder holder) {
                if (binding == view && !destroyed) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        // A tap on the video switches the controls between shown and gone.
        view.playbackWindowRoot.setOnClickListener(v -> view.playbackControlRoot.setVisibility(
                view.playbackControlRoot.getVisibility() == View.VISIBLE
                        ? View.GONE : View.VISIBLE));
        view.playPauseButton.setOnClickListener(v -> playPause());
        view.playNextButton.setOnClickListener(v -> playNext());
        view.playbackSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress,
                                          final boolean fromUser) {
                // Only the user's own drags seek; setProgress in updateView also calls this
                // listener, and seeking there would jump on every refresh.
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
        // Only the POPUP player wires its minimize button, which ends this player.
        if (type == PlayerType.POPUP) {
            view.minimizeButton.setOnClickListener(v -> destroy());
        }
        // Draws the current state into the new view right away.
        updateView();
    }

    /**
     * Title, play/pause, "position / duration" and the seek bar; again every half second while
     * playing.
     */
    private void updateView() {
        // Removes any pending refresh first, so repeated calls never leave more than one refresh
        // queued.
        handler.removeCallbacks(progressUpdate);
        if (binding == null) {
            return;
        }
        final PlayQueueItem item = playQueue == null ? null : playQueue.getItem();
        // Prefers the loaded stream's name, then the queue item's title, else an empty string.
        binding.titleTextView.setText(currentInfo != null ? currentInfo.getName()
                : item != null ? item.getTitle() : "");
        binding.loadingPanel.setVisibility(prepared ? View.GONE : View.VISIBLE);
        binding.surfaceForeground.setVisibility(prepared ? View.GONE : View.VISIBLE);
        final boolean playing = isPlaying();
        binding.playPauseButton.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
        binding.playPauseButton.setContentDescription(binding.getRoot().getContext()
                .getString(playing ? R.string.pause : R.string.play));
        // The seek bar range is in milliseconds, the same unit seekTo takes.
        binding.playbackSeekBar.setMax(getDuration());
        binding.playbackSeekBar.setProgress(getPosition());
        // Example: a position of 75000 and a duration of 245000 show "01:15 / 04:05".
        binding.playbackTime.setText(DateUtils.formatElapsedTime(getPosition() / 1000) + " / "
                + DateUtils.formatElapsedTime(getDuration() / 1000));
        if (playing) {
            // Reschedules only while playing, so a paused or loading player stops refreshing.
            handler.postDelayed(progressUpdate, 500);
        }
    }

    private void notifyUpdate() {
        updateView();
        // Reports the new state to PlayerHolder after the view is redrawn.
        PlayerHolder.getInstance().update(this);
    }

    /**
     * Stops playback for good and lets go of the media player and the view.
     */
    public void destroy() {
        // A second call returns here, so the MediaPlayer is released only once.
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (loading != null) {
            // Drops the pending fetch, so start never runs against the released MediaPlayer.
            loading.dispose();
        }
        handler.removeCallbacks(progressUpdate);
        binding = null;
        // After release the MediaPlayer cannot be used again; load and the surface callbacks check
        // destroyed for that reason.
        mediaPlayer.release();
        // Calls PlayerHolder directly instead of notifyUpdate, since the binding is already gone.
        PlayerHolder.getInstance().update(this);
    }
}
