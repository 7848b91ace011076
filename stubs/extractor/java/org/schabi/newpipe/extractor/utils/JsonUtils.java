// Stand-in for NewPipe Extractor's JsonUtils (not served by any registry here): only the members this app calls.
package org.schabi.newpipe.extractor.utils;

import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static JsonObject toJsonObject(final String responseBody) throws ParsingException {
        try {
            return JsonParser.object().from(responseBody);
        } catch (final JsonParserException e) {
            throw new ParsingException("Could not parse JSON", e);
        }
    }

    /** The string at a dotted path of objects, such as "a.b.c"; ParsingException when absent. */
    public static String getString(final JsonObject object, final String path)
            throws ParsingException {
        final String[] keys = path.split("\\.");
        JsonObject parent = object;
        for (int i = 0; i < keys.length - 1; i++) {
            parent = parent.getObject(keys[i]);
        }
        final Object value = parent.get(keys[keys.length - 1]);
        if (!(value instanceof String)) {
            throw new ParsingException("Unable to get " + path);
        }
        return (String) value;
    }
}
