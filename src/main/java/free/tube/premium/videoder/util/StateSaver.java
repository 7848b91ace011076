/*
 * Deletes the saved-state files in the state_cache folder under the app's cache directory.
 */
package free.tube.premium.videoder.util;

import free.tube.premium.videoder.App;

import java.io.File;

/**
 * Saved-state files kept in the cache folder.
 */
public final class StateSaver {

    private static final String CACHE_DIR_NAME = "state_cache";

    private StateSaver() {
    }

    public static void clearStateFiles() {
        final File[] files = new File(App.getAppContext().getCacheDir(), CACHE_DIR_NAME).listFiles();
        // listFiles gives null when the folder is missing or unreadable, leaving nothing to
        // delete; a failed delete is ignored.
        if (files != null) {
            for (final File file : files) {
                file.delete();
            }
        }
    }
}
