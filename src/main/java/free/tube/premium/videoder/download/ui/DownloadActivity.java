/*
 * Builds its layout in code: a vertical LinearLayout holds the shared toolbar above a
 * RecyclerView. The list is filled once, in onCreate, from the downloads folder given by
 * DownloadDialog, sorted by last-modified time with the newest first. DownloadsAdapter picks a row
 * type for each file from its extension. Audio rows show the title and size; video rows add a
 * Glide thumbnail and a duration read from the file's metadata. The list is not reloaded while the
 * screen stays open.
 */
package free.tube.premium.videoder.download.ui;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.databinding.LayoutToolbarBinding;
import free.tube.premium.videoder.databinding.ListLocalSongItemBinding;
import free.tube.premium.videoder.databinding.ListLocalVideoItemBinding;
import free.tube.premium.videoder.util.ThemeHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Downloads screen, opened once the storage permission is granted: lists the videos and audio in
 * the downloads folder, newest first.
 */
public class DownloadActivity extends BaseActivity {

    /**
     * Intent-extra keys, used by their names.
     */
    public enum Extra {
        HOME_FEED
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is created with the settings theme.
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final Toolbar toolbar = LayoutToolbarBinding.inflate(getLayoutInflater(), root, true)
                .defaultToolbar;
        final RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.downloads);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // listFiles returns null when the folder is missing or unreadable. That case becomes an
        // empty list, and the screen shows no rows.
        final File[] files = DownloadDialog.getDownloadsFolder(this).listFiles();
        final List<File> downloads = files == null ? new ArrayList<>() : Arrays.asList(files);
        // Comparing b to a sorts in descending order: a file modified at 2000 ms comes before one
        // at 1000 ms. The list from Arrays.asList is fixed-size but still supports sort.
        downloads.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        list.setAdapter(new DownloadsAdapter(downloads));
    }

    /**
     * The download dialog saves audio as m4a or weba.
     */
    private static boolean isAudio(final File file) {
        return file.getName().endsWith(".m4a") || file.getName().endsWith(".weba");
    }

    private static final class DownloadsAdapter
            extends RecyclerView.Adapter<DownloadsAdapter.Holder> {
        private final List<File> files;

        DownloadsAdapter(final List<File> files) {
            this.files = files;
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final ViewBinding binding;

            Holder(final ViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public int getItemViewType(final int position) {
            // 1 marks an audio row and 0 a video row; onCreateViewHolder picks the binding class
            // from this value.
            return isAudio(files.get(position)) ? 1 : 0;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new Holder(viewType == 1
                    ? ListLocalSongItemBinding.inflate(inflater, parent, false)
                    : ListLocalVideoItemBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int position) {
            final File file = files.get(position);
            final String name = file.getName();
            // The title is the name up to its last dot, so "clip.part.mp4" shows as "clip.part".
            final String title = name.substring(0, name.lastIndexOf('.'));
            // Formats the byte count in the device's units; for example, 1,500,000 bytes show as
            // about 1.5 MB.
            final String size = Formatter.formatShortFileSize(holder.itemView.getContext(),
                    file.length());
            // The binding's class decides the branch. Audio rows return here, before any thumbnail
            // or metadata work.
            if (holder.binding instanceof ListLocalSongItemBinding) {
                final ListLocalSongItemBinding binding = (ListLocalSongItemBinding) holder.binding;
                binding.itemVideoTitleView.setText(title);
                binding.itemAdditionalDetails.setText(size);
                return;
            }
            final ListLocalVideoItemBinding binding = (ListLocalVideoItemBinding) holder.binding;
            binding.itemVideoTitleView.setText(title);
            binding.itemAdditionalDetails.setText(size);
            // Glide is given the File itself and, for a video file, decodes a frame from it to use
            // as the thumbnail.
            Glide.with(binding.itemThumbnailView).load(file).into(binding.itemThumbnailView);
            String duration = null;
            // A new retriever is made and released for each bound video row. duration stays null
            // unless the retriever reads a value, which is a count of milliseconds as text.
            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getPath());
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } catch (final RuntimeException e) {
                // Not a file the platform can read: shown without a duration.
            } finally {
                try {
                    // release has its own try, so an exception it throws cannot escape
                    // onBindViewHolder once the duration has been read.
                    retriever.release();
                } catch (final Exception ignored) {
                    // nothing to release
                }
            }
            // Rows are recycled, so visibility is set in both cases; otherwise, a row reused from
            // a file with a duration would keep showing it.
            binding.itemDurationView.setVisibility(duration == null ? View.GONE : View.VISIBLE);
            if (duration != null) {
                // Dividing milliseconds by 1000 gives whole seconds: "125400" becomes 125, shown
                // as 2:05.
                binding.itemDurationView.setText(
                        DateUtils.formatElapsedTime(Long.parseLong(duration) / 1000));
            }
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}
