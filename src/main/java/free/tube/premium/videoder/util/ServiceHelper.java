/*
 * Reports the selected streaming service id; the context is not read and YouTube's id is always
 * returned.
 */
package free.tube.premium.videoder.util;

import android.content.Context;

public final class ServiceHelper {

    private ServiceHelper() {
    }

    /**
     * YouTube is the only service.
     */
    public static int getSelectedServiceId(final Context context) {
        return Constants.YOUTUBE_SERVICE_ID;
    }
}
