package free.tube.premium.videoder.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's screens. Views are set up in initViews and initListeners, which run in that
 * order once onCreateView has returned the root view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and not cleared in this class, so it is null only before the first attach.
     */
    protected AppCompatActivity activity;

    private boolean useAsFrontPage = false;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // The app hosts its fragments only in AppCompat activities.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring runs only when there is saved state, and before any view exists.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View rootView, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // initViews runs first so listeners can use the views it set up.
        initViews(rootView, savedInstanceState);
        initListeners();
    }

    protected void onRestoreInstanceState(@NonNull final Bundle savedInstanceState) {
    }

    protected void initViews(final View rootView, final Bundle savedInstanceState) {
    }

    protected void initListeners() {
    }

    public void setTitle(final String title) {
        // Does nothing before attach or when the activity has no support action bar.
        final ActionBar actionBar = activity != null ? activity.getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * Only getFM reads this, so it affects only later calls to getFM.
     */
    public void useAsFrontPage(final boolean value) {
        useAsFrontPage = value;
    }

    /**
     * The manager that holds the screen this fragment belongs to: the activity's for a front page,
     * the parent fragment's own manager for a fragment nested in a pager (so a channel tab opens
     * new screens over the whole channel screen), else the one this fragment was added to.
     * Null while the fragment is not added.
     */
    @Nullable
    public FragmentManager getFM() {
        if (useAsFrontPage && activity != null) {
            return activity.getSupportFragmentManager();
        }
        final Fragment parent = getParentFragment();
        // getFragmentManager returns null while the fragment is not added.
        return parent == null ? getFragmentManager() : parent.getFragmentManager();
    }
}
