/*
 * Looks up ShortsFragment's WebView, close button, progress bar, ivShorts image and ad view by id
 * in the given root and assigns them to its fields. unbind nulls all five so the fragment holds no
 * views afterwards, and a second unbind throws.
 */
package free.tube.premium.videoder.fragments.shorts;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import free.tube.premium.videoder.R;

/**
 * Binds the shorts WebView, its close button, progress bar, placeholder image and banner ad.
 */
public class ShortsFragment_ViewBinding implements Unbinder {
  private ShortsFragment target;

  public ShortsFragment_ViewBinding(ShortsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", FloatingActionButton.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'progressIndicator'", LinearProgressIndicator.class);
    target.ivShorts = Utils.findRequiredViewAsType(source, R.id.shorts, "field 'ivShorts'", ImageView.class);
    // Fails if R.id.adView is missing or is not an AdView, as for the four views above.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    ShortsFragment target = this.target;
    // target is read into a local before the field is cleared, so the five views can still be
    // nulled after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.closeButton = null;
    target.progressIndicator = null;
    target.ivShorts = null;
    target.adView = null;
  }
}
