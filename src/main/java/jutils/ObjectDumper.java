package jutils;

/**
 * An object's fields as text, for logs; see ObjectFormatter.
 */
public final class ObjectDumper {
    private ObjectDumper() {
    }

    public static String dump(Object o) {
        // Same text as ObjectFormatter.format, including "null" for null.
        return ObjectFormatter.format(o);
    }
}
