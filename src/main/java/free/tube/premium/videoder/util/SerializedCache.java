package free.tube.premium.videoder.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One-shot in-memory handoff of objects (the PlayQueue) between components: put gives a key that
 * take can use once.
 */
public final class SerializedCache {

    private static final SerializedCache INSTANCE = new SerializedCache();

    private final Map<String, Object> items = new ConcurrentHashMap<>();

    private SerializedCache() {
    }

    public static SerializedCache getInstance() {
        return INSTANCE;
    }

    /**
     * A random UUID key per put. The object stays held until it is taken.
     */
    public <T> String put(final T item, final Class<T> type) {
        final String key = UUID.randomUUID().toString();
        // The type check happens at put, so an object of the wrong class fails here and not at
        // take.
        items.put(key, type.cast(item));
        return key;
    }

    /**
     * Removes the entry; null when the key is unknown or already taken.
     */
    public <T> T take(final String key, final Class<T> type) {
        // remove makes each key single-use: a second take gets null.
        return type.cast(items.remove(key));
    }
}
