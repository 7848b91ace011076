/*
 * Shows the signed-in user's notifications as a list built from the stream statistics held by
 * HistoryRecordManager. startLoading subscribes to the statistics stream one emission at a time,
 * but only when AppUtils reports a login; a logged-out user sees the sign-in view instead. Each
 * non-empty list goes through processResult and replaces the adapter contents. Tapping an entry
 * opens its video and records a view, and the more action opens a dialog that deletes the entry or
 * ignores its channel. The shared databaseSubscription is cancelled on reset and on view
 * destruction, so no emission reaches a torn-down view.
 */
package free.tube.premium.videoder.fragments.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.database.LocalItem;
import free.tube.premium.videoder.database.stream.StreamStatisticsEntry;
import free.tube.premium.videoder.dialogs.NotificationsMenuDialogFragment;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.local.BaseLocalListFragment;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.OnClickGesture;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

public class NotificationFragment extends BaseLocalListFragment<List<StreamStatisticsEntry>, Void> implements BackPressable {
    @BindView(R.id.default_toolbar)
    Toolbar toolbar;
    @BindView(R.id.sign_in_state_view)
    View signInStateView;
    private HistoryRecordManager recordManager;

    public NotificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startLoading and the list listeners dereference this, so they rely on onCreate having
        // run and onDestroy not yet having run.
        this.recordManager = new HistoryRecordManager(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        activity.setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.notifications);
    }


    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle(R.string.notifications);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        this.itemListAdapter.setSelectedListener(new OnClickGesture<LocalItem>() {

            @Override
            public void selected(LocalItem selectedItem) {
                if (selectedItem instanceof StreamStatisticsEntry) {
                    StreamStatisticsEntry item = (StreamStatisticsEntry) selectedItem;
                    StreamInfoItem infoItem = item.toStreamInfoItem();
                    NavigationHelper.openVideoDetailFragment(activity, getFM(), infoItem.getServiceId(), infoItem.getUrl(), infoItem.getName(), null,false);
                    // Records a view of the opened stream; onErrorComplete turns a failed write
                    // into completion, so the empty subscribe never sees an error.
                    recordManager.viewedStreamHistory(item.streamId, 1L)
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorComplete()
                            .subscribe();
                }
            }

            @Override
            public void more(LocalItem selectedItem, View view) {
                if (selectedItem instanceof StreamStatisticsEntry) {
                    StreamStatisticsEntry item = (StreamStatisticsEntry) selectedItem;
                    new NotificationsMenuDialogFragment(item.uploader, new NotificationsMenuDialogFragment.Listener() {
                        @Override
                        public void hideNotification() {
                            // Removes the entry's history record; the returned count and any error
                            // are both ignored.
                            recordManager.deleteStreamHistory(item.streamId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(integer -> {
                                    }, e -> {
                                    });
                        }

                        @Override
                        public void turnOffNotificationFromChannel() {
                            // Stores the uploader ID as a channel to ignore; the current list is
                            // not refreshed here.
                            PreferenceHelper.INSTANCE.addIgnoreNotificationChannel(item.uploaderId);
                        }
                    }).show(getFM(), "NotificationsMenuDialogFragment");
                }
            }
        });
    }

    @Override
    public void startLoading(boolean forceLoad) {
        super.startLoading(forceLoad);
        // When logged out, no query starts and only the sign-in view shows; when logged in, that
        // view hides and results arrive through getHistoryObserver.
        if (AppUtils.isLoggedIn()) {
            signInStateView.setVisibility(View.GONE);
            recordManager.getStreamStatistics()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getHistoryObserver());
        } else {
            signInStateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recordManager = null;
    }

    private Subscription databaseSubscription;

    private Subscriber<List<StreamStatisticsEntry>> getHistoryObserver() {
        return new Subscriber<List<StreamStatisticsEntry>>() {
            @Override
            public void onSubscribe(Subscription s) {
                showLoading();

                // Cancelling the previous subscription first keeps repeated startLoading calls
                // from leaving two database streams feeding handleResult.
                if (databaseSubscription != null) databaseSubscription.cancel();
                databaseSubscription = s;
                // Requests one list at a time. onNext asks for the next list only after
                // handleResult has finished with the current one, so each later emission refreshes
                // the list again.
                databaseSubscription.request(1);
            }

            @Override
            public void onNext(List<StreamStatisticsEntry> streams) {
                handleResult(streams);
                if (databaseSubscription != null) databaseSubscription.request(1);
            }

            @Override
            public void onError(Throwable exception) {
                // Errors go to the fragment's own onError; onComplete does nothing, so the list
                // keeps its last contents.
                NotificationFragment.this.onError(exception);
            }

            @Override
            public void onComplete() {

            }
        };
    }


    @Override
    public void handleResult(@NonNull List<StreamStatisticsEntry> result) {
        super.handleResult(result);
        toolbar.setTitle(R.string.notifications);
        // super.handleResult runs even when the adapter is gone. The list is cleared before each
        // new result so that emissions replace the contents rather than append to them.
        if (itemListAdapter == null) return;
        itemListAdapter.clearStreamItemList();

        // An empty result hides the sign-in view and shows the empty state instead of an empty
        // list.
        if (result.isEmpty()) {
            signInStateView.setVisibility(View.GONE);
            showEmptyState();
            return;
        }

        itemListAdapter.addItems(processResult(result));
        hideLoading();
    }

    protected List<StreamStatisticsEntry> processResult(List<StreamStatisticsEntry> result) {
        // Keeps only video streams whose latestAccessDate is not after the current time, then
        // sorts them newest first. Example: entries dated 10:00 and 12:00 today plus one dated
        // tomorrow give [12:00, 10:00]; the entry for tomorrow is dropped until that time passes.
        // The current time is read again for each item.
        return Stream.of(result)
                .filter(item -> item.streamType == StreamType.VIDEO_STREAM)
                .filter(item -> item.latestAccessDate.toInstant().toEpochMilli() <= Calendar.getInstance().getTimeInMillis())
                .sorted((item1, item2) -> item2.latestAccessDate.compareTo(item1.latestAccessDate))
                .toList();
    }

    @Override
    protected void resetFragment() {
        super.resetFragment();
        // Stops database emissions while the fragment resets; the field itself is left for the
        // next onSubscribe to cancel and replace.
        if (databaseSubscription != null) databaseSubscription.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (itemListAdapter != null) itemListAdapter.unsetSelectedListener();

        if (databaseSubscription != null) databaseSubscription.cancel();
        databaseSubscription = null;
    }

    @OnClick(R.id.button_sign_in)
    void onSignIn() {
        NavigationHelper.openLoginFragment(getFM());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow pops the back stack, and the item is still passed on to super, whose
        // return value is used.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Always pops and reports the press as handled, whatever the back stack holds.
        getFM().popBackStack();
        return true;
    }
}
