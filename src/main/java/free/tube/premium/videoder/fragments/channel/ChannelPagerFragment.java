/*
 * Shows one channel: a header with title, avatar, banner and subscriber count, and below it a
 * four-tab pager of the channel's content. initViews installs the toolbar and pager, derives
 * channelId from url, then asks the REST API for header data; if that request fails,
 * loadChannelInfoFromExtractor fetches the header through the extractor instead. Once header data
 * has arrived and the user is logged in, getSubscriptionStatus decides the subscribe label and
 * shows or hides the notification controls, and the subscribe button then toggles through
 * subscribe or unsubscribe requests, or leads to sign-in when logged out. Every Rx subscription
 * shares one CompositeDisposable that onDestroy disposes, and url and name are carried across
 * recreation in the saved-state Bundle.
 */
package free.tube.premium.videoder.fragments.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.google.android.material.tabs.TabLayout;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.dialogs.SubscribeMenuDialogFragment;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.models.request.channel.ChannelInfoRequest;
import free.tube.premium.videoder.models.request.channel.SubscribeRequest;
import free.tube.premium.videoder.models.request.channel.UnsubscribeRequest;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.SharedPrefsHelper;
import free.tube.premium.videoder.util.SharedUtils;
import free.tube.premium.videoder.util.dialog.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.schabi.newpipe.extractor.utils.JsonUtils;

public class ChannelPagerFragment extends BaseFragment implements BackPressable {

    /**
     * The constant names are used as the Bundle keys under which url and name are saved and
     * restored.
     */
    public enum Extra {
        URL, NAME
    }

    @BindView(R.id.default_toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.collapsingToolbar)
    View channelInfoView;

    @BindView(R.id.channel_banner_image)
    ImageView channelBanner;

    @BindView(R.id.channel_avatar_view)
    ImageView channelAvatar;

    @BindView(R.id.channel_title_view)
    TextView channelTitle;

    @BindView(R.id.channel_subscriber_view)
    TextView channelSubscriberView;

    @BindView(R.id.subscribeButton)
    LinearLayout subscribeButton;

    @BindView(R.id.subscribe_text)
    TextView subscribeText;

    @BindView(R.id.notification_bell)
    ImageView notificationBell;

    @BindView(R.id.notification_more)
    ImageView notificationMore;

    /**
     * Empty until initViews derives it from url; it keys the notification-ignore preference and is
     * sent in the unsubscribe request.
     */
    private String channelId = "";
    private int serviceId = Constants.YOUTUBE_SERVICE_ID;
    private String url = "";
    private String name = "";
    /**
     * Collects every request started by this fragment, so the single dispose in onDestroy cancels
     * all that are still pending.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Values go straight into fields rather than an arguments Bundle, so only onSaveInstanceState
     * carries url and name across recreation; serviceId is never saved.
     */
    public static ChannelPagerFragment getInstance(int serviceId, String url, String name) {
        ChannelPagerFragment instance = new ChannelPagerFragment();
        instance.setInitialData(serviceId, url, name);
        return instance;
    }

