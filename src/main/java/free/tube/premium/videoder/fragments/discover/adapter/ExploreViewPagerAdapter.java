/*
 * Supplies the four tabs of an explore view pager: for positions 0 to 3 it creates a new music,
 * news, sports or gaming fragment and gives the matching localized title from the stored context.
 */
package free.tube.premium.videoder.fragments.discover.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.discover.gaming.GamingFragment;
import free.tube.premium.videoder.fragments.discover.music.MusicFragment;
import free.tube.premium.videoder.fragments.discover.news.NewsFragment;
import free.tube.premium.videoder.fragments.discover.sports.SportsFragment;

public class ExploreViewPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;

    public ExploreViewPagerAdapter(FragmentManager fragmentManager, Context context) {
        // With this behaviour only the page currently on screen is resumed, and the other pages
        // are held at the started state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 fall through to a plain empty Fragment; getCount keeps the
        // pager from asking for them.
        switch (position) {
            case 0:
                return new MusicFragment();
            case 1:

                return new NewsFragment();
            case 2:
                return new SportsFragment();
            case 3:
                return new GamingFragment();


        }
        return new Fragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:

                return context.getString(R.string.music);
            case 1:
                return context.getString(R.string.news);
            case 2:
                return context.getString(R.string.sports);
            case 3:

                return context.getString(R.string.gaming);
        }
        // A position outside 0 to 3 gets an empty title rather than null.
        return "";
    }

    @Override
    public int getCount() {
        // This must match the cases in getItem and getPageTitle, because any position above 3 gets
        // a blank fragment and an empty title.
        return 4;
    }
}
