package free.tube.premium.videoder.download.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.util.NavigationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    private static final String[] MEDIA = {
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};

    /** Picks a row of the detail's download dialog, as the permission result (9001) opens it. */
    private static void download(final MainActivity main, final int row, final String saved)
            throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        main.onRequestPermissionsResult(9001, MEDIA, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView())
                .performItemClick(row);
        StandIn.idleUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadsFromTheDetailDialogAreListedOnTheDownloadsScreen() throws Exception {
        StandIn.use();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        final MainActivity main = StandIn.launch();
        NavigationHelper.openVideoDetailFragment(main, main.getSupportFragmentManager(), 0,
                "https://www.youtube.com/watch?v=LK_bread005", "Three-ingredient flatbread",
                null, false);
        StandIn.idleUntil(() -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_player_holder) instanceof VideoDetailFragment);

        download(main, 0, "Saved Three-ingredient flatbread.mp4");
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        download(main, 1, "Saved Three-ingredient flatbread.m4a");

        main.findViewById(R.id.menu_downloads).performClick();
        final DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) downloads
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.itemVideoTitleView)).getText()
                    + (row.findViewById(R.id.itemDurationView) == null ? " (audio)" : " (video)"));
        }
        rows.sort(null);
        assertEquals(Arrays.asList("Three-ingredient flatbread (audio)",
                "Three-ingredient flatbread (video)"), rows);
    }

    @Test
    public void deniedStoragePermissionOffersTheAppSettingsPage() throws Exception {
        StandIn.use();
        // Granted, so that the start asks for nothing and the Downloads request is the only one.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        final MainActivity main = StandIn.launch();

        main.findViewById(R.id.menu_downloads).performClick();
        final ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(9002, request.requestCode);
        // The system's permission screen, which answers "denied" below.
        shadowOf(main).getNextStartedActivity();
        main.onRequestPermissionsResult(9002, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        final Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:free.tube.premium.videoder"), settings.getData());
    }
}
