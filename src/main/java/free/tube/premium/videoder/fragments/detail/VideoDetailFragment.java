package free.tube.premium.videoder.fragments.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.download.ui.DownloadDialog;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.player.event.OnKeyDownListener;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Video detail screen in the player holder. For now it only shows the title of the video it was
 * given; the player and the details are not part of it yet.
 */
public class VideoDetailFragment extends BaseFragment implements BackPressable, OnKeyDownListener {

    private int serviceId;
    private String url;
    private String title;
    private TextView titleView;

    public static VideoDetailFragment getInstance(final int serviceId, final String url,
                                                  final String title, final PlayQueue playQueue) {
        final VideoDetailFragment instance = new VideoDetailFragment();
        instance.serviceId = serviceId;
        instance.url = url;
        instance.title = title;
        return instance;
    }

    /**
     * Instance for the mini player of an already running player, so it has no video of its own.
     */
    public static VideoDetailFragment getInstanceInCollapsedState() {
        return new VideoDetailFragment();
    }

    /**
     * Nothing plays here yet, so there is nothing to start.
     */
    public void setAutoPlay(final boolean autoPlay) {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_video_detail, container, false);
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        titleView = rootView.findViewById(R.id.detail_video_title_view);
        titleView.setText(title);
    }

    /**
     * Shows another video in this same fragment.
     */
    public void selectAndLoadVideo(final int newServiceId, final String newUrl,
                                   final String newTitle, final PlayQueue newPlayQueue) {
        serviceId = newServiceId;
        url = newUrl;
        title = newTitle;
        if (titleView != null) {
            titleView.setText(newTitle);
        }
    }

    /**
     * Nothing to do until the main player is part of this screen.
     */
    public void openMainPlayer() {
    }

    /**
     * The screen has a single view, so it is always at its top.
     */
    public void scrollToTop() {
    }

    /**
     * Offers the video's formats to download; its info comes from the cache once it is loaded.
     */
    public void openDownloadDialog() {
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
        // Not handled, so the activity collapses the player sheet.
        return false;
    }

    @Override
    public boolean onKeyDown(final int keyCode) {
        return false;
    }
}
