// Stand-in for nanojson's JsonWriter (not served by any registry here): only string(Object).
// Writing is handed on to Gson's streaming JsonWriter (no HTML escaping, nulls kept).
package com.grack.nanojson;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Map;

public final class JsonWriter {
    private JsonWriter() {
    }

    public static String string(final Object value) {
        final StringWriter out = new StringWriter();
        try (com.google.gson.stream.JsonWriter writer = new com.google.gson.stream.JsonWriter(out)) {
            writer.setLenient(true);
            writer.setHtmlSafe(false);
            writer.setSerializeNulls(true);
            write(writer, value);
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private static void write(final com.google.gson.stream.JsonWriter writer, final Object value)
            throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Map) {
            writer.beginObject();
            for (final Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writer.name(String.valueOf(entry.getKey()));
                write(writer, entry.getValue());
            }
            writer.endObject();
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (final Object o : (Collection<?>) value) {
                write(writer, o);
            }
            writer.endArray();
        } else if (value instanceof Object[]) {
            writer.beginArray();
            for (final Object o : (Object[]) value) {
                write(writer, o);
            }
            writer.endArray();
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else {
            // Any other type is written as its toString() text in this stub, whereas nanojson
            // throws for a type it cannot handle.
            writer.value(value.toString());
        }
    }
}
