// Stand-in for nanojson's JsonParser (not served by any registry here): only object()/array()/any()
// with from(String). Parsing is handed on to Gson's strict streaming JsonReader; the result is built
// from JsonObject/JsonArray, with whole numbers as Long and the others as Double.
package com.grack.nanojson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

public final class JsonParser {
    private JsonParser() {
    }

    public static JsonParserContext<JsonObject> object() {
        return new JsonParserContext<>(JsonObject.class);
    }

    public static JsonParserContext<JsonArray> array() {
        return new JsonParserContext<>(JsonArray.class);
    }

    public static JsonParserContext<Object> any() {
        return new JsonParserContext<>(Object.class);
    }

    public static final class JsonParserContext<T> {
        private final Class<T> clazz;

        JsonParserContext(final Class<T> clazz) {
            this.clazz = clazz;
        }

        public T from(final String s) throws JsonParserException {
            if (s == null) {
                throw new JsonParserException("Cannot parse null");
            }
            final Object value;
            try (JsonReader reader = new JsonReader(new StringReader(s))) {
                reader.setLenient(false);
                value = read(reader);
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonParserException("Trailing content after JSON value");
                }
            } catch (final IOException | IllegalStateException | NumberFormatException e) {
                throw new JsonParserException("Invalid JSON: " + e.getMessage(), e);
            }
            if (clazz != Object.class && !clazz.isInstance(value)) {
                throw new JsonParserException("JSON value is not a " + clazz.getSimpleName());
            }
            return clazz.cast(value);
        }
    }

    private static Object read(final JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                final JsonObject object = new JsonObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    final String name = reader.nextName();
                    object.put(name, read(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                final JsonArray array = new JsonArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(read(reader));
                }
                reader.endArray();
                return array;
            case STRING:
                return reader.nextString();
            case NUMBER:
                return toNumber(reader.nextString());
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                throw new IOException("Unexpected token " + reader.peek());
        }
    }

    /**
     * Every whole literal that fits becomes a Long in this stub, even a small one, while nanojson
     * gives an Integer for small whole numbers.
     */
    private static Number toNumber(final String literal) {
        if (literal.indexOf('.') < 0 && literal.indexOf('e') < 0 && literal.indexOf('E') < 0) {
            try {
                return Long.parseLong(literal);
            } catch (final NumberFormatException ignored) {
                // too large for a long: fall through to double
            }
        }
        return Double.parseDouble(literal);
    }
}
