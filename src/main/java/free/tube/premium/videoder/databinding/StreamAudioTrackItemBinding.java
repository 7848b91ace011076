/*
 * Binds one audio track row. inflate builds R.layout.stream_audio_track_item, then bind looks up
 * the format-name and quality TextViews by ID and keeps them with the LinearLayout root. The
 * stream_format_name and stream_quality IDs are the same ones the quality-item binding searches
 * for, so both layouts need views with those IDs for bind to succeed.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

public final class StreamAudioTrackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView streamFormatName;

  @NonNull
  public final TextView streamQuality;

  private StreamAudioTrackItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView streamFormatName, @NonNull TextView streamQuality) {
    this.rootView = rootView;
    this.streamFormatName = streamFormatName;
    this.streamQuality = streamQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamAudioTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamAudioTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching through addView requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stream_audio_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamAudioTrackItemBinding bind(@NonNull View rootView) {
    int id;
    // The format name is searched before the quality. Because id is set before each search, a row
    // lacking only stream_quality fails with a message naming stream_quality.
    missingId: {
      id = R.id.stream_format_name;
      TextView streamFormatName = ViewBindings.findChildViewById(rootView, id);
      if (streamFormatName == null) {
        break missingId;
      }

      id = R.id.stream_quality;
      TextView streamQuality = ViewBindings.findChildViewById(rootView, id);
      if (streamQuality == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both
      // children were found.
      return new StreamAudioTrackItemBinding((LinearLayout) rootView, streamFormatName,
          streamQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