    protected void setInitialData(int serviceId, String url, String name) {
        this.serviceId = serviceId;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Overwrites whatever getInstance passed, so every later extractor call in this fragment
        // uses the YouTube service id.
        serviceId = Constants.YOUTUBE_SERVICE_ID;

        // Restores url and name after recreation; a missing key yields an empty string, which then
        // gives an empty channelId in initViews.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(Extra.URL.name(), "");
            name = savedInstanceState.getString(Extra.NAME.name(), "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(Extra.URL.name(), url);
        outState.putString(Extra.NAME.name(), name);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the same two keys as onCreate, with the same empty-string defaults.
        super.onRestoreInstanceState(savedInstanceState);
        url = savedInstanceState.getString(Extra.URL.name(), "");
        name = savedInstanceState.getString(Extra.NAME.name(), "");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_channel_pager, container, false);
        // The @BindView fields stay null until this call, so nothing may touch the views before
        // onCreateView has run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // Relies on toolbar already being bound; called before binding it would throw a
        // NullPointerException.
        toolbar.setTitle(title);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        // The toolbar becomes the support action bar, which onCreateOptionsMenu later reaches
        // through getSupportActionBar.
        activity.getDelegate().setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        toolbar.setTitle(name);
        // The pager needs only url, so it can be built before channelId is known.
        setupViewPager();

        channelId = AppUtils.getChannelId(url);

        // Read once and handed to whichever loader succeeds, where it picks the off or on bell
        // icon.
        boolean isIgnorable = PreferenceHelper.INSTANCE.isChannelNotificationIgnorable(channelId);
        // Header data comes from the API first; the extractor is the fallback on any failure
        try {
            var body = new ChannelInfoRequest();
            body.browseId = channelId;
            compositeDisposable.add(Retrofit2.restApi().getChannelInfo(body)
                    .compose(Retrofit2.applySchedulers())
                    .subscribe(response -> {
                        // On this path the title is the name passed in, not a value from the
                        // response, and channelInfoView keeps its layout visibility.
                        channelTitle.setText(name);

                        if (AppUtils.isLoggedIn()) {
                            // Started before any parsing, so the subscription check runs even if
                            // the JSON below turns out to be unusable.
                            getSubscriptionStatus(isIgnorable);
                        }

                        // An exception thrown inside this handler, for example by toJsonObject, is
                        // routed by RxJava to the error handler, which then runs the extractor
                        // fallback as well.
                        var jsonObject = JsonUtils.toJsonObject(response.string());
                        var content = jsonObject.getObject("header")
                                .getObject("pageHeaderRenderer")
                                .getObject("content");
                        if (content != null) {
                            var pageHeaderViewModel = content.getObject("pageHeaderViewModel");
                            if (pageHeaderViewModel != null) {
                                var avatarImage = pageHeaderViewModel.getObject("image").getObject("decoratedAvatarViewModel").getObject("avatar").getObject("avatarViewModel").getObject("image");
                                if (avatarImage != null) {
                                    var sources = avatarImage.getArray("sources");
                                    if (sources != null && !sources.isEmpty()) {
                                        // Takes the last entry of sources; with three entries that
                                        // is index 2.
                                        var avatar = sources.getObject(sources.size() - 1).getString("url");
                                        ImageUtils.loadAvatar(activity, channelAvatar, avatar);
                                    }
                                }
                                var bannerImage = pageHeaderViewModel.getObject("banner").getObject("imageBannerViewModel").getObject("image");
                                if (bannerImage != null) {
                                    var sources = bannerImage.getArray("sources");
                                    if (sources != null && !sources.isEmpty()) {
                                        var banner = sources.getObject(sources.size() - 1).getString("url");
                                        ImageUtils.loadChannelBanner(activity, channelBanner, banner);
                                    }
                                }
                                var contentMetadataViewModel = pageHeaderViewModel.getObject("metadata").getObject("contentMetadataViewModel");
                                if (contentMetadataViewModel != null) {
                                    var metadataRows = contentMetadataViewModel.getArray("metadataRows");
                                    if (metadataRows != null && !metadataRows.isEmpty()) {
                                        // The subscriber text comes from the second metadata row
                                        // (index 1), first part; with only one row nothing is
                                        // written and the view keeps its earlier text.
                                        if (metadataRows.size() > 1) {
                                            var text = metadataRows.getObject(1).getArray("metadataParts").getObject(0).getObject("text").getString("content");
                                            channelSubscriberView.setText(text);
                                        }
                                    }
                                }
                            }
                        }

                    }, throwable -> loadChannelInfoFromExtractor(isIgnorable)));
        } catch (Exception e) {
            // Catches exceptions thrown synchronously while building or subscribing to the
            // request, so they also end in the extractor fallback.
            loadChannelInfoFromExtractor(isIgnorable);
        }
    }

