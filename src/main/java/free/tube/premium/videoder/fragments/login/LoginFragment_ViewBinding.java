/*
 * Looks up LoginFragment's webView, progressIndicator and toolbar by id in the given root view and
 * assigns them to its fields. unbind nulls them again and may run only once.
 */
package free.tube.premium.videoder.fragments.login;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import free.tube.premium.videoder.R;

/**
 * Binds the sign-in WebView, its progress bar and the toolbar.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or of another type, so a layout without
    // these views fails when bound.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'progressIndicator'", LinearProgressIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressIndicator = null;
    target.toolbar = null;
  }
}
