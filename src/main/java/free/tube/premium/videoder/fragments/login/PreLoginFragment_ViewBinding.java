/*
 * Connects PreLoginFragment to its inflated layout through ButterKnife. The constructor sets the
 * toolbar field and routes clicks on the sign_in view to onSignIn through a debouncing listener,
 * and unbind undoes both.
 */
package free.tube.premium.videoder.fragments.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class PreLoginFragment_ViewBinding implements Unbinder {
  private PreLoginFragment target;

  private View signInView;

  public PreLoginFragment_ViewBinding(final PreLoginFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onSignIn'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreLoginFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    signInView.setOnClickListener(null);
    signInView = null;
  }
}
