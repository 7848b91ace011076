// Stand-in for nanojson's JsonBuilder (not served by any registry here): value/object/array/end/done
// over JsonObject and JsonArray.
package com.grack.nanojson;

import java.util.ArrayDeque;
import java.util.Deque;

public final class JsonBuilder<T> {
    private final T root;
    private final Deque<Object> stack = new ArrayDeque<>();

    public JsonBuilder(final T root) {
        this.root = root;
        stack.push(root);
    }

    public T done() {
        return root;
    }

    public JsonBuilder<T> value(final String key, final Object value) {
        currentObject().put(key, value);
        return this;
    }

    public JsonBuilder<T> value(final Object value) {
        currentArray().add(value);
        return this;
    }

    public JsonBuilder<T> object(final String key) {
        final JsonObject object = new JsonObject();
        currentObject().put(key, object);
        stack.push(object);
        return this;
    }

    public JsonBuilder<T> object() {
        final JsonObject object = new JsonObject();
        currentArray().add(object);
        stack.push(object);
        return this;
    }

    public JsonBuilder<T> array(final String key) {
        final JsonArray array = new JsonArray();
        currentObject().put(key, array);
        stack.push(array);
        return this;
    }

    public JsonBuilder<T> array() {
        final JsonArray array = new JsonArray();
        currentArray().add(array);
        stack.push(array);
        return this;
    }

    public JsonBuilder<T> end() {
        if (stack.size() <= 1) {
            throw new IllegalStateException("end() called on the root of the builder");
        }
        stack.pop();
        return this;
    }

    private JsonObject currentObject() {
        final Object top = stack.peek();
        if (!(top instanceof JsonObject)) {
            throw new IllegalStateException("Current builder container is not an object");
        }
        return (JsonObject) top;
    }

    private JsonArray currentArray() {
        final Object top = stack.peek();
        if (!(top instanceof JsonArray)) {
            throw new IllegalStateException("Current builder container is not an array");
        }
        return (JsonArray) top;
    }
}
