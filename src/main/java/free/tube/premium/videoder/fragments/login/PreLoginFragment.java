/*
 * Signed-out placeholder screen. onCreateView inflates the layout and binds the toolbar and the
 * sign-in click through ButterKnife. initViews titles the toolbar and makes its navigation pop the
 * back stack, and the button opens the login screen.
 */
package free.tube.premium.videoder.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.util.NavigationHelper;

/**
 * "Sign in to continue" screen shown to signed-out users; its button opens the login screen.
 */
public class PreLoginFragment extends BaseFragment {

    @BindView(R.id.default_toolbar)
    Toolbar toolbar;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.screen_pre_login, container, false);
        // initViews reads toolbar, so it relies on this bind having set it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        toolbar.setTitle(R.string.sign_in);
        toolbar.setNavigationOnClickListener(view -> getFM().popBackStack());
    }

    @OnClick(R.id.sign_in)
    void onSignIn() {
        // Opens the login screen on the fragment manager from getFM.
        NavigationHelper.openLoginFragment(getFM());
    }
}
