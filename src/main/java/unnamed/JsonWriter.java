/*
 * Streams one JSON value to a Writer while a stack of WriterScope entries tracks where the output
 * stands: document, array or object, each empty or nonempty. Opening brackets push a scope and
 * closing brackets pop it. name only records a pending key; beforeValue writes that key just
 * before the next value, with a comma when needed. Each primitive value and each opened bracket
 * passes through beforeValue, so a misplaced value or name fails with IllegalStateException. close
 * then demands one finished top-level value.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Writes one JSON document to a Writer, value by value. A name must precede each value inside an
 * object; a null String or JsonSerializable is written as null.
 */
public class JsonWriter implements JsonNumberWriter, Closeable {
    private final Writer out;
    /**
     * The innermost scope is last. It starts as EMPTY_DOCUMENT, and after close it holds only
     * CLOSED, which beforeValue rejects through its default case.
     */
    private final ArrayList<WriterScope> stack = new ArrayList<WriterScope>();
    /**
     * Key given to name but not yet written. It is non-null from a name until the next value, so a
     * second name or a closing bracket in that gap fails.
     */
    private String deferredName;

    public JsonWriter(Writer out) {
        if (out == null) {
            throw new NullPointerException("out == null");
        }
        this.out = out;
        stack.add(WriterScope.EMPTY_DOCUMENT);
    }

    public JsonWriter beginObject() throws IOException {
        return open(WriterScope.EMPTY_OBJECT, "{");
    }

    public JsonWriter endObject() throws IOException {
        return close(WriterScope.EMPTY_OBJECT, WriterScope.NONEMPTY_OBJECT, "}");
    }

    public JsonWriter beginArray() throws IOException {
        return open(WriterScope.EMPTY_ARRAY, "[");
    }

    public JsonWriter endArray() throws IOException {
        return close(WriterScope.EMPTY_ARRAY, WriterScope.NONEMPTY_ARRAY, "]");
    }

    public JsonWriter name(String name) throws IOException {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        // Rejects a second name before any value, and a name outside an object, for example
        // directly inside an array.
        if (deferredName != null || (peek() != WriterScope.EMPTY_OBJECT && peek() != WriterScope.NONEMPTY_OBJECT)) {
            throw new IllegalStateException("Nesting problem.");
        }
        deferredName = name;
        return this;
    }

    public JsonWriter value(String value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        beforeValue();
        string(value);
        return this;
    }

    /**
     * An int argument, as Issue passes for type and status, resolves to this overload rather than
     * value(double), because long is the more specific widening.
     */
    @Override
    public JsonWriter value(long value) throws IOException {
        beforeValue();
        out.write(Long.toString(value));
        return this;
    }

    /**
     * NaN and infinities have no JSON form and are written as null.
     */
    @Override
    public JsonWriter value(double value) throws IOException {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return nullValue();
        }
        beforeValue();
        out.write(Double.toString(value));
        return this;
    }

    public JsonWriter value(boolean value) throws IOException {
        beforeValue();
        out.write(value ? "true" : "false");
        return this;
    }

    public JsonWriter value(JsonSerializable value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        // No beforeValue here: writeJson must write exactly one value itself, and that value's
        // beginObject or beforeValue consumes the pending name. If writeJson writes nothing, the
        // name stays pending.
        value.writeJson(this);
        return this;
    }

    /**
     * Writes the object as the next value; at the top level it is the whole document.
     */
    public JsonWriter write(JsonSerializable value) throws IOException {
        return value(value);
    }

    public JsonWriter nullValue() throws IOException {
        beforeValue();
        out.write("null");
        return this;
    }

    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Closes the underlying writer; an unfinished document is an error.
     */
    @Override
    public void close() throws IOException {
        // The underlying writer is closed before the check, so it is closed even when the
        // IOException follows.
        out.close();
        int size = stack.size();
        // Only a stack of size 1 holding NONEMPTY_DOCUMENT passes. Closing with nothing written
        // (EMPTY_DOCUMENT) throws, and so does closing inside an open container (size 2 or more).
        if (size > 1 || (size == 1 && peek() != WriterScope.NONEMPTY_DOCUMENT)) {
            throw new IOException("Incomplete document");
        }
        stack.clear();
        stack.add(WriterScope.CLOSED);
    }

    private WriterScope peek() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(WriterScope scope) {
        stack.set(stack.size() - 1, scope);
    }

    /**
     * beforeValue runs before the push, so the comma and pending name belong to the enclosing
     * scope. For example, name("device") then beginObject writes "device":{.
     */
    private JsonWriter open(WriterScope empty, String bracket) throws IOException {
        beforeValue();
        stack.add(empty);
        out.write(bracket);
        return this;
    }

    private JsonWriter close(WriterScope empty, WriterScope nonempty, String bracket) throws IOException {
        WriterScope context = peek();
        // Accepts only the matching container in either state, so endArray inside an object fails,
        // and so does a close right after name.
        if ((context != nonempty && context != empty) || deferredName != null) {
            throw new IllegalStateException("Nesting problem.");
        }
        stack.remove(stack.size() - 1);
        out.write(bracket);
        return this;
    }

    /**
     * Writes the separator, and the pending name inside an object, before a value.
     */
    private void beforeValue() throws IOException {
        // Trace for {"a":1,"b":2}: the first value finds EMPTY_OBJECT and writes "a": with no
        // comma. The second finds NONEMPTY_OBJECT and writes ,"b": first.
        switch (peek()) {
            case NONEMPTY_DOCUMENT:
                throw new IllegalStateException("JSON must have only one top-level value.");
            case EMPTY_DOCUMENT:
                // A top-level value only changes the state, so a second top-level value lands in
                // the NONEMPTY_DOCUMENT case and throws.
                replaceTop(WriterScope.NONEMPTY_DOCUMENT);
                break;
            case EMPTY_ARRAY:
                replaceTop(WriterScope.NONEMPTY_ARRAY);
                break;
            case NONEMPTY_ARRAY:
                out.write(',');
                break;
            case EMPTY_OBJECT:
            case NONEMPTY_OBJECT:
                if (deferredName == null) {
                    throw new IllegalStateException("Nesting problem.");
                }
                if (peek() == WriterScope.NONEMPTY_OBJECT) {
                    out.write(',');
                }
                replaceTop(WriterScope.NONEMPTY_OBJECT);
                string(deferredName);
                out.write(':');
                deferredName = null;
                break;
            default:
                throw new IllegalStateException("Nesting problem.");
        }
    }

    /**
     * Writes the value quoted. Quote, backslash, newline, carriage return and tab get short
     * escapes.
     */
    private void string(String value) throws IOException {
        out.write('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                    out.write("\\\"");
                    break;
                case '\\':
                    out.write("\\\\");
                    break;
                case '\n':
                    out.write("\\n");
                    break;
                case '\r':
                    out.write("\\r");
                    break;
                case '\t':
                    out.write("\\t");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.write(String.format("\\u%04x", (int) c));
                    } else {
                        out.write(c);
                    }
                    break;
            }
        }
        out.write('"');
    }
}
