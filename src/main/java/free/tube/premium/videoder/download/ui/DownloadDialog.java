/*
 * Builds a list dialog from a StreamInfo passed in the fragment arguments and downloads the picked
 * stream to a file. onCreateDialog flattens the video streams and then the audio streams into
 * three parallel lists (URL, extension from getExtension, and quality label), so one row index
 * selects the same position in all three. Picking a row names the file after the stream title plus
 * that extension inside getDownloadsFolder. It then runs save on the io scheduler and shows a
 * toast on the main thread for success or failure. save fetches the URL with the app's OkHttp
 * client and copies the body into the file.
 */
package free.tube.premium.videoder.download.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.databinding.StreamQualityItemBinding;
import free.tube.premium.videoder.util.Constants;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

/**
 * The video detail's download dialog: offers the stream's formats (video with sound, then audio)
 * and saves the chosen one into the downloads folder that DownloadActivity lists.
 */
public final class DownloadDialog extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the StreamInfo and onCreateDialog reads it back.
     */
    private static final String KEY_INFO = "info";

    /**
     * Passes the stream through fragment arguments, which the framework keeps when it recreates
     * the fragment; putSerializable requires the info to be Serializable.
     */
    public static DownloadDialog newInstance(final StreamInfo info) {
        final DownloadDialog dialog = new DownloadDialog();
        final Bundle args = new Bundle();
        args.putSerializable(KEY_INFO, info);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The app's folder in the public Download directory.
     */
    public static File getDownloadsFolder(final Context context) {
        // Only builds the path and creates nothing; save makes the folder on the first download.
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.app_name));
    }

    /**
     * Audio files are saved as m4a or weba, so DownloadActivity tells them apart by that.
     */
    private static String getExtension(final String mimeType) {
        // Drops any parameters after ';' first, so a value such as 'audio/mp4; codecs=x' still
        // matches its case.
        final String type = mimeType.split(";")[0].trim();
        switch (type) {
            case "audio/mp4":
                return "m4a";
            case "audio/webm":
                return "weba";
            case "video/3gpp":
                return "3gp";
            default:
                // Uses the subtype as the extension, so 'video/mp4' gives 'mp4'; with no '/',
                // indexOf returns -1 and substring(0) keeps the whole type.
                return type.substring(type.indexOf('/') + 1);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments, so the dialog must be
        // created through newInstance.
        final StreamInfo info = (StreamInfo) requireArguments().getSerializable(KEY_INFO);
        // Parallel lists: a row's URL, its file extension and its quality text.
        final List<String> urls = new ArrayList<>();
        final List<String> extensions = new ArrayList<>();
        final List<String> qualities = new ArrayList<>();
        // Video rows come first and audio rows follow, so a row index counts all video streams
        // before any audio one.
        for (final VideoStream stream : info.getVideoStreams()) {
            urls.add(stream.getUrl());
            extensions.add(getExtension(stream.getMimeType()));
            qualities.add(stream.getResolution());
        }
        for (final AudioStream stream : info.getAudioStreams()) {
            urls.add(stream.getUrl());
            extensions.add(getExtension(stream.getMimeType()));
            // Integer division truncates: an average of 128000 gives '128 kbps', and anything
            // under 1000 gives '0 kbps'.
            qualities.add(stream.getAverageBitrate() / 1000 + " kbps");
        }

        // Rows are backed by the three lists, which do not change once the dialog is built; item
        // ids are plain positions.
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Object getItem(final int position) {
                return urls.get(position);
            }

            @Override
            public long getItemId(final int position) {
                return position;
            }

            @Override
            public View getView(final int position, final View convertView,
                                final ViewGroup parent) {
                // A fresh row is inflated on each call and convertView is not reused; the format
                // label is the extension in upper case, such as 'WEBA' for audio/webm.
                final StreamQualityItemBinding binding = StreamQualityItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                binding.streamFormatName.setText(
                        extensions.get(position).toUpperCase(Locale.ROOT));
                binding.streamQuality.setText(qualities.get(position));
                return binding.getRoot();
            }
        };

        // The application context outlives this dialog, which closes as soon as a row is picked,
        // so the toasts can still be shown when the download finishes later.
        final Context context = requireContext().getApplicationContext();
        // Selecting a row maps which to the same index in urls and extensions; a title such as
        // 'a/b: c' with extension 'mp4' becomes 'a_b_ c.mp4'.
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.download)
                .setAdapter(adapter, (dialog, which) -> {
                    // Characters that file systems refuse in names become underscores.
                    final File file = new File(getDownloadsFolder(context),
                            info.getName().replaceAll("[\\\\/:*?\"<>|]", "_") + "."
                                    + extensions.get(which));
                    // The returned Disposable is not kept, so closing the dialog does not stop the
                    // download; only the toast runs on the main thread.
                    Single.fromCallable(() -> save(urls.get(which), file))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(saved -> Toast.makeText(context,
                                            context.getString(R.string.download_saved,
                                                    saved.getName()), Toast.LENGTH_SHORT).show(),
                                    throwable -> Toast.makeText(context,
                                            R.string.something_went_wrong,
                                            Toast.LENGTH_SHORT).show());
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private static File save(final String url, final File file) throws IOException {
        // The result of mkdirs is not checked; if the folder can't be made, opening the
        // FileOutputStream fails and takes the catch path below.
        file.getParentFile().mkdirs();
        try (Response response = Constants.getInstance().getOkHttpBuilder().build()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status becomes an IOException thrown inside the try, so it also reaches
            // the catch that deletes the file and rethrows.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                // Copies the body in 8192-byte chunks until read returns -1; both streams are
                // closed before the response is.
                final byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (final IOException e) {
            // A partial file would be listed as a download.
            file.delete();
            throw e;
        }
        // Returns the same File so the success toast can show its name.
        return file;
    }
}
