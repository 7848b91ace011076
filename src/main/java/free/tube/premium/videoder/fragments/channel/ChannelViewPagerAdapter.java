/*
 * Supplies the channel pager's four tabs, videos, shorts, live and playlists, each a new fragment
 * built from channelUrl with a title from string resources. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment reaches the resumed state,
 * and the state-saving base class may destroy off-screen tab fragments while keeping their saved
 * state.
 */
package free.tube.premium.videoder.fragments.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.channel.live.ChannelLiveFragment;
import free.tube.premium.videoder.fragments.channel.playlists.ChannelPlaylistsFragment;
import free.tube.premium.videoder.fragments.channel.shorts.ChannelShortsFragment;
import free.tube.premium.videoder.fragments.channel.videos.ChannelVideosFragment;

public class ChannelViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The application context is enough for reading title strings and does not depend on any
     * activity.
     */
    private final Context context;
    private String channelUrl;

    public ChannelViewPagerAdapter(FragmentManager fm, String channelUrl) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        context = App.getAppContext();
        this.channelUrl = channelUrl;
    }

    /**
     * Affects only fragments that getItem creates after this call; existing tab fragments keep the
     * url they were built with.
     */
    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ChannelVideosFragment.getInstance(channelUrl);
            case 1:
                return ChannelShortsFragment.getInstance(channelUrl);
            case 2:
                return ChannelLiveFragment.getInstance(channelUrl);
            case 3:
                return ChannelPlaylistsFragment.getInstance(channelUrl);
        }
        // Any position outside 0 to 3 gets an empty Fragment; with getCount at 4 the pager never
        // asks for one.
        return new Fragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.videos);
            case 1:
                return context.getString(R.string.shorts);
            case 2:
                return context.getString(R.string.live);
            case 3:
                return context.getString(R.string.playlists);
            default:
                // Positions without a tab get an empty title.
                return "";
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem and getPageTitle, otherwise extra tabs show
        // blank fragments and titles.
        return 4;
    }
}
