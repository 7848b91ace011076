package free.tube.premium.videoder.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;

/**
 * Screen for switching to another Google account; for now it only shows its toolbar.
 */
public class SwitchAccountFragment extends BaseFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_switch_account, container, false);
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        ((Toolbar) rootView.findViewById(R.id.default_toolbar))
                .setNavigationOnClickListener(view -> getFM().popBackStack());
    }
}
