/*
 * Binds one stream quality row, which adds a size text to the format-name and quality texts also
 * bound for audio tracks. inflate builds R.layout.stream_quality_item, and bind looks up all three
 * TextViews by ID under the LinearLayout root. The binding holds no state beyond these final view
 * references, which are fixed once bind returns.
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

public final class StreamQualityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView streamFormatName;

  @NonNull
  public final TextView streamQuality;

  @NonNull
  public final TextView streamSize;

  private StreamQualityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView streamFormatName, @NonNull TextView streamQuality,
      @NonNull TextView streamSize) {
    this.rootView = rootView;
    this.streamFormatName = streamFormatName;
    this.streamQuality = streamQuality;
    this.streamSize = streamSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamQualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamQualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while attaching is done
    // by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stream_quality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamQualityItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as format name, quality, then size, with id updated before each. If only
    // stream_size is absent, the first two are found, the loop of checks breaks at the third, and
    // the message names stream_size.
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

      id = R.id.stream_size;
      TextView streamSize = ViewBindings.findChildViewById(rootView, id);
      if (streamSize == null) {
        break missingId;
      }

      return new StreamQualityItemBinding((LinearLayout) rootView, streamFormatName, streamQuality,
          streamSize);
    }
    // The numeric ID is turned into its package:type/entry name for the message; an ID without a
    // resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
