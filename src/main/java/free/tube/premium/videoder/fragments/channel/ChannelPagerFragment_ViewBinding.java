/*
 * Links ChannelPagerFragment's view fields to the views of an inflated layout and later clears
 * them again. The constructor finds each view in source by id and, where a type is given, casts
 * it; a missing required view throws. unbind nulls every field and may run only once.
 */
package free.tube.premium.videoder.fragments.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import free.tube.premium.videoder.R;

public class ChannelPagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ChannelPagerFragment target;

  public ChannelPagerFragment_ViewBinding(ChannelPagerFragment target, View source) {
    this.target = target;

    // Each lookup names its field so a failure message points at the field that could not be
    // bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Bound as a plain View with no cast, since the fragment only changes its visibility.
    target.channelInfoView = Utils.findRequiredView(source, R.id.collapsingToolbar, "field 'channelInfoView'");
    target.channelBanner = Utils.findRequiredViewAsType(source, R.id.channel_banner_image, "field 'channelBanner'", ImageView.class);
    target.channelAvatar = Utils.findRequiredViewAsType(source, R.id.channel_avatar_view, "field 'channelAvatar'", ImageView.class);
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title_view, "field 'channelTitle'", TextView.class);
    target.channelSubscriberView = Utils.findRequiredViewAsType(source, R.id.channel_subscriber_view, "field 'channelSubscriberView'", TextView.class);
    target.subscribeButton = Utils.findRequiredViewAsType(source, R.id.subscribeButton, "field 'subscribeButton'", LinearLayout.class);
    target.subscribeText = Utils.findRequiredViewAsType(source, R.id.subscribe_text, "field 'subscribeText'", TextView.class);
    target.notificationBell = Utils.findRequiredViewAsType(source, R.id.notification_bell, "field 'notificationBell'", ImageView.class);
    target.notificationMore = Utils.findRequiredViewAsType(source, R.id.notification_more, "field 'notificationMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelPagerFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.channelInfoView = null;
    target.channelBanner = null;
    target.channelAvatar = null;
    target.channelTitle = null;
    target.channelSubscriberView = null;
    target.subscribeButton = null;
    target.subscribeText = null;
    target.notificationBell = null;
    target.notificationMore = null;
  }
}