    /**
     * Fallback header loader: the fetch runs on the io scheduler and results arrive on the main
     * thread. Unlike the API path, the title comes from the response and the header view is made
     * visible; on failure the whole header is hidden.
     */
    private void loadChannelInfoFromExtractor(boolean isIgnorable) {
        compositeDisposable.add(ExtractorHelper.getChannelInfo(serviceId, url, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    channelTitle.setText(response.getName());
                    // Any count above zero is shortened by Localization; zero or a negative value
                    // such as -1 shows the no-subscribers string.
                    String channelSubscriber = response.getSubscriberCount() > 0 ? Localization.shortSubscriberCount(activity, response.getSubscriberCount()) : getString(R.string.no_subscribers);
                    channelSubscriberView.setText(channelSubscriber);

                    ImageUtils.loadAvatar(activity, channelAvatar, response.getAvatars());
                    ImageUtils.loadChannelBanner(activity, channelBanner, response.getBanners());

                    channelInfoView.setVisibility(View.VISIBLE);

                    if (AppUtils.isLoggedIn()) {
                        getSubscriptionStatus(isIgnorable);
                    }
                }, throwable -> {
                    channelInfoView.setVisibility(View.GONE);
                }));
    }

    /**
     * Loads the user's subscriptions page and checks whether this channel's url is among its
     * items; the result sets the button label, the bell icon and the visibility of the
     * notification controls.
     */
    private void getSubscriptionStatus(boolean isIgnorable) {
        compositeDisposable.add(ExtractorHelper.getSubscriptionInfo(serviceId, Constants.YOUTUBE_SUBSCRIPTIONS_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    var channelUrls = Stream.of(response.getRelatedItems()).map(item -> item.getUrl()).toList();
                    // Matching is exact string equality, so url must have the same form as the
                    // item urls to count as subscribed.
                    boolean isSubscribed = channelUrls.contains(url);
                    subscribeText.setText(isSubscribed
                            ? R.string.subscribed_button_title : R.string.subscribe_button_title);

                    notificationBell.setImageResource(isIgnorable
                            ? R.drawable.icon_notify_off : R.drawable.icon_notify_on);

                    // The bell and the more icon appear only for a subscribed channel; the icon
                    // choice above is kept either way.
                    notificationBell.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
                    notificationMore.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);

                    subscribeButton.setVisibility(View.VISIBLE);
                }, throwable -> {
                    // If the subscriptions cannot be loaded, the button is hidden rather than
                    // shown in a guessed state.
                    subscribeButton.setVisibility(View.GONE);
                }));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The navigation icon behaves like the back key and pops this fragment.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        subscribeButton.setOnClickListener(v -> subscribeOrUnsubscribe());
    }

    /**
     * The button's current label is the subscription state: the subscribe title means not
     * subscribed, and any other text opens the menu dialog. Every place that changes the label
     * must keep it in line with the real state.
     */
    private void subscribeOrUnsubscribe() {
        if (AppUtils.isLoggedIn()) {
            if (subscribeText.getText().toString().equals(getString(R.string.subscribe_button_title))) {
                var body = new SubscribeRequest();
                // channelId is computed again from url here and comes out the same as the field
                // set in initViews.
                body.channelIds = Collections.singletonList(AppUtils.getChannelId(url));
                compositeDisposable.add(Retrofit2.restApi().subscribe(body)
                        .compose(Retrofit2.applySchedulers())
                        .subscribe(responseBody -> {
                            Toast.makeText(activity, R.string.subscription_added, Toast.LENGTH_SHORT).show();
                            // Read again here instead of reusing the initViews value, because the
                            // dialog's listener can change the preference in between.
                            boolean isIgnorable = PreferenceHelper.INSTANCE.isChannelNotificationIgnorable(channelId);
                            subscribeText.setText(R.string.subscribed_button_title);
                            notificationBell.setImageResource(isIgnorable
                                    ? R.drawable.icon_notify_off : R.drawable.icon_notify_on);

                            notificationBell.setVisibility(View.VISIBLE);
                            notificationMore.setVisibility(View.VISIBLE);

                        }, throwable -> {
                            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        }));
            } else {
                // Callbacks write the ignore preference and set the bell icon to match, so the
                // icon always reflects the stored choice.
                SubscribeMenuDialogFragment dialog = new SubscribeMenuDialogFragment(new SubscribeMenuDialogFragment.Listener() {
                    @Override
                    public void removeIgnoreNotification() {
                        PreferenceHelper.INSTANCE.removeIgnoreNotificationChannel(channelId);
                        notificationBell.setImageResource(R.drawable.icon_notify_on);
                    }

                    @Override
                    public void addIgnoreNotification() {
                        PreferenceHelper.INSTANCE.addIgnoreNotificationChannel(channelId);
                        notificationBell.setImageResource(R.drawable.icon_notify_off);
                    }

                    @Override
                    public void unsubscribe() {
                        var body = new UnsubscribeRequest();
                        body.channelIds = Collections.singletonList(channelId);
                        compositeDisposable.add(Retrofit2.restApi().unsubscribe(body)
                                .compose(Retrofit2.applySchedulers())
                                .subscribe(responseBody -> {
                                    Toast.makeText(activity, R.string.subscription_removed, Toast.LENGTH_SHORT).show();
                                    // Clears the ignore entry, so a later subscribe reads
                                    // isIgnorable as false and shows the notify-on bell.
                                    PreferenceHelper.INSTANCE.removeIgnoreNotificationChannel(channelId);
                                    subscribeText.setText(R.string.subscribe_button_title);

                                    notificationBell.setVisibility(View.GONE);
                                    notificationMore.setVisibility(View.GONE);
                                }, throwable -> {
                                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                }));
                    }
                });
                dialog.show(activity.getSupportFragmentManager(), "SubscribeMenuDialogFragment");
            }
        } else {
            // Logged out: the first tap shows an explanatory dialog and records the flag; every
            // later tap goes straight to the pre-login screen.
            if (SharedPrefsHelper.getBooleanPrefs(activity, SharedPrefsHelper.Key.SUBSCRIBE_DIALOG_ASKED.name())) {
                NavigationHelper.openPreLoginFragment(getFM());
            } else {
                DialogUtils.show(activity, getString(R.string.subscribe_dialog_title), getString(R.string.subscribe_dialog_message),
                        getString(R.string.sign_in), (dialog, which) -> {
                            NavigationHelper.openPreLoginFragment(getFM());
                        }, getString(R.string.cancel), (dialog, which) -> {
                            dialog.cancel();
                        });
                // The flag is set when the dialog is shown, not when a button is chosen, so the
                // dialog appears once even if cancelled.
                SharedPrefsHelper.setBooleanPrefs(activity, SharedPrefsHelper.Key.SUBSCRIBE_DIALOG_ASKED.name(), true);
            }
        }
    }

    private void setupViewPager() {
        // The child fragment manager makes the tab fragments belong to this fragment; the setter
        // call repeats the url the constructor already received.
        var adapter = new ChannelViewPagerAdapter(getChildFragmentManager(), url);
        adapter.setChannelUrl(url);
        viewPager.setAdapter(adapter);

        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // getSupportActionBar can return null, so the flags are set only when an action bar
        // exists.
        var actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        inflater.inflate(R.menu.menu_channel, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // The action-bar home item pops the back stack just like the toolbar navigation icon.
        if (mi.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (mi.getItemId() == R.id.menu_item_search) {
            // Opens search for the YouTube service with an empty query.
            NavigationHelper.openSearchFragment(activity.getSupportFragmentManager(), Constants.YOUTUBE_SERVICE_ID, "");
        } else if (mi.getItemId() == R.id.menu_item_share) {
            // The shared text has two lines: the channel name, then its url.
            SharedUtils.shareUrl(activity, name + "\n" + url);
        }
        return super.onOptionsItemSelected(mi);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request so none of their callbacks can update views after
        // destruction.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled; the pop happens only when a fragment manager
        // is present.
        if (getFM() != null) {
            getFM().popBackStack();
        }
        return true;
    }
}
