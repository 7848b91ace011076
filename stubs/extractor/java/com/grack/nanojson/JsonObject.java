// Stand-in for the TeamNewPipe fork of nanojson's JsonObject (not served by any registry here):
// only the members this app and the extractor stand-in call. A HashMap (a LinkedHashMap, so keys
// keep their order). Fork semantics: getObject/getArray give an empty container when the key is
// missing or holds another type; getString gives null, getBoolean false.
package com.grack.nanojson;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonObject extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public JsonObject() {
        super();
    }

    public JsonObject(final Map<? extends String, ?> map) {
        super(map);
    }

    public static JsonBuilder<JsonObject> builder() {
        return new JsonBuilder<>(new JsonObject());
    }

    public JsonArray getArray(final String key) {
        return getArray(key, new JsonArray());
    }

    public JsonArray getArray(final String key, final JsonArray defaultValue) {
        final Object o = get(key);
        if (o instanceof JsonArray) {
            return (JsonArray) o;
        }
        if (o instanceof Collection) {
            return new JsonArray((Collection<?>) o);
        }
        return defaultValue;
    }

    public JsonObject getObject(final String key) {
        return getObject(key, new JsonObject());
    }

    @SuppressWarnings("unchecked")
    public JsonObject getObject(final String key, final JsonObject defaultValue) {
        final Object o = get(key);
        if (o instanceof JsonObject) {
            return (JsonObject) o;
        }
        if (o instanceof Map) {
            return new JsonObject((Map<String, ?>) o);
        }
        return defaultValue;
    }

    public String getString(final String key) {
        return getString(key, null);
    }

    public String getString(final String key, final String defaultValue) {
        final Object o = get(key);
        return o instanceof String ? (String) o : defaultValue;
    }

    public boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        final Object o = get(key);
        return o instanceof Boolean ? (Boolean) o : defaultValue;
    }

    public Number getNumber(final String key) {
        return getNumber(key, null);
    }

    public Number getNumber(final String key, final Number defaultValue) {
        final Object o = get(key);
        return o instanceof Number ? (Number) o : defaultValue;
    }

    public int getInt(final String key) {
        return getInt(key, 0);
    }

    public int getInt(final String key, final int defaultValue) {
        final Object o = get(key);
        return o instanceof Number ? ((Number) o).intValue() : defaultValue;
    }

    public long getLong(final String key) {
        return getLong(key, 0L);
    }

    public long getLong(final String key, final long defaultValue) {
        final Object o = get(key);
        return o instanceof Number ? ((Number) o).longValue() : defaultValue;
    }

    public double getDouble(final String key) {
        return getDouble(key, 0d);
    }

    public double getDouble(final String key, final double defaultValue) {
        final Object o = get(key);
        return o instanceof Number ? ((Number) o).doubleValue() : defaultValue;
    }

    public boolean has(final String key) {
        return containsKey(key);
    }

    public boolean isString(final String key) {
        return get(key) instanceof String;
    }

    public boolean isBoolean(final String key) {
        return get(key) instanceof Boolean;
    }

    public boolean isNumber(final String key) {
        return get(key) instanceof Number;
    }

    public boolean isNull(final String key) {
        return containsKey(key) && get(key) == null;
    }
}
