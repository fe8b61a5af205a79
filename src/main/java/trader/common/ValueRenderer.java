package trader.common;

/**
 * Turns a value into the text shown for it.
 */
public interface ValueRenderer {

    default String render(Object value) {
        // Null renders as empty text, never as the word null.
        return value == null ? "" : String.valueOf(value);
    }
}
