// Stand-in for the TeamNewPipe fork of nanojson's JsonArray (not served by any registry here):
// only the members this app and the extractor stand-in call. Fork semantics: getObject/getArray
// give an empty container when the index is out of range or holds another type.
package com.grack.nanojson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class JsonArray extends ArrayList<Object> {
    private static final long serialVersionUID = 1L;

    public JsonArray() {
        super();
    }

    public JsonArray(final int initialCapacity) {
        super(initialCapacity);
    }

    public JsonArray(final Collection<?> collection) {
        super(collection);
    }

    private Object at(final int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }

    public boolean has(final int index) {
        return index >= 0 && index < size();
    }

    public JsonArray getArray(final int index) {
        return getArray(index, new JsonArray());
    }

    public JsonArray getArray(final int index, final JsonArray defaultValue) {
        final Object o = at(index);
        if (o instanceof JsonArray) {
            return (JsonArray) o;
        }
        if (o instanceof Collection) {
            return new JsonArray((Collection<?>) o);
        }
        return defaultValue;
    }

    public JsonObject getObject(final int index) {
        return getObject(index, new JsonObject());
    }

    @SuppressWarnings("unchecked")
    public JsonObject getObject(final int index, final JsonObject defaultValue) {
        final Object o = at(index);
        if (o instanceof JsonObject) {
            return (JsonObject) o;
        }
        if (o instanceof Map) {
            return new JsonObject((Map<String, ?>) o);
        }
        return defaultValue;
    }

    public String getString(final int index) {
        return getString(index, null);
    }

    public String getString(final int index, final String defaultValue) {
        final Object o = at(index);
        return o instanceof String ? (String) o : defaultValue;
    }

    public boolean getBoolean(final int index) {
        return getBoolean(index, false);
    }

    public boolean getBoolean(final int index, final boolean defaultValue) {
        final Object o = at(index);
        return o instanceof Boolean ? (Boolean) o : defaultValue;
    }

    public Number getNumber(final int index) {
        final Object o = at(index);
        return o instanceof Number ? (Number) o : null;
    }

    public int getInt(final int index) {
        return getInt(index, 0);
    }

    public int getInt(final int index, final int defaultValue) {
        final Object o = at(index);
        return o instanceof Number ? ((Number) o).intValue() : defaultValue;
    }

    public long getLong(final int index) {
        return getLong(index, 0L);
    }

    public long getLong(final int index, final long defaultValue) {
        final Object o = at(index);
        return o instanceof Number ? ((Number) o).longValue() : defaultValue;
    }

    public boolean isString(final int index) {
        return at(index) instanceof String;
    }

    public boolean isNull(final int index) {
        return has(index) && get(index) == null;
    }
}
