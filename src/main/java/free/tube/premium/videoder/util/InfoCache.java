/*
 * Keeps up to 60 recently used Info objects in memory, shared through one instance for the whole
 * process. Lookup, put and removal all build the same string key from service id, info type and
 * url, so all three must match for a hit.
 */
package free.tube.premium.videoder.util;

import android.util.LruCache;

import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.InfoItem;

/**
 * In-memory LRU cache of loaded Infos, keyed by service id, info type and url.
 */
public final class InfoCache {

    private static final InfoCache INSTANCE = new InfoCache();
    /**
     * Counted in entries, since LruCache's default sizeOf is 1 per entry; adding a 61st entry
     * drops the least recently used one.
     */
    private static final int MAX_ITEMS = 60;

    private final LruCache<String, Info> cache = new LruCache<>(MAX_ITEMS);

    private InfoCache() {
    }

    public static InfoCache getInstance() {
        return INSTANCE;
    }

    private static String keyOf(final int serviceId, final String url,
                                final InfoItem.InfoType infoType) {
        return serviceId + ":" + infoType + ":" + url;
    }

    public Info getFromKey(final int serviceId, final String url,
                           final InfoItem.InfoType infoType) {
        return cache.get(keyOf(serviceId, url, infoType));
    }

    public void putInfo(final int serviceId, final String url, final Info info,
                        final InfoItem.InfoType infoType) {
        cache.put(keyOf(serviceId, url, infoType), info);
    }

    public void removeInfo(final int serviceId, final String url,
                           final InfoItem.InfoType infoType) {
        cache.remove(keyOf(serviceId, url, infoType));
    }
}
